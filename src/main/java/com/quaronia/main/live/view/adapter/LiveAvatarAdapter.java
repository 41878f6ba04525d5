/*
 * Feeds a RecyclerView with one Audience28AvatarView per User. updateData swaps in a new list and
 * refreshes every row, and onBindViewHolder hands each user, a flag and its position to the avatar
 * view. Each ViewHolder forwards taps to the ItemClickListener it was given when it was created.
 * Item ids equal positions, so an id follows a slot, not a user.
 */
package com.quaronia.main.live.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.Audience28AvatarView;
import com.quaronia.main.views.avatars.AudienceBaseAvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像列表适配器
 */
public class LiveAvatarAdapter extends RecyclerView.Adapter<LiveAvatarAdapter.ViewHolder> {
    private static final String TAG = "LiveAvatarAdapter";
    private ItemClickListener itemClickListener;
    /**
     * After updateData this is the caller's own list, with no copy. It can also become null that
     * way, and getItemCount counts null as empty.
     */
    private List<User> users = new ArrayList<>();

    public LiveAvatarAdapter() {
        setHasStableIds(true);
    }

    /**
     * 更新数据
     */
    public void updateData(List<User> data) {
        users = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            User user = users.get(position);
            // The flag is true only when both follow and followMe are set; for example,
            // follow=true with followMe=false gives false.
            boolean self = user.follow && user.followMe;
            holder.avatarView.bindUser(user, self, position);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public LiveAvatarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read at this point, so a holder created before setItemClickListener
        // keeps the earlier listener, or null.
        return new ViewHolder(new Audience28AvatarView(parent.getContext()), itemClickListener);
    }

    public List<User> getAvatarData() {
        return users;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItemClickListener(ItemClickListener l) {
        this.itemClickListener = l;
    }

    public interface ItemClickListener {
        /**
         * 头像item点击事件
         */
        void onItemClick(View v, int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemClickListener itemClickListener;
        public AudienceBaseAvatarView avatarView;

        public ViewHolder(@NonNull AudienceBaseAvatarView itemView, ItemClickListener itemClickListener) {
            super(itemView);
            avatarView = itemView;
            avatarView.setOnClickListener(this);
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is no longer tied to an adapter item, so the tap is
            // dropped.
            if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAbsoluteAdapterPosition());
            }
        }
    }


}
