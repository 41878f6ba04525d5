/*
 * Inflates photo_map_image_view into a PhotoMapView and binds its background, source image and
 * count views by id. Each constructor registers this instance on its own notifier. The build
 * methods then call onFinishInflate, which inflates once and fires the notifier so onViewChanged
 * assigns the fields. Only after that can setData draw anything, since refreshContent reads those
 * fields.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoMapView_
        extends PhotoMapView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PhotoMapView_(Context context) {
        super(context);
        setUpViewNotifier();
    }

    public PhotoMapView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViewNotifier();
    }

    public PhotoMapView_(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        setUpViewNotifier();
    }

    /**
     * For views created in code: the framework calls onFinishInflate only after XML inflation, so
     * it is called here directly to inflate and bind.
     */
    public static PhotoMapView build(Context context) {
        PhotoMapView_ instance;
        instance = new PhotoMapView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PhotoMapView build(Context context, AttributeSet attrs) {
        PhotoMapView_ instance;
        instance = new PhotoMapView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PhotoMapView build(Context context, AttributeSet attrs, int defStyleRes) {
        PhotoMapView_ instance;
        instance = new PhotoMapView_(context, attrs, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Temporarily installs viewNotifier as the current notifier so the registration goes to it,
     * then puts the previous notifier back.
     */
    private void setUpViewNotifier() {
        OnViewChangedNotifier previousNotifier;
        previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backgroundImage = hasViews.internalFindViewById(R.id.img_background);
        sourceImage = hasViews.internalFindViewById(R.id.img_src);
        numText = hasViews.internalFindViewById(R.id.img_num);
    }

    @Override
    public void onFinishInflate() {
        // Guarded so the layout is inflated and bound once even if onFinishInflate runs again;
        // super is still called every time.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.photo_map_image_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // The return type follows the caller's assignment target; no type check happens here.
        return (T) findViewById(viewId);
    }

}
