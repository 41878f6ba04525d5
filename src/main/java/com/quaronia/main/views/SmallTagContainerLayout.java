/*
 * Frame layout whose first instance creates two static view pools, one from a tag view factory and
 * one from a sub-tag view factory, each prefilled with five views. The static methods either empty
 * the pools or drop them, so the next instance builds them again.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import com.quaronia.streamlib.pool.ObjectPool;
import unnamed.SubTagViewFactory;
import unnamed.TagViewFactory;

public class SmallTagContainerLayout extends FrameLayout {
    static {
        SmallTagContainerLayout.class.getSimpleName();
    }
    /**
     * Static, so every instance shares the pools built by whichever instance came first.
     */
    private static ObjectPool<SmallTagView> subTagPool;
    private static ObjectPool<SmallTagView> tagPool;

    public SmallTagContainerLayout(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public SmallTagContainerLayout(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        new ArrayList<SmallTagView>();
        // A pool is created only while its field is null, so later instances reuse it until
        // clearCache resets the fields.
        if (SmallTagContainerLayout.tagPool == null) {
            (SmallTagContainerLayout.tagPool = new ObjectPool<>(new TagViewFactory(context), 15, 0)).prefill(5);
        }
        if (SmallTagContainerLayout.subTagPool == null) {
            (SmallTagContainerLayout.subTagPool = new ObjectPool<>(new SubTagViewFactory(context), 15, 0)).prefill(5);
        }
    }

    /**
     * Empties both shared pools; they make new views again as views are borrowed.
     */
    public static void clearTags() {
        if (tagPool != null) {
            tagPool.clear();
        }
        if (subTagPool != null) {
            subTagPool.clear();
        }
    }

    /**
     * Drops both shared pools and the context they hold; the next instance builds them again.
     */
    public static void clearCache() {
        clearTags();
        tagPool = null;
        subTagPool = null;
    }
}
