package com.quaronia.main.shop.snkrsuserlist.bean;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

import org.json.JSONObject;

/**
 * Authorizes a linked SNKRS account again with a new password; type "rebind" tells it from a new link (answer: UserListAddUserReponse).
 * The path is a guess from its family (snkrs/...): nothing in the tree names it.
 */
public class UserListAgainAuthorUserRequest extends BaseRequest {

    private String id;

    private String account;

    private String password;

    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return UserListAddUserReponse.class;
    }

    @Override
    public JSONObject getReqJsonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id == null ? "" : id);
            params.put("account", account == null ? "" : account);
            params.put("password", password == null ? "" : password);
            params.put("type", type == null ? "" : type);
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
