package com.quaronia.main.shop.snkrsuserlist.bean;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

import org.json.JSONObject;

/**
 * Unbinds a linked SNKRS account by its item id (answer: UserListCancleUserResponse).
 * The path is a guess from its family (snkrs/...): nothing in the tree names it.
 */
public class UserListCancleUserRequest extends BaseRequest {

    private String id;

    public void setId(String id) {
        this.id = id;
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
        } catch (Exception ignored) {
            // string values never fail
        }
        return params;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/unbindAccount";
    }
}
