/*
 * Event holding a Show and the share channel resolved from a target string.
 */
package com.quaronia.main.publish.event;

import com.quaronia.main.data.enumerable.Show;

import com.quaronia.common.share.enumerable.ShareChannelType;

/**
 * Share event that turns a target string into a ShareChannelType.
 */
public class ShareVideoEvent {

    public Show show;
    public ShareChannelType target;
    public ShareVideoEvent(Show show, String shareTarget){
        this.show = show;
        // Only these three exact strings map to a channel; any other leaves target null, and a
        // null shareTarget throws NullPointerException from the string switch.
        switch (shareTarget) {
            case "sharetarget_weibo":
                target = ShareChannelType.WEIBO;
                break;
            case "sharetarget_wechat_timeline":
                target = ShareChannelType.WECHAT_MOMENT;
                break;
            case "sharetarget_qzone":
                target = ShareChannelType.QZONE;
                break;
        }
    }

}
