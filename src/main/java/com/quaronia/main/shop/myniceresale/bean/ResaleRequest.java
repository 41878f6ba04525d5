package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.base.BaseRequest;

/**
 * One page of the user's resale list for one filter tab: type is the tab's type, nextkey the
 * cursor from the previous page ("" for the first page). The reply is a ResaleResponse.
 */
@JsonObject
public class ResaleRequest extends BaseRequest {

    @JsonField(name = "nextkey")
    private String nextkey;

    @JsonField(name = "type")
    private String type;

    public String getNextkey() {
        return nextkey;
    }

    public void setNextkey(String nextkey) {
        this.nextkey = nextkey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getReqUrl() {
        return "sneakersale/getResaleList";
    }
}
