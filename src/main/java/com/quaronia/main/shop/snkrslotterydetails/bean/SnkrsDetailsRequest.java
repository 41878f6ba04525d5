package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

import org.json.JSONObject;

/**
 * One SNKRS draw's detail (SnkrsDetailsResponse) by its id. The path is a guess from its family (snkrs/...):
 * nothing in the tree names it.
 */
public class SnkrsDetailsRequest extends BaseRequest {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return SnkrsDetailsResponse.class;
    }

    @Override
    public JSONObject getReqJsonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id == null ? "" : id);
        } catch (Exception ignored) {
            // a string value never fails
        }
        return params;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/activitydetail";
    }
}
