/*
 * Runs the "sell now" screen for one SKU, reading the current SKU, size and stock ids from the
 * shared SellSubmitHelper params and the sell and account info from the fragment arguments. Once
 * the view exists, initData fills the price, tips, dialogs, quantity picker and agreement row, and
 * each quantity change calls loadPriceDetail, which fetches a fee breakdown into priceDetail and
 * the price list. onSellClick checks quantity, income and agreement, then either submits at once
 * (deposit case) or after a confirm dialog. doSellNow writes the final price and flags back into
 * the shared params before SellSubmitHelper submits the sale. Agreement state can also be pushed
 * in through EventBus or setAgreed.
 */
package com.quaronia.main.shop.sell

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import args.ArgDelegateFactory
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData
import com.quaronia.main.databinding.FragmentSellNowItemV2Binding
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.router.Router
import com.quaronia.main.shop.batchtools.views.OperationalNumView
import com.quaronia.main.shop.enumerable.SellType
import com.quaronia.main.shop.enumerable.SkuSellInfo
import com.quaronia.main.shop.enumerable.SkuSellResult
import com.quaronia.main.shop.helper.SellSubmitHelper
import com.quaronia.main.shop.provider.SneakerApiProvider
import com.quaronia.main.shop.sell.views.SellNowItemV2PriceListView
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.SysUtilsNew
import com.quaronia.utils.Worker
import com.quaronia.utils.storage.LocalDataPrvdr
import app.events.FlagHolder
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * SellDetailFragment 中的售卖专用Fragment
 */
class SellNowItemV2Fragment : KtBaseVBFragment<FragmentSellNowItemV2Binding>(R.layout.fragment_sell_now_item_v2), SellNowView {
    /**
     * Set through setCallback; it receives submit-state updates and the scroll request when the
     * agreement box is unchecked, so it may stay null and every use is null-safe.
     */
    var dialogListener: SellDetailFragment.SellDetailCallback? = null
    var skuId: String? = ""
    /**
     * Last fee breakdown returned by loadPriceDetail; doSellNow and getSalePrice prefer its
     * salePrice over sellInfo's and fall back when it is still null.
     */
    var priceDetail: SellNowV2PriceDetailData? = null
    var priceId: String? = ""
    var sellParamA: String? = ""
    var sellParamB: String? = ""
    var disposable: Disposable? = null
    /**
     * Last quantity the server priced successfully; a failed price request puts the picker back to
     * this value.
     */
    var quantity = 1
    var tipText: String? = ""
    /**
     * Both are read lazily from the arguments bundle under the keys that newInstance writes.
     */
    val sellInfo: SkuSellInfo.Info? by ArgDelegateFactory.create(SELL_INFO_KEY)
    val accountInfo: SkuSellInfo.HonestAccountInfo? by ArgDelegateFactory.create(ACCOUNT_INFO_KEY)

    override fun createBinding(view: View): FragmentSellNowItemV2Binding {
        return FragmentSellNowItemV2Binding.bind(view)
    }

    /**
     * Balances the guarded registration done in onViewCreated, so the EventBus drops this fragment
     * before it is destroyed.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers before initData so a FlagHolder event posted while the screen is being set up
        // still reaches the checkbox.
        registerEventBus()
        initData()
    }

    fun initData() {
        // The params object is shared state owned by SellSubmitHelper; if it is null, the elvis at
        // the end shows the error dialog. The return inside apply leaves initData itself, because
        // apply is inline.
        SellSubmitHelper.getInstance().params?.apply {
            val info = sellInfo
            val sku = skuDetail
            val size = sizePrice
            if (info == null || sku == null || size == null) {
                showNetworkError()
                return
            }
            // These ids are kept in fields because every later price request sends them along with
            // the current quantity.
            skuId = sku.id.toString()
            priceId = size.sizeId.toString()
            sellParamA = stockId
            sellParamB = sourceId
            tipText = info.offlineSaleIds ?: ""
            // Shows the base price from sellInfo first; loadPriceDetail replaces it once the
            // server's breakdown arrives.
            setPriceText(sellInfo?.salePrice?.toString() ?: "")
            setupFont()
            setupTipView()
            showNoticeDialog()
            showPopupDialog()
            setupOperationalNum()
            loadPriceDetail()
            setupHintLink()
            setupAgreement()
            setupPriceListClick()
        } ?: showNetworkError()
    }

    /**
     * Despite its names, the callers pass the sale price as integerText and the price description
     * as decimalText; a null price shows an empty string.
     */
    private fun setPriceText(integerText: String?, decimalText: String = "") {
        binding.tvPrice.text = integerText ?: ""
        binding.tvPriceDesc.text = decimalText
    }

