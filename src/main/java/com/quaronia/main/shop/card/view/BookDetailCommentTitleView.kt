/*
 * Shows the comment-count header of a card book detail page. setData, called through
 * CardBookDetailRenderer, writes "评论 " followed by the count when it is positive, for example "评论
 * 12" for 12, and clears the label otherwise.
 */
package com.quaronia.main.shop.card.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quaronia.main.databinding.ItemCbdCommentTitleBinding
import com.quaronia.main.shop.enumerable.CardBookDetail

class BookDetailCommentTitleView : RelativeLayout, CardBookDetailRenderer {
    private lateinit var binding: ItemCbdCommentTitleBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    @SuppressLint("SetTextI18n")
    override fun setData(cardBookDetail: CardBookDetail) {
        if (cardBookDetail.commentNum > 0) {
            binding.tvTitle.text = "评论 " + cardBookDetail.commentNum
        } else {
            binding.tvTitle.text = ""
        }
    }

    /**
     * Inflates the layout and attaches it to this view. Every constructor calls this, so binding
     * is ready before setData runs.
     */
    private fun initView(context: Context) {
        binding = ItemCbdCommentTitleBinding.inflate(LayoutInflater.from(context),this, true)
    }
}
