/*
 * Card for one SKU in a search header, showing a cover, a name, a price and deal line, and
 * optionally a text label or an image icon in front of the name. setData stores the item and
 * rebinds every field, so the views, the typeface and the saved description colors must already
 * exist; initAfterViews provides them after inflation. A tap on the card first notifies the
 * operation listener and then routes to the item's detail URL, or to a detail URI built from its
 * id. Taps on the label or icon route to that icon's click URL. bindLabel and bindIcon return the
 * width they take up, and bindActivityIcons indents the name's first line by that width so the
 * name sits beside the marker.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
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

import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.ui.CustomTypefaceSpan2;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_result_all_header_sku_item)
public class ResultAllHeaderSkuItemView extends RelativeLayout {
    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverView;
    @ViewById(R.id.tv_label)
    protected NiceEmojiTextView labelView;
    @ViewById(R.id.iv_label)
    protected SquareDraweeView iconLabelView;
    @ViewById(R.id.tv_name)
    protected TextView nameView;
    @ViewById(R.id.tv_desc)
    protected TextView descView;

    private SearchAllHeaderData.SkuItem item;

    private ResultAllItemFragment.ItemActionListener operationListener;

    /**
     * Loaded in initAfterViews and used for the price span and the name spans; it is null before
     * then.
     */
    Typeface typeface = null;

    /**
     * The description colors from the layout, saved before any bind so that a row set to the light
     * feed color can get its default colors back when it later shows a price line.
     */
    private ColorStateList defaultDescColors;

    public ResultAllHeaderSkuItemView(Context context) {
        super(context);
    }

    private void onItemClick(View view) {
        // Taps that arrive before any item is bound, or without a context, do nothing.
        if (this.item == null || getContext() == null) {
            return;
        }
        // The listener is told first; routing still happens when no listener is set.
        if (this.operationListener != null) {
            this.operationListener.onSkuClick(this.item);
        }
        String id = this.item.id;
        // detailUrl wins over the id. When both are empty, only the listener is notified.
        if (!TextUtils.isEmpty(this.item.detailUrl)) {
            Router.handleUrlWithContext(Uri.parse(this.item.detailUrl), getContext());
        } else if (!TextUtils.isEmpty(id)) {
            Uri sneakerTemplateUri = Router.sneakerDetailByIdStrUri(id);
            Router.handleUrlWithContext(sneakerTemplateUri, getContext());
        }
    }

    private void onLabelClick(SkuDetail.ActivityIcon icon, View view) {
        if (!TextUtils.isEmpty(icon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), getContext());
        }
    }

    private void onIconClick(SkuDetail.ActivityIcon icon, View view) {
        if (!TextUtils.isEmpty(icon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), getContext());
        }
    }

    /**
     * Exactly one of price and priceStr is non-empty, so the text is either the yuan price or the
     * fixed no-price text, followed by the deal count when there is one. Example: price "599" and
     * dealNum "1200" give "¥599 · 1200". The first 4 characters are drawn at 12sp in the main
     * color and the rest at 11sp.
     */
    private SpannableString getDescStr() {
        String price = "";

        if (!TextUtils.isEmpty(item.price)) {
            price = "¥" + item.price;
        }

        String priceStr = "";
        if (TextUtils.isEmpty(item.price)) {
            priceStr = "暂无报价";
        }


        String sellNum = "";

        if (!TextUtils.isEmpty(item.dealNum)) {
            sellNum = " · " + item.dealNum;
        }

        SpannableString spannable = new SpannableString(price + priceStr + sellNum);
        // This span covers only the price part. With no price its range is 0 to 0, so it styles
        // nothing and the placeholder keeps the view's own color.
        spannable.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0f)) {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setTypeface(typeface);
                super.updateDrawState(ds);
            }
        }, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // Everything after the price (the deal count, or the placeholder plus count) is drawn at
        // 11sp in the view's text color.
        spannable.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(11.0f)), price.length(),
                spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void bindData() {
        if (this.item == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.item.cover320)) {
            this.coverView.setUri(Uri.parse(this.item.cover320));
        }
        // A feed item with feedDisplay text shows that text instead of the price line, in the
        // light color. Otherwise the saved colors are restored, because a previous bind may have
        // set the light color.
        if (item.isForFeed && !TextUtils.isEmpty(item.feedDisplay)) {
            descView.setTextColor(getResources().getColor(R.color.light_text_color));
            descView.setText(item.feedDisplay);
        } else {
            if (defaultDescColors != null) {
                descView.setTextColor(defaultDescColors);
            }
            descView.setText(getDescStr());
        }
        // The plain name is set here. bindActivityIcons may replace it with an indented version.
        TypefaceHelper.setSpannedText(this.item.name, nameView);
        // Both markers are hidden on every bind so that a previous item's label or icon does not
        // stay visible.
        labelView.setVisibility(GONE);
        iconLabelView.setVisibility(GONE);
        if (item.activityIconData != null) {
            bindActivityIcons();
        }
    }

    /**
     * Returns the horizontal space the label takes: measured text width, plus 6dp for its left and
     * right padding, plus an 8dp gap. Example at density 3: text 30px wide gives 30 + 18 + 24 =
     * 72px.
     */
    private int bindLabel(NiceEmojiTextView labelView, SkuDetail.ActivityIcon activityIcon) {
        labelView.setVisibility(View.VISIBLE);
        labelView.setPadding(ScreenUtils.dp2px(3),
                ScreenUtils.dp2px(1),
                ScreenUtils.dp2px(3),
                ScreenUtils.dp2px(1));
        labelView.setText(activityIcon.text);
        labelView.setTextSize(9f);
        // textColor and bgColor hold hex digits without the leading '#'. Color.parseColor throws
        // IllegalArgumentException on a malformed value.
        labelView.setTextColor(Color.parseColor("#" + activityIcon.textColor));

        GradientDrawable bottomShape = new GradientDrawable();
        bottomShape.setShape(GradientDrawable.RECTANGLE);
        bottomShape.setCornerRadius(ScreenUtils.dp2px(2));
        bottomShape.setColor(Color.parseColor("#" + activityIcon.bgColor));
        labelView.setBackground(bottomShape);

        labelView.setOnClickListener(v -> onLabelClick(activityIcon, v));
        return (int) labelView.getPaint().measureText(activityIcon.text) + ScreenUtils.dp2px(6) + ScreenUtils.dp2px(8);
    }

    private int bindIcon(SkuDetail.ActivityIcon activityIcon) {
        // An icon with a zero dimension, or one larger than 400 by 40, is not shown and returns 0,
        // so the name is not indented.
        if (activityIcon == null || activityIcon.width == 0 || activityIcon.height == 0 || activityIcon.width > 400 || activityIcon.height > 40) {
            return 0;
        }
        // Sizes are halved with integer division before the dp conversion. Example: width 121 and
        // height 36 give 60dp by 18dp, and the returned indent is 60dp plus an 8dp gap.
        iconLabelView.getLayoutParams().width = ScreenUtils.dp2px(activityIcon.width / 2);
        iconLabelView.getLayoutParams().height = ScreenUtils.dp2px(activityIcon.height / 2);
        iconLabelView.setVisibility(VISIBLE);
        iconLabelView.setUri(Uri.parse(activityIcon.icon));
        iconLabelView.setOnClickListener(v -> onIconClick(activityIcon, v));
        return ScreenUtils.dp2px(activityIcon.width / 2) + ScreenUtils.dp2px(8);
    }

    /**
     * Only the first entry in icons is used, and its text takes priority over its image. Nothing
     * is shown when the name is empty.
     */
    private void bindActivityIcons() {
        SkuDetail.ActivityIconData activityIconData = item.activityIconData;
        if (!TextUtils.isEmpty(item.name)) {
            if (activityIconData.icons == null || activityIconData.icons.isEmpty()) {
                return;
            }
            SkuDetail.ActivityIcon activityIcon = activityIconData.icons.get(0);
            if (activityIcon == null) {
                return;
            }
            int marginLeft = 0;
            if (!TextUtils.isEmpty(activityIcon.text)) {
                marginLeft = bindLabel(labelView, activityIcon);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.name);
                // The first-line indent is marginLeft and the later lines have none, so only the
                // first line moves right to leave room for the marker; a wrapped second line
                // starts at the left edge.
                spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard(marginLeft, 0), 0, spannableStringBuilder.length()
                        , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The plain name set through TypefaceHelper is replaced here, so the loaded
                // typeface is applied over the whole name again.
                spannableStringBuilder.setSpan(new CustomTypefaceSpan2(this.typeface, true, null), 0, item.name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                nameView.setText(spannableStringBuilder);
            } else if (!TextUtils.isEmpty(activityIcon.icon)) {
                marginLeft = bindIcon(activityIcon);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.name);
                spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard(marginLeft, 0), 0, spannableStringBuilder.length()
                        , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new CustomTypefaceSpan2(this.typeface, true, null), 0, item.name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                nameView.setText(spannableStringBuilder);
            }
        }
    }

    @AfterViews
    protected void initAfterViews() {
        // Runs once the child views are assigned. It captures the description colors before any
        // bindData call can change them.
        typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
        defaultDescColors = descView.getTextColors();
        setOnClickListener(v -> onItemClick(v));
    }

    /**
     * Must be called after initAfterViews, because bindData uses the child views, the typeface and
     * the saved colors.
     */
    public void setData(SearchAllHeaderData.SkuItem item) {
        this.item = item;
        bindData();
    }


    public ResultAllHeaderSkuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultAllHeaderSkuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ResultAllHeaderSkuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setOnOperationListener(ResultAllItemFragment.ItemActionListener operationListener) {
        this.operationListener = operationListener;
    }
}
