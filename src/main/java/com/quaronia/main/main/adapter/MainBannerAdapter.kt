/*
 * Binds each banner page to one card: its picture, an optional license badge, and two click
 * targets that open links through Router. Every position inflates the same layout.
 */
package com.quaronia.main.main.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.View
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.databinding.LayoutBannerItemBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class MainBannerAdapter : BaseBannerAdapter<SkuDiscoverHeaderData.Card>() {
    protected override fun bindData(
        holder: BaseViewHolder<SkuDiscoverHeaderData.Card>,
        data: SkuDiscoverHeaderData.Card,
        position: Int,
        pageSize: Int
    ) {
        val binding = LayoutBannerItemBinding.bind(holder.itemView)
        if (!TextUtils.isEmpty(data.pic)) {
            binding.ivImg.setUri(Uri.parse(data.pic))
        } else {
            binding.ivImg.setUri("")
        }
        // The badge shows only when the card has a license with a non-empty desc; otherwise it is
        // set to GONE, so it takes no space.
        if (data.license != null && !data.license.desc.isNullOrEmpty()) {
            binding.tvIcon.visibility = View.VISIBLE
            binding.tvIcon.text = data.license.desc
        } else {
            binding.tvIcon.visibility = View.GONE
        }
        // Listeners are set on every bind, so each closure captures the card for this position.
        binding.root.setSingleClick { view ->
            Router.openUrl(data.url, view.context)
        }
        binding.tvIcon.setSingleClick { view ->
            Router.openUrl(data.license?.urlLink, view.context)
        }
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.layout_banner_item
    }
}
