/*
 * Row in a selectable product list that shows a cover image, name, price and a check mark, taken
 * from the item held in the BaseItemView data. The view fields are filled by the subclass after
 * inflation.
 */
package com.quaronia.main.register.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RegisterSelectSkuItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.util.TypefaceHelper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Selectable product row. bindData expects data.getItem() to be a RegisterSelectSkuItem.
 */
@EViewGroup(R.layout.view_register_select_sku_item)
public class RegisterSelectSkuItemView  extends BaseItemView {

    @ViewById(R.id.iv_cover)
    SquareDraweeView coverView;

    @ViewById(R.id.tv_name)
    TextView nameView;

    @ViewById(R.id.tv_price)
    TextView priceView;

    @ViewById(R.id.checkBox)
    ImageView checkBox;


    public RegisterSelectSkuItemView(Context context) {
        super(context);
    }

    public RegisterSelectSkuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void bindData() {
        // Without data or an item the views are left untouched, so the row keeps whatever it
        // showed before.
        if (this.data == null || this.data.getItem() == null) {
            return;
        }
        RegisterSelectSkuItem item = (RegisterSelectSkuItem)this.data.getItem();

        // An empty cover or price keeps the previous image or text; only the name is always
        // overwritten.
        if(!TextUtils.isEmpty(item.cover)) {
            coverView.setUri(Uri.parse(item.cover));
        }

        nameView.setText(item.name);

        if(!TextUtils.isEmpty(item.price)) {
            // TypefaceHelper writes the price into priceView as spanned text rather than through a
            // plain setText.
            TypefaceHelper.setSpannedText(item.price, priceView);
        }

        // The selection is shown through the check-mark ImageView's selected state, not through
        // its image.
        checkBox.setSelected(item.isSelected);
    }
}
