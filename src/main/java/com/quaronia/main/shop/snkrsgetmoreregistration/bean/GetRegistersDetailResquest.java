/*
 * Request whose only own behavior is returning a fixed relative endpoint path.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.quaronia.main.shop.base.BaseRequest;

public class GetRegistersDetailResquest extends BaseRequest {
    @Override
    public String getReqUrl() {
        return "snkrsright/index";
    }
}
