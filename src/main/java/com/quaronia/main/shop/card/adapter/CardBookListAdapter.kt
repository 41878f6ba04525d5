package com.quaronia.main.shop.card.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.shop.card.view.CardBookView
import com.quaronia.main.shop.enumerable.CardBookList

/**
 * 卡本列表数据适配器
 *
 */
class CardBookListAdapter : BaseQuickAdapter<CardBookList.BookItem, BaseViewHolder>(0) {

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: CardBookList.BookItem) {
        (helper.itemView as? CardBookView)?.setData(item)
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display different
     * items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new BaseViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Because the constructor passes layout id 0, every holder wraps a CardBookView built
        // here. For holders created by this method, the safe cast in convert therefore always
        // succeeds.
        return createBaseViewHolder(
            CardBookView(parent.context)
        )
    }
}
