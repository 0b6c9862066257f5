package com.fenvitia.tv.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout that the remote can focus and click as one button. Children that declare
 * duplicateParentState follow its focused state, so their selectors show the focus.
 */
class FocusLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        isFocusable = true
        isClickable = true
    }
}
