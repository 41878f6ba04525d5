package com.quaronia.main.views.discretescrollview.transform;

import android.view.View;

/**
 * Transforms items depending on their position;
 * a pre-built example can be found in {@link ScaleTransformer}.
 */
public interface ItemTransformer {

    /**
     * @param item Item to transform
     * @param position Current position of the view: 0 corresponds to a view being in the center, 1 and -1
     *                 correspond to it being one item away from the center in any direction.
     */
    void transform(View item, float position);
}
