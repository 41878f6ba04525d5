/*
 * Concrete form of the image story cell: it inflates the cell layout into itself, binds imageView
 * and loadingView, and then calls hideLoading, which installs the load listener. Each constructor
 * registers the instance on its own change notifier via loadImage_. The first onFinishInflate
 * inflates the layout and fires that notifier. build creates a cell in code and runs that step
 * directly.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryCellImageView_
        extends StoryCellImageView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StoryCellImageView_(Context context) {
        super(context);
        loadImage_();
    }

    public StoryCellImageView_(Context context, AttributeSet attrs) {
        super(
                context,
                attrs);
        loadImage_();
    }

    public StoryCellImageView_(Context context, AttributeSet attrs, int defStyle) {
        super(
                context,
                attrs,
                defStyle);
        loadImage_();
    }

    public static StoryCellImageView build(Context context) {
        StoryCellImageView_ view = new StoryCellImageView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once, even though both build and the
        // framework may call onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_story_cell_image, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void loadImage_() {
        // Registers on this view's own notifier and then restores the previous static one, so
        // notifyViewChanged in onFinishInflate reaches only this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.sdv_pic);
        loadingView = (ImageView) hasViews.internalFindViewById(R.id.img_loading);
        hideLoading();
    }
}
