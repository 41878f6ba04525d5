/*
 * Builds a ready progress-center row: each constructor registers the view for view-change
 * callbacks, and onFinishInflate inflates view_progress_center_item into the view and fires them.
 * At that point onViewChanged looks up all fourteen child views and assigns the parent's @ViewById
 * fields. bindData in the parent relies on those fields, so it may only run on an instance that
 * has been through onFinishInflate, either through a build method or through framework inflation
 * from XML.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ProgressCenterItemView_
        extends ProgressCenterItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Flips to true on the first onFinishInflate; later calls skip straight to super, so the
     * children are not inflated twice.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier =
            new OnViewChangedNotifier();

    public ProgressCenterItemView_(Context context) {
        super(context);
        init();
    }

    /**
     * Inflates the layout only once and then notifies the view listeners.
     */
    @Override
    public void onFinishInflate() {
        // Inflating with this as the root attaches the layout's children to the view itself, and
        // the notification must come afterwards so the lookups can find them.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_progress_center_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static ProgressCenterItemView build(Context context) {
        // Calling onFinishInflate right after construction is what makes a view built in code
        // usable; the constructor alone leaves every child field null.
        ProgressCenterItemView_ instance = new ProgressCenterItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public ProgressCenterItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static ProgressCenterItemView build(Context context, AttributeSet attrs) {
        ProgressCenterItemView_ instance = new ProgressCenterItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public ProgressCenterItemView_(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static ProgressCenterItemView build(Context context, AttributeSet attrs,
                                               int defStyleAttr) {
        ProgressCenterItemView_ instance = new ProgressCenterItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Registration goes to whichever notifier is current, so this view's notifier is swapped
        // in for the call and the previous one is restored straight after.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget type in the layout, including the custom
        // RemoteDraweeView and ProgressCenterProgressView children, or a ClassCastException is
        // thrown here.
        workNumView = (TextView) hasViews.internalFindViewById(R.id.tv_work_num);
        typeView = (TextView) hasViews.internalFindViewById(R.id.tv_type);
        typeIconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_type_icon);
        goodsImageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_goods);
        orderNumView = (TextView) hasViews.internalFindViewById(R.id.tv_order_num);
        goodsNameView = (TextView) hasViews.internalFindViewById(R.id.tv_goods_name);
        sizeView = (TextView) hasViews.internalFindViewById(R.id.tv_size);
        priceView = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        progressView = (ProgressCenterProgressView) hasViews.internalFindViewById(R.id.progress_view);
        currentTitleView = (TextView) hasViews.internalFindViewById(R.id.tv_current_progress_title);
        currentDescView = (TextView) hasViews.internalFindViewById(R.id.tv_current_progress_desc);
        arrowView = (ImageView) hasViews.internalFindViewById(R.id.iv_arrow);
        currentProgressLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_current_progress);
        applyDateView = (TextView) hasViews.internalFindViewById(R.id.tv_apply_date);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
