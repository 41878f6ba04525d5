/*
 * A list row that shows a discount entry: a title, a subtitle and an optional icon, plus a divider
 * line and a content area whose height callers can set. The annotated fields are filled by
 * SkuDetailRowsItemView_ once its layout is inflated.
 */
package com.quaronia.main.shop.detail;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Create instances through SkuDetailRowsItemView_.create. This class does not inflate the layout,
 * so the fields stay null with a plain constructor.
 */
@EViewGroup(R.layout.item_sku_detail_rows)
public class SkuDetailRowsItemView extends RelativeLayout implements ViewWrapper.ViewBinder<SkuDetail.DiscountData> {

    @ViewById(R.id.ll_content)
    LinearLayout contentLayout;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.img)
    RemoteDraweeView image;
    @ViewById(R.id.tv_content)
    TextView contentView;
    @ViewById(R.id.v_line)
    View divider;


    public SkuDetailRowsItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(SkuDetail.DiscountData skuDetail) {
        // With null data nothing is changed, so a reused row keeps the text and icon from its
        // previous item.
        if (skuDetail != null) {
            titleView.setText(skuDetail.title);
            contentView.setText(skuDetail.subTitle);
            // Without an icon url, the image is hidden.
            if (skuDetail.icon != null && !TextUtils.isEmpty(skuDetail.icon.icon)) {
                image.setVisibility(View.VISIBLE);
                image.setUri(Uri.parse(skuDetail.icon.icon));
            } else {
                image.setVisibility(View.GONE);
            }
        }
    }

    public SkuDetailRowsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDetailRowsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDividerVisible(boolean visible) {
        // GONE removes the divider from layout, which is what callers typically want for the last
        // row.
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContentHeight(int height) {
        // This changes the existing LayoutParams in place. contentLayout and its params exist only
        // after the generated subclass has inflated the layout.
        contentLayout.getLayoutParams().height = height;
    }
}
