/*
 * Binds filter entries into grid cells, picking the icon, mask and corner badge from each
 * FilterInfo's flags. The used flag is checked before hidden, so an entry that is both used and
 * hidden shows the default icon with the selected badge. A hidden entry shows its manage icon with
 * both overlays gone. Any other entry shows its normal icon with an adjust badge.
 */
package com.quaronia.main.videoeditor.views.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.SquareDraweeView
import com.quaronia.main.R
import com.quaronia.main.videoeditor.bean.FilterInfo
import com.quaronia.main.videoeditor.views.ColorFilterChooserView

class FilterAdapter
    : BaseQuickAdapter<FilterInfo, BaseViewHolder>(R.layout.item_video_color_filter) {

    private var listener: ColorFilterChooserView.OnFilterListener? = null

    override fun convert(holder: BaseViewHolder, item: FilterInfo) {
        val pic = holder.getView<SquareDraweeView>(R.id.pic)
        // A used entry never shows the mask, and it shows the selected badge only when the entry
        // is editable.
        if (item.used) {
            pic.setUri(item.defaultIconUri)
            holder.setImageResource(R.id.mask_original_ok, R.drawable.item_selected)
            holder.setGone(R.id.mask, true)
            holder.setGone(R.id.mask_original_ok, !item.editable)
        } else if (item.hidden) {
            pic.setUri(item.manageIconUri)
            holder.setGone(R.id.mask, true)
            holder.setGone(R.id.mask_original_ok, true)
        } else {
            pic.setUri(item.iconUri)
            holder.setImageResource(R.id.mask_original_ok, R.drawable.menu_filter_adjust)
            // Each branch sets both overlay views because holders are reused between items. Here
            // the mask and the adjust badge appear together, and only for editable filters.
            holder.setGone(R.id.mask, !item.editable)
            holder.setGone(R.id.mask_original_ok, !item.editable)
        }

        holder.setText(R.id.name, item.name)
    }

    fun setOnFilterListener(listener: ColorFilterChooserView.OnFilterListener) {
        this.listener = listener
    }

}
