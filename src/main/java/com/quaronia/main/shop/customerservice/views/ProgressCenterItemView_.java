package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class ProgressCenterItemView_
        extends ProgressCenterItemView
        implements ViewFinder, ViewChangeListener {
    /**
     * Guards against inflating the layout twice, once from build() and once from the framework's
     * own onFinishInflate.
     */
    private boolean alreadyInflated = false;

    private final ViewChangeNotifier viewChangedNotifier =
            new ViewChangeNotifier();

    public ProgressCenterItemView_(Context context) {
        super(context);
        init();
    }

    /**
     * Inflates the layout only once and then notifies the view listeners.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_progress_center_item, this);
            // Listeners must run after inflation so that every lookup in onViewChanged finds its
            // view.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static ProgressCenterItemView build(Context context) {
        ProgressCenterItemView_ instance = new ProgressCenterItemView_(context);
        // A view created in code never receives onFinishInflate from the framework, so build()
        // triggers inflation itself.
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

    /**
     * Makes this instance's notifier current only for the registration, then restores the previous
     * notifier.
     */
    private void init() {
        ViewChangeNotifier previousNotifier =
                ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        // All @ViewById fields are null until this runs. The ids and casts must match
        // view_progress_center_item.
        workNumView = (TextView) hasViews.findViewById2(R.id.tv_work_num);
        typeView = (TextView) hasViews.findViewById2(R.id.tv_type);
        typeIconView = (RemoteDraweeView) hasViews.findViewById2(R.id.iv_type_icon);
        goodsImageView = (RemoteDraweeView) hasViews.findViewById2(R.id.iv_goods);
        orderNumView = (TextView) hasViews.findViewById2(R.id.tv_order_num);
        goodsNameView = (TextView) hasViews.findViewById2(R.id.tv_goods_name);
        sizeView = (TextView) hasViews.findViewById2(R.id.tv_size);
        priceView = (TextView) hasViews.findViewById2(R.id.tv_price);
        progressView = (ProgressCenterProgressView) hasViews.findViewById2(R.id.progress_view);
        currentTitleView = (TextView) hasViews.findViewById2(R.id.tv_current_progress_title);
        currentDescView = (TextView) hasViews.findViewById2(R.id.tv_current_progress_desc);
        arrowView = (ImageView) hasViews.findViewById2(R.id.iv_arrow);
        currentProgressLayout = (RelativeLayout) hasViews.findViewById2(R.id.rl_current_progress);
        applyDateView = (TextView) hasViews.findViewById2(R.id.tv_apply_date);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
