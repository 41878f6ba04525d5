/*
 * Builds the channel cell by inflating its layout into itself and then filling the parent's
 * injected view fields. The constructor registers this view on its own notifier. build then calls
 * onFinishInflate, which inflates the layout once and notifies the listener, so onViewChanged
 * looks up the three views by id.
 */
package com.quaronia.main.share.popups.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareChannelItemView_ extends ShareChannelItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice if onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ShareChannelItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Prefer this factory over the constructor: an instance made with new alone never inflates its
     * layout, so its view fields stay null.
     */
    public static ShareChannelItemView build(Context context) {
        ShareChannelItemView_ instance = new ShareChannelItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps this view's notifier in only long enough to register the listener, then restores
     * whichever notifier was current, so the registration does not leak into other views.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView = (TextView) hasViews.internalFindViewById(R.id.text);
        imageView = (ImageView) hasViews.internalFindViewById(R.id.image);
        markIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.mark_icon);
    }

    @Override
    public void onFinishInflate() {
        // The inflate step must come before the notify step, or onViewChanged would find no views
        // and the fields would be set to null.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_share_channel, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
