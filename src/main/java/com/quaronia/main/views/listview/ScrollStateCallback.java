/*
 * Implemented by a host context to learn when a list is flinging.
 */
package com.quaronia.main.views.listview;

public interface ScrollStateCallback {
    /**
     * 滚动状态变化时调用
     * @param flinging 是否处于惯性滑动状态
     */
    void setFlinging(boolean flinging);

    boolean isLoadingEnabled();
}
