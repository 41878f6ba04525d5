/*
 * Maps the "data" key of the response to a TagShowsPojo, reusing that tag-detail model; the
 * response code comes from BaseResponsePojo.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.tagdetail.pojo.TagShowsPojo;

/**
 * 统一卡片详情，单个状态
 */
@JsonObject
public class UnifiedCardItemPojo  extends BaseResponsePojo {
    @JsonField(name = "data")
    public TagShowsPojo data;
}
