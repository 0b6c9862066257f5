/*
 * Shows a small, undimmed dialog in the bottom-right corner with a remaining-time message built
 * from its TimeHintBean, and closes it after a five-second countdown. initData picks the message.
 * onStart places the window and starts the timer, whose ticks update the title.
 * onSaveInstanceState cancels the timer.
 */
package com.fenvitia.tv.ui.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.TimeHintBean
import com.fenvitia.tv.databinding.DialogTimeHintBinding

class TimeHintDialog : BaseDialog<DialogTimeHintBinding, TimeHintBean>() {
    override fun initView(arguments: Bundle?) {
    }

    private val countDownTimer = AutoDismissTimer()

    override fun initData(arguments: Bundle?) {
        data!!.let {
            // When can_switch_cost is false the message carries it.time; otherwise it names a
            // payment type chosen by switch_cost_type.
            val content = if (!it.can_switch_cost) {
                getString(R.string.remain_time_tip_recharge, it.time)
            } else {
                // A switch_cost_type of 1 maps to money_name and 3 to charge_card; any other value
                // leaves the type empty.
                val type = if (it.switch_cost_type == 1) {
                    getString(R.string.money_name)
                } else if (it.switch_cost_type == 3) {
                    getString(R.string.charge_card)
                } else {
                    ""
                }
                getString(R.string.remain_time_switch_paytype, type)
            }

            mDataBinding.tvContent.text = content
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Cancelling here keeps the timer from updating or dismissing the dialog after its state
        // is saved.
        countDownTimer.cancel()
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window!!.attributes
        params.dimAmount = 0f
        window.attributes = params
        window.setGravity(Gravity.RIGHT or Gravity.BOTTOM)
        // This runs on each onStart, so the countdown restarts whenever the dialog becomes visible
        // again.
        countDownTimer.start()
    }


    /**
     * The timer runs for 5000 ms in total and ticks every 1000 ms.
     */
    inner class AutoDismissTimer : CountDownTimer(5000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left are shown; for example, 4999 ms / 1000 gives 4.
            mDataBinding.tvTitle.text = "提示(${millisUntilFinished / 1000}s)"
        }

        override fun onFinish() {
            if (!isStateSaved) {
                dismissAllowingStateLoss()
            }
        }

    }
}
