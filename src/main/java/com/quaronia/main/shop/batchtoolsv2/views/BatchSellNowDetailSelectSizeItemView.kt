/*
 * Shows one size row of a batch sell-now detail: size, real income, price tips, a quantity picker
 * and a collapsible price list. setData binds a SellNowV2PriceDetailData and stores goodsId,
 * sizeId and type. requestPrice later sends those, with the picked quantity, through
 * BatchSellNowApi.loadPriceDetail. Quantity changes from numView trigger requestPrice. A
 * successful response is merged into the held priceDetail and re-bound, while a failure puts the
 * picker back to sellNowNum, the last quantity that was priced. Each bind posts a
 * PriceListChangedEvent carrying type, and reset or detaching cancels any pending request.
 */
package com.quaronia.main.shop.batchtoolsv2.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData
import com.quaronia.main.databinding.ViewBatchSellNowDetailSelectSizeItemBinding
import com.quaronia.main.shop.batchtools.views.OperationalNumView
import com.quaronia.main.shop.batchtoolsv2.api.BatchSellNowApi
import com.quaronia.main.shop.sell.views.SellNowItemV2PriceListView
import com.quaronia.utils.SysUtilsNew
import events.PriceListChangedEvent
import io.reactivex.disposables.Disposable
import kotlin.math.max
import org.greenrobot.eventbus.EventBus

class BatchSellNowDetailSelectSizeItemView : LinearLayout {
    private lateinit var binding: ViewBatchSellNowDetailSelectSizeItemBinding
    /**
     * Holds the in-flight price request; cancelRequest disposes it before each new request, on
     * reset and on detach, so only the latest quantity's response is applied.
     */
    private var disposable: Disposable? = null
    private var priceDetail: SellNowV2PriceDetailData? = null
    /**
     * Last quantity the server priced successfully; requestPrice falls back to it on failure. For
     * example, 2 was priced, the user enters 5, the request fails, and the picker returns to 2.
     */
    private var sellNowNum: Int = 1
    /**
     * Request keys copied from the bound data in setData and cleared by reset; requestPrice sends
     * whatever values they hold at that moment.
     */
    private var goodsId: String = ""
    private var sizeId: String = ""
    private var type: String = ""

    constructor(context: Context?) : this(
        context,
        null
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context?) {
        binding =
            ViewBatchSellNowDetailSelectSizeItemBinding.inflate(LayoutInflater.from(context), this, true)
        initListeners()
    }

    fun initListeners() {
        binding.numView.setOnNumChangedListener(object : OperationalNumView.OnNumChangedListener {
            // Both code-driven and user-driven changes reprice; only a code-driven change also
            // hides the soft keyboard.
            override fun onNumChangedByCode(num: Int) {
                requestPrice()
                SysUtilsNew.hideSoftInput(context, binding.numView)
            }

            override fun onNumChangedByUser(num: Int) {
                requestPrice()
            }
        })
        binding.llExpand.setOnClickListener { view: View? ->
            binding.numView.clearFocus()
            SysUtilsNew.hideSoftInput(context, binding.numView)
            // The flag is flipped on the held priceDetail itself, and copyPriceDetail never
            // overwrites isExpansionDetail, so the open or closed state survives later price
            // refreshes. With no data bound, the click only hides the keyboard.
            priceDetail?.apply {
                isExpansionDetail = !isExpansionDetail
                toggleExpandState(isExpansionDetail)
            }
        }
    }

    fun requestPrice() {
        // Loading is shown before the old request is cancelled. A quantity of 0 then hides it
        // again without sending anything, leaving no request pending.
        showLoading()
        cancelRequest()

        val selectNum = getCurrentNum()
        if (selectNum <= 0) {
            hideLoading()
            return
        }

        // The quantity is sent as a string. On success it becomes both sellNowNum and the held
        // selectNum before the response is merged and bound.
        disposable = BatchSellNowApi.loadPriceDetail(goodsId, sizeId, type, selectNum.toString())
            .subscribe({ result ->
                sellNowNum = selectNum
                setSelectNum(selectNum)
                updatePriceDetail(result)
                hideLoading()
            }, { ex ->
                // Restore the last successfully priced amount
                setSellNowNum(sellNowNum)
                hideLoading()
            })
    }

