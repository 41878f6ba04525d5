/*
 * Renders one live-stream card in a discover list from a LiveFeedItem and reports taps to
 * analytics and to a weakly held LiveDiscoverCallback. The card shows avatar, name, counts,
 * recommendation text, ad label, type name, event badge, star level, class event and a mark icon.
 * The constructor stores the context and listener, initViews then sizes the square preview area,
 * and each bindData call replaces the current Live and rebinds the child views, with exceptions
 * printed and dropped. The list, paging keys and channel item are passed to the embedded
 * FeedLivePreviewView, which holds the keys; the channel item is also kept here because click
 * logging reads it.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.Live.LiveType;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.main.live.view.ClassEventView;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import liveitem.LiveFeedItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_discover_live_view)
public class LiveDiscoverLiveView extends SideSlipLiveDiscoverItem<LiveFeedItem> {

    @ViewById(R.id.avatar)
    protected Avatar28View avatar;

    @ViewById(R.id.txt_user)
    protected TextView userNameView;

    @ViewById(R.id.live_content)
    protected NiceEmojiTextView contentView;

    @ViewById(R.id.live_suggest)
    protected TextView suggestView;

    @ViewById(R.id.live_suggest_container)
    protected RelativeLayout suggestContainer;

    @ViewById(R.id.txt_spread_stub)
    protected ViewStub spreadStub;

    @ViewById(R.id.rl_info_container)
    protected RelativeLayout infoContainer;

    @ViewById(R.id.live_event_icon)
    protected RemoteDraweeView eventIcon;

    @ViewById(R.id.live_type_tv)
    protected TextView typeView;

    @ViewById(R.id.star_layout)
    protected LiveStarLayout starLayout;

    @ViewById(R.id.class_event)
    protected ClassEventView classEventView;

    @ViewById(R.id.btn_share)
    protected ImageButton shareButton;

    @ViewById(R.id.live_icon)
    protected ImageView liveIcon;


    @ViewById(R.id.preview_live)
    public FeedLivePreviewView previewLive;

    @ViewById(R.id.live_watch_num)
    public TextView watchNumView;

    @ViewById(R.id.live_like_num)
    public TextView likeNumView;


    /**
     * Swaps in the feed item's Live and rebinds through the exception-catching wrapper, so a
     * malformed item leaves the card partly bound instead of throwing out to the caller.
     */
    @Override
    public void bindData(LiveFeedItem liveFeedItem) {
        this.live = liveFeedItem.value;
        this.bindDataSafely();
    }

    /**
     * Inflated from spreadStub the first time an ad is bound and reused afterwards, because a
     * ViewStub can be inflated only once; null means no ad has been bound to this view yet.
     */
    private TextView adLabel;

    private Live live;
    /**
     * Set only through setLiveDiscoverChannelItem; logItemClick reads its text and feedType, so
     * while it is null those reads throw and are caught inside logItemClick.
     */
    private LiveDiscoverChannelItem channelItem;

    private List<DiscoverItemData> items;

    /**
     * Each constructor shown overwrites this default with the caller's value.
     */
    protected String viewFrom = "unknown";

    /**
     * The context is kept through a WeakReference in the inherited field and the callback is
     * registered through setListener, so the card holds neither of them strongly here.
     */
    public LiveDiscoverLiveView(Context context, LiveDiscoverCallback listener, String viewFrom) {
        super(context);
        this.context = new WeakReference<>(context);
        this.viewFrom = viewFrom;
        this.setListener(listener);
    }

    /**
     * Records the item list only; unlike setList it does not pass the list on to previewLive.
     */
    public LiveDiscoverLiveView(Context context, LiveDiscoverCallback listener, String viewFrom, List<DiscoverItemData> items) {
        this(context, listener, viewFrom);
        this.items = items;

    }


    @AfterViews
    protected void initViews() {
        previewLive.setCornersRadius(ScreenUtils.dp2px(4));
        previewLive.setPlayIconVisible(true);

        // The info box is made square at the screen width minus 32dp; for example, on a
        // 1080px-wide screen where dp2px(32) is 96, it becomes 984 by 984.
        int previewWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoContainer.getLayoutParams();
        params.width = previewWidth;
        params.height = previewWidth;
        infoContainer.setLayoutParams(params);

        // A tap on the preview cover only logs analytics here; any other handling is left to
        // previewLive.
        previewLive.setClickCoverListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                logItemClick();
            }
        });
        // The 16dp left and right padding add up to the 32dp subtracted above, so the square box
        // fits between them; the bottom gets 26dp.
        this.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(16), ScreenUtils.dp2px(16), ScreenUtils.dp2px(26));
    }

    /**
     * An exception partway through binding is printed and dropped, so views set before the failure
     * show the new item while the rest keep the previous item's values.
     */
    private void bindDataSafely() {
        try {
            this.bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void bindData() {
        avatar.setData(this.live.user);
        previewLive.setViewFrom(this.viewFrom);
        previewLive.setData(live);

        userNameView.setText(live.user.getName());

        // FM streams use the listen-count string and other types use the watch-count string; both
        // get the audience number as text.
        watchNumView.setText(String.format(getResources().getString(this.live.liveType == LiveType.FM_LIVE ? R.string.fm_listen_num : R.string.live_watch_num), String.valueOf(this.live.audienceNum)));

        // A locally stored flag picks the second counter: "yes" shows virality, and any other
        // value shows the like count.
        if(LocalDataPrvdr.get("show_virality").equals("yes")){
            likeNumView.setText(String.format(getResources().getString(R.string.virality_num), String.valueOf(this.live.virality)));
        } else {
            likeNumView.setText(String.format(getResources().getString(R.string.replay_like_num), String.valueOf(this.live.likeNum)));
        }

        contentView.setText(this.live.content);

        if (!this.live.recommendText.isEmpty()) {
            this.suggestView.setText(this.live.recommendText);
            this.suggestContainer.setVisibility(View.VISIBLE);
        } else {
            this.suggestContainer.setVisibility(View.GONE);
        }

        // The label is created only when the first ad arrives, so a view that never shows an ad
        // never inflates it.
        if (this.live.isAd() && adLabel == null) {
            this.adLabel = (TextView) this.spreadStub.inflate();
        }
        // Once created, the label must be hidden again for non-ads or ads without tips, because
        // the same view is rebound to other items.
        if (adLabel != null) {
            if (this.live.isAd() && !TextUtils.isEmpty(this.live.tips)) {
                this.adLabel.setVisibility(View.VISIBLE);
                this.adLabel.setText(this.live.tips);
            } else {
                this.adLabel.setVisibility(View.GONE);
            }
        }

        // An empty or null type name clears the text, so the previous item's type is not left
        // showing.
        if (!TextUtils.isEmpty(this.live.liveTypeName)) {
            this.typeView.setText(live.liveTypeName);
        } else {
            this.typeView.setText("");
        }

        if (!TextUtils.isEmpty(this.live.activityIcon)) {
            this.eventIcon.setUri(Uri.parse(this.live.activityIcon));
            this.eventIcon.setVisibility(View.VISIBLE);
        } else {
            this.eventIcon.setVisibility(View.GONE);
        }

        if (this.live.user != null) {
            this.starLayout.setVisibility(View.VISIBLE);
            this.starLayout.setStars(R.color.white, getContext().getString(R.string.live_star_level), this.live.user.starLevel);
        }

        if (this.live.activity != null && "activity".equalsIgnoreCase(this.live.activity.type)) {
            this.classEventView.setData(this.live.activity);
            this.classEventView.setVisibility(View.VISIBLE);
        } else {
            this.classEventView.setVisibility(View.GONE);
        }

        // Share
        this.shareButton.setVisibility(View.VISIBLE);

        // Bind fm icon layout
        int icon = R.drawable.common_live_mark_icon;
        // Precedence is FM mark first, then the playback mark when Live.hasPlaybackUrl is true,
        // else the plain live mark; for example, an FM item with a playback URL still gets the FM
        // mark.
        if (this.live.liveType == LiveType.FM_LIVE) {
            icon = R.drawable.common_fm_mark_icon;
        } else {
            // 有回放则显示回放标签
            if (Live.hasPlaybackUrl(this.live)) {
                icon = R.drawable.common_playback_mark_icon;
            }
        }
        liveIcon.setImageResource(icon);
    }

    @Click(R.id.btn_share)
    protected void onShareClick() {
        // Forwards only while the weakly held listener is still alive and a Live has been bound.
        if (this.listener != null && this.listener.get() != null && this.live != null) {
            this.listener.get().onLiveSelected(this.live);
        }
    }

    @Click({
            R.id.txt_user,
            R.id.avatar,
    })
    protected void onTitleClick() {
        // Same guard as share; the ad click with type TITLE is logged only when the listener call
        // is made.
        if (this.listener != null && this.listener.get() != null && this.live != null) {
            this.listener.get().onUserSelected(this.live.user);
            AdLogAgent.getInstance().click(this.live, AdLogAgent.ClickType.TITLE);
        }
    }


    /**
     * Sends "live_broadcast_tapped", then "fm_live_play_entered" for FM items; the two sit in
     * separate try blocks, so a failure while building the first still lets the second be
     * attempted.
     */
    private void logItemClick() {
        try {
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

            if (live.liveType == Live.LiveType.FM_LIVE) {
                String function_tapped = "";
                // The four known feed types map to fixed discover labels, for example HOT gives
                // "discover_hot"; any other type falls back to its own value string.
                switch (channelItem.feedType) {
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
                        function_tapped = channelItem.feedType.value;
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


    /**
     * Stores the list and also passes it to previewLive, which the four-argument constructor does
     * not do.
     */
    public void setList(List<DiscoverItemData> items) {
        this.items = items;
        this.previewLive.setList(items);
    }

    /**
     * The paging keys are stored only in previewLive; this view keeps no copy.
     */
    public String getDataKey() {
        return previewLive.getDataKey();
    }

    public List<DiscoverItemData> getList() {
        return this.items;
    }

    public String getNextKey() {
        return previewLive.getNextKey();
    }

    public void setDataKey(String dataKey) {
        this.previewLive.setDataKey(dataKey);
    }

    public void setNextKey(String nextKey) {
        this.previewLive.setNextKey(nextKey);
    }

    /**
     * Returns the preview view's channel item, which matches the local field as long as both are
     * set only through the setter below.
     */
    public LiveDiscoverChannelItem getLiveDiscoverChannelItem() {
        return previewLive.getLiveDiscoverChannelItem();
    }

    /**
     * Both copies are kept in step because logItemClick reads the local field, not the preview
     * view's.
     */
    public void setLiveDiscoverChannelItem(LiveDiscoverChannelItem liveDiscoverChannelItem) {
        this.channelItem = liveDiscoverChannelItem;
        previewLive.setLiveDiscoverChannelItem(liveDiscoverChannelItem);
    }
}
