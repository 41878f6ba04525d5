/*
 * Shows resale tabs in a popup, one row per tab in a vertical list. Tapping a row hands that tab
 * to the optional listener and closes the popup, and the last row has its divider hidden.
 */
package com.quaronia.main.shop.views.pop

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ResaleRecord
import razerdp.basepopup.BasePopupWindow

class PresellTabsPop(context: Context, private val tabs: List<ResaleRecord.TabListItem>) :
    BasePopupWindow(context) {

    var listener: TabClickListener? = null

    init {
        setContentView(R.layout.popup_pre_sell_tabs)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // With no item animator, list updates appear without add or change animations.
        recyclerView.itemAnimator = null
        val adapter = TabsAdapter()
        // The popup closes after a tap even when no listener is set.
        adapter.setOnItemClickListener { _, _, position ->
            val tab = adapter.getItem(position)
            listener?.onTabSelected(tab)
            dismiss()
        }
        recyclerView.adapter = adapter
        adapter.setList(tabs)
    }

    private class TabsAdapter : BaseQuickAdapter<ResaleRecord.TabListItem, BaseViewHolder>(R.layout.item_popup_pre_sell_tabs) {
        override fun convert(holder: BaseViewHolder, tab: ResaleRecord.TabListItem) {
            holder.setText(R.id.tv_name, tab.name)
            // Visibility is set in both branches because rows are reused. With 3 tabs, positions 0
            // and 1 show the line and position 2 hides it.
            if (holder.layoutPosition == itemCount - 1) {
                holder.setVisible(R.id.line, false)
            } else {
                holder.setVisible(R.id.line, true)
            }
        }
    }

    interface TabClickListener {
        fun onTabSelected(tab: ResaleRecord.TabListItem)
    }
}
