/*
 * Subclass that inflates the live share layout into itself once and then fills the parent's view
 * fields. The constructor registers the instance as a view-change listener. onFinishInflate
 * inflates the layout and fires the notification, and onViewChanged then looks up each child by
 * id. Views created in Java code go through build, which triggers that inflation right away.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ShareLiveView_ extends ShareLiveView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private boolean inflated = false;

    public ShareLiveView_(Context context) {
        super(context);
        init();
    }

    public ShareLiveView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A view made in code never gets onFinishInflate from a layout inflater, so build calls it to
     * inflate and bind the children before returning.
     */
    public static ShareLiveView build(Context context) {
        ShareLiveView_ instance = new ShareLiveView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ShareLiveView build(Context context, AttributeSet attrs) {
        ShareLiveView_ instance = new ShareLiveView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swapping in this instance's notifier makes the registration land on it rather than on
     * whichever notifier is current. Restoring the previous notifier afterwards leaves any
     * enclosing registration undisturbed.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userNameView = hasViews.internalFindViewById(R.id.tv_user_name);
        avatarView = hasViews.internalFindViewById(R.id.iv_user_avatar);
        picView = hasViews.internalFindViewById(R.id.iv_pic);
        qrcodeView = hasViews.internalFindViewById(R.id.iv_qrcode);
        qrTitleView = hasViews.internalFindViewById(R.id.tv_qrcode_title);
        qrDescView = hasViews.internalFindViewById(R.id.tv_qrcode_desc);
        descView = hasViews.internalFindViewById(R.id.tv_desc);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated twice if onFinishInflate is called more
        // than once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_share_to_wx, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Lookups search only this view group's own hierarchy.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
