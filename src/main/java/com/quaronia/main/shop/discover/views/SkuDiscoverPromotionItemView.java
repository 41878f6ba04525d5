/*
 * Renders one promotion product card in a horizontal list. bind takes a PromotionItem and fills
 * the cover, name, price and description, then rebuilds up to two activity tags as image or text
 * views whose clicks open their link through Router. A tag with an icon URL becomes a
 * RemoteDraweeView sized from the icon's width and height. Any other tag becomes a rounded text
 * chip coloured from hex strings that lack a leading '#'. The onSale flag, set by the owning list
 * when the card is created, decides whether the exposure log names the on-sale or the best-selling
 * card.
 */
package com.quaronia.main.shop.discover.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.discover.SkuChannelDetailActivity;
import com.quaronia.main.shop.enumerable.GoodsInfo;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 发现页商品促销借口中的商品条目view
 */
@EViewGroup(R.layout.view_sku_discover_promotion_item)
public class SkuDiscoverPromotionItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuDiscoverHeaderData.Promotion.PromotionItem> {
    private static final String TAG = "SkuDiscoverPromotionItemView";

    /**
     * These view fields are null until SkuDiscoverPromotionItemView_ inflates the layout and
     * assigns them by id in onViewChanged, so bind must only run on an instance made through its
     * build method.
     */
    @ViewById(R.id.iv_cover)
    protected SquareDraweeView cover;

    @ViewById(R.id.ll_activity_icon)
    protected LinearLayout activityIconLayout;

    @ViewById(R.id.tv_name)
    protected TextView nameView;

    @ViewById(R.id.tv_price)
    protected TextView priceView;

    @ViewById(R.id.tv_desc)
    protected TextView descView;

    /**
     * Picks the _onsale_card or _bestselling_card suffix of current_module in logGoodsExpose; it
     * stays false unless setOnSale is called.
     */
    private boolean onSale = false;

    /**
     * 生成图标类型的活动标签icon
     */
    private RemoteDraweeView createImageIcon(SkuDetail.ActivityIcon icon, int index, int count) {

        // Builds an image tag. Its width and height come from icon.width and icon.height, each halved
        // before dp conversion: c = 60 and d = 28 give a 30dp × 14dp view.
        RemoteDraweeView imageView = new RemoteDraweeView(this.getContext());
        // FIT_CENTER scales the whole icon into the dp box without cropping and keeps its aspect
        // ratio.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(icon.width / 2f),
                ScreenUtils.dp2px(icon.height / 2f)
        );
        // count is the full data.icons.size(), so the gap is decided by list position: with count
        // = 2 only index 0 gets the 4dp right margin, and with count = 3 both drawn tags (0 and 1)
        // get it because the last index is 2.
        layoutParams.rightMargin = index == count - 1 ? 0 : ScreenUtils.dp2px(4f);
        imageView.setLayoutParams(layoutParams);

