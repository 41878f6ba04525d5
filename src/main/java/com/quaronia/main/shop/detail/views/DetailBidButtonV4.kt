/*
 * A bid button for a product detail screen that sends the user into a bidding flow for the product
 * passed to setSkuDetail. setSkuDetail stores the product and picks its "bid" button entry into
 * btnInfo. A click first checks the privacy dialog, then login, then that a product is set. If the
 * button's click URL contains "fashion_art_trade", it loads buy sizes and opens that URL.
 * Otherwise it loads size prices, then opens either the size picker or the bid detail for the
 * first default size. Before leaving, it resets three shared singletons and loads them with the
 * product, and it clears every request subscription on detach.
 */
package com.quaronia.main.shop.detail.views

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import args.setSingleClick
import app.bid.navigation.BidDetailNavigator
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.utils.SceneModuleConfig
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.main.R
import com.quaronia.main.databinding.DetailBidButtonV4Binding
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.buysize.BuySizeActivity_
import com.quaronia.main.shop.buysize.PurchaseType
import com.quaronia.main.shop.enumerable.BidType
import com.quaronia.main.shop.enumerable.SkuBuySize
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.helper.SkuBidManager
import com.quaronia.main.shop.helper.SkuBuyHelper
import com.quaronia.main.shop.helper.SkuBuyNavigator
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.provider.SneakerBidRequests
import app.events.BuyRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import login.LoginChecker
import org.greenrobot.eventbus.EventBus

/**
 * @Description 出价按钮
 */
class DetailBidButtonV4 : LinearLayout {

    /**
     * Stays null until setSkuDetail is called, and onClick does nothing while it is null.
     */
    private var skuDetail: SkuDetail? = null

    private var binding: DetailBidButtonV4Binding? = null
    /**
     * Holds every request subscription so onDetachedFromWindow can cancel them all together.
     */
    private val disposables = CompositeDisposable()

    /**
     * The latest request, disposed before a new click starts another so an earlier response cannot
     * still navigate.
     */
    private var disposable: Disposable? = null
    /**
     * Picked by updateBidButton; supplies the click URL, the price for analytics extras and the
     * size picker's button type.
     */
    private var btnInfo: SkuDetail.BtnInfo? = null


    /**
     * Every constructor ends in initView, so the layout and click handler exist however the view
     * is created.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    private fun showToast(res: Int) {
        Toaster.show(res)
    }

    /**
     * Uses only the first button entry of the size price. Its purchase code maps 1 to BID_DIRECT,
     * 3 to BID_FUTURES and any other code to BID. The stock id is copied onto sizePrice, and the
     * shared rawData gets the product and size with price info cleared before the bid detail
     * opens.
     */
    private fun onSinglePriceSelected(sizePrice: SkuBuySize.SizePrice?) {
        val type = sizePrice?.button
        if (sizePrice == null || type.isNullOrEmpty()) {
            return
        }

        val priceItem = type[0] ?: return
        val buyType: Int = PurchaseType.getPurchaseCode(priceItem.type)
        SkuBidManager.getInstance().rawData.setBidType(if (buyType == 1) BidType.BID_DIRECT else if (buyType == 3) BidType.BID_FUTURES else BidType.BID)
        sizePrice.stockId = priceItem.stockId.toLong()
        SkuBidManager.getInstance().rawData
            .setSkuDetail(skuDetail)
        SkuBidManager.getInstance().rawData.setSizePrice(sizePrice)
        SkuBidManager.getInstance().rawData.setPriceInfo(null)
        val context: Context = context ?: return
        // The extras are set just before navigation, so they pair with this bid-detail entry.
        SceneModuleConfig.setEnterExtras(buildBidExtras(priceItem, sizePrice.sizeId))
        BidDetailNavigator.openBidDetail(
            context, priceItem.newBidVersion,
            "new_detail", priceItem.bidIndex
        )
    }

