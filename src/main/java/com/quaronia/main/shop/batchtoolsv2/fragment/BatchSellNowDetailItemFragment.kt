/*
 * Shows one batch "sell now" tab for a single goods and type, where the user picks sizes from a
 * four-column grid and submits them as one order. Fragment arguments supply goodsId, type and
 * default size ids to the tab-detail request, whose result fills the grid and the header texts.
 * Each checked size triggers its own price-detail request, and the result is added to
 * selectedItems, which feeds the price list and the totals. Submission passes the selection
 * through several checks and a confirm dialog, then publishes the order. Server error codes either
 * open a deposit-limit dialog or reload the tab. A global layout listener hides the submit button
 * while the soft keyboard is open.
 */
package com.quaronia.main.shop.batchtoolsv2.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import args.ArgDelegateFactory
import com.bluelinelabs.logansquare.LoganSquare
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.analytics.utils.SceneModuleConfig
import com.quaronia.common.helpers.SpaceItemDecoration
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.network.ApiRequestException
import com.quaronia.common.utils.FormatUtils
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.enumerable.BatchSellNowDetailTabData
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData
import com.quaronia.main.databinding.FragmentBatchSellNowDetailItemBinding
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.router.Router
import com.quaronia.main.shop.batchtoolsv2.adapter.BatchSellNowDetailSizeAdapter
import com.quaronia.main.shop.batchtoolsv2.api.BatchSellNowApi
import com.quaronia.main.shop.enumerable.SkuDepositLimitData
import com.quaronia.main.shop.sell.SellNowV2FeeDialogFragment
import com.quaronia.main.shop.sell.views.SellNowItemV2PriceListView
import com.quaronia.main.shop.views.SkuDepositLimitDialog
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.SysUtilsNew
import com.quaronia.utils.storage.LocalDataPrvdr
import events.BatchSellNowRefreshEvent
import events.BatchSellNowSuccessEvent
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

/**
 * Hosts all of the tab's state: tabData from the last tab-detail load, and selectedItems as one
 * price entry per checked size. Both are rebuilt whenever the tab detail is reloaded.
 */
