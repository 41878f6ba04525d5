/*
 * Shows one order as a selectable row: bindData reads a CustomerServiceOrderItemData from the base
 * class's data wrapper, fills the product image, name, size, price, order number and order time,
 * then chooses the right-hand icon. When canChecked is set, the icon shows the item's isChecked
 * state as a checked or unchecked drawable; otherwise it shows the arrow drawable.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceOrderItemData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.GoodInfo;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_customer_service_select_order_item)
public class SelectOrderItemView extends BaseItemView  {

    public static final String TAG = "SelectOrderItemView";

    @ViewById(R.id.iv_product)
    SquareDraweeView productImageView;

    @ViewById(R.id.tv_product_name)
    TextView productNameView;

    @ViewById(R.id.tv_size)
    TextView sizeView;

    @ViewById(R.id.tv_price)
    TextView priceView;

    @ViewById(R.id.tv_order_num)
    TextView orderNumView;

    @ViewById(R.id.tv_order_date)
    TextView orderDateView;

    @ViewById(R.id.iv_right_icon)
    ImageView rightIconView;

    /**
     * Chooses between the checkbox icons and the arrow. It takes effect only at the next bindData,
     * because the setter does not rebind.
     */
    private boolean canChecked;

    public SelectOrderItemView(Context context) {
        super(context);
    }

    public SelectOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // The item is read through this.data because the local variable below shadows the field;
        // any other item type, or a null item, leaves the row unchanged.
        if (!(data.getItem() instanceof CustomerServiceOrderItemData)) {
            return;
        }
        CustomerServiceOrderItemData data = (CustomerServiceOrderItemData) this.data.getItem();
        GoodInfo goodsInfo = data.goodsInfo;
        if (goodsInfo != null) {
            // A missing image URL hides the image with INVISIBLE, so the row's layout does not
            // shift.
            if (!TextUtils.isEmpty(goodsInfo.imageUrl)) {
                productImageView.setVisibility(VISIBLE);
                productImageView.setUri(Uri.parse(goodsInfo.imageUrl));
            } else {
                productImageView.setVisibility(INVISIBLE);
            }
            productNameView.setText(goodsInfo.name);
        }
        sizeView.setText(data.size);
        priceView.setText(data.price);
        orderNumView.setText(data.orderIdDesc);
        orderDateView.setText(data.orderTime);
        if (canChecked) {
            rightIconView.setImageResource(data.isChecked ? R.drawable.defray_checked_select : R.drawable.defray_checked_normal);
        } else {
            rightIconView.setImageResource(R.drawable.icon_arrow_gray);
        }
    }

    public void setCanChecked(boolean canChecked) {
        this.canChecked = canChecked;
    }

}
