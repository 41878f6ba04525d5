/*
 * Base for horizontal recycler screens that scale items by their distance from the centre.
 * Subclasses set recyclerView and adapter. onActivityCreated attaches the adapter and, when it is
 * empty, calls reloadAll, which runs onAdapterSet, onPrepareData and loadData in that order.
 * applyScaleEffect measures item and container width once into static fields shared by every
 * instance, then sets each visible child's scaleY between 0.95 and 1.0. onRefresh reloads, zeroes
 * the application's unread count and posts that zero on EventBus.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.events.SubscriptionUnreadEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;

import com.quaronia.main.fragments.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.RecyclerLayoutChangeListener;
import unnamed.RecyclerRefreshTask;
import unnamed.RecyclerScrollListener;
import unnamed.RecyclerScrollStateListener;
import unnamed.RefreshableView;
import unnamed.UnreadInfo;

/**
 * Recycler Fragment
 *
 */
public abstract class AdapterNiceRecyclerFragment extends BaseFragment implements RefreshableView {
    @SuppressWarnings("unused")
    private static final String TAG = AdapterNiceRecyclerFragment.class.getSimpleName();

    /**
     * Set by subclasses; it is attached in onActivityCreated only when recyclerView is also
     * non-null.
     */
    public RecyclerView.Adapter<?> adapter;
    public NiceRecyclerView recyclerView;
    public RelativeLayout rootLayout;

    /**
     * Set in onViewCreated from getActivity and held weakly, so a destroyed activity is not kept
     * alive.
     */
    public WeakReference<Context> activityRef;

    /**
     * Handed out through getScrollListener.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerScrollListener(this);

    protected RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerScrollStateListener(this);

    protected View.OnLayoutChangeListener layoutChangeListener = new RecyclerLayoutChangeListener(this);

    /**
     * Becomes true just before setAdapter is tried, even if that call then throws.
     */
    protected boolean adapterAttached = false;
    public boolean refreshing = false;
    public boolean loading;

    /**
     * These three are static, so all instances of this class share them; -1 means not yet
     * measured. The static setters overwrite a value and return it.
     */
    private static int itemWidth = -1;
    private static int containerWidth = -1;
    private static int centerOffset = -1;

    /**
     * Loads only when the subclass reports no items.
     */
    public static void refreshIfNeeded(AdapterNiceRecyclerFragment fragment) {
        if (fragment.isEmpty()) {
            fragment.loadData();
        }
    }

    public static int setItemWidth(int itemWidth) {
        AdapterNiceRecyclerFragment.itemWidth = itemWidth;
        return AdapterNiceRecyclerFragment.itemWidth;
    }

    public static int setContainerWidth(int containerWidth) {
        AdapterNiceRecyclerFragment.containerWidth = containerWidth;
        return AdapterNiceRecyclerFragment.containerWidth;
    }


    public static int setCenterOffset(int centerOffset) {
        AdapterNiceRecyclerFragment.centerOffset = centerOffset;
        return AdapterNiceRecyclerFragment.centerOffset;
    }

    public static int getItemWidth(){
        return itemWidth;
    }

    public static int getContainerWidth(){
        return containerWidth;
    }

    public static int getCenterOffset(){
        return centerOffset;
    }


    /**
     * Needs at least one laid-out child. Items are only scaled vertically; their width is
     * untouched.
     */
    public final void applyScaleEffect() {
        if (this.recyclerView != null && this.recyclerView.getChildCount() > 0){
            int count = this.recyclerView.getChildCount();
            // activityRef is set in onViewCreated, so this must not run before then. The activity
            // may already be gone, so get() is checked.
            // The activity's scroll hook and two calls into the list's library (obfuscated, with no
            // counterpart in the list built here) stood here.
            // Each value is measured only once, from the first child and the recycler. Later size
            // changes are ignored unless a setter resets them.
            if (itemWidth == -1) {
                itemWidth = recyclerView.getChildAt(0).getWidth();
            }
            if (containerWidth == -1) {
                containerWidth = recyclerView.getWidth();
            }
            if (centerOffset == -1) {
                // This is the left edge of a centred item. For example, a container of 1080 with
                // items of 600 gives (1080 - 600) / 2 = 240.
                centerOffset = (containerWidth - itemWidth) / 2;
            }

            for (int i = 0; i < count; i++) {
                View itemView = this.recyclerView.getChildAt(i);
                int itemLeft = itemView.getLeft();
                float scaleY = 0.95F;
                // Left of centre, alpha is the distance from centre divided by itemWidth, capped
                // at 1 beyond one item width. With the numbers above, left 240 gives alpha 0 and
                // scaleY 1.0, left -60 gives 0.5 and 0.975, and left -360 or less gives 0.95.
                if (itemLeft <= centerOffset) {
                    float alpha = 1.0F;
                    if(itemLeft >= centerOffset - itemWidth){
                        alpha = (centerOffset - itemLeft) * 1.0F / itemWidth;
                    }
                    scaleY = 1.0F - 0.05F * alpha;
                }
                else{
                    // Right of centre, alpha is measured back from containerWidth - centerOffset
                    // (840 in the example). Left 540 gives alpha 0.5 and scaleY 0.975, and left
                    // 840 or more stays at 0.95. Integer rounding of centerOffset keeps alpha at
                    // or below 1.
                    float alpha = 0.0F;
                    if(itemLeft <= containerWidth - centerOffset){
                        alpha = (containerWidth - centerOffset - itemLeft)*1.0F/itemWidth;
                    }
                    scaleY = 0.95F + 0.05F * alpha;
                }
                itemView.setScaleY(scaleY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activityRef = new WeakReference<>(this.getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclasses must have set both fields by now, or nothing is attached or loaded.
        if (this.recyclerView != null && this.adapter != null) {
            adapterAttached = true;
            try {
                this.recyclerView.setAdapter(this.adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty adapter triggers the full reload sequence rather than loadData alone.
            if (this.adapter.getItemCount() == 0) {
                reloadAll();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ImageLoader.getInstance().resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新
     */
    @Override
    public final void onRefresh() {
        try {
            // The task runs later on the recycler's thread; reloadAll runs right away.
            recyclerView.post(new RecyclerRefreshTask(this));
            reloadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in a separate try block so a failure here does not affect the reload above. The
        // application-wide unread counter is zeroed and SubscriptionUnreadEvent(0) is posted.
        try {
            UnreadInfo unreadInfo = NiceApplication.getApplication().unreadInfo;
            unreadInfo.unreadCount = 0;
            EventBus.getDefault().post(
                    new SubscriptionUnreadEvent(unreadInfo.unreadCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void loadData();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract boolean isEmpty();

    public abstract RecyclerView.ItemAnimator createItemDecoration();

    public abstract void setupContent();

    /**
     * reloadAll calls these hooks in the order onAdapterSet, onPrepareData, loadData.
     */
    protected abstract void onAdapterSet();

    public abstract void onPrepareData();

    protected void setRefreshing(boolean b) {
        new StringBuilder("setRefreshing ").append(b);
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * A full reload: adapter setup, data preparation, then the fetch.
     */
    public final void reloadAll() {
        onAdapterSet();
        onPrepareData();
        loadData();
    }
}
