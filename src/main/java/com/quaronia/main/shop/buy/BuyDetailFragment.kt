/*
 * Runs the checkout page for buying one SKU. It reads the chosen item and size from the
 * SkuBuyHelper singleton and loads buy info through ShopRepository. From that it renders the
 * goods, address, storage option, fee rows, tips and a computed total. Switching between home
 * delivery and storage flips isStorageSelected, which rebuilds the fee and tip lists, copies the
 * choice into the shared buy info through setAgreed and re-requests fees through buildFeeRequest.
 * Submitting runs a fixed chain: agreement and address checks, an optional confirm dialog, a
 * pre-publish request, an optional batch dialog, the pay-type dialog, the order request and then a
 * pay actor. The payment result comes back as an EventBus event, which opens an order page and
 * closes the activity.
 */
package com.quaronia.main.shop.buy

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import args.setSingleClick
import args.toPx

import com.bluelinelabs.logansquare.LoganSquare
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.analytics.utils.SceneModuleConfig
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.HttpResult
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.common.utils.FormatUtils
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.data.enumerable.MultiFuncAlertInfo
import com.quaronia.main.databinding.FragmentBuyDetailBinding
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.pay.actors.PayActor
import com.quaronia.main.router.Router
import com.quaronia.main.shop.address.AddressEditActivity
import com.quaronia.main.shop.address.SkuAddressListActivity_
import com.quaronia.main.shop.batchtools.views.OperationalNumView
import com.quaronia.main.shop.buy.adapter.BatchPurchasePriceNumAdapter
import com.quaronia.main.shop.buy.dialog.BatchPurchaseDialog
import com.quaronia.main.shop.buy.dialog.BuyConfirmDialog
import com.quaronia.main.shop.buy.dialog.SelectExpressTypeDialog
import com.quaronia.main.shop.buy.views.BuyFeeItemView
import com.quaronia.main.shop.buy.views.BuyFeeItemView_
import com.quaronia.main.shop.buy.views.BuyPayDialog
import com.quaronia.main.shop.buy.views.BuyTipItemView
import com.quaronia.main.shop.buy.views.BuyTipItemView_
import com.quaronia.main.shop.enumerable.AddressItemData
import com.quaronia.main.shop.enumerable.BatchPurchase
import com.quaronia.main.shop.enumerable.ExpressTypeData
import com.quaronia.main.shop.enumerable.FeeData
import com.quaronia.main.shop.enumerable.OrderRequest
import com.quaronia.main.shop.enumerable.PriceChangeType
import com.quaronia.main.shop.enumerable.PurchasePrePub
import com.quaronia.main.shop.enumerable.SHSkuDetail
import com.quaronia.main.shop.enumerable.SkuBuyInfo
import com.quaronia.main.shop.enumerable.SkuBuyResult
import com.quaronia.main.shop.enumerable.SkuBuySize
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.enumerable.SkuSellInfo
import com.quaronia.main.shop.helper.SkuBuyHelper
import com.quaronia.main.shop.helper.SkuSizeTextHelper
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.provider.ShopSkuApi
import com.quaronia.main.shop.purchase.MyPurchaseActivity
import com.quaronia.main.shop.purchase.MyPurchaseActivity_
import com.quaronia.main.shop.views.SkuAgreementDialog
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.ToastUtils
import com.quaronia.main.views.ViewWrapper
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.LocalDataPrvdr
import com.rxjava.rxlife.life

import io.reactivex.Observable

import app.events.EnabledHolder
import app.events.LogoutEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import payment.PaymentVerifier

import java.util.Locale

