package com.quaronia.main.helpers.events;

import android.view.View;
import java.util.List;

/**
 * Opens the story detail at a scene, animated from a view.
 */
public class StoryDetailEvent {
    public List scenes;
    public int position;
    public View animView;
    public View clickedView;

    public StoryDetailEvent(List scenes, int position, View animView, View clickedView) {
        this.scenes = scenes;
        this.position = position;
        this.animView = animView;
        this.clickedView = clickedView;
    }
}
