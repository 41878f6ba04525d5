/*
 * JSON holder with two titles and a list of UserOwnData's OwnItem type, plus inherited fields. Its
 * mapper reads the same keys UserOwnData uses for these fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class UserWantData extends BaseNextKeyListPojo{
    @JsonField(name = "left_title")
    public String leftTitle;
    @JsonField(name = "right_title")
    public String rightTitle;
    @JsonField(name = "list")
    public List<UserOwnData.OwnItem> ownItems;
}
