/*
 * Hands out reusable NiceLiveLikeView instances from a NiceObjectPool that is set up when the pool
 * object is built. Before returning a view, the borrow methods give it either the gift drawable or
 * one picked at random from a fixed set, and recycle returns it to the pool. The pool's factory
 * builds views with 100dp layout params; when destroying one, it recycles the view, hides it and
 * removes it from its parent. The context is only held through weak references.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.lang.ref.WeakReference;
import java.util.Random;

public class LikeViewPool {
    /**
     * borrowRandomView picks uniformly among these nine entries.
     */
    private static final int[] LIKE_DRAWABLES = new int[]{
            R.drawable.live_like_item_heart,
            R.drawable.live_like_item_donut,
            R.drawable.live_like_item_like_green,
            R.drawable.live_like_item_heart_blue,
            R.drawable.live_like_item_heart_yellow,
            R.drawable.live_like_item_like_blue,
            R.drawable.live_like_item_hi,
            R.drawable.live_like_item_heart_green,
            R.drawable.live_like_item_like_yellow
    };

    /**
     * Held weakly so this object by itself does not keep the context reachable.
     */
    private WeakReference<Context> contextRef = null;
    private Random random = new Random();
    private NiceObjectPool<NiceLiveLikeView> pool = null;

    public LikeViewPool(Context context) {
        contextRef = new WeakReference<>(context);
        // get() cannot be null here because the caller still holds the context it passed in.
        ensurePool(contextRef.get());
    }

    private static NiceLiveLikeView createLikeView(Context context) {
        NiceLiveLikeView likeView = new NiceLiveLikeView(context);
        // PathLikeAnimator replaces these params with config width and height only when it adds a
        // detached view, so an attached pooled view keeps whatever it has.
        likeView.setLayoutParams(new ViewGroup.LayoutParams(
                ScreenUtils.dp2px(100.0f), ScreenUtils.dp2px(100.0f)));
        return likeView;
    }

    private static NiceObjectPool<NiceLiveLikeView> createPool(Context context, int size) {
        // The factory keeps its own weak reference, so makeObject passes null to the view
        // constructor once the context has been collected.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        return new NiceObjectPool<>(
                new INicePoolableObjectFactory<NiceLiveLikeView>() {
                    @Override
                    public NiceLiveLikeView makeObject() {
                        return createLikeView(contextRef.get());
                    }

                    @Override
                    public NiceLiveLikeView activateObject(NiceLiveLikeView niceLiveLikeView) {
                        // Views come out unchanged, so the borrow methods must set the drawable
                        // themselves each time.
                        return niceLiveLikeView;
                    }

                    @Override
                    public void destroyObject(NiceLiveLikeView niceLiveLikeView) {
                        // Any exception during teardown is printed and swallowed, so destroyObject
                        // itself never throws.
                        try {
                            niceLiveLikeView.recycle();
                            niceLiveLikeView.setVisibility(View.GONE);
                            if (niceLiveLikeView.getParent() != null) {
                                ((ViewGroup) niceLiveLikeView.getParent()).removeView(niceLiveLikeView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public NiceLiveLikeView passivateObject(NiceLiveLikeView niceLiveLikeView) {
                        return niceLiveLikeView;
                    }
                }, size, 0);
    }

    private void ensurePool(Context context) {
        // The pool is built at most once, with a size argument of 24.
        if (null == pool) {
            pool = createPool(context, 24);
        }
    }

    public void clearPool() {
        if (null != pool && pool.getItemsNum() > 0) {
            pool.clear();
        }
    }

    public NiceLiveLikeView borrowGiftView() {
        // Relies on the constructor having created the pool.
        NiceLiveLikeView view = pool.borrowObject();
        view.setDrawables(R.drawable.live_like_item_gift);
        return view;
    }

    public NiceLiveLikeView borrowRandomView() {
        int likeIndex = random.nextInt(LIKE_DRAWABLES.length);
        NiceLiveLikeView view = pool.borrowObject();
        view.setDrawables(LIKE_DRAWABLES[likeIndex]);
        return view;
    }

    public void recycle(View likeView) {
        // Views of any other type are ignored and are not returned to the pool.
        if (likeView instanceof NiceLiveLikeView) {
            pool.returnObject((NiceLiveLikeView) likeView);
        }
    }
}
