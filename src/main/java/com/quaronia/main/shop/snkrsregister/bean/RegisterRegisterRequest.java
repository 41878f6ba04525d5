/*
 * Request to register for an activity. It carries the activity id and the chosen apr ids and size
 * ids, targets snkrs/doactivityregister, and names RegisterDialogSuccessResp as the class the
 * reply is read into. The field names match the JSON keys its mapper writes.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import java.util.List;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

public class RegisterRegisterRequest extends BaseRequest {

    /**
     * Lists are stored as given, so the caller's list and this field refer to the same list
     * object.
     */
    private List<String> apr_id;

    private String activity_id;

    private List<String> size_id;

    public List<String> getApr_id() {
        return apr_id;
    }

    public void setApr_id(List<String> apr_id) {
        this.apr_id = apr_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
    public List<String> getSize_id() {
        return size_id;
    }

    public void setSize_id(List<String> size_id) {
        this.size_id = size_id;
    }
    /**
     * Links this request to RegisterDialogSuccessResp, the type whose mapper reads the reply.
     */
    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return RegisterDialogSuccessResp.class;
    }

    @Override
    public String getReqUrl() {
        return "snkrs/doactivityregister";
    }
}
