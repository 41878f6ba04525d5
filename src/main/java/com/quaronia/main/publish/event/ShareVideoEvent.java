package com.quaronia.main.publish.event;

import com.quaronia.main.data.enumerable.Show;

import unnamed.SharePlatform;

/**
 * Share event that turns a target string into a SharePlatform.
 */
public class ShareVideoEvent {

    public Show show;
    public SharePlatform target;
    public ShareVideoEvent(Show show, String shareTarget){
        this.show = show;
        // Any other string leaves target null. A null shareTarget throws NullPointerException,
        // because switch on String calls hashCode.
        switch (shareTarget) {
            case "sharetarget_weibo":
                target = SharePlatform.WEIBO;
                break;
            case "sharetarget_wechat_timeline":
                target = SharePlatform.WECHAT_MOMENT;
                break;
            case "sharetarget_qzone":
                target = SharePlatform.QZONE;
                break;
        }
    }

}
