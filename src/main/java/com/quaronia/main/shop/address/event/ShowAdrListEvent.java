/*
 * Event that carries one int type, fixed when it is built.
 */
package com.quaronia.main.shop.address.event;

public class ShowAdrListEvent {
    private int type ;

    public ShowAdrListEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
