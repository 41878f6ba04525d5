/*
 * Concrete subclass that gives the empty-content row its layout. It inflates
 * story_nearby_empty_content_view into itself and binds messageText, descriptionText and
 * emptyImage by id. Construction registers the view with its own change notifier, and the first
 * onFinishInflate call fires it.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class StoryNearbyEmptyContentItemView_ extends StoryNearbyEmptyContentItemView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StoryNearbyEmptyContentItemView_(Context context) {
        super(context);
        init();
    }

    public StoryNearbyEmptyContentItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StoryNearbyEmptyContentItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A view created with new is not inflated from XML, so build calls onFinishInflate directly to
     * inflate and bind before returning. Rows created in code should come from build rather than
     * the constructor.
     */
    public static StoryNearbyEmptyContentItemView build(Context context) {
        StoryNearbyEmptyContentItemView_ instance = new StoryNearbyEmptyContentItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guarded so that repeated calls inflate the layout and bind the views only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.story_nearby_empty_content_view, this);
            notifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    private void init() {
        // The previous notifier is restored right after registration, so only this view's notifier
        // holds the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.messageText = (TextView) hasViews.internalFindViewById(R.id.msg_text);
        this.descriptionText = (TextView) hasViews.internalFindViewById(R.id.msg_description_text);
        this.emptyImage = (ImageView) hasViews.internalFindViewById(R.id.empty_content_img);
    }
}
