/*
 * Binds one sold deposit order per row. The row shows the product cover and name from goodsInfo,
 * an optional coloured status badge, the size text, up to two price-tip rows, and a footer with
 * the order number and time. Only the first two priceTips entries are read, and any beyond them
 * are ignored.
 */
package com.quaronia.main.shop.storage.views.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemDepositSoldBinding
import com.quaronia.main.shop.enumerable.StorageListBean
import com.quaronia.main.utils.ColorUtils
import com.quaronia.utils.ScreenUtils

class DepositSoldListAdapter : BaseQuickAdapter<StorageListBean, BaseViewHolder>(R.layout.item_deposit_sold) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: StorageListBean) {
        val binding = ItemDepositSoldBinding.bind(holder.itemView)
        val goodsInfo = item.goodsInfo
        if (goodsInfo != null) {
            if (!TextUtils.isEmpty(goodsInfo.cover)) {
                binding.cover.setUri(Uri.parse(goodsInfo.cover))
            }
            binding.productName.text = goodsInfo.goodsName
        }
        val orderIcon = item.icon
        // With no icon, the badge is set to GONE so neighbouring views close the gap.
        if (orderIcon == null) {
            binding.orderStatus.visibility = View.GONE
        } else {
            binding.orderStatus.visibility = View.VISIBLE
            // Text colour and background are applied separately, each only when its string is
            // non-empty.
            if (!TextUtils.isEmpty(orderIcon.textColor)) {
                binding.orderStatus.setTextColor(
                    ColorUtils.parseColorOrBlack(
                        orderIcon.textColor
                    )
                )
            }
            if (!TextUtils.isEmpty(orderIcon.bgColor)) {
                binding.orderStatus.background = ColorUtils.createRoundedDrawable(
                    orderIcon.bgColor,
                    ScreenUtils.dp2px(4f)
                )
            }
            binding.orderStatus.text = orderIcon.text
        }
        binding.size.text = item.text
        val priceTips = item.priceTips
        if (priceTips.isNullOrEmpty()) {
            binding.llPriceTips.visibility = View.GONE
        } else {
            binding.llPriceTips.visibility = View.VISIBLE
            // llPrice is only ever made visible here. When priceTips is null or empty, the outer
            // llPriceTips hides it along with the income row.
            binding.llPrice.visibility = View.VISIBLE
            val price_info1 = priceTips[0]
            binding.priceTip.text = price_info1.title
            binding.price.text = price_info1.content
            // For example, a one-entry list shows only the price row with that entry's title and
            // content, while two entries also fill and show the income row.
            if (priceTips.size >= 2) {
                binding.llIncome.visibility = View.VISIBLE
                val price_info2 = priceTips[1]
                binding.incomeTip.text = price_info2.title
                binding.income.text = price_info2.content
            } else {
                binding.llIncome.visibility = View.GONE
            }
        }
        // The label and the order id are joined with no separator.
        binding.orderNum.text = item.bottomLeftTips + item.orderId
        binding.time.text = item.bottomRightTips
    }
}
