/*
 * Renders one CardBookList.BookItem as a card and handles its clicks. setData fills the texts,
 * images, horizontal sub-item list and counts, and stores the item that the card-level click
 * handlers read later. Taps on the card or the list open the detail link, and the avatar or name
 * opens the user profile. The comment row opens the detail link with a scroll parameter, and the
 * like row must pass privacy, login and user-limit checks before sendLikeRequest runs. Liking is
 * optimistic: updateLikeState flips the item when the request starts and flips it back on failure.
 * Every constructor calls initViews, so binding is set before setData can run.
 */
package com.quaronia.main.shop.card.view

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import args.singleClick
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.main.R
import com.quaronia.main.data.api.CardbookRaidingApi
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.databinding.ViewCardBookBinding
import com.quaronia.main.helpers.utils.UserLimitHelper
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.card.adapter.CardBookSubListAdapter
import com.quaronia.main.shop.enumerable.CardBookList
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import login.LoginChecker

class CardBookView : RelativeLayout {
    /**
     * Stays null until setData runs, and each handler that reads it returns early while it is
     * null.
     */
    private var bookItem: CardBookList.BookItem? = null
    private val adapter = CardBookSubListAdapter()
    private lateinit var binding: ViewCardBookBinding

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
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
     * Each call toggles isLike and moves likeNum by one. sendLikeRequest calls it on start and
     * again on failure, so the second call restores isLike.
     */
    private fun updateLikeState(item: CardBookList.BookItem) {
        item.isLike = !item.isLike

        if (item.isLike) {
            item.likeNum += 1
        } else {
            item.likeNum += -1
        }

        // Clamping keeps the count at zero or above. For example, un-liking at 0 gives -1, which
        // becomes 0, so a failed request's revert then leaves the count at 1 rather than 0.
        item.likeNum = maxOf(0L, item.likeNum)

        // The view is only redrawn when it still shows an item with this id, because setData may
        // have bound another item before the request finished.
        val newItem = bookItem
        if (newItem != null && newItem.id == item.id) {
            if (item.likeNum > 0) {
                binding.likeNum.text = item.likeNum.toString()
            } else {
                binding.likeNum.text = ""
            }
            binding.like.isSelected = item.isLike
        }
    }

