/*
 * Gives StoryOperationView its view lookups, animation loading and click wiring through the
 * AndroidAnnotations notifier API. The constructor registers this instance on its own notifier and
 * loads both popup animations, then puts back the notifier that was current before. The parent
 * constructor has already inflated the layout. On the first onFinishInflate the notifier fires
 * once, and onViewChanged looks up each child by id, assigns the protected fields and attaches
 * click listeners that call the parent's handlers.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryOperationView_ extends StoryOperationView implements HasViews, OnViewChangedListener {
    /**
     * Makes sure the lookup and wiring in onViewChanged run at most once, even if onFinishInflate
     * is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public StoryOperationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            viewChangeNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initNotifier(){
        // Swaps in this view's notifier so the registration lands on it, then restores the
        // previous one so other views keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Fills the @AnimationRes fields. Each loadAnimation call returns a new Animation instance
        // for this view.
        popupBottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_bottom_in);
        popupTopInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_top_in);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller chooses T, and a wrong type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the id is not in the inflated layout. Listeners are attached
        // only to views that were found.
        videoAudioIcon = (ImageView) hasViews.internalFindViewById(R.id.story_video_audio);
        cancelEditButton = (ImageView) hasViews.internalFindViewById(R.id.story_cancel_edit);
        saveButton = hasViews.internalFindViewById(R.id.story_save);
        drawButton = hasViews.internalFindViewById(R.id.story_draw);
        addTextButton = hasViews.internalFindViewById(R.id.story_add_text);

        snapshotView = (ImageView) hasViews.internalFindViewById(R.id.progressbar);
        completeButton = hasViews.internalFindViewById(R.id.story_edit_complete);

        if (videoAudioIcon != null){
            videoAudioIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoAudioClick();
                }
            });
        }

        if(null != drawButton) {
            drawButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSketchClick();
                }
            });
        }

        if (addTextButton != null){
            addTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTextClick();
                }
            });
        }

        if (cancelEditButton != null){
            cancelEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelEditClick();
                }
            });
        }

        // Taps on the complete button go to onPublishClick.
        if (completeButton != null){
            completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPublishClick();
                }
            });
        }

        if (saveButton != null){
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSaveClick();
                }
            });
        }

    }
}
