/*
 * Discover feed card for a live that has ended, showing a preview, the owner, counts, text and an
 * optional recommendation. bindData takes the Live out of the feed item and fills the views
 * through updateViews, wrapped so that a failure is only printed. Share and avatar taps hand the
 * bound Live, or its user, to the weakly held discover callback. Before any bindData, both taps do
 * nothing.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import liveitem.LiveReplayFeedItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 已经结束直播的展示view
 */
@EViewGroup(R.layout.view_live_discover_replay_view)
public class LiveDiscoverReplayView extends SideSlipLiveDiscoverItem<LiveReplayFeedItem> {
    /**
     * Set by bindData and null until then, which both click handlers check.
     */
    private Live live;
    protected String from = "unknown";

    @ViewById(R.id.avatar)
    protected AvatarView avatar;

    @ViewById(R.id.txt_user)
    protected TextView userName;

    @ViewById(R.id.live_content)
    protected TextView content;

    @ViewById(R.id.live_suggest)
    protected TextView suggest;

    @ViewById(R.id.live_suggest_container)
    protected RelativeLayout suggestContainer;

    @ViewById(R.id.preview_live)
    public FeedLivePreviewView previewLive;

    @ViewById(R.id.live_like_num)
    public TextView likeNum;

    @ViewById(R.id.live_watch_num)
    public TextView watchNum;

    /**
     * The context is held through a WeakReference, so this view does not keep it reachable on its
     * own.
     */
    public LiveDiscoverReplayView(Context context, LiveDiscoverCallback discoverCallback, String from) {
        super(context);
        this.context = new WeakReference<>(context);
        this.from = from;
        setListener(discoverCallback);
    }

    @AfterViews
    protected void afterViews() {
    }

    @Override
    public void bindData(LiveReplayFeedItem data) {
        this.live = data.value;
        loadSafely();
    }

    /**
     * Any exception while filling views, such as a missing user, is printed and dropped, so views
     * set before the failure show the new values and the rest keep their old ones.
     */
    private void loadSafely() {
        try {
            updateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateViews() {
        avatar.setData(this.live.user);
        previewLive.setData(this.live);
        previewLive.setViewFrom(from);
        userName.setText(this.live.user.getName());
        watchNum.setText(String.format(getResources().getString(R.string.live_watch_num), String.valueOf(live.audienceNum)));
        likeNum.setText(String.format(getResources().getString(R.string.replay_like_num), String.valueOf(live.likeNum)));
        content.setText(live.content);
        // An empty recommendation hides the whole suggestion container, so no blank row is left.
        if (!live.recommendText.isEmpty()) {
            suggest.setText(live.recommendText);
            suggestContainer.setVisibility(View.VISIBLE);
        } else {
            suggestContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Although bound to the share button id, this forwards the Live to onLiveSelected; it is
     * skipped when no callback is set, the callback was collected, or nothing is bound.
     */
    @Click(R.id.btn_share)
    protected void onReplayClick() {
        if (listener != null && listener.get() != null && live != null) {
            listener.get().onLiveSelected(live);
        }
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        if (listener != null && listener.get() != null && live != null) {
            listener.get().onUserSelected(live.user);
        }
    }
}
