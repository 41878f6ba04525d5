/*
 * Binds sticker pack items: the selection tick, the name, a lock icon for signature packs, a
 * thumbnail from the small picture address and a corner label chosen from the status text. convert
 * handles the tick, name and lock icon first, then loads the thumbnail through getPasterUri, then
 * calls setLabel.
 */
package com.quaronia.main.videoeditor.views.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.videoeditor.bean.PasterListData
import com.quaronia.main.videoeditor.bean.StickerPackType
import com.quaronia.utils.Log

class PasterAdapter
    : BaseQuickAdapter<PasterListData.PasterItem, BaseViewHolder>(R.layout.item_paster_view) {

    // Returns Uri.EMPTY instead of throwing when parsing fails, logging the error, so a bad
    // address only leaves the thumbnail blank.
    private fun getPasterUri(item: PasterListData.PasterItem): Uri {
        return try {
            Uri.parse(item.data.pasters.smallPic)
        } catch (e: Exception) {
            Log.e("PasterAdapter", e.toString())
            Uri.EMPTY
        }
    }

    private fun setLabel(item: PasterListData.PasterItem, holder: BaseViewHolder) {
        // 收藏和系统表情不显示角标
        if (StickerPackType.FAVORITES == item.showType || StickerPackType.LIBRARY == item.showType) {
            holder.setGone(R.id.iv_label, true)
            return
        }
        // The same status text drives both the lock icon in convert and this label. The value
        // "lock" has no entry in the table below, so it ends with the label hidden.
        val content = item.data.pasters.status
        if (content.isNullOrEmpty()) {
            holder.setGone(R.id.iv_label, true)
        } else {
            // The label is made visible before the lookup and hidden again below if the status
            // maps to no drawable.
            holder.setVisible(R.id.iv_label, true)
            val label = when (content) {
                "reward" -> R.drawable.prize_sticker
                "scene" -> R.drawable.scene_sticker
                "time_limited" -> R.drawable.limit_sticker
                "new" -> R.drawable.new_signature
                "recommend" -> R.drawable.recommend_sticker
                else -> 0
            }
            // 0 marks a status with no matching drawable. For example, "lock" or any other
            // unlisted text reaches this branch and the label is hidden.
            if (label == 0) {
                holder.setGone(R.id.iv_label, true)
            } else {
                holder.setImageResource(R.id.iv_label, label)
                holder.setVisible(R.id.iv_label, true)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: PasterListData.PasterItem) {
        holder.setGone(R.id.selected_sticker_icon, !item.selected)
        holder.setText(R.id.tv_name, item.data.pasters.nameCn)
        when (item.showType) {
            null -> {
            }
            StickerPackType.SIGNATURE -> {
                // Only signature packs show the lock icon, and only when the status is exactly
                // "lock".
                if ("lock" == item.data.pasters.status) {
                    holder.setVisible(R.id.sg_lock_icon, true)
                } else {
                    holder.setGone(R.id.sg_lock_icon, true)
                }
            }
            else -> {
                holder.setGone(R.id.sg_lock_icon, true)
            }
        }
        val draweeView = holder.getView<RemoteDraweeView>(R.id.pic)
        draweeView.setUri(getPasterUri(item))
        setLabel(item, holder)
    }


}