        // 设置图片
        imageView.setUri(Uri.parse(icon.icon));
        // The listener keeps this icon, so the click routes the clickUrl of the tag that was
        // bound.
        imageView.setOnClickListener(v -> SkuDiscoverPromotionItemView.this.onImageIconClick(icon, v));
        return imageView;
    }

    /**
     * 生成文字类型的活动标签icon
     */
    private NiceEmojiTextView createTextIcon(SkuDetail.ActivityIcon icon, int index, int count) {
        NiceEmojiTextView textView = new NiceEmojiTextView(this.getContext());
        textView.setPadding(
                ScreenUtils.dp2px(3f),
                ScreenUtils.dp2px(1f),
                ScreenUtils.dp2px(3f),
                ScreenUtils.dp2px(1f)
        );
        textView.setText(icon.text);
        textView.setTextSize(9);
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", so textColor FF0000 becomes #FF0000;
        // a malformed value makes it throw IllegalArgumentException.
        textView.setTextColor(Color.parseColor("#" + icon.textColor));

        // The chip background is a rectangle with 2dp corners filled with bgColor, which is parsed
        // the same way as the text colour.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(ScreenUtils.dp2px(2f));
        shape.setColor(Color.parseColor("#" + icon.bgColor));
        textView.setBackground(shape);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.rightMargin = index == count - 1 ? 0 : ScreenUtils.dp2px(4f);
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(v -> SkuDiscoverPromotionItemView.this.onTextIconClick(icon, v));
        return textView;
    }

    /**
     * 图片类型的活动标签icon点击事件
     */
    private void onImageIconClick(SkuDetail.ActivityIcon icon, View v) {
        // A null or empty clickUrl makes the tap do nothing.
        if (!TextUtils.isEmpty(icon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), this.getContext());
        }
    }

    /**
     * 文字类型的活动标签icon点击事件
     */
    private void onTextIconClick(SkuDetail.ActivityIcon icon, View v) {
        if (!TextUtils.isEmpty(icon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), this.getContext());
        }
    }

    /**
     * Sends at most one goodsExpose event per call, carrying goods_id, current_scene and
     * current_module. Any exception is printed and swallowed so that logging cannot break binding.
     */
    private void logGoodsExpose(String goodsId) {
        try {
            Context context = this.getContext();
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (MainFragment.currentTabIndex != 2) {
                return;
            }
            // Comparing the toString values checks that the view belongs to the activity currently
            // in front; a card held by any other activity logs nothing.
            if (context == null || activity == null || TextUtils.isEmpty(context.toString()) || !context.toString().equals(activity.toString())) {
                return;
            }

            String currentScene = "";
            if (activity instanceof MainActivity && MainFragment.currentTabIndex == 2) {
                currentScene = "goods_index";
            }
            // This check comes after the MainActivity one, so for a SkuChannelDetailActivity it
            // sets the scene to goods_channel_detail.
            if (activity instanceof SkuChannelDetailActivity) {
                currentScene = "goods_channel_detail";
            }
            if (TextUtils.isEmpty(currentScene)) {
                return;
            }
            // Example: on MainActivity with tab 2 and onSale true this gives
            // goods_index_onsale_card; with onSale false it gives goods_index_bestselling_card.
            String currentModule = currentScene + (onSale ? "_onsale_card" : "_bestselling_card");

            Map<String, String> params = new HashMap<>();
            params.put("goods_id", goodsId);
            params.put("current_scene", currentScene);
            params.put("current_module", currentModule);

            ImpressLogAgent.onXLogEvent("goodsExpose", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SkuDiscoverPromotionItemView(Context context) {
        super(context);
    }

    /**
     * The adapter in SkuDiscoverPromotionView calls this once, when it creates the card; the value
     * only matters for later exposure logs.
     */
    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    private void bindActivityIcons(SkuDetail.ActivityIconData data) {
        // Returns without doing anything if the tag container was not found in the inflated
        // layout.
        if (this.activityIconLayout == null) {
            return;
        }
        if (data == null || data.icons == null || data.icons.isEmpty()) {
            this.activityIconLayout.setVisibility(View.GONE);
            return;
        }
        // Earlier tags are removed first because a recycled card is bound again with another item.
        this.activityIconLayout.removeAllViews();

        int count = data.icons.size();

        // 最多显示两个标签
        for (int i = 0; i < count && i < 2; i++) {
            // Only indexes 0 and 1 are looked at. A null entry, or one with neither an image nor
            // text, is skipped but still uses up one of the two slots.
            SkuDetail.ActivityIcon icon = data.icons.get(i);
            if (icon == null) {
                continue;
            }
            // 无图片 && 无文字
            if (TextUtils.isEmpty(icon.icon) && TextUtils.isEmpty(icon.text)) {
                continue;
            }
            // 图片类型
            if (!TextUtils.isEmpty(icon.icon)) {
                // When an entry has both an image URL and text, the image is used.
                this.activityIconLayout.addView(this.createImageIcon(icon, i, count));
            } else {
                // 文字类型
                this.activityIconLayout.addView(this.createTextIcon(icon, i, count));
            }
        }

        // The layout is made visible after the loop whenever the list was non-empty.
        this.activityIconLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(SkuDiscoverHeaderData.Promotion.PromotionItem item) {
        // A null item leaves the card showing whatever it held before.
        if (item == null) {
            return;
        }
        // 活动标签icon
        bindActivityIcons(item.activityIcons);
        // 商品logo、名称
        GoodsInfo goodsInfo = item.goodsInfo;
        // The cover, the name and the exposure log all depend on a non-empty cover, so without one
        // the previous cover and name stay on a recycled card.
        if (goodsInfo != null && !TextUtils.isEmpty(goodsInfo.cover)) {
            this.cover.setUri(Uri.parse(item.goodsInfo.cover));
            this.nameView.setText(item.goodsInfo.name);

            // 商品曝光日志
            logGoodsExpose(item.goodsInfo.id);
        }
        // 商品价格
        SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean infosBean = item.infos;
        // A missing price or the string "0" shows ¥--. For example, price "39.9" shows ¥39.9.
        if (infosBean != null && !TextUtils.isEmpty(infosBean.price) && !"0".equals(item.infos.price)) {
            TypefaceHelper.setSpannedText("¥" + item.infos.price, this.priceView);
        } else {
            TypefaceHelper.setSpannedText("¥--", this.priceView);
        }
        // 描述
        if (item.priceIcon != null) {
            // When priceIcon is null, the previous description text and colour stay. bold switches fake
            // bold.
            this.descView.setTextColor(Color.parseColor("#" + item.priceIcon.fontColor));
            this.descView.setText(item.priceIcon.desc);
            this.descView.getPaint().setFakeBoldText(item.priceIcon.bold);
        }
    }
}
