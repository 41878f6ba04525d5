/*
 * Subclass of ThumbnailItemView that inflates view_thumbnail_item into itself, binds the image,
 * badge, video icon and audit icon fields, and then calls setupImage. The constructor registers
 * the view for change notices, onFinishInflate inflates and sends the notice, and onViewChanged
 * does the binding, so the fields stay null until onFinishInflate has run.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ThumbnailItemView_
        extends ThumbnailItemView
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ThumbnailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The static current notifier is swapped for this view's own while registering and then
        // restored, so the listener is registered only on viewChangedNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img);
        multiPhotoText = (TextView) hasViews.internalFindViewById(R.id.txt_multi_photo);
        shortVideoIcon = (ImageView) hasViews.internalFindViewById(R.id.short_video_icon);
        auditIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_audit);
        setupImage();
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag makes repeated calls inflate and bind only once, so children are never
        // added twice.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_thumbnail_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static ThumbnailItemView create(Context context, AttributeSet attrs) {
        // For views built in code, onFinishInflate is called by hand, because no XML inflation
        // will call it to inflate and bind the children.
        ThumbnailItemView_ thumbnailItemView_ = new ThumbnailItemView_(context, attrs);
        thumbnailItemView_.onFinishInflate();
        return thumbnailItemView_;
    }

    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
