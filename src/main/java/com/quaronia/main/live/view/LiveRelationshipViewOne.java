/*
 * A panel that lists the audience of a live session grouped by relationship, with an empty view
 * shown when nothing is listed. setData stores the live and starts an image load keyed by its id,
 * with a callback that holds this view. populateAudiences turns an audiences result into one flat
 * list of header entries and users, then hands it to the adapter on the UI thread. The adapter is
 * created in the constructor and attached to the list once the views are bound.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudiences;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ImageLoader2;
import unnamed.LiveAvatarLoadCallback;
import unnamed.MainThreadPoster;
import unnamed.RelationshipAudienceAdapter;
import unnamed.RelationshipData;
import unnamed.RelationshipLoadTask;

@EViewGroup
public class LiveRelationshipViewOne extends RelativeLayout {

    private RelationshipAudienceAdapter adapter;

    @ViewById
    protected ListView list;
    @ViewById
    protected TextView emptyView;

    private Live live;

    /**
     * Example: two followings, no followers and three mutuals give six entries: the followings
     * header, 2 users, the mutuals header and 3 users. A non-empty message adds one non-header
     * entry at the end.
     */
    public static void populateAudiences(LiveRelationshipViewOne viewOne, LiveAudiences audiences) {

        List audienceList = new ArrayList();

        if (audiences.followings != null && audiences.followings.size() > 0) {
            audienceList.add(new RelationshipData(viewOne.getContext().getString(com.quaronia.main.R.string.live_relationship_view_one_string_2), true));
            audienceList.addAll(audiences.followings);
        }
        if (audiences.followers != null && audiences.followers.size() > 0) {
            audienceList.add(new RelationshipData(viewOne.getContext().getString(com.quaronia.main.R.string.live_relationship_view_one_string), true));
            audienceList.addAll(audiences.followers);
        }
        if (audiences.mutuals != null && audiences.mutuals.size() > 0) {
            audienceList.add(new RelationshipData(viewOne.getContext().getString(com.quaronia.main.R.string.live_relationship_view_one_string_3), true));
            audienceList.addAll(audiences.mutuals);
        }

        if (!TextUtils.isEmpty(audiences.message)) {
            audienceList.add(new RelationshipData(audiences.message, false));
        }
        // The list is empty only when every group is null or empty and there is no message. In
        // that case the list is hidden and the empty view is shown.
        if (audienceList.size() > 0) {
            viewOne.emptyView.setVisibility(View.GONE);
            viewOne.list.setVisibility(View.VISIBLE);
            // Visibility is switched here directly, while the adapter update is queued to the UI
            // thread.
            MainThreadPoster.runOnUiThread(new RelationshipLoadTask(viewOne.adapter, audienceList));
        } else {
            viewOne.list.setVisibility(View.GONE);
            viewOne.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public LiveRelationshipViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundResource(com.quaronia.main.R.drawable.live_relationship_view_one_background_resource);
        adapter = new RelationshipAudienceAdapter(context);
    }

    @AfterViews
    protected final void bindAdapter() {
        this.list.setAdapter(adapter);
    }

    /**
     * The listener is stored on the adapter created in the constructor, not on this view.
     */
    public void setListener(NavigationView.a listener) {
        adapter.listener = listener;
    }

    public void setData(Live live) {

        this.live = live;
        if (this.live != null && this.live != null) {
            ImageLoader2 imageLoader = new ImageLoader2();
            imageLoader.load(this.live.liveId, new LiveAvatarLoadCallback(this));
        }
    }
}
