/*
 * Shows a bottom dialog with a fee breakdown and a final income line built from a FeeDetailData.
 * The static show() creates the fragment, assigns feeDetailData and displays it. onCreateView
 * inflates the binding, and onViewCreated then fills the title, the fee rows and the income row
 * before wiring both buttons to dismiss. Fee rows are FeeItemV2View instances obtained from a
 * ViewRecycler and added to a LinearLayout. The binding exists only between onCreateView and
 * onDestroyView, and every binding!! use relies on that window.
 */
package com.quaronia.main.shop.sell

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData.FeeDetailData
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData.FeeItemData
import com.quaronia.main.databinding.FragmentSellNowV2FeeDialogBinding
import com.quaronia.main.live.fragments.AbsBottomDialog
import com.quaronia.main.shop.sell.views.FeeItemV2View
import com.quaronia.main.views.myprofilev2.ViewRecycler

/**
 * 费用规则明细弹窗v2
 */
class SellNowV2FeeDialogFragment: AbsBottomDialog() {
    companion object{
        const val TAG = "SellNowV2FeeDialogFragment"

        /**
         * Does nothing when activity is null. feeDetailData is assigned on the instance rather
         * than passed through fragment arguments, so it is present only on the object created
         * here.
         */
        fun show(activity: FragmentActivity?, feeDetailData: FeeDetailData) {
            activity?.run {
                SellNowV2FeeDialogFragment().apply {
                    this.feeDetailData = feeDetailData
                }.showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Read once in bindFeeData; when it is null, the title, fee rows and income row stay as the
     * layout defines them.
     */
    var feeDetailData: FeeDetailData? = null

    private var binding: FragmentSellNowV2FeeDialogBinding? = null
    private val widthRatio = 0.9f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSellNowV2FeeDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, does not hold the destroyed view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFeeData()
        bindClickListeners()
    }

    /**
     * 放大货币符号之后的金额文字
     */
    private fun enlargeCurrencySymbol(str: String): SpannableString {
        return SpannableString(str).apply {
            val targetSpan = AbsoluteSizeSpan(20, true)
            val targetSymbol = "¥"
            // Only the first ¥ counts, and everything after it to the end gets size 20 in dip
            // units. For "¥128.5" the symbol is at index 0, so the span covers 1 to 6. With no ¥,
            // or with ¥ as the last character, no span is added.
            val symbolIndex = str.indexOf(targetSymbol)
            if (symbolIndex > -1 && symbolIndex + 1 < str.length) {
                setSpan(targetSpan, symbolIndex + 1, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }


    /**
     * Binds data only into FeeItemV2View instances. createView builds the view from context!!, so
     * it must run while the fragment is attached.
     */
    private val feeItemRenderer = object : ViewRecycler<FeeItemData>() {
        override fun bindView(view: View, data: FeeItemData) {
            if (view is FeeItemV2View) {
                view.setTexts(data.title, data.desc)
            }
        }

        override fun createView(): View {
            return FeeItemV2View(context!!)
        }
    }

    private fun bindClickListeners() {
        binding!!.run {
            btnCloseDialog.setOnClickListener {
                closeDialog()
            }
            btnConfirm.setOnClickListener {
                closeDialog()
            }
        }
    }

    private fun bindFeeData() {
        // Applies the font to the income row's value text. getFont can return null, and in that
        // case the typeface is left alone.
        context!!.run { ResourcesCompat.getFont(this, R.font.roboto_black) }
            ?.let { binding!!.feeConfirmedDataView.setDescTypeface(it) }

        feeDetailData?.run {
            binding!!.sellNowConfirmedTitleView.text = this.title
            addFeeItems(this.feeItemList)
            this.incomeData?.run {
                val titleText = this.title
                // Only the income description gets the enlarged amount; the title is passed
                // through unchanged.
                binding!!.feeConfirmedDataView.setTexts(titleText, enlargeCurrencySymbol(this.desc))
            }
        }
    }

    private fun addFeeItems(feeItemList: List<FeeItemData>?) {
        binding!!.run {
            // The container is hidden for a null or empty list and shown otherwise.
            linearFeeItemsRootView.visibility = if (feeItemList.isNullOrEmpty()) View.GONE else View.VISIBLE
            feeItemList?.run {
                // Existing rows go back to the recycler first, so binding again replaces the rows
                // instead of appending to them.
                feeItemRenderer.recycleAllViews(linearFeeItemsRootView)

                forEach {
                    feeItemRenderer.obtainView(it).let {
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Each row fills the width and gets a bottom margin of 16 converted
                        // through SizeConverter.
                        layoutParams.bottomMargin = SizeConverter.toPxWidthI(16)
                        linearFeeItemsRootView.addView(it, layoutParams)
                    }
                }
            }
        }
    }

    private fun closeDialog() {
        dismiss()
    }

    override fun getDimAmount(): Float = widthRatio

    override fun getDialogTag(): String = TAG
}
