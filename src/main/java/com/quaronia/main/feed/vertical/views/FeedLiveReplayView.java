/*
 * Renders one live replay card in a feed or replay list and handles its taps and likes. setData
 * stores a LiveReplay, and updateView fills author, time, cover, duration, counts, content,
 * privacy and type icon from data.live. Cover taps go through handleCoverClick, which turns a
 * single tap into opening the live via Router and a double tap into FeedLiveReplayView$3, which
 * likes after a login check. toggleLike sends the like request and updates data at once through
 * setZans, which posts a ReplayUpdateEvent. The view registers on EventBus when built and
 * unregisters on later events.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.events.InputResetEvent;
import com.quaronia.main.helpers.events.LiveReplayEvent;
import com.quaronia.main.helpers.events.ReplaySelectedEvent;
import com.quaronia.main.helpers.events.ReplayUpdateEvent;
import com.quaronia.main.helpers.events.ShowReplayEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.popups.helpers.DoubleClickGuideManager;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.FeedTimelineCache;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.activities.LiveReplayListActivity;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.DoubleClickListener;
import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;

import app.callback.TaskListener;

import analytics.impress.LikeShowLogger;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.view_feed_live_replay_view)
public class FeedLiveReplayView extends RelativeLayout implements FeedItemView<LiveReplay> {
    private static final String TAG = "FeedLiveReplayView";
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.txt_time)
    protected TextView timeText;

    @ViewById(R.id.txt_user)
    protected TextView userText;
    @ViewById(R.id.txt_spread_stub)
    protected ViewStub spreadStub;

    /**
     * Ad tag label, inflated from spreadStub the first time an ad is shown; null until then.
     */
    private TextView adTagText;

    @ViewById(R.id.img)
    protected SquareDraweeView coverImage;

    @ViewById(R.id.tv_user_name)
    protected TextView userNameText;

    @ViewById(R.id.tv_like_num)
    protected TextView likeNumText;

    @ViewById(R.id.tv_live_time)
    protected TextView liveTimeText;

    @ViewById(R.id.txt_content)
    protected NiceEmojiTextView contentText;

    @ViewById(R.id.praise_container)
    protected ViewStub praiseStub;

    @ViewById(R.id.img_avatar_for_ad_user_stub)
    protected ViewStub adAvatarStub;

    @ViewById(R.id.privacy_tv)
    protected TextView privacyText;
    @ViewById(R.id.ic_live)
    protected ImageView liveIcon;
    /**
     * Ad avatar, inflated from adAvatarStub on the first updateAuthor call and reused afterwards.
     */
    private SquareDraweeView adAvatarView;
    /**
     * Praise icon, null until showPraise inflates praiseStub.
     */
    private PraiseRightHandView praiseView;

    /**
     * Held weakly, so the card does not keep the comment listener alive; set by setListener.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    /**
     * Feed position, passed to FeedTimelineCache when a like changes.
     */
    private int position;

    /**
     * Package-level so FeedLiveReplayView$3 can test which activity hosts the card; the activity
     * type picks logging labels and event handling.
     */
    final WeakReference<Context> contextRef;

    /**
     * Package-level so FeedLiveReplayView$3 can read it; null until setData.
     */
    LiveReplay data;

    /**
     * Cover taps counted by handleCoverClick; a double tap or the delayed runnable resets it to 0.
     */
    private int clickCount;
    /**
     * Wall-clock time in ms of the previous cover tap.
     */
    private long lastClickTime;

    public FeedLiveReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);

        // The check keeps a second registration of the same view from happening.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pads a value below 10 with a leading zero: 7 gives "07", 12 gives "12".
     */
    private static String formatTwoDigits(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return String.valueOf(num);
    }

    @Click(
        {R.id.avatar, R.id.txt_user}
    )
    protected void onTitleClick() {
        try {
            if (this.data != null && this.data.live != null) {
                // For an ad, the user page opens only when the advertiser is a Nice user; a non-ad
                // live always passes.
                if (!this.data.live.isAd() || this.data.live.adUser != null && this.data.live.adUser.isNiceUser()) {
                    if (this.listenerRef != null) {
                        AdLogAgent.getInstance().click(this.data.live, AdLogAgent.ClickType.TITLE);
                        CommentActionListenerAdapter listenerAdapter = this.listenerRef.get();
                        listenerAdapter.onUserClickAction(this.data.live.user);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Click(
        {R.id.img, R.id.tv_user_name, R.id.tv_live_time, R.id.txt_content, R.id.tv_like_num}
    )
    protected void onCoverClick(View v) {
        this.handleCoverClick(v);
    }

    private void updateAuthor() {
        // The stub is inflated once, even for non-ad lives, so the later branches can hide or show
        // it.
        if (this.adAvatarView == null) {
            this.adAvatarView = (SquareDraweeView) this.adAvatarStub.inflate();
        }

        // Three cases: an ad from a Nice user shows the normal avatar and name, an ad from another
        // advertiser shows the ad avatar and ad name, and a non-ad live shows the normal avatar
        // and name.
        if (this.data.live.isAd() && this.data.live.adUser != null) {
            if (this.data.live.adUser.isNiceUser()) {
                this.avatarView.setVisibility(View.VISIBLE);
                if (this.adAvatarView != null) {
                    this.adAvatarView.setVisibility(View.GONE);
                }

                if (this.data.live.user != null) {
                    this.avatarView.setData(this.data.live.user);
                    this.userText.setText(this.data.live.user.getName());
                }
            } else {
                // INVISIBLE, unlike GONE, keeps the avatar's layout space while the ad avatar is
                // shown.
                this.avatarView.setVisibility(View.INVISIBLE);
                if (this.adAvatarView != null) {
                    this.adAvatarView.setVisibility(View.VISIBLE);
                }

                if (this.data.live.adUser != null) {
                    if (!TextUtils.isEmpty(this.data.live.adUser.getAdUserAvatar()) && this.adAvatarView != null) {
                        this.adAvatarView.setUri(Uri.parse(this.data.live.adUser.getAdUserAvatar()));
                    }

                    if (!TextUtils.isEmpty(this.data.live.adUser.getAdUserName())) {
                        this.userText.setText(this.data.live.adUser.getAdUserName());
                    }
                }
            }
        } else {
            this.avatarView.setVisibility(View.VISIBLE);
            if (this.adAvatarView != null) {
                this.adAvatarView.setVisibility(View.GONE);
            }

            if (this.data.live.user != null) {
                this.avatarView.setData(this.data.live.user);
                this.userText.setText(this.data.live.user.getName());
            }
        }
    }

    private void reportPlayEntered() {
        // Source label for logging, picked from the host activity.
        String from = "unkown";
        if (this.contextRef.get() instanceof MainActivity) {
            from = "feed";
        } else if (this.contextRef.get() instanceof LiveReplayListActivity) {
            from = "profile_live_list";
        }

        try {
            Map<String, String> kv = new HashMap();
            kv.put("live_id", String.valueOf(this.data.live.liveId));
            kv.put("from", from);
            kv.put("status", this.data.live.getStatusLabel());
            kv.put("stat_id", this.data.live.statId);
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_play_entered", kv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // A second event is sent only for FM lives; its type is "playback" when the live has a
            // playback URL, otherwise "live".
            if (this.data.live.liveType == Live.LiveType.FM_LIVE) {
                Map<String, String> kv = new HashMap();
                kv.put("function_tapped", from);
                kv.put("live_id", String.valueOf(this.data.live.liveId));
                kv.put("type", Live.hasPlaybackUrl(this.data.live) ? "playback" : "live");
                NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "fm_live_play_entered", kv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Single-tap action, run by handleCoverClick's delayed runnable.
     */
    private final ItemClickListener itemClickListener = new ItemClickListener() {
        public void onItemClick(View v, int position) {
            try {
                // The confirm dialog appears only when the device is off WLAN and
                // NiceApplication.isInForeground is still false.
                if (!NetworkUtils.isWlan(FeedLiveReplayView.this.getContext()) && !NiceApplication.isInForeground) {
                    AlertDialogHelper.builder(FeedLiveReplayView.this.getContext()).setContent(FeedLiveReplayView.this.getContext().getString(R.string.live_network_watch_tip)).setCancelable(false).setCancelOnTouchOutside(false).setPositiveText(FeedLiveReplayView.this.getContext().getString(R.string.continue_watch)).setPositiveListener(new OnClickListener() {
                        public void onClick(View v) {
                            try {
                                // Setting the flag before routing makes later taps skip the dialog
                                // for as long as it stays true.
                                NiceApplication.isInForeground = true;
                                Router.handleUrl(Router.liveUri(data.live), new ContextRouteHandler(FeedLiveReplayView.this.contextRef.get()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).setNegativeText(FeedLiveReplayView.this.getContext().getString(R.string.cancel_watch)).setNegativeListener(new AlertDialogHelper.EmptyClickListener()).show();
                } else {
                    Router.handleUrl(Router.liveUri(data.live), new ContextRouteHandler(FeedLiveReplayView.this.contextRef.get()));
                }

                // This is logged right after the dialog is shown, so it is counted even if the
                // user then cancels.
                AdLogAgent.getInstance().click(data.live, AdLogAgent.ClickType.ITEM);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These two reports run even when routing or the dialog threw.
            FeedLiveReplayView.this.reportCardTapped("live_content");
            FeedLiveReplayView.this.reportPlayEntered();
        }
    };

    private final DoubleClickListener doubleClickListener = new FeedLiveReplayView$3(this);

    private final TaskListener praiseAnimListener = new TaskListener() {
        public void onStart() {
        }

        public void onFinish() {
        }

        public void onCancel() {
        }

        // When the praise animation resumes after a pause, the double-click guide is shown over
        // this card.
        public void onPauseChanged(boolean pause) {
            if (!pause) {
                DoubleClickGuideManager.getInstance().show(FeedLiveReplayView.this.contextRef.get(), FeedLiveReplayView.this);
            }

        }
    };

    // Two taps within 250 ms are a double click; a single tap opens the replay after 300 ms
    protected void handleCoverClick(final View v) {
        ++this.clickCount;
        long now = System.currentTimeMillis();
        // Example: a tap at t=0 sets clickCount to 1, and a tap at t=180 makes it 2 with a 180 ms
        // gap, so the double click fires and the count drops to 0; the first tap's runnable at
        // t=300 sees 0 and opens nothing. If the second tap comes at t=270 instead, the count is 2
        // with no double, so neither action runs.
        if (this.clickCount == 2 && now - this.lastClickTime < 250L) {
            if (this.doubleClickListener != null) {
                // The argument 0 becomes the join point's count.
                this.doubleClickListener.onDoubleClick(0);
            }
            this.clickCount = 0;
        }

        // Updated on every tap, so the gap is always measured from the previous tap.
        this.lastClickTime = now;
        // Each tap posts its own runnable, and the first one to run resets the count to 0.
        Worker.postMain(new Runnable() {
            public void run() {
                if (FeedLiveReplayView.this.clickCount == 1) {
                    FeedLiveReplayView.this.itemClickListener.onItemClick(v, 0);
                }

                FeedLiveReplayView.this.clickCount = 0;
            }
        }, 300);
    }

    final void toggleLike() {
        // A limited user gets only the dialog; no request is sent and the like state does not
        // change.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(this.contextRef.get());
        } else {
            if (this.data == null) {
                return;
            }
            try {

                // The request asks for the opposite of the current state. Success does nothing
                // more; on error a toast may show and setZans flips data.zaned back, undoing the
                // update made below.
                LiveReplayDataProvider.likeReplay(this.data, !this.data.zaned).subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {
                        FeedLiveReplayView.this.handleLikeError(throwable);
                        FeedLiveReplayView.this.setZans(!FeedLiveReplayView.this.data.zaned);
                    }
                });
                // The UI and data change right away, before the request finishes.
                boolean zaned = !this.data.zaned;
                if (zaned) {
                    AdLogAgent.getInstance().click(this.data.live, AdLogAgent.ClickType.LIKE);
                }
                this.setZans(zaned);
                // The cache is told which item at position changed, so the timeline shows the new
                // like state.
                FeedTimelineCache.getInstance().notifyItemChanged(this.data, this.position);


                // Log the like exposure once the replay is liked
                if (this.data.zaned) {
                    LikeShowLogger.logLikeShow(getContext(),"feed", "",this.data.lid+"", "","live");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Liking increments zanNum and puts a Zan for the current user first in zans. Unliking removes
     * that user's Zan and decrements zanNum. Either way a ReplayUpdateEvent carrying data is
     * posted.
     */
    private void setZans(boolean zaned) {
        User currenUser = Me.getCurrentUser();
        this.data.zaned = zaned;
        if (zaned) {
            ++this.data.zanNum;
            Zan zan = new Zan();
            zan.id = currenUser.uid;
            zan.avatar = currenUser.avatar;
            zan.verified = currenUser.getVerified();
            this.data.zans.add(0, zan);
        }

        int index;
        if (!zaned) {
            index = this.data.zans.size();

            int i;
            // Searches backwards for the current user's uid. Example: ids [5, 7, 9] with uid 7
            // check index 2, then stop at index 1, which is removed; with no match i ends at -1,
            // and an empty list never calls get.
            for (i = index - 1; index > 0 && this.data.zans.get(i).id != currenUser.uid; i = index - 1) {
                --index;
            }

            if (i > -1) {
                this.data.zans.remove(i);
            }

            // zanNum drops even when no matching Zan was found.
            --this.data.zanNum;
        }

        EventBus.getDefault().post(new ReplayUpdateEvent(this.data));
    }

    private void updateTime() {
        if (this.timeText != null && this.data.live != null) {
            // endTime is in seconds, so it is multiplied by 1000 to match the millisecond now
            // passed beside it.
            this.timeText.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), this.data.live.endTime * 1000L, System.currentTimeMillis()));
        }

    }

    private void updateCountdown() {
        // The duration is in seconds. Example: 3725 gives hour 1, minute (3725-3600)/60 = 2 and s
        // = 5, shown as "01:02:05".
        long during = this.data.live.endTime - this.data.live.startTime;
        int hour = (int) (during / 3600L);
        int minute = (int) ((during - (long) (hour * 60 * 60)) / 60L);
        int s = (int) (during % 60L);
        String timeStr = formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + ":" + formatTwoDigits(s);
        this.liveTimeText.setText(timeStr);
    }

    private void handleLikeError(Throwable throwable) {
        try {
            // The error message is compared with two server codes, each with its own blacklist
            // toast; any other error shows nothing.
            if (throwable.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }

            if (throwable.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void showPraise(boolean showGuide) {
        // The stub is inflated and the animation listener attached only once; later calls just
        // show the existing icon.
        if (this.praiseView == null) {
            this.praiseStub.inflate();
            this.praiseView = (PraiseRightHandView) this.findViewById(R.id.praise_icon);
            this.praiseView.setDoubleClickAnimListener(this.praiseAnimListener);
        }

        this.praiseView.show(showGuide);
    }

    /**
     * Source label for card-tap logging: "feed", "profile" or "unknown".
     */
    protected String getPreviewView() {
        if (this.contextRef == null) {
            return "unknown";
        } else if (this.contextRef.get() instanceof MainActivity) {
            return "feed";
        } else {
            return this.contextRef.get() instanceof LiveReplayListActivity ? "profile" : "unknown";
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(LiveReplayEvent event) {
        // Any LiveReplayEvent stops this card receiving further events.
        this.unregisterEventBus();
    }

    protected void reportCardTapped(String tappedItem) {
        try {
            Map<String, String> kv = new HashMap();
            kv.put("from", this.getPreviewView());
            kv.put("function_tapped", tappedItem);
            // Uses data.lid as the id, while reportPlayEntered uses data.live.liveId.
            kv.put("live_id", String.valueOf(this.data.lid));
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_replay_card_tapped", kv);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(InputResetEvent event) {
        // Only cards hosted in LiveReplayListActivity unregister on input reset.
        if (this.contextRef != null && this.contextRef.get() instanceof LiveReplayListActivity) {
            this.unregisterEventBus();
        }

    }

    @Override
    public LiveReplay getData() {
        return this.data;
    }

    @Override
    public void setType(FeedType type) {
    }

    @Override
    public void setData(LiveReplay data) {
        this.data = data;
        // A null data leaves the views as they were, because updateView returns without changes.
        this.updateView();
    }

    protected void updateView() {
        try {
            // Nothing is updated when data or data.live is null; an exception stops the update at
            // that step and is only printed.
            if (this.data != null && this.data.live != null) {
                this.updateAuthor();
                this.updateTime();
                if (this.data.live.isAd()) {
                    if (this.adTagText == null) {
                        this.adTagText = (TextView) this.spreadStub.inflate();
                    }

                    // With empty tips the tag keeps whatever visibility it had before.
                    if (!TextUtils.isEmpty(this.data.live.tips) && this.adTagText != null) {
                        this.adTagText.setVisibility(View.VISIBLE);
                        this.adTagText.setText(this.data.live.tips);
                    }
                } else if (this.adTagText != null) {
                    this.adTagText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(this.data.live.pic)) {
                    this.coverImage.setUri(Uri.parse(this.data.live.pic));
                }

                this.updateCountdown();
                // FM lives use the FM format string; the name comes from data.live.user.
                this.userNameText.setText(String.format(this.getResources().getString(this.data.live.liveType == Live.LiveType.FM_LIVE ? R.string.user_fm_publist_base : R.string.user_live_publist_base), this.data.live.user.getName()));
                // The audience count and like count are joined with one space.
                this.likeNumText.setText(String.format(this.getResources().getString(R.string.live_watch_num), String.valueOf(this.data.live.audienceNum)) + " " + String.format(this.getResources().getString(R.string.replay_like_num), String.valueOf(this.data.live.likeNum)));
                if (TextUtils.isEmpty(this.data.live.content)) {
                    this.contentText.setVisibility(View.GONE);
                } else {
                    this.contentText.setText(this.data.live.content);
                    this.contentText.setVisibility(View.VISIBLE);
                }

                String str = "";
                // The privacy value picks the label: 2 means fans only, 3 mutual fans only, 4
                // live_only_for_wechat_fans, and 1 or any other value leaves it empty.
                switch (this.data.live.privacy.value) {
                    case 2:
                        str = this.contextRef.get().getString(R.string.live_only_for_fans);
                    case 1:
                    default:
                        break;
                    case 3:
                        str = this.contextRef.get().getString(R.string.live_only_for_mutual_fans);
                        break;
                    case 4:
                        str = this.contextRef.get().getString(R.string.live_only_for_wechat_fans);
                }

                // The privacy label shows only on the current user's own lives.
                if (this.data.live.user.isMe()) {
                    if (TextUtils.isEmpty(str)) {
                        this.privacyText.setVisibility(View.GONE);
                    } else {
                        this.privacyText.setText(str);
                        this.privacyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.privacyText.setVisibility(View.GONE);
                }

                // The type icon is the FM mark for FM lives and the playback mark for all others.
                this.liveIcon.setImageResource(this.data.live.liveType == Live.LiveType.FM_LIVE ? R.drawable.common_fm_mark_icon : R.drawable.common_playback_mark_icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(ShowReplayEvent event) {
        // Only the card whose lid matches reacts, showing the praise icon without the guide.
        if (event != null && event.replay != null && this.data != null && event.replay.lid == this.data.lid) {
            this.showPraise(false);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(ReplaySelectedEvent event) {
        if (event != null && event.replay != null && this.data != null && event.replay.lid == this.data.lid) {
            this.showPraise(false);
        }

    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        // Wrapped weakly, so onTitleClick gets null once the listener has been collected.
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return this.position;
    }
}
