/*
 * Member-less marker that the compiler discards, kept only in source.
 */
package com.quaronia.monitor.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogTypeName {
}
