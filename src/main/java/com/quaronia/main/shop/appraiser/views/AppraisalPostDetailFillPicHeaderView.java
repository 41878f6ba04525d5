/*
 * Binds the fill-pic header of an appraisal post detail by writing the bean's replenishImgTime
 * into the date view and its replenishImgDesc into the description view. The base item view
 * supplies the item. The view fields are assigned only by the
 * AppraisalPostDetailFillPicHeaderView_ subclass, so instances should come from its build methods
 * or from layout inflation.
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

@EViewGroup(R.layout.view_appraisal_post_detail_fill_pic_header)
public class AppraisalPostDetailFillPicHeaderView extends BaseItemView {

    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_publish_date)
    TextView publishDateView;
    @ViewById(R.id.tv_desc)
    TextView descView;

    public AppraisalPostDetailFillPicHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // instanceof is false for null as well, so a missing item or an item of another type
        // returns here and the views keep whatever text they had.
        if (!(data.getItem() instanceof AppraisalPostDetailBean)) {
            return;
        }

        AppraisalPostDetailBean bean = (AppraisalPostDetailBean) data.getItem();
        publishDateView.setText(bean.replenishImgTime);
        descView.setText(bean.replenishImgDesc);
    }

    public AppraisalPostDetailFillPicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalPostDetailFillPicHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
