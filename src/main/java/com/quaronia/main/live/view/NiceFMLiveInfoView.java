/*
 * Runs the overlay of a live room. initViews wires the avatar strip, the message list, the like
 * animation and the gift views. setLiveData fills them from a Live object, and the update methods
 * keep them current as room updates, comments, notices, like counts and audience counts arrive.
 * startLiveView and stopLiveView flip the shared isHidden flag and register or unregister the view
 * with EventBus. They also show or hide most parts, and many other methods check isHidden before
 * showing anything. Nearly every method reads the live field without a null check, so setLiveData
 * must run before startLiveView, the click handlers and the update methods.
 */
package com.quaronia.main.live.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.main.helpers.events.LiveRecordEvent;
import com.quaronia.main.live.activities.NiceLiveActivityV3;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.LiveStarGift;
import com.quaronia.main.live.data.RedEnvelopeConfig;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.event.CancelCaptureEvent;
import com.quaronia.main.live.event.CloseCaptureShareWindowEvent;
import com.quaronia.main.live.event.RankingShowUserInfoEvent;
import com.quaronia.main.live.event.RedEnvelopSendDialogEvent;
import com.quaronia.main.live.event.ViewUserInfoEvent;
import com.quaronia.main.live.event.ViewVisitorEvent;
import com.quaronia.main.live.fragments.ClassBillDialogFragment;
import com.quaronia.main.live.fragments.ClassBillDialogFragment_;
import com.quaronia.main.live.fragments.StreamingBillDialogFragment;
import com.quaronia.main.live.fragments.StreamingBillDialogFragment_;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.main.live.gift.data.LiveShareMenu;
import com.quaronia.main.live.gift.view.LiveGiftContainerView;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.main.live.gift.view.LiveLargeAmountView;
import com.quaronia.main.live.gift.view.SingleGiftView;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.live.view.adapter.LiveAvatarAdapter;
import com.quaronia.main.live.view.data.LiveUser;
import com.quaronia.main.live.view.like.LikeFactory;
import com.quaronia.main.live.view.like.LikeSurfaceView;
import com.quaronia.main.live.view.like.LikeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigUtils;
import unnamed.DisplayUtils;
import unnamed.FontManager;
import unnamed.LikeDisplay;
import unnamed.LiveBagHelper;
import unnamed.LiveCommentEvent;
import unnamed.LiveCommentMessage;
import unnamed.LiveInfoListener;
import unnamed.LiveMessageType;
import unnamed.LiveRankLauncher;
import unnamed.LiveRoomUpdate;
import unnamed.LiveStateHelper;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import com.quaronia.main.live.data.RankingType;
import unnamed.RecyclerViewHelper;
import unnamed.StarGiftDialog;
import unnamed.StarGiftRepository;
import unnamed.SystemNoticeEvent;
import unnamed.ThreadUtils;
import com.quaronia.main.data.managers.UserManager;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;

/**
 * The constructors only call super and never look up child views or call initViews. The protected
 * view fields must be assigned elsewhere before initViews runs.
 */
public class NiceFMLiveInfoView extends RelativeLayout {
    protected LiveLargeAmountView largeAmountView;
    private Live live;
    private RemoteDraweeView prizeIconView;
    protected TextView audienceText;
    private TextView descText;
    protected TextView incomeText;
    private TextView titleText;
    protected ClassEventView classEventView;
    protected LiveGiftDisplayContainer giftDisplayContainer;
    protected LiveMessageView messageView;
    protected RecyclerView commentRecyclerView;
    protected RecyclerView avatarRecyclerView;
    protected LiveAvatarAdapter avatarAdapter;
    protected TextView extraText;
    protected SimpleDraweeView bagView;
    protected NiceEmojiTextView nameText;
    protected View divider;
    protected ImageButton priseButton;
    protected TextView likeCountText;
    protected TextView infoText;
    private User currentUser;
    private Button sureButton;
    protected TextView hostStatusText;
    protected LikeDisplay likeView;
    protected RelativeLayout likeContainer;
    protected ImageButton closeButton;
    protected ImageButton giftButton;
    protected RelativeLayout bottomContainer;
    private RelativeLayout containerLayout;
    protected ViewStub prizeStub;
    protected ViewStub extraViewStub;
    protected ViewStub containerStub;
    protected TextView tagText;
    protected TextView starNameText;
    protected LiveStarPiecesView starPiecesView;
    protected RemoteDraweeView topBannerView;
    protected SingleGiftView singleGiftView;
    protected ViewStub bottomIconStub;
    private RemoteDraweeView bottomIconView;
    protected View shareGuideView;
    protected RemoteDraweeView shareIconView;
    protected RemoteDraweeView shareBannerView;
    /**
     * Starts true, so the first startLiveView passes its guard. Until then, banners, gift effects
     * and delayed like animations stay off.
     */
    private boolean isHidden = true;
    private boolean flagEnabled;
    /**
     * Here -1 means no income value has been drawn yet. It is also the sentinel for no income in
     * Live and LiveRoomUpdate, so any real first value differs and gets drawn.
     */
    private long lastIncomeValue = -1;
    private NiceLiveInfoView.KeyBoardListener keyBoardListener;
    /**
     * openGiftPanel and stopLiveView call this listener without a null check. The comment and
     * share branches of handleClick skip it when it is null.
     */
    private LiveInfoListener niceLiveInfoListener;
    protected RedEnvelopeListEntranceView redEnvelopeEntranceView;
    protected View redEnvelopeView;
    /**
     * setLiveData gives it the live id, each like tap or prise click reports to it through
     * addLike, and stopLiveView stops it.
     */
    private LiveStateHelper liveStateHelper = new LiveStateHelper();

    public NiceFMLiveInfoView(Context context) {
        super(context);
    }

