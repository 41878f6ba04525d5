/*
 * Carries a title and a subtitle string, both supplied together at construction.
 */
package com.quaronia.main.helpers.events;

public class DynamicListTitleEvent {
    /**
     * 刷新动态列表头部的标题
     */

    public String title;
    public String subtitle;

    public DynamicListTitleEvent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
