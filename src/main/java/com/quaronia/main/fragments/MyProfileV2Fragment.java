/*
 * Shows the signed-in user's profile page, or a visitor layout when logged out, and keeps it
 * current. onViewCreated wires the click listeners, registers on the event bus and loads with
 * cache allowed. Each later resume, unhide or bus event reloads without cache. loadData picks the
 * data source by login state, then bindInfo and bindOrderNotices fill the bound views.
 * bindOrderNotices also stores the notices in a static field that hasOrderNotices reads. Many taps
 * end in openLink, which hands a server-given URL to Router, and several first pass through the
 * login aspect.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.events.UserUpdatedEvent;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.chat.activity.ChatListActivity_;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.MyProfileOrderNoticeData;
import com.quaronia.main.data.enumerable.ProfileV2Info;
import com.quaronia.main.data.providable.NoticeInfoProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.databinding.FragmentMyProfileV2Binding;
import com.quaronia.main.helpers.events.MyProfileRefreshEvent;
import com.quaronia.main.helpers.events.NoticeUpdateEvent;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.AvatarEditorActivity;
import com.quaronia.main.settings.activities.AvatarEditorActivity_;
import com.quaronia.main.settings.activities.SettingActivityV2;
import com.quaronia.main.views.myprofilev2.MyProfileOrderMenuBaseView;
import com.quaronia.utils.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.account.AccountRepository;

/**
 * The "profile" tab of the main screen (MainFragment index 6). It shows the ProfileNew data of the
 * current user (a bundled visitor config when logged out) in the myprofilev2 views, and the
 * purchase/sale notices of user/getSalePurchaseList. Clicks open the links the server gives; the
 * ones marked CheckLogin go through AspectJCheckIsLogin.
 */
public class MyProfileV2Fragment extends BaseFragment implements MainFragmentFragment {
    private static final String TAG = "MyProfileV2Fragment";

    /** Last order notices loaded; MainFragment reads them for the tab dot. */
    private static MyProfileOrderNoticeData orderNoticeData;

    /**
     * Static parts for the two login-checked methods, onAvatarTap and onStorageTipClick. They are
     * filled once in the static block below and reused for every tap's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        Factory factory = new Factory("MyProfileV2Fragment.java", MyProfileV2Fragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onAvatarTap",
                "com.quaronia.main.fragments.MyProfileV2Fragment", "", "", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onStorageTipClick",
                "com.quaronia.main.fragments.MyProfileV2Fragment", "", "", "", "void"), 0);
    }

    /**
     * Null before onCreateView and after onDestroyView. The load, bind, badge and network-tip
     * methods check it first, because request results and bus events can arrive once the view is
     * gone.
     */
    private FragmentMyProfileV2Binding binding;
    /**
     * The last profile bound. Click handlers read their links from it and do nothing while it is
     * null, as before the first load answers.
     */
    private ProfileV2Info profileInfo;

    public static MyProfileV2Fragment getInstance() {
        return new MyProfileV2Fragment();
    }

    /** Unread messages and notices: chats plus the community, order and event badges. */
    public static int getUnreadCount() {
        // The counts come from the application-wide NoticeNum; with none set yet, the count is 0.
        NoticeNum n = NiceApplication.getApplication().noticeNum;
        if (n == null) {
            return 0;
        }
        // Clamped at 0 so the result is never negative. For example, chatNum 3 and orderNum -5
        // with the rest 0 sum to -2, which returns 0.
        return Math.max(0, n.chatNum + n.zanNum + n.noticeNum + n.orderNum + n.artNoticeNum);
    }

    public static boolean hasUnreadNotices() {
        return getUnreadCount() > 0;
    }

    public static boolean hasOrderNotices() {
        // Read once into a local, so both checks look at the same object even if a load replaces
        // the static field.
        MyProfileOrderNoticeData data = orderNoticeData;
        return data != null && (hasItems(data.purchaseOrderData) || hasItems(data.saleOrderData));
    }