    public NiceFMLiveInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceFMLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run after the view fields are bound and before setLiveData or any message is appended.
     * appendMessage and appendMessages cast the comment list's layout manager to
     * LinearLayoutManager, and that manager is set here.
     */
    protected void initViews() {
        // The avatar strip is forced to the full screen width, whatever the layout XML says.
        ViewGroup.LayoutParams layoutParams = this.avatarRecyclerView.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth();
        this.avatarRecyclerView.setLayoutParams(layoutParams);
        // Horizontal list stacked from the end, with 4dp of spacing added per item
        // by the decoration.
        LinearLayoutManager avatarLayoutMgr = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        avatarLayoutMgr.setStackFromEnd(true);
        this.avatarRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DisplayUtils.dp2px(4.0f), false));
        this.avatarRecyclerView.setLayoutManager(avatarLayoutMgr);
        this.avatarAdapter = new LiveAvatarAdapter();
        this.avatarAdapter.setItemClickListener(new LiveAvatarAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // A position past the end of the adapter's list throws here. The catch below
                    // swallows it, so the click does nothing.
                    User item = NiceFMLiveInfoView.this.avatarAdapter.getAvatarData().get(position);
                    if (item == null) {
                        return;
                    }
                    // An item whose type is "user", ignoring case, opens user info. Otherwise only
                    // a LiveUser opens the visitor view, and any other item is ignored. Both
                    // events carry null as the first argument.
                    if (!TextUtils.isEmpty(item.type) && "user".equalsIgnoreCase(item.type)) {
                        EventBus.getDefault().post(new ViewUserInfoEvent(null, item));
                    } else if (item instanceof LiveUser) {
                        LiveUser user = (LiveUser) item;
                        EventBus.getDefault().post(new ViewVisitorEvent(null, user));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.avatarRecyclerView.setAdapter(this.avatarAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.commentRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, appended messages appear without change animations.
        this.commentRecyclerView.setItemAnimator(null);
        this.commentRecyclerView.addOnScrollListener(this.scrollListener);
        // Both pool limits of 30 are keyed by the LiveMessageType ordinals. They take effect only
        // if the message adapter reports those ordinals as its view types.
        this.commentRecyclerView.getRecycledViewPool().setMaxRecycledViews(LiveMessageType.TYPE_LIVE_COMMENT.ordinal(), 30);
        this.commentRecyclerView.getRecycledViewPool().setMaxRecycledViews(LiveMessageType.TYPE_LIVE_SYSTEM_NOTICE.ordinal(), 30);
        // Either implementation is stored as a LikeDisplay and later cast to View. Whichever
        // ConfigUtils picks must therefore be a View.
        if (ConfigUtils.useSurfaceLikeView()) {
            this.likeView = new LikeSurfaceView(getContext(), true);
        } else {
            this.likeView = new LikeView(getContext());
        }
        this.likeView.reset();
        // Posted so it runs after the container is attached. The height becomes a third of the
        // screen; for example, a 2340 px tall screen gives 780 px.
        this.likeContainer.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (NiceFMLiveInfoView.this.likeView == null) {
                        return;
                    }
                    NiceFMLiveInfoView.this.likeContainer.getLayoutParams().height = DisplayUtils.getScreenHeight() / 3;
                    NiceFMLiveInfoView.this.likeContainer.addView((View) NiceFMLiveInfoView.this.likeView);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        // A tap on the overlay itself counts as a like, unless the keyboard listener reports that
        // the keyboard is showing. The count is pre-incremented, so the text shows the new total.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NiceFMLiveInfoView.this.keyBoardListener != null && NiceFMLiveInfoView.this.keyBoardListener.isKeyBoardShowing()) {
                    return;
                }
                // These are the same three steps as the prise branch of handleClick. Keep the two
                // in step so taps and button presses count alike.
                NiceFMLiveInfoView.this.likeView.addLike();
                NiceFMLiveInfoView.this.likeCountText.setText(String.valueOf(++NiceFMLiveInfoView.this.likeCount));
                NiceFMLiveInfoView.this.liveStateHelper.addLike();
            }
        });
        this.giftDisplayContainer.setGiftContainerListener(new LiveGiftDisplayContainer.GiftContainerListener() {
            @Override
            public void onGiftCleared(LiveGift gift) {
            }

            @Override
            public void onGiftShown(LiveGift gift, long duration) {
                // Gift effects play only while the live view is shown.
                if (NiceFMLiveInfoView.this.isHidden) {
                    return;
                }
                NiceFMLiveInfoView.this.likeView.playGiftEffect();
            }
        });
        this.singleGiftView.setDribbleListener(new SingleGiftView.DribbleListener() {
            @Override
            public void onDribble(LiveGiftInfo info) {
                // A dribble with no large amounts leaves largeAmountView exactly as it was.
                if (info.largeAmounts == null || info.largeAmounts.size() == 0) {
                    return;
                }
                NiceFMLiveInfoView.this.largeAmountView.setData(info.largeAmounts);
                NiceFMLiveInfoView.this.largeAmountView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDribbleEnd() {
                NiceFMLiveInfoView.this.largeAmountView.hide();
            }
        });
        // init runs before the tab listener is attached. Choosing a tab replays that gift info in
        // singleGiftView, which ties the two views together.
        this.largeAmountView.init();
        this.largeAmountView.setOnTabClickListener(new LiveLargeAmountView.OnTabClickListener() {
            @Override
            public void onTabClick(LiveGiftInfo giftInfo) {
                NiceFMLiveInfoView.this.singleGiftView.showGift(giftInfo);
            }
        });
    }

    /**
     * Dispatches on view id. The comment and share branches do nothing when no listener is set.
     * The gift branch goes through openGiftPanel, which calls the listener directly.
     */
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_live_comment:
                if (this.niceLiveInfoListener != null) {
                    this.niceLiveInfoListener.onCommentClick();
                    return;
                }
                return;
            case R.id.btn_live_gift:
                openGiftPanel();
                return;
            case R.id.btn_live_prise:
                if (this.niceLiveInfoListener != null) {
                    this.niceLiveInfoListener.onPriseClick();
                }
                this.likeView.addLike();
                // The listener is told first, then the same like steps as an overlay tap run. For
                // example, a likeCount of 41 becomes 42 and the text reads "42".
                this.likeCountText.setText(String.valueOf(this.likeCount += 1L));
                this.liveStateHelper.addLike();
                return;
            case R.id.btn_live_share_wrap:
            case R.id.gift_share_guide_icon:
                if (this.niceLiveInfoListener != null) {
                    // The share wrap and the share guide icon both land here. The live.canShare
                    // flag is passed on, and the listener decides what to do with it.
                    this.niceLiveInfoListener.onShareClick(this.live.canShare);
                    return;
                }
                return;
            default:
                return;
        }
    }

    protected void showStreamingBill() {
        try {
            // The dialog is built as a non-owner with the room's id, owner uid and bill type. It
            // is shown only when the context is an Activity that is not finishing, and that
            // context is then used as a FragmentActivity. Any exception from building or showing
            // is only printed.
            StreamingBillDialogFragment fragment = StreamingBillDialogFragment_.builder().liveId(this.live.liveId).ownerId(this.live.uid).billType(this.live.billType).isOwner(false).build();
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                FragmentManager fragmentMgr = ((FragmentActivity) getContext()).getSupportFragmentManager();
                if (fragmentMgr != null) {
                    fragment.show(fragmentMgr, "NiceFMLiveInfoView");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showClassBill() {
        try {
            // live.activity.type picks the path. "activity" opens the class bill dialog with the
            // activity id, "star" opens activity.url in the web activity, and any other type does
            // nothing. A null activity throws, and the catch absorbs it.
            if ("activity".equalsIgnoreCase(this.live.activity.type)) {
                ClassBillDialogFragment fragment = ClassBillDialogFragment_.builder().liveId(this.live.liveId).ownerId(this.live.uid).classId(this.live.activity.id).isOwner(false).build();
                if (getContext() instanceof FragmentActivity) {
                    FragmentManager fragmentMgr = ((FragmentActivity) getContext()).getSupportFragmentManager();
                    if (fragmentMgr == null) {
                        return;
                    }
                    fragment.show(fragmentMgr, "NiceFMLiveInfoView");
                }
            } else if ("star".equalsIgnoreCase(this.live.activity.type)) {
                Intent intent = new Intent();
                intent.putExtra("url", this.live.activity.url);
                intent.setClass(getContext(), WebViewActivityV2.class);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showStarGiftDialog() {
        // The star gift is looked up by the host's uid. The untyped Consumer casts each emitted
        // item to LiveStarGift before showing it.
        StarGiftRepository.getStarGift(this.live.user.uid).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                showStarGift((LiveStarGift) obj);
            }

            public void showStarGift(LiveStarGift starGift) {
                if (starGift == null) {
                    // A null gift shows the network error toast.
                    Toast.makeText(NiceFMLiveInfoView.this.getContext(), NiceFMLiveInfoView.this.getContext().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                } else {
                    new StarGiftDialog(NiceFMLiveInfoView.this.getContext(), starGift).show();
                }
            }
        });
    }

    /**
     * A bag URL takes precedence and opens in the web activity. Otherwise the bag dialog opens,
     * and the activity's close-live button is hidden while it is up and shown again on dismiss.
     * Only the dialog path logs "click_bag".
     */
    public void showBagDialog() {
        if (this.live == null || this.live.bag == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.live.bag.url)) {
            Intent intent = new Intent();
            intent.putExtra("url", this.live.bag.url);
            intent.setClass(getContext(), WebViewActivityV2.class);
            getContext().startActivity(intent);
            return;
        }
        LiveBagHelper.showBagDialog(getContext(), this.live.bag).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (NiceFMLiveInfoView.this.getContext() instanceof NiceLiveActivityV3) {
                    ((NiceLiveActivityV3) NiceFMLiveInfoView.this.getContext()).showCloseLiveBtn();
                }
            }
        });
        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).hideCloseLiveBtn();
        }
        LiveBagHelper.logEvent(getContext(), "click_bag");
    }

    /**
     * The banners and the bottom icon are hidden on the first touch.
     */
    public boolean hideOnTouchDown(View view, MotionEvent event) {
        // Both paths return false, so the touch is never consumed and still reaches other
        // handlers. Only ACTION_DOWN hides the top banner, the bottom icon and the share banner.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.topBannerView.setVisibility(View.GONE);
            // bottomIconView exists only after showBottomIcon has inflated its stub, hence the
            // null check.
            if (this.bottomIconView != null) {
                this.bottomIconView.setVisibility(View.GONE);
            }
            this.shareBannerView.setVisibility(View.GONE);
            return false;
        }
        return false;
    }

    /**
     * Holds the last like total shown. Taps raise it by one, and updateLikeCount only ever raises
     * it.
     */
    private volatile long likeCount = 0;
    /**
     * Set to -1 so the first audience count is always drawn.
     */
    private volatile long lastAudienceCount = -1;

    protected void sendRedEnvelope() {
        EventBus.getDefault().post(new RedEnvelopSendDialogEvent(this.live.liveId));
    }

    protected void showRankDialog() {
        LiveRankLauncher.launch(getContext(), this.live.liveId);
    }

    /**
     * A null live is ignored. The whole body sits in a catch for Throwable, so a failure partway
     * leaves the later steps undone without any sign beyond a stack trace.
     */
    public void setLiveData(Live live) {
        if (live == null) {
            return;
        }
        try {
            this.live = live;
            this.liveStateHelper.setLiveId(this.live.liveId);
            // Each call creates a new adapter, so messages from an earlier room are dropped.
            // Messages appended before the first call hit a null adapter and are swallowed by the
            // catch in appendMessage or appendMessages.
            this.messageAdapter = new GenericRecyclerViewAdapter();
            this.messageAdapter.setHasStableIds(true);
            this.commentRecyclerView.setAdapter(this.messageAdapter);
            Typeface typeface = FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
            if (typeface != null) {
                this.likeCountText.setTypeface(typeface);
            }
            this.currentUser = UserManager.getInstance().getCurrentMe();
            // likeCount starts at 0, so a likeNum of 120 plays 120 likes after 300 ms, but only if
            // the view is not hidden by then. The text shows 120 at once.
            updateLikeCount(live.likeNum, 300);
            this.nameText.setText(this.live.user.getName());
            if (this.live.giftInfo != null) {
                this.singleGiftView.setData(this.live, this.live.giftInfo);
                // The gift data is always stored. The view becomes visible only while the overlay
                // is shown and gifting is enabled, which is the rule startLiveView also applies.
                if (!this.isHidden && this.live.enableGift) {
                    this.singleGiftView.setVisibility(View.VISIBLE);
                }
            }
            if (!this.isHidden) {
                showTopBanner();
                showBottomIcon();
                showStarInfo();
                showShareGuide();
                showBag();
                if (this.live.activity != null) {
                    this.classEventView.setData(this.live.activity);
                    this.classEventView.setVisibility(View.VISIBLE);
                } else {
                    this.classEventView.setVisibility(View.GONE);
                }
                if (this.live.redEnvelopeEntrance != null && this.live.redEnvelopeEntrance.count != 0) {
                    this.redEnvelopeEntranceView.setVisibility(View.VISIBLE);
                }
            }
            // The income text, the audience text and the red-envelope data are set whether or not
            // the view is hidden.
            updateIncomeText(this.live);
            updateAudienceCount(this.live.audienceNum, this.live.audienceAccumNum);
            this.redEnvelopeEntranceView.setData(this.live.redEnvelopeEntrance);
            if (live.likeResources != null) {
                // The like resources are handed to the shared LikeFactory instance obtained for
                // this context.
                LikeFactory.getInstance(getContext()).setLikeResources(this.live.likeResources);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void appendGifts(List<LiveGift> gifts) {
        // The size is logged before and after the visibility check, so the logs show which batches
        // were dropped.
        Logger.e("NiceFMLiveInfoView", "appendGift " + gifts.size());
        // Gifts that arrive while the container is not VISIBLE are dropped, not queued.
        if (this.giftDisplayContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        Logger.e("NiceFMLiveInfoView", "appendGift2 " + gifts.size());
        this.giftDisplayContainer.addGifts(gifts);
    }

    private void openGiftPanel() {
        this.topBannerView.setVisibility(View.GONE);
        // Hides the top banner, leaves opening the panel to the listener, and logs "enter_gift". A
        // listener must already be set.
        this.niceLiveInfoListener.onGiftClick();
        LiveGiftContainerView.logEvent(getContext(), "enter_gift", null);
    }

    /**
     * Notices wait here until flushSystemNotices drains them. addSystemNotices flushes right after
     * adding, so the queue is normally empty between calls.
     */
    private LinkedList<SystemNotice> pendingNotices = new LinkedList<>();
    private long lastScrollTime = 0;

    public void addSystemNotices(List<SystemNotice> notices) {
        // A null or empty list changes nothing.
        if (notices != null && notices.size() > 0) {
            this.pendingNotices.addAll(notices);
            flushSystemNotices();
        }
    }

    public void flushSystemNotices() {
        // Every notice is removed whether or not it was shown. Only those with prizeInfo are
        // displayed, and all of them go to the same prizeAudienceView one after another.
        Iterator<SystemNotice> iterator = this.pendingNotices.iterator();
        while (iterator.hasNext()) {
            SystemNotice notice = iterator.next();
            if (notice != null && notice.prizeInfo != null) {
                showSystemNotice(notice);
            }
            iterator.remove();
        }
    }

    public void showSystemNotice(SystemNotice notice) {
        if (notice != null) {
            // ViewStub.inflate works only once, so the inflated view is kept and reused. The panel
            // sits 227dp above the bottom.
            if (this.prizeAudienceView == null) {
                // The stub's inflated layout must contain prize_audience_container inside a
                // RelativeLayout, because its params are cast to RelativeLayout.LayoutParams.
                this.prizeAudienceView = (LivePrizeAudienceView) this.prizeStub.inflate().findViewById(R.id.prize_audience_container);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.prizeAudienceView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(0, 0, 0, DisplayUtils.dp2px(227.0f));
                this.prizeAudienceView.setLayoutParams(params);
            }
            this.prizeAudienceView.setData(notice);
        }
        // Each call schedules its own dismissal 3000 ms later on the shared prize view.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                NiceFMLiveInfoView.this.prizeAudienceView.dismiss();
            }
        }, 3000);
    }

    /**
     * Created lazily from prizeStub by the first showSystemNotice call.
     */
    private LivePrizeAudienceView prizeAudienceView;

    public void setLikeLayoutVisibility(int visibility) {
        // Does nothing while hidden, or when the like display is not a View.
        if (this.isHidden) {
            return;
        }
        if (this.likeView instanceof View) {
            ((View) this.likeView).setVisibility(visibility);
        }
    }

    public void setFollowSpaceVisibility(int visibility) {
        int margin = 0;
        // While visible, reserve 34dp to the right of the name for the follow control.
        if (visibility == View.VISIBLE) {
            margin = DisplayUtils.dp2px(34.0f);
        }
        updateNameTextMargin(margin);
    }

    /**
     * Measures the user name at size 14 and caps it at 85dp. For example, a 120 px name on a
     * screen where 85dp is 255 px stays at 120. With no live user, the width is 0 and no star
     * level is passed on.
     */
    private void updateNameTextMargin(int rightMargin) {
        int textWidth = 0;
        StarLevel starLevel = null;
        try {
            if (this.live != null && this.live.user != null) {
                starLevel = this.live.user.starLevel;
                textWidth = DisplayUtils.getTextWidth(this.nameText.getPaint(), this.live.user.getName(), 14.0f);
                int limitWidth = DisplayUtils.dp2px(85.0f);
                if (textWidth > limitWidth) {
                    textWidth = limitWidth;
                }
            }
            computeNameMargin(textWidth, rightMargin, starLevel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Widens the name's right margin when the star level icons need more room than the name and follow space.
    private void computeNameMargin(int textWidth, int rightMargin, StarLevel starLevel) {
        int starCount;
        int starWidth = 0;
        try {
            // starWidth is n × 13dp + (n − 1) × 4dp. At density 3, three stars give 3×39 + 2×12 =
            // 141 px. With a 100 px name and no follow space, padding is 100, and 141 > 100 sets
            // the margin to 41.
            int padding = rightMargin + textWidth;
            if (starLevel != null && starLevel.stars != null) {
                int count = 0;
                for (int i = 0; i < starLevel.stars.size(); i++) {
                    // Stars are summed across every group in the star level, not counted by group.
                    count += starLevel.stars.get(i).count;
                }
                starCount = count;
            } else {
                starCount = 0;
            }
            if (starCount > 0) {
                int starDrawableWidth = starCount * getResources().getDimensionPixelSize(R.dimen.dp13);
                int spacing = getResources().getDimensionPixelSize(R.dimen.dp4);
                starWidth = starDrawableWidth + (starCount - 1) * spacing;
            }
            // When the star row is wider than the name plus the follow space, the margin stretches
            // the name's box to exactly the star row's width. Otherwise only the follow space is
            // reserved.
            if (starWidth > padding) {
                setNameTextParams(starWidth - textWidth);
            } else {
                setNameTextParams(rightMargin);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setNameTextParams(int rightMargin) {
        try {
            // This assumes nameText sits in a RelativeLayout. Any failure is printed and the
            // margin stays as it was.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.nameText.getLayoutParams();
            params.rightMargin = rightMargin;
            this.nameText.setLayoutParams(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void appendNoticeMessages(List<LiveNoticeMessage> hostTagNoticeMessages) {
        this.messageView.addNoticeMessages(hostTagNoticeMessages);
    }

    public void hideBag() {
        // Clearing live.bag makes later showBag calls skip the icon and makes showBagDialog return
        // early.
        this.live.bag = null;
        this.bagView.setVisibility(View.GONE);
    }

    public void showNoticeMessage(String message) {
        int displaySeconds;
        // The preference holds whole seconds as a plain integer string and is turned into
        // milliseconds; "5" gives 5000. With no stored value, the default is 8000.
        String tagNoticeShowTimeStr = PreferenceUtils.getString("live_tag_duration_time");
        if (TextUtils.isEmpty(tagNoticeShowTimeStr)) {
            displaySeconds = 8000;
        } else {
            displaySeconds = Integer.valueOf(tagNoticeShowTimeStr).intValue() * 1000;
        }
        // The duration is looked up even for an empty message, but an empty message adds nothing.
        if (!TextUtils.isEmpty(message)) {
            LiveNoticeMessage tagNoticeMessage = new LiveNoticeMessage(message, displaySeconds);
            this.messageView.addNoticeMessage(tagNoticeMessage);
        }
    }

    public void showTagNotice(String message, LiveTagPoJo tagPoJo) {
        int displaySeconds;
        // Uses the same duration lookup as showNoticeMessage. Here the tag object decides whether
        // anything is shown, and the message string travels along with the tag's text, icon and
        // link.
        String tagNoticeShowTimeStr = PreferenceUtils.getString("live_tag_duration_time");
        if (TextUtils.isEmpty(tagNoticeShowTimeStr)) {
            displaySeconds = 8000;
        } else {
            displaySeconds = Integer.valueOf(tagNoticeShowTimeStr).intValue() * 1000;
        }
        if (tagPoJo != null) {
            LiveNoticeMessage tagNoticeMessage = new LiveNoticeMessage(tagPoJo.text, displaySeconds, message, tagPoJo.icon, tagPoJo.link);
            this.messageView.addNoticeMessage(tagNoticeMessage);
        }
    }

    public void addSystemNoticeMessage(SystemNotice systemNotice) {
        this.messageView.addSystemNotice(systemNotice);
    }

    public void hideAvatarList() {
        if (this.avatarRecyclerView != null) {
            this.avatarRecyclerView.setVisibility(View.GONE);
        }
    }

    public void hideLiveControls() {
        // Controls use INVISIBLE so the layout keeps its space; the comment list is GONE.
        this.commentRecyclerView.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.INVISIBLE);
        this.giftButton.setVisibility(View.INVISIBLE);
        // The tag and the single gift view change only if they are visible, so a GONE view stays
        // GONE and does not reserve space.
        if (this.tagText.getVisibility() == View.VISIBLE) {
            this.tagText.setVisibility(View.INVISIBLE);
        }
        this.infoText.setVisibility(View.INVISIBLE);
        this.likeCountText.setVisibility(View.INVISIBLE);
        this.priseButton.setVisibility(View.INVISIBLE);
        if (this.singleGiftView.getVisibility() == View.VISIBLE) {
            this.singleGiftView.setVisibility(View.INVISIBLE);
        }
    }

    public void showLiveControls() {
        // Does nothing while hidden. The gift button, tag and single gift view are recomputed from
        // the live flags rather than restored to their earlier state.
        if (this.isHidden) {
            return;
        }
        this.commentRecyclerView.setVisibility(View.VISIBLE);
        this.closeButton.setVisibility(View.VISIBLE);
        this.giftButton.setVisibility(this.live.enableGift ? View.VISIBLE : View.GONE);
        this.tagText.setVisibility(this.live.showTag ? View.VISIBLE : View.GONE);
        this.infoText.setVisibility(View.VISIBLE);
        this.likeCountText.setVisibility(View.VISIBLE);
        this.priseButton.setVisibility(View.VISIBLE);
        this.singleGiftView.setVisibility((this.live.giftInfo == null || !this.live.enableGift) ? View.GONE : View.VISIBLE);
    }

    public void setNiceLiveInfoListener(LiveInfoListener niceLiveInfoListener) {
        this.niceLiveInfoListener = niceLiveInfoListener;
    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyBoardListener listener) {
        this.keyBoardListener = listener;
    }

    public void showGiftNotice(LiveGift gift) {
        // Builds a notice from the gift's sender fields, timestamps it now, and formats the sender
        // and gift names into the content. It then goes through appendMessage like any other
        // message.
        SystemNotice systemNotice = new SystemNotice();
        systemNotice.userId = gift.senderId;
        systemNotice.userAvatar = gift.senderAvatar;
        systemNotice.userName = gift.senderName;
        systemNotice.userVerified = gift.senderVerified;
        systemNotice.userLevel = gift.senderLevel;
        systemNotice.time = System.currentTimeMillis();
        systemNotice.content = String.format("%s给主播送了%s", gift.senderName, gift.giftName);
        SystemNoticeEvent event = new SystemNoticeEvent(systemNotice);
        appendMessage(event);
    }

    public void appendComment(String comment, String tag, String rank) {
        // Fetched lazily in case setLiveData has not run or found no user. With no user, the
        // comment gets an empty name and no uid, avatar or verified value.
        if (this.currentUser == null) {
            this.currentUser = UserManager.getInstance().getCurrentMe();
        }
        LiveComment liveComment = new LiveComment();
        if (this.currentUser != null) {
            liveComment.uid = String.valueOf(this.currentUser.uid);
            liveComment.avatar = this.currentUser.avatar;
            liveComment.name = this.currentUser.name;
            liveComment.verified = this.currentUser.getVerified();
        } else {
            liveComment.name = "";
        }
        liveComment.time = System.currentTimeMillis();
        liveComment.content = comment;
        liveComment.tag = tag;
        applyContributionRank(liveComment, rank);
        if (getContext() != null) {
            // The reply text is built only when a context exists. The contribution rank is applied
            // before this step.
            liveComment.replyText = LiveComment.buildReplyText(getContext().getString(R.string.live_comment_reply), liveComment);
        }
        LiveCommentEvent event = new LiveCommentEvent(liveComment);
        appendMessage(event);
    }

    /**
     * Only six known ranks are accepted, stored in lowercase whatever the input case;
     * "CONTRIBUTION_TOP_1" becomes "contribution_top_1". Any other or empty rank leaves the field
     * untouched. The same object is returned.
     */
    public static LiveComment applyContributionRank(LiveComment comment, String rank) {
        if (!TextUtils.isEmpty(rank)) {
            if (rank.equalsIgnoreCase("contribution_top_1")) {
                comment.contributionRank = "contribution_top_1";
            } else if (rank.equalsIgnoreCase("contribution_top_2")) {
                comment.contributionRank = "contribution_top_2";
            } else if (rank.equalsIgnoreCase("contribution_top_3")) {
                comment.contributionRank = "contribution_top_3";
            } else if (rank.equalsIgnoreCase("week_contribution_top_1")) {
                comment.contributionRank = "week_contribution_top_1";
            } else if (rank.equalsIgnoreCase("week_contribution_top_2")) {
                comment.contributionRank = "week_contribution_top_2";
            } else if (rank.equalsIgnoreCase("week_contribution_top_3")) {
                comment.contributionRank = "week_contribution_top_3";
            }
        }
        return comment;
    }

    public void showLeaveStatus() {
        // Posted to the UI thread, so any thread may call it. Alpha is reset to fully opaque
        // before the text is shown.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NiceFMLiveInfoView.this.hostStatusText.setText(R.string.live_host_status_leave);
                NiceFMLiveInfoView.this.hostStatusText.setAlpha(1.0f);
                NiceFMLiveInfoView.this.hostStatusText.setVisibility(View.VISIBLE);
            }
        });
    }

    public void fadeHostStatus() {
        // Only fades while the leave status is visible. The text switches to the back message,
        // fades over 3 s, and the view goes GONE when the animation ends.
        if (this.hostStatusText.getVisibility() != View.VISIBLE) {
            return;
        }
        this.hostStatusText.setText(R.string.live_host_status_back);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(3000L);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                NiceFMLiveInfoView.this.hostStatusText.setVisibility(View.GONE);
            }
        });
        this.hostStatusText.startAnimation(alpha);
    }

    /**
     * A negative value falls back to live.audienceNum; for example, -1 with audienceNum 52 shows
     * 52. A count equal to the last one drawn skips the redraw.
     */
    public void updateAudienceCount(long value, long allValue) {
        long audienceCount;
        if (value >= 0) {
            audienceCount = value;
        } else {
            audienceCount = this.live.audienceNum;
        }
        if (this.lastAudienceCount == audienceCount) {
            return;
        }
        this.lastAudienceCount = audienceCount;
        this.audienceText.setText(String.format(getResources().getString(R.string.fm_audience_num), String.valueOf(audienceCount)));
    }

    public void handleLiveUpdate(LiveRoomUpdate update) {
        if (update == null) {
            return;
        }
        try {
            // Updates for another room are dropped. this.live must already be set here.
            if (update.liveId != this.live.liveId) {
                return;
            }
            // Only a positive like count overwrites likeNum. updateLikeCount then runs with no
            // delay and ignores totals that are not higher.
            if (update.likeCount > 0) {
                this.live.likeNum = update.likeCount;
            }
            updateIncomeFromEvent(update);
            updateLikeCount(this.live.likeNum, 0);
            addSystemNotices(update.systemNotices);
            if (update.starPieces != null) {
                // A status of exactly "open" first sets the full star pieces. The update call runs
                // for every status.
                if (TextUtils.equals(update.starPieces.status, "open")) {
                    this.starPiecesView.setStarPieces(update.starPieces);
                }
                this.starPiecesView.updateStarPieces(update.starPieces);
            }
            // The class event replaces live.activity, so a later showClassBill uses the new one.
            if (update.classEvent != null) {
                this.live.activity = update.classEvent;
                this.classEventView.setData(update.classEvent);
                this.classEventView.setVisibility(View.VISIBLE);
            }
            if (update.prizeInfo != null) {
                // A null sureButton marks that the prize views have not been inflated yet. The
                // stub can inflate only once, so this happens on the first prize.
                if (this.sureButton == null) {
                    initPrizeViews();
                }
                this.sureButton.setText(update.prizeInfo.buttonText);
                this.titleText.setText(update.prizeInfo.title);
                this.descText.setText(update.prizeInfo.desc);
                this.prizeIconView.setUri(Uri.parse(update.prizeInfo.iconUrl));
            }
            if (update.redEnvelope != null) {
                // A count of 0 hides the entrance. Any other count shows it with the new data.
                if (update.redEnvelope.count != 0) {
                    this.redEnvelopeEntranceView.setVisibility(View.VISIBLE);
                    this.redEnvelopeEntranceView.setData(update.redEnvelope);
                } else {
                    this.redEnvelopeEntranceView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPrizeViews() {
        ViewGroup view = (ViewGroup) this.containerStub.inflate();
        // rl_container is found from this view rather than from the inflated root. Tapping the
        // container or the sure button hides it.
        this.containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        this.sureButton = (Button) view.findViewById(R.id.btn_sure);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.descText = (TextView) view.findViewById(R.id.tv_desc);
        this.prizeIconView = (RemoteDraweeView) view.findViewById(R.id.rdv_icon);
        this.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NiceFMLiveInfoView.this.containerLayout.setVisibility(View.GONE);
            }
        });
        this.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NiceFMLiveInfoView.this.containerLayout.setVisibility(View.GONE);
            }
        });
    }

    private GenericRecyclerViewAdapter messageAdapter;
    /**
     * The index of the last message before the most recent append. Idle scrolls also refresh it.
     */
    private volatile long lastItemPosition = 0;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the idle state counts. A scroll that ends at the newest message leaves
            // lastScrollTime as it was, and appendMessages resets it to 0 when it auto-scrolls.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    NiceFMLiveInfoView.this.lastItemPosition = NiceFMLiveInfoView.this.messageAdapter.getItemCount() - 1;
                    LinearLayoutManager layoutManager2 = (LinearLayoutManager) NiceFMLiveInfoView.this.commentRecyclerView.getLayoutManager();
                    // Remember when the user stopped scrolling away from the newest message
                    if (layoutManager2.findLastVisibleItemPosition() < NiceFMLiveInfoView.this.lastItemPosition) {
                        NiceFMLiveInfoView.this.lastScrollTime = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void appendMessage(final LiveCommentMessage message) {
        try {
            // Captured before the append, so the check asks whether the user was viewing the old
            // last item. With 10 items and item 9 visible, the list follows to the new item 10;
            // with item 6 visible it stays put.
            this.lastItemPosition = this.messageAdapter.getItemCount() - 1;
            this.messageAdapter.append(message);
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.commentRecyclerView.getLayoutManager();
            if (layoutManager.findLastVisibleItemPosition() >= this.lastItemPosition) {
                // Posted so the scroll runs after the new item is laid out. Unlike appendMessages,
                // this path has no trim step and no scroll-pause check.
                this.commentRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            NiceFMLiveInfoView.this.commentRecyclerView.smoothScrollToPosition(NiceFMLiveInfoView.this.messageAdapter.getItemCount() - 1);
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

    public void appendMessages(List<LiveCommentMessage> messages) {
        try {
            this.lastItemPosition = this.messageAdapter.getItemCount() - 1;
            // Occasionally trims the oldest messages once the list grows large
            if (ConfigUtils.random(5) == 1 && this.messageAdapter.getItemCount() > 1000) {
                this.messageAdapter.remove(0, 200);
            }
            this.messageAdapter.append(messages);
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.commentRecyclerView.getLayoutManager();
            // The list also jumps to the newest message once the user has left it scrolled back
            // for more than 3 s. The posted runnable then clears lastScrollTime.
            if (layoutManager.findLastVisibleItemPosition() >= this.lastItemPosition || isScrollPaused()) {
                this.commentRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        NiceFMLiveInfoView.this.lastScrollTime = 0L;
                        try {
                            NiceFMLiveInfoView.this.commentRecyclerView.smoothScrollToPosition(NiceFMLiveInfoView.this.messageAdapter.getItemCount() - 1);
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

    // True once the user has left the message list scrolled back for more than three seconds.
    private boolean isScrollPaused() {
        // For example, a scroll that stopped at time t reads true at t + 3500 ms. A value of 0
        // means no pending pause.
        return this.lastScrollTime != 0 && System.currentTimeMillis() - this.lastScrollTime > 3000;
    }

    public void startLiveView() {
        try {
            if (!this.isHidden) {
                return;
            }
            this.isHidden = false;
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            this.avatarRecyclerView.setVisibility(View.VISIBLE);
            this.infoText.setVisibility(View.VISIBLE);
            this.closeButton.setVisibility(View.VISIBLE);
            this.giftButton.setVisibility(this.live.enableGift ? View.VISIBLE : View.GONE);
            this.tagText.setVisibility(this.live.showTag ? View.VISIBLE : View.GONE);
            this.incomeText.setVisibility(this.live.enableGift ? View.VISIBLE : View.GONE);
            this.giftDisplayContainer.setPaused(false);
            RecyclerViewHelper.setup(this.commentRecyclerView);
            this.commentRecyclerView.setVisibility(View.VISIBLE);
            this.messageView.setVisibility(View.VISIBLE);
            this.likeCountText.setVisibility(View.VISIBLE);
            this.priseButton.setVisibility(View.VISIBLE);
            // flagEnabled turns on only on API 21 and above, and only when extraFlag equals "yes",
            // ignoring case.
            if (Build.VERSION.SDK_INT >= 21 && this.live != null && !TextUtils.isEmpty(this.live.extraFlag) && this.live.extraFlag.equalsIgnoreCase("yes")) {
                this.flagEnabled = true;
            }
            this.singleGiftView.setVisibility((this.live.giftInfo == null || !this.live.enableGift) ? View.GONE : View.VISIBLE);
            // The prise button is made visible before this point, and showBottomIcon requires
            // that.
            showTopBanner();
            showBottomIcon();
            if (this.likeView != null && (this.likeView instanceof View)) {
                ((View) this.likeView).setVisibility(View.VISIBLE);
            }
            this.likeContainer.setVisibility(View.VISIBLE);
            this.audienceText.setVisibility(View.VISIBLE);
            if (this.live.activity != null) {
                this.classEventView.setData(this.live.activity);
                this.classEventView.setVisibility(View.VISIBLE);
            } else {
                this.classEventView.setVisibility(View.GONE);
            }
            showStarInfo();
            showShareGuide();
            showBag();
            // The send button follows the global RedEnvelopeConfig. The entrance follows this
            // room's envelope count.
            if (RedEnvelopeConfig.current != null && RedEnvelopeConfig.current.enabled) {
                this.redEnvelopeView.setVisibility(View.VISIBLE);
            }
            if (this.live.redEnvelopeEntrance != null && this.live.redEnvelopeEntrance.count != 0) {
                this.redEnvelopeEntranceView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The guard makes repeat calls no-ops. Unregistering stops the event handlers, and the like
     * view, gift queue, avatars, pending share guide and state helper are all reset. The income
     * text goes INVISIBLE and keeps its space.
     */
    public void stopLiveView() {
        try {
            if (this.isHidden) {
                return;
            }
            this.isHidden = true;
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            this.avatarRecyclerView.setVisibility(View.GONE);
            this.infoText.setVisibility(View.GONE);
            this.closeButton.setVisibility(View.GONE);
            this.commentRecyclerView.setVisibility(View.GONE);
            this.priseButton.setVisibility(View.GONE);
            this.likeCountText.setVisibility(View.GONE);
            this.likeView.reset();
            this.likeContainer.setVisibility(View.GONE);
            this.giftButton.setVisibility(View.GONE);
            this.tagText.setVisibility(View.GONE);
            this.niceLiveInfoListener.onViewStopped();
            this.giftDisplayContainer.clear();
            this.topBannerView.setVisibility(View.GONE);
            this.avatarAdapter.updateData(new ArrayList<>(0));
            this.incomeText.setVisibility(View.INVISIBLE);
            this.messageView.setVisibility(View.GONE);
            this.singleGiftView.setVisibility(View.GONE);
            this.largeAmountView.hide();
            this.audienceText.setVisibility(View.GONE);
            this.classEventView.setVisibility(View.GONE);
            this.bagView.setVisibility(View.GONE);
            hideStarInfo();
            this.shareBannerView.clearAnimation();
            this.shareBannerView.setVisibility(View.GONE);
            this.shareIconView.setVisibility(View.GONE);
            // Cancels a pending share guide so it cannot run after the view stops.
            this.shareBannerView.removeCallbacks(this.shareGuideRunnable);
            this.liveStateHelper.stop();
            this.redEnvelopeView.setVisibility(View.GONE);
            this.redEnvelopeEntranceView.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAvatars(List<User> users) {
        try {
            // After new data arrives, the strip is scrolled to position 0 once layout has caught
            // up.
            this.avatarAdapter.updateData(users);
            this.avatarRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    NiceFMLiveInfoView.this.avatarRecyclerView.scrollToPosition(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateLikes(long likes) {
        updateLikeCount(likes, 0);
    }

    /**
     * Only a higher total counts. From 100 to 130, the text shows 130 at once and 30 likes play
     * after the delay, unless the view is hidden by then. Lower or equal totals are ignored, so
     * likes counted from taps are never rolled back by a stale server value.
     */
    public void updateLikeCount(final long likeCount, int delay) {
        Logger.e("NiceFMLiveInfoView", "updateLikeCount " + likeCount);
        if (this.likeCount < likeCount) {
            final int diff = (int) (likeCount - this.likeCount);
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NiceFMLiveInfoView.this.isHidden) {
                        NiceFMLiveInfoView.this.likeView.addLikes(diff);
                    }
                }
            }, delay);
            this.likeCountText.setText(String.valueOf(likeCount));
            this.likeCount = likeCount;
        }
    }

    private void showTopBanner() {
        loadTopBanner(this.live.topBanner);
    }

    private void loadTopBanner(String topBanner) {
        // Needs gifting enabled and a banner URL. An already visible banner is not reloaded.
        if (!this.live.enableGift || TextUtils.isEmpty(topBanner)) {
            return;
        }
        if (this.topBannerView.getVisibility() == View.VISIBLE) {
            return;
        }
        this.topBannerView.setVisibility(View.VISIBLE);
        this.topBannerView.setUri(Uri.parse(topBanner));
    }

    private void showBottomIcon() {
        if (TextUtils.isEmpty(this.live.bottomIcon)) {
            return;
        }
        // Shown only while the prise button is visible, so callers must make that button visible
        // first.
        if (this.priseButton.getVisibility() != View.VISIBLE) {
            return;
        }
        if (this.bottomIconView != null && this.bottomIconView.getVisibility() == View.VISIBLE) {
            return;
        }
        // The stub is inflated once, and its root is the drawee itself.
        if (this.bottomIconView == null) {
            this.bottomIconView = (RemoteDraweeView) this.bottomIconStub.inflate();
        }
        this.bottomIconView.setVisibility(View.VISIBLE);
        this.bottomIconView.setUri(Uri.parse(this.live.bottomIcon));
    }

    private void showStarInfo() {
        // No isHidden check here. Errors from the star views are printed and skipped.
        if (this.live != null && this.live.starInfo != null) {
            try {
                this.starPiecesView.setStarPieces(this.live.starInfo);
                this.starNameText.setText(this.live.starInfo.name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideStarInfo() {
        this.starPiecesView.clear();
        this.starNameText.setVisibility(View.GONE);
    }

    private void showShareGuide() {
        // Needs canShare, a host that is a NiceLiveActivityV3, and a non-empty banner URL; the
        // icon is optional. Any pending run is removed before a new one is posted 5 s later, so
        // repeat calls never stack.
        if (!this.live.canShare || getLiveShareMenu() == null || TextUtils.isEmpty(getLiveShareMenu().bannerUrl)) {
            return;
        }
        this.shareBannerView.setUri(Uri.parse(getLiveShareMenu().bannerUrl));
        if (!TextUtils.isEmpty(getLiveShareMenu().iconUrl)) {
            this.shareIconView.setUri(Uri.parse(getLiveShareMenu().iconUrl));
        }
        this.shareBannerView.removeCallbacks(this.shareGuideRunnable);
        this.shareBannerView.postDelayed(this.shareGuideRunnable, 5000L);
    }

    public LiveShareMenu getLiveShareMenu() {
        // The menu exists only when the view is hosted in NiceLiveActivityV3; any other host gets
        // null.
        if (!(getContext() instanceof NiceLiveActivityV3)) {
            return null;
        }
        return ((NiceLiveActivityV3) getContext()).liveShareMenu;
    }

    // Shows the share banner, fades it out after a delay and then slides the share icon in.
    private Runnable shareGuideRunnable = new Runnable() {
        private Animation fadeAnimation;
        private TranslateAnimation translateAnimation;

        @Override
        public void run() {
            // Checked again at run time, because the view may have stopped during the 5 s wait.
            if (NiceFMLiveInfoView.this.isHidden || !NiceFMLiveInfoView.this.live.canShare) {
                return;
            }
            if (this.translateAnimation == null) {
                // Type 1 is Animation.RELATIVE_TO_SELF. The icon slides in from one full width to
                // the right over 200 ms.
                this.translateAnimation = new TranslateAnimation(1, 1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
                this.translateAnimation.setDuration(200L);
            }
            if (this.fadeAnimation == null) {
                // Loaded once and reused. The 3000 ms start offset holds the banner before it
                // fades, and the end listener checks isHidden again before swapping in the icon.
                this.fadeAnimation = AnimationUtils.loadAnimation(NiceFMLiveInfoView.this.getContext(), R.anim.fadeout_100);
                this.fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (NiceFMLiveInfoView.this.isHidden || !NiceFMLiveInfoView.this.live.canShare) {
                            return;
                        }
                        NiceFMLiveInfoView.this.shareBannerView.setVisibility(View.GONE);
                        NiceFMLiveInfoView.this.shareIconView.setVisibility(View.VISIBLE);
                        NiceFMLiveInfoView.this.shareIconView.clearAnimation();
                        // Both reused animations are reset before they restart, so they play from
                        // the beginning.
                        translateAnimation.reset();
                        NiceFMLiveInfoView.this.shareIconView.startAnimation(translateAnimation);
                    }
                });
                this.fadeAnimation.setStartOffset(3000L);
            }
            NiceFMLiveInfoView.this.shareBannerView.setVisibility(View.VISIBLE);
            NiceFMLiveInfoView.this.shareBannerView.clearAnimation();
            this.fadeAnimation.reset();
            NiceFMLiveInfoView.this.shareBannerView.startAnimation(this.fadeAnimation);
        }
    };

    private void showBag() {
        if (this.live.bag == null) {
            return;
        }
        this.bagView.setVisibility(View.VISIBLE);
        // Auto-play lets an animated bag icon run, and the old controller is passed for reuse.
        // "show_bag" is logged every time the icon is shown.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(this.bagView.getController()).setUri(Uri.parse(this.live.bag.icon)).build();
        this.bagView.setController(controller);
        LiveBagHelper.logEvent(getContext(), "show_bag");
    }

    private void updateIncomeText(Live live) {
        // A server-supplied name and value pair wins and uses a full-width colon. Otherwise an
        // income of 250 shows the resource label followed by "：250". That draw happens only when
        // income is not -1 and differs from the cache.
        if (!TextUtils.isEmpty(live.incomeName) && !TextUtils.isEmpty(live.incomeValue)) {
            this.incomeText.setText(live.incomeName + "：" + live.incomeValue);
        } else if (live.income != -1 && this.lastIncomeValue != live.income) {
            String incomeName = getContext().getString(R.string.gift_income_virality) + "：" + live.income;
            this.incomeText.setText(incomeName);
            this.lastIncomeValue = live.income;
        }
    }

    private void updateIncomeFromEvent(LiveRoomUpdate update) {
        // -1 and unchanged values are skipped. The label prefers live.incomeName, but the value
        // comes from the update.
        if (update.income != -1 && this.lastIncomeValue != update.income) {
            String incomeName = "";
            if (!TextUtils.isEmpty(this.live.incomeName)) {
                incomeName = this.live.incomeName + "：" + update.income;
            } else {
                incomeName = getContext().getString(R.string.gift_income_virality) + "：" + update.income;
            }
            this.incomeText.setText(incomeName);
            this.lastIncomeValue = update.income;
        }
    }

    /**
     * Fades the controls in from alpha 0 over 350 ms. The capture events call this, and it does
     * not check isHidden.
     */
    public void showControls() {
        this.closeButton.setVisibility(View.VISIBLE);
        this.priseButton.setVisibility(View.VISIBLE);
        this.infoText.setVisibility(View.VISIBLE);
        this.closeButton.setVisibility(View.VISIBLE);
        this.giftButton.setVisibility(this.live.enableGift ? View.VISIBLE : View.GONE);
        this.tagText.setVisibility(this.live.showTag ? View.VISIBLE : View.GONE);
        if (this.live != null && this.live.giftInfo != null && this.live.enableGift) {
            this.singleGiftView.setVisibility(View.VISIBLE);
            this.singleGiftView.setAlpha(0.0f);
            this.singleGiftView.animate().alpha(1.0f).setDuration(350L).start();
        }
        // Only the share icon's visibility changes here. The fade runs on its guide container.
        if (this.live != null && this.live.canShare) {
            this.shareIconView.setVisibility(View.VISIBLE);
            this.shareGuideView.setAlpha(0.0f);
            this.shareGuideView.animate().alpha(1.0f).setDuration(350L).start();
        }
        this.likeCountText.setVisibility(View.VISIBLE);
        ObjectAnimator fadeInClose = ObjectAnimator.ofFloat(this.closeButton, "alpha", 0.0f, 1.0f);
        fadeInClose.setDuration(350L).start();
        ObjectAnimator.ofFloat(this.priseButton, "alpha", 0.0f, 1.0f).setDuration(350L).start();
        ObjectAnimator.ofFloat(this.infoText, "alpha", 0.0f, 1.0f).setDuration(350L).start();
        ObjectAnimator.ofFloat(this.giftButton, "alpha", 0.0f, 1.0f).setDuration(350L).start();
        ObjectAnimator.ofFloat(this.likeCountText, "alpha", 0.0f, 1.0f).setDuration(350L).start();
        if (this.tagText.getVisibility() == View.VISIBLE) {
            ObjectAnimator.ofFloat(this.tagText, "alpha", 0.0f, 1.0f).setDuration(350L).start();
        }
        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).showCloseLiveBtn();
        }
    }

    public void hideControls() {
        // Cancels the share guide and fades the controls to 0 over 350 ms. After that, views that
        // are faded but still visible would keep taking taps, so the delayed step makes them
        // INVISIBLE.
        this.shareBannerView.removeCallbacks(this.shareGuideRunnable);
        ObjectAnimator fadeInClose = ObjectAnimator.ofFloat(this.closeButton, "alpha", 1.0f, 0.0f);
        fadeInClose.setDuration(350L).start();
        ObjectAnimator.ofFloat(this.priseButton, "alpha", 1.0f, 0.0f).setDuration(350L).start();
        ObjectAnimator.ofFloat(this.infoText, "alpha", 1.0f, 0.0f).setDuration(350L).start();
        ObjectAnimator.ofFloat(this.giftButton, "alpha", 1.0f, 0.0f).setDuration(350L).start();
        if (this.tagText.getVisibility() == View.VISIBLE) {
            ObjectAnimator.ofFloat(this.tagText, "alpha", 1.0f, 0.0f).setDuration(350L).start();
        }
        if (this.singleGiftView.getVisibility() == View.VISIBLE) {
            this.singleGiftView.animate().alpha(0.0f).setDuration(350L).start();
        }
        this.largeAmountView.hide();
        if (this.shareIconView.getVisibility() == View.VISIBLE) {
            this.shareGuideView.animate().alpha(0.0f).setDuration(350L).start();
        }
        ObjectAnimator.ofFloat(this.likeCountText, "alpha", 1.0f, 0.0f).setDuration(350L).start();
        // The 350 ms delay matches the fade, so views disappear just as they reach zero alpha.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                NiceFMLiveInfoView.this.closeButton.setVisibility(View.INVISIBLE);
                NiceFMLiveInfoView.this.priseButton.setVisibility(View.INVISIBLE);
                NiceFMLiveInfoView.this.infoText.setVisibility(View.INVISIBLE);
                NiceFMLiveInfoView.this.giftButton.setVisibility(View.INVISIBLE);
                if (NiceFMLiveInfoView.this.tagText.getVisibility() == View.VISIBLE) {
                    NiceFMLiveInfoView.this.tagText.setVisibility(View.INVISIBLE);
                }
                if (NiceFMLiveInfoView.this.singleGiftView.getVisibility() == View.VISIBLE) {
                    NiceFMLiveInfoView.this.singleGiftView.setVisibility(View.INVISIBLE);
                }
                if (NiceFMLiveInfoView.this.shareIconView.getVisibility() == View.VISIBLE) {
                    NiceFMLiveInfoView.this.shareIconView.setVisibility(View.INVISIBLE);
                }
                NiceFMLiveInfoView.this.likeCountText.setVisibility(View.INVISIBLE);
            }
        }, 350);
        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).hideCloseLiveBtn();
        }
    }

    /**
     * Hides the controls, then asks the hosting NiceLiveActivityV3 to show the capture.
     */
    private void restoreCapture() {
        hideControls();
        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).showCapture(true);
        }
    }

    /**
     * Handlers run on the main thread and only between startLiveView and stopLiveView. The event
     * is removed from EventBus's sticky store in case it was posted sticky, then the controls come
     * back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseCaptureShareWindowEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        showControls();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelCaptureEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        showControls();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankingShowUserInfoEvent event) {
        // Only the top, total, weekly and activity rankings forward to user info. Other ranking
        // types are ignored.
        if (event.rankingInfo == RankingType.TOP || event.rankingInfo == RankingType.TOTAL_RANKING || event.rankingInfo == RankingType.WEEKLY || event.rankingInfo == RankingType.ACTIVITY) {
            EventBus.getDefault().post(new ViewUserInfoEvent(null, event.user));
        }
    }

    /**
     * A record event hides the controls and shows the capture through restoreCapture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveRecordEvent event) {
        restoreCapture();
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }
}
