/*
 * Concrete subclass of DynamicShareView that inflates the share-card layout into itself and binds
 * its seven child view fields by id. Each constructor registers the view with its own notifier.
 * onFinishInflate inflates the layout once and fires the notifier, which runs onViewChanged, so
 * the fields are null until onFinishInflate has run. The static factories build the view for code
 * use and call onFinishInflate themselves.
 */
package com.quaronia.main.feed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicShareView_
    extends
        DynamicShareView
    implements
        HasViews,
        OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so that a repeat call does not inflate the layout a second
     * time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DynamicShareView_(Context context) {
        super(context);
        initViewHelper();
    }

    /**
     * The four factories mirror the four constructors. Each calls onFinishInflate because a view
     * built in code is not inflated from XML, and DynamicShareView.setData would otherwise touch
     * null fields.
     */
    public static DynamicShareView newInstance(Context context) {
        DynamicShareView_ view = new DynamicShareView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DynamicShareView newInstanceWithAttrs(Context context, AttributeSet attrs) {
        DynamicShareView_ view = new DynamicShareView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DynamicShareView newInstanceWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DynamicShareView_ view = new DynamicShareView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static DynamicShareView newInstanceWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DynamicShareView_ view = new DynamicShareView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    /**
     * Swaps in this view's notifier only while registering, then restores the previous notifier so
     * that registrations for other views go to their own.
     */
    private void initViewHelper() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Only binds fields; this card attaches no click handlers.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        coverImage = hasViews.internalFindViewById(R.id.iv_cover);
        nameText = hasViews.internalFindViewById(R.id.tv_name);
        labelLeftText = hasViews.internalFindViewById(R.id.tv_label_left);
        labelLine = hasViews.internalFindViewById(R.id.v_line_label);
        labelRightText = hasViews.internalFindViewById(R.id.tv_label_right);
        priceLeftText = hasViews.internalFindViewById(R.id.tv_price_left);
        priceRightText = hasViews.internalFindViewById(R.id.tv_price_right);
    }

    /**
     * Inflation and field binding must come before the superclass call, so the children exist when
     * the normal finish-inflate handling runs.
     */
    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_trade_dynamic_share, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public DynamicShareView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    public DynamicShareView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewHelper();
    }

    public DynamicShareView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViewHelper();
    }

    /**
     * Lets the notifier find children of this view by id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
