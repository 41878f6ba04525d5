/*
 * Declares no fields or methods, only an empty public constructor.
 */
package com.quaronia.common.data.enumerable;

/**
 * 这个是feed流里面的分隔视图
 */
public class FeedDivider {

    public FeedDivider() {
    }
}
