/*
 * Shows the end-of-broadcast card for a Live: the cover image with its top corners rounded, the
 * creator's avatar, name and broadcast count, a follow toggle and, when allowed, a replay button.
 * initView runs once after the layout's views are bound. It attaches followListener to the
 * UserInfoProvider and calls refreshView, and setLiveData later swaps the Live and calls
 * refreshView again. A follow click passes limit and block checks and then calls followUser, or
 * unfollowUser after a confirm dialog; the callbacks edit live.user in place before redrawing the
 * button. Exit goes to the ExitListener, and next-live is posted on the EventBus.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import app.api.callback.UserCallback;
import com.quaronia.main.live.event.NextLiveEvent;

/**
 * 显示直播结束
 */
@EViewGroup(R.layout.nice_live_end_dialog_layout)
public class NiceLiveEndView extends RelativeLayout {
    @ViewById(R.id.img_pic)
    protected SquareDraweeView picView;
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.user_tv)
    protected TextView userNameView;
    @ViewById(R.id.live_info_tv)
    protected TextView liveInfoView;
    @ViewById(R.id.btn_follow)
    protected TextView followButton;
    @ViewById(R.id.exit_btn)
    protected Button exitButton;
    @ViewById(R.id.replay_btn)
    protected TextView replayButton;
    @ViewById(R.id.guide_image)
    protected ImageView guideImage;
    @ViewById(R.id.btn_next_live)
    protected View nextLiveButton;

    /**
     * A weak reference does not keep the context reachable; get() returns null once the context
     * has been collected, and each use here calls get() at the moment it needs it.
     */
    protected WeakReference<Context> contextRef;

    private ExitListener exitListener;

    /**
     * Card data; most methods read live and live.user directly, and refreshView does nothing while
     * it is null.
     */
    private Live live;

    /**
     * When true, refreshView hides the replay button whatever the Live's status or playback URL.
     */
    private boolean replayDisabled;

    /**
     * Sends follow and unfollow requests; its results reach followListener only after initView has
     * registered it.
     */
    private UserInfoProvider followPresenter = new UserInfoProvider();

    /**
     * Runs the two-argument constructor first, so live and replayDisabled are already set when a
     * later onFinishInflate triggers initView and refreshView reads them.
     */
    public NiceLiveEndView(Context context, AttributeSet attrs, Live live, boolean replayDisabled) {
        this(context, attrs);
        this.live = live;
        this.replayDisabled = replayDisabled;
    }

    public NiceLiveEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
    }

    public NiceLiveEndView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<Context>(context);
    }

    public NiceLiveEndView(Context context) {
        super(context);
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Runs once the layout's views are bound; picView and followButton must exist by this point.
     */
    @AfterViews
    protected void initView() {
        //修改图像圆角
        RoundingParams params = new RoundingParams();
        // The radii are top-left, top-right, bottom-right, bottom-left, so only the two top
        // corners get an 8 dp radius.
        params.setCornersRadii(ScreenUtils.dp2px(8.0f), ScreenUtils.dp2px(8.0f), 0, 0);
        GenericDraweeHierarchy gdh = picView.getHierarchy();
        gdh.setRoundingParams(params);
        picView.setHierarchy(gdh);

        followPresenter.setListener(this.followListener);

        refreshView();
    }

    /**
     * Sends live_play_entered with source live_end_card, and for FM broadcasts also
     * fm_live_play_entered. If building the first map fails, for example on a null live, the error
     * is printed and the event is still sent with the entries added before the failure; a failure
     * in the FM block skips that event.
     */
    public void reportPlayEntered() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("from", "live_end_card");
            params.put("status", "playback");
            params.put("live_id", String.valueOf(live.liveId));
            params.put("stat_id", live.statId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "live_play_entered", params);
        try {
            if (live.liveType == Live.LiveType.FM_LIVE) {
                Map<String, String> fmMap = new HashMap<>();
                fmMap.put("function_tapped", "live_end_card");
                fmMap.put("live_id", String.valueOf(live.liveId));
                fmMap.put("type", "playback");
                NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "fm_live_play_entered", fmMap);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注用户回调接口
     */
    UserCallback followListener = new UserCallback() {

        // Marks live.user as followed and adds one to followersNum in place, then redraws the
        // button; nothing happens when the Live has no user.
        @Override
        public void onEmpty() {
            if (live.user != null) {
                live.user.follow = true;
                live.user.followersNum++;
                updateFollowButton();
            }
        }

        // Compares the throwable's message with three numeric codes: two of them show a toast
        // string, the third opens the route from Router.applyFollowUri for the creator, and any
        // other message is ignored.
        @Override
        public void onError(Throwable throwable) {
            if (String.valueOf(100305).equals(throwable.getMessage())) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (String.valueOf(100304).equals(throwable.getMessage())) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
            if (String.valueOf(200802).equals(throwable.getMessage())) {
                Router.handleUrl(Router.applyFollowUri(live.user.uid), new ContextRouteHandler(getContext()));
            }
        }

        // Reverses onEmpty by clearing follow and taking one from followersNum before redrawing;
        // it is skipped when there is no user.
        @Override
        public void onReset() {
            if (live.user != null) {
                live.user.follow = false;
                live.user.followersNum--;
                updateFollowButton();
            }
        }
    };

    /**
     * 关注事件
     */
    @Click(R.id.btn_follow)
    protected void onFollowClicked() {
        // Returns early when the Live has no user; the later checks all read this local copy.
        final User user = live.user;
        if (user == null) {
            return;
        } else {
            try {
                if (user.type != null) {
                    if (user.type == User.Type.PHONE_REC) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The checks run in order: limit dialog, then blocked toast, and only then the follow or
        // unfollow call, so a limited or blocked user sends no request.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
            return;
        }

        if (user.blockMe) {
            UserLimitHelper.showBlacklistToast(getContext());
            return;
        }

        // When not yet following, the tap is logged as live_follow_tapped and the follow is sent
        // at once. When already following, unfollowing needs confirmation in a dialog that
        // touching outside cannot dismiss.
        if (!user.follow) {
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("live_id", String.valueOf(live.liveId));
                map.put("live_creator_id", String.valueOf(live.user.uid));
                map.put("type", "player_follow_recorder");
                map.put("page", "live");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_follow_tapped",
                        map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.followPresenter.followUser(user);
        } else {
            new AlertDialogHelper.AlertDialogBuilder(this.contextRef.get())
                    .setTitle(this.contextRef.get().getResources()
                            .getString(R.string.ask_to_unfollow))
                    .setPositiveText(this.contextRef.get().getString(R.string.ok))
                    .setNegativeText(this.contextRef.get().getString(R.string.cancel))
                    .setPositiveListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            followPresenter.unfollowUser(user);
                        }
                    }).setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setCancelOnTouchOutside(false)
                    .show();
        }
    }

    /**
     * 更新关注按钮
     */
    private void updateFollowButton() {
        // Leaves the button untouched for a missing user or the viewer's own profile; refreshView
        // has already hidden it in the second case.
        final User userData = live.user;

        if (userData == null || userData.isMe()) {
            return;
        }

        // Example: follow true and followMe true give a selected button in secondary_color_02
        // reading followed_mutual; follow false keeps the defaults, main_color and follow.
        boolean isSelected = false;
        int textColor = getContext().getResources().getColor(R.color.main_color);
        int text = R.string.follow;

        if (userData.follow) {
            isSelected = true;
            textColor = getContext().getResources().getColor(R.color.secondary_color_02);
            if (userData.followMe) {
                text = R.string.followed_mutual;
            } else {
                text = R.string.followed;
            }
        }

        followButton.setSelected(isSelected);
        followButton.setTextColor(textColor);
        followButton.setText(text);

        if (followButton.getVisibility() != View.VISIBLE) {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新数据
     */
    public void refreshView() {
        // A null Live or a null cover URL stops here, so in those cases the name, count, follow
        // button and replay button are not updated.
        if (this.live == null) {
            return;
        }
        picView.setWebPEnabled(true);
        String pic = this.live.pic;
        if (pic == null) {
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse
                (pic)).setRequestPriority(Priority.HIGH).build();
        this.picView.setUri(imageRequest);

        this.avatarView.setData(this.live.user);
        this.userNameView.setText(this.live.user.getName());

        // Fills the live_num format string with the creator's liveNum as a string.
        String liveStr = String.format(this.getContext().getResources().getString(R.string.live_num), String.valueOf(this.live.user.liveNum));

        this.liveInfoView.setText(liveStr);

        this.followButton.setVisibility(this.live.user.isMe() ? View.GONE : View.VISIBLE);
        updateFollowButton();

        // Hidden when replay is disabled, the playback URL is missing, the status is not END, or
        // encodeHlsUrl yields an empty string. Example: status END, a non-empty HLS URL and
        // replayDisabled false show the button.
        if (replayDisabled || (live.playbackUrl == null || live.status != Live.LiveStatus2.END || TextUtils.isEmpty(live.playbackUrl.encodeHlsUrl()))) {
            this.replayButton.setVisibility(View.GONE);
        } else {
            // The listener reads the live field at click time, so after setLiveData it opens the
            // newest Live; it logs the play event before routing.
            this.replayButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportPlayEntered();
                    Router.handleUrl(Router.liveUri(live), new ContextRouteHandler(contextRef.get()));
                }
            });
            this.replayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the creator's profile route; live and live.user must be set.
     */
    @Click(R.id.avatar)
    protected void onAvatarClicked() {
        Router.handleUrl(Router.userUri(this.live.user), new ContextRouteHandler(this.contextRef.get()));
    }

    @Click(R.id.exit_btn)
    protected void onExitClicked() {
        // A tap does nothing until setLiveEndViewListener has supplied a listener.
        if (this.exitListener != null) {
            this.exitListener.onExit();
        }
    }

    @Click(R.id.btn_next_live)
    protected void onNextLiveClicked() {
        // Posts a new NextLiveEvent on the default EventBus; this view does not handle the event
        // itself.
        EventBus.getDefault().post(new NextLiveEvent());
    }

    /**
     * The guide image and the next-live button are always shown or hidden together.
     */
    public void setGuideVisible(boolean isVisible){
        if (isVisible){
            guideImage.setVisibility(VISIBLE);
            nextLiveButton.setVisibility(VISIBLE);
        }else {
            guideImage.setVisibility(GONE);
            nextLiveButton.setVisibility(GONE);
        }
    }

    public interface ExitListener {
        void onExit();
    }


    public Live getLiveData() {
        return this.live;
    }

    /**
     * Replaces the Live and redraws at once, so the views must already be bound.
     */
    public void setLiveData(Live live) {
        this.live = live;
        refreshView();
    }

    public void setLiveEndViewListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }
}
