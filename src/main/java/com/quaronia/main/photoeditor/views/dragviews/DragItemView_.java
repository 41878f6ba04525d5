/*
 * Subclass that fills DragItemView with its layout and binds its child views by id. Each
 * constructor registers this instance on its own OnViewChangedNotifier. onFinishInflate inflates
 * the layout once, then notifies, which runs onViewChanged. That looks up the three views, routes
 * delete clicks to onDeleteClick and finally calls setupCropper. The static build methods call
 * onFinishInflate themselves so that instances made in code also get their children.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DragItemView_ extends DragItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called more than
     * once.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DragItemView_(Context context) {
        super(context);
        initListeners();
    }

    public static DragItemView build(Context context) {
        DragItemView_ instance = new DragItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DragItemView build(Context context, AttributeSet attributeSet) {
        DragItemView_ instance = new DragItemView_(context, attributeSet);
        instance.onFinishInflate();
        return instance;
    }

    public static DragItemView build(Context context, AttributeSet attributeSet, int defStyleAttr) {
        DragItemView_ instance = new DragItemView_(context, attributeSet, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void initListeners() {
        // The shared notifier slot is swapped to this instance's notifier only long enough to
        // register, then restored, so registration lands on this view and nothing else changes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cropperImage = (CropperImageView) hasViews.internalFindViewById(R.id.img_pic1);
        deleteButton = (ImageView) hasViews.internalFindViewById(R.id.delete);
        bgImage = (ImageView) hasViews.internalFindViewById(R.id.image_view_bg);

        // A missing delete view leaves no click listener instead of failing.
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DragItemView_.this.onDeleteClick();
                }

            });
        }

        // Runs last because setupCropper uses cropperImage, which is assigned above.
        setupCropper();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.drag_item_view_layout, this);
            // Triggers onViewChanged only after the layout is inflated, so the id lookups can find
            // the children.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public DragItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initListeners();
    }

    public DragItemView_(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type fails with a ClassCastException where
        // the caller assigns it.
        return (T) findViewById(id);
    }

}
