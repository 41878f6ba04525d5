package com.quaronia.main.shop.snkrshistoryregister.bean;

import unnamed.ApiRequest;

public class ReigsterHistoryRequest extends ApiRequest {

    /**
     * Paging cursor. The activity sends an empty key for the first page and the returned key
     * afterwards.
     */
    private String nextkey;

    public String getNextKey() {
        return nextkey;
    }

    public void setNextKey(String nextkey) {
        this.nextkey = nextkey;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/historylist";
    }
}
