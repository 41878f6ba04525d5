/*
 * Shows up to a chosen number of art medals as a horizontal row of small square images, and hides
 * itself when there are none. Each constructor runs setupAdapter, which sets a horizontal linear
 * layout, a divider and a BRV adapter. The adapter's bind step loads each medal's smallImage and
 * forces the icon's width and height to itemSize. Unlike the name-medal row, this view has no
 * click handling.
 */
package com.quaronia.main.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ArtMedalItem
import com.quaronia.main.databinding.ItemArtMedalSmallBinding

/**
 * 艺术勋章列表 小勋章视图
 *
 */
class ArtSmallMedalListView : RecyclerView {

    /**
     * Side length in pixels of each square icon, starting from SizeConverter's width conversion of
     * 13.
     */
    private var itemSize: Int = SizeConverter.toPxWidthI(13)

    constructor(context: Context) : super(context) {
        setupAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupAdapter()
    }

    private fun setupAdapter() {
        linear(RecyclerView.HORIZONTAL).divider {
            setDivider(2, true)
        }.setup {
            addType<ArtMedalItem>(R.layout.item_art_medal_small)
            onBind {
                val model = this.getModel<ArtMedalItem>()
                val itemView = ItemArtMedalSmallBinding.bind(itemView)
                itemView.ivMedal.setImageURI(model.smallImage)
                // The params are modified and then reassigned so the view requests a new layout
                // with the forced size.
                val layoutParams = itemView.ivMedal.layoutParams
                layoutParams.width = itemSize
                layoutParams.height = itemSize
                itemView.ivMedal.layoutParams = layoutParams
            }
        }
    }

    /**
     * itemSize is read at bind time, so a new size applies only to rows bound after this call.
     */
    fun setItemSize(size: Int) {
        itemSize = size
    }

    /**
     * 为数据列表赋值,最多取maxCount个勋章显示,默认3个
     * @param data 艺术勋章数据列表
     * @param maxCount 最多显示的勋章数
     */
    @JvmOverloads
    fun setListData(data: List<ArtMedalItem>?, maxCount: Int = 3) {
        if (data == null || data.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // With five medals and the default maxCount of 3, only the first three show. JvmOverloads
        // lets Java callers omit maxCount.
        val listData = if (data.size > maxCount) data.subList(0, maxCount) else data
        models = listData
    }
}
