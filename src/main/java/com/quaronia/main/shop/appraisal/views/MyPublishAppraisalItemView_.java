package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

public final class MyPublishAppraisalItemView_ extends MyPublishAppraisalItemView implements ViewFinder, ViewChangeListener {
    private boolean viewInflated = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public MyPublishAppraisalItemView_(Context context) {
        super(context);
        initViewChanged();
    }

    public static MyPublishAppraisalItemView build(Context context) {
        MyPublishAppraisalItemView_ view = new MyPublishAppraisalItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static MyPublishAppraisalItemView build(Context context, AttributeSet attrs) {
        MyPublishAppraisalItemView_ view = new MyPublishAppraisalItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static MyPublishAppraisalItemView build(Context context, AttributeSet attrs, int defStyle) {
        MyPublishAppraisalItemView_ view = new MyPublishAppraisalItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers this view on its own notifier, then restores the previous current one so the
     * registration does not end up elsewhere.
     */
    private void initViewChanged() {
        ViewChangeNotifier oldViewChangedNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(oldViewChangedNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        goodsImage = (RemoteDraweeView) hasViews.findTypedViewById(R.id.iv_goods_img);
        brandAndSeriesTitle = (AppraisalBrandAndSeriesTitleView) hasViews.findTypedViewById(R.id.tv_goods_and_series_name);
        appraiserView = (TextView) hasViews.findTypedViewById(R.id.tv_appraiser);
        publishDateView = (TextView) hasViews.findTypedViewById(R.id.tv_publish_date);
        resultImage = (RemoteDraweeView) hasViews.findTypedViewById(R.id.iv_appraisal_result);
        statusView = (TextView) hasViews.findTypedViewById(R.id.tv_status);
        buttonListLayout = (LinearLayout) hasViews.findTypedViewById(R.id.ll_bottom_right_button_list);
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding run only once, even if onFinishInflate is called again after
        // build.
        if (!viewInflated) {
            viewInflated = true;
            // Must come before notifyViewChanged so that onViewChanged finds the children.
            inflate(getContext(), R.layout.view_my_publish_appraisal_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public MyPublishAppraisalItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChanged();
    }

    public MyPublishAppraisalItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewChanged();
    }

    @Override
    public <T extends View> T findTypedViewById(int id) {
        return findViewById(id);
    }
}
