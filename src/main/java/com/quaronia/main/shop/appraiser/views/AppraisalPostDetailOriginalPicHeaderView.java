/*
 * Binds the original-pic header of an appraisal post detail by setting the date text view from the
 * bean's publishTime. Both view fields are assigned by AppraisalPostDetailOriginalPicHeaderView_,
 * which must have inflated the layout before bindData runs.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalPostDetailBean;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_post_detail_original_pic_header)
public class AppraisalPostDetailOriginalPicHeaderView extends BaseItemView {

    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_publish_date)
    TextView publishDateView;

    public AppraisalPostDetailOriginalPicHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // A null item, or any item that is not an AppraisalPostDetailBean, returns early and
        // leaves the previous text.
        if (!(data.getItem() instanceof AppraisalPostDetailBean)) {
            return;
        }

        AppraisalPostDetailBean bean = (AppraisalPostDetailBean) data.getItem();
        // Uses publishTime, while AppraisalPostDetailHeaderView shows publishTimeDesc from the
        // same bean.
        publishDateView.setText(bean.publishTime);
    }

    public AppraisalPostDetailOriginalPicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalPostDetailOriginalPicHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
