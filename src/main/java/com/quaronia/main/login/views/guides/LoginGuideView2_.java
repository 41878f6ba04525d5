/*
 * Builds LoginGuideView2 in code. The constructor registers this view for view-change callbacks,
 * and build calls onFinishInflate to inflate fragment_login_2 once. The resulting notification
 * binds the sticker and the two layer images, then hides the sticker.
 */
package com.quaronia.main.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Builder for view {@link com.quaronia.main.login.views.guides.LoginGuideView2}
 *
 */
public final class LoginGuideView2_
    extends LoginGuideView2
    implements HasViews,
    OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and the views bound only once, even if onFinishInflate runs
     * again.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LoginGuideView2_(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener delegate) {
        super(context, attrs, delegate);
        initInjection();
    }

    public static LoginGuideView2 build(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener delegate) {
        LoginGuideView2_ instance = new LoginGuideView2_(context, attrs, delegate);
        // Inflation happens here rather than on attach, so the returned view already has its
        // children and fields bound.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.fragment_login_2, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Swaps in this view's notifier only for the registration, so the listener lands on it and
        // not on any outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
        extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are bound before hideSticker uses stickerView; a missing id leaves its
        // field null.
        stickerView = ((ImageView) hasViews.internalFindViewById(R.id.img_sticker));
        layer1View = ((ImageView) hasViews.internalFindViewById(R.id.img_layer_1));
        layer2View = ((ImageView) hasViews.internalFindViewById(R.id.img_layer_2));
        hideSticker();
    }

}
