/*
 * Shows a small, undimmed dialog in the bottom-right corner with a remaining-time hint from a
 * TimeHintBean, and closes it after about five seconds. initData chooses the message, and onStart
 * and onStop own a single CountDownTimer between them.
 */
package com.fenvitia.tv.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.TimeHintBean
import com.fenvitia.tv.databinding.DialogTimeHintBinding

class TimeHintDialog : BaseDialog<DialogTimeHintBinding, TimeHintBean>() {

    private var timer: CountDownTimer? = null

    override fun initData(savedInstanceState: Bundle?) {
        // data must be non-null here. When can_switch_cost is false, the recharge tip shows the
        // remaining time. Otherwise, switch_cost_type 1 names money, 3 names the charge card, and
        // any other value leaves the name empty.
        mDataBinding.tvContent.text = if (!data!!.can_switch_cost) {
            getString(R.string.remain_time_tip_recharge, data!!.time)
        } else
            getString(
                R.string.remain_time_switch_paytype,
                if (data!!.switch_cost_type == 1) getString(R.string.money_name)
                else if (data!!.switch_cost_type == 3) getString(R.string.charge_card)
                else ""
            )
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onStart() {
        super.onStart()
        dialog?.window!!.apply {
            // A dimAmount of 0 leaves the screen behind the dialog undimmed.
            attributes = attributes.apply { dimAmount = 0f }
            setGravity(Gravity.BOTTOM.or(Gravity.RIGHT))
        }
        // The timer is cancelled when the dialog stops and restarted when it starts again;
        // the title shows 4s down to 1s, since the first tick falls just under 5000 ms.
        timer?.cancel()
        // The timer ticks every 1000 ms over 5000 ms, with onTick and onFinish running on the
        // thread that started it.
        timer = object : CountDownTimer(5000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mDataBinding.tvTitle.text = "提示(${millisUntilFinished/1000}s)"
            }

            override fun onFinish() {
                // The dialog dismisses itself once the countdown ends.
                dismiss()
            }

        }.start()
    }

    override fun onStop() {
        // The timer is cancelled before super.onStop, so no tick writes to the binding after the
        // dialog stops.
        timer?.cancel()
        timer = null
        super.onStop()
    }
}
