/*
 * Shows a live stream's picture as a feed card and, when the picture is tapped, logs the entry,
 * notifies listeners and opens the live channel screen through Router. setData stores the Live and
 * loads its pic. setList, setDataKey, setNextKey, setLiveDiscoverChannelItem and setViewFrom only
 * store state that onPlayClick reads later, so they must be called before a tap to have any
 * effect. A tap runs analytics first, then the PlayClickListener and the cover listener, then a
 * worker task that either routes at once or first asks for confirmation on the main thread.
 * Listeners given to setClickListener and both setListener overloads are held weakly, so callers
 * must keep their own strong references.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;
import liveitem.LiveFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_feed_live_preview_view)
public class FeedLivePreviewView extends RelativeLayout implements FeedItemView<Live> {

    @ViewById(R.id.img_pic)
    protected SquareDraweeView picView;
    @ViewById(R.id.icon_play_container)
    protected RelativeLayout playIconContainer;
    @ViewById(R.id.cover)
    protected SquareDraweeView coverView;
    /**
     * Null until setData is called; while it is null, setPicUri loads nothing.
     */
    private Live data;
    /**
     * list, dataKey, nextKey and liveDiscoverChannelItem are only stored and returned here, and
     * they reach the router only when viewFrom is "discover".
     */
    private List<Live> list;
    private String dataKey;
    private String nextKey;
    /**
     * Stored and returned for FeedItemView; nothing else in this class reads it.
     */
    private int position = 0;
    private LiveDiscoverChannelItem liveDiscoverChannelItem;
    /**
     * Weakly held: once the caller drops its own reference, get() may return null.
     */
    protected WeakReference<CommentActionListenerAdapter> listenerRef;
    protected WeakReference<PlayClickListener> clickListenerRef;

    /**
     * Held strongly, unlike clickListenerRef, and invoked on every tap after the
     * PlayClickListener.
     */
    private View.OnClickListener clickCoverListener;

    /**
     * Chooses the route in onPlayClick: "discover" passes the whole discover context, and any
     * other value, including this default, passes only the Live.
     */
    protected String viewFrom = "unknown";

    public FeedLivePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Parses data.pic into a Uri for the picture view; only setData calls this, and its catch
     * absorbs any failure.
     */
    private void setPicUri() {
        if (data != null) {
            picView.setUri(Uri.parse(data.pic));
        }
    }

    @Click(R.id.img_pic)
    protected void onPlayClick(View v) {
        // The analytics sit in their own try block, so a logging failure (for example while data
        // is still null) does not stop the listeners and navigation below.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("from", "feed");
            map.put("live_id", String.valueOf(this.data.liveId));
            map.put("from", this.viewFrom);
            map.put("status", this.data.getStatusLabel());
            map.put("stat_id", this.data.statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", map);
            AdLogAgent.getInstance().click(this.data, AdLogAgent.ClickType.ITEM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The callback is skipped if setClickListener was never called or if the listener has
            // already been collected.
            if (this.clickListenerRef != null) {
                PlayClickListener clickListener = this.clickListenerRef.get();
                if (clickListener != null) {
                    clickListener.onPlay();
                }
            }
            if (this.clickCoverListener != null) {
                this.clickCoverListener.onClick(v);
            }
            DebugUtils.logTimestamp("live-route");
            // The network check runs on a worker thread, and routing in the else branch also runs
            // there. Only the dialog is posted back to the main thread, because it creates views.
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    // The dialog appears only when NetworkUtils.isWlan is false and
                    // NiceApplication.isInForeground is false. If either one is true, the view
                    // routes without asking.
                    if (!NetworkUtils.isWlan(getContext()) && !NiceApplication.isInForeground) {
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog cannot be dismissed with back or by touching outside,
                                // so the user must choose continue or cancel. Cancel uses
                                // EmptyClickListener, which routes nowhere.
                                AlertDialogHelper.builder(getContext()).setContent(getContext().getString(R.string.live_network_watch_tip))
                                        .setCancelable(false).setCancelOnTouchOutside(false)
                                        .setPositiveText(getContext().getString(R.string.continue_watch))
                                        .setPositiveListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    // Setting the flag to true makes the condition above
                                                    // false, so later taps skip the dialog for as long
                                                    // as the flag stays true.
                                                    NiceApplication.isInForeground = true;
                                                    // Makes the same route choice as the no-dialog
                                                    // branch below.
                                                    if ("discover".equals(viewFrom)) {
                                                        Router.handleUrl(Router.discoverLiveChannelUri(data, list, dataKey, liveDiscoverChannelItem, nextKey), new ContextRouteHandler(getContext()));
                                                    } else {
                                                        Router.handleUrl(Router.discoverLiveChannelUri(data, null, null, null, null), new ContextRouteHandler(getContext()));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).setNegativeText(getContext().getString(R.string.cancel_watch))
                                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener()).show();
                            }
                        });
                    } else {
                        if ("discover".equals(viewFrom)) {
                            Router.handleUrl(Router.discoverLiveChannelUri(data, list, dataKey, liveDiscoverChannelItem, nextKey), new ContextRouteHandler(getContext()));
                        } else {
                            Router.handleUrl(Router.discoverLiveChannelUri(data, null, null, null, null), new ContextRouteHandler(getContext()));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One RoundingParams object is applied to both the picture and the cover, so their corners
     * match.
     */
    public void setCornersRadius(int radius) {
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(radius);
        this.picView.getHierarchy().setRoundingParams(roundingParams);
        this.coverView.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * Rebuilds list from scratch and keeps only LiveFeedItem entries, casting each one's value to
     * Live. For example, three items of which one is a LiveFeedItem give a one-element list.
     */
    public void setList(List<DiscoverItemData> listLivePreviewItem) {
        this.list = new ArrayList<>();
        for (DiscoverItemData data : listLivePreviewItem) {
            if (data instanceof LiveFeedItem) {
                this.list.add((Live) data.value);
            }
        }
    }

    @Override
    public Live getData() {
        return data;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType feedType) {
    }

    @Override
    public void setData(Live data) {
        // data is assigned before the picture loads, so even if setPicUri throws, the new Live is
        // kept and used by a later tap.
        try {
            this.data = data;
            setPicUri();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the views are bound, so picView is already assigned here.
     */
    @AfterViews
    protected void enableWebP() {
        picView.setWebPEnabled(true);
    }

    /**
     * Called at the start of each tap's navigation step, before the cover listener and the
     * routing.
     */
    public interface PlayClickListener {

        void onPlay();
    }

    public String getDataKey() {
        return dataKey;
    }

    public List<Live> getList() {
        return list;
    }

    public LiveDiscoverChannelItem getLiveDiscoverChannelItem() {
        return liveDiscoverChannelItem;
    }

    public String getNextKey() {
        return nextKey;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setCoverVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden cover takes no room in the layout.
        this.coverView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPlayIconVisible(boolean visible) {
        this.playIconContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setClickCoverListener(View.OnClickListener clickLiveShowListener) {
        this.clickCoverListener = clickLiveShowListener;
    }

    public void setClickListener(PlayClickListener clickListener) {
        // Each call wraps the listener in a new WeakReference that replaces the previous one.
        this.clickListenerRef = new WeakReference<>(clickListener);
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setLiveDiscoverChannelItem(LiveDiscoverChannelItem liveDiscoverChannelItem) {
        this.liveDiscoverChannelItem = liveDiscoverChannelItem;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public void setViewFrom(String viewFrom) {
        this.viewFrom = viewFrom;
    }

    /** The side-slip feed cards hand their item listener here, weakly held like the other. */
    protected WeakReference<unnamed.ItemListener> itemListenerRef;

    /**
     * Overloads setListener by parameter type, so which field gets set depends on the static type
     * of the argument.
     */
    public void setListener(unnamed.ItemListener listener) {
        this.itemListenerRef = new WeakReference<>(listener);
    }
}
