/*
 * Inflates view_share_live_big into LiveShareBigView and binds its children. The constructor
 * registers the instance with a notifier of its own, and onFinishInflate inflates once and fires
 * it. onViewChanged assigns the avatar, title, count, live info and texture views, attaches click
 * listeners to the avatar and the view_live area, and then calls initItems. The factory calls
 * onFinishInflate directly so that code-built views are bound too.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar32View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.LiveShareAvatarClickListener;
import unnamed.LiveShareViewClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LiveShareBigView_
    extends LiveShareBigView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the notifier fired at most
     * once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public LiveShareBigView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // make this view's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * Code-built views never get the framework's onFinishInflate call, so the factory makes it
     * before returning the view.
     */
    public static LiveShareBigView createLiveShareBigView(Context context, AttributeSet attrs) {
        LiveShareBigView_ instance = new LiveShareBigView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_share_live_big, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        avatarView = ((Avatar32View) finder.internalFindViewById(R.id.avatarView));
        titleText = ((TextView) finder.internalFindViewById(R.id.titleText));
        liveInfoView = ((FeedLiveInfoView) finder.internalFindViewById(R.id.liveInfoView));
        countText = ((TextView) finder.internalFindViewById(R.id.countText));
        textureView = ((FeedLiveTextureView) finder.internalFindViewById(R.id.textureView));
        // Only needed to attach its click listener, so it is not stored in a field.
        View view_live = finder.internalFindViewById(R.id.view_live);
        // Listeners are attached only for views that exist in the layout; both receive this view.
        if (avatarView != null) {
            avatarView.setOnClickListener(
                new LiveShareAvatarClickListener(this));
        }
        if (view_live != null) {
            view_live.setOnClickListener(
                new LiveShareViewClickListener(this));
        }
        // Called once every field is assigned, so initItems works on inflated views.
        initItems();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
