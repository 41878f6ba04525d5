/*
 * Collects a unit price and a quantity and keeps a live total up to date. On submit it opens a
 * payment-type picker, creates an order on the server, runs the chosen payment, and on a verified
 * result opens the order detail page and notifies the listener. setPurchaseData must run before
 * the view is created, because onViewCreated reads purchaseConfig and skinPopUpData once to set
 * the caps, notice text and button color. price and count are shared by both input watchers,
 * updateTotal and submitBuy, and requesting keeps createOrder from overlapping itself.
 */
package com.quaronia.main.shop.fafa.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.error.ApiErrorToaster
import app.widget.DecimalInputWatcher
import app.widget.DrawableFactory
import args.SizeConverter
import args.setSingleClick
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogWangBuyBinding
import com.quaronia.main.pay.actors.PayActor
import com.quaronia.main.router.Router
import com.quaronia.main.shop.buy.dialog.PayBuyDialog
import com.quaronia.main.shop.enumerable.PayTypeItem
import com.quaronia.main.shop.enumerable.faticket.FaticketHome
import com.quaronia.main.shop.enumerable.faticket.FaticketOrder
import com.quaronia.main.shop.enumerable.faticket.FaticketPurchaseConfig
import com.quaronia.main.shop.provider.ShopRepository
import java.text.DecimalFormat
import java.util.HashMap
import phone.SimpleTextWatcher
import payment.PaymentVerifier

class WangBuyDialog: KtBaseVBDialogFragment<DialogWangBuyBinding>(R.layout.dialog_wang_buy) {

