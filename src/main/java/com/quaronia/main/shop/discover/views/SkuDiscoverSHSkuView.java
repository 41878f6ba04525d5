/*
 * Shows one SHSkuDetail item as a product card. bindData takes the item from the base view's data.
 * It fills the cover, name, brand, price, size, a sold mask and a count line, then rebuilds the
 * tip rows and activity icons from the same detail field, which both refresh methods read. Tips
 * are grouped two to a row; each row is a horizontal layout of rounded, color-tinted labels whose
 * text size shrinks when the row would overflow its width budget. All binding after the cast runs
 * in one try, so an exception stops whatever steps come after it.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_discover_sh_sku)
public class SkuDiscoverSHSkuView extends BaseItemView {
    /**
     * Width budget for one tip row: half the screen after 36dp is taken off, less 16dp. On a
     * 1080px screen at a density of 3 this is (1080 - 108) / 2 - 48 = 438px.
     */
    private static final int TIP_MAX_WIDTH =
        (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(36.0F)) / 2 - ScreenUtils.dp2px(16.0F);
    /**
     * Height given to each tip row's layout params and the minimum height of every tip label.
     */
    private static final int TIP_HEIGHT = ScreenUtils.dp2px(17.0F);
    /**
     * Used three ways: as the horizontal padding inside each tip, the gap between tips in a row,
     * and the top margin above each row.
     */
    private static final int TIP_SPACING = ScreenUtils.dp2px(3.0F);

    /**
     * Text sizes in sp for tip labels; buildTipLayout picks the small one when a row would not fit
     * at the large one.
     */
    private static final int TIP_TEXT_SIZE_LARGE = 10;
    private static final int TIP_TEXT_SIZE_SMALL = 8;

    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverView;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.tv_brand_name)
    protected NiceEmojiTextView brandNameView;

    @ViewById(R.id.tv_price_prefix)
    protected TextView pricePrefixView;

    @ViewById(R.id.tv_price_content)
    protected TextView priceContentView;

    @ViewById(R.id.tv_size)
    protected TextView sizeView;

    @ViewById(R.id.ll_tip)
    protected LinearLayout tipContainer;

    @ViewById(R.id.ll_icon)
    protected LinearLayout iconContainer;

    @ViewById(R.id.view_mask)
    protected View maskView;

    @ViewById(R.id.tv_want_num)
    protected TextView wantNumView;

    /**
     * Set at the start of each bindData and read by refreshTips and refreshActivityIcons, so those
     * two must only run after it is assigned.
     */
    private SHSkuDetail detail;

    public SkuDiscoverSHSkuView(Context context) {
        super(context);
    }

    public SkuDiscoverSHSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverSHSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds one horizontal row from the given tips; every label in the row shares a single text
     * size.
     */
    private View buildTipLayout(List<SHSkuDetail.TipItem> tipList) {
        int textSize = TIP_TEXT_SIZE_LARGE;

        // Use the smaller text size when the tips would not fit in one row
        try {
            // Widths are summed at 10, the large size, plus one TIP_SPACING gap between each pair.
            // Example: tips measuring 150, 140 and 160px with a 9px gap give 450 + 18 = 468 > 438,
            // so the row drops to size 8. If measuring throws, the large size is kept.
            int textWidth = 0;
            for (SHSkuDetail.TipItem tipItem : tipList) {
                textWidth += ScreenUtils.getTextWidth(tipItem.desc, 10.0F);
            }
            if (textWidth + TIP_SPACING * (tipList.size() - 1) > TIP_MAX_WIDTH) {
                textSize = TIP_TEXT_SIZE_SMALL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout tipLayout = new LinearLayout(this.getContext());
        tipLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Each tip gets its own shape with 4px corner radii, tinted with the tip's background
        // color.
        for (int i = 0, size = tipList.size(); i < size; i++) {
            SHSkuDetail.TipItem tip = tipList.get(i);
            float[] outerR = new float[]{4, 4, 4, 4, 4, 4, 4, 4};
            RoundRectShape rr = new RoundRectShape(outerR, null, null);
            ShapeDrawable drawable = new ShapeDrawable(rr);
            // bgColor and fontColor must be hex digits without the leading '#'. Color.parseColor
            // throws on anything else, and that exception is caught only by the try in bindData,
            // which stops the rest of the binding.
            drawable.setColorFilter(Color.parseColor("#" + tip.bgColor), PorterDuff.Mode.SRC_IN);
            TextView tipTextView = new TextView(this.getContext());
            tipTextView.setBackground(drawable);
            // Single line with an end ellipsis, so a long tip is cut off rather than wrapping past
            // the row height.
            tipTextView.setMaxLines(1);
            tipTextView.setEllipsize(TextUtils.TruncateAt.END);
            tipTextView.setText(tip.desc);
            tipTextView.setTextColor(Color.parseColor("#" + tip.fontColor));
            tipTextView.setTextSize(textSize);
            tipTextView.setPadding(TIP_SPACING, 0, TIP_SPACING, 0);
            tipTextView.setMinHeight(TIP_HEIGHT);
            tipTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            LinearLayout.LayoutParams tipTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Only the first tip has no left margin, so gaps fall between tips but not before the
            // first.
            tipTextParams.leftMargin = i == 0 ? 0 : TIP_SPACING;
            tipLayout.addView(tipTextView, tipTextParams);
        }

        return tipLayout;
    }

    /**
     * Width is 8dp plus the description measured at size 11, one above TIP_TEXT_SIZE_LARGE.
     */
    private int measureTipWidth(SHSkuDetail.TipItem tip) {
        return ScreenUtils.dp2px(8.0F) + ScreenUtils.getTextWidth(tip.desc, TIP_TEXT_SIZE_LARGE + 1);
    }

    /**
     * Opens the icon's click url through the app router; an icon with no url does nothing when
     * tapped. The clicked view is not used.
     */
    private void onActivityIconClick(SkuDetail.ActivityIcon icon, View view) {
        if (!TextUtils.isEmpty(icon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), this.getContext());
        }
    }

    private void refreshActivityIcons() {
        // Old icons are cleared first because this runs on every bind and would otherwise add to
        // the previous item's icons.
        this.iconContainer.removeAllViews();

        List<SkuDetail.ActivityIcon> icons = detail.icons;
        if (icons != null && !icons.isEmpty()) {
            for (int i = 0; i < icons.size(); i++) {
                SkuDetail.ActivityIcon icon = icons.get(i);
                // Null entries and entries without an image url are skipped, but the loop index
                // still counts them.
                if (icon == null || TextUtils.isEmpty(icon.icon)) {
                    continue;
                }
                RemoteDraweeView iconView = new RemoteDraweeView(this.getContext());
                iconView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                // The icon's width and height are halved before the dp conversion.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ScreenUtils.dp2px(icon.width / 2),
                    ScreenUtils.dp2px(icon.height / 2)
                );
                // The entry at the last index of the list gets no right margin; the others get
                // 4dp.
                params.rightMargin = (i == icons.size() - 1) ? 0 : ScreenUtils.dp2px(4.0F);
                iconView.setLayoutParams(params);
                iconView.setUri(Uri.parse(icon.icon));
                // The lambda captures this iteration's icon, so each view opens its own url.
                iconView.setOnClickListener(v -> onActivityIconClick(icon, v));
                this.iconContainer.addView(iconView);
            }
            this.iconContainer.setVisibility(View.VISIBLE);
        } else {
            this.iconContainer.setVisibility(View.GONE);
        }
    }

    private void refreshTips() {
        // Cleared on every bind, for the same reason as the icon container.
        this.tipContainer.removeAllViews();

        List<SHSkuDetail.TipItem> tipsList = detail.tipsList;
        if (tipsList != null && !tipsList.isEmpty()) {
            // Tips are laid out in rows of two
            List<SHSkuDetail.TipItem> readyTips = new ArrayList<>();

            // Tips are flushed in pairs: a third tip first emits the two held tips as a row, then
            // starts a new pair. Five tips give rows [1,2] and [3,4], and after the loop, [5].
            for (SHSkuDetail.TipItem tip : tipsList) {
                int tipWidth = measureTipWidth(tip);
                int spacing = TIP_SPACING;

                if (readyTips.size() < 2) {
                    readyTips.add(tip);
                    continue;
                }

                LinearLayout.LayoutParams tipLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, TIP_HEIGHT
                );
                // Every row, including the first, gets TIP_SPACING above it.
                tipLayoutParams.topMargin = spacing;
                View tipLayoutView = buildTipLayout(readyTips);
                this.tipContainer.addView(tipLayoutView, tipLayoutParams);

                readyTips.clear();
                readyTips.add(tip);
            }

            // Emits the one or two tips that the loop leaves held.
            if (!readyTips.isEmpty()) {
                LinearLayout.LayoutParams tipLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, TIP_HEIGHT
                );
                tipLayoutParams.topMargin = TIP_SPACING;
                View tipLayoutView = buildTipLayout(readyTips);
                this.tipContainer.addView(tipLayoutView, tipLayoutParams);
            }
        }
    }

    @Override
    protected void bindData() {
        // The cast sits outside the try, so an item of another type throws ClassCastException
        // here, past the catch.
        this.detail = (SHSkuDetail) data.getItem();
        try {
            // When the cover url is empty, setUri is skipped and the view keeps whatever image it
            // had.
            String imageUrl = detail.getPreferredCover320();
            if (!TextUtils.isEmpty(imageUrl)) {
                this.coverView.setUri(Uri.parse(imageUrl));
            }
            this.nameView.setText(detail.name);
            this.brandNameView.setText(detail.brandName);
            this.brandNameView.setVisibility(TextUtils.isEmpty(detail.brandName) ? View.GONE : View.VISIBLE);
            this.pricePrefixView.setText(detail.pricePrefix);
            this.priceContentView.setText(detail.price);
            this.sizeView.setText(detail.sizeText);

            // The mask covers the card for sold items.
            this.maskView.setVisibility(detail.isSold() ? View.VISIBLE : View.GONE);

            // Cleared first so that a bind with no count data does not keep the previous text. The
            // page-view count is appended after a full-width comma: "12" and "300" give "12，300".
            // With only a page-view count, the text starts with the comma.
            this.wantNumView.setText("");
            if (detail.secCountData != null) {
                if (!TextUtils.isEmpty(detail.secCountData.wantCountFormat)) {
                    this.wantNumView.setText(detail.secCountData.wantCountFormat);
                }
                if (!TextUtils.isEmpty(detail.secCountData.pvCountFormat)) {
                    this.wantNumView.append("\uff0c" + detail.secCountData.pvCountFormat);
                }
            }

            // Both read detail, so they run after it is set; an exception from either, such as a
            // bad tip color, is swallowed by the catch below.
            this.refreshTips();
            this.refreshActivityIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once the views are injected, giving the card a white background with 4dp rounded
     * corners.
     */
    @AfterViews
    protected void applyBackground() {
        this.setBackgroundResource(R.drawable.background_round_white_corner_4dp);
    }
}
