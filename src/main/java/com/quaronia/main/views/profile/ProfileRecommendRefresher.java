package com.quaronia.main.views.profile;

/**
 * A single refresh hook. What it reloads is left to the implementer.
 */
public interface ProfileRecommendRefresher {
    void refresh();
}
