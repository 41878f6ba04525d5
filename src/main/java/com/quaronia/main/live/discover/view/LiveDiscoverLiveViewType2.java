/*
 * Renders a cover-image live card from a LiveCardData and, on a cover tap, logs analytics and then
 * routes to the live channel screen, asking first when the device is off WLAN. Unlike the other
 * card type, this view keeps the item list, a Live list built from it, the paging keys and the
 * channel item itself. It passes them to Router.discoverLiveChannelUri only when viewFrom is
 * "discover". bindData replaces the current Live and refreshes the views, with exceptions printed
 * and dropped. setList has to run before a discover-origin tap for the Live list to be non-null;
 * share and avatar taps go to a weakly held LiveDiscoverCallback.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.Live.LiveType;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import liveitem.LiveCardData;
import liveitem.LiveListItemData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_discover_live_view_type_2)
public class LiveDiscoverLiveViewType2 extends SideSlipLiveDiscoverItem<LiveCardData> {
    @ViewById(R.id.cover)
    public RemoteDraweeView cover;
    @ViewById(R.id.avatar)
    protected Avatar28View avatar;
    @ViewById(R.id.live_suggest_container)
    protected RelativeLayout suggestContainer;
    @ViewById(R.id.tv_user_name)
    protected TextView userNameView;
    @ViewById(R.id.live_content)
    protected NiceEmojiTextView contentView;
    @ViewById(R.id.live_suggest)
    protected TextView suggestView;
    @ViewById(R.id.live_event_icon)
    protected RemoteDraweeView eventIcon;
    @ViewById(R.id.live_icon)
    protected ImageView liveIcon;
    private Live live;
    private List<DiscoverItemData> items;
    /**
     * Built by setList from the items whose type carries a Live; it stays null until setList runs.
     */
    private List<Live> liveList;
    /**
     * Opaque paging keys, passed unchanged to the router on a discover-origin tap.
     */
    private String dataKey;
    private String nextKey;
    private LiveDiscoverChannelItem channelItem;
    protected String viewFrom = "unknown";

    /**
     * Keeps the context through a WeakReference in the inherited field and registers the callback
     * through setListener.
     */
    public LiveDiscoverLiveViewType2(Context context, LiveDiscoverCallback listener, String viewFrom) {
        super(context);
        this.context = new WeakReference<>(context);
        this.viewFrom = viewFrom;
        this.setListener(listener);
    }

    public LiveDiscoverLiveViewType2(Context context, LiveDiscoverCallback listener, String viewFrom, List<DiscoverItemData> items) {
        this(context, listener, viewFrom);
        this.items = items;
    }

    /**
     * Nothing to set up here; the hook runs at the end of view binding.
     */
    @AfterViews
    protected void onViewsReady() {
    }

    private void bindDataSafely() {
        try {
            this.bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logging runs first, so the tap is recorded even if the dialog is cancelled or routing
     * throws.
     */
    @Click(R.id.cover)
    protected void onWatchClick() {
        try {
            this.logItemClick();
            DebugUtils.logTimestamp("live-route");
            // Ask for confirmation before watching on a non-WLAN network
            if (!NetworkUtils.isWlan(this.getContext()) && !NiceApplication.isInForeground) {
                AlertDialogHelper.builder(this.getContext())
                        .setContent(this.getContext().getString(R.string.live_network_watch_tip))
                        .setCancelable(false)
                        .setCancelOnTouchOutside(false)
                        .setPositiveText(this.getContext().getString(R.string.continue_watch))
                        .setPositiveListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    NiceApplication.isInForeground = true;
                                    // Discover-origin taps pass the sibling Live list, keys and
                                    // channel item to the next screen; any other origin sends only
                                    // the tapped Live.
                                    if ("discover".equals(viewFrom)) {
                                        Router.handleUrl(Router.discoverLiveChannelUri(live, liveList, dataKey, channelItem, nextKey),
                                                new ContextRouteHandler(getContext()));
                                    } else {
                                        Router.handleUrl(Router.discoverLiveChannelUri(live, null, null, null, null), new ContextRouteHandler(getContext()));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        })
                        .setNegativeText(this.getContext().getString(R.string.cancel_watch))
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else {
              // Same routing as the confirm path, taken directly when no confirmation is needed.
              if ("discover".equals(viewFrom)) {
                    Router.handleUrl(Router.discoverLiveChannelUri(live, liveList, dataKey, channelItem, nextKey), new ContextRouteHandler(getContext()));
                } else {
                    Router.handleUrl(Router.discoverLiveChannelUri(live, null, null, null, null), new ContextRouteHandler(getContext()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sends "live_play_entered" with status and stat id, then "live_broadcast_tapped", and for FM
     * items "fm_live_play_entered"; with a null channelItem the first event is already sent before
     * the second fails.
     */
    private void logItemClick() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("from", "feed");
            params.put("live_id", String.valueOf(this.live.liveId));
            // A later put on the same key replaces the earlier one, so the event carries viewFrom
            // as its "from" value.
            params.put("from", viewFrom);
            params.put("status", this.live.getStatusLabel());
            params.put("stat_id", this.live.statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", params);

            Map<String, String> discoverParams = new HashMap<String, String>();
            discoverParams.put("function_tapped", "tapped_live");
            discoverParams.put("rec_reason", live.liveTypeName);
            discoverParams.put("live_id", String.valueOf(live.liveId));
            discoverParams.put("live_list", channelItem.text);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_broadcast_tapped", discoverParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            if (live.liveType == LiveType.FM_LIVE) {
                String function_tapped = "";
                // HOT, ORIGINAL, NEARBY and LATEST map to fixed discover labels; any other feed
                // type falls back to its own value string.
                switch (this.channelItem.feedType) {
                    case HOT:
                        function_tapped = "discover_hot";
                        break;
                    case ORIGINAL:
                        function_tapped = "discover_original";
                        break;
                    case NEARBY:
                        function_tapped = "discover_nearby";
                        break;
                    case LATEST:
                        function_tapped = "discover_latest";
                        break;
                    default:
                        function_tapped = this.channelItem.feedType.value;
                        break;
                }

                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", function_tapped);
                params.put("live_id", String.valueOf(live.liveId));
                params.put("type", Live.hasPlaybackUrl(live) ? "playback" : "live");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(LiveCardData liveCardData) {
        this.live = liveCardData.value;
        this.bindDataSafely();
    }

    /**
     * Shows the cover from live.pic and no counts, type text or star level; the only icon choice
     * is the FM mark, shown for FM items and hidden for all others.
     */
    protected void bindData() {
        cover.setUri(Uri.parse(this.live.pic));
        avatar.setData(this.live.user);
        userNameView.setText(live.user.getName());
        this.contentView.setText(this.live.content);
        // recommendText is dereferenced directly, so a null value throws and is caught by
        // bindDataSafely with the remaining views left unbound.
        if (!this.live.recommendText.isEmpty()) {
            this.suggestView.setText(this.live.recommendText);
            this.suggestContainer.setVisibility(View.VISIBLE);
        } else {
            this.suggestContainer.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.live.activityIcon)) {
            this.eventIcon.setUri(Uri.parse(this.live.activityIcon));
            this.eventIcon.setVisibility(View.VISIBLE);
        } else {
            this.eventIcon.setVisibility(View.GONE);
        }
        liveIcon.setVisibility(this.live.liveType == LiveType.FM_LIVE ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.btn_share)
    protected void onShareClick() {
        // Forwards only while the weakly held listener is alive and a Live has been bound.
        if (this.listener != null && this.listener.get() != null && this.live != null) {
            this.listener.get().onLiveSelected(this.live);
        }
    }

    @Click({R.id.avatar})
    protected void onAvatarClick() {
        // Reports only the user; unlike the other card, no ad click is logged.
        if (this.listener != null && this.listener.get() != null && this.live != null) {
            this.listener.get().onUserSelected(this.live.user);
        }
    }

    /**
     * Rebuilds liveList from scratch on each call, keeping the order and skipping items of other
     * types; for example, a card, an item of another type and a list item give a two-element list.
     * A null argument throws in the loop.
     */
    public void setList(List<DiscoverItemData> items) {
        this.items = items;
        this.liveList = new ArrayList<>();
        for (DiscoverItemData item : items) {
            if (item instanceof LiveCardData) {
                this.liveList.add((Live) item.value);
            } else if (item instanceof LiveListItemData) {
                this.liveList.add((Live) item.value);
            }
        }
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public List<DiscoverItemData> getList() {
        return this.items;
    }

    public String getNextKey() {
        return this.nextKey;
    }

    /**
     * The keys are held locally here rather than in a preview view.
     */
    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public LiveDiscoverChannelItem getLiveDiscoverChannelItem() {
        return this.channelItem;
    }

    public void setLiveDiscoverChannelItem(LiveDiscoverChannelItem liveDiscoverChannelItem) {
        this.channelItem = liveDiscoverChannelItem;
    }
}
