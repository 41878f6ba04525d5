/*
 * Subclass of BuyIconTipItemView that inflates its own layout, binds the annotated view fields,
 * and then runs afterViews. Each constructor registers the instance with a private change
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which calls
 * onViewChanged to look up the container, icon and text views before afterViews attaches the click
 * listener. The create methods call onFinishInflate right after construction, so a view built in
 * code is ready for bindData.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyIconTipItemView_
        extends BuyIconTipItemView
        implements HasViews, OnViewChangedListener {

    /**
     * onFinishInflate can run both from create and from the framework. This flag stops the layout
     * from being added to the view a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();

    public BuyIconTipItemView_(Context context) {
        super(context);
        initChangeNotifier();
    }

    public BuyIconTipItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChangeNotifier();
    }

    public BuyIconTipItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChangeNotifier();
    }

    private void initChangeNotifier() {
        // start observing for changes made to me
        final OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(changeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // restore the previous view change notifier
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_buy_icon_tip_item, this);
            // Fires onViewChanged now that the layout's children exist and can be found by id.
            changeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static BuyIconTipItemView create(Context context) {
        BuyIconTipItemView_ instance = new BuyIconTipItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BuyIconTipItemView createWithAttrs(Context context, AttributeSet attrs) {
        BuyIconTipItemView_ instance = new BuyIconTipItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BuyIconTipItemView createWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        BuyIconTipItemView_ instance = new BuyIconTipItemView_(context, attrs, defStyle);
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
        // Fields are filled from the inflated layout first, so afterViews runs with every view
        // present.
        container = hasViews.internalFindViewById(R.id.ll_container);
        iconView = hasViews.internalFindViewById(R.id.iv_icon);
        tipText = hasViews.internalFindViewById(R.id.tv_text);
        afterViews();
    }

}
