/*
 * Subclass that carries out the base card's annotations. It inflates R.layout.view_feed_comment
 * into itself, assigns the @ViewById fields, wires avatar and name clicks to onDetailClick and
 * then calls afterViews. Create instances with build, which calls onFinishInflate and so runs the
 * inflation that the other steps need.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.MultiViewPoolManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedProductCommentView_ extends FeedProductCommentView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs more than once.
     */
    private boolean viewsInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FeedProductCommentView_(Context context, AttributeSet attrs, MultiViewPoolManager multiViewPoolManager) {
        super(context, attrs, multiViewPoolManager);
        registerListeners();
    }

    /**
     * The view is not created by XML inflation here, so build calls onFinishInflate itself.
     * Without that call the child views are never inflated and the fields stay null.
     */
    public static FeedProductCommentView build(Context context, AttributeSet attrs, MultiViewPoolManager multiViewPoolManager) {
        FeedProductCommentView_ instance = new FeedProductCommentView_(context, attrs, multiViewPoolManager);
        instance.onFinishInflate();
        return instance;
    }

    private void registerListeners() {
        // Makes this instance's notifier the current one only long enough to register this
        // listener, then restores the previous notifier for other views.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews origin) {
        {
            avatarView = (BaseAvatarView) origin.internalFindViewById(R.id.avatar);
            userNameView = (TextView) origin.internalFindViewById(R.id.tv_user);
            titleView = (TextView) origin.internalFindViewById(R.id.tv_title);
            timeView = (TextView) origin.internalFindViewById(R.id.tv_time);
            contentView = (AtFriendsTextView) origin.internalFindViewById(R.id.tv_content);
            imageContainer = (FrameLayout) origin.internalFindViewById(R.id.multi_img_container);
            goodsInfoView = (ResultAllHeaderSkuView) origin.internalFindViewById(R.id.view_goods_info);
            praiseStub = (ViewStub) origin.internalFindViewById(R.id.praise_container);
        }
        // Click listeners are set only on views the layout actually contains.
        if (avatarView != null) {
            {
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDetailClick();
                    }
                });
            }
        }
        if (userNameView != null) {
            {
                userNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDetailClick();
                    }
                });
            }
        }
        // Runs last, when every field above has been assigned.
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInflated) {
            viewsInflated = true;
            // Inflates with this view as the parent, then notifies, which calls onViewChanged on
            // this view.
            View.inflate(getContext(), R.layout.view_feed_comment, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
