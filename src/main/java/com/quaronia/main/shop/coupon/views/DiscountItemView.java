/*
 * Renders a discount row from a CouponItem: the amount, optional amount and use tips, the title
 * and its tip, plus a check mark and colors set by validity. The views are injected by
 * AndroidAnnotations through the @EViewGroup and @ViewById annotations. The generated
 * DiscountItemView_ subclass inflates the layout and fills these fields. An instance built with
 * these constructors alone has null fields, so bindData needs the generated subclass.
 */
package com.quaronia.main.shop.coupon.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.utils.ViewVisibilityUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_discount_full_reduce)
public class DiscountItemView extends BaseItemView {

    /**
     * Protected so that the generated subclass can assign it in onViewChanged.
     */
    @ViewById(R.id.tv_amount)
    protected TextView amountText;

    @ViewById(R.id.tv_amount_tip)
    protected TextView amountTipText;

    @ViewById(R.id.tv_title)
    protected TextView titleText;

    @ViewById(R.id.tv_title_tip)
    protected TextView titleTipText;

    @ViewById(R.id.tv_use_tip)
    protected TextView useTipText;

    @ViewById(R.id.iv_discount_use)
    protected ImageView useCheckImage;

    public DiscountItemView(Context context) {
        super(context);
    }

    public DiscountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscountItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setCheckView(CouponItem item) {
        // Visible only for a selected item whose validity is "yes". INVISIBLE keeps the icon's
        // space in the row so the layout does not shift.
        if (item.isSelected() && !TextUtils.isEmpty(item.getValidity()) && "yes".equals(item.getValidity())) {
            useCheckImage.setVisibility(View.VISIBLE);
        } else {
            useCheckImage.setVisibility(View.INVISIBLE);
        }
        useCheckImage.setSelected(item.isChecked());
    }

    private void setTextColor(CouponItem item) {
        // Valid coupons use the main color, with the use tip in secondary_color_01; every other
        // coupon is fully grey.
        if (!TextUtils.isEmpty(item.getValidity()) && "yes".equals(item.getValidity())) {
            ViewVisibilityUtils.setTextColorAll(getContext(), R.color.main_color, amountText, amountTipText, titleText, titleTipText);
            ViewVisibilityUtils.setTextColorRes(getContext(), R.color.secondary_color_01, useTipText);
        } else {
            ViewVisibilityUtils.setTextColorAll(getContext(), R.color.secondary_color_02, amountText, amountTipText, titleText, titleTipText, useTipText);
        }
    }

    @Override
    protected void bindData() {
        // The cast requires a CouponItem, and the injected fields must already be set.
        CouponItem item = (CouponItem) data.getItem();

        amountText.setText(item.getAmount());

        if (TextUtils.isEmpty(item.getAmountTips())) {
            amountTipText.setVisibility(View.GONE);
        } else {
            amountTipText.setVisibility(View.VISIBLE);
            amountTipText.setText(item.getAmountTips());
        }

        if (TextUtils.isEmpty(item.getUseTips())) {
            useTipText.setVisibility(View.GONE);
        } else {
            useTipText.setVisibility(View.VISIBLE);
            useTipText.setText(item.getUseTips());
        }

        titleText.setText(item.getTitle());
        titleTipText.setText(item.getTitleTips());

        setCheckView(item);
        setTextColor(item);
    }

}
