/*
 * Holds a single live income value, stored as a string.
 */
package com.quaronia.common.data.enumerable;

/**
 * 直播收入实体类
 */
public class LiveIncome {

	public String income;
}