class BatchSellNowDetailItemFragment :
    KtBaseVBFragment<FragmentBatchSellNowDetailItemBinding>(R.layout.fragment_batch_sell_now_detail_item) {

    companion object {
        private const val ARG_GOODS_ID = "goods_id"
        private const val ARG_TYPE = "type"
        private const val ARG_SIZE_IDS = "size_ids"

        /**
         * Null arguments are stored as empty strings, so the three delegates below always find a
         * String under their keys.
         */
        fun create(goodsId: String?, type: String?, defaultSizeIds: String?): BatchSellNowDetailItemFragment {
            val bundle = Bundle()
            bundle.putString(ARG_GOODS_ID, goodsId ?: "")
            bundle.putString(ARG_TYPE, type ?: "")
            bundle.putString(ARG_SIZE_IDS, defaultSizeIds ?: "")
            val fragment = BatchSellNowDetailItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These delegates read values under the same keys that create writes.
     */
    private val goodsId by ArgDelegateFactory.create<String>(ARG_GOODS_ID)
    private val type by ArgDelegateFactory.create<String>(ARG_TYPE)
    private val defaultSizeIds by ArgDelegateFactory.create<String>(ARG_SIZE_IDS)

    /**
     * Holds the last bound tab response. Its sizeList sets the display order of selected prices,
     * and its rule text is used in the agreement toast.
     */
    private var tabData: BatchSellNowDetailTabData? = null
    /**
     * Holds one price-detail entry per checked size. Entries are matched to sizes by sizeId when
     * removed and when sorted.
     */
    private var selectedItems: MutableList<SellNowV2PriceDetailData> = mutableListOf()

    private val columnCount = 4

    private val adapter by lazy {
        BatchSellNowDetailSizeAdapter()
    }

    /**
     * Unregisters from EventBus before the view goes away, so no refresh event touches a destroyed
     * binding.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Passing true removes the keyboard layout listener, and passing false adds it.
        setLayoutListenerEnabled(isEnable = true)
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: BatchSellNowRefreshEvent?) {
        event ?: return
        // Recomputes totals when the event targets every tab or names this fragment's type. For
        // example, an event whose type differs from this type and that is not refresh-all is
        // ignored.
        if (event.isRefreshAll() || (event.targetType() != null && event.targetType() == this.type)) {
            updateTotals()
        }
    }

    /**
     * A hidden tab passes true, which removes its layout listener. A shown tab passes false, which
     * adds it back, so only the visible tab reacts to the keyboard.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        setLayoutListenerEnabled(hidden)
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Order matters here. The grid and adapter must exist before the listeners are attached, and
     * the tab load must come last because its result binds into them.
     */
    fun setupViews() {
        // The check prevents a second registration when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        setupRecyclerView()
        setupAgreement()
        updateButtonState()
        setupListeners()
        loadInitialPrices()
    }

    private fun loadInitialPrices() {
        requestPriceDetails()
    }

    override fun createBinding(view: View): FragmentBatchSellNowDetailItemBinding {
        return FragmentBatchSellNowDetailItemBinding.bind(view)
    }

    private fun setupListeners() {
        // This adds the layout listener for the first time.
        setLayoutListenerEnabled(false)

        adapter.setOnItemClickListener { _, itemData, _ ->
            itemData ?: return@setOnItemClickListener

            // A size that carries a toast cannot be selected. The toast is shown, and the checked
            // state stays unchanged.
            if (!TextUtils.isEmpty(itemData.toast)) {
                ToastUtils.showText(itemData.toast)
            } else {
                // Flips the check locally and then asks the server for the price. If that request
                // fails, addSizeItem clears the check again.
                itemData.isChecked = !itemData.isChecked
                adapter.notifyDataSetChanged()
                if (itemData.isChecked) {
                    addSizeItem(itemData)
                } else {
                    removeSizeItem(itemData)
                }
            }
        }

        // A tap on a price row opens the fee breakdown for that row's fee details.
        binding.priceListView.onPriceItemClickListener =
            object : SellNowItemV2PriceListView.PriceItemClickListener {
                override fun onItemClick(data: SellNowV2PriceDetailData.PriceInfoItemData) {
                    SellNowV2FeeDialogFragment.show(activity, data.feeDetailData)
                }
            }

        binding.submitButton.setOnClickListener { confirmSubmit() }
    }

    private fun setupAgreement() {
        // The agreement state is kept in local storage under a fixed key, so it persists across
        // screens and launches.
        binding.agreeCheckBox.isChecked = LocalDataPrvdr.getBoolean("KEY_BATCH_SELL_NOW_DETAIL_AGREE", false)

        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            LocalDataPrvdr.set("KEY_BATCH_SELL_NOW_DETAIL_AGREE", isChecked)
        }

        // Tapping anywhere on the row toggles the box. That toggle fires the listener above, which
        // saves the new value.
        binding.agreementRow.setOnClickListener {
            binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, columnCount)
        // Adds a 24 spacing between grid cells.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(24, 0, 0))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isFocusable = false
    }

    /**
     * The button is not disabled here, only recolored. Brand background and dark text show when
     * any size is checked, and hint colors show otherwise.
     */
    private fun updateButtonState() {
        val isChecked = hasCheckedSize()
        // Returns early when the fragment is detached, because the colors need a Context.
        val ctx = context ?: return
        val textColor = ContextCompat.getColor(ctx, if (isChecked) R.color.black_text_color else R.color.hint_text_color)
        val bgColor = ContextCompat.getColor(ctx, if (isChecked) R.color.brand_color else R.color.background_color)
        binding.submitButton.setTextColor(textColor)
        binding.submitButton.setBackgroundColor(bgColor)
    }

    /**
     * The checks run in this order: a size is picked, the agreement is accepted, and every price
     * row is valid. The first check that fails shows a toast and stops the submit.
     */
    private fun confirmSubmit() {
        hideKeyboard()

        if (!hasCheckedSize()) {
            ToastUtils.showToast("请选择需要变现的尺码")
            return
        }

        if (!binding.agreeCheckBox.isChecked) {
            val ruleText = tabData?.ruleTextUIList?.text ?: "《卖家须知》"
            ToastUtils.showToast("需同意${ruleText}才能提交订单")
            // Scrolls to the bottom, where the agreement checkbox sits.
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
            return
        }

        if (!isPriceListValid()) {
            ToastUtils.showToast("有订单实际收入为负数，请检查后重新提交")
            return
        }

        // Sums the pieces across sizes. For example, two sizes with selectNum 1 and 3 give
        // totalCount 4, and the dialog reports 2 sizes and 4 items.
        val totalCount = selectedItems.sumOf { it.selectNum }
        // Entries without paramsArray are left out of the payload but still count in the dialog
        // totals.
        val goodsList = selectedItems.mapNotNull { it.paramsArray }

        AlertDialogHelper.builder(context)
            .setContent("确认立即变现${selectedItems.size}个尺码${totalCount}件商品")
            .setPositiveText(getString(R.string.confirm))
            .setNegativeText(getString(R.string.think_again))
            .setPositiveListener { submitOrder(totalCount, goodsList) }
            .setNegativeListener(AlertDialogHelper.EmptyClickListener())
            .show()
    }

    private fun hideKeyboard() {
        SysUtilsNew.hideSoftInput(context, binding.inputView)
        binding.inputView.clearFocus()
    }

    /**
     * Reads the checked flags straight from the adapter items, not from selectedItems. Each item
     * is cast to SizeItemData.
     */
    private fun hasCheckedSize(): Boolean {
        val adapterItems = adapter.items ?: return false
        return adapterItems.any { (it as BatchSellNowDetailTabData.SizeItemData).isChecked }
    }

    private fun isPriceListValid(): Boolean {
        return binding.priceListView.isAllItemsValid()
    }

    /**
     * Runs after a tab load and requests prices for every size that already arrives checked.
     */
    private fun addCheckedSizes() {
        val adapterItems = adapter.items ?: return
        val checkedItems = adapterItems.mapNotNull {
            val item = it as BatchSellNowDetailTabData.SizeItemData
            if (item.isChecked) item else null
        }
        checkedItems.forEach { addSizeItem(it) }
    }

    /**
     * Fetches the price detail for one size. On success it adds the detail to the selection, and
     * on failure it unchecks the size so the grid matches selectedItems.
     */
    private fun addSizeItem(item: BatchSellNowDetailTabData.SizeItemData?) {
        prepareLoading()
        // The loading indicator is shown before this null check.
        item ?: return

        // Request at least one piece per size
        val num = 1.coerceAtLeast(item.defaultNum)
        // For example, defaultNum 0 sends 1, and defaultNum 3 sends 3. The same num becomes
        // selectNum on the result.
        BatchSellNowApi.loadPriceDetail(goodsId, item.sizeId, type, num.toString())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({ data ->
                data.goodsId = goodsId
                // The response is stamped with the request context and the size limits, so later
                // removal, sorting and totals can use them.
                data.type = type
                data.sizeId = item.sizeId
                data.maxAmount = item.maxAmount
                data.selectNum = num
                data.maxAmountTips = item.maxAmountTips
                addPriceDetail(data)
                refreshActivityState()
                updateButtonState()
            }, {
                // Dismisses loading on both paths. Unchecking the item keeps the grid in step with
                // selectedItems after a failed request.
                refreshActivityState()
                item.isChecked = false
                adapter.notifyDataSetChanged()
                updateButtonState()
            })
    }

    private fun addPriceDetail(priceData: SellNowV2PriceDetailData) {
        selectedItems.add(priceData)
        // A newly added entry is appended at the end, so sorting is requested to restore the
        // size-list order.
        refreshSelection(true)
    }

    /**
     * Removes the first entry with this size's sizeId. Removal keeps the remaining order, so no
     * sort is needed.
     */
    private fun removeSizeItem(item: BatchSellNowDetailTabData.SizeItemData?) {
        val sizeId = item?.sizeId
        if (sizeId != null) {
            val priceData = selectedItems.firstOrNull { sizeId == it.sizeId }
            if (priceData != null) {
                selectedItems.remove(priceData)
                refreshSelection()
            }
        }
        updateButtonState()
    }

    /**
     * Rebuilds selectedItems in the order of tabData.sizeList, taking the first matching price for
     * each size.
     */
    private fun sortSelectedItems() {
        val selectedCount = selectedItems.size
        // Zero or one entry is already in order.
        if (selectedCount <= 1) return

        // With no tabData or no sizeList, the list stays as it is.
        val orderedItems = tabData?.sizeList?.let { sizeList ->
            val result = mutableListOf<SellNowV2PriceDetailData>()
            for (size in sizeList) {
                for (price in selectedItems) {
                    if (size.sizeId == price.sizeId) {
                        result.add(price)
                        break
                    }
                }
                // Stops walking sizeList once every selected entry has been placed.
                if (result.size == selectedCount) {
                    break
                }
            }
            result
        } ?: return

        selectedItems.clear()
        selectedItems.addAll(orderedItems)
    }

    /**
     * Adds up realIncome and selectNum over all entries. For example, entries of 120.5 and 80.0
     * with counts 1 and 3 show 4 items and 200.5, formatted by FormatUtils.
     */
    private fun updateTotals() {
        updateEmptyState()
        var totalIncome = 0.0
        var totalNum = 0
        for (price in selectedItems) {
            totalIncome += price.realIncome
            totalNum += price.selectNum
        }

        binding.totalCountText.text = totalNum.toString()
        binding.totalIncomeText.text = FormatUtils.formatPrice(totalIncome)
    }

    /**
     * Publishes the order with the totals and per-size payloads. The button stays disabled until
     * either callback runs, which blocks repeat taps during the request.
     */
    private fun submitOrder(totalCount: Int, goodsList: List<JSONArray>) {
        prepareLoading()
        binding.submitButton.isEnabled = false

        // Logs the click before the request is sent.
        logCashClick()

        BatchSellNowApi.publish(goodsId, type, totalCount.toString(), goodsList)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({
                // On success it opens the returned link, tells other listeners through
                // BatchSellNowSuccessEvent, and closes the host activity.
                Router.openUrl(it?.link, context)
                refreshActivityState()
                binding.submitButton.isEnabled = true

                EventBus.getDefault().post(BatchSellNowSuccessEvent())

                activity?.finish()
            }, {
                // Only ApiRequestException with one of the two codes gets special handling. Every
                // other error just ends loading and re-enables the button.
                if (it is ApiRequestException) {
                    when (it.code) {
                        // For this code, the error data is parsed into a deposit-limit dialog.
                        206311 -> checkDepositLimit(it.data)
                        // For this code, the server message is shown and the tab is reloaded, with
                        // this payload passed as the ignored goods list.
                        206323 -> showMessageAndSubmit(it.msg, goodsList)
                    }
                }
                refreshActivityState()
                binding.submitButton.isEnabled = true
            })
    }

    private fun prepareLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    private fun refreshActivityState() {
        (activity as? BaseActivity)?.dismissProgressDialogOnUi()
    }

    /**
     * Any exception from the toast or the reload is printed and swallowed, so the error callback
     * still re-enables the button.
     */
    private fun showMessageAndSubmit(msg: String, goodsList: List<JSONArray>) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showText(msg)
            }
            // Reloading clears selectedItems and rebuilds the grid from the server response.
            requestPriceDetails(goodsList)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Parses the limit data off the main thread and shows the dialog on the main thread. The
     * subscription is tracked through addDisposable.
     */
    private fun checkDepositLimit(json: JSONObject?) {
        json ?: return

        Single.create<SkuDepositLimitData> { emitter ->
            parseDepositLimit(json, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Of the listener's callbacks, only onLink acts: it opens the tapped link. Confirm
                // and close do nothing extra.
                SkuDepositLimitDialog.show(activity, it, object : SkuDepositLimitDialog.DepositLimitListener {
                    override fun onConfirm() {
                    }

                    override fun onLink(link: String?) {
                        if (link != null) {
                            Router.openUrl(link, context)
                        }
                    }

                    override fun onClose(times: Int) {
                    }

                    // Returning true closes the dialog, as it does with no listener.
                    override fun onItemAction(item: SkuDepositLimitData.ButtonItem?, limitData: SkuDepositLimitData?): Boolean = true
                })
            }, { it.printStackTrace() })
            .let { disposable -> addDisposable(disposable) }
    }

    /**
     * LoganSquare works from the JSON text. A null result becomes an error, which the subscriber
     * prints.
     */
    private fun parseDepositLimit(json: JSONObject, emitter: SingleEmitter<SkuDepositLimitData>) {
        val data = LoganSquare.parse(json.toString(), SkuDepositLimitData::class.java)
        if (data != null) {
            emitter.onSuccess(data)
        } else {
            emitter.onError(Exception("null data"))
        }
    }

    /**
     * Every change to the selection passes through here, so the price list and totals always show
     * selectedItems.
     */
    private fun refreshSelection(sortNeeded: Boolean = false) {
        if (sortNeeded) {
            sortSelectedItems()
        }
        binding.priceListView.setItems(selectedItems)
        updateTotals()
    }

    /**
     * A null response stores null, leaves the views as they were, and sends no price requests.
     */
    private fun bindTabData(data: BatchSellNowDetailTabData?) {
        tabData = data

        if (data != null) {
            binding.inputView.visibility = View.VISIBLE
            binding.topTipsText.text = data.topTips
            // Replaces the grid items, which hasCheckedSize and addCheckedSizes then read.
            adapter.update(data.sizeList)
            binding.protocolTipText.text = data.protocolTip

            binding.protocolLinkView.setOnClickListener {
                Router.openUrl(data.protocolTipLink, context)
            }

            // The rule block is shown only when the response includes rule text.
            data.ruleTextUIList?.let { rule ->
                binding.ruleContainer.visibility = View.VISIBLE
                rule.applyToView(binding.ruleTextView)
            }

            // Must run after adapter.update, because it reads the checked flags from the new
            // items.
            addCheckedSizes()
        }
    }

    /**
     * Loads the tab detail for this goods, type and default sizes. ignoredGoodsList is null on
     * first load and holds the rejected payload after code 206323.
     */
    private fun requestPriceDetails(ignoredGoodsList: List<JSONArray>? = null) {
        BatchSellNowApi.loadTabDetail(goodsId, type, defaultSizeIds, ignoredGoodsList)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { data ->
                refreshTabData(data)
            }
    }

    private fun refreshTabData(data: BatchSellNowDetailTabData) {
        // Clears the old selection before binding, because the price requests for checked sizes
        // will append fresh entries.
        selectedItems.clear()
        bindTabData(data)
    }

    private fun updateEmptyState() {
        binding.emptyView.visibility = if (selectedItems.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Kept in one field, so the same instance is both added and removed.
     */
    private var layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged() }

    private fun setLayoutListenerEnabled(isEnable: Boolean) {
        if (isEnable) {
            binding.rootLayout.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        } else {
            binding.rootLayout.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * The keyboard height is the root view height minus the visible frame height. For example,
     * 2000 minus a visible frame of 1100 gives 900, which exceeds a quarter of a 2000 px screen
     * (500), so the button is hidden.
     */
    private fun onLayoutChanged() {
        try {
            val rect = Rect()
            binding.rootLayout.getWindowVisibleDisplayFrame(rect)
            val screenHeight = binding.rootLayout.rootView.height
            val keypadHeight = screenHeight - (rect.bottom - rect.top)

            if (keypadHeight > ScreenUtils.getScreenHeightPx() / 4) {
                binding.submitButton.visibility = View.GONE
            } else {
                // Showing the button again waits 200 ms and is skipped if the fragment has been
                // detached by then.
                binding.submitButton.postDelayed({
                    if (!isDetached) {
                        binding.submitButton.visibility = View.VISIBLE
                    }
                }, 200)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Marks the current module only around the click event and clears it right after.
     */
    private fun logCashClick() {
        SceneModuleConfig.setCurrentModule("batch_cash_profile_detail")
        NiceLogAgent.onXLogEvent("clickCashButton", null)
        SceneModuleConfig.clearManualModuleOnTop()
    }
}
