/*
 * Collects a live's picture, rewritten through WebPConfigDelegate when it is non-empty, followed
 * by the host user's avatar URL as stored.
 */
package com.quaronia.main.helpers.managers.preloaders;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.main.live.data.Live;

import java.util.List;

public class LivePreloader extends ImagePreloader<Live> {

    public LivePreloader(Live data) {
        super(data);
    }

    @Override
    public List<String> getImageUrls() {
        try {
            if (!TextUtils.isEmpty(data.pic)) {
                urls.add(WebPConfigDelegate.getWebpUri(Uri.parse(data.pic)).toString());
            }

            // The avatar is appended even when the picture was skipped, so a run without
            // exceptions yields one or two entries.
            urls.add(data.user.avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urls;
    }
}
