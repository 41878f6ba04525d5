/*
 * Shows a user's profile: a header with avatar, info and recommended friends, an app bar that
 * reveals a title as it collapses, and a pager of up to three list tabs under one pull-to-refresh
 * layout. The user arrives in the "user" argument read in onCreate. onViewCreated builds the
 * title, refresh layout and tabs, creates userProvider and calls loadUserInfo, which replaces
 * currentUser and redraws through refreshViews and updateUser. Tab fragments report load results
 * through loadListener, which drives the shared refresh layout only for the tab whose key equals
 * currentTab. Follow, block, remark, chat-block and share actions change fields on currentUser or
 * on recommended users and then redraw.
 */
package com.quaronia.main.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import login.LoginChecker
import paging.PageLoadCallback
import app.api.callback.UserCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import args.setSingleClick
import com.google.android.material.appbar.AppBarLayout
import com.quaronia.common.data.enumerable.ShareAction
import com.quaronia.common.data.enumerable.ShareConfigUtils
import com.quaronia.common.data.enumerable.ShowListFragmentType
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.ProfileActivityV2
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.chat.prvdr.ChatDataProvider
import com.quaronia.main.data.enumerable.RecommendFriend
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.data.providable.UserInfoProvider
import com.quaronia.main.databinding.FragmentUserProfileV3Binding
import com.quaronia.main.helpers.events.ChatSentEvent
import com.quaronia.main.helpers.events.UrlEvent
import com.quaronia.main.helpers.events.UserEvent
import com.quaronia.main.helpers.events.UserSelectedEvent
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter
import com.quaronia.main.helpers.listeners.FollowClickListener
import com.quaronia.main.helpers.listeners.ShowCommentListener
import com.quaronia.main.helpers.popups.dialogfragments.DialogEditTextFragment_
import com.quaronia.main.helpers.popups.dialogfragments.DialogProfileShareFragment_
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.helpers.popups.helpers.PopupListHelper
import com.quaronia.main.helpers.utils.UserLimitHelper
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.settings.activities.MyQrcodeActivity
import com.quaronia.main.settings.activities.ReportActivity
import com.quaronia.main.settings.activities.ReportActivity_
import com.quaronia.main.shop.card.fragment.CardBookProfileFragment
import com.quaronia.main.shop.sale.TabViewPagerAdapter
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.ProfileRecommendUserDialog
import com.quaronia.main.views.ToastUtils
import com.quaronia.main.views.pop.PushOpenPop
import com.quaronia.main.views.profile.ProfileItemCallback
import com.quaronia.router.api.ContextRouteHandler
import com.quaronia.utils.DebugUtils
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.StringUtils
import com.quaronia.utils.Worker
import com.quaronia.utils.storage.LocalDataPrvdr
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Most handlers below read currentUser with !!, so they rely on it being set from the arguments
 * before the view is created and replaced only by non-null users afterwards.
 */
