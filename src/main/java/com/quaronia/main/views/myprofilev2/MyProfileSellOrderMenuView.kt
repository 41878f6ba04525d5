/*
 * Fills the base order menu with sell order items. Each item view shows a capped count, an
 * optional red dot and a title in a color taken from the data. setData sets the header, installs a
 * title click handler and passes the item list to setItems. Clicks on the title or on an item are
 * forwarded to onViewClickListener with the matching data.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ProfileV2Info
import com.quaronia.utils.Log

class MyProfileSellOrderMenuView : MyProfileOrderMenuBaseView<ProfileV2Info.OrderMenuInfo, ProfileV2Info.ProfileOrderMenuItemData> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun bindItemView(itemView: View, itemData: ProfileV2Info.ProfileOrderMenuItemData) {
        // The lookups below use safe calls, so a layout without one of these ids skips that part
        // instead of crashing.
        val tvValue = itemView.findViewById<TextView>(R.id.tvValue)
        val viewRedPoint = itemView.findViewById<View>(R.id.viewRedPoint)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)

        tvValue?.text = formatCount(itemData.num)
        viewRedPoint?.visibility = if (itemData.isShowTip) View.VISIBLE else View.GONE
        // A null title keeps whatever text the view already has.
        itemData.title?.also {
            tvName?.text = it
        }

        var color = ContextCompat.getColor(context, R.color.black_text_color)
        // textColor is expected without the leading '#', so "FF5500" becomes "#FF5500". A value
        // that parseColor rejects is logged, and black_text_color stays.
        if (!TextUtils.isEmpty(itemData.textColor)) {
            try {
                color = Color.parseColor("#" + itemData.textColor)
            } catch (ex: Exception) {
                Log.e("MyProfileSellOrderMenuView:", ex.toString())
            }
        }

        tvName?.setTextColor(color) // 设置标题颜色
        tvValue?.setTextColor(color) // 设置数量颜色

        // Set on every bind, replacing any listener from an earlier bind of this view.
        itemView.setOnClickListener {
            onItemClicked(this, itemData, it)
        }
    }

    fun setData(info: ProfileV2Info.OrderMenuInfo?) {
        // A null info changes nothing, leaving the previous title, items and listeners.
        info?.also { menuInfo ->
            setTitleAndTips(
                menuInfo.title,
                menuInfo.subTitle
            )
            setTitleClickListener {
                onTitleClicked(this, menuInfo, it)
            }

            setItems(menuInfo.list)
        }
    }

    /**
     * 菜单项点击
     */
    private fun onItemClicked(
        view: MyProfileSellOrderMenuView,
        itemData: ProfileV2Info.ProfileOrderMenuItemData,
        itemView: View
    ) {
        // Without a listener the click is ignored.
        view.onViewClickListener?.onItemClicked(itemData)
    }

    /**
     * 主标题点击
     */
    private fun onTitleClicked(
        view: MyProfileSellOrderMenuView,
        data: ProfileV2Info.OrderMenuInfo,
        itemView: View,
    ) {
        view.onViewClickListener?.onTitleClicked(data)
    }

    override fun createItemView(): View {
        // Inflated with no parent, so the layout params that setItems supplies decide its width.
        return inflate(context, R.layout.view_my_profile_sell_order_menu_item, null)
    }
}
