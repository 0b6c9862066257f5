/*
 * Base for data-bound fragments. onCreateView builds binding T by reflection. onViewCreated
 * registers the lazily resolved ViewModel as a lifecycle observer, gives the binding the view's
 * lifecycle owner, then calls initView and initData in that order.
 */
package com.fenvitia.tv.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.calnelor.common.base.BaseActivityViewModel
import app.common.ViewModelHelper
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<T : ViewDataBinding, V : ViewModel>
    : Fragment() {
    private var _dataBinding: T? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    val mDataBinding: T
        get() = _dataBinding!!
    val mViewModel: V by lazy {
        val vmClass: Class<V> =
            ViewModelHelper.findViewModelClass<V>(javaClass)
        ViewModelHelper.getViewModel<V>(this, vmClass)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cls = javaClass.genericSuperclass as ParameterizedType
        @Suppress("UNCHECKED_CAST")
        val clazz = cls.actualTypeArguments[0] as Class<T>
        // 反射获取inflate方法，并调用该方法生成对应的binding对象
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        _dataBinding = method.invoke(null, layoutInflater) as T
        return _dataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A BaseActivityViewModel follows the activity lifecycle, and any other ViewModel follows
        // the view lifecycle. Those must also implement LifecycleObserver, or the cast throws.
        if (mViewModel is BaseActivityViewModel) {
            (requireActivity().lifecycle).addObserver((mViewModel as LifecycleObserver?)!!)
        } else {
            viewLifecycleOwner.lifecycle.addObserver((mViewModel as LifecycleObserver?)!!)
        }

        // Lets LiveData used in the layout update only while the fragment's view is alive.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData(savedInstanceState: Bundle?)

}
