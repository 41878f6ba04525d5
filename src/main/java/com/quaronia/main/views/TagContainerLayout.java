/*
 * Overlays tags on an image area. setTags or setHiddenTags clears the current children and adds
 * one child per tag: classic tags become left or right TagViews borrowed from pools, and other
 * types become a new TagCustomShowView. Pools live in a TagViewCacheManager held in a static map
 * per Context string, so containers on one Context share them until releaseTagViewManager drops
 * them; clearTags hands classic views back. The whole layer fades in and out over 200 ms through
 * two alpha animators whose listeners set its visibility, and setTagSize and setOnTagClickListener
 * must precede setTags.
 */
package com.quaronia.main.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TagContainerLayout extends FrameLayout {
    private final static String TAG = "TagContainerLayout";
    /**
     * Holds only the classic TagViews. TagCustomShowView children are never added here, so the
     * per-view loops and destroy do not reach them, and they are removed only by removeAllViews in
     * clearTags.
     */
    private List<TagView> tagViews = new ArrayList<>();
    /**
     * This is the caller's list as passed in, not a copy; it is null after clearTags.
     */
    private List<Tag> tags;
    private int tagAreaWidth;
    private int tagAreaHeight;
    /**
     * The reference is weak, so the caller must keep the listener alive; once it is collected,
     * get() returns null and tag views added afterwards receive a null listener.
     */
    private WeakReference<TagView.TagClickListener> listener;
    /**
     * When true, each classic TagView is added inside the layout returned by its
     * getHideShimmerFrameLayout instead of directly to this container.
     */
    private boolean hideShimmerFrame;
    /** Whether the tags may be edited here; a viewer (TrendGoodsPicShowFragment) sets false. */
    public boolean editable;

    /**
     * Ratio of the tag area width to the screen width, applied as scaleX and scaleY to each
     * classic view; it stays 1 until setTagSize is called.
     */
    private float scale = 1f;
    /**
     * Static and keyed by Context.toString(), so each manager and its pooled views outlive the
     * container until releaseTagViewManager is called with the same Context.
     */
    private static Map<String, TagViewCacheManager> viewManagers = new ArrayMap<>();

    /**
     * Show sets visibility when its fade starts; hide sets it when its fade ends.
     */
    private Animator.AnimatorListener showListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            setVisibility(View.VISIBLE);
        }
    };

    private Animator.AnimatorListener hideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Animates this view's alpha property from 0 to 1; its listener is attached in the
     * constructor, where the 1-to-0 hideAnimator is also built.
     */
    private Animator showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(200);
    private Animator hideAnimator;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        showAnimator.addListener(showListener);

        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(200);
        hideAnimator.addListener(hideListener);
    }

    public void hideImmediately() {
        hide(false);
    }

    public void hide(boolean animated) {
        // Cancelling the show fade stops its alpha change; its listener acts only on start, so the
        // cancel changes no visibility.
        showAnimator.cancel();
        // Only INVISIBLE counts as hidden here, so a GONE container still runs the hide and ends
        // up INVISIBLE.
        if (getVisibility() == View.INVISIBLE) return;
        if (animated) {
            hideAnimator.start();
        } else {
            // Only visibility changes on this path; alpha stays at its current value.
            setVisibility(View.INVISIBLE);
        }
    }

    public void refreshTagViews() {
        if (tagViews != null && tagViews.size() > 0) {
            for (TagView view : tagViews) {
                view.hide();
            }
        }
    }

    public List<TagView> getTagViews() {
        return tagViews;
    }

    public List<Tag> getTags() {
        return tags;
    }


    public TagContainerLayout clearTags() {
        if (tagViews != null) {
            for (TagView view : tagViews) {
                // Each classic view goes back to the pool for its side; removeAllViews then clears
                // every child still attached, including custom show views and any hide-shimmer
                // wrappers.
                getTagViewManager().returnTagView(view);
            }
            tagViews.clear();
        }
        removeAllViews();
        tags = null;
        return this;
    }

    public TagContainerLayout setTags(List<Tag> tags) {
        clearTags();
        // Null or empty input leaves the container cleared, with tags null and visibility
        // unchanged.
        if (tags == null || tags.isEmpty()) return this;
        this.tags = tags;
        // An exception on one tag stops the loop, but the views already added stay and are still
        // shown below.
        try {
            for (Tag tag : tags) {
                addTagView(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showTags();
        return this;
    }

    public TagContainerLayout setHiddenTags(List<Tag> tags) {
        clearTags();
        // The container is made INVISIBLE before the views are added, so they stay hidden until
        // showTags or showTagViews; unlike setTags, a null list is stored as is.
        setVisibility(View.INVISIBLE);
        this.tags = tags;
        if (tags != null) {
            try {
                for (Tag tag : tags) {
                    addTagView(tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public TagContainerLayout setOnTagClickListener(TagView.TagClickListener listener) {
        this.listener = new WeakReference<>(listener);
        return this;
    }

    public TagContainerLayout setHideShimmerFrame(boolean hide) {
        hideShimmerFrame = hide;
        return this;
    }

    public TagContainerLayout setTagSize(int width, int height) {
        tagAreaWidth = width;
        tagAreaHeight = height;

        // Example: a 540-px area on a 1080-px screen gives a scale of 0.5. Only views added
        // afterwards pick up the new size and scale.
        scale = (float) width / ScreenUtils.getScreenWidthPx();

        return this;
    }


    public void pauseTagViews() {
        for (TagView view : tagViews) {
            view.resume();
        }
    }


    public void showTags() {
        showTagViews(true);
    }

    /**
     * 显示该layout下所有标签
     * 如果layout已经显示，也刷新显示每个标签View
     *
     * @param anim true：播放动画
     */
    public void showTagViews(boolean anim) {
        Log.e(TAG, "showTags");
        // Cancelling a running hide fade also fires its end callback, which sets INVISIBLE; the
        // check below then sees a hidden container and shows it again.
        hideAnimator.cancel();
        // When the container is already visible, each classic view only has its shimmer parent
        // checked and its visibility restored; there is no fade and no updateView.
        if (getVisibility() == View.VISIBLE) {
            if (tagViews != null && tagViews.size() > 0) {
                for (TagView view : tagViews) {
                    view.checkShimmerParent();
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
            return;
        }

        if (anim) {
            // The fade starts from alpha 0 and sets VISIBLE as it begins.
            showAnimator.start();
        } else {
            setVisibility(View.VISIBLE);
        }
        // 刷新子View
        List<TagView> views = getTagViews();
        if (views != null && views.size() > 0) {
            for (TagView view : views) {
                view.updateView();
            }
        }
    }

    public void startTagViews() {
        for (TagView view : tagViews) {
            view.stopAnimations();
        }
    }

    private void addTagView(Tag tag) {
        // Only CLASSIC tags get pooled, scaled TagViews tracked in tagViews; every other type gets
        // a fresh TagCustomShowView that is neither pooled nor scaled.
        if (tag.type == Tag.Type.CLASSIC) {
            // Picks a left or right TagView by tag.direct; the manager for this Context is created
            // on first use.
            TagView view = getTagViewManager().borrowTagView(tag);
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (hideShimmerFrame) {
                ViewGroup hideLayout = view.getHideShimmerFrameLayout();
                // The view goes into its wrapper first and the wrapper becomes this layout's
                // child, so the borrowed view must not still have a parent.
                hideLayout.addView(view);
                addView(hideLayout);
            } else {
                addView(view);
            }
            // Size and data are applied after the view is attached, using the area size last given
            // to setTagSize.
            view.setSize(tagAreaWidth, tagAreaHeight)
                    .setData(tag)
                    .moveBy(0, 0);

            if (listener != null) {
                // The listener is read at add time, so setting one after setTags does not reach
                // views already added.
                view.setOnTagClickListener(listener.get());
            }
            tagViews.add(view);
        } else {
            TagShowView view = new TagCustomShowView(getContext());
            addView(view);

            view.setData(tag);
            if (listener != null) {
                view.setOnTagClickListener(listener.get());
            }
        }
    }

    public void destroy() {
        // Unregisters only the classic views; clearing the animator listeners means later fades no
        // longer change visibility. Views stay attached and the pools are not released.
        if (tagViews != null && tagViews.size() > 0) {
            for (TagView view : tagViews) {
                view.unregisterEventBus();
            }
        }

        showAnimator.removeAllListeners();
        hideAnimator.removeAllListeners();
    }

    public static void releaseTagViewManager(Context context) {
        // The key must match the one getTagViewManager builds, so pass the same Context the
        // container views use; returning views afterwards creates a fresh manager.
        TagViewCacheManager tmp = viewManagers.get(context.toString());
        if (tmp != null) {
            tmp.clearPools();
            viewManagers.remove(context.toString());
        }
    }

    private TagViewCacheManager getTagViewManager() {
        // Lazily creates one manager per Context string, and every container on that Context
        // shares its pools.
        String key = getContext().toString();
        if (!viewManagers.containsKey(key)) {
            viewManagers.put(key, new TagViewCacheManager(getContext()));
        }
        return viewManagers.get(key);
    }

    /**
     * Owns four pools for one Context: left and right TagViews, plus two shimmer pools that
     * TagViews reach only through shimmerListener.
     */
    private static class TagViewCacheManager {
        private static final String TAG = "TagViewCacheManager";
        private NiceObjectPool<TagView> leftTagPool;
        private NiceObjectPool<TagView> rightTagPool;
        private NiceObjectPool<ShimmerFrameLayout> shimmerPool;
        private NiceObjectPool<ShimmerFrameLayout> altShimmerPool;
        private WeakReference<Context> contextRef;

        /**
         * Handed to every pooled TagView: obtain and recycle use shimmerPool, while getHidden and
         * releaseFromParent use altShimmerPool. The pool fields are read when a method runs, not
         * when this object is created.
         */
        private TagView.ShimmerLayoutProvider shimmerListener = new TagView.ShimmerLayoutProvider() {
            @Override
            public void recycle(ShimmerFrameLayout layout) {
                shimmerPool.returnObject(layout);
            }

            @Override
            public void releaseFromParent(ShimmerFrameLayout layout) {
                altShimmerPool.returnObject(layout);
            }

            @Override
            public ShimmerFrameLayout obtain() {
                return shimmerPool.borrowObject();
            }

            @Override
            public ShimmerFrameLayout getHidden() {
                return altShimmerPool.borrowObject();
            }
        };

        public void clearPools() {
            // Each pool is cleared in its own try, so a failure in one does not leave the others
            // uncleared.
            try {
                leftTagPool.clear();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            try {
                rightTagPool.clear();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            try {
                shimmerPool.clear();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            try {
                altShimmerPool.clear();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        TagView borrowTagView(Tag tag) {
            // Only Direction.LEFT selects the left pool; any other value, including null, yields a
            // right view.
            return tag.direct == Tag.Direction.LEFT ?
                    leftTagPool.borrowObject() :
                    rightTagPool.borrowObject();
        }

        void returnTagView(TagView view) {
            // Views are routed by runtime class, so a view of neither class is not returned to any
            // pool.
            if (view instanceof TagViewLeft) {
                leftTagPool.returnObject(view);
            }
            if (view instanceof TagViewRight) {
                rightTagPool.returnObject(view);
            }
        }

        private TagViewCacheManager(Context context) {
            contextRef = new WeakReference<>(context);
            // The tag pools get size 15 and are preset with 5 views; the shimmer pools get size
            // 10.
            leftTagPool = createLeftTagPool(15, contextRef.get(), shimmerListener);
            leftTagPool.preset(5);
            rightTagPool = createRightTagPool(15, contextRef.get(), shimmerListener);
            rightTagPool.preset(5);
            // shimmerPool is built with AltShimmerFrameFactory (inflateShimmerLayout) and
            // altShimmerPool with ShimmerFrameFactory (createHiddenShimmer). As a result, obtain
            // hands out inflated layouts and getHidden hands out hidden ones.
            shimmerPool = createAltShimmerPool(10, contextRef.get());
            altShimmerPool = createShimmerPool(10, contextRef.get());
        }

        private static NiceObjectPool<ShimmerFrameLayout> createShimmerPool(int size, Context context) {
            return new NiceObjectPool<>(new ShimmerFrameFactory(context), size, 0);
        }

        private static NiceObjectPool<TagView> createLeftTagPool(int size, Context context, TagView.ShimmerLayoutProvider listener) {
            return new NiceObjectPool<>(new TagViewLeftFactory(context, listener), size, 0);
        }

        private static NiceObjectPool<TagView> createRightTagPool(int size, Context context, TagView.ShimmerLayoutProvider listener) {
            return new NiceObjectPool<>(new TagViewRightFactory(context, listener), size, 0);
        }

        private static NiceObjectPool<ShimmerFrameLayout> createAltShimmerPool(int size, Context context) {
            return new NiceObjectPool<>(new AltShimmerFrameFactory(context), size, 0);
        }

    }

    private static class AltShimmerFrameFactory implements INicePoolableObjectFactory<ShimmerFrameLayout> {

        private static final String TAG = "TagViewShimmerFrame";
        /**
         * The reference is weak, so makeObject passes null to inflateShimmerLayout once the
         * Context has been collected.
         */
        private WeakReference<Context> contextRef;

        public AltShimmerFrameFactory(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public ShimmerFrameLayout makeObject() {
            return TagView.inflateShimmerLayout(contextRef.get());
        }

        @Override
        public ShimmerFrameLayout passivateObject(ShimmerFrameLayout object) {
            if (object != null) {
                // Detaches the layout from its parent so it can join another one later; Android
                // refuses to add a view that still has a parent.
                if (object.getParent() != null) {
                    ViewGroup parent = (ViewGroup) object.getParent();
                    parent.removeView(object);
                }
            }
            return object;
        }

        @Override
        public ShimmerFrameLayout activateObject(ShimmerFrameLayout object) {
            return object;
        }

        @Override
        public void destroyObject(ShimmerFrameLayout object) {
            if (object.getParent() != null) {
                ViewGroup parent = (ViewGroup) object.getParent();
                parent.removeView(object);
            }
            // The shimmer animation is stopped only after the layout has been detached.
            object.stopShimmerAnimation();
        }

    }

    private static class ShimmerFrameFactory implements INicePoolableObjectFactory<ShimmerFrameLayout> {
        private static final String TAG = "TagViewShimmerFrame";
        private WeakReference<Context> contextRef;

        public ShimmerFrameFactory(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public ShimmerFrameLayout makeObject() {
            // Parent handling is the same as in AltShimmerFrameFactory; only the creation call
            // differs.
            return TagView.createHiddenShimmer(contextRef.get());
        }

        @Override
        public ShimmerFrameLayout passivateObject(ShimmerFrameLayout object) {
            if (object != null) {
                if (object.getParent() != null) {
                    ViewGroup parent = (ViewGroup) object.getParent();
                    parent.removeView(object);
                }
            }
            return object;
        }

        @Override
        public ShimmerFrameLayout activateObject(ShimmerFrameLayout object) {
            return object;
        }

        @Override
        public void destroyObject(ShimmerFrameLayout object) {
            if (object.getParent() != null) {
                ViewGroup parent = (ViewGroup) object.getParent();
                parent.removeView(object);
            }
            object.stopShimmerAnimation();
        }

    }

    private static class TagViewRightFactory implements INicePoolableObjectFactory<TagView> {
        private WeakReference<Context> contextRef;
        /**
         * The reference is weak, but the provider stays reachable through the manager's
         * shimmerListener field for as long as the manager remains in viewManagers.
         */
        private WeakReference<TagView.ShimmerLayoutProvider> listenerRef;

        public TagViewRightFactory(Context context, TagView.ShimmerLayoutProvider listener) {
            contextRef = new WeakReference<>(context);
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public TagView makeObject() {
            TagView tagView = new TagViewRight(contextRef.get());
            // Each new view gets the manager's shimmer provider so it can borrow and return
            // shimmer layouts.
            tagView.setShimmerLayoutProbe(listenerRef.get());
            return tagView;
        }

        @Override
        public TagView passivateObject(TagView object) {
            if (object != null) {
                if (object.getParent() != null) {
                    ViewGroup parent = (ViewGroup) object.getParent();
                    parent.removeView(object);
                }
            }
            return object;
        }

        @Override
        public TagView activateObject(TagView object) {
            return object;
        }

        @Override
        public void destroyObject(TagView object) {
            // A destroyed pooled view ends with its own release().
            object.release();
        }
    }

    private static class TagViewLeftFactory implements INicePoolableObjectFactory<TagView> {
        private WeakReference<Context> contextRef;
        private WeakReference<TagView.ShimmerLayoutProvider> listenerRef;

        public TagViewLeftFactory(Context context, TagView.ShimmerLayoutProvider listener) {
            contextRef = new WeakReference<>(context);
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public TagView makeObject() {
            // Mirrors TagViewRightFactory, creating TagViewLeft instances.
            TagView tagView = new TagViewLeft(contextRef.get());
            tagView.setShimmerLayoutProbe(listenerRef.get());
            return tagView;
        }

        @Override
        public TagView passivateObject(TagView object) {
            if (object != null) {
                if (object.getParent() != null) {
                    ViewGroup parent = (ViewGroup) object.getParent();
                    parent.removeView(object);
                }
            }
            return object;
        }

        @Override
        public TagView activateObject(TagView object) {
            return object;
        }

        @Override
        public void destroyObject(TagView object) {
            object.release();
        }
    }

}
