/*
 * Pairs a ShareAction with a ShareResult, which is either success or failed. The result is set
 * once in the constructor and can be read only through getResult, while shareAction stays a public
 * field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.common.data.enumerable.ShareAction;

public class ShareResultEvent {
    private ShareResult mResult;
    public ShareAction shareAction;


    public ShareResultEvent(ShareAction shareAction, ShareResult shareResult) {
        this.shareAction = shareAction;
        mResult =  shareResult;
    }

    public ShareResult getResult() {
        return mResult;
    }

    public enum ShareResult {
        success, failed
    }

}
