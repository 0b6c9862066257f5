/*
 * Adds Glide-based image loading to ImageView, for remote URLs with center crop and full disk
 * caching, and for local drawables.
 */
package app.common

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.net.config.ServerOverride
import cn.lingwoyun.tv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * This and errorRes are the defaults only for loadImageWithCache; loadImage defaults to ic_avatar
 * instead.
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
    // The URL first goes through ServerOverride.rewrite, so a host override applies before Glide
    // caches by that address.
    Glide.with(context)
        .load(ServerOverride.rewrite(url))
        .diskCacheStrategy(DiskCacheStrategy.ALL) // DiskCacheStrategy.ALL：缓存原图和处理后
        .apply {
            // When applyPlaceholder is false, no error drawable is set either, because both calls
            // sit in the same branch.
            if (applyPlaceholder)
                placeholder(placeholder).error(error)
        }
        .centerCrop()
        .into(this)
}

/**
 * 加载本地资源图片
 *
 * @param resId 本地图片资源 ID
 */
fun ImageView.loadResource(@DrawableRes resId: Int) {
    Glide.with(context)
        .load(resId)
        .into(this)
}

fun ImageView.loadImageWithCache(
    url: String,
    placeholder: Int = placeholderRes,
    error: Int = errorRes,
    applyPlaceholder: Boolean = true
) {
    // Unlike loadImage, the URL is passed unchanged, with no ServerOverride rewrite.
    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL) // DiskCacheStrategy.ALL：缓存原图和处理后
        .apply {
            if (applyPlaceholder)
                placeholder(placeholder).error(error)
        }
        .centerCrop()
        .into(this)
}
