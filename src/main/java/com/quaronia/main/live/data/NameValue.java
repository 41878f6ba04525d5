/*
 * A mutable pair of a string name and its string value, both null by default.
 */
package com.quaronia.main.live.data;

/**
 * <p>
 * 功能描述：名称-值
 */
public class NameValue {

    public String name;

    public String value;
}
