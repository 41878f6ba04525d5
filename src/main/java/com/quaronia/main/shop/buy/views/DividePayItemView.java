/*
 * Binds one CouponItem into a row showing its text, its content and a check image whose selected
 * state mirrors isChecked.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_divide_pay)
public class DividePayItemView extends RelativeLayout implements ViewWrapper.ViewBinder<CouponItem> {

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.tv_content)
    TextView contentView;

    @ViewById(R.id.img_check)
    ImageView checkView;


    public DividePayItemView(Context context) {
        super(context);
    }

    public DividePayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DividePayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(CouponItem couponItem) {
        // A null item changes nothing, so the row keeps the text and check state from its previous
        // bind.
        if (couponItem != null) {
            titleView.setText(couponItem.text);
            contentView.setText(couponItem.content);
            // The image is not swapped; only its selected state is set, true when isChecked
            // returns true.
            checkView.setSelected(couponItem.isChecked());
        }
    }
}
