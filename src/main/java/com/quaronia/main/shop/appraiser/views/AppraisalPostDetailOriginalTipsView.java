/*
 * Puts the bean's remark text into the tips text view of an appraisal post detail and skips items
 * that are not an AppraisalPostDetailBean. tipsView comes from
 * AppraisalPostDetailOriginalTipsView_ and is null until that subclass has inflated the layout.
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

@EViewGroup(R.layout.view_appraisal_post_detail_original_tips)
public class AppraisalPostDetailOriginalTipsView extends BaseItemView {

    @ViewById(R.id.tv_tips)
    TextView tipsView;

    public AppraisalPostDetailOriginalTipsView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        if (!(data.getItem() instanceof AppraisalPostDetailBean)) {
            return;
        }
        AppraisalPostDetailBean bean = (AppraisalPostDetailBean) data.getItem();
        // remark goes straight to setText, and a null remark leaves the view empty.
        tipsView.setText(bean.remark);
    }

    public AppraisalPostDetailOriginalTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalPostDetailOriginalTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
