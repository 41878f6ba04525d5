/*
 * Shows one selectable size row with its size label, a formatted price, a list of price-detail
 * lines and a quantity stepper. bindSelectInfo stores the goods and size ids and sets up the
 * stepper, then calls bindData to fill the texts. Each stepper change calls loadPriceDetail, which
 * asks OrderReceiveApi2.fetchSizeInfo for that count. The response is merged into the held
 * sizeInfo and bound again. Every non-null bind posts a TotalsChangedEvent on the default
 * EventBus. reset and onDetachedFromWindow cancel any pending request, so a late response cannot
 * update a row that was recycled or detached.
 */
package com.quaronia.main.shop.orderreceive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import args.SizeConverter
import com.quaronia.common.utils.FormatUtils
import com.quaronia.main.data.enumerable.OrderReceiveDetailSelectSizeInfoData
import com.quaronia.main.data.enumerable.OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData
import com.quaronia.main.databinding.ViewOrderReceiveDetailSelectSizeItemBinding
import com.quaronia.main.shop.batchtools.views.OperationalNumView
import com.quaronia.main.shop.orderreceive.api.OrderReceiveApi2
import com.quaronia.main.shop.sell.views.FeeItemV2View
import com.quaronia.main.views.myprofilev2.ViewRecycler
import com.quaronia.utils.SysUtilsNew
import events.TotalsChangedEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class OrderReceiveDetailSelectSizeItemView : LinearLayout {
    lateinit var binding: ViewOrderReceiveDetailSelectSizeItemBinding
    /**
     * Holds the subscription of the one pending fetchSizeInfo call; each loadPriceDetail replaces
     * it.
     */
    private var disposable: Disposable? = null
    /**
     * The data bound last; later responses are copied into this object, so fields the copy skips,
     * such as goodsId, are kept.
     */
    private var sizeInfo: OrderReceiveDetailSelectSizeInfoData? = null
    /**
     * Last count the server accepted: it is restored when a response is null, and it goes back to
     * 1 on reset.
     */
    private var selectNum = 1
    /**
     * goodsId and sizeId are sent with every price request; they stay empty until bindSelectInfo
     * sets them.
     */
    private var goodsId = ""
    private var sizeId = ""
    /**
     * Pools FeeItemV2View rows so that repeated detail binds reuse views instead of inflating new
     * ones.
     */
    private var priceAdapter = PriceDetailAdapter()

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initBinding(context)
    }

    private fun cancelRequest() {
        // Only a live subscription is disposed; the field still points at it afterwards.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    private fun initBinding(context: Context?) {
        binding = ViewOrderReceiveDetailSelectSizeItemBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // User changes and code changes both fetch a new price; code changes also hide the soft
        // keyboard.
        binding.operationalNumView.setOnNumChangedListener(object : OperationalNumView.OnNumChangedListener {
            override fun onNumChangedByCode(num: Int) {
                loadPriceDetail()
                SysUtilsNew.hideSoftInput(context, binding.operationalNumView)
            }

            override fun onNumChangedByUser(num: Int) {
                loadPriceDetail()
            }
        })
    }

    /**
     * With a count of 0 the loading overlay is hidden again and no request is sent. The earlier
     * request is cancelled first, so only the latest count's response
     * updates the row. A null response puts the stepper back to the last accepted selectNum. On
     * success, selectNum moves to the requested count.
     */
    private fun loadPriceDetail() {
        showLoading()
        cancelRequest()
        // getCurrentNum turns negative stepper values into 0, so -1 takes the same early return as
        // 0.
        val currentNum = getCurrentNum()
        if (currentNum <= 0) {
            hideLoading()
            return
        }
        disposable = OrderReceiveApi2.getInstance().fetchSizeInfo(
            goodsId, sizeId, currentNum.toString()
        ) { orderReceiveDetailSelectSizeInfoData ->
            if (orderReceiveDetailSelectSizeInfoData == null) {
                setSellNowNum(selectNum)
            } else {
                // 更新数量
                selectNum = currentNum
                // copyDetailFrom does not copy selectNum, so the new count is written into the
                // held sizeInfo before the merge.
                updateSelectNum(currentNum)
                mergeSizeInfo(orderReceiveDetailSelectSizeInfoData)
            }
            // The loading overlay is hidden on both the failure branch and the success branch.
            hideLoading()
        }
    }

    private fun bindPriceDetails(priceDetailList: List<PriceDetailItemData>) {
        // Pooled rows go back to the adapter first, so rebinding replaces the old lines instead of
        // stacking new ones under them.
        priceAdapter.recycleAllViews(binding.priceDetailLayout)
        if (priceDetailList.isEmpty()) {
            binding.detailLayout.visibility = GONE
            return
        }
        binding.detailLayout.visibility = VISIBLE
        val size = priceDetailList.size
        for (i in 0 until size) {
            val priceDetailItemData = priceDetailList[i]
            val feeItemV2View = priceAdapter.obtainView(priceDetailItemData)
            val createLinearLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Every line except the last gets an 8-unit bottom gap, and the last gets 4; with
            // three items the gaps are 8, 8, 4.
            createLinearLayoutParams.bottomMargin = if (i + 1 < size) SizeConverter.toPxWidthI(8) else SizeConverter.toPxWidthI(4)
            binding.priceDetailLayout.addView(feeItemV2View, createLinearLayoutParams)
            feeItemV2View.setOnClickListener { view -> onPriceItemClick(view) }
        }
    }

    private fun onPriceItemClick(view: View) {}

    /**
     * Copies only these five detail fields; if either argument is null, nothing changes.
     */
    private fun copyDetailFrom(
        infoData: OrderReceiveDetailSelectSizeInfoData?,
        from: OrderReceiveDetailSelectSizeInfoData?
    ) {
        if (from == null) {
            return
        }
        if (infoData != null) {
            infoData.priceDetailList = from.priceDetailList
            infoData.realIncome = from.realIncome
            infoData.size = from.size
            infoData.sizeId = from.sizeId
            infoData.paramsArray = from.paramsArray
        }
    }

    /**
     * The first response becomes sizeInfo itself, and later responses only overwrite its detail
     * fields.
     */
    private fun mergeSizeInfo(sizeInfoData: OrderReceiveDetailSelectSizeInfoData?) {
        if (sizeInfo == null) {
            sizeInfo = sizeInfoData
        } else {
            copyDetailFrom(sizeInfo, sizeInfoData)
        }
        bindData(sizeInfo)
    }

    /**
     * Puts both the stepper and sizeInfo.selectNum back to the given count.
     */
    private fun setSellNowNum(num: Int) {
        binding.operationalNumView.setNum(num)
        updateSelectNum(num)
    }

    fun bindData(sizeInfoData: OrderReceiveDetailSelectSizeInfoData?) {
        // sizeInfo is replaced even by null; a null bind leaves the texts unchanged and posts no
        // event.
        sizeInfo = sizeInfoData
        if (sizeInfoData != null) {
            // 填充尺码信息
            binding.sizeText.text = sizeInfoData.size
            // 填充改价钱
            binding.priceText.text = FormatUtils.formatPrice(sizeInfoData.realIncome)
            // 移除已有的视图
            bindPriceDetails(sizeInfoData.priceDetailList)
            // Posts after every non-null bind, which includes each successful price load.
            postUpdateEvent()
        }
    }

    override fun onDetachedFromWindow() {
        cancelRequest()
        super.onDetachedFromWindow()
    }

    /**
     * Clears ids, count and data so a recycled row keeps nothing from the previous size; the
     * displayed texts stay until the next bind.
     */
    fun reset() {
        goodsId = ""
        sizeId = ""
        selectNum = 1
        sizeInfo = null
        cancelRequest()
    }

    private fun updateSelectNum(num: Int) {
        sizeInfo?.selectNum = num
    }

    private fun getCurrentNum(): Int {
        return if (binding.operationalNumView.getNum() < 0) 0 else binding.operationalNumView.getNum()
    }

    fun bindSelectInfo(sizeSelectInfoData: OrderReceiveDetailSelectSizeInfoData?) {
        if (sizeSelectInfoData != null) {
            // The ids are stored before the stepper is set, so any price request that setNum
            // starts already uses this size's ids.
            goodsId = sizeSelectInfoData.goodsId
            sizeId = sizeSelectInfoData.sizeId
            selectNum = sizeSelectInfoData.selectNum

            // 填充数量选择信息
            binding.operationalNumView.setMaxNum(sizeSelectInfoData.maxAmount)
            binding.operationalNumView.setNum(sizeSelectInfoData.selectNum)
            // A fixed default tip is used when maxAmountTips is null or empty.
            binding.operationalNumView.setMaxTip(if (sizeSelectInfoData.maxAmountTips.isNullOrEmpty()) "数量已达上限" else sizeSelectInfoData.maxAmountTips)

            bindData(sizeSelectInfoData)
        }
    }

    private fun postUpdateEvent() {
        EventBus.getDefault().post(TotalsChangedEvent())
    }

    fun hideLoading() {
        binding.loadingLayout.visibility = GONE
    }

    fun showLoading() {
        binding.loadingLayout.visibility = VISIBLE
    }


    private inner class PriceDetailAdapter : ViewRecycler<PriceDetailItemData>() {
        override fun bindView(view: View, data: PriceDetailItemData) {
            // Only FeeItemV2View rows get their texts; any other view is left as it is.
            if (view is FeeItemV2View) {
                val feeItemV2View = view
                feeItemV2View.setTexts(data.title, data.desc)
            }
        }

        override fun createView(): View {
            return FeeItemV2View(context)
        }
    }
}
