package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * @description:空数据
 */
@JsonObject
public class EmptyData extends BaseRespData {
}