    /**
     * Set while an order request is in flight, so a repeated pay-type selection doesn't start a
     * second createFaticketOrder call.
     */
    private var requesting = false
    private var price: Double = 0.0
    private var count: Long = 0
    private var purchaseConfig: FaticketPurchaseConfig? = null
    private var skinPopUpData: FaticketHome.SkinPopUpWindowsData? = null
    private var buyListener: OnBuyListener? = null
    /**
     * True only when the notice content has text; in that case submitBuy demands that the checkbox
     * be ticked.
     */
    private var agreeRequired = true
    /**
     * Shows at most two decimals with no trailing zeros: 12.5 * 3 gives "37.5" and 10.0 gives
     * "10".
     */
    private val priceFormat = DecimalFormat("0.##")
    private var ticketType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching outside doesn't close the dialog; only the close button or the payment result
        // closes it.
        config.setCancelOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
        }
        binding.tvToPay.setSingleClick {
            submitBuy()
        }

        // The caps are read once here, so a config set after this point doesn't change them.
        val maxPrice = purchaseConfig?.priceMax ?: 99999999.0
        val maxCount = purchaseConfig?.amountMax ?: 99999999L
        binding.priceEditText.addTextChangedListener(object : DecimalInputWatcher(2, binding.priceEditText) {
            override fun onValueChanged(value: Double) {
                // With priceMax 100.0, typing 150 stores 100.0 as the price and rewrites the field
                // to "100" with the cursor at the end.
                if (value > maxPrice) {
                    price = maxPrice
                    val maxPriceString = priceFormat.format(maxPrice)
                    binding.priceEditText.setText(maxPriceString)
                    binding.priceEditText.setSelection(maxPriceString.length)
                } else {
                    price = value
                }
                updateTotal()
            }
        })
        binding.numEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val newCount = s?.toString() ?: ""
                count = if (newCount.isEmpty()) {
                    0
                } else {
                    // A digit string too long for Long parses to null and becomes Long.MAX_VALUE,
                    // so the check below clamps it to maxCount instead of it reading as zero.
                    newCount.toLongOrNull() ?: Long.MAX_VALUE
                }
                if (count > maxCount) {
                    count = maxCount
                    val maxCountString = maxCount.toString()
                    binding.numEditText.setText(maxCountString)
                    binding.numEditText.setSelection(maxCountString.length)
                }
                updateTotal()
            }
        })
        binding.totalPriceText.typeface = context?.let { ResourcesCompat.getFont(it, R.font.helveticacondensedbold) }

        // Tapping the label toggles the checkbox, so the whole text acts as a hit area.
        binding.agreeText.setOnClickListener {
            val checked = binding.agreeCheckBox.isChecked
            binding.agreeCheckBox.isChecked = !checked
        }
        purchaseConfig?.noticeContent?.applyToView(binding.agreeInfoText)
        purchaseConfig?.ruleContent?.applyToView(binding.ruleInfoText)

        // isNullOrEmpty covers a missing config, a missing notice and empty text; each of these
        // hides the agreement row and drops the requirement.
        agreeRequired = !purchaseConfig?.noticeContent?.text.isNullOrEmpty()
        binding.llAgree.visibility = if (agreeRequired) View.VISIBLE else View.GONE

        binding.tvToPay.background = DrawableFactory.INSTANCE.createSolidDrawable(
                DrawableFactory.INSTANCE.parseColorOr(skinPopUpData?.payBtnColor, Color.parseColor("#FF48CC")),
                SizeConverter.toPxWidthI(12).toFloat())
        // Shows the starting total, "0", since price and count both begin at zero.
        updateTotal()
    }

    /**
     * Must be called before the dialog is shown so that onViewCreated sees this data.
     */
    fun setPurchaseData(data: FaticketPurchaseConfig, ticketType: String, skinPopUpData: FaticketHome.SkinPopUpWindowsData?){
        this.purchaseConfig = data
        this.ticketType = ticketType
        this.skinPopUpData = skinPopUpData
    }

    fun setOnBuyListener(listener: OnBuyListener?) {
        buyListener = listener
    }

    override fun createBinding(view: View): DialogWangBuyBinding {
        return DialogWangBuyBinding.bind(view)
    }

    private fun submitBuy(){
        // The checks run in order (price, then count, then agreement), and the first one that
        // fails shows a tip and stops.
        if (price == 0.0) {
            val message = purchaseConfig?.priceTips
            Toaster.show(if (message.isNullOrEmpty()) "请输入单件最高求购价" else message)
            return
        }else if(count == 0L) {
            val message = purchaseConfig?.amountTips
            Toaster.show(if (message.isNullOrEmpty()) "请输入想购买的汪汪贴总数" else message)
            return
        } else if (agreeRequired && !binding.agreeCheckBox.isChecked) {
            val message = "需同意《${purchaseConfig?.noticeContent?.text}》才能购买"
            Toaster.show(message)
            return
        }else{
            // The amount sent to the picker uses the same format as the on-screen total.
            val paymentMoney = priceFormat.format(price * count)
            purchaseConfig?.let {
                // Without a config type, nothing further happens and no tip is shown.
                val type = it.type ?: return
                val param = HashMap<String, String>()
                param["pay_money"] = paymentMoney
                param["type"] = type
                val payDialog = PayBuyDialog.newInstance()
                payDialog.setParams(param)
                payDialog.setOnPayTypeSelectListener(object : PayBuyDialog.PayTypeSelectListener {
                    override fun onPayTypeSelected(item: PayTypeItem) {
                        val payType = PayActor.PayType.fromKey(item.type)
                        createOrder(payType!!)
                    }
                })
                payDialog.show(childFragmentManager, "buy_pay_dialog")
            }
        }
    }

    /**
     * Sends price and count as their plain toString forms, not the formatted values, so 12.5 goes
     * as "12.5" and 3 as "3".
     */
    private fun createOrder(payType: PayActor.PayType) {
        if (this.requesting) {
            return
        }
        this.requesting = true
        // bindLifecycle ties the subscription to this fragment.
        ShopRepository.getInstance().createFaticketOrder(price.toString(), count.toString(), ticketType)
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : DataObserver<FaticketOrder>() {
                    override fun onSuccess(data: FaticketOrder) {
                        // The flag is cleared in both callbacks, so the user can retry after a
                        // failure.
                        requesting = false
                        startPay(data, payType)
                    }

                    override fun onFailed(e: ApiException) {
                        requesting = false
                        ApiErrorToaster.showNetworkError(e)
                    }
                })
    }

    private fun startPay(order: FaticketOrder, payType: PayActor.PayType) {
        val actor = PayActor.PayType.createActor(payType)
        // The callback dispatcher receives the config type, and the second argument to pay is
        // passed empty.
        actor.pay(order.payStr, "", object : PayActor.CallbackDispatcher(purchaseConfig?.type) {
            override fun onResult(event: String?, payPrepareOrderId: String?, payId: String?, resultPayType: String?) {
                // The order detail page opens and onBuySuccess fires only when the verifier
                // accepts this pay type and payId. The dialog closes on every result.
                if (PaymentVerifier.verify(PayActor.PayType.toKey(payType), payId)) {
                    Router.openUrl(order.orderDetailH5, activity)
                    buyListener?.onBuySuccess()
                }
                dismissAllowingStateLoss()
            }

        }, activity)
    }

    /**
     * Called by both watchers and once at setup, so the total follows every edit.
     */
    private fun updateTotal() {
        val paymentMoney = priceFormat.format(price * count)
        binding.totalPriceText.text = paymentMoney
    }

    interface OnBuyListener {
        fun onBuySuccess()
        fun onBuyMessage(message: String)
    }

    companion object {

        const val TAG = "WangBuyDialog"

        /**
         * Builds the dialog with an empty argument bundle; purchase data comes from
         * setPurchaseData, not from the arguments.
         */
        fun create(): WangBuyDialog {
            val bundle = Bundle()
            val dialog = WangBuyDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
