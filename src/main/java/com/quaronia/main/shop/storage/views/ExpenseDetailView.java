/*
 * Shows one deposit-detail row: bind copies a DepositDetail's title and description into two text
 * views and hides each view whose text is empty, so an entry missing a field collapses instead of
 * leaving a blank line.
 */
package com.quaronia.main.shop.storage.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuStorageApplyInfo;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.expense_detail_view)
public class ExpenseDetailView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuStorageApplyInfo.DepositDetail> {

    @ViewById(R.id.title)
    TextView titleView;

    @ViewById(R.id.price)
    TextView priceView;

    public ExpenseDetailView(Context context) {
        super(context);
    }

    public ExpenseDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpenseDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(SkuStorageApplyInfo.DepositDetail detail) {
        // A null detail leaves the views exactly as the previous bind set them, which matters when
        // the row is reused in a list.
        if (detail == null) {
            return;
        }

        if (!TextUtils.isEmpty(detail.title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(detail.title);
        } else {
            titleView.setVisibility(GONE);
        }

        // The detail's description text, not a numeric price, is what fills the view held as
        // priceView; an empty description hides that view.
        if (!TextUtils.isEmpty(detail.description)) {
            priceView.setVisibility(VISIBLE);
            priceView.setText(detail.description);
        } else {
            priceView.setVisibility(GONE);
        }
    }
}
