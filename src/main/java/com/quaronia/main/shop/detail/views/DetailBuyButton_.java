/*
 * Builds the working DetailBuyButton: it inflates detail_buy_button into itself once, binds
 * lowestSellPrice and then runs initViews. Each constructor hooks this view into its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout and fires that notifier, whose
 * callback onViewChanged does the binding. The createInstance factories build the view in code and
 * call onFinishInflate themselves, since no layout inflater does it for them.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailBuyButton_
        extends DetailBuyButton
        implements HasViews, OnViewChangedListener {

    /**
     * Guards so that a repeated onFinishInflate call does not inflate the layout a second time.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public DetailBuyButton_(Context context) {
        super(context);
        registerViewChangeNotifier();
    }

    public DetailBuyButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeNotifier();
    }

    public DetailBuyButton_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewChangeNotifier();
    }

    public DetailBuyButton_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerViewChangeNotifier();
    }

    public static DetailBuyButton createInstance(Context context) {
        DetailBuyButton_ view = new DetailBuyButton_(context);
        // Views built in code are not inflated by a LayoutInflater, so onFinishInflate is called
        // here to inflate and bind.
        view.onFinishInflate();
        return view;
    }

    public static DetailBuyButton createInstance(Context context, AttributeSet attrs) {
        DetailBuyButton_ view = new DetailBuyButton_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DetailBuyButton createInstance(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailBuyButton_ view = new DetailBuyButton_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static DetailBuyButton createInstance(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DetailBuyButton_ view = new DetailBuyButton_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    private void registerViewChangeNotifier() {
        // The static register call attaches to whichever notifier is current. This view's notifier
        // is swapped in for that call and the previous one is restored afterwards, leaving the
        // global notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lowestSellPrice = hasViews.internalFindViewById(R.id.tv_lowest_sell_price);
        // Binding comes first because initViews draws the price into lowestSellPrice.
        initViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.detail_buy_button, this);
            // Notifies only after inflation, so the child views exist when onViewChanged looks
            // them up.
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
