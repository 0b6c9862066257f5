/*
 * Builds an on-screen keyboard of letters and digits for TV input entirely in code. The init block
 * lays out the 36 keys as rows of six buttons inflated from a layout, then appends a group holding
 * a clear key and a back key. Key presses reach the owner only through the two listener
 * properties, which callers set after construction. The view stays invisible until the posted
 * sizing callbacks run, so keys are never shown before they have their size.
 */
package com.fenvitia.tv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.common.setDebouncedClickListener
import app.common.setMargins2
import cn.lingwoyun.tv.R
import com.blankj.utilcode.util.SizeUtils

class TvKeyboardView(context: Context?, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    /**
     * This is the display order, read row by row; the count must stay a multiple of six, or the
     * row division drops the last keys.
     */
    private val keys = arrayOf(
        "A", "B", "C", "D", "E", "F", "G",
        "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "U",
        "V", "W", "X", "Y", "Z", "1", "2",
        "3", "4", "5", "6", "7", "8", "9",
        "0"
    )

    /**
     * Receives the text of the pressed key, for example "A" or "7".
     */
    var onClickListener: ((String) -> Unit)? = null
    /**
     * Called with true for the clear key and false for the back key.
     */
    var onClickClearListener: ((Boolean) -> Unit)? = null

    init {
        // 键盘
        this.visibility = View.INVISIBLE
        this.orientation = VERTICAL

        // With 36 keys and 6 per row, this gives 6 rows.
        val rowNum = keys.size / 6

        val margin = SizeUtils.dp2px(5f)

        for (row in 0 until rowNum) {
            val rowLayout = LinearLayout(context).apply {
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = HORIZONTAL
            }
            this.addView(rowLayout)
            for (column in row * 6 until row * 6 + 6) {
                val keyButton = LayoutInflater.from(context).inflate(R.layout.item_keyboard, null) as Button
                keyButton.text = keys[column]
                keyButton.setDebouncedClickListener {
                    onClickListener?.invoke((it as Button).text.toString())
                }
                rowLayout.addView(keyButton)
                // 设置按键的尺寸,全部按键平分控件宽度
                post {
                    // Each key is square. With a width of 720 px and a margin of 10 px, (720 -
                    // 10*2*6)/6 gives 100 px per side, which leaves room for the left and right
                    // margins of all six keys.
                    val keySpec = (this.width - margin * 2 * 6) / 6
                    keyButton.layoutParams = LayoutParams(keySpec, keySpec)
                    keyButton.setMargins2(margin, margin, margin, margin)
                    this.visibility = View.VISIBLE
                }
            }
        }

        // 操作按键
        val clearGroup = LayoutInflater.from(context).inflate(R.layout.view_keyboard_clear, null)
        this.addView(clearGroup)
        // Searches the whole view tree including the inflated keys, so these ids must not also
        // appear in the key layout.
        val clearButton = findViewById<View>(R.id.fll_clear)!!
        clearButton.setDebouncedClickListener {
            onClickClearListener?.invoke(true)
        }
        val backButton = findViewById<View>(R.id.fll_back)!!
        backButton.setDebouncedClickListener {
            onClickClearListener?.invoke(false)
        }
    }
}
