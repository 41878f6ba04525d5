/*
 * Shows one suggested friend at a time and lets the user switch the search range between nearby
 * and other people. onCreateView inflates the layout once, restores the saved FindFriendFilter or
 * a fallback, sets the tabs and starts a refreshing fetch, and onPause writes the filter back.
 * fetchFriends shows the loading animation, hides the tips card, sets requesting and sends a
 * LikeRequest with the paging cursor, while stopLoading brings the content back and clears
 * requesting. The public static methods read or write fields of a passed fragment or call its
 * private methods. The callbacks and tasks built here all receive this fragment.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.views.FindFriendTipsCardView;
import com.quaronia.main.views.FindFriendTipsCardView_;
import com.quaronia.main.views.SayHelloView;
import com.quaronia.main.views.SayHelloView_;
import com.quaronia.main.views.SquareImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BackgroundFriendsTask;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.FindFriendFilter;
import unnamed.FriendHost;
import unnamed.FindFriendsCallback;
import unnamed.HandlerUtils;
import unnamed.LikeRequest;
import com.quaronia.main.utils.location.LocationHelper;
import unnamed.PageListener;
import unnamed.ProfileTask;
import unnamed.RefreshClickListener;
import unnamed.SayHelloCallback;
import unnamed.SayHelloTask;
import unnamed.TipsCallbackImpl;
import unnamed.TipsTask;

/**
 * fragment for friend page
 */
