/*
 * Concrete subclass of ProfileDynamicLiveReplayView that inflates the item layout and wires its
 * views through the AndroidAnnotations notifier pattern. build creates the view and calls
 * onFinishInflate, which inflates the layout into this view once and then notifies the registered
 * listener. onViewChanged then assigns every annotated field and attaches click handlers that call
 * onItemClick and onAvatarClick. Each constructor registers this instance on its own notifier, so
 * injection happens only through this view's onFinishInflate.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileDynamicLiveReplayView_ extends ProfileDynamicLiveReplayView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and injected only once, even if it is
     * called both by build and by XML inflation.
     */
    private boolean injected;
    /**
     * Per-instance notifier that holds this view as its only listener.
     */
    private final OnViewChangedNotifier viewHolderState;

    public ProfileDynamicLiveReplayView_(Context context) {
        super(context);
        this.injected = false;
        this.viewHolderState = new OnViewChangedNotifier();
        this.registerListeners();
    }

    public ProfileDynamicLiveReplayView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.injected = false;
        this.viewHolderState = new OnViewChangedNotifier();
        this.registerListeners();
    }

    /**
     * Views created in code don't get onFinishInflate from the framework, so build calls it;
     * without it the layout is never inflated and every field stays null.
     */
    public static ProfileDynamicLiveReplayView build(Context context) {
        ProfileDynamicLiveReplayView_ profileDynamicLiveReplayView_ = new ProfileDynamicLiveReplayView_(context);
        profileDynamicLiveReplayView_.onFinishInflate();
        return profileDynamicLiveReplayView_;
    }

    public static ProfileDynamicLiveReplayView build(Context context, AttributeSet attributeSet) {
        ProfileDynamicLiveReplayView_ profileDynamicLiveReplayView_ = new ProfileDynamicLiveReplayView_(context, attributeSet);
        profileDynamicLiveReplayView_.onFinishInflate();
        return profileDynamicLiveReplayView_;
    }

    private void registerListeners() {
        // Makes this instance's notifier the current one while registering, then restores the
        // previous one, so other views under construction keep their own registration.
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHolderState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Unchecked cast: a view of the wrong type at an id fails with ClassCastException at the
        // assignment.
        return (T) findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Ids missing from the layout leave null fields; only the click wiring below checks for
        // null.
        this.avatarView = viewFinder.internalFindViewById(R.id.avatar);
        this.userNameView = viewFinder.internalFindViewById(R.id.tv_user);
        this.timeView = viewFinder.internalFindViewById(R.id.tv_time);
        this.titleView = viewFinder.internalFindViewById(R.id.tv_type);
        this.contentView = viewFinder.internalFindViewById(R.id.txt_content);
        this.imageView = viewFinder.internalFindViewById(R.id.img);
        this.liveIconView = viewFinder.internalFindViewById(R.id.ic_live);
        this.liveTimeView = viewFinder.internalFindViewById(R.id.tv_live_time);
        this.moreIconView = viewFinder.internalFindViewById(R.id.iv_more);
        this.moreLayout = viewFinder.internalFindViewById(R.id.ll_more);
        this.likeLayout = viewFinder.internalFindViewById(R.id.ll_like);
        this.likeIconView = viewFinder.internalFindViewById(R.id.iv_like);
        this.likeNumView = viewFinder.internalFindViewById(R.id.tv_like_num);
        this.commentLayout = viewFinder.internalFindViewById(R.id.ll_comment);
        this.commentNumView = viewFinder.internalFindViewById(R.id.tv_comment_num);
        // iv_live and view_header are looked up only for click wiring and are not stored;
        // liveIconView uses the different id ic_live.
        View liveView = viewFinder.internalFindViewById(R.id.iv_live);
        View headerView = viewFinder.internalFindViewById(R.id.view_header);
        SquareDraweeView squareDraweeView = this.imageView;
        // img, iv_live, txt_content and view_header match the ids in the @Click annotation on
        // onItemClick.
        if (squareDraweeView != null) {
            squareDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicLiveReplayView_.this.onItemClick(view);
                }
            });
        }
        if (liveView != null) {
            liveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicLiveReplayView_.this.onItemClick(view);
                }
            });
        }
        NiceEmojiTextView niceEmojiTextView = this.contentView;
        if (niceEmojiTextView != null) {
            niceEmojiTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicLiveReplayView_.this.onItemClick(view);
                }
            });
        }
        if (headerView != null) {
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicLiveReplayView_.this.onItemClick(view);
                }
            });
        }
        BaseAvatarView baseAvatarView = this.avatarView;
        // Avatar and user name clicks go to onAvatarClick, which does nothing until setData has
        // set bound.
        if (baseAvatarView != null) {
            baseAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicLiveReplayView_.this.onAvatarClick();
                }
            });
        }
        TextView textView = this.userNameView;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicLiveReplayView_.this.onAvatarClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and injects; later calls go straight to the superclass.
        if (!this.injected) {
            this.injected = true;
            inflate(getContext(), R.layout.view_profile_dynamic_live_replay, this);
            this.viewHolderState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
