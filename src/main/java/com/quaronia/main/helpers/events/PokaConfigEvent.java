package com.quaronia.main.helpers.events;

/**
 * The art/poka tab config from common/launch: shown or not, its title and type.
 */
public class PokaConfigEvent {
    public boolean show;
    public String title;
    public String type;

    public PokaConfigEvent(boolean show, String title, String type) {
        this.show = show;
        this.title = title;
        this.type = type;
    }

    public boolean isShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
