/*
 * Inflates view_feed_live_big into LiveBigView and binds its children. The constructor registers
 * the instance with a notifier of its own, and onFinishInflate inflates once and fires it.
 * onViewChanged assigns the avatar, title, count, the two ViewStubs and the info and texture
 * views, attaches click listeners to the avatar and the view_live area, and then calls initItems.
 * Views built through createLiveBigView go through the same path because the factory calls
 * onFinishInflate itself.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar32View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.LiveAvatarClickListener;
import unnamed.LiveViewClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LiveBigView_
    extends LiveBigView
    implements HasViews, OnViewChangedListener
{

    /**
     * Blocks a second inflation; without it, each extra onFinishInflate would add another copy of
     * the layout's children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public LiveBigView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // make this view's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * No inflater calls onFinishInflate on a view built in code, so the factory does, and the
     * caller gets fully bound fields.
     */
    public static LiveBigView createLiveBigView(Context context, AttributeSet attrs) {
        LiveBigView_ instance = new LiveBigView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_feed_live_big, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        avatarView = ((Avatar32View) finder.internalFindViewById(R.id.avatarView));
        liveTitleText = ((TextView) finder.internalFindViewById(R.id.titleText));
        // The stubs and the info and texture views are looked up independently. Any id absent from
        // the hierarchy at this moment leaves its field null.
        liveInfoStub = ((ViewStub) finder.internalFindViewById(R.id.live_info_stub));
        textureStub = ((ViewStub) finder.internalFindViewById(R.id.texture_stub));
        liveInfoView = ((FeedLiveInfoView) finder.internalFindViewById(R.id.liveInfoView));
        liveCountText = ((TextView) finder.internalFindViewById(R.id.countText));
        textureView = ((FeedLiveTextureView) finder.internalFindViewById(R.id.textureView));
        // Kept only in a local variable, because it is needed for nothing but its click listener.
        View view_live = finder.internalFindViewById(R.id.view_live);
        // Each listener is attached only if its view was found; the listener receives this view.
        if (avatarView != null) {
            avatarView.setOnClickListener(
                new LiveAvatarClickListener(this));
        }
        if (view_live != null) {
            view_live.setOnClickListener(
                new LiveViewClickListener(this));
        }
        // Runs after every field above is assigned, so initItems sees the bound children.
        initItems();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
