/*
 * Renders one product card with a cover image, a name, a price line or feed text, and an optional
 * activity label in front of the name. setData stores the item and runs bindSku, which fills the
 * views and hides both label views. If activity icon data exists, bindSku then shows a text or
 * image label for the first icon and indents the name's first line by the label's width. Taps on
 * the card go to the operation listener, and taps on a label open its click URL through Router.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_dynamic_sku_item)
public class DynamicSkuItemView extends RelativeLayout {

    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverImage;

    @ViewById(R.id.tv_label)
    protected NiceEmojiTextView labelText;

    @ViewById(R.id.iv_label)
    protected SquareDraweeView labelImage;

    @ViewById(R.id.tv_name)
    protected TextView nameText;

    @ViewById(R.id.tv_desc)
    protected TextView descText;

    /**
     * Set by setData; while it is null, taps on the card are ignored.
     */
    private SearchAllHeaderData.SkuItem skuItem;

    private ResultAllItemFragment.ItemActionListener onOperationListener;

    @AfterViews
    protected void setupClicks() {
        setOnClickListener(v -> onCoverClick(v));
    }


    private void onCoverClick(View v) {
        if (skuItem != null && getContext() != null && onOperationListener != null) {
            onOperationListener.onSkuClick(skuItem);
        }
    }

    /**
     * Text and image labels route taps the same way; an empty click URL makes the tap do nothing.
     */
    private void onTextIconClick(SkuDetail.ActivityIcon icon, View v) {
        String url = icon.clickUrl;
        if (!TextUtils.isEmpty(url)) {
            Router.handleUrlWithContext(Uri.parse(url), getContext());
        }
    }

    private void onImageIconClick(SkuDetail.ActivityIcon icon, View v) {
        String url = icon.clickUrl;
        if (!TextUtils.isEmpty(url)) {
            Router.handleUrlWithContext(Uri.parse(url), getContext());
        }
    }

    /**
     * Joins the price, the no-price placeholder and the deal count into one string: price 99 and
     * dealNum 120 give ¥99 · 120. The first span draws ¥99 at 12sp in the main colour with the
     * roboto_black font, and the rest, here · 120, is 11sp. With no price, priceStr is empty, the
     * first span has zero length, and the placeholder text plus the deal count are all 11sp.
     */
    private SpannableString getDescStr() {
        String priceStr = TextUtils.isEmpty(skuItem.price) ? "" : "¥" + skuItem.price;
        String noPriceStr = TextUtils.isEmpty(skuItem.price) ? "暂无报价" : "";
        String dealStr = TextUtils.isEmpty(skuItem.dealNum) ? "" : " · " + skuItem.dealNum;
        SpannableString sp = new SpannableString(priceStr + noPriceStr + dealStr);
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
        AbsoluteSizeSpan spFontSize = new AbsoluteSizeSpan(ScreenUtils.sp2px(12)) {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colour and typeface are set at draw time through this span subclass, because
                // AbsoluteSizeSpan on its own only changes the text size.
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setTypeface(typeface);
                super.updateDrawState(ds);
            }
        };
        sp.setSpan(spFontSize, 0, priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spFontSize = new AbsoluteSizeSpan(ScreenUtils.sp2px(11));
        sp.setSpan(spFontSize, priceStr.length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    private void bindSku() {
        if (skuItem == null) {
            return;
        }
        if (!TextUtils.isEmpty(skuItem.cover320)) {
            coverImage.setUri(Uri.parse(skuItem.cover320));
        }
        // Feed items that have their own display text show it in the light text colour instead of
        // the price line.
        if (skuItem.isForFeed && !TextUtils.isEmpty(skuItem.feedDisplay)) {
            descText.setTextColor(getResources().getColor(R.color.light_text_color));
            descText.setText(skuItem.feedDisplay);
        } else {
            descText.setText(getDescStr());
        }

        nameText.setText(skuItem.name);
        // Both labels are hidden first, so a card bound again without icon data loses any earlier
        // label.
        labelText.setVisibility(GONE);
        labelImage.setVisibility(GONE);

        if (skuItem.activityIconData != null) {
            applyActivityIcon();
        }
    }

    /**
     * Styles the text label from the icon's text and its hex colours, which are given without the
     * leading '#'; a malformed colour makes parseColor throw. Returns the indent for the name: the
     * measured text width, plus 6dp for the two 3dp side paddings, plus an 8dp gap.
     */
    private int applyTextIcon(NiceEmojiTextView icon, SkuDetail.ActivityIcon ai) {
        icon.setVisibility(VISIBLE);
        icon.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(1),  ScreenUtils.dp2px(3), ScreenUtils.dp2px(1));
        icon.setText(ai.text);
        icon.setTextSize(9);
        icon.setTextColor(Color.parseColor("#" + ai.textColor));
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(ScreenUtils.dp2px(2));
        gd.setColor(Color.parseColor("#" + ai.bgColor));
        icon.setBackground(gd);
        icon.setOnClickListener(v -> onTextIconClick(ai, v));
        return ((int) icon.getPaint().measureText(ai.text)) + ScreenUtils.dp2px(6) + ScreenUtils.dp2px(8);
    }

    /**
     * Sizes the image label at half the icon's stated width and height in dp: 120 by 32 becomes
     * 60dp by 16dp, with an indent of 60dp plus 8dp. A null icon, a zero width or height, or a
     * size over 400 wide or 40 high returns 0, which leaves the label hidden and the name
     * unindented.
     */
    private int applyImageIcon(SkuDetail.ActivityIcon ai) {
        if (ai == null || ai.width == 0 || ai.height == 0) {
            return 0;
        }
        if (ai.width > 400 || ai.height > 40) {
            return 0;
        }
        labelImage.getLayoutParams().width = ScreenUtils.dp2px(((float) ai.width) / 2);
        labelImage.getLayoutParams().height = ScreenUtils.dp2px(((float) ai.height) / 2);
        labelImage.setVisibility(VISIBLE);
        labelImage.setUri(Uri.parse(ai.icon));
        labelImage.setOnClickListener(v -> onImageIconClick(ai, v));
        return ScreenUtils.dp2px(((float) ai.width) / 2) + ScreenUtils.dp2px(8);
    }

    /**
     * Only the first icon is used. Non-empty text takes priority over an image URL, and with
     * neither one the plain name set by bindSku stays.
     */
    private void applyActivityIcon() {
        SkuDetail.ActivityIconData aid = skuItem.activityIconData;
        if (TextUtils.isEmpty(skuItem.name) || aid.icons == null || aid.icons.isEmpty()) {
            return;
        }
        SkuDetail.ActivityIcon ai = aid.icons.get(0);
        if (ai == null) {
            return;
        }
        if (!TextUtils.isEmpty(ai.text)) {
            int ml = applyTextIcon(labelText, ai);
            SpannableStringBuilder ssb = new SpannableStringBuilder(skuItem.name);
            // LeadingMarginSpan.Standard(ml, 0) indents only the first line by ml pixels; wrapped
            // lines start at the left edge.
            ssb.setSpan(new LeadingMarginSpan.Standard(ml, 0), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            nameText.setText(ssb);
        } else if (!TextUtils.isEmpty(ai.icon)) {
            int ml = applyImageIcon(ai);
            SpannableStringBuilder ssb = new SpannableStringBuilder(skuItem.name);
            ssb.setSpan(new LeadingMarginSpan.Standard(ml, 0), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            nameText.setText(ssb);
        }
    }

    public void setData(SearchAllHeaderData.SkuItem data) {
        skuItem = data;
        bindSku();
    }

    public DynamicSkuItemView(Context context) {
        super(context);
    }

    public DynamicSkuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicSkuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicSkuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The listener is read at tap time, so it can be set before or after setData.
     */
    public void setOnOperationListener(ResultAllItemFragment.ItemActionListener listener) {
        this.onOperationListener = listener;
    }
}
