/*
 * Preloads a single cover image of a Show, chosen by its imageIndex. It prefers pic320Url, falls
 * back to picUrl, and rewrites the result through WebPConfigDelegate.
 */
package com.quaronia.main.helpers.managers.preloaders;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

/**
 * 依据封面索引
 * 加载Show封面图片
 *
 */
public class ShowCoverPreloader extends ImagePreloader<Show> {

    public ShowCoverPreloader(Show data) {
        super(data);
    }

    @Override
    public List<String> getImageUrls() {
        try {
            if (data != null && data.images != null) {
                int size = data.images.size();

                // With three images, an index of 0 to 2 selects an image, and an index of 3 or
                // more adds nothing.
                if (size > data.imageIndex) {
                    Image image = data.images.get(data.imageIndex);

                    // Example: an image with an empty pic320Url and a set picUrl yields picUrl; if
                    // both are empty, nothing is added.
                    String pic320 = !TextUtils.isEmpty(image.pic320Url) ? image.pic320Url : image.picUrl;
                    if (!TextUtils.isEmpty(pic320)) {
                        urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(pic320)).toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urls;
    }

}
