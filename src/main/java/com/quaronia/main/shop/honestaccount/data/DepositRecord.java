package com.quaronia.main.shop.honestaccount.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One row of the honesty-deposit record list ("deposit_details"): icon, title, signed amount text,
 * optional description, time text, and the link a tap opens.
 */
@JsonObject
public class DepositRecord {

    @JsonField(name = "pic_url")
    public String picUrl;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "amount")
    public String amount;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "time")
    public String time;

    @JsonField(name = "url")
    public String url;

    public DepositRecord() {
    }
}
