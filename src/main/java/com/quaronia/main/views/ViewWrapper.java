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
     * A row view that binds one item; RecyclerViewAdapterBase takes any view of this type. The
     * view overrides either bind or bindData, and each default hands the item on to the other.
     */
    public interface ItemBinder<T> {
        default void bind(T item) {
            bindData(item);
        }

        default void bindData(T item) {
            bind(item);
        }
    }

    /**
     * A row view that binds one item (see ItemBinder).
     */
    public interface ViewBinder<T> extends ItemBinder<T> {
    }

    /**
     * A row view that takes its data with setData and binds it itself.
     */
    public interface Binder<T> extends ItemBinder<T> {
        void setData(T data);

        @Override
        default void bind(T item) {
            setData(item);
        }
    }

    /**
     * A row view that binds one data object (see ItemBinder).
     */
    public interface Bindable<T> extends ItemBinder<T> {
    }
}
