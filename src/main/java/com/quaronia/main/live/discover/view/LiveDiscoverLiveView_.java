/*
 * Concrete LiveDiscoverLiveView that inflates its own layout and wires up its fields and clicks. A
 * build factory constructs the view and then calls onFinishInflate. That call inflates
 * view_live_discover_live_view into this view once and fires the private notifier. The notifier
 * calls onViewChanged, which looks up every view field, attaches the share and title click
 * handlers and finally runs initViews. init_ must run in the constructor before onFinishInflate,
 * because it is what registers this view on its own notifier.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.view.ClassEventView;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.Avatar28View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class LiveDiscoverLiveView_
    extends LiveDiscoverLiveView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    /**
     * Use this factory rather than the constructor alone: Android never inflates a view created in
     * code, so onFinishInflate is called here by hand to fill the fields before the caller gets
     * the view.
     */
    public static LiveDiscoverLiveView build(Context context, LiveDiscoverCallback listener, String from) {
        LiveDiscoverLiveView_ instance = new LiveDiscoverLiveView_(context, listener, from);
        instance.onFinishInflate();
        return instance;
    }

    public LiveDiscoverLiveView_(Context context, LiveDiscoverCallback listener, String from) {
        super(context, listener, from);
        init_();
    }

    /**
     * Same as build, but passes the discover item list through to the parent constructor.
     */
    public static LiveDiscoverLiveView buildWithList(Context context, LiveDiscoverCallback listener, String from, List<DiscoverItemData> list) {
        LiveDiscoverLiveView_ instance = new LiveDiscoverLiveView_(context, listener, from, list);
        instance.onFinishInflate();
        return instance;
    }

    public LiveDiscoverLiveView_(Context context, LiveDiscoverCallback listener, String from, List<DiscoverItemData> list) {
        super(context, listener, from, list);
        init_();
    }

    /**
     * Installs this instance's notifier as the current one just long enough to register this view
     * on it, then restores whatever notifier was current before, so the registration does not land
     * on another view's notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the layout has no view with that id; the null checks below
        // keep the click wiring from failing in that case.
        previewLive = ((FeedLivePreviewView) hasViews.internalFindViewById(R.id.preview_live));
        likeNumView = ((TextView) hasViews.internalFindViewById(R.id.live_like_num));
        watchNumView = ((TextView) hasViews.internalFindViewById(R.id.live_watch_num));
        avatar = ((Avatar28View) hasViews.internalFindViewById(R.id.avatar));
        userNameView = ((TextView) hasViews.internalFindViewById(R.id.txt_user));
        contentView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_content));
        suggestView = ((TextView) hasViews.internalFindViewById(R.id.live_suggest));
        suggestContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.live_suggest_container));
        // Only the stub itself is stored here; nothing in this class inflates it.
        spreadStub = ((ViewStub) hasViews.internalFindViewById(R.id.txt_spread_stub));
        infoContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_info_container));
        eventIcon = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.live_event_icon));
        typeView = ((TextView) hasViews.internalFindViewById(R.id.live_type_tv));
        starLayout = ((LiveStarLayout) hasViews.internalFindViewById(R.id.star_layout));
        classEventView = ((ClassEventView) hasViews.internalFindViewById(R.id.class_event));
        shareButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_share));
        liveIcon = ((ImageView) hasViews.internalFindViewById(R.id.live_icon));
        if (shareButton != null) {
            shareButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    LiveDiscoverLiveView_.this.onShareClick();
                }

            }
            );
        }
        // Avatar and user name both call onTitleClick, so tapping either one leads to the same
        // handler.
        if (avatar!= null) {
            avatar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    LiveDiscoverLiveView_.this.onTitleClick();
                }

            }
            );
        }
        if (userNameView!= null) {
            userNameView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    LiveDiscoverLiveView_.this.onTitleClick();
                }

            }
            );
        }
        // Runs last so that initViews sees every field already assigned and every click already
        // wired.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag guards against a second inflate, which would add another copy of the layout as
        // children; repeat calls only reach super.onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_live_discover_live_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Lets the notifier find views among this view's own children.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
