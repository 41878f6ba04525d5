/*
 * Shows a goods item's buyable sizes in a paged four-column grid, lets the user search and sort
 * them, and takes a chosen size and price through pre-purchase checks, pay-type choice, order
 * submission and payment. requestSizeList is the single loader: it feeds onSizeListLoaded for the
 * main list, or onSearchResultLoaded when the search box has text. Its completion sets isRotating,
 * so the refresh icon's endless rotation stops at the end of a turn. Tapping a size selects it and
 * slides in a price bar built by showPriceItems. The buy chain starts from a LoginEvent:
 * checkAgreementThenBuy, prePurchase, showBuyPayDialog, submitBuy, then startPay, with
 * SkuBuyHelper's shared buy info carrying state between steps.
 */
package com.quaronia.main.shop.buysize

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import args.setSingleClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.utils.FormatUtils
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityArtBuySizeBinding
import com.quaronia.main.discovery.data.IndexedItem
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.pay.actors.PayActor
import com.quaronia.main.router.Router
import com.quaronia.main.shop.buy.views.BuyPayDialog
import com.quaronia.main.shop.buysize.adapter.ArtBuySizeAdapter
import com.quaronia.main.shop.enumerable.EntrustOrder
import com.quaronia.main.shop.enumerable.OrderRequest
import com.quaronia.main.shop.enumerable.PriceChangeType
import com.quaronia.main.shop.enumerable.PurchasePrePub
import com.quaronia.main.shop.enumerable.SkuBuyInfo
import com.quaronia.main.shop.enumerable.SkuBuyResult
import com.quaronia.main.shop.enumerable.SkuBuySize
import com.quaronia.main.shop.enumerable.SkuSellInfo
import com.quaronia.main.shop.helper.SkuBuyHelper
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.provider.ShopSkuApi
import com.quaronia.main.shop.purchase.MyPurchaseActivity
import com.quaronia.main.shop.purchase.MyPurchaseActivity_
import com.quaronia.main.shop.views.SkuAgreementDialog
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.utils.storage.LocalDataPrvdr
import com.rxjava.rxlife.life
import app.events.EnabledHolder
import com.quaronia.common.events.LoginEvent
import app.events.LogoutEvent
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Locale
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import payment.PaymentVerifier

@BindEventBus
class ArtBuySizeActivity : KtBaseVBActivity<ActivityArtBuySizeBinding>() {

    /**
     * These values go to getSkuBuySizes unchanged as sortType; the price toggle in onCreate
     * assigns SORT_PRICE_ASC or SORT_PRICE_DESC to both priceSortOrder and sortType, and every
     * reset puts SORT_COMMON back.
     */
    companion object {

        // 价格排序升序
        const val SORT_PRICE_ASC = "priceasc"

        // 价格排序降序
        const val SORT_PRICE_DESC = "pricedesc"

        // 默认排序（综合排序）
        const val SORT_COMMON = "common"

    }

    /**
     * Holds the size-list subscription in flight; requestSizeList disposes it before starting a
     * new request, so a slow earlier response cannot overwrite a newer list or search result.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Both price-bar animators are built once in initPriceBar and only started afterwards;
     * showPriceItems checks the bar's visibility, which these animators set, to decide whether to
     * slide it in.
     */
    private var priceShowAnimator: ObjectAnimator? = null

    private var priceHideAnimator: ObjectAnimator? = null

    /**
     * 价格列表Item间隔
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * 根据旋转的角度，来判断是否结束刷新动画
     */
    @Volatile
    private var isRotating = false

    /**
     * 当前sku购买详情
     */
    private var skuBuyInfo: SkuBuyInfo? = null

    /**
     * 当前选中的尺码和价格
     */
    private var selectedSizePrice: SkuBuySize.SizePrice? = null

    /**
     * 是否正在购买中
     */
    private var isBuying = false

    /**
     * 尺码列表刷新动画
     */
    private var refreshAnimator: ObjectAnimator? = null

    /**
     * Copied onto each price button's subText in showPriceItems and passed as the subtitle to the
     * pay and error dialogs; it starts as an empty string.
     */
    private var priceSubtitle: String? = ""

    /**
     * 下次拉取需要的
     */
    private var pendingBatch: String? = ""

    /**
     * 搜索关键字
     */
    private var searchKeyword = ""

    /**
     * 当前排序类型，为服务端接口排序使用
     */
    private var sortType = SORT_COMMON

    /**
     * 上一次排序类型，为服务端接口排序使用
     */
    private var lastSortType = SORT_COMMON

    /**
     * 价格排序顺序，为服务端接口排序使用
     */
    private var priceSortOrder = ""

    /**
     * 购买的按钮样式
     * 不填默认为购买
     */
    private var buttonType = "purchase"

    /**
     * 商品id
     */
    private var goodsId = ""

    /**
     * 尺码列表adapter
     */
    private val sizeAdapter: ArtBuySizeAdapter = ArtBuySizeAdapter()

    /**
     * 搜索结果尺码列表adapter
     */
    private val searchResultAdapter: ArtBuySizeAdapter = ArtBuySizeAdapter()

    /**
     * 选中尺码的索引
     */
    private var selectedPosition = -1

    /**
     * 搜索选中尺码的索引
     */
    private var searchSelectedPosition = -1

    /**
     * 价格按钮列表adapter
     */
    private val priceBtnAdapter: PriceBtnAdapter = PriceBtnAdapter()

