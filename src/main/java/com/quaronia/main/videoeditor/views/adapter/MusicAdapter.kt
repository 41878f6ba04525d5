/*
 * Fills music strip cells according to each MusicItemInfo type. Original-sound and change-music
 * entries use bundled drawables, while music entries load their cover address. The name text is
 * set after the branch for every type.
 */
package com.quaronia.main.videoeditor.views.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.common.util.UriUtil
import com.quaronia.common.image.SquareDraweeView
import com.quaronia.main.R
import com.quaronia.main.videoeditor.bean.MusicItemInfo
import com.quaronia.main.videoeditor.bean.VideoEditMode

/**
 * Description: 音乐适配器
 */
class MusicAdapter
    : BaseQuickAdapter<MusicItemInfo, BaseViewHolder>(R.layout.item_video_music) {

    override fun convert(holder: BaseViewHolder, item: MusicItemInfo) {
        val pic = holder.getView<SquareDraweeView>(R.id.pic)
        when (item.type) {
            VideoEditMode.ORIGIN -> {
                pic.setUri(UriUtil.getUriForResourceId(R.drawable.edit_original_sound_icon))
                // Unlike the setGone calls in the other branches, setVisible keeps the mask's
                // layout space while it is hidden.
                holder.setVisible(R.id.mask, item.selected)
            }
            VideoEditMode.MUSIC -> {
                try {
                    // The mask is set before the cover is parsed, so it still follows the selected
                    // flag when parsing throws and only a stack trace is printed.
                    holder.setGone(R.id.mask, !item.selected)
                    pic.setUri(Uri.parse(item.cover))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            VideoEditMode.REFRESH -> {
                // The change-music entry never shows the selection mask.
                holder.setGone(R.id.mask, true)
                pic.setUri(UriUtil.getUriForResourceId(R.drawable.edit_video_change_music_icon))
            }
        }

        holder.setText(R.id.name, item.name)
    }

}
