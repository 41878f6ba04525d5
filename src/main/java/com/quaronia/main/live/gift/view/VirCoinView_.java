/*
 * Inflates view_vir_coin into this view and assigns priceView, virCoinView and coinBgView. Both
 * constructors register this object on a private notifier that is swapped in only for the
 * registration call, then put back. onFinishInflate inflates the layout once, guarded by injected,
 * and notifies, which runs onViewChanged to look up the three child views. Each build() overload
 * creates an instance and calls onFinishInflate directly, so an item made in code has its views
 * ready for bindData.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class VirCoinView_ extends VirCoinView implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public VirCoinView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    public VirCoinView_(Context context, AttributeSet attrs, boolean isMyCoin) {
        super(context, attrs, isMyCoin);
        initHelpers();
    }

    public static VirCoinView build(Context context, AttributeSet attrs) {
        VirCoinView_ instance = new VirCoinView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same as the two-argument build, but passes isMyCoin through so bindData picks the my-coin
     * background and fallback drawable.
     */
    public static VirCoinView build(Context context, AttributeSet attrs, boolean isMyCoin) {
        VirCoinView_ instance = new VirCoinView_(context, attrs, isMyCoin);
        instance.onFinishInflate();
        return instance;
    }

    private void initHelpers() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        priceView = ((TextView) view.internalFindViewById(R.id.price));
        virCoinView = ((TextView) view.internalFindViewById(R.id.vir_coin));
        coinBgView = ((SimpleDraweeView) view.internalFindViewById(R.id.coin_bg_mark));
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation, which would add a duplicate child layout and rebind
        // the fields to its views.
        if (!injected) {
            injected = true;
            View.inflate(getContext(), R.layout.view_vir_coin, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
