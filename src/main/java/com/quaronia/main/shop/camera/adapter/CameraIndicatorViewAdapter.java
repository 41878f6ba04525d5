/*
 * RecyclerView adapter that creates a CameraImageItemView for each row and reports row taps, with
 * the item and its position, to an optional listener.
 */
package com.quaronia.main.shop.camera.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.camera.views.CameraImageItemView;
import com.quaronia.main.views.ViewWrapper;

import unnamed.CameraImageItem;

public class CameraIndicatorViewAdapter extends RecyclerViewAdapterBase {

    private ItemClickListener clickListener;

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This casts each holder to ViewWrapper and hands it to the overload below.
        onBindViewHolder((ViewWrapper) viewHolder, position);
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    protected CameraImageItemView createItemView(ViewGroup viewGroup, int viewType) {
        return new CameraImageItemView(viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(final ViewWrapper holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The position is captured when the row is bound, and rebinding the row replaces the
        // listener with one for the new position.
        holder.itemView.setOnClickListener(v -> notifyItemClick(position, v));
    }

    private void notifyItemClick(int position, View v) {
        // If no listener has been set, the tap is ignored.
        if (clickListener != null) {
            // The item at that position is cast to CameraImageItem.
            clickListener.onClick((CameraImageItem) this.getItem(position), position);
        }
    }

    public interface ItemClickListener {
        void onClick(CameraImageItem item, int position);
    }
}
