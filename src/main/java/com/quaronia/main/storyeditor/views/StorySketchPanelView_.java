/*
 * AndroidAnnotations subclass that inflates view_story_sketch_panel_view into StorySketchPanelView
 * on the first onFinishInflate. It binds the seven @ViewById fields to their layout ids and
 * attaches the save, undo, brush and highlighter handlers. Only then does it call setupViews, so
 * the parent can use its fields from that point on.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.storyeditor.sketch.SketchView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorySketchPanelView_ extends StorySketchPanelView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the one-time inflation and binding when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Every constructor registers this instance with its own notifier, so onFinishInflate reaches
     * onViewChanged whichever constructor is used.
     */
    public StorySketchPanelView_(Context context) {
        
        super(context);
        initViewChangedNotifier();
    }

    public StorySketchPanelView_(Context context, AttributeSet attrs) {
        
        super(context, attrs);
        initViewChangedNotifier();
    }

    public StorySketchPanelView_(Context context, AttributeSet attrs, int positon) {
        
        super(context, attrs, positon);
        initViewChangedNotifier();
    }

    /**
     * The layout and bindings appear only after this method runs, so a view created with new has
     * no children until onFinishInflate is called.
     */
    @Override
    public void onFinishInflate() {
        
        if (!alreadyInflated) {
            
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_story_sketch_panel_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier while registering this view, then restores the notifier
     * that was current before.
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

    /**
     * Stores the children in the parent's fields before any handler is attached. The null checks
     * skip listeners for views the layout lacks, but setupViews at the end uses colorContainer and
     * sketchView directly, so those two ids must be present.
     */
    @Override
    public void onViewChanged(HasViews hasviews) {
        
        colorContainer = (StoryColorContainerView)hasviews.internalFindViewById(R.id.view_story_container);
        saveButton = (ImageView)hasviews.internalFindViewById(R.id.btn_save);
        undoButton = (ImageView)hasviews.internalFindViewById(R.id.btn_undo);
        brushContainer = (LinearLayout)hasviews.internalFindViewById(R.id.brush_container);
        brushButton = (ImageView)hasviews.internalFindViewById(R.id.btn_sketch_brush);
        highlighterButton = (ImageView)hasviews.internalFindViewById(R.id.btn_highlighter);
        sketchView = (SketchView)hasviews.internalFindViewById(R.id.story_sketch_view);
        if (saveButton != null) {
            
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StorySketchPanelView_.this.onSaveClick();
                }
            });
        }
        if (undoButton != null) {
            
            undoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StorySketchPanelView_.this.onUndoClick();
                }
            });
            // Returning true marks the long press as handled, so the release does not also deliver
            // a click that would undo right after the redo.
            undoButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    StorySketchPanelView_.this.onUndoLongClick();
                    return true;
                }
            });
        }
        if (brushButton != null) {
            
            brushButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StorySketchPanelView_.this.onBrushClick();
                }
            });
        }
        if (highlighterButton != null) {
            
            highlighterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StorySketchPanelView_.this.onHighlighterClick();
                }
            });
        }
        setupViews();
    }
}
