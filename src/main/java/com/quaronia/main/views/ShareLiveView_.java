package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class ShareLiveView_ extends ShareLiveView
        implements ViewFinder, ViewChangeListener {

    private final ViewChangeNotifier notifier = new ViewChangeNotifier();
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
     * A view created in code never gets onFinishInflate from an inflater, so build calls it to
     * inflate and bind.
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
     * Registers this view with its own notifier, then restores the previous current notifier so
     * other views under construction keep theirs.
     */
    private void init() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(notifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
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
        // The flag keeps inflation and binding to a single run even when onFinishInflate is called
        // twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_share_to_wx, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
