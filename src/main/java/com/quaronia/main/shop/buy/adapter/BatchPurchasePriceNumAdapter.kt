/*
 * Shows batch-purchase price tiers as one-line rows and derives, from the adapter's current data
 * on every call, the first row's price, the summed quantity and a JSON array of price and num
 * pairs.
 */
package com.quaronia.main.shop.buy.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemMultiBuyPriceInfoBinding
import com.quaronia.main.shop.enumerable.BatchPurchase
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BatchPurchasePriceNumAdapter :
    BaseQuickAdapter<BatchPurchase.PriceItem, BaseViewHolder>(R.layout.item_multi_buy_price_info) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BatchPurchase.PriceItem) {
        ItemMultiBuyPriceInfoBinding.bind(holder.itemView).also {
            it.tvPriceInfo.text = "¥" + item.price + " x" + item.num
        }
    }

    /**
     * Reads only the first row, so it is the lowest price only when rows are kept cheapest first;
     * an empty list gives null.
     */
    fun getLowestPrice(): String? {
        return if (data.isEmpty()) null
        else data[0].price
    }

    @Throws(JSONException::class)
    fun getPriceListParams(): JSONArray? {
        // An empty list, or counts that sum to zero, gives null rather than an empty array.
        if (totalCount <= 0) return null

        return JSONArray().apply {
            data.forEach {
                val priceItem = JSONObject().apply {
                    put("price", it.price)
                    put("num", it.num)
                }
                put(priceItem)
            }
        }
    }

    val totalCount: Int
        get() {
            if (data.isEmpty()) return 0
            var totalCount: Int = 0
            data.forEach { totalCount += it.num }
            return totalCount
        }
}
