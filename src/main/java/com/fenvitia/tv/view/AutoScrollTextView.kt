package com.fenvitia.tv.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/**
 * Single-line text that scrolls (marquee) while selected. Callers wrap a text change in
 * beforeTextChange and afterTextChange, so the scroll restarts from the start of the new text.
 */
class AutoScrollTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private var wasSelected = false

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /**
     * Stops the scroll of the old text and remembers whether it was running.
     */
    fun beforeTextChange() {
        wasSelected = isSelected
        isSelected = false
    }

    /**
     * Starts the scroll again on the new text when it ran before the change.
     */
    fun afterTextChange() {
        isSelected = wasSelected
    }
}
