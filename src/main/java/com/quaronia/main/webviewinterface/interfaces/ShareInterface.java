/*
 * Handles the share web call by building ShareParams from the request and opening the share window
 * through ShareHelper.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.webviewinterface.utils.ShareHelper;
import com.quaronia.main.webviewinterface.utils.ShareParams;

/**
 * 分享Interface
 *
 */

public class ShareInterface extends BaseWebViewInterface {


    public ShareInterface(){
        this.action= "share";
    }

    @Override
    public void execute() {
        if (this.activityRef == null || this.activityRef.get() == null || this.params == null) {
            return;
        }
        String scope = this.params.optString("name");
        // name is a comma-separated channel list; for example, a,b gives two channels, and a
        // missing name splits into one empty entry.
        String[] channels = scope.split(",");
        // share_type defaults to link_photo_text when absent, and the mini-program part is parsed
        // from the whole params object.
        ShareParams shareParams = new ShareParams.Builder()
                .setActivity(this.activityRef.get())
                .setMiniProgram(ShareHelper.parseMiniProgram(this.params))
                .setTitle(this.params.optString("title"))
                .setSubtitle(this.params.optString("description"))
                .setUrl(this.params.optString("url"))
                .setImage(this.params.optString("icon"))
                .setShareMode(this.params.optString("share_type", "link_photo_text"))
                .setShareId(this.params.optString("share_id"))
                .setChannels(channels)
                .build();
        ShareHelper.showShareWindow(shareParams);
    }
}
