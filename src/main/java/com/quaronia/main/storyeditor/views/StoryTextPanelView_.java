/*
 * Binds the panel's views for the AndroidAnnotations view group. On the first onFinishInflate it
 * inflates the panel layout into itself and notifies its own helper. The helper calls
 * onViewChanged, which looks up the injected views by id, wires the save button to onSaveClick and
 * then runs initViews. Registration in the constructor puts this instance on that helper, so
 * binding happens once per instance.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryTextPanelView_ extends StoryTextPanelView implements HasViews, OnViewChangedListener {

    /**
     * Guards against a repeated onFinishInflate, so the layout is inflated and the views are bound
     * only once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public StoryTextPanelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_story_text_panel_view, this);
            helper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this instance's notifier just for the registration and then restores the
        // previous one, so the listener lands on helper rather than on whichever notifier was
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is taken from the caller's assignment, so a view of another type fails
        // with ClassCastException where the result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned before initViews runs, because initViews uses editText and
        // colorContainer right away.
        editText = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_story);
        colorContainer = (StoryColorContainerView) hasViews.internalFindViewById(R.id.view_story_container);
        saveButton = (ImageView) hasViews.internalFindViewById(R.id.btn_save);
        editLayout = (AlignBottomInCenterLayout) hasViews.internalFindViewById(R.id.story_edit_layout);

        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryTextPanelView_.this.onSaveClick();
                }
            });
        }

        initViews();
    }
}
