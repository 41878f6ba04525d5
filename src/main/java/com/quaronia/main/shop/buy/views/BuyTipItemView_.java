/*
 * Builds BuyTipItemView instances whose children come from view_buy_tip_item, inflated into the
 * view itself. Each constructor registers the instance with its own OnViewChangedNotifier. The
 * first onFinishInflate then inflates the layout and fires that notifier, which calls
 * onViewChanged to look up the title, content and switch views by id and then run initView. The
 * create factories serve views built in code by calling onFinishInflate right after construction.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyTipItemView_
    extends BuyTipItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this view's listener, so notifyViewChanged reaches this instance and no other.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Stays true after the first inflation, so later onFinishInflate calls do not add the layout's
     * children a second time.
     */
    private boolean inflated = false;

    public BuyTipItemView_(Context context) {
        super(context);
        init_();
    }

    public BuyTipItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BuyTipItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public BuyTipItemView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    /**
     * A view made in code never gets onFinishInflate from the framework, so calling it here is
     * what inflates the layout and fills the fields.
     */
    public static BuyTipItemView create(Context context) {
        BuyTipItemView_ instance_ = new BuyTipItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static BuyTipItemView create(Context context, AttributeSet attrs) {
        BuyTipItemView_ instance_ = new BuyTipItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static BuyTipItemView create(Context context, AttributeSet attrs, int defStyle) {
        BuyTipItemView_ instance_ = new BuyTipItemView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    public static BuyTipItemView create(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        BuyTipItemView_ instance_ = new BuyTipItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // The current notifier is swapped for this view's one only while registering, then
        // restored, so an enclosing view being built keeps its own registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
        contentView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content);
        switchView = (CheckBox) hasViews.internalFindViewById(R.id.iv_switch);
        // Runs after all three fields are assigned, so initView can use them.
        initView();
    }

    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_buy_tip_item, this);
            viewNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
