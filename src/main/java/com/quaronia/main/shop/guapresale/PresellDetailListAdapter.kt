/*
 * Binds a mixed list of resale records. Each entity's itemType picks one of four registered
 * layouts: 0 good, 1 title pair, 2 more, 3 income header. convert sends each row to one bind
 * method inside a single try. A failure is printed, and the remaining setters for that row are
 * skipped.
 */
package com.quaronia.main.shop.guapresale

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ResaleRecord
import com.quaronia.main.data.enumerable.ResaleRecordMultipleEntity
import com.quaronia.main.shop.enumerable.StringWithStyle

/**
 * Description : 预售详情页Adapter
 */
class PresellDetailListAdapter(data: MutableList<ResaleRecordMultipleEntity>? = null):
    BaseMultiItemQuickAdapter<ResaleRecordMultipleEntity, BaseViewHolder>(data) {

    /**
     * These type numbers must match the values of ResaleRecordMultipleEntity.itemType. convert
     * binds nothing for a type other than 0 to 3.
     */
    init {
        //0: 商品, 1: 标题, 2: 更多, 3: 收益
        addItemType(0, R.layout.item_ensure_list_good)
        addItemType(1, R.layout.item_ensure_list_title)
        addItemType(2, R.layout.item_ensure_list_more)
        addItemType(3, R.layout.item_ensure_income)
    }

    private fun bindIncomeHeader(holder: BaseViewHolder, headTitle: String?, headContent: String?) {
        val tv = holder.getView<TextView>(R.id.tv_total)
        // Loads the bold DIN font on every bind of an income header and applies it only to the
        // total value.
        val typeface = ResourcesCompat.getFont(context, R.font.dinalternatebold)
        tv.typeface = typeface

        holder.setText(R.id.tv_total_txt, headTitle)
        holder.setText(R.id.tv_total, headContent)
    }

    /**
     * Title and cover are set from goodsInfo. When it or its cover is absent they are cleared,
     * so a recycled row never keeps its previous values.
     */
    private fun bindGoodItem(holder: BaseViewHolder, item: ResaleRecord.ListItem) {
        // Title and cover both depend on goodsInfo. Size, profit and tips text come directly from
        // the list item.
        val imgCover = item.goodsInfo
        if (imgCover != null){
            holder.setText(R.id.tv_title, item.goodsInfo?.name)
            // An empty string clears the image; setUri(Uri) ignores an empty Uri.
            holder.getView<RemoteDraweeView>(R.id.img_cover).setUri(item.goodsInfo?.cover ?: "")
        } else {
            holder.setText(R.id.tv_title, "")
            holder.getView<RemoteDraweeView>(R.id.img_cover).setUri("")
        }
        holder.setText(R.id.tv_size, item.text)
        holder.setText(R.id.tv_profit, item.priceDesc)
        holder.setText(R.id.tv_profit_txt, item.tips)

        //colour
        holder.setTextColor(R.id.tv_profit, Color.parseColor("#${item.priceDescColor}"))
        holder.setTextColor(R.id.tv_profit_txt, Color.parseColor("#${item.tipsColor}"))
    }

    /**
     * When a side's style is null, its text is cleared so a recycled title row keeps no old text.
     * Otherwise that StringWithStyle applies itself to the TextView.
     */
    private fun bindTitleStyles(holder: BaseViewHolder, left: StringWithStyle?, right: StringWithStyle?) {
        //左
        if (left == null) {
            holder.getView<TextView>(R.id.tv_left_title).text = ""
        } else{
            val tvLeft = holder.getView<TextView>(R.id.tv_left_title)
            left.applyToView(tvLeft)
        }
        //右
        if (right == null){
            holder.getView<TextView>(R.id.tv_right_title).text = ""
        }else{
            val tvRight =  holder.getView<TextView>(R.id.tv_right_title)
            right.applyToView(tvRight)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ResaleRecordMultipleEntity) {
        try {
            when(item.itemType){
                0 ->
                    bindGoodItem(holder, item.item)
                1 ->
                    bindTitleStyles(holder, item.left, item.right)
                2 ->
                    bindMoreItem(holder, item.more)
                3 ->
                    bindIncomeHeader(holder, item.headTitle, item.headContent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows only the label text of the more row.
     */
    private fun bindMoreItem(helper: BaseViewHolder, more: ResaleRecord.More) {
        helper.setText(R.id.tv_title, more.text)
    }


}
