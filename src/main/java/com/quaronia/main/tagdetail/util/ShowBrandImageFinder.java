/*
 * Finds the first image of a show, in list order, that carries a tag whose brand name equals the
 * given name exactly. It returns that image's id, or -1 when the name is empty, the show is null
 * or nothing matches. Null images, null tag lists, null tags and tags without a brand are skipped
 * rather than causing a failure.
 */
package com.quaronia.main.tagdetail.util;

import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

/**
 * 根据品牌名查询图片Id
 */
public class ShowBrandImageFinder {

    /**
     * 遍历图片 标识品牌的 找到品牌标签
     * 查找标签包含品牌名的图片
     */
    public static long findImageIdByBrand(String brandName, Show show) {
        if(TextUtils.isEmpty(brandName) || show == null) {
            return -1L;
        }
        List<Image> images = show.images;
        if(images == null || images.size() <= 0) {
            return -1L;
        }

        for(int i = 0; i < images.size(); i++) {
            Image img = images.get(i);

            if(img == null) {
                continue;
            }

            List<Tag> tags = img.tags;
            if(tags == null || tags.size() <= 0) {
                continue;
            }

            for(Tag tag : img.tags) {
                if(tag == null) {
                    continue;
                }

                Brand brand = tag.brand;
                if(brand == null) {
                    continue;
                }

                // Matching is case-sensitive. For images A, with a tag of brand "X", and B, with a
                // tag of brand "Y", asking for "Y" returns B's id and asking for "y" returns -1.
                if(brandName.equals(brand.name)) {
                    return img.id;
                }

            }

        }

        return -1L;
    }
}