    /**
     * Stops the endless refresh rotation only at a turn boundary, so the icon never freezes at an
     * odd angle. requestSizeList sets isRotating when its response arrives; the next frame whose
     * angle is 0 or above 358 ends the animator and clears the flag. If the refresh tip is still
     * showing, the flag is saved and the tip shrinks away; otherwise drag on buySizeLl is switched
     * back on when it is off.
     */
    private val rotationUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        val deg = animation.animatedValue as Float
        // With a DecelerateInterpolator, frames near the end of a 0 to 360 turn crowd close to
        // 360, so a check above 358 catches the finish; exact 0 catches a frame that lands on a
        // restart.
        if (isRotating && (deg == 0.0f || abs(deg) > 358f)) {
            isRotating = false
            refreshAnimator?.end()
            if (binding.tvRefreshTip.visibility != View.GONE) {
                // Saving this key keeps the tip hidden on later launches, because onCreate reads
                // the same key to decide the tip's first visibility.
                LocalDataPrvdr.set("KEY_SIZE_REFERSH_SHOWED", true)
                playRefreshAnimation()
            } else if (!binding.buySizeLl.isDragEnabled()) {
                binding.buySizeLl.enableDrag()
            }
        }
    }

    /**
     * Written into the shared buy info in the LoginEvent handler, and decides whether getBuyParams
     * sends storage.params or the remark.
     */
    private var ordersAutoCheck = true

    /**
     * Handles a tap in the main size grid in one of three ways: an item with jumpUrl routes away;
     * an item with a jumpButton goes straight to BuySizeJumpHelper with that button's stock and
     * price; any other clickable item toggles selection and the price bar. Items that are not
     * clickable show their tips as a toast.
     */
    private fun onSizeItemClick(position: Int) {
        KeyboardUtils.hideSoftInput(this)
        var item = sizeAdapter.getItem(position)
        // 跳转类型的按钮,跳转
        if (!TextUtils.isEmpty(item.jumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(item.jumpUrl), this)
            return
        }

        // A jump button skips the price bar entirely, so any current selection is cleared and the
        // bar hidden once the jump has been started.
        if (!item.jumpButton.isNullOrEmpty() && item.jumpButton[0] != null) {
            if (item.canClick) {
                val priceItem = item.jumpButton[0]
                // The clone lets stockId and price be overwritten without touching the adapter's
                // item; if cloning throws, the original item is mutated instead.
                try {
                    item = item.clone()
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
                item.stockId = priceItem.stockId.toLong()
                item.price = priceItem.price
                BuySizeJumpHelper.jumpToBuy(this, priceItem, item)
                if (selectedPosition >= 0) {
                    // 取消上一个item的选中状态
                    sizeAdapter.getItem(selectedPosition).isSelected = false
                    sizeAdapter.notifyItemChanged(selectedPosition)
                    selectedPosition = -1
                }
                // 隐藏价格列表
                hidePriceBar()
            } else {
                Toaster.show(item.tips)
            }
        } else if (item.canClick) {
            // Selection toggling, for example: nothing selected and tap 3 selects 3; tap 3 again
            // clears it and hides the bar; with 3 selected, tap 5 clears 3, selects 5 and rebuilds
            // the bar for 5.
            val position0 = selectedPosition
            if (position0 == -1) {
                // 没有选中状态，则选中当前item并展示价格列表
                selectedPosition = position
                // selectedPosition is taken even when the item has no price buttons, but the
                // highlight is only drawn when there are buttons; showPriceItems then hides or
                // skips the bar for an empty list.
                if (!item.button.isNullOrEmpty()) {
                    item.isSelected = true
                    sizeAdapter.notifyItemChanged(position)
                }
                showPriceItems(item)
            } else {
                if (position0 == position) {
                    // 选中的Item就是当前item，则取消选中
                    selectedPosition = -1
                    item.isSelected = false
                    hidePriceBar()
                } else {
                    // 先取消之前的选中，再选中当前item并展示价格列表
                    sizeAdapter.getItem(position0).isSelected = false
                    // selectedPosition still holds the old index here, so this refreshes the row
                    // that just lost its highlight before the index moves to the new row.
                    sizeAdapter.notifyItemChanged(selectedPosition)
                    selectedPosition = position
                    item.isSelected = true
                    showPriceItems(item)
                }
                sizeAdapter.notifyItemChanged(position)
            }
        } else {
            Toaster.show(item.tips)
        }
    }

    /**
     * Same flow as onSizeItemClick, but for the search-result grid; it keeps its own
     * searchSelectedPosition, so selections in the two lists never overwrite each other.
     */
    private fun onSearchItemClick(position: Int) {
        KeyboardUtils.hideSoftInput(this)
        var item = searchResultAdapter.getItem(position)
        // 跳转类型的按钮,跳转
        if (!TextUtils.isEmpty(item.jumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(item.jumpUrl), this)
            return
        }

        if (!item.jumpButton.isNullOrEmpty() && item.jumpButton[0] != null) {
            if (item.canClick) {
                val priceItem = item.jumpButton[0]
                try {
                    item = item.clone()
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
                item.stockId = priceItem.stockId.toLong()
                item.price = priceItem.price
                BuySizeJumpHelper.jumpToBuy(this, priceItem, item)
                if (searchSelectedPosition >= 0) {
                    // 取消上一个item的选中状态
                    searchResultAdapter.getItem(searchSelectedPosition).isSelected = false
                    searchResultAdapter.notifyItemChanged(searchSelectedPosition)
                    searchSelectedPosition = -1
                }
                // 隐藏价格列表
                hidePriceBar()
            } else {
                Toaster.show(item.tips)
            }
        } else if (item.canClick) {
            val position0 = searchSelectedPosition
            if (position0 == -1) {
                // 没有选中状态，则选中当前item并展示价格列表
                searchSelectedPosition = position
                if (!item.button.isNullOrEmpty()) {
                    item.isSelected = true
                    searchResultAdapter.notifyItemChanged(position)
                }
                showPriceItems(item)
            } else {
                if (position0 == position) {
                    // 选中的Item就是当前item，则取消选中
                    searchSelectedPosition = -1
                    item.isSelected = false
                    hidePriceBar()
                } else {
                    // 先取消之前的选中，再选中当前item并展示价格列表
                    searchResultAdapter.getItem(position0).isSelected = false
                    searchResultAdapter.notifyItemChanged(searchSelectedPosition)
                    searchSelectedPosition = position
                    item.isSelected = true
                    showPriceItems(item)
                }
                searchResultAdapter.notifyItemChanged(position)
            }
        } else {
            Toaster.show(item.tips)
        }
    }

    /**
     * 通过搜索框内容进行搜索
     */
    private fun searchBySearchText() {
        // Empty text sends no request, so clearing the box is handled by the text watcher's
        // resetFilter rather than here.
        val searchText = binding.etSearch.text
        if (searchText.isNullOrEmpty()) {
            return
        }
        // searchKeyword holds the trimmed text from the last getSearchText call, while this
        // compares the raw text, so text with leading or trailing spaces always counts as a new
        // keyword and resets the sort.
        if (searchText.toString() != searchKeyword) {
            // 文本框修改后，直接取消排序，将当前排序重置为默认综合排序
            setTextColorRes(binding.tvPriceFiltrate, R.color.secondary_color_01)
            binding.ivPriceSort.setImageResource(R.drawable.sort_price_icon_normal)
            setTextColorRes(binding.tvDefault, R.color.main_color)
            // 将当前排序重置为默认综合排序
            sortType = SORT_COMMON
            // 将价格排序置空
            priceSortOrder = ""
        }
        requestSizeList()
    }

    // 提交购买请求，支持 pcredit, specified_channel, batch, params
    private fun submitBuy(pcredit: String?, specified: String?, batch: String?, params: String?) {
        // isBuying blocks a second submission while one is in flight; it is cleared in both
        // onSuccess and onFailed, so every response ends the guard.
        if (skuBuyInfo == null || isBuying) return
        // The order body is built from SkuBuyHelper's shared buy info rather than from skuBuyInfo;
        // if either conversion gives null the method returns before isBuying is set, so nothing
        // stays locked.
        val orderRequest = OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo()) ?: return
        val obj = OrderRequest.toJson(orderRequest) ?: return
        isBuying = true
        // startPay receives false here, so the is_batch_purchase flag in the pay extras is false
        // for orders made through this method.
        val isBatchPurchase = false

        obj.putOpt("pcredit", pcredit)
        obj.putOpt("specified_channel", specified)
        obj.putOpt("batch", batch)

        // params must be a JSON object string, as returned by getBuyParams; it is nested as an
        // object, not a string, under the params key.
        if (!params.isNullOrEmpty()) {
            obj.putOpt("params", JSONObject(params))
        }

        val observable = ShopRepository.getInstance().getSkuBuyResult(obj)
        observable.life(this)
                .subscribe(object : DataObserver<SkuBuyResult>() {

                    // The progress dialog is dismissed before the pay actor starts, so the payment
                    // UI does not open beneath it.
                    override fun onSuccess(result: SkuBuyResult) {
                        isBuying = false
                        dismissProgressDialogOnUi()

                        // 发起支付流程
                        startPay(result, isBatchPurchase)
                    }

                    override fun onFailed(e: ApiException) {
                        isBuying = false
                        handleErrorCode(e.code)
                        // Code 206315 is answered only by handleErrorCode's unpaid-order dialog,
                        // so no toast is stacked on it; 206306 shows the no-stock message and
                        // every other code the generic failure message.
                        if (206315 != e.code) {
                            showToast(
                                if (e.code == 206306)
                                    R.string.error_tip_buy_no_stock
                                else R.string.operate_failed)
                        }

                        EventBus.getDefault().post(EnabledHolder(false))
                        dismissProgressDialogOnUi()
                    }
                })
    }

    /**
     * Shows the agreement dialog first when the buy info has one and continues to prePurchase only
     * on agree; disagree does nothing. Any exception, including a null skuBuyInfo hitting the !!
     * operator, is printed and the flow stops.
     */
    private fun checkAgreementThenBuy() {
        try {
            val info = skuBuyInfo!!
            if (info.hasAgreementDialog()) {
                SkuAgreementDialog.show(
                    this,
                    skuBuyInfo!!.agreementDialog,
                    object : SkuAgreementDialog.AgreementCallback {
                        override fun onDisagree(info: SkuSellInfo.AgreementDialogInfo?) {

                        }

                        override fun onAgree(info: SkuSellInfo.AgreementDialogInfo?) {
                            prePurchase()
                        }
                    })
            } else {
                prePurchase()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty string while skuBuyInfo is not loaded; once it is loaded, selectedSizePrice
     * is expected to be set by the LoginEvent handler.
     */
    private fun getSelectedPrice(): String? {
        if (skuBuyInfo == null) return ""
        return selectedSizePrice!!.price
    }

    /**
     * With ordersAutoCheck on, the storage params are used when storage exists and has them; with
     * it off, the remark is used. The result is a JSON object string or empty, and empty means no
     * params key is sent.
     */
    private fun getBuyParams(): String {
        if (skuBuyInfo == null) return ""
        var params = ""
        if (ordersAutoCheck) {
            if (skuBuyInfo!!.storage != null && !skuBuyInfo!!.storage.params.isNullOrEmpty()) {
                params = skuBuyInfo!!.storage.params
            }
        } else if (!skuBuyInfo!!.remark.isNullOrEmpty()) params = skuBuyInfo!!.remark
        return params
    }

    /**
     * Besides returning the trimmed box text, this updates searchKeyword, which searchBySearchText
     * compares against to detect a changed keyword.
     */
    private fun getSearchText(): String {
        val text = binding.etSearch.text
        val searchKeywordLocal = if (text.isNullOrEmpty()) "" else text.toString().trim()
        searchKeyword = searchKeywordLocal
        return searchKeywordLocal
    }

    /**
     * Computes the payable total from the selected price plus or minus each fee, rounded to one
     * decimal. Example: price "100", ignoreGoodsPrice false, one INCREASE fee whose
     * computeFee(100.0) is 5.0 and one DECREASE fee returning 10.0 gives 100 + 5 - 10 = 95,
     * formatted "95.0", returned as 95.0. A null or empty price counts as 0.0.
     */
    private fun calculateTotalPrice(): Double {
        val total = getSelectedPrice()
        var fenPrice = if (total.isNullOrEmpty()) {
            0.0
        } else {
            total.toDouble()
        }
        if (skuBuyInfo != null) {
            // With ignoreGoodsPrice set, the sum starts from 0 so only fees count, yet each fee is
            // still computed from the real price.
            var amount = if (!skuBuyInfo!!.ignoreGoodsPrice) fenPrice else 0.0
            val useExtraFees =
                skuBuyInfo!!.hasStorage() && SkuBuyHelper.getInstance().getBuyInfo().isOrdersAutoCheck()
            val fees =
                if (useExtraFees) skuBuyInfo!!.storage.fees else skuBuyInfo!!.fees//手续费/折扣
            if (fees != null && !fees.isEmpty()) {
                for (fee in fees) {
                    when (fee.feeType) {
                        PriceChangeType.INCREASE -> {
                            // Each fee is computed from the base price, not the running amount, so
                            // fees never compound on one another.
                            amount += fee.computeFee(fenPrice)
                        }

                        PriceChangeType.DECREASE -> {
                            amount -= fee.computeFee(fenPrice)
                        }

                        else -> {
                        }
                    }
                }
            }
            fenPrice = amount
        }
        return formatPrice(fenPrice).toDouble()
    }

    /**
     * The bar slides 72 width-units between off-screen below and its resting place, in 300 ms each
     * way; visibility is set at the start of the show and at the end of the hide so the slide
     * stays visible both ways.
     */
    private fun initPriceBar() {
        binding.priceRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.priceRecyclerView.adapter = priceBtnAdapter

        val transY = SizeConverter.toPxWidthI(72)
        val showAnimator = ObjectAnimator.ofFloat(binding.priceRecyclerView, "translationY", transY.toFloat(), 0f)
        showAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding.priceRecyclerView.visibility = View.VISIBLE
            }
        })
        showAnimator.duration = 300
        priceShowAnimator = showAnimator
        val hideAnimator =
            ObjectAnimator.ofFloat(binding.priceRecyclerView, "translationY", 0f, transY.toFloat())
        hideAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.priceRecyclerView.visibility = View.GONE
            }
        })
        hideAnimator.duration = 300
        priceHideAnimator = hideAnimator
    }

    /**
     * Leaves search mode: empties and hides the result grid and shows either the main list or the
     * no-result text when the main list is empty. The sort goes back to default, and the main list
     * is reloaded only when it was last loaded with another sort, since its current content is
     * already in default order otherwise.
     */
    private fun resetFilter() {
        searchResultAdapter.setList(emptyList())
        binding.resultListView.visibility = View.GONE
        if (sizeAdapter.itemCount == 0) {
            binding.tvEmpty.text = "- 无搜索结果 -"
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        }
        setTextColorRes(binding.tvPriceFiltrate, R.color.secondary_color_01)
        binding.ivPriceSort.setImageResource(R.drawable.sort_price_icon_normal)
        setTextColorRes(binding.tvDefault, R.color.main_color)

        // 将当前排序重置为默认综合排序
        sortType = SORT_COMMON
        // 将价格排序置空
        priceSortOrder = ""
        if (lastSortType != SORT_COMMON) {
            requestSizeList()
        }
    }

    /**
     * Selection in search results always starts fresh, and the price bar of any earlier selection
     * is hidden first.
     */
    private fun onSearchResultLoaded(pojo: SkuBuySize.Pojo) {
        hidePriceBar()
        binding.refreshLayout.visibility = View.GONE
        searchSelectedPosition = -1
        // Only the first tab's sizes are shown; no tabs, or a first tab without sizes, counts as
        // no result.
        if (!pojo.tabList.isNullOrEmpty() && !pojo.tabList[0].sizes.isNullOrEmpty()) {
            binding.tvEmpty.visibility = View.GONE
            binding.resultListView.visibility = View.VISIBLE
            // 将数据设置到适配器中
            searchResultAdapter.setNewInstance(pojo.tabList[0].sizes)
            return
        }
        binding.tvEmpty.text = "- 无搜索结果 -"
        binding.tvEmpty.visibility = View.VISIBLE
        binding.resultListView.visibility = View.GONE
        searchResultAdapter.setList(emptyList())
    }

    /**
     * Builds the price bar for one size: hides it when the size has no buttons, slides it in when
     * hidden, picks a wide style when any button's text is long, then lays the buttons out as a
     * scrolling row or a grid that fills the width.
     */
    private fun showPriceItems(price: SkuBuySize.SizePrice) {
        val priceItems = price.button

        if (priceItems.isNullOrEmpty()) {
            if (binding.priceRecyclerView.visibility == View.VISIBLE) {
                hidePriceBar()
            }
            return
        }

        // 显示价格列表的动画
        if (binding.priceRecyclerView.visibility != View.VISIBLE) {
            // The scroll waits 350 ms, just after the 300 ms slide ends, because
            // scrollToItemIfNeeded reads the bar's on-screen rect, which is only final once the
            // slide has finished.
            priceShowAnimator?.start()
            binding.priceRecyclerView.postDelayed({ scrollPriceItemsLater(this) }, 350)
        } else {
            // 滚动到当前选中尺码
            if (selectedPosition >= 0) {
                scrollToItemIfNeeded(selectedPosition, binding.recyclerView)
            } else if (searchSelectedPosition >= 0) {
                // 在搜索结果中滚动到当前选中尺码
                scrollToItemIfNeeded(searchSelectedPosition, binding.resultListView)
            }
        }

        val itemList = ArrayList<IndexedItem<*>>()

        // 价格或标签文字较长时使用宽样式
        var selected = false
        // Wide style is used when any button has text longer than 2 characters or a price of 5 or
        // more characters; for example a price of "12999" switches every button in the bar to it.
        for (item in priceItems) {
            if (item != null && (!TextUtils.isEmpty(item.text) && item.text.length > 2 || !TextUtils.isEmpty(
                    item.price
                ) && item.price.length >= 5)
            ) {
                selected = true
                break
            }
        }

        for (priceItem in priceItems) {
            var type = 3
            // View type 3 for quick- or speed-ship buttons; otherwise 1 for stock, 2 for presale
            // and 0 for the rest.
            if (!PurchaseType.isQuickShip(priceItem.type) && !PurchaseType.isSpeedShip(priceItem.type)) {
                type = if (PurchaseType.isStock(priceItem.type)) 1 else if (PurchaseType.isPresale(priceItem.type)) 2 else 0
            }
            try {
                // Every button gets its own clone of the size, so later changes to one button's
                // sizePrice do not reach the list item or the other buttons.
                priceItem.sizePrice = price.clone()
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }
            priceItem.rank = priceItems.size

            priceItem.subText = priceSubtitle
            priceItem.hasRank = selected
            itemList.add(IndexedItem(type, priceItem))
        }

        // 设置RecyclerView的布局管理和分隔线
        if (itemDecoration != null) {
            binding.priceRecyclerView.removeItemDecoration(itemDecoration!!)
        }
        // More than 3 buttons, or exactly 3 in wide style, use a horizontal scrolling row;
        // otherwise a grid with one column per button fills the width, for example 2 buttons give
        // a 2-column grid.
        if (priceItems.size > 3 || priceItems.size == 3 && selected) {
            binding.priceRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            itemDecoration = LinearItemDecoration()
        } else {
            binding.priceRecyclerView.layoutManager = GridLayoutManager(this, itemList.size)
            itemDecoration = GridItemDecoration()
        }
        binding.priceRecyclerView.addItemDecoration(itemDecoration!!)
        priceBtnAdapter.update(itemList)
    }

    /**
     * Starts the hide animation even when the bar is already hidden; its end listener then sets
     * GONE again.
     */
    private fun hidePriceBar() {
        priceHideAnimator?.start()
    }

    /**
     * 选中的尺码被价格列表遮挡时，向上滚动尺码列表
     */
    private fun scrollToItemIfNeeded(position: Int, recyclerView: RecyclerView) {
        if (position < 0) {
            return
        }
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val itemView = layoutManager.findViewByPosition(position) ?: return
            val itemRect = Rect()
            itemView.getGlobalVisibleRect(itemRect)
            val priceBarRect = Rect()
            binding.priceRecyclerView.getGlobalVisibleRect(priceBarRect)
            val top = priceBarRect.top
            // A non-positive top means the bar has no visible rect yet, so there is nothing to
            // measure against.
            if (top <= 0) {
                return
            }
            val limit = top - SizeConverter.toPxWidthI(8)
            val bottom = itemRect.bottom
            if (limit < bottom) {
                recyclerView.scrollBy(0, bottom - limit)
            }
        }
    }

    /**
     * Every button gets a left gap and only the last also a right gap, so n buttons in a row get n
     * + 1 equal gaps of 8 width-units.
     */
    class LinearItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.layoutManager !is LinearLayoutManager) return
            val position = (parent.layoutManager as LinearLayoutManager).getPosition(view)
            val count = (parent.layoutManager as LinearLayoutManager).itemCount
            val spacing = SizeConverter.toPxWidthI(8)
            if (position != count - 1) {
                outRect.right = 0
            } else {
                outRect.right = spacing
            }
            outRect.left = spacing
        }
    }

    /**
     * Inner sides get half the gap and outer columns the full gap, so both the edges and the space
     * between two cells come to 8 width-units.
     */
    class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (view.layoutParams is GridLayoutManager.LayoutParams && parent.layoutManager is GridLayoutManager) {
                val params = view.layoutParams as GridLayoutManager.LayoutParams
                val spanIndex = params.spanIndex
                val gridLayoutManager = parent.layoutManager as GridLayoutManager
                val spanCount = gridLayoutManager.spanCount
                val itemWidth = SizeConverter.toPxWidthI(8)
                outRect.left = itemWidth / 2
                outRect.right = itemWidth / 2
                if (spanIndex == 0) {
                    // 每一行第一个
                    outRect.left = itemWidth
                }
                if (spanIndex == spanCount - 1) {
                    outRect.right = itemWidth
                }
            }
        }
    }

    /**
     * The main-grid selection wins over the search selection; only one list is visible at a time,
     * and each load or tap resets the other index.
     */
    private fun scrollPriceItemsLater(activity: ArtBuySizeActivity) {
        val position = activity.selectedPosition
        if (position >= 0) {
            // 滚动到当前选中尺码
            activity.scrollToItemIfNeeded(position, activity.binding.recyclerView)
        } else {
            val searchPos = activity.searchSelectedPosition
            if (searchPos >= 0) {
                // 在搜索结果中滚动到当前选中尺码
                activity.scrollToItemIfNeeded(searchPos, activity.binding.resultListView)
            }
        }
    }

    /**
     * Width and height are halved before conversion, so a configured 200 by 80 becomes 100 by 40
     * width-units. A missing image or a zero size hides the button.
     */
    private fun bindPurchaseButton(order: EntrustOrder?) {
        if (order == null || order.image.isNullOrEmpty() || order.width == 0 || order.height == 0) {
            binding.btnClientPurchase.visibility = View.GONE
            return
        }
        var lp = binding.btnClientPurchase.layoutParams
        lp.width = SizeConverter.toPxWidthI(order.width / 2)
        lp.height = SizeConverter.toPxWidthI(order.height / 2)
        binding.btnClientPurchase.layoutParams = lp
        binding.btnClientPurchase.visibility = View.VISIBLE
        binding.btnClientPurchase.setUri(order.image)
        binding.btnClientPurchase.setSingleClick {
            Router.openUrl(order.linkUrl, this)
        }
    }

    /**
     * Same sizing and hiding rules as bindPurchaseButton, applied to the entrust-list button.
     */
    private fun bindEntrustButton(order: EntrustOrder?) {
        if (order == null || order.image.isNullOrEmpty() || order.width == 0 || order.height == 0) {
            binding.btnEntrustList.visibility = View.GONE
            return
        }
        var lp = binding.btnEntrustList.layoutParams
        lp.width = SizeConverter.toPxWidthI(order.width / 2)
        lp.height = SizeConverter.toPxWidthI(order.height / 2)
        binding.btnEntrustList.layoutParams = lp
        binding.btnEntrustList.visibility = View.VISIBLE
        binding.btnEntrustList.setUri(order.image)
        binding.btnEntrustList.setSingleClick {
            Router.openUrl(order.linkUrl, this)
        }
    }

    /**
     * Dismissing this dialog calls onBackPressed, so a failed buy-info load leaves the screen; a
     * failure to show the dialog is only printed.
     */
    private fun showNetworkError() {
        try {
            AlertDialogHelper.builderWithManager(supportFragmentManager)
                    .setTitle(getString(R.string.network_error))
                    .setDismissListener { view -> onBackPressed() }
                    .show()
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    /**
     * Locale.US fixes the dot as decimal separator whatever the device locale, which
     * calculateTotalPrice needs when it parses the result back.
     */
    private fun formatPrice(priceVal: Double): String {
        return String.format(Locale.US, "%.1f", priceVal)
    }

    /**
     * OK continues to the pay dialog with the same order values; Cancel and dismissal both go to
     * handleErrorCode with the returned code, which acts only on 206315.
     */
    private fun showErrorDialog(
        returnCode: Int,
        msg: String?,
        goodsId: String,
        totalPrice: Double,
        subtitle: String?,
        stockId: String,
        batch: String?,
        params: String?
    ) {
        AlertDialogHelper.builderWithManager(supportFragmentManager)
                .setContent(msg)
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.ok))
                .setPositiveListener { view ->
                    showBuyPayDialog(goodsId, totalPrice, subtitle, stockId, batch, params)
                }
                .setNegativeListener { view ->
                    onErrorDialogOk(returnCode)
                }
                .setDismissListener { view ->
                    onErrorDialogCancel(returnCode)
                }
                .show()
    }

    /**
     * isPresale is "yes" or "no" from the shared buy info's orders auto-check flag. Cancelling the
     * dialog does nothing, so no order is submitted.
     */
    private fun showBuyPayDialog(
        goodsId: String,
        totalPrice: Double,
        subtitle: String?,
        stockId: String,
        batch: String?,
        params: String?
    ) {
        val isPresale = if (SkuBuyHelper.getInstance().getBuyInfo().isOrdersAutoCheck()) "yes" else "no"
        BuyPayDialog.showWithGoods(
                this,
                goodsId,
                BuyPayDialog.DialogType.BUY,
                FormatUtils.double2Str(totalPrice),
                subtitle,
                isPresale,
                stockId,
                object : BuyPayDialog.PayResultListener {
                    override fun onCancel() {}
                    // The pay type must be stored before submitBuy, because startPay later builds
                    // the pay actor from that stored pay info.
                    override fun onPayTypeSelected(payType: PayActor.PayType, pcredit: String?, specified: String?) {
                        SkuBuyHelper.getInstance().getBuyInfo().setPayInfo(payType)
                        submitBuy(pcredit, specified, batch, params)
                    }
                })
    }

    /**
     * The extras JSON goes to the pay actor as a string; the LogoutEvent handler reads these same
     * keys back from its event.
     */
    private fun startPay(result: SkuBuyResult, isBatchPurchase: Boolean) {
        val extra = JSONObject()
        extra.putOpt("detail_h5", result.orderDetailH5)
        extra.putOpt("order_id", result.purchaseId)
        extra.putOpt("amount", result.amount)
        extra.putOpt("order_success_link", result.orderSuccessLink)
        extra.putOpt("is_batch_purchase", isBatchPurchase)
        val payActor = PayActor.PayType.createActor(SkuBuyHelper.getInstance().getBuyInfo().getPayInfo())
        payActor.pay(result.payStr, extra.toString(), PayActor.CallbackDispatcher("sneakerBuyPay"), this)
    }

    /**
     * Positive opens the unpaid-order tab; negative only closes the dialog.
     */
    private fun showUnpaidOrderDialog() {
        AlertDialogHelper.builder(this)
            .setTitle("温馨提示")
            .setContent("目前您还有未处理订单，请处理后再提交新订单")
            .setPositiveText("查看订单")
            .setNegativeText("取消")
            .setCancelable(true)
            .setNegativeListener(AlertDialogHelper.EmptyClickListener())
            .setPositiveListener { view -> gotoUnpaidOrders(view) }
            .show()
    }

    /**
     * Opens the purchase list already on its UNPAID tab.
     */
    private fun gotoUnpaidOrders(view: View) {
        val tabValue = MyPurchaseActivity.PurchaseTab.toValue(MyPurchaseActivity.PurchaseTab.UNPAID)
        val intent = MyPurchaseActivity_.intentBuilder(this).withDefaultType(tabValue).get()
        startActivity(intent)
    }

    /**
     * Shrinks buySizeLl by the tip's width plus 4 width-units over 300 ms; for example 300 px wide
     * with a 200 px tip and 8 px margin ends at 92 px. The tip turns INVISIBLE at once and GONE at
     * the end, after which drag is enabled.
     */
    private fun playRefreshAnimation() {
        val width = binding.tvRefreshTip.measuredWidth
        val toolbarWidth = binding.buySizeLl.measuredWidth
        val finalWidth = toolbarWidth - width - SizeConverter.toPxWidthI(4)
        binding.tvRefreshTip.visibility = View.INVISIBLE
        val params = binding.buySizeLl.layoutParams as RelativeLayout.LayoutParams
        val anim = ValueAnimator.ofInt(toolbarWidth, finalWidth)
        anim.addUpdateListener { animation -> onWidthAnimationUpdate(params, this, animation) }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.tvRefreshTip.visibility = View.GONE
                binding.buySizeLl.enableDrag()
            }
        })
        anim.duration = 300
        anim.interpolator = LinearInterpolator()
        anim.start()
    }

    /**
     * Changing the width inside the existing LayoutParams does not relayout by itself, so
     * requestLayout is needed on each frame.
     */
    private fun onWidthAnimationUpdate(
        params: RelativeLayout.LayoutParams,
        activity: ArtBuySizeActivity,
        animation: ValueAnimator
    ) {
        params.width = animation.animatedValue as Int
        activity.binding.buySizeLl.requestLayout()
    }

    /**
     * The pendingBatch argument, not the field, tells a first page (empty) from a following page;
     * the next page key from the response is then stored in the field for the load-more listener.
     */
    private fun onSizeListLoaded(data: SkuBuySize.Pojo, pendingBatch: String?) {
        binding.resultListView.visibility = View.GONE
        if (!data.tabList.isNullOrEmpty() && !data.tabList[0].sizes.isNullOrEmpty()) {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
            val sizeList = data.tabList[0]
            val sizeData = sizeList.sizes
            // A first page replaces the list, clears the selection and price bar, scrolls to the
            // top and rebinds both header buttons.
            if (pendingBatch.isNullOrEmpty()) {
                hidePriceBar()
                selectedPosition = -1
                sizeAdapter.setNewInstance(sizeData)
                // An empty nextKey ends paging; otherwise the no-more-data flag is cleared so auto
                // load-more can fire again.
                if (TextUtils.isEmpty(sizeList.nextKey)) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.setNoMoreData(false)
                    binding.refreshLayout.finishLoadMore()
                }
                binding.recyclerView.scrollToPosition(0)
                bindPurchaseButton(data.entrustOrder)
                bindEntrustButton(data.entrustListConfig)
            } else {
                sizeAdapter.addData(sizeData)
                // A following page with no sizes also ends paging, even when a next key came back.
                if (TextUtils.isEmpty(sizeList.nextKey) || sizeData.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.setNoMoreData(false)
                    binding.refreshLayout.finishLoadMore()
                }
            }
            this.pendingBatch = sizeList.nextKey
        } else {
            // An empty first page shows the "nothing to buy" text, while an empty following page
            // keeps the current list and just ends paging.
            if (pendingBatch.isNullOrEmpty()) {
                selectedPosition = -1
                binding.tvEmpty.text = "- 暂无可购买商品 -"
                binding.tvEmpty.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
                sizeAdapter.setList(emptyList())
                hidePriceBar()
            } else {
                binding.tvEmpty.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Sends the order with batch and params to the pre-purchase check, then opens the pay dialog
     * on success. Total, batch and params are fixed before the call, so the dialog shows the
     * values that were checked.
     */
    private fun prePurchase() {
        if (skuBuyInfo == null) return
        val orderRequest = OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo()) ?: return
        val obj = OrderRequest.toJson(orderRequest) ?: return
        val totalPrice = calculateTotalPrice()
        val batch = if (selectedSizePrice == null) "" else selectedSizePrice!!.batch
        val params = getBuyParams()
        obj.putOpt("batch", batch)
        if (params.isNotEmpty()) {
            obj.putOpt("params", JSONObject(params))
        }
        val observable = ShopRepository.getInstance().getPurchasePrePub(obj)
        observable.life(this)
                .subscribe(object : BaseObserver<PurchasePrePub>() {
                    override fun onSuccess(pub: PurchasePrePub?) {
                        showBuyPayDialog(
                                orderRequest.getId().toString(),
                                totalPrice,
                                priceSubtitle,
                                orderRequest.getStockId().toString(),
                                batch,
                                params)
                    }

                    override fun onFailed(e: ApiException) {
                        // 206322 opens a confirm dialog whose OK still continues to the pay
                        // dialog; handleErrorCode then runs for every failure code.
                        if (e.code == 206322) {
                            showErrorDialog(
                                    e.code,
                                    e.msg,
                                    orderRequest.getId().toString(),
                                    totalPrice,
                                    priceSubtitle,
                                    orderRequest.getStockId().toString(),
                                    batch,
                                    params)
                        }
                        handleErrorCode(e.code)
                    }
                })
    }

    /**
     * The base activity uses this binding for every binding reference here.
     */
    override fun createBinding(): ActivityArtBuySizeBinding {
        return ActivityArtBuySizeBinding.inflate(layoutInflater)
    }

    /**
     * Extras button_type and goods_id replace the defaults only when present and non-empty; both
     * go to every getSkuBuySizes call.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val buttonTypeTemp = intent.getStringExtra("button_type")
        if (!buttonTypeTemp.isNullOrEmpty()) {
            buttonType = buttonTypeTemp
        }

        val goodsIdTemp = intent.getStringExtra("goods_id")
        if (!goodsIdTemp.isNullOrEmpty()) {
            goodsId = goodsIdTemp
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 滚动时收起软键盘
                KeyboardUtils.hideSoftInput(this@ArtBuySizeActivity)
            }
        })

        binding.tvSellCancel.setSingleClick {
            finish()
        }

        // Pull-to-refresh is off, because refresh goes through the buySizeLl button with mode
        // "fresh"; load-more fires even when the list does not fill the screen.
        binding.refreshLayout.apply {

            setEnableLoadMoreWhenContentNotFull(true)

            setEnableRefresh(false)

            // Each load-more passes the stored next page key, so requestSizeList appends rather
            // than replaces.
            setEnableAutoLoadMore(true)

            // 加载下一页
            setOnLoadMoreListener { requestSizeList(pendingBatch) }

        }

        sizeAdapter.setOnItemClickListener { _, _, position -> onSizeItemClick(position) }
        searchResultAdapter.setOnItemClickListener { _, _, position -> onSearchItemClick(position) }

        // Both grids use 4 columns and the same 4-unit spacing, so search results look like the
        // main list.
        val spanCount = 4
        binding.resultListView.layoutManager = GridLayoutManager(this, spanCount)
        // With no item animator, the notifyItemChanged calls made on selection redraw the row
        // without the default change animation.
        binding.resultListView.itemAnimator = null
        binding.resultListView.addItemDecoration(SpaceItemDecoration2())
        binding.resultListView.adapter = searchResultAdapter

        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = sizeAdapter

        // 搜索框内容变化
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // Emptying the box restores the main list through resetFilter; non-empty text only
            // updates the search button color and the clear icon, and a search runs only on button
            // tap or the IME search action.
            override fun afterTextChanged(editable: Editable?) {

                val input = editable?.toString()?.trim()

                if (input.isNullOrEmpty()) {
                    setTextColorRes(binding.tvSearch, R.color.secondary_color_01)
                    binding.ivSearchDelete.visibility = View.GONE
                    resetFilter()
                } else {
                    setTextColorRes(binding.tvSearch, R.color.main_color)
                    binding.ivSearchDelete.visibility = View.VISIBLE
                }
            }
        })

        // setText("") also fires the text watcher, which calls resetFilter too, so resetFilter
        // runs twice on this tap.
        binding.ivSearchDelete.setSingleClick {
            binding.etSearch.setText("")
            resetFilter()
        }

        // The IME search action is forwarded to the search button click, so both paths share focus
        // clearing and keyboard hiding.
        binding.etSearch.setOnEditorActionListener { view, actionId, event -> onSearchEditorAction(this, view, actionId, event) }

        binding.tvSearch.setSingleClick {
            // 点击搜索文本的时候将光标移开，并收起软键盘
            binding.tvSearch.clearFocus()
            searchBySearchText()
            KeyboardUtils.hideSoftInput(this@ArtBuySizeActivity)
        }

        // 设置动画，让刷新按钮成为一个无限循环的旋转动画
        val anim = ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0f, 360f)
        // One turn takes 900 ms and restarts forever; only rotationUpdateListener ends it, once a
        // response has set isRotating.
        anim.addUpdateListener(rotationUpdateListener)
        anim.duration = 900
        anim.interpolator = DecelerateInterpolator()
        anim.repeatCount = ValueAnimator.INFINITE
        anim.repeatMode = ValueAnimator.RESTART
        refreshAnimator = anim
        // The tip shows until rotationUpdateListener has stored the flag after a first refresh.
        val refershShowed =
            LocalDataPrvdr.getBoolean("KEY_SIZE_REFERSH_SHOWED", false)
        binding.tvRefreshTip.visibility = if (refershShowed) View.GONE else View.VISIBLE
        binding.buySizeLl.enableDrag()
        // measure(0, 0) measures with unspecified specs, giving the measured widths that
        // playRefreshAnimation reads before any layout pass.
        binding.buySizeLl.measure(0, 0)
        val params = binding.buySizeLl.layoutParams as RelativeLayout.LayoutParams
        // The starting margin puts the button 254 width-units above the bottom, below the status
        // bar; for example a 2400 px screen, 254 units at 508 px and an 80 px status bar give 1812
        // px, which is also the largest margin allowed.
        val topMargin = ScreenUtils.getScreenHeight() - SizeConverter.toPxWidthI(254) - com.blankj.utilcode.util.BarUtils.getStatusBarHeight()
        params.topMargin = topMargin
        binding.buySizeLl.setMinMarginTop(0)
        binding.buySizeLl.setMaxMarginTop(topMargin)
        binding.buySizeLl.layoutParams = params
        binding.buySizeLl.visibility = View.VISIBLE
        // Taps while the animator is still running are ignored. isRotating is cleared before
        // restarting, so a response from an earlier request cannot stop the new turn early.
        binding.buySizeLl.setSingleClick(1200) {
            if ((refreshAnimator ?: return@setSingleClick).isRunning) return@setSingleClick
            isRotating = false
            refreshAnimator?.end()
            refreshAnimator?.start()
            // 手动刷新
            requestSizeList(null, "fresh")

        }

        // Default sort resets the price icon and order, then reloads with the current search text.
        binding.tvDefault.setSingleClick {
            setTextColorRes(binding.tvPriceFiltrate, R.color.secondary_color_01)
            binding.ivPriceSort.setImageResource(R.drawable.sort_price_icon_normal)
            setTextColorRes(binding.tvDefault, R.color.main_color)
            // 重置为默认综合排序
            sortType = SORT_COMMON
            // 将价格排序置空
            priceSortOrder = ""
            requestSizeList()
        }

        // First tap, or any tap after default sort, gives ascending; later taps alternate: asc,
        // desc, asc. sortType takes the same value, so the server receives "priceasc" or
        // "pricedesc".
        binding.llPriceFiltrate.setSingleClick {
            setTextColorRes(binding.tvDefault, R.color.secondary_color_01)
            setTextColorRes(binding.tvPriceFiltrate, R.color.main_color)

            // 点击切换图标以及排序类型
            priceSortOrder = if (sortType != SORT_COMMON && priceSortOrder.isNotEmpty()) {
                if (priceSortOrder == SORT_PRICE_ASC) {
                    binding.ivPriceSort.setImageResource(R.drawable.sort_price_icon_descending)
                    SORT_PRICE_DESC
                } else if (priceSortOrder == SORT_PRICE_DESC) {
                    binding.ivPriceSort.setImageResource(R.drawable.sort_price_icon_ascending)
                    SORT_PRICE_ASC
                } else {
                    binding.ivPriceSort.setImageResource(R.drawable.sort_price_icon_ascending)
                    SORT_PRICE_ASC
                }
            } else {
                binding.ivPriceSort.setImageResource(R.drawable.sort_price_icon_ascending)
                SORT_PRICE_ASC
            }
            sortType = priceSortOrder

            requestSizeList()
        }

        // 初始化价格条相关动画等内容
        initPriceBar()

        // 请求数据
        requestSizeList()
    }

    /**
     * Starts the buy flow: reads the selected size and details from SkuBuyHelper, strips the
     * currency sign from the price, loads SkuBuyInfo, then writes back stock id and reset fields
     * before the agreement check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        val skuDetail = SkuBuyHelper.getInstance().getBuyInfo().getSkuDetail()
        selectedSizePrice = SkuBuyHelper.getInstance().getBuyInfo().getSizePrice()
        val shSkuDetail = SkuBuyHelper.getInstance().getBuyInfo().getShSkuDetail()
        showProgressDialog(null)
        // The price goes to getSkuBuyInfo as a plain number string, so the ¥ sign is removed in
        // the shared size-price object itself.
        if (!TextUtils.isEmpty(selectedSizePrice!!.price)) {
            selectedSizePrice!!.price =
                selectedSizePrice!!.price.replace("¥".toRegex(), "")
        }

        val searchKeywordLocal = SkuBuyHelper.getInstance().getBuyInfo().getPayDetail()
        val observable = ShopRepository.getInstance().getSkuBuyInfo(
                skuDetail!!.id,
                selectedSizePrice!!.sizeId,
                selectedSizePrice!!.stockId,
                selectedSizePrice!!.price,
                shSkuDetail?.skuId ?: "",
                SkuBuyHelper.getInstance().getBuyInfo().getChannel(),
                SkuBuyHelper.getInstance().getBuyInfo().getBatch(),
                selectedSizePrice!!.batch,
                searchKeywordLocal
            )

        observable.compose(RxHelper.observableTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : DataObserver<SkuBuyInfo>() {
                    override fun onSuccess(data: SkuBuyInfo) {
                        skuBuyInfo = data
                        try {
                            // A stock id in the response replaces the shared size price's stock
                            // id, so OrderRequest.fromBuyInfo later builds the order with it; a
                            // non-numeric id throws and lands in showNetworkError.
                            if (skuBuyInfo!!.stockInfo != null && !TextUtils.isEmpty(skuBuyInfo!!.stockInfo.stockId)) {
                                SkuBuyHelper.getInstance().getBuyInfo().getSizePrice().stockId =
                                    java.lang.Long.parseLong(skuBuyInfo!!.stockInfo.stockId)
                            }
                            // Params, title and order id are cleared and the auto-check flag is
                            // copied in before the agreement step, since every later step reads
                            // this shared buy info.
                            SkuBuyHelper.getInstance().getBuyInfo().setParams("")
                            SkuBuyHelper.getInstance().getBuyInfo().setTitle("")
                            SkuBuyHelper.getInstance().getBuyInfo().setOrderId("")
                            SkuBuyHelper.getInstance().getBuyInfo().setOrdersAutoCheck(ordersAutoCheck)
                            checkAgreementThenBuy()
                        } catch (e: Exception) {
                            showNetworkError()
                            e.printStackTrace()
                        }
                    }

                    override fun onAfter() {
                        dismissProgressDialogOnUi()
                    }

                    override fun onFailed(e: ApiException) {
                        showNetworkError()
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        binding.tvSearch.clearFocus()
    }

    /**
     * Cancelling the endless rotation stops its update callbacks once the activity is gone.
     */
    override fun onDestroy() {
        refreshAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * Reads the pay extras written by startPay: payment counts as successful only with an order id
     * and PaymentVerifier's approval. It opens the detail page, or the success link for a
     * successful batch purchase, reports the payment, and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogoutEvent) {
        try {
            if (!TextUtils.isEmpty(event.extra)) {
                val extra = JSONObject(event.extra)
                var h5Url = extra.optString("detail_h5")
                val orderId = extra.optString("order_id")
                val publishDetail = extra.optString("order_success_link")
                extra.optString("amount")
                val paySuccess = !TextUtils.isEmpty(orderId) && PaymentVerifier.isSuccess(event.payType, event.resultCode)
                val isBatchPurchase = extra.optBoolean("is_batch_purchase")

                // The success link replaces the detail page only for a successful batch purchase
                // that has a non-empty link.
                if (isBatchPurchase && paySuccess && !publishDetail.isNullOrEmpty()) {
                    h5Url = publishDetail
                }
                if (!TextUtils.isEmpty(h5Url)) {
                    Router.handleUrlWithContext(Uri.parse(h5Url), this)
                }

                if (paySuccess) {
                    // 支付成功后，上报统计
                    ShopSkuApi.notifyPay("purchase", event.payType, "app", orderId)
                }
            }
            // The screen closes even when the event has no extra; a JSON parse error skips this
            // and leaves it open.
            finish()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Returning false leaves the editor's default action handling in place after the search click.
     */
    private fun onSearchEditorAction(activity: ArtBuySizeActivity, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 按下了键盘上的“搜索”按钮
            activity.binding.tvSearch.performClick() // 执行点击搜索按钮的操作
        }
        return false
    }

    /**
     * Only 206315 has an action, the unpaid-order dialog; every other code is ignored here.
     */
    private fun handleErrorCode(code: Int) {
        when (code) {
            206315 -> {
                showUnpaidOrderDialog()
            }
        }
    }

    private fun showToast(msgRes: Int) {
        Toaster.show(msgRes)
    }

    private fun setTextColorRes(view: TextView, @ColorRes colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    private fun onErrorDialogOk(returnCode: Int) {
        handleErrorCode(returnCode)
    }

    private fun onErrorDialogCancel(returnCode: Int) {
        handleErrorCode(returnCode)
    }

    /**
     * Loads sizes for the current search text and sort. An empty pendingBatch means a first page,
     * a stored key the next page, and mode "fresh" comes from the manual refresh button. The
     * result goes to the main list when the box is empty, otherwise to search results.
     */
    private fun requestSizeList(
        pendingBatch: String? = "",
        mode: String? = null
    ) {
        searchDisposable?.dispose()
        val searchText = getSearchText()
        // lastSortType records the sort of the last main-list request only; searches leave it
        // alone, so resetFilter knows whether the main list needs reloading in default order.
        if (searchText.isEmpty()) {
            lastSortType = sortType
        }

        val requestBuilder = ShopRepository.getInstance().getSkuBuySizes(goodsId, buttonType, sortType, searchText, pendingBatch, mode)

        requestBuilder.`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<SkuBuySize.Pojo>() {
                override fun onSuccess(pojo: SkuBuySize.Pojo) {
                    // Success and failure both set isRotating, so the refresh icon stops at the
                    // end of its current turn whatever the outcome.
                    isRotating = true
                    KeyboardUtils.hideSoftInput(this@ArtBuySizeActivity)

                    // 顶部展示图片
                    val purchaseGoodsPicInfo = pojo.goodsInfo
                    if (purchaseGoodsPicInfo != null) {
                        binding.ivGoods.setUri(purchaseGoodsPicInfo.cover)
                    }
                    // The route uses the search text captured when the request started, so text
                    // typed in the meantime does not change where the result goes.
                    if (searchText.isEmpty()) {
                        onSizeListLoaded(pojo, pendingBatch)
                    } else {
                        onSearchResultLoaded(pojo)
                    }
                }

                override fun onFailed(e: ApiException) {
                    isRotating = true
                    // The load-more footer is closed as failed, so paging can be retried.
                    binding.refreshLayout.finishLoadMore(false)
                }

                override fun onStart(d: Disposable) {
                    searchDisposable = d
                }
            })
    }

    /**
     * 4 width-units on every side give 8 between neighbours and 4 at the grid edges.
     */
    private class SpaceItemDecoration2 : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = SizeConverter.toPxWidthI(4)
            outRect.top = SizeConverter.toPxWidthI(4)
            outRect.right = SizeConverter.toPxWidthI(4)
            outRect.bottom = SizeConverter.toPxWidthI(4)
        }
    }

}
