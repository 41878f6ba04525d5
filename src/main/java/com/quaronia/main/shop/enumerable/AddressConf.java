/*
 * Helper data for address setup: one hint string on top of the fields inherited from BaseRespData.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * 地址设置辅助信息类
 */
@JsonObject
public class AddressConf extends BaseRespData {
    @JsonField(name = "hint")
    private String hint;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
