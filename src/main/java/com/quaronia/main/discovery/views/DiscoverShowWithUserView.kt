/*
 * A recyclable feed card that shows one Show: its image, its text, the author's avatar, name and
 * medals, a like count, a watch count for videos and an optional goods strip. Each bind goes
 * through bindData, which reads data.item, stores it in show and redraws every part from it. Every
 * click handler then reads that same show field. Taps on the image or text are counted by
 * handleTap: a single tap opens the show or closes the menu, and a double tap likes it. A long
 * press reveals a hide menu, and refresh closes it again. Likes are applied to the local Show at
 * once and rolled back if the request fails.
 */
package com.quaronia.main.discovery.views

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import analytics.impress.LikeShowLogger
import animation.SimpleAnimationListener
import args.SizeConverter
import args.setSingleClick
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.analytics.extensions.ad.AdLogAgent
import com.quaronia.common.analytics.utils.SceneModuleConfig
import com.quaronia.common.data.enumerable.ShowTypes
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.data.enumerable.SearchAllHeaderData
import com.quaronia.main.data.enumerable.Show
import com.quaronia.main.data.providable.ShowDataProvider
import com.quaronia.main.databinding.ViewDiscoverShowWithUserBinding
import com.quaronia.main.discovery.data.DiscoverChannelData
import com.quaronia.main.discovery.data.ShowItemView
import com.quaronia.main.feed.util.TypefaceHelper
import com.quaronia.main.fragments.CommentMode
import com.quaronia.main.fragments.MainFragment
import com.quaronia.main.helpers.listeners.ShowListenerAdapter
import com.quaronia.main.helpers.utils.UserLimitHelper
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.views.PraiseRightHandView
import com.quaronia.router.api.ContextRouteHandler
import com.quaronia.utils.Worker
import java.lang.ref.WeakReference
import kotlin.math.min
import login.LoginChecker
import tracking.LikeEventTracker

/**
 * Also serves as a ShowItemView, so callers can read the bound Show back through getData and reach
 * the hide label through getTvHide.
 */
class DiscoverShowWithUserView : BaseItemView, ShowItemView {

    /**
     * Set from outside through setChannel and may stay null. When null, likes are logged with the
     * product_detail source instead of discover, and extrasForEnterUserProfile comes back empty.
     */
    private var channel: DiscoverChannelData.DiscoverChannel? = null

    private lateinit var binding: ViewDiscoverShowWithUserBinding

    /**
     * Stays null until the first double tap inflates the stub. After that it points at the
     * inflated view, and bindData stops and hides it on each rebind.
     */
    private var praiseIcon: PraiseRightHandView? = null

    /**
     * Starts at -1 and is sent in tap logs only once it is 0 or above.
     */
    private var position = -1

    /**
     * Set only by bindData. Most handlers dereference it with !!, so they assume a bind has
     * already happened.
     */
    private var show: Show? = null

    /**
     * Held weakly, so this card does not keep the listener alive. When the listener is gone,
     * openShow falls back to the hosting BaseActivity and other callbacks are dropped.
     */
    private var showViewListener: WeakReference<ShowListenerAdapter>? = null

    /**
     * Shared by handleTap and its delayed runnable to tell a single tap from a double tap.
     */
    private var clickCount = 0
    private var lastClickTime: Long = 0

    /**
     * Each of the three constructors inflates the layout and wires its click handlers through
     * initViews, so binding is ready before any bind call.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews(context)
    }

    /**
     * Builds a tapped event and hands it to NiceLogAgent's delayed worker call. Nothing is logged
     * when the context is no longer reachable through contextRef.
     */
    private fun logDiscoverTapped(function: String, sid: Long, userId: Long) {
        val context = contextRef.get()
        if (context != null) {
            val params = HashMap<String, String>()
            params["function_tapped"] = function
            if (position >= 0) {
                params["position"] = position.toString()
            }
            // A sid or user id of 0 or below is left out of the event rather than sent as a
            // number.
            if (sid > 0) {
                params["sid"] = sid.toString()
            }
            if (userId > 0) {
                params["user_id"] = userId.toString()
            }
            NiceLogAgent.onActionDelayEventByWorker(
                context,
                "mini_nice_discover_tapped",
                params
            )
        }
    }


