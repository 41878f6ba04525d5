/*
 * Collects a unit price and a quantity for listing items for sale, clamps both to limits from the
 * sale config, and submits them through the shop repository. Call setSellData before the view is
 * created, since onViewCreated reads sellConfig and skinData to fill labels, limits, the agreement
 * text and the button color. submit checks price, then quantity, then the agreement checkbox,
 * blocks repeat requests with the submitting flag, and reports the result to the OnSellListener or
 * a toast.
 */
package com.quaronia.main.shop.fafa.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.error.ApiErrorToaster
import app.widget.DecimalInputWatcher
import app.widget.DrawableFactory
import args.pxWidthI
import args.setSingleClick
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogWangSellBinding
import com.quaronia.main.shop.enumerable.faticket.FaticketHome
import com.quaronia.main.shop.enumerable.faticket.FaticketSellConfig
import com.quaronia.main.shop.provider.ShopRepository
import phone.SimpleTextWatcher
import java.text.DecimalFormat

class WangSellDialog : KtBaseVBDialogFragment<DialogWangSellBinding>(R.layout.dialog_wang_sell) {
    /**
     * Prints at most two decimals and drops trailing zeros, so a limit of 100.50 is written back
     * as "100.5".
     */
    private val priceFormat = DecimalFormat("0.##")
    /**
     * Stays 0.0 until the price watcher reports a value, and submit treats 0.0 as not entered.
     */
    private var price: Double = 0.0

    /**
     * Zero means empty or not entered, and submit rejects it.
     */
    private var quantity = 0L

    private var listener: OnSellListener? = null
    private var ticketType = ""
    /**
     * Set just before the request and cleared in both callbacks, so taps while a request is
     * pending are ignored.
     */
    private var submitting = false
    private var skinData: FaticketHome.SkinPopUpWindowsData? = null

    override fun createBinding(view: View) = DialogWangSellBinding.bind(view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.setCancelable(false)
        // The activity reuses this dialog; a request still pending when it closed was disposed
        // with it, so a reopened dialog may submit again.
        submitting = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
        }
        binding.tvToPay.setSingleClick {
            submit()
        }
        // These fallback limits apply when no sale config was set.
        val maxPrice = sellConfig?.priceMax ?: 99999999.0
        val maxQuantity = sellConfig?.amountMax ?: 99999999L
        binding.priceEditText.addTextChangedListener(object : DecimalInputWatcher(2, binding.priceEditText) {
            override fun onValueChanged(value: Double) {
                // For example, typing 150 with a limit of 100 stores 100, rewrites the field to
                // "100" and moves the cursor to the end so further typing appends.
                if (value > maxPrice) {
                    price = maxPrice
                    val priceText = priceFormat.format(maxPrice)
                    binding.priceEditText.setText(priceText)
                    binding.priceEditText.setSelection(priceText.length)
                } else {
                    price = value
                }
            }
        })
        binding.numEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Empty text gives 0. Text that is not a valid Long, such as a number with too
                // many digits, becomes Long.MAX_VALUE so the clamp below replaces it with
                // maxQuantity (99999999 by default).
                quantity = (s?.toString() ?: "").takeIf { it.isNotEmpty() }?.let { it.toLongOrNull() ?: Long.MAX_VALUE } ?: 0
                if (quantity > maxQuantity) {
                    quantity = maxQuantity
                    val qText = maxQuantity.toString()
                    binding.numEditText.setText(qText)
                    binding.numEditText.setSelection(qText.length)
                }
            }
        })
        // Without a context the font is null and the fields keep their default typeface.
        val font: Typeface? = context?.let { ResourcesCompat.getFont(it, R.font.helveticacondensedbold) }
        binding.shelvesText.typeface = font
        binding.pendingListingText.typeface = font
        binding.freezeAmountText.typeface = font
        binding.shelvesText.text = sellConfig?.saleAmount?.toString()
        binding.pendingListingText.text = sellConfig?.validAmount?.toString()
        binding.freezeAmountText.text = sellConfig?.freezeAmount?.toString()
        // Lets a tap on the label toggle the checkbox as well.
        binding.agreeText.setOnClickListener {
            binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
        }
        sellConfig?.noticeContent?.applyToView(binding.agreeInfoText)
        sellConfig?.ruleContent?.applyToView(binding.ruleInfoText)
        // The agreement row is shown and required only when the notice text is non-empty.
        // Otherwise it is hidden and submit skips the checkbox test.
        agreeRequired = sellConfig?.noticeContent?.text?.isNotEmpty() == true
        binding.llAgree.visibility = if (agreeRequired) View.VISIBLE else View.GONE
        binding.tvToPay.background = DrawableFactory.INSTANCE.createSolidDrawable(
            DrawableFactory.INSTANCE.parseColorOr(skinData?.payBtnColor, Color.parseColor("#7772FE")),
            12.pxWidthI.toFloat()
        )
    }

    private var sellConfig: FaticketSellConfig? = null
    /**
     * Starts true and is recomputed in onViewCreated from the notice text.
     */
    private var agreeRequired = true

    fun setSellData(data: FaticketSellConfig, ticketType: String, skinData: FaticketHome.SkinPopUpWindowsData?) {
        sellConfig = data
        this.ticketType = ticketType
        this.skinData = skinData
    }

    fun setOnSellListener(listener: OnSellListener?) {
        this.listener = listener
    }

    private fun submit() {
        if (submitting) return
        // An exact 0.0 covers both an empty field and a typed zero. Config tips replace the
        // default messages when they are non-empty.
        if (price == 0.0) {
            val priceTips = sellConfig?.priceTips
            Toaster.show(if (priceTips.isNullOrEmpty()) "请输入单件售价" else priceTips)
            return
        }
        if (quantity == 0L) {
            val amountTips = sellConfig?.amountTips
            Toaster.show(if (amountTips.isNullOrEmpty()) "请输入想出售的汪汪贴总数" else amountTips)
            return
        }
        if (agreeRequired && !binding.agreeCheckBox.isChecked) {
            Toaster.show("需同意《${sellConfig?.noticeContent?.text}》才能出售")
            return
        }
        submitting = true
        // Price and quantity are sent as their toString forms, so 12.5 goes out as "12.5". The
        // subscription is bound to this dialog's lifecycle.
        ShopRepository.getInstance()
                .submitFaticketTicket(price.toString(), quantity.toString(), ticketType)
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : BaseObserver<EmptyData>() {
                    override fun onSuccess(data: EmptyData?) {
                        submitting = false
                        listener?.onSellSuccess()
                        dismissAllowingStateLoss()
                    }

                    override fun onFailed(e: ApiException) {
                        submitting = false
                        // Only this error code is passed to the listener with the server message.
                        // All other failures are shown through ApiErrorToaster and the dialog
                        // stays open.
                        if (e.code == 206300) {
                            listener?.onSellFailed(e.msg)
                        } else {
                            ApiErrorToaster.showNetworkError(e)
                        }
                    }
                })
    }

    interface OnSellListener {
        fun onSellSuccess()
        fun onSellFailed(msg: String)
    }

    companion object {
        const val TAG = "WangSellDialog"

        /**
         * Arguments are empty, so the sale data must still be supplied through setSellData.
         */
        fun create(): WangSellDialog {
            val args = Bundle()
            val fragment = WangSellDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
