/*
 * A stepper control that holds a percentage between a minimum and a maximum and moves it by a
 * fixed step when the plus or minus icon is tapped. bindSliceInfo loads the bounds, the step and
 * the starting value, then shows the content. Every change goes through applyValue, which rejects
 * out-of-range values with a toast, or else stores the rounded value, updates the number text and
 * swaps the icons to their "_no" drawables at the bounds. The listener hears only accepted taps,
 * not the initial bind.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.BatchBuyOfferDetailConfig
import com.quaronia.main.databinding.ViewBatchBuyOfferAdjustBinding
import com.quaronia.main.feed.util.TypefaceHelper
import com.quaronia.main.views.ToastUtils
import java.text.DecimalFormat

class BatchBuyOfferAdjustView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewBatchBuyOfferAdjustBinding
    /**
     * The bounds and step keep these defaults until bindSliceInfo replaces them.
     */
    private var maxValue = 100f

    private var minValue = 1f

    private var sliceValue = 1f

    private var currentValue = 1f

    private var maxTip: String? = "不能加超过当前剩余比例"

    private var minTip: String? = "不能减超过最低出价比例"

    var onNumChangedListener: OnNumChangedListener? = null

    private var suffix = "%"

    /**
     * Setting this shows or hides both buttons together. The initial false does not run the
     * setter, so the buttons keep their layout visibility until it is assigned.
     */
    var canOperation: Boolean = false
        set(value) {
            if (value) {
                binding.ivPlus.visibility = View.VISIBLE
                binding.ivMinus.visibility = View.VISIBLE
            } else {
                binding.ivPlus.visibility = View.GONE
                binding.ivMinus.visibility = View.GONE
            }
            field = value
        }

    /**
     *  按钮事件，数值改变监听
     */
    interface OnNumChangedListener {
        fun onIncrease(value: String)
        fun onDecrease(value: String)
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {

        binding = ViewBatchBuyOfferAdjustBinding.inflate(LayoutInflater.from(context), this, true)

        // 设置数字字体
        TypefaceHelper.setRobotoBlack(binding.tvNum)
        binding.ivMinus.setOnClickListener { view: View ->
            this@BatchBuyOfferAdjustView.onDecreaseClick(
                view
            )
        }
        binding.ivPlus.setOnClickListener { view: View ->
            this@BatchBuyOfferAdjustView.onIncreaseClick(
                view
            )
        }
    }

    /**
     * 设置滑块信息
     */
    fun bindSliceInfo(info: BatchBuyOfferDetailConfig.SliceInfo?) {
        if (info == null) {
            return
        }
        // The bounds and step are rounded to two decimals, the same precision applyValue stores in
        // currentValue.
        maxValue = info.max.toFloat().roundValue()
        minValue = info.min.toFloat().roundValue()
        sliceValue = info.slice.toFloat().roundValue()

        binding.tvDesc.text = info.desc ?: ""
        binding.tvUnit.text = suffix
        // If the starting value is out of range, applyValue shows a toast and leaves currentValue
        // and the text unchanged. No listener is called on this path.
        applyValue(info.current.toFloat())
        binding.layoutContent.visibility = View.VISIBLE
    }


    /**
     * 获取当前值
     */
    fun getCurrentValue(): Float {
        return currentValue.roundValue()
    }

    private fun onDecreaseClick(view: View) {
        // Example: current 5, slice 1, min 1 gives 4, which is accepted and sent as
        // onDecrease("4"). At current 1, 0 < 1 is rejected with minTip and there is no callback.
        if (applyValue(currentValue - sliceValue)) {
            onNumChangedListener?.onDecrease(formatValue(currentValue))
        }
    }

    private fun onIncreaseClick(view: View?) {
        if (applyValue(currentValue + sliceValue)) {
            onNumChangedListener?.onIncrease(formatValue(currentValue))
        }
    }

    private fun formatValue(value: Float): String {
        // "0.##" drops trailing zeros and keeps at most two decimals, so 12.50 gives "12.5" and
        // 3.456 gives "3.46".
        return DecimalFormat("0.##").format(value)
    }

    /**
     * Returns true only when the value was stored. Both range checks run on the unrounded value.
     */
    private fun applyValue(value: Float): Boolean {
        when {
            value > maxValue -> {
                maxTip?.let {
                    ToastUtils.show(
                        it
                    )
                }
                return false
            }

            value < minValue -> {
                minTip?.let {
                    ToastUtils.show(
                        it
                    )
                }
                return false
            }

            else -> {
                currentValue = value.roundValue()
                binding.tvNum.text = formatValue(currentValue)
                updateArrowIcons()
            }
        }
        return true
    }

    /**
     * At a bound the icon only changes to its "_no" drawable; clicks are still handled, and
     * applyValue rejects them.
     */
    private fun updateArrowIcons() {
        binding.ivPlus.setImageResource(
            if (currentValue >= maxValue) R.drawable.wholesale_offer_proportion_plus_no
            else R.drawable.wholesale_offer_proportion_plus
        )
        binding.ivMinus.setImageResource(
            if (currentValue <= minValue) R.drawable.wholesale_offer_proportion_minus_no
            else R.drawable.wholesale_offer_proportion_minus
        )
    }

    /**
     * Rounds by formatting to two decimals and parsing the text back to a Float.
     */
    private fun Float.roundValue(): Float {
        return formatValue(this).toFloat()
    }

}
