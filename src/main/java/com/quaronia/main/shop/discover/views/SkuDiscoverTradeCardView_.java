/*
 * Subclass of SkuDiscoverTradeCardView that inflates view_sku_discover_trade_card into itself once
 * and then looks up listContainer. Each constructor registers the instance on its own
 * OnViewChangedNotifier. The first onFinishInflate call inflates the layout and fires that
 * notifier, so onViewChanged sets the container before bindData needs it.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverTradeCardView_
    extends SkuDiscoverTradeCardView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    /**
     * Per-instance notifier; its listeners run only from onFinishInflate after the layout is
     * added.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SkuDiscoverTradeCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViewHooks();
    }

    public SkuDiscoverTradeCardView_(Context context) {
        super(context);
        injectViewHooks();
    }

    /**
     * Calls onFinishInflate because building in code skips the framework's call, and bindData
     * would otherwise meet a null listContainer.
     */
    public static SkuDiscoverTradeCardView create(Context context) {
        SkuDiscoverTradeCardView_ instance = new SkuDiscoverTradeCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTradeCardView createWithAttributes(Context context, AttributeSet attrs) {
        SkuDiscoverTradeCardView_ instance = new SkuDiscoverTradeCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTradeCardView createWithDefStyle(Context context, AttributeSet attrs, int defStyle) {
        SkuDiscoverTradeCardView_ instance = new SkuDiscoverTradeCardView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers this instance on viewNotifier by swapping it in briefly, then restores the
     * caller's notifier.
     */
    private void injectViewHooks() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation, so ll_trade exists in the view tree.
        listContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_trade));
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate call from adding a second copy of the layout.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_sku_discover_trade_card, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SkuDiscoverTradeCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViewHooks();
    }

}
