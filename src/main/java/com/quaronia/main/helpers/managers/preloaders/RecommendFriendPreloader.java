/*
 * Collects the recommended user's avatar and then the pic210Url of the first image of up to four
 * recommended shows, in that order.
 */
package com.quaronia.main.helpers.managers.preloaders;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.main.data.enumerable.RecommendFriend;

import java.util.List;

public class RecommendFriendPreloader extends ImagePreloader<RecommendFriend> {

    public RecommendFriendPreloader(RecommendFriend data) {
        super(data);
    }

    @Override
    public List<String> getImageUrls() {
        try {
            urls.add(data.user.avatar);

            int size = data.recShows.size();
            // Caps the count at four: six recShows give the avatar plus four images, and two
            // recShows give the avatar plus two.
            size = Math.min(size, 4);

            for (int i = 0; i < size; i++) {
                // A show with no images throws here, and the catch returns the URLs gathered so
                // far, skipping the remaining shows.
                String pic210 = data.recShows.get(i).images.get(0).pic210Url;
                if (!TextUtils.isEmpty(pic210)) {
                    urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(pic210)).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urls;
    }
}
