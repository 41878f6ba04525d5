/*
 * Binds a MyBulkPurchaseData.SizeItem to a row with a size text and a price text. Each text is
 * hidden when its value is empty. The two TextView fields are filled by the SizeInfoView_ subclass
 * after it inflates item_size_info, so bind must come after that.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.MyBulkPurchaseData;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Implementing ViewWrapper.ViewBinder lets a ViewWrapper call bind with one SizeItem per row.
 */
@EViewGroup(R.layout.item_size_info)
public class SizeInfoView extends RelativeLayout implements ViewWrapper.ViewBinder<MyBulkPurchaseData.SizeItem> {

    @ViewById(R.id.size)
    TextView sizeText;

    @ViewById(R.id.price)
    TextView priceText;

    public SizeInfoView(Context context) {
        super(context);
    }

    public SizeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(MyBulkPurchaseData.SizeItem item) {
        // A null item leaves the row showing its previous contents.
        if (item == null) {
            return;
        }

        // The two fields are handled independently. Null or empty values give GONE rather than a
        // blank view, so a row can show only the price.
        if (!TextUtils.isEmpty(item.size)) {
            sizeText.setVisibility(VISIBLE);
            sizeText.setText(item.size);
        } else {
            sizeText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.price)) {
            priceText.setVisibility(VISIBLE);
            priceText.setText(item.price);
        } else {
            priceText.setVisibility(GONE);
        }
    }
}
