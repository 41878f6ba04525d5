/*
 * Binds one notification into the item layout in three sections: an optional title row, the time
 * and content text, and an optional icon. Every branch either sets or hides its views, so a reused
 * holder keeps nothing from the item it showed before. The time comes from ctime, and niceTime is
 * used when ctime cannot be formatted.
 */
package com.quaronia.main.notice.event.adapter

import android.net.Uri
import android.text.SpannableString
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.common.util.UriUtil
import com.quaronia.main.R
import com.quaronia.main.chat.data.SystemMessageItemData
import com.quaronia.main.chat.helpers.ChatMsgTimeHelper
import com.quaronia.main.databinding.ItemEventNotificationBinding

class EventNotificationAdapter :
    BaseQuickAdapter<SystemMessageItemData, BaseViewHolder>(R.layout.item_event_notification) {

    override fun convert(holder: BaseViewHolder, item: SystemMessageItemData) {
        val binding = ItemEventNotificationBinding.bind(holder.itemView)
        // 标题区域 (有标题属性/具有标题)
        if (item.titleAttr != null || !item.title.isNullOrEmpty()) {
            binding.rlTitle.visibility = View.VISIBLE
            // A styled titleAttr takes precedence over the plain title text.
            if (item.titleAttr == null) {
                binding.tvTitle.text = item.title
            } else {
                item.titleAttr!!.applyToView(binding.tvTitle)
            }
            // Falls back to a bundled drawable when there is no friend info or its avatar is
            // empty.
            if (item.friendInfo != null && !item.friendInfo!!.avatar.isNullOrEmpty()) {
                binding.ivTitleIcon.setUri(Uri.parse(item.friendInfo!!.avatar))
            } else {
                binding.ivTitleIcon.setUri(UriUtil.getUriForResourceId(R.drawable.event_item_title_cion))
            }
            // The "see" action appears only when a link name exists.
            if (item.linkName.isNullOrEmpty()) {
                binding.tvToSee.visibility = View.GONE
            } else {
                binding.tvToSee.visibility = View.VISIBLE
                binding.tvToSee.text = item.linkName
            }
        } else {
            binding.rlTitle.visibility = View.GONE
        }
        binding.tvTime.text = formatTime(item)
        // 内容区域
        if (item.content == null) {
            binding.tvContent.text = ""
        } else {
            // Content without style items is shown as plain text. Otherwise, the styling is
            // applied through applyToView.
            if (item.content!!.styleItems.isNullOrEmpty()) {
                binding.tvContent.text = item.content!!.text
            } else {
                item.content!!.applyToView(binding.tvContent)
            }
        }
        // 图标区域
        if (item.icon.isNullOrEmpty()) {
            binding.ivIcon.visibility = View.GONE
        } else {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setUri(Uri.parse(item.icon))
        }
    }

    /**
     * 格式化时间
     *
     * @param item 通知实体
     */
    private fun formatTime(item: SystemMessageItemData): String {
        // niceTime is kept if formatting throws, for example when ctime is not numeric and toLong
        // fails. ctime is read as seconds and multiplied by 1000 to get milliseconds, so a ctime
        // of "1700000000" becomes 1700000000000.
        var time = item.niceTime
        try {
            time = ChatMsgTimeHelper.formatChatTime(
                item.ctime.toLong() * 1000L,
                System.currentTimeMillis()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time!!
    }

}
