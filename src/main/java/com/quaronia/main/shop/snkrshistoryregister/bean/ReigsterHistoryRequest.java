/*
 * Request for the history list: it carries the paging key and tells the loader to call the
 * snkrs/historylist path and parse a RegisterHistoryResponse.
 */
package com.quaronia.main.shop.snkrshistoryregister.bean;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

public class ReigsterHistoryRequest extends BaseRequest {

    private String nextkey;

    public String getNextKey() {
        return nextkey;
    }

    public void setNextKey(String nextkey) {
        this.nextkey = nextkey;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return RegisterHistoryResponse.class;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/historylist";
    }
}
