/*
 * Produces at most one URL for a live friend share: the live's picture, rewritten through
 * WebPConfigDelegate when it is non-empty.
 */
package com.quaronia.main.helpers.managers.preloaders;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.main.feed.data.LiveFriendShare;

import java.util.List;

public class LiveFriendSharePreloader extends ImagePreloader<LiveFriendShare> {

    public LiveFriendSharePreloader(LiveFriendShare data) {
        super(data);
    }

    @Override
    public List<String> getImageUrls() {
        // Any exception, such as a missing live object, is printed, and the list is returned with
        // whatever it already held.
        try {
            String pic = data.live.pic;
            if (!TextUtils.isEmpty(pic)) {
                urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(pic)).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urls;
    }
}
