/*
 * Shows a tip string bound as the item, falling back to the empty_list_notify string when the item
 * is an empty string.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_coupon_stamp_empty)
public class EmptyTipView extends BaseItemView {

    @ViewById(R.id.tv_tip)
    TextView tipView;

    public EmptyTipView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // With no data or a null item, the text view is left unchanged; a non-String item throws
        // ClassCastException.
        if (data != null && data.getItem() != null) {
            String tip = (String) data.getItem();
            if (TextUtils.isEmpty(tip)) {
                tip = getContext().getString(R.string.empty_list_notify);
            }

            tipView.setText(tip);
        }
    }
}