@BindEventBus
class UserProfileFragmentV2 : KtBaseVBFragment<FragmentUserProfileV3Binding>(R.layout.fragment_user_profile_v3) {
    companion object {
        const val TAG = "UserProfileFragmentV2"
        /**
         * The three keys are compared with currentTab and with the type that tab fragments pass to
         * loadListener; their order in tabKeys matches pager positions 0, 1 and 2.
         */
        private const val TAB_COLLECT = "userCollect"
        private const val TAB_PICS = "pubList"
        private const val TAB_CARD = "cardBook"

        @JvmStatic
        fun newInstance(user: User): UserProfileFragmentV2 {
            // onCreate reads the user back from the "user" key, so fragments made without
            // newInstance start with a null currentUser.
            val args = Bundle()
            args.putParcelable("user", user)

            val fragment = UserProfileFragmentV2()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * loadListener is the only implementation here; each tab fragment gets it through
     * setOnListLoadListener and passes its own tab key as type, so reports from tabs that are not
     * on screen can be ignored.
     */
    interface OnListLoadListener {
        fun onListLoaded(type: String, hasMore: Boolean, isEnd: Boolean)
        fun onListLoadFinished(type: String, hasMore: Boolean, isEnd: Boolean)
    }

    /**
     * Replaced by loadUserInfo, by a UserEvent and by updateUser; the follow callbacks also change
     * its follow and followersNum fields in place.
     */
    private var currentUser: User? = null

    /**
     * Stays null until the menu is first opened, so every dismiss goes through a safe call.
     */
    private var moreMenuPopup: PopupWindow? = null
    /**
     * userProvider serves the profile owner and reports to followCallback; followProvider is made
     * anew for each recommended-friend click and reports to followToggleCallback.
     */
    private var userProvider: UserInfoProvider? = null
    private var followProvider: UserInfoProvider? = null
    /**
     * The recommended friend whose follow state followToggleCallback changes when its request
     * ends.
     */
    private var pendingUser: User? = null
    /**
     * Filled by followCallback.onFriendsLoaded after loadRelatedUsers; null until then, and handed
     * to the avatar view on each updateUser.
     */
    private var recommendFriends: List<RecommendFriend>? = null
    /**
     * One flag is shared by the owner's follow button and the recommended-friend buttons, so a
     * request from either blocks both until a callback or a dialog cancel clears it.
     */
    private var followInProgress = false

    private var listenerRef: WeakReference<ShowCommentListener>? = null

    private val tabKeys = arrayOf(TAB_COLLECT, TAB_PICS, TAB_CARD)
    /**
     * Pages in tab order; when the card book tab is hidden the list holds two entries.
     */
    private val fragments = ArrayList<Fragment>(3)
    private var currentTab = TAB_COLLECT
    private val loadListener: OnListLoadListener = object : OnListLoadListener {
        override fun onListLoaded(type: String, hasMore: Boolean, isEnd: Boolean) {
            // Only the visible tab changes the refresh layout: if the photo tab reports "pubList"
            // while currentTab is "userCollect", nothing happens.
            if (TextUtils.equals(type, currentTab)) {
                binding.refreshLayout.finishRefresh(hasMore)
                binding.refreshLayout.closeHeaderOrFooter()
                binding.refreshLayout.setNoMoreData(isEnd)
                // Load-more is switched off in initRefresh and switched on here at the first
                // report from the visible tab.
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }

        override fun onListLoadFinished(type: String, hasMore: Boolean, isEnd: Boolean) {
            if (TextUtils.equals(type, currentTab)) {
                // An ended list closes load-more in the no-more-data state; otherwise the load
                // ends with hasMore passed through.
                if (isEnd) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore(hasMore)
                }
            }
        }
    }

    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    init {
        // The lambda reads binding only when it fires, so it can be built here before any view
        // exists. onDestroyView removes it from the app bar, and initTitle adds it again.
        offsetListener =
            AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                Log.i(TAG, "verticalOffset : $verticalOffset")
                // verticalOffset is 0 with the bar fully expanded and grows negative as it
                // collapses; -401 shows the name and -400 hides it again.
                if (verticalOffset < -400) {
                    binding.txtUserName.setVisibility(View.VISIBLE)
                } else {
                    binding.txtUserName.setVisibility(View.GONE)
                }
            }
    }

    override fun createBinding(view: View): FragmentUserProfileV3Binding {
        // Binds the view already inflated from fragment_user_profile_v3, the layout given to the
        // base constructor.
        return FragmentUserProfileV3Binding.bind(view)
    }

    /**
     * 关注用户点击事件
     */
    @CheckLogin(desc = "UserProfileFragmentV2.btnFollowOnClickListener")
    private fun btnFollowOnClickListener() {
        // Checks run in order: privacy dialog, login, user and context present, account limit,
        // then a request already in flight; the first failing one ends the click.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) return
        if (!LoginChecker.check()) return

        if (currentUser == null || context == null) return
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(activity)
            return
        }
        if (followInProgress) return

        val user = currentUser!!
        // Unfollowing asks for confirmation and marks the request in flight only when OK is
        // tapped; following starts at once unless the user has blocked the viewer.
        if (user.follow) {
            AlertDialogHelper.AlertDialogBuilder(childFragmentManager)
                .setTitle(getString(R.string.ask_to_unfollow))
                .setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveListener {
                    // followCallback clears the flag again when the provider reports back.
                    followInProgress = true
                    userProvider!!.unfollowUser(currentUser)
                }
                .setNegativeListener { followInProgress = false }
                .setCancelOnTouchOutside(false)
                .show()
        } else {
            if (user.blockMe) {
                UserLimitHelper.showBlacklistToast(activity)
                return
            }
            followInProgress = true
            userProvider!!.followUser(currentUser)
        }
    }

    /**
     * 屏蔽用户的处理逻辑
     *
     * @param user 被用户屏蔽的用户
     */
    private fun blockUser(user: User?) {
        // The emitted string decides the new state: "yes" marks the user blocked and also clears
        // follow, any other value leaves userBlock false; then the header and info views redraw.
        // The subscription goes through RxHelper.bindLifecycle with this fragment.
        val singleResult = UserInfoProvider.toggleDefriend(user)
        val bindResult = singleResult.compose(RxHelper.singleTransformer()).`as`(RxHelper.bindLifecycle(this))

        bindResult.subscribe {
            user!!.userBlock = "yes" == it
            if ("yes".equals(it, ignoreCase = true)) {
                user.follow = false
            }
            updateUser(user)
        }

        // The popup closes at once, before the toggle result arrives.
        moreMenuPopup?.dismiss()
    }

