/*
 * Builds one pager page per list of category cards: each page is a RecyclerView grid, and a nested
 * CategoryItemAdapter draws each card. createView picks the grid layout from gridMode and the
 * page's card count, and wires card clicks to Router. bindItem then hands the page's list to that
 * nested adapter, which it finds by checking the view's type. Because getItemPosition answers
 * POSITION_NONE for every page, a data change makes the pager rebuild its pages rather than reuse
 * the old ones.
 */
package com.quaronia.main.main.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.base.vp.BasePagerAdapter
import com.quaronia.main.databinding.ItemCategoryChannelBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.main.views.itemdecoration.GridItemDecoration

class CategoryPagerAdapter(context: Context) : BasePagerAdapter<List<SkuDiscoverHeaderData.CategoryCard>>(context) {
    /**
     * Read only in createView, so it must be set before pages are created; pages already built
     * keep their layout.
     */
    private var gridMode = false

    fun setGridMode(gridMode: Boolean) {
        this.gridMode = gridMode
    }

    override fun createView(position: Int): View {
        val data = getItem(position)
        val recyclerView = RecyclerView(getContext())
        // Grid mode puts all of the page's cards in one row, one column per card: 3 cards get 3
        // columns with an 8-unit gap, and 6 cards get 6 columns with an 11-unit gap.
        if (this.gridMode) {
            if (data.size < 4) {
                recyclerView.addItemDecoration(GridItemDecoration(SizeConverter.toPxWidthI(8)))
            } else {
                recyclerView.addItemDecoration(GridItemDecoration(SizeConverter.toPxWidthI(11)))
            }
            recyclerView.layoutManager = GridLayoutManager(getContext(), data.size)
        } else {
            recyclerView.addItemDecoration(GridItemDecoration(SizeConverter.toPxWidthI(11)))
            // Otherwise there are always 5 columns, so 7 cards fill one row of 5 and a second row
            // of 2.
            recyclerView.layoutManager = GridLayoutManager(getContext(), 5)
        }
        recyclerView.itemAnimator = null
        val itemAdapter = CategoryItemAdapter().apply {
            recyclerView.adapter = this
        }

        // This position is the card's index inside this page, not the pager's page index; a card
        // without a link does nothing.
        itemAdapter.setOnItemClickListener { _, _, position ->
            val categoryItem = itemAdapter.getItem(position)
            if (categoryItem.linkUrl.isNullOrEmpty()) return@setOnItemClickListener
            Router.openUrl(categoryItem.linkUrl, getContext())
        }
        return recyclerView
    }

    override fun bindItem(view: View, item: List<SkuDiscoverHeaderData.CategoryCard>, position: Int) {
        // Acts only on views built by createView; any other view is left unchanged.
        if (view is RecyclerView) {
            if (view.adapter is CategoryItemAdapter) {
                (view.adapter as CategoryItemAdapter).setList(item)
            }
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    class CategoryItemAdapter : BaseQuickAdapter<SkuDiscoverHeaderData.CategoryCard, BaseViewHolder>(R.layout.item_category_channel) {
        override fun convert(holder: BaseViewHolder, data: SkuDiscoverHeaderData.CategoryCard) {
            val binding = ItemCategoryChannelBinding.bind(holder.itemView)
            if (!TextUtils.isEmpty(data.cover)) {
                binding.imageCover.setUri(Uri.parse(data.cover))
            } else {
                binding.imageCover.setUri("")
            }
            binding.tvCategoryTitle.text = data.name
            if (data.selected) {
                binding.root.setBackgroundResource(R.color.nice_color_f7f7f7)
            } else {
                binding.root.setBackgroundResource(R.color.transparent)
            }

            if (data.maxRows < 5) {
                val params = binding.imageCover.layoutParams
                params.width = SizeConverter.toPxWidthI(60)
                params.height = SizeConverter.toPxWidthI(60)
                binding.imageCover.layoutParams = params
            }

            val params: ViewGroup.LayoutParams = binding.root.layoutParams
            // columnIndex is used as a pixel height and rowIndex as a top padding. With maxRows 3
            // and columnIndex 120, the row is 120 px tall on the gradient background; with maxRows
            // 4 or columnIndex 0, it wraps its content and gets a fully transparent background.
            val height = data.columnIndex
            if (data.maxRows < 4 && height > 0) {
                params.height = height
                binding.root.setBackgroundResource(R.drawable.bg_category_gradient)
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.root.setBackgroundColor(0)
            }
            binding.root.layoutParams = params
            binding.root.setPadding(0, data.rowIndex, 0, 0)
        }
    }
}
