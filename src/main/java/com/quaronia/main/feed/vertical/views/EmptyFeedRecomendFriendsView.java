/*
 * Feed row that shows one recommended user built from an EmptyFeedRecommendUser. setData stores
 * the item and rebuilds the row: it converts the item to a RecommendFriend, binds that into a
 * single RecommendFriendsItemView and adds a bottom divider. The item view is reused on every
 * rebind. Clicks from that item view come back through itemListener and go to the
 * CommentActionListenerAdapter given to setListener, which is held weakly. itemListener reads that
 * reference when a click happens, not when the row is bound, so setListener may be called before
 * or after setData.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecommendUserAdapter;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.EmptyFeedRecommendUser;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.RecommendFriendsItemView;
import com.quaronia.main.views.RecommendFriendsItemView_;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class EmptyFeedRecomendFriendsView extends RelativeLayout implements FeedItemView<EmptyFeedRecommendUser> {

    private int position = 0;

    private EmptyFeedRecommendUser feedUser;

    private RecommendFriendsItemView itemView;

    private RecommendFriend recommendFriend;

    /**
     * Held weakly so this view does not pin its context; buildContent reads it to create the child
     * views.
     */
    private WeakReference<Context> contextRef;

    private WeakReference<CommentActionListenerAdapter> listenerRef;

    public EmptyFeedRecomendFriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }


    private void buildContent() {
        // Clears the previous item view and divider, so each rebuild leaves exactly one of each;
        // the item view object is kept in its field and added again.
        removeAllViews();

        recommendFriend = RecommendFriend.valueOf(feedUser);
        // Created only on the first build, so a row rebound while scrolling reuses the same item
        // view.
        if (itemView == null) {
            itemView = RecommendFriendsItemView_.create(contextRef.get(), null);
        }
        // The listener is set again on every build, before the view is bound.
        itemView.setListener(itemListener);
        itemView.bindRecommendFriend(recommendFriend, RecommendUserAdapter.RecommendListType.RECOMMEND_LIST);
        addView(itemView);

        // bottom divider line
        View mLineView = new View(contextRef.get());
        // Divider is 1 px tall and full width, inset 16 dp on the left and pinned to the bottom
        // edge of this layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams.leftMargin = ScreenUtils.dp2px(16);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLineView.setLayoutParams(layoutParams);
        mLineView.setBackgroundColor(getResources().getColor(R.color.split_line_color));
        addView(mLineView);
    }


    @Override
    public EmptyFeedRecommendUser getData() {
        return feedUser;
    }

    @Override
    public void setData(EmptyFeedRecommendUser data) {
        feedUser = data;
        // Cleared before rebuilding, so if the conversion fails the previous item's
        // RecommendFriend does not remain.
        recommendFriend = null;
        // Any exception from conversion or binding is printed and swallowed instead of propagating
        // to list binding. If it happens after removeAllViews, the row can be left empty or partly
        // built.
        try {
            buildContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }


    /**
     * User, avatar and name clicks all go to onUserClickAction. A follow request is ignored.
     */
    private RecommendFriendsItemView.RecommendActionListener itemListener = new RecommendFriendsItemView.RecommendActionListener() {
        // Each callback checks both the reference and its target, because the adapter may never
        // have been set or may already be collected; in either case the click is dropped.
        @Override
        public void onUserClick(User user) {

            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onUserClickAction(user);
            }

        }

        @Override
        public void onFollowRequested() {

        }

        @Override
        public void onImagesClick(List<Image> image, int index) {
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onImagesClick(image, index);
            }
        }

        @Override
        public void onAvatarClick(User user) {

            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onUserClickAction(user);
            }

        }

        @Override
        public void onShowClick(Show show) {
            if (listenerRef != null && listenerRef.get() != null) {
                // A single show is wrapped in a one-element list with index 0, so it goes through
                // the same multi-show callback.
                listenerRef.get().onShowsClick(Collections.singletonList(show), 0);
            }
        }

        @Override
        public void onNameClick(User user) {

            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onUserClickAction(user);
            }

        }
    };
}
