package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The "post your first photo" cell of the profile thumbnail grid (view type 7). It has no data to bind.
 */
public class PostGuideThumbnailItemView extends LinearLayout {

    public PostGuideThumbnailItemView(Context context) {
        super(context);
    }

    public PostGuideThumbnailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
