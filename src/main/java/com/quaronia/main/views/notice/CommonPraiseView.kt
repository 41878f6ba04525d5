/*
 * Shows a like notice with the liker's avatar, name and relative time, a type label, optional
 * content text and a cover picture. Taps on the whole view or on its content text go through one
 * shared listener that opens the user's page, and a tap on the picture opens the linked item.
 * refreshView reads the notice held by the base view and leaves the views untouched when it is
 * null.
 */
package com.quaronia.main.views.notice

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quaronia.main.R
import com.quaronia.main.databinding.NoticeCommonPraiseViewBinding
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.router.Router
import args.setSingleClick

/**
 * @description:  通用点赞样式View
 */
class CommonPraiseView : BaseNoticeView {


    private lateinit var binding: NoticeCommonPraiseViewBinding

    private val clickListener = View.OnClickListener { openUser() }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = NoticeCommonPraiseViewBinding.inflate(LayoutInflater.from(context), this, true)
        setOnClickListener(clickListener)
        binding.txtContent.setOnClickListener(clickListener)
        binding.praiseImg.setSingleClick {
            openCommonInfoLink()
        }
    }


    private fun openCommonInfoLink() {
        if (null != notice?.commonInfo)
            Router.openUrl(notice?.commonInfo?.link, context)
    }

    override fun refreshView() {
        notice?.let {
            binding.avatar.setData(it.user)
            binding.txtUser.text = it.user.name
            binding.txtTime.text = AppUtils.formatRelativeTime(
                    context, it.time, System.currentTimeMillis())
        } ?: return

        binding.typeLabel.setText(R.string.notice_liked)
        // 类型文字
        if (notice?.noticeText == null) {
            binding.typeLabel.setText(R.string.notice_liked)
        } else {
            binding.typeLabel.text = notice?.noticeText!!.text
        }

        // When there is no content, the text line is removed from the layout and the label is
        // drawn at size 16 instead of 14.
        if (TextUtils.isEmpty(notice?.content)) {
            binding.typeLabel.textSize = 16f
            binding.txtContent.visibility = GONE
        } else {
            binding.typeLabel.textSize = 14f
            binding.txtContent.visibility = VISIBLE
            binding.txtContent.text = notice?.content
        }
        notice?.commonInfo?.apply {
            // 动态图
            var coverImg: String? = cover320
            // The cover320 image is used first, the full cover when cover320 is empty, and the
            // picture is cleared when commonInfo is null.
            if (TextUtils.isEmpty(cover320)) {
                coverImg = notice?.commonInfo?.cover
            }
            binding.praiseImg.setImageURI(coverImg)
        } ?: binding.praiseImg.setImageURI(null as String?)

    }

    private fun openUser() {
        notice?.user?.let { user ->
            Router.handleUrlWithContext(Router.userUri(user), context)
        }
    }
}
