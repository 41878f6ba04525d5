/*
 * Title, description, picture link and button label for a tip, each mapped from a JSON string
 * field and null when absent.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveMaskTip {
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "pic_url")
    public String picUrl;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "button_text")
    public String buttonText;

}
