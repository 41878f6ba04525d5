/*
 * Stacks one OrderReceiveDetailSelectSizeItemView per size entry in a vertical layout. Its only
 * data entry point is bindSizes. That method hides the whole view for a null or empty list.
 * Otherwise it returns the current rows to the pool, resetting each one, and then adds a freshly
 * bound row for every entry, in list order.
 */
package com.quaronia.main.shop.orderreceive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quaronia.main.data.enumerable.OrderReceiveDetailSelectSizeInfoData
import com.quaronia.main.databinding.ViewOrderReceiveDetailSizeListBinding
import com.quaronia.main.views.myprofilev2.ViewRecycler

class OrderReceiveDetailSizeListView : LinearLayout {
    private lateinit var binding: ViewOrderReceiveDetailSizeListBinding
    private var sizeAdapter = SizeItemAdapter()

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, versionBackgroundImageOptions: AttributeSet?) : this(context, versionBackgroundImageOptions, 0)
    constructor(context: Context?, versionBackgroundImageOptions: AttributeSet?, defStyleAttr: Int) : super(context, versionBackgroundImageOptions, defStyleAttr) {
        initView(context)
    }

    /**
     * Used as the hook when rows are recycled: it resets each select-size row and returns true for
     * every view.
     */
    private object ClearSelectionFunction : Function1<View, Boolean> {
        override fun invoke(view: View): Boolean {
            if (view is OrderReceiveDetailSelectSizeItemView) {
                view.reset()
            }
            return true
        }
    }

    fun initView(context: Context?) {
        binding =
            ViewOrderReceiveDetailSizeListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindSizes(sizeList: List<OrderReceiveDetailSelectSizeInfoData>?) {
        // A null or empty list hides the view without recycling, so the old rows stay in the
        // layout while it is hidden.
        if (sizeList == null || sizeList.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // 隐藏已有尺码视图
        sizeAdapter.recycleAllViews(binding.listLayout, ClearSelectionFunction)
        for (sizeSelectInfoData in sizeList) {
            val view = sizeAdapter.obtainView(sizeSelectInfoData)
            // 添加视图
            binding.listLayout.addView(
                view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
        }
    }

    /**
     * Rows come from the pool or are newly created, and each is filled through bindSelectInfo with
     * its entry.
     */
    private inner class SizeItemAdapter : ViewRecycler<OrderReceiveDetailSelectSizeInfoData>() {
        override fun bindView(view: View, data: OrderReceiveDetailSelectSizeInfoData) {
            (view as OrderReceiveDetailSelectSizeItemView).bindSelectInfo(data)
        }

        override fun createView(): View {
            return OrderReceiveDetailSelectSizeItemView(getContext())
        }
    }
}
