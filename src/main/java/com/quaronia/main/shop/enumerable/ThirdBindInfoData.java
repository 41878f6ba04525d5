/*
 * Plain holder for four strings read from JSON. The fields are private, so the paired mapper goes
 * through these getters and setters, which store and return values unchanged.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ThirdBindInfoData {
    /**
     * Each field stays null until set, either by the mapper or by code.
     */
    @JsonField(name = "alipay_nick_name")
    private String alipayNickName;
    @JsonField(name = "name")
    private String name;
    @JsonField(name = "phone")
    private String phone;
    @JsonField(name = "realname_auth")
    private String realnameAuth;

    public String getAlipayNickName() {
        return alipayNickName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealnameAuth() {
        return realnameAuth;
    }

    public void setAlipayNickName(String str) {
        this.alipayNickName = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public void setRealnameAuth(String str) {
        this.realnameAuth = str;
    }
}
