/*
 * Request for the path snkrs/historylist, carrying a nextkey value as its only field.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.quaronia.main.shop.base.BaseRequest;

public class SnkrsLoadMoreRequest extends BaseRequest {
    private String nextkey;

    public String getNextkey() {
        return nextkey;
    }

    public void setNextkey(String nextkey) {
        this.nextkey = nextkey;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/historylist";
    }
}
