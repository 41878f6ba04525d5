/*
 * Feeds a RecyclerView with a mixed list of recommended-user data objects and header items, and
 * maps each object's class to a view type. onCreateViewHolder builds either a header view or a
 * user item view for that type. onBindViewHolder then fills it: headers get a fixed title, and
 * user rows get their data through the holder's bind. The list is held by reference, is replaced
 * only by a non-empty updateData, and is read by every other method.
 */
package com.quaronia.main.register.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.main.register.views.RecommendBrandHeaderItemView;
import com.quaronia.main.register.views.RecommendBrandHeaderItemView_;
import com.quaronia.main.register.views.RecommendBrandUserItemView;
import com.quaronia.main.register.views.RecommendBrandUserItemView_;

import java.util.List;

/**
 * 品牌的关注用户的列表
 */
public class RecommendBrandUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes are the constants' ordinals, so TYPE_RECOMMEND_USER is 0 and
     * TYPE_RECOMMEND_TITLE is 1; reordering the constants changes the codes that all three
     * callbacks compare.
     */
    public enum ViewType {
        TYPE_RECOMMEND_USER, //用户推荐的item
        TYPE_RECOMMEND_TITLE, //标题类
    }

    /**
     * Null until the first non-empty updateData; getItemCount treats null as zero rows, while the
     * other methods read it directly.
     */
    private List<Object> items;

    public RecommendBrandUsersAdapter(Context context) {
    }

    public List<Object> getData() {
        return items;
    }


    @Override
    public int getItemViewType(int position) {
        // Classification goes by runtime class, and any object that is neither user data nor a
        // header item gets -1.
        Object item = items.get(position);
        if (item instanceof RecommendBrandUserItemView.RecommendFriendData) {
            return ViewType.TYPE_RECOMMEND_USER.ordinal();

        } else if (item instanceof RecommendForRegisterHeaderItem) {
            return ViewType.TYPE_RECOMMEND_TITLE.ordinal();
        }

        return -1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both the view type and the holder class are checked, so a holder of the wrong kind is
        // left unbound instead of being cast.
        if (this.getItemViewType(position) == ViewType.TYPE_RECOMMEND_TITLE.ordinal()
                && holder instanceof RecommendBrandAdapter.RecommendHeaderItemViewHolder) {
            RecommendBrandHeaderItemView recommendBrandHeaderItemView = (RecommendBrandHeaderItemView) (holder).itemView;
            recommendBrandHeaderItemView.setTitle("关注达人", true);
            recommendBrandHeaderItemView.setDesc("", false);
        } else if (this.getItemViewType(position) == ViewType.TYPE_RECOMMEND_USER.ordinal()
                && holder instanceof RecommendUserViewHolder) {
            ((RecommendUserViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        if (itemType == ViewType.TYPE_RECOMMEND_TITLE.ordinal()) {
            // Header rows reuse the holder class from RecommendBrandAdapter, which is why the bind
            // step tests for that class.
            return new RecommendBrandAdapter.RecommendHeaderItemViewHolder(RecommendBrandHeaderItemView_.build(parent.getContext(), null));
        } else if (itemType == ViewType.TYPE_RECOMMEND_USER.ordinal()) {
            return new RecommendUserViewHolder(RecommendBrandUserItemView_.build(parent.getContext(), null));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 更新列表数据，空列表时不更新
     */
    public void updateData(List<Object> items) {
        // A null or empty list is ignored and the current rows stay on screen, so this method
        // cannot clear the list.
        if (items == null || items.size() <= 0) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 用户推荐的item的ViewHolder类
     */
    private static class RecommendUserViewHolder extends RecyclerView.ViewHolder {

        private RecommendBrandUserItemView userItemView;

        RecommendUserViewHolder(View itemView) {
            super(itemView);
            // The cast is guarded; if the view is of another class, userItemView stays null.
            if (itemView instanceof RecommendBrandUserItemView) {
                userItemView = (RecommendBrandUserItemView) itemView;
            }
        }

        // 绑定数据
        public void bind(Object item) {
            if (item instanceof RecommendBrandUserItemView.RecommendFriendData) {
                RecommendBrandUserItemView.RecommendFriendData data = (RecommendBrandUserItemView.RecommendFriendData) item;
                userItemView.setData(data);
            }
        }
    }

    private void remove(int position) {
        // Removes the entry from the shared list and notifies only that position, so the entries
        // after it shift down by one.
        items.remove(position);
        notifyItemRemoved(position);
    }

    private void insertUserItem(int position, RecommendBrandUserItemView.RecommendFriendData data) {
        items.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Returns true unless some user entry has followed set to false; header items are skipped, so
     * a list with no user entries yields true.
     */
    private boolean allUsersChecked() {
        boolean result = true;
        List<Object> items = getData();
        for (Object object : items) {
            if (object instanceof RecommendBrandUserItemView.RecommendFriendData) {
                if (!((RecommendBrandUserItemView.RecommendFriendData) object).followed) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }


}
