/*
 * Holds a RecyclerView item view and looks up its child views by id.
 */
package com.fenvitia.tv.base

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 使用，缓存子视图
 */
open class ViewHolder(val convertView: View): RecyclerView.ViewHolder(convertView){

    private val views: SparseArray<View> = SparseArray()

    /**
     * Each lookup result is stored in views under its id.
     */
    fun <T: View> findView(viewId: Int): T? {
        var view: View = views.get(viewId, convertView.findViewById(viewId))
        views.put(viewId, view)
        return view as T?
    }
}
