/*
 * Shows a share card for an owned item: cover, name, size, brand, two labelled prices with
 * optional icons, and a bottom profit-or-loss line with a trend icon. Callers pass a SkuShareInfo
 * to setData, which stores it and runs bindData to copy its skuDetail and ownShareInfo fields into
 * the child views. The child view fields are only filled once the layout has been inflated by
 * SkuOwnShareInsideView_, so setData must come after that. Any exception while binding is printed
 * and leaves the views not yet reached unchanged.
 */
package com.quaronia.main.shop.views.ownshare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.shop.enumerable.PriceChangeType;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 持有分享（内部）View
 */
@EViewGroup(R.layout.view_own_share_inside)
public class SkuOwnShareInsideView extends RelativeLayout {

    /**
     * The child views below are looked up by id once the layout is inflated; until then each field
     * is null.
     */
    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverImage;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameText;

    @ViewById(R.id.tv_size)
    protected NiceEmojiTextView sizeText;

    @ViewById(R.id.tv_brand)
    protected NiceEmojiTextView brandText;

    @ViewById(R.id.tv_left_title)
    protected NiceEmojiTextView leftTitleText;

    @ViewById(R.id.tv_left_price)
    protected TextView leftPriceText;

    @ViewById(R.id.sdv_left_icon)
    protected SquareDraweeView leftIcon;

    @ViewById(R.id.tv_right_title)
    protected NiceEmojiTextView rightTitleText;

    @ViewById(R.id.tv_right_price)
    protected TextView rightPriceText;

    @ViewById(R.id.sdv_right_icon)
    protected SquareDraweeView rightIcon;

    @ViewById(R.id.tv_bottom_title)
    protected NiceEmojiTextView bottomTitleText;

    @ViewById(R.id.tv_bottom_price)
    protected TextView bottomPriceText;

    @ViewById(R.id.sdv_bottom_price_trend)
    protected SquareDraweeView priceTrendIcon;

    /**
     * Holds the last data passed to setData; bindData reads only this field.
     */
    private SkuShareInfo skuInfo;

    public SkuOwnShareInsideView(Context context) {
        super(context);
    }

    public SkuOwnShareInsideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuOwnShareInsideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * This constructor needs API 21, the level at which the matching RelativeLayout constructor
     * exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkuOwnShareInsideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 创建带 ¥ 的价格 span
     */
    private SpannableString makePriceSpan(String price, final int txtSize) {
        // Prefixes the yen sign and spans only index 0 to 1, so only the sign is bold and sized to
        // txtSize sp. For example, price "1299" with txtSize 12 gives "¥1299", where "¥" is bold
        // at 12sp and "1299" keeps the TextView's own size. An empty or null price yields "¥--".
        SpannableString span = new SpannableString("¥" + (TextUtils.isEmpty(price) ? "--" : price));

        // updateDrawState is overridden so the sp size, converted to pixels, is applied to the
        // paint each time it is drawn, before the parent class adds the bold style.
        span.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setTextSize(ScreenUtils.sp2px(txtSize));
                super.updateDrawState(tp);
            }
        }, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // Any exception below, such as a null skuDetail, ownShareInfo or brand, is printed and
        // stops binding at that point, leaving later views with their earlier content.
        try {
            if (this.skuInfo == null) {
                return;
            }

            // An empty cover URL leaves the image untouched, so a reused view keeps its previous
            // cover.
            if (!TextUtils.isEmpty(this.skuInfo.skuDetail.getCoverUrl())) {
                coverImage.setUri(Uri.parse(this.skuInfo.skuDetail.getCoverUrl()));
            }

            this.nameText.setText(this.skuInfo.skuDetail.name);
            this.sizeText.setText(this.skuInfo.skuDetail.size);
            this.brandText.setText(this.skuInfo.skuDetail.getBrand().name);

            this.leftTitleText.setText(this.skuInfo.ownShareInfo.priceDesc);
            // An empty price shows a plain dash with no currency sign; otherwise the price span
            // uses a 12sp sign.
            if (TextUtils.isEmpty(this.skuInfo.ownShareInfo.price)) {
                this.leftPriceText.setText("-");
            } else {
                this.leftPriceText.setText(makePriceSpan(this.skuInfo.ownShareInfo.price, 12));
            }

            // Each icon is shown only when its URL exists and is set to GONE otherwise, so it
            // takes no layout space.
            if (!TextUtils.isEmpty(this.skuInfo.ownShareInfo.priceIcon)) {
                this.leftIcon.setUri(Uri.parse(this.skuInfo.ownShareInfo.priceIcon));
                this.leftIcon.setVisibility(VISIBLE);
            } else {
                this.leftIcon.setVisibility(GONE);
            }

            this.rightTitleText.setText(this.skuInfo.ownShareInfo.marketPriceDesc);
            if (TextUtils.isEmpty(this.skuInfo.ownShareInfo.marketPrice)) {
                this.rightPriceText.setText("-");
            } else {
                this.rightPriceText.setText(makePriceSpan(this.skuInfo.ownShareInfo.marketPrice, 12));
            }

            if (!TextUtils.isEmpty(this.skuInfo.ownShareInfo.marketPriceIcon)) {
                this.rightIcon.setUri(Uri.parse(this.skuInfo.ownShareInfo.marketPriceIcon));
                this.rightIcon.setVisibility(VISIBLE);
            } else {
                this.rightIcon.setVisibility(GONE);
            }

            // INCREASE and DECREASE each set a fixed text color on the profit-or-loss line; a null
            // or other type leaves the current color as it was.
            if (this.skuInfo.ownShareInfo.type != null) {
                switch (this.skuInfo.ownShareInfo.type) {
                    case INCREASE:
                        this.bottomPriceText.setTextColor(Color.parseColor("#FF3100"));
                        break;

                    case DECREASE:
                        this.bottomPriceText.setTextColor(Color.parseColor("#17C088"));

                        break;

                    default:
                        break;
                }
            }

            this.bottomTitleText.setText(this.skuInfo.ownShareInfo.title);
            // An empty profit-or-loss shows a long dash; otherwise the sign is drawn at 22sp,
            // larger than the 12sp used for the two upper prices.
            if (TextUtils.isEmpty(this.skuInfo.ownShareInfo.profitLoss)) {
                this.bottomPriceText.setText("——");
            } else {
                this.bottomPriceText.setText(makePriceSpan(this.skuInfo.ownShareInfo.profitLoss, 22));
            }

            if (!TextUtils.isEmpty(this.skuInfo.ownShareInfo.typeIcon)) {
                this.priceTrendIcon.setUri(Uri.parse(this.skuInfo.ownShareInfo.typeIcon));
                this.priceTrendIcon.setVisibility(VISIBLE);
            } else {
                this.priceTrendIcon.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置数据
     */
    public void setData(SkuShareInfo skuInfo) {
        // The data is stored before binding so bindData can read it; passing null makes bindData
        // return early and leaves the views as they were.
        this.skuInfo = skuInfo;
        this.bindData();
    }
}
