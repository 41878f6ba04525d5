/*
 * Header for the sell-size screen. bindData takes a SkuSellSize from the bound data and shows its
 * goods cover. When a tab icon URL is present, it also shows a logo sized from the icon's width
 * and height. setBannerText can be called from outside at any time and does nothing until the
 * banner view has been looked up.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sell_size_header)
public class SellSizeHeaderView extends BaseItemView {

    private SkuDetail detail;
    private SkuSellSize sizeData;
    private SkuSellSize.TabIcon tabIcon;

    @ViewById(R.id.sdv_cover)
    public SquareDraweeView coverImage;

    @ViewById(R.id.iv_logo_icon)
    public RemoteDraweeView logoImage;

    @ViewById(R.id.tv_banner)
    public NiceEmojiTextView bannerText;

    public SellSizeHeaderView(Context context) {
        super(context);
    }

    public SellSizeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellSizeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // Requires a SkuSellSize item; any other type throws ClassCastException.
        this.sizeData = (SkuSellSize) data.getItem();

        this.detail = sizeData.goodsDetail;
        this.tabIcon = sizeData.tabIcon;
        // A null goodsDetail or cover makes this throw; the exception is printed and the logo step
        // still runs.
        try {
            this.coverImage.setUri(Uri.parse(detail.cover));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(tabIcon != null && !TextUtils.isEmpty(tabIcon.icon)){
            logoImage.setVisibility(VISIBLE);
            int width = tabIcon.width;
            int height = tabIcon.height;
            ViewGroup.LayoutParams params = logoImage.getLayoutParams();
            if(params == null){
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Positive sizes are scaled by 1.5 and truncated, e.g. width 45 becomes 67. Zero or
            // negative keeps the existing value, which is WRAP_CONTENT when the view had no
            // params.
            if(width > 0){
                params.width = (int)(width * 1.5);
            }
            if(height > 0){
                params.height = (int)(height * 1.5);
            }
            logoImage.setLayoutParams(params);
            logoImage.setUri(Uri.parse(tabIcon.icon));
        }else{
            // Hidden when there is no icon URL, so a rebind without one clears the earlier logo.
            logoImage.setVisibility(GONE);
        }
    }
    public void setBannerText(String bannerText){
        // Null before the layout is inflated, so the call is ignored then.
        if(this.bannerText != null){
            this.bannerText.setText(bannerText);
        }
    }
}
