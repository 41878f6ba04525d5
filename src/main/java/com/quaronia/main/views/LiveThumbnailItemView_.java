package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;

/**
 * Concrete class to instantiate. It inflates view_live_thumbnail_item into itself, looks up
 * thumbnail and then attaches the click handler.
 */
public final class LiveThumbnailItemView_
    extends LiveThumbnailItemView
    implements a, b_2
{

    private boolean initialized = false;
    private final da.c_2 viewNotifier = new da.c_2();

    public LiveThumbnailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * For views made in code: calls onFinishInflate itself, because no layout inflater will.
     */
    public static LiveThumbnailItemView create(Context context, AttributeSet attrs) {
        LiveThumbnailItemView_ instance = (new LiveThumbnailItemView_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        da.c_2 previousNotifier = da.c_2.b(viewNotifier);
        da.c_2.registerOnViewChangedListener(this);
        da.c_2.b(previousNotifier);
    }

    @Override
    public void I(a hasViews) {
        thumbnail = ((RemoteDraweeView) hasViews.l(R.id.img));
        setupClick();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation to one pass even if onFinishInflate is called again. A second
        // inflate would add a duplicate child tree.
        if (!initialized) {
            initialized = true;
            View.inflate(getContext(), R.layout.view_live_thumbnail_item, this);
            viewNotifier.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

}
