/*
 * Subclass of SkuDiscoverTradeCardItemView that inflates view_sku_discover_trade_item into itself
 * once, looks up its seven child views and then attaches the card's listeners. Each constructor
 * registers the instance as a listener on its own OnViewChangedNotifier. The first onFinishInflate
 * call inflates the layout and fires that notifier, which leads to onViewChanged. The static
 * create methods call onFinishInflate at once, so the fields are set before bind is called; bind
 * on an instance that was never inflated would find null views.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverTradeCardItemView_
    extends SkuDiscoverTradeCardItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    /**
     * Per-instance notifier; its listeners run only when onFinishInflate calls notifyViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SkuDiscoverTradeCardItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViewHooks();
    }

    public SkuDiscoverTradeCardItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        injectViewHooks();
    }

    public SkuDiscoverTradeCardItemView_(Context context) {
        super(context);
        injectViewHooks();
    }

    /**
     * SkuDiscoverTradeCardView uses this factory; calling onFinishInflate here adds the children
     * and listeners that bind needs.
     */
    public static SkuDiscoverTradeCardItemView create(Context context) {
        SkuDiscoverTradeCardItemView_ instance = new SkuDiscoverTradeCardItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTradeCardItemView createWithAttributes(Context context, AttributeSet attrs) {
        SkuDiscoverTradeCardItemView_ instance = new SkuDiscoverTradeCardItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTradeCardItemView createWithDefStyle(Context context, AttributeSet attrs, int defStyle) {
        SkuDiscoverTradeCardItemView_ instance = new SkuDiscoverTradeCardItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTradeCardItemView createWithDefStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SkuDiscoverTradeCardItemView_ instance = new SkuDiscoverTradeCardItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swapping in viewNotifier makes registerOnViewChangedListener target this instance's
     * notifier; restoring the previous one leaves an enclosing caller's notifier in place.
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
        titleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title));
        contentView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content));
        tipView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tip));
        monthView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_month));
        dayView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_day));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.viewpager));
        indicator = ((RecycleBlockIndicator) hasViews.internalFindViewById(R.id.indicator));
        // Called only after every field is assigned, because initListeners adds a page listener to
        // viewPager and would fail on a null pager.
        initListeners();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure the layout's children and listeners are added only once, even if
        // onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_sku_discover_trade_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Attribute constructor used by createWithAttributes and by XML inflation.
     */
    public SkuDiscoverTradeCardItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViewHooks();
    }

}
