package com.quaronia.main.shop.card.adapter

import android.view.ViewGroup
import app.comment.listener.CommentActionListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.data.enumerable.Comment
import com.quaronia.main.shop.card.view.CardBookDetailRenderer
import com.quaronia.main.shop.card.view.BookDetailCardGridView
import com.quaronia.main.shop.card.view.BookDetailCommentEmptyView
import com.quaronia.main.shop.card.view.BookDetailCommentLoadEndView
import com.quaronia.main.shop.card.view.BookDetailCommentTitleView
import com.quaronia.main.shop.card.view.BookDetailCommentView
import com.quaronia.main.shop.card.view.BookDetailLikeView
import com.quaronia.main.shop.card.view.BookDetailTitleIntroView
import com.quaronia.main.shop.enumerable.CardBookDetail
import com.quaronia.main.shop.enumerable.CardBookDetailEntity

/**
 * 宝贝卡盒详情数据适配器
 *
 */
class CardBookDetailAdapter : BaseMultiItemQuickAdapter<CardBookDetailEntity, BaseViewHolder>() {

    /**
     * Read only when comment views (type 4) are created, so it must be set before the first
     * comment rows are built.
     */
    private var replyCommentListener: CommentActionListener? = null

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param holder A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(holder: BaseViewHolder, item: CardBookDetailEntity) {
        val itemView = holder.itemView
        // Views that are neither type are not bound, so their content is fixed at creation.
        when (itemView) {
            is CardBookDetailRenderer -> {
                itemView.setData(item.detail)
            }
            is BookDetailCommentView -> {
                itemView.bindData(
                    item.detail, item.comment
                )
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
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        @CardBookDetailEntity.ItemType viewType: Int
    ): BaseViewHolder {
        val context = parent.context
        // The viewType values 0 to 6 must match CardBookDetailEntity.itemType. Any unknown type
        // falls back to a title intro view instead of failing.
        return createBaseViewHolder(
            when (viewType) {
                // 标题简介
                0 -> {
                    BookDetailTitleIntroView(context)
                }
                // 卡片网格
                1 -> {
                    BookDetailCardGridView(context)
                }
                // 点赞
                2 -> {
                    BookDetailLikeView(context)
                }
                // 评论标题
                3 -> {
                    BookDetailCommentTitleView(context)
                }
                // 评论
                4 -> {
                    BookDetailCommentView(context).apply {
                        setOnReplyCommentListener(replyCommentListener)
                    }
                }
                // 评论缺省
                5 -> {
                    BookDetailCommentEmptyView(context)
                }
                // 评论加载结束
                6 -> {
                    BookDetailCommentLoadEndView(context)
                }
                else -> {
                    BookDetailTitleIntroView(context)
                }
            }
        )
    }

    /**
     * 添加评论之后缺省页面
     *
     * @param detail 卡本数据
     */
    fun addCommentEmptyView(detail: CardBookDetail) {
        // The empty view is added only when there are no comment items (type 4) and no empty item
        // (type 5) yet. This keeps at most one empty item, which is always appended at the end.
        for (item in data) {
            if (item.itemType == 4) {
                return
            }
        }

        for (item in data) {
            if (item.itemType == 5) {
                return
            }
        }

        addData(CardBookDetailEntity(detail, 5))
    }

    /**
     * 删除评论缺省页面
     *
     */
    fun removeCommentEmptyView() {
        // Only the first type-5 item is removed. The loop stops right after removeAt, so it never
        // keeps iterating over the list it just changed.
        for ((index, item) in data.withIndex()) {
            if (item.itemType == 5) {
                removeAt(index)
                break
            }
        }
    }

    /**
     * 评论是否存在
     *
     * @param comment 用户评论数据
     * @return 评论位置下标（多个匹配时取最后一个），不存在时为负数
     */
    fun getCommentPosition(comment: Comment): Int {
        // The whole list is scanned and only type-4 items are compared by id, so the last match
        // wins. With no match the result is -1.
        var position = -1
        for ((index, item) in data.withIndex()) {
            if (item.itemType == 4) {
                if (comment.id == item.comment.id) {
                    position = index
                }
            }
        }

        return position
    }

    /**
     * 设置评论事件监听处理者
     *
     */
    fun setOnReplyCommentListener(listener: CommentActionListener?) {
        replyCommentListener = listener
    }

    /**
     * 获取点赞视图的数组下标
     *
     */
    fun getLikeViewPosition(): Int {
        // Returns the index of the first type-2 item, or -1 when the list has none.
        for ((index, item) in data.withIndex()) {
            if (item.itemType == 2) {
                return index
            }
        }

        return -1
    }

    /**
     * 获取评论标题的数组下标
     *
     * @return 定位
     */
    fun getCommentCountPosition(): Int {
        // Returns the index of the first type-3 item, or -1 when there is none.
        for ((index, item) in data.withIndex()) {
            if (item.itemType == 3) {
                return index
            }
        }
        return -1
    }

}
