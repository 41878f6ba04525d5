/*
 * Models one page of action strings read from "action_list", with the next-page key inherited from
 * BaseNextKeyListPojo.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class LuckyActionData extends BaseNextKeyListPojo {
    @JsonField(name = "action_list")
    public List<String> actionList;
}
