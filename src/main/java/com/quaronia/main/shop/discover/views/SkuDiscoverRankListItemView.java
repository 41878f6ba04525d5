/*
 * Renders one row of a ranking list from a RankItemData taken from the inherited data holder: rank
 * number, price, a label beside the price, goods image and name, and a row of rounded bottom
 * labels. Each label is a TextView whose colours come from hex strings without '#'. When a colour
 * fails to parse, the label falls back to fixed colours. For non-null data, each section either
 * fills its view or hides or blanks it, so a recycled row does not keep old content. An exception
 * during binding is printed and logged under TAG, and any section not yet reached stays unchanged.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.GoodsInfo;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_discover_rank_list_item)
public class SkuDiscoverRankListItemView extends BaseItemView {

    public static final String TAG = "SkuDiscoverRankListItemView";

    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;

    @ViewById(R.id.tv_name)
    TextView nameView;

    @ViewById(R.id.tv_price)
    TextView priceView;

    @ViewById(R.id.ll_price_right_icon)
    LinearLayout priceIconLayout;

    @ViewById(R.id.ll_price)
    LinearLayout priceLayout;

    @ViewById(R.id.ll_bottom_label)
    LinearLayout bottomLabelLayout;

    @ViewById(R.id.ll_right_content)
    LinearLayout rightContentLayout;

    @ViewById(R.id.tv_order_num)
    TextView orderNumView;

    public SkuDiscoverRankListItemView(Context context) {
        super(context);
    }

    /**
     * 生成底部的椭圆标签
     */
    private TextView createEllipseLabel(SkuDiscoverHeaderData.RankListData.EllipseIcon icon) {
        // Returns null for a null list entry instead of building a label.
        if (icon == null) {
            return null;
        }
        TextView textView = new TextView(this.contextRef.get());
        textView.setTextSize(10);

        // 设置背景
        textView.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dp2px(4f);
        textView.setPadding(padding, 0, padding, ScreenUtils.dp2px(1f));
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The 14dp corner radius matches the 14dp height that bindData gives these labels, so each
        // label has fully rounded ends.
        shape.setCornerRadius(ScreenUtils.dp2px(14f));
        try {
            // If bgColor is missing or malformed, parseColor throws and the label falls back to a
            // pale red fill; the text colour below falls back to red the same way.
            shape.setColor(Color.parseColor("#" + icon.bgColor));
        } catch (Exception e) {
            shape.setColor(Color.parseColor("#FDE8E9"));
        }
        textView.setBackground(shape);

        // 设置文字颜色
        try {
            textView.setTextColor(Color.parseColor("#" + icon.fontColor));
        } catch (Exception e) {
            textView.setTextColor(Color.parseColor("#ED1C24"));
        }
        // 设置文字内容
        if (!TextUtils.isEmpty(icon.desc)) {
            textView.setText(icon.desc);
        }
        return textView;
    }

    /**
     * 生成右侧Icon中的标签样式，由原色块+文字组成
     */
    private TextView createPriceLabel(SkuDiscoverHeaderData.RankListData.PriceIcon icon) {
        TextView textView = new TextView(this.contextRef.get());
        textView.setTextSize(10);
        int horizontalPadding = ScreenUtils.dp2px(2f);
        int verticalPadding = ScreenUtils.dp2px(1f);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // icon is non-null here because bindData calls this only when priceIcon and its desc are
        // present.
        textView.setText(icon.desc);
        // 设置文字颜色
        try {
            // If the colours fail to parse, the label falls back to white text on black.
            textView.setTextColor(Color.parseColor("#" + icon.fontColor));
        } catch (Exception e) {
            textView.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.white));
        }
        // 设置背景色
        try {
            textView.setBackgroundColor(Color.parseColor("#" + icon.bgColor));
        } catch (Exception e) {
            textView.setBackgroundColor(ContextCompat.getColor(contextRef.get(), R.color.black));
        }
        return textView;
    }

    @Override
    protected void bindData() {
        try {
            // If the holder's item is not a RankItemData, the ClassCastException goes to the catch
            // and the row stays as it was.
            SkuDiscoverHeaderData.RankListData.RankItemData rankItemData = (SkuDiscoverHeaderData.RankListData.RankItemData) this.data.getItem();
            if (rankItemData == null) {
                return;
            }

            // 榜单排名 + 榜单价格
            // 1.排名
            SkuDiscoverHeaderData.RankListData.InfoBean infoBean = rankItemData.infos;
            if(infoBean != null){
                if (!TextUtils.isEmpty(infoBean.rank)) {
                    this.orderNumView.setVisibility(View.VISIBLE);
                    // Example: rank "3" shows No.3. Locale.CHINA only fixes the locale used by the
                    // formatter.
                    this.orderNumView.setText(String.format(Locale.CHINA, "No.%s", rankItemData.infos.rank));
                } else {
                    this.orderNumView.setVisibility(View.GONE);
                }
                // 2.价格
                if (!TextUtils.isEmpty(rankItemData.infos.price)) {
                    this.priceView.setVisibility(View.VISIBLE);
                    this.priceView.setText(String.format(Locale.CHINA, "¥%s", rankItemData.infos.price));
                } else {
                    this.priceView.setVisibility(View.GONE);
                }
            }else {
                this.orderNumView.setVisibility(View.GONE);
                this.priceView.setVisibility(View.GONE);
            }
            // 榜单价格右侧icon标签
            SkuDiscoverHeaderData.RankListData.PriceIcon priceIcon = rankItemData.priceIcon;
            if (priceIcon != null && !TextUtils.isEmpty(priceIcon.desc)) {
                this.priceIconLayout.setVisibility(View.VISIBLE);
                // Removing old children keeps exactly one price label per row after recycling.
                this.priceIconLayout.removeAllViews();
                TextView textView = createPriceLabel(rankItemData.priceIcon);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                this.priceIconLayout.addView(textView,layoutParams);
            } else {
                this.priceIconLayout.setVisibility(View.GONE);
            }


            // 商品名称 + 商品图片
            GoodsInfo goodsInfo = rankItemData.goodsInfo;
            if(goodsInfo != null){
                // INVISIBLE rather than GONE keeps the image's space, so the row layout does not
                // shift when a cover is missing.
                if (TextUtils.isEmpty(goodsInfo.cover)) {
                    this.goodsImage.setVisibility(View.INVISIBLE);
                } else {
                    this.goodsImage.setVisibility(View.VISIBLE);
                    this.goodsImage.setUri(Uri.parse(goodsInfo.cover));
                }
                this.nameView.setText(goodsInfo.name);
            }else {
                this.goodsImage.setVisibility(View.INVISIBLE);
                this.nameView.setText("");
            }

            // 底部标签
            List<SkuDiscoverHeaderData.RankListData.EllipseIcon> ellipseIcons = rankItemData.ellipseIcons;
            if (ellipseIcons != null && !ellipseIcons.isEmpty()) {
                this.bottomLabelLayout.setVisibility(View.VISIBLE);
                this.bottomLabelLayout.removeAllViews();

                // Every entry in the list is drawn, with no upper limit.
                int size = rankItemData.ellipseIcons.size();
                for (int i = 0; i < size; i++) {
                    SkuDiscoverHeaderData.RankListData.EllipseIcon ellipseIcon = rankItemData.ellipseIcons.get(i);

                    TextView textView = createEllipseLabel(ellipseIcon);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ScreenUtils.dp2px(14f)
                    );
                    // Only the last label goes without the 4dp right margin: with 3 labels the
                    // margins are 4dp, 4dp and 0.
                    if (i < size - 1) {
                        layoutParams.rightMargin = ScreenUtils.dp2px(4f);
                    }
                    this.bottomLabelLayout.addView(textView, layoutParams);
                }
            }else {
                this.bottomLabelLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "refreshUI error:" + e.getMessage());
        }
    }

    public SkuDiscoverRankListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverRankListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
