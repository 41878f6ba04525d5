/*
 * Supplies the rows of the profile screen's tools entry list. The base adapter asks
 * onCreateItemView for each row view, and this adapter builds a MyProfileToolsItemView from the
 * parent's context.
 */
package com.quaronia.main.views.myprofilev2.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.ProfileV2Info;
import com.quaronia.main.views.myprofilev2.MyProfileToolsItemView;

import org.jetbrains.annotations.Nullable;

/**
 * 我的界面工具入口列表适配器
 */
public final class MyProfileToolsAdapter extends RecyclerViewAdapterBase<ProfileV2Info.ToolMenuItemData, MyProfileToolsItemView> {
    @Nullable
    @Override
    protected MyProfileToolsItemView onCreateItemView(@Nullable ViewGroup parent, int viewType) {
        // Returns null when there is no parent or the parent has no context, because the item view
        // cannot be built without one.
        if (parent != null) {
            Context ctx = parent.getContext();
            if (ctx != null) {
                return new MyProfileToolsItemView(ctx);
            }
        }
        return null;
    }

}
