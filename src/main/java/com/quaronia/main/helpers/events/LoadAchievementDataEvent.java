package com.quaronia.main.helpers.events;

/**
 * An achievement list of the given type finished loading.
 */
public class LoadAchievementDataEvent {
    public String type;
    public boolean hasData;

    public LoadAchievementDataEvent(String type, boolean hasData) {
        this.type = type;
        this.hasData = hasData;
    }
}
