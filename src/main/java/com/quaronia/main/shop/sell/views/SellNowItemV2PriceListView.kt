/*
 * Renders a title row, a list of price items and a total-income row from SellNowV2PriceDetailData,
 * reusing item views through PriceItemAdapter. bindData fills the title, rebuilds the item rows
 * through bindPriceItems and styles the income amount with buildPriceSpan. It also keeps the data
 * in boundData for isIncomeValid. Item clicks go to whichever listener is set when the click
 * happens, because each row's handler reads itemClickListener at that moment.
 */
package com.quaronia.main.shop.sell.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData.PriceInfoItemData
import com.quaronia.main.databinding.ViewSellNowItemV2PriceListBinding
import com.quaronia.main.views.myprofilev2.ViewRecycler

/**
 * 售卖时，价格 [SellNowV2PriceDetailData] 新版列表
 */
class SellNowItemV2PriceListView : LinearLayout {

    private lateinit var binding: ViewSellNowItemV2PriceListBinding
    /**
     * Backing field for onPriceItemClickListener; it is read at click time, so it can change after
     * binding.
     */
    private var itemClickListener: PriceItemClickListener? = null
    private val itemAdapter = PriceItemAdapter()
    /**
     * Null until the first non-null bindData; isIncomeValid reads its realIncome.
     */
    private var boundData: SellNowV2PriceDetailData? = null


    var onPriceItemClickListener: PriceItemClickListener?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    // ¥ 之后的金额使用 20dp 字号
    private fun buildPriceSpan(s: String): SpannableString {
        val formatStr = SpannableString(s);
        val tagStr = "\u00a5"
        // Only the first ¥ is used; e.g. "¥12.5" has index 0 and the span covers "12.5" at 20dp,
        // while a string with no ¥, or one ending in it, is returned unstyled.
        val index = s.indexOf(tagStr)
        if (index > -1 && index + 1 < s.length) {
            formatStr.setSpan(AbsoluteSizeSpan(20, true), index + 1, s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
       return formatStr

    }

    private fun bindPriceItems(list: List<PriceInfoItemData>?) {
        // A null list hides the container but leaves its old rows in place; an empty list is
        // hidden and still goes through the recycling below.
        binding.llPriceList.visibility = if (null == list || list.isEmpty()) View.GONE else View.VISIBLE
        if (list != null) {
            // Recycling runs before this bind adds any rows, so only rows from the previous bind
            // are affected.
            itemAdapter.recycleAllViews(binding.llPriceList)
            for ((index, item) in list.withIndex()) {
                val view = itemAdapter.obtainView(item)
                val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Rows are spaced 8dp apart with 4dp under the last one; three items get 8, 8 and
                // 4.
                var bottomDp = 4
                if (index < list.size - 1) {
                    bottomDp = 8
                }
                lp.bottomMargin = SizeConverter.toPxWidthI(bottomDp)
                binding.llPriceList.addView(view, lp)
                // Each row's handler captures its own item and looks up itemClickListener only
                // when clicked.
                view.setOnClickListener {
                    itemClickListener?.onItemClick(item)
                }
            }
        }
    }

    fun initView(context: Context) {
        binding = ViewSellNowItemV2PriceListBinding.inflate(LayoutInflater.from(context), this, true)
        // The title and the description both use the hint text color.
        binding.viewTitle.setTitleColor(ContextCompat.getColor(context, R.color.hint_text_color)).setDescColor(ContextCompat.getColor(context, R.color.hint_text_color))
        val typeFace = ResourcesCompat.getFont(context, R.font.roboto_black)
        // If the font cannot be loaded, the total row keeps its default typeface.
        typeFace?.let { binding.viewTotalIncome.setDescTypeface(it) }
    }

    /**
     * 绑定价格试算列表
     */
    fun bindData(data: SellNowV2PriceDetailData?) {
        // A null argument is ignored, leaving the previous content and boundData unchanged.
        if (data != null) {
            boundData = data
            // A missing title or description is shown as an empty string.
            binding.viewTitle.setTexts(data.priceListTitle ?: "", data.priceListDesc ?: "")
            bindPriceItems(data.priceDataList)
            // Without income data the total row keeps whatever texts it had before.
            data.priceListIncomeData?.let { listItem ->
                binding.viewTotalIncome.setTexts(listItem.title, buildPriceSpan(listItem.desc))
            }
        }
    }

    /**
     * False when the last bound trial has a negative real income; true before any data is bound.
     */
    fun isIncomeValid(): Boolean {
        return (boundData?.realIncome ?: 0.0) >= 0
    }

    /**
     * 隐藏 预计收益
     */
    fun hideIncomeView() {
        // Nothing in this class makes the row visible again.
        binding.viewTotalIncome.visibility = View.GONE
    }

    inner class PriceItemAdapter : ViewRecycler<PriceInfoItemData>() {

        override fun createView(): View {
            // New rows are created with their tips shown.
            return FeeItemV2View(this@SellNowItemV2PriceListView.context).setTipsVisible(true)
        }

        override fun bindView(itemView: View, itemData: PriceInfoItemData) {
            // Views of any other type are left unchanged.
            if (itemView is FeeItemV2View) {
                itemView.setTexts(itemData.title, itemData.desc)
            }
        }
    }

    interface PriceItemClickListener {
        fun onItemClick(data: PriceInfoItemData)
    }
}
