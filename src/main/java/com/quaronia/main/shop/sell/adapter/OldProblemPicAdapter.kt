/*
 * Binds pictures from SkuSecSellInfo.PicsBean into square cells sized so that five fit across the
 * app screen width.
 */
package com.quaronia.main.shop.sell.adapter

import args.SizeConverter
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemOldProblemPicBinding
import com.quaronia.main.shop.enumerable.SkuSecSellInfo

class OldProblemPicAdapter : BaseQuickAdapter<SkuSecSellInfo.PicsBean, BaseViewHolder>(R.layout.item_old_problem_pic, null) {

    /**
     * Screen width minus two 16 side margins and four 12 gaps, split into five; every constant
     * goes through SizeConverter.toPxWidthI first.
     */
    private val itemSize =
            (ScreenUtils.getAppScreenWidth() - SizeConverter.toPxWidthI(16) * 2 - SizeConverter.toPxWidthI(12) * 4) / 5f

    override fun convert(holder: BaseViewHolder, item: SkuSecSellInfo.PicsBean) {
        val binding = ItemOldProblemPicBinding.bind(holder.itemView)
        // Width and height both come from itemSize, which keeps each cell square.
        binding.root.layoutParams.apply {
            width = itemSize.toInt()
            height = itemSize.toInt()
            binding.root.layoutParams = this
        }

        // A non-null picUri takes precedence over pic.
        if (item.picUri == null) {
            binding.image.setUri(item.pic)
        } else {
            binding.image.setUri(item.picUri)
        }
    }

    fun getWidth() = itemSize
}
