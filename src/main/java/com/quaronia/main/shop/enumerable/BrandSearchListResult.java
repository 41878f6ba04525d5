/*
 * Holds the brands returned by a search as one flat list of the same entries that BrandList groups
 * under keys. Other fields come from BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

/**
 * 品牌搜索结果
 */
@JsonObject
public class BrandSearchListResult extends BaseNextKeyListPojo {
    /**
     * Null unless the JSON "list" was an array. It may contain nulls.
     */
    @JsonField(name ="list")
    private List<BrandList.ListBeanX.ListBean> list;

    public List<BrandList.ListBeanX.ListBean> getList() {
        return list;
    }

    public void setList(List<BrandList.ListBeanX.ListBean> list) {
        this.list = list;
    }
}
