/*
 * Shows the detail page of a batch-buy offer for one sale id: it fetches an offer configuration
 * from BatchBuyApi2, binds each section of the layout from it, and in single mode drives a deposit
 * payment. In single mode, each quantity change in the adjust view stores selectedNum and
 * refetches the detail with it. Submitting calls postBatchParams, then the pay dialog, then
 * postPayment, then a PayActor. In batch mode the submit button only opens the configured link.
 * The shared state is the last applied config, selectedNum and the disposable of the current load.
 * A successful PayResultEvent arriving over EventBus (registered in onViewCreated, unregistered in
 * onDestroyView) finishes the activity.
 */
package com.quaronia.main.shop.batchbuy.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bluelinelabs.logansquare.LoganSquare
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.BatchBuyGoodsInfo
import com.quaronia.main.data.enumerable.BatchBuyOfferDetailConfig
import com.quaronia.main.data.enumerable.BatchBuySizeTableInfo
import com.quaronia.main.databinding.FragmentBatchBuyOfferDetailBinding
import com.quaronia.main.feed.util.TypefaceHelper
import com.quaronia.main.fragments.TitledFragment
import com.quaronia.main.pay.actors.PayActor
import com.quaronia.main.router.Router
import com.quaronia.main.shop.batchbuy.api.BatchBuyApi2
import com.quaronia.main.shop.batchbuy.views.BatchBuyOfferAdjustView
import com.quaronia.main.shop.buy.views.BuyPayDialog
import com.quaronia.main.shop.enumerable.PayDepositInfo
import com.quaronia.main.shop.enumerable.StringWithStyle
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.Log
import com.quaronia.utils.storage.LocalDataPrvdr
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import events.PayResultEvent
import args.ArgDelegateFactory
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import payment.PaymentVerifier

class BatchBuyOfferDetailFragment : TitledFragment() {

