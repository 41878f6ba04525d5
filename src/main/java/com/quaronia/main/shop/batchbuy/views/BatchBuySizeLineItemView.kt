/*
 * Draws one row of the size table: a horizontal strip 44 units tall with one TextView cell per
 * TableItem, followed by a 1-unit divider. bindData recycles the previous cells through
 * LineItemAdapter, then obtains, styles and adds one cell per item. Each cell has zero width and a
 * layout weight, so the cells share the strip by weight. Header and bottom rows get a grey rounded
 * background, bold cells and an invisible divider; other rows show the divider.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.BatchBuySizeTableInfo
import com.quaronia.main.views.ViewWrapper
import com.quaronia.main.views.myprofilev2.ViewRecycler
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils

class BatchBuySizeLineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewWrapper.ViewBinder<BatchBuySizeTableInfo.TableDataBean?> {

    private lateinit var llContent: LinearLayout
    /**
     * The divider starts GONE. After a bind it is VISIBLE or INVISIBLE, so it keeps its 1-unit
     * space and every bound row has the same height.
     */
    private lateinit var viewDividerLine: View
    private val logTag = "BatchBuySizeLineItemView"
    private val lineItemAdapter = LineItemAdapter()
    init {
        initView(context)
    }

    /**
     * A null bean leaves the row as it was, with its old cells still in place.
     */
    override fun bindData(bean: BatchBuySizeTableInfo.TableDataBean?) {
        bean?.apply {
            val isDescBold = bean.isHeader || bean.isBottom
            //表头和底部加粗加背景
            if (isDescBold) {
                llContent.background = ContextCompat.getDrawable(context, R.drawable.bg_round_2dp_f7f7f7)
                viewDividerLine.visibility = INVISIBLE
            } else {
                llContent.background = null
                viewDividerLine.visibility = VISIBLE
            }

            //内容
            // This runs before any cells are added for this bind, so the row is rebuilt from
            // the new lineItem.
            lineItemAdapter.recycleAllViews(llContent)
            lineItem?.let {
                // This is the fallback weight, an equal share per item. Example: a 1080 px screen,
                // a 96 px margin and 3 items give (1080-96)/3 = 328, so 328f. coerceAtLeast(1)
                // keeps an empty list from dividing by zero.
                val weight = ((ScreenUtils.getScreenWidthPx() - SizeConverter.toPxWidthI(32)) / it.size.coerceAtLeast(1)).toFloat()
                it.forEach {
                    // The typeface set next makes every cell of a header or bottom row bold,
                    // whatever the item's own isBold.
                    val itemView = lineItemAdapter.obtainView(it)
                    (itemView as TextView).typeface =
                        if (isDescBold || it.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    // If the item's weight fails to convert, the equal share is used instead.
                    var itemWeight = try {
                        it.weight.toFloat()
                    } catch (e: Exception) {
                        weight
                    }
                    // The width is 0 so the weight alone decides each cell's width within
                    // llContent.
                    val itemParam = LayoutParams(0, LayoutParams.MATCH_PARENT)
                    itemParam.weight = itemWeight
                    llContent.addView(itemView, itemParam)
                }
            }


        }
    }


    /**
     * 表格单元格适配器
     *
     */
    inner class LineItemAdapter : ViewRecycler<BatchBuySizeTableInfo.TableItem>() {
        /**
         * createView sets only the shared style. bindView replaces the colour and typeface for
         * each item.
         */
        override fun createView(): View {
            val itemView = TextView(context)
            itemView.textSize = 12f
            itemView.setTextColor(
                ContextCompat.getColor(context, R.color.black_text_color)
            )
            itemView.gravity = Gravity.CENTER
            return itemView
        }

        override fun bindView(itemView: View, itemData: BatchBuySizeTableInfo.TableItem) {
            val itemTextView = itemView as TextView
            itemTextView.text = itemData.value
            // A missing colour is written back into the item itself as "333333".
            if (itemData.textColor.isNullOrEmpty()) {
                itemData.textColor = "333333"
            }
            // Color.parseColor throws on text that is not a valid hex colour. For example,
            // "ff3100" becomes #ff3100, while a bad value is logged and falls back to #333333.
            try {
                itemTextView.setTextColor(Color.parseColor("#" + itemData.textColor))
            } catch (e: Exception) {
                Log.e(logTag, "bindData textColor:$e")
                itemTextView.setTextColor(Color.parseColor("#333333"))

            }
            itemTextView.typeface = if (itemData.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT


        }
    }



    /**
     * The content strip is added first and the divider second, so the divider sits below the
     * cells.
     */
    fun initView(context: Context) {
        orientation = VERTICAL

        llContent = LinearLayout(context).apply {
            orientation = HORIZONTAL
        }
        addView(llContent, LayoutParams(LayoutParams.MATCH_PARENT, SizeConverter.toPxWidthI(44)))


        viewDividerLine = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.nice_color_f7f7f7))
            visibility = GONE
        }
        addView(viewDividerLine, LayoutParams(LayoutParams.MATCH_PARENT, SizeConverter.toPxWidthI(1)))
    }


}
