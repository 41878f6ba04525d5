/*
 * Product card for SKU search results that shows one of two layouts, default or V2, chosen per
 * item by the detail's v2Style flag. setupStyle inflates the layout for a style, makes it the
 * card's only child and looks up that layout's child views into fields. bindData first switches
 * style when needed, then calls the matching bind method, which fills name data, image, price,
 * deal count and up to two activity icons from ProductData. Taps on the card go to the adapter
 * listener, and taps on icons open their click URL through Router.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.views.SkuBarcodeView;
import com.quaronia.main.shop.views.SkuIconTitleView;
import com.quaronia.utils.ScreenUtils;

public class ShopSkuSearchProductItemView extends BaseItemView {

    private static final String TAG = "ShopSkuSearchProductItem";

    /**
     * Style codes used by the constructors, changeStyle and setStyleType.
     */
    public final static int STYLE_DEFAULT = 1;
    public final static int STYLE_V2 = 2;


    /**
     * Filled by bindDefaultStyleViews or bindV2StyleViews and looked up again each time the style
     * changes.
     */
    protected RemoteDraweeView imageView;
    protected TextView dateView;
    protected ImageView calendarIcon;
    protected TextView priceView;
    protected TextView dealNumView;

    protected SkuBarcodeView barcodeView;
    protected LinearLayout activityIconsLayout;

    /**
     * Looked up only from the V2 layout and used only by bindV2Style.
     */
    private LinearLayout activityTitleLayout;
    private SkuIconTitleView iconTitleView;
    private TextView activityTitleView;

    /**
     * Receives the whole card on tap; set through setOnClickListener(ItemClickListener), not
     * View's overload.
     */
    private ShopSkuSearchAdapter.ItemClickListener itemListener;
    /**
     * Gates the price in both bind methods and the icon margin in hasPriceText.
     */
    private boolean showPrice = true;
    /**
     * Style whose layout is inflated now; changeStyle compares against it to skip rebuilding.
     */
    private int styleType = STYLE_DEFAULT;
    private View styleView;
    /**
     * Kept so bindData can rebuild the layout with the construction context.
     */
    private Context context;

    /**
     * Maps the V2 flag to a style type.
     */
    public static int styleForFlag(boolean isV2) {
        return isV2 ? STYLE_V2 : STYLE_DEFAULT;
    }

    public ShopSkuSearchProductItemView(Context context) {
        this(context, null);
    }

    public ShopSkuSearchProductItemView(Context context, AttributeSet attributeSet) {
        // Starts as the default style; bindData may switch it once data is bound.
        this(STYLE_DEFAULT, context, attributeSet, 0);
    }

    public ShopSkuSearchProductItemView(int style, Context context) {
        this(style, context, null, 0);
    }

    public ShopSkuSearchProductItemView(int style, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        // Inflates the layout here, so the view fields exist before any bindData.
        setupStyle(context, style);
    }

    private boolean isStyleV2(int style) {
        return style == STYLE_V2;
    }

    private void onItemClick(View v) {
        // Passes the card itself, not the clicked view v.
        this.itemListener.onItemClick(this);
    }

    private boolean hasPriceText() {
        // Called only from showActivityIcons with icons taken from detail, so detail is non-null
        // whenever this runs.
        return showPrice && !TextUtils.isEmpty(((ProductData) data.getItem()).detail.price);
    }

    /**
     * 创建样式view
     *
     * @param context
     * @param style
     * @return
     */
    private View inflateStyleView(Context context, int style) {
        int layoutRes = 0;
        // Any value other than the two constants falls to the default layout.
        switch (style) {
            case STYLE_DEFAULT:
            default:
                layoutRes = R.layout.shop_discover_item_view;
                break;
            case STYLE_V2:
                layoutRes = R.layout.shop_discover_item_view_v2;
                break;
        }

        // No parent is given, so the root's XML layout params are not applied; setupStyle adds the
        // view afterwards.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    private void openPrimaryIcon(SkuDetail.ActivityIcon activityIcon, View view) {
        // An icon with an empty click URL does nothing on tap.
        if (!TextUtils.isEmpty(activityIcon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(activityIcon.clickUrl), this.getContext());
        }

    }

    private void openSecondaryIcon(SkuDetail.ActivityIcon activityIcon, View v) {
        if (!TextUtils.isEmpty(activityIcon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(activityIcon.clickUrl), this.getContext());
        }
    }

    private void showActivityIcons(SkuDetail.ActivityIconData activityIconData) {

        // A layout without ll_activity_icon shows no icons at all.
        if (activityIconsLayout == null) {
            return;
        }
        // Null data or an empty list hides the row; otherwise old icons are removed so a rebound
        // card does not stack them.
        if (activityIconData != null && activityIconData.icons != null && !activityIconData.icons.isEmpty()) {
            activityIconsLayout.removeAllViews();
            ((RelativeLayout.LayoutParams) activityIconsLayout.getLayoutParams()).topMargin = ScreenUtils.dp2px(hasPriceText() ? 32 : 12);
            // The margin set just above is 32 dp with price text and 12 dp without; V2 cards
            // replace it with 10 dp. The cast requires the row to sit in a RelativeLayout.
            if (isStyleV2(this.styleType)) {
                ((RelativeLayout.LayoutParams) activityIconsLayout.getLayoutParams()).topMargin = ScreenUtils.dp2px(10);
            }
            // iconCount is the full list size, not the number shown: with three icons the second
            // one shown (i = 1) is not the last index (2), so it keeps a 4 dp right margin.
            final int iconCount = activityIconData.icons.size();
            // at most two icons are shown
            for (int i = 0; i < iconCount && i < 2; i++) {
                final SkuDetail.ActivityIcon activityIcon = activityIconData.icons.get(i);
                // A null entry, or one with neither image nor text, is skipped but still uses one
                // of the two slots.
                if (activityIcon != null && (!TextUtils.isEmpty(activityIcon.icon) || !TextUtils.isEmpty(activityIcon.text))) {
                    // An image URL takes priority over text when both are present.
                    if (!TextUtils.isEmpty(activityIcon.icon)) {
                        activityIconsLayout.addView(createImageIcon(activityIcon, i, iconCount));
                    } else {
                        try {
                            activityIconsLayout.addView(createTextIcon(activityIcon, i, iconCount));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The row is shown even when every entry was skipped, leaving it empty.
            activityIconsLayout.setVisibility(View.VISIBLE);
        } else {
            activityIconsLayout.setVisibility(View.GONE);
        }
    }

    private RemoteDraweeView createImageIcon(SkuDetail.ActivityIcon activityIcon, int currentIndex, int iconCount) {
        RemoteDraweeView imageView = new RemoteDraweeView(getContext());
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        // Size is half of the icon's width and height values, in dp: 60 by 24 gives 30 dp by 12
        // dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(activityIcon.width / 2f),
                ScreenUtils.dp2px(activityIcon.height / 2f));
        layoutParams.rightMargin = currentIndex == iconCount - 1 ? 0 : ScreenUtils.dp2px(4);
        imageView.setLayoutParams(layoutParams);
        imageView.setUri(Uri.parse(activityIcon.icon));
        imageView.setOnClickListener(v -> openPrimaryIcon(activityIcon, v));

        return imageView;
    }

    private NiceEmojiTextView createTextIcon(SkuDetail.ActivityIcon activityIcon, int currentIndex, int iconCount) {
        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(1), ScreenUtils.dp2px(3), ScreenUtils.dp2px(1));
        textView.setText(activityIcon.text);
        // setTextSize(float) uses sp, so this is 9 sp.
        textView.setTextSize(9);
        // textColor and bgColor are hex strings without "#". A bad value throws, and
        // showActivityIcons skips that icon.
        textView.setTextColor(Color.parseColor("#" + activityIcon.textColor));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ScreenUtils.dp2px(2));
        drawable.setColor(Color.parseColor("#" + activityIcon.bgColor));
        textView.setBackground(drawable);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = currentIndex == iconCount - 1 ? 0 : ScreenUtils.dp2px(4);
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener((v) -> {
            openSecondaryIcon(activityIcon, v);
        });
        return textView;
    }


    /**
     * 根据默认样式更新数据
     */
    private void bindDefaultStyle() {
        // Any exception here, such as a wrong item type or a missing view, is caught and printed,
        // leaving the views filled only up to that step.
        try {

            final ProductData productData = (ProductData) (data.getItem());

            SkuBarcodeView.Data barcodeData = new SkuBarcodeView.Data();
            barcodeData.title = productData.name;
            barcodeData.sku = productData.subtitle;
            barcodeData.logo = productData.code;
            barcodeData.size = productData.sizeText;
            final SkuDetail detail = productData.detail;
            // nameIcon is used only when both detail and its activityIcons exist; otherwise null.
            barcodeData.activityIcon = (detail != null && detail.activityIcons != null) ? detail.activityIcons.nameIcon : null;
            barcodeView.setData(barcodeData);

            imageView.setUri(Uri.parse(productData.imageUrl));

            // Date and calendar icon are always hidden on this card.
            dateView.setVisibility(GONE);
            calendarIcon.setVisibility(GONE);

            // bind price text
            if (showPrice && detail != null && !TextUtils.isEmpty(productData.detail.price)) {
                priceView.setText(buildPriceSpan(detail.pricePrefix, detail.price));
                priceView.setVisibility(View.VISIBLE);
            } else {
                // Hidden when showPrice is off, detail is missing or the price is empty.
                priceView.setVisibility(View.GONE);
            }

            // The deal count shows only when detail has a non-empty dealNum.
            if (detail != null && !TextUtils.isEmpty(productData.detail.dealNum)) {
                dealNumView.setVisibility(View.VISIBLE);
                dealNumView.setText(productData.detail.dealNum);
            } else {
                dealNumView.setVisibility(View.GONE);
            }

            // A null detail passes null, which hides the icon row.
            showActivityIcons(detail != null ? detail.activityIcons : null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void bindV2Style() {
        // As in bindDefaultStyle, any exception is caught and printed and binding stops at that
        // step.
        try {
            final ProductData productData = (ProductData) (data.getItem());

            SkuBarcodeView.Data barcodeData = new SkuBarcodeView.Data();
            barcodeData.title = productData.name;
            barcodeData.sku = productData.subtitle;
            barcodeData.logo = productData.code;
            barcodeData.size = productData.sizeText;
            final SkuDetail detail = productData.detail;
            barcodeData.activityIcon = (detail != null && detail.activityIcons != null) ? detail.activityIcons.nameIcon : null;
            // V2 shows the name data through iconTitleView instead of a barcode view.
            iconTitleView.setData(barcodeData);

            // No activityTitle hides the tag row; otherwise its text, background and text colour
            // come from that title.
            if (detail == null || detail.activityTitle == null) {
                activityTitleLayout.setVisibility(View.GONE);
            } else {
                activityTitleLayout.setVisibility(View.VISIBLE);
                activityTitleView.setText(productData.detail.activityTitle.desc);
                activityTitleView.setBackground(createTagBackground(productData.detail.activityTitle.bgColor));
                // Fallback colour kept when fontColor does not parse.
                int textColor = ContextCompat.getColor(getContext(), R.color.black_text_color);
                try {
                    textColor = Color.parseColor("#" + productData.detail.activityTitle.fontColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activityTitleView.setTextColor(textColor);
            }

            if (TextUtils.isEmpty(productData.imageUrl)) {
                // INVISIBLE rather than GONE keeps the space the image takes in the layout.
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setUri(Uri.parse(productData.imageUrl));
            }

            // enlarge the image for sku type 5
            int initialImageSize = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(12) - ScreenUtils.dp2px(32)) / 2;
            // Base size is half the screen width less 12 dp and 32 dp, and type 5 grows the image
            // by 8 dp over it. On a 1080 px screen where 12, 32 and 8 dp are 36, 96 and 24 px:
            // (1080 − 36 − 96) / 2 = 474, so scale = 498 / 474 ≈ 1.05. The size check avoids
            // dividing by zero; other types reset to 1 so a rebound card loses the enlargement.
            if (productData.detail.type == 5 && initialImageSize > 0) {
                float scale = (ScreenUtils.dp2px(8) + initialImageSize) / (initialImageSize * 1f);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            } else {
                imageView.setScaleX(1f);
                imageView.setScaleY(1f);
            }

            dateView.setVisibility(GONE);
            calendarIcon.setVisibility(GONE);

            // bind price text
            priceView.setVisibility(View.VISIBLE);
            // The V2 price row is always visible; with showPrice off or no price it reads ¥-- in
            // the large style.
            if (showPrice && !TextUtils.isEmpty(productData.detail.price)) {
                priceView.setText(buildPriceSpanLarge(detail.pricePrefix, detail.price));
            } else {
                priceView.setText(buildPriceSpanLarge("", "--"));
            }

            // The deal count shows only when dealNum is non-empty.
            if (!TextUtils.isEmpty(productData.detail.dealNum)) {
                dealNumView.setVisibility(View.VISIBLE);
                dealNumView.setText(productData.detail.dealNum);
            } else {
                dealNumView.setVisibility(View.GONE);
            }

            showActivityIcons(detail != null ? detail.activityIcons : null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Rounded 3 dp tag background. A null colour becomes "#null", which parseColor rejects, so it
     * falls back to the fixed colour below, as does any other malformed string.
     */
    private GradientDrawable createTagBackground(String backgroundHexColor) {
        final GradientDrawable tagBackground = new GradientDrawable();
        tagBackground.setShape(GradientDrawable.RECTANGLE);
        tagBackground.setCornerRadius(ScreenUtils.dp2px(3));
        try {
            tagBackground.setColor(Color.parseColor("#" + backgroundHexColor));
        } catch (Exception e) {
            tagBackground.setColor(Color.parseColor("#FDE8E9"));
        }
        return tagBackground;
    }

    /**
     * Same layout as buildPriceSpan but the digits are 15 sp: with no prefix and price "--" the
     * text is "¥--", with the yen sign 0–1 at 11 sp and "--" 1–3 at 15 sp.
     */
    private SpannableString buildPriceSpanLarge(String s, String price) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        final SpannableString priceString = new SpannableString(s + "¥" + price);
        // 价格前缀字体大小
        priceString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(10)), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(11)), s.length(), s.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(15)), s.length() + 1, s.length() + price.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceString;
    }

    private void setupStyle(Context context, int style) {
        // styleType is set before the new views are looked up. removeAllViews then drops the old
        // layout so the card keeps exactly one child.
        styleView = inflateStyleView(context, style);
        styleType = style;

        // 清空当前view
        removeAllViews();

        // 更新背景
        applyStyleBackground(styleView, style);
        addView(styleView);
        // The cast selects View's click-listener overload rather than the ItemClickListener one
        // declared below.
        setOnClickListener((View.OnClickListener) this::onItemClick);
    }

    private void applyStyleBackground(View styleView, int style) {
        // Values other than the two constants look up no child views.
        switch (style) {
            case STYLE_DEFAULT:
                bindDefaultStyleViews(styleView);
                break;
            case STYLE_V2:
                bindV2StyleViews(styleView);
                break;
        }
    }

    private void bindDefaultStyleViews(View styleView) {
        // Default cards pad 4 dp at the bottom and are at least 300 dp tall.
        setBackgroundResource(R.drawable.background_round_white_corner_4dp);
        setPadding(0, 0, 0, ScreenUtils.dp2px(4));
        styleView.setMinimumHeight(ScreenUtils.dp2px(300));

        barcodeView = styleView.findViewById(R.id.barcode);
        imageView = styleView.findViewById(R.id.img);
        dateView = styleView.findViewById(R.id.txt_date);
        calendarIcon = styleView.findViewById(R.id.icon_calendar);
        priceView = styleView.findViewById(R.id.txt_price);
        dealNumView = styleView.findViewById(R.id.txt_deal_num);
        activityIconsLayout = styleView.findViewById(R.id.ll_activity_icon);
    }

    private void bindV2StyleViews(View styleView){
        // V2 looks up the title views instead of barcodeView and sets no padding or minimum
        // height.
        setBackgroundResource(R.drawable.background_round_white_corner_4dp);

        imageView = styleView.findViewById(R.id.img);
        dateView = styleView.findViewById(R.id.txt_date);
        calendarIcon = styleView.findViewById(R.id.icon_calendar);
        priceView = styleView.findViewById(R.id.txt_price);
        dealNumView = styleView.findViewById(R.id.txt_deal_num);
        activityIconsLayout = styleView.findViewById(R.id.ll_activity_icon);

        activityTitleLayout = styleView.findViewById(R.id.ll_activity_title);
        iconTitleView = styleView.findViewById(R.id.icon_title_view);
        activityTitleView = styleView.findViewById(R.id.tv_activity_title);
    }

    /**
     * 更改样式
     *
     * @param newStyle
     */
    public void changeStyle(Context context, int newStyle) {
        // Rebuilds only when the style differs, so rebinding with the same style reuses the
        // inflated views.
        if (styleType != newStyle) {
            setupStyle(context, newStyle);
        }
    }

    @Override
    protected void bindData() {

        try {
            // The style follows detail.v2Style, and a null detail selects the default. A failing
            // cast is printed and the current style is kept.
            SkuDetail detail = ((ProductData) data.getItem()).detail;
            if (detail != null && detail.v2Style) {
                this.changeStyle(this.context, STYLE_V2);
            } else {
                this.changeStyle(this.context, STYLE_DEFAULT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Binds into whichever layout is current after the switch above.
        switch (styleType) {
            case STYLE_DEFAULT:
                bindDefaultStyle();
                break;
            case STYLE_V2:
                bindV2Style();
                break;
        }
    }

    /**
     * Builds prefix + "¥" + price with graded sizes. With prefix "From" and price "199" the text
     * is "From¥199": 0–4 at 10 sp, the yen sign 4–5 at 11 sp, "199" 5–8 at 14 sp. An empty or null
     * prefix gives an empty first span.
     */
    public SpannableString buildPriceSpan(String s, String price) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        final SpannableString priceString = new SpannableString(s + "¥" + price);
        // 价格前缀字体大小
        priceString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(10)), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(11)), s.length(), s.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), s.length() + 1, s.length() + price.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceString;
    }

    public void setStyleType(int styleType) {
        // Rebuilds through changeStyle when different; a later bindData may switch it again from
        // the item's v2Style flag.
        if (this.styleType != styleType) {
            this.changeStyle(this.context, styleType);
        }

        this.styleType = styleType;
    }

    public void setOnClickListener(ShopSkuSearchAdapter.ItemClickListener listener) {
        // The card's own View click listener, set in setupStyle, forwards every tap to this
        // listener.
        itemListener = listener;
    }

    /**
     * Copy of the SkuDetail fields the card shows, plus the detail itself for price, deal count,
     * icons and style.
     */
    public static class ProductData {
        public long id;
        public String name;
        public String brandName;
        public String subtitle;
        public String code;
        public String imageUrl;
        public String promoText;
        public String sizeText;

        public SkuDetail detail;
        public SkuDetail.DealInfoV2 dealInfo;

        public SkuDetail getDetail() {
            return this.detail;
        }

        public static ProductData fromDetail(SkuDetail detail) {
            // detail must be non-null; brandName is empty when the detail has no brand.
            ProductData data = new ProductData();
            data.id = detail.id;
            data.name = detail.name;
            data.brandName = detail.getBrand() == null ? "" : detail.getBrand().name;
            data.subtitle = detail.subtitle;
            data.code = detail.code;
            data.imageUrl = detail.cover;
            data.promoText = detail.promoText;
            data.sizeText = detail.sizeText;

            data.detail = detail;
            data.dealInfo = detail.latestDealV2;
            return data;
        }

        @Override
        public String toString() {
            // Only id, name, brandName and imageUrl are included.
            return "Data{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    '}';
        }
    }
}
