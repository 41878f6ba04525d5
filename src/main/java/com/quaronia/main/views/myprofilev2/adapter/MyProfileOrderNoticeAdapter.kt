/*
 * Feeds notice items to a recycling pager and repeats them endlessly when there is more than one.
 * getView reuses a recycled item view when it is one of the notice item views, maps the pager
 * position onto the list through toRealPosition, binds the data and wires the click callback.
 * getCount and toRealPosition share the loop flag and realCount, and both are fixed from the
 * constructor list.
 */
package com.quaronia.main.views.myprofilev2.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.quaronia.main.data.enumerable.MyProfileOrderNoticeData
import com.quaronia.main.views.myprofilev2.MyProfileOrderNoticeItemView
import com.quaronia.ui.salvage.RecyclingPagerAdapter

class MyProfileOrderNoticeAdapter(
    var context: Context,
    itemList: List<MyProfileOrderNoticeData.NoticeItemData>
) : RecyclingPagerAdapter() {

    interface OnItemClickListener {
        fun onItemClick(
            position: Int,
            model: MyProfileOrderNoticeData.NoticeItemData
        )
    }

    /**
     * 数据集
     */
    var items: List<MyProfileOrderNoticeData.NoticeItemData> = itemList

    /**
     * item 点击 回调
     */
    var onItemClickListener: OnItemClickListener? = null


    /**
     * 默认为 true
     */
    private var loop = true

    /**
     * 长度
     */
    private var realCount = 0

    init {
        // Looping needs at least two items, so one item or an empty list gives a plain pager of
        // exactly that size.
        loop = itemList.size > 1
        realCount = items.size
    }

    override fun getView(
        position: Int,
        convertView: View?,
        container: ViewGroup?
    ): View {
        val itemView = convertView as? MyProfileOrderNoticeItemView ?: MyProfileOrderNoticeItemView(context)
        val noticeItemData = items[toRealPosition(position)]
        itemView.setData(noticeItemData)
        itemView.setOnClickListener {
            onItemClickListener?.let {
                // Passes the raw pager position together with the mapped item, and when looping
                // that position can be far beyond the list size.
                it.onItemClick(position, noticeItemData)
            }
        }
        return itemView
    }

    private fun toRealPosition(position: Int): Int {
        return if (loop) {
            // With three items, pager position 7 maps to 7 % 3 = 1, the second item.
            position % realCount
        } else {
            position
        }
    }

    override fun getRealCount(): Int {
        return realCount
    }

    override fun getCount(): Int {
        return if (loop) Int.MAX_VALUE else items.size
    }
}
