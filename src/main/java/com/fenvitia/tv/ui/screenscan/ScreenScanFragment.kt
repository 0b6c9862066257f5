/*
 * Shows a login QR code over a muted, looping background video and reacts to live data from the
 * view model and from WebSocketManager. A decoded QR image fills the code view, a queue signal
 * opens a hint dialog whose dismissal restarts the flow, an active projection closes that dialog
 * and opens the progress screen, a disconnect restarts the flow, and expiry shows a panel whose
 * button requests a new code. resetting runs on every resume, releasing the socket and requesting
 * a fresh code.
 */
package com.fenvitia.tv.ui.screenscan

import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.MediaController

import androidx.lifecycle.Observer

import app.common.setDebouncedClickListener
import app.cloud.net.WebSocketManager

import cn.lingwoyun.tv.R

import com.fenvitia.tv.base.BaseFragment
import com.fenvitia.tv.ui.dialog.LineUpHintDialog
import com.fenvitia.tv.ui.web.WebViewActivity
import com.fenvitia.tv.databinding.FragmentScreenScanBinding

class ScreenScanFragment : BaseFragment<FragmentScreenScanBinding, ScreenScanFragmentViewModel>() {
    var lineUpHintDialog:LineUpHintDialog?=null
    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.qrCodeData.observe(this, Observer {
            val qrCodeImg = it.qrCodeImg
            if(qrCodeImg!=null) {
                // Decodes the whole byte array; bytes that do not decode give a null bitmap, which
                // clears the image.
                val bitmap = BitmapFactory.decodeByteArray(qrCodeImg, 0, qrCodeImg.size)
                mDataBinding.ivLogin.setImageBitmap(bitmap)
            }
        })
        mViewModel.lineUpData.observe(this, Observer {
            if(it){
                lineUpHintDialog=LineUpHintDialog()
                lineUpHintDialog?.show(childFragmentManager, null)
                // A user dismissal runs resetting, so the screen returns to a new QR code.
                lineUpHintDialog?.onDismissListener = {
                    resetting()
                }
                mDataBinding.llQrCode.visibility=View.GONE
                // Setting the flag back to false stops a re-attached observer from receiving true
                // again and opening a second dialog.
                mViewModel.lineUpData.value=false
            }
        })
        WebSocketManager.projectionActiveLiveData.observe(this, Observer {
            if(it){
                // The listener is cleared before dismissing, so this dismissal does not run
                // resetting and release the socket that just became active.
                lineUpHintDialog?.onDismissListener = null
                lineUpHintDialog?.dismissAllowingStateLoss()
                lineUpHintDialog=null
                (activity as? ScreenScanActivity)?.openProgress()
            }
        })
        WebSocketManager.disconnectedLiveData.observe(this, Observer {
            if(it){
                resetting()
                // Clearing the flag keeps the same disconnect from being handled twice.
                WebSocketManager.disconnectedLiveData.value=false
            }
        })
        mViewModel?.expiredData?.observe(this, Observer<Boolean> {
            if(it){
                mDataBinding.rlExpire.visibility=View.VISIBLE
                mDataBinding.btnExpire.requestFocus()
                // Focus is requested in both modes, so the retry button is focused with a remote
                // or touch.
                mDataBinding.btnExpire.requestFocusFromTouch()
            }else{
                mDataBinding.rlExpire.visibility=View.GONE
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        val myMediaController = MediaController(requireContext())
        myMediaController.setVisibility(View.GONE)
        mDataBinding.videoView.setMediaController(myMediaController)
        mDataBinding.videoView.setVideoURI(Uri.parse("android.resource://cn.lingwoyun.tv/2131755008"))
        mDataBinding.videoView.start()
        mDataBinding.videoView.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            mediaPlayer.start()
            mediaPlayer.setLooping(true)
            mediaPlayer.setVolume(0f, 0f)
        }
        // Returning true marks the error handled, so VideoView shows no error dialog and does not
        // call its completion listener.
        mDataBinding.videoView.setOnErrorListener { mp, what, extra ->
            mDataBinding.videoView.stopPlayback()
            true
        }
        view?.findViewById<ImageView>(R.id.iv_back)?.let {
            it.setDebouncedClickListener {
                requireActivity().finish()
            }
        }
        mDataBinding.tvVersion.setText("version:1.1.4")
        mDataBinding.btnUserAgreement.setDebouncedClickListener {
            WebViewActivity.start(
                requireContext(),
                "https://tv.example/ua.html"
            )
        }

        mDataBinding.btnPrivacyAgreement.setDebouncedClickListener {
            WebViewActivity.start(
                requireContext(),
                "https://tv.example/tv.html"
            )
        }
        // fetchQrCode returns early while its polling handler exists; expiry clears that handler,
        // so this starts a fresh code.
        mDataBinding.btnExpire.setDebouncedClickListener {
            mViewModel.fetchQrCode()
        }
    }

    override fun onDestroyView() {
        mDataBinding.videoView.stopPlayback()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume and on coming back from the progress screen.
        resetting()
    }
    fun resetting(){
        WebSocketManager.release()
        // Because fetchQrCode does nothing while polling is active, repeated resets never start
        // parallel polls.
        mViewModel.fetchQrCode()
        mDataBinding.llQrCode.visibility=View.VISIBLE
        lineUpHintDialog?.dismissAllowingStateLoss()
        lineUpHintDialog=null
    }
}
