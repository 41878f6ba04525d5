/*
 * Process-wide pool of PhotoMapView instances backed by NiceObjectPool. init or initWithDefaults
 * must run first: until then, and again after release, borrow returns null and recycle drops the
 * view without pooling it. Only the first init creates the pool, so later calls with other sizes
 * or another context are ignored until release clears it. The inner factory creates views measured
 * at their natural size and clears their drawing cache when they are returned or destroyed.
 */
package com.quaronia.main.tagdetail.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.tagdetail.view.PhotoMapView;
import com.quaronia.main.tagdetail.view.PhotoMapView_;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.lang.ref.WeakReference;

public class PhotoMapViewPool {
    private static final int DEFAULT_MIN_SIZE = 6;
    private static final int DEFAULT_MAX_SIZE = 0;

    public static PhotoMapViewPool INSTANCE = new PhotoMapViewPool();
    private NiceObjectPool<PhotoMapView> pool;

    private static class PhotoMapViewFactory implements INicePoolableObjectFactory<PhotoMapView> {
        private WeakReference<Context> contextRef;

        private PhotoMapViewFactory(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public PhotoMapView makeObject() {
            // The context is held weakly, so once it has been collected the factory yields null
            // instead of a view. Borrowers must expect null.
            if (contextRef.get() == null) {
                return null;
            }
            PhotoMapView view = PhotoMapView_.build(contextRef.get());
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A measure spec of 0 means UNSPECIFIED with size 0. This lets the view report its own
            // wrap-content size, so it has dimensions before it is attached anywhere.
            view.measure(0, 0);
            return view;
        }

        @Override
        public PhotoMapView activateObject(PhotoMapView obj) {
            return obj;
        }

        @Override
        public PhotoMapView passivateObject(PhotoMapView obj) {
            // Drops the cached drawing so a view idling in the pool does not keep that cache.
            obj.destroyDrawingCache();
            return obj;
        }

        @Override
        public void destroyObject(PhotoMapView obj) {
            obj.destroyDrawingCache();
        }
    }

    public PhotoMapView borrow() {
        if (pool != null) {
            return pool.borrowObject();
        }
        return null;
    }

    public void recycle(PhotoMapView view) {
        if (pool != null) {
            pool.returnObject(view);
        }
    }

    public void init(Context context, int minSize, int maxSize) {
        if (pool == null) {
            pool = new NiceObjectPool<>(new PhotoMapViewFactory(context), minSize, maxSize);
        }
    }

    public void release() {
        if (pool != null) {
            pool.clear();
            pool = null;
        }
    }

    private PhotoMapViewPool() {
    }

    public static PhotoMapViewPool getInstance() {
        return INSTANCE;
    }

    public void initWithDefaults(Context context) {
        init(context, DEFAULT_MIN_SIZE, DEFAULT_MAX_SIZE);
    }
}