    companion object {
        const val TAG = "BatchBuyOfferDetailFragment"

        private const val ARG_ID = "id"
        private const val ARG_PAGE_TYPE = "pageType"
        const val PAGE_TYPE_SINGLE = 1
        const val PAGE_TYPE_BATCH = 2

        /**
         * Only PAGE_TYPE_SINGLE counts as single, so PAGE_TYPE_BATCH and any unknown value such as
         * 0 all take the batch paths.
         */
        fun isSingleType(pageType: Int): Boolean {
            return pageType == PAGE_TYPE_SINGLE
        }

        fun newInstance(id: String, pageType: Int): BatchBuyOfferDetailFragment {
            return BatchBuyOfferDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ID, id)
                    putInt(ARG_PAGE_TYPE, pageType)
                }
            }
        }
    }

    /**
     * Both values come from the argument keys that newInstance writes.
     */
    private val saleId by ArgDelegateFactory.create<String>(ARG_ID)
    private val pageType by ArgDelegateFactory.create<Int>(ARG_PAGE_TYPE)
    private var binding: FragmentBatchBuyOfferDetailBinding? = null

    /**
     * Holds only the subscription of the latest config load, so reloadConfig can cancel it; submit
     * and payment requests never store theirs here.
     */
    var disposable: Disposable? = null

    /**
     * Quantity sent with fetchDetail, postBatchParams and postPayment; empty until bindSlider or
     * an adjust-view change sets it.
     */
    var selectedNum = ""
    /**
     * Last non-null config applied; submitOrder, showPayDialog and requestPayDeposit stop with a
     * toast while it is null.
     */
    private var config: BatchBuyOfferDetailConfig? = null
    private var userNotice: StringWithStyle? = null
    /**
     * Keeps the tips dialog to once per fragment instance, so reloads from quantity changes or
     * pull-to-refresh do not show it again.
     */
    var alertShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBatchBuyOfferDetailBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Unregisters before the binding is cleared, so no payment event is delivered to a
        // fragment without a view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayResultEvent) {
        // Reacts to any successful PayResultEvent posted while registered; failed results are
        // ignored and the page stays open.
        if (PaymentVerifier.isSuccess(event.type, event.result)) {
            ToastUtils.show("出价成功")
            if (!TextUtils.isEmpty(event.extra)) {
                try {
                    // extra is parsed as JSON; malformed JSON is logged, the detail_h5 page is
                    // skipped, and the activity still finishes below.
                    var json = JSONObject(event.extra)
                    val detail_h5 = json.optString("detail_h5", "")
                    if (!detail_h5.isNullOrEmpty()) {
                        Router.openUrl(detail_h5, context)
                    }
                } catch (ex: Exception) {
                    Log.e(TAG, "BatchBuyOfferAdjustPayResultEvent :$ex")
                }
            }
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against a second registration when the view is recreated for the same fragment
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initTitleBar()
        initViews()
        resetAndReload()
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private fun getBinding() = binding!!
    private fun initViews() {
        // The page stays hidden until the first load ends in showContent, whether it succeeded,
        // failed or came back empty.
        getBinding().root.isVisible = false
        initRefresh()
        initAdjustView()
        initPriceTextStyles()
        initAgreement()
        initSubmitButton()
    }

    private fun initRefresh() {
        context?.let {
            val buildScs = MaterialHeader(it)
                .setColorSchemeColors(
                    ContextCompat.getColor(
                        it,
                        R.color.pull_to_refresh_color
                    )
                )
            getBinding().refreshLayout.setRefreshHeader(buildScs)

        }
        getBinding().refreshLayout.setRefreshFooter(
            ClassicsFooter(context)
        )
        // Loading more is turned off, so the refresh layout only serves pull-to-refresh.
        getBinding().refreshLayout.setEnableLoadMore(false)
        getBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        // Pull-to-refresh keeps the current selectedNum, unlike resetAndReload, which clears it.
        getBinding().refreshLayout.setOnRefreshListener {
            reloadConfig()
        }
    }

    private fun initAdjustView() {
        // Only single pages may adjust the quantity; batch pages hide the view here, and
        // bindSlider keeps it hidden for them.
        getBinding().adjustView.canOperation = pageType == PAGE_TYPE_SINGLE
        if (isSingleType(pageType)) {
            getBinding().adjustView.onNumChangedListener = object : BatchBuyOfferAdjustView.OnNumChangedListener {
                override fun onIncrease(num: String) {
                    selectedNum = num
                    // Each step refetches the detail with the new number; reloadConfig cancels a
                    // still-running earlier fetch first.
                    reloadConfig()
                }

                override fun onDecrease(num: String) {
                    selectedNum = num
                    reloadConfig()
                }
            }
        } else {
            getBinding().adjustView.isGone = true
        }
    }

    private fun initAgreement() {
        // The agreement state is stored across launches under this key and restored before the
        // listener is attached.
        val isAgree =
            LocalDataPrvdr.getBoolean("KEY_BATCH_BUY_OFFER_DETAIL_AGREE", false)
        getBinding().cbAgree.isChecked = isAgree
        getBinding().cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            LocalDataPrvdr.set("KEY_BATCH_BUY_OFFER_DETAIL_AGREE", isChecked)
        }

        getBinding().layoutAgreement.setOnClickListener {
            // Tapping the whole row flips the checkbox, and that change fires the listener above,
            // which persists it.
            getBinding().cbAgree.isChecked = !getBinding().cbAgree.isChecked
        }
    }

    private fun initSubmitButton() {
        getBinding().tvSubmit.setOnClickListener {
            if (isSingleType(pageType)) {
                // The button is disabled before validation so repeated taps cannot send duplicate
                // orders; each failure path calls enableSubmit.
                getBinding().tvSubmit.isEnabled = false
                submitOrder()
            } else {
                // Batch pages only navigate; with no button link the tap does nothing.
                config?.buttonInfo?.link?.let { link ->
                    Router.openUrl(link, context)
                }
            }
        }
    }

    private fun initPriceTextStyles() {
        TypefaceHelper.setRobotoBlack(getBinding().tvPriceValue)
        TypefaceHelper.setRobotoBlack(getBinding().tvPriceUnit)
    }

    /**
     * The raw string is parsed a second time so that pub_param can be kept as a JSONObject.
     * postBatchParams and postPayment send it back. If parsing throws, parse may be null and
     * applyConfig then keeps the previous config.
     */
    private fun loadConfigFromString() {
        // Unlike loadConfig, this request carries selectedNum, so the returned summary and button
        // reflect the chosen quantity.
        BatchBuyApi2.instance.fetchDetail(saleId, selectedNum)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored so a later reloadConfig can dispose this load before starting
                    // another.
                    disposable = d
                }

                override fun onFailed(e: ApiException) {
                    onLoadFailed(e)
                }

                override fun onSuccess(resultStr: String) {
                    // An empty body leaves the current bindings and config as they are and only
                    // reveals the page.
                    if (resultStr.isEmpty()) {
                        onConfigEmpty()
                        return
                    }
                    var parse: BatchBuyOfferDetailConfig? = null
                    try {
                        parse =
                            LoganSquare.parse(
                                resultStr,
                                BatchBuyOfferDetailConfig::class.java
                            )
                        val jsonO = JSONObject(resultStr)
                        if (jsonO.has("pub_param")) {
                            parse!!.pubParams = jsonO.optJSONObject("pub_param")
                        }
                    } catch (ex: Exception) {
                        Log.e(TAG, "loadData error:$ex")
                    }
                    applyConfig(parse)
                }
            })
    }

    /**
     * Disposing first stops an older, slower response from overwriting the result of the newer
     * request.
     */
    private fun reloadConfig() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        if (isSingleType(pageType)) {
            loadConfigFromString()
        } else {
            loadConfig()
        }
    }

    private fun onLoadFailed(e: ApiException?) {
        // A null exception logs an empty suffix; the page is still revealed and refresh ends.
        Log.e(TAG, "loadDataFailed:" + (e ?: ""))
        showContent()
    }

    private fun onConfigEmpty() {
        showContent()
    }

    /**
     * Batch pages load the typed config directly, with no quantity and no pub_param handling.
     */
    private fun loadConfig() {
        BatchBuyApi2.instance.fetchOfferDetail(saleId)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<BatchBuyOfferDetailConfig>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onFailed(e: ApiException) {
                    onLoadFailed(e)
                }

                override fun onSuccess(config: BatchBuyOfferDetailConfig?) {
                    applyConfig(config)
                }
            })
    }

    /**
     * A null config keeps the previous config and bindings but still reveals the page and ends
     * refresh.
     */
    private fun applyConfig(config: BatchBuyOfferDetailConfig?) {
        config?.let {
            this.config = config
            showAlertDialog(config.alertInfo)
            setCenterTitle(config.title ?: "")
            bindHeader(config.headerInfo)
            // bindSlider rewrites selectedNum from the adjust view. For example, the first load is
            // sent with "", and if the slider then shows 3, later requests send "3".
            bindSlider(config.sliceInfo)
            bindSizeTable(config.sizeInfo)
            bindSummary(config.summeryInfo)
            bindLargePayGuide(config.largePayGuide)
            bindBottomInfo(config.bottomInfo)
            bindUserNotice(config.userNotice)
            bindSubmitButton(config.buttonInfo)
        }
        showContent()
    }

    private fun showAlertDialog(alertInfo: BatchBuyOfferDetailConfig.AlertInfo?) {
        // The dialog needs three things: it was not shown yet, the stored flag (default true) is
        // not false, and alertInfo is present. A null alertInfo leaves alertShown false, so a
        // later load can still show it.
        if (alertShown) return
        val shouldShowAssistOffer = LocalDataPrvdr.getBoolean(
            "KEY_BATCH_BUY_OFFER_SHOW_TIPS_DIALOG",
            true
        )
        if (!shouldShowAssistOffer) return
        alertInfo?.let {
            alertShown = true
            BatchBuyOfferTipsDialogFragment.show(childFragmentManager, it)
        }
    }

    private fun resetAndReload() {
        // The first fetchDetail is sent with an empty number; bindSlider then fills selectedNum
        // from the bound slice info.
        selectedNum = ""
        reloadConfig()
    }

    private fun onHeaderClick(info: BatchBuyGoodsInfo) {
        info.link?.let {
            Router.openUrl(
                it,
                context
            )
        }
    }

    private fun bindHeader(info: BatchBuyGoodsInfo?) {
        if (info == null) {
            getBinding().goodsInfoView.isGone = true
        } else {
            getBinding().goodsInfoView.bindGoodsInfo(info)
            // The listener is replaced on each bind, so a click always uses the header of the
            // latest config.
            getBinding().goodsInfoView.setOnClickListener {
                onHeaderClick(info)
            }
            getBinding().goodsInfoView.isVisible = true
        }
    }

    private fun bindUserNotice(userNotice: StringWithStyle?) {
        // An empty notice hides the row, which also makes submitOrder skip the agreement check.
        if (userNotice == null || TextUtils.isEmpty(userNotice.text)) {
            getBinding().layoutUserNotice.isVisible = false
            return
        }
        this.userNotice = userNotice
        userNotice.applyToView(getBinding().tvUserNotice)
        getBinding().layoutUserNotice.isVisible = true
    }

    private fun bindSlider(info: BatchBuyOfferDetailConfig.SliceInfo?) {
        if (info == null) {
            getBinding().adjustView.isVisible = false
            return
        }
        getBinding().adjustView.bindSliceInfo(info)
        getBinding().adjustView.isVisible = isSingleType(pageType)
        // Keeps the request quantity equal to what the view shows after new slice info clamps or
        // resets it.
        selectedNum = getBinding().adjustView.getCurrentValue().toString()
    }

    private fun bindSizeTable(info: BatchBuySizeTableInfo?) {
        if (info == null) {
            getBinding().sizeTableView.isVisible = false
            return
        } else {
            getBinding().sizeTableView.bindData(info)
            getBinding().sizeTableView.isVisible = true
        }
    }

    private fun bindSummary(summaryInfo: BatchBuyOfferDetailConfig.SummeryInfo?) {
        if (summaryInfo == null) {
            getBinding().layoutSummaryAmount.isVisible = false
            getBinding().layoutSummaryPrice.isVisible = false
            return
        }
        val top = summaryInfo.amountInfo
        getBinding().tvAmountDesc.text = top.desc ?: ""
        getBinding().tvAmountValue.text = top.value ?: ""
        getBinding().layoutSummaryAmount.isVisible = true
        // The price row is hidden first and re-shown only when priceInfo exists, so a price from
        // an earlier config does not linger.
        getBinding().layoutSummaryPrice.isVisible = false
        summaryInfo.priceInfo?.let {
            getBinding().tvPriceDesc.text = it.desc ?: ""
            getBinding().tvPriceValue.text = it.value ?: ""
            getBinding().tvPriceUnit.text = it.unit ?: ""
            getBinding().layoutSummaryPrice.isVisible = true
        }
    }

    private fun bindLargePayGuide(largePayGuide: BatchBuyOfferDetailConfig.LargePayGuide?) {
        if (largePayGuide == null) {
            getBinding().layoutLargePayGuide.isVisible = false
            return
        }
        getBinding().tvLargePayGuideTitle.text = largePayGuide.title ?: ""
        getBinding().tvLargePayGuideSubTitle.text = largePayGuide.subTitle ?: ""
        // With a null desc the guide description keeps whatever text it showed before.
        largePayGuide.desc?.applyToView(getBinding().tvLargePayGuideDesc)
        getBinding().layoutLargePayGuideEntry.setOnClickListener { onPayGuideClick(largePayGuide) }
        getBinding().layoutLargePayGuide.isVisible = true
    }

    private fun bindBottomInfo(bottomInfo: StringWithStyle?) {
        if (bottomInfo == null || TextUtils.isEmpty(bottomInfo.text)) {
            getBinding().tvBottomInfo.isVisible = false
            return
        }
        bottomInfo.applyToView(getBinding().tvBottomInfo)
        getBinding().tvBottomInfo.isVisible = true
    }

    private fun bindSubmitButton(buttonInfo: BatchBuyOfferDetailConfig.SubmitButton?) {
        if (buttonInfo == null) {
            getBinding().tvSubmit.isVisible = false
            return
        }
        // The parts are joined as desc, unit, value with no separator. For example, desc "Pay ",
        // unit "¥" and value "99" give "Pay ¥99".
        getBinding().tvSubmit.text = String.format(
            "%s%s%s",
            buttonInfo.desc ?: "",
            buttonInfo.unit ?: "",
            buttonInfo.value ?: ""
        )
        buttonInfo.bgColor?.let {
            if (it.isNotEmpty()) {
                try {
                    // bgColor is expected without a leading '#', for example "FF5500" becomes
                    // "#FF5500"; an unparsable value is logged and the previous background stays.
                    getBinding().tvSubmit.setBackgroundColor(Color.parseColor("#${buttonInfo.bgColor}"))
                } catch (ex: Exception) {
                    Log.e(TAG, "refreshBottomSubmit textColor error:$ex")
                }
            }
        }
        getBinding().tvSubmit.isVisible = true
    }

    private fun showContent() {
        getBinding().root.isVisible = true
        // Both headers are finished on every outcome, so a pull-to-refresh spinner never stays
        // open after a load.
        getBinding().refreshLayout.finishRefresh()
        getBinding().refreshLayout.finishLoadMore()
    }

    private fun onPayGuideClick(largePayGuide: BatchBuyOfferDetailConfig.LargePayGuide) {
        largePayGuide.link?.let {
            Router.openUrl(
                it,
                context
            )
        }
    }

    private fun enableSubmit() {
        getBinding().tvSubmit.isEnabled = true
    }

    private fun submitOrder() {
        // Agreement is required only while the notice row is visible; the toast names the notice
        // text or falls back to a default label.
        if (getBinding().layoutUserNotice.isVisible && !getBinding().cbAgree.isChecked) {
            ToastUtils.show(String.format("请先同意%s", userNotice?.text ?: " 购买须知"))
            enableSubmit()
            return
        }
        if (config == null) {
            ToastUtils.show("数据异常，请刷新重试")
            enableSubmit()
            return
        }
        // Sends the config's id, uniqueToken and pubParams with the current quantity; the
        // pubParams come from the second parse in loadConfigFromString.
        BatchBuyApi2.instance.postBatchParams(
            config?.id.toString(),
            config?.uniqueToken,
            selectedNum,
            config?.pubParams
        )
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                override fun onFailed(e: ApiException) {
                    onSubmitFailed(e)
                }

                // The response body is ignored; any success moves on to choosing a payment type.
                override fun onSuccess(resultObject: String) {
                    showPayDialog()
                }
            })
    }

    private fun onSubmitFailed(e: ApiException?) {
        e?.let {
            // Only this code shows the server message and reloads the config; any other error, or
            // null, just re-enables the button.
            if (it.code == 210100) {
                if (!it.msg.isNullOrEmpty()) {
                    ToastUtils.show(it.msg)
                }
                reloadConfig()
            }
        }
        enableSubmit()
    }

    private fun showPayDialog() {
        if (config == null) {
            ToastUtils.show("数据异常,请刷新后重试")
            enableSubmit()
            return
        }
        // payAmount from the current config is passed to the dialog. A selected pay type is
        // converted to its key and sent to the server, and cancelling re-enables submit.
        BuyPayDialog.showWithOrderType(activity,
            BuyPayDialog.DialogType.PACK_BUY_PAY_DEPOSIT,
            config?.payAmount,
            "pack_buy_deposit",
            object : BuyPayDialog.PayResultListener {
                override fun onPayTypeSelected(payType: PayActor.PayType?, from: String?, skuDesc: String?) {
                    requestPayDeposit(PayActor.PayType.toKey(payType))
                }

                override fun onCancel() {
                    onPayFinished()
                }
            })
    }

    private fun onPayFinished(){
        enableSubmit()
    }

    private fun requestPayDeposit(payKey: String) {
        if (config == null) {
            ToastUtils.show("数据异常,请刷新后重试")
            enableSubmit()
            return
        }
        BatchBuyApi2.instance.postPayment(
            config?.id.toString(),
            config?.uniqueToken,
            selectedNum,
            payKey,
            config?.pubParams
        )
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                override fun onFailed(e: ApiException) {
                    onSubmitFailed(e)
                }

                // The button is re-enabled before parsing; an empty body or a parse failure ends
                // here with no payment started.
                override fun onSuccess(resultStr: String) {
                    onPayFinished()
                    if (resultStr.isEmpty()) {
                        return
                    }
                    try {
                        val parse =
                            LoganSquare.parse(resultStr, PayDepositInfo::class.java)
                        startPay(payKey, parse!!)
                    } catch (ex: Exception) {
                        Log.e(TAG, "pub parse data error:$ex")
                    }
                }
            })
    }

    private fun startPay(payKey: String, info: PayDepositInfo) {
        // Returns silently if the fragment is detached, so no payment screen starts without a
        // context.
        if (context == null) return
        val orderInfo = JSONObject()
        try {
            // putOpt skips null values, so a missing detailH5 or orderId is simply absent from the
            // order JSON.
            orderInfo.putOpt("detail_h5", info.detailH5)
            orderInfo.putOpt("order_id", info.orderId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The actor is created from the same pay key sent to postPayment, so the payment provider
        // matches the server-side order.
        PayActor.PayType.createActorForKey(payKey).pay(
            info.payStr,
            orderInfo.toString(),
            PayActor.CallbackDispatcher("BatchBuyOfferDetailFragment"),
            activity
        )
    }
}
