/*
 * Fills the appraiser home header: name, appraisal count, avatar, brand description, up to three
 * channel labels, and a data panel of daily, monthly and history figures. bindData reads the
 * AppraiserHomeBean from BaseItemView's data and fills each panel text only when the server value
 * is non-empty, so layout defaults survive missing values. Three tappable areas, wired in
 * initClickListeners, re-read the bound bean at click time and open the matching jump URL through
 * Router. The today and waiting titles show an arrow exactly when their URL is present.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;
import com.quaronia.main.data.enumerable.AppraiserHomeBean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.editor.view.FlowLayout;
import com.quaronia.main.router.Router;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraiser_home_header)
public class AppraiserHomeHeaderPanelView extends BaseItemView {

    public static final String TAG = "AppraiserHomeHeaderPanelView";

    @ViewById(R.id.iv_appraiser_icon)
    RemoteDraweeView appraiserIcon;

    @ViewById(R.id.tv_appraisal_name)
    TextView appraisalName;

    @ViewById(R.id.tv_appraisal_count)
    TextView appraisalCount;

    @ViewById(R.id.tv_today_appraisal_title)
    TextView todayAppraisalTitle;

    @ViewById(R.id.tv_today_appraisal_num)
    TextView todayAppraisalNum;

    @ViewById(R.id.tv_wait_appraisal_title)
    TextView waitAppraisalTitle;

    @ViewById(R.id.tv_wait_appraisal_num)
    TextView waitAppraisalNum;

    @ViewById(R.id.tv_month_num)
    TextView monthNum;

    @ViewById(R.id.tv_month_title)
    TextView monthTitle;

    @ViewById(R.id.tv_month_can_not_appraisal_num)
    TextView monthCannotAppraisalNum;

    @ViewById(R.id.tv_month_can_not_appraisal_title)
    TextView monthCannotAppraisalTitle;

    @ViewById(R.id.tv_history_earnings_num)
    TextView historyEarningsNum;

    @ViewById(R.id.tv_history_earnings_title)
    TextView historyEarningsTitle;

    @ViewById(R.id.ll_appraisal_error_feedback)
    LinearLayout errorFeedbackLayout;

    @ViewById(R.id.tv_appraisal_error_feedback_num)
    TextView errorFeedbackNum;

    @ViewById(R.id.tv_appraisal_error_feedback_title)
    TextView errorFeedbackTitle;

    @ViewById(R.id.rl_today_appraisal_num)
    RelativeLayout todayAppraisalLayout;

    @ViewById(R.id.rl_wait_appraisal_num)
    RelativeLayout waitAppraisalLayout;

    @ViewById(R.id.fl_label)
    FlowLayout labelFlow;

    @ViewById(R.id.tv_appraisal_brand_desc)
    TextView brandDesc;

    public AppraiserHomeHeaderPanelView(Context context) {
        super(context);
    }

    public AppraiserHomeHeaderPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraiserHomeHeaderPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides the label row for a null or empty list. Otherwise it clears old labels first so
     * rebinding does not stack them, then adds at most three: for example, five channels give
     * three labels, each 13dp tall with 8dp right and 3dp bottom margins.
     */
    private void setChannelLabels(List<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> channelAccessBeans) {
        if (channelAccessBeans != null && !channelAccessBeans.isEmpty()) {
            labelFlow.setVisibility(VISIBLE);
            labelFlow.removeAllViews();
            for (int i = 0, length = Math.min(channelAccessBeans.size(), 3); i < length; i++) {
                View labelView = createLabelView(channelAccessBeans.get(i));
                FlowLayout.LayoutParams lp =
                        new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(13));
                lp.rightMargin = ScreenUtils.dp2px(8);
                lp.bottomMargin = ScreenUtils.dp2px(3);
                labelFlow.addView(labelView, lp);
            }
        } else {
            labelFlow.setVisibility(GONE);
        }
    }

    /**
     * Builds one channel label as a centered 9sp TextView with a stroked rounded background, 3dp
     * side padding and a 28dp by 14dp minimum size, showing the channel's categoryName.
     */
    private View createLabelView(AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean channelAccessBean) {
        TextView tv = new TextView(contextRef.get());
        tv.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.black_text_color));
        tv.setBackground(ContextCompat.getDrawable(contextRef.get(), R.drawable.bg_round_2dp_333_stroke));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(9f);
        tv.setPadding(ScreenUtils.dp2px(3), 0, ScreenUtils.dp2px(3), 0);
        tv.setMinWidth(ScreenUtils.dp2px(28));
        tv.setMinHeight(ScreenUtils.dp2px(14));
        tv.setText(channelAccessBean.categoryName);
        return tv;
    }

    /**
     * Prefixes a yen sign sized 12sp while the amount uses 20sp. For income "1280" the text is
     * "¥1280", the small span covers index 0 to 1 and the large span 1 to 5. income must be
     * non-null, since its length is read.
     */
    private SpannableString formatIncome(String income) {
        SpannableString spannableString = new SpannableString("\u00A5" + income);
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20)), 1, income.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Opens dayExamineJumpUrl via Router for the currently bound bean; a missing item, missing
     * dataPanel or empty URL makes the tap do nothing.
     */
    private void onTodayAppraisalClick(View view) {
        if (data.getItem() == null || !(data.getItem() instanceof AppraiserHomeBean)) {
            return;
        }
        AppraiserHomeBean appraiserHomeBean = (AppraiserHomeBean) data.getItem();
        if (appraiserHomeBean.dataPanel != null && !TextUtils.isEmpty(appraiserHomeBean.dataPanel.dayExamineJumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(appraiserHomeBean.dataPanel.dayExamineJumpUrl), getContext());
        }
    }

    /**
     * Same pattern as the today handler, using dayUnExamineJumpUrl.
     */
    private void onWaitAppraisalClick(View view) {
        if (data.getItem() == null || !(data.getItem() instanceof AppraiserHomeBean)) {
            return;
        }
        AppraiserHomeBean appraiserHomeBean = (AppraiserHomeBean) data.getItem();
        if (appraiserHomeBean.dataPanel != null && !TextUtils.isEmpty(appraiserHomeBean.dataPanel.dayUnExamineJumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(appraiserHomeBean.dataPanel.dayUnExamineJumpUrl), getContext());
        }
    }

    /**
     * Same pattern, using historyWrongJumpUrl for the error-feedback area.
     */
    private void onErrorFeedbackClick(View view) {
        if (data.getItem() == null || !(data.getItem() instanceof AppraiserHomeBean)) {
            return;
        }
        AppraiserHomeBean appraiserHomeBean = (AppraiserHomeBean) data.getItem();
        if (appraiserHomeBean.dataPanel != null && !TextUtils.isEmpty(appraiserHomeBean.dataPanel.historyWrongJumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(appraiserHomeBean.dataPanel.historyWrongJumpUrl), getContext());
        }
    }

    /**
     * Places the arrow at the end of the text when the target is jumpable and clears any end
     * drawable otherwise; left, top and bottom drawables are always cleared.
     */
    private void setArrowDrawable(TextView textView, boolean jumpable) {
        if (getContext() == null) {
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                jumpable ? ContextCompat.getDrawable(getContext(), R.drawable.live_arrow_icon_black) : null,
                null);
    }

    /**
     * A null or empty value leaves the view's current text, whether that is the layout default or
     * a value from an earlier bind.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(text);
    }

    @Override
    protected void bindData() {
        // A null item also fails instanceof, so nothing is bound until an AppraiserHomeBean is
        // set.
        if (!(this.data.getItem() instanceof AppraiserHomeBean)) {
            return;
        }

        AppraiserHomeBean appraiserHomeBean = (AppraiserHomeBean) this.data.getItem();
        appraisalName.setText(appraiserHomeBean.name);
        // With no server-provided description, the count line falls back to the fixed template
        // filled with examineCount.
        if (TextUtils.isEmpty(appraiserHomeBean.examineCountDesc)) {
            appraisalCount.setText(String.format("累计鉴别量：%s次", appraiserHomeBean.examineCount));
        } else {
            appraisalCount.setText(appraiserHomeBean.examineCountDesc);
        }

        // An empty profileUrl leaves the avatar untouched rather than clearing it.
        if (!TextUtils.isEmpty(appraiserHomeBean.profileUrl)) {
            appraiserIcon.setUri(Uri.parse(appraiserHomeBean.profileUrl));
        }
        brandDesc.setText(appraiserHomeBean.examineBrandDesc);

        setChannelLabels(appraiserHomeBean.channelAccess);

        // With no dataPanel, every panel field keeps its current text and the arrows are left as
        // they were.
        if (appraiserHomeBean.dataPanel != null) {

            // Arrows use the same emptiness test as the click handlers, so an arrow appears
            // exactly when tapping that area would navigate.
            setArrowDrawable(todayAppraisalTitle, !TextUtils.isEmpty(appraiserHomeBean.dataPanel.dayExamineJumpUrl));
            setArrowDrawable(waitAppraisalTitle, !TextUtils.isEmpty(appraiserHomeBean.dataPanel.dayUnExamineJumpUrl));

            setTextIfNotEmpty(todayAppraisalTitle, appraiserHomeBean.dataPanel.dayExmineDesc);
            setTextIfNotEmpty(todayAppraisalNum, appraiserHomeBean.dataPanel.dayExamine);

            setTextIfNotEmpty(waitAppraisalTitle, appraiserHomeBean.dataPanel.dayUnexamineDesc);
            setTextIfNotEmpty(waitAppraisalNum, appraiserHomeBean.dataPanel.dayUnexamine);

            setTextIfNotEmpty(monthTitle, appraiserHomeBean.dataPanel.monthCountDesc);
            setTextIfNotEmpty(monthNum, appraiserHomeBean.dataPanel.monthCount);

            setTextIfNotEmpty(monthCannotAppraisalTitle, appraiserHomeBean.dataPanel.getMonthUnverifiableDesc);
            setTextIfNotEmpty(monthCannotAppraisalNum, appraiserHomeBean.dataPanel.monthUnverifiable);

            setTextIfNotEmpty(historyEarningsTitle, appraiserHomeBean.dataPanel.historyIncomeDesc);
            // Unlike the neighbouring fields, this is set even when empty (only a null value is
            // skipped) and goes through formatIncome.
            if (appraiserHomeBean.dataPanel.historyIncome != null) {
                historyEarningsNum.setText(formatIncome(appraiserHomeBean.dataPanel.historyIncome));
            }

            setTextIfNotEmpty(errorFeedbackTitle, appraiserHomeBean.dataPanel.historyWrongDesc);
            setTextIfNotEmpty(errorFeedbackNum, appraiserHomeBean.dataPanel.historyWrong);
        }
    }

    /**
     * Runs once the view fields are assigned; in the generated subclass it is called at the end of
     * onViewChanged, so the three layouts are non-null here. The lambdas call private handlers
     * that read data when tapped, so they always act on the latest bound item.
     */
    @AfterViews
    public void initClickListeners() {
        AppraiserHomeHeaderPanelView panelView = this;
        todayAppraisalLayout.setOnClickListener(clicked -> panelView.onTodayAppraisalClick(clicked));
        waitAppraisalLayout.setOnClickListener(clicked -> panelView.onWaitAppraisalClick(clicked));
        errorFeedbackLayout.setOnClickListener(clicked -> panelView.onErrorFeedbackClick(clicked));
    }
}
