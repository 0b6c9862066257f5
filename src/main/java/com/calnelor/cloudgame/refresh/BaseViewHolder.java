/*
 * Subclasses fill their row views from one item in bindData. They find the row's index in
 * position, which the adapter keeps rather than RecyclerView.
 */
package com.calnelor.cloudgame.refresh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of RecycleViewAdapter: the adapter stores the bound position and hands the row's item
 * to bindData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Position of the last bind, set by RecycleViewAdapter.onBindViewHolder.
     */
    public int position;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);
}
