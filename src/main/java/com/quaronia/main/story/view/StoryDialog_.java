/*
 * AndroidAnnotations subclass of StoryDialog that inflates the story dialog layout into itself and
 * injects its views. The constructor registers this instance with a private notifier.
 * onFinishInflate then inflates once and fires that notifier, which calls onViewChanged to look up
 * each view, attach the close handler and run initViews.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryDialog_
    extends StoryDialog
    implements HasViews, OnViewChangedListener
{

    private boolean initWasCalled = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StoryDialog_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Building the view in code never triggers the inflater's onFinishInflate, so it is called
     * here. Without it the view fields stay null and setContent would fail.
     */
    public static StoryDialog create(Context context, AttributeSet attrs) {
        StoryDialog_ instance = (new StoryDialog_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in briefly and the previous one restored. That keeps the listener scoped to this
        // view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.scene_info_title));
        introView = ((TextView) hasViews.internalFindViewById(R.id.event_info_intro));
        closeView = hasViews.internalFindViewById(R.id.story_scene_info_close);
        introImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.intro_img));
        // When the layout has no close view, no click handler is attached and onCloseClick is
        // never reached.
        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCloseClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // onFinishInflate can run from both the inflater and create; the flag stops a second
        // inflate from adding another copy of the layout.
        if (!initWasCalled) {
            initWasCalled = true;
            inflate(getContext(), R.layout.dialog_story_event_info, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
