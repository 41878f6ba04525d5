/*
 * Collects the replayed live's picture, rewritten through WebPConfigDelegate when it is non-empty,
 * and then the live host's avatar as stored. Both values come from the nested live object, so a
 * null live throws at the first read and nothing is added.
 */
package com.quaronia.main.helpers.managers.preloaders;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.main.data.enumerable.LiveReplay;

import java.util.List;

public class LiveReplayPreloader extends ImagePreloader<LiveReplay> {

    public LiveReplayPreloader(LiveReplay data) {
        super(data);
    }

    @Override
    public List<String> getImageUrls() {
        try {
            String pic = data.live.pic;
            if (!TextUtils.isEmpty(pic)) {
                urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(pic)).toString());
            }

            urls.add(data.live.user.avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urls;
    }
}
