/*
 * Shows one product row in a discover trade list: bindData fills the name, image, size text, an
 * official price block and a rate block from a ProductData item, hiding each part whose data is
 * missing, and puts the first activity icon, as text or image, in front of the name. setLabelStr
 * picks text or image, the bindLabel methods style that view and return its width in pixels, and
 * that width becomes a first-line indent on the name. The click handler, set up once views are
 * bound, reads the product stored by the latest bind, stores extras from buildParams, then routes
 * to the product's link or detail page.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.utils.ColorUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_discover_trade_list)
public class SkuDiscoverTradeView extends BaseItemView {

    @ViewById(R.id.product_info)
    RelativeLayout productInfo;

    @ViewById(R.id.img)
    RemoteDraweeView image;

    @ViewById(R.id.txt_size)
    AppCompatTextView sizeText;

    @ViewById(R.id.tv_desc)
    TextView descText;

    @ViewById(R.id.ll_price)
    protected LinearLayout priceLayout;

    @ViewById(R.id.tv_official_label)
    TextView officialLabel;

    @ViewById(R.id.tv_official_num)
    TextView officialNum;

    @ViewById(R.id.ll_rate)
    protected LinearLayout rateLayout;

    @ViewById(R.id.tv_rate_label)
    TextView rateLabel;

    @ViewById(R.id.tv_rate_num)
    TextView rateNum;

    @ViewById(R.id.tv_label)
    protected NiceEmojiTextView labelText;

    @ViewById(R.id.iv_label)
    protected SquareDraweeView labelImage;

    @ViewById(R.id.tv_name)
    protected TextView nameText;
    /**
     * Holds the last item bound by bindData; the product click handler reads it at tap time, so
     * the route follows the latest bind.
     */
    ShopSkuSearchProductItemView.ProductData product;

    public SkuDiscoverTradeView(Context context) {
        super(context);
    }

    public SkuDiscoverTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverTradeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        try {
            // The item must be a ProductData; any other type throws ClassCastException before any
            // view is touched, and the outer catch prints it.
            product = (ShopSkuSearchProductItemView.ProductData) data.getItem();
            if (product != null) {
                // Both labels start hidden so that a label from an earlier bind on this view stays
                // off unless setLabelStr shows one again.
                labelText.setVisibility(GONE);
                labelImage.setVisibility(GONE);
                if (!TextUtils.isEmpty(product.name)) {
                    nameText.setText(product.name);
                    // Labels are only considered when the name is non-empty, since setLabelStr
                    // indents the name to make room for them.
                    if (product.detail != null) {
                        if (product.detail.activityIcons != null) {
                            setLabelStr(product.detail.activityIcons);
                        }
                    }
                } else {
                    nameText.setText("");
                }

                if (!TextUtils.isEmpty(product.imageUrl)) {
                    image.setVisibility(View.VISIBLE);
                    image.setUri(Uri.parse(product.imageUrl));
                } else {
                    image.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(product.sizeText)) {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(product.sizeText);
                    sizeText.setTextSize(14);
                    // auto-size between 8sp and 14sp in 1sp steps
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(sizeText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(sizeText, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP);
                } else {
                    sizeText.setVisibility(View.GONE);
                }

                if (product.dealInfo != null) {
                    if (product.dealInfo.officialPrice != null) {
                        priceLayout.setVisibility(View.VISIBLE);
                        // The description line depends on the official price: it is shown only
                        // while officialPrice exists and its text is non-empty.
                        if (!TextUtils.isEmpty(product.dealInfo.officialPrice.text)) {
                            descText.setVisibility(View.VISIBLE);
                            descText.setText(product.dealInfo.officialPrice.text);
                        } else {
                            descText.setVisibility(View.GONE);
                        }

                        // An empty label or num leaves whatever text the view already had, from
                        // the layout or an earlier bind.
                        if (!TextUtils.isEmpty(product.dealInfo.officialPrice.label)) {
                            officialLabel.setText(product.dealInfo.officialPrice.label);
                        }

                        if (!TextUtils.isEmpty(product.dealInfo.officialPrice.num)) {
                            officialNum.setText(product.dealInfo.officialPrice.num);
                        }

                        if (!TextUtils.isEmpty(product.dealInfo.officialPrice.color)) {
                            // The color arrives without '#', e.g. "FF3B30" becomes "#FF3B30". A
                            // malformed value leaves each view's current color. Prefixing "#" here keeps
                            // a value that already starts with '#' malformed for ColorUtils.
                            officialLabel.setTextColor(ColorUtils.parseColor("#" + product.dealInfo.officialPrice.color, officialLabel.getCurrentTextColor()));
                            officialNum.setTextColor(ColorUtils.parseColor("#" + product.dealInfo.officialPrice.color, officialNum.getCurrentTextColor()));
                            descText.setTextColor(ColorUtils.parseColor("#" + product.dealInfo.officialPrice.color, descText.getCurrentTextColor()));
                        }
                    } else {
                        priceLayout.setVisibility(View.GONE);
                    }

                    // The rate block shows only when rate.num is non-empty; a label or color alone
                    // still leaves it hidden.
                    if (product.dealInfo.rate != null) {
                        if (!TextUtils.isEmpty(product.dealInfo.rate.num)) {
                            rateNum.setText(product.dealInfo.rate.num);
                            rateLayout.setVisibility(View.VISIBLE);
                        } else {
                            rateLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(product.dealInfo.rate.label)) {
                            rateLabel.setText(product.dealInfo.rate.label);
                        }

                        if (!TextUtils.isEmpty(product.dealInfo.rate.color)) {
                            rateLabel.setTextColor(ColorUtils.parseColor("#" + product.dealInfo.rate.color, rateLabel.getCurrentTextColor()));
                            rateNum.setTextColor(ColorUtils.parseColor("#" + product.dealInfo.rate.color, rateNum.getCurrentTextColor()));
                        }
                    } else {
                        rateLayout.setVisibility(View.GONE);
                    }
                } else {
                    priceLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @AfterViews
    protected void setupClick() {
        productInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when tapped rather than at setup, so the route matches the
                // product of the latest bind; nothing happens when product or its detail is null.
                ShopSkuSearchProductItemView.ProductData product = SkuDiscoverTradeView.this.product;
                if (product != null && product.detail != null) {
                    // Extras are stored on every tap that has a detail, whichever of the two
                    // routes is taken next.
                    SceneModuleConfig.setEnterExtras(buildParams(product));
                    // A non-empty linkUrl wins; otherwise Router builds a detail URI from the
                    // detail object itself.
                    if (!TextUtils.isEmpty(product.detail.linkUrl)) {
                        Router.handleUrlWithContext(Uri.parse(product.detail.linkUrl), getContext());
                    } else {
                        final Uri sneakerUri = Router.sneakerDetailUri(product.detail);
                        Router.handleUrlWithContext(sneakerUri, getContext());
                    }
                }
            }
        });
    }

    /**
     * Builds the extras map for a tap. String concatenation turns a null id or subtitle into the
     * text "null" rather than failing. If a step throws, for instance when getDetail() or
     * getBrand() returns null and is dereferenced, the keys put before it remain and the later
     * ones are absent; a null brand leaves only channel, goods_id and sku.
     */
    private Map<String, String> buildParams(ShopSkuSearchProductItemView.ProductData data) {
        Map<String, String> extras = new HashMap<>();
        try {
            extras.put("channel", MainFragment.getCurrentChannelId());
            extras.put("goods_id", "" + data.id);
            extras.put("sku", "" + data.subtitle);
            extras.put("brand_id", "" + data.getDetail().getBrand().id);
            extras.put("category_id", "" + data.getDetail().categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * Opens the icon's clickUrl when it has one; an empty clickUrl makes the tap do nothing.
     */
    private void onTextIconClick(SkuDetail.ActivityIcon d, View v) {
        if (!TextUtils.isEmpty(d.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(d.clickUrl), getContext());
        }
    }

    /**
     * Same routing as onTextIconClick, attached to the image label instead.
     */
    private void onImageIconClick(SkuDetail.ActivityIcon d, View v) {
        if (!TextUtils.isEmpty(d.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(d.clickUrl), getContext());
        }
    }

    /**
     * Only the first icon in the list is used, and its text takes precedence over its image. Every
     * early return leaves both labels hidden from bindData and the plain name already set there.
     */
    private void setLabelStr(SkuDetail.ActivityIconData iconData) {
        if (TextUtils.isEmpty(product.name)) {
            return;
        }
        NiceEmojiTextView view = labelText;
        SquareDraweeView view1 = labelImage;
        int leadingMargin = 0;

        if (iconData.icons == null || iconData.icons.isEmpty()) {
            return;
        }
        SkuDetail.ActivityIcon d = iconData.icons.get(0);
        if (d == null) {
            return;
        }
        if (!TextUtils.isEmpty(d.text)) {
            leadingMargin = bindLabelText(view, d);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(product.name);
            // Standard(first, rest) indents only the name's first line by the label width; with a
            // 60px label the first line shifts 60px while wrapped lines get zero margin.
            LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(leadingMargin, 0);
            spannableString.setSpan(what, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nameText.setText(spannableString);
        } else if (!TextUtils.isEmpty(d.icon)) {
            // A rejected image size makes bindLabelImage return 0, so the name gets no indent and
            // the image label stays hidden.
            leadingMargin = bindLabelImage(d);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(product.name);
            LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(leadingMargin, 0);
            spannableString.setSpan(what, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nameText.setText(spannableString);
        } else {
            view.setVisibility(GONE);
            view1.setVisibility(GONE);
        }
    }

    private int bindLabelText(NiceEmojiTextView view, SkuDetail.ActivityIcon d) {
        int tv_width;
        view.setVisibility(VISIBLE);
        view.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(1), ScreenUtils.dp2px(3), ScreenUtils.dp2px(1));
        view.setText(d.text);
        view.setTextSize(9);
        // Colors arrive without '#'; a text color that does not parse keeps the current one, and a
        // bad background color falls back to transparent.
        view.setTextColor(ColorUtils.parseColor("#" + d.textColor, view.getCurrentTextColor()));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ScreenUtils.dp2px(2));
        drawable.setColor(ColorUtils.parseColor("#" + d.bgColor, Color.TRANSPARENT));
        view.setBackground(drawable);
        // The lambda captures d, so a tap opens the icon from this bind.
        view.setOnClickListener(v -> onTextIconClick(d, v));
        // Measured after setTextSize(9) so the paint uses the badge size. The width is the text
        // width plus 6dp for the 3dp padding on each side plus 8dp more; with 6dp and 8dp
        // converting to 12px and 16px, a 40px text reserves 68px.
        tv_width = (int) view.getPaint().measureText(d.text) + ScreenUtils.dp2px(6) + ScreenUtils.dp2px(8);
        return tv_width;
    }

    /**
     * Accepts only non-zero sizes up to 400 wide and 40 high, halves them into dp for the label's
     * layout params, and returns that width plus 8dp in pixels; rejected sizes return 0 without
     * showing the image. For example, width 120 and height 32 give a 60dp by 16dp image and a
     * margin of 68dp in pixels.
     */
    private int bindLabelImage(SkuDetail.ActivityIcon d) {
        if (d == null || d.width == 0 || d.height == 0) {
            return 0;
        }
        if (d.width > 200 * 2 || d.height > 20 * 2) {
            return 0;
        }
        labelImage.getLayoutParams().width = ScreenUtils.dp2px(d.width / 2.0F);
        labelImage.getLayoutParams().height = ScreenUtils.dp2px(d.height / 2.0F);
        labelImage.setVisibility(VISIBLE);
        labelImage.setUri(Uri.parse(d.icon));
        labelImage.setOnClickListener(v -> onImageIconClick(d, v));
        return ScreenUtils.dp2px(d.width / 2.0F) + ScreenUtils.dp2px(8);
    }
}