    private fun cancelRequest() {
        disposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun setSellNowNum(num: Int) {
        binding.numView.setNum(num)
        setSelectNum(num)
    }

    private fun getCurrentNum(): Int {
        // Clamps the picker value at 0, so a negative reading counts as no quantity and skips the
        // request.
        return max(0, binding.numView.getNum())
    }

    /**
     * Copies from target into sour, the reverse of the parameter order. The held detail takes the
     * fresh response's prices, lists, size, sizeId and params, while goodsId, type, selectNum,
     * maxAmount and isExpansionDetail keep their old values. A null target changes nothing.
     */
    private fun copyPriceDetail(sour: SellNowV2PriceDetailData?, target: SellNowV2PriceDetailData?) {
        target ?: return
        sour?.apply {
            salePrice = target.salePrice
            salePriceDesc = target.salePriceDesc
            priceListTitle = target.priceListTitle
            priceListDesc = target.priceListDesc
            listStyle = target.listStyle
            feeList = target.feeList
            priceDataList = target.priceDataList
            priceListIncomeData = target.priceListIncomeData
            realIncome = target.realIncome
            priceTips = target.priceTips
            size = target.size
            sizeId = target.sizeId
            paramsArray = target.paramsArray
        }
    }

    private fun updatePriceDetail(data: SellNowV2PriceDetailData) {
        // The first response is kept as is; later ones are merged into the existing object, so the
        // expansion state and quantity stored on it are kept.
        if (priceDetail == null) {
            priceDetail = data
        } else {
            copyPriceDetail(priceDetail, data)
        }
        bindPriceDetail(priceDetail)
    }

    fun setData(detail: SellNowV2PriceDetailData?) {
        priceDetail = detail
        detail?.let {
            goodsId = it.goodsId
            sizeId = it.sizeId
            type = it.type
            // The picker gets the bound limit and quantity, and sellNowNum starts at that
            // quantity, so a failed first request restores it. An empty maxAmountTips falls back
            // to the built-in limit message.
            binding.numView.setMaxNum(it.maxAmount)
            binding.numView.setNum(it.selectNum)
            sellNowNum = it.selectNum
            binding.numView.setMaxTip(if (TextUtils.isEmpty(it.maxAmountTips)) "数量已达上限" else it.maxAmountTips)

            // Also sets the arrow icon; bindPriceDetail below sets only the detail panel's
            // visibility.
            toggleExpandState(it.isExpansionDetail)

            // 渲染价格详情数据
            bindPriceDetail(it)
        }
    }

    private fun toggleExpandState(isExpand: Boolean) {
        binding.ivArrow.setImageResource(
            if (isExpand) R.drawable.arrow_up_black
            else R.drawable.arrow_down_black
        )
        binding.llDetail.visibility =
            if (isExpand) View.VISIBLE else View.GONE
    }

    /**
     * Fills the row from data without storing it; callers keep priceDetail themselves. Each
     * non-null bind posts a PriceListChangedEvent, so both setData and every successful reprice
     * notify listeners of this type.
     */
    fun bindPriceDetail(data: SellNowV2PriceDetailData?) {
        data?.let { priceDetail ->
            binding.tvSize.text = priceDetail.size
            binding.tvRealIncome.text = priceDetail.realIncome.toString()
            binding.tvPriceTips.text = priceDetail.priceTips

            binding.llDetail.visibility = if (priceDetail.isExpansionDetail) VISIBLE else GONE

            binding.priceListView.bindData(priceDetail)
            postSelectionEvent()
        }
    }

    fun showLoading() {
        binding.loadingView.visibility = VISIBLE
    }

    fun hideLoading() {
        binding.loadingView.visibility = GONE
    }

    /**
     * Runs when the row is recycled. It clears the ids and cancels the request, so a late response
     * cannot bind into a reused row, and hides the loading overlay. The other widgets keep their
     * old content until setData binds again.
     */
    fun reset() {
        goodsId = ""
        sizeId = ""

        type = ""
        sellNowNum = 1
        priceDetail = null

        cancelRequest()
        hideLoading()
    }

    fun setOnPriceItemClickListener(listener: SellNowItemV2PriceListView.PriceItemClickListener?) {
        binding.priceListView.onPriceItemClickListener = listener
    }

    /**
     * Valid only when the nested price list reports its income as valid.
     */
    fun isAllValid(): Boolean {
        return binding.priceListView.isIncomeValid()
    }

    private fun postSelectionEvent() {
        EventBus.getDefault().post(PriceListChangedEvent(type))
    }

    private fun setSelectNum(selectNum: Int) {
        priceDetail?.selectNum = selectNum
    }

    /**
     * Cancels the pending request so that no response updates a row that has left the window.
     */
    override fun onDetachedFromWindow() {
        cancelRequest()
        super.onDetachedFromWindow()
    }
}
