/*
 * Subclass that inflates the photo share layout into itself once and binds every view field of
 * SharePhotoToWxView. Construction registers the instance with its own change notifier.
 * onFinishInflate inflates the layout and notifies, which runs onViewChanged to look up each child
 * by id. build does the same for views created in Java code, so setData can be called on what it
 * returns.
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

public final class SharePhotoToWxView_ extends SharePhotoToWxView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private boolean inflated = false;

    public SharePhotoToWxView_(Context context) {
        super(context);
        init();
    }

    public SharePhotoToWxView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Views created in code get no onFinishInflate from an inflater, so build calls it before
     * returning; otherwise the view fields would stay null.
     */
    public static SharePhotoToWxView build(Context context) {
        SharePhotoToWxView_ instance = new SharePhotoToWxView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SharePhotoToWxView build(Context context, AttributeSet attrs) {
        SharePhotoToWxView_ instance = new SharePhotoToWxView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The notifier swap sends the registration to this instance's own notifier. The previous
     * notifier is then restored, so the registrations of any enclosing view are kept.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userNameView = hasViews.internalFindViewById(R.id.tv_user_name);
        avatarView = hasViews.internalFindViewById(R.id.img_user_avatar);
        numView = hasViews.internalFindViewById(R.id.tv_pic_num);
        picView = hasViews.internalFindViewById(R.id.img_pic);
        qrcodeView = hasViews.internalFindViewById(R.id.img_qrcode);
        qrTitleView = hasViews.internalFindViewById(R.id.tv_qrcode_title);
        qrDescView = hasViews.internalFindViewById(R.id.tv_qrcode_desc);
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout a second time if onFinishInflate runs more than
        // once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.share_photo_to_wx, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Searches only this view group's own children.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
