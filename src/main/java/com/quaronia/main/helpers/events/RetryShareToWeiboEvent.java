package com.quaronia.main.helpers.events;

import com.quaronia.common.data.enumerable.ShareAction;

public class RetryShareToWeiboEvent {

    /**
     * 重新分享状态
     *
     */
    public enum RetryResult {
        success, failed
    }

    public ShareAction request;
    private RetryResult result;

    /**
     * Stores the share's ShareAction together with a success or failed outcome.
     */
    public RetryShareToWeiboEvent(ShareAction request, RetryResult result) {
        this.request = request;
        this.result = result;

    }


}
