/*
 * Subclass that inflates view_lens_picker into itself on the first onFinishInflate. It then binds
 * the base class's view fields by id, routes enter-button clicks and record-button touches to the
 * base handlers, and finally calls initViews. The constructor registers this view as the listener
 * of its own notifier, so the binding runs when that notifier fires after inflation.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.ui.progressbar.DonutProgress;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryLensPickerView_ extends StoryLensPickerView implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean isInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public StoryLensPickerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLensManager();
    }


    private void initLensManager() {
        // Swaps in this view's notifier only while registering, then restores the previous one so
        // other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.view_lens_picker, this);
            // Fires onViewChanged, which binds the fields and calls initViews, before the base
            // class's onFinishInflate runs.
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lensList = ((RecyclerView) hasViews.internalFindViewById(R.id.lens_list));
        progressBar = ((DonutProgress) hasViews.internalFindViewById(R.id.progressbar));
        enterButton = hasViews.internalFindViewById(R.id.lens_enter);
        coverImage = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.lens_cover));
        progressBarBg = hasViews.internalFindViewById(R.id.progressbar_bg);
        lensName = ((TextView) hasViews.internalFindViewById(R.id.lens_name));
        lensAbbr1 = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.lens_abbr_1));
        lensAbbr2 = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.lens_abbr_2));
        lensAbbr3 = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.lens_abbr_3));
        recordButton = hasViews.internalFindViewById(R.id.record_btn);
        // The listeners are attached only when the ids exist in the layout. initViews runs last,
        // so every field it touches is already bound.
        if (enterButton != null)
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryLensPickerView_.this.onEnterClicked();
                }
            });
        if (recordButton != null)
            recordButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return StoryLensPickerView_.this.dispatchRecordTouch(view, motionEvent);
                }
            });
        initViews();
    }
}
