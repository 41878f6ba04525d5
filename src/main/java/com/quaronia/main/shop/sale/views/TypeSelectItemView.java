/*
 * Renders one after-sale reason row from the Reason wrapped in data. A non-empty description shows
 * the title and a check icon whose selected state mirrors isSelect, while an empty one hides both.
 * A null item leaves the row as it was last bound, and any exception, such as an item that is not
 * a Reason, is printed and swallowed.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AfterSaleConfig;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 售后类型Item
 */
@EViewGroup(R.layout.view_type_select_item)
public class TypeSelectItemView extends BaseItemView {
    @ViewById(R.id.rl_content)
    RelativeLayout contentLayout;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.img_check)
    ImageView checkView;
    @ViewById(R.id.split)
    View splitView;

    public TypeSelectItemView(Context context) {
        super(context);
    }

    public TypeSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeSelectItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        try {
            AfterSaleConfig.Reason reason = (AfterSaleConfig.Reason) data.getItem();
            if (reason != null) {
                if (!TextUtils.isEmpty(reason.desc)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(reason.desc);
                    checkView.setVisibility(View.VISIBLE);
                    // The flag is set by the dialog before binding and on each tap; the selected
                    // state lets a state-dependent drawable show the checked look.
                    checkView.setSelected(reason.isSelect);
                } else {
                    titleView.setVisibility(View.GONE);
                    checkView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
