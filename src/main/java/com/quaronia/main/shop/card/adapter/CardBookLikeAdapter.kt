package com.quaronia.main.shop.card.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.common.util.UriUtil
import com.quaronia.common.data.enumerable.Zan
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemCbdLikeAvatarBinding

/**
 * 卡本点赞用户列表适配器
 *
 */
class CardBookLikeAdapter : BaseQuickAdapter<Zan, BaseViewHolder>(R.layout.item_cbd_like_avatar) {

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: Zan) {
        ItemCbdLikeAvatarBinding.bind(helper.itemView).apply {
            // A null or empty avatar falls back to the bundled avatar drawable through a resource
            // URI, so a recycled row never keeps the previous user's image.
            imgAvatar.setUri(
                if (item.avatar.isNullOrEmpty()) {
                    UriUtil.getUriForResourceId(R.drawable.avatar)
                } else {
                    Uri.parse(item.avatar)
                }
            )
        }
    }
}
