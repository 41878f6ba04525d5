/*
 * Runs the sell screen for one goods size. It reads the goods and size ids from the intent,
 * fetches the sell detail and binds it to the views. As the price is typed it recomputes the
 * fee-based income, the deposit and the submit button's look. Submitting checks the price, the
 * agreement box and a risk threshold, then posts the offer. A positive deposit opens a pay dialog;
 * otherwise the order detail page opens and the screen finishes. A SellEvent arriving through
 * EventBus also opens the order detail, using the result stored by the last successful submit.
 */
package com.quaronia.main.shop.sell

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import args.ArgDelegateFactory
import app.events.SellEvent
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.OfferGoatPubData
import com.quaronia.main.data.enumerable.SellDetailV2Data
import com.quaronia.main.databinding.ActivitySellDetailV2Binding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.purchase.PayDialogFragment_
import com.quaronia.main.shop.sell.api.SellApi
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.utils.storage.LocalDataPrvdr
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import phone.SimpleTextWatcher

class SellDetailV2Activity : KtBaseVBActivity<ActivitySellDetailV2Binding>() {
    /**
     * Read from the intent extras under GOODS_ID_KEY, the key that buildIntent writes.
     */
    private val goodsId by ArgDelegateFactory.create<String>(GOODS_ID_KEY)
    private val sizeId by ArgDelegateFactory.create<String>(SIZE_ID_KEY)
    /**
     * Set by bindData and null until the fetch succeeds; while null, submit skips the risk check
     * and refreshDeposit leaves the deposit text untouched.
     */
    private var sellDetail: SellDetailV2Data? = null
    /**
     * Stored by a successful submitOffer; openOrderDetail does nothing while this is null, so an
     * early SellEvent is ignored.
     */
    private var goatPubData : OfferGoatPubData? = null

    override fun createBinding(): ActivitySellDetailV2Binding =
        ActivitySellDetailV2Binding.inflate(layoutInflater)

