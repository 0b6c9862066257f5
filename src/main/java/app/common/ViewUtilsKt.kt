package app.common

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils

/**
 * Shared by every debounced view, so only the most recently clicked view is tracked; clicking
 * another view resets the window.
 */
private var lastClickTime: Long = 0
private var lastClickViewHash = 0


/**
 * 绑定 TextView 文本变化监听器。
 *
 * @param listener 文本变化回调函数，接收非 null 的 String(编辑框中文本)。
 */
fun TextView.bindTextChanged(listener: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as "", so the listener never receives null.
            val text = s?.toString().orEmpty() // 安全处理 null
            listener(text)
        }
    })
}

fun String?.isEmptyText(): Boolean = StringUtils.isSpace(this)


/**
 * 设置 View 的外边距（单位：像素）。
 * 只对具有 MarginLayoutParams 布局类型的 View 生效。
 *
 * @param left   左边距（像素）
 * @param top    上边距（像素）
 * @param right  右边距（像素）
 * @param bottom 下边距（像素）
 */
fun View.setMargins2(left: Int, top: Int, right: Int, bottom: Int) {
    // Other layout param types are left unchanged, and no layout is requested.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        requestLayout()
    }
}

/**
 * 点击防抖：设置点击监听器，避免快速重复点击触发多次。
 * 防抖策略：同一个 View 在 100ms 内只响应一次点击
 *
 * @param listener 点击回调，接收点击的 View
 */
fun View.setDebouncedClickListener(listener: (View) -> Unit) {
    setOnClickListener { invokeDebounced(listener, it) }
}

/**
 * 防抖执行逻辑：判断是否应该触发点击回调
 *
 * @param listener 点击回调
 * @param view     当前点击的 View
 */
private fun invokeDebounced(listener: (View) -> Unit, view: View) {
    val now = System.currentTimeMillis()
    val viewHash = view.hashCode()

    // 防抖判断：
    // 1. 如果点击目标不同，视为合法点击
    // 2. 如果点击的是同一个 View，但时间间隔大于 100ms，也视为合法点击
    val isLegitClick = viewHash != lastClickViewHash || now - lastClickTime > 100

    if (isLegitClick) {
        listener(view)
    }

    // 更新最近的点击记录
    lastClickViewHash = viewHash
    lastClickTime = System.currentTimeMillis()
}

fun String.showToast() {
    // Empty text is skipped, so no blank toast is shown.
    if (isEmptyText()) return
    // Shows the toast centred with offsets 0 and 500.
    ToastUtils.make().setGravity(Gravity.CENTER, 0, 500)
    ToastUtils.showShort(this)
}
