/*
 * Share popup view based on RelativeLayout that keeps the share and operate listeners handed to it
 * through its setters and can create a layout manager for a horizontal list.
 */
package com.quaronia.main.share.popups.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;

import unnamed.OnOperateListener;
import unnamed.OnShareListener;

/**
 * 分享底部弹出框 网格布局
 *
 */
public class PopupShareGridView extends RelativeLayout {
    private OnOperateListener operateListener;

    private OnShareListener shareListener;

    /**
     * Returns a new manager on each call, laying items out left to right in a single, non-reversed
     * row.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    public void setShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    public void setOperateListener(OnOperateListener listener) {
        this.operateListener = listener;
    }

    protected PopupShareGridView() {
        super(null);
    }

}
