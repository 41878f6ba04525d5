/*
 * Shows a vertical list of size rows for batch sell-now, one BatchSellNowDetailSelectSizeItemView
 * per SellNowV2PriceDetailData. setItems hands the current rows to ItemAdapter, a ViewRecycler,
 * with ItemResetAction, then obtains and adds one row per item. Price-item clicks in any row are
 * forwarded to onPriceItemClickListener, and isAllItemsValid asks every row whether its prices are
 * valid.
 */
package com.quaronia.main.shop.batchtoolsv2.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData
import com.quaronia.main.databinding.ViewBatchSellNowDetailSelectSizeListBinding
import com.quaronia.main.shop.sell.views.SellNowItemV2PriceListView
import com.quaronia.main.views.myprofilev2.ViewRecycler

class BatchSellNowDetailSelectSizeListView : LinearLayout {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private lateinit var binding: ViewBatchSellNowDetailSelectSizeListBinding

    private val itemAdapter = ItemAdapter()

    /**
     * Read at click time by each row's forwarding listener, so setting it after rows exist still
     * takes effect.
     */
    var onPriceItemClickListener: SellNowItemV2PriceListView.PriceItemClickListener? = null

    fun initView(context: Context?) {
        binding =
            ViewBatchSellNowDetailSelectSizeListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only item rows are checked, and other children are skipped. An empty container counts as
     * valid, and the loop stops at the first invalid row.
     */
    fun isAllItemsValid(): Boolean {
        for (i in 0 until binding.llContainer.childCount) {
            val child: View = binding.llContainer.getChildAt(i)

            if (child is BatchSellNowDetailSelectSizeItemView) {
                if (!child.isAllValid()) {
                    return false
                }
            }
        }

        return true
    }

    fun setItems(items: List<SellNowV2PriceDetailData>?) {
        // Null or empty input only hides the view and returns before recycling, so rows from the
        // previous call stay in the container.
        items ?: run {
            visibility = GONE
            return
        }

        if (items.isEmpty()) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        // Old rows go back to the adapter and are reset before new ones are obtained, so a reused
        // row starts with no ids and no pending request.
        itemAdapter.recycleAllViews(binding.llContainer, ItemResetAction)

        items.forEach { item ->
            val itemView: View = itemAdapter.obtainView(item)
            // Each row fills the container's width and takes its own height.
            val lp = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            binding.llContainer.addView(itemView, lp)
        }
    }

    inner class ItemAdapter : ViewRecycler<SellNowV2PriceDetailData>() {
        override fun createView(): View {
            // Every new row forwards its price-item clicks to this list's listener.
            return BatchSellNowDetailSelectSizeItemView(context).apply {
                setOnPriceItemClickListener(object : SellNowItemV2PriceListView.PriceItemClickListener {
                    override fun onItemClick(itemData: SellNowV2PriceDetailData.PriceInfoItemData) {
                        onPriceItemClickListener?.onItemClick(itemData)
                    }
                })
            }
        }

        override fun bindView(itemView: View, itemData: SellNowV2PriceDetailData) {
            // The cast holds because createView only makes item rows.
            val itemViewV2 = itemView as BatchSellNowDetailSelectSizeItemView
            itemViewV2.setData(itemData)
        }
    }

    /**
     * Resets any item row passed to it and leaves other views alone; it returns true in every
     * case.
     */
    private object ItemResetAction : (View) -> Boolean {
        override fun invoke(view: View): Boolean {
            (view as? BatchSellNowDetailSelectSizeItemView)?.reset()
            return true
        }
    }
}
