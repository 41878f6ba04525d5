/*
 * Card item that shows a SKU's cover image and barcode details. setupViews sets the card's size,
 * padding and rounded white background. bindData reads the SkuDetail from the item, loads its
 * cover, and copies its text fields into BarcodeData for the barcode child.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.views.SkuBarcodeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import com.quaronia.utils.ScreenUtils;

@EViewGroup
public class OwnView extends BaseItemView {

    /**
     * The SkuDetail of the last bind, read from item.getData().
     */
    private SkuDetail detail;

    @ViewById
    protected SquareDraweeView imageView;

    @ViewById
    protected SkuBarcodeView barcodeView;

    public OwnView(Context context) {
        super(context);
    }

    public OwnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies name, code, description and remark into a new BarcodeData; no other SkuDetail fields
     * are passed on.
     */
    private static SkuBarcodeView.BarcodeData toBarcodeData(SkuDetail data) {
        SkuBarcodeView.BarcodeData barcodeData = new SkuBarcodeView.BarcodeData();
        barcodeData.name = data.name;
        barcodeData.code = data.code;
        barcodeData.description = data.description;
        barcodeData.remark = data.remark;
        return barcodeData;
    }

    @Override
    public void bindData() {
        // The cast sits outside the try, so a wrong data type throws instead of being logged.
        detail = (SkuDetail) item.getData();
        try {
            // Any failure from here is logged. If the cover load fails, the barcode is not updated
            // and keeps the previous bind's data.
            imageView.setUri(Uri.parse(detail.getCoverUrl()));
            barcodeView.setData(toBarcodeData(detail));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @AfterViews
    protected void setupViews() {
        // The card is at least 246.5dp tall.
        setMinimumHeight(ScreenUtils.dp2px(246.5f));
        // Equal 4dp padding on all four sides, converted per call to the screen density.
        setPadding(ScreenUtils.dp2px(4.0f), ScreenUtils.dp2px(4.0f), ScreenUtils.dp2px(4.0f), ScreenUtils.dp2px(4.0f));
        setBackground(getResources().getDrawable(R.drawable.background_white_round_4dp));
    }
}
