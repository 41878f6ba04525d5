/*
 * Inflates view_trade_entrace_sub_menu_item into this view and fills the six view fields of the
 * parent class. Each constructor registers this instance with its own notifier. The factory
 * methods then call onFinishInflate, which inflates once and fires the notifier so onViewChanged
 * can run the lookups. Unlike the sub-menu view, it runs no setup after the lookup, so bindData
 * works with the views just as the layout creates them.
 */
package com.quaronia.main.shop.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeEntranceSubMenuItemView_ extends TradeEntranceSubMenuItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called more than once.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TradeEntranceSubMenuItemView_(Context context) {
        super(context);
        initComponents();
    }

    public TradeEntranceSubMenuItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponents();
    }

    public TradeEntranceSubMenuItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponents();
    }

    /**
     * Each factory finishes inflation before returning, so the fields are ready before bindData
     * runs.
     */
    public static TradeEntranceSubMenuItemView create(Context context) {
        TradeEntranceSubMenuItemView_ instance = new TradeEntranceSubMenuItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TradeEntranceSubMenuItemView createWithAttributes(Context context, AttributeSet attrs) {
        TradeEntranceSubMenuItemView_ instance = new TradeEntranceSubMenuItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TradeEntranceSubMenuItemView createWithAttributesAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        TradeEntranceSubMenuItemView_ instance = new TradeEntranceSubMenuItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void initComponents() {
        // Sends the registration to this instance's holder, then restores the notifier that was
        // active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        typeNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_type_name));
        subTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_sub_title));
        redDotView = ((TextView) hasViews.internalFindViewById(R.id.tv_red_dot));
        redTipsView = ((ImageView) hasViews.internalFindViewById(R.id.iv_red_tips));
        rightTipView = ((TextView) hasViews.internalFindViewById(R.id.tv_right_tip));
        // The nested menu is cast to the base class; whether its adapter exists depends on the
        // class the layout inflates for this id.
        subMenuView = ((TradeEntranceBuySubMenuView) hasViews.internalFindViewById(R.id.sub_menu));
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_trade_entrace_sub_menu_item, this);
            // The notification must follow inflation so every lookup finds its child view.
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Searches only within this view's own inflated children.
        return findViewById(i);
    }
}
