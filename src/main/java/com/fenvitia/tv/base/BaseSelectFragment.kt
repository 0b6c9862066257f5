/*
 * Wraps a subclass's content in a layout with rl_root and focus_view, and moves focus_view onto
 * any view inside rl_root that gains focus. onCreate sets frag_type before onCreateView reads it,
 * and the focus listener added in onCreateView is removed in onDestroyView.
 */
package com.fenvitia.tv.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import cn.lingwoyun.tv.R
import com.fenvitia.tv.view.FocusView

abstract class BaseSelectFragment<T : ViewDataBinding, V : ViewModel> : BaseFragment<T, V>(), ViewTreeObserver.OnGlobalFocusChangeListener {

    var rl_root: RelativeLayout? = null
    var focus_view: FocusView? = null
    /**
     * Set from the "type" argument, or -1 when it is absent; a value of 1 skips the wrapper and
     * leaves rl_root and focus_view null.
     */
    var frag_type = -1
    var focus_index = 0
    var isFirstResume = false

    abstract fun isOnTop(): Boolean

    abstract fun isOnBottom(): Boolean

    abstract fun isOnLeft(): Boolean

    abstract fun isOnRight(): Boolean

    /** 子类处理获取焦点 */
    abstract fun childRequestFocus(index: Int)

    /**
     * Starts from the view's parent, so rl_root itself or a null view gives false; the walk stops
     * at a parent that is not a View.
     */
    private fun isParentHasRlRoot(view: View?): Boolean {
        var v = view
        while (v != null) {
            v = if (v.parent is View) {
                v.parent as View
            } else {
                null
            }
            if (v == rl_root) {
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        frag_type = arguments?.getInt("type", -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        var root_view = view
        // With type 1 the content view is returned unwrapped and no focus listener is registered.
        if (frag_type != 1) {
            root_view = inflater.inflate(R.layout.fragment_base_select, null)
            rl_root = root_view.findViewById(R.id.rl_root)
            focus_view = root_view.findViewById(R.id.focus_view)

            // -1 is MATCH_PARENT for width and height; the content goes in at index 0, before the
            // layout's other children in drawing order.
            view?.layoutParams = ViewGroup.LayoutParams(-1, -1)
            rl_root?.addView(view, 0)
            rl_root?.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
        }

        return root_view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rl_root?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Focus that moves outside rl_root hides focus_view only when the view losing focus has
        // tag 101.
        if (isParentHasRlRoot(newFocus)) {
            focus_view?.setFocusView(newFocus)
            if (oldFocus != null && oldFocus.tag == 101) {
                focus_view?.setUnFocusView(oldFocus)
            }
        } else {
            if (oldFocus != null && oldFocus.tag == 101) {
                focus_view?.setUnFocusView(oldFocus)
                focus_view?.visibility = View.INVISIBLE
            }
        }
    }

}
