/*
 * Fixes RemoteDraweeView to a 1:1 aspect ratio, set after each of the four superclass
 * constructors, so layouts get a square view; all loading behavior is inherited unchanged.
 */
package com.quaronia.common.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class SquareDraweeView extends RemoteDraweeView {

    public SquareDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        setAspectRatio(1f);
    }

    public SquareDraweeView(Context context) {
        super(context);
        setAspectRatio(1f);
    }

    public SquareDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAspectRatio(1f);
    }

    public SquareDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAspectRatio(1f);
    }
}
