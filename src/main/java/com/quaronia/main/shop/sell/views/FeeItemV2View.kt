/*
 * Renders one fee row with a left title, a right value and an arrow icon, inflated from
 * ViewFeeItemV2Binding into this LinearLayout. The setters return the view, so calls can be
 * chained, as in setTitle(a).setDescSize(14f).
 */
package com.quaronia.main.shop.sell.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.quaronia.main.databinding.ViewFeeItemV2Binding

/**
 * 费用项目V2版本ItemView
 */
class FeeItemV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewFeeItemV2Binding
    init {
        inflateBinding(context)
    }

    fun inflateBinding(context: Context){
        // attachToRoot is true, so the layout's views become children of this view. binding is
        // lateinit and must be set before any setter runs, which init ensures.
        binding = ViewFeeItemV2Binding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null value clears the text instead of keeping the previous text.
     */
    fun setTexts(title: CharSequence?, desc: CharSequence?) {
        setTitle(title)
        setDesc(desc)
    }

    fun setTitleColor(@ColorInt color: Int) = apply { binding.tvLeftTitle.setTextColor(color) }
    fun setTitleSize(size: Float) = apply { binding.tvLeftTitle.textSize = size }
    fun setTitle(text: CharSequence?) = apply { binding.tvLeftTitle.text = text ?: "" }

    fun setDescColor(@ColorInt color: Int) = apply { binding.tvRightValue.setTextColor(color)}
    fun setDescSize(size: Float) = apply { binding.tvRightValue.textSize = size}

    fun setDescTypeface(typeface: Typeface) = apply { binding.tvRightValue.typeface = typeface}
    fun setDesc(text: CharSequence?) = apply { binding.tvRightValue.text = text ?: ""}
    /**
     * Uses GONE rather than INVISIBLE, so a hidden arrow frees its space.
     */
    fun setTipsVisible(visible: Boolean) = apply { binding.ivArrow.visibility = if (visible) View.VISIBLE else View.GONE }
}
