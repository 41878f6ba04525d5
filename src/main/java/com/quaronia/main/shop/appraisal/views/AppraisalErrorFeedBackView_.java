/*
 * Subclass that supplies the inflation and view lookup behind AppraisalErrorFeedBackView's
 * annotations. Construction only registers the instance with a private notifier; the layout is
 * inflated and the six fields bound when onFinishInflate first runs. The static build methods call
 * it right away, and the framework calls it after inflating the view from XML. Until then every
 * view field is null, so onFinishInflate must have run before bind is called with data.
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

public final class AppraisalErrorFeedBackView_ extends com.quaronia.main.shop.appraisal.views.AppraisalErrorFeedBackView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a repeated onFinishInflate call skips straight to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalErrorFeedBackView_(Context context) {
        super(context);
        init_();
    }

    public AppraisalErrorFeedBackView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalErrorFeedBackView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Builds the view in code and completes inflation at once, so the result is ready for bind.
     */
    public static com.quaronia.main.shop.appraisal.views.AppraisalErrorFeedBackView build(Context context) {
        AppraisalErrorFeedBackView_ instance = new AppraisalErrorFeedBackView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.shop.appraisal.views.AppraisalErrorFeedBackView build(Context context, AttributeSet attrs) {
        AppraisalErrorFeedBackView_ instance = new AppraisalErrorFeedBackView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.shop.appraisal.views.AppraisalErrorFeedBackView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalErrorFeedBackView_ instance = new AppraisalErrorFeedBackView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The current notifier is swapped only for the registration, so this listener attaches to
        // this instance's notifier and the notifier that was current before is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goodsImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_goods_img));
        brandSeriesTitle = ((AppraisalBrandAndSeriesTitleView_) hasViews.internalFindViewById(R.id.tv_goods_and_series_name));
        appraiserView = ((TextView) hasViews.internalFindViewById(R.id.tv_appraiser));
        publishDateView = ((TextView) hasViews.internalFindViewById(R.id.tv_publish_date));
        descLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_desc));
        resultImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_appraisal_result));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_appraisal_error_feed_back, this);
            // Firing the notifier runs onViewChanged, which binds the fields from the freshly
            // inflated children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search this view's own children, which is where inflate placed the layout.
        return findViewById(id);
    }

}
