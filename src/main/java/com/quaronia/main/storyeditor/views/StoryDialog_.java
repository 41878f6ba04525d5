/*
 * A subclass of StoryDialog that inflates dialog_story_event_info into itself, looks up its child
 * views and wires the close button. The constructor registers this instance with its own notifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which calls onViewChanged
 * to assign the fields, attach the close click and run initViews. build makes an instance in code
 * and calls onFinishInflate itself, while XML inflation relies on the framework to call it.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryDialog_ extends StoryDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean viewsInjected = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public StoryDialog_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedNotifier();
    }

    public static StoryDialog build(Context context, AttributeSet attrs) {
        StoryDialog_ instance = new StoryDialog_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewChangedNotifier() {
        // replaceNotifier installs this instance's notifier and returns the previous one, so the
        // registration goes to viewChangedNotifier_, and the old notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView =((TextView) hasViews.internalFindViewById(R.id.scene_info_title));
        introView =((TextView) hasViews.internalFindViewById(R.id.event_info_intro));
        closeView = hasViews.internalFindViewById(R.id.story_scene_info_close);
        introImage =((RemoteDraweeView) hasViews.internalFindViewById(R.id.intro_img));
        // The lookup returns null if the layout lacks this id, and in that case no click handler
        // is set.
        if (closeView!= null) {
            closeView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoryDialog_.this.onCloseClick();
                }

            });
        }
        // Runs only after every field has been assigned, which is what @AfterViews on the base
        // method requires.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            // Passing this as the root attaches the layout's views as children of this panel.
            inflate(getContext(), R.layout.dialog_story_event_info, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type only fails at the assignment in
        // onViewChanged.
        return ((T) findViewById(id));
    }

}
