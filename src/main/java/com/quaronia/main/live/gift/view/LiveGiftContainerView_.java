package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.main.R;

public final class LiveGiftContainerView_ extends LiveGiftContainerView
        implements ViewFinder,
        ViewChangeListener {

    /**
     * onFinishInflate can run both from build and from normal XML inflation, so the layout must be
     * inflated only once.
     */
    private boolean inflated = false;

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    /**
     * Instantiates a new instance.
     */
    public LiveGiftContainerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LiveGiftContainerView build(Context context, AttributeSet attrs) {
        LiveGiftContainerView_ instance = new LiveGiftContainerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier is swapped in temporarily so that this instance registers with its own
        // notifier. The previous one is then restored.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        rechargeLayout = (LiveRechargeView) hasViews.findViewByIdInternal(R.id.live_recharge_layout);
        giftLayout = (LiveGiftView) hasViews.findViewByIdInternal(R.id.live_gift_layout);
        container = (RelativeLayout) hasViews.findViewByIdInternal(R.id.container);
        dialogStub = (ViewStub) hasViews.findViewByIdInternal(R.id.viewstub_dialog);
        View view_background = hasViews.findViewByIdInternal(R.id.background);
        // The background view is optional, and clicks on it act as a back press.
        if (view_background != null) {
            view_background.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        // Runs after the fields are bound, because initAnimations uses giftLayout and
        // rechargeLayout.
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
    public <T extends View> T findViewByIdInternal(int id) {
        return findViewById(id);
    }
}
