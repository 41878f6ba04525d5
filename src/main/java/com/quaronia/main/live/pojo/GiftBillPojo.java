/*
 * Holds a gift bill as read from JSON: a title, vitality and sense strings, a detail dialog with
 * its own title and content, and a list of GiftBillItem rows. It also has whatever fields
 * BaseNextKeyListPojo adds.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.live.data.GiftBillItem;

import java.util.List;

@JsonObject
public class GiftBillPojo extends BaseNextKeyListPojo {

    @JsonField(name = "vitality")
    public String vitality;

    @JsonField(name = "sense")
    public String sense;

    @JsonField(name = "detail")
    public DialogInfo detail;

    @JsonField(name = "title")
    public String title;

    /**
     * Stays null when the list key is missing or its value is not an array. Otherwise it holds an
     * ArrayList built by the mapper.
     */
    @JsonField(name = "list")
    public List<GiftBillItem> billItems;

    @JsonObject
    public static class DialogInfo extends BaseNextKeyListPojo {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "content")
        public String content;
    }
}
