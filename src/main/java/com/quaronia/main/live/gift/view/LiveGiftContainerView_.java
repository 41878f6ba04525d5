/*
 * Subclass that inflates view_live_gift_container into itself, binds the view fields and the
 * background click, and then calls initAnimations. Binding runs through a private
 * OnViewChangedNotifier that fires once, after the first onFinishInflate inflates the layout; the
 * inflated flag keeps a second onFinishInflate from inflating or binding again.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class LiveGiftContainerView_ extends LiveGiftContainerView
        implements HasViews,
        OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Instantiates a new instance.
     */
    public LiveGiftContainerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For creation in code: onFinishInflate is called by hand because the framework calls it only
     * when the view is inflated from XML.
     */
    public static LiveGiftContainerView build(Context context, AttributeSet attrs) {
        LiveGiftContainerView_ instance = new LiveGiftContainerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers this view on its own notifier, then restores the previous global notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rechargeLayout = (LiveRechargeView) hasViews.internalFindViewById(R.id.live_recharge_layout);
        giftLayout = (LiveGiftView) hasViews.internalFindViewById(R.id.live_gift_layout);
        container = (RelativeLayout) hasViews.internalFindViewById(R.id.container);
        dialogStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_dialog);
        // The background view may be absent from the layout, so its click binding is skipped when
        // it is not found.
        View view_background = hasViews.internalFindViewById(R.id.background);
        if (view_background != null) {
            view_background.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        // Runs after all fields are assigned, because initAnimations uses giftLayout and
        // rechargeLayout right away.
        initAnimations();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_gift_container, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
