/*
 * Shows a comment notice with the author's avatar, name and relative time, a cover picture, a type
 * label and the comment text. refreshView reads the notice held by the base view and fills the
 * inflated binding. A tap anywhere opens the notice's linked item, and a tap on the avatar or name
 * opens that user's page.
 */
package com.quaronia.main.views.notice

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import com.quaronia.main.databinding.NoticeCommonCommentViewBinding
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.router.Router
import args.setSingleClick

/**
 * @description:  通用评论样式View
 */
class CommonCommentView : BaseNoticeView {

    private lateinit var binding: NoticeCommonCommentViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = NoticeCommonCommentViewBinding.inflate(LayoutInflater.from(context), this, true)
        setSingleClick {
            openCommonInfoLink()
        }

        binding.apply {
            avatar.setSingleClick { openUser() }
            txtUser.setSingleClick { openUser() }
        }
    }


    private fun openCommonInfoLink() {
        if (notice?.commonInfo != null) {
            Router.openUrl(notice?.commonInfo?.link, context)

        }
    }

    private fun openUser() {
        notice?.user?.let { user ->
            Router.handleUrlWithContext(Router.userUri(user), context)
        }
    }

    override fun refreshView() {
        // With no notice, everything below is skipped and the views keep whatever they showed
        // before.
        notice?.let {
            binding.avatar.setData(it.user)
            binding.txtUser.text = it.user.name
            binding.txtTime.text = AppUtils.formatRelativeTime(
                    context, it.time, System.currentTimeMillis())
        } ?: return
        notice?.commonInfo?.apply {
            var coverImg: String? = cover320
            // Uses the full cover when cover320 is empty, and a missing commonInfo clears the
            // picture instead.
            if (TextUtils.isEmpty(cover320)) {
                coverImg = notice?.commonInfo?.cover
            }
            binding.commentPic.setImageURI(coverImg)
        } ?: binding.commentPic.setImageURI(null as String?)

        // 类型文字
        binding.typeLabel.text = notice?.commonInfo?.commentReply

        // content
        val emptyText = SpannableString("")
        // Shows the comment when it has text and otherwise the notice content, passing an empty
        // span as the second argument in both cases.
        if (TextUtils.isEmpty(notice?.comment)) {
            binding.txtComment.setDataWithSpan(
                    notice?.content, emptyText, false
            )
        } else {
            binding.txtComment.setDataWithSpan(
                    notice?.comment, emptyText, false
            )
        }
    }
}
