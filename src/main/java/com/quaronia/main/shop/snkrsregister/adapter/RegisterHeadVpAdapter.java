/*
 * Feeds a banner pager with image views, each loaded from its banner's picture address and opening
 * the banner's click action when tapped. With two or more banners the page count is made huge and
 * each position is folded back into the list by modulo, so swiping has no end; with one or none
 * the pager holds exactly that many pages. Each new RemoteDraweeView is set up once with center
 * crop and the shared placeholder, kept through an ImageHolder tag, and rebound on reuse.
 */
package com.quaronia.main.shop.snkrsregister.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;

import java.util.List;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.base.utils.ImageHelper;

public class RegisterHeadVpAdapter extends RecyclingPagerAdapter {
    private List<SnkrsRegisterListResponse.HeadListBean.BannerBean> banners;

    private boolean looping;
    private int bannerCount;

    public RegisterHeadVpAdapter(List<SnkrsRegisterListResponse.HeadListBean.BannerBean> banners) {
        this.banners = banners;
        bannerCount = banners == null ? 0 : banners.size();
        // Both values are fixed from the list given at construction; later changes to that list do
        // not change the count.
        looping = bannerCount > 1;
    }

    private Drawable placeholderDrawable;

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        if(container == null || container.getContext() == null) {
            return null;
        }
        Context context = container.getContext();
        // Loaded from the first container's resources and reused for every new view after that.
        if(placeholderDrawable == null) {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.banner_placeholder_bg);
        }
        ImageHolder holder;
        if (convertView == null) {
            holder = new ImageHolder();
            convertView = new RemoteDraweeView(context);
            holder.image = (RemoteDraweeView) convertView;
            holder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            if(placeholderDrawable != null) {
                holder.image.getHierarchy().setPlaceholderImage(placeholderDrawable);
            }
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        int realPosition = getRealPosition(position);
        // Skips binding when the folded position lies past the current list size.
        if (realPosition < banners.size()) {
            SnkrsRegisterListResponse.HeadListBean.BannerBean bannerBean = this.banners.get(realPosition);
            if (bannerBean != null) {
                if (!TextUtils.isEmpty(bannerBean.getPic())) {
                    holder.image.setUri(ImageHelper.parseUri(bannerBean.getPic()));
                } else {
                    // Clears the image so a recycled view does not keep the previous banner's
                    // picture.
                    holder.image.setUri((String) null);
                }
                holder.image.setOnClickListener(v -> openBannerUrl(bannerBean, v));
            }
        }
        return convertView;
    }

    private static void openBannerUrl(SnkrsRegisterListResponse.HeadListBean.BannerBean bannerBean, View view) {
        // Routes only when the banner has a click action and an activity is current; otherwise the
        // tap does nothing.
        if (!TextUtils.isEmpty(bannerBean.getClickAction()) && NiceApplication.getApplication().getCurrentActivity() != null) {
            Router.handleUrlWithContext(ImageHelper.parseUri(bannerBean.getClickAction()), NiceApplication.getApplication().getCurrentActivity());
        }
    }

    @Override
    public int getRealCount() {
        return bannerCount;
    }

    // With more than one banner the pager scrolls endlessly.
    @Override
    public int getCount() {
        return looping ? Integer.MAX_VALUE : bannerCount;
    }

    private int getRealPosition(int position) {
        // For example, with 3 banners page 7 maps to 7 % 3 = 1, the second banner; bannerCount can
        // be 0 only when looping is false, so the modulo never divides by zero.
        return looping ? position % bannerCount : position;
    }

    static class ImageHolder {
        RemoteDraweeView image;
    }
}