public class LowVersionFriendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach. It is not set when the host is not a FriendHost, because the failed cast is
     * caught and only printed.
     */
    private WeakReference<FriendHost> activityRef;

    /**
     * Root view kept across onCreateView calls so the layout is inflated and wired only once.
     * Together with viewInflated it picks between the first-time path and the reuse path.
     */
    private View cachedRootView;
    private boolean viewInflated = false;
    /**
     * True from the moment fetchFriends sends a request until stopLoading runs. While it is true,
     * fetchFriends sends nothing and onClick ignores the range buttons.
     */
    public boolean requesting = false;
    public FindFriendFilter friendQuery;
    public List<Friend> friendList;
    /**
     * Paging cursor passed to LikeRequest.send. A refreshing fetch resets it to an empty string,
     * and setCursor stores the next value.
     */
    private String cursor = "";

    private TextView titleText;
    private View nearGroup;
    private View otherGroup;

    private RelativeLayout loadingLayout;
    private RelativeLayout contentLayout;
    private ImageView loadingImage;

    private AnimationDrawable loadingAnimation;
    private RelativeLayout tipsLayout;
    private FindFriendTipsCardView_ tipsCardView;
    public SquareImageView avatarLeft;
    private SquareImageView avatarCenter;
    public SquareImageView avatarRight;
    private TextView helloText;
    private JSONObject userInfo;
    private SayHelloView sayHelloView;

    public LowVersionFriendFragment() {
    }

    public static FindFriendFilter getFriendQuery(LowVersionFriendFragment fragment) {
        return fragment.friendQuery;
    }

    public static FindFriendFilter setFriendQuery(LowVersionFriendFragment fragment, FindFriendFilter friendQuery) {
        fragment.friendQuery = friendQuery;
        return friendQuery;
    }

    public static String setCursor(LowVersionFriendFragment fragment, String cursor) {
        fragment.cursor = cursor;
        return cursor;
    }

    public static JSONObject setUserInfo(LowVersionFriendFragment fragment, JSONObject userInfo) {
        fragment.userInfo = userInfo;
        return userInfo;
    }

    /**
     * The refresh argument is not used: this always does a refreshing fetch, which resets the
     * cursor and shows the loading view.
     */
    public static void refreshFriends(LowVersionFriendFragment fragment, FindFriendFilter friendQuery, boolean refresh) {
        fragment.fetchFriends(friendQuery, true);
    }

    public static void doSendTips(LowVersionFriendFragment fragment, Show item, String tips) {
        fragment.sendTips(item, tips);
    }

    public static void showTips(LowVersionFriendFragment fragment, FindFriendTipsCardView.TipType state) {
        fragment.showTipsState(state);
    }

    /**
     * 显示加载到的第一个好友，没有结果时显示对应的提示
     */
    public static void onFriendsLoaded(LowVersionFriendFragment fragment, List<Friend> friends) {
        // A non-empty list replaces friendList and its first entry goes to sayHelloView. For null
        // or empty input, the tips card shows NO_NEARBY for the Near range and NO_RECOMMEND for
        // Other, and nothing is shown when friendQuery is null.
        if (friends != null && friends.size() > 0) {
            try {
                fragment.friendList = friends;
                fragment.sayHelloView.setData(friends.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (friends == null || friends.size() == 0) {
            if (fragment.friendQuery != null
                    && fragment.friendQuery.range == FindFriendFilter.Range.Near) {
                fragment.showTipsState(FindFriendTipsCardView.TipType.NO_NEARBY);
            } else if (fragment.friendQuery != null
                    && fragment.friendQuery.range == FindFriendFilter.Range.Other) {
                fragment.showTipsState(FindFriendTipsCardView.TipType.NO_RECOMMEND);
            }
        }
    }

    /**
     * The isVisible argument is not used; the avatars and greeting views are always made visible.
     */
    public static void showAvatars(LowVersionFriendFragment fragment, boolean isVisible) {
        fragment.updateAvatars(true);
    }

    public static List<Friend> getFriendList(LowVersionFriendFragment fragment) {
        return fragment.friendList;
    }

    public static void loadFriendsInBackground(LowVersionFriendFragment fragment, FindFriendFilter friendQuery,
                                               boolean refresh) {
        // Hands the fragment, the refresh flag and the filter to a BackgroundFriendsTask run
        // through HandlerUtils.execute.
        HandlerUtils.execute(new BackgroundFriendsTask(fragment, refresh, friendQuery));
    }

    public static WeakReference<FriendHost> getActivityRef(LowVersionFriendFragment fragment) {
        return fragment.activityRef;
    }

    /**
     * 停止加载动画并重新显示中间视图
     */
    public static void stopLoading(LowVersionFriendFragment fragment) {
        // The drawable is fetched lazily in case onCreateView did not set it. A cast or null
        // failure is only printed, and the two lines after the try still run, so requesting is
        // always cleared and the avatars are shown again even when the loading views could not be
        // switched.
        try {
            if (fragment.loadingAnimation == null) {
                fragment.loadingAnimation = (AnimationDrawable) fragment.loadingImage
                        .getDrawable();
            }
            if (fragment.loadingAnimation.isRunning()) {
                fragment.loadingAnimation.stop();
            }
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.requesting = false;
        fragment.updateAvatars(true);
    }

    public static RelativeLayout getTipsLayout(LowVersionFriendFragment fragment) {
        return fragment.tipsLayout;
    }

    public static FindFriendTipsCardView_ getTipsCardView(LowVersionFriendFragment fragment) {
        return fragment.tipsCardView;
    }

    public static SquareImageView getAvatarLeft(LowVersionFriendFragment fragment) {
        return fragment.avatarLeft;
    }

    public static SquareImageView getAvatarRight(LowVersionFriendFragment fragment) {
        return fragment.avatarRight;
    }

    public static JSONObject getUserInfo(LowVersionFriendFragment fragment) {
        return fragment.userInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On the first call, or when no view is cached, this inflates and wires everything and
        // then starts loading. Later calls return the same view after removing it from its old
        // parent, because a View that still has a parent cannot be added to a new container.
        if (!viewInflated || cachedRootView == null) {
            cachedRootView = inflateLayout(R.layout.fragment_low_version_find_friend, inflater,
                    container);
            viewInflated = true;
            this.nearGroup = cachedRootView.findViewById(R.id.near_group);
            this.otherGroup = cachedRootView.findViewById(R.id.other_group);
            this.titleText = (TextView) cachedRootView
                    .findViewById(R.id.title_tips);
            ImageView imageView = (ImageView) cachedRootView
                    .findViewById(R.id.refresh);
            this.cachedRootView.findViewById(R.id.near_friend_btn).setOnClickListener(
                    this);
            this.cachedRootView.findViewById(R.id.other_friend_btn)
                    .setOnClickListener(this);

            // Avatars and the greeting text are kept so updateAvatars can hide them during loading
            // and while tips are shown.
            avatarLeft = (SquareImageView) this.cachedRootView.findViewById(R.id.friend_img_left);
            avatarRight = (SquareImageView) this.cachedRootView.findViewById(R.id.friend_img_right);
            avatarCenter = (SquareImageView) this.cachedRootView.findViewById(R.id.friend_img_center);
            helloText = (TextView)this.cachedRootView.findViewById(R.id.friend_hello_tv);
            this.contentLayout = (RelativeLayout) this.cachedRootView
                    .findViewById(R.id.friend_content_layout);
            this.tipsLayout = (RelativeLayout) this.cachedRootView
                    .findViewById(R.id.friend_tips_layout);

            // The cast targets SayHelloView_, which is stored as a SayHelloView. The greeting view
            // and the tips card get their callbacks here so their buttons reach this fragment.
            this.sayHelloView = (SayHelloView_)this.cachedRootView.findViewById(R.id.say_hello);
            this.sayHelloView.setListener(this.sayHelloCallback);

            this.tipsCardView = (FindFriendTipsCardView_)this.cachedRootView.findViewById(R.id.find_friend_tips_layout);
            this.tipsCardView.setOnTipsBtnClickCallBack(tipsCallback);
            this.loadingImage = (ImageView) this.cachedRootView
                    .findViewById(R.id.loading_img);
            this.loadingLayout = (RelativeLayout) this.cachedRootView
                    .findViewById(R.id.loading_layout);
            this.loadingAnimation = (AnimationDrawable) this.loadingImage
                    .getDrawable();
            // The refresh button is the ImageView found above, and its listener holds this
            // fragment.
            imageView.setOnClickListener(refreshClickListener);
            // A filter saved in onPause is restored, and the default is used when none exists.
            // Tabs are updated before the fetch because updateTabs reads the range. Any failure
            // here leaves the view shown without a load.
            try {
                friendQuery = FindFriendFilter.loadFromConfig();
                if (friendQuery == null) {
                    friendQuery = FindFriendFilter.fallbackFilter();
                }
                updateTabs(friendQuery.range == FindFriendFilter.Range.Near);
                fetchFriends(friendQuery, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.cachedRootView;
        } else {
            ViewGroup parent = (ViewGroup) cachedRootView.getParent();
            if (parent != null) {
                parent.removeView(cachedRootView);
            }
            return this.cachedRootView;
        }
    }

    private View.OnClickListener refreshClickListener = new RefreshClickListener(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 切换到其他人
            case R.id.near_friend_btn: {
                // Ignored while a request is running or when the query already has type Other.
                // The range is set before fetchFriends and updateTabs because both read it.
                if (!requesting
                        && friendQuery.range != FindFriendFilter.Range.Other) {
                    friendQuery.range = FindFriendFilter.Range.Other;
                    fetchFriends(friendQuery, true);
                    updateTabs(false);
                }
            }
            break;
            // 切换到附近的人
            case R.id.other_friend_btn: {
                // Mirror of the case above: the other-friend button switches the range to Near,
                // under the same request and range checks.
                if (!requesting
                        && friendQuery.range != FindFriendFilter.Range.Near) {
                    friendQuery.range = FindFriendFilter.Range.Near;
                    fetchFriends(friendQuery, true);
                    updateTabs(true);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // friendList is an empty list from onCreate until onFriendsLoaded replaces it, so it can
        // be read before the first load.
        this.friendList = new ArrayList<>();
    }

    /**
     * Exactly one of the two groups is visible: true shows nearGroup and hides otherGroup, and
     * false does the reverse.
     */
    private void updateTabs(boolean isNear) {
        // Group visibility follows the argument, but the title follows friendQuery.range.
        // Callers set the range first so the two agree.
        this.otherGroup.setVisibility(isNear ? View.GONE : View.VISIBLE);
        this.nearGroup.setVisibility(!isNear ? View.GONE : View.VISIBLE);
        // 设置标题文本
        this.titleText.setText(friendQuery.range == FindFriendFilter.Range.Near ? getString(R.string.friend_near_text)
                        : getString(R.string.friend_other_text)
        );
    }

    /**
     * Shows or hides the greeting view, all three avatars and the greeting text together, so they
     * are never left partly visible.
     */
    private void updateAvatars(boolean isVisible) {
        setVisibleIf(sayHelloView, isVisible);
        setVisibleIf(avatarLeft, isVisible);
        setVisibleIf(avatarRight, isVisible);
        setVisibleIf(avatarCenter, isVisible);
        setVisibleIf(helloText, isVisible);
    }

    /**
     * Calls setVisibility only when the state would change. Hiding uses GONE, so hidden views also
     * give up their layout space.
     */
    private static void setVisibleIf(View view, boolean isVisible) {
        if (isVisible && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else if (!isVisible && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Synchronized on the fragment. The MainActivity notice goes out on every call, even when a
     * running request makes the rest a no-op. With refresh true, the loading view replaces the
     * content (INVISIBLE keeps the content's size in the layout), the avatars are hidden and the
     * cursor restarts. With false, the current cursor is sent and the last argument of send is
     * true.
     */
    private synchronized void fetchFriends(FindFriendFilter friendQuery,
                                           boolean refresh) {
        if(getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).onFindFriendsRefresh();
        }
        if (!this.requesting) {
            if (refresh) {
                try {
                    if (this.loadingAnimation == null) {
                        this.loadingAnimation = (AnimationDrawable) this.loadingImage
                                .getDrawable();
                    }
                    this.loadingAnimation.start(); // 开启动画
                    // 隐藏中间视图
                    this.contentLayout.setVisibility(View.INVISIBLE);
                    this.loadingLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateAvatars(false);
            }
            if (null != this.tipsCardView) {
                this.tipsCardView.hide();
            }
            LikeRequest request = new LikeRequest();
            request.callback = new FindFriendsCallback(this);
            if (refresh) {
                this.cursor = "";
            }
            // Set before send and cleared only by stopLoading. If stopLoading is never reached, no
            // further request is sent.
            this.requesting = true;
            request.send(friendQuery, this.cursor, !refresh);
        }
    }

    @Override
    public void onPause() {
        try {
            // Stores the current filter so the next first-time onCreateView restores it through
            // loadFromConfig. A failure is printed and super.onPause still runs.
            FindFriendFilter.saveToConfig(friendQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * These listener objects are built with the instance, and each holds this fragment.
     */
    private FindFriendTipsCardView.OnTipsBtnClickListener tipsCallback = new TipsCallbackImpl(this);

    private SayHelloView.Listener sayHelloCallback = new SayHelloCallback(this);

    public LocationHelper.Callback pageListener = new PageListener(this);

    /**
     * Does nothing until onCreateView has found the tips card. Otherwise the tip is shown and the
     * avatars are hidden.
     */
    private void showTipsState(FindFriendTipsCardView.TipType state){
        if(null != this.tipsCardView){
            this.tipsCardView.showTip(state);
            this.updateAvatars(false);
        }
    }

    /**
     * Any failure here, such as an empty friendList making get(0) throw IndexOutOfBoundsException,
     * falls back to a refreshing fetch with the current filter. On success, the first friend's
     * Show is handed to a ProfileTask.
     */
    public void showFirstFriend(){
        try {
            this.sayHelloView.setData(this.friendList.get(0));
            Show item = this.friendList.get(0).show;
            HandlerUtils.execute(new ProfileTask(this, item));
        } catch (Exception e){
            fetchFriends(friendQuery, true);
        }
    }

    /**
     * The uid, item and text go to a SayHelloTask run through HandlerUtils.execute.
     */
    public void sendSayHello(Show item, String tips, String uid) {
        HandlerUtils.execute(new SayHelloTask(this, uid, item, tips));
    }

    public void sendTips(Show item, String tips) {
        HandlerUtils.execute(new TipsTask(this, tips, item));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a FriendHost throws ClassCastException here. It is printed, and
            // activityRef is left unchanged.
            this.activityRef = new WeakReference<>((FriendHost) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
