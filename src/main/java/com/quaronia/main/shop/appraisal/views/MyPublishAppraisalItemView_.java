/*
 * Inflates the published appraisal row layout and fills the @ViewById fields of
 * MyPublishAppraisalItemView from it. Each constructor registers the view on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout at most once and notifies, and
 * onViewChanged then resolves every field by id. The build factories call onFinishInflate, so
 * views created in code are ready for bind.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPublishAppraisalItemView_ extends MyPublishAppraisalItemView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MyPublishAppraisalItemView_(Context context) {
        super(context);
        initViewChanged();
    }

    /**
     * A view from a bare constructor has no children and null fields until onFinishInflate runs,
     * so bind would fail on it.
     */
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

    private void initViewChanged() {
        // Registration goes to the current notifier, so the view's own notifier is swapped in for
        // this one call and the previous one is restored afterwards.
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout's title child must be an AppraisalBrandAndSeriesTitleView, or this cast
        // fails.
        goodsImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_goods_img);
        brandAndSeriesTitle = (AppraisalBrandAndSeriesTitleView) hasViews.internalFindViewById(R.id.tv_goods_and_series_name);
        appraiserView = (TextView) hasViews.internalFindViewById(R.id.tv_appraiser);
        publishDateView = (TextView) hasViews.internalFindViewById(R.id.tv_publish_date);
        resultImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_appraisal_result);
        statusView = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        buttonListLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_right_button_list);
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflation, so the layout's children are never added twice.
        if (!viewInflated) {
            viewInflated = true;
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
