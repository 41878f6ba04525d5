/*
 * Supplies DiscoverVideoView item views for a list of Show items, taking them from an object pool
 * kept on the shared PlayerHolder instance rather than always building new ones, and taking them
 * back through recycleView. The constructor creates that pool only if the holder has none yet.
 * onCreateItemView acquires a pooled view, or builds one when nothing comes back. recycleView
 * detaches a view from its parent and resets its praiseView before returning it to the pool.
 */
package com.quaronia.main.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.views.DiscoverVideoView;
import com.quaronia.main.discovery.views.DiscoverVideoView_;

import java.lang.ref.WeakReference;

import unnamed.PlayerHolder;
import com.quaronia.streamlib.pool.ObjectPool;

public class DiscoverVideoAdapter extends RecyclerViewAdapterBase<Show, DiscoverVideoView> {
    private static String TAG = DiscoverVideoAdapter.class.getSimpleName();

    /**
     * Comes from PlayerHolder.getInstance(), so every adapter instance reads and writes the same
     * pool field.
     */
    private PlayerHolder mDiscoverVideoViewPoolHelper;

    private WeakReference<Context> mContextWeakReference;

    public DiscoverVideoAdapter(Context applicationContext) {
        mContextWeakReference = new WeakReference<>(applicationContext);
        mDiscoverVideoViewPoolHelper = PlayerHolder.getInstance();
        Context context = mContextWeakReference.get();
        // Because the pool lives on the shared holder, only the first adapter built while it is
        // null creates it, with a ViewFactory over that adapter's context. Later adapters reuse
        // that pool and its factory context.
        if (mDiscoverVideoViewPoolHelper.pool == null) {
            mDiscoverVideoViewPoolHelper.pool = new ObjectPool<>(new PlayerHolder.ViewFactory(context), 5, 0);
        }
    }

    @Override
    protected DiscoverVideoView onCreateItemView(ViewGroup parent, int viewType) {
        DiscoverVideoView convertView = null;
        if (mDiscoverVideoViewPoolHelper.pool != null) {
            convertView = mDiscoverVideoViewPoolHelper.pool.acquire();
        }
        // This fallback runs when there is no pool or when acquire returns null, so a view is
        // always returned.
        if (convertView == null) {
            convertView = DiscoverVideoView_.build(parent.getContext());
        }
        return convertView;
    }

    public void recycleView(DiscoverVideoView convertView) {
        if (convertView == null) {
            return;
        }
        try {
            // A view still attached to a parent is removed first, because Android refuses to add a
            // view that already has a parent. Any exception here is only logged, and recycling
            // carries on.
            if (convertView.getParent() != null) {
                ((ViewGroup) convertView.getParent()).removeView(convertView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDiscoverVideoViewPoolHelper.pool != null) {
            // reset the animated child before handing the view back to the pool
            if (convertView.praiseView != null) {
                convertView.praiseView.clearAnimation();
                convertView.praiseView.setVisibility(View.INVISIBLE);
            }
            // Without a pool, the view is only detached and then dropped.
            mDiscoverVideoViewPoolHelper.pool.recycle(convertView);
        }
    }

}