    /**
     * Reached only from a confirmed single tap when the menu is closed. A limited user sees the
     * limit dialog and goes no further.
     */
    private fun openShow() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get())
            return
        }
        // An ad with a link is routed by URL. An ad without one falls through to the same report
        // or comment path used by normal shows.
        if (show!!.isAd) {
            AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.ITEM)
            if (!TextUtils.isEmpty(show!!.adLink)) {
                Router.handleUrl(
                    Uri.parse(
                        show!!.adLink
                    ), ContextRouteHandler(contextRef.get())
                )
            } else {
                // Prefers the listener. Only when it is gone is the context checked for a
                // BaseActivity, and if neither applies the tap does nothing.
                val listener = showViewListener?.get()
                if (listener != null) {
                    SceneModuleConfig.setEnterExtras(extrasForEnterShow)
                    listener.onShowReport(show!!)
                } else if (contextRef.get() != null && contextRef.get() is BaseActivity) {
                    SceneModuleConfig.setEnterExtras(extrasForEnterShow)
                    (contextRef.get() as BaseActivity).onShowCommentAction(
                        show,
                        CommentMode.NORMAL, null
                    )
                }
            }
        } else {
            // Only non-ad shows log a photo_content tap, and they log it before navigating.
            logPhotoTapped("photo_content")
            val listener = showViewListener?.get()
            if (listener != null) {
                SceneModuleConfig.setEnterExtras(extrasForEnterShow)
                listener.onShowReport(show!!)
            } else if (contextRef.get() != null && contextRef.get() is BaseActivity) {
                SceneModuleConfig.setEnterExtras(extrasForEnterShow)
                (contextRef.get() as BaseActivity).onShowCommentAction(
                    show,
                    CommentMode.NORMAL, null
                )
            }
        }

    }

    /**
     * Avatar, name, like area, hide label and text all use setSingleClick. The image uses a plain
     * click listener because handleTap does its own timing to detect a second tap.
     */
    private fun initViews(context: Context) {
        binding = ViewDiscoverShowWithUserBinding.inflate(LayoutInflater.from(context), this, true)
        binding.avatarView.setSingleClick {
            openUserProfile()
        }
        binding.tvUserName.setSingleClick {
            openUserProfile()
        }
        binding.llZan.setSingleClick {
            onClickZan()
        }

        binding.ivZan.setSingleClick {
            onClickZan()
        }
        binding.tvZanNum.setSingleClick {
            onClickZan()
        }
        binding.tvHide.setSingleClick {
            notifyDislike()
        }
        binding.txtContent.setSingleClick {
            handleTap()
        }
        binding.imgPic.setOnClickListener {
            handleTap()
        }
        // Returning true consumes the long press, so the image's click listener does not also fire
        // a tap.
        binding.imgPic.setOnLongClickListener {
            showHideMenu()
            return@setOnLongClickListener true
        }
    }

    /**
     * Skips logging when the function name is empty, the show is unbound or the show has no user.
     */
    private fun logPhotoTapped(function: String) {

        if (!TextUtils.isEmpty(function)) {
            if (show != null && show!!.user != null) {
                val sid = show!!.id
                val uid = show!!.user.uid
                logDiscoverTapped(function, sid, uid)
            }
        }
    }

    /**
     * Must run before the like state flips. While zaned is still false it logs cardLike, and while
     * it is true it logs cardUnLike. Any exception, such as a null user, is printed and the event
     * is dropped.
     */
    private fun logLikeEvent() {
        try {
            val params = HashMap<String, String>()
            params["channel"] = channel?.type ?: ""
            params["uid"] = show!!.user.id.toString() + ""
            params["sid"] = show!!.id.toString() + ""
            params["sid_type"] = if (show!!.isVideoType) "video" else "photo"
            if (show!!.zaned) {
                NiceLogAgent.onXLogEvent("cardUnLike", params)
            } else {
                NiceLogAgent.onXLogEvent("cardLike", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the bound show to the listener's onShowDelete. Nothing happens if the show is unbound
     * or the listener is gone.
     */
    private fun notifyDislike() {
        show?.let {
            val listener = showViewListener?.get()
            listener?.onShowDelete(it)
        }
    }

    /// 点击区域
    private fun handleTap() {
        // Every tap raises the count, and the delayed runnable below decides later whether it was
        // a single tap.
        clickCount++

        // 检测双击逻辑
        val curTime = System.currentTimeMillis()
        // Example: taps at 0 ms and 180 ms. The second tap sees a count of 2 and a gap of 180, so
        // it fires the double tap and resets the count to 0. When the first runnable runs at 300
        // ms it sees 0 and does nothing.
        if (clickCount == 2 && curTime - lastClickTime < 250L) {
            onDoubleClick() // 执行双击操作
            clickCount = 0
        }
        // 更新上次点击时间
        lastClickTime = curTime
        // 延迟处理单击事件，避免和双击冲突
        Worker.postMain(Runnable {
            // Example: a lone tap at 0 ms leaves the count at 1, so at 300 ms handleTapUp runs.
            // Any other count skips the single-tap action, and the count is cleared either way.
            if (clickCount == 1)  // 单击事件
                handleTapUp()
            clickCount = 0
        }, 300)
    }

    @CheckLogin(desc = "DiscoverShowWithUserView.onDoubleClick")
    private fun onDoubleClick() {

        // Runs its gates in order: the privacy dialog, then the login check, then the user limit.
        // Any gate that stops the tap also skips the animation.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return
        }

        if (!LoginChecker.isLoggedIn()) {
            return
        }

        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get())
            return
        }

        //播放一个点赞的动画
        showPraiseIcon()
        // The animation plays even when no show is bound. A double tap only ever adds a like and
        // never removes one, while onClickZan toggles it.
        if (show == null) {
            return
        }
        if (!show!!.zaned) {
            addZan()
            AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.LIKE)
        }
    }

    //显示点赞 view
    private fun showPraiseIcon() {
        // The stub inflates once. After that, findViewById keeps returning the same view, so later
        // double taps only replay the animation.
        if (praiseIcon == null) {
            binding.praiseIconStub.inflate()
            praiseIcon = findViewById(R.id.praise_icon)
        }
        if (praiseIcon != null) {
            praiseIcon!!.show(true)
        }
    }

    /**
     * Does nothing when the show or its user is null. The extras are stored just before routing to
     * the user URI.
     */
    private fun openUserProfile() {
        show?.user?.let {
            SceneModuleConfig.setEnterExtras(extrasForEnterUserProfile)
            Router.handleUrlWithContext(Router.userUri(it), context)
        }
    }

    /**
     * Gates the long press on the listener's canShow, but only when a listener exists. Without
     * one, the menu opens without that check.
     */
    private fun showHideMenu() {
        val showViewListener = showViewListener?.get()
        if (showViewListener != null) {
            if (!showViewListener.canShow(show)) {
                return
            }
        }

        // Leaves an already revealed menu alone, so a second long press does not restart the
        // animation.
        if (binding.revealLayout.isContentShown()) {
            return
        }

        if (show != null) {
            if (showViewListener != null) {
                showViewListener.onShowShare(show!!)
            }
        }
        // Reveals over 400 ms. The hide label becomes visible when the animation starts, not when
        // it ends, and refresh hides it again.
        binding.revealLayout.show(
            400,
            object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                    binding.tvHide.visibility = View.VISIBLE
                }
            })
    }


    ///点击区域
    private fun handleTapUp() {
        // A tap while the menu is open only closes it. Opening the show takes a second tap once
        // the menu is closed.
        if (binding.revealLayout.isContentShown()) {
            refresh() //如果菜单已显示 ->  隐藏菜单，显示 Content
        } else {//关闭并打开commemt 页面
            openShow()
        }
    }

    /**
     * Shows only the first goods item. A null or empty goodsInfo hides both the strip and the
     * divider line.
     */
    private fun bindSkuInfo() {
        val skuItemList: List<SearchAllHeaderData.SkuItem>? =
            show?.goodsInfo
        val skuItem: SearchAllHeaderData.SkuItem? =
            skuItemList?.getOrNull(0)
        if (skuItem != null) {
            binding.llSku.visibility = VISIBLE
            binding.middleLineView.visibility = VISIBLE
            //cover
            if (!TextUtils.isEmpty(skuItem.cover)) {
                binding.ivSkuCover.setUri(Uri.parse(skuItem.cover))
            }
            //name
            if (!TextUtils.isEmpty(skuItem.name)) {
                binding.tvSkuName.visibility = View.VISIBLE
                binding.tvSkuName.isSingleLine = true
                binding.tvSkuName.ellipsize = TextUtils.TruncateAt.END
                binding.tvSkuName.text = skuItem.name
            } else {
                binding.tvSkuName.visibility = View.GONE
            }
            //price
            if (TextUtils.isEmpty(skuItem.price)) {
                // A missing price shows a fixed placeholder string in the normal typeface and the
                // secondary color.
                binding.tvSkuPrice.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.tvSkuPrice.setTextColor(context.getColor(R.color.secondary_color_01))
                binding.tvSkuPrice.text = "\u6682\u65e0\u4ef7\u683c"
            } else {
                binding.tvSkuPrice.setTextColor(context.getColor(R.color.main_color))
                // A price such as 299 is shown as ¥299 through TypefaceHelper, in the main color.
                val priceText = "\u00A5${skuItem.price}"
                TypefaceHelper.setSpannedText(priceText, binding.tvSkuPrice)
            }
            // The handler is replaced on every bind and captures this bind's skuItem, so a
            // recycled card opens the goods item it is now showing.
            binding.llSku.setSingleClick {
                // A detail URL wins. Otherwise the id is turned into a URI, and if that URI is
                // null the tap does nothing.
                if (TextUtils.isEmpty(skuItem.detailUrl)) {
                    if (!TextUtils.isEmpty(skuItem.id)) {
                        val url = Router.sneakerDetailByIdStrUri(skuItem.id)
                        if (url != null) {
                            SceneModuleConfig.setEnterExtras(
                                extrasForEnterGoods
                            )
                            Router.handleUrlWithContext(url, context)
                        }
                    }
                } else {
                    Router.handleUrlWithContext(
                        Uri.parse(skuItem.detailUrl), context
                    )
                }
            }
        } else {
            binding.llSku.visibility = GONE
            binding.middleLineView.visibility = GONE
        }
    }

    /**
     * Toggles the like. It passes the same privacy, login and limit gates as onDoubleClick, but
     * here a null show stops before the limit check.
     */
    @CheckLogin(desc = "DiscoverShowWithUserView.onClickZan")
    private fun onClickZan() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return
        }

        if (!LoginChecker.isLoggedIn()) {
            return
        }
        if (show == null) {
            return
        }

        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get())
            return
        }

        if (show!!.zaned) {
            cancelZan()
        } else {
            addZan()
            AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.LIKE)
        }
    }

    /**
     * Redraws the icon state, the count text and the count color from show. A count of 0 or below
     * hides the number entirely.
     */
    private fun refreshZanState() {
        if (show == null) {
            return
        }

        binding.ivZan.isSelected = show!!.zaned
        binding.tvZanNum.text = zanNumStr
        val zanNumColor =
            if (show!!.zaned) context.getColor(R.color.main_color) else context
                .getColor(R.color.chat_list_time_color)
        binding.tvZanNum.setTextColor(zanNumColor)
        if (show!!.zanNum > 0) {
            binding.tvZanNum.visibility = View.VISIBLE
        } else {
            binding.tvZanNum.visibility = View.GONE
        }
    }

    /**
     * Maps two exact error message codes to their blacklist toast strings. Any other error is
     * dropped without a message.
     */
    private fun handleZanError(e: Throwable) {

        if (e.message == "100305") {
            Toaster.show(R.string.add_you_to_blacklist_tip)
        }
        if (e.message == "100304") {
            Toaster.show(R.string.you_add_him_to_blacklist_tip)
        }
    }

    private fun cancelZan() {
        try {
            logLikeEvent()

            // If imageIndex is out of range this lookup throws before any request is made, and the
            // catch below leaves the state unchanged.
            val imgId = show!!.images[show!!.imageIndex].id
            // The failure callback restores this captured Show, not the field, so a rollback after
            // the card has been rebound still fixes the right object. It then redraws from
            // whatever show is bound at that time.
            val likedShow = show!!
            // The success callback is empty because the local state has already been changed
            // below.
            ShowDataProvider.likeShowWithImage(likedShow, false, imgId).subscribe({}, {
                try {
                    likedShow.zaned = true
                    likedShow.zanNum += 1
                    handleZanError(it)
                    refreshZanState()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            })
            // The local state changes only once the request has been sent.
            show!!.zaned = false
            show!!.zanNum -= 1
            refreshZanState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors cancelZan: log first, send the request, update the local state optimistically, and
     * on failure revert to unliked with the count reduced by 1.
     */
    private fun addZan() {
        try {

            logLikeEvent()

            val imgId = show!!.images[show!!.imageIndex].id
            val likedShow = show!!
            ShowDataProvider.likeShowWithImage(likedShow, true, imgId).subscribe({}, {
                try {
                    likedShow.zaned = false
                    likedShow.zanNum -= 1
                    handleZanError(it)
                    refreshZanState()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            })
            show!!.zaned = true
            show!!.zanNum += 1
            refreshZanState()

            // The discover source carries the channel type. Without a channel, the like is
            // attributed to product_detail with an empty type.
            if (channel != null) {
                LikeShowLogger.logLikeShow(
                    context,
                    "discover",
                    "" + channel!!.type,
                    show!!.sid.toString() + "",
                    imgId.toString() + "",
                    show!!.ugcType
                )
            } else {
                LikeShowLogger.logLikeShow(
                    context,
                    "product_detail",
                    "",
                    show!!.sid.toString() + "",
                    imgId.toString() + "",
                    show!!.ugcType
                )
            }

            logPhotoTapped("photo_like")

            // The extra double_like event is sent only when the recommendation reason type is
            // exactly distance or city. It is tagged video when shortVideo is set and photo
            // otherwise.
            val reasonTypeList = listOf("distance", "city")
            if (show!!.recommendReason != null && show!!.recommendReason.type != null && reasonTypeList.contains(
                    show!!.recommendReason.type
                )
            ) {
                LikeEventTracker.logEvent(
                    context,
                    "double_like",
                    if (show!!.shortVideo == null) "photo" else "video"
                )
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * 获取进入商品的extras
     * @return 进入商品的extras
     */
    private val extrasForEnterGoods: Map<String, String>
        get() {
            // Any missing piece, such as an empty goodsInfo or a null user, throws partway
            // through. The map is then returned with only the keys filled before the failure.
            val result: MutableMap<String, String> = HashMap()
            try {
                // card_type is always photo here, even for a video. Only sid_type follows
                // isVideoType.
                result["card_type"] = CARD_TYPE_PHOTO
                result["uid"] = show!!.user.id.toString() + ""
                result["sid_type"] = if (show!!.isVideoType) CARD_TYPE_VIDEO else CARD_TYPE_PHOTO
                result["sid"] = show!!.id.toString() + ""
                result["goods_id"] = show!!.goodsInfo[0].id
                result["src_type"] = SRC_TYPE_GOODS_ITEM
                result["channel"] = MainFragment.getCurrentChannelId()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

    /**
     * 获取进入show的extras
     * @return 进入show的extras
     */
    private val extrasForEnterShow: Map<String, String>
        get() {
            // The same partial-map rule applies. For example, an imageIndex past the end leaves
            // uid, sid_type and sid filled but no imgid or channel.
            val result: MutableMap<String, String> = HashMap()
            try {
                result["uid"] = show!!.user.id.toString() + ""
                result["sid_type"] = if (show!!.isVideoType) CARD_TYPE_VIDEO else CARD_TYPE_PHOTO
                result["sid"] = show!!.id.toString() + ""
                result["imgid"] = show!!.images[show!!.imageIndex].id.toString() + ""
                result["channel"] = MainFragment.getCurrentChannelId()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

    /**
     * 获取进入用户详情的extras
     * @return 进入用户详情的extras
     */
    private val extrasForEnterUserProfile: Map<String, String>
        get() {
            // A null channel throws on the first put, so the map comes back empty.
            val result: MutableMap<String, String> = HashMap()
            try {
                result["channel"] = channel!!.type
                result["uid"] = show!!.user.id.toString() + ""
                result["sid_type"] = if (show!!.isVideoType) CARD_TYPE_VIDEO else CARD_TYPE_PHOTO
                result["sid"] = show!!.id.toString() + ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }


    //获取点赞数量字符串
    private val zanNumStr: String
        get() = if (show!!.zanNum <= 10 * 1000) {
            // Example: a count of 10000 or less is printed as is, so 10000 becomes "10000".
            show!!.zanNum.toString() + ""
        } else {
            //大于10000时显示x.x万
            val floatNumber = show!!.zanNum.toFloat()
            // Example: 12345 becomes 1.2345, is formatted with one decimal as "1.2" in the default
            // locale, and gets the 万 suffix.
            String.format("%.1f", floatNumber / 10000.0f) + "" + "万" + ""
        }

    /**
     * 隐藏删除菜单
     */
    override fun refresh() {
        // Does nothing when the menu is closed. Otherwise it hides the menu with no animation
        // time.
        if (binding.revealLayout.isContentShown()) {
            binding.revealLayout.hide(0)
            // If the layout still reports the content as shown after hide, the flag is forced off.
            // That keeps handleTapUp and showHideMenu in agreement with what is on screen.
            if (binding.revealLayout.isContentShown()) {
                binding.revealLayout.setContentShown(false)
            }
            tvHide.visibility = GONE
        }
    }

    /**
     * A null item or a non-Show item returns early and leaves the previous show and views in
     * place.
     */
    override fun bindData() {
        if (data?.item == null)
            return
        if (data?.item is Show) {
            show = data?.item as Show
            // A recycled card may still have a like animation from its previous item, so it is
            // stopped and hidden.
            praiseIcon?.stopAnimation()
            praiseIcon?.visibility = View.INVISIBLE

            // Fills the user's empty module ids from the show. Ids the user already has are kept.
            if (show!!.user != null
                && TextUtils.isEmpty(show!!.user!!.preModuleId)
            ) {
                show!!.user!!.preModuleId = show!!.preModuleId
            }
            if (show!!.user != null
                && TextUtils.isEmpty(show!!.user!!.moduleId)
            ) {
                show!!.user!!.moduleId = show!!.moduleId
            }

            binding.revealLayout.visibility = View.VISIBLE

            // Closes a hide menu left open by the previous item.
            refresh()

            //Content Image
            try {
                if (show!!.images != null && show!!.images!!.isNotEmpty()) {
                    var index = 0
                    // Falls back to the first image when imageIndex is out of range. Example:
                    // index 5 with three images shows image 0.
                    if (show!!.imageIndex >= 0 && show!!.imageIndex < show!!.images!!.size) {
                        index = show!!.imageIndex
                    }

                    val img = show!!.images[index]
                    var url = img.pic320Url
                    if (TextUtils.isEmpty(url)) {
                        url = img.picUrl
                    }
                    var ratio = img.sharpRatio
                    // Written as !(ratio > 0) so that zero, negative and NaN ratios all fall back
                    // to 1.0.
                    if (!(ratio > 0)) {
                        ratio = 1.0F
                    }

                    // Clamps the ratio to between 3:4 and 4:3. Example: 2.0 becomes 1.333, 0.5
                    // becomes 0.75, and 1.2 is kept.
                    if (ratio > 4.0F / 3.0F) {
                        ratio = 4.0F / 3.0F
                    } else if (ratio < 3.0F / 4.0F) {
                        ratio = 3.0F / 4.0F
                    }

                    binding.imgPic.setAspectRatio(ratio)
                    binding.imgPic.setImageURI(url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.imgVideoIcon.visibility = if (show!!.type == ShowTypes.VIDEO) VISIBLE else INVISIBLE

            // Prefers decoratedContent. Line breaks are replaced with spaces so the text stays on
            // one line, and empty text hides the view.
            var decoratedContent = if (!TextUtils.isEmpty(show!!.decoratedContent)) {
                show!!.decoratedContent
            } else {
                show!!.content
            }
            if (!TextUtils.isEmpty(decoratedContent)) {
                decoratedContent = decoratedContent!!.replace("[\n\r]".toRegex(), " ")
            }
            if (!TextUtils.isEmpty(decoratedContent)) {
                binding.txtContent.text = decoratedContent
                binding.txtContent.visibility = VISIBLE
            } else {
                binding.txtContent.visibility = GONE
            }


            // Must run before the medal width math below, which measures the count text set here.
            refreshZanState()

            binding.llZan.visibility = View.VISIBLE

            // A null user leaves the avatar and name from the previous bind unchanged.
            if (show!!.user != null) {
                binding.avatarView.setData(show!!.user)
                binding.tvUserName.text = show!!.user!!.name
            }

            if (show!!.type == ShowTypes.VIDEO && show!!.shortVideo?.watchNumDesc?.isNotEmpty() == true) {
                binding.tvWatchNumber.text = show!!.shortVideo.watchNumDesc
                binding.tvWatchNumber.visibility = VISIBLE
            } else {
                binding.tvWatchNumber.visibility = GONE
            }
            //设置勋章列表
            val artMedalList = show?.user?.artMedalList
            binding.medalListRv.setListData(artMedalList)
            // Resetting to Int.MAX_VALUE clears a limit left by an earlier bind that had medals.
            if (artMedalList.isNullOrEmpty()) {
                //没有勋章不需要设置 maxWidth 已在初始默认设置 Int.MAX_VALUE
                //这里设置默认值 Int.MAX_VALUE 方便列表复用场景还原
                binding.tvUserName.maxWidth = Int.MAX_VALUE
            } else {
                // At most three medals are measured. Example: five medals count as three widths of
                // 13 plus two gaps of 2, in the units of SizeConverter.
                val maxDisCount = 3
                //勋章显示最大 3 个 大小:SizeConverter.toPxWidthI(13)
                val medalWidth = min(artMedalList.size, maxDisCount) * SizeConverter.toPxWidthI(13)
                //两个间距大小:SizeConverter.toPxWidthI(2);
                val medalMargin = (min(artMedalList.size, maxDisCount) - 1) * SizeConverter.toPxWidthI(2)
                //计算展示的勋章数量占用的宽度
                val medalAllWidth = (medalWidth + medalMargin)
                //计算ZanNumStrWidth宽度
                val zanNumStrWidth =
                    SizeConverter.toPxWidthI(17) + binding.tvZanNum.paint.measureText(binding.tvZanNum.text.toString()) + 0.5F

                //计算 每个 屏幕最大的 UserNameTextView 显示宽度
                val maxUserNameWidth = (ScreenUtils.getScreenWidth() - SizeConverter.toPxWidthI(44)) / 2

                // Half of the screen width minus 44 is the card's share. The name may use what is
                // left after a fixed 57, the like area and the medal strip.
                binding.tvUserName.maxWidth =
                    maxUserNameWidth - SizeConverter.toPxWidthI(57) - zanNumStrWidth.toInt() - medalAllWidth
            }
            bindSkuInfo()
        }
    }


    /**
     * Throws if called before a Show has been bound.
     */
    override fun getData(): Show {
        return show!!
    }

    override fun getTvHide(): TextView {
        return binding.tvHide
    }

    fun setChannel(channel: DiscoverChannelData.DiscoverChannel?) {
        this.channel = channel
    }

    /**
     * Passing null still stores a reference, and it yields null when read, so every listener path
     * treats it as missing.
     */
    fun setShowViewListener(l: ShowListenerAdapter?) {
        showViewListener = WeakReference(l)
    }

    companion object {

        private const val TAG = "DiscoverShowWithUserView"

        /**
         * Sent as the sid_type and card_type values in the extras maps.
         */
        private const val CARD_TYPE_PHOTO = "photo"

        private const val CARD_TYPE_VIDEO = "video"

        private const val SRC_TYPE_GOODS_ITEM = "goods_item"
    }
}
