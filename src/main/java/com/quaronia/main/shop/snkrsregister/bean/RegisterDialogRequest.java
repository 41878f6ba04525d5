package com.quaronia.main.shop.snkrsregister.bean;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

import org.json.JSONObject;

/**
 * The register dialog's data for one draw: the user's rights, the accounts registered and not yet registered
 * for it, and its sizes (RegisterDialogResponse). The path is a guess from its family (snkrs/...): nothing in
 * the tree names it.
 */
public class RegisterDialogRequest extends BaseRequest {

    private String activity_id;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return RegisterDialogResponse.class;
    }

    @Override
    public JSONObject getReqJsonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("activity_id", activity_id == null ? "" : activity_id);
        } catch (Exception ignored) {
            // a string value never fails
        }
        return params;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/getActivityRegisterInfo";
    }
}
