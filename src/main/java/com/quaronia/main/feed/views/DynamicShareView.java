/*
 * Builds an offscreen share card for a trade dynamic, with a cover image, a name, a size label,
 * optional extra text and up to two prices. setData fills the child views and starts the cover
 * download through loadCover. Each started download increments pendingImageCount, and applyBitmap
 * decrements it when a usable bitmap arrives, so isAllLoaded tells the caller when the card is
 * ready to capture. getGeneratePicName produces a file name keyed to the dynamic's id.
 */
package com.quaronia.main.feed.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.shop.enumerable.DynamicString;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.utils.fresco.FrescoUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 交易动态分享View
 */
@EViewGroup(R.layout.view_trade_dynamic_share)
public class DynamicShareView extends LinearLayout {

    @ViewById(R.id.iv_cover)
    protected ImageView coverImage;

    @ViewById(R.id.tv_name)
    protected TextView nameText;

    @ViewById(R.id.tv_label_left)
    protected TextView labelLeftText;

    @ViewById(R.id.v_line_label)
    protected View labelLine;

    @ViewById(R.id.tv_label_right)
    protected TextView labelRightText;

    @ViewById(R.id.tv_price_left)
    protected TextView priceLeftText;

    @ViewById(R.id.tv_price_right)
    protected TextView priceRightText;

    private TradeDynamic tradeDynamic;

    /**
     * Number of image loads started but not yet applied; atomic because the load callback may run
     * on another thread. setData resets it to 0 each time.
     */
    private AtomicInteger pendingImageCount = new AtomicInteger(0);

    public DynamicShareView(Context context) {
        super(context);
    }

    /**
     * Only a non-null, unrecycled bitmap decrements the counter and is shown. A positive radius
     * rounds the corners first, while any other value uses the bitmap as is.
     */
    private void applyBitmap(ImageView imageView, float radius, Bitmap bitmap) {
        if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
            pendingImageCount.decrementAndGet();
            // setData passes -1 as the radius, so the cover is always shown unrounded.
            imageView.setImageBitmap(radius > 0 ? ImageUtils.createRoundBitmap(bitmap, radius, radius) : bitmap);
        }
    }

    /**
     * An empty cover URL neither counts nor loads, so it cannot block isAllLoaded.
     */
    private void loadCover(ImageView imageView, String cover, float radius) {
        if (TextUtils.isEmpty(cover)) {
            return;
        }
        pendingImageCount.incrementAndGet();
        FrescoUtils.loadImageSimple(Uri.parse(cover), bitmap -> applyBitmap(imageView, radius, bitmap));
    }

    /**
     * Produces "nice_trade_dynamic", plus "_" and the id when a dynamic has been set (for example
     * "nice_trade_dynamic_42"), and then Base64-encodes it. NO_WRAP keeps the result on a single
     * line without a trailing newline.
     */
    public String getGeneratePicName() {
        StringBuilder pic = new StringBuilder();
        pic.append("nice_trade_dynamic");
        if (tradeDynamic != null) {
            pic.append("_").append(tradeDynamic.id);
        }
        return Base64.encodeToString(pic.toString().getBytes(), Base64.NO_WRAP);
    }

    /**
     * Recycles the cover bitmap once the card leaves the window, since it is not shown afterwards.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ImageUtils.recycleImageView(coverImage);
    }

    /**
     * All work happens inside one try block, so a failure in any step stops the remaining fields
     * from being set and is only printed.
     */
    public void setData(TradeDynamic dynamic) {
        try {
            // Reset comes before the null checks, so a null dynamic or goodInfo leaves isAllLoaded
            // true.
            pendingImageCount.set(0);
            if (dynamic == null) {
                return;
            }
            tradeDynamic = dynamic;
            TradeDynamic.GoodInfo goodInfo = dynamic.goodInfo;
            if (goodInfo == null) {
                return;
            }

            loadCover(coverImage, goodInfo.cover, -1);

            // Falls back to plain text if the styled rendering throws, so the name is still shown.
            try {
                TypefaceHelper.setSpannedText(goodInfo.name, nameText);
            } catch (Exception e) {
                nameText.setText(goodInfo.name);
            }

            // Dynamics of type "have" or "want" hide both the extra label text and the prices.
            boolean showProps = !(
                    "have".equals(dynamic.type) || "want".equals(dynamic.type));

            // Sets an empty string when there is no size label, so a reused card shows no stale
            // label.
            if (!TextUtils.isEmpty(dynamic.sizeLabel)) {
                labelLeftText.setText(dynamic.sizeLabel);
            } else {
                labelLeftText.setText("");
            }

            // The divider line is shown or hidden together with the right label, so it never
            // appears alone.
            if (showProps && dynamic.contentText != null) {
                dynamic.contentText.applyToView(labelRightText);
                labelLine.setVisibility(View.VISIBLE);
                labelRightText.setVisibility(View.VISIBLE);
            } else {
                labelRightText.setVisibility(View.GONE);
                labelLine.setVisibility(View.GONE);
            }

            // The first price goes to the left view and the second to the right view; any further
            // entries are ignored.
            if (showProps && dynamic.price != null && dynamic.price.size() > 0) {
                dynamic.price.get(0).renderDefault(priceLeftText);
                priceLeftText.setVisibility(View.VISIBLE);

                if (dynamic.price.size() > 1) {
                    dynamic.price.get(1).renderDefault(priceRightText);
                    priceRightText.setVisibility(View.VISIBLE);
                } else {
                    priceRightText.setVisibility(View.GONE);
                }
            } else {
                priceLeftText.setVisibility(View.GONE);
                priceRightText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DynamicShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DynamicShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * True when every started cover load has delivered a usable bitmap, or when none was started.
     */
    public boolean isAllLoaded() {
        return pendingImageCount.get() == 0;
    }
}
