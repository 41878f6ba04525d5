/*
 * Names the relative endpoint snkrsright/sign as this request's URL and carries no fields of its
 * own.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.quaronia.main.shop.base.BaseRequest;

public class GetMoreRegistersRequest extends BaseRequest {
    @Override
    public String getReqUrl() {
        return "snkrsright/sign";
    }
}
