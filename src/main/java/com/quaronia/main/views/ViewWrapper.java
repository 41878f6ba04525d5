package com.quaronia.main.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder that wraps one item view. The view itself does the binding through one of
 * the binder interfaces below.
 */
public class ViewWrapper<T, V extends View> extends RecyclerView.ViewHolder {

    private final V view;

    public ViewWrapper(@NonNull V itemView) {
        super(itemView);
        this.view = itemView;
    }

    public V getView() {
        return view;
    }

    public V getItemView() {
        return view;
    }

    /**
     * A row view that binds one item.
     */
    public interface ItemBinder<T> {
        void bind(T item);
    }

    /**
     * A row view that binds one item.
     */
    public interface ViewBinder<T> {
        void bind(T item);
    }

    /**
     * A row view that takes its data and binds it itself.
     */
    public interface Binder<T> {
        void setData(T data);
    }

    /**
     * A row view that binds one data object.
     */
    public interface Bindable<T> {
        void bindData(T data);
    }
}
