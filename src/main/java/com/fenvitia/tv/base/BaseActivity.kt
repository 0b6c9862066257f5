/*
 * Base for data-bound activities. onCreate builds binding T by reflection, sets it as the content
 * view, and registers the lazily resolved ViewModel as a lifecycle observer when it is a
 * BaseActivityViewModel. It then drops fragments restored by the system and calls initView before
 * initData. Long-press key repeats are throttled by a flag that a delayed handler message turns
 * back on. Resume and pause are reported to BaseSdk.
 */
package com.fenvitia.tv.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.obvivex.analyticssdk.BaseSdk
import com.calnelor.common.base.BaseActivityViewModel
import app.common.ViewModelHelper
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<T : ViewDataBinding, V : ViewModel> :
    FragmentActivity() {
    /**
     * Stays false until onCreate finishes, and again for 300 ms after each repeat key event that
     * is let through.
     */
    private var keyReady = false
    /**
     * Runs on the main looper, so keyReady is only read and written on the UI thread. Message 4659
     * reopens the gate.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(
        Looper.getMainLooper()
    ) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 4659) {
                keyReady = true
            }
        }
    }
    /**
     * Resolved on first access, which is the BaseActivityViewModel check in onCreate.
     */
    val viewModel: V by lazy {
        val vmClass: Class<V> =
            ViewModelHelper.findViewModelClass<V>(javaClass)
        ViewModelHelper.getViewModel<V>(this, vmClass)
    }
    lateinit var mDataBinding: T

    /**
     * Example: holding a key sends a first DOWN with repeatCount 0, which always passes. The first
     * repeat passes and closes the gate, and later repeats within 300 ms are consumed by returning
     * true. UP events are never blocked.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // 长按产生的重复按键事件每300ms只放行一次
        if (event!!.action == KeyEvent.ACTION_DOWN && event.repeatCount > 0) {
            if (keyReady) {
                keyReady = false
                handler.sendEmptyMessageDelayed(4659, 300)
            } else {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The runtime class must directly extend BaseActivity with concrete type arguments, and
        // the first one must be a binding class with a static inflate(LayoutInflater), or the cast
        // or the lookup throws.
        val cls: Class<T> =
            (javaClass.genericSuperclass as ParameterizedType?)!!.actualTypeArguments[0] as Class<T>

        // 反射获取inflate方法，并调用该方法生成对应的binding对象
        val method: Method = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
        mDataBinding = method.invoke(null, layoutInflater) as T

        // 把binding对象的根视图设置为contentView
        setContentView((mDataBinding as ViewDataBinding).root)
        // Only a BaseActivityViewModel is added as an observer. Other ViewModel types get no
        // lifecycle events here.
        if (viewModel is BaseActivityViewModel) {
            lifecycle.addObserver((viewModel as LifecycleObserver?)!!)
        }
        // After recreation, fragments the manager restored are removed with commitNow, so they are
        // gone before initView runs and may add its own.
        if (savedInstanceState != null) {
            val fragments: MutableList<Fragment> = supportFragmentManager.fragments
            if (fragments.size != 0) {
                val transaction: FragmentTransaction =
                    supportFragmentManager.beginTransaction()
                for (fragment in fragments) {
                    transaction.remove(fragment)
                }
                transaction.commitNow()
            }
        }
        initView(savedInstanceState)
        initData(savedInstanceState)
        // Repeat keys are let through only once initialization has completed.
        keyReady = true
    }

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData(savedInstanceState: Bundle?)


    override fun onResume() {
        super.onResume()
        BaseSdk.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        BaseSdk.onPause(this)
    }
}
