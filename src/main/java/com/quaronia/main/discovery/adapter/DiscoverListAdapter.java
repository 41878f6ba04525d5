/*
 * Builds the row views of the older discover list and logs show impressions. getItemViewType
 * returns the IndexedItem position, and onCreateItemView maps that type to a view class and hands
 * it the listener stored at that moment. onBindViewHolder makes types 3 and 4 full width before
 * the base class binds. log overrides the base's per-item logging and sends an event only for show
 * rows.
 */
package com.quaronia.main.discovery.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.fragments.v2.DiscoverFragmentV2;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverLiveRecommendView;
import com.quaronia.main.discovery.views.DiscoverLiveRecommendView_;
import com.quaronia.main.discovery.views.DiscoverShowEntranceView;
import com.quaronia.main.discovery.views.DiscoverShowNewView;
import com.quaronia.main.discovery.views.DiscoverShowTagView;
import com.quaronia.main.discovery.views.DiscoverStoryEntranceView;
import com.quaronia.main.discovery.views.DiscoverVideoEntranceView;
import com.quaronia.main.discovery.views.DiscoverVideoEntranceView_;
import com.quaronia.main.views.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

import unnamed.ShowViewListener;

/**
 * The list of the older discover page (discovery/fragments/v2/DiscoverFragmentV2). A row's
 * IndexedItem position is its type: 0 a show (a card in two columns, a grid cell in three), 1 the
 * live entrance and 2 a story (covers), 3 the live recommendation strip and 4 the video entrance,
 * both across all columns. Shows seen for the most part are logged as photoExpose.
 */
public class DiscoverListAdapter extends LogSupportAdapter {
    /**
     * Final, so the choice between the two-column and three-column show view holds for the
     * adapter's whole life.
     */
    private final DiscoverFragmentV2.DisplayMode mode;
    private ShowViewListener showViewListener;
    private DiscoverLiveRecommendView.OnLiveRecommendListener recommendViewListener;
    private DiscoverVideoEntranceView.PlayControlCallback playControlCallback;

    /**
     * context is not kept; each view takes the parent's context in onCreateItemView.
     */
    public DiscoverListAdapter(Context context, DiscoverFragmentV2.DisplayMode mode) {
        this.mode = mode;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case 1:
            case 2:
                return new DiscoverStoryEntranceView(context);
            case 3:
                // The listener is read when the view is made, so setRecommendViewListener must
                // come before the strip is first created. Views made earlier keep what they got.
                DiscoverLiveRecommendView recommendView = DiscoverLiveRecommendView_.create(context);
                recommendView.setLiveRecommendViewListener(recommendViewListener);
                return recommendView;
            case 4:
                DiscoverVideoEntranceView entranceView = DiscoverVideoEntranceView_.build(context);
                entranceView.setPlayControlCallback(playControlCallback);
                return entranceView;
            // default covers type 0 and any other type, so an unknown position still gets a show
            // view.
            default:
                DiscoverShowNewView showView = mode == DiscoverFragmentV2.DisplayMode.THREE
                        ? new DiscoverShowEntranceView(context) : new DiscoverShowTagView(context);
                showView.setShowViewListener(showViewListener);
                return showView;
        }
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // The recommendation strip and the video entrance span every column.
        if (holder.getItemViewType() == 3 || holder.getItemViewType() == 4) {
            // New full-span params replace the view's own on every bind, and they take effect only
            // under a StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            holder.itemView.setLayoutParams(lp);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }

    @Override
    public boolean log(IndexedItem item) {
        // A null item, a row not at position 0, or a position-0 row holding something other than a
        // Show returns false and logs nothing.
        if (item == null || item.getPosition() != 0 || !(item.getItem() instanceof Show)) {
            return false;
        }
        try {
            Show show = (Show) item.getItem();
            Map<String, String> param = new HashMap<>();
            // A show without a user logs an empty uid.
            param.put("uid", show.user == null ? "" : show.user.getId() + "");
            param.put("sid_type", show.isVideoType() ? "video" : "photo");
            param.put("sid", show.id + "");
            param.put("channel", "discover");
            ImpressLogAgent.onXLogEvent("photoExpose", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /** Logs the shows now seen on screen; from names the moment (resume, shown again). */
    public void logAllDisplayShow(String from) {
        // Clears the refreshIng flag inherited from LogSupportAdapter, then runs the base's
        // logOnResume.
        this.refreshIng = false;
        logOnResume();
    }

    /**
     * Like the other two setters, this affects only views created after the call.
     */
    public void setShowViewListener(ShowViewListener showViewListener) {
        this.showViewListener = showViewListener;
    }

    public void setRecommendViewListener(DiscoverLiveRecommendView.OnLiveRecommendListener listener) {
        this.recommendViewListener = listener;
    }

    public void setPlayControlCallback(DiscoverVideoEntranceView.PlayControlCallback callback) {
        this.playControlCallback = callback;
    }
}
