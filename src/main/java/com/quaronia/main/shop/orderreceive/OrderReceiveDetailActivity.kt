/*
 * Shows one goods item's sizes in a grid, lets the user pick sizes, fetches the income info for
 * each picked size, totals it and submits the picks. onCreate registers with EventBus and runs
 * initView, which wires the views and then calls loadDetail. On a successful load, bindDetail
 * fills the header and the grid, then selects the sizes that arrive pre-checked. Each grid toggle
 * goes through selectSize or deselectSize, and both edit the shared selectedSizeInfos list, which
 * is kept in size-list order. confirmSubmit checks the picks and the agreement, asks for
 * confirmation, and submitOrder sends the params, posts events and opens OrderReceiveActivity.
 */
package com.quaronia.main.shop.orderreceive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import args.arg
import com.quaronia.common.helpers.SpaceItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.utils.FormatUtils
import com.quaronia.main.R
import com.quaronia.main.activities.TitledActivity
import com.quaronia.main.data.enumerable.OrderReceiveDetailData
import com.quaronia.main.data.enumerable.OrderReceiveDetailSelectSizeInfoData
import com.quaronia.main.databinding.ActivityOrderReceiveDetailBinding
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.router.Router
import com.quaronia.main.shop.orderreceive.adapter.OrderReceiveDetailSizeAdapter
import com.quaronia.main.shop.orderreceive.api.OrderReceiveApi2
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.Log
import com.quaronia.utils.SysUtilsNew
import com.quaronia.utils.storage.LocalDataPrvdr
import com.scwang.smart.refresh.header.MaterialHeader
import events.OrderReceiveRefreshEvent
import events.OrderSubmitEvent
import events.TotalsChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class OrderReceiveDetailActivity : TitledActivity() {
    companion object {
        const val TAG = "OrderReceiveDetailActivity"
        const val ARG_SIZE_IDS = "arg_size_ids"
        const val ARG_GOODS_ID = "arg_goods_id"
        /**
         * Number of columns in the size grid.
         */
        const val GRID_SPAN_COUNT = 4

        /**
         * Null arguments are stored as empty strings so that the String delegates defaultSizeIds
         * and goodsId can read them back.
         */
        fun createIntent(context: Context, goodsId: String?, sizeIds: String?): Intent {
            val intent = Intent(context, OrderReceiveDetailActivity::class.java)
            intent.putExtra(ARG_SIZE_IDS, sizeIds ?: "")
            intent.putExtra(ARG_GOODS_ID, goodsId ?: "")
            return intent
        }

        fun start(context: Context, goodsId: String?, sizeIds: String?) {
            context.startActivity(createIntent(context, goodsId, sizeIds))
        }
    }

    /**
     * Both values come from the launch intent and are sent with every detail and size-info
     * request.
     */
    val defaultSizeIds: String by ARG_SIZE_IDS.arg()
    val goodsId: String by ARG_GOODS_ID.arg()

    lateinit var binding: ActivityOrderReceiveDetailBinding
    lateinit var sizeAdapter: OrderReceiveDetailSizeAdapter

    /**
     * Set only by bindDetail after a successful load. Until then it is null, so a tap on the goods
     * info does nothing and the rule name falls back to its default.
     */
    var detailData: OrderReceiveDetailData? = null
    /**
     * Holds at most one entry per sizeId, because selectSize adds an entry only when none has that
     * sizeId. The list is cleared on every successful reload.
     */
    private val selectedSizeInfos: MutableList<OrderReceiveDetailSelectSizeInfoData> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderReceiveDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * loadData runs last so the refresh layout and the grid adapter exist before the response is
     * bound.
     */
    private fun initView() {
        initRefresh()
        initSizeList()
        initAgreement()
        initListener()
        loadData()
    }

    private fun initListener() {
        binding.goodsInfoLayout.setOnClickListener {
            detailData?.goodsInfo?.let { Router.openUrl(it.link, this) }
        }
        binding.submit.setOnClickListener { confirmSubmit() }
    }

    private fun initRefresh() {
        binding.refreshLayout.setRefreshHeader(
            MaterialHeader(this).setColorSchemeColors(
                ContextCompat.getColor(this, R.color.pull_to_refresh_color)
            )
        )
        // Only pull-down is enabled, and it reloads the whole detail.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    private fun initSizeList() {
        binding.sizeList.layoutManager = GridLayoutManager(this, GRID_SPAN_COUNT)
        binding.sizeList.addItemDecoration(SpaceItemDecoration(24, 0, 0))
        sizeAdapter = OrderReceiveDetailSizeAdapter()
        binding.sizeList.adapter = sizeAdapter
        // An item with a non-empty toast is never toggled; its text is shown instead.
        sizeAdapter.setOnItemClickListener { _, data, _ ->
            data?.let {
                if (TextUtils.isEmpty(it.toast)) {
                    // The flag is flipped before the fetch starts, so the async result in
                    // selectSize can see whether the user has since unchecked the item.
                    it.isChecked = !it.isChecked
                    sizeAdapter.notifyDataSetChanged()
                    if (it.isChecked) {
                        selectSize(it)
                    } else {
                        deselectSize(it)
                    }
                } else {
                    ToastUtils.show(it.toast)
                }
            }
        }
    }

    private fun initAgreement() {
        // The agreement state is stored under a fixed key and survives restarts. It starts
        // unchecked on first use.
        binding.agreeCheckBox.isChecked =
            LocalDataPrvdr.getBoolean("KEY_ORDER_RECEIVE_DETAIL_AGREE", false)
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            LocalDataPrvdr.set("KEY_ORDER_RECEIVE_DETAIL_AGREE", isChecked)
        }
        // Tapping the text toggles the box, which triggers the listener above and saves the new
        // state.
        binding.agreeText.setOnClickListener {
            binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
        }
    }

    private fun loadData() {
        loadDetail()
    }

    private fun loadDetail() {
        OrderReceiveApi2.getInstance().fetchDetail(goodsId, defaultSizeIds)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<OrderReceiveDetailData?>() {
                override fun onSuccess(data: OrderReceiveDetailData?) {
                    // Old entries are dropped before binding, and selectCheckedSizes then rebuilds
                    // the list from the new items.
                    selectedSizeInfos.clear()
                    stopRefreshing()
                    bindDetail(data)
                }

                // On failure the earlier data stays on screen; the error is only logged.
                override fun onFailed(ae: ApiException) {
                    super.onFailed(ae)
                    stopRefreshing()
                    onLoadFailed(ae)
                }
            })
    }

    private fun onLoadFailed(ae: ApiException) {
        Log.e(TAG, "loadDataFailed:$ae")
        ae.printStackTrace()
    }

    private fun stopRefreshing() {
        binding.refreshLayout.finishRefresh()
    }

    private fun bindDetail(data: OrderReceiveDetailData?) {
        data?.let {
            detailData = it
            setCenterTitle(it.title ?: "")
            bindGoodsInfo(it)
            updateSizeList(it.sizeList)
            // The agreement block is made visible only when rule text is present; otherwise its
            // visibility is left as it was.
            it.ruleTextUIList?.let { rule ->
                binding.agreeLayout.visibility = View.VISIBLE
                rule.applyToView(binding.agreeInfo)
            }
            selectCheckedSizes()
            updateTotals()
        }
    }

    private fun bindGoodsInfo(data: OrderReceiveDetailData) {
        data.goodsInfo?.let {
            binding.goodsImage.setUri(it.cover?.toUri())
            binding.goodsName.setText(it.name ?: "")
            binding.sku.setText(it.sku ?: "")
        }
        binding.bidTips.setText(data.totalBidTips ?: "")
    }

    private fun updateSizeList(list: MutableList<OrderReceiveDetailData.SizeItemData?>?) {
        sizeAdapter.update(list)
    }

    private fun selectCheckedSizes() {
        // takeIf turns an empty result into null, so a null item list and a list with nothing
        // checked both just hide the totals panel.
        val checked = sizeAdapter.items?.filter { it.isChecked }?.takeIf { it.isNotEmpty() }
        if (checked == null) {
            refreshSelectedView(false)
        } else {
            checked.forEach { selectSize(it) }
        }
    }

    // Loads the income info of the chosen size and adds it to the selection
    private fun selectSize(data: OrderReceiveDetailData.SizeItemData?) {
        // The loading indicator shown here is dismissed through retryLoad in either branch of the
        // callback.
        showProgress()
        data?.let {
            // The requested quantity is at least 1: a defaultNum of 0 gives 1, and a defaultNum of
            // 3 gives 3.
            val selectNum = 1.coerceAtLeast(it.defaultNum)
            OrderReceiveApi2.getInstance()
                .fetchSizeInfo(goodsId, it.sizeId, selectNum.toString(), this) { result ->
                    if (result == null) {
                        retryLoad()
                        it.isChecked = false
                        sizeAdapter.notifyDataSetChanged()
                        updateSubmitButton()
                    } else {
                        // The size's own fields are copied into the result so that the totals and
                        // the submit params can use them later.
                        result.goodsId = goodsId
                        result.sizeId = it.sizeId
                        result.maxAmount = it.maxAmount
                        result.selectNum = selectNum
                        result.maxAmountTips = it.maxAmountTips
                        // The response is async, so it is added only if the item is still checked,
                        // is still in the current adapter (a reload may have replaced it), and no
                        // entry for that size was added meanwhile.
                        if (it.isChecked && sizeAdapter.items?.contains(it) == true &&
                            selectedSizeInfos.none { info -> info.sizeId == it.sizeId }
                        ) {
                            addSelectedInfo(result)
                        }
                        retryLoad()
                        updateSubmitButton()
                    }
                }
        }
    }

    /**
     * Removing an entry keeps the order of the rest, so no reordering is needed here.
     */
    private fun deselectSize(data: OrderReceiveDetailData.SizeItemData?) {
        data?.sizeId?.let { sizeId ->
            selectedSizeInfos.firstOrNull { it.sizeId == sizeId }?.let {
                selectedSizeInfos.remove(it)
                refreshSelectedView(false)
            }
        }
        // The button is updated even when no entry was found, for example when the size info had
        // not arrived yet.
        updateSubmitButton()
    }

    private fun addSelectedInfo(data: OrderReceiveDetailSelectSizeInfoData) {
        selectedSizeInfos.add(data)
        refreshSelectedView(true)
    }

    // Sorts the selected entries in the order of the size list
    private fun reorderSelected() {
        // The code walks the size list and takes the matching entry for each size, stopping once
        // all entries are found. For example, selected [S3, S1] with size list [S1, S2, S3]
        // becomes [S1, S3]. An entry whose sizeId is not in the list is dropped.
        val size = selectedSizeInfos.size
        if (size <= 1) return

        // Without loaded detail, the order is left unchanged.
        val sizeList = detailData?.sizeList ?: return
        val reordered = mutableListOf<OrderReceiveDetailSelectSizeInfoData>()
        for (item in sizeList) {
            selectedSizeInfos.firstOrNull { it.sizeId == item.sizeId }?.let {
                reordered.add(it)
            }
            if (reordered.size == size) {
                break
            }
        }
        selectedSizeInfos.clear()
        selectedSizeInfos.addAll(reordered)
    }

    /**
     * needReorder is true only when an entry is added, since removals keep the order.
     */
    private fun refreshSelectedView(needReorder: Boolean) {
        if (needReorder) {
            reorderSelected()
        }
        binding.selectSizeList.bindSizes(selectedSizeInfos)
        updateEmptyState()
    }

    /**
     * Hides the totals panel when nothing is selected and reports that, so updateTotals can stop
     * early.
     */
    private fun updateEmptyState(): Boolean {
        val isEmpty = selectedSizeInfos.isEmpty()
        binding.totalInfoLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE
        return isEmpty
    }

    /**
     * Sums realIncome and selectNum over the selection. For example, entries (10.5, 1) and (20.0,
     * 2) give a count of 3 and an income of 30.5, formatted by FormatUtils.formatPrice.
     */
    private fun updateTotals() {
        if (updateEmptyState()) return

        var totalIncome = 0.0
        var totalNum = 0
        for (item in selectedSizeInfos) {
            totalIncome += item.realIncome
            totalNum += item.selectNum
        }
        binding.totalNumValue.setText(totalNum.toString())
        binding.totalIncomeValue.setText(FormatUtils.formatPrice(totalIncome))
    }

    /**
     * Runs on the main thread whenever a TotalsChangedEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TotalsChangedEvent) {
        updateTotals()
    }

    private fun showProgress() {
        showLoading()
    }

    /**
     * Only dismisses the progress dialog.
     */
    private fun retryLoad() {
        dismissProgressDialogOnUi()
    }

    private fun confirmSubmit() {
        hideKeyboardAndClearFocus()
        // This checks the grid's flags, not selectedSizeInfos, so a checked size whose info has
        // not arrived yet still passes.
        if (!hasCheckedSize()) {
            ToastUtils.showToast("请选择需要变现的尺码")
            return
        }
        if (!binding.agreeCheckBox.isChecked) {
            val ruleName = detailData?.ruleTextUIList?.text ?: "《卖家须知》"
            ToastUtils.showToast("需同意${ruleName}才能提交订单")
            // The page scrolls to the bottom, where the agreement box is.
            binding.rootScrollView.fullScroll(View.FOCUS_DOWN)
            return
        }
        // The params are captured before the dialog opens. Entries without paramsArray are
        // skipped.
        val selectParams = selectedSizeInfos.mapNotNull { it.paramsArray }
        AlertDialogHelper.builder(this)
            .setContent("是否确认提交?")
            .setPositiveText(getString(R.string.confirm))
            .setNegativeText(getString(R.string.think_again))
            .setPositiveListener { submitOrder(selectParams) }
            .setNegativeListener(AlertDialogHelper.EmptyClickListener())
            .show()
    }

    private fun hasCheckedSize(): Boolean {
        return sizeAdapter.items?.any { it.isChecked } == true
    }

    private fun hideKeyboardAndClearFocus() {
        SysUtilsNew.hideSoftInput(this, binding.container)
        binding.container.clearFocus()
    }

    private fun submitOrder(params: List<JSONArray>) {
        showProgress()
        // The button is disabled while the request runs to block repeated submits, and it is
        // re-enabled on both success and failure.
        binding.submit.isEnabled = false
        // The income sent is the formatted text shown in the totals view, not a recomputed number.
        val incomeText = getIncomeText()
        OrderReceiveApi2.getInstance()
            .submitSizeInfo(goodsId, incomeText, params)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                override fun onSuccess(resultObject: String) {
                    retryLoad()
                    binding.submit.isEnabled = true
                    ToastUtils.showToast("提交成功")
                    EventBus.getDefault().post(OrderReceiveRefreshEvent(101))
                    // The submit event is posted as sticky, so a subscriber that registers later
                    // still receives it.
                    EventBus.getDefault().postSticky(OrderSubmitEvent())
                    OrderReceiveActivity.start(this@OrderReceiveDetailActivity, "fragment_tag_handle")
                    finish()
                }

                override fun onFailed(ae: ApiException) {
                    super.onFailed(ae)
                    retryLoad()
                    binding.submit.isEnabled = true
                }
            })
    }

    /**
     * Only the colours change; the button stays clickable and confirmSubmit does the real check.
     */
    private fun updateSubmitButton() {
        val hasChecked = hasCheckedSize()
        val textColor = if (hasChecked) R.color.black_text_color else R.color.hint_text_color
        val bgColor = if (hasChecked) R.color.brand_color else R.color.background_color
        binding.submit.setTextColor(ContextCompat.getColor(this, textColor))
        binding.submit.setBackgroundColor(ContextCompat.getColor(this, bgColor))
    }

    private fun getIncomeText(): String {
        return binding.totalIncomeValue.text.toString()
    }
}
