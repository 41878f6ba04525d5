/*
 * Request for the path snkrs/activitylistv1, carrying a nextkey value that is accessed through
 * getNextKey and setNextKey.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.quaronia.main.shop.base.BaseRequest;

public class SnkrsRegisterListRequest extends BaseRequest {

    private String nextkey;

    public String getNextKey() {
        return nextkey;
    }

    public void setNextKey(String nextKey) {
        this.nextkey = nextKey;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/activitylistv1";
    }
}
