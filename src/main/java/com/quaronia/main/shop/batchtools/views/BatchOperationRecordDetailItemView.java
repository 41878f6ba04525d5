/*
 * Renders one detail line of a batch operation record: goods image, name, size, price and a
 * colored status badge. bindData skips binding unless the bound item is a RecordDetailItemBean,
 * then shows or hides each part by what the bean holds. The badge's background and text colors are
 * read from hex strings on the bean's icon. When parsing fails, they fall back to the app's
 * sku_price_up and white colors.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BatchOperationRecordDetailData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_batch_operation_record_detail_item)
public class BatchOperationRecordDetailItemView extends BaseItemView {

    public static final String TAG = "BatchOperationRecordDetailItemView";

    @ViewById(R.id.iv_goods)
    SquareDraweeView goodsImage;

    @ViewById(R.id.tv_order_status)
    TextView statusText;

    @ViewById(R.id.tv_product_name)
    TextView productName;

    @ViewById(R.id.tv_size)
    TextView sizeText;

    @ViewById(R.id.tv_price_unit)
    TextView priceUnitText;

    @ViewById(R.id.tv_price)
    TextView priceText;

    @ViewById(R.id.linear_price)
    LinearLayout priceLayout;

    @ViewById(R.id.rl_product)
    RelativeLayout productLayout;

    public BatchOperationRecordDetailItemView(Context context) {
        super(context);
    }

    /**
     * Builds a 4dp-rounded fill for the status badge. The color is parsed from iconBean.bgColor
     * with "#" prefixed, so the bean holds hex digits only, such as "FF0000". A missing or
     * malformed value throws inside parseColor; the exception is printed and sku_price_up is kept.
     * Returns null when contextRef yields no context, which leaves the badge without a background.
     */
    private Drawable createBadgeBackground(BatchOperationRecordDetailData.IconBean iconBean) {
        GradientDrawable shape = new GradientDrawable() ;
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        shape.setCornerRadius(ScreenUtils.dp2px(4));
        int bgColor = ContextCompat.getColor(context, R.color.sku_price_up);
        try {
            bgColor = Color.parseColor("#" + iconBean.bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        shape.setColor(bgColor);
        return shape;
    }

    /**
     * The image uses INVISIBLE rather than GONE, so it keeps its space when a cover is missing.
     * When goods info is absent, name and size are reset to null so a reused view shows nothing
     * stale.
     */
    @Override
    protected void bindData() {
        if (!(this.data.getItem() instanceof BatchOperationRecordDetailData.RecordDetailItemBean)) {
            return;
        }
        BatchOperationRecordDetailData.RecordDetailItemBean item = (BatchOperationRecordDetailData.RecordDetailItemBean) this.data.getItem();
        GoodInfo goodsInfo = item.goodsInfo;
        if (goodsInfo != null) {
            if (!TextUtils.isEmpty(goodsInfo.cover)) {
                goodsImage.setVisibility(VISIBLE);
                goodsImage.setUri(Uri.parse(goodsInfo.cover));
            } else {
                goodsImage.setVisibility(INVISIBLE);
            }
            productName.setText(goodsInfo.name);
            sizeText.setText(goodsInfo.size);
        } else {
            goodsImage.setVisibility(View.INVISIBLE);
            productName.setText(null);
            sizeText.setText(null);
        }

        // The price and its unit label are shown or hidden together, based only on item.price
        // being non-empty.
        if (!TextUtils.isEmpty(item.price)) {
            priceUnitText.setVisibility(VISIBLE);
            priceText.setVisibility(VISIBLE);
            priceText.setText(item.price);
        } else {
            priceUnitText.setVisibility(GONE);
            priceText.setVisibility(GONE);
        }

        // The text color follows the same "#"-prefixed hex rule as the background and defaults to
        // white when parsing fails. Without an icon bean, the badge is hidden.
        if (item.iconBean != null) {
            statusText.setVisibility(VISIBLE);
            BatchOperationRecordDetailData.IconBean iconBean = item.iconBean;
            statusText.setText(iconBean.text);
            statusText.setBackground(createBadgeBackground(iconBean));
            int textColor = ContextCompat.getColor(contextRef.get(), R.color.white);
            try {
                textColor = Color.parseColor("#" + iconBean.textColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            statusText.setTextColor(textColor);
        } else {
            statusText.setVisibility(GONE);
        }
    }

    public BatchOperationRecordDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchOperationRecordDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
