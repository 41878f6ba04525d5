/*
 * Binds one size entry of a sell-now detail list into an inflated layout, showing the size label,
 * two description lines, checked or unchecked colors and an optional badge. The two shorter
 * constructors delegate to the three-argument one, and that constructor inflates the binding, so
 * bind and onMeasure can rely on it. Each text color goes through resolveColor, which uses a fixed
 * resource when the item is checked and otherwise a hex string from the data, with a resource
 * fallback. onMeasure makes the item's height follow its width plus a fixed offset.
 */
package com.quaronia.main.shop.batchtoolsv2.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.BatchSellNowDetailTabData
import com.quaronia.main.databinding.ViewBatchSellNowDetialSizeItemBinding
import com.quaronia.main.views.ViewWrapper

/**
 * Purpose：立即卖按尺码明细尺码item View
 *
 */
class BatchSellNowDetailSizeItemView : RelativeLayout,
    ViewWrapper.ItemBinder<BatchSellNowDetailTabData.SizeItemData> {

    /**
     * Assigned once by inflateBinding during construction, and read by bind afterwards.
     */
    private lateinit var binding: ViewBatchSellNowDetialSizeItemBinding

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateBinding(context)
    }

    override fun bind(data: BatchSellNowDetailTabData.SizeItemData?) {
        if (data == null) {
            return
        }
        binding.run {
            // The badge is hidden first so that a reused view shows it only when the current data
            // carries an icon.
            dealId.visibility = View.GONE
            tvSize.text = data.size
            tvBid.text = data.topDesc
            tvAsk.text = data.bottomDesc
            // With a size of zero or less, tvSize keeps whatever text size it already has.
            if (data.sizeFontSize > 0) {
                tvSize.textSize = data.sizeFontSize
            }
        }

        // The checked state alone picks the background: black when checked, otherwise a light
        // color resource.
        val backgroundColor = if (data.isChecked) {
            Color.BLACK
        } else {
            ContextCompat.getColor(context, R.color.nice_color_f7f7f7)
        }
        binding.sizeLayout.setBackgroundColor(backgroundColor)

        val sizeColor = resolveColor(
            data.isChecked,
            R.color.white,
            data.sizeColor,
            R.color.black_text_color
        )
        // When checked, the bid line uses secondary_color_03 instead of white, so it stands out
        // from the other two texts on the black background.
        val bidColor = resolveColor(
            data.isChecked,
            R.color.secondary_color_03,
            data.topColor,
            R.color.black_text_color
        )
        val askColor = resolveColor(
            data.isChecked,
            R.color.white,
            data.bottomColor,
            R.color.black_text_color
        )
        binding.tvSize.setTextColor(sizeColor)
        binding.tvBid.setTextColor(bidColor)
        binding.tvAsk.setTextColor(askColor)

        data.icon?.let { dealIcon ->
            binding.dealId.text = dealIcon.text
            // Data colors are hex digits without a leading '#', so one is prefixed; a string that
            // does not parse falls back to white text.
            try {
                binding.dealId.setTextColor(Color.parseColor("#${dealIcon.textColor}"))
            } catch (e: Exception) {
                e.printStackTrace()
                binding.dealId.setTextColor(Color.WHITE)
            }

            val drawable = GradientDrawable()
            // A 2-unit corner radius, converted to pixels by SizeConverter.toPxWidthI.
            drawable.cornerRadius = SizeConverter.toPxWidthI(2).toFloat()
            try {
                drawable.setColor(Color.parseColor("#${dealIcon.bgColor}"))
            } catch (e: Exception) {
                e.printStackTrace()
                // An unparseable background string falls back to this fixed color instead of
                // leaving the drawable uncolored.
                drawable.setColor(Color.parseColor("#F34015"))
            }
            binding.dealId.background = drawable
            binding.dealId.visibility = View.VISIBLE
        }
    }

    /**
     * 解析颜色
     */
    private fun resolveColor(
        isSelected: Boolean,
        colorSelectedRes: Int,
        color: String,
        colorRes: Int
    ): Int {
        // When selected, the data color string is ignored entirely; when unselected, a non-hex
        // string such as "G1" makes parseColor throw, and colorRes is returned instead.
        return if (isSelected) {
            ContextCompat.getColor(context, colorSelectedRes)
        } else {
            try {
                Color.parseColor("#$color")
            } catch (t: Exception) {
                ContextCompat.getColor(context, colorRes)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度取宽度加 8
        val lacMode = MeasureSpec.getMode(widthMeasureSpec)
        // The height is taken from the width spec's size, and the width spec's mode is reused
        // below, so an exact 100px width gives an exact height of 100px plus toPxWidthI(8).
        var height = MeasureSpec.getSize(widthMeasureSpec)
        height += SizeConverter.toPxWidthI(8)
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, lacMode)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun inflateBinding(context: Context?) {
        binding = ViewBatchSellNowDetialSizeItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
