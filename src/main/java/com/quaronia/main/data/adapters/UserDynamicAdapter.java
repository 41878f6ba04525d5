/*
 * Builds the item views for a user's dynamic list of IndexedItem entries, using each item's
 * getPosition value as the view type. createView maps types 0 to 4 to tip, show, trade, trade-more
 * and live-replay views, and onCreateItemView then wires listeners into show and trade views. The
 * listener and the multi-image pool are read only when a view is created, so their setters must
 * run before views are made. Binding and exposure logging are left to the base class.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.profile.view.ProfileDynamicLiveReplayView_;
import com.quaronia.main.profile.view.ProfileDynamicShowView;
import com.quaronia.main.profile.view.ProfileDynamicShowView_;
import com.quaronia.main.profile.view.ProfileDynamicTipView_;
import com.quaronia.main.profile.view.ProfileDynamicTradeMoreView_;
import com.quaronia.main.profile.view.ProfileDynamicTradeView;
import com.quaronia.main.profile.view.ProfileDynamicTradeView_;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.feedview.MultiViewPoolManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 动态的adapter
 */
public class UserDynamicAdapter extends LogSupportedRecyclerViewAdapterBase {

    /**
     * Held weakly; once collected, show views receive a null listener.
     */
    private WeakReference<ShowListenerAdapter> dynamicListener;
    private MultiViewPoolManager multiImgViewFactory;
    /**
     * Trade views receive this activity as their listener; it reads null after the activity is
     * collected.
     */
    private final WeakReference<BaseActivity> activityRef;

    public UserDynamicAdapter(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Any type outside 0 to 4 returns null.
     */
    public static BaseItemView createView(Context context, int viewType) {
        BaseItemView view;
        switch (viewType) {
            case 0:
                view = ProfileDynamicTipView_.buildView(context);
                break;
            case 1:
                view = ProfileDynamicShowView_.buildView(context);
                break;
            case 2:
                view = ProfileDynamicTradeView_.build(context);
                break;
            case 3:
                view = ProfileDynamicTradeMoreView_.buildView(context);
                break;
            case 4:
                view = ProfileDynamicLiveReplayView_.build(context);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = createView(parent.getContext(), viewType);
        Reference dynamicListener = this.dynamicListener;
        // With no listener ever set, no view is wired, not even trade views, which take only the
        // activity.
        if (dynamicListener != null) {
            if (view instanceof ProfileDynamicShowView) {
                ((ProfileDynamicShowView) view).setShowViewListener((ShowListenerAdapter) dynamicListener.get());
                // Only with a pool set do show views get an empty default channel and the shared
                // multi-image pool.
                if (multiImgViewFactory != null) {
                    ((ProfileDynamicShowView) view).setChannel(new DiscoverChannelData.DiscoverChannel());
                    ((ProfileDynamicShowView) view).setMultiImgViewFactory(multiImgViewFactory);
                }
            } else if (view instanceof ProfileDynamicTradeView) {
                ((ProfileDynamicTradeView) view).setShowViewListener(activityRef.get());
            }
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // getPosition must be 0 to 4 for createView to return a view.
        IndexedItem item = getItem(position);
        return item.getPosition();
    }

    @Override
    public boolean log(IndexedItem item) {
        // Any non-null item is accepted for logging.
        return item != null;
    }

    public void setMultiImgViewFactory(MultiViewPoolManager multiImgViewFactory) {
        this.multiImgViewFactory = multiImgViewFactory;
    }

    public void setShowViewListener(ShowListenerAdapter dynamicListener) {
        this.dynamicListener = new WeakReference<>(dynamicListener);
    }
}
