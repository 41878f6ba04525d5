/*
 * Holds the "txt", "bgcolor" and "click_action" strings that its mapper copies as text; each is
 * null when its key is absent.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TitlePojo {
    @JsonField(name = "txt")
    public String txt;

    @JsonField(name = "bgcolor")
    public String bgcolor;

    @JsonField(name = "click_action")
    public String clickAction;
}
