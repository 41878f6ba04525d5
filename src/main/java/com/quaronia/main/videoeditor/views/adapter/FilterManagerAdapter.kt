/*
 * Binds rows of a filter management list: each row shows the name, the icon and a checkbox image
 * taken from the enabled flag. DraggableModule adds the adapter library's drag-to-reorder support
 * to this list.
 */
package com.quaronia.main.videoeditor.views.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.videoeditor.bean.FilterInfo

class FilterManagerAdapter
    : BaseQuickAdapter<FilterInfo, BaseViewHolder>(R.layout.item_video_filter_manager_view), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: FilterInfo) {
        // The checkbox image is chosen on every bind, so a changed enabled flag shows once the row
        // is rebound.
        holder.setText(R.id.tv_name, item.name)
                .setImageResource(R.id.ck_manage,
                        if (item.enabled) R.drawable.common_checkbox_2_selected
                        else R.drawable.common_checkbox_2)

        val draweeView = holder.getView<RemoteDraweeView>(R.id.icon)
        draweeView.setUri(item.iconUri)
    }
}
