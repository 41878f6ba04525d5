/*
 * Builds the share card in code: construction registers the view for the view-changed
 * notification, onFinishInflate inflates the layout and fires that notification, and onViewChanged
 * then fills the annotated fields. Each build method creates the instance and calls
 * onFinishInflate itself, so the fields are ready when build returns.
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

public final class WxSharePhotoWithQRCodeView_ extends WxSharePhotoWithQRCodeView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Guards onFinishInflate, so the layout is inflated and the fields are bound once even if
     * onFinishInflate runs again.
     */
    private boolean inflated = false;

    public WxSharePhotoWithQRCodeView_(Context context) {
        super(context);
        init();
    }

    public WxSharePhotoWithQRCodeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static WxSharePhotoWithQRCodeView build(Context context) {
        WxSharePhotoWithQRCodeView_ instance = new WxSharePhotoWithQRCodeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static WxSharePhotoWithQRCodeView build(Context context, AttributeSet attrs) {
        WxSharePhotoWithQRCodeView_ instance = new WxSharePhotoWithQRCodeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Registration goes to whichever notifier is current. This notifier is swapped in only for
        // the registration and the previous one is restored, so other views' registrations are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = hasViews.internalFindViewById(R.id.image_view);
        qrCodeView = hasViews.internalFindViewById(R.id.qr_code);
        descView = hasViews.internalFindViewById(R.id.text_des);
        titleView = hasViews.internalFindViewById(R.id.text_title);
        userIdView = hasViews.internalFindViewById(R.id.user_id);
        watermarkView = hasViews.internalFindViewById(R.id.watermark);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflating into this view adds the layout's children. The notification that follows
            // is what calls onViewChanged and sets the fields.
            inflate(getContext(), R.layout.wx_share_photo_with_qrcode, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
