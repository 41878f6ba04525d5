/*
 * Renders one saved address row: the name, the phone number and one address line built from
 * province, city, area and street. An entry marked as default gets a coloured prefix. The
 * annotated fields are filled by the generated SkuAddressItemView_, so bind and setTopLineVisible
 * need an instance built and inflated through it.
 */
package com.quaronia.main.shop.address.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations inflates this layout in the generated subclass; create rows through
 * SkuAddressItemView_.build.
 */
@EViewGroup(R.layout.view_sku_address_item)
public class SkuAddressItemView extends RelativeLayout implements ViewWrapper.ItemBinder<AddressItemData> {
    @ViewById(R.id.top_line)
    protected View topLine;
    @ViewById(R.id.tv_name)
    protected TextView nameText;
    @ViewById(R.id.tv_phone)
    protected TextView phoneText;
    @ViewById(R.id.tv_address)
    protected TextView addressText;


    public SkuAddressItemView(Context context) {
        super(context);
    }

    public void setTopLineVisible(boolean visible) {
        // GONE removes the line's space from the layout rather than just hiding it.
        topLine.setVisibility(visible ? VISIBLE : GONE);
    }


    public SkuAddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuAddressItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置默认地址
     */
    private SpannableString buildDefaultAddress(String pca) {
        // The prefix is six characters, so the span from 0 to 6 colours exactly the prefix;
        // changing the prefix text means changing the end index too.
        String text = "【默认地址】" + pca;
        SpannableString res = new SpannableString(text);
        res.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_default)), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return res;
    }

    @Override
    public void bind(AddressItemData data) {
        nameText.setText(data.getUsername());
        phoneText.setText(data.getTelephone());
        // The trailing space separates the region from the street; province "A", city "B", area
        // "C" and address "D" give "ABC D". A null part appears as the text null through string
        // concatenation.
        String pca = data.getProvince() + data.getCity() + data.getArea() + " ";
        // Only the value 1 counts as default; every other value gets the plain format.
        if (data.getIsDefault() == 1) {
            // 设置成默认地址
            addressText.setText(buildDefaultAddress(pca + data.getAddress()));
        } else {
            addressText.setText(String.format("%s%s", pca, data.getAddress()));
        }

    }
}
