/*
 * Pairs a Show with the share channel named by a channel id string.
 */
package app.publish.model;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.data.enumerable.Show;

public class ShowShareTarget {
    public Show show;
    public ShareChannelType channel;

    public ShowShareTarget(Show show, String channelId) {
        this.show = show;
        // An unlisted id leaves channel null, and a null channelId throws NullPointerException
        // from the string switch.
        switch (channelId) {
            case "sharetarget_weibo":
                this.channel = ShareChannelType.WEIBO;
                break;
            case "sharetarget_qzone":
                this.channel = ShareChannelType.QZONE;
                break;
            case "sharetarget_wechat_timeline":
                this.channel = ShareChannelType.WECHAT_MOMENT;
                break;
        }
    }
}
