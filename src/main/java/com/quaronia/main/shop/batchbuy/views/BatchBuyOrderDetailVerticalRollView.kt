/*
 * Shows a one-line text ticker: a VerticalRollView inside a FrameLayout with a rounded, outlined
 * background, 32 converted units tall, which rolls through its items. updateItems passes the list
 * to ScrollBarAdapter. The adapter creates one single-line, centred, 12sp TextView per item and
 * fills it with the item's text.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailConfig
import com.quaronia.main.shop.promisesell.views.VerticalRollView
import com.quaronia.utils.ScreenUtils

/**
 * @Description: 滚动条
 * 滚动条：一排文案
 */

class BatchBuyOrderDetailVerticalRollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var verticalRollView: VerticalRollView
    private lateinit var flipperAdapter: VerticalRollView.RollAdapter<BatchBuyOrderDetailConfig.ScrollBarBean?>
    /**
     * This value is passed to setFlipInterval in initView.
     */
    private val rollInterval = 2000

    init {
        initView(context)

    }

    fun initView(context: Context) {
        // 设置文字标记的背景
        background = ContextCompat.getDrawable(context, R.drawable.background_round_1aff3100_4dp_with_stroke)
        // 初始化 VerticalRollView
        verticalRollView = VerticalRollView(context)

        // 创建适配器
        flipperAdapter = ScrollBarAdapter()
        verticalRollView.setFlipInterval(rollInterval)
        verticalRollView.setAdapter(flipperAdapter)
        // Rolling starts automatically once the view is attached.
        verticalRollView.setAutoStart(true)
        // A zero duration makes the incoming item's animation take no time.
        verticalRollView.inAnimator.duration = 0

        // 将 verticalRollView 添加到自定义 View 中
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            SizeConverter.toPxWidthI(32)
        )
        // The height matches the 32-unit item height that createItemView sets.
        addView(verticalRollView, layoutParams)
    }

    fun updateItems(
        dataList: List<BatchBuyOrderDetailConfig.ScrollBarBean>,
    ) {
        // The whole list is given to the adapter; nothing is kept in this view.
        flipperAdapter.setItems(dataList)
    }


    /**
     * 滚动条适配器
     */
    class ScrollBarAdapter : VerticalRollView.RollAdapter<BatchBuyOrderDetailConfig.ScrollBarBean?>() {

        override fun bindItem(view: View?, bean: BatchBuyOrderDetailConfig.ScrollBarBean?, position: Int) {
            (view as? TextView)?.let {
                // A null bean or a null text shows as an empty line instead of stale text.
                val text = bean?.text ?: ""
                it.text = text
            }
        }

        override fun createItemView(
            context: Context?,
            bean: BatchBuyOrderDetailConfig.ScrollBarBean?,
            position: Int
        ): View {
            val textView = TextView(context)
            textView.textSize = 12f
            textView.gravity = Gravity.CENTER
            textView.maxLines = 1
            // With a null context the text colour stays at the TextView default.
            context?.let {
                textView.setTextColor(ContextCompat.getColor(it, R.color.nice_color_ff3100))
            }
            textView.setPadding(
                SizeConverter.toPxWidthI(4),
                0,
                SizeConverter.toPxWidthI(4),
                0
            ) // 设置左右距离

            // The width is the screen width minus 32 converted units, so each line spans the bar,
            // less that margin.
            textView.layoutParams = LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidthPx() - SizeConverter.toPxWidthI(32),
                SizeConverter.toPxWidthI(32)
            )
            return textView
        }

    }
}
