/*
 * Shows a profile card for one audience member inside a live room. It displays avatar, name, photo
 * and live counts, star level and a horizontal strip of the member's published shows, with buttons
 * to follow, chat, manage or report, and cancel. The target user comes from the LiveAudienceStatus
 * given at construction, and onCreate inflates the layout before initViews wires the buttons,
 * binds the user data and starts loading the show list. Follow and unfollow go through a
 * UserInfoProvider whose callback updates the user object, redraws the follow button and posts a
 * sticky UserSelectedEvent, while followPending blocks repeat requests in between. Whether the
 * side button manages or reports depends on isManager, live.adminAnchor and whether the target
 * owns the live room.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ReportData;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.data.enumerable.StarLevelInfo;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.adapter.ShowPicAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudienceStatus;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.main.settings.activities.ReportActivity_;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import app.api.callback.UserCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间观众用户信息dialog
 */
public class LiveAudienceUserInfoDialog extends Dialog {

    /**
     * Target user, taken from status in the constructor; it is null when status is null, and the
     * avatar, name and stats are then left unbound.
     */
    private User user;
    private Live live;
    /**
     * Comment that opened the card, possibly null; when present, a report is filed against this
     * comment instead of against the user.
     */
    private LiveComment comment;
    private LiveAudienceStatus status;

    private RelativeLayout containerLayout;
    private Avatar40View avatarView;
    private NiceEmojiTextView nameText;
    private TextView liveInfoText;
    private Button cancelButton;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ShowPicAdapter picAdapter;
    private TextView followText;
    private Button blockButton;
    private TextView chatText;
    private TextView starText;
    private TextView starNumText;
    private LiveStarLayout starLayout;
    private TextView weekVitalityText;
    private RelativeLayout starContainer;

    private UserInfoProvider userProvider;
    /**
     * Set when a follow or unfollow request is sent. It is cleared by the follow callbacks, the
     * error consumer or the unfollow dialog's cancel, so repeated taps while a request is in
     * flight are ignored.
     */
    private boolean followPending = false;
    /**
     * Supplied by the caller; when true, isManager returns true regardless of who owns the live
     * room.
     */
    private boolean isAnchor;

    /**
     * Delegates with isAnchor false, so management rights then depend only on owning the live
     * room.
     */
    public LiveAudienceUserInfoDialog(Context context, int themeResId,
                                      Live live, LiveAudienceStatus status, LiveComment comment) {
        this(context, themeResId, live, status, comment, false);
    }

