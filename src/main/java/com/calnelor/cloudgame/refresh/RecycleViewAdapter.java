/*
 * Base RecyclerView adapter that keeps one list of models and leaves holder creation and view
 * typing to subclasses through createItemViewHolder and getItemType. Each list change calls
 * notifyDataSetChanged, so every visible row is rebound.
 */
package com.calnelor.cloudgame.refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecycleView+Adapter 适配器
 */
public abstract class RecycleViewAdapter<IM> extends RecyclerView.Adapter<BaseViewHolder<IM>> {

    public List<IM> items;

    public abstract BaseViewHolder<IM> createItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getItemType(IM model);

    public void setItems(List<IM> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<IM> getItems() {
        return items;
    }

    public void addItems(List<IM> items) {
        if (this.items == null) {
            // With no list yet the passed list itself is kept, so later addItems calls append into
            // the caller's list.
            this.items = items;
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除一个元素
     */
    public void removeItem(IM im) {
        if (items != null && items.size() > 0) {
            // Removes only the first element equal to im.
            items.remove(im);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<IM> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<IM> holder, int position) {
        // The holder is given its position before bindData so binding code can read it.
        holder.position = position;
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(items.get(position));
    }


}
