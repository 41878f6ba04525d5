/*
 * Supplies the concrete MyPromiseSellListItemView. It inflates view_my_promise_list_item into
 * itself, assigns the annotated child views, and then runs initListeners. Each constructor
 * registers this instance on its own OnViewChangedNotifier. onFinishInflate inflates the layout
 * once and fires that notifier, which leads to onViewChanged. The static build methods call
 * onFinishInflate themselves, because a view created in code does not receive that call from a
 * layout inflater.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPromiseSellListItemView_ extends MyPromiseSellListItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and the fields bound only once. This holds
     * whether the call comes from a build method or from XML inflation.
     */
    private         boolean hasInflated = false;
    private final  OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MyPromiseSellListItemView_(Context context) {
        super(context);
        setupViewNotifier();
    }

    /**
     * Swaps in this instance's notifier, registers on it, then puts the previous current notifier
     * back. The registration therefore lands on viewNotifier alone.
     */
    private void setupViewNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coverImage = hasViews.internalFindViewById(R.id.sdv_cover);
        productNameView = hasViews.internalFindViewById(R.id.tv_product_name);
        sizeView = hasViews.internalFindViewById(R.id.tv_size);
        priceView = hasViews.internalFindViewById(R.id.tv_price);
        tipView = hasViews.internalFindViewById(R.id.tv_tip);
        bottomButtonContainer = hasViews.internalFindViewById(R.id.ll_new_dynamic_bottom_btn);
        initListeners();
    }

    /**
     * Constructing this class directly without calling onFinishInflate would leave the layout
     * uninflated and the fields null. The build methods avoid that.
     */
    public static MyPromiseSellListItemView build(Context context) {
        com.quaronia.main.shop.promisesell.views.MyPromiseSellListItemView_ instance = new com.quaronia.main.shop.promisesell.views.MyPromiseSellListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_my_promise_list_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        // The parent hook runs on every call, including repeated calls that skip inflation.
        super.onFinishInflate();
    }

    public MyPromiseSellListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViewNotifier();
    }

    public MyPromiseSellListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewNotifier();
    }

    public static MyPromiseSellListItemView buildWithAttrs(Context context, AttributeSet attrs) {
        com.quaronia.main.shop.promisesell.views.MyPromiseSellListItemView_ instance = new com.quaronia.main.shop.promisesell.views.MyPromiseSellListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MyPromiseSellListItemView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        com.quaronia.main.shop.promisesell.views.MyPromiseSellListItemView_ instance = new com.quaronia.main.shop.promisesell.views.MyPromiseSellListItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }
}
