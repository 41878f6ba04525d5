/*
 * Titled variant of the horizontal recycler base, built on TitledFragment with loadData as its
 * only abstract hook. It uses the same centre-scaling of visible items and the same unread-count
 * reset on refresh. onActivityCreated attaches the adapter and calls loadData directly when the
 * adapter is empty. applyScaleEffect also notifies the hosting BaseActivity on every call. Its
 * three measurement fields are static, shared by all instances of this class, and separate from
 * those of AdapterNiceRecyclerFragment.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.events.SubscriptionUnreadEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import unnamed.RecyclerScrollCallback;
import unnamed.RefreshableView;
import unnamed.TitledLayoutChangeListener;
import unnamed.TitledRefreshTask;
import unnamed.TitledScrollListener;
import unnamed.TitledScrollStateListener;
import unnamed.UnreadInfo;

public abstract class AdapterNiceRecyclerTitledFragment extends TitledFragment implements RefreshableView {
    private static final String TAG = AdapterNiceRecyclerTitledFragment.class.getSimpleName();

    public RecyclerView.Adapter<?> adapter;
    /**
     * Set by subclasses; applyScaleEffect and onRefresh both dereference it.
     */
    public NiceRecyclerView recyclerView;

    /**
     * Set in onViewCreated and held weakly, so a destroyed activity is not kept alive.
     */
    public WeakReference<Context> activityRef;

    private RecyclerScrollCallback scrollListener = new TitledScrollListener(this);

    protected RecyclerView.j recyclerScrollListener = new TitledScrollStateListener(this);

    protected View.OnLayoutChangeListener layoutChangeListener = new TitledLayoutChangeListener(this);

    public boolean pending;
    /**
     * A shared flag; this class itself never changes it from false.
     */
    public boolean refreshing = false;

    /**
     * -1 means not yet measured. Once a value is set it stays until one of the static setters
     * overwrites it.
     */
    private static int itemWidth = -1;
    private static int centerOffset = -1;
    private static int containerWidth = -1;

    public static int setItemWidth(int itemWidth) {
        AdapterNiceRecyclerTitledFragment.itemWidth = itemWidth;
        return AdapterNiceRecyclerTitledFragment.itemWidth;
    }

    public static void refreshHook(AdapterNiceRecyclerTitledFragment fragment) {
    }


    public static int setContainerWidth(int containerWidth) {
        AdapterNiceRecyclerTitledFragment.containerWidth = containerWidth;
        return AdapterNiceRecyclerTitledFragment.containerWidth;
    }


    public static int setCenterOffset(int centerOffset) {
        AdapterNiceRecyclerTitledFragment.centerOffset = centerOffset;
        return AdapterNiceRecyclerTitledFragment.centerOffset;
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
     * Precondition: onViewCreated has already run, because activityRef is dereferenced without a
     * null check on the reference itself.
     */
    public final void applyScaleEffect() {
        if (this.recyclerView != null && this.recyclerView.getChildCount() > 0){
            int count = this.recyclerView.getChildCount();
            // get() is null once the activity is gone. The cast requires the host to be a
            // BaseActivity.
            if(null != activityRef.get()) {
                ((BaseActivity) activityRef.get()).onRecyclerScrolled();
            }
            this.recyclerView.e.w();
            this.recyclerView.p();
            if (itemWidth == -1) {
                itemWidth = recyclerView.getChildAt(0).getWidth();
            }
            if (containerWidth == -1) {
                containerWidth = recyclerView.getWidth();
            }
            if (centerOffset == -1) {
                // For example, a container of 720 with items of 480 gives (720 - 480) / 2 = 120.
                centerOffset = (containerWidth - itemWidth) / 2;
            }

            for (int i = 0; i < count; i++) {
                View itemView = this.recyclerView.getChildAt(i);
                int itemLeft = itemView.getLeft();
                float scaleY = 0.95F;
                // An item at left 0 is within one item width of centre: alpha = 120 / 480 = 0.25,
                // so scaleY is 0.9875. An item at left -360 or further gets alpha 1 and scaleY
                // 0.95.
                if (itemLeft <= centerOffset) {
                    float alpha = 1.0F;
                    if(itemLeft >= centerOffset - itemWidth){
                        alpha = (centerOffset - itemLeft) * 1.0F / itemWidth;
                    }
                    scaleY = 1.0F - 0.05F * alpha;
                }
                else{
                    // In the example the right reference point is 720 - 120 = 600, so left 360
                    // gives alpha 240 / 480 = 0.5 and scaleY 0.975.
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
        if (this.recyclerView != null && this.adapter != null) {
            try {
                this.recyclerView.setAdapter(this.adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the untitled base, an empty adapter goes straight to loadData with no setup
            // hooks.
            if (this.adapter.getItemCount() == 0) {
                loadData();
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
            // The task runs later on the recycler's thread, after loadData has already started.
            recyclerView.post(new TitledRefreshTask(this));
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept separate so a failure here does not undo the reload. The shared unread counter is
        // zeroed and the zero is broadcast.
        try {
            UnreadInfo unreadInfo = NiceApplication.getApplication().unreadInfo;
            unreadInfo.unreadCount = 0;
            EventBus.getDefault().post(
                    new SubscriptionUnreadEvent(unreadInfo.unreadCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void loadData();

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final RecyclerScrollCallback getScrollListener() {
        return scrollListener;
    }
}
