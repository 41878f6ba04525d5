/*
 * Shows a user's profile page: a header with avatar, name, bio, counts and a follow or edit
 * button, in a fragment that extends BaseShowListFragment and calls its loadMore. onAttach builds
 * a bare User from the "uid" and "name" arguments, onCreateView inflates and wires the header,
 * loadMore asks FollowRequest to load the user, and refreshUserInfo copies a loaded User into the
 * header views. Callback and listener classes reach private state through the public static
 * accessors, which take the fragment as their first argument. Avatar upload progress arrives as
 * broadcasts to AvatarReceiver, registered in onResume and removed in onStop, and refresh or
 * avatar changes arrive as EventBus events.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.PhotoAdapterActivity_;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.main.activities.ProfileActivity;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.settings.activities.SetPhoneNumberActivity;
import com.quaronia.main.settings.activities.SetUserInformationActivity_;
import com.quaronia.main.activities.SettingActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.settings.activities.UserFansFriendsActivity_;
import com.quaronia.main.settings.activities.UserFollowFriendsActivity_;
import com.quaronia.main.activities.UserTagActivity_;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.SquareImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.AppPrefs;
import unnamed.AvatarChangeEvent;
import unnamed.Analytics;
import unnamed.CardCallback;
import unnamed.CrashReporter;
import com.quaronia.common.http.observer.DataCallback;
import unnamed.DataListener;
import unnamed.DelayedRefreshTask2;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FollowActionTask;
import unnamed.FollowCallback;
import unnamed.FollowRequest;
import unnamed.ForceUpdateCallback;
import unnamed.FriendHost;
import unnamed.InviteClickListener;
import unnamed.LoadingDialog;
import unnamed.MoreClickListener;
import unnamed.PhotoPreviewClickListener;
import unnamed.PopupKeyListener;
import unnamed.RefreshEvent;
import unnamed.SelfDetailsCallback;
import unnamed.ShowRefreshCallback;
import unnamed.SnackbarUtils;
import unnamed.StatusMessageTask;
import unnamed.ToastType;
import unnamed.UploadCallback;
import unnamed.UserInfoLoader;
import com.quaronia.main.data.managers.UserManager;

/**
 * 用户页
 */

public class ProfileFragment extends BaseShowListFragment implements View.OnClickListener {

    /**
     * Bound by ProfileFragment_ to the view with id profile_header_content once the views exist;
     * this class never assigns it.
     */
    public LinearLayout contentLayout;
    /**
     * Starts as a stub holding only uid and name from the arguments (see onAttach) and is replaced
     * by the loaded User in refreshUserInfo.
     */
    private User user;
    private TextView avatarHintText;
    private SquareDraweeView avatarView;
    private TextView infoText;
    private Button followButton;
    private Button editButton;
    private TextView descriptionText;
    private ImageView verifiedIcon;

    private TextView followCountText;
    private LinearLayout fansLayout;
    private LinearLayout collectLayout;
    private LinearLayout brandLayout;

    private TextView collectNumText;
    private TextView brandNumText;
    private TextView fansNumText;
    private TextView friendNumText;
    /**
     * Opens phone binding when clicked; this class never changes its visibility, and other classes
     * reach it through getBindPhoneBanner.
     */
    private TextView bindPhoneBanner;

    private ProgressDialog progressDialog; // 上传过程显示loading
    /**
     * Host activity seen as a FriendHost, used for sharing; held weakly so the fragment does not
     * keep a destroyed activity alive.
     */
    private WeakReference<FriendHost> activityRef;

    /**
     * Both title-bar buttons are created in onCreateView only when the host is a TitledActivity,
     * so either may stay null; refreshUserInfo checks before touching them.
     */
    private ImageButton moreButton;
    private ImageButton inviteFriendsButton;
    /**
     * Assigned only in loadMore for the own profile inside MainActivity, which is also the only
     * place btn_home gets this fragment as its listener.
     */
    private ImageView newUserBadge;
    /**
     * True while a follow or unfollow request is in flight; onClick ignores further follow clicks
     * until clearRequesting resets it.
     */
    private boolean requesting = false;
    /**
     * Non-null exactly while registered: onResume creates and registers it, and onStop unregisters
     * it and sets it to null.
     */
    private AvatarReceiver avatarReceiver;
    private RelativeLayout titleBar;
    private WeakReference<Context> contextRef;

