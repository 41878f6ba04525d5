/*
 * Concrete LiveDiscoverReplayViewType2 that inflates view_live_discover_replay_view_type_2 into
 * itself and fills its fields. The factories construct the view and then call onFinishInflate. By
 * that point the constructor's init_ has already registered this view on its own notifier, so
 * inflating fires onViewChanged. onViewChanged looks up the fields, wires the share, avatar and
 * cover taps, then runs afterViews.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class LiveDiscoverReplayViewType2_
    extends LiveDiscoverReplayViewType2
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    /**
     * Call a factory, not the constructor alone: Android does not inflate a view built in code, so
     * the fields stay null until onFinishInflate runs.
     */
    public static LiveDiscoverReplayViewType2 build(Context context, LiveDiscoverCallback discoverCallback, String from) {
        LiveDiscoverReplayViewType2_ instance = new LiveDiscoverReplayViewType2_(context, discoverCallback, from);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Also stores the discover list as items; liveList is still empty until setList is called.
     */
    public static LiveDiscoverReplayViewType2 buildWithList(Context context, LiveDiscoverCallback discoverCallback, String from, java.util.List<com.quaronia.main.live.discover.DiscoverItemData> list) {
        LiveDiscoverReplayViewType2_ instance = new LiveDiscoverReplayViewType2_(context, discoverCallback, from, list);
        instance.onFinishInflate();
        return instance;
    }

    public LiveDiscoverReplayViewType2_(Context context, LiveDiscoverCallback discoverCallback, String from) {
        super(context, discoverCallback, from);
        init_();
    }

    public LiveDiscoverReplayViewType2_(Context context, LiveDiscoverCallback discoverCallback, String from, List<DiscoverItemData> list) {
        super(context, discoverCallback, from, list);
        init_();
    }

    /**
     * Registers this view only on its own notifier by installing it briefly and then restoring the
     * previous one.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cover = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.cover));
        watchNum = ((TextView) hasViews.internalFindViewById(R.id.live_watch_num));
        avatar = ((AvatarView) hasViews.internalFindViewById(R.id.avatar));
        userName = ((TextView) hasViews.internalFindViewById(R.id.tv_user_name));
        content = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_content));
        suggest = ((TextView) hasViews.internalFindViewById(R.id.live_suggest));
        // The share button has no field; it is looked up only to attach its click.
        View view_btn_share = hasViews.internalFindViewById(R.id.btn_share);
        if (view_btn_share!= null) {
            view_btn_share.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    LiveDiscoverReplayViewType2_.this.onReplayClick();
                }

            }
            );
        }
        if (avatar!= null) {
            avatar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    LiveDiscoverReplayViewType2_.this.onAvatarClick();
                }

            }
            );
        }
        // Cover taps go to onPlayClick, which logs events and routes to the live channel page.
        if (cover!= null) {
            cover.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    LiveDiscoverReplayViewType2_.this.onPlayClick();
                }

            }
            );
        }
        // Called only after every field and click is in place.
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        // Inflates once; repeat calls only reach super, so the layout is never added twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_live_discover_replay_view_type_2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
