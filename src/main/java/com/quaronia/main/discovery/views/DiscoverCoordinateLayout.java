package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator of the discover page: the collapsing tab bar above the channel pager, and of the tag
 * info page.
 */
public class DiscoverCoordinateLayout extends CoordinatorLayout {

    public DiscoverCoordinateLayout(@NonNull Context context) {
        super(context);
    }

    public DiscoverCoordinateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverCoordinateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
