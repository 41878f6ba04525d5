/*
 * Event holding one flag, scrollEnabled, which stays false until a sender sets it.
 */
package com.quaronia.main.helpers.events;

/** 
 *  Event
 *  用于控制Listview的滚动
 */
public class ListViewScrollEnableEvent {
    public boolean scrollEnabled;
}
