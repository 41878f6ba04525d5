/*
 * Paged result body that adds an item list and a next key, which JSON may carry as nextkey, next
 * or nextKey.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * @description: 分页数据结构 T为列表数据类型
 */
@JsonObject
public class BaseListResult<T> extends BaseRespData {
    @JsonField(name = "list")
    public List<T> list;
    @JsonField(name = {"nextkey", "next", "nextKey"})
    public String nextKey;
}