    /**
     * Full-screen avatar preview built anew on each click on a non-default avatar; listener
     * classes reach it through getAvatarPopup.
     */
    private PopupWindow avatarPopup;

    // Accessors used by the listener and task classes bound to this fragment.
    public static User getUser(ProfileFragment fragment) {
        return fragment.user;
    }

    /**
     * Hands a StatusMessageTask built from this fragment, the code and the message to
     * ApiClient.AppUtils.post.
     */
    public static void postStatusMessage(ProfileFragment fragment, int code, String message) throws Exception {
        ApiClient.AppUtils.post(new StatusMessageTask(fragment, code, message));
    }

    /**
     * Copies a loaded User into every header view; a null user leaves the page unchanged. The own
     * profile gets the edit button and loses follow, more and invite; other profiles show follow
     * and more.
     */
    public static void refreshUserInfo(ProfileFragment fragment, User user) {
        if (user != null) {
            new StringBuilder("refreshUserInfo ").append(user.toJson().toString());
            fragment.user = user;
            if (user.isMe()) {
                fragment.editButton.setVisibility(View.VISIBLE);
                fragment.followButton.setVisibility(View.GONE);
                ((TextView) fragment.titleBar.findViewById(R.id.id_profile_fragment)).setText(user.name);
                if (fragment.moreButton != null) {
                    fragment.moreButton.setVisibility(View.GONE);
                }
                if (fragment.inviteFriendsButton != null) {
                    fragment.inviteFriendsButton.setVisibility(View.GONE);
                }
            } else {
                new StringBuilder("btnFollow is: ").append(fragment.followButton);
                fragment.followButton.setVisibility(View.VISIBLE);
                if (fragment.moreButton != null) {
                    fragment.moreButton.setVisibility(View.VISIBLE);
                }
            }
            try {
                // Only a ProfileActivity host gets the user's name as its title; failures here are
                // logged so the rest of the header still fills.
                if (fragment.contextRef.get() instanceof ProfileActivity) {
                    ((ProfileActivity) fragment.contextRef.get()).setTitle(user.name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Avatar failures are caught on their own so a bad avatar value does not stop the text
            // and counts below from being set.
            try {
                new StringBuilder("set uri ").append(user.avatar);
                fragment.avatarView.setUri(Uri.parse(user.avatar));
            } catch (Exception e) {
                new StringBuilder("user avatar ").append(user.avatar);
                e.printStackTrace();
            }
            // The verified badge appears only for the exact value "yes"; null or any other value
            // hides it.
            if (user.verified != null && user.verified.equals("yes")) {
                fragment.verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                fragment.verifiedIcon.setVisibility(View.GONE);
            }
            // Builds "<gender>, <location>": a male user with a location gets the male gender
            // string, a comma and the formatted location. Genders other than male or female add
            // nothing, and with neither part the info line is empty.
            StringBuilder info = new StringBuilder();
            String gender = "";
            if (user.gender != null && user.gender.equals("male")) {
                gender = fragment.getString(R.string.profile_fragment_gender_2);
            } else if (user.gender != null && user.gender.equals("female")) {
                gender = fragment.getString(R.string.profile_fragment_gender);
            }
            if (!gender.equals("")) {
                info.append(gender).append(", ");
            }
            if (user.location != null && !user.location.equals("")) {
                info.append(String.format(fragment.getString(R.string.profile_fragment_string_3), user.location));
            }
            fragment.infoText.setText(info.toString());
            fragment.followCountText.setText(String.format(fragment.getString(R.string.profile_fragment_string_2), Integer.valueOf(user.followNum)));
            // Headline and bio are joined by a newline only when a headline exists; when both are
            // empty the text view is hidden.
            StringBuilder description = new StringBuilder();
            if (user.headline != null && !user.headline.equals("")) {
                description.append(user.headline);
            }
            if (!description.toString().equals("")) {
                description.append("\n");
            }
            description.append(user.bio != null ? user.bio : "");
            fragment.descriptionText.setText(description.toString());
            fragment.descriptionText.setVisibility(TextUtils.isEmpty(description.toString()) ? View.GONE : View.VISIBLE);
            new StringBuilder("tag num is: ").append(user.tagNum);
            // Counts go through formatCount, so 25000 followers show as "2.50w".
            fragment.brandNumText.setText(formatCount(user.tagNum));
            fragment.fansNumText.setText(formatCount(user.followersNum));
            fragment.friendNumText.setText(formatCount(user.friendNum));
            fragment.collectNumText.setText(formatCount(user.collectNum));
            // Runs after the counts so the follow button becomes enabled with the right label;
            // updateFollowButton also rewrites the fans count.
            fragment.updateFollowButton(user.followed);
            fragment.updateHintVisibility();
            // For the own profile, also starts a self-details request whose SelfDetailsCallback is
            // bound to this fragment.
            if (user.isMe()) {
                FollowRequest request = new FollowRequest();
                request.callback = new SelfDetailsCallback(fragment);
                request.loadSelfDetails();
            }
        }
    }

    /**
     * Clears the in-flight flag so the follow button accepts the next click; returns false.
     */
    public static boolean clearRequesting(ProfileFragment fragment, boolean value) {
        fragment.requesting = false;
        return false;
    }

    public static WeakReference getContextRef(ProfileFragment fragment) {
        return fragment.contextRef;
    }

    /**
     * Redraws the follow button in its not-followed state with the matching label and refreshes
     * the fans count.
     */
    public static void resetFollowButton(ProfileFragment fragment, boolean followed) {
        fragment.updateFollowButton(false);
    }

    public static WeakReference getActivityRef(ProfileFragment fragment) {
        return fragment.activityRef;
    }

    public static DataListener getDataListener(ProfileFragment fragment) {
        return fragment.dataListener;
    }

    public static TextView getBindPhoneBanner(ProfileFragment fragment) {
        return fragment.bindPhoneBanner;
    }

    public static ImageButton getInviteFriendsButton(ProfileFragment fragment) {
        return fragment.inviteFriendsButton;
    }

    public static ImageButton getMoreButton(ProfileFragment fragment) {
        return fragment.moreButton;
    }

    public static RelativeLayout getTitleBar(ProfileFragment fragment) {
        return fragment.titleBar;
    }

    public static Button getFollowButton(ProfileFragment fragment) {
        return fragment.followButton;
    }

    public static PopupWindow getAvatarPopup(ProfileFragment fragment) {
        return fragment.avatarPopup;
    }

    public static ProgressDialog getProgressDialog(ProfileFragment fragment) {
        return fragment.progressDialog;
    }

    /**
     * The bundle must carry "uid" and "name", which onAttach reads into the stub User.
     */
    public static ProfileFragment newInstance(Bundle bundle) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // contextRef is already set because onAttach runs before onCreate; the loader reports
        // through uploadListener, which exists from construction.
        super.onCreate(savedInstanceState);
        loader = new UserInfoLoader(contextRef.get());
        ((UserInfoLoader) loader).callback = uploadListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call, for example when the fragment's view is rebuilt, the built view is
        // reused. It is first detached from its old parent, because a View can have only one
        // parent and the new container would reject it.
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            return contentView;
        }

        // Any failure while inflating or wiring is sent to CrashReporter, and the method returns
        // whatever contentView holds, which may be null.
        try {
            contentView = inflater.inflate(R.layout.profile_fragment_content_view, container, false);
            this.titleBar = (RelativeLayout) contentView.findViewById(R.id.title_bar);
            // Title buttons are added only for a TitledActivity host: centered 50 dp squares,
            // invite for other users only and more for every profile.
            if (contextRef.get() instanceof TitledActivity) {
                ((TitledActivity) contextRef.get()).prepareTitleBar();
                LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), 50.0F),
                        DisplayUtils.dpToPx(getActivity(), 50.0F));
                lpParams.gravity = Gravity.CENTER;
                // user.isMe() is usable here because onAttach already built the stub user.
                if (!user.isMe()) {
                    inviteFriendsButton = new ImageButton(contextRef.get());
                    inviteFriendsButton.setBackgroundResource(R.drawable.profile_fragment_background_resource);
                    inviteFriendsButton.setImageResource(R.drawable.profile_fragment_image_resource);
                    inviteFriendsButton.setLayoutParams(lpParams);
                    inviteFriendsButton.setOnClickListener(this.backClickListener);
                    ((TitledActivity) contextRef.get()).addTitleButton(inviteFriendsButton);
                }
                moreButton = new ImageButton(contextRef.get());
                moreButton.setBackgroundResource(R.drawable.profile_fragment_background_resource);
                moreButton.setImageResource(R.drawable.profile_fragment_image_resource_2);
                moreButton.setLayoutParams(lpParams);
                moreButton.setOnClickListener(moreClickListener);
                ((TitledActivity) contextRef.get()).addTitleButton(moreButton);
            }

