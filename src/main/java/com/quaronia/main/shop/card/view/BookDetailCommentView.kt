/*
 * Renders one comment with its like state and a paged list of second-level replies, and forwards
 * clicks to a CommentActionListener. bindData stores the comment and fills the views and the reply
 * adapter. The more-replies button either pages replies through ReplyLoadObserver or collapses
 * them back to the snapshot taken at bind time. The like button runs privacy, login and limit
 * checks, flips the like optimistically and reverts it if the request fails. Since the view can be
 * rebound while a request is in flight, the callbacks compare comment ids before touching the
 * views.
 */
package com.quaronia.main.shop.card.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import args.SizeConverter
import args.setSingleClick
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.model.HttpResult
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.main.R
import com.quaronia.main.data.api.CardbookRaidingApi
import com.quaronia.main.data.enumerable.Comment
import com.quaronia.main.data.enumerable.ReplyComment
import com.quaronia.main.databinding.ItemSocietyCommentViewBinding
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.helpers.utils.UserLimitHelper
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.card.adapter.BookDetailReplyCommentsAdapter
import com.quaronia.main.shop.enumerable.CardBookDetail
import com.quaronia.main.shop.enumerable.ReplyCommentsData
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.math.max
import app.comment.listener.CommentActionListener
import login.LoginChecker

/**
 * 评论以及评论的二级评论列表
 */
class BookDetailCommentView : RelativeLayout {

    companion object {
        private const val TAG = "BookDetailCommentView"
    }

    private lateinit var binding: ItemSocietyCommentViewBinding
    /**
     * Shared with ReplyLoadObserver, which reads its items to drop duplicates and appends new
     * replies to it.
     */
    private val replyAdapter = BookDetailReplyCommentsAdapter()
    private var detailData: CardBookDetail? = null
    /**
     * Replaced on every bindData. Async callbacks compare its id with the comment they were
     * started for.
     */
    private var comment: Comment? = null
    private var replyListener: CommentActionListener? = null


