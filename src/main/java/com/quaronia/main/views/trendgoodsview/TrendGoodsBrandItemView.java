/*
 * List row showing a brand's picture, name and goods count, filled by bindData from a
 * TrendGoodsBrandData.TrendGoodsBrand.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsBrandData;

import unnamed.BaseItemAdapter;

public class TrendGoodsBrandItemView extends LinearLayout implements BaseItemAdapter.ItemView {
    public SimpleDraweeView imageView;
    public TextView nameView;
    public TextView countView;
    public TrendGoodsBrandData.TrendGoodsBrand brand;

    public TrendGoodsBrandItemView(Context context) {
        super(context);
    }

    @Override
    public final void bindData(Object data) {
        // The cast is unchecked; a null item leaves the row unchanged.
        this.brand = ((TrendGoodsBrandData.TrendGoodsBrand) data);
        if (this.brand != null) {
            // An empty picture keeps whatever image the row showed before.
            if (!TextUtils.isEmpty(this.brand.picture)) {
                this.imageView.setImageURI(Uri.parse(this.brand.picture));
            }
            this.nameView.setText(this.brand.name);
            // The goods number is formatted into the placeholder of the string resource.
            this.countView.setText(String.format(getResources().getString(R.string.trend_goods_brand_item_view_string), Integer.valueOf(this.brand.goodsNum)));
        }
    }
}
