/*
 * Banner adapter for the login screen that shows one image per page, keyed by a string. By default
 * the pages are four bundled asset URIs, loaded through FrescoUtils, and each decoded bitmap is
 * kept in bitmapMap. When urlFromRemote is set, pages instead read bitmaps from a map the caller
 * passes to setBitmapMap. onDestroy recycles every bitmap in that map, so recycled pages cannot be
 * drawn afterwards.
 */
package com.quaronia.main.login.views.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.quaronia.main.databinding.ItemLoginBannerBinding;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginCenterPagerAdapter
        extends BaseBannerAdapter<String> {

    /**
     * login center pager asset path list
     */
    private final List<String> defaultDatas = new ArrayList<>();

    /**
     * Selects which branch bindData takes, so it has to be set before pages are bound.
     */
    private boolean urlFromRemote = false;

    private Map<String, Bitmap> bitmapMap = new HashMap<>();

    public List<String> getDefaultDatas() {
        return defaultDatas;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_login_banner;
    }

    public void setBitmapMap(@NonNull Map<String, Bitmap> bitmapMap) {
        this.bitmapMap = bitmapMap;
    }

    public void setUrlFromRemote(boolean urlFromRemote) {
        this.urlFromRemote = urlFromRemote;
    }

    private void cacheAndShow(@NonNull final String assetUri, @NonNull ItemLoginBannerBinding binding, Bitmap bitmap) {
        // A null or recycled result is dropped, so the page stays blank and nothing is cached.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmapMap.put(assetUri, bitmap);
            binding.ivBanner.setImageBitmap(bitmap);
        }
    }

    public LoginCenterPagerAdapter() {
        super();
        defaultDatas.add("asset:///ui/login_pager_0.png");
        defaultDatas.add("asset:///ui/login_pager_1.png");
        defaultDatas.add("asset:///ui/login_pager_2.png");
        defaultDatas.add("asset:///ui/login_pager_3.png");
    }

    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        ItemLoginBannerBinding binding = ItemLoginBannerBinding.bind(holder.itemView);
        // Empty data leaves the reused view exactly as it was.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            if (urlFromRemote) {
                binding.ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A key absent from the map yields null, which clears the image.
                binding.ivBanner.setImageBitmap(bitmapMap.get(data));
            } else {
                binding.ivBanner.setScaleType(ImageView.ScaleType.FIT_START);
                // The lambda captures this page's binding, and cacheAndShow stores the bitmap
                // under its asset URI so that onDestroy can recycle it.
                FrescoUtils.loadImageSimple(Uri.parse(data), (b) -> cacheAndShow(data, binding, b));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        if (bitmapMap != null && !bitmapMap.isEmpty()) {
            for (Bitmap b : bitmapMap.values()) {
                b.recycle();
            }
        }
    }
}
