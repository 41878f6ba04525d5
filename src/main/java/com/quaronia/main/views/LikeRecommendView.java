/*
 * A list item for a recommended friend. setData fills the name, description, avatar and thumbnail
 * strip from a RecommendFriend and shows the action button. A subclass binds the child views, and
 * setData returns early while nameText is still null. So a friend set before binding is stored but
 * not drawn. The static accessors expose the friend and the listener and context references to
 * helper classes. runAction hands a RecommendActionTask to HandlerUtils.post.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import unnamed.HandlerUtils;
import unnamed.ItemListener;
import unnamed.RecommendActionTask;
import unnamed.RecommendBinder;
import unnamed.RecommendItemListener;
import unnamed.RecommendListener;

public class LikeRecommendView extends RelativeLayout {
    public WeakReference<RecommendListener> listenerRef;
    public RecommendFriend recommendFriend;
    protected NiceEmojiconTextView nameText;
    protected NiceEmojiconTextView descText;
    protected Button actionButton;
    protected ShowThumbnailView thumbnailView;
    protected AvatarView avatarView;
    /**
     * One thumbnail listener is created per view and reused on every setData.
     */
    private ItemListener thumbnailListener;
    private WeakReference<Context> contextRef;

    public static RecommendFriend getRecommendFriend(LikeRecommendView view) {
        return view.recommendFriend;
    }

    /**
     * Delegates to runAction, passing the action name and index unchanged.
     */
    public static void performAction(LikeRecommendView view, String actionName, int which) {
        view.runAction(actionName, which);
    }

    public static WeakReference getListenerRef(LikeRecommendView view) {
        return view.listenerRef;
    }

    public static WeakReference getContextRef(LikeRecommendView view) {
        return view.contextRef;
    }

    /**
     * The context is held weakly, like the listener.
     */
    public LikeRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RecommendBinder(this);
        thumbnailListener = new RecommendItemListener(this);
        contextRef = new WeakReference<Context>(context);
    }

    public void setCurrentPosition(int position) {
    }


    public void setListener(RecommendListener theListener) {
        listenerRef = new WeakReference<RecommendListener>(theListener);
    }

    public void setData(RecommendFriend recommendFriend) {
        try {
            this.recommendFriend = recommendFriend;

            // A null friend, or views not yet bound, leaves the display unchanged; the field is
            // still updated.
            if (this.recommendFriend == null || nameText == null) {
                return;
            }
            try {
                // A null user throws here. The error is caught and printed, and the previous
                // friend's name, avatar, description and thumbnails are cleared or hidden.
                nameText.setText(this.recommendFriend.user.name);
                descText.setText(this.recommendFriend.getDescription());
                // The description view is hidden when the text is null or empty.
                descText.setVisibility(TextUtils.isEmpty(this.recommendFriend.getDescription()) ? View.GONE
                                : View.VISIBLE);


                avatarView.setVisibility(View.VISIBLE);
                avatarView.setData(this.recommendFriend.user);
                thumbnailView.setData(this.recommendFriend.recShows);
                thumbnailView.setListener(thumbnailListener);

                // The thumbnail strip is hidden when recShows is null or empty, and shown
                // otherwise.
                if (this.recommendFriend.recShows == null || this.recommendFriend.recShows.size() == 0) {
                    thumbnailView.setVisibility(View.GONE);
                } else {
                    thumbnailView.setVisibility(View.VISIBLE);
                }

                // The action button is shown only when every step above succeeded.
                actionButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                nameText.setText("");
                descText.setVisibility(View.GONE);
                avatarView.setVisibility(View.INVISIBLE);
                thumbnailView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void runAction(String actionName, int which) {
        // The task receives this view together with the action name and index.
        HandlerUtils.post(new RecommendActionTask(this, actionName, which));
    }
}
