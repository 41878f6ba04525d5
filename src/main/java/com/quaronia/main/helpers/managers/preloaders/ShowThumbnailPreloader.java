/*
 * Picks one thumbnail URL for a feed item according to data.type. For types 2 and 6 it takes the
 * first image of data.show, sized by useLargeImage, and for type 3 it takes the live picture; each
 * URL goes through WebPConfigDelegate. Any other type leaves the list unchanged. setUseLargeImage
 * must be called before getImageUrls for the size choice to apply.
 */
package com.quaronia.main.helpers.managers.preloaders;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowThumbnailData;

import java.util.List;

public class ShowThumbnailPreloader extends ImagePreloader<ShowThumbnailData> {

    public ShowThumbnailPreloader(ShowThumbnailData data) {
        super(data);
    }

    @Override
    public List<String> getImageUrls() {
        try {
            switch (data.type) {
                case 2:
                    Show show = data.show;
                    if (show.images != null && show.images.size() > 0) {
                        Image image = show.images.get(0);

                        // Large picks pic320Url and small picks pic210Url; either falls back to
                        // pic640Url when empty. Example: small with an empty pic210Url and a set
                        // pic640Url yields pic640Url.
                        String url = useLargeImage ?
                                (!TextUtils.isEmpty(image.pic320Url) ? image.pic320Url : image.pic640Url) :
                                (!TextUtils.isEmpty(image.pic210Url) ? image.pic210Url : image.pic640Url);
                        urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(url)).toString());
                    }

                    break;

                // Uses the same image choice as type 2, applied to the show in data.show.
                case 6:
                    Show stickerShow = data.show;
                    if (stickerShow.images != null && stickerShow.images.size() > 0) {
                        Image image = stickerShow.images.get(0);

                        String url = useLargeImage ?
                                (!TextUtils.isEmpty(image.pic320Url) ? image.pic320Url : image.pic640Url) :
                                (!TextUtils.isEmpty(image.pic210Url) ? image.pic210Url : image.pic640Url);
                        urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(url)).toString());
                    }

                    break;
                case 3:
                    String pic = data.live.pic;
                    urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(pic)).toString());

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urls;
    }
}
