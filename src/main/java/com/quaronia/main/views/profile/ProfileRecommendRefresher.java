package com.quaronia.main.views.profile;

/**
 * A single refresh hook. What it reloads is left to the implementer. ProfileItemTwoView also
 * reports taps on its description through it.
 */
public interface ProfileRecommendRefresher {
    void refresh();

    void onDescriptionClicked();
}
