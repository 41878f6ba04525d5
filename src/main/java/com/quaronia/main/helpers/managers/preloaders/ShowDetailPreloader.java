/*
 * Gathers URLs for a show's detail view in a fixed order: up to two original images (picUrl)
 * rewritten through WebPConfigDelegate, the author's avatar, and then the avatars of up to
 * ZAN_LIMIT users in zans. Example: 3 images and 8 zans give 2 + 1 + 5 = 8 URLs.
 */
package com.quaronia.main.helpers.managers.preloaders;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

/**
 * 
 * 加载Show封面，作者头像、赞头像
 * 
 */
public class ShowDetailPreloader extends ImagePreloader<Show> {
    /**
     * Maximum number of zans avatars appended per call.
     */
    private static final int ZAN_LIMIT = 5;

    public ShowDetailPreloader(Show data) {
        super(data);
    }

    @Override
    public List<String> getImageUrls() {
        try {
            // The author avatar is added unconditionally, so a null user throws after the images
            // are in, and the zans avatars are then skipped.
            List<Image> images = data.images;

            // 图片 
            if (images != null) {
                int size = images.size();
                size = Math.min(2, size);

                for (int i = 0; i < size; i++) {
                    Image image = images.get(i);

                    // TODO: 这里要加载什么分辨率的Show图片？
                    String pic = image.picUrl;
                    if (!TextUtils.isEmpty(pic)) {
                        urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(pic)).toString());
                    }
                }
            }

            // 用户头像
            urls.add(data.user.avatar);

            // 赞人头像
            if (data.zans != null) {
                // Avatars are added as stored, unlike the images, which are rewritten through
                // WebPConfigDelegate.
                int size = data.zans.size();
                size = Math.min(size, ZAN_LIMIT);

                for (int i = 0; i < size; i++) {
                    urls.add(data.zans.get(i).avatar);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urls;
    }
}
