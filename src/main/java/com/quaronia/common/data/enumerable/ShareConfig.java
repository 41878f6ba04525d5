/*
 * One share setting joining a channel, an action and a share type. It is built either from the
 * enum values directly or from their raw strings.
 */
package com.quaronia.common.data.enumerable;

import com.quaronia.common.share.enumerable.ShareChannelType;

import java.io.Serializable;

/**
 * 分享到某事件的配置
 */
public class ShareConfig implements Serializable {

    /**
     * 分享到渠道
     */
    public ShareChannelType channelType;
    /**
     * 分享事件
     */
    public ShareAction action;
    public ShareType shareType;

    public static ShareConfig getInstance(ShareChannelType channelType, ShareAction action, ShareType shareType) {
        ShareConfig config = new ShareConfig();
        try {
            config.action = action;
            config.channelType = channelType;
            config.shareType = shareType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Converts in the order action, channel, type. If one lookup throws, for example on a null
     * action, the later fields stay null, but the config is still returned.
     */
    public static ShareConfig getInstance(String channelType, String action, String shareType) {
        ShareConfig config = new ShareConfig();
        try {
            config.action = ShareAction.getInstance(action);
            config.channelType = ShareChannelType.getInstance(channelType);
            config.shareType = ShareType.getInstance(shareType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }
}