    public LiveAudienceUserInfoDialog(Context context, int themeResId, Live live,
                                      LiveAudienceStatus status, LiveComment comment, boolean isAnchor) {
        super(context, themeResId);
        this.live = live;
        this.status = status;
        this.comment = comment;
        this.isAnchor = isAnchor;
        this.user = status == null ? null : status.getUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nice_live_audience_user_info);
        initViews();
    }

    /**
     * True when the caller marked this card as anchor, or when the signed-in user's uid equals the
     * uid of the live room's owner.
     */
    private boolean isManager() {
        return isAnchor || live.user.uid == Me.getCurrentUser().uid;
    }

    /**
     * Limited accounts only see the limit dialog. Otherwise an unfollow needs confirmation first,
     * while a follow is sent at once unless the target has blocked the current user, which only
     * shows a toast. Outcomes arrive in the listener set up in initViews.
     */
    private void toggleFollow() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
        } else {
            if (followPending) {
                return;
            }
            if (user.follow) {
                new AlertDialogHelper.AlertDialogBuilder(getContext())
                        .setTitle(getContext().getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(getContext().getString(R.string.ok))
                        .setNegativeText(getContext().getString(R.string.cancel))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followPending = true;
                                userProvider.unfollowUser(user);
                            }
                        }).setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followPending = false;
                    }
                }).setCancelOnTouchOutside(false).show();
            } else {
                if (user.blockMe) {
                    UserLimitHelper.showBlacklistToast(getContext());
                } else {
                    followPending = true;
                    userProvider.followUser(user);
                }
            }
        }
    }

    /**
     * Dismisses first, then routes to the user's profile through the dialog's context, which is
     * still available after dismiss.
     */
    private void dismissAndOpenProfile() {
        this.dismiss();
        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(
                getContext()));
    }

    /**
     * Takes the same branch that initViews used to label the button. Room owners and anchors get
     * the manage panel, and an admin-anchor room gives it too when the target is not the room
     * owner; everyone else reports. When the target's uid equals live.uid, the full report screen
     * for the live opens and this card closes; any other target goes through a confirm dialog. Any
     * exception is printed, and the click then does nothing further.
     */
    private void onManageClick() {
        try {
            if (isManager()) {
                showManageDialog();
                logCardTapped("card_magament", "anchor");
            } else {
                if (live.adminAnchor && live.user.uid != user.uid) {
                    // 展示管理面板
                    showManageDialog();
                    logCardTapped("card_magament", "admin");
                } else {
                    logCardTapped("card_report", live.adminAnchor ? "admin" : "audience");
                    if (user.uid == live.uid) {
                        ReportActivity_
                                .createBuilder(getContext())
                                .setReportLive(live)
                                .setReportType(ReportActivity.ReportTarget.LIVE)
                                .start();
                        this.dismiss();
                    } else {
                        showReportDialog();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive button is labelled cancel and does nothing, while the negative button is
     * labelled confirm and files the report. The report carries the target uid and live id, plus
     * the comment's id and text with type comment when a comment opened the card; otherwise its
     * type is user.
     */
    private void showReportDialog() {
        Resources resources = getContext().getResources();
        AlertDialogHelper.builder(getContext())
                .setContent(
                        resources.getString(R.string.title_confirm_report))
                .setPositiveText(resources.getString(R.string.cancel))
                .setNegativeText(resources.getString(R.string.confirm))
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReportData data = new ReportData("", "", "", "comment");
                        data.id = user.uid;
                        data.id1 = live.liveId;
                        if (comment != null) {
                            data.type = "comment";
                            data.id2 = comment.cid;
                            data.detail = comment.content;
                        } else {
                            data.type = "user";
                        }
                        // Success shows a toast. Failure goes to FollowErrorConsumer, which maps
                        // known error codes to toasts or routing.
                        UserInfoProvider.reportContent(ReportActivity.ReportTarget.LIVE_AUDIENCE, data, null)
                                .subscribe(new Action() {
                                    @Override
                                    public void run() {
                                        Toaster.show(R.string.report_success);
                                    }
                                }, new FollowErrorConsumer());
                    }
                }).setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).setCancelable(true).setCancelOnTouchOutside(true).show();
    }

    /**
     * Runs from onCreate after setContentView, so every lookup here resolves against that layout.
     * userProvider is created near the end, but a click is only delivered after onCreate has
     * returned, so toggleFollow finds it set.
     */
    private void initViews() {
        containerLayout = (RelativeLayout) this
                .findViewById(R.id.rl_container);
        avatarView = (Avatar40View) this.findViewById(R.id.avatar);
        nameText = (NiceEmojiTextView) this.findViewById(R.id.name);
        liveInfoText = (TextView) this.findViewById(R.id.live_info_tv);
        cancelButton = (Button) this.findViewById(R.id.cancel);
        followText = (TextView) this.findViewById(R.id.btn_follow);
        blockButton = (Button) this.findViewById(R.id.btn_block);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        chatText = (TextView) this.findViewById(R.id.btn_chat);
        starLayout = (LiveStarLayout) this.findViewById(R.id.star_layout);
        starLayout.setCurrentPage("user_star_tapped");
        starContainer = (RelativeLayout) this
                .findViewById(R.id.star_container);
        weekVitalityText = (TextView) this
                .findViewById(R.id.week_vitality_tv);
        starText = (TextView) this.findViewById(R.id.star_text);
        starNumText = (TextView) this.findViewById(R.id.star_num);
        // Card width is the screen width minus 80dp; for example, a 1080px screen at density 3
        // gives 1080 - 240 = 840px.
        containerLayout.getLayoutParams().width = ScreenUtils.getScreenWidthPx()
                - ScreenUtils.dp2px(80.0f);
        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0,
                ScreenUtils.dp2px(2.0f), false));

        // This label must match the branch onManageClick will take.
        if (isManager()) {
            blockButton.setText(R.string.live_manage);
        } else {
            if (live.adminAnchor && user != null && live.user.uid != user.uid) {
                blockButton.setText(R.string.live_manage);
            } else {
                blockButton.setText(R.string.report_abuse);
            }
        }
        // Closes the card and opens a chat with the target; any exception is printed and ignored.
        chatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                    Router.handleUrl(Router.chatUserUri(user.uid),
                            new ContextRouteHandler(getContext()));
                    logChatTapped();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (user != null) {
            avatarView.setData(user);
            nameText.setText(user.name);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Role is anchor when isAnchor was passed, else admin for an admin-anchor room,
                // else audience.
                logCardTapped("card_cancel", isAnchor ? "anchor" : live.adminAnchor ? "admin" : "audience");
                dismiss();
            }
        });
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onManageClick();
            }
        });

        // 点击头像打开个人主页
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndOpenProfile();
                logUserInfoTapped("avatar");
            }
        });
        // On the signed-in user's own card, follow, chat and the side button are hidden and cancel
        // stands alone, so it gets the two-corner background instead of the one-corner one.
        if (user != null && user.uid == Me.getCurrentUser().uid) {
            followText.setVisibility(View.GONE);
            chatText.setVisibility(View.GONE);
            blockButton.setVisibility(View.GONE);
            cancelButton.setBackgroundResource(R.drawable.background_dialog_button_right_two_corner);
        } else {
            // followText is not shown here; updateFollowButton makes it visible once the user is
            // bound.
            chatText.setVisibility(View.VISIBLE);
            blockButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(R.drawable.background_dialog_button_right_one_corner);
        }
        // Binding runs after the visibility choice, so that updateFollowButton decides whether the
        // follow button appears.
        bindUserInfo();
        userProvider = new UserInfoProvider();
        // onEmpty reports a successful follow and onReset a successful unfollow. Each sets the
        // follow flag, moves the follower count by one, redraws the button and posts the user as a
        // sticky UserSelectedEvent, so that later subscribers also receive it.
        userProvider.setListener(new UserCallback() {

            // Clears the pending flag, then matches the message against three codes: the first two
            // each show their own blacklist toast, and the last routes to the follow-application
            // page. Null and other messages are dropped silently.
            @Override
            public void onError(Throwable e) {
                followPending = false;
                if (e.getMessage() == null)
                    return;
                if (e.getMessage().equals("100305")) { // 自己被关注用户加入黑名单
                    Toaster.show(R.string.add_you_to_blacklist_tip);
                }
                if (e.getMessage().equals("100304")) {
                    Toaster.show(R.string.you_add_him_to_blacklist_tip);
                }
                // 跳转申请关注界面
                if (e.getMessage().equals("200802")) {
                    Router.handleUrl(Router.applyFollowUri(user.uid), new ContextRouteHandler(
                            getContext()));
                }
            }

            @Override
            public void onEmpty() {
                followPending = false;
                user.follow = true;
                user.followersNum = user.followersNum + 1;
                updateFollowButton();
                EventBus.getDefault().postSticky(new UserSelectedEvent(user));
                Toaster.show(R.string.operate_success);
            }

            @Override
            public void onReset() {
                followPending = false;
                user.follow = false;
                user.followersNum = user.followersNum - 1;
                updateFollowButton();
                EventBus.getDefault().postSticky(new UserSelectedEvent(user));
                Toaster.show(R.string.operate_success);
            }
        });
        // True only when the current user reports isMe and no network is available; it is passed
        // to the show list request as its refresh flag.
        boolean isRefresh = Me.getCurrentUser().isMe()
                && !NetworkUtils.isNetworkAvailable(NiceApplication.getApplication());
        // The returned page's items fill the thumbnail strip through loadShowPics.
        ShowDataProvider.getUserPublishListRefresh(user, "", isRefresh)
                .subscribe(new Consumer<ListPage<Show>>() {
                    @Override
                    public void accept(ListPage<Show> showListPage) {
                        loadShowPics(showListPage.items);
                    }
                });
    }

    /**
     * A null or empty list hides the strip. Tapping a thumbnail opens the user's profile, not the
     * show itself, and logs the show's id.
     */
    private void loadShowPics(List<Show> showList) {
        if (showList == null || showList.size() < 1) {
            recyclerView.setVisibility(View.GONE);
        } else {
            picAdapter = new ShowPicAdapter(getContext(), showList);
            picAdapter
                    .setListener(new ShowPicAdapter.OnShowClickListener() {
                        @Override
                        public void onItemClick(Show show) {
                            dismissAndOpenProfile();
                            logUserInfoTapped("photo", String.valueOf(show.id));
                        }
                    });
            recyclerView.setAdapter(picAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showManageDialog() {
        LiveManageDialog manageDlg = new LiveManageDialog(
                getContext(), isManager(), live, status);
        manageDlg.show();
    }

    /**
     * Error path for the report request, with the same handling as the follow listener's onError:
     * it clears followPending, then maps the known message codes to toasts or to the
     * follow-application page.
     */
    private class FollowErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable e) throws Exception {
            followPending = false;
            if (e.getMessage() == null)
                return;
            if (e.getMessage().equals("100305")) { // 自己被关注用户加入黑名单
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (e.getMessage().equals("100304")) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
            // 跳转申请关注界面
            if (e.getMessage().equals("200802")) {
                Router.handleUrl(Router.applyFollowUri(user.uid), new ContextRouteHandler(
                        getContext()));
            }
        }
    }

    /**
     * Does nothing for a null user or the signed-in user, so the button keeps its layout state.
     * When following, the text uses secondary_color_02 and reads followed, or followed_mutual when
     * the user follows back; otherwise it uses main_color and reads follow. The colour goes to the
     * text, and selected state marks following.
     */
    private void updateFollowButton() {
        if (user == null || user.isMe()) {
            return;
        }
        boolean isFollow;
        int backgroundColor = getContext().getResources()
                .getColor(R.color.main_color);
        int followTextId = R.string.follow;
        if (user.follow) {
            isFollow = true;
            backgroundColor = getContext().getResources().getColor(
                    R.color.secondary_color_02);
            followTextId = user.followMe ? R.string.followed_mutual
                    : R.string.followed;
        } else {
            isFollow = false;
        }
        followText.setSelected(isFollow);
        followText.setTextColor(backgroundColor);
        followText.setText(followTextId);
        if (followText.getVisibility() != View.VISIBLE) {
            followText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the stats line only from counts above zero. For example, showsNum 3, zansNum 0,
     * liveNum 2 and livePraisedNum 5 give the photos text with 3, then a new line with the lives
     * text with 2 and the praised text with 5. Live stats always start with a line break, even
     * when no photo stats precede them. An empty result hides the text view.
     */
    private void bindUserInfo() {
        if (user == null) {
            return;
        }
        avatarView.setData(user);
        String content = "";
        if (user.showsNum > 0) {
            // Only the photo count goes through formatCount; the other counts are shown in full.
            content += String.format(getContext().getString(R.string.profile_photos), formatCount(user.showsNum));
        }
        if (user.zansNum > 0) {
            content += (content.isEmpty() ? "" : ", ") + String.format(getContext().getString(R.string.photo_or_live_praised_num), String.valueOf(user.zansNum));
        }
        if (user.liveNum > 0 || user.livePraisedNum > 0) {
            content += "\n" + String.format(getContext().getString(R.string.profile_lives), String.valueOf(user.liveNum));
            content += ", " + String.format(getContext().getString(R.string.photo_or_live_praised_num), String.valueOf(user.livePraisedNum));
        }
        if (TextUtils.isEmpty(content)) {
            liveInfoText.setVisibility(View.GONE);
        } else {
            liveInfoText.setVisibility(View.VISIBLE);
            liveInfoText.setText(content);
        }
        updateFollowButton();
        blockButton.setEnabled(true);
        // 显示星等
        if (user != null && user.starLevel != null && user.starLevel.starLevelInfoList != null && user.starLevel.starLevelInfoList.size() > 0) {
            starContainer.setVisibility(View.VISIBLE);
            starText.setText(getContext().getResources().getString(R.string.star_level) + ":");
            starNumText.setText(String.valueOf(user.starLevel.stars));
            starLayout.setData(user.starLevel);
            weekVitalityText.setText(user.weeklyVitality);
        } else {
            starContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Below 10000 the number is returned as is. From 10000 to 10000000 it is divided by 10000,
     * formatted to three decimals with US symbols, cut to two decimals and given a w suffix: 25000
     * gives 2.500, then 2.50w. Above that, it is divided by one million and given one decimal in
     * the default locale plus an m suffix: 12000000 gives 12.0m.
     */
    private static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count >= 10000 && count <= 10000000) {
            String format = "#####.000";
            DecimalFormat decimalFormat = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US));
            String result = decimalFormat.format(((float) count) / 10000F);
            result = result.substring(0, result.indexOf('.') + 3) + "w";
            return result;
        } else {
            return String.format("%.1f", ((float) count) / 1000000F) + "m";
        }
    }

    /**
     * Skips logging when the context or live is missing, so live_id is present in every event sent
     * from here.
     */
    private void logCardTapped(String tapped, String role) {
        Context context = getContext();
        if (context == null || live == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("function_tapped", tapped);
        map.put("live_id", String.valueOf(live.liveId));
        map.put("role", role);
        NiceLogAgent.onActionDelayEventByWorker(context, "liveroom_popcard_tapped", map);
    }

    private void logChatTapped() {
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("live_id", "" + live.liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_chat_tapped", map);
    }

    /**
     * The first argument names the tapped element, and the second, a photo id, is read only for
     * photo taps. Role is creator when the target owns the live room, else watcher. If building
     * the map throws, the event is still sent with whichever keys were already added.
     */
    private void logUserInfoTapped(String... param) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("function_tapped", param[0]);
            if (live != null && live.user != null && live.user.uid == user.uid) {
                map.put("role", "creator");
            } else {
                map.put("role", "watcher");
            }
            if ("photo".equals(param[0]))
                map.put("photo_id", param[1]);
            map.put("user_id", "" + user.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_user_info_tapped", map);
    }
}
