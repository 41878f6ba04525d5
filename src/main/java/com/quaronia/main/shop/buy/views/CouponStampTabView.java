/*
 * Shows a tab indicator for a CouponStampTabData item and reports tab clicks as a boolean through
 * OnTypeChangedListener. bindData hides the whole view unless the item has at least two tab names.
 * Otherwise it selects tab 1 when selected is true, else tab 0.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.CouponStampTabData;
import com.quaronia.main.views.IndicatorLayout;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_coupon_stamp_tab)
public class CouponStampTabView extends BaseItemView {

    @ViewById(R.id.indicator)
    IndicatorLayout indicator;

    private OnTypeChangedListener typeChangedListener;

    public CouponStampTabView(Context context) {
        super(context);
    }

    public CouponStampTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponStampTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        CouponStampTabData data = (CouponStampTabData) this.data.getItem();
        if (data != null) {
            List<String> tabNames = data.tabNames;
            // A null list or a single name hides the view; for example ["A"] gives GONE, while
            // ["A","B"] is shown.
            if (tabNames == null || tabNames.size() <= 1) {
                setVisibility(GONE);
                return;
            }

            setVisibility(VISIBLE);
            indicator.setTabsAtIndex(data.tabNames, data.selected ? 1 : 0);
            // The same index is applied again once this queued task runs on the UI thread, after
            // the current binding pass finishes.
            indicator.post(()-> refreshIndicator(data));
            // Replaced on every bind, so only the latest binding's click listener stays attached.
            indicator.setOnTabClickListener((index) -> {
                notifyTypeChanged(index);
            });
        } else {
            setVisibility(GONE);
        }
    }

    private void notifyTypeChanged(int index) {
        if (typeChangedListener != null) {
            // Index 1 maps to true and any other index, including 0, maps to false; with no
            // listener set, clicks are ignored.
            typeChangedListener.onTypeChanged(index == 1);
        }
    }

    private void refreshIndicator(CouponStampTabData data) {
        indicator.selectTabSilently(data.selected ? 1 : 0);
    }

    public void setOnTypeChangedListener(OnTypeChangedListener typeChangedListener) {
        this.typeChangedListener = typeChangedListener;
    }

    public interface OnTypeChangedListener {
        void onTypeChanged(boolean isPrimary);
    }

}
