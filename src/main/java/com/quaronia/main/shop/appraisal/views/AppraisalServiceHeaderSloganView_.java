/*
 * Inflates the header slogan layout into the view and fills the @ViewById fields of
 * AppraisalServiceHeaderSloganView from it. Each constructor registers the view as a listener on
 * its own OnViewChangedNotifier. onFinishInflate then inflates the layout once and notifies, which
 * runs onViewChanged to look up every field by id. The build factories call onFinishInflate
 * themselves, so a view created in code gets its children and fields the same way as one inflated
 * from XML.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalServiceHeaderSloganView_ extends AppraisalServiceHeaderSloganView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public AppraisalServiceHeaderSloganView_(Context context) {
        super(context);
        initViewChanged();
    }

    /**
     * Use build rather than a bare constructor: such a view has no children and null fields until
     * onFinishInflate runs.
     */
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

    private void initViewChanged() {
        // registerOnViewChangedListener adds to whichever notifier is current. So this swaps in
        // the view's own notifier for that one call and then puts the previous one back, keeping
        // the registration out of a notifier another view may be using.
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs right after inflation. An id missing from the layout leaves its field null, and a
        // child of the wrong type fails the cast.
        sloganImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_slogan);
        averageTimeView = (TextView) hasViews.internalFindViewById(R.id.tv_average_time);
        averageTimeUnitView = (TextView) hasViews.internalFindViewById(R.id.tv_average_time_unit);
        averageTimeDescView = (TextView) hasViews.internalFindViewById(R.id.tv_average_time_desc);
        averageTimeLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_average_time);
        channelIdentifyCountView = (TextView) hasViews.internalFindViewById(R.id.tv_channel_identify_count);
        channelIdentifyCountUnitMoreView = (TextView) hasViews.internalFindViewById(R.id.tv_channel_identify_count_unit_more);
        channelIdentifyUnitView = (TextView) hasViews.internalFindViewById(R.id.tv_channel_identify_unit);
        channelIdentifyCountDescView = (TextView) hasViews.internalFindViewById(R.id.tv_channel_identify_count_desc);
        channelIdentifyCountLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_channel_identify_count);
        dataLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_data);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes any second call skip inflation and only pass through to super, so the
        // layout's children are never added twice.
        if (!viewInflated) {
            viewInflated = true;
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
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier resolve ids within this view's own hierarchy.
        return findViewById(id);
    }
}
