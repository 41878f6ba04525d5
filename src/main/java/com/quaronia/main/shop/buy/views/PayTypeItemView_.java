/*
 * Subclass of PayTypeItemView that inflates view_pay_type_item into itself and assigns all ten
 * view fields. Each of the three constructors forwards to the matching super constructor, then
 * registers the instance on its own notifier. Each build overload constructs through the matching
 * constructor and calls onFinishInflate, which inflates once and fires onViewChanged to run the
 * lookups.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.purchase.views.PayItemScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayTypeItemView_ extends PayTypeItemView
        implements HasViews, OnViewChangedListener
{
    /**
     * When the view is inflated from XML, Android calls onFinishInflate itself. This flag keeps
     * that call and the one from build from inflating twice.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PayTypeItemView_(Context context) {
        super(context);
        initViewNotifier();
    }

    public static PayTypeItemView build(Context context) {
        PayTypeItemView_ instance = new PayTypeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The attributes only reach the view constructor; the layout is still inflated by
     * onFinishInflate.
     */
    public static PayTypeItemView build(Context context, AttributeSet attrs) {
        PayTypeItemView_ instance = new PayTypeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PayTypeItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        PayTypeItemView_ instance = new PayTypeItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewNotifier() {
        // Registration attaches to the current notifier, so this instance's notifier is swapped in
        // for the call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_icon);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        subIconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_sub_icon);
        checkView = (ImageView) hasViews.internalFindViewById(R.id.img_check);
        subtitleView = (TextView) hasViews.internalFindViewById(R.id.tv_subtitle);
        descView = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
        pcreditLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_pcredit);
        pcreditScrollView = (PayItemScrollView) hasViews.internalFindViewById(R.id.view_pcredit);
        priceView = (TextView) hasViews.internalFindViewById(R.id.price);
        // No click listener is wired here. The pcredit click listener is set in bindData.
        leftDescView = (TextView) hasViews.internalFindViewById(R.id.left_desc);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_pay_type_item, this);
            // Fires onViewChanged on this instance right after inflation, so the fields are
            // assigned as soon as the children exist.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public PayTypeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewNotifier();
    }

    public PayTypeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewNotifier();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a different view type at an id fails at the assignment in
        // onViewChanged.
        return (T) findViewById(id);
    }
}
