/*
 * Shows a titled two-column grid of recommended lives inside the feed. initRecyclerView creates
 * the adapter and routes card taps to playLive. setData stores the list, and bindLives wraps each
 * Live as an IndexedItem for the adapter, so setData needs initRecyclerView to have run first.
 * playLive may ask for confirmation on a non-WLAN network; it logs through trackEntered and routes
 * to the tapped live together with the whole list. The more button opens a fixed discover URL.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.vertical.adapter.FeedLiveRecommendAdapter;
import com.quaronia.main.feed.views.FeedLiveRecommendCardView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.feed_live_recommend_view)
public class FeedLiveRecommendView extends RelativeLayout implements FeedItemView<List<Live>> {
    /**
     * Read by bindLives and playLive; the whole list goes to the router together with the tapped
     * live.
     */
    public List<Live> lives;

    @ViewById(R.id.title_text)
    protected TextView titleView;

    @ViewById(R.id.recycler_view)
    protected RecyclerView recyclerView;
    private FeedLiveRecommendAdapter adapter;
    /**
     * Applied only when bindLives runs with a non-null list, so it must be set before setData. An
     * empty title leaves the previous text in place.
     */
    public String title;
    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    private int position;

    public FeedLiveRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the same prompt rule as the single live card: ask only when the network is not WLAN and
     * isInForeground is false. Here the analytics are logged only after the user confirms, and the
     * outer try also covers failures while building the dialog.
     */
    private void playLive(final Live live) {
        try {
            if (!NetworkUtils.isWlan(getContext()) && !NiceApplication.isInForeground) {
                AlertDialogHelper.builder(getContext()).setContent(getContext().getString(R.string.live_network_watch_tip)).setCancelable(false)
                        .setCancelOnTouchOutside(false).setPositiveText(getContext().getString(R.string.continue_watch))
                        .setPositiveListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    trackEntered(live);
                                    NiceApplication.isInForeground = true;
                                    Router.handleUrl(Router.discoverLiveUri(live, lives), new ContextRouteHandler(getContext()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeText(getContext().getString(R.string.cancel_watch)).setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else {
                trackEntered(live);
                Router.handleUrl(Router.discoverLiveUri(live, lives), new ContextRouteHandler(getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "from" value is fixed to "feed_new_user_rec". The first block catches Throwable, so even
     * an Error while logging is printed and never blocks the FM event or the navigation that
     * follows.
     */
    private void trackEntered(Live live) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("live_id", String.valueOf(live.liveId));
            data.put("from", "feed_new_user_rec");
            data.put("status", live.getStatusLabel());
            data.put("stat_id", live.statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 记录fm_event
        try {
            if (live.liveType == Live.LiveType.FM_LIVE) {
                Map<String, String> data = new HashMap<>();
                data.put("function_tapped", "feed_recommend");
                data.put("live_id", String.valueOf(live.liveId));
                data.put("type", Live.hasPlaybackUrl(live)?"playback":"live");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list leaves the adapter and title untouched; an empty list passes an empty list to
     * update. Every item is wrapped with 1 as its first IndexedItem argument.
     */
    private void bindLives() {
        if (lives != null) {
            List<IndexedItem> list = new ArrayList<>();
            for (Live live : lives) {
                list.add(new IndexedItem(1, live));
            }
            adapter.update(list);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }

    /**
     * Opens a fixed discover URL through the router; Throwable is caught, so a failed route is
     * only printed.
     */
    @Click(R.id.more_live_btn)
    public void onMoreLiveClick() {
        try {
            Router.handleUrl(Uri
                            .parse("http://www.liveapp.example/slide_discover?api=/social/discover&title=%E7%9B%B4%E6%92%AD&type=8&page_type=liveVideo_discover&log_id=menu_live&pageid=menu_live"),
                    new ContextRouteHandler(getContext()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    public void initRecyclerView() {
        // Two vertical spans, with scrolling turned off in both directions, so the RecyclerView
        // never scrolls by itself.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FeedLiveRecommendAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new TagInfoSpacesItemDecoration());

        // Each card tap goes to playLive.
        adapter.setLiveCardClickListener(new FeedLiveRecommendCardView.LiveCardClickListener() {
            @Override
            public void onLiveClick(Live live) {
                playLive(live);
            }
        });
    }

    @Override
    public List<Live> getData() {
        return lives;
    }

    @Override
    public void setData(List<Live> data) {
        // Needs the adapter, so this must come after initRecyclerView.
        this.lives = data;
        bindLives();
    }

    @Override
    public void setType(FeedType type) {
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter actionListenerAdapter) {
    }


    /**
     * Each card gets 12 dp above and below. The span 0 card gets 16 dp on the left and 8 dp on the
     * right, and the span 1 card gets 8 dp and 16 dp. Both columns are therefore 16 dp from the
     * edges with an 8 + 8 = 16 dp gap between them. Any other span index gets no side offset.
     */
    public static class TagInfoSpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Sets the parent's top padding to 0 on every offset query and keeps its other
            // padding.
            parent.setPadding(parent.getPaddingLeft(), 0, parent.getPaddingRight(), parent.getPaddingBottom());
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = params.getSpanIndex();

            int left = 0;
            int right = 0;
            int top = ScreenUtils.dp2px(12);
            int bottom = ScreenUtils.dp2px(12);
            if (spanIndex == 0) {
                left = ScreenUtils.dp2px(16);
                right = ScreenUtils.dp2px(8);
            } else if (spanIndex == 1) {
                left = ScreenUtils.dp2px(8);
                right = ScreenUtils.dp2px(16);
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
