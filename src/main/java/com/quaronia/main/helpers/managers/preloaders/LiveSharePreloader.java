/*
 * Collects the shared live's picture, rewritten through WebPConfigDelegate when it is non-empty,
 * and then the avatar of the share's own user (data.user, not the live's host).
 */
package com.quaronia.main.helpers.managers.preloaders;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.main.feed.data.LiveShare;

import java.util.List;

public class LiveSharePreloader extends ImagePreloader<LiveShare> {

    public LiveSharePreloader(LiveShare data) {
        super(data);
    }

    @Override
    public List<String> getImageUrls() {
        try {
            String pic = data.live.pic;
            if (!TextUtils.isEmpty(pic)) {
                urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(pic)).toString());
            }

            // If data.user is null, the exception is printed and only the picture stays in the
            // list.
            urls.add(data.user.avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urls;
    }
}
