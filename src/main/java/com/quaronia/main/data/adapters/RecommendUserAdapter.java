/*
 * Shows a list of RecommendFriend entries, each in a RecommendFriendsItemView that is created once
 * per row and rebound with the adapter's display type. The context and the action listener are
 * held through weak references and read only when a row view is first created. The adapter's
 * preModuleId is copied into each friend and its user every time the row is bound.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.views.RecommendFriendsItemView;
import com.quaronia.main.views.RecommendFriendsItemView_;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecommendUserAdapter extends BaseAdapter {

    private static final String LOG_TAG = RecommendUserAdapter.class.getSimpleName();
    private WeakReference<Context> contextRef;
    private WeakReference<RecommendFriendsItemView.RecommendActionListener> listenerRef;
    private List<RecommendFriend> recommendFriends;
    private RecommendListType displayType = RecommendListType.NORMAL;
    private String preModuleId = "";
    private FragmentManager fragmentManager;
    private Context context;

    public RecommendUserAdapter(Context context, RecommendFriendsItemView.RecommendActionListener listener, FragmentManager
            fragmentManager) {
        this(context, listener, RecommendListType.NORMAL, fragmentManager);
    }

    public RecommendUserAdapter(Context context, RecommendFriendsItemView.RecommendActionListener listener, RecommendListType type,
                                FragmentManager fragmentManager) {
        contextRef = new WeakReference<Context>(context);
        listenerRef = new WeakReference<RecommendFriendsItemView.RecommendActionListener>(listener);
        this.displayType = type;
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    @Override
    public int getCount() {
        return recommendFriends == null ? 0 : recommendFriends.size();
    }

    @Override
    public RecommendFriend getItem(int position) {
        return recommendFriends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Because preModuleId is written into the item on every bind, a change made through
        // setPreModuleId reaches an item the next time its row is drawn.
        RecommendFriend recommendFriend = getItem(position);
        recommendFriend.preModuleId = preModuleId;
        recommendFriend.user.preModuleId = preModuleId;
        try {
            if (convertView == null) {
                // The listener is attached only when the view is created, so recycled views keep
                // the listener they got then.
                RecommendFriendsItemView friendsView = RecommendFriendsItemView_.create(contextRef.get(), null);
                friendsView.setListener(listenerRef.get());
                convertView = friendsView;
            }
            ((RecommendFriendsItemView) convertView).bindRecommendFriend(recommendFriend, displayType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void addFriends(List<RecommendFriend> recommends) {
        // Needs a list already set by setFriends or appendFriends, since addAll on a null list
        // throws.
        recommendFriends.addAll(recommends);
        notifyDataSetChanged();
    }

    public void appendFriends(List<RecommendFriend> recommends) {
        // When nothing is held yet, the given list object itself is adopted, so later appends also
        // add to the caller's list.
        if (recommendFriends == null || recommendFriends.size() <= 0) {
            recommendFriends = recommends;
        } else {
            recommendFriends.addAll(recommends);
        }
        notifyDataSetChanged();
    }

    public void setFriends(List<RecommendFriend> recommends) {
        recommendFriends = recommends;
        notifyDataSetChanged();
    }

    public List<RecommendFriend> getFriends() {
        return recommendFriends;
    }

    public void setPreModuleId(String preModuleId) {
        // Does not notify; the value applies from the next bind.
        this.preModuleId = preModuleId;
    }

    public enum RecommendListType {
        RECOMMEND_LIST, CHANNEL_LIST, NORMAL
    }
}
