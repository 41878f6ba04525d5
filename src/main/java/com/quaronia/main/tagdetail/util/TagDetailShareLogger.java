/*
 * Records a "share_tapped" analytics event when a tag detail page is shared. The event carries the
 * channel's log value, the fixed source "tag_detail", and the tag's title, id and cover, and is
 * sent through NiceLogAgent.
 */
package com.quaronia.main.tagdetail.util;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.tagdetail.bean.TagDetail;

import java.util.Map;

/**
 * name: TagDetailShareLogger
 * desc: 标签页分享打点工具
 */
public class TagDetailShareLogger {
    public static void logShare(Context context, TagDetail tag, ShareChannelType channel) {
        // Any Exception, such as one caused by a null tag or channel, is swallowed. The caller
        // never sees a logging failure, and in that case no event is recorded.
        try {
            Map<String, String> shareSuccessParams = new ArrayMap<>();
            shareSuccessParams.put("function_tapped", channel.getLogValue());
            shareSuccessParams.put("share_from", "tag_detail");
            shareSuccessParams.put("tag_name", tag.title);
            shareSuccessParams.put("tag_id", String.valueOf(tag.tagId));
            shareSuccessParams.put("tag_type", tag.cover);
            NiceLogAgent.onActionDelayEventByWorker(context, "share_tapped", shareSuccessParams);
        } catch (Exception ignored) {
        }
    }
}
