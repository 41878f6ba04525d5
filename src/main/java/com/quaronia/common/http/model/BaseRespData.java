package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * @description:数据返回实体类的父类
 */
@JsonObject
public class BaseRespData {
}
