/*
 * Contract for turning an application value into the form stored in a log.
 */
package com.quaronia.common.analytics.data;

/**
 * 将应用程序中的表达的数据映射为log内的数据
 *
 */
public interface LogPojo<T> {
    T toPojo();
}
