/*
 * Binds one goods search result, showing its cover image, name and sku.
 */
package com.quaronia.main.shop.goat.rank.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.shop.enumerable.GoodInfo

class GoatSearchListAdapter : BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.view_goat_search_item, null) {
    override fun convert(holder: BaseViewHolder, item: GoodInfo) {
        // A null cover is passed as a null Uri instead of being parsed.
        holder.getView<RemoteDraweeView>(R.id.iv_goods).setUri(if(item.cover!=null) Uri.parse(item.cover) else null)
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_sku, item.sku)
    }
}
