/*
 * Renders one card book entry as a clickable block with a cover image, a title, an optional
 * description, comment and like counts, and a horizontal strip of sub-items. setData stores the
 * entry and fills the views. The click handlers are set up once in initViews and read that stored
 * entry only when tapped, so taps before setData do nothing. The card, the comment count and the
 * like count all open the entry's detail link, the last two with an extra query parameter, while
 * each strip item opens its own goods link.
 */
package com.quaronia.main.shop.card.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import args.singleClick
import com.blankj.utilcode.util.ScreenUtils
import com.quaronia.main.databinding.ItemUserDetailCardBookBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.card.adapter.CardBookSubListAdapter
import com.quaronia.main.shop.enumerable.CardBookList

class CardBookProfileItemView : RelativeLayout {
    private lateinit var binding: ItemUserDetailCardBookBinding
    /**
     * Created with the view; its item width is set before it is attached to the RecyclerView.
     */
    private val subListAdapter = CardBookSubListAdapter()
    /**
     * Stays null until setData, and the empty-link checks in the click handlers also cover that
     * null case.
     */
    private var bookItem: CardBookList.BookItem? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = ItemUserDetailCardBookBinding.inflate(LayoutInflater.from(context), this, true)
        binding.cardView.singleClick {
            if (!bookItem?.detailLink.isNullOrEmpty()) {
                Router.openUrl(bookItem?.detailLink, context)
            }
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.itemAnimator = null
        // Adds an 8-unit gap after every item, including the last; the width calculation below
        // counts four such gaps.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = SizeConverter.toPxWidthI(8)
            }
        })
        // fit four items into the row after paddings and spacing
        val itemWidth = (ScreenUtils.getAppScreenWidth() - SizeConverter.toPxWidthI(16) * 2 -
                SizeConverter.toPxWidthI(20) - SizeConverter.toPxWidthI(12) -
                SizeConverter.toPxWidthI(8) * 4) / 4
        // The width subtracts two 16-unit side paddings, 20 and 12 units, and four 8-unit gaps,
        // then divides by four; integer division drops any remainder, so the row can end a few
        // pixels short.
        subListAdapter.setItemWidth(itemWidth)
        binding.recyclerView.adapter = subListAdapter
        // A strip item with a null or empty goods link does nothing when tapped.
        subListAdapter.setOnItemClickListener { _, _, position ->
            val item = subListAdapter.getItem(position)
            if (item.goodsLink.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            Router.openUrl(item.goodsLink, context)
        }
        // Posting waits until layout has measured the cover, then widens it to width / 0.64, so 64
        // px becomes 100 px; this runs once, and later size changes are not rescaled.
        binding.imgCover.post {
            val w = binding.imgCover.width
            val layoutParams = binding.imgCover.layoutParams
            layoutParams.width = (w / 0.64).toInt()
            binding.imgCover.layoutParams = layoutParams
        }
        binding.tvCommentNum.singleClick {
            openComment()
        }
        binding.tvLikeNum.singleClick {
            openLike()
        }
    }

    /**
     * Appends scroll_to_comment=yes to the detail link and passes the built Uri to the router;
     * openLike does the same with scroll_to_zan.
     */
    private fun openComment() {
        if (!bookItem?.detailLink.isNullOrEmpty()) {
            Router.handleUrlWithContext(
                Uri.parse(bookItem?.detailLink)
                    .buildUpon()
                    .appendQueryParameter("scroll_to_comment", "yes").build(),
                context
            )
        }
    }

    private fun openLike() {
        if (!bookItem?.detailLink.isNullOrEmpty()) {
            Router.handleUrlWithContext(
                Uri.parse(bookItem?.detailLink)
                    .buildUpon()
                    .appendQueryParameter("scroll_to_zan", "yes").build(),
                context
            )
        }
    }

    /**
     * Description visibility depends on content being non-empty, while the text shown comes from
     * spannedTitle.
     */
    @SuppressLint("SetTextI18n")
    fun setData(item: CardBookList.BookItem) {
        bookItem = item
        binding.tvName.text = item.title
        if (item.content.isNullOrEmpty()) {
            binding.tvDes.visibility = GONE
        } else {
            binding.tvDes.visibility = VISIBLE
            binding.tvDes.text = item.spannedTitle
        }
        // With no detail items the strip is cleared and the cover is given an empty URI; otherwise
        // the cover comes from the first detail item, preferring cover320 and falling back to
        // cover.
        if (item.detailItems.isNullOrEmpty()) {
            subListAdapter.setList(emptyList())
            binding.imgCover.setImageURI("")
        } else {
            subListAdapter.setList(item.detailItems)
            val info = item.detailItems[0]
            var url = info.cover320
            if (url.isNullOrEmpty()) {
                url = info.cover
            }
            binding.imgCover.setUri(url)
        }
        binding.ivBgTop.background = item.backgroundDrawable
        binding.ivBgBottom.background = item.borderDrawable
        // The counts are joined with fixed Chinese labels, which is why the annotation suppresses
        // the i18n text lint.
        binding.tvCommentNum.text = item.commentNum.toString() + "评论"
        binding.tvLikeNum.text = item.likeNum.toString() + "赞"
    }

    companion object {
        private const val TAG = "CardBookItemView"
    }
}