    /**
     * 获取用户信息
     */
    private fun loadUserInfo() {
        // On success the loaded user replaces currentUser, the avatar-liked flag is stored as
        // "no", the views redraw and the refresh header closes; on failure the header closes with
        // false.
        UserInfoProvider.loadUser(currentUser)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : io.reactivex.observers.DisposableSingleObserver<User>() {
                override fun onSuccess(theUser: User) {
                    LocalDataPrvdr.set("key_profile_avatar_liked", "no")
                    setUser(theUser)
                    refreshViews()
                    binding.refreshLayout.finishRefresh()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    binding.refreshLayout.finishRefresh(false)
                }
            })

        // Related users load separately and arrive in followCallback.onFriendsLoaded; userProvider
        // must already exist, which is why onViewCreated creates it before its own call.
        userProvider!!.loadRelatedUsers(currentUser)
    }

    private fun getCurrentTabFragment(): PageLoadCallback? {
        // Returns null before initTabs fills the list, or when the current page does not implement
        // PageLoadCallback; refresh, load-more and page selection all resolve the tab through
        // here.
        if (fragments.isEmpty()) {
            return null
        }
        val index = binding.viewPager.getCurrentItem()
        val fragment = fragments[index]
        return if (fragment is PageLoadCallback) {
            fragment
        } else {
            null
        }
    }

    private fun createTabView(title: String): View {
        // Inflated with no parent, so layout params are set by hand: content width, full height of
        // the tab strip.
        @SuppressLint("InflateParams") val view = View.inflate(requireContext(), R.layout.view_user_detail_tab, null)
        view.findViewById<TextView>(R.id.tv_tab_txt)?.apply {
            text = title
            // Every tab gets the same main colour; nothing here changes it on selection.
            setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
        }
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    private fun initTitle() {
        // The name starts hidden and only the offset listener shows it once the bar has scrolled
        // far enough.
        binding.txtUserName.setVisibility(View.GONE)
        binding.txtUserName.setText(currentUser!!.getName())
        binding.appBar.addOnOffsetChangedListener(offsetListener)
    }

    private fun initRefresh() {
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.setEnableHeaderTranslationContent(false)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        // A pull reloads both the profile and the visible tab; load-more goes only to the visible
        // tab, and either is skipped if that tab is not a PageLoadCallback.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadUserInfo()
                val fragment = getCurrentTabFragment()
                fragment?.onRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val fragment = getCurrentTabFragment()
                fragment?.onLoadMore()
            }
        })
        // Off until loadListener's first onListLoaded for the shown tab.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    private fun initTabs() {
        // A uid of zero or less leaves fragments empty; refreshViews calls initTabs again while
        // the list is empty, so a later load with a real uid builds the tabs then.
        if (currentUser!!.uid <= 0) {
            return
        }
        // The card book tab shows unless the stored flag is false; its fragment is built and wired
        // either way but added to the pager only when shown.
        val cardBookShow = LocalDataPrvdr.getBoolean("key_card_book_show", true)
        // Clearing first keeps a second call from adding the pages twice.
        fragments.clear()
        UserDynamicFragment.newInstance(
            currentUser!!.uid
        ).apply {
            setOnListLoadListener(loadListener)
            fragments.add(this)
        }
        UserPhotoFragment.newInstance(currentUser!!).apply {
            setOnListLoadListener(loadListener)
            fragments.add(this)
        }
        val cardBookFragment = CardBookProfileFragment.newInstance(currentUser!!.uid).apply {
            setOnListLoadListener(loadListener)
        }
        if (cardBookShow) {
            fragments.add(cardBookFragment)
        }

        with(binding.viewPager) {
            // With a limit of 2 all three pages stay alive from any position, so switching tabs
            // does not rebuild their lists.
            offscreenPageLimit = 2
            adapter = TabViewPagerAdapter(childFragmentManager, fragments)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The position indexes tabKeys directly, which lines up because card book, the
                    // only optional tab, is last.
                    currentTab = tabKeys[position]
                    getCurrentTabFragment()?.let {
                        // The no-more-data flag is shared by all tabs, so it is reset from the
                        // newly shown tab's canLoadMore.
                        binding.refreshLayout.setNoMoreData(!it.canLoadMore())
                    }
                    try {
                        // Only the first tab hears visibility changes: true when it is selected,
                        // false when any other page is.
                        if (position == 0) {
                            fragments[position].let {
                                if (it is UserDynamicFragment) {
                                    it.onVisibilityChanged(true)
                                }
                            }
                        } else {
                            fragments[0].let {
                                if (it is UserDynamicFragment) {
                                    it.onVisibilityChanged(false)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        }
        // Titles follow the order of fragments; with card book hidden only the first two are used.
        val tabNames = arrayOf("动态", "相册", "卡册")
        binding.viewTab.apply {
            // setupWithViewPager creates one tab per adapter page, and each gets a custom view in
            // place of the default.
            setupWithViewPager(binding.viewPager)
            fragments.indices.forEach {
                val tab = getTabAt(it)
                tab?.customView = createTabView(tabNames[it])
            }
        }

        // The stored default tab overrides currentTab; an empty value, or the card book key while
        // that tab is hidden, falls back to the first tab. A stored "cardBook" with the flag false
        // therefore selects position 0.
        currentTab = LocalDataPrvdr.get("KEY_PROFILE_DEFAULT_PHOTO_TAB")
        if (TextUtils.isEmpty(currentTab) || (TextUtils.equals(currentTab, TAB_CARD) && !cardBookShow)) {
            currentTab = TAB_COLLECT
        }
        // Any unknown stored key also lands on position 0.
        binding.viewPager.currentItem = when (currentTab) {
            TAB_PICS -> 1
            TAB_CARD -> 2
            else -> 0
        }
    }

    @CheckLogin(desc = "UserProfileFragmentV2.onChatClick")
    private fun onChatClick() {
        // Same gate order as the follow button: privacy, login, context, then account limit.
        if (PrivacyUtils.showChatPrivacyDialogIfNeeded()) return
        if (!LoginChecker.check()) return
        try {
            if (context == null) {
                return
            }

            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(activity)
                return
            }

            // With chatLimit "yes", a user who does not follow the viewer can be messaged only
            // when cid is non-zero; followMe false with cid 0 shows the not-followed toast and
            // stops.
            if (currentUser != null && currentUser!!.chatLimit == "yes") {
                if (!currentUser!!.followMe) {
                    if (currentUser!!.cid == 0L) {
                        ToastUtils.show(R.string.chat_limit_not_followed)
                        return
                    }
                }
            }

            if (currentUser != null && currentUser!!.chatBlockMe) {
                ToastUtils.show(R.string.chat_blocked_tip)
                return
            }

            // The chat screen opens through the router from a URL with the uid and the encoded
            // display name, so spaces or '&' in the name stay inside the query value.
            val uri = Uri.parse(
                "http://www.social-site.example/chat/uid/" + currentUser!!.uid
                        + "?senderName=" + Uri.encode(currentUser!!.getName())
            )
            Router.handleUrl(uri, ContextRouteHandler(activity))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @CheckLogin(desc = "UserProfileFragmentV2.onMoreMenuClick")
    private fun onMoreMenuClick() {
        // The owner's own profile goes straight to sharing; other profiles get the popup menu,
        // after PopupListHelper clears any earlier one, and the popup is kept so the menu handlers
        // can dismiss it.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) return

        if (currentUser != null && currentUser!!.isMe) {
            showShareMenu()
        } else {
            PopupListHelper.dismissAndReset()
            try {
                moreMenuPopup =
                    PopupListHelper.showProfileMenu(activity, activity, currentUser, moreMenuClickListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Each menu row carries its action number in its view tag: 0 share, 1 remark name, 2 report, 3
     * block, 4 chat block, 5 cancel. Clicks after the activity is gone or destroyed, or without a
     * context, are ignored.
     */
    private val moreMenuClickListener = View.OnClickListener { v ->
        if (activity == null || requireActivity().isDestroyed) {
            return@OnClickListener
        }
        if (context == null) return@OnClickListener

        // A tag outside 0 to 5 matches no branch and the click does nothing.
        val tag = v.tag as Int
        when (tag) {
            // 分享
            0 -> {
                moreMenuPopup?.dismiss()
                // The share menu opens 300 ms after the popup is dismissed.
                Worker.postMain({ showShareMenu() }, 300)
            }

            // 设置备注名
            1 -> {
                // 弹出编辑界面
                val dialog = DialogEditTextFragment_.builder().build()
                dialog.setTitle(getString(R.string.set_remark))
                // The current name is the hint, and an existing remark name fills the field.
                dialog.setHint(currentUser!!.name)
                if (!TextUtils.isEmpty(currentUser!!.remarkName)) {
                    dialog.setContent(currentUser!!.remarkName)
                }
                dialog.show(childFragmentManager, "")
                // 确定按钮监听
                dialog.setPositiveOnClickListener {
                    val remarkName = dialog.inputText
                    // Length comes from StringUtils.getASCIILength: 1 or 2 is too short and above
                    // 30 too long, while 0 passes, so an empty input is sent as the remark. A
                    // length of 3 is accepted.
                    val nicknameLen = StringUtils.getASCIILength(remarkName)
                    if (nicknameLen in 1..2) {
                        ToastUtils.show(R.string.nick_name_too_short)
                        return@setPositiveOnClickListener
                    } else if (nicknameLen > 30) {
                        ToastUtils.show(R.string.nick_name_too_long)
                        return@setPositiveOnClickListener
                    }
                    val observable = UserInfoProvider.setRemarkName(currentUser!!.uid, remarkName)
                    // The name returned by the server is written onto the current user, but no
                    // view is redrawn here; the subscription goes to addDisposable.
                    val disposable = observable.subscribe { name: String -> getUser()!!.remarkName = name }
                    addDisposable(disposable)
                    dialog.dismiss()
                }
                // 取消按钮监听
                dialog.setNegativeOnClickListener { dialog.dismiss() }
                // 关闭弹出menu
                moreMenuPopup?.dismiss()
            }

            // 举报
            2 -> {
                // 跳转到举报页面
                try {
                    // The report screen gets this user as a USER target; the popup closes only if
                    // the intent starts without an exception.
                    val intent = ReportActivity_.createBuilder(activity)
                        .setReportUser(currentUser)
                        .setReportType(ReportActivity.ReportTarget.USER)
                        .get()
                    startActivity(intent)
                    moreMenuPopup?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 屏蔽用户
            3 -> if (!currentUser!!.userBlock) {
                AlertDialogHelper
                    .AlertDialogBuilder(childFragmentManager)
                    .setTitle(getString(R.string.set_user_block_tip))
                    .setPositiveListener { blockUser(currentUser) }
                    .setNegativeListener(AlertDialogHelper.EmptyClickListener())
                    .show()
            } else {
                blockUser(currentUser)
            }

            4 -> {
                // 发消息权限控制
                val observable = UserInfoProvider.toggleChatBlock(currentUser)
                // The returned string sets chatBlock, on only for "yes"; the popup closes before
                // the result arrives.
                val disposable = observable.subscribe { chatBlockYes ->
                    try {
                        getUser()!!.chatBlock = "yes" == chatBlockYes
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                addDisposable(disposable)
                moreMenuPopup?.dismiss()
            }

            // 取消
            5 -> moreMenuPopup?.dismiss()
        }
    }

    /**
     * 查看别人的页面，如果是私密账号
     * 我又没有关注过，页面只展示用户的基本信息
     */
    private val isPrivateAndNotFollowing: Boolean
        get() = currentUser != null && !currentUser!!.isMe && !currentUser!!.follow && currentUser!!.privateAccount

    /**
     * Unlike updateUser, this setter redraws nothing.
     */
    protected fun setUser(user: User?) {
        currentUser = user
    }

    protected fun getUser(): User? {
        return currentUser
    }

    fun refreshRecommendFriends() {
        // Refreshes the avatar view with the latest friend list and the owner, leaving the info
        // view alone.
        binding.viewAvatar.setProfileRecommendFriends(recommendFriends)
        binding.viewAvatar.setData(currentUser)
    }

    fun refreshRecommendList() {
        binding.viewAvatar.showRecommendFriends()
    }

    /**
     * 展示分享dialog
     */
    fun showShareDialog(uid: String) {
        // Shares this profile as a private chat message to the account uid. OK builds a JSON card
        // and sends it with the dialog's text; nothing is sent when uid is the signed-in user's
        // own, and uid must parse as a Long or the OK handler throws.
        if (currentUser == null) {
            return
        }
        val dialog = DialogProfileShareFragment_.builder().build()
        currentUser?.let { dialog.setUser(it) }
        dialog.show(childFragmentManager, "")
        dialog.setPositiveOnClickListener {
            // 判断当前用户是否是自己
            if (uid.toLong() == UserManager.getInstance().getCurrentMe().uid) {
                return@setPositiveOnClickListener
            }
            // Resulting shape: sub_type "user", display_type "display3", and a display3 object
            // holding icon, title, list_info, description, is_verified and link; an empty avatar,
            // name or description leaves out its keys.
            val userShareData = JSONObject()
            try {
                // 设置share类型
                userShareData.put("sub_type", "user")
                // 设置展示类型
                userShareData.put("display_type", "display3")
                val userData = JSONObject()
                if (currentUser != null) {
                    // 设置图片
                    if (!TextUtils.isEmpty(currentUser!!.avatar)) {
                        userData.put("icon", currentUser!!.avatar)
                    }
                    // 设置标题
                    if (!TextUtils.isEmpty(currentUser!!.name)) {
                        userData.put("title", currentUser!!.name)
                        userData.put("list_info", "[用户]#" + currentUser!!.name)
                    }
                    // 设置描述
                    if (!TextUtils.isEmpty(currentUser!!.description)) {
                        userData.put("description", currentUser!!.description)
                    }
                    // 设置是否认证
                    userData.put("is_verified", currentUser!!.verified)
                    // 设置跳转链接
                    userData.put("link", Router.userUri(currentUser))
                }
                // If building throws, the partly filled object is still sent below.
                userShareData.put("display3", userData)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val sendCallback = object : ChatDataProvider.SendCallback {
                // Success posts a ChatSentEvent and a toast; failure shows one toast for cid
                // 200200 and a general one otherwise, skipped when the fragment has no activity.
                override fun onSendSuccess(st: Long, ed: Long, cid: Int, data: JSONObject) {
                    EventBus.getDefault().post(ChatSentEvent())
                    ToastUtils.show(R.string.send_suc)
                }

                override fun onSendFailure(cid: Int, data: JSONObject) {
                    // 输出失败提示
                    if (activity != null) {
                        if (cid == 200200) {
                            ToastUtils.show(R.string.not_allow_talk)
                        } else {
                            ToastUtils.show(R.string.send_fail)
                        }
                    }
                }
            }
            // 发送分享私信
            ChatDataProvider.sendShareWithoutSource(
                uid, "0", userShareData.toString(),
                dialog.content, sendCallback
            )
            // The dialog closes right after the send starts, before the callback reports.
            dialog.dismiss()
        }

        dialog.setNegativeOnClickListener {
            dialog.dismiss()
        }

    }

    fun syncRecommendFollow(user: User?) {
        // No-op for a null or empty list or a null user; otherwise every entry whose uid matches
        // takes the user's follow value.
        if (recommendFriends == null || recommendFriends!!.size == 0 || user == null) {
            return
        }
        for (i in recommendFriends!!.indices) {
            if (recommendFriends!![i].user.uid == user.uid) {
                recommendFriends!![i].user.follow = user.follow
            }
        }
    }

    fun updateUser(user: User?) {
        // Replaces currentUser and redraws the avatar, recommended friends and info view from the
        // given user.
        this.currentUser = user
        binding.viewAvatar.setProfileRecommendFriends(recommendFriends)
        binding.viewAvatar.setData(user)
        binding.viewInfo.setUserData(user, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The cast fails when the activity does not implement ShowCommentListener. The
            // exception is caught and listenerRef stays null. A WeakReference keeps this fragment
            // from holding the activity alive.
            val listener = activity as ShowCommentListener
            listenerRef = WeakReference(listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without the "user" argument currentUser stays null, and the !! reads in initTitle and
        // initTabs throw once the view is created.
        val args = arguments
        if (args != null) {
            currentUser = args.getParcelable("user")
        }
    }

    override fun onDestroyView() {
        // The listener is detached before the base teardown; initTitle attaches the same instance
        // again when a new view is made.
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
        super.onDestroyView()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UrlEvent) {
        // A sticky event posted before registration is still delivered; removing it keeps it from
        // being delivered again, and the profile is then reloaded.
        EventBus.getDefault().removeStickyEvent(event)
        loadUserInfo()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(userInfoUpdateEvent: UserEvent) {
        // The event's user is taken as is and redrawn; refreshViews reads it with !!, so it must
        // not be null.
        EventBus.getDefault().removeStickyEvent(userInfoUpdateEvent)
        currentUser = userInfoUpdateEvent.user
        refreshViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initTitle and initTabs read currentUser, and loadUserInfo needs
        // userProvider, which is created just before the final load.
        initTitle()
        initRefresh()
        initTabs()
        binding.viewAvatar.setListeners(profileActionListener, profileRecommendFriendListener)
        binding.viewAvatar.setHeaderListener(headerListener)
        binding.behaviorBackContainer.setSingleClick {
            (activity)?.finish()
        }
        binding.behaviorMoreContainer.setSingleClick {
            onMoreMenuClick()
        }
        binding.behaviorQrcodeContainer.setSingleClick {
            openQrcode()
        }

        userProvider = UserInfoProvider()
        userProvider!!.setListener(followCallback)

        loadUserInfo()
    }

    private fun openQrcode() {
        // refreshViews shows this button only on the viewer's own profile.
        val intent = Intent(context, MyQrcodeActivity::class.java)
        startActivity(intent)
    }

    private fun showShareMenu() {
        try {
            // The work runs in a later main-thread message; the outer catch covers only the
            // posting, and the inner one covers the share work.
            Worker.postMain(Runnable {
                try {
                    // Each non-null share request gets the config for its own key, and null
                    // entries or values are skipped. If the activity does not implement
                    // ShowCommentListener, listenerRef is null and the inner catch swallows
                    // the failure.
                    val shares = currentUser!!.shareRequests
                    var i = 0
                    val len = shares.size
                    while (i < len) {
                        val e = shares.entries.elementAt(i)
                        if (e == null || e.value == null) {
                            i++
                            continue
                        }
                        val r = e.value
                        r.setShareConfig(ShareConfigUtils.getShareConfig(ShareAction.SHARE_USER, e.key))
                        i++
                    }
                    // When hosted by ProfileActivityV2, forwardShareToFragment is set before
                    // onShare is called on the host listener.
                    if (activity is ProfileActivityV2) {
                        (activity as ProfileActivityV2).forwardShareToFragment = true
                    }
                    listenerRef!!.get()!!.onShare(currentUser, ShowListFragmentType.USER)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        } catch (e: Exception) {
            DebugUtils.log(e)
            e.printStackTrace()
        }

    }

    private fun refreshViews() {
        // A limited profile that is not the viewer's own hides the QR and more buttons, shows the
        // limit holder and stops, leaving tabs and info as they were.
        if (!currentUser!!.isMe && currentUser!!.limit) {
            binding.behaviorQrcodeContainer.setVisibility(View.GONE)
            binding.behaviorMoreContainer.setVisibility(View.GONE)
            binding.limitViewHolder.setVisibility(View.VISIBLE)
            return
        }

        // Tabs skipped earlier, for example on a uid of zero, are built once a loaded user gets
        // here.
        if (fragments.isEmpty()) {
            initTabs()
        }
        binding.limitViewHolder.setVisibility(View.GONE)
        binding.behaviorMoreContainer.setVisibility(View.VISIBLE)
        updateUser(currentUser)
        if (currentUser!!.isMe) {
            binding.behaviorQrcodeContainer.setVisibility(View.VISIBLE)
        } else {
            binding.behaviorQrcodeContainer.setVisibility(View.GONE)
        }
        // The lists hide behind a tip when the owner blocked the viewer or the account is private
        // and not followed; a private account the viewer follows still shows its tabs.
        if (currentUser!!.blockMe || isPrivateAndNotFollowing) {
            binding.viewTab.setVisibility(View.GONE)
            binding.lineTab.setVisibility(View.GONE)
            binding.viewPager.setVisibility(View.GONE)
            binding.tvTip.setVisibility(View.VISIBLE)
        } else {
            binding.viewTab.setVisibility(View.VISIBLE)
            binding.lineTab.setVisibility(View.VISIBLE)
            binding.viewPager.setVisibility(View.VISIBLE)
            binding.tvTip.setVisibility(View.GONE)
        }
        binding.txtUserName.setText(currentUser!!.getName())
    }

    private fun showRecommendUserDialog() {
        // The last show time is stored as millisecond text; a missing or unparsable value counts
        // as 0, which allows the dialog.
        val showDialogTime = try {
            LocalDataPrvdr.get("key_latest_show_recommend_user_dialog_time").toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        // At most once per 24 hours: a value 25 hours old is 90,000,000 ms, above 86,400,000, so
        // the dialog may show.
        if (showDialogTime == 0L || System.currentTimeMillis() - showDialogTime > 1000 * 60 * 60 * 24) {
            val single =
                UserInfoProvider.loadRecommendByFollowUser().compose(RxHelper.singleTransformer())
                    .`as`(RxHelper.bindLifecycle(this))
            single.subscribe { result ->
                if (result != null && !result.isEmpty()) {
                    val dialog = ProfileRecommendUserDialog(activity, R.style.MyDialog)
                    dialog.show()
                    dialog.setUsers(result)
                    val layoutParams = dialog.window!!.attributes
                    dialog.window!!.setGravity(Gravity.CENTER)
                    // The dialog is centred and sized to the screen width minus 78 dp.
                    layoutParams.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(78f)
                    dialog.window!!.attributes = layoutParams
                    LocalDataPrvdr.set(
                        "key_latest_show_recommend_user_dialog_time",
                        System.currentTimeMillis().toString()
                    )
                }
            }
        }
    }

    private val profileActionListener = object : CommentActionListenerAdapter() {
        override fun onUserClickAction(user: User) {
            try {
                // Opens the tapped user's profile through the router, using the host activity as
                // context.
                Router.handleUrl(Router.userUri(user), ContextRouteHandler(activity))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private val headerListener = object : ProfileItemCallback {
        override fun onFollowButtonClick() {
            btnFollowOnClickListener()
        }

        // Avatar and name taps are left empty and do nothing.
        override fun onAvatarClick() {

        }

        override fun onNameClick() {

        }

        override fun onChatButtonClick() {
            onChatClick()
        }
    }

    private val followCallback = object : UserCallback() {
        override fun onError(e: Throwable) {
            // Clears the flag, shows a toast for two message codes, opens the follow-application
            // route for a third, then hands the error to the host listener.
            followInProgress = false
            if (e.message == "100305") {
                ToastUtils.show(R.string.add_you_to_blacklist_tip)
            }
            if (e.message == "100304") {
                ToastUtils.show(R.string.you_add_him_to_blacklist_tip)
            }
            if (e.message == "200802") {
                Router.handleUrl(Router.applyFollowUri(getUser()!!.uid), ContextRouteHandler(activity))
            }
            if (listenerRef!!.get() != null) {
                listenerRef!!.get()!!.onError(e)
            }
        }

        override fun onEmpty() {
            followInProgress = false
            // The owner is now followed: followersNum goes up by one, a sticky UserSelectedEvent
            // carries the changed user, the views redraw, and the recommend dialog and push prompt
            // may follow.
            getUser()!!.follow = true
            getUser()!!.followersNum++
            EventBus.getDefault().postSticky(UserSelectedEvent(getUser()))
            updateUser(getUser())
            showRecommendUserDialog()
            if (context != null) {
                PushOpenPop.showCommunityPop(context!!)
            }
        }

        override fun onFriendsLoaded(friends: List<RecommendFriend>, showRecommendList: Boolean) {
            // The list is kept for later updateUser calls; showRecommendList also opens the list
            // in the avatar view.
            recommendFriends = friends
            try {
                refreshRecommendFriends()
                if (showRecommendList) {
                    refreshRecommendList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onReset() {
            followInProgress = false
            // Mirror of onEmpty without the dialogs: follow goes false and followersNum drops by
            // one.
            getUser()!!.follow = false
            getUser()!!.followersNum--
            EventBus.getDefault().postSticky(UserSelectedEvent(getUser()))
            updateUser(getUser())
        }
    }

    /**
     * Serves the recommended-friend buttons: each result flips pendingUser's follow only if it
     * still differs, copies it to matching list entries and redraws the friends; errors only clear
     * the flag.
     */
    private val followToggleCallback = object : UserCallback() {
        override fun onError(e: Throwable) {
            followInProgress = false
            e.printStackTrace()
        }

        override fun onEmpty() {
            followInProgress = false
            pendingUser?.let { user ->
                if (!user.follow) {
                    user.follow = true
                    try {
                        syncRecommendFollow(user)
                        refreshRecommendFriends()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onReset() {
            followInProgress = false
            pendingUser?.let { user ->
                if (user.follow) {
                    user.follow = false
                    try {
                        syncRecommendFollow(user)
                        refreshRecommendFriends()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private val profileRecommendFriendListener = object : FollowClickListener() {
        @CheckLogin(desc = "UserProfileFragmentV2.onBtnFollowClick")
        override fun onBtnFollowClick(user: User) {
            // pendingUser is set after the limit and in-progress checks, so a pending request
            // keeps its user. A new provider is made for each click, so only
            // that provider's callbacks report for pendingUser.
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(activity)
                return
            }
            if (followInProgress) return
            pendingUser = user

            followProvider = UserInfoProvider()
            followProvider!!.setListener(followToggleCallback)

            // Same flow as the owner button: unfollowing asks first, following starts at once
            // unless the friend has blocked the viewer.
            if (pendingUser!!.follow) {
                val context = this@UserProfileFragmentV2.context!!
                AlertDialogHelper.AlertDialogBuilder(this@UserProfileFragmentV2.childFragmentManager)
                        .setTitle(context.getString(R.string.ask_to_unfollow))
                        .setPositiveText(context.getString(R.string.ok))
                        .setNegativeText(context.getString(R.string.cancel))
                        .setPositiveListener {
                            followInProgress = true
                            followProvider!!.unfollowUser(pendingUser)
                        }
                        .setNegativeListener { followInProgress = false }
                        .setCancelOnTouchOutside(false)
                        .show()
            } else {
                if (pendingUser!!.blockMe) {
                    UserLimitHelper.showBlacklistToast(activity)
                    return
                }
                followInProgress = true
                // user is the same object just stored in pendingUser, so the callback updates the
                // user that was clicked.
                followProvider!!.followUser(user)
            }
        }
    }
}
