/*
 * Binds the user's own pack-buy goods to rows: name, cover, SKU, count, formatted price and a
 * status label taken from the first tip. Any exception during binding is printed and swallowed, so
 * a failing row stays partly filled instead of crashing the list.
 */
package com.quaronia.main.shop.batchbuy.adapter

import android.net.Uri
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.SquareDraweeView
import com.quaronia.main.R
import com.quaronia.main.shop.enumerable.GoodInfo
import ninepatch.NinePatchUtils

class PackBuyMyListAdapter : BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.item_pack_buy_my_list) {

    override fun convert(holder: BaseViewHolder, data: GoodInfo) {

        try {
            // 填充数据
            holder.setText(R.id.tv_product_name, data.name)
            if (!TextUtils.isEmpty(data.cover)) {
                holder.getView<SquareDraweeView>(R.id.img).setUri(Uri.parse(data.cover))
            }
            holder.setText(R.id.tv_sku, data.sku)
            holder.setText(R.id.tv_count, data.goodsNum)

            holder.setText(R.id.tv_price, NinePatchUtils.formatPrice(data.price))

            data.tipList?.takeIf { it.isNotEmpty() }?.let {
                holder.setText(R.id.tv_status, it[0].desc)
                holder.getView<TextView>(R.id.tv_status).background = it[0].createBackground()
            } ?: run {
                holder.setText(R.id.tv_status, "")
                holder.getView<TextView>(R.id.tv_status).background = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
