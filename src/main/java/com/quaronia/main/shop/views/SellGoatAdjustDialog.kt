/*
 * Lets a seller enter a new price for an existing sale, showing fee, expected income and deposit
 * as they type, then submits the adjustment. showAdjustDialog copies ids out of the extras JSON
 * and shows the dialog. onViewCreated builds the list, requests price info through SellApi, then
 * attaches listeners. The response is kept in priceData, which updateDeposit, confirmPrice and
 * submitPriceAdjust all read; until it arrives they fall back to defaults. Submission goes through
 * confirmPrice, which may insert a risk warning, then submitPriceAdjust, whose listener reports
 * back through AdjustCallback.
 */
package com.quaronia.main.shop.views

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.data.enumerable.AdjustGoatPriceData
import com.quaronia.main.data.enumerable.OfferGoatPubData
import com.quaronia.main.data.enumerable.SkuPriceAdjustInfo
import com.quaronia.main.databinding.DialogSellGoatAdjustPriceBinding
import com.quaronia.main.shop.helper.SkuPriceAdjustManager
import com.quaronia.main.shop.sell.api.SellApi
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.ToastUtils
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.Worker
import phone.SimpleTextWatcher
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class SellGoatAdjustDialog : KtBaseVBDialogFragment<DialogSellGoatAdjustPriceBinding>(R.layout.dialog_sell_goat_adjust_price) {
    var priceData: AdjustGoatPriceData? = null
    private var callback: AdjustCallback? = null
    var goodsId: String = ""
    var sizeId: String = ""
    var saleId: String = ""
    var oldPrice: String = ""
    var extras: JSONObject? = null
    var pubData: OfferGoatPubData? = null
    /**
     * Assigned in initRecycler; showPriceData calls update on it, so initViews must run before any
     * price response is handled.
     */
    lateinit var adapter: RecyclerViewAdapterBase<SkuPriceAdjustInfo.PriceItem, SkuDealPriceAdjustDialog.PriceItemView>

    /**
     * 调价回调
     */
    interface AdjustCallback {
        /**
         *
         * @param saleId     出售id
         * @param orderId    订单id
         * @param detailH5   详情页地址
         * @param needDialog 是否需要弹窗
         */
        fun onSuccess(saleId: String?, orderId: String?, detailH5: String?, needDialog: Boolean)

        /**
         * 刊登取消
         */
        fun onCancel()
    }

    /**
     * Taps outside the dialog do not close it, and both width and height are given the pixel value
     * of 40dp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.apply {
            setCancelOutside(false)
            setDimAmount(0.8f)
            val size = ScreenUtils.dp2px(40f)
            setWidth(size)
            setHeight(size)
        }
    }

    /**
     * initViews comes first so the adapter exists before loadPriceInfo can deliver data; listeners
     * are safe to attach before data because updateDeposit does nothing while priceData is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadPriceInfo()
        setupListeners()
    }

    /**
     * On failure priceData stays null: the deposit text is never filled, the risk check is skipped
     * and submission sends needDeposit as true.
     */
    private fun loadPriceInfo() {
        SellApi.instance
                .fetchAdjustGoatPrice(goodsId, sizeId, saleId)
                .compose(RxHelper.observableTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : BaseObserver<AdjustGoatPriceData>() {
                    override fun onSuccess(data: AdjustGoatPriceData?) {
                        showPriceData(data)
                    }

                    override fun onFailed(e: ApiException) {
                        super.onFailed(e)
                        e.printStackTrace()
                    }
                })
    }

    private fun setupListeners() {
        binding.closeImage.setOnClickListener { dismiss() }
        binding.priceEdit.addTextChangedListener(object : SimpleTextWatcher() {
            // Each edit reruns the fee calculation on the trimmed text, which reports back through
            // refreshIncome, and then recomputes the deposit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                binding.feeView.calculate(trimmedInput, this@SellGoatAdjustDialog::refreshIncome)
                updateDeposit()
            }
        })
        binding.submitButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                confirmPrice()
            }
        })
        // dismissAllowingStateLoss, unlike dismiss on the close icon, does not throw if the
        // fragment state was already saved.
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun initRecycler() {
        adapter = SkuDealPriceAdjustDialog.DescAdapter()
        binding.descList.adapter = adapter
        binding.descList.layoutManager = LinearLayoutManager(activity)
    }

    private fun initViews() {
        context?.let { context ->
            val font = ResourcesCompat.getFont(context, R.font.roboto_black)
            binding.incomeNumText.setTypeface(font)
            binding.depositNumText.setTypeface(font)
        }

        initRecycler()
    }

    /**
     * A zero or unparsable price shows a toast and stops. With riskTip, the floor is minPrice * (1
     * - ratio): minPrice 1000 and ratio 0.2 give 800, so 799 opens the warning, where only the OK
     * button goes on to submitPriceAdjust, and 800 submits directly.
     */
    private fun confirmPrice() {
        val price = inputPrice
        if (price <= 0) {
            Toaster.show("请输入价格")
            return
        }
        priceData?.riskTip?.let {
            val minAllowed = it.minPrice * (1 - it.ratio)
            if (price < minAllowed) {
                NiceAlertDialog.Builder()
                        .setTitle(priceData?.riskTip?.riskText)
                        .setOkText("继续上架")
                        .setCancelText("调整价格")
                        .setOkClickListener(object : SingleClickListener() {
                            override fun onSingleClick(v: View) {
                                submitPriceAdjust()
                            }
                        })
                        .build()
                        .show(childFragmentManager, TAG)
                return
            }
        }
        submitPriceAdjust()
    }

    /**
     * toInt accepts only whole numbers without surrounding spaces, so values such as "12.5", " 12"
     * or ones beyond Int range throw and are read as 0.
     */
    private val inputPrice: Int
        get() = try {
            binding.priceEdit.text?.toString()?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    /**
     * Text passed to the fee view; a null editable becomes an empty string.
     */
    private val trimmedInput: String
        get() {
            val input: CharSequence? = binding.priceEdit.text
            return input?.toString()?.trim() ?: ""
        }

    /**
     * Does nothing until price data has loaded; with no deposit rule the value is 0.0. The result
     * keeps one decimal with a dot separator, so 12.34 shows as "12.3".
     */
    private fun updateDeposit() {
        priceData?.let { data ->
            val inputPrice: Int = this.inputPrice
            val deposit: Double = if (data.deposit != null) data.deposit.computeDeposit(inputPrice.toDouble()) else 0.0
            val valStr: String = String.format(Locale.CHINA, "%.1f", deposit)
            binding.depositNumText.setText(valStr)
        }
    }

    /**
     * Shared callback for both setFeeData and calculate on the fee view, so the income and
     * description always come from its latest result.
     */
    private fun refreshIncome(income: CharSequence, desc: String) {
        binding.incomeNumText.setText(income)
        binding.amountDescText.setText(desc)
    }

    /**
     * The deposit is recomputed from the current input rather than read from the label. With price
     * data it is converted by getRmb before display; without it the raw Double is passed. Extras
     * are sent as a JSON string, or null when absent.
     */
    private fun submitPriceAdjust() {
        val price: Double = inputPrice.toDouble()
        // 计算保证金
        val deposit = priceData?.deposit?.computeDeposit(price) ?: 0.0
        val showStr = if (priceData != null) priceData!!.getRmb(deposit) else deposit
        SkuPriceAdjustManager.getInstance().startAdjustWithApi(context, "Sneakersale/offerAdjust", "sku_sell_price_adjust", price, showStr, priceData?.needDeposit ?: true, extras?.toString(), object : SkuPriceAdjustManager.PriceAdjustListener {
            // The saleId passed on is the one read from the extras. A JSONException thrown by the
            // callback is only printed, and the dialog closes whether or not a callback was set.
            override fun onAdjusted(orderId: String, detailH5: String, needDialog: Boolean) {
                callback?.let {
                    try {
                        it.onSuccess(saleId, orderId, detailH5, needDialog)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                dismissAllowingStateLoss()
            }

            // Clears and refocuses the price field so the user enters a new price, then shows the
            // message.
            override fun onMessage(message: String) {
                Worker.postMainNow {
                    binding.priceEdit.setText("")
                    binding.priceEdit.requestFocus()
                    ToastUtils.show(message)
                }
            }

            // Only forwards the cancel; the dialog stays open.
            override fun onCancel() {
                callback?.onCancel()
            }
        })
    }

    /**
     * Overwrites the stored data even with null. Deposit views are hidden when no deposit is
     * needed, and updateDeposit runs so any price typed before loading is reflected.
     */
    private fun showPriceData(priceData: AdjustGoatPriceData?) {
        this.priceData = priceData
        priceData?.let { data ->
            //进行填充
            adapter.update(data.priceInfoList)
            binding.priceUnitText.text = data.currency
            binding.depositUnitText.text = data.currency
            val visibility = if (data.needDeposit) View.VISIBLE else View.GONE
            binding.depositInfoText.setVisibility(visibility)
            binding.depositNumText.visibility = visibility
            binding.depositUnitText.setVisibility(visibility)
            binding.feeView.setFeeData(data.currency, data.exchangeRate, data.feeInfo, this::refreshIncome)
            updateDeposit()
        }
    }

    override fun createBinding(view: View): DialogSellGoatAdjustPriceBinding {
        return DialogSellGoatAdjustPriceBinding.bind(view)
    }

    companion object {
        const val TAG = "SellGoatAdjustDialog"

        @JvmStatic
        fun showAdjustDialog(fm: FragmentManager, extras: JSONObject?, callBack: AdjustCallback) {
            val dialog = SellGoatAdjustDialog()
            dialog.extras = extras
            dialog.goodsId = extras?.optString("goods_id") ?: ""
            dialog.sizeId = extras?.optString("size_id") ?: ""
            dialog.saleId = extras?.optString("sale_id") ?: ""
            dialog.oldPrice = extras?.optString("old_price") ?: ""

            dialog.callback = callBack
            dialog.show(fm, TAG)
        }
    }
}