    private static boolean hasItems(MyProfileOrderNoticeData.NoticeData data) {
        // A null section, a null list and an empty list all count as no items.
        return data != null && data.list != null && !data.list.isEmpty();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMyProfileV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired before any data arrives. The isRegistered guard matters because
        // EventBus throws when an object registers twice, and a fragment that got a new view
        // re-enters here after onDestroyView.
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only this first load may use cached profile data; every later reload passes false.
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab skips the reload here, and onHiddenChanged reloads it once it is shown.
        if (!isHidden()) {
            loadData(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the binding is dropped, so bus events stop reaching this fragment.
        // Nulling the field makes later request results return early.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        binding = null;
    }

    private void initListener() {
        // Avatar taps go through the login-checked onAvatarTap rather than acting directly.
        binding.ivAvatar.setOnClickListener(v -> onAvatarTap());
        binding.rlUserInfo.setOnClickListener(v -> {
            // The link comes from the last loaded profile, so a tap before it arrives does
            // nothing.
            if (profileInfo != null && profileInfo.userInfo != null) {
                openLink(profileInfo.userInfo.link);
            }
        });
        binding.tvLoginRegister.setOnClickListener(v -> VisitorUtils.toLogin());
        binding.ivNiceSetting.setOnClickListener(v -> startActivity(new android.content.Intent(getActivity(), SettingActivityV2.class)));
        binding.ivMsg.setOnClickListener(v -> {
            // The chat list needs a login; a visitor is sent to the login flow instead.
            if (VisitorUtils.isLogin()) {
                startActivity(ChatListActivity_.intentFor(getActivity()).get());
            } else {
                VisitorUtils.toLogin();
            }
        });
        binding.ivInviteNewUser.setOnClickListener(v -> {
            if (profileInfo != null && profileInfo.inviteInfo != null) {
                openLink(profileInfo.inviteInfo.link);
            }
        });
        binding.rlInputInviteCode.setOnClickListener(v -> {
            if (profileInfo != null && profileInfo.bindCodeInfo != null) {
                openLink(profileInfo.bindCodeInfo.link);
            }
        });
        binding.viewApplyStorage.setOnClickListener(v -> onStorageTipClick());
        // One listener object serves both the purchase and the sale order menu, so a title or item
        // tap on either takes the same login-checked path.
        MenuInfoClickListener menuListener = new MenuInfoClickListener(this);
        binding.viewBuyOrderMenu.setOnViewClickListener(menuListener);
        binding.viewSellOrderMenu.setOnViewClickListener(menuListener);
        binding.viewHaveWantInfo.setOnItemClickListener(new MyProfileV2Fragment$initListener$7(this));
        binding.viewAccountInfo.setOnItemClickListener(new MyProfileV2Fragment$initListener$11(this));
        binding.tradingView.setOnItemClickListener(new MyProfileV2Fragment$initListener$12(this));
        // Tool and banner taps open the item's link directly, with no login check.
        binding.viewToolsInfo.setOnItemClickListener((position, data) -> openLink(data.link));
        binding.viewBuyOrderNoticeBanner.setOnItemClickListener((position, data) -> openLink(data.link));
        binding.viewSellOrderNoticeBanner.setOnItemClickListener((position, data) -> openLink(data.link));
    }

    /** Logged in: ProfileNew of the current user; a visitor gets the bundled visitor config. */
    private void loadData(boolean useCache) {
        // Bus events and resumes can reach this after the view is gone; nothing is loaded then.
        if (binding == null) {
            return;
        }
        // Login state picks the header: the login/register button for a visitor, the user info
        // side for a member.
        boolean login = VisitorUtils.isLogin();
        binding.tvLoginRegister.setVisibility(login ? View.GONE : View.VISIBLE);
        binding.llUserInfoRight.setVisibility(login ? View.VISIBLE : View.GONE);
        if (login) {
            // Two requests run side by side, the profile and the order notices, each kept through
            // addDisposable. A failure is only logged, so the views keep whatever they last
            // showed.
            addDisposable(UserInfoProvider.loadProfileV2(Me.getCurrentUser(), useCache)
                    .compose(RxHelper.singleTransformer())
                    .subscribe(this::bindInfo, e -> Log.e(TAG, "loadProfileV2: " + e)));
            addDisposable(NoticeInfoProvider.getMyProfileOrderNotice()
                    .compose(RxHelper.singleTransformer())
                    .subscribe(this::bindOrderNotices, e -> Log.e(TAG, "getMyProfileOrderNotice: " + e)));
        } else {
            // Clears the stored notices first, so hasOrderNotices reports none for a visitor.
            // bindOrderNotices(null) then empties both banners and posts a NoticeUpdateEvent.
            orderNoticeData = null;
            bindOrderNotices(null);
            addDisposable(AccountRepository.getInstance().getProfileVisitorConfig()
                    .subscribe(this::bindInfo, e -> Log.e(TAG, "getProfileVisitorConfig: " + e)));
        }
        // The badge is refreshed at once from the app-wide counts, without waiting for either
        // request.
        refreshMessageCount();
    }

    private void bindInfo(ProfileV2Info info) {
        if (binding == null || info == null) {
            return;
        }
        // Stored before any view is filled, so click handlers use the same data the views show.
        profileInfo = info;
        ProfileV2Info.InfoBean user = info.userInfo;
        if (user != null) {
            binding.tvUserName.setText(user.name);
            binding.tvTitleUserName.setText(user.name);
            String avatar = user.getAvatar();
            // An empty avatar leaves the current image in place rather than clearing it.
            if (!TextUtils.isEmpty(avatar)) {
                binding.ivAvatar.setUri(Uri.parse(avatar));
            }
            binding.ivNiceVipIcon.setVisibility(user.isVerified ? View.VISIBLE : View.GONE);
            binding.tvPhotoInfo.setText(user.photoTip);
            binding.tvFollowInfo.setText(user.followTip);
            binding.medalListRv.setListData(user.artMedalList, 3);
        }
        binding.viewBuyOrderMenu.bindData(info.purchaseMenuInfo);
        binding.viewSellOrderMenu.setData(info.saleMenuInfo);
        // The storage row depends on the sale menu. If saleMenuInfo or its storageInfo is null the
        // row is hidden; for example, a sale menu with no storageInfo hides it.
        ProfileV2Info.StorageBean storage = info.saleMenuInfo != null ? info.saleMenuInfo.storageInfo : null;
        if (storage != null) {
            binding.viewApplyStorage.setVisibility(View.VISIBLE);
            binding.viewApplyStorage.setTitle(storage.title);
            binding.viewApplyStorage.setRightTips(storage.tip);
        } else {
            binding.viewApplyStorage.setVisibility(View.GONE);
        }
        binding.viewHaveWantInfo.populate(info.haveWantList);
        binding.viewAccountInfo.bindInfo(info.accountInfo);
        binding.tradingView.bindInfo(info.tradingInfo);
        // The trading spacer shows only when trading info exists.
        binding.tradingSpaceView.setVisibility(info.tradingInfo != null ? View.VISIBLE : View.GONE);
        binding.viewToolsInfo.bindInfo(info.toolInfo);
        // The invite button needs both the section and a non-empty icon; a section with no icon
        // hides it.
        if (info.inviteInfo != null && !TextUtils.isEmpty(info.inviteInfo.icon)) {
            binding.ivInviteNewUser.setVisibility(View.VISIBLE);
            binding.ivInviteNewUser.setUri(Uri.parse(info.inviteInfo.icon));
        } else {
            binding.ivInviteNewUser.setVisibility(View.GONE);
        }
        // The invite-code row shows whenever bindCodeInfo exists, even if its title is empty.
        if (info.bindCodeInfo != null) {
            binding.rlInputInviteCode.setVisibility(View.VISIBLE);
            binding.tvInputInviteCodeTitle.setText(info.bindCodeInfo.title);
        } else {
            binding.rlInputInviteCode.setVisibility(View.GONE);
        }
    }

    private void bindOrderNotices(MyProfileOrderNoticeData data) {
        // Stored before the binding check, so hasOrderNotices stays current even when the answer
        // arrives after the view is gone.
        orderNoticeData = data;
        if (binding == null) {
            return;
        }
        binding.viewBuyOrderNoticeBanner.setNotices(noticeList(data != null ? data.purchaseOrderData : null));
        binding.viewSellOrderNoticeBanner.setNotices(noticeList(data != null ? data.saleOrderData : null));
        // Subscribers to NoticeUpdateEvent are told the notices changed. This fragment's own
        // handler receives it too and refreshes its message badge.
        EventBus.getDefault().post(new NoticeUpdateEvent());
    }

    private static List<MyProfileOrderNoticeData.NoticeItemData> noticeList(MyProfileOrderNoticeData.NoticeData data) {
        // Null data gives a null list, which is passed to setNotices as is.
        return data != null ? data.list : null;
    }

    private void refreshMessageCount() {
        if (binding == null) {
            return;
        }
        // A visitor never shows a count, whatever the app-wide counters hold.
        int count = VisitorUtils.isLogin() ? getUnreadCount() : 0;
        if (count > 0) {
            // Above 99 the badge reads 99+, so 150 shows 99+ while 99 shows 99.
            binding.tvMsgRedNum.setText(count > 99 ? "99+" : String.valueOf(count));
            binding.tvMsgRedNum.setVisibility(View.VISIBLE);
        } else {
            binding.tvMsgRedNum.setVisibility(View.GONE);
        }
    }

    /**
     * Called by this fragment and its listener classes. Nothing happens when the fragment has no
     * context or the link is null or empty; otherwise the parsed URI goes to Router with that
     * context.
     */
    void openLink(String link) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(link), context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeUpdateEvent event) {
        refreshMessageCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdatedEvent event) {
        // A user update reloads without cache, so changed profile fields appear.
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MyProfileRefreshEvent event) {
        // Sticky, so a refresh posted while this fragment was unregistered is delivered on
        // registration. Removing it at once stops it firing again the next time a view registers.
        EventBus.getDefault().removeStickyEvent(event);
        loadData(false);
    }

    /* -------------- onAvatarTap / onStorageTipClick (CheckLogin) ------------*/

    @CheckLogin(desc = "MyProfileV2Fragment.onAvatarTap")
    private void onAvatarTap() {
        // Wraps this fragment and the join point in a closure for the login aspect; the tap's own
        // work is in onAvatarTap_aroundBody0 below.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        AspectJCheckIsLogin.aspectOf().waveJoinPoint(
                new MyProfileAvatarTapClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /** A default avatar opens the avatar editor; otherwise the user's own page. */
    private static void onAvatarTap_aroundBody0(MyProfileV2Fragment fragment, JoinPoint joinPoint) {
        Me me = Me.getCurrentUser();
        Context context = fragment.getContext();
        // No current user or a detached fragment ends the tap.
        if (me == null || context == null) {
            return;
        }
        // An empty avatar or the default-avatar flag sends the user to the editor in ONLYTAG mode.
        // A default avatar that still has a URL is passed in so the editor starts from it.
        if (TextUtils.isEmpty(me.avatar) || me.isDefaultAvatar) {
            AvatarEditorActivity_.IntentBuilder builder = AvatarEditorActivity_.intent(context)
                    .setEditMode(AvatarEditorActivity.EditMode.ONLYTAG);
            if (!TextUtils.isEmpty(me.avatar)) {
                builder.setAvatarUri(Uri.parse(me.avatar));
            }
            fragment.startActivity(builder.get());
        } else {
            // A real avatar opens the user's own page through the URI Router builds for them.
            Router.handleUrlWithContext(Router.userUri(me), context);
        }
    }

    /**
     * Static entry that runs the avatar tap body for the given fragment; the join point is passed
     * along but not read.
     */
    public static void ajc$inlineAccessMethod$com_quaronia_main_fragments_MyProfileV2Fragment$com_quaronia_main_fragments_MyProfileV2Fragment$onAvatarTap(
            MyProfileV2Fragment fragment, JoinPoint joinPoint) {
        onAvatarTap_aroundBody0(fragment, joinPoint);
    }

    @CheckLogin(desc = "MyProfileV2Fragment.onStorageTipClick")
    private void onStorageTipClick() {
        // Same pattern as onAvatarTap, using the second static part.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        AspectJCheckIsLogin.aspectOf().waveJoinPoint(
                new MyProfileStorageTipClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static void ajc$inlineAccessMethod$com_quaronia_main_fragments_MyProfileV2Fragment$com_quaronia_main_fragments_MyProfileV2Fragment$onStorageTipClick(
            MyProfileV2Fragment fragment, JoinPoint joinPoint) {
        // Reads the storage tip link from the last bound profile; a null anywhere on that path
        // makes the tap do nothing.
        ProfileV2Info info = fragment.profileInfo;
        if (info != null && info.saleMenuInfo != null && info.saleMenuInfo.storageInfo != null) {
            fragment.openLink(info.saleMenuInfo.storageInfo.tipLink);
        }
    }

    /** Title and item clicks of the purchase and sale order menus; both need a login. */
    public static class MenuInfoClickListener implements
            MyProfileOrderMenuBaseView.OnViewClickListener<ProfileV2Info.OrderMenuInfo, ProfileV2Info.ProfileOrderMenuItemData> {
        /**
         * Static parts for handleTitleClick and handleMenuClick, built once and reused for each
         * tap's join point.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;
        private static JoinPoint.StaticPart ajc$tjp_1;

        static {
            Factory factory = new Factory("MyProfileV2Fragment.java", MenuInfoClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleTitleClick",
                    "com.quaronia.main.fragments.MyProfileV2Fragment$MenuInfoClickListener",
                    "com.quaronia.main.data.enumerable.ProfileV2Info$OrderMenuInfo", "data", "", "void"), 0);
            ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleMenuClick",
                    "com.quaronia.main.fragments.MyProfileV2Fragment$MenuInfoClickListener",
                    "com.quaronia.main.data.enumerable.ProfileV2Info$ProfileOrderMenuItemData", "data", "", "void"), 0);
        }

        /**
         * The fragment whose openLink the menu taps use; a static nested class has to hold it
         * explicitly.
         */
        final MyProfileV2Fragment fragment;

        MenuInfoClickListener(MyProfileV2Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTitleClicked(ProfileV2Info.OrderMenuInfo data) {
            // Both callbacks go through CheckLogin methods instead of opening links directly.
            handleTitleClick(data);
        }

        @Override
        public void onItemClicked(ProfileV2Info.ProfileOrderMenuItemData data) {
            handleMenuClick(data);
        }

        @CheckLogin(desc = "MyProfileV2Fragment.MenuInfoClickListener.handleTitleClick")
        private void handleTitleClick(ProfileV2Info.OrderMenuInfo data) {
            // Hands this listener, the data and the join point to the login aspect in a closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, data);
            AspectJCheckIsLogin.aspectOf().waveJoinPoint(
                    new MenuInfoOrderClosure(new Object[]{this, data, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        @CheckLogin(desc = "MyProfileV2Fragment.MenuInfoClickListener.handleMenuClick")
        private void handleMenuClick(ProfileV2Info.ProfileOrderMenuItemData data) {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, data);
            AspectJCheckIsLogin.aspectOf().waveJoinPoint(
                    new MenuInfoMenuItemClosure(new Object[]{this, data, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public static void ajc$inlineAccessMethod$com_quaronia_main_fragments_MyProfileV2Fragment_MenuInfoClickListener$com_quaronia_main_fragments_MyProfileV2Fragment_MenuInfoClickListener$handleTitleClick(
                MenuInfoClickListener listener, ProfileV2Info.OrderMenuInfo data, JoinPoint joinPoint) {
            // A title tap opens subTitleLink and an item tap opens its link; null data is ignored.
            if (data != null) {
                listener.fragment.openLink(data.subTitleLink);
            }
        }

        public static void ajc$inlineAccessMethod$com_quaronia_main_fragments_MyProfileV2Fragment_MenuInfoClickListener$com_quaronia_main_fragments_MyProfileV2Fragment_MenuInfoClickListener$handleMenuClick(
                MenuInfoClickListener listener, ProfileV2Info.ProfileOrderMenuItemData data, JoinPoint joinPoint) {
            if (data != null) {
                listener.fragment.openLink(data.link);
            }
        }
    }

    @Override
    public void onFragmentRestart() {
    }

    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    @Override
    public void onShowNoNetworkTips() {
        // A no-network tip that arrives without a view is dropped; the hide call below works the
        // same way.
        if (binding != null) {
            binding.viewNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideNoNetworkTips() {
        if (binding != null) {
            binding.viewNoNetwork.setVisibility(View.GONE);
        }
    }
}
