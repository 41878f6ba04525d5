/*
 * Drives the viewer overlay of a live room: the comment list, the like counter and floating likes,
 * gift entry and gift display, audience avatars and count, share guides, star collection, class
 * event, first charge and red envelope entrances. The host binds a Live with setLiveData, then
 * calls enter to show the overlay and register with EventBus, and later exit or reset to hide it
 * and unregister; reset also zeroes the counters. The isClosed flag is shared state that gates
 * this cycle: enter runs only while it is true, and several show paths, delayed runnables and the
 * share guide helpers return early while it is set. Server pushes come in through applyLiveUpdate,
 * appendComments, appendGifts and the notice methods, while taps, sendComment and onGiftSent
 * update the views directly.
 */
package com.quaronia.main.live.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.coin.dialog.FirstChargeDialog;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.main.live.activities.NiceLiveActivityV3;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.LiveStarGift;
import com.quaronia.main.live.data.LiveRoomState;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.live.data.RedEnvelopeConfig;
import com.quaronia.main.live.data.RedEnvelopeEntrance;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.dialog.RedEnvelopeListDialog;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.live.fragments.ClassBillDialogFragment_;
import com.quaronia.main.live.fragments.StreamingBillDialogFragment_;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.main.live.gift.data.LiveShareMenu;
import com.quaronia.main.live.gift.view.LiveActionView;
import com.quaronia.main.live.gift.view.LiveGiftContainerView;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.main.live.gift.view.LiveLargeAmountView;
import com.quaronia.main.live.gift.view.SingleGiftView;
import com.quaronia.main.live.helper.ViewCountReporter;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.live.utils.RecyclerFadeEffect;
import com.quaronia.main.live.view.adapter.LiveAvatarAdapter;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.live.view.data.LiveUser;
import com.quaronia.main.live.view.like.ILikeDisplay;
import com.quaronia.main.live.view.like.LikeFactory;
import com.quaronia.main.live.view.like.LikeSurfaceView;
import com.quaronia.main.live.view.like.LikeView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.event.AnonymousCommentUserPair;
import app.event.CommentUserPair;
import events.LiveRefreshEvent;
import com.quaronia.main.helpers.events.LiveUpdateEvent;
import app.event.LongHolder2;
import app.event.UserLiveHolder;
import app.feed.FeedItemType;
import io.reactivex.functions.Consumer;
import items.ItemWrapper;
import com.quaronia.main.live.view.LiveCommentItem;
import com.quaronia.main.live.view.SystemNoticeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.nice_live_info_view_layout)
public class NiceLiveInfoView extends RelativeLayout {

    /**
     * Length of every alpha fade on the action buttons, and also the delay after which
     * fadeOutViews switches the faded views to INVISIBLE, so that switch lands when the fades end.
     */
    private static final int ANIMATION_DURATION_MS = 350;
    /**
     * Display time for notice and tag messages when nothing is stored under
     * live_tag_duration_time.
     */
    private static final int DEFAULT_TAG_DURATION_MS = 8000;
    private final static String TAG = "NiceLiveInfoView";

    @ViewById(R.id.live_star_collection_text)
    protected TextView starCollectionText;

    @ViewById(R.id.gift_share_guide_icon)
    protected RemoteDraweeView shareGuideIcon;

    @ViewById(R.id.gift_share_guide_layout)
    protected View shareGuideLayout;

    @ViewById(R.id.gift_share_guide)
    protected RemoteDraweeView shareGuide;

    @ViewById(R.id.first_charge_icon)
    protected SimpleDraweeView firstChargeIcon;

    @ViewById(R.id.action_list)
    protected LiveActionView actionList;

    @ViewById(R.id.live_tips_guide)
    protected RemoteDraweeView liveTipsGuide;

    private RemoteDraweeView liveNoticeIcon;

    @ViewById(R.id.live_background_top)
    protected View liveBackgroundTop;

    @ViewById(R.id.live_background_bottom)
    protected View liveBackgroundBottom;

    @ViewById(R.id.single_gift_big_amount_popup)
    protected LiveLargeAmountView bigAmountPopup;

    @ViewById(R.id.red_envelope_send_entrance)
    protected View redEnvelopeSendEntrance;

    @ViewById(R.id.red_envelope_list_entrance)
    protected RedEnvelopeListEntranceView redEnvelopeListEntrance;

    /**
     * Starts true, is set false only by enter, and is set back to true by exit or reset; delayed
     * runnables and the share guide classes read it so that nothing animates in a closed overlay.
     */
    boolean isClosed = true;

    /**
     * Posted on shareGuide with a 5000 ms delay by showShareGuide and removed by hideShareGuide,
     * fadeOutViews and exit; it keeps this view as its owner.
     */
    private Runnable hideGuideRunnable = new ShareGuideRunnable(this);

    private StreamingEndListener niceLiveInfoListener;

    /**
     * When interceptClick returns true, a tap on the overlay is swallowed and adds no like.
     */
    public interface KeyBoardListener {
        boolean interceptClick();
    }

    private KeyBoardListener keyBoardListener;

    public void setNiceLiveInfoKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    public void setNiceLiveInfoListener(StreamingEndListener niceLiveInfoListener) {
        this.niceLiveInfoListener = niceLiveInfoListener;
    }

    @ViewById(R.id.tv_live_host_status)
    protected TextView hostStatusText;

    /**
     * Inflated from threeTopAudiencesViewStub on the first showSystemNotice call and reused after
     * that.
     */
    private LivePrizeAudienceView prizeAudienceView;

    /**
     * These mask tip views stay null until applyLiveUpdate first receives a maskTip and calls
     * initMaskTip; a null prizeSureButton is the test for that.
     */
    private RelativeLayout prizeContainer;
    private Button prizeSureButton;
    private TextView prizeTitleText;
    private TextView prizeDescText;
    private RemoteDraweeView prizeIcon;

    private volatile long lastPraiseCount = 0;
    /**
     * The number shown in praiseCountText: each tap adds one, updateLikeCount only ever raises it,
     * and reset sets it back to 0.
     */
    private volatile long praiseCount = 0;
    /**
     * Index of the last comment before the most recent append, used to tell whether the reader was
     * looking at the end of the list.
     */
    private volatile long lastItemPosition = 0;
    /**
     * Time at which the comment list last settled with its end off screen; 0 means none is
     * pending. isAutoScrollPaused reads it, and the auto scroll in appendComments clears it.
     */
    private long lastScrollTime = 0;
    /**
     * -1 means no income text has been drawn yet, so the first value that is not -1 always counts
     * as a change and is shown.
     */
    private long lastIncomeValue = -1;


    @ViewById(R.id.btn_live_prise)
    protected ImageButton praiseButton;

    /**
     * The only handling here is in reset, which cancels the task with interruption and clears the
     * field.
     */
    private ScheduledFuture<?> hideTask;

    @ViewById(R.id.btn_live_comment)
    protected TextView commentButton;

    @ViewById(R.id.live_avatar_rv)
    protected RecyclerView avatarRecyclerView;

    protected LiveAvatarAdapter avatarAdapter;

    @ViewById(R.id.live_praise_count)
    protected TextView praiseCountText;

    @ViewById(R.id.live_comment_lv)
    protected RecyclerView commentRecyclerView;

    @ViewById(R.id.like_view_container)
    protected RelativeLayout likeViewContainer;

    protected ILikeDisplay likeView;

    @ViewById(R.id.btn_live_share_wrap)
    protected ImageButton shareButton;

    @ViewById(R.id.live_sticker_wrap)
    protected RelativeLayout stickerWrap;

    @ViewById(R.id.live_sticker_tv)
    protected TextView stickerText;

    @ViewById(R.id.btn_live_gift)
    protected ImageButton giftButton;

