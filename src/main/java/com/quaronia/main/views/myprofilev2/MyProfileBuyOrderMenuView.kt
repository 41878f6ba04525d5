/*
 * Order-menu view that gives its generic base class one inflated item layout per menu entry. Each
 * entry binds an icon, a red count badge and a title, and item clicks go to onViewClickListener.
 * bindData passes the title, subtitle, title click and item list to the base class through
 * setTitleAndTips, setTitleClickListener and setItems.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.quaronia.common.image.SquareDraweeView
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ProfileV2Info.OrderMenuInfo
import com.quaronia.main.data.enumerable.ProfileV2Info.ProfileOrderMenuItemData

class MyProfileBuyOrderMenuView : MyProfileOrderMenuBaseView<OrderMenuInfo, ProfileOrderMenuItemData> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createItemView(): View {
        return View.inflate(context, R.layout.view_my_profile_buy_order_menu_item, null)
    }

    override fun bindItemView(itemView: View, itemData: ProfileOrderMenuItemData) {
        // The !! assertions throw if the item layout lacks any of these ids.
        val sdvIcon = itemView.findViewById<SquareDraweeView>(R.id.ivIcon)!!
        val tvRedNum = itemView.findViewById<TextView>(R.id.tvRedNum)!!
        val tvName = itemView.findViewById<TextView>(R.id.tvName)!!

        // A null icon passes a null Uri rather than skipping the call, which replaces any image
        // from an earlier binding.
        sdvIcon.setUri(if (itemData.icon != null) Uri.parse(itemData.icon) else null)

        // The badge shows only for positive counts; zero or negative hides it.
        if (itemData.num > 0) {
            tvRedNum.visibility = View.VISIBLE
            tvRedNum.text = formatCount(itemData.num)
        } else {
            tvRedNum.visibility = View.GONE
        }

        // A null title leaves the name text unchanged, so a view bound again keeps its older
        // title.
        itemData.title?.let {
            tvName.text = it
        }

        // The listener is read at click time, so one set after binding still receives clicks, and
        // a null listener ignores them.
        itemView.setOnClickListener {
            onViewClickListener?.onItemClicked(itemData)
        }
    }

    /**
     * A null info does nothing and leaves earlier content in place.
     */
    fun bindData(orderMenuInfo: OrderMenuInfo?) {
        orderMenuInfo?.let { info ->
            setTitleAndTips(info.title, info.subTitle)
            setTitleClickListener { onViewClickListener?.onTitleClicked(info) }
            setItems(orderMenuInfo.list)
        }
    }
}
