/*
 * Shows a list of IndexedItem entries as one of two kinds of deal row. getItemType reads each
 * item's position field, and the library sends the row to the provider whose itemViewType matches:
 * 2 gives a deal row and 3 gives a deal-user row. Each provider builds its view in code, with
 * small text, full width and a fixed scaled height. convert then hands the whole item to that
 * view's setData.
 */
package com.quaronia.main.shop.record.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.discovery.data.IndexedItem
import com.quaronia.main.shop.detail.views.DetailDealItemView
import com.quaronia.main.shop.detail.views.DetailDealItemView_
import com.quaronia.main.shop.detail.views.DetailDealUserItemView
import com.quaronia.main.shop.detail.views.DetailDealUserItemView_

class SkuRecordListAdapter : BaseProviderMultiAdapter<IndexedItem<*>>() {
    init {
        addItemProvider(DealItemProvider())
        addItemProvider(DealUserItemProvider())
    }

    /**
     * The view type is the item's own position field, not its index in the list. A value other
     * than 2 or 3 matches no provider registered in init.
     */
    override fun getItemType(data: List<IndexedItem<*>>, position: Int): Int {
        return data[position].position
    }

    private class DealItemProvider : BaseItemProvider<IndexedItem<*>>() {
        /**
         * onCreateViewHolder below builds the view itself, so no layout resource is inflated for
         * this provider.
         */
        override val layoutId = 0
        override val itemViewType = 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(DetailDealItemView_.createView(parent.context).apply {
                setSmallTextSize()
                // Full width and a height of 57 units scaled by SizeConverter.
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SizeConverter.toPxWidthI(57))
            })
        }

        /**
         * The safe cast means convert does nothing when itemView is not a DetailDealItemView.
         */
        override fun convert(helper: BaseViewHolder, item: IndexedItem<*>) {
            (helper.itemView as? DetailDealItemView)?.setData(item)
        }
    }

    private class DealUserItemProvider : BaseItemProvider<IndexedItem<*>>() {
        override val layoutId = 0
        override val itemViewType = 3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(DetailDealUserItemView_.build(parent.context).apply {
                setSmallTextSize()
                // This uses the same scaled height of 57 units as the deal row, so both row types
                // are the same height.
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SizeConverter.toPxWidthI(57))
            })
        }

        override fun convert(helper: BaseViewHolder, item: IndexedItem<*>) {
            (helper.itemView as? DetailDealUserItemView)?.setData(item)
        }
    }
}
