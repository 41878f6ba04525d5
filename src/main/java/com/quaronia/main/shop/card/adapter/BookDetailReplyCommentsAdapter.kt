package com.quaronia.main.shop.card.adapter

import android.view.ViewGroup
import app.comment.listener.CommentActionListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.data.enumerable.Comment
import com.quaronia.main.data.enumerable.ReplyComment
import com.quaronia.main.shop.card.view.BookDetailCommentReplyView

/**
 * 评论回复列表
 *
 * @property comment 评论信息
 * @property replyCommentListener 回复评论事件回调
 */
class BookDetailReplyCommentsAdapter : BaseQuickAdapter<ReplyComment, BaseViewHolder>(0) {

    /**
     * Must be set through setComment before any row is bound, because convert reads it and an
     * uninitialized lateinit property throws.
     */
    private lateinit var comment: Comment
    private var replyCommentListener: CommentActionListener? = null


    /**
     * The listener is only handed to row views when they are created, so rows that already exist
     * keep the listener they were built with.
     */
    fun setComment(commentData: Comment,
                   replyCommentListener: CommentActionListener?) {
        this.comment = commentData
        this.replyCommentListener = replyCommentListener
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
        // The constructor passes layout id 0, so each row view is built in code here instead of
        // being inflated.
        return createBaseViewHolder(
            BookDetailCommentReplyView(parent.context).apply {
                // Captured once per created view; later changes to replyCommentListener do not
                // reach recycled rows.
                setOnReplyCommentListener(replyCommentListener)
            }
        )
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the [BaseViewHolder.itemView] to reflect the item at
     * the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param item 评论回复数据
     */
    override fun convert(holder: BaseViewHolder, item: ReplyComment) {
        (holder.itemView as? BookDetailCommentReplyView)?.bindData(
            comment, item
        )
    }
}
