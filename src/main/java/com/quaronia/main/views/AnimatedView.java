package com.quaronia.main.views;

/**
 * A view with running media or animation that follows its host's lifecycle: the host pauses it,
 * resumes it and stops it (app.views.ViewHost).
 */
public interface AnimatedView {

    void pause();

    void resume();

    void stop();
}
