/*
 * Fills a block of labelled goods facts from a TrendGoodsDetailV2.Goods. setData formats each
 * value into a localized label string taken from the Context. Title, brand, productNumber and
 * category are always written. Gender is shown only when it is "male" or "female", and
 * timeToMarket only when it is non-empty; rows without a value are hidden with GONE. The subclass
 * sets the text fields after inflation, and they must exist before setData runs.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

import java.lang.ref.WeakReference;

public class TrendGoodsInformationView extends RelativeLayout {

    /**
     * Weak, so once the Context is cleared, setData returns without touching the views.
     */
    private WeakReference<Context> contextRef;

    protected TextView nameText;

    protected TextView brandText;

    protected TextView priceText;

    protected TextView sizeText;

    protected TextView genderText;

    protected TextView codeText;

    private TrendGoodsDetailV2.Goods goods;

    public TrendGoodsInformationView(Context context) {
        super(context);

        this.contextRef = new WeakReference<Context>(context);
    }

    public TrendGoodsInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.contextRef = new WeakReference<Context>(context);
    }

    public TrendGoodsInformationView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        this.contextRef = new WeakReference<Context>(context);
    }

    public void setData(TrendGoodsDetailV2.Goods goods) {
        this.goods = goods;
        // goods is stored before the checks, so a skipped update still replaces the previous
        // value.
        if (this.goods == null || contextRef == null || contextRef.get() == null) {
            return;
        }

        this.nameText.setText(String.format(contextRef.get().getString(R.string.label_product_name), goods.title));
        this.brandText.setText(String.format(contextRef.get().getString(R.string.label_brand), goods.goodsBrand));
        this.priceText.setText(String.format(contextRef.get().getString(R.string.label_price), goods.productNumber));
        this.sizeText.setText(String.format(contextRef.get().getString(R.string.label_category), goods.category));

        // An empty string means no recognised gender; any other value, for example "unisex" or
        // null, hides the row.
        String genderTextString = "";
        if ("male".equals(goods.gender)) {
            genderTextString = contextRef.get().getString(R.string.male);
        } else if ("female".equals(goods.gender)) {
            genderTextString = contextRef.get().getString(R.string.female);
        }

        if (TextUtils.isEmpty(genderTextString)) {
            this.genderText.setVisibility(View.GONE);
        } else {
            this.genderText.setVisibility(View.VISIBLE);
            this.genderText.setText(String.format(contextRef.get().getString(R.string.label_gender), genderTextString));
        }

        // A null or empty timeToMarket hides the row instead of showing an empty label.
        if (!TextUtils.isEmpty(goods.timeToMarket)) {
            this.codeText.setVisibility(View.VISIBLE);
            this.codeText.setText(String.format(contextRef.get().getString(R.string.label_product_date), goods.timeToMarket));
        } else {
            this.codeText.setVisibility(View.GONE);
        }
    }
}
