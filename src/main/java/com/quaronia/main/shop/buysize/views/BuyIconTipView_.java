/*
 * Subclass of BuyIconTipView that inflates its own layout once and then binds the icon list field.
 * The constructor registers the view with a private change notifier. onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged to find the RecyclerView. create
 * builds the view and finishes inflation in one step for views made in code.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyIconTipView_
        extends BuyIconTipView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();

    public BuyIconTipView_(Context context) {
        super(context);
        initChangeNotifier();
    }

    private void initChangeNotifier() {
        // This notifier is swapped in only while this view registers, then the previous one is
        // restored.
        final OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(changeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from adding the layout again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_buy_icon_tip, this);
            changeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static BuyIconTipView create(Context context) {
        BuyIconTipView_ instance = new BuyIconTipView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bindData relies on this field, so it only works after inflation has run.
        iconList = hasViews.internalFindViewById(R.id.rl_icons);
    }

}
