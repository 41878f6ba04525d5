/*
 * Order selection page read from JSON: a title, button texts for the checked and unchecked states,
 * a text for an empty list, the order entries, and fields inherited from BaseNextKeyListPojo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class CustomerServiceSelectOrderData extends BaseNextKeyListPojo {

    /**
     * The generated mapper creates instances through this constructor before filling their fields.
     */
    public CustomerServiceSelectOrderData() {//logansquare serialize
    }

    /**
     * 标题
     */
    @JsonField(name = "title")
    public String title;
    /**
     * 选中状态按钮文案
     */
    @JsonField(name = "button_check_tip")
    public String buttonCheckTip;
    /**
     * 未选中状态按钮文案
     */
    @JsonField(name = "button_uncheck_tip")
    public String buttonUnCheckTip;

    /**
     * 列表为空时的提示
     */
    @JsonField(name = "tip")
    public String emptyTips;

    /**
     * Null when the JSON list value is not an array; entries may themselves be null when an array
     * element is not an object.
     */
    @JsonField(name = "list")
    public List<CustomerServiceOrderItemData> list;

}