    @ViewById(R.id.tv_live_gift)
    protected TextView giftText;

    @ViewById(R.id.gift_display_container)
    protected LiveGiftDisplayContainer giftDisplayContainer;

    @ViewById(R.id.share_tips_guide_viewstub)
    protected ViewStub shareTipsViewStub;

    @ViewById(R.id.viewstub_mask_tip)
    protected ViewStub maskTipViewStub;

    @ViewById(R.id.live_owner_name_space)
    protected NiceEmojiTextView ownerNameText;

    @ViewById(R.id.live_owner_avatar_space)
    protected View ownerAvatarSpace;

    @ViewById(R.id.bill_count_tv)
    protected TextView billCountText;

    @ViewById(R.id.live_message)
    protected LiveMessageView liveMessageView;

    @ViewById(R.id.single_gift)
    protected SingleGiftView singleGiftView;

    @ViewById(R.id.live_three_top_audiences)
    protected ViewStub threeTopAudiencesViewStub;

    @ViewById(R.id.audience_num)
    protected TextView audienceNumText;

    @ViewById(R.id.class_event)
    protected ClassEventView classEventView;

    @ViewById(R.id.live_star_collection_icon)
    protected LiveStarPiecesView starCollectionIcon;

    /**
     * Watches the comment list so that appendComments can tell a reader who scrolled up from one
     * who stays at the bottom.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                // Checked only once scrolling stops. If the last visible row is above the last
                // index, the reader is away from the end, so the time is stamped. For example,
                // with 50 comments and row 30 last visible, 30 < 49 and lastScrollTime is set.
                lastItemPosition = commentAdapter.getItemCount() - 1;
                if(((LinearLayoutManager)commentRecyclerView.getLayoutManager())
                        .findLastVisibleItemPosition() < lastItemPosition) {
                    lastScrollTime = System.currentTimeMillis();
                }
            }
        }
    };

    Live live;
    private User currentUser;
    private GenericRecyclerViewAdapter commentAdapter;
    /**
     * -1 so that the first count of 0 or more is drawn; updateAudienceNum skips a count equal to
     * this value.
     */
    private volatile long lastAudienceNum = -1;
    private boolean isFollowed;
    /**
     * Counts the local likes for one live id; setLiveData sets the id, each tap or praise click
     * increases it, and exit resets it.
     */
    private ViewCountReporter liveSession = new ViewCountReporter();
    /**
     * Filled by addSystemNotices and always fully drained by flushNotices right after.
     */
    private LinkedList<SystemNotice> pendingNotices = new LinkedList<SystemNotice>();

    public NiceLiveInfoView(Context context) {
        this(context, null);
    }

