/*
 * Shows a list of integers as an endlessly looping strip. Whenever data is non-empty it reports
 * Integer.MAX_VALUE items, and getItem maps each position back to an index with modulo; for
 * example, position 7 with 3 items shows data[1].
 */
package com.quaronia.main.discovery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import kotlin.math.max

/**
 * 该adapter使用无限轮播方式展示
 */
class SeizeProgressAdapter : BaseQuickAdapter<Int, BaseViewHolder>(
    R.layout.item_seize_progress, null
) {
    override fun getItem(position: Int): Int {
        val index = position % data.size
        return data[index]
    }

    final override fun getItemViewType(position: Int): Int {
        val size = headerLayoutCount + data.size
        return super.getItemViewType(position % max(1, size))
    }

    protected fun convertValue(holder: BaseViewHolder, item: Int) {
    }

    override fun convert(holder: BaseViewHolder, item: Int)  {
        convertValue(holder, item)
    }

    override fun getItemCount(): Int {
        // Reporting 0 here keeps getItem from being called while data.size is zero, where the
        // modulo would throw.
        if (data.isEmpty()) {
            return 0
        }
        return Integer.MAX_VALUE
    }
}