    private fun setupFont() {
        val roboto = ResourcesCompat.getFont(requireContext(), R.font.roboto_black)
        binding.tvPrice.typeface = roboto
        binding.tvPriceSymbol.typeface = roboto
    }

    /**
     * Quietly skips the request when the quantity is invalid, so entering zero in the
     * quantity-only mode does not call the server.
     */
    private fun loadPriceDetail() {
        if (!isQuantityValid()) {
            return
        }
        showLoading(true)
        // dispose
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        // Quantity is read once here, and the success handler commits this same n to quantity, so
        // a later picker change cannot be recorded under the wrong request.
        val n = getNum()
        // Bound to ON_STOP, so results do not arrive after the fragment stops; a new call first
        // disposes the older request, so only the newest quantity can update the price.
        disposable = SneakerApiProvider.getFreshFeeDetail(skuId, priceId, n.toString(), sellParamA, sellParamB, tipText)
                .`as`(RxHelper.bindLifecycle(this, Lifecycle.Event.ON_STOP))
                .subscribe({ data ->
                    quantity = n
                    data?.let {
                        priceDetail = it
                        binding.priceListView.bindData(it)
                        setPriceText(it.salePrice, it.salePriceDesc)
                    }
                    showLoading(false)
                }, {
                    setNum(quantity)
                    showLoading(false)
                })
        // Also handed to the base fragment's disposable tracking, alongside the lifecycle binding
        // above.
        addDisposable(disposable!!)
    }