    public NiceLiveInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the mask tip stub once, since a ViewStub can be inflated only once, and caches its
     * views. rl_container is looked up from this view rather than from the inflated layout.
     */
    private void initMaskTip() {
        ViewGroup inflateView = (ViewGroup)this.maskTipViewStub.inflate();
        this.prizeContainer = (RelativeLayout)this.findViewById(R.id.rl_container);
        this.prizeSureButton = (Button)inflateView.findViewById(R.id.btn_sure);
        this.prizeTitleText = (TextView)inflateView.findViewById(R.id.tv_title);
        this.prizeDescText = (TextView)inflateView.findViewById(R.id.tv_desc);
        this.prizeIcon = (RemoteDraweeView)inflateView.findViewById(R.id.rdv_icon);

        // A tap on the backdrop or on the confirm button only hides the container; the views stay
        // inflated for the next maskTip.
        prizeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                prizeContainer.setVisibility(View.GONE);
            }
        });

        prizeSureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                prizeContainer.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 打开gold列表log
     */
    public static void logGoldListTapped(Context context, long live_id) {
        // Builds the gold list tap event with the live id and hands it to NiceLogAgent for delayed
        // reporting; the method is static and needs only a Context and the id.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped","enter_gold_list");
            map.put("terminal","audience");
            map.put("live_id",String.valueOf(live_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "gold_list_tapped", map);
    }

    /**
     * 点击星愿任务log
     */
    private void logStarTask() {
        // The star task tap is logged only when a context is available.
        Context context = this.getContext();
        if (context != null) {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", "star_task");
            map.put("type", "audience");
            NiceLogAgent.onActionDelayEventByWorker(context, "live_star_tapped", map);
        }
    }

    /**
     * 点亮图标log
     *
     * @param functionTapped 点击对象 show_alert:提示出现 click_alert:点击提示
     */
    private void logFreeGiftShare(String functionTapped) {
        // Reads live.liveId, so if building the map throws, for example with no live bound, the
        // event is dropped and only the stack trace is printed.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", functionTapped);
            map.put("lid", String.valueOf(live.liveId));
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_free_gift_share", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制log
     */
    private void logVideotapeAction(String functionTapped, String terminal) {
        // Unlike the star task log, this one sends the event even if filling the map failed, with
        // whatever entries were put.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("terminal", terminal);
            map.put("function_tapped", functionTapped);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "videotape_action", map);
    }

    @AfterViews
    protected void initViews() {
        // Stretches the avatar strip to the full screen width. With a horizontal manager and
        // stackFromEnd, a short list of avatars sits against the right-hand end.
        ViewGroup.LayoutParams params = avatarRecyclerView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidthPx();
        avatarRecyclerView.setLayoutParams(params);

        LinearLayoutManager llm = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        llm.setStackFromEnd(true);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
                0, 0, 0, ScreenUtils.dp2px(4), false);
        avatarRecyclerView.addItemDecoration(itemDecoration);

        avatarRecyclerView.setLayoutManager(llm);
        this.avatarAdapter = new LiveAvatarAdapter();
        avatarRecyclerView.setAdapter(avatarAdapter);

        this.avatarAdapter.setItemClickListener(new LiveAvatarAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                User user = avatarAdapter.getAvatarData().get(position);
                if (user != null) {
                    // Entries with liveUserType user, ignoring case, open as real users through
                    // CommentUserPair. Any other entry is posted as AnonymousCommentUserPair only
                    // when it is a LiveUser; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(user.liveUserType) &&
                            "user".equalsIgnoreCase(user.liveUserType)) {
                        EventBus.getDefault().post(new CommentUserPair(null, user));
                    } else {
                        if (user instanceof LiveUser) {
                            LiveUser liveUser = (LiveUser) user;
                            EventBus.getDefault().post(new AnonymousCommentUserPair(null, liveUser));
                        }
                    }
                }

            }
        });

        commentRecyclerView.addOnScrollListener(scrollListener);

        // Vertical list with no item animator, so appended rows appear without per-item animation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        commentRecyclerView.setLayoutManager(layoutManager);
        commentRecyclerView.setItemAnimator(null);

        // LikeSurfaceView is used on KitKat and newer and LikeView before that. Both are handled
        // as ILikeDisplay, added to the container as plain Views, and start hidden.
        if (SysUtilsNew.hasKitKat()) {
            likeView = new LikeSurfaceView(getContext());
        } else {
            likeView = new LikeView(getContext());
        }
        likeView.hide();
        // Deferred through the container's queue; it returns if likeView is null by then.
        // Otherwise it sets the container height to a third of the screen (a 2400 px tall screen
        // gives 800 px) and adds the like view.
        likeViewContainer.post(new Runnable() {
            @Override
            public void run() {
                if (likeView == null) {
                    return;
                }
                likeViewContainer.getLayoutParams().height = ScreenUtils.getScreenHeightPx() /3;
                likeViewContainer.addView((View) likeView);
            }
        });

        // Keeps up to 30 spare holders each for the comment and system notice row types, which use
        // the FeedItemType ordinals as view types.
        commentRecyclerView.getRecycledViewPool().setMaxRecycledViews(FeedItemType.TYPE_LIVE_COMMENT.ordinal(), 30);
        commentRecyclerView.getRecycledViewPool().setMaxRecycledViews(FeedItemType.TYPE_LIVE_SYSTEM_NOTICE.ordinal(), 30);

        // A tap anywhere on the overlay is a like unless keyBoardListener intercepts it: the
        // animation plays, the counter goes up by one, and the session counter increases.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keyBoardListener != null && keyBoardListener.interceptClick()) {
                    return;
                }
                likeView.playNormal();
                praiseCountText.setText(String.valueOf(++praiseCount));
                liveSession.increase();
            }
        });

        // Every combo step of a displayed gift plays the gift like animation, but not once the
        // overlay is closed.
        giftDisplayContainer.setGiftContainerListener(new LiveGiftDisplayContainer.GiftContainerListener() {
            @Override
            public void onGiftProgress(LiveGift gift, long comboWordCount) {
                if (isClosed) return;
                likeView.playGift();
            }

            @Override
            public void onGiftEnd(LiveGift gift) {
            }
        });

        // The large amount popup shows only for a gift that has sub gifts, is refreshed on each
        // combo tick, and is hidden when the combo ends.
        singleGiftView.setDribbleListener(new SingleGiftView.DribbleListener() {
            @Override
            public void onDribbleTick(LiveGiftInfo giftInfo) {
                // 一组礼物连击的每个计数时候回调
                if (giftInfo.subGiftList == null || giftInfo.subGiftList.size() == 0) {
                    return;
                }
                bigAmountPopup.setData(giftInfo.subGiftList);
                bigAmountPopup.setVisibility(VISIBLE);
            }

            @Override
            public void onDribbleFinish() {
                // 一组礼物连击结束回调
                bigAmountPopup.hide();
            }
        });
        // The popup starts collapsed. Tapping one of its tabs asks singleGiftView to show the
        // large amount guide for that gift.
        bigAmountPopup.collapse();
        bigAmountPopup.setOnTabClickListener(new LiveLargeAmountView.OnTabClickListener() {
            @Override
            public void onTabClick(LiveGiftInfo giftInfo) {
                singleGiftView.showLargeAmountGuide(giftInfo);
            }
        });
    }

    /**
     * Returns when the live has no first charge award. Otherwise the icon is loaded through a
     * Fresco controller that auto-plays animations and reuses the old controller, and show_bag is
     * logged on every call.
     */
    private void showFirstCharge() {
        if (live.firstChargeAward == null) {
            return;
        }
        firstChargeIcon.setVisibility(VISIBLE);
        AbstractDraweeController requester = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true).setOldController(firstChargeIcon.getController())
                .setUri(Uri.parse(live.firstChargeAward.icon)).build();
        firstChargeIcon.setController(requester);
        FirstChargeDialog.logClick(this.getContext(), "show_bag");
    }

    /**
     * A non-empty clickUrl opens in WebViewActivityV2 and nothing else happens. Otherwise the
     * award dialog opens, and the activity's exit button is hidden while the dialog is up and
     * shown again on dismiss.
     */
    @Click(R.id.first_charge_icon)
    public void onFirstChargeClick() {
        if (live != null && live.firstChargeAward != null) {
            if (!TextUtils.isEmpty(live.firstChargeAward.clickUrl)) {
                Intent intent = new Intent();
                intent.putExtra("url", live.firstChargeAward.clickUrl);
                intent.setClass(this.getContext(), WebViewActivityV2.class);
                this.getContext().startActivity(intent);
                return;
            }

            FirstChargeDialog.showDialog(getContext(), live.firstChargeAward).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getContext() instanceof NiceLiveActivityV3) {
                        ((NiceLiveActivityV3) getContext()).showExitButton();
                    }
                }
            });
            if (getContext() instanceof NiceLiveActivityV3) {
                ((NiceLiveActivityV3) getContext()).hideExitButton();
            }

            FirstChargeDialog.logClick(this.getContext(), "click_bag");
        }
    }

    /**
     * Logs the tap, then fetches the star task for the host's uid. Both a null result and an error
     * show the network error toast; otherwise LiveStarInfoDialog opens.
     */
    @Click({R.id.live_star_collection_text, R.id.live_star_collection_icon})
    protected void onStarGiftClick() {
        logStarTask();
        LiveDataProvider.fetchStarTaskDetail(live.user.uid)
                .subscribe(new Consumer<LiveStarGift>() {
                    @Override
                    public void accept(LiveStarGift result) {
                        if (result == null) {
                            Toaster.show(getContext().getResources().getString(R.string.network_error));
                            return;
                        }
                        new LiveStarInfoDialog(getContext(), result).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toaster.show(getContext().getResources().getString(R.string.network_error));
                    }
                });
    }

    @Click({R.id.btn_live_prise, R.id.btn_live_gift, R.id.btn_live_comment,
            R.id.btn_live_share_wrap, R.id.gift_share_guide_icon})
    protected void onActionClick(View view) {
        // Every branch except the gift branch checks niceLiveInfoListener for null before calling
        // it; the listener methods are used as named.
        switch (view.getId()) {
            // Does the same as a tap on the overlay, plus onPrepared on the listener, but
            // keyBoardListener cannot veto it.
            case R.id.btn_live_prise:
                if (niceLiveInfoListener != null) {
                    niceLiveInfoListener.onPrepared();
                }
                likeView.playNormal();
                praiseCountText.setText(String.valueOf(++praiseCount));
                liveSession.increase();
                break;
            case R.id.btn_live_gift:
                onGiftEntryClick();
                break;
            case R.id.btn_live_comment:
                if (niceLiveInfoListener != null) {
                    niceLiveInfoListener.onLoading();
                }
                break;
            case R.id.btn_live_share_wrap:
            // The share button and the small guide icon both land here. click_alert is logged only
            // while share tips are on.
            case R.id.gift_share_guide_icon:
                if (niceLiveInfoListener != null) {
                    niceLiveInfoListener.onVisibilityChanged(live.displayShareTips);
                }
                if (live != null && live.displayShareTips) {
                    logFreeGiftShare("click_alert");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dropping the award from live makes later enter and setLiveData calls skip showFirstCharge.
     */
    public void clearFirstCharge() {
        live.firstChargeAward = null;
        firstChargeIcon.setVisibility(GONE);
    }

    /**
     * Undoes hideViews while the overlay is open. Visibility of the gift button, gift title and
     * single gift view comes again from the live flags rather than from their earlier state.
     */
    public void showViews() {
        if (isClosed) return;
        commentRecyclerView.setVisibility(VISIBLE);
        praiseButton.setVisibility(VISIBLE);
        giftButton.setVisibility(live.enableGift ? VISIBLE : GONE);
        giftText.setVisibility(live.showGiftTitle ? VISIBLE : GONE);
        commentButton.setVisibility(VISIBLE);
        praiseCountText.setVisibility(VISIBLE);
        shareButton.setVisibility(VISIBLE);
        singleGiftView.setVisibility((live.giftInfo == null || !live.enableGift) ? GONE : VISIBLE);
    }

    /**
     * Hides the gift tips bubble, calls onRetry on the listener, and logs enter_gift.
     */
    private void onGiftEntryClick() {
        liveTipsGuide.setVisibility(GONE);
        niceLiveInfoListener.onRetry();
        LiveGiftContainerView.logRechargeTapped(getContext(), "enter_gift", null);
    }

    /**
     * Clearing displayShareTips also stops ShareGuideRunnable and ShareGuideAnimationListener,
     * since both check it before animating.
     */
    public void hideShareGuide() {
        if (isClosed) return;
        live.displayShareTips = false;
        shareGuide.removeCallbacks(hideGuideRunnable);
        shareGuide.setVisibility(View.GONE);
        shareGuideIcon.setVisibility(View.GONE);
    }

    /**
     * Needs share tips on, a share menu from NiceLiveActivityV3 and a long tips URL; the short
     * tips URL for the small icon is optional.
     */
    private void showShareGuide() {
        if (live.displayShareTips && getLiveShareMenu() != null
                && !TextUtils.isEmpty(getLiveShareMenu().longTipsUrl)) {
            shareGuide.setUri(Uri.parse(getLiveShareMenu().longTipsUrl));
            if (!TextUtils.isEmpty(getLiveShareMenu().shortTipsUrl)) {
                shareGuideIcon.setUri(Uri.parse(getLiveShareMenu().shortTipsUrl));
            }
            // Removing first leaves at most one pending run and restarts the 5000 ms wait on each
            // call.
            shareGuide.removeCallbacks(hideGuideRunnable);
            shareGuide.postDelayed(hideGuideRunnable, 5000);
            logFreeGiftShare("show_alert");
        }
    }

    /**
     * Uses INVISIBLE so the layout keeps its space. The gift views change only if they are
     * visible, so a gift button that is GONE stays GONE.
     */
    public void hideViews() {
        commentRecyclerView.setVisibility(View.GONE);

        praiseButton.setVisibility(View.INVISIBLE);

        if (giftButton.getVisibility() == View.VISIBLE) {
            giftButton.setVisibility(View.INVISIBLE);
        }

        if (giftText.getVisibility() == View.VISIBLE) {
            giftText.setVisibility(View.INVISIBLE);
        }

        commentButton.setVisibility(View.INVISIBLE);

        praiseCountText.setVisibility(View.INVISIBLE);

        shareButton.setVisibility(View.INVISIBLE);

        if (singleGiftView.getVisibility() == View.VISIBLE) {
            singleGiftView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Any touch down on touch_event hides the tips bubble, the notice icon and the share guide.
     * Returning false lets the touch go on to other handlers.
     */
    @Touch(R.id.touch_event)
    public boolean onTouchEvent(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            liveTipsGuide.setVisibility(View.GONE);
            if (liveNoticeIcon != null) {
                liveNoticeIcon.setVisibility(View.GONE);
            }
            shareGuide.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Every pending notice is removed whether it was shown or not; only non-null notices with a
     * kind reach showSystemNotice.
     */
    public void flushNotices() {
        SystemNotice notice;
        Iterator<SystemNotice> it = pendingNotices.iterator();
        while (it.hasNext()) {
            notice = it.next();
            if (notice != null && notice.kind != null) {
                showSystemNotice(notice);
            }

            it.remove();
        }
    }

    /**
     * Returns unless the overlay is closed and a live is bound, so setLiveData must come first and
     * a second call does nothing. It then registers with EventBus, shows the base views, and
     * derives the gift, activity, star, share, first charge and red envelope parts from live.
     */
    public void enter() {
        if (!isClosed || live == null) return;
        isClosed = false;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //显示背景色阻隔live页面
        liveBackgroundTop.setVisibility(VISIBLE);
        liveBackgroundBottom.setVisibility(VISIBLE);

        avatarRecyclerView.setVisibility(VISIBLE);
        // Removing before adding keeps a single registration, because initViews already adds the
        // listener and enter can run again after reset removed it.
        commentRecyclerView.removeOnScrollListener(scrollListener);
        commentRecyclerView.addOnScrollListener(scrollListener);
        commentRecyclerView.setVisibility(VISIBLE);
        commentButton.setVisibility(VISIBLE);
        praiseButton.setVisibility(VISIBLE);
        giftButton.setVisibility(live.enableGift ? VISIBLE : GONE);
        giftText.setVisibility(live.showGiftTitle ? VISIBLE : GONE);
        //如果直播间有送礼物则显示礼物+礼物金额
        billCountText.setVisibility(live.enableGift ? VISIBLE : GONE);

        giftDisplayContainer.startStreaming(false);
        RecyclerFadeEffect.applyFadeEdge(commentRecyclerView);

        praiseCountText.setVisibility(VISIBLE);
        shareButton.setVisibility(VISIBLE);

        // isFollowed becomes true when enableRecord equals yes, ignoring case.
        if (live != null && !TextUtils.isEmpty(live.enableRecord)
                && live.enableRecord.equalsIgnoreCase("yes")) {
            isFollowed = true;
        }

        singleGiftView.setVisibility((live.giftInfo == null || !live.enableGift) ? GONE : VISIBLE);
        showShareTipsFromLive();
        showLiveNotice();

        // Shows the like view again, because exit hid it through likeView.hide.
        if (likeView != null && likeView instanceof View) {
            ((View) likeView).setVisibility(VISIBLE);
        }
        likeViewContainer.setVisibility(VISIBLE);
        audienceNumText.setVisibility(VISIBLE);

        //活动显示
        if (live.activity != null) {
            classEventView.setData(live.activity);
            classEventView.setVisibility(VISIBLE);
        } else {
            classEventView.setVisibility(GONE);
        }
        //更新星愿
        updateStarCollection();

        //分享提示
        showShareGuide();

        //首充奖励
        showFirstCharge();

        //常驻位
        actionList.show();

        // The send entrance depends on the global RedEnvelopeConfig.current. The list entrance
        // needs a nonzero amount in this live's entrance data.
        if (RedEnvelopeConfig.current != null &&
                RedEnvelopeConfig.current.enabled) {
            redEnvelopeSendEntrance.setVisibility(VISIBLE);
        }

        //全部红包列表也直播间一进入就出现
        if (live.redEnvelopeEntrance != null &&
                live.redEnvelopeEntrance.amount != 0) {
            redEnvelopeListEntrance.setVisibility(VISIBLE);
        }
    }

    /**
     * The bill dialog is shown only when the context is an Activity that is not finishing. The
     * gold list tap is logged even when building or showing the dialog failed.
     */
    @Click(R.id.show_streaming_bill_dialog)
    protected void showStreamingBillDialog() {
        try {
            AbsBottomDialog dialog = StreamingBillDialogFragment_.builder()
                    .liveId(live.liveId).uid(live.uid)
                    .reputeType(live.reputeType)
                    .isStreaming(false)
                    .build();
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                if (manager != null) {
                    dialog.show(manager, TAG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        logGoldListTapped(getContext(),live.liveId);
    }

    @Click(R.id.show_class_bill_dialog)
    protected void showClassBillDialog() {
        try {
            // Branches on the activity type, ignoring case: activity opens the class bill dialog,
            // star opens clickUrl in WebViewActivityV2, and any other type does nothing.
            // Exceptions are printed, not thrown.
            if ("activity".equalsIgnoreCase(live.activity.type)) {
                AbsBottomDialog dialog = ClassBillDialogFragment_.builder()
                        .lid(live.liveId).uid(live.uid).activityId(live.activity.activityId)
                        .isStreaming(false)
                        .build();
                if (getContext() instanceof FragmentActivity) {
                    FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                    if (manager != null) {
                        dialog.show(manager, TAG);
                    }
                }
            } else if ("star".equalsIgnoreCase(live.activity.type)) {
                Intent intent = new Intent();
                intent.putExtra("url", live.activity.clickUrl);
                intent.setClass(this.getContext(), WebViewActivityV2.class);
                this.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of fadeOutViews, which leaves the buttons at alpha 0 and INVISIBLE: it makes
     * them visible and fades them from 0 to 1 over 350 ms, then shows the activity's exit button.
     */
    public void playEntranceAnimation() {
        praiseButton.setVisibility(VISIBLE);
        shareButton.setVisibility(VISIBLE);
        commentButton.setVisibility(VISIBLE);
        praiseButton.setVisibility(VISIBLE);
        giftButton.setVisibility(live.enableGift ? VISIBLE : GONE);
        giftText.setVisibility(live.showGiftTitle ? VISIBLE : GONE);

        // The single gift view fades in only when the live has gift info and gifts are enabled.
        if (live != null && live.giftInfo != null && live.enableGift) {
            singleGiftView.setVisibility(VISIBLE);
            singleGiftView.setAlpha(0f);
            singleGiftView.animate().alpha(1f).setDuration(ANIMATION_DURATION_MS).start();
        }

        // The small share icon and its layout fade in only while share tips are on.
        if (live != null && live.displayShareTips) {
            shareGuideIcon.setVisibility(View.VISIBLE);
            shareGuideLayout.setAlpha(0);
            shareGuideLayout.animate().alpha(1f).setDuration(ANIMATION_DURATION_MS).start();
        }

        praiseCountText.setVisibility(VISIBLE);
        ObjectAnimator.ofFloat(praiseButton, "alpha", 0, 1).setDuration(
                ANIMATION_DURATION_MS).start();
        ObjectAnimator.ofFloat(shareButton, "alpha", 0, 1).setDuration(
                ANIMATION_DURATION_MS).start();
        ObjectAnimator.ofFloat(commentButton, "alpha", 0, 1).setDuration(
                ANIMATION_DURATION_MS).start();
        ObjectAnimator.ofFloat(giftButton, "alpha", 0, 1).setDuration(
                ANIMATION_DURATION_MS).start();
        ObjectAnimator.ofFloat(praiseCountText, "alpha", 0, 1).setDuration(ANIMATION_DURATION_MS).start();

        // The gift title is animated only when the flags above made it visible.
        if (giftText.getVisibility() == View.VISIBLE) {
            ObjectAnimator.ofFloat(giftText, "alpha", 0, 1).setDuration(
                    ANIMATION_DURATION_MS).start();
        }

        if (RedEnvelopeConfig.current != null &&
                    RedEnvelopeConfig.current.enabled) {
            redEnvelopeSendEntrance.setVisibility(VISIBLE);
        }

        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).showExitButton();
        }
    }

    /**
     * A null or empty list does nothing; otherwise the notices are queued and flushed at once.
     */
    public void addSystemNotices(List<SystemNotice> systemNotices) {
        if (systemNotices != null && systemNotices.size() > 0) {
            pendingNotices.addAll(systemNotices);
            flushNotices();
        }
    }

    /**
     * Cancels the pending share guide run, fades the action buttons and visible gift and share
     * views to 0, hides the large amount popup, and hides the activity's exit button.
     */
    public void fadeOutViews() {
        shareGuide.removeCallbacks(hideGuideRunnable);
        ObjectAnimator.ofFloat(praiseButton, "alpha", 1, 0).setDuration(ANIMATION_DURATION_MS).start();
        ObjectAnimator.ofFloat(shareButton, "alpha", 1, 0).setDuration(ANIMATION_DURATION_MS).start();
        ObjectAnimator.ofFloat(commentButton, "alpha", 1, 0).setDuration(ANIMATION_DURATION_MS).start();
        ObjectAnimator.ofFloat(giftButton, "alpha", 1, 0).setDuration(ANIMATION_DURATION_MS).start();
        if (giftText.getVisibility() == View.VISIBLE) {
            ObjectAnimator.ofFloat(giftText, "alpha", 1, 0).setDuration(ANIMATION_DURATION_MS).start();
        }

        if (singleGiftView.getVisibility() == View.VISIBLE) {
            singleGiftView.animate()
                    .alpha(0f).setDuration(ANIMATION_DURATION_MS).start();
        }
        bigAmountPopup.hide();

        if (shareGuideIcon.getVisibility() == View.VISIBLE) {
            shareGuideLayout.animate().alpha(0f).setDuration(ANIMATION_DURATION_MS).start();
        }

        ObjectAnimator.ofFloat(praiseCountText, "alpha", 1, 0).setDuration(ANIMATION_DURATION_MS).start();

        // Runs after 350 ms, when the fades have ended, and switches the faded views to INVISIBLE
        // so they stop taking touches. The red envelope send entrance goes GONE without a fade.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                praiseButton.setVisibility(View.INVISIBLE);
                shareButton.setVisibility(View.INVISIBLE);
                commentButton.setVisibility(View.INVISIBLE);
                if (giftButton.getVisibility() == View.VISIBLE) {
                    giftButton.setVisibility(View.INVISIBLE);
                }
                if (giftText.getVisibility() == View.VISIBLE) {
                    giftText.setVisibility(View.INVISIBLE);
                }
                if (singleGiftView.getVisibility() == View.VISIBLE) {
                    singleGiftView.setVisibility(View.INVISIBLE);
                }
                if (shareGuideIcon.getVisibility() == View.VISIBLE) {
                    shareGuideIcon.setVisibility(View.INVISIBLE);
                }
                praiseCountText.setVisibility(View.INVISIBLE);

                redEnvelopeSendEntrance.setVisibility(GONE);
            }
        }, ANIMATION_DURATION_MS);

        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).hideExitButton();
        }
    }

    /**
     * The scroll back to position 0 is posted to the list's queue, so it runs after the adapter
     * update instead of during it.
     */
    public void updateAvatars(List<User> avatarData) {
        avatarAdapter.updateData(avatarData);
        avatarRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                avatarRecyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * Reserves 34 dp beside the host name when the follow space is visible and 0 otherwise, then
     * recomputes the name margin from that base.
     */
    public void setFollowSpaceVisibility(int visibility) {
        updateNameMargin(visibility == VISIBLE ? ScreenUtils.dp2px(34) : 0);
    }

    /**
     * Ignored while the overlay is closed, so it cannot show the like view in a closed room.
     */
    public void setLikeLayoutVisibility(int visibility) {
        if (isClosed) return;
        if (likeView instanceof View) {
            ((View) likeView).setVisibility(visibility);
        }
    }

    /**
     * A null live is ignored. Each call rebinds everything to the new live; the extras that depend
     * on an open overlay are drawn only when it is open, and enter draws them later otherwise.
     */
    public void setLiveData(Live live) {
        if (live == null) return;
        try {
            this.live = live;
            liveSession.setLiveId(live.liveId);
            // A fresh adapter on every call drops the comments of the previous live; stable ids
            // are on.
            commentAdapter = new GenericRecyclerViewAdapter();
            commentAdapter.setHasStableIds(true);

            commentRecyclerView.setAdapter(commentAdapter);
            Typeface typeface = ResourcesCompat.getFont(this.getContext(), R.font.dinalternatebold);
            if (typeface != null){
                this.praiseCountText.setTypeface(typeface);
            }

            currentUser = UserManager.getInstance().getCurrentMe();
            // The initial like count is drawn at once, and its floating likes start after 300 ms.
            updateLikeCount(live.likeNum, 300);
            ownerNameText.setText(this.live.user.getName());
            if (this.live.giftInfo != null) {
                singleGiftView.setGift(this.live, this.live.giftInfo);
                if (!isClosed && this.live.enableGift) {
                    singleGiftView.setVisibility(View.VISIBLE);
                }
            }
            if (!isClosed) {
                showShareTipsFromLive();
                showLiveNotice();
                updateStarCollection();
                showShareGuide();
                showFirstCharge();
                if (this.live.activity != null) {
                    classEventView.setData(this.live.activity);
                    classEventView.setVisibility(VISIBLE);
                } else {
                    classEventView.setVisibility(GONE);
                }

                //全部红包列表也直播间一进入就出现
                if (this.live.redEnvelopeEntrance != null &&
                        this.live.redEnvelopeEntrance.amount != 0) {
                    redEnvelopeListEntrance.setVisibility(VISIBLE);
                }
            }

            // Income, audience count, operation actions and red envelope data are bound whether
            // the overlay is open or closed.
            updateIncome(this.live);
            updateAudienceNum(this.live.audienceNum, this.live.audienceAccumNum);

            // operation
            actionList.setData(this.live.operationList);

            //红包列表
            redEnvelopeListEntrance.setData(this.live.redEnvelopeEntrance);

            if (live.liveLikeIcons != null) {
                LikeFactory.getInstance(getContext()).preloadImages(live.liveLikeIcons);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Widens praiseCountText only when there is no earlier count (-1) or the count gains a digit.
     * For example, 99 to 100 gives floor(log10) 1 then 2, so the width is set to the text width of
     * 100 at size 17 plus 20 dp.
     */
    private void updatePraiseLayout(long minPraiseCount, long praiseCount) {
        if (minPraiseCount == -1 || (Math.floor(Math.log10(praiseCount)) >
                Math.floor(Math.log10(minPraiseCount)))) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) praiseCountText.getLayoutParams();
            layoutParams.width = ScreenUtils.getTextWidth(String.valueOf(praiseCount),
                    17) + ScreenUtils.dp2px(20);
            praiseCountText.setLayoutParams(layoutParams);
        }
    }

    private void showShareTipsFromLive() {
        showShareTips(live.tipsUrl);
    }

    /**
     * True when the reader scrolled away from the end more than 3000 ms ago. For example, a scroll
     * stamped at 10,000 and new comments at 14,000 give 4000 > 3000, and appendComments then
     * scrolls to the end anyway.
     */
    private boolean isAutoScrollPaused() {
        return lastScrollTime != 0 && System.currentTimeMillis() - lastScrollTime
                > 3000;
    }

    /**
     * Unregisters, runs exit, then makes sure isClosed is true even if exit returned early.
     * Counters go back to start values, any hideTask is cancelled, and the scroll and keyboard
     * listeners are removed.
     */
    public void reset() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        exit();
        isClosed = true;

        lastPraiseCount = 0;
        praiseCount = 0;
        lastItemPosition = 0;
        // With praiseCount at 0, the next live's updateLikeCount emits and shows its full count.
        lastAudienceNum = 0;
        if (this.hideTask != null) {
            this.hideTask.cancel(true);
            this.hideTask = null;
        }
        praiseCountText.setText("0");

        commentRecyclerView.removeOnScrollListener(scrollListener);
        keyBoardListener = null;
    }

    public void updateAudienceNum(long viewNum, long viewBaseNum) {
        // A negative viewNum falls back to the room's stored count, both for the duplicate check
        // and for the text shown.
        long audienceNum = (viewNum >= 0) ? viewNum : live.audienceNum;
        // A count equal to the last one drawn is skipped. Otherwise the count, as a String, is put
        // into the audience_num format string.
        if (lastAudienceNum == audienceNum) {
            return;
        }
        lastAudienceNum = audienceNum;
        audienceNumText.setText(String.format(getResources().getString(R.string.audience_num), String.valueOf(audienceNum)));
    }

    /**
     * Builds a local system notice from the gift's sender and content and adds it to the comment
     * list; chatId is the current time in milliseconds.
     */
    public void onGiftSent(LiveGift gift) {
        SystemNotice notice = new SystemNotice();
        notice.userId = gift.userId;
        notice.userAvatar = gift.userAvatar;
        notice.userName = gift.userName;
        notice.verified = gift.isVerified;
        notice.friendAnchor = gift.isFriend;
        notice.chatId = System.currentTimeMillis();
        notice.content = String.format(
                "%s给主播送了%s",
                gift.userName,
                gift.content
        );
        appendItem(new SystemNoticeItem(notice));
    }

    /**
     * Matches the tag without regard to case and writes the canonical lowercase kind. For example,
     * Week_Contribution_Top_2 gives week_contribution_top_2; an empty or unknown tag leaves kind
     * as it was.
     */
    public static LiveComment applyContributionTag(LiveComment notice, String contributionTag) {
        if (!TextUtils.isEmpty(contributionTag)) {
            if (contributionTag.equalsIgnoreCase("contribution_top_1")) {
                notice.kind = "contribution_top_1";
            } else if (contributionTag.equalsIgnoreCase("contribution_top_2")) {
                notice.kind = "contribution_top_2";
            } else if (contributionTag.equalsIgnoreCase("contribution_top_3")) {
                notice.kind = "contribution_top_3";
            } else if (contributionTag.equalsIgnoreCase("week_contribution_top_1")) {
                notice.kind = "week_contribution_top_1";
            } else if (contributionTag.equalsIgnoreCase("week_contribution_top_2")) {
                notice.kind = "week_contribution_top_2";
            } else if (contributionTag.equalsIgnoreCase("week_contribution_top_3")) {
                notice.kind = "week_contribution_top_3";
            }
        }
        return notice;
    }

    /**
     * Adds the viewer's own comment to the list without waiting for the server. currentUser is
     * fetched again if it is missing, and with no user the name is empty; cid is the current time
     * in milliseconds.
     */
    public void sendComment(String content, String replayedUserName, String contributionTag) {
        if (currentUser == null) {
            currentUser = UserManager.getInstance().getCurrentMe();
        }

        LiveComment notice = new LiveComment();
        if (currentUser != null) {
            notice.uid = String.valueOf(currentUser.uid);
            notice.userAvatar = currentUser.avatar;
            notice.userName = currentUser.name;
            notice.verified = currentUser.getVerified();
        } else {
            notice.userName = "";
        }
        notice.cid = System.currentTimeMillis();
        notice.content = content;
        notice.replyUserName = replayedUserName;
        notice = applyContributionTag(notice, contributionTag);
        if (getContext() != null) {
            // The styled text is built only when a context exists; it uses the live_comment_reply
            // format for replies.
            notice.spannedText = LiveComment.buildContent(getContext().getString(R.string.live_comment_reply), notice);
        }
        appendItem(new LiveCommentItem(notice));
    }

    /**
     * Records the last index before appending and scrolls only if that row was visible, meaning
     * the reader was at the end. For example, with 10 items and row 9 visible, the 11th item is
     * appended and the list scrolls to index 10.
     */
    public void appendItem(ItemWrapper item) {
        try {
            lastItemPosition = commentAdapter.getItemCount() - 1;
            commentAdapter.append(item);
            if (((LinearLayoutManager)commentRecyclerView.getLayoutManager()).findLastVisibleItemPosition() >= lastItemPosition) {
                commentRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            commentRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When getRandomInt(5) returns 1 and the list holds more than 1000 items, the first 200 are
     * removed before appending; 1050 items, for example, become 850. The list follows the new end
     * if the reader was there or isAutoScrollPaused is true.
     */
    public void appendComments(List<ItemWrapper> items) {
        try {
            lastItemPosition = commentAdapter.getItemCount() - 1;
            if (SysUtilsNew.getRandomInt(5) == 1 && commentAdapter.getItemCount() > 1000) {
                commentAdapter.remove(0, 200);
            }

            commentAdapter.append(items);
            if (((LinearLayoutManager)commentRecyclerView.getLayoutManager()).findLastVisibleItemPosition() >= lastItemPosition
                    || isAutoScrollPaused()) {
                commentRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the stamp makes the next batch follow the end only if the
                        // reader is still there.
                        lastScrollTime = 0;
                        try {
                            commentRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once when already closed, so repeated calls do nothing. Otherwise it unregisters,
     * hides every overlay part, calls onComplete on the listener, resets the gift display and the
     * like session, empties the avatars, and cancels the share guide run.
     */
    public void exit() {

        if (isClosed) {
            return;
        }
        isClosed = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        liveBackgroundTop.setVisibility(GONE);
        liveBackgroundBottom.setVisibility(GONE);
        avatarRecyclerView.setVisibility(GONE);
        commentButton.setVisibility(GONE);
        praiseButton.setVisibility(GONE);
        commentRecyclerView.setVisibility(GONE);
        shareButton.setVisibility(GONE);
        praiseCountText.setVisibility(GONE);
        likeView.hide();
        likeViewContainer.setVisibility(GONE);
        giftButton.setVisibility(GONE);
        giftText.setVisibility(GONE);
        niceLiveInfoListener.onComplete();
        giftDisplayContainer.reset();
        liveTipsGuide.setVisibility(View.GONE);
        avatarAdapter.updateData(new ArrayList<User>(0));
        billCountText.setVisibility(GONE);
        liveMessageView.setVisibility(GONE);
        singleGiftView.setVisibility(GONE);
        bigAmountPopup.hide();
        audienceNumText.setVisibility(GONE);
        classEventView.setVisibility(GONE);
        firstChargeIcon.setVisibility(GONE);
        hideStarCollection();
        actionList.hide();

        shareGuide.clearAnimation();
        shareGuide.setVisibility(View.GONE);
        shareGuideIcon.setVisibility(GONE);
        shareGuide.removeCallbacks(hideGuideRunnable);
        liveSession.reset();

        redEnvelopeSendEntrance.setVisibility(GONE);

        redEnvelopeListEntrance.hide();
    }

    /**
     * Only when the status is visible: it shows the back text, fades it out over 3000 ms, and sets
     * it GONE when the fade ends.
     */
    public void hideHostStatus() {
        if (hostStatusText.getVisibility() == View.VISIBLE) {
            hostStatusText.setText(R.string.live_host_status_back);
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(3000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hostStatusText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            hostStatusText.startAnimation(animation);
        }
    }

    public void hideAvatars() {
        if (avatarRecyclerView != null) {
            avatarRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Only taps from the top, total, weekly and activity rankings are forwarded, as a
     * CommentUserPair for that user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLiveHolder userLiveHolder) {
        RankingType liveInfo = userLiveHolder.liveInfo;
        if (liveInfo == RankingType.TOP || liveInfo == RankingType.TOTAL_RANKING
                || liveInfo == RankingType.WEEKLY || liveInfo == RankingType.ACTIVITY) {
            EventBus.getDefault().post(new CommentUserPair(null, userLiveHolder.user));
        }
    }

    /**
     * Raises the count only; a lower or equal count is ignored. For example, 40 to 45 shows 45 at
     * once and, after delay ms, floats 5 likes unless the overlay has closed by then.
     */
    @UiThread
    public void updateLikeCount(final long newCount, final int delay) {
        Log.e(TAG, "updateLikeCount " + newCount);
        if (this.praiseCount < newCount) {
            // The difference is cast to int before it is passed to emitLikes.
            final int diff = (int) (newCount - this.praiseCount);
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    if (isClosed) {
                        return;
                    }
                    NiceLiveInfoView.this.likeView.emitLikes(diff);
                }
            }, delay);
            praiseCountText.setText(String.valueOf(newCount));
            this.praiseCount = newCount;
        }
    }

    @UiThread
    public void updateLikeCountNow(long likeNum) {
        updateLikeCount(likeNum, 0);
    }

    /**
     * Reputation description and value take priority and are always drawn. Otherwise the total
     * income is drawn when it is not -1 and differs from the last value; for example, 1200 shows
     * the virality label followed by 1200.
     */
    private void updateIncome(Live live) {
        if (!TextUtils.isEmpty(live.reputeDesc) && !TextUtils.isEmpty(live.reputeValue)) {
            billCountText.setText(String.format("%s: %s", live.reputeDesc, live.reputeValue));
        } else if (live.totalLiveIncome != -1 && lastIncomeValue != live.totalLiveIncome) {
            String str = getContext().getString(R.string.gift_income_virality); // 总热度
            str += "：" + live.totalLiveIncome;
            billCountText.setText(str);
            lastIncomeValue = live.totalLiveIncome;
        }
    }

    /**
     * A score of -1 means no score. A new score is labelled with reputeDesc when the live has one
     * and with the virality label otherwise.
     */
    private void updateIncomeFromEvent(LiveRoomState event) {
        if (event.score != -1 && lastIncomeValue != event.score) {
            String str = "";
            if (!TextUtils.isEmpty(live.reputeDesc)) {
                str = live.reputeDesc + "：" + event.score;
            } else {
                str = getContext().getString(R.string.gift_income_virality); // 总热度
                str += "：" + event.score;
            }

            billCountText.setText(str);
            lastIncomeValue = event.score;
        }
    }

    /**
     * Measures the host name at text size 14, capped at 85 dp, and passes it with the star level
     * to computeNameMargin. With no live or user, width 0 and no level are used.
     */
    private void updateNameMargin(int baseMargin) {
        StarLevel starLevel = null;
        int starWidth = 0;
        try {
            if (live != null && live.user != null) {
                starLevel = live.user.starLevel;
                starWidth = ScreenUtils.getTextWidth(ownerNameText.getPaint(), live.user.getName(), 14);
                starWidth = starWidth > ScreenUtils.dp2px(85) ? ScreenUtils.dp2px(85) : starWidth;
            }
            computeNameMargin(starWidth, baseMargin, starLevel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the icon counts of all star level entries. For n icons the row is n times dp13 plus (n
     * - 1) times dp4. If the row is wider than name width plus base margin, the right margin
     * becomes row width minus name width; otherwise it is the base margin. For example, a row of
     * 141 px, a name of 100 px and base 0 give 41 px.
     */
    private void computeNameMargin(int starWidth, int baseMargin, StarLevel starLevel) {
        int trueMargin = starWidth + baseMargin;//主播名+等级应占的宽度
        int starLevelNum = 0;//等级图标数目
        int imgLevelWidth = 0;
        try {
            if (starLevel != null && starLevel.starLevelInfoList != null) {
                for (int i = 0; i < starLevel.starLevelInfoList.size(); i++) {
                    starLevelNum = starLevelNum + starLevel.starLevelInfoList.get(i).iconCount;
                }
            }
            if (starLevelNum > 0) {
                imgLevelWidth = starLevelNum * getResources().getDimensionPixelSize(R.dimen.dp13) + getResources().getDimensionPixelSize(R.dimen.dp4) * (starLevelNum - 1);
            }
            if (imgLevelWidth > trueMargin) {
                setNameTextParams(imgLevelWidth - starWidth);
            } else {
                setNameTextParams(baseMargin);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置主播名右边距
     */
    private void setNameTextParams(int rightMargin) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ownerNameText.getLayoutParams();
            layoutParams.rightMargin = rightMargin;
            ownerNameText.setLayoutParams(layoutParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the notice to liveMessageView, not to the comment list or the prize view.
     */
    public void appendSystemNotice(SystemNotice notice) {
        liveMessageView.updateContent(notice);
    }

    /**
     * Does nothing without star pieces; errors while showing them are printed and ignored.
     */
    private void updateStarCollection() {
        if (live != null && live.starPieces != null) {
            try {
                starCollectionIcon.show(live.starPieces);
                starCollectionText.setText(live.starPieces.title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideStarCollection() {
        starCollectionIcon.hide();
        starCollectionText.setVisibility(GONE);
    }

    /**
     * Shows the tips image only when gifts are enabled, the URL is not empty, and the bubble is
     * not already visible, so a repeated URL does not reload it.
     */
    private void showShareTips(String tipsUrl) {
        if (!live.enableGift) return;
        if (TextUtils.isEmpty(tipsUrl)) return;
        if (liveTipsGuide.getVisibility() == VISIBLE) {
            return;
        }
        liveTipsGuide.setVisibility(VISIBLE);
        liveTipsGuide.setUri(Uri.parse(tipsUrl));
    }

    /**
     * Needs a share tips URL and a visible share button, and returns if the icon is already
     * showing.
     */
    private void showLiveNotice() {
        if (TextUtils.isEmpty(live.shareTipsUrl)) return;
        if (shareButton.getVisibility() != View.VISIBLE) return;
        if (liveNoticeIcon != null && liveNoticeIcon.getVisibility() == VISIBLE) {
            return;
        }
        // The stub is inflated on first use only, because a ViewStub can be inflated once.
        if (liveNoticeIcon == null) {
            liveNoticeIcon = (RemoteDraweeView) shareTipsViewStub.inflate();
        }
        liveNoticeIcon.setVisibility(VISIBLE);
        liveNoticeIcon.setUri(Uri.parse(live.shareTipsUrl));
    }

    /**
     * Returns null unless the view is hosted in NiceLiveActivityV3.
     */
    public LiveShareMenu getLiveShareMenu() {
        if (!(this.getContext() instanceof NiceLiveActivityV3)) {
            return null;
        }
        return ((NiceLiveActivityV3)this.getContext()).shareMenu;
    }

    public void onGiftAndPraiseEvent() {

    }

    /**
     * Both refresh events are removed from the sticky store before the entrance animation runs, so
     * a later register in enter does not receive them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveRefreshEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        this.playEntranceAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveUpdateEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        this.playEntranceAnimation();
    }

    /**
     * Ignores a null state or an unbound live, and any state whose lastMsgId is not this live's
     * liveId.
     */
    @UiThread
    public void applyLiveUpdate(LiveRoomState liveRoomState) {
        if (liveRoomState == null) {
            return;
        }

        if (live == null) {
            return;
        }

        if (liveRoomState.lastMsgId != live.liveId) {
            return;
        }

        // A positive lastSeq becomes the like count, and updateLikeCount then floats the
        // difference at once. roomTitle is passed to showShareTips as the tips image address.
        if (liveRoomState.lastSeq > 0) {
            live.likeNum = liveRoomState.lastSeq;
        }
        updateIncomeFromEvent(liveRoomState);
        updateLikeCount(live.likeNum, 0);
        showShareTips(liveRoomState.roomTitle);
        //更新星愿
        if (liveRoomState.starPieces != null) {
            // The star icon is shown only when the pieces' type is open, but prefetchAndPlay runs
            // for any pieces received.
            if (TextUtils.equals(liveRoomState.starPieces.type, "open")) {
                starCollectionIcon.show(liveRoomState.starPieces);
            }
            starCollectionIcon.prefetchAndPlay(liveRoomState.starPieces);
        }

        //显示活动
        if (liveRoomState.classEvent != null) {
            // The class event from the update replaces live.activity, so later taps on the class
            // bill read the new type.
            live.activity = liveRoomState.classEvent;
            classEventView.setData(liveRoomState.classEvent);
            classEventView.setVisibility(VISIBLE);
        }

        if (liveRoomState.actions != null && liveRoomState.actions.size() > 0) {
            actionList.setData(liveRoomState.actions);
        }

        // The mask tip views are built on first use; each later maskTip only refills the texts and
        // image and shows the container again.
        if (liveRoomState.maskTip != null) {
            if (prizeSureButton == null) {
                initMaskTip();
            }
            prizeSureButton.setText(liveRoomState.maskTip.buttonText);
            prizeTitleText.setText(liveRoomState.maskTip.title);
            prizeDescText.setText(liveRoomState.maskTip.desc);
            prizeIcon.setUri(Uri.parse(liveRoomState.maskTip.picUrl));
            prizeContainer.setVisibility(View.VISIBLE);
        }

        //红包列表入口状态更新
        RedEnvelopeEntrance entrance = liveRoomState.redEnvelopeEntrance;
        // An entrance with amount 0 hides the list entrance, a nonzero amount shows and refreshes
        // it, and a missing entrance leaves it unchanged.
        if (entrance != null) {
            if (entrance.amount != 0) {
                redEnvelopeListEntrance.setVisibility(VISIBLE);
                redEnvelopeListEntrance.setData(liveRoomState.redEnvelopeEntrance);
            } else {
                redEnvelopeListEntrance.setVisibility(GONE);
            }
        }
    }

    /**
     * Posted to the main thread; alpha is set back to 1 because hideHostStatus may have faded the
     * text out earlier.
     */
    public void showHostLeave() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                hostStatusText.setText(R.string.live_host_status_leave);
                hostStatusText.setAlpha(1f);
                hostStatusText.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Gifts that arrive while the gift display container is not visible are dropped, not queued.
     */
    public void appendGifts(List<LiveGift> gifts) {
        Log.e(TAG, "appendGift " + gifts.size());
        if (giftDisplayContainer.getVisibility() != VISIBLE)
            return;
        Log.e(TAG, "appendGift2 " + gifts.size());
        giftDisplayContainer.appendGifts(gifts);
    }

    /**
     * Posts LongHolder2 with the live id on the default EventBus; this method opens no screen
     * itself.
     */
    @Click(R.id.red_envelope_send_entrance)
    protected void onRedEnvelopeSendClick() {
        EventBus.getDefault().post(new LongHolder2(live.liveId));
    }

    @Click(R.id.red_envelope_list_entrance)
    protected void onRedEnvelopeListClick() {
        RedEnvelopeListDialog.show(getContext(),
                live.liveId);
    }

    /**
     * The prize view is inflated once and placed 227 dp above the parent's bottom. Each call shows
     * the notice and schedules a hide with animation 3000 ms later, so with several quick notices
     * the last one shown is the one left.
     */
    public void showSystemNotice(SystemNotice notice) {
        if (notice != null) {
            if (prizeAudienceView == null) {
                View view = threeTopAudiencesViewStub.inflate();
                prizeAudienceView = (LivePrizeAudienceView) view.findViewById(R.id.prize_audience_container);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) prizeAudienceView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(0, 0, 0, ScreenUtils.dp2px(227));
                prizeAudienceView.setLayoutParams(params);
            }
            prizeAudienceView.setData(notice);
        }
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                prizeAudienceView.hideWithAnimation();
            }
        }, 3000);
    }

    /**
     * The stored value is in seconds. For example, 5 gives 5000 ms; with nothing stored, 8000 ms
     * is used. Empty content is not queued.
     */
    public void showNoticeMessage(String messageContent) {
        String text = LocalDataPrvdr.get("live_tag_duration_time");
        int durationTimeMs;
        if (!TextUtils.isEmpty(text)) {
            durationTimeMs = Integer.valueOf(text) * 1000;
        } else {
            durationTimeMs = DEFAULT_TAG_DURATION_MS;
        }
        if (!TextUtils.isEmpty(messageContent)) {
            LiveNoticeMessage noticeMessage = new LiveNoticeMessage(messageContent, durationTimeMs);
            liveMessageView.enqueue(noticeMessage);
        }
    }

    /**
     * The whole list goes to liveMessageView as is, without the duration lookup.
     */
    public void showNoticeMessages(List<LiveNoticeMessage> messageList) {
        liveMessageView.enqueueAll(messageList);
    }

    /**
     * Uses the same duration rule as showNoticeMessage. The tag's content, icon and link, together
     * with messageContent, make up the message; a null livePoJo queues nothing.
     */
    public void showTagMessage(String messageContent, LiveTagPoJo livePoJo) {
        String text = LocalDataPrvdr.get("live_tag_duration_time");
        int durationTimeMs;
        if (!TextUtils.isEmpty(text)) {
            durationTimeMs = Integer.valueOf(text) * 1000;
        } else {
            durationTimeMs = DEFAULT_TAG_DURATION_MS;
        }
        if (livePoJo != null) {
            LiveNoticeMessage noticeMessage = new LiveNoticeMessage(livePoJo.content, durationTimeMs, messageContent, livePoJo.icon, livePoJo.link);
            liveMessageView.enqueue(noticeMessage);
        }
    }
}
