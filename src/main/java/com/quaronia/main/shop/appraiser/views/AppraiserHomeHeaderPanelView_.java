/*
 * Inflates view_appraiser_home_header into AppraiserHomeHeaderPanelView on the first
 * onFinishInflate. Through its notifier it then assigns all twenty view fields in onViewChanged
 * and finishes by calling initClickListeners. Constructors register the instance with its own
 * notifier. The three static factories call onFinishInflate so a view made in code is inflated and
 * wired before it is returned.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AppraiserHomeHeaderPanelView_ extends AppraiserHomeHeaderPanelView implements HasViews, OnViewChangedListener {

    /**
     * Flips on the first onFinishInflate so inflation, field assignment and listener wiring happen
     * only once per instance.
     */
    private boolean viewInflated_ = false;

    /**
     * Per-instance notifier holding this view as its only listener, so notifications from it reach
     * no other view.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public AppraiserHomeHeaderPanelView_(Context context) {
        super(context);
        init_();
    }

    public AppraiserHomeHeaderPanelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraiserHomeHeaderPanelView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view built with new has no layout yet; calling onFinishInflate here inflates it and
     * assigns the fields before the caller binds data.
     */
    public static AppraiserHomeHeaderPanelView createWithStyle(Context context, AttributeSet attrs, int bindStyle) {
        AppraiserHomeHeaderPanelView_ instance = new AppraiserHomeHeaderPanelView_(context, attrs, bindStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Temporarily installs viewChangeHelper as the global notifier so
     * registerOnViewChangedListener attaches this view to it, then restores the previous notifier
     * for any outer code.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AppraiserHomeHeaderPanelView create(Context context) {
        AppraiserHomeHeaderPanelView_ instance = new AppraiserHomeHeaderPanelView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserHomeHeaderPanelView createWithAttrs(Context context, AttributeSet attrs) {
        AppraiserHomeHeaderPanelView_ instance = new AppraiserHomeHeaderPanelView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Called once, from notifyViewChanged after inflation; viewFinder is this view itself.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        appraiserIcon = viewFinder.internalFindViewById(R.id.iv_appraiser_icon);
        appraisalName = viewFinder.internalFindViewById(R.id.tv_appraisal_name);
        appraisalCount = viewFinder.internalFindViewById(R.id.tv_appraisal_count);
        todayAppraisalTitle = viewFinder.internalFindViewById(R.id.tv_today_appraisal_title);
        todayAppraisalNum = viewFinder.internalFindViewById(R.id.tv_today_appraisal_num);
        waitAppraisalTitle = viewFinder.internalFindViewById(R.id.tv_wait_appraisal_title);
        waitAppraisalNum = viewFinder.internalFindViewById(R.id.tv_wait_appraisal_num);
        monthNum = viewFinder.internalFindViewById(R.id.tv_month_num);
        monthTitle = viewFinder.internalFindViewById(R.id.tv_month_title);
        monthCannotAppraisalNum = viewFinder.internalFindViewById(R.id.tv_month_can_not_appraisal_num);
        monthCannotAppraisalTitle = viewFinder.internalFindViewById(R.id.tv_month_can_not_appraisal_title);
        historyEarningsNum = viewFinder.internalFindViewById(R.id.tv_history_earnings_num);
        historyEarningsTitle = viewFinder.internalFindViewById(R.id.tv_history_earnings_title);
        errorFeedbackLayout = viewFinder.internalFindViewById(R.id.ll_appraisal_error_feedback);
        errorFeedbackNum = viewFinder.internalFindViewById(R.id.tv_appraisal_error_feedback_num);
        errorFeedbackTitle = viewFinder.internalFindViewById(R.id.tv_appraisal_error_feedback_title);
        todayAppraisalLayout = viewFinder.internalFindViewById(R.id.rl_today_appraisal_num);
        waitAppraisalLayout = viewFinder.internalFindViewById(R.id.rl_wait_appraisal_num);
        labelFlow = viewFinder.internalFindViewById(R.id.fl_label);
        brandDesc = viewFinder.internalFindViewById(R.id.tv_appraisal_brand_desc);
        // Must stay after the assignments: initClickListeners sets listeners on
        // todayAppraisalLayout, waitAppraisalLayout and errorFeedbackLayout, which would be null
        // before them.
        initClickListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated_) {
            viewInflated_ = true;
            View.inflate(getContext(), R.layout.view_appraiser_home_header, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        // The superclass onFinishInflate runs on every call, including calls after the layout is
        // already inflated.
        super.onFinishInflate();
    }

}
