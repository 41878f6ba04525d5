package com.quaronia.main.shop.snkrsuserlist.bean;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

import org.json.JSONObject;

/**
 * Withdraws a new account link still waiting for its answer, by account name (answer: UserListCancleUserResponse).
 * The path is a guess from its family (snkrs/...): nothing in the tree names it.
 */
public class UserListCancleAddRequest extends BaseRequest {

    private String account;

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return UserListCancleUserResponse.class;
    }

    @Override
    public JSONObject getReqJsonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("account", account == null ? "" : account);
        } catch (Exception ignored) {
            // string values never fail
        }
        return params;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/cancelAuthorize";
    }
}