    private fun initViews(context: Context) {
        binding = ViewCardBookBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // The list and the card root share one target, so a tap on the list area that misses an
        // item still opens the detail link.
        binding.recyclerView.singleClick {
            val linkUrl = bookItem?.detailLink
            if (linkUrl.isNullOrEmpty()) return@singleClick
            Router.openUrl(linkUrl, context)
        }

        binding.root.singleClick {
            val linkUrl = bookItem?.detailLink
            if (linkUrl.isNullOrEmpty()) return@singleClick
            Router.openUrl(linkUrl, context)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // 去掉动画
        binding.recyclerView.itemAnimator = null

        // Puts an 8-unit gap to the right of every sub-item.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = SizeConverter.toPxWidthI(8)
            }
        })

        val screenWidth = ScreenUtils.getAppScreenWidth()
        val padding = SizeConverter.toPxWidthI(16) * 2
        val coverWidth = SizeConverter.toPxWidthI(20)
        val avatarWidth = SizeConverter.toPxWidthI(12)
        val spacing = SizeConverter.toPxWidthI(8) * 4

        // The width is sized so four items fit beside the cover and avatar. For example, with
        // converted sizes of 360 screen, 32 padding, 20 cover, 12 avatar and 32 spacing, this
        // gives (360-20-12-32-32)/4 = 66 px.
        val itemWidth = (screenWidth - coverWidth - avatarWidth - padding - spacing) / 4

        adapter.setItemWidth(itemWidth)
        binding.recyclerView.adapter = adapter

        // A sub-item tap uses that item's goodsLink, not the card's detail link, and does nothing
        // when the link is empty.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)

            val targetUrl = item.goodsLink
            if (targetUrl.isNullOrEmpty()) return@setOnItemClickListener
            Router.openUrl(targetUrl, context)

        }

        // Posting waits for layout, so the cover has a measured width when adjustCoverWidth reads
        // it.
        binding.cover.post {
            adjustCoverWidth()
        }

        binding.avatar.singleClick {
            openUserProfile()
        }

        binding.tvUser.singleClick {
            openUserProfile()
        }

        binding.llComment.singleClick {
            openCommentUrl()
        }

        binding.llLike.singleClick {
            onLikeClick()
        }
    }

    /**
     * Widens the cover to its laid-out width divided by 0.64; for example, 64 px becomes 100 px.
     * It runs once, from the post in initViews.
     */
    private fun adjustCoverWidth() {
        val width = binding.cover.width
        val params = binding.cover.layoutParams
        params.width = (width / 0.64).toInt()
        binding.cover.layoutParams = params
    }

    private fun sendLikeRequest(
        item: CardBookList.BookItem
    ) {
        // The endpoint is chosen from isLike before onStart flips it: a liked item sends remove,
        // and an unliked one sends add.
        val observable = if (item.isLike) {
            CardbookRaidingApi.getInstance().removeCardbook(item.id)
        } else {
            CardbookRaidingApi.getInstance().addCardbook(item.id)
        }
        // The subscription is bound to this view through rxlife.
        observable.life(this)
            .subscribe(object : BaseObserver<EmptyData?>() {
                override fun onStart(d: Disposable) {
                    // Updates the UI before the server answers.
                    updateLikeState(item)
                }

                override fun onSuccess(data: EmptyData?) {}

                override fun onFailed(e: ApiException) {
                    // Reverts the optimistic toggle first. Codes 100304 and 100305 show the two
                    // blacklist messages, and other errors toast a network error only when
                    // isNotToastAlertEx is true.
                    updateLikeState(item)
                    when (e.code) {
                        100304 ->
                            Toaster.show(R.string.you_add_him_to_blacklist_tip)

                        100305 ->
                            Toaster.show(R.string.add_you_to_blacklist_tip)

                        else -> {
                            if (e.isNotToastAlertEx) Toaster.show(R.string.network_error)
                        }
                    }
                }
            })
    }

    private fun openCommentUrl() {
        val linkUrl = bookItem?.detailLink
        if (linkUrl.isNullOrEmpty()) return
        // Opens the same detail link with scroll_to_comment=yes added, so the target can jump to
        // the comments.
        val uri = Uri.parse(linkUrl)
            .buildUpon()
            .appendQueryParameter(
                "scroll_to_comment",
                "yes"
            ).build()
        Router.handleUrlWithContext(uri, context)
    }

    @CheckLogin(
        desc = "CardBookView.onClickLike"
    )
    private fun onLikeClick() {
        val item = bookItem ?: return

        // Each gate returns without sending a request. A limited user also gets a dialog on the
        // top activity.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) return
        if (!LoginChecker.isLogin()) return
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(
                com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            )
            return
        }
        sendLikeRequest(item)
    }

    private fun openUserProfile() {
        val userItem = bookItem ?: return
        Router.handleUrlWithContext(Router.userUri(userItem.user), context)
    }

    fun setData(item: CardBookList.BookItem) {
        this.bookItem = item

        binding.name.text = item.title

        // Visibility depends on content, while the text shown is spannedTitle.
        if (item.content.isNullOrEmpty()) {
            binding.tvDes.visibility = GONE
        } else {
            binding.tvDes.visibility = VISIBLE
            binding.tvDes.text = item.spannedTitle
        }


        // A null or empty list clears the adapter and sets an empty cover URI. Otherwise the cover
        // comes from the first sub-item.
        if (item.detailItems.isNullOrEmpty()) {
            adapter.setList(emptyList())
            binding.cover.setImageURI("")
        } else {
            adapter.setList(item.detailItems)
            val coverItem = item.detailItems[0]
            binding.cover.setImageURI(coverItem.cover)
        }

        binding.bgTop.background = item.backgroundDrawable

        binding.bgBottom.background = item.borderDrawable

        val user = User.valueOf(item.userInfo)
        binding.avatar.setData(user)
        binding.tvUser.text = user.name
        binding.date.text = item.niceTimeFormat
        // A count of zero or below is shown as blank text instead of 0, the same rule
        // updateLikeState applies.
        if (item.likeNum > 0) {
            binding.likeNum.text = item.likeNum.toString()
        } else {
            binding.likeNum.text = ""
        }
        if (item.commentNum > 0) {
            binding.commentNum.text = item.commentNum.toString()
        } else {
            binding.commentNum.text = ""
        }

        binding.like.isSelected = item.isLike
    }

    companion object {
        private const val TAG = "CardBookView"
    }
}
