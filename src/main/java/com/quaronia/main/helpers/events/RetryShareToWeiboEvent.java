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
    /** 1 when the retried share succeeded, 0 when it failed. */
    public int status;

    /**
     * Stores the share's ShareAction together with a success or failed outcome.
     */
    public RetryShareToWeiboEvent(ShareAction request, RetryResult result) {
        this.request = request;
        this.result = result;
        this.status = result == RetryResult.success ? 1 : 0;

    }


}
