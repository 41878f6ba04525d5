/*
 * Shows a section title: bindData casts the bound item to a String and puts it in the title text.
 * Any other item type throws ClassCastException, and a null item clears the title.
 */
package com.quaronia.main.shop.mybuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_new_highest_price_title)
public class NewHighestPriceTitleItemView extends BaseItemView {
    @ViewById(R.id.tv_title)
    protected TextView titleText;

    public NewHighestPriceTitleItemView(Context context) {
        super(context);
    }

    public NewHighestPriceTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewHighestPriceTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        titleText.setText((String) data.getItem());
    }
}
