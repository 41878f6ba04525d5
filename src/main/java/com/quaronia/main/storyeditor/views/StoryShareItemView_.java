/*
 * AndroidAnnotations subclass of StoryShareItemView that adds click handling. The parent
 * constructor already inflates the layout, so onFinishInflate here only fires the notifier, once.
 * onViewChanged then routes taps on the row content and on the checkbox to toggleChecked before
 * running afterViews.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryShareItemView_ extends StoryShareItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public StoryShareItemView_(Context context, AttributeSet attrs) {
        
        super(context, attrs);
        initViewChangedNotifier();
    }

    /**
     * Creates the view from code and runs onFinishInflate by hand, since a constructed view does
     * not get that call, so the click bindings exist by the time build returns.
     */
    public static StoryShareItemView build(Context context, AttributeSet attrs) {
        
        StoryShareItemView_ view = new StoryShareItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        
        // No inflate happens here, because the parent constructor has already added
        // view_story_share_item; the flag only keeps the bindings from being attached a second
        // time.
        if (!alreadyInflated) {
           
            alreadyInflated = true;
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier the current one so that the registration lands on it, then
     * restores whichever notifier was current before.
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
     * Both the content area and the checkbox go to toggleChecked. Whatever state the checkbox
     * reaches on its own click is then overwritten with the listener's answer.
     */
    @Override
    public void onViewChanged(HasViews hasviews) {
        
        View view = hasviews.internalFindViewById(R.id.share_content);
        View checkboxView = hasviews.internalFindViewById(R.id.story_share_checkbox);
        if (view != null) {
            
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareItemView_.this.toggleChecked();
                }
            });
        }
        if (checkboxView != null) {
            
            checkboxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareItemView_.this.toggleChecked();
                }
            });
        }
        afterViews();
    }
}
