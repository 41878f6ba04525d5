/*
 * AndroidAnnotations subclass that inflates view_story_sticker_panel into StoryStickerPanelView
 * once and binds the gesture container, text panel, sketch panel and delete icon to their ids. It
 * then calls setupListeners, which needs the first three; deleteIcon is used later by the drag
 * callbacks.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryStickerPanelView_ extends StoryStickerPanelView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation and binding if onFinishInflate runs again.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public StoryStickerPanelView_(Context context) {
        
        super(context);
        initViewChangedNotifier();
    }

    public StoryStickerPanelView_(Context context, AttributeSet attrs) {
        
        super(context, attrs);
        initViewChangedNotifier();
    }

    /**
     * Inflation happens here and not in the constructor, so the child fields stay null until this
     * method first runs.
     */
    @Override
    public void onFinishInflate() {
        
        if (!alreadyInflated) {
            
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_story_sticker_panel, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view on its own notifier by making it current for the registration and then
     * restoring the previous one.
     */
    private void initViewChangedNotifier() {
        
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        
        gestureContainer = (GestureContainerLayout)hasviews.internalFindViewById(R.id.story_sticker_container_view);
        textPanel = (StoryTextPanelView)hasviews.internalFindViewById(R.id.story_text_panel_view);
        sketchPanel = (StorySketchPanelView)hasviews.internalFindViewById(R.id.story_sketch_panel_view);
        deleteIcon = (ImageView)hasviews.internalFindViewById(R.id.sticker_delete_icon);
        setupListeners();
    }
}
