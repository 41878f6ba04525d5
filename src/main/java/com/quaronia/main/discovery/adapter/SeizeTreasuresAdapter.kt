/*
 * Shows raiding items, each in a view holder wrapped around a new SeizeTreasuresItemView. Every
 * bound item also receives one adapter-wide auto-scroll flag. disableAutoScroll sets that flag to
 * false, and nothing here sets it back. It then rebinds all rows so each visible view receives the
 * new value.
 */
package com.quaronia.main.discovery.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.RaidingList
import com.quaronia.main.discovery.views.SeizeTreasuresItemView

class SeizeTreasuresAdapter : BaseQuickAdapter<RaidingList.RaidingItem, BaseViewHolder>(R.layout.item_seize_treasures) {
    private var autoScrollEnabled = true

    override fun convert(holder: BaseViewHolder, item: RaidingList.RaidingItem) {
        // Only a SeizeTreasuresItemView gets data; any other item view is left unbound.
        if (holder.itemView is SeizeTreasuresItemView) {
            (holder.itemView as SeizeTreasuresItemView).bindData(item, autoScrollEnabled)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = SeizeTreasuresItemView(parent.context)
        return createBaseViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun disableAutoScroll() {
        autoScrollEnabled = false
        notifyDataSetChanged()
    }
}
