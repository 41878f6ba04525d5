package com.quaronia.main.live.discover;

/**
 * @brief Item数据的基类， 基于范型
 */
public abstract class DiscoverItemData<V> {
    /**
     * @brief 数据存储对象
     */
    public V value;

    /**
     * @brief 构造对象
     *
     * @param data 数据
     */
    public DiscoverItemData(V data) {
        // value is public and not final, so it can be reassigned after construction.
        this.value = data;

    }

    /**
     * @brief 获取当前Item的类型
     *
     * @return 类型对应的id
     */
    abstract public int getViewType();
}
