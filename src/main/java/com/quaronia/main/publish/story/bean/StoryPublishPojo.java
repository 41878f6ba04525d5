/*
 * Turns a parsed Pojo into a StoryCell. The cell is built from the story, and when share_info has
 * entries, one ShareRequest is built for each share channel. Each request comes from the channel's
 * own key or, failing that, the "default" entry, and it takes the story's media picture when that
 * entry has no image.
 */
package com.quaronia.main.publish.story.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.story.data.StoryCell;

import java.util.EnumMap;
import java.util.Map;

import unnamed.ErrorLogger;
import com.quaronia.common.share.enumerable.ShareChannelType;

/**
 * 绑定 POJO 实体
 */
public class StoryPublishPojo {

    /**
     * 映射 POJO
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "story")
        public StoryCell.Pojo story;
        @JsonField(name = "share_info")
        public Map<String, com.quaronia.common.share.enumerable.ShareRequest.Pojo> shareInfo;
    }

    /**
     * 转换 StoryCell
     */
    public static StoryCell  toStoryCell(Pojo pojo) {
        StoryCell storyCell = StoryCell.fromPojo(pojo.story);
        // A null or empty share_info leaves the cell's share requests unset.
        if (pojo.shareInfo != null && pojo.shareInfo.size() > 0) {

            // EnumMap orders entries by ShareChannelType declaration. A value is null when
            // buildShareRequest failed for that channel.
            Map<ShareChannelType, ShareRequest> shareRequestMap = new EnumMap<>(ShareChannelType.class);
            shareRequestMap.put(ShareChannelType.WEIBO, buildShareRequest(ShareChannelType.WEIBO, "weibo", pojo.shareInfo, storyCell));
            shareRequestMap.put(ShareChannelType.QZONE, buildShareRequest(ShareChannelType.QZONE, "qzone", pojo.shareInfo, storyCell));
            shareRequestMap.put(ShareChannelType.QQ, buildShareRequest(ShareChannelType.QQ, "qq", pojo.shareInfo, storyCell));

            //分享到微信好友
            shareRequestMap.put(ShareChannelType.WECHAT_CONTACTS, buildShareRequest(ShareChannelType.WECHAT_CONTACTS, "wechat_contact", pojo.shareInfo, storyCell));

            //分享到微信朋友圈
            shareRequestMap.put(ShareChannelType.WECHAT_MOMENT, buildShareRequest(ShareChannelType.WECHAT_MOMENT, "wechat_moment", pojo.shareInfo, storyCell));


            // Looks up the "wechat_contact" entry, so INSTAGRAM gets its own ShareRequest built
            // from the same data as WECHAT_CONTACTS.
            shareRequestMap.put(ShareChannelType.INSTAGRAM, buildShareRequest(ShareChannelType.INSTAGRAM, "wechat_contact", pojo.shareInfo, storyCell));

            storyCell.setShareRequests(shareRequestMap);
        }
        return storyCell;
    }

    /**
     * 构建
     */
    public static ShareRequest buildShareRequest(ShareChannelType shareChannel, String channelName, Map<String, ShareRequest.Pojo> shareInfoMap, StoryCell storyCell) {
        ShareRequest shareRequest = null;
        try {
            ShareRequest.Pojo sharePojo;
            // A key that exists with a null value also falls back: for example, {"weibo": null,
            // "default": {...}} gives WEIBO the default entry.
            if (shareInfoMap.get(channelName) == null) {
                sharePojo = shareInfoMap.get("default");
            } else {
                sharePojo = shareInfoMap.get(channelName);
            }
            // Only WEIBO uses weiboPicUrl; every other channel uses sharePicUrl. A null media
            // throws here and ends up in the catch block.
            String feedPic = shareChannel == ShareChannelType.WEIBO ? storyCell.media.weiboPicUrl : storyCell.media.sharePicUrl;
            // Missing text fields become empty strings. If neither the channel key nor "default"
            // exists, sharePojo is null and valueOf returns null.
            shareRequest = ShareRequest.valueOf(sharePojo);
            // Only a chosen entry with an empty image takes the feed picture, so an image that is
            // set in the JSON wins.
            if (shareRequest != null && TextUtils.isEmpty(sharePojo.image)) shareRequest.imageUri = Uri.parse(feedPic).toString();
        } catch (Exception e) {
            // The exception is logged and not rethrown; the result is null unless the failure
            // happened after valueOf had already assigned shareRequest.
            ErrorLogger.log(e);
        }
        return shareRequest;
    }
}
