package com.quaronia.main.views;

/**
 * A feed row that plays media (video or live) while it is the active row of its list: the list
 * starts it when the row becomes active and stops it when the row loses that state.
 */
public interface PlayableView {

    void startPlay();

    void stopPlay();

    default void activate() {
        startPlay();
    }

    default void deactivate() {
        stopPlay();
    }
}
