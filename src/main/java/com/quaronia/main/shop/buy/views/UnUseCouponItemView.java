/*
 * Row for a coupon choice that shows only a check mark. bindData sets the mark's selected state
 * from the bound CouponItem's isChecked.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.CouponItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_unuse_coupon)
public class UnUseCouponItemView extends BaseItemView {
    @ViewById(R.id.iv_check)
    ImageView checkView;

    public UnUseCouponItemView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // There is no try block here, so a null data holder or an item that is not a CouponItem
        // throws to the caller.
        CouponItem couponItem = (CouponItem) data.getItem();
        // A null item leaves the mark unchanged.
        if(couponItem != null) {
            checkView.setSelected(couponItem.isChecked());
        }
    }

    public UnUseCouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnUseCouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