@BindEventBus
class BuyDetailFragment :
    KtBaseVBFragment<FragmentBuyDetailBinding>(R.layout.fragment_buy_detail) {

    /**
     * The two request codes are passed to startActivityForResult by openSkuAddressList and
     * openAddAddress. onActivityResult checks for them before it reads the returned address extra.
     */
    companion object {
        const val TAG: String = "BuyDetailFragment"
        const val REQUEST_SELECT_ADDRESS: Int = 101
        const val REQUEST_ADD_ADDRESS: Int = 102

        /**
         * 显示弹窗的日志
         */
        fun trackPopupRemind(context: Context?, isPresell: Boolean, isFinish: Boolean, select: Boolean) {
            // isFinish chooses continue_buy or think_again, select becomes yes or no, and
            // isPresell chooses between the two purchase types. The map is posted as
            // trade_pop_up_remind even when filling it throws, so a partial map can still be sent.
            val params = HashMap<String, String>()
            try {
                if (isFinish) {
                    params["function_tapped"] = "continue_buy"
                } else {
                    params["function_tapped"] = "think_again"
                }
                params["select"] = if (select) "yes" else "no"
                params["pur_type"] = if (isPresell) "guarantee_pre_sale" else "flash_pur"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            NiceLogAgent.onActionDelayEventByWorker(context, "trade_pop_up_remind", params)
        }

        /**
         * 获取一个新的实例
         */
        fun newInstance(from: String? = null, huabeiId: String? = null): BuyDetailFragment {
            // onCreate reads both arguments back. from gates the submit and payment logging, and
            // huabeiId is forwarded unchanged to BuyPayDialog in buildPayParams.
            val bundle = Bundle()
            bundle.putString("from", from)
            bundle.putString("huabeiId", huabeiId)
            val fragment = BuyDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by updateNoFlawVisibility from the no-flaw data. setupNoFlaw shows it as a toast when
     * the no-flaw block is visible.
     */
    private var storageTip: String? = null
    /**
     * The central mode flag: true means storage is chosen instead of address delivery. It selects
     * which fee and tip lists are shown and which params go into fee and order requests, and it
     * enables batch purchase. refreshFeeAndTips copies it into the shared buy info through
     * setAgreed.
     */
    private var isStorageSelected = false
    private var from: String? = null
    private var huabeiId: String? = null
    /**
     * Replaced on every successful loadFee. Most methods dereference it with !!, so they assume
     * the first load has finished or that any exception is caught around them.
     */
    private var skuBuyInfo: SkuBuyInfo? = null
    private var skuDetail: SkuDetail? = null
    private var shSkuDetail: SHSkuDetail? = null
    /**
     * Taken from the shared buy info in onViewCreated. loadFee, updateStockInfo and the no-flaw
     * button overwrite its price, and priceText reads that price for every total.
     */
    private var sizePrice: SkuBuySize.SizePrice? = null
    private var priceStr: String? = null
    /**
     * Blocks a second order request while one is in flight. Both callbacks of submitBuy reset it.
     */
    private var isRequesting = false
    /**
     * True when the size's stockId equals 256. In that case applyAddress hides the address and
     * storage blocks and shows delivery info instead, and the popup log reports the other purchase
     * type.
     */
    private var isReSell = false
    /**
     * Makes sure the purchase confirm dialog is offered at most once per fragment. Later submits
     * go straight to the pre-publish step, whichever button was pressed the first time.
     */
    private var isConfirmClick = false
    private var feeAdapter: RecyclerViewAdapterBase<SkuSellInfo.Fee, BuyFeeItemView>? = null
    private var tipAdapter: RecyclerViewAdapterBase<SkuBuyInfo.Tip, BuyTipItemView>? = null
    /**
     * Makes sure the submit_order event is logged at most once per fragment, however often the
     * button is pressed.
     */
    private var isSubmitOrderEventSent = false

    /**
     * 批量下单数量选项适配器
     */
    private val priceNumAdapter = BatchPurchasePriceNumAdapter()
    /**
     * The backing list handed to priceNumAdapter. refreshFeeAndTips fills it only while it is
     * empty, onFeeDataLoaded replaces it with each server price list, and showBatchDialog passes
     * it to the batch dialog.
     */
    private val priceItems = arrayListOf<BatchPurchase.PriceItem>()

    /**
     * Used for coupon rows and extra-service rows. The false argument tells the picker not to open
     * with its default selection.
     */
    private val feeCallback = FeeSelectListener { fee ->
        selectCoupon(fee, false)
    }

    /**
     * Used for stamp rows. It opens the same picker as feeCallback but with openDefaultSelect set
     * to true.
     */
    private val feeSecondCallback = FeeSelectListener { fee ->
        selectCoupon(fee, true)
    }

    /**
     * 券
     */
    private val couponCallback = FeeSelectListener { fee ->
        val skuBuyParams = SkuBuyHelper.getInstance().getBuyInfo()
        // The tap is ignored unless an activity exists and the shared buy info holds both a SKU
        // detail and a size price.
        if (activity != null && skuBuyParams.getSkuDetail() != null && skuBuyParams.getSizePrice() != null) {
            // When a discount is picked, fees are recalculated with the tapped row's category
            // (empty when the row is null) and the chosen discount id. The loading overlay covers
            // the page until either callback removes it.
            val callback = SelectDiscountFragment.SelectDiscountListener { discountId ->
                setLoading(true)
                val category = if (fee == null) "" else fee.category
                buildFeeRequest(category, discountId, null, null).life(this@BuyDetailFragment)
                    .subscribe(object : DataObserver<FeeData>() {
                        override fun onSuccess(feeData: FeeData) {
                            onFeeDataLoaded(feeData)
                            setLoading(false)
                        }

                        override fun onFailed(e: ApiException) {
                            Toaster.show(R.string.network_error)
                            setLoading(false)
                        }
                    })
            }
            // The size's batch, or an empty string when there is no size price, is passed to the
            // discount picker.
            SelectDiscountFragment.show(activity, callback, if (sizePrice == null) "" else sizePrice!!.batch)
        }
    }

    /**
     * 快递类型
     */
    private val expressCallback = FeeSelectListener { fee ->
        val skuBuyParams = SkuBuyHelper.getInstance().getBuyInfo()
        if (activity != null && skuBuyParams.getSkuDetail() != null && skuBuyParams.getSizePrice() != null) {
            // The picker returns a substitute id and an express type. A null type becomes an empty
            // string, and buildFeeRequest still sends express_type because it only skips null
            // values there.
            SelectExpressTypeDialog.showExpressDialog(activity) { substituteId: String?, expressType: ExpressTypeData.ExpressType? ->
                setLoading(true)
                val type = if (expressType == null) "" else expressType.id
                buildFeeRequest(if (fee != null) fee.category else "", null, substituteId, type).life(
                    this@BuyDetailFragment
                ).subscribe(object : DataObserver<FeeData>() {
                    override fun onSuccess(feeData: FeeData) {
                        onFeeDataLoaded(feeData)
                        setLoading(false)
                    }

                    override fun onFailed(e: ApiException) {
                        Toaster.show(R.string.network_error)
                        setLoading(false)
                    }
                })
            }
        }
    }

    /**
     * Filled once from SceneModuleConfig's enter extras in logEnter. Both XLog events copy it
     * before adding their own keys.
     */
    private val logParams: MutableMap<String, String> = HashMap()

    /**
     * Pre-publishes the order before any payment. It builds the order JSON from the shared buy
     * info and adds the batch, the storage params and, for a storage batch purchase, the price
     * list and total count. A reply carrying a non-empty batch price list goes to the batch flow;
     * any other success opens the pay dialog; failures are handled by error code.
     */
    private fun showAgreementIfNeeded() {
        if (skuBuyInfo == null) return
        val orderRequest = OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo()) ?: return
        val requestObj = OrderRequest.toJson(orderRequest) ?: return
        // The button stays disabled until showPrivacyAgreementIfNeed or the pay dialog's cancel
        // enables it again. The early returns above leave it as it was.
        binding.btnSubmit.isEnabled = false
        // The total is fixed at this tap and passed to the pay dialog later, so fee changes made
        // after this point do not change the amount shown there.
        val fee = computeTotal()
        val batchId = if (sizePrice == null) "" else sizePrice!!.batch
        // storageParams returns a JSON string or an empty one. It is parsed only when non-empty,
        // because JSONObject("") throws JSONException.
        val storageParams = storageParams()
        requestObj.putOpt("batch", batchId)
        if (storageParams.isNotEmpty()) {
            requestObj.putOpt("params", JSONObject(storageParams))
        }
        // 选中寄存且支持批量下单时才传价格列表
        if (isStorageSelected && skuBuyInfo!!.hasBatchPurchase()) {
            val priceList = priceNumAdapter.getPriceListParams()
            if (priceNumAdapter.totalCount > 0 && priceList != null) {
                requestObj.putOpt("price_list", priceList)
                requestObj.putOpt("purchase_num", priceNumAdapter.totalCount)
            }
        }
        ShopRepository.getInstance().getPurchasePrePub(requestObj).life(this)
            .subscribe(object : BaseObserver<PurchasePrePub>() {
                override fun onFailed(e: ApiException) {
                    val code = e.code
                    // Code 206322 puts the server message in an OK/Cancel dialog, and OK continues
                    // to payment. Code 206325 shows a dialog described by the error's data. Every
                    // failure also goes through showPrivacyAgreementIfNeed, which logs a failed
                    // submit, enables the button again and handles 206315.
                    if (code == 206322) {
                        showAgreementDialogForSubmit(
                            e.code,
                            e.msg,
                            orderRequest.getId().toString(),
                            fee,
                            huabeiId,
                            orderRequest.getStockId().toString(),
                            batchId,
                            storageParams
                        )
                    } else if (code == 206325) {
                        showProtocolFailed(e.code, e.dataStr)
                    }
                    showPrivacyAgreementIfNeed(e.code)
                }

                override fun onSuccess(data: PurchasePrePub?) {
                    // A price list in the pre-publish reply means the order is a batch purchase.
                    // The quantity and fees are refreshed and the batch dialog is shown before
                    // payment.
                    if (data != null && data.batchPurchase != null && !data.batchPurchase.priceList.isNullOrEmpty()) {
                        refreshFeeForBatch(data, orderRequest, batchId, storageParams)
                        return
                    }
                    buildPayParams(
                        orderRequest.getId().toString(),
                        fee,
                        huabeiId,
                        orderRequest.getStockId().toString(),
                        batchId,
                        storageParams
                    )
                }
            })
    }

    /**
     * Called only from the pay dialog once a pay type is chosen. pcredit and specifiedChannel come
     * from that dialog, while batchId and storageParams are the values captured when the
     * pre-publish request was built.
     */
    private fun submitBuy(
        pcredit: String?,
        specifiedChannel: String?,
        batchId: String?,
        storageParams: String?
    ) {
        if (skuBuyInfo == null || isRequesting) {
            return
        }
        val orderRequest = OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo()) ?: return
        val requestObj = OrderRequest.toJson(orderRequest) ?: return
        isRequesting = true
        // Set only when a price list is actually sent. onSubmitSuccess passes it on as
        // is_batch_purchase, and onEvent uses it to choose the success link.
        var needBatchPurchase = false
        requestObj.putOpt("pcredit", pcredit)
        requestObj.putOpt("specified_channel", specifiedChannel)
        requestObj.putOpt("batch", batchId)
        if (!storageParams.isNullOrEmpty()) {
            requestObj.putOpt("params", JSONObject(storageParams))
        }
        // 选中寄存且支持批量下单时才传价格列表
        if (isStorageSelected && skuBuyInfo!!.hasBatchPurchase()) {
            val priceList = priceNumAdapter.getPriceListParams()
            if (priceNumAdapter.totalCount > 0 && priceList != null) {
                requestObj.putOpt("price_list", priceList)
                requestObj.putOpt("purchase_num", priceNumAdapter.totalCount)
                needBatchPurchase = true
            }
        }
        ShopRepository.getInstance().getSkuBuyResult(requestObj).life(this)
            .subscribe(object : DataObserver<SkuBuyResult>() {
                override fun onSuccess(data: SkuBuyResult) {
                    isRequesting = false
                    dismissProgressDialog()
                    onSubmitSuccess(data, needBatchPurchase)
                }

                override fun onFailed(e: ApiException) {
                    isRequesting = false
                    showPrivacyAgreementIfNeed(e.code)
                    // 206315 gets no toast, because showPrivacyAgreementIfNeed shows the
                    // pending-order dialog for it. 206306 shows the out-of-stock message, and any
                    // other code a generic failure.
                    if (206315 != e.code) {
                        showToastRes(
                            if (e.code == 206306) R.string.error_tip_buy_no_stock else R.string.operate_failed
                        )
                    }
                    EventBus.getDefault().post(EnabledHolder(false))
                    dismissProgressDialog()
                }
            })
    }

    private fun showAgreementDialogForSubmit(
        errorCode: Int, message: String?, goodsId: String, fee: Double,
        huabeiId: String?, stockId: String, batchId: String?, storageParams: String?
    ) {
        // OK goes on to the pay dialog with the values captured before the pre-publish request.
        // Cancel or dismissal runs the common failure path, which enables the submit button again.
        AlertDialogHelper.builderWithManager(childFragmentManager)
            .setContent(message)
            .setNegativeText(getString(R.string.cancel))
            .setPositiveText(getString(R.string.ok))
            .setPositiveListener {
                buildPayParams(goodsId, fee, huabeiId, stockId, batchId, storageParams)
            }
            .setNegativeListener {
                showPrivacyAgreementIfNeed(errorCode)
            }
            .setDismissListener {
                showPrivacyAgreementIfNeed(errorCode)
            }
            .show()
    }

    /**
     * Applies the buyer rule text to tvAgreement and shows the page-level agreement dialog when
     * the buy info has one. The answer ticks or unticks cbAgree only when the dialog's
     * syncAgreeButton flag is set. Any exception is printed and ignored.
     */
    private fun refreshStorageAgreement() {
        try {
            if (skuBuyInfo!!.ruleTextUiList != null) {
                skuBuyInfo!!.ruleTextUiList.applyTo(binding.tvAgreement)
            }
            if (skuBuyInfo!!.hasAgreementDialog()) {
                SkuAgreementDialog.show(
                    activity,
                    skuBuyInfo!!.agreementDialog,
                    object : SkuAgreementDialog.AgreementCallback {
                        override fun onDisagree(dialogInfo: SkuSellInfo.AgreementDialogInfo?) {
                            if (dialogInfo != null && dialogInfo.syncAgreeButton) {
                                binding.cbAgree.isChecked = false
                            }
                        }

                        override fun onAgree(dialogInfo: SkuSellInfo.AgreementDialogInfo?) {
                            if (dialogInfo != null && dialogInfo.syncAgreeButton) {
                                binding.cbAgree.isChecked = true
                            }
                        }
                    })
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * 更新鉴定标识
     */
    private fun updateFeeTags() {
        // Rebuilds the identify row from skuBuyInfo.icons. More than three icons use a 20dp gap
        // and fewer use 24dp, and the last icon gets no gap. With four icons, the first three get
        // 20dp after them and the fourth gets 0. Any exception hides the whole row.
        if (skuBuyInfo == null || !skuBuyInfo!!.hasIcons()) {
            binding.llIdentify.visibility = View.GONE
            return
        }
        try {
            binding.llIdentify.removeAllViews()
            val identifyMarginLeft =
                if (skuBuyInfo!!.icons.size > 3) ScreenUtils.dp2px(20f) else ScreenUtils.dp2px(24f)
            for (i in skuBuyInfo!!.icons.indices) {
                val icon = skuBuyInfo!!.icons[i] ?: return
                val item = LayoutInflater.from(context)
                    .inflate(R.layout.item_identify, null)
                val img = item.findViewById<RemoteDraweeView>(R.id.img)
                val content = item.findViewById<TextView>(R.id.tv_content)
                if (!TextUtils.isEmpty(icon.iconUrl)) {
                    img?.setUri(Uri.parse(icon.iconUrl))
                }
                content?.text = icon.content
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.rightMargin = if (i == skuBuyInfo!!.icons.size - 1) 0 else identifyMarginLeft
                binding.llIdentify.addView(item, layoutParams)
            }
            binding.llIdentify.visibility = View.VISIBLE
        } catch (e: Exception) {
            binding.llIdentify.visibility = View.GONE
        }
    }

    /**
     * 无瑕块显示
     */
    private fun updateNoFlawVisibility() {
        // The no-flaw block shows only when there is a size price and the no-flaw data has a
        // price. The buy button stays hidden when that price is "0". Tapping it replaces the size
        // price and reloads through loadFee(true), which also animates the block.
        if (sizePrice == null || skuBuyInfo == null) {
            binding.rlNoFlaw.visibility = View.GONE
            return
        }
        if (skuBuyInfo!!.noFlawData == null || TextUtils.isEmpty(skuBuyInfo!!.noFlawData.price)) {
            binding.rlNoFlaw.visibility = View.GONE
            return
        }
        binding.rlNoFlaw.visibility = View.VISIBLE
        val desc = skuBuyInfo!!.noFlawData.content
        if (desc != null) {
            // The description is indented by 15dp before being applied to the text view.
            desc.indent = ScreenUtils.dp2px(15f)
            desc.applyTo(binding.tvNoFlawDesc)
        }
        val noFlawPrice = skuBuyInfo!!.noFlawData.price
        storageTip = skuBuyInfo!!.noFlawData.tips
        binding.tvNewBuy.visibility = if ("0" != noFlawPrice) View.VISIBLE else View.GONE
        binding.tvNewBuy.setSingleClick {
            sizePrice!!.price = noFlawPrice
            loadFee(true)
        }
    }

    /**
     * Shows the offline tip as a dialog with a single acknowledge button when the buy info has
     * one. Failures are printed and ignored.
     */
    private fun showDialogInfo() {
        try {
            if (skuBuyInfo!!.hasOfflineTip()) {
                val dialogInfo = skuBuyInfo!!.offlineTip
                AlertDialogHelper.builder(context)
                    .setTitle(dialogInfo.title)
                    .setContent(dialogInfo.content)
                    .setPositiveText(getString(R.string.i_know))
                    .setPositiveListener(AlertDialogHelper.EmptyClickListener())
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * dataStr is parsed as a MultiFuncAlertInfo. Only the first button in its list is used, with
     * its own text and colours. Empty data or a parse failure skips the dialog and runs the common
     * failure path.
     */
    private fun showProtocolFailed(errorCode: Int, dataStr: String?) {
        if (dataStr.isNullOrEmpty()) {
            showPrivacyAgreementIfNeed(errorCode)
            return
        }
        try {
            val info = LoganSquare.parse(dataStr, MultiFuncAlertInfo::class.java)
            val builder = AlertDialogHelper.builderWithManager(childFragmentManager)
            if (!info.title.isNullOrEmpty()) {
                builder.setTitle(info.title)
            }
            if (info.content != null) {
                builder.setContentStyle(info.content)
            }
            if (info.buttonList.isNullOrEmpty()) {
                builder.setPositiveListener(AlertDialogHelper.EmptyClickListener())
            } else {
                val buttonInfo = info.buttonList[0]
                if (buttonInfo != null) {
                    builder.setPositiveText(buttonInfo.text)
                        .setPositiveTextColor(buttonInfo.textColor)
                        .setPositiveColor(buttonInfo.backgroundColor)
                        .setPositiveListener {
                            showPrivacyAgreementIfNeed(errorCode)
                        }
                }
            }
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
            showPrivacyAgreementIfNeed(errorCode)
        }
    }

    /**
     * 更新库存商品信息
     */
    @SuppressLint("SetTextI18n")
    private fun updateStockInfo() {
        // Stock info replaces the goods image, name and size text. Its price also overwrites
        // sizePrice.price, so every later priceText and computeTotal uses the stock price. The
        // size shows the free-size label when sizeId is empty or "0".
        val stockSkuInfo = skuBuyInfo!!.stockInfo ?: return
        if (!TextUtils.isEmpty(stockSkuInfo.cover)) {
            binding.ivGoods.setUri(Uri.parse(stockSkuInfo.cover))
        }
        binding.tvGoodsName.text = stockSkuInfo.namePrefix + stockSkuInfo.name
        if (!TextUtils.isEmpty(stockSkuInfo.price)) {
            sizePrice!!.price = stockSkuInfo.price
        }
        binding.tvSize.text =
            if (!stockSkuInfo.sizeId.isNullOrEmpty() && !TextUtils.equals("0", stockSkuInfo.sizeId)) stockSkuInfo.size
            else getString(R.string.sku_picker_free_size)
    }

    /**
     * With isForceSelect true, used by the no-flaw reload, the user's current choice is kept.
     * Otherwise the selection is reset to the server's storage.checked, or to false when storage
     * is not offered. The lists are then rebuilt, and a pending storage agreement is shown while
     * storage is selected.
     */
    private fun updateStorage(
        isForceSelect: Boolean
    ) {
        val showStorage = skuBuyInfo != null && skuBuyInfo!!.hasStorage()
        if (!isForceSelect) {
            isStorageSelected = if (showStorage) skuBuyInfo!!.storage.checked else false
        }
        // The storage views are only ever made visible here. Nothing in this method hides them
        // when storage is not offered.
        if (showStorage) {
            if (skuBuyInfo!!.storage.bannerInfo != null) {
                binding.tvStorageTitle.text = skuBuyInfo!!.storage.bannerInfo.title
                if (skuBuyInfo!!.storage.bannerInfo.desc != null) {
                    skuBuyInfo!!.storage.bannerInfo.desc.applyTo(binding.tvStorageBannerDesc)
                }
            }
            if (skuBuyInfo!!.predictTip != null && !TextUtils.isEmpty(skuBuyInfo!!.predictTip.content)) {
                binding.tvDeliveryDesc.setData(skuBuyInfo!!.predictTip)
                binding.tvDeliveryDesc.visibility = View.VISIBLE
            } else {
                binding.tvDeliveryDesc.visibility = View.GONE
            }
            if (skuBuyInfo!!.storage.predictTip != null && !TextUtils.isEmpty(skuBuyInfo!!.storage.predictTip.content)) {
                binding.tvStorageTitleTip.setData(skuBuyInfo!!.storage.predictTip)
                binding.tvStorageTitleTip.visibility = View.VISIBLE
            } else {
                binding.tvStorageTitleTip.visibility = View.GONE
            }
            binding.storageLayout.visibility = View.VISIBLE
            binding.storageDivider.visibility = View.VISIBLE
            binding.storageTitleLayout.visibility = View.VISIBLE
        }
        refreshFeeAndTips()

        if (isStorageSelected && skuBuyInfo!!.storage.hasAgreementDialog()) {
            SkuAgreementDialog.show(
                activity,
                skuBuyInfo!!.storage.agreementDialog,
                object : SkuAgreementDialog.AgreementCallback {
                    // Declining the agreement switches back to delivery and rebuilds the fee and
                    // tip lists.
                    override fun onDisagree(dialogInfo: SkuSellInfo.AgreementDialogInfo) {
                        isStorageSelected = false
                        refreshFeeAndTips()
                    }

                    override fun onAgree(dialogInfo: SkuSellInfo.AgreementDialogInfo) {
                        // null 表示已经同意过了
                        skuBuyInfo!!.storage.agreementDialog = null
                        isStorageSelected = true
                        refreshFeeAndTips()
                    }
                })
        }
    }

    /**
     * The overlay stays on top of the page while it is visible, and consumeTouch swallows every
     * touch on it.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.loadingLayout.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * 需要时先弹出购买确认弹窗，再预提交订单
     */
    private fun showPurchaseConfirm() {
        // Returns without doing anything when the host activity is gone, finishing or destroyed,
        // so no dialog is attached to a dead window.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        // isConfirmClick is set before the dialog opens. A later submit goes straight to
        // showAgreementIfNeeded even if this time the user chose to think again.
        if (skuBuyInfo!!.hasAlertContent() && !isConfirmClick) {
            isConfirmClick = true
            BuyConfirmDialog.showConfirmDialog(
                activity,
                skuBuyInfo!!.quickwarrContent,
                object : BuyConfirmDialog.ConfirmCallback {
                    override fun onConfirm(select: Boolean) {
                        // 点击了继续购买
                        trackPopupRemind(context, isReSell, true, select)
                        showAgreementIfNeeded()
                        // When the don't-remind option is ticked, the server is told to stop the
                        // reminder for this stock, and confirmDialog is cleared for the rest of
                        // the page's life. Both are skipped when stockInfo is missing.
                        if (select && skuBuyInfo!!.stockInfo != null) {
                            ShopRepository.getInstance().reportStockAction(
                                "quick_warr",
                                skuBuyInfo!!.stockInfo.stockId
                            )
                            skuBuyInfo!!.quickwarrContent = null
                        }
                    }

                    override fun onCancel(select: Boolean) {
                        // 点击了再想想
                        trackPopupRemind(context, isReSell, false, select)
                    }
                })
        } else {
            showAgreementIfNeeded()
        }
    }

    /**
     * 选择券
     */
    private fun selectCoupon(
        fee: SkuSellInfo.Fee?,
        openDefaultSelect: Boolean
    ) {
        // Before the picker opens, the shared size price is overwritten. In a storage batch
        // purchase with price items it gets priceNumAdapter.getLowestPrice(); otherwise it gets
        // the server's skuBuyInfo price. The picker's callback ignores what was picked and
        // recalculates fees with the tapped row's category.
        val skuBuyParams = SkuBuyHelper.getInstance().getBuyInfo()
        if (activity == null || skuBuyParams.getSkuDetail() == null || skuBuyParams.getSizePrice() == null) {
            return
        }
        // 选中寄存批量下单时以最低价选券
        if (isStorageSelected && skuBuyInfo!!.hasBatchPurchase() && priceNumAdapter.itemCount > 0) {
            SkuBuyHelper.getInstance().getBuyInfo().getSizePrice().price = priceNumAdapter.getLowestPrice()
        } else {
            SkuBuyHelper.getInstance().getBuyInfo().getSizePrice().price = skuBuyInfo?.price
        }
        SelectCouponAndStampFragment.show(
            activity,
            if (sizePrice == null) "" else sizePrice!!.batch,
            openDefaultSelect
        ) {
            setLoading(true)
            buildFeeRequest(if (fee == null) "" else fee.category, null, null, null).life(this)
                .subscribe(object : DataObserver<FeeData>() {
                    override fun onSuccess(feeData: FeeData) {
                        onFeeDataLoaded(feeData)
                        setLoading(false)
                    }

                    override fun onFailed(e: ApiException) {
                        Toaster.show(R.string.network_error)
                        setLoading(false)
                    }
                })
        }
    }

    /**
     * Only acts when the no-flaw block is visible. It shows the storage tip, then slides
     * contentLayout up by the block's height plus 16dp over 300 ms after a 200 ms delay. A 120 px
     * block with 16dp equal to 48 px ends at translationY -168.
     */
    private fun setupNoFlaw() {
        if (binding.rlNoFlaw.visibility == View.VISIBLE) {
            if (!TextUtils.isEmpty(storageTip)) {
                ToastUtils.show(storageTip)
            }
            binding.rlNoFlaw.pivotX = 0f
            binding.rlNoFlaw.pivotY = 0f
            val offsetY = binding.rlNoFlaw.measuredHeight + ScreenUtils.dp2px(16f)
            val animator =
                ObjectAnimator.ofFloat(
                    binding.contentLayout,
                    "translationY",
                    0f,
                    -offsetY.toFloat()
                )
            animator.setDuration(300L).startDelay = 200L
            animator.start()
        }
    }

    /**
     * The address title is selected whenever storage is not, so this only acts while storage is
     * chosen. It switches back to delivery and rebuilds the lists.
     */
    private fun openAddressTitle() {
        if (skuBuyInfo != null && skuBuyInfo!!.hasStorage() && !binding.tvAddressTitle.isSelected) {
            isStorageSelected = false
            refreshFeeAndTips()
        }
    }

    /**
     * Opens the address editor. A RESULT_OK reply comes back under REQUEST_ADD_ADDRESS in
     * onActivityResult.
     */
    private fun openAddAddress() {
        if (skuBuyInfo == null || context == null) return
        startActivityForResult(
            AddressEditActivity.buildIntent(
                requireContext(), skuBuyInfo!!.type, 0
            ), REQUEST_ADD_ADDRESS
        )
    }

    /**
     * The address list opens only when an address is already stored in the shared buy info, along
     * with buy info and a size price. It is given the current address id, the buy type and the
     * stock id.
     */
    private fun openSkuAddressList() {
        val addressItemData = SkuBuyHelper.getInstance().getBuyInfo().getAddress()
        if (skuBuyInfo != null && addressItemData != null && sizePrice != null) {
            startActivityForResult(
                SkuAddressListActivity_.intentBuilder(context)
                    .adrId(addressItemData.getId())
                    .type(skuBuyInfo!!.type)
                    .stockId(sizePrice!!.stockId)
                    .get(),
                REQUEST_SELECT_ADDRESS
            )
        }
    }

    /**
     * showProgress has a reversed meaning here. When false (first load), a progress dialog is
     * shown and the saved pay detail is sent. When true (no-flaw reload), there is no dialog,
     * empty params are sent, and on success the stored pay detail and amount are cleared. The
     * method does nothing unless the host is a BaseActivity.
     */
    private fun loadFee(showProgress: Boolean) {
        if (activity !is BaseActivity) {
            return
        }
        if (!showProgress) showProgressDialog()
        // 去掉 ¥
        if (!TextUtils.isEmpty(sizePrice!!.price)) {
            // Removes every "¥" from the price before it is sent, so "¥1299" becomes "1299".
            sizePrice!!.price = Regex("¥").replace(sizePrice!!.price, "")
        }
        val params = if (showProgress) "" else SkuBuyHelper.getInstance().getBuyInfo().getPayDetail()
        ShopRepository.getInstance().getSkuBuyInfo(
            skuDetail!!.id, sizePrice!!.sizeId, sizePrice!!.stockId, sizePrice!!.price,
            if (shSkuDetail != null) shSkuDetail!!.skuId else "",
            SkuBuyHelper.getInstance().getBuyInfo().getChannel(),
            SkuBuyHelper.getInstance().getBuyInfo().getBatch(),
            sizePrice!!.batch, params
        )
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<SkuBuyInfo>() {
                override fun onSuccess(data: SkuBuyInfo) {
                    // The order of these steps matters. updateStockInfo may overwrite
                    // sizePrice.price before updateStorage rebuilds the lists and totals from it,
                    // and applyAddress runs last so it can read the new hasStorage and reSell
                    // data.
                    skuBuyInfo = data
                    try {
                        if (showProgress) {
                            SkuBuyHelper.getInstance().getBuyInfo().setPayDetail("")
                            SkuBuyHelper.getInstance().getBuyInfo().setAmount("")
                        }
                        // The response's uniqueToken is stored as pcredit in the shared buy info.
                        // When stock info has a stock id, that id also replaces the shared size
                        // price's stockId.
                        SkuBuyHelper.getInstance().getBuyInfo().setPcredit(skuBuyInfo!!.uniqueToken)
                        if (skuBuyInfo!!.stockInfo != null &&
                            !TextUtils.isEmpty(skuBuyInfo!!.stockInfo.stockId)
                        ) {
                            SkuBuyHelper.getInstance().getBuyInfo().getSizePrice().stockId =
                                skuBuyInfo!!.stockInfo.stockId.toLong()
                        }
                        refreshStorageAgreement()
                        showDialogInfo()
                        if (showProgress) {
                            setupNoFlaw()
                        } else {
                            updateNoFlawVisibility()
                        }
                        updateStockInfo()
                        updateFeeTags()
                        updateStorage(showProgress)
                        applyAddress(skuBuyInfo!!.addressDetail)
                        binding.tvSellerInfo.visibility =
                            if (TextUtils.isEmpty(skuBuyInfo!!.sellerUrl)) View.GONE else View.VISIBLE
                    } catch (e: Exception) {
                        showError()
                        e.printStackTrace()
                    }
                }

                // A failed load shows the error dialog, whose dismissal leaves the page, and
                // clears the address.
                override fun onFailed(e: ApiException) {
                    showError()
                    applyAddress(null)
                }

                override fun onAfter() {
                    dismissProgressDialog()
                }
            })
    }

    /**
     * Builds the fee calculation request from the shared buy info. Empty strings are skipped for
     * category and discount_id, but substitute_id and express_type are added whenever they are
     * non-null. Storage mode sends storage.params and, for a batch purchase, the quantity from
     * opNumView; delivery mode sends the remark as params. A JSONException is printed and the
     * request is sent with whatever was added so far.
     */
    private fun buildFeeRequest(
        sizeSelect: String?,
        couponId: String?,
        param: String?,
        expressType: String?
    ): Observable<HttpResult<FeeData>> {
        val requestObj = OrderRequest.toJson(OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo()))
        try {
            if (sizePrice != null) {
                if (!TextUtils.isEmpty(sizePrice!!.batch)) {
                    requestObj.put("batch", sizePrice!!.batch)
                }
            }
            if (!TextUtils.isEmpty(sizeSelect)) {
                requestObj.put("category", sizeSelect)
            }
            if (!TextUtils.isEmpty(couponId)) {
                requestObj.put("discount_id", couponId)
            }
            param?.let {
                requestObj.put("substitute_id", it)
            }
            expressType?.let {
                requestObj.put("express_type", expressType)
            }
            if (isStorageSelected) {
                if (skuBuyInfo!!.storage != null && !TextUtils.isEmpty(skuBuyInfo!!.storage.params)) {
                    val params = skuBuyInfo!!.storage.params
                    requestObj.put("params", JSONObject(params))
                }
                if (skuBuyInfo!!.hasBatchPurchase() && binding.opNumView.getNum() > 0) requestObj.put(
                    "purchase_num",
                    binding.opNumView.getNum()
                )
            } else {
                if (!TextUtils.isEmpty(skuBuyInfo!!.remark)) {
                    val storageParams = skuBuyInfo!!.remark
                    requestObj.put("params", JSONObject(storageParams))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ShopRepository.getInstance().calculateFee(requestObj)
    }

    /**
     * Logs only when a from value was passed in. is_used_coupon is "yes" only when the coupon
     * amount is present and not "0": "10" gives yes, while "0" or no coupon gives no.
     */
    private fun setSubmitLogging(isSuccess: Boolean) {
        if (TextUtils.isEmpty(from)) return
        try {
            val context = NiceApplication.getApplication().applicationContext
            if (context != null) {
                val params: MutableMap<String, String?> = HashMap()
                params["function_tapped"] = "submit_payed"
                params["pur_type"] = "Immediate"
                params["from"] = from
                params["is_used_coupon"] =
                    if (skuBuyInfo != null && skuBuyInfo!!.coupon != null &&
                        !TextUtils.isEmpty(skuBuyInfo!!.coupon.amount)
                    ) (if ("0" == skuBuyInfo!!.coupon.amount) "no" else "yes") else "no"
                params["have_usable_coupon"] =
                    if (skuBuyInfo != null && "yes" == skuBuyInfo!!.hasUsefulCoupon) "yes" else "no"
                params["is_success"] = if (isSuccess) "yes" else "no"
                NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logSubmitOrder() {
        // The flag is set before logging, so even a failed attempt counts as the single send.
        if (isSubmitOrderEventSent || from.isNullOrEmpty()) return
        try {
            isSubmitOrderEventSent = true
            val context = NiceApplication.getApplication().applicationContext
            if (context != null) {
                val params: MutableMap<String, String?> = HashMap()
                params["function_tapped"] = "submit_order"
                params["pur_type"] = "Immediate"
                params["from"] = from
                NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Merges the page's enter extras, then adds the goods, size and stock identifiers, the
     * purchase id and the result. A missing skuDetail or sizePrice throws inside the try, and the
     * event is then skipped.
     */
    private fun logConfirmPayment(purchaseId: String, isSuccess: Boolean) {
        try {
            val params: MutableMap<String, String?> = HashMap()
            if (logParams.isNotEmpty()) {
                params.putAll(logParams)
            }
            params["goods_id"] = "" + skuDetail!!.id
            params["category_id"] = "" + skuDetail!!.categoryId
            params["goods_size"] = "" + sizePrice!!.size
            params["stock_id"] = "" + sizePrice!!.stockId
            params["purchase_id"] = purchaseId
            params["status"] = if (isSuccess) "success" else "fail"
            val source = SkuBuyHelper.getInstance().getBuyInfo().getRemark()
            params["source"] = if (!TextUtils.isEmpty(source)) source else ""
            NiceLogAgent.onXLogEvent("clickPurchaseConfirmPayment", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs every submit tap, including ones that later fail validation, with the same identifiers
     * as logConfirmPayment.
     */
    private fun logSubmitClick() {
        try {
            val params: MutableMap<String, String?> = HashMap()
            if (logParams.isNotEmpty()) {
                params.putAll(logParams)
            }
            params["goods_id"] = "" + skuDetail!!.id
            params["category_id"] = "" + skuDetail!!.categoryId
            params["goods_size"] = "" + sizePrice!!.size
            params["stock_id"] = "" + sizePrice!!.stockId
            val source = SkuBuyHelper.getInstance().getBuyInfo().getRemark()
            params["source"] = if (!TextUtils.isEmpty(source)) source else ""
            NiceLogAgent.onXLogEvent("clickSubmitPurchaseOrder", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The enter extras are copied only when SceneModuleConfig has an enter event. The enter event
     * is logged in either case.
     */
    private fun logEnter() {
        if (SceneModuleConfig.hasEnterEvent()) {
            logParams.putAll(SceneModuleConfig.getEnterExtras())
        }
        NiceLogAgent.onXLogEnterEvent("enterPurchaseOrder")
    }

    /**
     * Saves the checkbox state. onViewCreated restores it, so agreeing once is remembered across
     * visits.
     */
    private fun onAgreeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        LocalDataPrvdr.set("sku_buy_agree", isChecked)
    }

    /**
     * Always returns true, so while the loading overlay is visible no tap reaches the fee rows or
     * buttons underneath.
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun toggleAgree() {
        binding.cbAgree.isChecked = !binding.cbAgree.isChecked
    }

    private fun openSellerInfo() {
        // Does nothing when there is no buy info or seller URL. Otherwise the URL is passed to the
        // router.
        if (skuBuyInfo == null || skuBuyInfo!!.sellerUrl.isNullOrEmpty()) return

        Router.handleUrlWithContext(Uri.parse(skuBuyInfo!!.sellerUrl), context)
    }

    private fun openStorageBanner() {
        // The banner link opens only when storage is offered and the banner has a non-empty link.
        skuBuyInfo?.let {
            if (it.storage != null && it.storage.bannerInfo != null && it.storage.bannerInfo.linkUrl != null
                && it.storage.bannerInfo.linkUrl.isNotEmpty() && it.hasStorage()) {
                Router.handleUrlWithContext(Uri.parse(skuBuyInfo!!.storage.bannerInfo.linkUrl), context)
            }
        }
    }

    /**
     * 点击了寄存的勾选框
     */
    private fun toggleStorageTitle() {
        // Selecting storage acts only when it is offered and not already selected. A pending
        // storage agreement must be accepted first; declining leaves the selection as it was.
        if (skuBuyInfo != null && skuBuyInfo!!.hasStorage() && !binding.tvStorageTitle.isSelected) {
            if (skuBuyInfo!!.storage.hasAgreementDialog()) { // 弹协议弹窗
                SkuAgreementDialog.show(
                    activity,
                    skuBuyInfo!!.storage.agreementDialog,
                    object : SkuAgreementDialog.AgreementCallback {
                        override fun onAgree(
                            dialogInfo: SkuSellInfo.AgreementDialogInfo
                        ) {
                            // null 表示已经同意过了
                            skuBuyInfo!!.storage.agreementDialog = null
                            isStorageSelected = true
                            refreshFeeAndTips()
                        }

                        override fun onDisagree(
                            dialogInfo: SkuSellInfo.AgreementDialogInfo
                        ) {
                        }
                    })
            } else {
                isStorageSelected = true
                refreshFeeAndTips()
            }
        }
    }

    /**
     * Runs the checks before submitting, in this order: buy info present, agreement ticked, then
     * for delivery a usable address. Each failed check shows a message and stops. Any exception is
     * printed and the submit is dropped.
     */
    private fun submitOrder() {
        try {
            logSubmitClick()
            if (skuBuyInfo == null) {
                ToastUtils.showToast(context, "获取购买信息错误")
                return
            }
            // The toast names the rule text when the server sent one. The scroll then uses the
            // checkbox's window y position so the box comes into view.
            if (!binding.cbAgree.isChecked) {
                var tips = "《买家须知》"
                if (skuBuyInfo!!.ruleTextUiList != null) {
                    if (!TextUtils.isEmpty(skuBuyInfo!!.ruleTextUiList.text)) {
                        tips = skuBuyInfo!!.ruleTextUiList.text
                    }
                }
                ToastUtils.showToast(
                    context, String.format(
                        Locale.CHINA, "需同意%s才能提交订单", tips
                    )
                )
                val location = IntArray(2)
                binding.cbAgree.getLocationInWindow(location)
                binding.scrollView.scrollTo(0, location[1])
                return
            }

            // isAgreed holds the copy of isStorageSelected made by refreshFeeAndTips, so only
            // delivery orders go through the address checks below.
            val skuBuyParams = SkuBuyHelper.getInstance().getBuyInfo()
            // 寄存不需要地址
            if (!skuBuyParams.isAgreed()) {
                val addressItemData = skuBuyParams.getAddress()
                if (addressItemData == null) {
                    ToastUtils.showToast(context, "请输入地址信息")
                    return
                }
                // getOrderTipsText feeds authTitle and getOrderTipsTitle feeds content. When both
                // exist, content is the dialog title and authTitle its body. An orderable address
                // with tips text asks the user before continuing. A non-orderable address only
                // shows the notice, or a generic failure toast when there is no text.
                val authTitle = addressItemData.getOrderTipsText()
                val content = addressItemData.getOrderTipsTitle()
                if (addressItemData.isOrderable()) {
                    if (TextUtils.isEmpty(authTitle)) {
                        showPurchaseConfirm()
                    } else {
                        val builder = AlertDialogHelper.builder(activity)
                        if (TextUtils.isEmpty(content)) {
                            builder.setTitle(authTitle)
                        } else {
                            builder
                                .setTitle(content)
                                .setContent(authTitle)
                        }
                        builder
                            .setPositiveText("继续购买")
                            .setNegativeText(getString(R.string.cancel))
                            .setPositiveListener {
                                showPurchaseConfirm()
                            }
                            .setNegativeListener(AlertDialogHelper.EmptyClickListener())
                            .show()
                    }
                } else {
                    if (!TextUtils.isEmpty(authTitle)) {
                        val builder = AlertDialogHelper.builder(activity)
                        if (TextUtils.isEmpty(content)) {
                            builder.setTitle(authTitle)
                        } else {
                            builder
                                .setTitle(content)
                                .setContent(authTitle)
                        }
                        builder
                            .setPositiveText(getString(R.string.i_know))
                            .setPositiveListener(AlertDialogHelper.EmptyClickListener())
                            .show()
                    } else {
                        showToastRes(R.string.operate_failed)
                    }
                }
            } else {
                showPurchaseConfirm()
            }
            // Reached after any branch that did not return, even when the user later cancels a
            // dialog.
            logSubmitOrder()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The shared path for every failure or cancel. It logs a failed submit and enables the button
     * again. Only 206315 also shows the pending-order dialog.
     */
    private fun showPrivacyAgreementIfNeed(errorCode: Int) {
        setSubmitLogging(false)
        binding.btnSubmit.isEnabled = true
        if (206315 == errorCode) {
            showCancelOrderDialog()
        }
    }

    /**
     * Opens the pay dialog with the formatted total and "yes" or "no" for storage. Picking a pay
     * type stores it in the shared buy info and sends the order. Cancelling only enables the
     * submit button again.
     */
    private fun buildPayParams(
        goodsId: String,
        total: Double,
        huabeiId: String?,
        stockId: String,
        batchId: String?,
        storageParams: String?
    ) {
        val isStorage = if (SkuBuyHelper.getInstance().getBuyInfo().isAgreed()) "yes" else "no"
        BuyPayDialog.showWithGoods(
            activity,
            goodsId,
            BuyPayDialog.DialogType.BUY,
            FormatUtils.double2Str(total),
            huabeiId,
            isStorage,
            stockId,
            object : BuyPayDialog.PayResultListener {
                override fun onPayTypeSelected(
                    type: PayActor.PayType,
                    pcredit: String?,
                    specifiedChannel: String?
                ) {
                    SkuBuyHelper.getInstance().getBuyInfo().setPayInfo(type)
                    submitBuy(pcredit, specifiedChannel, batchId, storageParams)
                }

                override fun onCancel() {
                    binding.btnSubmit.isEnabled = true
                }
            })
    }

    /**
     * Packs the order result into JSON for the pay actor. onEvent later reads the same keys
     * (detail_h5, order_id, order_success_link, is_batch_purchase) from the payment event. Without
     * an activity, nothing is paid.
     */
    private fun onSubmitSuccess(result: SkuBuyResult, isBatchPurchase: Boolean) {
        val json = JSONObject()
        json.putOpt("detail_h5", result.orderDetailH5)
        json.putOpt("order_id", result.purchaseId)
        json.putOpt("amount", result.amount)
        json.putOpt("order_success_link", result.orderSuccessLink)
        json.putOpt("is_batch_purchase", isBatchPurchase)
        val payActor = PayActor.PayType.createActor(SkuBuyHelper.getInstance().getBuyInfo().getPayInfo())
        val activity = activity
        if (activity != null) {
            payActor.pay(result.payStr, json.toString(), PayActor.CallbackDispatcher("sneakerBuyPay"), activity)
        }
    }

    /**
     * Sets the quantity to the sum of nums in the server's price list; entries with num 2 and 3
     * give 5. Fees are then recalculated, and the batch dialog opens only after that succeeds. A
     * fee failure runs the common failure path.
     */
    private fun refreshFeeForBatch(
        prePub: PurchasePrePub,
        orderReq: OrderRequest,
        batchId: String?,
        storageParams: String?
    ) {
        var count = 0
        for (item in prePub.batchPurchase.priceList) {
            count += item.num
        }
        binding.opNumView.setNum(count)
        buildFeeRequest(null, null, null, null).life(this)
            .subscribe(object : DataObserver<FeeData>() {
                override fun onSuccess(feeData: FeeData) {
                    onFeeDataLoaded(feeData)
                    showBatchDialog(prePub, orderReq, batchId, storageParams)
                }

                override fun onFailed(e: ApiException) {
                    Toaster.show(R.string.network_error)
                    showPrivacyAgreementIfNeed(e.code)
                }
            })
    }

    /**
     * 获取前台展示的价格
     */
    private fun priceText(): String? {
        if (skuBuyInfo == null) {
            return ""
        }
        var price = sizePrice!!.price
        // 批量下单时为各价格与数量的合计
        if (isStorageSelected && skuBuyInfo!!.hasBatchPurchase() && priceNumAdapter.itemCount >= 0) {
            var sumPrice = 0.0
            for (item in priceNumAdapter.data) {
                if (!item.price.isNullOrEmpty()) {
                    sumPrice += item.price.toDouble() * item.num
                }
            }
            price = sumPrice.toString()
        }
        return price
    }

    private fun showCancelOrderDialog() {
        // Shown when the server reports a pending order. The positive button opens the purchase
        // list on its unpaid tab.
        AlertDialogHelper.builder(context)
            .setTitle("温馨提示")
            .setContent("目前您还有未处理订单，请处理后再提交新订单")
            .setPositiveText("查看订单")
            .setNegativeText("取消")
            .setCancelable(true)
            .setNegativeListener(AlertDialogHelper.EmptyClickListener())
            .setPositiveListener {
                openPurchaseList()
            }
            .show()
    }

    private fun openPurchaseList() {
        val type = MyPurchaseActivity.PurchaseTab.toValue(MyPurchaseActivity.PurchaseTab.UNPAID)
        startActivity(MyPurchaseActivity_.intentBuilder(context).withDefaultType(type).get())
    }

    /**
     * Precedence: no buy info gives "". Storage mode gives storage.params, or "" when it is
     * missing. Delivery mode gives the remark when present, otherwise "". The same rule picks
     * params in buildFeeRequest.
     */
    private fun storageParams(): String {
        return when {
            skuBuyInfo == null -> ""
            isStorageSelected -> {
                if (skuBuyInfo!!.storage != null
                    && !skuBuyInfo!!.storage.params.isNullOrEmpty()) {
                    skuBuyInfo!!.storage.params
                } else ""
            }
            !skuBuyInfo!!.remark.isNullOrEmpty() -> skuBuyInfo!!.remark
            else -> ""
        }
    }

    /**
     * Called whenever the batch quantity changes, whether the code or the user changed it, so the
     * fees follow the count.
     */
    private fun refreshFees() {
        setLoading(true)
        buildFeeRequest(
            null,
            null,
            null,
            null
        ).life(this).subscribe(object : DataObserver<FeeData>() {
            override fun onSuccess(feeData: FeeData) {
                onFeeDataLoaded(feeData)
                setLoading(false)
            }

            override fun onFailed(e: ApiException) {
                Toaster.show(R.string.network_error)
                setLoading(false)
            }
        })
    }

    /**
     * Dismissing the dialog calls onBackPressed, so a failed load or missing SKU data leaves the
     * page. Nothing is shown while the activity is finishing.
     */
    private fun showError() {
        try {
            if (activity == null || requireActivity().isFinishing) {
                return
            }
            AlertDialogHelper.builderWithManager(childFragmentManager)
                .setTitle(getString(R.string.network_error))
                .setDismissListener {
                    activity?.onBackPressed()
                }.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun showToastRes(resId: Int) {
        Toaster.show(resId)
    }

    /**
     * Locale.US keeps the decimal point as '.', so computeTotal can parse the text back. 99.96
     * becomes "100.0".
     */
    private fun formatPrice(value: Double): String {
        return String.format(Locale.US, "%.1f", value)
    }

    /**
     * Any RESULT_OK reply with loaded buy info re-requests fees, not only address replies. A
     * returned address whose id is 0 becomes null, and applyAddress then clears the stored
     * address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || skuBuyInfo == null) {
            return
        }
        if ((requestCode == REQUEST_SELECT_ADDRESS || requestCode == REQUEST_ADD_ADDRESS)
            && data != null && data.hasExtra("extra_address_data")
        ) {
            val addressItemData =
                data.getParcelableExtra<AddressItemData>("extra_address_data")
            // The !! assumes the extra holds a parcelable AddressItemData whenever the key is
            // present.
            applyAddress(addressItemData!!.getId().takeIf {
                // 如果地址的id = 0，传null,使之走到清除地址逻辑里面
                it != 0
            }?.let { return@let addressItemData })
        }
        try {
            setLoading(true)
            // 地址改变之后重新请求费用
            buildFeeRequest(
                null,
                null,
                null,
                null
            ).life(this).subscribe(object : DataObserver<FeeData>() {
                override fun onSuccess(feeData: FeeData) {
                    onFeeDataLoaded(feeData)
                    setLoading(false)
                }

                override fun onFailed(e: ApiException) {
                    Toaster.show(R.string.network_error)
                    setLoading(false)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            dismissProgressDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            from = arguments.getString("from")
            huabeiId = arguments.getString("huabeiId")
        }
    }

    /**
     * Clears the pay detail and amount in the shared buy info, so a later checkout page does not
     * send this page's values.
     */
    override fun onDestroy() {
        // 清除支付相关数据
        SkuBuyHelper.getInstance().getBuyInfo().setPayDetail("")
        SkuBuyHelper.getInstance().getBuyInfo().setAmount("")
        super.onDestroy()
    }

    /**
     * 支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(logoutEvent: LogoutEvent) {
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        try {
            if (!TextUtils.isEmpty(logoutEvent.data)) {
                val data = JSONObject(logoutEvent.data)
                var url = data.optString("detail_h5")
                val orderId = data.optString("order_id")
                val successLink = data.optString("order_success_link")
                data.optString("amount")
                val success = !TextUtils.isEmpty(orderId) &&
                    PaymentVerifier.isSuccess(logoutEvent.payType, logoutEvent.resultCode)
                if (data.optBoolean("is_batch_purchase") && success && !successLink.isNullOrEmpty()) {
                    url = successLink
                }
                if (!TextUtils.isEmpty(url)) {
                    Router.handleUrlWithContext(Uri.parse(url), context)
                }
                if (success) {
                    ShopSkuApi.notifyPay("purchase", logoutEvent.payType, "app", orderId)
                    setSubmitLogging(true)
                } else {
                    setSubmitLogging(false)
                }
                logConfirmPayment(orderId, success)
            }
            // Reached even when the event has no data, so any event that gets past the guard
            // closes the checkout.
            activity?.finish()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        SceneModuleConfig.clearManualModuleOnTop()
    }

    /**
     * The SKU detail and size price must already be in SkuBuyHelper; without them the error dialog
     * closes the page. Listeners and lists are set up before loadFee, because its callbacks use
     * feeAdapter, tipAdapter and the number view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            skuDetail = SkuBuyHelper.getInstance()
                .getBuyInfo()
                .getSkuDetail()
            sizePrice = SkuBuyHelper.getInstance()
                .getBuyInfo()
                .getSizePrice()
            shSkuDetail = SkuBuyHelper.getInstance()
                .getBuyInfo()
                .getShSkuDetail()
            priceStr = sizePrice?.price
            if (skuDetail == null || sizePrice == null) {
                showError()
                return
            }
            // A stockId of 256 puts the page in reSell mode, and the resell guide flag is saved
            // locally.
            isReSell = sizePrice!!.stockId == "256".toLong()
            if (isReSell) {
                LocalDataPrvdr.set("KEY_SIZE_PRE_RESELL_GUIDE", true)
            }
            binding.cbAgree.isChecked = LocalDataPrvdr.getBoolean("sku_buy_agree", false)
            binding.cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
                onAgreeChanged(buttonView, isChecked)
            }
            binding.tvAgree.setSingleClick { toggleAgree() }
            binding.tvSellerInfo.setSingleClick { this.openSellerInfo() }
            binding.btnSubmit.setSingleClick { submitOrder() }
            binding.tvAddressTitle.setSingleClick { this.openAddressTitle() }
            binding.tvAddAddress.setSingleClick { this.openAddAddress() }
            binding.tvUserName.setSingleClick { this.openSkuAddressList() }
            binding.tvUserPhone.setSingleClick { this.openSkuAddressList() }
            binding.tvUserLocation.setSingleClick { this.openSkuAddressList() }
            binding.ivStorageLink.setSingleClick { this.openStorageBanner() }
            binding.tvStorageTitle.setSingleClick { this.toggleStorageTitle() }
            val manager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Items stack from the end so the newest price entries sit on the right, matching the
            // smooth scroll to the last position after each list update. A 6dp right gap separates
            // the entries.
            manager.stackFromEnd = true
            binding.rvPriceNum.layoutManager = manager
            binding.rvPriceNum.itemAnimator = null
            binding.rvPriceNum.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemView: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.right = ScreenUtils.dp2px(6f)
                }
            })
            binding.rvPriceNum.adapter = priceNumAdapter
            binding.loadingLayout.setOnTouchListener { v: View, event: MotionEvent ->
                this.consumeTouch(
                    v,
                    event
                )
            }
            binding.opNumView.setCanOperation(true)
            binding.opNumView.setOnNumChangedListener(object : OperationalNumView.OnNumChangedListener {
                override fun onNumChangedByCode(num: Int) {
                    refreshFees()
                }

                override fun onNumChangedByUser(num: Int) {
                    refreshFees()
                }
            })
            // Shows the initial SKU info and total from the shared data, then loads fresh buy
            // info, which redraws everything.
            refreshSkuInfo()
            setupTipList()
            setupFeeList()
            refreshTotalsAndLists()
            loadFee(false)
            logEnter()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createBinding(view: View): FragmentBuyDetailBinding {
        return FragmentBuyDetailBinding.bind(view)
    }

    /**
     * Each bound row gets the current price from priceText and a click action chosen by its kind,
     * if the fee can be clicked. Coupon and extra-service rows share feeCallback. Rows that cannot
     * be clicked get an empty click so a recycled view loses its old action.
     */
    private fun setupFeeList() {
        feeAdapter =
            object : RecyclerViewAdapterBase<SkuSellInfo.Fee, BuyFeeItemView>() {
                override fun onBindViewHolder(
                    viewHolder: ViewWrapper<SkuSellInfo.Fee, BuyFeeItemView>,
                    position: Int
                ) {
                    super.onBindViewHolder(viewHolder, position)
                    if (skuBuyInfo == null) return
                    val view = viewHolder.view
                    val price = priceText()
                    if (price != null && price.isNotEmpty()) view.setPrice(price.toDouble())

                    if (position >= 0 && position < feeAdapter!!.itemCount) {
                        val fee = feeAdapter!!.getItem(position) as SkuSellInfo.Fee
                        if (fee.isCouponFee() && fee.canClick) {
                            view.setSingleClick {
                                feeCallback.onSelected(fee)
                            }
                        } else if (fee.isStampFee() && fee.canClick) {
                            view.setSingleClick {
                                feeSecondCallback.onSelected(fee)
                            }
                        } else if (fee.isDiscountFee() && fee.canClick) {
                            view.setSingleClick {
                                couponCallback.onSelected(fee)
                            }
                        } else if (fee.isExpressFee() && fee.canClick) {
                            view.setSingleClick {
                                expressCallback.onSelected(fee)
                            }
                        } else if (fee.isExtraService() && fee.canClick) {
                            view.setSingleClick {
                                feeCallback.onSelected(fee)
                            }
                        } else {
                            view.setSingleClick { }
                        }
                    }
                }

                override fun onCreateItemView(parent: ViewGroup, viewType: Int): BuyFeeItemView {
                    return BuyFeeItemView_.build(parent.context)
                }
            }

        binding.rvFee.adapter = feeAdapter
        binding.rvFee.layoutManager = LinearLayoutManager(activity)
        binding.rvFee.addItemDecoration(
            CustomRecyclerViewItemDecoration(
                activity,
                R.color.eee,
                0,
                ScreenUtils.dp2px(16f)
            )
        )
    }

    /**
     * Single-method callback used for every tappable fee row. The fee may be null, and the
     * handlers then send an empty category.
     */
    fun interface FeeSelectListener {
        fun onSelected(fee: SkuSellInfo.Fee?)
    }

    /**
     * Sizes the "¥" and the unit through toPx(10) and the number through toPx(14). If double2Str
     * returns "99.5" and the unit is "x", the text "¥99.5x" gets spans [0,1), [1,5) and [5,6).
     */
    private fun buildPriceSpan(price: Double, unit: String? = ""): SpannableString {
        val priceStr = FormatUtils.double2Str(price)
        val result = SpannableString("¥$priceStr$unit")
        // ¥
        result.setSpan(
            AbsoluteSizeSpan(toPx(10)),
            0,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 数字
        result.setSpan(
            AbsoluteSizeSpan(toPx(14)),
            1,
            priceStr.length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 单位
        if (!unit.isNullOrEmpty()) {
            result.setSpan(
                AbsoluteSizeSpan(toPx(10)),
                priceStr.length + 1,
                result.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return result
    }

    /**
     * Tip rows need no binding logic beyond the base adapter. The decoration draws the same 16dp
     * dividers as the fee list.
     */
    private fun setupTipList() {
        tipAdapter =
            object : RecyclerViewAdapterBase<SkuBuyInfo.Tip, BuyTipItemView>() {
                override fun onCreateItemView(parent: ViewGroup, viewType: Int): BuyTipItemView {
                    return BuyTipItemView_.create(parent.context)
                }
            }
        binding.rvTip.adapter = tipAdapter
        binding.rvTip.layoutManager = LinearLayoutManager(activity)
        binding.rvTip.addItemDecoration(
            CustomRecyclerViewItemDecoration(
                activity,
                R.color.eee,
                0,
                ScreenUtils.dp2px(16f)
            )
        )
    }

    /**
     * In a storage batch purchase, the server limit sets the number view's range. A limit of 0 or
     * less clears the price items and pins the view to 0. Otherwise the range is 1 to limit, the
     * price items are replaced, and the count is set to the adapter's total. tvSkuChange shows
     * when that total falls below the previous count, for example 3 after 5.
     */
    private fun onFeeDataLoaded(feeData: FeeData) {
        try {
            val fees = feeData.list
            if (isStorageSelected && skuBuyInfo!!.hasBatchPurchase() && feeData.batchPurchase != null) {
                val num = binding.opNumView.getNum()
                var batchReason = feeData.batchPurchase.limitTip
                if (batchReason.isNullOrEmpty()) batchReason = "不能再多了"
                if (feeData.batchPurchase.limit <= 0) { // 可购数量不足
                    priceItems.clear()
                    priceNumAdapter.setList(emptyList())
                    binding.opNumView.setMaxTip(batchReason!!)
                    binding.opNumView.setMinNum(0)
                    binding.opNumView.setMaxNum(0)
                    binding.opNumView.setHint("0")
                } else {
                    binding.opNumView.setMaxTip(batchReason!!)
                    binding.opNumView.setMinNum(1)
                    binding.opNumView.setMaxNum(feeData.batchPurchase.limit)
                    if (!feeData.batchPurchase.priceList.isNullOrEmpty()) {
                        priceItems.clear()
                        priceItems.addAll(feeData.batchPurchase.priceList)
                        priceNumAdapter.setList(priceItems)
                        // 默认移动到最右边
                        binding.rvPriceNum.smoothScrollToPosition(priceItems.size)
                    }
                    binding.opNumView.setNum(priceNumAdapter.totalCount)
                }
                // 可购数量少于所选数量时提示
                binding.tvSkuChange.visibility =
                    if (priceNumAdapter.totalCount < num) View.VISIBLE else View.GONE
            }
            // The new fees are kept in the list that refreshFeeAndTips and computeTotal read for
            // the current mode. The !! means a response with no list throws and is ignored.
            if (skuBuyInfo!!.hasStorage() && SkuBuyHelper.getInstance().getBuyInfo().isAgreed()) {
                if (skuBuyInfo!!.storage.fees == null) {
                    skuBuyInfo!!.storage.fees = ArrayList()
                } else {
                    skuBuyInfo!!.storage.fees.clear()
                }
                skuBuyInfo!!.storage.fees.addAll(fees!!)
            } else {
                if (skuBuyInfo!!.fees == null) {
                    skuBuyInfo!!.fees = ArrayList()
                } else {
                    skuBuyInfo!!.fees.clear()
                }
                skuBuyInfo!!.fees.addAll(fees!!)
            }
            feeAdapter!!.update(fees)
            saveSelectedFeeIds(fees)
            refreshTotalsAndLists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 记录已选中的券、邮票和优惠
     */
    private fun saveSelectedFeeIds(fees: List<SkuSellInfo.Fee>) {
        // Saves the ids of clickable fee rows into the shared buy info: the coupon id through
        // setParams, the stamp id through setTitle and the discount id through setOrderId. A later
        // row of the same kind overwrites an earlier one. refreshFeeAndTips clears all three
        // before saving again.
        for (fee in fees) {
            if (fee.isCouponFee() && fee.canClick) {
                SkuBuyHelper.getInstance().getBuyInfo().setParams(fee.id)
                continue
            }
            if (fee.isStampFee() && fee.canClick) {
                SkuBuyHelper.getInstance().getBuyInfo().setTitle(fee.id)
                continue
            }
            if (fee.isDiscountFee() && fee.canClick) {
                SkuBuyHelper.getInstance().getBuyInfo().setOrderId(fee.id)
            }
        }
    }

    /**
     * The prefix reads "本次支付" when goods price is ignored and "合计" otherwise. The prefix, "¥" and
     * digits use 14, 17 and 20 sp, and the span bounds follow the prefix length.
     */
    private fun buildTotalSpan(value: Double): SpannableString {
        val prefix = if (skuBuyInfo != null) {
            if (skuBuyInfo!!.ignoreGoodsPrice) "本次支付: " else "合计: "
        } else {
            "合计: "
        }
        val floatPart = FormatUtils.double2Str(value)
        val result = SpannableString("$prefix¥$floatPart")
        // 合计 or 本次支付
        result.setSpan(
            AbsoluteSizeSpan(ScreenUtils.sp2px(14f)),
            0,
            prefix.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // ¥
        result.setSpan(
            AbsoluteSizeSpan(ScreenUtils.sp2px(17f)),
            prefix.length,
            prefix.length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 数字
        result.setSpan(
            AbsoluteSizeSpan(ScreenUtils.sp2px(20f)),
            prefix.length + 1,
            prefix.length + 1 + floatPart.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return result
    }

    /**
     * Starts from the goods price, or 0 when ignoreGoodsPrice is set. Each INCREASE fee adds
     * computeFee of the price and each DECREASE fee subtracts it. In storage mode with price
     * items, coupon fees are computed on the first item's price instead. The result is rounded to
     * one decimal: price 300, express +15 and coupon -20 give 295.0.
     */
    private fun computeTotal(): Double {
        val priceText = priceText()
        var price = if (priceText.isNullOrEmpty()) 0.0 else priceText.toDouble()
        if (skuBuyInfo != null) {
            var total = if (skuBuyInfo!!.ignoreGoodsPrice) 0.0 else price
            val selectedFees: List<SkuSellInfo.Fee>? = if (skuBuyInfo!!.hasStorage() &&
                SkuBuyHelper.getInstance().getBuyInfo().isAgreed()
            ) {
                skuBuyInfo!!.storage.fees
            } else {
                skuBuyInfo!!.fees
            }
            // 选中寄存且有批量价格时，券按最低价计算
            val isTotalUseBatchSize = isStorageSelected && priceNumAdapter.itemCount > 0
            if (selectedFees != null && selectedFees.isNotEmpty()) {
                for (fee in selectedFees) {
                    val isCouponFee = fee.category == "coupon_fee"
                    if (isCouponFee && isTotalUseBatchSize) {
                        val couponPriceMin =
                            (priceNumAdapter.getItem(0) as BatchPurchase.PriceItem).price
                        val batchMinPrice = couponPriceMin.toDouble()
                        when (fee.feeType) {
                            PriceChangeType.INCREASE -> {
                                total += fee.computeFee(batchMinPrice)
                            }
                            PriceChangeType.DECREASE -> {
                                total -= fee.computeFee(batchMinPrice)
                            }
                            else -> {
                            }
                        }
                    } else {
                        when (fee.feeType) {
                            PriceChangeType.INCREASE -> {
                                total += fee.computeFee(price)
                            }
                            PriceChangeType.DECREASE -> {
                                total -= fee.computeFee(price)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            price = total
        }
        return formatPrice(price).toDouble()
    }

    /**
     * When goods price is ignored, only the goods-price row is hidden; the total line is always
     * updated.
     */
    private fun refreshTotalsAndLists() {
        val total = computeTotal()
        binding.tvTotal.text = buildTotalSpan(total)

        if (skuBuyInfo != null && skuBuyInfo!!.ignoreGoodsPrice) {
            binding.tvPriceLabel.visibility = View.GONE
            binding.tvPayPrice.visibility = View.GONE
            binding.priceDivider.visibility = View.GONE
            return
        }
        binding.tvPriceLabel.visibility = View.VISIBLE
        binding.tvPayPrice.visibility = View.VISIBLE
        binding.priceDivider.visibility = View.VISIBLE
        binding.tvPayPrice.text = buildPriceSpan(total)
    }

    /**
     * A digits-only price is drawn as a span. Anything else, such as "12.5" or "¥1299", is shown
     * as raw text, because isDigitsOnly rejects '.' and '¥'.
     */
    private fun refreshSkuInfo() {
        skuDetail?.let {
            if (!TextUtils.isEmpty(it.cover)) {
                binding.ivGoods.setUri(Uri.parse(skuDetail!!.cover))
            }
            binding.tvGoodsName.text = it.name
        }
        sizePrice?.let {
            if (!TextUtils.isEmpty(it.price)) {
                if (TextUtils.isDigitsOnly(it.price)) {
                    binding.tvPrice.text = buildPriceSpan(it.price.toDouble())
                } else {
                    binding.tvPrice.text = it.price
                }
            }
            binding.tvSize.text = SkuSizeTextHelper.buySizeLabel(context, sizePrice)
        }
    }

    /**
     * Rebuilds the page for the current mode. It clears the saved fee ids, copies the mode into
     * the shared buy info and marks the matching title. It then takes the agreement text, fees,
     * tips, fee title and displayed price from either the storage block or the top-level buy info,
     * and finally recomputes the totals.
     */
    private fun refreshFeeAndTips() {
        if (skuBuyInfo == null) return
        SkuBuyHelper.getInstance().getBuyInfo().setParams("")
        SkuBuyHelper.getInstance().getBuyInfo().setTitle("")
        SkuBuyHelper.getInstance().getBuyInfo().setOrderId("")
        SkuBuyHelper.getInstance().getBuyInfo().setAgreed(this.isStorageSelected)

        binding.tvAddressTitle.isSelected = !isStorageSelected
        setDrawableForTitle(binding.tvAddressTitle, !isStorageSelected)
        binding.tvStorageTitle.isSelected = isStorageSelected
        setDrawableForTitle(binding.tvStorageTitle, isStorageSelected)
        val fees: MutableList<SkuSellInfo.Fee> = ArrayList()
        val tips: MutableList<SkuBuyInfo.Tip> = ArrayList()
        if (isStorageSelected) {
            val storageInfo = skuBuyInfo!!.storage
            if (storageInfo != null) {
                storageInfo.ruleTextUiList?.applyTo(binding.tvAgreement)
                if (!storageInfo.fees.isNullOrEmpty()) {
                    fees.addAll(storageInfo.fees)
                }
                if (!storageInfo.tips.isNullOrEmpty()) {
                    tips.addAll(storageInfo.tips)
                }
                binding.tvFeeTitle.text = storageInfo.info
            }
            if (skuBuyInfo!!.hasBatchPurchase()) {
                binding.multiBuyLayout.visibility = View.VISIBLE
                if (skuBuyInfo!!.batchPurchase.limit <= 0) { // 可购数量不足
                    priceItems.clear()
                    priceNumAdapter.setList(emptyList())
                    binding.opNumView.setMinNum(0)
                    binding.opNumView.setMaxNum(0)
                    binding.opNumView.setHint("0")
                } else {
                    binding.opNumView.setMinNum(1)
                    binding.opNumView.setMaxNum(skuBuyInfo!!.batchPurchase.limit)
                    if (priceItems.isEmpty() && !skuBuyInfo!!.batchPurchase.priceList.isNullOrEmpty()) {
                        priceItems.addAll(skuBuyInfo!!.batchPurchase.priceList)
                        priceNumAdapter.setList(priceItems)
                        binding.rvPriceNum.smoothScrollToPosition(priceItems.size)
                    }
                    // The quantity is set to the number of price items only when it is still 0, so
                    // a count the user already chose is kept.
                    if (binding.opNumView.getNum() == 0) {
                        binding.opNumView.setNum(priceNumAdapter.itemCount)
                    }
                }
                val storageItem = skuBuyInfo!!.stockInfo
                if (storageItem != null) {
                    val priceMin = storageItem.price
                    if (!priceMin.isNullOrEmpty()) binding.tvPrice.text =
                        buildPriceSpan(priceMin.toDouble(), storageItem.priceSuffix)
                }
            } else {
                binding.multiBuyLayout.visibility = View.GONE
                if (skuBuyInfo!!.stockInfo != null) {
                    val priceMin = skuBuyInfo!!.stockInfo.price
                    if (!priceMin.isNullOrEmpty()) binding.tvPrice.text = buildPriceSpan(priceMin.toDouble())
                }
            }
        } else {
            val agreement = skuBuyInfo!!.ruleTextUiList
            agreement?.applyTo(binding.tvAgreement)
            if (!skuBuyInfo!!.fees.isNullOrEmpty()) {
                fees.addAll(skuBuyInfo!!.fees)
            }
            if (!skuBuyInfo!!.tips.isNullOrEmpty()) {
                tips.addAll(skuBuyInfo!!.tips)
            }
            binding.tvFeeTitle.text = skuBuyInfo!!.info
            binding.multiBuyLayout.visibility = View.GONE
            if (skuBuyInfo!!.stockInfo != null) {
                val priceMin = skuBuyInfo!!.stockInfo.price
                if (!priceMin.isNullOrEmpty()) binding.tvPrice.text = buildPriceSpan(priceMin.toDouble())
            }
        }
        if (fees.isEmpty()) {
            feeAdapter?.clear()
        } else {
            saveSelectedFeeIds(fees)
            feeAdapter?.update(fees)
        }
        if (tips.isEmpty()) {
            tipAdapter?.clear()
        } else {
            tipAdapter?.update(tips)
        }
        refreshTotalsAndLists()
    }

    /**
     * The selected title gets the checked drawable at its own size on the left, and the other
     * title gets the normal one.
     */
    private fun setDrawableForTitle(view: TextView, isStorage: Boolean) {
        val resourceSelect = if (isStorage) R.drawable.defray_checked_select else R.drawable.defray_checked_normal
        val drawable = ContextCompat.getDrawable(requireContext(), resourceSelect)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            view.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * In reSell mode the address and storage blocks are hidden and the delivery date and tips are
     * shown; the delivery block is hidden when both are empty. Otherwise an address with no name,
     * phone or address text is cleared from the shared buy info and the add prompt is shown. A
     * complete address is stored and displayed.
     */
    @SuppressLint("SetTextI18n")
    private fun applyAddress(addressData: AddressItemData?) {
        if (isReSell) {
            binding.storageTitleLayout.visibility = View.GONE
            binding.storageLayout.visibility = View.GONE
            binding.storageDivider.visibility = View.GONE
            binding.addressLayout.visibility = View.GONE
            binding.tvStorageTitle.setCompoundDrawables(null, null, null, null)
            if (skuBuyInfo != null && skuBuyInfo!!.deliveryInfo != null) {
                if (!TextUtils.isEmpty(skuBuyInfo!!.deliveryInfo.arrivalDate)) {
                    binding.tvResellTitle.text = skuBuyInfo!!.deliveryInfo.arrivalDate
                }
                if (!TextUtils.isEmpty(skuBuyInfo!!.deliveryInfo.tips)) {
                    binding.tvResellContent.text = skuBuyInfo!!.deliveryInfo.tips
                }
                if (TextUtils.isEmpty(skuBuyInfo!!.deliveryInfo.arrivalDate) && TextUtils.isEmpty(
                        skuBuyInfo!!.deliveryInfo.tips
                    )
                ) {
                    binding.llResellInfo.visibility = View.GONE
                    return
                }
                binding.llResellInfo.visibility = View.VISIBLE
            }
            return
        } else {
            if (addressData == null || TextUtils.isEmpty(addressData.getUsername())
                || TextUtils.isEmpty(addressData.getTelephone())
                || TextUtils.isEmpty(addressData.getAddress())
            ) {
                SkuBuyHelper.getInstance().getBuyInfo().setAddress(null)
                binding.tvUserName.visibility = View.GONE
                binding.tvUserPhone.visibility = View.GONE
                binding.tvUserLocation.visibility = View.GONE
                binding.tvAddAddress.setText(
                    if (skuBuyInfo != null) {
                        if (skuBuyInfo!!.isTypeOne()) {
                            R.string.add_your_international_address
                        } else {
                            R.string.add_your_address
                        }
                    } else {
                        R.string.add_your_address
                    }
                )
                // The add prompt is aligned left when storage is offered and centred otherwise.
                // Rules are only ever added here, never removed.
                val params = binding.tvAddAddress.layoutParams as RelativeLayout.LayoutParams
                if (skuBuyInfo!!.hasStorage()) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                } else {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
                binding.tvAddAddress.visibility = View.VISIBLE
                binding.tvAddressRemark.visibility = View.GONE
                return
            }
        }
        SkuBuyHelper.getInstance().getBuyInfo().setAddress(addressData)
        binding.tvUserName.text = getString(R.string.receiver) + addressData.getUsername()
        binding.tvUserPhone.text = addressData.getTelephone()
        binding.tvUserLocation.text = addressData.getFullAddress()
        binding.tvUserName.visibility = View.VISIBLE
        binding.tvUserPhone.visibility = View.VISIBLE
        binding.tvUserLocation.visibility = View.VISIBLE
        binding.tvAddAddress.visibility = View.GONE
        if (!TextUtils.isEmpty(addressData.getRemark())) {
            binding.tvAddressRemark.text = addressData.getRemark()
            binding.tvAddressRemark.visibility = View.VISIBLE
        } else {
            binding.tvAddressRemark.visibility = View.GONE
        }
    }

    /**
     * The total is computed when the dialog is built and passed to both the dialog and the pay
     * step. Cancelling passes code 0, so only the failure log runs and the submit button is
     * enabled again.
     */
    private fun showBatchDialog(
        prePub: PurchasePrePub,
        orderReq: OrderRequest,
        massId: String?,
        params: String?
    ) {
        val price = computeTotal()
        BatchPurchaseDialog.newInstance()
            .apply {
                setPurchaseData(priceItems, price, prePub.batchPurchase?.tip)
                setOnBatchPurchaseDialogListener(object : BatchPurchaseDialog.BatchPurchaseDialogListener {
                    override fun onConfirm() {
                        buildPayParams(
                            orderReq.getId().toString(),
                            price,
                            huabeiId,
                            orderReq.getStockId().toString(),
                            massId,
                            params
                        )
                    }

                    override fun onCancel() {
                        showPrivacyAgreementIfNeed(0)
                    }
                })
            }
            .show(childFragmentManager, "BatchPurchaseDialog")
    }
}
