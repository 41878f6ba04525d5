/*
 * Item view for a discount row that shows a check mark whose selected state mirrors the bound
 * item's checked flag. The annotation processor fills checkView from iv_check, and bindData reads
 * the item from the inherited data holder.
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

@EViewGroup(R.layout.item_unuse_discount)
public class UnUseDiscountItemView extends BaseItemView {
    @ViewById(R.id.iv_check)
    ImageView checkView;

    public UnUseDiscountItemView(Context context) {
        super(context);
    }

    public UnUseDiscountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnUseDiscountItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Assumes the bound data holds a CouponItem. A null item leaves the check mark in whatever
        // state it last had.
        CouponItem item = (CouponItem) data.getItem();
        if (item != null) {
            checkView.setSelected(item.isChecked());
        }
    }
}
