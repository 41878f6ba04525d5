package com.quaronia.common.network;

import com.bluelinelabs.logansquare.ParameterizedType;

// 解析泛型
public class ParameterizedTypeImpl<T> extends ParameterizedType<T> {

}
