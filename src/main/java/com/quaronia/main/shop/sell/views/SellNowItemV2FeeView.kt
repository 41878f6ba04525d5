/*
 * Shows either a fee breakdown with a computed income or a price-detail list, chosen by
 * isShowFeeList on the data passed to bindDetail. bindDetail keeps the data in detailData and
 * routes to bindFeeList or bindIncome; each one hides the other container and sets totalIncome.
 * isIncomeValid later reads detailData and totalIncome, so its answer reflects the last bindDetail
 * call. The click listener is handed to the embedded list only inside bindIncome, so it has to be
 * set before binding.
 */
package com.quaronia.main.shop.sell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData
import com.quaronia.main.databinding.ViewSellNowItemV2FeeViewBinding
import com.quaronia.main.shop.enumerable.PriceChangeType
import java.util.Locale

/**
 * 费率明细 or 预计收益
 */
class SellNowItemV2FeeView : LinearLayout {

    /**
     * 覆盖预计收益项点击的监听(隐藏费率时，价格明细预计收益的点击逻辑)
     */
    var onPriceItemClickListener: SellNowItemV2PriceListView.PriceItemClickListener? = null
    /**
     * 试算得到的[totalIncome]收益总额
     */
    var totalIncome: Double = 0.0
    /**
     * Assigned in initBinding, which every constructor reaches through the three-argument one, so
     * it is ready before any bind call.
     */
    private lateinit var binding: ViewSellNowItemV2FeeViewBinding

    /**
     * Last data passed to bindDetail, or null after a null bind; isIncomeValid returns true while
     * it is null.
     */
    var detailData: SellNowV2PriceDetailData? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding(context)
    }

    /**
     * 设置价格试算内容(费率明细)
     */
    private fun bindFeeList(data: SellNowV2PriceDetailData) {
        binding.viewPriceInfoList.visibility = View.GONE
        binding.rlFee.visibility = View.VISIBLE
        val fees = data.feeList
        val salePrice = data.salePrice.toDouble()
        binding.viewFee.setFees(fees, salePrice)
        // Income starts at the sale price, and each fee is added or subtracted; e.g. price 100
        // with a DECREASE fee computing to 5 and an INCREASE fee computing to 2 gives 97.0, while
        // fees of any other type are ignored.
        var income = salePrice
        fees?.takeIf { it.size > 0 }?.let {
            for (fee in it) {
                when (fee.feeType) {
                    PriceChangeType.INCREASE ->
                        income += (fee.computeFeeOrZero(salePrice))

                    PriceChangeType.DECREASE ->
                        income -= (fee.computeFeeOrZero(salePrice))

                    else -> {}
                }
            }
        }
        totalIncome = income
        // Shown with one decimal and a dot separator, e.g. 97.04 appears as "97.0".
        binding.tvIncomeNum.text = String.format(Locale.CHINA, "%.1f", income)
    }

    /**
     * 设置预计收益(价格明细预计收益)
     */
    private fun bindIncome(data: SellNowV2PriceDetailData) {
        binding.rlFee.visibility = View.GONE
        binding.viewPriceInfoList.visibility = View.VISIBLE
        // The listener is copied only here, so a listener assigned after this bind reaches the
        // list only on the next bindIncome.
        binding.viewPriceInfoList.onPriceItemClickListener = onPriceItemClickListener
        // Taken directly from realIncome rather than computed from fees.
        totalIncome = data.realIncome;
        binding.viewPriceInfoList.bindData(data)
    }

    /**
     * 收益是否有效
     */
    fun isIncomeValid(): Boolean {
        var isValid = true
        detailData?.let {
            if (it.isShowFeeList) {
                // In fee mode a zero or negative computed income is invalid.
                isValid = totalIncome > 0
            } else {
                // In list mode the item check also applies: any price item with a negative
                // realIncome makes the result false even when the total is positive.
                isValid = totalIncome > 0 && (it.priceDataList?.firstOrNull { item ->
                    item.realIncome < 0
                } == null)
            }
        }
        return isValid
    }

    /**
     * Hides the amount texts and the list's total-income row; no method in this file shows them
     * again.
     */
    fun resetViews() {
        binding.tvAmount.visibility = View.GONE
        binding.tvIncomeNum.visibility = View.GONE
        binding.tvAmountUnit.visibility = View.GONE
        binding.viewPriceInfoList.hideIncomeView()

    }

    fun initBinding(context: Context) {
        binding = ViewSellNowItemV2FeeViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // getFont can return null, in which case the default typeface is used.
        val typeFace = ResourcesCompat.getFont(context, R.font.roboto_black)
        binding.tvIncomeNum.typeface = typeFace
    }

    /**
     * @param data 为null,则隐藏本组件，否则根据数据标记进行展示
     */
    public fun bindDetail(data: SellNowV2PriceDetailData?) {
        // A null bind hides the view but leaves totalIncome at its previous value.
        visibility = if (data == null) View.GONE else View.VISIBLE
        if (data == null) {
            detailData = null
        } else {
            detailData = data
            if (data.isShowFeeList) {
                bindFeeList(data)
            } else {
                bindIncome(data)
            }
        }
    }
}
