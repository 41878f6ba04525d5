/*
 * Shows the avatar part of a profile header for one user. Each constructor inflates the binding,
 * and bindUser then styles the avatar by live status. It also picks between an edit button for the
 * viewer's own profile and a follow/chat menu for other users, and wires the click handlers. The
 * companion-object handlers take the header instance, run the privacy and login checks, and then
 * call the ProfileItemCallback given to setHeaderListener. For the recommend-friends panel to fill
 * in, setListeners and setProfileRecommendFriends must be called before bindUser or
 * updateRecommendFriends.
 */
package com.quaronia.main.views.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.generic.RoundingParams
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.GuidePicInfo
import com.quaronia.main.data.enumerable.RecommendFriend
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.databinding.ProfileHeaderAvatarViewV2Binding
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter
import com.quaronia.main.helpers.listeners.FollowClickListener
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.live.data.Live
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.publish.view.MultiImageDetailDialog
import com.quaronia.main.router.Router
import com.quaronia.main.settings.activities.SetUserInformationActivity
import com.quaronia.main.views.SingleClickListener
import com.quaronia.router.api.ContextRouteHandler
import com.quaronia.utils.DebugUtils
import com.quaronia.utils.NetworkUtils
import com.quaronia.utils.ScreenUtils
import java.lang.ref.WeakReference
import login.LoginChecker

open class ProfileHeaderAvatarViewV2 : RelativeLayout {
    /**
     * Assigned in initView, which every constructor calls, so it is ready for any method called
     * after construction.
     */
    private lateinit var binding: ProfileHeaderAvatarViewV2Binding

    private var headerListener: ProfileItemCallback? = null
    /**
     * When this is null or empty, updateRecommendFriends and showRecommendFriends do nothing and
     * toggleRecommendFriends hides the panel.
     */
    private var recommendFriends: List<RecommendFriend>? = null
    private var contextRef: WeakReference<Context>? = null
    /**
     * Weak references, so this view does not keep the listeners alive; once they are collected,
     * get() returns null and null is passed on to the recommend view.
     */
    private var showViewListenerRef: WeakReference<CommentActionListenerAdapter>? = null
    private var profileListenerRef: WeakReference<FollowClickListener>? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    /**
     * Attaches the inflated layout to this view (attachToParent is true), then wires the edit and
     * recommend buttons.
     */
    private fun initView(context: Context) {
        binding =
            ProfileHeaderAvatarViewV2Binding.inflate(LayoutInflater.from(context), this, true)
        contextRef = WeakReference(context)
        this.binding.tvEdit.setOnClickListener { view: View? -> openUserInfoActivity(context, view) }
        // Login state is read once, at construction; later login changes do not update this
        // button.
        this.binding.ivRecommend.visibility = if(VisitorUtils.isLogin()) View.VISIBLE else View.GONE
        this.binding.ivRecommend.setOnClickListener { view: View? ->
            toggleRecommendFriends(
                this,
                view
            )
        }
    }

    /**
     * Null-tolerant entry point; a null user leaves the view as it was.
     */
    fun setData(user: User?) {
        if (user == null) {
            return
        }
        bindUser(user)
    }

