/*
 * Shows one option of a single-choice problem list: a title, an optional tips line and a selection
 * marker. bind hides the tips view when the tips are empty. The marker is selected only when
 * getIsChecked() equals exactly "yes"; null or any other value shows it unselected.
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

@EViewGroup(R.layout.item_single_select_problem)
public class SingleSelectProblemItemView extends RelativeLayout implements ViewWrapper.ViewBinder<OldProductProbelmData.PageBean.ListBean> {
    @ViewById(R.id.tv_title)
    TextView titleText;
    @ViewById(R.id.tv_desc)
    TextView descText;
    @ViewById(R.id.img_select)
    ImageView selectImage;

    public SingleSelectProblemItemView(Context context) {
        this(context, null);
    }

    public SingleSelectProblemItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSelectProblemItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(OldProductProbelmData.PageBean.ListBean data) {
        // bind overwrites every child on each call, so a reused row keeps no state from its
        // previous item.
        titleText.setText(data.getText());
        if(!TextUtils.isEmpty(data.getTips())) {
            descText.setText(data.getTips());
            descText.setVisibility(VISIBLE);
        } else {
            descText.setVisibility(GONE);
        }

        selectImage.setSelected("yes".equals(data.getIsChecked()));
    }
}
