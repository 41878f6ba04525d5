/*
 * Row view for a multi-choice condition question: bind shows the bean's text as the title, shows
 * its tips underneath only when they are non-empty, and marks the icon selected when isChecked is
 * "yes".
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.OldProductProbelmData;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 二手商品多选问题view
 */
@EViewGroup(R.layout.item_multi_select_problem)
public class MultiSelectProblemItemView extends RelativeLayout implements ViewWrapper.ItemBinder<OldProductProbelmData.PageBean.ListBean> {
    /**
     * Filled in by the subclass after its layout is inflated, so these fields are null until then.
     */
    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.tv_desc)
    TextView descView;

    @ViewById(R.id.img_select)
    ImageView selectIcon;

    public MultiSelectProblemItemView(Context context) {
        super(context);
    }

    public MultiSelectProblemItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectProblemItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(OldProductProbelmData.PageBean.ListBean bean) {
        titleView.setText(bean.getText());
        // GONE rather than INVISIBLE removes the tips line's space when a reused row has no tips.
        if (!TextUtils.isEmpty(bean.getTips())) {
            descView.setText(bean.getTips());
            descView.setVisibility(VISIBLE);
        } else {
            descView.setVisibility(GONE);
        }
        // Any value other than "yes", including null, shows the icon unselected.
        selectIcon.setSelected("yes".equals(bean.getIsChecked()));
    }
}
