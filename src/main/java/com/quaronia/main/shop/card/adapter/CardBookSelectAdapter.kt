package com.quaronia.main.shop.card.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.shop.card.view.CardBookSelectItemView
import com.quaronia.main.shop.enumerable.CardBookList

/**
 *
 * 卡片选择适配器
 *
 */
class CardBookSelectAdapter : BaseQuickAdapter<CardBookList.CardItem, BaseViewHolder>(0) {

    /**
     * Handed to each row on every bind, so a change takes effect on a row only when that row is
     * next bound.
     */
    private var onNumChangeListener: OnNumChangeListener? = null

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param holder A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(holder: BaseViewHolder, item: CardBookList.CardItem) {
        val itemView = holder.itemView
        if (itemView is CardBookSelectItemView) {
            itemView.setData(item)
            (holder.itemView as CardBookSelectItemView).setOnNumChangeListener(onNumChangeListener)
        }
    }


    /**
     * Rows that are already bound keep the previous listener until they are bound again.
     */
    fun setOnNumChangeListener(onNumChangeListener: OnNumChangeListener?) {
        this.onNumChangeListener = onNumChangeListener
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
        // Every holder wraps a CardBookSelectItemView, so the type check in convert passes for
        // holders created here.
        return createBaseViewHolder(CardBookSelectItemView(parent.context))
    }

    /**
     * 数量改变事件监听
     *
     */
    interface OnNumChangeListener {
        /**
         * 添加、移除时调用
         *
         * @param pos 数据项下标
         * @param item 用户卡本条目
         */
        fun onNumChange(pos: Int, item: CardBookList.CardItem)
    }

}
