/*
 * Has no fields, so receivers must read the header's current height themselves.
 */
package com.quaronia.main.helpers.events;

/**
 * tag详情页封面高度位置变化事件
 */
public class TagDetailHeaderHeightEvent {

    public TagDetailHeaderHeightEvent() {

    }
}
