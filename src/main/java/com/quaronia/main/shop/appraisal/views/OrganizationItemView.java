/*
 * Renders one appraisal organization entry in a list. bindData reads the item from the inherited
 * data holder and, only when it is a ChannelListBean, fills the logo, description, duration text,
 * up to three labels and the bottom counts, hiding views whose text is empty. addLabels rebuilds
 * the label row through createLabelView and returns an estimated pixel width from
 * measureLabelWidth. bindData subtracts that width from a 240dp budget to cap the name's width, so
 * the name and its labels fit side by side.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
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
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 鉴别机构item
 */
@EViewGroup(R.layout.view_appraisal_organization_item)
public class OrganizationItemView extends BaseItemView {
    public static final String TAG = "OrganizationItemView";

    public OrganizationItemView(Context context) {
        super(context);
    }

    public OrganizationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrganizationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById(R.id.iv_organization_logo)
    RemoteDraweeView organizationLogo;

    @ViewById(R.id.tv_organization_name)
    TextView organizationName;

    @ViewById(R.id.tv_desc)
    TextView descText;

    @ViewById(R.id.tv_duration)
    TextView durationText;

    @ViewById(R.id.ll_label)
    LinearLayout labelLayout;

    @ViewById(R.id.tv_day_average_examine_count)
    TextView dayAverageExamineCountView;

    @ViewById(R.id.view_divider_horizontal)
    TextView dividerView;

    @ViewById(R.id.tv_today_examine_count)
    TextView todayExamineCountView;

    @ViewById(R.id.rl_bottom_info)
    RelativeLayout bottomInfoLayout;


    @Override
    protected void bindData() {
        Object bean = data.getItem();
        // Any other item type returns before a view is touched, so every view keeps whatever an
        // earlier bind set.
        if (!(bean instanceof AppraisalOrganizationBean.ChannelListBean)) {
            return;
        }
        try {
            AppraisalOrganizationBean.ChannelListBean appraisalCategoryBean = (AppraisalOrganizationBean.ChannelListBean) bean;
            if (!TextUtils.isEmpty(appraisalCategoryBean.channelImg)) {
                organizationLogo.setVisibility(VISIBLE);
                this.organizationLogo.setUri(Uri.parse(appraisalCategoryBean.channelImg));
            } else {
                // INVISIBLE rather than GONE keeps the logo's space, so the text beside it does
                // not shift when there is no image.
                organizationLogo.setVisibility(INVISIBLE);
            }
            if (TextUtils.isEmpty(appraisalCategoryBean.desc)) {
                descText.setVisibility(GONE);
            } else {
                descText.setVisibility(VISIBLE);
                descText.setText(appraisalCategoryBean.desc);
            }
            if (TextUtils.isEmpty(appraisalCategoryBean.subDesc)) {
                durationText.setVisibility(GONE);
            } else {
                durationText.setVisibility(VISIBLE);
                durationText.setText(appraisalCategoryBean.subDesc);
            }
            // Labels must be built before the name's max width is set, because that width depends
            // on them. For example, two labels that each come to 28dp plus an 8dp margin total
            // 72dp, leaving the name 240 - 72 = 168dp.
            int labelTotalWidth = addLabels(appraisalCategoryBean.channelAccess);
            this.organizationName.setMaxWidth(ScreenUtils.dp2px(240) - labelTotalWidth);
            this.organizationName.setText(appraisalCategoryBean.name);
            // The bottom row appears only when both count descriptions are non-empty; if either is
            // missing, the whole row is hidden.
            if (!TextUtils.isEmpty(appraisalCategoryBean.dayAverageExamineCountDesc) && !TextUtils.isEmpty(appraisalCategoryBean.todayExamineCountDesc)) {
                bottomInfoLayout.setVisibility(VISIBLE);
                this.dayAverageExamineCountView.setText(appraisalCategoryBean.dayAverageExamineCountDesc);
                this.todayExamineCountView.setText(appraisalCategoryBean.todayExamineCountDesc);
            } else {
                bottomInfoLayout.setVisibility(GONE);
            }
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so views set before the
            // failing step keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 and hides the row for a null or empty list; otherwise returns the summed estimated
     * width of the labels shown, margins included.
     */
    private int addLabels(List<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> labels) {
        if (labels == null || labels.isEmpty()) {
            labelLayout.setVisibility(GONE);
            return 0;
        }
        labelLayout.setVisibility(VISIBLE);
        // Clearing first stops labels from piling up when the same view is bound again.
        labelLayout.removeAllViews();
        // At most the first three labels are shown and counted.
        int size = Math.min(labels.size(), 3);
        Paint paint = new Paint();
        // 9sp matches the label's setTextSize(9), whose default unit is sp, so the measured width
        // tracks the rendered text.
        paint.setTextSize(ScreenUtils.sp2px(9));
        int totalWidth = 0;
        for (int i = 0; i < size; i++) {
            AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean label = labels.get(i);
            View labelView = createLabelView(label);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(13));
            layoutParams.rightMargin = ScreenUtils.dp2px(8);
            labelLayout.addView(labelView, layoutParams);
            totalWidth += measureLabelWidth(paint, label);
            // Each label's 8dp right margin is counted, including the last one's, matching the
            // layout params above.
            totalWidth += ScreenUtils.dp2px(8);
        }
        return totalWidth;
    }

    /**
     * Text width plus 3dp padding on each side, never less than the 28dp minimum width the label
     * view enforces. With 3px per dp, 40px of text gives 40 + 18 = 58, which is raised to 84.
     */
    private int measureLabelWidth(Paint paint, AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean label) {
        return Math.max((int) paint.measureText(label.categoryName) + ScreenUtils.dp2px(3) * 2, ScreenUtils.dp2px(28));
    }

    /**
     * Builds a 9sp, centered, dark-text label with a rounded stroke background; its padding and
     * minimum width match what measureLabelWidth assumes.
     */
    private View createLabelView(AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean label) {
        TextView textView = new TextView(contextRef.get());
        textView.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.black_text_color));
        textView.setBackground(ContextCompat.getDrawable(contextRef.get(), R.drawable.bg_round_2dp_333_stroke));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(9);
        textView.setPadding(ScreenUtils.dp2px(3), 0, ScreenUtils.dp2px(3), 0);
        textView.setMinWidth(ScreenUtils.dp2px(28));
        textView.setMinHeight(ScreenUtils.dp2px(14));
        textView.setText(label.categoryName);
        return textView;
    }

}
