/*
 * Subclass of PublishVideoRequestView that inflates its layout and fills in the child view fields
 * and click handlers. The constructor registers the view with its own notifier. onFinishInflate
 * then inflates the layout once and notifies, which calls onViewChanged to look up each child by
 * id and wire the delete and refresh buttons to onCancelClick and onRetryClick. Until that has
 * happened, the child fields are null.
 */
package com.quaronia.main.publish.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishVideoRequestView_ extends PublishVideoRequestView
        implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PublishVideoRequestView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration follows the super constructor, once the notifier field is initialized, so
        // the later notifyViewChanged reaches this view.
        registerListeners();
    }

    /**
     * A view built in code gets no framework onFinishInflate call, so create calls it to inflate
     * and bind the children before returning.
     */
    public static PublishVideoRequestView create(Context context, AttributeSet attrs) {
        PublishVideoRequestView_ instance = new PublishVideoRequestView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerListeners() {
        // Register this view while its own notifier is the current one, then restore the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Binds the inflated child views and their click handlers.
     *
     * @param finder the source of the inflated views.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        thumbnailView = finder.internalFindViewById(R.id.img_pic);
        statusText = finder.internalFindViewById(R.id.txt_status);
        refreshButton = finder.internalFindViewById(R.id.btn_refresh);
        deleteButton = finder.internalFindViewById(R.id.btn_delete);
        progressBar = finder.internalFindViewById(R.id.upload_progress);
        {
            // Each listener is set only if the layout has that button; a missing id leaves the
            // button without a handler instead of failing.
            View findViewById = deleteButton;
            if (findViewById != null) {
                findViewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCancelClick(view);
                    }
                });
            }
        }
        {
            View findViewById = refreshButton;
            if (findViewById != null) {
                findViewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRetryClick(view);
                    }
                });
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation and binding to a single run even if onFinishInflate is called
        // more than once.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_publish_video_view, this);
            notifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs only after the children exist and are bound.
        super.onFinishInflate();
    }

    /**
     * The mapped {@code findViewById()}.
     *
     * @return the view with given id or {@code null} if the view is not found.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
