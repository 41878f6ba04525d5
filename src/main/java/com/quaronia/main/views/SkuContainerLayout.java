/*
 * Lays out a list of Sku items as absolutely positioned child views in a FrameLayout and scales
 * each view by the design width over the screen width. Views come from a static pool, one per
 * context string key. setData first returns the current views to that pool, then borrows one view
 * per Sku. Each view is placed by mapping the Sku's picX and picY onto the design width, and every
 * click is relayed to whichever listener is set at that moment. setDesignSize should come before
 * setData, because both position and scale read designWidth.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkuContainerLayout extends FrameLayout {

    private static final String TAG = "SkuContainerLayout";

    /**
     * Target width that Sku coordinates map onto. It stays zero until setDesignSize, which would
     * stack every view at the origin.
     */
    private int designWidth;

    private int designHeight;

    private List<Sku> skus = new ArrayList<>();

    private final List<AbstractSkuView> skuViews = new ArrayList<>();

    // One view pool per context, keyed by the context's string form
    private static final Map<String, SkuViewPool> viewManagers = new ArrayMap<>();

    private AbstractSkuView.SkuClickListener clickListener;

    /**
     * One listener is shared by all borrowed views, so a later setOnSkuClickListener also reaches
     * views already shown without rewiring them.
     */
    private final AbstractSkuView.SkuClickListener relayListener = new AbstractSkuView.SkuClickListener() {
        @Override
        public void onSkuLongClick(AbstractSkuView v) {
            if (clickListener != null) {
                clickListener.onSkuLongClick(v);
            }
        }

        @Override
        public void onSkuClick(AbstractSkuView v) {
            if (clickListener != null) {
                clickListener.onSkuClick(v);
            }
        }
    };

    /**
     * Stays 1 until setDesignSize runs. For example, designWidth 540 on a 1080-px-wide screen
     * gives 0.5.
     */
    private float scale = 1;

    public SkuContainerLayout(Context context) {
        this(context, null);
    }

    public SkuContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void setOnSkuClickListener(AbstractSkuView.SkuClickListener listener) {
        this.clickListener = listener;
    }

    private void addSkuView(Sku sku) {
        SkuViewPool manager = getSkuViewManager();
        if (manager == null) {
            return;
        }

        AbstractSkuView skuView = manager.borrowView();

        if (skuView == null) {
            return;
        }

        // With the pivot at the top-left corner, scaling keeps that corner on the margin position
        // set below instead of shrinking the view around its centre.
        skuView.setPivotX(0);
        skuView.setPivotY(0);
        skuView.setScaleX(scale);
        skuView.setScaleY(scale);

        // Tracked so that clearSkuViews can return exactly these views to the pool.
        skuViews.add(skuView);
        // The view is kept hidden while its layout params and data are applied, and shown only at
        // the end.
        skuView.setVisibility(INVISIBLE);
        this.addView(skuView);
        setPosition(sku, skuView);
        skuView.setData(sku);
        skuView.setOnSkuClickListener(relayListener);
        skuView.setVisibility(VISIBLE);
    }

    /**
     * Uses the same toString key as getSkuViewManager. Once the entry is removed, the next use
     * from that context builds a fresh pool.
     */
    public static void releaseViewManager(Context context) {
        SkuViewPool manager = viewManagers.get(context.toString());
        if (manager != null) {
            manager.clear();
            viewManagers.remove(context.toString());
        }
    }

    private static class SkuViewPool {
        private final NiceObjectPool<AbstractSkuView> pool;

        SkuViewPool(Context context) {
            WeakReference<Context> weakReference = new WeakReference<>(context);
            pool = new NiceObjectPool<AbstractSkuView>(new SkuViewFactory(weakReference.get()), 10, 0);
        }

        void clear() {
            try {
                pool.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        AbstractSkuView borrowView() {
            return pool.borrowObject();
        }

        void returnView(AbstractSkuView v) {
            pool.returnObject(v);
        }
    }

    private static class SkuViewFactory implements INicePoolableObjectFactory<AbstractSkuView> {

        private final WeakReference<Context> contextRef;

        public SkuViewFactory(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void destroyObject(AbstractSkuView abstractSkuView) {
            // The listener is dropped so a destroyed view no longer calls back into a container.
            abstractSkuView.setOnSkuClickListener(null);
            abstractSkuView.onReset();
        }

        @Override
        public AbstractSkuView passivateObject(AbstractSkuView abstractSkuView) {
            // The view is detached from its current parent so it can be added to another container
            // when borrowed again.
            if (abstractSkuView != null && abstractSkuView.getParent() != null) {
                ViewGroup parent = (ViewGroup) abstractSkuView.getParent();
                parent.removeView(abstractSkuView);
            }
            return abstractSkuView;
        }

        @Override
        public AbstractSkuView activateObject(AbstractSkuView abstractSkuView) {
            return abstractSkuView;
        }

        @Override
        public AbstractSkuView makeObject() {
            // contextRef.get() returns null once the context has been collected.
            return new SkuView(contextRef.get());
        }
    }

    private SkuViewPool getSkuViewManager() {
        String key = getContext().toString();
        // Pools are created lazily on first use for each context key.
        if (!viewManagers.containsKey(key)) {
            viewManagers.put(key, new SkuViewPool(getContext()));
        }
        return viewManagers.get(key);
    }

    // Sku coordinates are given on a 300-unit scale of the design width
    private void setPosition(Sku sku, AbstractSkuView skuView) {
        // Example: picX 150 with designWidth 600 gives 150 * 600 / 300 = 300. Top also divides by
        // designWidth, so both axes share one scale.
        int left = (int) (sku.picX * designWidth / 300.0);
        int top = (int) (sku.picY * designWidth / 300.0);
        Log.v(TAG, "setPosition " + sku.picX + ":" + sku.picY + " new " + left + ":" + top);
        // Width is a fixed 112 dp and height wraps content; only the margins vary per Sku.
        MarginLayoutParams params = new LayoutParams(ScreenUtils.dp2px(112.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(left, top, 0, 0);
        skuView.setLayoutParams(params);
    }

    /**
     * After this, skus is null, so addAllSkuViews does nothing until setData supplies a new list.
     */
    public void clearSkuViews() {
        if (skuViews != null) {
            for (AbstractSkuView skuView : skuViews) {
                getSkuViewManager().returnView(skuView);
            }
            skuViews.clear();
        }
        removeAllViews();
        skus = null;
    }

    private void addAllSkuViews() {
        if (skus == null) {
            return;
        }

        for (Sku sku: skus) {
            addSkuView(sku);
        }
    }

    public SkuContainerLayout setDesignSize(int designWidth, int designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        // Both operands are cast to float to avoid integer division, which would give 0 for any
        // design width smaller than the screen.
        this.scale = (float)designWidth / (float) ScreenUtils.getScreenWidthPx();
        return this;
    }

    public void setData(List<Sku> skus) {
        clearSkuViews();
        // A null or empty list leaves the container empty and skus null.
        if (skus == null || skus.isEmpty()) {
            return;
        }
        this.skus = skus;
        addAllSkuViews();
    }

}
