package com.fenvitia.tv.ui.dialog

import android.os.Bundle
import android.view.View
import app.common.DurationFormatter
import app.common.TimeFormatter
import app.common.setDebouncedClickListener
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.ExchangeCodeRes
import com.fenvitia.tv.databinding.DialogExchangeCodeBinding
import cn.lingwoyun.tv.R

class ExchangeDialog : BaseDialog<DialogExchangeCodeBinding, ExchangeCodeRes>() {

    /**
     * Receives res.type, or 0 when no data was set, and is called after dismiss().
     */
    var onClickSureListener: ((type: Int) -> Unit)? = null

    /**
     * Turns an amount in hundredths into text: 300 gives "3" through integer division, and 250
     * gives "2.5" through double division.
     */
    private fun getCash(amount: Int): String {
        return if (amount % 100 == 0) {
            (amount / 100).toString()
        } else {
            (amount / 100.toDouble()).toString()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        data?.let {
            // Any other data type, or a res.type outside 1 to 3, leaves every section hidden.
            if (it.type == 2) {
                when (it.res.type) {
                    1 -> {
                        mDataBinding.run {
                            ivCoin.visibility = View.VISIBLE
                            tvDesc.text = "成功兑换${it.res.extend.amount}${resources.getString(R.string.money_name)}"
                        }
                    }
                    2 -> {
                        mDataBinding.run {
                            llCard.visibility = View.VISIBLE
                            tvCardTitle.text = it.res.extend.title.toString()
                            tvCardTime.text = DurationFormatter.formatDuration(it.res.extend.amount).toString()
                            tvCardDesc.text = "激活后${it.res.extend.valid_days}天内有效"
                            tvDesc.text = "成功兑换${resources.getString(R.string.charge_card)}"
                        }
                    }
                    3 -> {

                        mDataBinding.run {
                            rlCashCard.visibility = View.VISIBLE
                            tvCash.text = "${getCash(it.res.extend.amount)}元"
                            tvCashDesc.text = "${resources.getString(R.string.money_name)}${resources.getString(R.string.charge_card)}通用"
                            // The start and end timestamps are each formatted as dates and joined
                            // with a hyphen.
                            tvCashTime.text =
                                "${TimeFormatter.formatDate(it.res.extend.valid_start_ts)}" + "-" + "${TimeFormatter.formatDate(it.res.extend.valid_end_ts)}"
                            tvDesc.text="成功兑换现金券"
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.btnSure.setDebouncedClickListener {
            dismiss()
            onClickSureListener?.invoke(data?.res?.type ?: 0)
        }
    }
}
