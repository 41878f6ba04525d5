/*
 * Carries one Show in a public field set by the only constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

/***
 * show侧滑的个人界面资讯信息更新事件
 *
 */
public class ShowSideSlipUpdateEvent {
    public Show show;
    public ShowSideSlipUpdateEvent(Show show) {
        this.show = show;
    }

}
