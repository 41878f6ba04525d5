/*
 * Discover card for an ended live, showing a cover image, the owner, the watcher count, text and
 * an optional recommendation. bindData keeps the Live and fills the views through updateViews
 * inside a catch-all. Tapping the cover logs play events and then routes to the live channel page.
 * It first asks for confirmation when the device is not on WLAN and NiceApplication.isInForeground
 * is not set. When from is "discover", the route also carries the lives from setList plus the data
 * key, channel item and next key from the setters, taken as they are at tap time and null if never
 * set.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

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

/**
 * 已经结束直播的展示view
 */
@EViewGroup(R.layout.view_live_discover_replay_view_type_2)
public class LiveDiscoverReplayViewType2 extends SideSlipLiveDiscoverItem<LiveListItemData> {
    private Live live;
    protected String from = "unknown";

    @ViewById(R.id.avatar)
    protected AvatarView avatar;

    @ViewById(R.id.tv_user_name)
    protected TextView userName;

    @ViewById(R.id.live_content)
    protected NiceEmojiTextView content;

    @ViewById(R.id.live_suggest)
    protected TextView suggest;

    @ViewById(R.id.cover)
    public RemoteDraweeView cover;

    @ViewById(R.id.live_watch_num)
    public TextView watchNum;

    /**
     * Lives taken out of items by setList, in list order; null until setList runs.
     */
    private List<Live> liveList;
    private String dataKey;
    private String nextKey;
    private LiveDiscoverChannelItem channelItem;

    /**
     * Raw discover items as given, including kinds that are not lives.
     */
    private List<DiscoverItemData> items;

    public LiveDiscoverReplayViewType2(Context context, LiveDiscoverCallback discoverCallback, String from) {
        super(context);
        this.context = new WeakReference<>(context);
        this.from = from;
        setListener(discoverCallback);
        // Adds 10dp of bottom padding below each card.
        setPadding(0, 0, 0, ScreenUtils.dp2px(10.0F));
    }

    /**
     * Stores the list as items only; liveList is built by setList alone.
     */
    public LiveDiscoverReplayViewType2(Context context, LiveDiscoverCallback discoverCallback, String from
            , List<DiscoverItemData> list) {
        this(context, discoverCallback, from);
        this.items = list;
    }

    @AfterViews
    protected void afterViews() {
    }

    @Override
    public void bindData(LiveListItemData data) {
        this.live = data.value;
        loadSafely();
    }

    private void loadSafely() {
        try {
            updateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateViews() {
        // Steps run in order, so an exception here or below, caught by loadSafely, leaves the
        // remaining views unchanged.
        cover.setUri(Uri.parse(live.pic));
        avatar.setData(this.live.user);
        userName.setText(this.live.user.getName());
        watchNum.setText(String.format(getResources().getString(R.string.live_watch_num), String.valueOf(live.audienceNum)));
        content.setText(live.content);
        // Only the suggestion text view is toggled here; an empty recommendation hides it.
        if (!live.recommendText.isEmpty()) {
            suggest.setText(live.recommendText);
            suggest.setVisibility(View.VISIBLE);
        } else {
            suggest.setVisibility(View.GONE);
        }
    }

    @Click(R.id.btn_share)
    protected void onReplayClick() {
        if (listener != null && listener.get() != null && live != null) {
            listener.get().onLiveSelected(live);
        }
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        if (listener != null && listener.get() != null && live != null) {
            listener.get().onUserSelected(live.user);
        }
    }

    @Click(R.id.cover)
    protected void onPlayClick() {
        // Each logging block has its own try, so a failed event never stops the navigation that
        // follows; the outer try catches failures from routing or from building the dialog.
        try {
            try {
                Map<String, String> eventParams = new HashMap<>();
                eventParams.put("from", "feed");
                eventParams.put("live_id", String.valueOf(live.liveId));
                eventParams.put("from", from);
                eventParams.put("status", live.getStatusLabel());
                eventParams.put("stat_id", live.statId);
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", eventParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // 点击FM直播记录统计信息
                if (live.liveType == Live.LiveType.FM_LIVE) {
                    String function = "";
                    switch (channelItem.feedType) {
                        case HOT:
                            function = "discover_hot";
                            break;
                        case LATEST:
                            function = "discover_latest";
                            break;
                        case NEARBY:
                            function = "discover_nearby";
                            break;
                        case ORIGINAL:
                            function = "discover_original";
                            break;
                        default:
                            function = channelItem.feedType.value;
                            break;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("function_tapped", function);
                    params.put("live_id", String.valueOf(live.liveId));
                    // type is "playback" when the live has a playback URL, otherwise "live".
                    params.put("type", Live.hasPlaybackUrl(live) ? "playback" : "live");
                    NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered", params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Plays at once on WLAN or when the app-wide flag is already set; otherwise a
            // non-cancelable dialog asks first.
            if (NetworkUtils.isWlan(getContext()) || NiceApplication.isInForeground) {
                // Only the discover source passes the surrounding lives, data key, channel item
                // and next key; any other source passes just this live.
                if ("discover".equals(from)) {
                    Router.handleUrl(Router.discoverLiveChannelUri(live, liveList, dataKey, channelItem, nextKey),
                            new ContextRouteHandler(getContext()));
                } else {
                    Router.handleUrl(Router.discoverLiveChannelUri(live, null, null, null, null),
                            new ContextRouteHandler(getContext()));
                }
            } else {
                // 数据流量环境下阻止播放
                AlertDialogHelper.builder(getContext())
                        .setContent(getContext().getString(R.string.live_network_watch_tip))
                        .setCancelable(false)
                        .setCancelOnTouchOutside(false)
                        .setPositiveText(getContext().getString(R.string.continue_watch))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Accepting sets the shared flag to true, so later taps on any
                                    // card that checks it skip this dialog.
                                    NiceApplication.isInForeground = true;
                                    if ("discover".equals(from)) {
                                        Router.handleUrl(Router.discoverLiveChannelUri(live, liveList, dataKey, channelItem, nextKey),
                                                new ContextRouteHandler(getContext()));
                                    } else {
                                        Router.handleUrl(Router.discoverLiveChannelUri(live, null, null, null, null),
                                                new ContextRouteHandler(getContext()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeText(getContext().getString(R.string.cancel_watch))
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the raw list and rebuilds liveList from it. LiveCardData and LiveListItemData both add
     * their Live; other item kinds are skipped. For example, [card A, other item, list item B]
     * gives [A, B].
     */
    public void setList(List<DiscoverItemData> list) {
        this.items = list;
        liveList = new ArrayList<>();
        for (DiscoverItemData item : list) {
            if (item instanceof LiveCardData) {
                LiveCardData liveCard = (LiveCardData) item;
                liveList.add(liveCard.value);
            } else if (item instanceof LiveListItemData) {
                LiveListItemData liveListItemData = (LiveListItemData) item;
                liveList.add(liveListItemData.value);
            }
        }
    }

    public List<DiscoverItemData> getList() {
        return this.items;
    }

    /**
     * The data key, channel item and next key are read only by onPlayClick, and only when from is
     * "discover".
     */
    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setLiveDiscoverChannelItem(LiveDiscoverChannelItem channelItem) {
        this.channelItem = channelItem;
    }

    public LiveDiscoverChannelItem getLiveDiscoverChannelItem() {
        return channelItem;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public String getNextKey() {
        return nextKey;
    }
}
