/*
 * Inflates R.layout.view_photo_gallery_item into a PhotoGalleryItemView and assigns its single
 * image field. The constructor ties onViewChanged to this view's own notifier. onFinishInflate
 * inflates once and fires the notifier so the field is looked up. build triggers onFinishInflate
 * for views created in code.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoGalleryItemView_ extends PhotoGalleryItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public PhotoGalleryItemView_(Context context, AttributeSet attr) {
        super(context, attr);
        initViewChangeListener();
    }

    public static PhotoGalleryItemView build(Context context, AttributeSet attr) {
        PhotoGalleryItemView_ instance = new PhotoGalleryItemView_(context, attr);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangeListener() {
        // Borrows the static current notifier slot for the registration and restores the previous
        // notifier afterwards.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures the layout is inflated into this view only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_photo_gallery_item, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.image = (SquareDraweeView) finder.internalFindViewById(R.id.image);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns the child cast to the caller's expected type without a check.
        return (T) findViewById(id);
    }
}
