/*
 * Shows one selectable card with its cover, name, size, stock and already-added count, plus a
 * number picker for how many more to add. setData binds a CardItem and caps the picker at stock
 * minus already-added. The shared picker listener writes every change, whether made by code or by
 * the user, back into the item's state and forwards it to the listener given through
 * setOnNumChangeListener. Changes made before setData are dropped.
 */
package com.quaronia.main.shop.card.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quaronia.main.databinding.ItemCardBookSelectBinding
import com.quaronia.main.shop.batchtools.views.OperationalNumView
import com.quaronia.main.shop.card.adapter.CardBookSelectAdapter
import com.quaronia.main.shop.enumerable.CardBookList

class CardBookSelectItemView : RelativeLayout {
    private lateinit var binding: ItemCardBookSelectBinding
    private var cardItem: CardBookList.CardItem? = null
    /**
     * Optional; when it is null, picker changes still update the item's state.
     */
    private var listener: CardBookSelectAdapter.OnNumChangeListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding =
            ItemCardBookSelectBinding.inflate(LayoutInflater.from(context), this, true)
        binding.operationalNumView.setOnNumChangedListener(numChangeListener)
        binding.operationalNumView.setShowHint(true)
        // A minimum of 0 lets the picker go back down to nothing selected.
        binding.operationalNumView.setMinNum(0)
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: CardBookList.CardItem) {
        cardItem = data
        // Prefers the 320 cover and falls back to the full cover when it is null or empty.
        var url = data.cover320
        if (url.isNullOrEmpty()) {
            url = data.cover
        }
        binding.imgCover.setUri(url)
        binding.tvTitle.text = data.name
        binding.tvSize.text = data.sizeContent
        // Stock above 100000 is shown as a fixed 10w+ label; exactly 100000 still prints the
        // number.
        if (data.total > 100000) {
            binding.tvTotal.text = "库存:10w+"
        } else {
            binding.tvTotal.text = "库存:" + data.total
        }
        // index is the count already added; zero or below hides the label and clears its text.
        if (data.index > 0) {
            binding.tvSelectNum.text = "已添加:" + data.index
            binding.tvSelectNum.visibility = VISIBLE
        } else {
            binding.tvSelectNum.text = ""
            binding.tvSelectNum.visibility = GONE
        }
        // The maximum is the remaining stock, for example total 50 with index 20 allows up to 30.
        binding.operationalNumView.setMaxNum(data.total - data.index)
        // A positive state restores the earlier pick; otherwise the buttons and hint are reset to
        // zero directly instead of going through setNum.
        if (data.state > 0) {
            binding.operationalNumView.setNum(data.state)
        } else {
            binding.operationalNumView.updateButtonIcons(0)
            binding.operationalNumView.setHint("0")
        }
    }

    /**
     * Property initializers run before the constructor body calls initViews, so this listener is
     * already set when it is handed to the picker.
     */
    private val numChangeListener: OperationalNumView.OnNumChangedListener =
        object : OperationalNumView.OnNumChangedListener {
            override fun onNumChangedByCode(num: Int) {
                val item = cardItem
                if (item != null) {
                    item.state = num
                    listener?.onNumChange(num, item)
                }
            }

            override fun onNumChangedByUser(num: Int) {
                val item = cardItem
                if (item != null) {
                    item.state = num
                    listener?.onNumChange(num, item)
                }
            }
        }

    fun setOnNumChangeListener(listener: CardBookSelectAdapter.OnNumChangeListener?) {
        this.listener = listener
    }
}