            // Inflated without a parent and handed to the superclass as headerView.
            LinearLayout header = (LinearLayout) inflater.inflate(R.layout.profile_fragment_header, null);

            infoText = (TextView) header.findViewById(R.id.profile_info);
            avatarView = (SquareDraweeView) header.findViewById(R.id.profile_header_avatar);
            avatarView.setOnClickListener(this);

            followCountText = (TextView) header.findViewById(R.id.profile_follow_count);

            avatarHintText = (TextView) header.findViewById(R.id.profile_header_avatar_hint);
            followButton = (Button) header.findViewById(R.id.profile_header_follow);
            followButton.setOnClickListener(this);
            // Follow stays disabled with a placeholder label until updateFollowButton runs with
            // the loaded follow state.
            followButton.setEnabled(false);
            followButton.setText(R.string.profile_fragment_text);

            editButton = (Button) header.findViewById(R.id.profile_header_edit);

            editButton.setOnClickListener(this);
            descriptionText = (TextView) header.findViewById(R.id.profile_description);
            verifiedIcon = (ImageView) header.findViewById(R.id.verified);

            fansLayout = (LinearLayout) header.findViewById(R.id.profile_fans_layout);
            fansLayout.setOnClickListener(this);
            collectLayout = (LinearLayout) header.findViewById(R.id.profile_collect_layout);
            collectLayout.setOnClickListener(this);
            brandLayout = (LinearLayout) header.findViewById(R.id.profile_tag_layout);
            brandLayout.setOnClickListener(this);

