package com.quaronia.main.shop.snkrsuserlist.bean;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

import org.json.JSONObject;

/**
 * Withdraws a re-authorization still waiting for its answer: the account, its item id and the password sent (answer: UserListCancleUserResponse).
 * The path is a guess from its family (snkrs/...): nothing in the tree names it.
 */
public class UserListCancleRequest extends BaseRequest {

    private String id;

    private String account;

    private String password;

    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return UserListCancleUserResponse.class;
    }

    @Override
    public JSONObject getReqJsonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id == null ? "" : id);
            params.put("account", account == null ? "" : account);
            params.put("password", password == null ? "" : password);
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
