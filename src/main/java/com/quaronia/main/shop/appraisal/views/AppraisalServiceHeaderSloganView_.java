package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

public final class AppraisalServiceHeaderSloganView_ extends AppraisalServiceHeaderSloganView implements ViewFinder, ViewChangeListener {
    /**
     * Makes onFinishInflate inflate and bind only once, even when it is called again after build.
     */
    private boolean viewInflated = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public AppraisalServiceHeaderSloganView_(Context context) {
        super(context);
        initViewChanged();
    }

    public static AppraisalServiceHeaderSloganView build(Context context) {
        AppraisalServiceHeaderSloganView_ view = new AppraisalServiceHeaderSloganView_(context);
        view.onFinishInflate();
        return view;
    }

    public static AppraisalServiceHeaderSloganView build(Context context, AttributeSet attrs) {
        AppraisalServiceHeaderSloganView_ view = new AppraisalServiceHeaderSloganView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static AppraisalServiceHeaderSloganView build(Context context, AttributeSet attrs, int defStyle) {
        AppraisalServiceHeaderSloganView_ view = new AppraisalServiceHeaderSloganView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers this view on its own notifier, then restores the previous current notifier so the
     * registration does not end up on another view's notifier.
     */
    private void initViewChanged() {
        ViewChangeNotifier oldViewChangedNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(oldViewChangedNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        sloganImage = (RemoteDraweeView) hasViews.findTypedViewById(R.id.iv_slogan);
        averageTimeView = (TextView) hasViews.findTypedViewById(R.id.tv_average_time);
        averageTimeUnitView = (TextView) hasViews.findTypedViewById(R.id.tv_average_time_unit);
        averageTimeDescView = (TextView) hasViews.findTypedViewById(R.id.tv_average_time_desc);
        averageTimeLayout = (RelativeLayout) hasViews.findTypedViewById(R.id.rl_average_time);
        channelIdentifyCountView = (TextView) hasViews.findTypedViewById(R.id.tv_channel_identify_count);
        channelIdentifyCountUnitMoreView = (TextView) hasViews.findTypedViewById(R.id.tv_channel_identify_count_unit_more);
        channelIdentifyUnitView = (TextView) hasViews.findTypedViewById(R.id.tv_channel_identify_unit);
        channelIdentifyCountDescView = (TextView) hasViews.findTypedViewById(R.id.tv_channel_identify_count_desc);
        channelIdentifyCountLayout = (RelativeLayout) hasViews.findTypedViewById(R.id.rl_channel_identify_count);
        dataLayout = (LinearLayout) hasViews.findTypedViewById(R.id.ll_data);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // Inflation has to come before notifyViewChanged, or onViewChanged would find no
            // children and leave the fields null.
            inflate(getContext(), R.layout.view_appraisal_service_header_slogan, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public AppraisalServiceHeaderSloganView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChanged();
    }

    public AppraisalServiceHeaderSloganView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewChanged();
    }

    @Override
    public <T extends View> T findTypedViewById(int id) {
        return findViewById(id);
    }
}
