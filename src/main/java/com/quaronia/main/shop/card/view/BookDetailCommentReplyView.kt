/*
 * Shows one reply under a comment: the avatar, a relative time, a name line that reads as the
 * author alone or as author, the reply word and the replied-to user, the reply text and a like
 * counter. bindData stores the comment and reply, and every click handler reads them from there,
 * so taps before binding do nothing except the like guard checks. Taps and long presses on the
 * content text are passed on to this view's own click and long-click handling. The like button
 * sends a praise or cancel request, flips the reply's like state when the request starts, and
 * flips it back if the request fails.
 */
package com.quaronia.main.shop.card.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import args.SizeConverter
import args.setSingleClick
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.main.R
import com.quaronia.main.data.api.CardbookRaidingApi
import com.quaronia.main.data.enumerable.Comment
import com.quaronia.main.data.enumerable.ReplyComment
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.databinding.ItemSocietyReplyCommentViewBinding
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.helpers.utils.UserLimitHelper
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.views.UserClickableSpan
import com.quaronia.utils.ScreenUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import app.comment.listener.CommentActionListener
import login.LoginChecker

class BookDetailCommentReplyView : RelativeLayout {

    companion object {
        private const val TAG = "BookDetailCommentReplyView"

        // Widest the name line may get before the names are shortened
        private val contentWidth: Int

        /**
         * Computed once when the companion is first used, from the screen width minus a reserved
         * width, so later changes in screen width are not picked up.
         */
        init {
            var width = ScreenUtils.getScreenWidthPx()
            contentWidth = width - SizeConverter.toPxWidthI(166)
        }
    }

    private lateinit var binding: ItemSocietyReplyCommentViewBinding

    private var replyListener: CommentActionListener? = null
    private var comment: Comment? = null
    private var replyComment: ReplyComment? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = ItemSocietyReplyCommentViewBinding.inflate(LayoutInflater.from(context), this, true)

        // The listener gets the parent comment and the reply only after bindData has set both.
        // Without that, a tap does nothing.
        setSingleClick {
            if (comment != null && replyComment != null) {
                replyListener?.onReplyViewClicked(this, comment!!, replyComment!!)
            }
        }

        // onRootLongClick returns false, so the long press is not consumed here.
        binding.root.setOnLongClickListener {
            return@setOnLongClickListener onRootLongClick(it)
        }

        // Sends a tap on the text to this view's own click handler, so it follows the same
        // listener path as a tap elsewhere on the row.
        binding.tvContent.setSingleClick {
            performClick()
        }

        binding.tvContent.setOnLongClickListener {
            return@setOnLongClickListener onContentLongClick(it)
        }

        binding.avatar.setSingleClick {
            openUserProfile()
        }

        binding.tvName.setSingleClick {
            openUserProfile()
        }

