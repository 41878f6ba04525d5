/*
 * Holds a button tip under button_tips and a list of storage entries under list, added to the
 * fields inherited from BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class MyPromiseSellListData extends BaseNextKeyListPojo {
    @JsonField(name = "button_tips")
    public StorageTabBean.ButtonTip buttonTip;
    @JsonField(name = "list")
    public List<StorageListBean> storageList;
}
