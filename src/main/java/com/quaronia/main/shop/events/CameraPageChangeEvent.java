/*
 * Holds a mutable page number, which stays zero until setPage is called.
 */
package com.quaronia.main.shop.events;

public class CameraPageChangeEvent {

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
