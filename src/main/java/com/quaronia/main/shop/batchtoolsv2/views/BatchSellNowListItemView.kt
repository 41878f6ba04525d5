/*
 * Shows one search result of the sell-now tool: cover, goods name, sku, bid-order text and a grid
 * of that item's sizes. The constructor calls initView, which inflates the layout and attaches the
 * grid layout manager, spacing decoration, adapter and size-click listener once. bind then only
 * refreshes the texts, the detail button's listener and the adapter's list. Both the detail button
 * and a tapped size cell open their own link through Router.openUrl.
 */
package com.quaronia.main.shop.batchtoolsv2.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.quaronia.common.helpers.SpaceItemDecoration
import com.quaronia.main.NiceApplication
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.data.enumerable.BatchSellNowListData
import com.quaronia.main.databinding.ViewBatchSellNowListItemBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.batchtoolsv2.adapter.BatchSellNowListSizeItemAdapter
import com.quaronia.main.views.ViewWrapper

/**
 * Purpose：立即卖，搜索结果item
 *
 */
class BatchSellNowListItemView : RelativeLayout,
    ViewWrapper.ItemBinder<BatchSellNowListData.BatchSellNowListItemData> {

    private lateinit var binding: ViewBatchSellNowListItemBinding

    private lateinit var adapter: BatchSellNowListSizeItemAdapter

    private val spanCount = 4

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    override fun bind(data: BatchSellNowListData.BatchSellNowListItemData?) {
        if (data == null) {
            return
        }
        binding.run {
            // A null cover is passed on as a null Uri.
            shoeCover.setUri(data.cover?.let {
                Uri.parse(it)
            })
            shoeName.text = data.goodsName
            skuDesc.text = data.sku
            productNumber.text = data.bidOrderText
            // The listener is replaced on every bind so it captures the current item instead of a
            // previously bound one.
            seeDetailBtn.setOnClickListener {
                onDetailClick(data)
            }
        }
        // A null list empties the adapter, so a reused view shows none of the previous item's sizes.
        adapter.update(data.list ?: ArrayList())
    }

    private fun onDetailClick(data: BatchSellNowListData.BatchSellNowListItemData) {
        Router.openUrl(data.link, context)
    }

    fun initView(context: Context?) {
        binding = ViewBatchSellNowListItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The grid shows spanCount, four size cells, per row.
        binding.sizeListView.layoutManager = GridLayoutManager(context, spanCount)
        binding.sizeListView.addItemDecoration(SpaceItemDecoration(24, 0, 8))
        adapter = BatchSellNowListSizeItemAdapter()
        binding.sizeListView.adapter = adapter
        // Registered once at setup; each click hands the tapped size entry to onSizeItemClick.
        adapter.setOnItemClickListener(
            RecyclerViewAdapterBase.OnItemClickListener<BatchSellNowListData.SizeItemData> { view, data, position ->
                onSizeItemClick(context, view, data, position)
            }
        )
    }

    private fun onSizeItemClick(
        context: Context?,
        view: View?,
        data: BatchSellNowListData.SizeItemData?,
        position: Int
    ) {
        // A click with no data is ignored.
        data ?: return
        // The keyboard is hidden for the application's current activity rather than through this
        // view's own context.
        KeyboardUtils.hideSoftInput(NiceApplication.getApplication().currentActivity)
        // Uses the context captured when initView set up the listener.
        Router.openUrl(data.link, context)
    }
}