        binding.llZan.setSingleClick {
            onLikeClick()
        }
    }

    fun setOnReplyCommentListener(listener: CommentActionListener?) {
        this.replyListener = listener
    }

    /**
     * Keeps both items for the click handlers. The avatar is only set when the reply has a user.
     */
    fun bindData(commentItem: Comment, replyCommentItem: ReplyComment) {
        comment = commentItem
        replyComment = replyCommentItem

        replyCommentItem.user?.let {
            binding.avatar.setData(it)
        }
        binding.timeText.text = AppUtils.formatRelativeTime(context, replyCommentItem.time, System.currentTimeMillis())
        setZanView(replyCommentItem)
        // The name line comes from createContentSpan, which may shorten the names and makes each
        // name a clickable span.
        binding.tvName.setDataWithSpan("", createContentSpan(context, replyCommentItem), true)

        binding.tvContent.setText(replyCommentItem.content)
    }

    /**
     * A zero count shows an empty label rather than "0". The label takes the main color when liked
     * and the secondary color otherwise.
     */
    private fun setZanView(reply: ReplyComment) {
        binding.zanIcon.isSelected = reply.isLike
        if (reply.likeNum > 0) {
            binding.zanNumText.text = reply.likeNumStr
        } else {
            binding.zanNumText.text = ""
        }

        binding.zanNumText.setTextColor(ContextCompat.getColor(
            context,
            if (reply.isLike) R.color.main_color else R.color.secondary_color_02))
    }

    /**
     * The checks run in this order: privacy dialog, login, user limit. Any one of them can stop
     * the toggle, and a limited user also sees the limit dialog on the top activity.
     */
    @CheckLogin(desc = "BookDetailCommentReplyView.onClickLike")
    private fun onLikeClick() {
        if (replyComment != null) {
            if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                return
            }

            if (!LoginChecker.isLoggedIn()) {
                return
            }

            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                return
            }
            toggleLike(replyComment!!)
        }
    }

    @SuppressLint("CheckResult")
    private fun toggleLike(reply: ReplyComment) {
        // A reply that is already liked sends a cancel request. Otherwise it sends a praise
        // request. Both use the id as a string and the "cardbook" type.
        val observable = if (reply.isLike) CardbookRaidingApi.getInstance().cancelCommentPraise(reply.id.toString(), "cardbook")
        else CardbookRaidingApi.getInstance().praiseComment(reply.id.toString(), "cardbook")
        // life(this) ties the subscription to this view's lifetime.
        observable.life(this).subscribe(object : BaseObserver<EmptyData>() {
            // Updates the state before the server answers, so the UI reacts at once.
            override fun onStart(d: Disposable) {
                updateLikeState(reply)
            }

            override fun onSuccess(data: EmptyData?) {}

            // Calling the toggle a second time undoes the early update. Example: liked with 3
            // becomes unliked with 2 at start, then liked with 3 again on failure.
            override fun onFailed(e: ApiException) {
                updateLikeState(reply)

                // Each of the two blacklist codes shows its own tip. Other errors show the network
                // error only when isNotToastAlertEx returns true.
                when (e.code) {
                    100304 -> Toaster.show(R.string.you_add_him_to_blacklist_tip)
                    100305 -> Toaster.show(R.string.add_you_to_blacklist_tip)
                    else -> if (e.isNotToastAlertEx()) {
                        Toaster.show(R.string.network_error)
                    }
                }
            }
        })
    }


    /**
     * Does nothing when no reply is bound or the reply has no user.
     */
    private fun openUserProfile() {
        val user = replyComment?.user ?: return
        Router.handleUrlWithContext(Router.userUri(user), context)
    }

    /**
     * Changes the passed reply object itself, so whoever else holds that object sees the new
     * state.
     */
    private fun updateLikeState(reply: ReplyComment) {
        reply.isLike = !reply.isLike
        if (reply.isLike) {
            reply.likeNum += 1L
        } else {
            reply.likeNum -= 1L
        }
        // Keeps the count from going negative. For example, unliking a reply whose count is
        // already 0 gives -1, which becomes 0.
        reply.likeNum = Math.max(0L, reply.likeNum)

        // The view may have been rebound to another reply while the request was running. The UI is
        // only redrawn if it still shows the reply with this id.
        if (replyComment != null && replyComment!!.id == reply.id) {
            binding.zanIcon.isSelected = reply.isLike
            if (reply.likeNum > 0) {
                binding.zanNumText.setText(reply.likeNumStr)
            } else {
                binding.zanNumText.setText("")
            }
            binding.zanNumText.setTextColor(ContextCompat.getColor(
                context,
                if (reply.isLike) R.color.main_color else R.color.secondary_color_02))
        }
    }

    /**
     * Builds "name" or "name reply target" and measures it at text size 14 against contentWidth.
     * If it is too wide, a lone name is cut to 10 characters plus "...", and with a target each
     * name is cut to 5 characters plus "...". The shortened text is not measured again. Example: a
     * lone 12-character name becomes its first 10 characters followed by "...".
     */
    private fun createContentSpan(context: Context, comment: ReplyComment): SpannableString {
        var content = StringBuilder()
        val user = comment.user
        var userName = StringBuilder(user.name)

        val replyPrefix = StringBuilder()
        var suName = StringBuilder()
        var suUser: User? = null
        if (!TextUtils.isEmpty(comment.suname)) {
            suUser = User()
            suUser.uid = comment.suid
            suUser.name = comment.suname
            replyPrefix.append(" ").append(context.getString(R.string.reply))
                .append(" ")
            suName.append(comment.suname)
        }

        content.append(userName)
            .append(replyPrefix)
            .append(suName)

        if (ScreenUtils.getTextDisplayWidth(content.toString(), SizeConverter.toPxSizeI(14)) > contentWidth) {
            content = StringBuilder()
            if (TextUtils.isEmpty(comment.suname)) {
                if (userName.length > 10) {
                    userName = StringBuilder(userName.substring(0, 10) + "...")
                }
            } else {
                if (userName.length > 5) {
                    userName = StringBuilder(userName.substring(0, 5) + "...")
                }
                if (comment.suname.length > 5) {
                    suName = StringBuilder(comment.suname.substring(0, 5) + "...")
                }
            }

            content.append(userName)
                .append(replyPrefix)
                .append(suName)
        }

        val spannableString = SpannableString(content.toString())
        spannableString.setSpan(null, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Uses the lengths after any shortening, so the spans line up with the text that is shown.
        // For example, a 5-character name and a 7-character prefix put the target at offset 12.
        val start = userName.length + replyPrefix.length
        // The author's span covers only the author's name.
        spannableString.setSpan(
            UserClickableSpan(user, context),
            0,
            userName.length,
            0
        )
        // The target gets a span only when suname was non-empty.
        if (suUser != null) {
            spannableString.setSpan(
                UserClickableSpan(suUser, context),
                start,
                start + suName.length,
                0
            )
        }
        return spannableString
    }

    private fun onRootLongClick(v: View): Boolean {
        if (comment != null && replyComment != null) {
            replyListener?.onReplyClicked(comment!!, replyComment!!)
        }
        return false
    }

    /**
     * Forwards a long press on the text to this view's own long-click handling.
     */
    private fun onContentLongClick(v: View): Boolean {
        return performLongClick()
    }
}
