package com.quaronia.main.guide.model;

import android.graphics.RectF;
import android.view.ViewGroup;

/**
 * Finds the rectangle, in the container's coordinates, that a RelativeGuide is placed next to;
 * null when there is none.
 */
public interface AnchorFinder {

    RectF find(ViewGroup container);
}
