package com.quaronia.main.helpers.events;

import unnamed.WeiboShareRequest;

public class RetryShareToWeiboEvent {

    /**
     * 重新分享状态
     *
     */
    public enum RetryResult {
        success, failed
    }

    public WeiboShareRequest request;
    private RetryResult result;

    /**
     * Stores the WeiboShareRequest together with a success or failed outcome.
     */
    public RetryShareToWeiboEvent(WeiboShareRequest request, RetryResult result) {
        this.request = request;
        this.result = result;

    }


}
