/*
 * Plain holder of three strings, user, text and color, with no behavior.
 */
package com.quaronia.common.data.enumerable;

/**
 * <p>
 * 双向关注状态
 */
public class Relationship {
    public String user;
    public String text;
    public String color;
}
