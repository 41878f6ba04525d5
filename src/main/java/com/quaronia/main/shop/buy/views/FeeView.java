/*
 * Lists fees as a vertical stack of FeeItemView rows. setFees rebuilds the rows from a fee list
 * and a goods price. updateFeeRate later pushes a new price into every existing row without
 * rebuilding them.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.sell.views.FeeItemView;
import com.quaronia.main.shop.sell.views.FeeItemView_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_buy_fee)
public class FeeView extends LinearLayout {

    public FeeView(Context context) {
        super(context);
    }

    public FeeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FeeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs once the layout is inflated, through onViewChanged in FeeView_.
     */
    @AfterViews
    protected void init() {
        setOrientation(VERTICAL);
    }

    public void setFees(List<SkuSellInfo.Fee> fees, double goodPrice) {
        try {
            // Old rows are removed first, so each call replaces the list; a null or empty list
            // leaves no rows.
            removeAllViews();
            int count = (fees == null) ? 0 : fees.size();
            for (int i = 0; i < count; i++) {
                FeeItemView feeView = FeeItemView_.build(getContext());
                feeView.bindWithPrice(fees.get(i), goodPrice);
                addView(feeView);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, and rows added before it stay in place.
            e.printStackTrace();
        }
    }

    public void updateFeeRate(double price) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Children of other types are skipped, so only fee rows take the new price.
            if (childView instanceof FeeItemView) {
                ((FeeItemView)childView).updatePrice(price);
            }
        }
    }

}
