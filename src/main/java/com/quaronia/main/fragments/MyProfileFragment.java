/*
 * Drives the "tab_me" profile screen. It fetches the current user's info and photo shows and binds
 * the name, avatar, counts and badges. Entry rows are shown or hidden from stored preferences,
 * from the NoticeNum counters on the application, and from cached JSON configs. Data arrives three
 * ways: RxJava chains that parse on the io scheduler and bind on the main thread; EventBus
 * subscriptions, most of whose sticky events are removed once handled so they are not delivered
 * again; and a broadcast receiver registered in onAttach and unregistered in onDetach. The
 * dataLoaded flag ties onResume, onPause and onHiddenChanged together so a full refresh runs once
 * each time the page becomes visible. Taps are dispatched by view id in onClick, which either
 * routes a URI or starts an activity through the context held in contextRef.
 */
package com.quaronia.main.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.events.ChangeAvatarEvent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.UserUpdatedEvent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.FriendsDynamicActivity_;
import com.quaronia.main.activities.ProfileActivityV2;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.chat.activity.ChatListActivity_;
import com.quaronia.main.coin.activities.ProfileLiveActivity_;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.SnkrsConfigData;
import com.quaronia.main.helpers.events.CheckNetWorkEvent;
import com.quaronia.main.helpers.events.MyProfileRefreshEvent;
import com.quaronia.main.helpers.events.RefreshSnkrsEntranceEvent;
import com.quaronia.main.settings.activities.AvatarEditorActivity;
import com.quaronia.main.settings.activities.AvatarEditorActivity_;
import com.quaronia.main.settings.activities.SettingActivityV2;
import com.quaronia.main.shop.aftersell.ProfileAfterSellNoticeBannerView;
import com.quaronia.main.shop.appraisal.MyAppraisalServiceActivity;
import com.quaronia.main.shop.appraiser.AppraiserHomeActivity_;
import com.quaronia.main.shop.detail.views.ScrollBannerView;
import com.quaronia.main.shop.enumerable.AfterSellNoticeBean;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.main.shop.events.SkuKFUnreadCountEvent;
import com.quaronia.main.shop.owndetail.UserOwnDetailActivity_;
import com.quaronia.main.shop.trade.TradeEntranceActivity;
import com.quaronia.main.shop.wantdetail.UserWantDetailActivity_;
import com.quaronia.main.tagwall.activity.TagWallActivity_;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.PhotoLayoutV2;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PageLogger;
import unnamed.CoverImageHelper;
import unnamed.PagedResult;
import unnamed.ExchangeEntranceData;
import unnamed.AfterSellNoticeApi;
import unnamed.UserPhotoApi;
import unnamed.UserInfoApi;
import unnamed.PreferenceReader;
import unnamed.TabTipsEvent;
import unnamed.TabTracker;
import com.quaronia.main.router.Router;
import unnamed.AvatarUploader;
import unnamed.UnreadManager;
import unnamed.MessageCenter;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.Logger;
import unnamed.DisplayUtils;
import unnamed.ConfigUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserInfoObserver;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class MyProfileFragment extends BaseFragment implements View.OnClickListener, MainFragmentFragment {

    /**
     * Reloads the after-sell notice banner whenever the push-update action is broadcast. An
     * instance is created and registered by registerAfterSellReceiver during onAttach.
     */
    class AfterSellNoticeReceiver extends BroadcastReceiver {

        private AfterSellNoticeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e("MyProfileFragment", "onReceive " + intent.getAction());
            // Switching on a null String throws NullPointerException, so an intent without an
            // action must return before the switch.
            if (intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "nice_push_service_after_sell_notice_update_action":
                    loadAfterSellNotice();
                    break;
            }
        }
    }
    /**
     * A user still on the default avatar is sent straight to the avatar editor. Any other user is
     * routed to their own profile URI built by Router.userUri.
     */
    class AvatarClickListener implements View.OnClickListener {

        private AvatarClickListener() {
        }

        @Override
        public void onClick(View v) {
            // currentUser must already be set when the avatar is tapped. It is filled by
            // loadUserPhotos or by bindUserInfo, both of which start in onViewCreated.
            if (currentUser.isDefaultAvatar) {
                startAvatarEditor();
            } else {
                Uri uri = Router.userUri(currentUser);
                Router.handleUrl(uri, new ContextRouteHandler(getActivity()));
            }
        }
    }
    private static final String TAG = "MyProfileFragment";
    /**
     * Static, so it is shared by every instance of this fragment and outlives them. It is assigned
     * from outside this class; updateExchange only reads it.
     */
    public static List<ExchangeEntranceData> exchangeEntranceDataList;
    protected ScrollView scrollView;
    protected TextView nicknameText;
    protected SquareDraweeView avatarView;
    protected LinearLayout showcaseContainer;
    protected PhotoLayoutV2 photoLayout;
    protected ImageView tagGuideDot;
    protected ImageView verifiedBadge;
    protected ImageView vipIcon;
    protected TextView messageCountText;
    protected TextView friendsNewsBadge;
    protected ImageView ownRedDot;
    protected TextView ownCountText;
    protected TextView kfUnreadText;
    protected TextView newCountBadge;
    protected TextView tradeNumText;
    protected RelativeLayout orderLayout;
    protected NiceEmojiTextView orderText;
    protected RelativeLayout incomeLayout;
    protected RelativeLayout tradeLayout;
    protected TextView photoStatsText;
    protected RelativeLayout appraisalServiceLayout;
    protected TextView appraisalCountLabel;
    protected RelativeLayout appraiserLayout;
    protected RelativeLayout snkrsLayout;
    protected LinearLayout snkrsImagesLayout;
    protected TextView snkrsDescText;
    protected ImageView snkrsDot;
    protected TextView followCountText;
    protected ImageView showcaseTipIcon;
    protected TextView showcaseTipText;
    protected TextView appraisalServiceTitle;
    protected Me currentUser;
    protected NoNetworkTipView noNetworkTip;
    /**
     * Five fixed rows, each with a layout, a title and a divider, take the exchange entries by
     * list index 0 to 4. Entries past index 4 get no row.
     */
    protected RelativeLayout exchangeEntry0Layout;
    protected TextView exchangeEntry0Title;
    protected View exchangeEntry0Divider;

    protected RelativeLayout exchangeEntry1Layout;
    protected TextView exchangeEntry1Title;
    protected View exchangeEntry1Divider;

    protected RelativeLayout exchangeEntry2Layout;
    protected TextView exchangeEntry2Title;
    protected View exchangeEntry2Divider;

    protected RelativeLayout exchangeEntry3Layout;
    protected TextView exchangeEntry3Title;
    protected View exchangeEntry3Divider;

    protected RelativeLayout exchangeEntry4Layout;
    protected TextView exchangeEntry4Title;
    protected View exchangeEntry4Divider;
    protected ScrollBannerView scrollBanner;

    /**
     * Cleared by onPause and by hiding, and set when a refresh starts. This lets onResume and
     * onHiddenChanged together run at most one refresh per visible stretch.
     */
    private boolean dataLoaded = false;
    /**
     * Weak reference to the attached context. It is used to start activities, to cast to
     * BaseActivity or ProfileActivityV2, and for logging, so get() may return null once that
     * context is collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * Copied from noticeNum.tradeCount in updateUi and passed to the trade screen as the "num"
     * extra.
     */
    private int tradeNum;
    ProfileAfterSellNoticeBannerView afterSellNoticeBanner;
    /**
     * The last value given to onHiddenChanged. onResume and onPause read it so tab show and hide
     * are only tracked while the tab is not hidden.
     */
    private boolean hidden;
    /**
     * The last config that was bound. fetchSnkrsConfig compares each new parse against it so an
     * unchanged config does not rebuild the image row.
     */
    private SnkrsConfigData snkrsConfig;
    private AfterSellNoticeReceiver afterSellReceiver;
    protected ImageView privacyTipDot;

    // Counts of ten thousand and more get the "w" (ten thousand) or "m" (million) suffix
    private static String formatCount(int count) {
        String text;
        // Below ten thousand the plain number is shown, for example 9999 gives "9999". The middle
        // branch includes 10,000,000 itself, which gives "1000.00w".
        if (count < 10000) {
            text = String.valueOf(count);
        } else if (count <= 10000000) {
            // The value is divided by ten thousand and formatted with three decimals in US symbols
            // so the separator is always '.'. For example, 12345 becomes 1.2345, which formats as
            // "1.235".
            String formatted = new DecimalFormat("#####.000", DecimalFormatSymbols.getInstance(Locale.US)).format(count / 10000.0F);
            // The cut keeps two decimals after the point, truncating rather than rounding again.
            // "1.235" becomes "1.23", so 12345 is shown as "1.23w".
            text = formatted.substring(0, formatted.indexOf('.') + 3) + "w";
        } else {
            // Above ten million the value is shown in millions with one decimal. For example,
            // 12,345,678 gives "12.3m".
            text = String.format(Locale.US, "%.1f", Float.valueOf(count / 1E06F)) + "m";
        }
        return text;
    }

    /**
     * True when the avatar string is null or empty (TextUtils.isEmpty accepts null) or when the
     * server flags it as default. ChangeAvatarEvent is acted on only in that state.
     */
    private boolean isAvatarDefault() {
        return TextUtils.isEmpty(currentUser.avatar) || currentUser.isDefaultAvatar;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load right after the view exists may use cached data for both the user info
        // and the photo list.
        loadUserInfo(true);
        loadUserPhotos(true);
    }

    /**
     * Sets the placeholder and click handling on the avatar, then paints the badges and entry rows
     * from current counters and preferences. It also shows any cached banner, subscribes to
     * EventBus and fills the exchange rows.
     */
    protected void setupViews() {
        avatarView.setBackgroundResource(com.quaronia.main.R.drawable.avatar);
        avatarView.setOnClickListener(new AvatarClickListener());
        avatarView.setWebPEnabled(true);

        updateUi();
        loadBannerEntrance();
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // repeated setup calls safe to run.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateExchange();
    }

    /**
     * Shows only what was cached under KEY_PROFILE_BANNER_ENTRANCE. With an empty cache nothing is
     * subscribed and the banner's visibility is left as it was.
     */
    private void loadBannerEntrance() {
        String cache = PreferenceUtils.getString("KEY_PROFILE_BANNER_ENTRANCE", "");
        if (!TextUtils.isEmpty(cache)) {
            // JSON parsing runs on the io scheduler, and the result is bound on the main thread
            // because it touches views.
            addDisposable(Observable.create(dsd -> parseBannerCards(cache, dsd))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> setBannerData(data))
            );
        }
    }

    /**
     * Parses the cached JSON into a card list with LoganSquare and emits it once. An exception
     * thrown here is turned into an error on the emitter by Observable.create.
     */
    private static void parseBannerCards(String json, ObservableEmitter<List<SkuDiscoverHeaderData.Card>> d) throws Exception {
        List<SkuDiscoverHeaderData.Card> list = LoganSquare.parseList(json, SkuDiscoverHeaderData.Card.class);
        d.onNext(list);
    }

    private void setBannerData(List<SkuDiscoverHeaderData.Card> cards) throws Exception {
        // A null or empty list hides the banner instead of showing an empty one.
        if (cards != null && !cards.isEmpty()) {
            scrollBanner.setData(cards);
            scrollBanner.setVisibility(View.VISIBLE);
        } else {
            scrollBanner.setVisibility(View.GONE);
        }
    }

    public void updateExchange() {
        // This method only makes rows visible and sets their titles and clicks. It never hides a
        // row, so a null or empty list leaves every row as it already was.
        if (exchangeEntranceDataList != null && exchangeEntranceDataList.size() > 0 ) {

            for (int index = 0; index < exchangeEntranceDataList.size(); index++) {
                String title;
                // ConfigUtils.useAltTitle decides, for the whole application, whether altTitle or
                // title is shown for every entry.
                if (ConfigUtils.useAltTitle(NiceApplication.getApplication())) {
                    title = exchangeEntranceDataList.get(index).altTitle;
                } else {
                    title = exchangeEntranceDataList.get(index).title;
                }
                // A new scheme local is created on each pass, so each click lambda captures its
                // own entry's link.
                String scheme = exchangeEntranceDataList.get(index).link;
                // The list index picks the row: index 0 fills exchangeEntry0, and so on up to 4.
                // Higher indexes fall to default and are ignored.
                switch (index) {
                    case 0:
                        exchangeEntry0Layout.setVisibility(View.VISIBLE);
                        exchangeEntry0Title.setText(title);
                        exchangeEntry0Divider.setVisibility(View.VISIBLE);
                        exchangeEntry0Layout.setOnClickListener(v -> openExchangeEntry0(scheme, v));
                        break;
                    case 1:
                        exchangeEntry1Layout.setVisibility(View.VISIBLE);
                        exchangeEntry1Title.setText(title);
                        exchangeEntry1Divider.setVisibility(View.VISIBLE);
                        exchangeEntry1Layout.setOnClickListener(v -> openExchangeEntry1(scheme, v));
                        break;
                    case 2:
                        exchangeEntry2Layout.setVisibility(View.VISIBLE);
                        exchangeEntry2Title.setText(title);
                        exchangeEntry2Divider.setVisibility(View.VISIBLE);
                        exchangeEntry2Layout.setOnClickListener(v -> openExchangeEntry2(scheme, v));
                        break;
                    case 3:
                        exchangeEntry3Layout.setVisibility(View.VISIBLE);
                        exchangeEntry3Title.setText(title);
                        exchangeEntry3Divider.setVisibility(View.VISIBLE);
                        exchangeEntry3Layout.setOnClickListener(v -> openExchangeEntry3(scheme, v));
                        break;
                    case 4:
                        exchangeEntry4Layout.setVisibility(View.VISIBLE);
                        exchangeEntry4Title.setText(title);
                        exchangeEntry4Divider.setVisibility(View.VISIBLE);
                        exchangeEntry4Layout.setOnClickListener(v -> openExchangeEntry4(scheme, v));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Each of the five openers parses the entry's link string and hands it to Router with the
     * fragment's current context. The tapped view is passed in but not read.
     */
    private void openExchangeEntry0(String exchangeRoute, View v) {
        Uri uri = Uri.parse(exchangeRoute);
        Router.handleUrlWithContext(uri, getContext());
    }

    private void openExchangeEntry1(String exchangeRoute, View v) {
        Uri uri = Uri.parse(exchangeRoute);
        Router.handleUrlWithContext(uri, getContext());
    }

    private void openExchangeEntry2(String exchangeRoute, View v) {
        Uri uri = Uri.parse(exchangeRoute);
        Router.handleUrlWithContext(uri, getContext());
    }

    private void openExchangeEntry3(String exchangeRoute, View v) {
        Uri uri = Uri.parse(exchangeRoute);
        Router.handleUrlWithContext(uri, getContext());
    }

    private void openExchangeEntry4(String exchangeRoute, View v) {
        Uri uri = Uri.parse(exchangeRoute);
        Router.handleUrlWithContext(uri, getContext());
    }

    /**
     * When currentUser is still null or has uid 0, the stored Me.getCurrentUser() is used instead.
     * This lets the photo request run before bindUserInfo has set a fetched user.
     */
    private void loadUserPhotos(boolean useCache) {
        if (currentUser == null) {
            Logger.e(TAG, "user is null when loadUserPhotos");
            currentUser = Me.getCurrentUser();
        } else if (currentUser.uid == 0L) {
            Logger.e(TAG, "user's uid is 0 when loadUserPhotos");
            currentUser = Me.getCurrentUser();
        }
        // The result is handled without switching schedulers here, so showPhotoLayout runs on
        // whichever thread UserPhotoApi delivers on.
        addDisposable(UserPhotoApi.fetchShows(currentUser, "", useCache)
               .subscribe(result -> onUserPhotos(result)));
    }

    private void onUserPhotos(PagedResult result) throws Exception {
        showPhotoLayout(result.items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuKFUnreadCountEvent event) {
        // The badge shows the application's kfUnreadCount plus the UnreadManager count. For
        // example, 2 and 3 give "5". updateUi computes the same sum the same way.
        int count = NiceApplication.getApplication().noticeNum.kfUnreadCount + UnreadManager.getInstance().getUnreadCount();
        if (count > 0) {
            kfUnreadText.setVisibility(View.VISIBLE);
            kfUnreadText.setText(String.valueOf(count));
        } else {
            kfUnreadText.setVisibility(View.GONE);
        }
    }


    /**
     * As a sticky subscriber, this also receives an event posted before registration. Removing it
     * stops it from being delivered again on a later registration, and the reload may use cached
     * user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UserUpdatedEvent event) {
        Logger.e(TAG, "get userUpdatedEvent2");
        EventBus dispatcher = EventBus.getDefault();
        UserUpdatedEvent userUpdatedEvent2 = event;
        dispatcher.removeStickyEvent(userUpdatedEvent2);
        loadUserInfo(true);
    }

    /**
     * An explicit refresh request: the sticky event is removed, then both the user info and the
     * photos are reloaded without the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MyProfileRefreshEvent event) {

        EventBus dispatcher = EventBus.getDefault();
        MyProfileRefreshEvent myProfileRefreshEvent = event;
        dispatcher.removeStickyEvent(myProfileRefreshEvent);
        loadUserInfo(false);
        loadUserPhotos(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTabTipsShowEvent(TabTipsEvent event) {
        try {
            if (event == null || event.key == null || activityRef == null || activityRef.get() == null) {
                return;
            }
            // Views are not touched once the host activity is finishing or already destroyed.
            if(activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
                return;
            }
            if ("KEY_MY_TIP_SETTING_PRIVACY".equals(event.key)) {
                boolean show = event.show;
                privacyTipDot.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ui thread
     */
    private void refreshData() {
        // Both loads skip the cache so the page reflects server state each time it becomes
        // visible.
        loadUserInfo(false);
        loadUserPhotos(false);
    }

    /**
     * Fetches the after-sell notices off the main thread, and any fetch error hides the banner.
     * The new-message broadcast is sent at once, without waiting for the fetch to finish.
     */
    private void loadAfterSellNotice() {
        addDisposable(AfterSellNoticeApi.fetchNotices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bean -> showAfterSellNotice(bean),
                        e -> hideAfterSellNotice(e)
                ));
        sendNewMessageBroadcast();
    }

    /**
     * afterSellNoticeBanner may not be bound yet, so null is checked before hiding.
     */
    private void hideAfterSellNotice(Throwable e) throws Exception {
        if(afterSellNoticeBanner!= null){
            afterSellNoticeBanner.setVisibility(View.GONE);
        }
    }

    private void showAfterSellNotice(AfterSellNoticeBean bean) {
        if(afterSellNoticeBanner == null) {
            return;
        }
        // A null or empty notice list hides the banner, as does a failed fetch in
        // hideAfterSellNotice.
        if (bean.notices != null && !bean.notices.isEmpty()) {
            afterSellNoticeBanner.setVisibility(View.VISIBLE);
            afterSellNoticeBanner.setData(bean.notices);
        } else {
            afterSellNoticeBanner.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChangeAvatarEvent event) {
        // Removed first so the same avatar change is not uploaded again when another sticky
        // registration happens.
        EventBus.getDefault().removeStickyEvent(event);

        // Only a user still on the default avatar, and one that isValid reports as valid, gets the
        // uploaded image.
        if (isAvatarDefault() && currentUser.isValid()) {
            final Uri uri = event.uri;
            final Bitmap bitmap = event.bitmap;
            Logger.d("MyProfileFragment", "changeAvatarEvent uri is: " + uri.toString());

            ((BaseActivity) contextRef.get()).requireWorkerService(uploader -> uploadAvatar(uri, bitmap, uploader));
        }
    }

    /**
     * The local avatar fields change only if upload returns without throwing. The user info is
     * then reloaded without the cache after an 800 ms delay on ThreadUtils.
     */
    private void uploadAvatar(Uri uri, Bitmap bitmap, AvatarUploader uploader) {
        try {
            uploader.upload(uri, bitmap);
            currentUser.avatar = uri.toString();
            currentUser.isDefaultAvatar = false;

            ThreadUtils.postDelayed(() -> reloadUserInfo(), 800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadUserInfo() {
        this.loadUserInfo(false);
    }

    /**
     * With at least one show, the empty-state tip icon and text are hidden and the grid is filled.
     * An empty or null list hides the grid but does not show the tips again.
     */
    private void showPhotoLayout(List<Show> shows) {
        if (shows != null && shows.size() > 0) {
            showcaseTipText.setVisibility(View.GONE);
            showcaseTipIcon.setVisibility(View.GONE);
            showcaseContainer.setVisibility(View.VISIBLE);
            photoLayout.setData(shows);
        } else {
            showcaseContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the avatar editor in ONLYTAG mode on the current avatar URI. AvatarClickListener calls
     * it for users on the default avatar.
     */
    protected void startAvatarEditor() {
        startActivity(AvatarEditorActivity_.intent(getActivity())
                .editMode(AvatarEditorActivity.EditMode.ONLYTAG)
                .uri(Uri.parse(currentUser.avatar))
                .get());
    }

    private void loadUserInfo(boolean useCache) {
        // Both success and error are handled inside UserInfoObserver. The result is sent to
        // bindUserInfo, which checks that the fragment is still attached.
        UserInfoApi.fetchUserInfo(currentUser, useCache).subscribe(new UserInfoObserver() {
            @Override
            public void onSuccess(Object o) {
                onUserInfo((Me) o);
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "user not exist");
                // When the fetch fails inside a ProfileActivityV2, the title is set from the user
                // already held, so the screen still has a name.
                if (MyProfileFragment.this.contextRef.get() instanceof ProfileActivityV2) {
                    ((ProfileActivityV2) MyProfileFragment.this.contextRef.get()).setTitle(MyProfileFragment.this.currentUser.name);
                }
            }

            // Helper reached from onSuccess. A null result is treated like an error and gets the
            // same title fallback.
            public void onUserInfo(Me me) {
                if (me != null) {
                    Logger.d(TAG, "onUserInfo " + me.uid + " " + me.name + " " + me.avatar);
                    MyProfileFragment.this.bindUserInfo(me);
                } else {
                    Logger.d(TAG, "user not exist");
                    if (MyProfileFragment.this.contextRef.get() instanceof ProfileActivityV2) {
                        ((ProfileActivityV2) MyProfileFragment.this.contextRef.get()).setTitle(MyProfileFragment.this.currentUser.name);
                    }
                }
            }
        });
        // Posted right after subscribing, whatever the outcome of the fetch, so a network check
        // runs on every user-info load.
        EventBus.getDefault().post(new CheckNetWorkEvent());
    }

    private void bindUserInfo(Me user) {
        // getString needs an attached fragment, so a result that arrives after detach is dropped.
        if (getActivity() == null) {
            return;
        }
        if (user == null) {
            return;
        }
        // The fetched user replaces currentUser, which later loads, clicks and avatar checks all
        // read.
        this.currentUser = user;
        nicknameText.setText(user.name);
        try {
            // Uri.parse throws on a null avatar string, and the catch falls back to the bundled
            // avatar drawable.
            avatarView.setUri(Uri.parse(user.avatar));
        } catch (Exception e) {
            avatarView.setUri(CoverImageHelper.getDrawableUri(getActivity(), com.quaronia.main.R.drawable.avatar));
            e.printStackTrace();
        }
        // The photo count is formatted with formatCount, the praised count is not, and the two are
        // joined with ", ". For example, 12345 photos and 7 praises give the photos text with
        // "1.23w", then ", ", then the praised text with "7".
        String photoStats = "";
        if (user.photoNum > 0) {
            photoStats = "" + String.format(getString(com.quaronia.main.R.string.profile_photos), formatCount(user.photoNum));
        }
        if (user.praisedNum > 0) {
            String praised = String.format(getString(com.quaronia.main.R.string.photo_or_live_praised_num), String.valueOf(user.praisedNum));
            photoStats = photoStats.isEmpty() ? praised : photoStats + ", " + praised;
        }
        // The line is hidden only when both counts are zero.
        if (user.photoNum == 0 && user.praisedNum == 0) {
            photoStatsText.setVisibility(View.GONE);
        } else {
            photoStatsText.setVisibility(View.VISIBLE);
        }
        photoStatsText.setText(photoStats);
        // The follow line is hidden only when both follows and followers are zero. Otherwise both
        // numbers are put into the resource format.
        if (user.followsNum == 0 && user.followersNum == 0) {
            followCountText.setVisibility(View.GONE);
        } else {
            String followFormat = getString(com.quaronia.main.R.string.profile_follows_followers);
            followCountText.setText(String.format(followFormat, Integer.valueOf(user.followsNum), Integer.valueOf(user.followersNum)));
            followCountText.setVisibility(View.VISIBLE);
        }
        if (user.isVerified()) {
            verifiedBadge.setVisibility(View.VISIBLE);
        } else {
            verifiedBadge.setVisibility(View.GONE);
        }
        // The friends-news badge is cleared on every bind.
        friendsNewsBadge.setVisibility(View.GONE);
        if (user.orderEntrance != null && user.orderEntrance.show) {
            // An empty server title falls back to the title_my_order string.
            orderText.setText(TextUtils.isEmpty(user.orderEntrance.title) ? getString(com.quaronia.main.R.string.title_my_order) : user.orderEntrance.title);
            orderLayout.setVisibility(View.VISIBLE);
        } else {
            orderLayout.setVisibility(View.GONE);
        }
        if (user.isVip) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the VIP icon's space is kept and the nearby layout
            // does not move.
            vipIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新tab角标
     */
    public void updateUi() {
        // With no NoticeNum on the application, every badge and row stays as it was, and
        // loadSnkrsConfig is not reached either.
        NoticeNum noticeNum = NiceApplication.getApplication().noticeNum;
        if (noticeNum == null) {
            return;
        }

        // Messages and notices share one badge. For example, 3 messages and 4 notices show "7".
        int msgNum = noticeNum.messageCount + noticeNum.noticeCount;
        if (msgNum > 0) {
            messageCountText.setVisibility(View.VISIBLE);
            messageCountText.setText(String.valueOf(msgNum));
        } else {
            messageCountText.setVisibility(View.GONE);
        }

        tradeNum = noticeNum.tradeCount;

        int kfUnReadNum = noticeNum.kfUnreadCount + UnreadManager.getInstance().getUnreadCount();
        if (kfUnReadNum > 0) {
            kfUnreadText.setVisibility(View.VISIBLE);
            kfUnreadText.setText(String.valueOf(kfUnReadNum));
        } else {
            kfUnreadText.setVisibility(View.GONE);
        }

        if (noticeNum.newCount > 0) {
            // The badge's size is reset to WRAP_CONTENT before showing, so the number fits. The
            // cast requires its parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newCountBadge.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            newCountBadge.setLayoutParams(layoutParams);
            newCountBadge.setVisibility(View.VISIBLE);
            newCountBadge.setText(String.valueOf(noticeNum.newCount));
        } else {
            newCountBadge.setVisibility(View.GONE);
        }

        String tagGuide = PreferenceUtils.getValue("key_personal_tag_guide");
        // Only the exact value "yes" shows the tag guide dot. A missing or empty value hides it,
        // and tapping the tags row stores "no".
        if (!TextUtils.isEmpty(tagGuide) && tagGuide.equals("yes")) {
            tagGuideDot.setVisibility(View.VISIBLE);
        } else {
            tagGuideDot.setVisibility(View.GONE);
        }

        // A missing key defaults to "no", so the income row is hidden unless the stored value is
        // exactly "yes".
        if (!PreferenceUtils.getString("key_anchor_show_income", "no").equals("yes")) {
            incomeLayout.setVisibility(View.GONE);
        } else {
            incomeLayout.setVisibility(View.VISIBLE);
        }

        // Whether the key exists is recorded apart from its value, and both are logged on every
        // updateUi call through logTradeShowTapped.
        boolean isSupportSellProduct = PreferenceUtils.contains("KEY_SUPPORT_PRODUCT_SELL");
        if (PreferenceUtils.getBoolean("KEY_SUPPORT_PRODUCT_SELL", false)) {
            tradeLayout.setVisibility(View.VISIBLE);
            logTradeShowTapped(isSupportSellProduct, true);
        } else {
            tradeLayout.setVisibility(View.GONE);
            logTradeShowTapped(isSupportSellProduct, false);
        }

        // 是否支持鉴定服务
        if (PreferenceUtils.getBoolean("KEY_SUPPORT_APPRAISAL_SERVICE", false)) {
            appraisalServiceLayout.setVisibility(View.VISIBLE);
        } else {
            appraisalServiceLayout.setVisibility(View.GONE);
        }

        if (noticeNum.appraisalCount > 0) {
            appraisalCountLabel.setVisibility(View.VISIBLE);
            appraisalCountLabel.setText(String.valueOf(noticeNum.appraisalCount));
        } else {
            appraisalCountLabel.setVisibility(View.GONE);
        }

        // 是否显示鉴定师入口
        if (PreferenceUtils.getBoolean("KEY_SUPPORT_APPRAISER", false)) {
            appraiserLayout.setVisibility(View.VISIBLE);
        } else {
            appraiserLayout.setVisibility(View.GONE);
        }
        loadSnkrsConfig();
    }

    /**
     * Reads and parses the stored config on the io scheduler and binds it on the main thread.
     * Errors, including a missing config, go to ignoreError and leave the row as it was.
     */
    private void loadSnkrsConfig() {
        addDisposable(Observable.create(dsd -> fetchSnkrsConfig(dsd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> bindSnkrsConfig(data), e -> ignoreError(e))
        );
    }

    /**
     * An empty stored config is signalled as an error. A parsed config that contentEquals the
     * bound snkrsConfig emits nothing, so the views are left alone. Parse exceptions are caught
     * and printed, and nothing is emitted for them.
     */
    private void fetchSnkrsConfig(ObservableEmitter<SnkrsConfigData> d) throws Exception {
        try {
            String str = PreferenceReader.getString("KEY_SNKRS_CONFIG");
            if (!TextUtils.isEmpty(str)) {
                SnkrsConfigData data = LoganSquare.parse(str, SnkrsConfigData.class);
                // This comparison reads snkrsConfig from the io thread, while bindSnkrsConfig
                // writes it on the main thread.
                if (!SnkrsConfigData.contentEquals(data, snkrsConfig)) {
                    d.onNext(data);
                }
            } else {
                d.onError(new Exception("null SNKRS_CONFIG"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindSnkrsConfig(SnkrsConfigData data) throws Exception {
        snkrsConfig = data;
        // The whole row follows the show flag. The image strip needs show and at least one image
        // URL. For example, show with an empty imgList gives the row and title but no images.
        boolean shown = snkrsConfig.show && snkrsConfig.imgList != null && !snkrsConfig.imgList.isEmpty();
        snkrsLayout.setVisibility(snkrsConfig.show ? View.VISIBLE : View.GONE);
        snkrsImagesLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        snkrsDescText.setText(snkrsConfig.title);
        if (shown) {
            // Old images are removed first so repeated binds do not stack up duplicate thumbnails.
            snkrsImagesLayout.removeAllViews();
            for (String url : data.imgList) {
                if (!TextUtils.isEmpty(url)) {
                    SquareDraweeView image = new SquareDraweeView(getContext());
                    // Each thumbnail is a 48 dp square with a 4 dp right margin, converted to
                    // pixels by DisplayUtils. Empty URLs get no view.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DisplayUtils.dpToPx(48.0f), DisplayUtils.dpToPx(48.0f)
                    );
                    params.rightMargin = DisplayUtils.dpToPx(4.0f);
                    image.setUri(Uri.parse(url));
                    snkrsImagesLayout.addView(image, params);
                }
            }
        }
    }

    /**
     * Error consumer for loadSnkrsConfig that does nothing, so config errors leave the row as it
     * is.
     */
    private static void ignoreError(Throwable e) throws Exception {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The context is held only weakly so this fragment does not keep it alive. The
            // after-sell receiver is registered in the same step.
            contextRef = new WeakReference<>(context);
            registerAfterSellReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with registerAfterSellReceiver in onAttach, so the receiver is tied to the attach
        // lifetime.
        unregisterAfterSellReceiver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding clears dataLoaded so the next show triggers a fresh load, and the page-end event
        // is logged.
        if (hidden) {
            dataLoaded = false;
            onPageEnd(TAG, false);
        } else {
            // Showing runs the refresh and the after-sell fetch only if onResume has not already
            // done them for this visible stretch.
            if (!dataLoaded) {
                dataLoaded = true;
                refreshData();
                loadAfterSellNotice();
            }
            onPageStart(TAG, false);
            trackPageView();
        }
        this.hidden = hidden;
        if (this.hidden) {
            TabTracker.onTabHide("tab_me");
        } else {
            TabTracker.onTabShow("tab_me");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same refresh guard as in onHiddenChanged. Since onPause clears dataLoaded, each resume
        // reloads once.
        if (!dataLoaded) {
            dataLoaded = true;

            refreshData();
            loadAfterSellNotice();
        }
        // A badge marked visible but holding no text is made INVISIBLE, so an empty badge is not
        // shown while its space is kept.
        if (newCountBadge.getVisibility() == View.VISIBLE && TextUtils.isEmpty(newCountBadge.getText().toString())) {
            newCountBadge.setVisibility(View.INVISIBLE);
        }
        // Tab show and page tracking run only when this fragment is not hidden and
        // MainFragment.currentTab equals 3.
        if (!hidden && MainFragment.currentTab == 3) {
            TabTracker.onTabShow("tab_me");
            onTabVisible();
            trackPageView();
        }
    }

    /**
     * Clears stale page parameters and marks this class as the current page for PageLogger.
     */
    private void trackPageView() {
        PageLogger.clearPageParams();
        PageLogger.setCurrentPage(getClass());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the next onResume or show reloads the data.
        dataLoaded = false;
        if (!hidden) {
            TabTracker.onTabHide("tab_me");
        }
    }

    @Override
    public boolean onHandleBackPressed() {
        // Returns false, so this fragment never consumes the back press.
        return false;
    }

    @Override
    public void onShowNoNetworkTips() {
        // The tip is reset only when it is going from hidden to shown, so repeated calls do not
        // restart it.
        if (noNetworkTip != null && noNetworkTip.getVisibility() != View.VISIBLE) {
            noNetworkTip.reset();
            noNetworkTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideNoNetworkTips() {
        if (noNetworkTip != null && noNetworkTip.getVisibility() == View.VISIBLE) {
            noNetworkTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Cases that set intent are started at the end through contextRef. Routing cases handle
        // navigation themselves and leave intent null.
        Intent intent = null;
        Context context = contextRef.get();

        switch (v.getId()) {
            case com.quaronia.main.R.id.layout_my_message:
                // Routes to the notice center, then clears the notice unread count. A failure
                // while clearing is printed and ignored.
                Uri uri = Uri.parse("http://www.app.example/notice_center");
                Router.handleUrl(uri, new ContextRouteHandler(getActivity()));
                try {
                    MessageCenter.clearNoticeUnread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case com.quaronia.main.R.id.layout_chat:
                intent = ChatListActivity_.intentFor(getContext()).get();
                break;
            case com.quaronia.main.R.id.layout_my_live:
                logUserProfileTappedV2("manu_my_live");
                intent = ProfileLiveActivity_.intentBuilder(getContext()).get();
                break;
            case com.quaronia.main.R.id.layout_friends_news:
                intent = FriendsDynamicActivity_.newBuilder(getActivity()).get();
                friendsNewsBadge.setVisibility(View.GONE);
                break;
            case com.quaronia.main.R.id.layout_my_order:
                // Does nothing unless the user has an order entrance with a non-empty URL.
                if (currentUser.orderEntrance != null && !TextUtils.isEmpty(currentUser.orderEntrance.url)) {
                    Uri orderUri = Uri.parse(currentUser.orderEntrance.url);
                    Router.handleUrl(orderUri, new ContextRouteHandler(context));
                }
                break;
            case com.quaronia.main.R.id.layout_profile_snkrs:
                // The dot is cleared on any tap, even when there is no link to open.
                snkrsDot.setVisibility(View.GONE);
                if (snkrsConfig != null && !TextUtils.isEmpty(snkrsConfig.link)) {
                    Router.handleUrlWithContext(Uri.parse(snkrsConfig.link), getContext());
                }
                break;
            case com.quaronia.main.R.id.layout_profile_base_container:
                logUserProfileTapped("Menu_Profile");
                try {
                    Router.handleUrl(Router.userUri(currentUser), new ContextRouteHandler(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case com.quaronia.main.R.id.layout_profile_tags:
                logUserProfileTapped("Menu_Tag");
                tagGuideDot.setVisibility(View.GONE);
                // Storing "no" means the next updateUi keeps the tag guide dot hidden.
                PreferenceUtils.put("key_personal_tag_guide", "no");
                intent = TagWallActivity_.builderForContext(context).user(currentUser).get();
                break;
            case com.quaronia.main.R.id.layout_profile_search_friends:
                intent = SearchMyFriendsActivity_.intentBuilder(getActivity()).get();
                break;
            case com.quaronia.main.R.id.layout_profile_own:
                logUserProfileTapped("Menu_Own");
                logOwn("profile_list");
                // The own screen gets src_type=mine as page parameters, while the want screen
                // below clears them with null.
                HashMap<String, String> pageParams = new HashMap<>();
                pageParams.put("src_type", "mine");
                PageLogger.setPageParams(pageParams);
                ownRedDot.setVisibility(View.INVISIBLE);
                intent = UserOwnDetailActivity_.intentBuilder(context).setUser(currentUser).get();
                break;
            case com.quaronia.main.R.id.layout_profile_setting:
                logUserProfileTapped("Menu_Settings");
                intent = new Intent(context, SettingActivityV2.class);
                break;
            case com.quaronia.main.R.id.layout_profile_want:
                logUserProfileTapped("Menu_Want");
                PageLogger.setPageParams(null);
                intent = UserWantDetailActivity_.intentBuilder(context).setUser(currentUser).get();
                break;
            case com.quaronia.main.R.id.layout_profile_trade:
                logGoodsSellTapped("deal");
                intent = new Intent(context, TradeEntranceActivity.class);
                // Passes the trade count that updateUi last read from NoticeNum.
                intent.putExtra("num", tradeNum);
                break;
            case com.quaronia.main.R.id.layout_profile_appraisal_service:
                intent = MyAppraisalServiceActivity.createIntent(context);
                break;
            case com.quaronia.main.R.id.layout_profile_appraiser:
                //鉴定师
                intent = AppraiserHomeActivity_.intentBuilder(context).get();
                break;
            default:
                break;
        }
        // contextRef must still hold the context here. Every case that sets intent relies on it to
        // start the activity.
        if (intent != null) {
            contextRef.get().startActivity(intent);
        }
    }

    /**
     * Each log helper puts its parameters in a map and hands them to NiceLogAgent as a delayed
     * worker event. A failure while building the map is printed, and the event is still sent.
     */
    public void logOwn(String functionTapped) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", functionTapped);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "profile_i_have_tapped", params);
    }

    private void logGoodsSellTapped(String function_tapped) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", function_tapped);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_sell_tapped", params);
    }

    /**
     * Records whether KEY_SUPPORT_PRODUCT_SELL exists and whether the trade row was shown.
     * updateUi calls this on each run.
     */
    public void logTradeShowTapped(boolean hasKey, boolean isShow) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "check_show_trade");
            params.put("has_key", hasKey ? "yes" : "no");
            params.put("is_show", !isShow ? "no" : "yes");
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "android_test", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the uid of the stored current user, not of currentUser, and uses the key
     * "Function_Tapped" with a capital F.
     */
    public void logUserProfileTappedV2(String function_tapped) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("Function_Tapped", function_tapped);
            params.put("user_id", String.valueOf(Me.getCurrentUser().uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "user_profile_tapped", params);
    }

    public void logUserProfileTapped(String function_tapped) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("Function_Tapped", function_tapped);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the weakly held context rather than getContext(), unlike the other log helpers.
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "User_Me_Tapped", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter notificationCenter) {
        // Only the follow-number type is removed and repaints the badges. Any other type is left
        // sticky and otherwise ignored.
        switch (notificationCenter.getType()) {
            case "type_follow_num_event":
                EventBus.getDefault().removeStickyEvent(notificationCenter);
                try {
                    updateUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSnkrsEntranceEvent event) {
        // Re-reads the stored config. If it matches the bound one, nothing changes on screen.
        loadSnkrsConfig();
    }

    private void registerAfterSellReceiver() {
        try {
            // A new receiver is created on each attach. The field keeps the latest one so onDetach
            // can unregister it.
            afterSellReceiver = new AfterSellNoticeReceiver();
            IntentFilter afterSellFilter = new IntentFilter("nice_push_service_after_sell_notice_update_action");
            getActivity().registerReceiver(afterSellReceiver, afterSellFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterAfterSellReceiver() {
        try {
            if (afterSellReceiver != null) {
                // Null is checked so a detach after a failed registration does not try to
                // unregister nothing.
                getActivity().unregisterReceiver(afterSellReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a bare broadcast with only the action set. It is skipped when the fragment has no
     * activity.
     */
    private void sendNewMessageBroadcast() {
        Intent intent = new Intent();
        intent.setAction("nice_push_new_message");
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * A restart needs no work here: onResume already handles reloading.
     */
    @Override
    public void onFragmentRestart() {
    }


}
