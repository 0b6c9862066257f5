package com.fenvitia.tv.ui.dialog

import android.os.Bundle
import android.view.View
import app.common.loadImage
import app.common.setDebouncedClickListener
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.PushInfoRes
import com.fenvitia.tv.databinding.DialogPushInfoBinding
import com.fenvitia.tv.ui.exchange.ExchangeCodeActivity

class PushInfoDialog : BaseDialog<DialogPushInfoBinding, PushInfoRes>(){

    private fun handleJump()
    {
        // For any other href_type, the confirm button behaves just like cancel.
        if(data!!.href_type == 3)
        {
            ExchangeCodeActivity.start(requireContext(),data!!.seq)
        }
    }
    override fun initData(savedInstanceState: Bundle?) {

        if(data!!.type == 1)
        {
            // A null or empty seq keeps the code line hidden.
            val hasSeq = data?.seq?.isNotEmpty() == true

            mDataBinding.apply {
                llText.visibility =View.VISIBLE
                tvTitle.text = data?.title.toString()
                tvContent.text = data?.content.toString()
                if(hasSeq)
                {
                    tvCode.visibility = View.VISIBLE
                    tvCode.text = data?.seq.toString()
                }
                // With button_type 1 the confirm label comes from button_text, falling back to a
                // fixed default when that is empty; otherwise the layout's own label stays.
                if(data!!.button_type==1)
                {
                    btnSure1.text = if(data!!.button_text.isEmpty()) "确定" else data!!.button_text
                }
            }
        }
        else{
            mDataBinding.apply {
                llImg.visibility = View.VISIBLE
                ivContent.visibility = View.VISIBLE
                ivContent.loadImage(data?.pic_url.toString())
                if(data!!.button_type==1)
                {
                    btnSure.text = if(data!!.button_text.isEmpty()) "确定" else data!!.button_text
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.btnCancel.setDebouncedClickListener {
            dismiss()
        }

        mDataBinding.btnSure.setDebouncedClickListener{
            dismiss()
            handleJump()
        }

        mDataBinding.btnCancel1.setDebouncedClickListener {
            dismiss()
        }

        mDataBinding.btnSure1.setDebouncedClickListener{
            dismiss()
            handleJump()
        }
    }
}
