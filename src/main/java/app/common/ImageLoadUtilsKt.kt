package app.common

import android.widget.ImageView
import androidx.annotation.DrawableRes
import cn.lingwoyun.tv.R

/**
 * Both defaults point to the same drawable, used only by loadImageWithCache.
 */
val placeholderRes = R.drawable.ic_not_load
val errorRes = R.drawable.ic_not_load
/**
 * 加载网络图片
 *
 * 支持占位和错误图
 *
 * @param view ImageView 控件
 * @param url 图片地址
 * @param placeholder 占位图，默认 ic_avatar
 * @param error 加载失败图，默认 ic_avatar
 * @param applyPlaceholder 是否在加载前显示占位图
 */
fun ImageView.loadImage(
    url: String,
    placeholder: Int = R.drawable.ic_avatar,
    error: Int = R.drawable.ic_avatar,
    applyPlaceholder: Boolean = true
) {
    // Without applyPlaceholder, neither the placeholder nor the error image is set, so a failed
    // load shows no fallback.
    g.d.a.c.t(context)
        .r(url)
        .k(g.d.a.n.o.j_2.a_4) // DiskCacheStrategy.ALL：缓存原图和处理后
        .apply {
            if (applyPlaceholder)
                a0(placeholder).n(error)
        }
        .h()
        .z0(this)
}

/**
 * 加载本地资源图片
 *
 * @param resId 本地图片资源 ID
 */
fun ImageView.loadResource(@DrawableRes resId: Int) {
    g.d.a.c.t(context)
        .q(resId)
        .z0(this)
}

fun ImageView.loadImageWithCache(
    url: String,
    placeholder: Int = placeholderRes,
    error: Int = errorRes,
    applyPlaceholder: Boolean = true
) {
    g.d.a.c.t(context)
        .r(url)
        .k(g.d.a.n.o.j_2.a_4) // DiskCacheStrategy.ALL：缓存原图和处理后
        .apply {
            if (applyPlaceholder)
                a0(placeholder).n(error)
        }
        .h()
        .z0(this)
}
