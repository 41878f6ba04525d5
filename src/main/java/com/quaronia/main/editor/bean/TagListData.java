/*
 * Pairs the inherited fields of BaseNextKeyListPojo with a brand list read from the JSON key
 * "list".
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class TagListData extends BaseNextKeyListPojo {
    @JsonField(name = "list")
    public List<Brand.Pojo> brands;
}
