/*
 * Inflates the guide cell's layout. create calls onFinishInflate itself for views built in code.
 * alreadyInflated_ stops a second inflation if onFinishInflate runs again.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

/**
 * Inflates view_post_guide_thumbnail_item into this view.
 */
public final class PostGuideThumbnailItemView_ extends PostGuideThumbnailItemView {

    private boolean alreadyInflated_ = false;

    public PostGuideThumbnailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PostGuideThumbnailItemView create(Context context, AttributeSet attrs) {
        PostGuideThumbnailItemView_ instance = new PostGuideThumbnailItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_post_guide_thumbnail_item, this);
        }
        super.onFinishInflate();
    }
}