    /**
     * Every constructor goes through initViews, so binding is always inflated before bindData can
     * run.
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
     * Called twice per failed like request, once in onStart and once in onFailed, so the second
     * call restores the original state. The count is clamped at 0, so a stale count of 0 that is
     * un-liked stays 0. The model is always changed, but the views change only if this view still
     * shows the same comment id.
     */
    private fun updateLikeState(comment: Comment) {
        // 先使用临时数据根据是否点赞来展示UI
        comment.isLike = !comment.isLike
        if (comment.isLike) {
            comment.likeNum = comment.likeNum + 1
        } else {
            comment.likeNum = comment.likeNum - 1
        }
        comment.likeNum = max(0, comment.likeNum)

        // 更新视图
        if (this.comment != null && this.comment!!.id == comment.id) {
            binding.zanIcon.isSelected = comment.isLike
            if (comment.likeNum > 0) {
                binding.zanNumText.text =  comment.likeNum.toString()
            } else {
                binding.zanNumText.text = ""
            }
            binding.zanNumText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (comment.isLike) R.color.main_color else R.color.secondary_color_02
                )
            )
        }
    }

    private fun initViews(context: Context) {
        binding = ItemSocietyCommentViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.rlMainComment.setSingleClick {
            comment?.let {
                replyListener?.onCommentViewClicked(
                    this,
                    it
                )
            }
        }

        // Forwards a text tap to the main comment row, so both reach onCommentViewClicked.
        binding.tvComment.setSingleClick {
            binding.rlMainComment.performClick()
        }

        // Delegates to this view's own performLongClick, so a long-click listener set on the view
        // itself handles the root long press.
        binding.root.setOnLongClickListener { handleRootLongClick() }
        binding.tvComment.setOnLongClickListener { handleCommentLongClick() }

        binding.avatar.setSingleClick { openUserProfile() }
        binding.tvUserName.setSingleClick { openUserProfile() }

        binding.llZan.setSingleClick { onLikeClick() }

        binding.tvMoreReply.setSingleClick { onMoreReplyClick() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With no item animator, appended or reset replies appear without animation.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.adapter = replyAdapter
    }

    private fun handleRootLongClick(): Boolean {
        return performLongClick()
    }

    private fun handleCommentLongClick(): Boolean {
        comment?.let {
            replyListener?.onCommentClicked(
                it
            )
        }
        // Returning true consumes the long press after notifying the listener.
        return true
    }
    private fun requestLikeComment(comment: Comment) {
        // The endpoint is chosen from isLike before onStart toggles it. A liked comment sends a
        // cancel, and an unliked one sends a praise.
        val observable: Observable<HttpResult<EmptyData>> = if (comment.isLike) {
            CardbookRaidingApi.getInstance().cancelCommentPraise(comment.id.toString(),  "cardbook")
        } else {
            CardbookRaidingApi.getInstance().praiseComment(comment.id.toString(), "cardbook")
        }
        // life(this) ties the subscription to this view's lifecycle.
        observable.life(this)
            .subscribe(
                object : BaseObserver<EmptyData>() {
                    override fun onStart(d: Disposable) {
                        updateLikeState(comment)
                    }

                    override fun onSuccess(emptyData: EmptyData?) {
                    }

                    override fun onFailed(e: ApiException) {
                        // 更新数据
                        updateLikeState(comment)
                        when (e.code) {
                            100304 ->                                // 您已将对方拉入黑名单
                                Toaster.show(R.string.you_add_him_to_blacklist_tip)

                            100305 ->                                // 您已被对方拉入黑名单
                                Toaster.show(R.string.add_you_to_blacklist_tip)

                            else -> if (e.isNotToastAlertEx) {
                                Toaster.show(R.string.network_error)
                            }
                        }
                    }
                })
    }
    private fun loadReplies() {
        val data = comment

        // The loading flag stops a second page request for the same comment until the first one
        // succeeds or fails.
        if (data != null && !data.loading) {
            // The nextKey from the previous page is passed along, five replies per page.
            // onMoreReplyClick resets it to replyNextKey when the list collapses.
            val nextKey = data.nextKey
            data.loading = true
            val observable = CardbookRaidingApi.getInstance().getCommentReplies(
                data.sid.toString(),
                data.id.toString(),
                nextKey,
                5)
            observable.life(this).subscribe(ReplyLoadObserver(data, this))
        }
    }

    private class ReplyLoadObserver(private val comment:Comment , private val view: BookDetailCommentView) :
        DataObserver<ReplyCommentsData>() {

        override fun onSuccess(data: ReplyCommentsData) {
            // The list counts as finished when the server returns no next key or no replies. For
            // example, nextKey "" with three replies still sets loadEnd.
            val loadEnd = data.nextKey.isNullOrEmpty() || data.comments.isNullOrEmpty()
            comment.loading = false
            comment.nextKey = data.nextKey
            comment.loadEnd = loadEnd
            // 如果不是在看当前的评论。则不显示
            if (view.comment == null || view.comment!!.id != comment.id) {
                // The view now shows another comment, so the replies are only stored on the
                // comment that requested them, skipping ids it already holds. They show up when
                // that comment is bound again.
                data.comments?.let { l -> comment.replyList?.let { r -> r.addAll(l.filter { n -> r.none { it.id == n.id } }) } }
                return
            }

            val securityList: MutableList<ReplyComment> = ArrayList()
            // This is the same list object as data.comments. The duplicate removals below
            // also shrink what is appended to replyList.
            val originList: MutableList<ReplyComment>? = data.comments
            if (!originList.isNullOrEmpty()) {
                // 去重
                if (view.replyAdapter.itemCount > 0) {
                    // The iterator removes incoming replies whose id is already in the adapter, so
                    // a reply can't appear twice after paging.
                    val it: MutableIterator<ReplyComment> = originList.iterator()
                    while (it.hasNext()) {
                        val d = it.next()
                        for (m in view.replyAdapter.data) {
                            if (d.id == m.id) {
                                it.remove()
                            }
                        }
                    }
                }
                securityList.addAll(originList)
            }
            // Appends to the shown comment's replyList, which by the check above has the same id
            // as the requesting comment.
            view.comment?.replyList?.addAll(data.comments)
            view.replyAdapter.addData(securityList)
            // Refreshes the button text and visibility from the new adapter count and loadEnd.
            view.setMoreReplyView(comment)
        }

        override fun onFailed(e: ApiException) {
            if (e.isNotToastAlertEx) {
                Toaster.show(R.string.network_error)
            }
            comment.loading = false
            // loadEnd is left false so the button keeps loading on the next tap instead of
            // collapsing.
            comment.loadEnd = false
        }
    }

    private fun performLikeClick() {
        val data = comment
        // Returns early when nothing is bound or the privacy dialog was just shown. Not being
        // logged in also ends silently, and a limited user gets the limit dialog instead of a
        // request.
        if (data == null || PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return
        }
        if (!LoginChecker.isLoggedIn()) {
            return
        }
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(ActivityUtils.getTopActivity())
            return
        }

        requestLikeComment(data)
    }

    private fun setMoreReplyView(comment: Comment) {
        // Counts replies that are not yet shown, never below zero. For example, replyNum 12 with 3
        // shown gives "9条更多回复". loadEnd or a count of 0 shows the collapse label "收起回复".
        val moreReplyNum = max(0, comment.replyNum - replyAdapter.itemCount)
        val moreText: String = if (comment.loadEnd || moreReplyNum == 0) {
            "收起回复"
        } else {
            "${moreReplyNum}条更多回复"
        }

        binding.tvMoreReply.text = moreText
        // The button is hidden when replyNextKey is empty or there are no replies, whatever the
        // text says.
        val hasMoreNext = TextUtils.isEmpty(comment.replyNextKey)
        binding.tvMoreReply.visibility =
            if ((hasMoreNext || comment.replyNum <= 0)) GONE else VISIBLE

        val params = binding.underMoreLine.layoutParams as LinearLayout.LayoutParams
        // The divider under the button gets a top margin of 16 converted to pixels when the button
        // is hidden, and 0 when it is shown.
        params.topMargin = if (binding.tvMoreReply.visibility == VISIBLE) 0 else SizeConverter.toPxWidthI(16)
    }

    private fun setZanView( comment: Comment){
        binding.zanIcon.isSelected = comment.isLike

        if (comment.likeNum > 0) {
            // Non-zero counts are formatted by getLikeNumStr. A zero count leaves the label empty.
            binding.zanNumText.text = comment.getLikeNumStr()
        } else {
            binding.zanNumText.text = ""
        }
        binding.zanNumText.setTextColor(
            ContextCompat.getColor(
                context,
                if (comment.isLike) R.color.main_color else R.color.secondary_color_02
            )
        )

    }

    @SuppressLint("SetTextI18n")
    private fun onMoreReplyClick() {
        val comment = comment ?: return

        // Once loading has ended, a tap collapses the list. replyList is rebuilt from
        // oriReplyCommentList, and nextKey, loading and loadEnd are reset so the next tap pages
        // from the start again.
        if (comment.loadEnd) {
            // 有新的回复，在点击收起的时候，要去自己添加进去
            if (comment.replyList == null) {
                comment.replyList = ArrayList()
            }
            comment.replyList!!.clear()
            if (!comment.oriReplyCommentList.isNullOrEmpty()) {
                comment.replyList!!.addAll(comment.oriReplyCommentList!!)
            }
            replyAdapter.setList(comment.replyList)

            binding.tvMoreReply.text = "${max(0, comment.replyNum - replyAdapter.itemCount)}条更多回复"
            comment.nextKey = comment.replyNextKey
            comment.loading = false
            comment.loadEnd = false
        } else {
            loadReplies()
        }
    }

    /**
     * Does nothing when no comment or user is bound. Otherwise it routes to the user's profile
     * URI.
     */
    private fun openUserProfile(){
        comment?.apply {
            user?.let {
                Router.handleUrlWithContext(Router.userUri(it), context)
            }
        }
    }

    /**
     * Call setOnReplyCommentListener first. The adapter gets the listener held at this moment
     * through setComment.
     */
    fun bindData(detailData:CardBookDetail,commentData:Comment){
        this.detailData = detailData
        this.comment = commentData
        if(commentData.replyList == null){
            commentData.replyList = ArrayList<ReplyComment>()
        }
        // oriReplyCommentList is filled only on the first bind. It keeps the replies that came
        // with the comment so that a collapse can restore them.
        if(commentData.oriReplyCommentList == null){
            commentData.oriReplyCommentList = ArrayList<ReplyComment>()
            if( commentData.replyList?.isNotEmpty() == true){
                commentData.oriReplyCommentList!!.addAll( commentData.replyList!!)
            }
        }
        binding.tvComment.setDataWithSpan(
            commentData.content,
            SpannableString(""), true
        )

        commentData.user?.let {
            binding.avatar.setData(it)
            // The original author name, when present and non-empty, is shown in place of the user
            // name.
            if(it.originalAuthorName.isNullOrEmpty()){
                binding.tvUserName.text =  it.name
            }else{
                binding.tvUserName.text =  it.originalAuthorName
            }

        }
        binding.tvTime.text= AppUtils.formatRelativeTime(
            context,
            commentData.time,
            System.currentTimeMillis())
        setZanView(commentData)
        // A recommendation reason shows its icon in place of the time text.
        if (commentData.isRecommendReason) {
            binding.txtIcon.visibility = VISIBLE
            binding.tvTime.visibility = GONE
        } else {
            binding.txtIcon.visibility = GONE
            binding.tvTime.visibility = VISIBLE
        }
        replyAdapter.setComment(commentData,replyListener)
        replyAdapter.setList(commentData.replyList)
        val loadCount = replyAdapter.getItemCount()

        val allNum = commentData.replyNum
        // If every reply is already in the adapter, loadEnd is set now. For example, with replyNum
        // 2 and two preloaded replies, the button shows the collapse label and does not request
        // more.
        if (loadCount >= allNum) {
            commentData.loadEnd = true
        }
        setMoreReplyView(commentData)

    }
    /**
     * Login is also checked inside performLikeClick, so the request never goes out for a
     * logged-out user.
     */
    @CheckLogin(desc = "BookDetailCommentView.onClickLike")
    private fun onLikeClick() {
        performLikeClick()
    }



    /**
     * Used by the row clicks, the comment long press and, through bindData, the reply adapter.
     */
    fun setOnReplyCommentListener(listener: CommentActionListener?) {
        replyListener = listener
    }
}
