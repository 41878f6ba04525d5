/*
 * Defers a fragment's data loading until the fragment is first resumed: onResume calls
 * loadLazyData once, then clears pendingLoad.
 */
package com.quaronia.main.base.fragment;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

/**
 *  Kotlin BaseLazyVBFragment 基类
 */
public abstract class KtBaseLazyVBFragment<T extends ViewBinding> extends KtBaseVBFragment<T> {
    private boolean pendingLoad = true;

    public KtBaseLazyVBFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingLoad) {
            pendingLoad = false;
            loadLazyData();
        }
    }

    public abstract void loadLazyData();

    protected final boolean isPendingLoad() {
        return pendingLoad;
    }

    /**
     * Setting pendingLoad back to true makes the next onResume call loadLazyData again.
     */
    protected final void setPendingLoad(boolean pendingLoad) {
        this.pendingLoad = pendingLoad;
    }
}
