/*
 * DialogFragment base that inflates binding T by reflection and carries a Parcelable payload.
 * initData runs only once both the view binding and the data exist, whichever arrives last:
 * onViewCreated covers data bound before showing, and bindData covers data bound after. The
 * payload is saved in the instance state and restored on recreation.
 */
package com.fenvitia.tv.base

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import cn.lingwoyun.tv.R
import java.lang.reflect.ParameterizedType

abstract class BaseDialog<T : ViewDataBinding, Data : Parcelable> : DialogFragment() {
    var data: Data? = null
    var isFullScreen = false

    lateinit var mDataBinding: T
    var onDismissListener: (
    () -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.lwDailog)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The runtime class must directly extend BaseDialog with concrete type arguments, and T
        // must expose a public static inflate(LayoutInflater).
        val cls = javaClass.genericSuperclass as ParameterizedType?
        val clazz = cls!!.actualTypeArguments[0] as Class<T>
        // 创建T的binding对象
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        mDataBinding = method.invoke(null, layoutInflater) as T
        return mDataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after super, for every dismissal including back press and dismiss().
        if (onDismissListener != null) onDismissListener!!.invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored when no data was bound, so a recreated dialog has no payload and skips
        // initData.
        if (data == null) return
        outState.putParcelable(EXTRA_SAVE, data)
    }

    /**
     * initView always runs. Restored data is used only if none was bound before, and initData is
     * skipped when data is still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        if (savedInstanceState != null && data == null) {
            data = savedInstanceState.getParcelable(EXTRA_SAVE)
        }
        if (data == null) {
            return
        }
        if (!this::mDataBinding.isInitialized) {
            return
        }
        initData(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    fun bindData(data: Data): BaseDialog<T, Data> {
        this.data = data
        if (this::mDataBinding.isInitialized) {
            initData(null)
        }
        return this
    }

    companion object {
        const val EXTRA_TYPE: String = "extra_type"

        private const val EXTRA_SAVE = "extra_save"
    }
}
