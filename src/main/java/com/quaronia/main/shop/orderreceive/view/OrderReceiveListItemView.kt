/*
 * Renders one received-order row with a cover image, goods name, SKU and bid text, plus a
 * four-column grid of size cells fed by OrderReceiveListSizeItemAdapter. Every constructor ends in
 * initView, which inflates the layout and wires the grid. bind then fills the row from one item.
 * Tapping the goods area opens the item's link through Router. Tapping a size cell hides the soft
 * keyboard and opens that size's link.
 */
package com.quaronia.main.shop.orderreceive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.quaronia.common.helpers.SpaceItemDecoration
import com.quaronia.main.NiceApplication
import com.quaronia.main.data.enumerable.OrderReceiveListData
import com.quaronia.main.databinding.ViewOrderReceiveListItemBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.orderreceive.adapter.OrderReceiveListSizeItemAdapter
import com.quaronia.main.views.ViewWrapper

class OrderReceiveListItemView : RelativeLayout, ViewWrapper.ItemBinder<OrderReceiveListData.OrderReceiveListItemData> {
    /**
     * Number of grid columns, so six sizes lay out as a row of 4 followed by a row of 2.
     */
    private val spanCount = 4
    private lateinit var binding: ViewOrderReceiveListItemBinding
    private lateinit var adapter: OrderReceiveListSizeItemAdapter
    
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other constructors delegate here, so binding and adapter are set before bind can run.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun onSizeItemClick(context: Context?, view: View, data: OrderReceiveListData.SizeItemData?, index: Int) {
        data?.let {
            // The keyboard is hidden on the application's current activity rather than this view's
            // context, and this happens before navigating.
            KeyboardUtils.hideSoftInput(NiceApplication.getApplication().currentActivity)
            Router.openUrl(it.link, context)
        }
    }

    override fun bind(data: OrderReceiveListData.OrderReceiveListItemData?) {
        // A null item changes nothing, so the view keeps the content and listeners from its
        // previous bind.
        data?.let {
            binding.goodsImage.setUri(it.cover?.toUri())
            binding.goodsName.text = it.goodsName
            binding.sku.text = it.sku
            binding.bidTips.text = it.bidOrderText
            // The listener is replaced on each bind and captures the current item, so a reused
            // view opens the newly bound link.
            binding.goodsInfoLayout.setOnClickListener { v ->
                onLinkClick(it, this, v)
            }
            // A null size list becomes an empty one, which clears the cells left from an earlier
            // item.
            adapter.update(it.list ?: ArrayList())
        }
    }

    fun initView(context: Context?) {
        // Passing attachToRoot as true places the inflated views directly inside this
        // RelativeLayout.
        binding = ViewOrderReceiveListItemBinding.inflate(LayoutInflater.from(context), this, true)

        binding.sizeList.layoutManager = GridLayoutManager(context, spanCount)
        binding.sizeList.addItemDecoration(SpaceItemDecoration(24, 0, 8))
        adapter = OrderReceiveListSizeItemAdapter()
        binding.sizeList.adapter = adapter
        adapter.setOnItemClickListener { view, data, index ->
            onSizeItemClick(context, view, data, index)
        }
    }

    private fun onLinkClick(data: OrderReceiveListData.OrderReceiveListItemData, view: OrderReceiveListItemView, v: View) {
        Router.openUrl(data.link, view.context)
    }
}