    fun bindUser(user: User) {
        // Any exception aborts the remaining steps, which are only logged. For example, if
        // updateRecommendFriends throws because setListeners was never called, the avatar click
        // listener below is never set.
        try {
            user.run {
                // Makes sure the list exists so the size check below cannot fail on null.
                if (avatarTags == null) {
                    avatarTags = ArrayList()
                }
                if (avatarTags.size == 0) {
                    user.getUserAvatarTagInfo()
                }

                // A live user gets 5dp padding, 4dp corners and the visible living badge; anyone
                // else gets no padding and 8dp corners. onAvatarClick later reads the badge's
                // visibility to choose between playing the stream and showing the image.
                if (live != null && live.status == Live.LiveStatus2.LIVING) {
                    val padding = ScreenUtils.dp2px(5f)
                    binding.ivAvatar.setPadding(padding, padding, padding, padding)
                    val roundingParams = RoundingParams()
                    roundingParams.setCornersRadius(ScreenUtils.dp2px(4f).toFloat())
                    binding.ivAvatar.hierarchy.setRoundingParams(roundingParams)
                    binding.ivLiving.visibility = View.VISIBLE
                } else {
                    binding.ivAvatar.setPadding(0, 0, 0, 0)
                    val roundingParams = RoundingParams()
                    roundingParams.setCornersRadius(ScreenUtils.dp2px(8f).toFloat())
                    binding.ivAvatar.hierarchy.setRoundingParams(roundingParams)
                    binding.ivLiving.visibility = View.GONE
                }

                // An empty avatar URL leaves the previously set image in place.
                if (!TextUtils.isEmpty(originAvatar)) {
                    binding.ivAvatar.setUri(Uri.parse(originAvatar))
                }

                // The viewer's own profile shows only the edit button; other profiles show the
                // menu with follow and chat.
                if (isMe()) {
                    binding.llMenu.visibility = View.GONE
                    binding.tvEdit.visibility = View.VISIBLE
                } else {
                    binding.llMenu.visibility = View.VISIBLE
                    binding.tvEdit.visibility = View.GONE
                    binding.tvChat.setOnClickListener { view: View? ->
                        onChatClick(
                            this@ProfileHeaderAvatarViewV2,
                            view
                        )
                    }
                    // The checks run in order: privacy dialog, then login, then the callback. The
                    // first check that stops the flow consumes the click.
                    binding.tvFollow.setOnClickListener(object : SingleClickListener() {
                        override fun onSingleClick(v: View) {
                            if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                                return
                            }
                            if (!LoginChecker.check()) {
                                return
                            }
                            if (headerListener != null) {
                                headerListener!!.onFollowButtonClick()
                            }
                        }
                    })
                    // The selected state mirrors follow. Only the text below tells a mutual follow
                    // apart from a one-way follow.
                    binding.tvFollow.isSelected = follow
                    // Four cases pick the label. follow and followMe gives the mutual text, follow
                    // alone the followed text, followMe alone the follow-back text, and neither
                    // keeps this default.
                    var relationship = "关注"
                    if (follow) {
                        relationship = if (followMe) "互相关注" else "已关注"
                    } else if (followMe) {
                        relationship = "回关"
                    }
                    binding.tvFollow.text = relationship
                }
                binding.tvChat.visibility = View.GONE
                updateRecommendFriends()
                // The lambda captures this user, so each rebind replaces the listener with one for
                // the newest user.
                binding.ivAvatar.setOnClickListener { view: View? ->
                    onAvatarClick(
                        this@ProfileHeaderAvatarViewV2,
                        user,
                        view
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DebugUtils.log(e)
        }
    }

    /**
     * Pushes the listeners and the list into the recommend view but leaves its visibility alone.
     * The !! reads throw if setListeners was not called before a non-empty list was set.
     */
    fun updateRecommendFriends() {
        if (recommendFriends != null && recommendFriends!!.isNotEmpty()) {
            binding.profileRecommendView.setListeners(
                showViewListenerRef!!.get(),
                profileListenerRef!!.get()
            )
            binding.profileRecommendView.setRecommendFriends(recommendFriends)
        }
    }

    /**
     * Only stores the list; call updateRecommendFriends or bindUser afterwards to refresh the
     * panel.
     */
    fun setProfileRecommendFriends(recommendFriends: List<RecommendFriend>?) {
        this.recommendFriends = recommendFriends
    }

    fun setHeaderListener(headerListener: ProfileItemCallback?) {
        this.headerListener = headerListener
    }

    /**
     * Only ever opens the panel. Repeated calls are harmless because of the visibility check, and
     * the recommend button is marked selected together with it.
     */
    fun showRecommendFriends() {
        if (recommendFriends != null && recommendFriends!!.isNotEmpty()) {
            if (binding.profileRecommendView.visibility != VISIBLE) {
                binding.profileRecommendView.visibility = VISIBLE
                binding.ivRecommend.isSelected = true
            }
        }
    }

    /**
     * Stores both listeners weakly; the caller must keep strong references for them to reach the
     * recommend view.
     */
    fun setListeners(
        showViewListener: CommentActionListenerAdapter,
        profileListener: FollowClickListener
    ) {
        showViewListenerRef = WeakReference(showViewListener)
        profileListenerRef = WeakReference(profileListener)
    }

    /**
     * Uses this view's own context. A null live or context returns without any effect, and routing
     * errors are only printed.
     */
    private fun playLive(live: Live?) {
        try {
            val context = context
            if (live == null || context == null) {
                return
            }
            // Off Wi-Fi, ask once before watching over mobile data
            if (!NetworkUtils.isWlan(context) && !NiceApplication.isInForeground) {
                AlertDialogHelper.builder(context)
                    .setContent(context.getString(R.string.live_network_watch_tip))
                    .setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .setPositiveText(context.getString(R.string.continue_watch))
                    .setPositiveListener { view: View? -> continuePlayLive(live, context, view) }
                    .setNegativeText(context.getString(R.string.cancel_watch))
                    .setNegativeListener(AlertDialogHelper.EmptyClickListener())
                    .show()
            } else {
                // On Wi-Fi, or once the flag has been set by continuePlayLive, the live page opens
                // straight away.
                Router.handleUrl(Router.liveUri(live), ContextRouteHandler(context))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "ProfileHeaderAvatarViewV2"

        /**
         * When the privacy dialog is shown, the settings screen does not open.
         */
        private fun openUserInfoActivity(context: Context, view: View?) {
            if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                return
            }
            context.startActivity(Intent(context, SetUserInformationActivity::class.java))
        }

        /**
         * With a non-empty list, each tap flips the panel's visibility and the button's selected
         * state together. With no list, the panel is forced hidden and the button state stays as
         * it is.
         */
        private fun toggleRecommendFriends(header: ProfileHeaderAvatarViewV2, view: View?) {
            if (header.recommendFriends != null && header.recommendFriends!!.isNotEmpty()) {
                if (header.binding.profileRecommendView.visibility == View.VISIBLE) {
                    header.binding.profileRecommendView.visibility = View.GONE
                } else {
                    header.binding.profileRecommendView.visibility = View.VISIBLE
                }
                header.binding.ivRecommend.isSelected = !header.binding.ivRecommend.isSelected
                return
            }
            header.binding.profileRecommendView.visibility = View.GONE
        }

        /**
         * The chat-specific privacy dialog and the login check must both pass before the callback
         * is called; a null callback is skipped.
         */
        private fun onChatClick(header: ProfileHeaderAvatarViewV2, view: View?) {
            if (PrivacyUtils.showChatPrivacyDialogIfNeeded()) return
            if (!LoginChecker.check()) return
            header.headerListener?.onChatButtonClick()
        }

        /**
         * A visible living badge means play the stream. Otherwise, and only when the context is a
         * FragmentActivity, it opens a one-item image dialog at index 0. Any other context makes
         * the tap do nothing.
         */
        private fun onAvatarClick(header: ProfileHeaderAvatarViewV2, user: User, view: View?) {
            val liveStatus = header.binding.ivLiving
            if (liveStatus.visibility == View.VISIBLE) {
                header.playLive(user.live)
            } else if (header.context is FragmentActivity) {
                val picInfoList: MutableList<GuidePicInfo> = ArrayList<GuidePicInfo>()
                val picInfo = GuidePicInfo()
                picInfo.imgUrl = user.originAvatar
                // The single entry carries the original avatar URL with an empty summary.
                picInfo.summary = ""
                picInfoList.add(picInfo)
                MultiImageDetailDialog.showWithoutIndicatorBasic(
                    (header.context as FragmentActivity).supportFragmentManager,
                    0,
                    picInfoList
                )
            }
        }

        /**
         * Sets the shared flag before routing, so later playLive calls skip the mobile-data prompt
         * while the flag stays true.
         */
        private fun continuePlayLive(live: Live, context: Context, view: View?) {
            try {
                NiceApplication.isInForeground = true
                Router.handleUrl(Router.liveUri(live), ContextRouteHandler(context))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
