/*
 * Shows a profile card dialog for a user in a live room, with avatar, name, counts, a horizontal
 * strip of published pictures, and follow, block, chat and cancel buttons. onCreate sets the
 * layout, and initViews wires the clicks, registers a follow callback and starts two loads. The
 * full-user load replaces the user and refreshes the counts and buttons, and the publish-list load
 * fills the picture strip. Follow requests share the followPending flag, which blocks taps while a
 * request is outstanding.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.adapter.ShowPicAdapter;
import com.quaronia.main.live.data.LiveRoomState;
import com.quaronia.main.router.Router;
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

import app.api.callback.UserCallback;
import io.reactivex.functions.Consumer;

public class UserInfoDialog extends Dialog {
    private Avatar40View avatarView;
    private User user;
    private LiveRoomState liveInfo;
    private NiceEmojiTextView nameView;
    private TextView liveInfoView;
    private Button cancelButton;
    private ImageButton followButton;
    private ImageButton chatButton;
    private Button blockButton;
    private RecyclerView recyclerView;
    private ShowPicAdapter showPicAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set when a follow or unfollow request is sent. It is cleared by the follow callbacks, by
     * errorHandler or by cancelling the unfollow prompt; while it is true, toggleFollow returns
     * without acting.
     */
    private boolean followPending = false;
    private UserInfoProvider userRepository;
    /**
     * Used only for the role value in user-info tap logs: creator when true, watcher otherwise.
     * The four-argument constructor leaves it false.
     */
    private boolean isCreator;

    public UserInfoDialog(Context context, int theme, User user, LiveRoomState live) {
        super(context, theme);
        this.user = user;
        this.liveInfo = live;
    }

    public UserInfoDialog(Context context, int theme, User user, LiveRoomState live, boolean isCreator) {
        this(context, theme, user, live);
        this.isCreator = isCreator;
    }

    /**
     * Error path for block requests. It clears followPending and then matches the message against
     * three server codes: two of them show different blacklist toasts, and 200802 opens the
     * apply-follow route for this user. A null message only clears the flag.
     */
    private Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            followPending = false;

            if (throwable.getMessage() == null) {
                return;
            }
            if (throwable.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            } if (throwable.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            } if (throwable.getMessage().equals(String.valueOf(200802))) {
                Router.handleUrl(Router.applyFollowUri(user.uid), new ContextRouteHandler(getContext()));
            }
        }
    };

    /**
     * Handles the server result of a block toggle. The block flag becomes true only when the
     * result is exactly "yes", and any other string clears it; then a success toast is shown and
     * the button label is refreshed.
     */
    private class BlockConsumer implements Consumer<String> {

        private User user;

        public BlockConsumer(User user) {
            this.user = user;
        }

        @Override
        public void accept(String result) throws Exception {
            this.user.userBlock = result.equals("yes");
            Toaster.show(R.string.operate_success);
            updateBlockButton();
        }
    }

    /**
     * Blocking asks for confirmation first, while unblocking sends the request at once. Both paths
     * make the same toggleDefriend call, and BlockConsumer sets the new state from the server's
     * answer. A null user does nothing.
     */
    private void toggleBlock() {
        if (user == null)
            return;

        if (!user.userBlock) {
            AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(getContext())
                    .setTitle(getContext().getString(R.string.set_user_block_tip))
                    .setPositiveText(getContext().getString(R.string.ok))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoProvider.toggleDefriend(user).subscribe(new BlockConsumer(user), errorHandler);
                        }
                    })
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener());
            builder.show();
        } else {
            UserInfoProvider.toggleDefriend(user).subscribe(new BlockConsumer(user), errorHandler);
        }
    }

    /**
     * The checks run in this order. A limited account gets the limit dialog, a pending request
     * makes the tap a no-op, a followed user needs confirmation before an unfollow, and a user who
     * blocked the viewer gets a toast instead of a follow. The result arrives through the
     * UserCallback registered on userRepository in initViews.
     */
    private void toggleFollow() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
            return;
        }

        if (followPending)
            return;

        if (user.follow) {
            String ask = getContext().getResources().getString(R.string.ask_to_unfollow);
            AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(getContext())
                    .setTitle(ask)
                    .setPositiveText(getContext().getString(R.string.ok))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is set only on confirm; cancelling clears it, and the
                            // prompt cannot be closed by touching outside it.
                            followPending = true;
                            userRepository.unfollowUser(user);
                        }
                    })
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            followPending = false;
                        }
                    }).setCancelOnTouchOutside(false);
            builder.show();
        } else {
            if (user.blockMe) {
                UserLimitHelper.showBlacklistToast(getContext());
                return;
            }
            followPending = true;
            userRepository.followUser(user);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nice_live_user_info);

        initViews();
    }

    private void openProfile() {
        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getContext()));
    }

    /**
     * Numbers below 10000 are shown as they are. From 10000 to 10000000 the value is divided by
     * 10000 and kept to two decimals with the w unit. For example, 25000 gives 2.5, which formats
     * as "2.500" plus "w"; the substring up to two places after the dot is "2.50", and adding "w"
     * again gives "2.50w". Above 10000000 the value is divided by 1000000 with one decimal in the
     * default locale, so 12000000 gives "12.0m".
     */
    private static String formatCount(int count) {
        String unit = "";
        DecimalFormat df;
        String result;
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count >= 10000 && count <= 10000000) {
            unit = "w";
            df = new DecimalFormat("#####.000", DecimalFormatSymbols.getInstance(Locale.US));
            result = df.format(1f * count / (10000f)) + unit;
            return result.substring(0, result.indexOf('.') + 2 + 1) + unit;
        } else {
            unit = "m";
            return String.format("%.1f", 1f * count / (1000000f)) + unit;
        }
    }

    private void initViews() {
        avatarView = (Avatar40View) findViewById(R.id.avatar);
        chatButton = (ImageButton) findViewById(R.id.btn_chat);
        nameView = (NiceEmojiTextView) findViewById(R.id.name);
        liveInfoView = (TextView) findViewById(R.id.live_info_tv);
        cancelButton = (Button) findViewById(R.id.cancel);
        followButton = (ImageButton) findViewById(R.id.btn_follow);
        blockButton = (Button) findViewById(R.id.btn_block);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The dialog is dismissed before routing to the chat screen, and the tap is logged
        // afterwards.
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoDialog.this.dismiss();
                Router.handleUrl(Router.chatUserUri(user.uid), new ContextRouteHandler(getContext()));
                logChatTapped();
            }
        });

        // The card is compared with the signed-in user's uid. On one's own card, follow, block and
        // chat are hidden, and the update methods skip that uid, so they stay hidden. Otherwise
        // the follow button keeps its layout visibility until updateFollowButton shows it once the
        // user loads.
        if (user != null && user.uid == Me.getCurrentUser().uid) {
            followButton.setVisibility(View.GONE);
            blockButton.setVisibility(View.GONE);
            chatButton.setVisibility(View.GONE);
        } else {
            blockButton.setVisibility(View.VISIBLE);
            chatButton.setVisibility(View.VISIBLE);
        }

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, ScreenUtils.dp2px(2f), false));

        if (user != null) {
            avatarView.setData(user);
            nameView.setText(user.getName());
        }

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoDialog.this.dismiss();
                openProfile();
                logUserInfoTapped("avatar");
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoDialog.this.dismiss();
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });

        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBlock();
            }
        });

        userRepository = new UserInfoProvider();
        // On each success path the callback clears followPending, flips follow, moves followersNum
        // by one, redraws the follow button and shows a success toast.
        UserCallback listener = new UserCallback() {

            //unfollow
            @Override
            public void onReset() {
                followPending = false;
                user.follow = false;
                user.followersNum--;
                updateFollowButton();
                Toaster.show(R.string.operate_success);
            }

            //follow
            @Override
            public void onEmpty() {
                followPending = false;
                user.follow = true;
                user.followersNum++;
                updateFollowButton();
                Toaster.show(R.string.operate_success);
            }

            @Override
            public void onError(Throwable error) {
                // Uses the same code mapping as errorHandler, here for follow and unfollow
                // failures.
                followPending = false;

                if (error.getMessage() == null) {
                    return;
                }
                if (error.getMessage().equals(String.valueOf(100305))) {
                    Toaster.show(R.string.add_you_to_blacklist_tip);
                } if (error.getMessage().equals(String.valueOf(100304))) {
                    Toaster.show(R.string.you_add_him_to_blacklist_tip);
                } if (error.getMessage().equals(String.valueOf(200802))) {
                    Router.handleUrl(Router.applyFollowUri(user.uid), new ContextRouteHandler(getContext()));
                }
            }
        };
        userRepository.setListener(listener);

        // The loaded user replaces the field, so later follow and block actions work on the fresh
        // object. A failure is ignored, and the dialog keeps the data it was opened with.
        UserInfoProvider.loadUser(user).subscribe(new io.reactivex.observers.DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User u) {
                user = u;
                updateUserInfo();
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        // forceRefresh is true only when the current user passes isMe() and no network is
        // available; the flag is passed straight to the provider.
        boolean forceRefresh = false;
        if (Me.getCurrentUser().isMe()) {
            if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
                forceRefresh = true;
            }
        }
        ShowDataProvider.getUserPublishListRefresh(user, "", forceRefresh)
                .subscribe(new Consumer<ListPage<Show>>() {
                    @Override
                    public void accept(ListPage<Show> showListPage) throws Exception {
                        showShowPics(showListPage.items);
                    }
                });
    }

    /**
     * Logs live_id taken from the room state's lastMsgId. If building the map throws, for example
     * with no room state, the error is printed and the event is still sent without that key.
     */
    private void logChatTapped() {
        Map hashMap = new HashMap();
        try {
            hashMap.put("live_id", String.valueOf(this.liveInfo.lastMsgId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_chat_tapped", hashMap);
    }

    /**
     * 用户信息弹框的点击事件
     *
     * @param functionTapped 被点击事件
     */
    private void logUserInfoTapped(String... functionTapped) {
        Map hashMap = new HashMap();
        try {
            hashMap.put("function_tapped", functionTapped[0]);
            if (isCreator) {
                hashMap.put("role", "creator");
            } else {
                hashMap.put("role", "watcher");
            }
            if ("photo".equals(functionTapped[0])) {
                hashMap.put("photo_id", functionTapped[1]);
            }
            hashMap.put("user_id", String.valueOf(user.uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_user_info_tapped", hashMap);
    }

    /**
     * The label follows the current block flag: block when the user is not blocked, unblock when
     * they are. A null user or one's own card is skipped, so the hidden button stays hidden.
     */
    private void updateBlockButton() {
        if (user != null && user.uid != Me.getCurrentUser().uid) {
            blockButton.setText(!user.userBlock ? getContext().getString(R.string.block_user_live) : getContext().getString(R.string.unblock_user));
            blockButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not followed gives the plain follow icon, unselected. Followed gives the mutual-following
     * icon when the user also follows the viewer, or the following icon otherwise, both selected.
     * The button is made visible here, and this is how it first appears after the user loads.
     */
    private void updateFollowButton() {
        if (user != null && user.uid != Me.getCurrentUser().uid) {
            boolean selected = false;
            int iconRes = R.drawable.common_follow_nor_but;
            if (user.follow) {
                selected = true;
                iconRes = user.followMe ? R.drawable.common_together_following_nor_but : R.drawable.common_following_nor_but;
            }
            followButton.setSelected(selected);
            followButton.setImageResource(iconRes);
            if (followButton.getVisibility() != View.VISIBLE) {
                followButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds up to two lines of counts. For example, showsNum 25000, zansNum 3 and no lives give a
     * single line: the photos text with "2.50w", a comma, then the praised text with "3". Only
     * showsNum goes through formatCount; the other counts are printed raw. When every count is
     * zero the text view is hidden.
     */
    private void updateUserInfo() {
        if (user == null)
            return;

        avatarView.setData(user);

        String info = "";
        if (user.showsNum > 0) {
            info += String.format(getContext().getString(R.string.profile_photos),
                    formatCount(user.showsNum));
        }
        if (user.zansNum > 0) {
            info += (info.isEmpty() ? "" : ", ") + String.format(getContext().getString(R.string.photo_or_live_praised_num),
                    String.valueOf(user.zansNum));
        }
        // The second line is added when either live count is positive, and it always shows both
        // counts, so one of them may read zero.
        if (user.liveNum > 0 || user.livePraisedNum > 0) {
            info += "\n" + String.format(getContext().getString(R.string.profile_lives),
                    String.valueOf(user.liveNum))
                    + ", " + String.format(getContext().getString(R.string.photo_or_live_praised_num),
                    String.valueOf(user.livePraisedNum));
        }
        if (TextUtils.isEmpty(info)) {
            liveInfoView.setVisibility(View.GONE);
        } else {
            liveInfoView.setVisibility(View.VISIBLE);
            liveInfoView.setText(info);
        }
        updateFollowButton();

        updateBlockButton();
    }

    /**
     * A null or empty list hides the strip; otherwise a new adapter is set on each call. Tapping a
     * picture closes the dialog and opens the user's profile, and the tap is logged with the show
     * id.
     */
    private void showShowPics(List<Show> shows) {
        if (shows != null && shows.size() >= 1) {
            showPicAdapter = new ShowPicAdapter(getContext(), shows);
            showPicAdapter.setListener(new ShowPicAdapter.OnShowClickListener() {
                @Override
                public void onItemClick(Show show) {
                    UserInfoDialog.this.dismiss();
                    openProfile();
                    logUserInfoTapped("photo", String.valueOf(show.id));
                }
            });
            recyclerView.setAdapter(showPicAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
