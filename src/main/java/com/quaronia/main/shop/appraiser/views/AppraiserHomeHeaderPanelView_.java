package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class AppraiserHomeHeaderPanelView_ extends AppraiserHomeHeaderPanelView implements ViewFinder, ViewChangeListener {

    private boolean viewInflated_ = false;

    private final ViewChangeNotifier viewChangeHelper = new ViewChangeNotifier();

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

    public static AppraiserHomeHeaderPanelView createWithStyle(Context context, AttributeSet attrs, int bindStyle) {
        AppraiserHomeHeaderPanelView_ instance = new AppraiserHomeHeaderPanelView_(context, attrs, bindStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Only viewChangeHelper receives this listener. The previous current notifier is restored
     * right after.
     */
    private void init_() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangeHelper);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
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
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

    /**
     * initClickListeners comes last because it dereferences the three layouts assigned just above.
     * Moving it earlier would use null fields.
     */
    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        appraiserIcon = viewFinder.findViewById2(R.id.iv_appraiser_icon);
        appraisalName = viewFinder.findViewById2(R.id.tv_appraisal_name);
        appraisalCount = viewFinder.findViewById2(R.id.tv_appraisal_count);
        todayAppraisalTitle = viewFinder.findViewById2(R.id.tv_today_appraisal_title);
        todayAppraisalNum = viewFinder.findViewById2(R.id.tv_today_appraisal_num);
        waitAppraisalTitle = viewFinder.findViewById2(R.id.tv_wait_appraisal_title);
        waitAppraisalNum = viewFinder.findViewById2(R.id.tv_wait_appraisal_num);
        monthNum = viewFinder.findViewById2(R.id.tv_month_num);
        monthTitle = viewFinder.findViewById2(R.id.tv_month_title);
        monthCannotAppraisalNum = viewFinder.findViewById2(R.id.tv_month_can_not_appraisal_num);
        monthCannotAppraisalTitle = viewFinder.findViewById2(R.id.tv_month_can_not_appraisal_title);
        historyEarningsNum = viewFinder.findViewById2(R.id.tv_history_earnings_num);
        historyEarningsTitle = viewFinder.findViewById2(R.id.tv_history_earnings_title);
        errorFeedbackLayout = viewFinder.findViewById2(R.id.ll_appraisal_error_feedback);
        errorFeedbackNum = viewFinder.findViewById2(R.id.tv_appraisal_error_feedback_num);
        errorFeedbackTitle = viewFinder.findViewById2(R.id.tv_appraisal_error_feedback_title);
        todayAppraisalLayout = viewFinder.findViewById2(R.id.rl_today_appraisal_num);
        waitAppraisalLayout = viewFinder.findViewById2(R.id.rl_wait_appraisal_num);
        labelFlow = viewFinder.findViewById2(R.id.fl_label);
        brandDesc = viewFinder.findViewById2(R.id.tv_appraisal_brand_desc);
        initClickListeners();
    }

    @Override
    public void onFinishInflate() {
        // create*() and the framework can both call onFinishInflate, so the flag prevents a second
        // inflation and a second listener setup.
        if (!viewInflated_) {
            viewInflated_ = true;
            View.inflate(getContext(), R.layout.view_appraiser_home_header, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
