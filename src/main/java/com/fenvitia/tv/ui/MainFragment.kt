/*
 * Drives the login screen: a looping video, a QR code from the view model, and a queue hint after
 * login. A login with isLineUp true shows LineUpHintDialog and hides the QR panel. When the queue
 * finishes, the dialog closes without a reset and ProgressActivity opens. Any other dismissal, a
 * needReset signal or a resume calls resetting, which clears StatusHolder and requests a fresh QR
 * code.
 */
package com.fenvitia.tv.ui

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import app.kit.core.net.StatusHolder
import app.kit.core.util.setOnClick
import com.fenvitia.tv.base.BaseFragment
import com.fenvitia.tv.databinding.FragmentMainBinding
import com.fenvitia.tv.ui.web.WebViewActivity

class MainFragment : BaseFragment<FragmentMainBinding, MainFragmentViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.qrCode.observe(this) {
            val qrCodeImg = it.qrCodeImg ?: return@observe
            mDataBinding.ivLogin.setImageBitmap(
                    BitmapFactory.decodeByteArray(qrCodeImg, 0, qrCodeImg.size))
        }

        mViewModel.loginSuccess.observe(this) { isLineUp ->
            //采用弹框
            if (isLineUp) {
                //采用弹框
                lineUpHintDialog = LineUpHintDialog()
                lineUpHintDialog?.show(childFragmentManager, null)
                // The listener is attached after show, which commits asynchronously, so the dialog
                // cannot have been dismissed yet. Writing false back re-runs this observer with
                // false, which the if ignores.
                lineUpHintDialog?.onDismissListener = ResetOnDismissListener(mainFragment@ this)
                mDataBinding.llQrCode.visibility = View.GONE
                mViewModel.loginSuccess.value = false
            }
        }

        StatusHolder.queueFinished().observe(this) {
            if (it) {
                // The listener is cleared before dismissing, so this dismissal does not call
                // resetting while ProgressActivity opens.
                lineUpHintDialog?.onDismissListener = null
                lineUpHintDialog?.dismissAllowingStateLoss()
                lineUpHintDialog = null
                (activity as? MainActivity)?.openProgressActivity()
            }
        }

        StatusHolder.needReset().observe(this) {
            if (it) {
                resetting()
                // Writing false back makes each true trigger exactly one reset.
                StatusHolder.needReset().value = false
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mediaController = MediaController(requireContext())
        mediaController.visibility = View.GONE
        mDataBinding.videoView.setMediaController(mediaController)
        mDataBinding.videoView.setVideoURI(Uri.parse("https://static.cdnhost.example/cpccdn/website/static_images/121screen-player.mp4"))
        mDataBinding.videoView.start()
        // start is called before preparation and again once the video is prepared. isLooping
        // replays the clip, and the hidden MediaController shows no controls.
        mDataBinding.videoView.setOnPreparedListener { mp ->
            mp.start()
            mp.isLooping = true
        }
        mDataBinding.tvVersion.text = "vsrsion:".plus("1.0.2")

        with(mDataBinding) {
            btnUserAgreement.setOnClick{
                WebViewActivity.start(requireContext(),"https://www.portal.example/ua.html")
            }
            btnPrivacyAgreement.setOnClick{
                WebViewActivity.start(requireContext(),"https://www.portal.example/tv.html")
            }
        }
    }

    override fun onDestroyView() {
        mDataBinding.videoView.stopPlayback()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen, such as coming back from ProgressActivity, starts over with
        // a new QR code.
        resetting()
    }

    /**
     * Non-null only while a queue dialog is showing; it is cleared when the queue finishes and in
     * resetting.
     */
    private var lineUpHintDialog: LineUpHintDialog? = null

    fun resetting() {
        StatusHolder.reset()
        mViewModel.requestQrCode()
        mDataBinding.llQrCode.visibility = View.VISIBLE
        lineUpHintDialog?.dismissAllowingStateLoss()
        lineUpHintDialog = null
    }
}
