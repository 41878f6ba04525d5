/*
 * Base response with an int status and a setter that returns this. BaseRxApiTaskListener
 * overwrites status with the request code.
 */
package com.quaronia.main.shop.base;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BaseResponse {
    private int status;

    public int getStatus() {
        return status;
    }

    public BaseResponse setStatus(int status) {
        this.status = status;
        return this;
    }
}
