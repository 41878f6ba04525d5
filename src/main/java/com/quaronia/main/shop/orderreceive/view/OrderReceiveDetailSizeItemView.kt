/*
 * Draws one size cell for a ViewWrapper list: the size name, a top description and a bottom
 * description. Their colours and the background depend on whether the item is checked. Unchecked
 * items use hex colours from the data, and a default colour replaces any that fail to parse.
 * onMeasure sets the height from the width, so each cell's height follows its column width.
 */
package com.quaronia.main.shop.orderreceive.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.OrderReceiveDetailData.SizeItemData
import com.quaronia.main.databinding.ViewOrderReceiveDetialSizeItemBinding
import com.quaronia.main.views.ViewWrapper

class OrderReceiveDetailSizeItemView : RelativeLayout, ViewWrapper.ViewBinder<SizeItemData?> {
    private lateinit var binding: ViewOrderReceiveDetialSizeItemBinding

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, versionBackgroundImageOptions: AttributeSet?) : this(context, versionBackgroundImageOptions, 0)
    constructor(context: Context?, versionBackgroundImageOptions: AttributeSet?, defStyleAttr: Int) : super(context, versionBackgroundImageOptions, defStyleAttr) {
        initView(context)
    }

    /**
     * When checked, the fixed selectColorId resource is used and the item's own colour is ignored.
     * When unchecked, the data colour is parsed, and an unparsable value such as "zz" falls back
     * to the default colour resource.
     */
    private fun resolveColor(isChecked: Boolean, selectColorId: Int, colorString: String, default: Int): Int {
        var customColor = default
        if(isChecked) {
            customColor = ContextCompat.getColor(getContext(), selectColorId);
        } else {
            try {
                customColor = Color.parseColor("#$colorString");
            } catch (e: Exception) {
                customColor = ContextCompat.getColor(getContext(), default)
            }
        }
        return customColor;
    }

    override fun bind(sizeItemData: SizeItemData?) {
        // A null item is ignored, so the cell keeps whatever an earlier bind showed.
        if (sizeItemData == null) {
            return
        }
        // 隐藏右上角的文本
        binding.topRightTipsText.visibility = GONE
        // 填充尺码名称
        binding.sizeText.text = sizeItemData.size
        binding.priceText.text = sizeItemData.topDesc
        binding.bottomTipsText.text = sizeItemData.bottomDesc

        // 上面字体大小
        sizeItemData.sizeFontSize.takeIf { it > 0 }?.let {
            // Only positive sizes are applied; otherwise the text size from an earlier bind of
            // this reused view remains.
            binding.sizeText.textSize = it
        }

        //页面布局背景色
        val layoutBgColor = if (sizeItemData.isChecked) Color.BLACK else ContextCompat.getColor(getContext(), R.color.nice_color_f7f7f7)
        binding.contentLayout.setBackgroundColor(layoutBgColor)


        // 颜色值不带#号，这里在前面拼上去
        val sizeTextColor = resolveColor(sizeItemData.isChecked, R.color.white, sizeItemData.sizeColor, R.color.black_text_color)
        val priceTextColor = resolveColor(sizeItemData.isChecked, R.color.secondary_color_03, sizeItemData.topColor, R.color.black_text_color)
        val bottomTipsTextColor = resolveColor(sizeItemData.isChecked, R.color.white, sizeItemData.bottomColor, R.color.black_text_color)

        binding.sizeText.setTextColor(sizeTextColor)
        binding.priceText.setTextColor(priceTextColor)
        binding.bottomTipsText.setTextColor(bottomTipsTextColor)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        // 高度取宽度加 8dp
        val size = MeasureSpec.getSize(widthMeasureSpec) + SizeConverter.toPxWidthI(8)
        // The height spec keeps the width's mode; a width of exactly 300 px gives a height of
        // exactly 300 plus the converted 8.
        val makeMeasureSpec = MeasureSpec.makeMeasureSpec(size, mode)
        super.onMeasure(widthMeasureSpec, makeMeasureSpec)
    }

    fun initView(context: Context?) {
        binding =
            ViewOrderReceiveDetialSizeItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
