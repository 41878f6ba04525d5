/*
 * Shows a header of channel tabs, one custom tab view per channel, and reports the chosen channel
 * to an OnActionClickListener. bindData builds the tabs once from data.item and picks the checked
 * channel. The TabLayout listener then maps each selected tab's position back into channels,
 * restyles selected and unselected tabs, and stores selectedChannel. selectedChannel also marks
 * that the tabs were built, so later bindData calls leave them as they are.
 */
package com.quaronia.main.shop.skurank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewSkuRankTabHeaderBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.shop.enumerable.SkuRankConfig
import args.SizeConverter

class SkuRankTabItemView : BaseItemView {

    private lateinit var binding: ViewSkuRankTabHeaderBinding
    /**
     * This stays null until the first build. Once it is set, bindData stops rebuilding.
     */
    private var selectedChannel: SkuRankConfig.Channel? = null
    private var channels: List<SkuRankConfig.Channel>? = null
    private var actionClickListener: OnActionClickListener? = null

    constructor(context: Context?) : super(context) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initBinding(context)
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            try {
                updateTabState(tab, true)
                // This relies on tabs being added in the same order as channels, so a tab's
                // position is its channel index.
                selectedChannel = channels!![tab.position]
                // This also fires during bindData. The first addTab auto-selects tab 0, and a
                // later select() of another checked tab fires again.
                if (actionClickListener != null) {
                    actionClickListener!!.onActionClick(selectedChannel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            try {
                updateTabState(tab, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Tapping the current tab again does not notify the listener. This includes bindData
        // selecting tab 0 when it is already selected.
        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    private fun initBinding(context: Context?) {
        binding = ViewSkuRankTabHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    private fun updateTabState(tab: TabLayout.Tab, selected: Boolean) {
        // Only tabs with a custom view are restyled. The view must contain tv_tab_txt, as
        // createTabView provides.
        tab.customView?.let {
            val tabText = it.findViewById<TextView>(R.id.tv_tab_txt)
            tabText.setTextColor(  ContextCompat.getColor(it.context, if (selected) R.color.white else R.color.light_text_color))
            tabText.setBackgroundResource((if (selected) R.drawable.bg_black_round_4dp else R.drawable.round_background))
        }
    }

    override fun bindData() {
        @Suppress("UNCHECKED_CAST")
        channels = data.item as List<SkuRankConfig.Channel>?
        try {
            // Tabs are only built once, on the first non-empty channel list
            if (channels == null || channels!!.isEmpty() || selectedChannel != null) {
                // This returns for a null or empty list, and for every call after the first
                // successful build.
                return
            }

            binding.tabLayout.removeAllTabs()
            // This falls back to the first channel when none is checked. If several are checked,
            // the last one wins.
            var selectedIndex = 0

            for (i in channels!!.indices) {
                val channel = channels!![i]
                val tab: TabLayout.Tab = binding.tabLayout.newTab()

                val tabView = createTabView(channel, i)
                tab.setCustomView(tabView)
                binding.tabLayout.addTab(tab)
                if (channel.checked) {
                    selectedIndex = i
                }
            }

            selectedChannel = channels!![selectedIndex]
            // This selects the checked tab so it gets the selected style and triggers the
            // listener. When the index is 0, that tab is already selected by the first addTab.
            binding.tabLayout.getTabAt(selectedIndex)!!.select()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createTabView(channel: SkuRankConfig.Channel, index: Int): View {
        val tabView = View.inflate(context, R.layout.view_sku_rank_tab, null)
        val tabText: TextView = tabView.findViewById(R.id.tv_tab_txt)
        tabText.textSize = 13f
        tabText.text = channel.name
        tabText.setTextColor(  ContextCompat.getColor(context, R.color.light_text_color))
        tabText.setBackgroundResource(R.drawable.round_background)

        val paint = tabText.paint
        // The width is the text width plus toPxWidthI(18) on each side. For example, text
        // measuring 80 px with an 18-unit value of 20 px gives 120.
        val textWidth = (paint.measureText(channel.name) + SizeConverter.toPxWidthI(18) * 2).toInt()
        // Short names still get at least toPxWidthI(66) in width.
        val minWidth = Math.max(SizeConverter.toPxWidthI(66), textWidth)
        val lp = LinearLayout.LayoutParams(
            minWidth,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        tabView.setPadding(SizeConverter.toPxWidthI(4), 0, SizeConverter.toPxWidthI(4), 0)
        tabView.layoutParams = lp
        return tabView
    }

    interface OnActionClickListener {
        fun onActionClick(channel: SkuRankConfig.Channel?)
    }

    /**
     * Set this before bindData to receive the initial selection. Passing null stops the callbacks.
     */
    fun setOnActionClickListener(listener: OnActionClickListener?) {
        actionClickListener = listener
    }
}
