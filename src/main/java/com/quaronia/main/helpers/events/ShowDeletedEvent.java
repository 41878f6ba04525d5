/*
 * Carries one Show, kept private and exposed only by getShow, so it is fixed after construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

/***
 * 晒图删除事件
 *
 */
public class ShowDeletedEvent {
    private Show show ;

    public ShowDeletedEvent(Show show){
        this.show = show;
    }

    public Show getShow() {
        return show;
    }
}
