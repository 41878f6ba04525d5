/*
 * Shows one owned item as a row with a picture, name, size, brand, price and, when there is a
 * trend, a price-change badge. bind stores the item and calls bindItem, which fills every child
 * view. The picture loads asynchronously through FrescoUtils into setPicBitmap. getPrice builds
 * the price text with a smaller bold currency sign.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_own_share_item)
public class OwnShareItemView extends RelativeLayout implements ViewWrapper.ItemBinder<UserOwnData.OwnItem> {

    @ViewById(R.id.iv_pic)
    protected ImageView picView;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.tv_size)
    protected NiceEmojiTextView sizeView;

    @ViewById(R.id.tv_brand)
    protected NiceEmojiTextView brandView;

    @ViewById(R.id.tv_price)
    protected NiceEmojiTextView priceView;

    @ViewById(R.id.tv_price_diff)
    protected DrawableCenterTextView priceDiffView;

    private UserOwnData.OwnItem item;

    public OwnShareItemView(Context context) {
        super(context);
    }

    public OwnShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnShareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OwnShareItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The null check on picView covers a callback that arrives before the views are bound. Null or
     * recycled bitmaps are dropped.
     */
    private void setPicBitmap(Bitmap pic) {
        if (this.picView != null && pic != null && !pic.isRecycled()) {
            this.picView.setImageBitmap(pic);
        }
    }

    private void bindItem() {
        // Any exception during binding, such as a null item, is printed. The views not yet reached
        // keep their old content.
        try {
            // The 320 cover is used when present; if it is empty, the full cover is used instead,
            // and if both are empty no image is requested.
            String picUrl = TextUtils.isEmpty(item.cover320) ? item.cover : item.cover320;
            if (!TextUtils.isEmpty(picUrl)) {
                FrescoUtils.loadImageSimple(Uri.parse(picUrl), bitmap -> setPicBitmap(bitmap));
            }
            this.nameView.setText(item.name);
            this.sizeView.setText(item.size);
            this.brandView.setText(item.getBrandName());
            this.priceView.setText(getPrice());
            // A null or NONE trend hides the badge. DECREASE uses the price-down color and the
            // flop icon; any other trend uses the price-up color and the rise icon.
            if (item.type != null && item.type != UserOwnData.Trend.NONE) {
                UserOwnData.Trend trend = item.type;
                int colorId = trend == UserOwnData.Trend.DECREASE ? R.color.sku_price_down : R.color.sku_price_up;
                this.priceDiffView.setTextColor(getContext().getResources().getColor(colorId));
                // set price text
                this.priceDiffView.setText("\u00a5" + item.profitLossPrice);
                // set image
                Drawable leftDrawable = trend == UserOwnData.Trend.DECREASE ? getResources().getDrawable(R.drawable.haohuo_flop_icon) : getResources().getDrawable(R.drawable.haohuo_rise_icon);
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set here to its minimum size.
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                this.priceDiffView.setCompoundDrawables(leftDrawable, null, null, null);
                this.priceDiffView.setVisibility(View.VISIBLE);
            } else {
                this.priceDiffView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the minimum price after a currency sign, or "--" when it is empty. For example, "299"
     * gives "¥299" and an empty price gives "¥--".
     */
    private SpannableString getPrice() {
        SpannableString price = new SpannableString("\u00a5" + (TextUtils.isEmpty(this.item.minPrice) ? "--" : this.item.minPrice));
        // The bold span covers only the currency symbol at index 0, drawn at 9 sp.
        price.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize((float) ScreenUtils.sp2px(9.0F));
                super.updateDrawState(ds);
            }
        }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return price;
    }

    @Override
    public void bind(UserOwnData.OwnItem item) {
        // Stores the item first, because bindItem and getPrice read the field rather than a
        // parameter.
        this.item = item;
        this.bindItem();
    }
}
