/*
 * Shows a list of fee items and computes the income from an entered price. setFeeData must come
 * first: it stores the currency symbol, the exchange rate and the rate items, fills CostAdapter
 * and runs calculate with "0". Each later calculate applies every rate item to the same original
 * price, multiplies by num and rounds. It then publishes the result as incomeStr, incomeStrEx and
 * calculationPrice before invoking the callback. Tapping an item's tips icon shows that item's
 * toast text in an alert.
 */
package com.quaronia.main.shop.sell.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.main.R
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.shop.enumerable.PriceChangeType
import com.quaronia.main.shop.enumerable.SellingRateItemData
import com.quaronia.main.shop.storage.dialog.ShelfManagerDialog
import com.quaronia.main.shop.storage.views.adapter.CostAdapter
import com.quaronia.utils.ScreenUtils

/**
 * @category 调价费用计算框
 *
 */
class SellFeeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val recyclerView = RecyclerView(context)
    private val costAdapter = CostAdapter()

    private var exchangeRate = 1.0
    private var currencySymbol:String = ""
    private var rateItems: List<SellingRateItemData>? = null
    private var calculationPrice = 0.0

    /**
     * Quantity used as the multiplier in calculate; a change takes effect on the next calculate
     * call.
     */
    var num = 1

    /**主标题*/
    var incomeStr : CharSequence = ""
        private set
    /**副标题*/
    var incomeStrEx : String = ""
        private set

    init {
        recyclerView.addItemDecoration(ShelfManagerDialog.SpaceItemDecoration())
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = costAdapter
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setupAdapter()
    }

    private fun setupAdapter() {
        costAdapter.addChildClickViewIds(R.id.iv_tips)
        costAdapter.setOnItemChildClickListener(this::onTipsClick)
    }

    private fun onTipsClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = costAdapter.getItem(position)
        // Reacts only to the tips icon, and only when the item has non-empty toast text.
        if (view.id == R.id.iv_tips && !TextUtils.isEmpty(item.toast)) {
            AlertDialogHelper
                .builder(context)
                .setTitle(item.toast)
                .setPositiveText(context.getString(R.string.i_know))
                .setPositiveListener { }
                .show()
        }
    }

    /**
     * 计算调价佣金
     */
    @JvmOverloads
    fun calculate(price: String?, callBack: (CharSequence, String)->Unit = {_,_->}) {
        // Does nothing, and does not invoke callBack, until setFeeData has stored a non-null list.
        rateItems?.let { rateItemsList ->
            val originPrice = if(TextUtils.isEmpty(price)) 0.0 else price!!.toInt()*1.0
            costAdapter.apply {
                setNum(this@SellFeeView.num)
                setPrice(originPrice)
            }

            // 每项费用都按原始价格计算
            var price = originPrice
            // Adjustments are not compounded. For price 100 with a DECREASE of 5.5 and an INCREASE
            // of 2, the result is 96.5; other change types leave the price unchanged.
            for (rateItem in rateItemsList) {
                val calcData = rateItem.calculateAdjustment(originPrice)
                when (calcData.second) {
                    PriceChangeType.INCREASE -> price += calcData.first
                    PriceChangeType.DECREASE -> price -= calcData.first
                    else -> {
                        /*do nothing*/
                    }
                }
            }

            // Rounds to one decimal with Math.rint, which rounds halves to even. For example, 96.5
            // with num 2 gives 193.0, which displays as "193" after trimDecimalZero.
            calculationPrice = Math.rint((price * num) * 10) / 10

            // The symbol gets a size derived from 12sp and the amount one derived from 20sp. An
            // empty symbol makes the first span zero-length.
            val size = currencySymbol.length
            val incomeStr = SpannableString(currencySymbol + calculationPrice.toString().trimDecimalZero())
            incomeStr.setSpan(
                AbsoluteSizeSpan(ScreenUtils.sp2px(12f)),
                0,
                size,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            incomeStr.setSpan(
                AbsoluteSizeSpan(ScreenUtils.sp2px(20f)),
                size,
                incomeStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.incomeStr = incomeStr
            val incomeExtra =
                if (exchangeRate != 1.0 && currencySymbol != "¥") {
                    "（约¥" + (calculationPrice * exchangeRate).toInt() + "）"
                } else ""
            incomeStrEx = incomeExtra
            callBack.invoke(incomeStr,  incomeExtra)
        }
    }

    fun setFeeData(currency: String, exchangeRate: Double, rateItems: List<SellingRateItemData>?, callBack: (CharSequence, String)->Unit = {_,_->}) {
        costAdapter.setCurrency(currency)
        // A null list keeps the adapter's previous items, but rateItems becomes null, so calculate
        // stops producing results.
        if(rateItems != null)
            costAdapter.setList(rateItems)
        currencySymbol = currency
        this.exchangeRate = exchangeRate
        this.rateItems = rateItems
        // Recomputes with price "0" so that incomeStr and the callback reflect the new data at
        // once.
        calculate("0", callBack = callBack)
    }

    fun getCalculationPrice(): Double {
        return calculationPrice
    }

    private fun String.trimDecimalZero(): String {
        // Zeros are stripped only when a dot appears after the first character, so "100" stays
        // intact. "193.50" becomes "193.5", and "193.0" becomes "193." and then "193".
        if (indexOf(".") > 0) {
            return replace("0+?$".toRegex(), "").replace("[.]$".toRegex(), "")
        }
        return this
    }
}
