/*
 * Supplies the view setup for TakePhotoHelpItemView through the AndroidAnnotations view-change
 * notifier. Each constructor registers this view as a listener on its own notifier.
 * onFinishInflate inflates the item layout once and then notifies that notifier, which calls
 * onViewChanged to assign imageView. The static build method calls onFinishInflate itself, so
 * views created in code get the same setup.
 */
package com.quaronia.main.shop.camera.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class TakePhotoHelpItemView_ extends TakePhotoHelpItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second inflation if onFinishInflate runs more than once, for example after
     * build has already called it.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TakePhotoHelpItemView_(Context context) {
        super(context);
        this.registerInjector();
    }

    public TakePhotoHelpItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerInjector();
    }

    public TakePhotoHelpItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.registerInjector();
    }

    /**
     * The returned view is already inflated and has imageView assigned, because onFinishInflate
     * runs before it is returned.
     */
    public static TakePhotoHelpItemView build(Context context) {
        TakePhotoHelpItemView_ instance_ = new TakePhotoHelpItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflates the layout with this view as the parent, so the image view becomes a child
            // that findViewById can reach.
            inflate(getContext(), R.layout.view_take_photo_help_item, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void registerInjector() {
        // registerOnViewChangedListener registers on whichever notifier is current. So this view's
        // own notifier is swapped in for the call, and the previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called only from the notifier during the first onFinishInflate, once the layout exists.
        this.imageView = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_take_help);
    }

}