    companion object {
        const val TAG = "SellDetailV2Activity"
        const val SIZE_ID_KEY = "size_id"
        const val GOODS_ID_KEY = "goods_id"

        // Writes the two extras under the same keys the argument delegates read, so callers should
        // use this or start rather than building the intent by hand.
        fun buildIntent(context: Context, goodsId: String, sizeId: String): Intent {
            val intent = Intent(context, SellDetailV2Activity::class.java)
            intent.putExtra(GOODS_ID_KEY, goodsId)
            intent.putExtra(SIZE_ID_KEY, sizeId)
            return intent
        }

        @JvmStatic
        fun start(context: Context?, goodsId: String, sizeId: String) {
            // A null context silently starts nothing.
            if (context != null) {
                val intent = buildIntent(context, goodsId, sizeId)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Stores the detail even when null, but a null detail leaves every view as it was.
     */
    private fun bindData(detail: SellDetailV2Data?) {
        sellDetail = detail
        if (detail != null) {
            binding.tvTitle.text = detail.pageTitle
            detail.goodsInfo?.let {
                binding.sdvCover.setUri(it.imageUrl?.let { url -> Uri.parse(url) })
            }
            binding.tvSize.text = detail.size
            binding.viewPriceInfo.setData(detail.priceInfoList)
            binding.tvPriceUnit.text = detail.currency
            binding.llDeposit.visibility = if (detail.needDeposit) View.VISIBLE else View.GONE
            binding.tvDepositUnit.text = detail.currency
            binding.tvSaleTip.visibility =
                if (!TextUtils.isEmpty(detail.saleTip)) View.VISIBLE else View.GONE
            binding.tvSaleTip.text = detail.saleTip.orEmpty()
            binding.tvSaleTip.setOnClickListener {
                Router.openUrl(detail.saleTipUrl, this)
            }
            // The fee view reports income text and unit through this callback; the price watcher
            // passes the same callback, so both paths update the income views alike.
            binding.viewFeeList.setFeeData(
                detail.currency,
                detail.exchangeRate,
                detail.feeInfo
            ) { income, incomeUnit ->
                refreshIncome(income, incomeUnit)
            }
            binding.tvDepositTips.text = detail.depositTips
            binding.ivTipArrow.visibility = if (TextUtils.isEmpty(detail.depositTipsUrl)) View.GONE else View.VISIBLE
            binding.tvDepositInfo.setOnClickListener {
                Router.openUrl(detail.depositTipsUrl, this)
            }
            // Runs after sellDetail is assigned, so the deposit reflects whatever price is already
            // typed.
            refreshDeposit()
            detail.ruleTextUIList?.applyToView(binding.tvAgreeInfo)
            // Falls back to a fixed label when the server sends no button title.
            binding.btnSubmit.text = detail.bottomBtnTitle ?: "上架"
        }
    }

    /**
     * isSelected marks the greyed state: it is set when the agreement is unchecked or the trimmed
     * price is empty. The button stays clickable, so submit repeats its own checks.
     */
    private fun refreshSubmitButton() {
        binding.btnSubmit.isSelected =
            !binding.checkboxAgree.isChecked || TextUtils.isEmpty(getPriceInput())
        binding.btnSubmit.setTextColor(
            ContextCompat.getColor(
                this,
                if (binding.btnSubmit.isSelected) R.color.secondary_color_02 else R.color.main_color
            )
        )
    }

    private fun initAgreement() {
        // The agreement choice is persisted under this key, so reopening the screen restores the
        // last state.
        binding.checkboxAgree.isChecked = LocalDataPrvdr.getBoolean("sku_sell_goat_agree", false)
        binding.checkboxAgree.setOnCheckedChangeListener { _, isChecked ->
            LocalDataPrvdr.set("sku_sell_goat_agree", isChecked)
            refreshSubmitButton()
        }
    }

    /**
     * Bound to the activity lifecycle; on failure the error is only logged and sellDetail stays
     * null.
     */
    private fun loadSellDetail() {
        SellApi.instance.fetchSellDetail(goodsId, sizeId)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<SellDetailV2Data>() {
                override fun onSuccess(data: SellDetailV2Data?) {
                    bindData(data)
                }

                override fun onFailed(ex: ApiException) {
                    super.onFailed(ex)
                    ex.printStackTrace()
                }
            })
    }

    private fun initListener() {
        binding.titlebarNextBtn.setOnClickListener {
            finish()
        }
        binding.etPrice.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Recomputes on every keystroke from the trimmed text, then refreshes the deposit
                // and the button so all three match the same input.
                binding.viewFeeList.calculate(getPriceInput()) { income, incomeUnit ->
                    refreshIncome(income, incomeUnit)
                }
                refreshDeposit()
                refreshSubmitButton()
            }
        })
        binding.btnSubmit.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                submit()
            }
        })
    }

    /**
     * initAgreement runs before refreshSubmitButton, so the first button state uses the restored
     * checkbox; the detail loads asynchronously and binds later.
     */
    private fun initView() {
        val font = ResourcesCompat.getFont(this, R.font.roboto_black)
        binding.tvIncomeNum.typeface = font
        binding.tvDepositNum.typeface = font
        initAgreement()
        refreshSubmitButton()
        loadSellDetail()
        initListener()
    }

    /**
     * Opens the stored order URL and closes this screen.
     */
    private fun openOrderDetail() {
        goatPubData?.let {
            Router.openUrl(
                it.orderDetailH5,
                this
            )
            finish()
        }
    }

    private fun showDepositDialog(goatPubData: OfferGoatPubData?) {
        goatPubData?.let {
            PayDialogFragment_.builder()
                .goodsId(goodsId)
                .apiParams(JSONObject().apply {
                    put("order_id", it.saleId)
                    put("order_type", "goat_deposit")
                }.toString())
                .price(it.deposit.toString())
                .saleId(it.saleId)
                .type("auto")
                .build()
                .show(
                    supportFragmentManager,  TAG
                )
        }
    }

    /**
     * Checks run in order: a positive integer price, then the agreement, then the risk threshold;
     * the first failure stops the submit.
     */
    private fun submit() {
        val priceValue = getPriceValue()
        // Empty or non-integer input such as "12.5" parses to 0, so it is rejected here with a
        // toast.
        if (priceValue <= 0) {
            Toaster.show("请输入价格")
            return
        }
        var isChecked = binding.checkboxAgree.isChecked
        if (!isChecked) {
            val ruleText =
                sellDetail?.ruleTextUIList?.text.orEmpty().ifEmpty {
                    "《卖家须知》"
                }
            Toaster.show(String.format(Locale.CHINA, "需同意%s才能提交订单", ruleText))
            // Scrolls to the bottom, where the agreement checkbox sits.
            binding.nestScroll.fullScroll(ScrollView.FOCUS_DOWN)
            return
        }
        sellDetail?.riskTip?.let {
            // Ask for confirmation when the price is below the risk threshold
            if (priceValue < it.minPrice.toDouble() * (1 - it.ratio)) {
                val dialogFragment = NiceAlertDialog.Builder()
                    .setTitle(it.riskText)
                    .setOkText("继续上架")
                    .setCancelText("调整价格")
                    .setOkClickListener(object : SingleClickListener() {
                        override fun onSingleClick(v: View) {
                            // Only the OK button proceeds; cancelling leaves the price for the
                            // user to edit.
                            submitOffer()
                        }
                    })
                    .build()
                dialogFragment.show(
                    supportFragmentManager,
                    TAG
                )
                return
            }
        }
        submitOffer()
    }

    private fun refreshDeposit() {
        sellDetail?.let {
            // Computed from the integer price; a missing deposit rule shows as "0.0".
            val depositValue = it.deposit?.computeDeposit(getPriceValue().toDouble()) ?: 0.0
            binding.tvDepositNum.text = formatAmount(depositValue)
        }
    }

    private fun refreshIncome(income: CharSequence, incomeUnit: String) {
        binding.tvIncomeNum.text = income
        binding.tvAmountDesc.text = incomeUnit
    }

    private fun submitOffer() {
        // Blocks repeat submits while the request runs; both callbacks re-enable the button.
        binding.btnSubmit.isEnabled = false
        showLoading()
        // Sends the trimmed text, not the parsed integer.
        SellApi.instance.submitOffer(goodsId, sizeId, getPriceInput())
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<OfferGoatPubData>() {
                override fun onSuccess(data: OfferGoatPubData?) {
                    dismissProgressDialogOnUi()
                    goatPubData = data
                    data?.let {
                        // A null response opens neither path and only re-enables the button.
                        if (it.deposit > 0) {
                            showDepositDialog(it)
                        } else {
                            openOrderDetail()
                        }
                    }
                    binding.btnSubmit.isEnabled = true
                }

                override fun onFailed(ex: ApiException) {
                    super.onFailed(ex)
                    dismissProgressDialogOnUi()
                    // Known codes get specific messages; for any other code the generic toast
                    // appears only when isNotToastAlertEx is true.
                    when (ex.code) {
                        206205 -> Toaster.show(R.string.error_tip_sell_null)
                        206300 -> {
                            Toaster.show(R.string.error_tip_sell_auth_certify)
                        }
                        206301 -> {
                            Toaster.show(R.string.error_tip_sell_auth_deny)
                        }
                        206302 -> {
                            Toaster.show(R.string.error_tip_sell_size)
                        }
                        206303 -> {
                            Toaster.show(R.string.error_tip_sell_price)
                        }
                        206304 -> {
                           Toaster.show(R.string.error_tip_sell_timeout)
                        }
                        206305 -> {
                            Toaster.show(R.string.error_tip_sell_paid)
                        }
                        else -> {
                            if (ex.isNotToastAlertEx) {
                                Toaster.show(R.string.operate_failed)
                            }
                        }
                    }
                    binding.btnSubmit.isEnabled = true
                }
            })
    }

    private fun getPriceInput(): String {
        // Trimmed text, or an empty string when the field has none.
        return binding.etPrice.text?.toString()?.trim() ?: ""
    }

    private fun getPriceValue(): Int {
        return try {
            // Parses the untrimmed text, so input with surrounding spaces yields 0 here even
            // though getPriceInput would send it.
            binding.etPrice.text?.toString()?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    /**
     * Delivered on the main thread; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sellEvent: SellEvent?) {
        openOrderDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun formatAmount(amount: Double): String {
        // Locale.CHINA keeps a dot as the decimal separator; 12.34 becomes "12.3".
        return String.format(Locale.CHINA, "%.1f", amount)
    }
}
