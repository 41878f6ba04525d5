package com.quaronia.main.shop.snkrsuserlist.bean;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

import org.json.JSONObject;

/**
 * Links a SNKRS account (its account name and password) to the user for draws (answer: UserListAddUserReponse).
 * The path is a guess from its family (snkrs/...): nothing in the tree names it.
 */
public class UserListAddUserRequest extends BaseRequest {

    private String account;

    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return UserListAddUserReponse.class;
    }

    @Override
    public JSONObject getReqJsonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("account", account == null ? "" : account);
            params.put("password", password == null ? "" : password);
        } catch (Exception ignored) {
            // string values never fail
        }
        return params;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/addAccount";
    }
}
