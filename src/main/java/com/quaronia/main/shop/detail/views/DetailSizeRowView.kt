/*
 * Shows a row of sizes for a SKU: a fixed "all sizes" item followed by a tab strip built from the
 * bound SkuDetail's sizeList. bindData copies the sizes into dataList, hands them to the tab view,
 * wires both click paths to the listener's onSizeClicked, and then marks the current sizeId as
 * selected. setSelectedSize maps a size id to a tab index through dataList, so it must run after
 * the list is filled.
 */
package com.quaronia.main.shop.detail.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quaronia.main.databinding.DetailSizeRowViewBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.shop.detail.ShopSkuDetailListener
import com.quaronia.main.shop.enumerable.DetailSize
import com.quaronia.main.shop.enumerable.SkuDetail

class DetailSizeRowView : BaseItemView {
    private var listener: ShopSkuDetailListener? = null
    private lateinit var binding: DetailSizeRowViewBinding

    // Item that stands for "all sizes" in front of the size tabs
    private val allSize: DetailSize = DetailSize().also {
        it.content = "全码"
        // The params map holds the same text as content under "size", and that map goes to the
        // listener when the all item is clicked.
        it.params = hashMapOf("size" to it.content)
    }

    var skuDetail: SkuDetail? = null
    /**
     * Mirrors sizeList so setSelectedSize can turn a size id into a tab index.
     */
    val dataList: MutableList<DetailSize> = mutableListOf()

    constructor(context: Context) : this(context, null)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    override fun bindData() {
        if (data?.item == null || context == null) {
            return
        }

        // Listeners and selection are only rebuilt when the bound item changes.
        if (!dataChanged) {
            return
        }
        skuDetail = data?.item as SkuDetail
        skuDetail?.run {
            // A null sizeList leaves visibility and tabs as they were. An empty one hides the row,
            // but the listeners below are still attached.
            sizeList?.let {
                if (it.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    dataList.clear()
                    dataList.addAll(it)
                    binding.tabView.setData(dataList)
                }
            }
            binding.sizeAllItem.setData(allSize.content)
            // The all item copies the tab view's small-size mode so the two match.
            binding.sizeAllItem.setIsSmallSize(binding.tabView.smallSize)
            binding.sizeAllItem.updateLayout()
            binding.sizeAllItem.setOnClickListener {
                // Selecting with an empty id clears the tab selection before the listener hears
                // about the all item.
                setSelectedSize("")
                listener?.onSizeClicked(allSize)
            }
            binding.tabView.setOnTabClickListener { index, item ->
                binding.shadowImage.visibility = if(index == 0) View.GONE else View.VISIBLE
                binding.sizeAllItem.isSelected = false
                listener?.onSizeClicked(item)
            }
            // A null sizeId falls back to the all item.
            setSelectedSize(sizeId ?: "")

            resetTabs()
        }
    }

    fun resetTabs() {
        binding.sizeAllItem.hideLoading()
        binding.tabView.reset()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        binding = DetailSizeRowViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // An empty id selects the "all sizes" item
    fun setSelectedSize(sizeId: String) {
        // Example: with dataList ids [a, b, c] and sizeId "b", index 1 is found, so the shadow
        // shows and tab 1 is selected. An id with no match deselects the all item but leaves the
        // tabs unchanged.
        if (!TextUtils.isEmpty(sizeId)) {
            binding.sizeAllItem.isSelected = false
            dataList.withIndex().firstOrNull { it.value.sizeId == sizeId }?.run {
                binding.shadowImage.visibility = if (this.index == 0) View.GONE else View.VISIBLE
                binding.tabView.selectTabSilently(this.index)
            }
        } else {
            binding.shadowImage.visibility = View.VISIBLE
            binding.sizeAllItem.isSelected = true
            binding.tabView.clearSelection()
        }
    }

    fun setListener(listener: ShopSkuDetailListener) {
        this.listener = listener
    }
}