            collectNumText = (TextView) header.findViewById(R.id.profile_collect_num);
            brandNumText = (TextView) header.findViewById(R.id.profile_tag_num);
            friendNumText = (TextView) header.findViewById(R.id.profile_friend_num);
            fansNumText = (TextView) header.findViewById(R.id.profile_fans_num);

            bindPhoneBanner = (TextView) header.findViewById(R.id.profile_setting_phone);
            bindPhoneBanner.setOnClickListener(this);

            headerView = header;
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement FriendHost: the cast runs first, so otherwise the exception
            // leaves both references unset and later contextRef.get() calls fail.
            this.activityRef = new WeakReference<>((FriendHost) activity);
            this.contextRef = new WeakReference<>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bundle.getLong yields 0 and getString yields null when the key is absent.
        user = new User();
        user.uid = getArguments().getLong("uid");
        user.name = getArguments().getString("name");

        this.setPageType(PageType.USER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final void loadMore() {
        // The own profile hosted in MainActivity gets its title bar shown and its home, setting
        // and share buttons wired to onClick.
        if (user.isMe() && contextRef.get() instanceof MainActivity) {
            try {
                this.titleBar.setVisibility(View.VISIBLE);
                ImageButton btnHome = (ImageButton) this.titleBar.findViewById(R.id.btn_home);
                ImageButton btnSetting = (ImageButton) this.titleBar.findViewById(R.id.btn_setting);
                ImageButton btnShare = (ImageButton) this.titleBar.findViewById(R.id.btn_share);
                newUserBadge = (ImageView) this.titleBar.findViewById(R.id.profile_new_user_badge);
                // The new-user badge is made visible while nothing is stored under this key; a
                // btn_home click stores "yes".
                String invited = AppPrefs.getString("new_user_clicked_invited_friends_button", "");
                if (invited.equals("")) {
                    newUserBadge.setVisibility(View.VISIBLE);
                }
                btnHome.setOnClickListener(this);
                btnSetting.setOnClickListener(this);
                btnShare.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The own profile also asks UserManager to sync the profile and the counts.
        if (user.isMe()) {
            UserManager.getInstance().syncProfile();
            UserManager.getInstance().syncCounts();
        }

        // Forces a refresh only for the own profile once the page has already been shown, so
        // coming back to it refetches; a first load or another user's page passes false.
        boolean forceRefresh = false;
        if (pageShown && user.isMe()) {
            forceRefresh = true;
        }
        FollowRequest request = new FollowRequest();
        request.callback = new ShowRefreshCallback(this);
        request.loadUser(user, forceRefresh);
        // The superclass's loadMore runs after the user request has been issued.
        super.loadMore();
    }

    /**
     * added means this user is followed, and followsMe then picks the mutual label over the plain
     * followed label. The selected state set here is what onClick reads to choose between unfollow
     * and follow.
     */
    private void updateFollowButton(boolean added) {
        int followTextId;

        if (added) {
            if (user.followsMe) {
                followTextId = R.string.edit_avatar_fragment_string;
            } else
                followTextId = R.string.show_expand_view_fresco_string_2;
        } else {
            followTextId = R.string.show_expand_view_fresco_string;
        }
        followButton.setEnabled(true);
        followButton.setSelected(added);
        followButton.setText(followTextId);
        fansNumText.setText(formatCount(user.followersNum));
    }

    /**
     * Below 10000 the plain number is returned. From 10000 to 10000000 the count is divided by
     * 10000 and formatted with three decimals in US symbols: 25000 gives "2.500" and then "2.50w",
     * and 10000 gives "1.00w". Above that it is divided by a million with one decimal, so 12000000
     * gives "12.0m".
     */
    private static String formatCount(int count) {
        if (count < 10000)
            return String.valueOf(count);

        if (count >= 10000 && count <= 10000000) {
            DecimalFormat df = new DecimalFormat("#####.000", DecimalFormatSymbols.getInstance(Locale.US));
            String result = df.format(count / 10000.0f);
            // The pattern always prints three fraction digits, so indexOf(".") + 3 keeps exactly
            // two and drops the third without further rounding.
            return result.substring(0, result.indexOf(".") + 3) + "w";
        }

        return String.format("%.1f", count / 1000000.0f) + "m";
    }

    @Override
    public void onResume() {
        // Registered here and removed in onStop. A receiver is made only when none is registered,
        // and onStop clears it.
        try {
            // Upload progress, success and failure and the force-update notice all go to the same
            // receiver.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("workerservice_upload_avatar_success");
            intentFilter.addAction("workerservice_upload_avatar_failed");
            intentFilter.addAction("workerservice_upload_avatar_ing");
            intentFilter.addAction("workerservice_change_avatar");
            intentFilter.addAction("workerservice_force_update_available");
            if (this.avatarReceiver == null) {
                this.avatarReceiver = new AvatarReceiver();
                contextRef.get().registerReceiver(this.avatarReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        try {
            // The try keeps onStop running if the receiver is not registered; the field is cleared
            // either way so the next onResume registers a new one.
            contextRef.get().unregisterReceiver(this.avatarReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.avatarReceiver = null;
        super.onStop();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Removing the sticky copy stops it from being delivered again on the next registration;
        // reload then refetches the page.
        EventBus.getDefault().removeStickyEvent(event);
        this.reload();
    }

    @Subscribe
    public void onEvent(AvatarChangeEvent e) {
        EventBus.getDefault().removeStickyEvent(e);
        // Only the own profile still on a default avatar takes the new image. The bitmap is shown
        // at once; when the host is a BaseActivity it is also cached by uri and user.avatar is
        // updated, so isDefaultAvatar turns false.
        if (isDefaultAvatar() && user.isMe()) {
            Uri url = e.uri;
            Bitmap bmp = e.bitmap;
            new StringBuilder("changeAvatarEvent uri is: ").append(url.toString());
            avatarView.setImageBitmap(bmp);
            try {
                ((BaseActivity) contextRef.get()).getAvatarCache().put(url, bmp);
                user.avatar = url.toString();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cases that open a page only set intent; the single startActivity at the end launches it,
        // and cases that leave it null launch nothing.
        Intent intent = null;
        Context context = this.contextRef.get();

        switch (v.getId()) {
            case R.id.btn_home:
                // Storing "yes" keeps the new-user badge hidden on later loads, because loadMore
                // checks this key.
                AppPrefs.putString("new_user_clicked_invited_friends_button", "yes");
                newUserBadge.setVisibility(View.GONE);
                intent = SearchMyFriendsActivity_.intentBuilder(context).get();
                Analytics.logEvent("2_4_2_PROFILE_FIND_FRIENDS_ICON_CLICK");
                break;
            case R.id.btn_setting:
                // 跳转到设置界面
                intent = SettingActivity_.intent(context).get();
                break;
            case R.id.btn_share:
                Analytics.logEvent("2_4_2_PROFILE_SHARE_CLICK");
                try {
                    Analytics.logEvent("2_4_4_PROFILE_SHARE_CLICK");
                    activityRef.get().share(user, PageType.USER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.profile_header_follow:
                // A logged-out user is sent to login, and no request is made.
                if (ApiClient.AppUtils.needsLogin()) {
                    ApiClient.AppUtils.showLogin(contextRef.get());
                    return;
                }
                // Clicks are dropped while a request is pending. Selected means followed, so it
                // sends unfollow with action code 80009 and otherwise follow with 80008, then
                // flips the button at once to the expected state without waiting for the reply.
                if (!requesting) {
                    FollowRequest req = new FollowRequest();
                    FollowCallback callback = new FollowCallback(this);
                    req.callback = callback;
                    if (followButton.isSelected()) {
                        sendFollowAction("80009");
                        req.unfollow(user);
                    } else {
                        sendFollowAction("80008");
                        req.follow(user);
                    }
                    updateFollowButton(!followButton.isSelected());
                    requesting = true;
                }
                break;
            case R.id.profile_header_edit:
                //跳转到个人信息编辑页面
                intent = SetUserInformationActivity_.intent(context).get();
                break;
            case R.id.profile_header_avatar:
                // The own profile with a default avatar opens the photo picker with request code
                // 3; any other avatar opens a full-screen preview of avatarLarge.
                if (isDefaultAvatar() && user.isMe()) {
                    Intent photoAdapterIntent = PhotoAdapterActivity_.intent(contextRef.get())
                            .action(PhotoEditorActivity.Actions.ACT_CHANGE_AVATAR_STR)
                            .get();

                    startActivityForResult(photoAdapterIntent, 3);
                } else {
                    try {
                        Uri image = Uri.parse(user.avatarLarge);
                        View popupView = ((Activity) contextRef.get()).getLayoutInflater().inflate(R.layout.profile_fragment_popup_view, null);
                        // The popup is focusable, touchable and closable from outside. Its content
                        // view takes focus in touch mode so PopupKeyListener receives key presses.
                        avatarPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        avatarPopup.setTouchable(true);
                        avatarPopup.setOutsideTouchable(true);
                        avatarPopup.getContentView().setFocusableInTouchMode(true);
                        avatarPopup.getContentView().setFocusable(true);
                        avatarPopup.getContentView().setOnKeyListener(new PopupKeyListener(this));

                        RelativeLayout popLayout = (RelativeLayout) popupView.findViewById(R.id.popup_view_container);
                        // An ARGB value: a mostly opaque black backdrop behind the enlarged
                        // avatar.
                        popLayout.setBackgroundColor(Color.parseColor("#D3000000"));
                        SquareImageView avatarView = (SquareImageView) popupView.findViewById(R.id.img_avatar);
                        avatarView.setUri(image);
                        avatarPopup.setAnimationStyle(R.style.profile_fragment_animation_style);
                        popupView.setOnClickListener(new PhotoPreviewClickListener(this));
                        // Anchored to this fragment's view at the top-left with zero offset; at
                        // MATCH_PARENT size it covers the window.
                        avatarPopup.showAtLocation(this.getView(), Gravity.TOP | Gravity.LEFT, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Each of the three counter layouts opens a list for this user and logs one analytics
            // event for the own profile and another for other users.
            case R.id.profile_fans_layout:
                intent = UserFansFriendsActivity_.intent(context).user(user).get();
                if (user.isMe()) {
                    Analytics.logEvent("PROFILE_FANS_CLICK");
                } else {
                    Analytics.logEvent("OTHER_PROFILE_FANS_CLICK");
                }
                break;
            case R.id.profile_collect_layout:
                intent = UserFollowFriendsActivity_.intent(context).user(user).get();
                if (user.isMe()) {
                    Analytics.logEvent("PROFILE_COLLECT_CLICK");
                } else {
                    Analytics.logEvent("OTHER_PROFILE_COLLECT_CLICK");
                }
                break;
            case R.id.profile_tag_layout:
                intent = UserTagActivity_.intent(context).user(user).get();
                if (user.isMe()) {
                    Analytics.logEvent("PROFILE_BRAND_CLICK");
                } else {
                    Analytics.logEvent("OTHER_PROFILE_BRAND_CLICK");
                }
                break;
            // Opens phone setup in bind-account mode with friend recommendation. The case runs on
            // into default, which only breaks, so the intent built here is still started below.
            case R.id.profile_setting_phone:
                Analytics.logEvent("2_4_4_PROFILE_BIND_PHONE_NUMBER_BANNER_CLICK");
                intent = new Intent(this.getActivity(), SetPhoneNumberActivity.class);
                intent.putExtra("pageType", VerifyCodeActivity.Mode.BIND_ACCOUNT);
                intent.putExtra("isRecommendFriends", true);
            default:
                break;
        }
        if (intent != null) {
            contextRef.get().startActivity(intent);
        }
    }

    /**
     * These listener fields are created with the fragment, before onCreate, and each is bound to
     * this instance; backClickListener is attached to the invite button.
     */
    private View.OnClickListener backClickListener = new InviteClickListener(this);

    private void updateHintVisibility() {
        // The avatar hint is shown only on the own profile while the avatar is still a default
        // one.
        if (isDefaultAvatar() && user.isMe()) {
            avatarHintText.setVisibility(View.VISIBLE);
        } else {
            avatarHintText.setVisibility(View.GONE);
        }
    }

    private boolean isDefaultAvatar() {
        // Default means a null or empty avatar, or a URL that contains "default_pictures" after
        // its first character.
        return TextUtils.isEmpty(user.avatar) || user.avatar.indexOf("default_pictures") > 0;
    }

    /**
     * uploadListener is handed to the UserInfoLoader in onCreate, dataListener is exposed through
     * getDataListener, and moreClickListener serves the more button.
     */
    private CardCallback uploadListener = new UploadCallback(this);
    private DataListener dataListener = new DataCallback(this);
    private View.OnClickListener moreClickListener = new MoreClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts a FollowActionTask carrying the given action code through ApiClient.AppUtils; onClick
     * sends one before each follow or unfollow request.
     */
    private void sendFollowAction(String actionCode) {
        ApiClient.AppUtils.post(new FollowActionTask(this, actionCode));
    }

    /**
     * Inner receiver tied to this fragment; with a private constructor, only this class can create
     * it, which onResume does.
     */
    public final class AvatarReceiver extends BroadcastReceiver {
        private AvatarReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            new StringBuilder("onReceive ").append(intent.getAction());
            String action = intent.getAction();
            ((Context) ProfileFragment.getContextRef(ProfileFragment.this).get()).removeStickyBroadcast(intent);
            switch (action) {
                case "workerservice_upload_avatar_ing":
                    // Shows a loading dialog that cannot be cancelled while the upload runs; it is
                    // kept in progressDialog, which other classes reach through getProgressDialog.
                    progressDialog = new LoadingDialog(ProfileFragment.this, (Context) ProfileFragment.this.contextRef.get());
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setMessage(getString(R.string.profile_fragment_string));
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    break;
                case "workerservice_upload_avatar_success":
                    // Success and failure both schedule DelayedRefreshTask2 after 1000 ms. Success
                    // also recomputes the avatar hint, and failure shows an alert snackbar over
                    // contentView.
                    ApiClient.AppUtils.postDelayed(new DelayedRefreshTask2(ProfileFragment.this), 1000);
                    new StringBuilder("UPLOAD_AVATAR_SUCCESS ").append(intent.getStringExtra("url"));
                    updateHintVisibility();
                    break;
                case "workerservice_upload_avatar_failed":
                    ApiClient.AppUtils.postDelayed(new DelayedRefreshTask2(ProfileFragment.this), 1000);
                    SnackbarUtils.show((Activity) ProfileFragment.getContextRef(ProfileFragment.this).get(), R.string.profile_fragment, ToastType.ALERT, (ViewGroup) contentView);
                    break;
                case "workerservice_force_update_available":
                    // Force update is handed to the host, which must be a BaseActivity, together
                    // with a ForceUpdateCallback bound to this receiver.
                    getActivity().removeStickyBroadcast(intent);
                    ((BaseActivity) getActivity()).handleForceUpdate(new ForceUpdateCallback(this));
                    break;
            }
        }
    }

}