    /**
     * Starts from the extras saved under the "switchGoodsSize" scene, and price-item fields then
     * overwrite any keys with the same names. A missing product gives empty goods_id and
     * category_id, and a missing sizePrice gives an empty goods_size. An exception partway returns
     * whatever was already put.
     */
    private fun buildBidExtras(
        priceItem: SkuBuySize.PriceItem?,
        sizeId: Long
    ): MutableMap<String, String> {
        val args: MutableMap<String, String> = HashMap()
        val scene = "switchGoodsSize"
        val map = SceneModuleConfig.getExtras(scene)
        try {
            if (map.isNotEmpty()) {
                args.putAll(map)
            }
            if (priceItem != null) {
                val bidType: String = PurchaseType.toValue(priceItem.type)
                args["bid_type"] = bidType
                args["price"] = priceItem.price
                args["goods_id"] = if (skuDetail == null) "" else "" + skuDetail!!.id
                args["category_id"] = if (skuDetail == null) "" else "" + skuDetail!!.categoryId
                args["goods_size"] =
                    (if (priceItem.sizePrice == null) "" else priceItem.sizePrice.size)!!
                args["stock_type"] = priceItem.stockId
                args["size_id"] = sizeId.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return args
    }

    /**
     * Starts the size picker with the bid button's type, or "bid" when none was found, then posts
     * a BuyRequest carrying the size data and the product on the default EventBus.
     */
    private fun openBuySizeActivity(sizeItem: SkuBuySize) {
        val context: Context = context ?: return
        SceneModuleConfig.setEnterExtras(extrasForEnterSelectSize)
        BuySizeActivity_.createBuilder(context).setButtonType(
            btnInfo?.type ?: BID_TYPE).start()
        EventBus.getDefault().post(BuyRequest(sizeItem, skuDetail))
    }

    /**
     * Rebuilt on every read, so it reflects the current btnInfo and product. goods_from and
     * search_page_from are added only when non-empty.
     */
    private val extrasForEnterSelectSize: Map<String, String>
        get() {
            val args: MutableMap<String, String> = HashMap()
            try {
                args["channel"] = SceneModuleConfig.skuDetailChannel
                args["goods_id"] = if (skuDetail == null) "" else "" + skuDetail!!.id
                args["price"] = (if (btnInfo == null) "" else btnInfo!!.price)!!
                if (!TextUtils.isEmpty(SceneModuleConfig.getGoodsFrom())) {
                    args["goods_from"] = SceneModuleConfig.getGoodsFrom()
                }
                if (!TextUtils.isEmpty(SceneModuleConfig.getSearchPageFrom())) {
                    args["search_page_from"] = SceneModuleConfig.getSearchPageFrom()
                }
                args["category_id"] = if (skuDetail == null) "" else "" + skuDetail!!.categoryId
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return args
        }

    private fun initView(context: Context) {
        // Inflates into this layout with attach set to true, then routes single clicks to onClick.
        binding = DetailBidButtonV4Binding.inflate(LayoutInflater.from(context), this, true)
        setSingleClick(this) { onClick() }
    }

    /**
     * When a size must be chosen, the size picker opens. Otherwise the first entry of the default
     * size list goes straight to bid detail. If the default list is missing, empty or starts with
     * null, nothing happens. Shared state is cached only on the two navigating paths.
     */
    private fun handleSizeSelected(sizeItem: SkuBuySize?) {
        if (sizeItem == null) {
            return
        }

        if (sizeItem.needSelected) {
            cacheSkuDetail()
            openBuySizeActivity(sizeItem)
        } else {
            val sizePrice: SkuBuySize.SizePriceList? = sizeItem.defaultSize
            if (sizePrice == null ||
                sizePrice.sizes.isNullOrEmpty() ||
                null == sizePrice.sizes[0]
            ) {
                return
            }
            cacheSkuDetail()
            onSinglePriceSelected(sizePrice.sizes[0])
        }
    }

    /**
     * Success consumer of the size-price request in onClick.
     */
    private val SIZE_SELECT_CALLBACK: (SkuBuySize) -> Unit = { sizeItem ->
        handleSizeSelected(sizeItem)
    }


    /**
     * The error message is read as a numeric error code. 206306 shows the out-of-stock tip, and
     * any other number shows a generic failure. A null or non-numeric message throws inside the
     * try, and the generic failure is shown too.
     */
    private val ERROR_CALLBACK: (Throwable) -> Unit = { e ->
        e.printStackTrace()
        try {
            val codeStr = e.message
            when (codeStr!!.toInt()) {
                206306 -> {
                    showToast(R.string.error_tip_buy_no_stock)
                }

                else -> {
                    showToast(R.string.operate_failed)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showToast(R.string.operate_failed)
        }
    }

    /**
     * Takes the first entry whose type is "bid". If none matches, btnInfo is left null.
     */
    private fun updateBidButton() {
        // Cleared first so a product without a bid entry does not keep the previous product's
        // button.
        btnInfo = null
        if (skuDetail == null) {
            return
        }
        val list: List<SkuDetail.BtnInfo?>? = skuDetail!!.buttons
        if (list.isNullOrEmpty()) {
            return
        }
        try {
            for (btnInfo in list) {
                if (btnInfo != null && BID_TYPE == btnInfo.type) {
                    this.btnInfo = btnInfo
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val btnInfo = this.btnInfo ?: return
        // The icon is set only when non-empty, so otherwise the image view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(btnInfo.icon)) {
            binding!!.ivIcon.setUri(Uri.parse(this.btnInfo!!.icon))
        }
    }


    /**
     * Resets the bid, buy and navigation singletons, then stores the current product in each, so
     * the next flow starts from this product only.
     */
    private fun cacheSkuDetail() {
        SkuBidManager.getInstance().reset()
            .rawData.setSkuDetail(skuDetail)
        SkuBuyHelper.getInstance().reset().buyInfo.setSkuDetail(skuDetail)
        SkuBuyNavigator.getInstance().reset().params.setSkuDetail(skuDetail)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the subscriptions but leaves the container usable, so a reattached view
        // can still add new requests.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    /**
     * The order matters: the privacy dialog comes first, then login, then the product check. Each
     * one stops the click on its own.
     */
    @CheckLogin(desc = "DetailBidButtonV4.onClick")
    private fun onClick() {
        if (PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
            return
        }
        if (!LoginChecker.check()) {
            return
        }
        if (skuDetail == null) {
            return
        }
        var targetUri: String? = null
        // Only a click URL containing "fashion_art_trade" is kept. Any other URL is treated as
        // empty and takes the request path.
        if (btnInfo != null && !TextUtils.isEmpty(btnInfo!!.clickUrl)) {
            val deepLink: String = btnInfo!!.clickUrl
            if (deepLink.contains("fashion_art_trade")) {
                targetUri = btnInfo!!.clickUrl
            }
        }
        if (targetUri.isNullOrEmpty()) {
            disposable?.dispose()
            // Fetches size prices for the "bid" type on the IO thread and delivers them on the
            // main thread to SIZE_SELECT_CALLBACK or ERROR_CALLBACK.
            disposable = SneakerBidRequests.getBuySizePriceInfos(
                BID_TYPE, skuDetail!!.id
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SIZE_SELECT_CALLBACK, ERROR_CALLBACK)
            disposables.add(disposable!!)
        } else {
            try {
                disposable?.dispose()
                val targetUri2: Uri = Uri.parse(targetUri)
                // The URL's button_type query parameter picks the size type, with "bid" as the
                // fallback.
                val buttonType = targetUri2.getQueryParameter("button_type") ?: BID_TYPE
                ShopRepository.getInstance().getSkuBuySizes(
                    skuDetail!!.id.toString(),
                    buttonType,
                    "common",
                    "",
                    "",
                    ""
                ).subscribe(SkuBuyObserver(this, targetUri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * onStart stores the subscription in the button's fields, so a detach or the next click
     * cancels it. onSuccess ignores the returned sizes and only caches the product, sets extras
     * and opens the URL.
     */
    private class SkuBuyObserver(
        private val button: DetailBidButtonV4,
        private val targetUri: String
    ) :
        BaseObserver<SkuBuySize.Pojo?>() {
        override fun onStart(d: Disposable) {
            button.disposable = d
            button.disposables.add(button.disposable!!)
        }

        override fun onSuccess(pojo: SkuBuySize.Pojo?) {
            button.cacheSkuDetail()
            SceneModuleConfig.setEnterExtras(button.extrasForEnterSelectSize)
            Router.openUrl(
                targetUri, button.getContext()
            )
        }

        override fun onFailed(exception: ApiException) {
            // A failure toasts only when the exception's isNotToastAlertEx is true.
            if (exception.isNotToastAlertEx) {
                Toaster.show(R.string.operate_failed)
            }
        }

        override fun onAfter() {
            // Re-enables the button after the request ends, whether it succeeded or failed.
            button.setEnabled(true)
        }
    }

    /**
     * Must be called before clicks have any effect. It also re-picks btnInfo for the new product.
     */
    fun setSkuDetail(skuDetail: SkuDetail?) {
        this.skuDetail = skuDetail
        updateBidButton()
    }

    companion object {
        private const val TAG: String = "DetailBidButtonV4"
        /**
         * Used as the request type, the fallback button type and the type matched against the
         * product's button entries.
         */
        const val BID_TYPE: String = "bid"
    }
}
