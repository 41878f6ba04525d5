/*
 * One recommended product tile on the product detail page. bindData takes a SkuDetail from the
 * BaseItemView item and passes its name, SKU, size and name icon to a SkuBarcodeView. It also
 * loads the cover and shows the date row only when a date exists. setupView, run once the views
 * are bound, sets the background colour and a click handler that hands the stored sku to the
 * ShopSkuDetailListener.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.views.SkuBarcodeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品详情页推荐商品Item样式
 */
@EViewGroup(R.layout.view_detail_rec_sku)
public class DetailRecSkuView extends BaseItemView {
    @ViewById(R.id.sdv_pic)
    protected RemoteDraweeView picView;
    @ViewById(R.id.barcode)
    protected SkuBarcodeView skuBarcode;
    @ViewById(R.id.layout_date)
    protected ViewGroup dateLayout;
    @ViewById(R.id.tv_date)
    protected TextView dateView;
    /**
     * Assigned at the start of bindData, before the try, so a click reports the latest bound item
     * even when filling the views failed.
     */
    private SkuDetail sku;
    /**
     * Null until setListener is called; clicks are ignored until then.
     */
    private ShopSkuDetailListener listener;

    public DetailRecSkuView(Context context) {
        super(context);
    }

    public DetailRecSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailRecSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once, right after the views are bound and before any data. A click before bindData
     * therefore passes a null sku to the listener.
     */
    @AfterViews
    protected void setupView() {
        this.setBackgroundColor(getContext().getResources().getColor(R.color.background_color));
        this.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View v) {
        if (this.listener != null) {
            this.listener.onSkuDetailClicked(this.sku);
        }
    }

    @Override
    protected void bindData() {
        // The item is cast to SkuDetail twice, once for the field and once for the local used
        // below; both refer to the same object.
        this.sku = (SkuDetail) this.data.getItem();
        try {
            SkuDetail item = (SkuDetail) this.data.getItem();


            SkuBarcodeView.Data skuBarcodeData = new SkuBarcodeView.Data();
            skuBarcodeData.title = item.name;
            skuBarcodeData.sku = item.sku;
            skuBarcodeData.size = item.size;
            // No activityIcons means no name icon on the barcode view.
            skuBarcodeData.activityIcon = item.activityIcons == null ? null : item.activityIcons.nameIcon;
            this.skuBarcode.setData(skuBarcodeData);

            this.picView.setUri(Uri.parse(item.cover));
            // An empty or null date hides the whole date layout, otherwise it is shown with the
            // text, so visibility is reset on each bind.
            if (TextUtils.isEmpty(item.date)) {
                this.dateLayout.setVisibility(GONE);
            } else {
                this.dateLayout.setVisibility(VISIBLE);
                this.dateView.setText(item.date);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

}
