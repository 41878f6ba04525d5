/*
 * Concrete LiveDiscoverReplayView that inflates view_live_discover_replay_view into itself. build
 * constructs the view and calls onFinishInflate. Because init_ registered this view on its private
 * notifier in the constructor, that inflate triggers onViewChanged. onViewChanged fills the
 * fields, sends share taps to onReplayClick and avatar taps to onAvatarClick, and ends with
 * afterViews.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveDiscoverReplayView_
    extends LiveDiscoverReplayView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    /**
     * Android does not inflate a view made in code, so this calls onFinishInflate itself; on an
     * instance made by the constructor alone, the fields stay null.
     */
    public static LiveDiscoverReplayView build(Context context, LiveDiscoverCallback discoverCallback, String from) {
        LiveDiscoverReplayView_ instance = new LiveDiscoverReplayView_(context, discoverCallback, from);
        instance.onFinishInflate();
        return instance;
    }

    public LiveDiscoverReplayView_(Context context, LiveDiscoverCallback discoverCallback, String from) {
        super(context, discoverCallback, from);
        init_();
    }

    /**
     * Installs this view's notifier only long enough to register on it, then restores the previous
     * notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        previewLive = ((com.quaronia.main.feed.sideslip.views.FeedLivePreviewView) hasViews.internalFindViewById(R.id.preview_live));
        likeNum = ((TextView) hasViews.internalFindViewById(R.id.live_like_num));
        watchNum = ((TextView) hasViews.internalFindViewById(R.id.live_watch_num));
        avatar = ((AvatarView) hasViews.internalFindViewById(R.id.avatar));
        userName = ((TextView) hasViews.internalFindViewById(R.id.txt_user));
        // The content field is looked up as a plain TextView, matching its declared type in the
        // parent.
        content = ((TextView) hasViews.internalFindViewById(R.id.live_content));
        suggest = ((TextView) hasViews.internalFindViewById(R.id.live_suggest));
        suggestContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.live_suggest_container));
        // The share button is looked up only to attach its click; no field keeps it.
        View view_btn_share = hasViews.internalFindViewById(R.id.btn_share);
        if (view_btn_share!= null) {
            view_btn_share.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    LiveDiscoverReplayView_.this.onReplayClick();
                }

            }
            );
        }
        if (avatar!= null) {
            avatar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    LiveDiscoverReplayView_.this.onAvatarClick();
                }

            }
            );
        }
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        // Inflates once; later calls skip to super, so the layout is not added a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_live_discover_replay_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