    /**
     * Dismissing the error dialog leaves the screen through onBackClick; exceptions from showing
     * the dialog are only printed.
     */
    private fun showNetworkError() {
        try {
            AlertDialogHelper.builder(context)
                    .setTitle(getString(R.string.network_error))
                    .setDismissListener { onBackClick() }
                    .show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Sets the deposit flag on the shared params right away, before any sale, and shows the picker
     * only when sellInfo asks for a quantity.
     */
    private fun setupOperationalNum() {
        SellSubmitHelper.getInstance().params.apply {
            setDepositEnabled(sellInfo?.needDeposit ?: false)
        }
        if (sellInfo?.needNums == true) {
            binding.numView.visibility = View.VISIBLE
            binding.numView.clearFocus()
            // The starting count is set before the listener is attached below; the limit defaults
            // to 1 and the limit tip has a fixed Chinese fallback.
            setNum(accountInfo?.defaultAmount ?: 1)
            binding.numView.setMaxNum(sellInfo?.amountMax ?: 1)
            binding.numView.setMaxTip(sellInfo?.maxTips ?: "数量已达到上限")
            binding.numView.setOnNumChangedListener(object : OperationalNumView.OnNumChangedListener {
                override fun onNumChangedByUser(num: Int) {
                    loadPriceDetail()
                    SysUtilsNew.hideSoftInput(context, binding.numView)
                }

                override fun onNumChangedByCode(num: Int) {
                    loadPriceDetail()
                }
            })
        } else {
            binding.numView.visibility = View.GONE
        }
    }

    private fun showNoticeDialog() {
        try {
            if (sellInfo?.hasDialog() == true) {
                AlertDialogHelper.builder(context)
                        .setTitle(sellInfo?.dialog?.title ?: "")
                        .setContent(sellInfo?.dialog?.content ?: "")
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(AlertDialogHelper.EmptyClickListener())
                        .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The sale tip row is hidden when the tip text is null or empty, and tapping it opens
     * saleTipUrl.
     */
    private fun setupTipView() {
        binding.tvSaleTip.text = sellInfo?.saleTip ?: ""
        binding.tvSaleTip.visibility = if (TextUtils.isEmpty(sellInfo?.saleTip)) View.GONE else View.VISIBLE
        binding.tvSaleTip.setOnClickListener{ onTipClick() }
    }

    /**
     * Fails only when no deposit is needed, a quantity is needed and the count is 0. Example:
     * needDeposit=false, needNums=true, picker at 0 gives false. With needDeposit=true, the same 0
     * passes.
     */
    private fun isQuantityValid() : Boolean {
        sellInfo?.apply {
            if (!needDeposit && needNums && getNum() <= 0) {
                return false
            }
        }
        return true
    }

    /**
     * Checks run in this order: quantity, non-negative income, agreement. The first one that fails
     * shows a toast and stops the submit.
     */
    override fun onSellClick() {
        if (sellInfo == null) {
            showNetworkError()
            return
        }
        sellInfo?.apply {
            // 数量检查
            if (!isQuantityValid()) {
                ToastUtils.show("请输入数量")
                return
            }
            // 价格检查
            if (!isPriceValid()) {
                ToastUtils.show("实际收入不能为负数，请检查后重新提交")
                return
            }
            // 协议检查
            if (!binding.checkboxAgree.isChecked) {
                // The toast uses the rule text's own title and falls back to a fixed Chinese
                // seller-notice name.
                ToastUtils.show("需同意" + (ruleTextUiList?.text ?: "《卖家须知》") + "才能提交订单")
                dialogListener?.apply {
                    val mylocation = IntArray(2)
                    binding.checkboxAgree.getLocationInWindow(mylocation)
                    val parentlocation = IntArray(2)
                    binding.rlContainer.getLocationInWindow(parentlocation)
                    val myYPosition = mylocation[1]
                    val parentY = parentlocation[1]
                    val bottomMargin = ScreenUtils.dp2px(49f)
                    // Window y distance from the container to the checkbox, less a 49dp margin,
                    // sent negated to the callback. Example: checkbox y 900, container y 300 and
                    // 147 px margin give scrollTo(1, -453).
                    val distance = myYPosition - parentY
                    scrollTo(1, -(distance - bottomMargin))
                }
                return
            }
            // Deposit sales are submitted without a confirm dialog; the others wait for the
            // dialog's positive button, which goes through onConfirmSell.
            if (needDeposit) {
                dialogListener?.updateSubmitState(false, false)
                doSellNow()
            } else {
                AlertDialogHelper.builder(context)
                        .setContent("确认以" + getSalePrice() + "元立即出售" + Math.max(getNum(), 1) + "件该商品?")
                        .setPositiveText(getString(R.string.confirm_to_sell))
                        .setNegativeText(getString(R.string.cancel))
                        .setPositiveListener { onConfirmSell() }
                        .setNegativeListener(AlertDialogHelper.EmptyClickListener())
                        .show()
            }
        }
    }

    /**
     * The shared params must be filled before sell() runs: sale type, fee (breakdown price, else
     * sellInfo price, else 0), deposit flag, category and the extra params from the breakdown.
     */
    private fun doSellNow() {
        SellSubmitHelper.getInstance().params.also {
            it.setSellCondition(SellType.SELL_NOW)
            val fee = priceDetail?.salePrice?.toFloat() ?: sellInfo?.salePrice?.toFloat() ?: 0f
            it.setFee(fee)
            it.setDepositEnabled(sellInfo?.needDeposit ?: false)
            it.setCategoryName(sellInfo?.offlineSaleId)
            it.extraParams = priceDetail?.params
        }
        // Shows the host activity's progress; each of the three callbacks below hides it again
        // through refreshActivityState.
        callBaseActivity()
        SellSubmitHelper.getInstance().sell(context, object : SellSubmitHelper.SellCallback {
            override fun onError(errorCode: Int, errorMessage: String?) {
                // On error, submit is enabled again (the first argument true), mirroring the
                // disable done before doSellNow.
                dialogListener?.updateSubmitState(true, false)
                refreshActivityState()
            }

            override fun onWarning(warnCode: Int, data: JSONObject?) {
                // Posted to the main thread because it changes views and may start a new price
                // request.
                Worker.postMain {
                    refreshActivityState()
                    // Warning 206323 means the quantity changed: the picker takes the response's
                    // "amount" (keeping the current count if it is missing), then prices are
                    // fetched again.
                    if (206323 == warnCode) { // 数量改变,需要重新拉去价格
                        setNum(data?.optInt("amount", getNum()) ?: getNum())
                        loadPriceDetail()
                    }
                }
            }

            override fun onSuccess(skuSellResult: SkuSellResult?) {
                refreshActivityState()
                Log.e(TAG, "sell now success ${skuSellResult?.saleId}")
            }
        })
    }

    private fun showPopupDialog() {
        try {
            if (sellInfo?.hasOfflineTip() == true) {
                AlertDialogHelper.builder(context)
                        .setTitle(sellInfo?.offlineTip?.title ?: "")
                        .setContent(sellInfo?.offlineTip?.content ?: "")
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(AlertDialogHelper.EmptyClickListener())
                        .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The deposit info row is shown only when depositTips has text, and tapping it opens
     * depositH5.
     */
    private fun setupHintLink() {
        if (TextUtils.isEmpty(sellInfo?.depositTips)) {
            binding.llDepositInfo.visibility = View.GONE
        } else {
            binding.llDepositInfo.visibility = View.VISIBLE
            binding.tvDepositTips.text = sellInfo?.depositTips
            binding.llDepositInfo.setOnClickListener { onHintClick() }

        }
    }

    private fun setupAgreement() {
        // agreement
        binding.checkboxAgree.isChecked = LocalDataPrvdr.getBoolean("sku_sell_agree", false)
        // Every check change, whether from the user, setAgreed or the EventBus, reports the state
        // to the callback through onAgreeChecked.
        binding.checkboxAgree.setOnCheckedChangeListener { _, isChecked ->
            onAgreeChecked(isChecked)
        }
        // Tapping the label toggles the checkbox, and that toggle then fires the listener above.
        binding.tvAgree.setOnClickListener{ onAgreeRowClick()}

        // rule
        sellInfo?.ruleTextUiList?.applyToView(binding.tvAgreeInfo)
    }

    private fun setupPriceListClick() {
        binding.priceListView.onPriceItemClickListener = object : SellNowItemV2PriceListView.PriceItemClickListener {
            override fun onItemClick(itemData: SellNowV2PriceDetailData.PriceInfoItemData) {
                SellNowV2FeeDialogFragment.show(activity, itemData.feeDetailData)
            }
        }
    }

    private fun isPriceValid(): Boolean {
        // The price list decides whether income is valid from the breakdown it last bound.
        return binding.priceListView.isIncomeValid()
    }

    private fun getNum(): Int {
        // Clamps negative picker values to 0, so quantity checks and requests never see a negative
        // count.
        return Math.max(binding.numView.getNum(), 0)
    }

    private fun setNum(num: Int) {
        binding.numView.setNum(num)
    }

    private fun getSalePrice(): Long {
        // Same order of fallbacks as the fee in doSellNow, but as a Long for the confirm text.
        return priceDetail?.salePrice?.toLong() ?: sellInfo?.salePrice ?: 0L
    }

    private fun onBackClick() {
        activity?.onBackPressed()
    }

    /**
     * Disables submit before starting the sale, the same as the deposit path in onSellClick.
     */
    private fun onConfirmSell() {
        dialogListener?.updateSubmitState(false, false)
        doSellNow()
    }

    private fun onAgreeRowClick() {
        binding.checkboxAgree.isChecked = !binding.checkboxAgree.isChecked
    }

    private fun onAgreeChecked(checked: Boolean) {
        dialogListener?.updateSubmitState(checked, true)
    }

    private fun onHintClick() {
        Router.openUrl(sellInfo?.depositH5, context)
    }

    private fun onTipClick() {
        Router.openUrl(sellInfo?.saleTipUrl, context)
    }

    override fun setCallback(listener: SellDetailFragment.SellDetailCallback?) {
        dialogListener = listener
    }

    override fun setAgreed(agreed: Boolean) {
        binding.checkboxAgree.isChecked = agreed
    }

    /**
     * Posted to the main thread because the Rx callbacks that call this may run on another thread.
     */
    private fun showLoading(loading: Boolean) {
        Worker.postMain { setProgressVisible(loading) }
    }

    private fun setProgressVisible(show: Boolean) {
        // Guards against a post that runs after the view is gone, when the binding can no longer
        // be used.
        if (!isViewCreated) {
            return
        }
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing when the host is not a BaseActivity; callBaseActivity has the same condition.
     */
    private fun refreshActivityState() {
        (activity as? BaseActivity)?.apply {
            dismissProgressDialogOnUi()
        }
    }

    private fun callBaseActivity() {
        (activity as? BaseActivity)?.apply {
            showLoading()
        }
    }

    // event bus to update agreement
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagHolder) {
        // Lets other screens set the agreement checkbox; the change then goes on to the callback
        // through the checked listener.
        binding.checkboxAgree.isChecked = event.enabled
    }

    companion object {
        val TAG = "SellNowItemV2Fragment"

        var SELL_INFO_KEY = "sell_info"

        var ACCOUNT_INFO_KEY = "account_info"

        /**
         * Stores both objects as Parcelables under the companion keys that the lazy delegates
         * read; either one may be null.
         */
        fun newInstance(
            sellInfo: SkuSellInfo.Info?,
            accountInfo: SkuSellInfo.HonestAccountInfo?
        ): SellNowItemV2Fragment {
            val fragment = SellNowItemV2Fragment()
            val bundle = Bundle()
            bundle.putParcelable(SELL_INFO_KEY, sellInfo)
            bundle.putParcelable(ACCOUNT_INFO_KEY, accountInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
