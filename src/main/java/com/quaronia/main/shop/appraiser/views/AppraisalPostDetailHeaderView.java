/*
 * Binds the main header of an appraisal post detail. Brand and series names go to a custom title
 * view set to size 16, and the publish date line is shown or hidden depending on replenishImg.
 * Fields are assigned by AppraisalPostDetailHeaderView_, so the layout must be inflated before
 * bindData runs.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalPostDetailBean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandAndSeriesTitleView;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_post_detail_header)
public class AppraisalPostDetailHeaderView extends BaseItemView {

    @ViewById(R.id.tv_brand_and_series)
    AppraisalBrandAndSeriesTitleView brandAndSeriesView;
    @ViewById(R.id.tv_publish_date)
    TextView publishDateView;

    public AppraisalPostDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        if (!(data.getItem() instanceof AppraisalPostDetailBean)) {
            return;
        }
        AppraisalPostDetailBean bean = (AppraisalPostDetailBean) data.getItem();
        brandAndSeriesView.bindTitles(bean.brandName, bean.seriesName);
        // Set on every bind, after the titles, rather than once.
        brandAndSeriesView.setTextSize(16);

        List<AppraisalPostDetailBean.PostPicBean> replenishImg = bean.replenishImg;
        // A null list and an empty list are treated alike and show publishTimeDesc. One or more
        // entries make the date GONE, so it takes no space. Both branches set visibility so that a
        // reused view does not keep the other state.
        if (replenishImg == null || replenishImg.isEmpty()) {
            publishDateView.setVisibility(View.VISIBLE);
            publishDateView.setText(bean.publishTimeDesc);
        } else {
            publishDateView.setVisibility(View.GONE);
        }
    }

    public AppraisalPostDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalPostDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
