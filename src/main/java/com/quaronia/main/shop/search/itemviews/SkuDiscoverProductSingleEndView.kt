/*
 * Draws a footer row with one centred line of hint-coloured text inside fixed margins. initView
 * builds it once from the constructors, and bindData sets the text when the bound item is a
 * String.
 */
package com.quaronia.main.shop.search.itemviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.discovery.views.BaseItemView

/**
 *@description 页尾占位
 */
class SkuDiscoverProductSingleEndView : BaseItemView {

    /**
     * Created unconditionally in initView, so it exists even when the context passed in is null.
     */
    private lateinit var contentView: TextView

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context?) {
        contentView = TextView(context).apply {
            textSize = 12f
            gravity = Gravity.CENTER
            // Colours are applied only with a non-null context, since ContextCompat.getColor needs
            // one; otherwise the text keeps TextView defaults and the row gets no background.
            if (context != null) {
                setTextColor(ContextCompat.getColor(context, R.color.hint_text_color))
                // The background goes on the outer view rather than on the TextView, so it also
                // fills the margins around the text.
                this@SkuDiscoverProductSingleEndView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color))
            }
        }

        this@SkuDiscoverProductSingleEndView.addView(contentView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            // Margins are 12 above and below and 16 at each side, converted through SizeConverter.
            val dp12 = SizeConverter.toPxWidthI(12)
            val dp16 = SizeConverter.toPxWidthI(16)
            this.topMargin = dp12
            this.bottomMargin = dp12
            this.marginStart = dp16
            this.marginEnd = dp16
        })
    }

    override fun bindData() {
        (data.item as? String)?.let {
            contentView.text = it
        }
    }
}
