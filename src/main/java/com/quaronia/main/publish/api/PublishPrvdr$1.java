/*
 * Handles the response to a show publish request and reports to the callback held by a
 * PublishResultHolder. onStream parses the body into a ShowPublishPojo through parsePojo, which
 * throws when the pojo or its data is null. onComplete branches on the code. For 0 it builds the
 * Show, stores shareGuide under "first_post_share_guide" and builds share requests for four
 * channels. For 200700 it reports a publish with null show and shares. Any other code or exception
 * reports onError. When callback is null, each outcome is skipped silently.
 */
package com.quaronia.main.publish.api;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ShowPublishPojo;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import unnamed.PreferenceHelper;
import unnamed.PublishResultHolder;
import com.quaronia.common.share.enumerable.ShareChannelType;

public final class PublishPrvdr$1 implements AsyncHttpTaskListener {
    private PublishResultHolder listener;

    public PublishPrvdr$1(PublishResultHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(String url, @Nullable Object data) {
        ShowPublishPojo publishPojo = (ShowPublishPojo) data;
        try {
            // A null data passes the cast and fails on .code inside the try, ending in onError.
            // Trace: code 0 calls onPublished(show, shares). Code 200700 calls onPublished(null,
            // null). Code 500 throws "Error Code 500" into the catch, which calls onError.
            if (publishPojo.code == 0) {
                // EnumMap keys follow the ShareChannelType declaration order.
                Map shares = new EnumMap<>(ShareChannelType.class);
                // Show.fromPojo runs before the preference write, so if it fails, shareGuide is
                // not stored and the catch reports onError.
                Show show = Show.fromPojo(publishPojo.data.show);
                PreferenceHelper.put("first_post_share_guide", publishPojo.data.shareGuide);
                // Each channel gets a request built from the same shareInfo and show, tagged with
                // its own channel string.
                shares.put(ShareChannelType.QZONE, Show.createShareRequest(ShareChannelType.QZONE, "qzone", publishPojo.data.shareInfo, show));
                shares.put(ShareChannelType.WEIBO, Show.createShareRequest(ShareChannelType.WEIBO, "weibo", publishPojo.data.shareInfo, show));
                shares.put(ShareChannelType.WECHAT_MOMENT, Show.createShareRequest(ShareChannelType.WECHAT_MOMENT, "wechat_moment", publishPojo.data.shareInfo, show));
                shares.put(ShareChannelType.FACEBOOK, Show.createShareRequest(ShareChannelType.FACEBOOK, "facebook", publishPojo.data.shareInfo, show));
                // The show, the preference write and the share map are all produced even when no
                // callback is set; only the notification is skipped.
                if (this.listener.callback != null) {
                    this.listener.callback.onPublished(show, shares);
                    return;
                }
                return;
            } else if (publishPojo.code == 200700) {
                if (this.listener.callback != null) {
                    this.listener.callback.onPublished(null, null);
                    return;
                }
                return;
            } else {
                // Unknown codes go to the same catch and onError path as parse or build failures.
                throw new Exception("Error Code " + publishPojo.code);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (this.listener.callback != null) {
                this.listener.callback.onError();
            }
        }
    }

    /**
     * Parse exceptions are logged and swallowed. They then surface only as the bare Exception
     * thrown for a null pojo, without the original cause.
     */
    private static ShowPublishPojo parsePojo(InputStream inStream) throws Exception {
        ShowPublishPojo pojo = null;
        try {
            pojo = LoganSquare.parse(inStream, ShowPublishPojo.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (pojo == null) {
            throw new Exception();
        } else if (pojo.data != null) {
            return pojo;
        } else {
            throw new Exception();
        }
    }

    @Override
    public final Object onStream(String url, InputStream inStream) throws Throwable {
        return parsePojo(inStream);
    }

    @Override
    public final void onError(Throwable throwable) {
        // Failures reported here carry no detail to the callback.
        if (this.listener.callback != null) {
            this.listener.callback.onError();
        }
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
