package com.quaronia.main.shop.card.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.shop.card.view.CardBookAddView
import com.quaronia.main.shop.card.view.CardBookProfileItemView
import com.quaronia.main.shop.enumerable.BookItemEntry

/**
 * 宝贝卡盒数据适配器
 *
 */
class CardBookProfileAdapter : BaseMultiItemQuickAdapter<BookItemEntry, BaseViewHolder>() {


    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param holder A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(holder: BaseViewHolder, item: BookItemEntry) {
        // Type 0 rows show a card book and type 1 shows the add button with its count and flag.
        // Rows of any other type are left unbound.
        when (item.itemType) {
            // 卡本条目
            0 -> {
                (holder.itemView as? CardBookProfileItemView)?.setData(
                    item.bookItem
                )
            }
            // 添加按钮
            1 -> {
                (holder.itemView as? CardBookAddView)?.updateCount(item.count, item.isFlagged)
            }
        }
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
        val context = parent.context
        // Only viewType 1 gets the add view. Type 0 and any unrecognized type get a profile item
        // view, whose cast in convert succeeds only for type 0 data.
        return when (viewType) {
            1 -> {
                createBaseViewHolder(CardBookAddView(context))
            }
            else -> {
                createBaseViewHolder(CardBookProfileItemView(context))
            }
        }
    }

}
