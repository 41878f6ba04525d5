/*
 * Holds the red-packet entrance data read from JSON: amount, countdown, icon URL and tip text.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RedEnvelopeEntrance {
    @JsonField(name = "amount")
    public int amount;//红包总额
    @JsonField(name = "count_down")
    public int countDown;//倒计时
    @JsonField(name = "icon")
    public String icon;//红包图标 url地址
    @JsonField(name = "tips")
    public String tips;//点击之后 提示语

    public long redEnvelopeId;

}
