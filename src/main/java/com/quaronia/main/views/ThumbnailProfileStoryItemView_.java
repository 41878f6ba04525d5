/*
 * Builds and wires ThumbnailProfileStoryItemView. Construction registers the instance with its own
 * notifier, and onFinishInflate inflates view_thumbnail_profile_story once and notifies.
 * onViewChanged then finds the image view, hooks its clicks to openStoryDetail and sizes it. build
 * creates one in code with the given attributes and inflates it immediately.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ThumbnailProfileStoryItemView_ extends
        ThumbnailProfileStoryItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ThumbnailProfileStoryItemView_(Context context) {
        super(context);
        init_();
    }

    public ThumbnailProfileStoryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ThumbnailProfileStoryItemView_(Context context, AttributeSet attrs,
            int def) {
        super(context, attrs, def);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice when onFinishInflate runs after
        // build and again later.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_thumbnail_profile_story, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this notifier current only while this listener is registered, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ThumbnailProfileStoryItemView build(Context context,
            AttributeSet attrs) {
        ThumbnailProfileStoryItemView_ instance = new ThumbnailProfileStoryItemView_(
                context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumbnailView = (SquareDraweeView) hasViews
                .internalFindViewById(R.id.sdv_img);
        if (thumbnailView != null) {
            // Clicks on the image, not on the whole row, open the story detail; if no sdv_img is
            // found, no click handler is set.
            thumbnailView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    openStoryDetail();
                }
            });
        }
        // Runs after the lookup, so thumbnailView is already assigned when its layout params are
        // replaced.
        adjustThumbnailSize();
    }
}
