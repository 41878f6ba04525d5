/*
 * Shows the bottom purchase button of a product detail page and, on click, sends the user to a
 * size picker, straight to the buy page, or to an external link. setSkuDetail stores the product
 * and calls update, which takes the "purchase" entry from its buttons and renders the label and
 * price. A click can pass through a risk-tip dialog into onButtonClick, which loads size and price
 * data; processSize then picks the multi-size or single-size path. Every navigation path first
 * stores the product in three shared helper singletons and sets SceneModuleConfig enter extras.
 * The view disables itself while a request runs, and it registers with EventBus to receive the
 * pageSource it forwards to the buy pages.
 */
package com.quaronia.main.shop.detail.views

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.events.BuyRequest
import app.events.DescriptionHolder
import args.setSingleClick
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.utils.SceneModuleConfig
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.main.R
import com.quaronia.main.databinding.DetailBuyButtonV2Binding
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.buy.BuyDetailV2Activity_
import com.quaronia.main.shop.buysize.BuySizeActivity_
import com.quaronia.main.shop.buysize.PurchaseType
import com.quaronia.main.shop.enumerable.SkuBuySize
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.helper.SkuBidManager
import com.quaronia.main.shop.helper.SkuBuyHelper
import com.quaronia.main.shop.helper.SkuBuyNavigator
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.provider.SneakerBidRequests
import com.quaronia.main.views.ToastUtils
import com.quaronia.main.views.dialog.BuyTipsDialog
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.LocalDataPrvdr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import login.LoginChecker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 详情页 底部购买按钮
 */
class DetailBuyButtonV2 : LinearLayout {

    /**
     * Null until setSkuDetail is called; onButtonClick returns early while it is null.
     */
    private var skuDetail: SkuDetail? = null

    private lateinit var binding: DetailBuyButtonV2Binding
    private var pageSource: String? = null
    /**
     * Set only by update, to the first button whose type is "purchase" ignoring case; a later
     * product with no such button leaves the previous value in place.
     */
    private var buyButtonInfo: SkuDetail.BtnInfo? = null
    /**
     * Sent with the size request and to the size page as the preselected size.
     */
    private var defaultSelectSize: String? = null

    /**
     * Holds the in-flight size requests so onDetachedFromWindow can cancel them.
     */
    private val disposables = CompositeDisposable()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun setSkuDetail(skuDetail: SkuDetail?) {
        this.skuDetail = skuDetail
        update()
    }

    fun setDefaultSelectSize(defaultSelectSize: String?) {
        this.defaultSelectSize = defaultSelectSize
    }

    private fun initView(context: Context) {
        binding = DetailBuyButtonV2Binding.inflate(LayoutInflater.from(context), this, true)
        // Registered here and again in onAttachedToWindow only when not yet registered, because
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = ContextCompat.getDrawable(getContext(), R.drawable.background_buy_button_4dp)
        // At construction skuDetail is still null, so this call draws nothing until setSkuDetail
        // runs.
        update()
        setSingleClick {
            // The dialog shows only when the stored flag is false and the product has a non-empty
            // riskTip; if the top activity is not a FragmentActivity, the click does nothing in
            // that case.
            if (!LocalDataPrvdr.getBoolean("key_buy_tips_dialog_checked", false) && skuDetail != null
                    && !TextUtils.isEmpty(skuDetail!!.riskTip)) {
                // 有风险提示时先弹窗，确认后再购买
                if (ActivityUtils.getTopActivity() is FragmentActivity) {
                    val dialog = BuyTipsDialog.create(skuDetail!!.riskTip)
                    dialog.setOnPositiveClickListener(object : BuyTipsDialog.OnPositiveClickListener {
                        override fun onClick() {
                            onButtonClick()
                        }
                    })
                    val activity = ActivityUtils.getTopActivity() as FragmentActivity
                    dialog.show(activity.supportFragmentManager, "onButtonClick")
                }
            } else {
                onButtonClick()
            }
        }
    }

    /**
     * The stored description is later passed as setHuabeiId to both the size page and the buy
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: DescriptionHolder) {
        pageSource = holder.description
    }

    /**
     * A product with fewer than three buttons, or with a null list, leaves the current label and
     * price unchanged.
     */
    private fun update() {
        skuDetail?.let { sku ->
            if (sku.buttons == null || sku.buttons.size < 3) {
                return
            }

            // The labelled run lets the forEach stop at the first match; a plain return would
            // leave update itself.
            run outer@{
                sku.buttons.forEach {
                    if ("purchase".equals(it?.type, ignoreCase = true)) {
                        buyButtonInfo = it
                        return@outer
                    }
                }
            }

            buyButtonInfo?.let {
                binding.tvBuy.text = it.text
                val pricePrefix = it.topText + "\n"
                // An empty price or the exact string "0" is shown as "--".
                val priceStr = if (TextUtils.isEmpty(it.price) || "0" == it.price) "--" else it.price
                // With topText "From" and price "199", the text is "From\n¥199"; the prefix length
                // is 5, so index 5 (¥) is drawn bold at 14sp and indices 6 to 8 ("199") bold at
                // 18sp.
                val priceString = SpannableString("$pricePrefix¥$priceStr").apply {
                    setSpan(object : StyleSpan(Typeface.BOLD) {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.textSize = ScreenUtils.sp2px(14f).toFloat()
                            super.updateDrawState(ds)
                        }
                    }, pricePrefix.length, pricePrefix.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(object : StyleSpan(Typeface.BOLD) {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.textSize = ScreenUtils.sp2px(18f).toFloat()
                            super.updateDrawState(ds)
                        }
                    }, pricePrefix.length + 1, pricePrefix.length + 1 + priceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                binding.tvPrice.text = priceString
            }
        }
    }

    @CheckLogin(desc = "DetailBuyButtonV2.onClick")
    private fun onButtonClick() {
        // A shown privacy dialog or a missing login stops the click here, before the button is
        // disabled.
        if (PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
            return
        }
        if (!LoginChecker.isLogin()) {
            return
        }
        if (skuDetail == null) {
            return
        }
        // The button stays disabled to block repeated taps until the request reports back.
        isEnabled = false
        var externalBuyUrl: String? = null
        // Only a clickUrl containing "fashion_art_trade" selects the external path; any other URL
        // is ignored and the in-app size flow runs.
        if (buyButtonInfo != null && !TextUtils.isEmpty(buyButtonInfo!!.clickUrl)) {
            val url = buyButtonInfo!!.clickUrl
            if (url.contains("fashion_art_trade")) {
                externalBuyUrl = buyButtonInfo!!.clickUrl
            }
        }
        if (externalBuyUrl.isNullOrEmpty()) {
            disposables.add(
                    // 查询所有的规格数据
                    SneakerBidRequests.getBuySizePriceInfos("purchase", skuDetail!!.id, defaultSelectSize)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ skuBuySize ->
                                isEnabled = true
                                // The button is enabled again on success as well as on error.
                                processSize(skuBuySize)
                            }) { throwable ->
                                throwable.printStackTrace()
                                try {
                                    isEnabled = true
                                    // The error message is read as a numeric code. 206306 shows
                                    // the out-of-stock toast. A non-numeric message throws here
                                    // and is caught, and the generic failure toast is shown.
                                    val errCode = Integer.parseInt(throwable.message!!)
                                    if (errCode == 206306) {
                                        showToast(R.string.error_tip_buy_no_stock)
                                    } else {
                                        showToast(R.string.operate_failed)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    showToast(R.string.operate_failed)
                                }
                            })
        } else {

            try {
                // The purchase type comes from the button_type query parameter, so
                // "...?button_type=x" sends "x", and a URL without it sends "purchase".
                val uri = Uri.parse(externalBuyUrl)
                val purchaseType = uri.getQueryParameter("button_type") ?: "purchase"
                ShopRepository.getInstance().getSkuBuySizes("" + skuDetail!!.id, purchaseType, "common", "", "", "")
                        .subscribe(object : BaseObserver<SkuBuySize.Pojo?>() {
                            override fun onStart(d: Disposable) {
                                disposables.add(d)
                            }

                            // The returned sizes are not read; success only stores the product,
                            // sets the extras and opens the external URL.
                            override fun onSuccess(pojo: SkuBuySize.Pojo?) {
                                saveSkuDetail()
                                SceneModuleConfig.setEnterExtras(extrasForEnterSelectSize)
                                Router.openUrl(externalBuyUrl, context)
                            }

                            // The failure toast shows only when isNotToastAlertEx is true.
                            override fun onFailed(e: ApiException) {
                                if (e.isNotToastAlertEx) {
                                    Toaster.show(R.string.operate_failed)
                                }
                            }

                            override fun onAfter() {
                                isEnabled = true
                            }
                        })
            } catch (e: Exception) {
                // A parse or subscribe failure is only printed.
                e.printStackTrace()
            }
        }
    }

    private fun showToast(resId: Int) {
        ToastUtils.show(resId)
    }

    /**
     * A null result is dropped silently. needSelected sends the user to the size picker; otherwise
     * the first entry of defaultSize.sizes is bought directly, and an empty list or a null first
     * entry does nothing.
     */
    private fun processSize(skuBuySize: SkuBuySize?) {
        if (skuBuySize == null) {
            return
        }
        if (skuBuySize.needSelected) { // 多规格
            saveSkuDetail()
            enterBuySizePage(skuBuySize)
        } else { // 单规格
            val defaultSize: SkuBuySize.SizePriceList? = skuBuySize.defaultSize
            //避免报空指针
            if (defaultSize?.sizes != null && skuBuySize.defaultSize.sizes.isNotEmpty()) {
                val sizePrice: SkuBuySize.SizePrice? = skuBuySize.defaultSize.sizes[0]
                if (sizePrice != null) {
                    saveSkuDetail()
                    gotoBuy(sizePrice)
                }
            }
        }
    }

    private fun enterBuySizePage(skuBuySize: SkuBuySize) {
        context?.let {
            // The enter extras are built and set before the size page is started.
            SceneModuleConfig.setEnterExtras(extrasForEnterSelectSize)
            BuySizeActivity_.createBuilder(it)
                    .setDefaultSizeId(defaultSelectSize)
                    .setButtonType(buyButtonInfo!!.type)
                    .setHuabeiId(pageSource)
                    .start()
            // The size page reads its data from this BuyRequest, which is posted (sticky) right after
            // the page is started.
            EventBus.getDefault().postSticky(BuyRequest(skuBuySize, skuDetail))
        }
    }

    /**
     * Each helper is reset before the same SkuDetail reference is stored in it, so no state from
     * an earlier product remains; this runs before every navigation path.
     */
    private fun saveSkuDetail() {
        SkuBidManager.getInstance().reset().rawData.setSkuDetail(skuDetail)
        SkuBuyHelper.getInstance().reset().buyInfo.setSkuDetail(skuDetail)
        SkuBuyNavigator.getInstance().reset().params.setSkuDetail(skuDetail)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing cancels in-flight size requests and keeps the composite usable. Unregistering
        // stops events until onAttachedToWindow registers again.
        disposables.clear()
        isEnabled = true
        EventBus.getDefault().unregister(this)
    }

    /**
     * Built anew on each read. If skuDetail is null, goods_id, price and category_id are all "".
     * An exception partway keeps the keys already added.
     */
    private val extrasForEnterSelectSize: Map<String, String>
        get() {
            val extras: MutableMap<String, String> = HashMap()
            try {
                extras["channel"] = SceneModuleConfig.skuDetailChannel
                extras["goods_id"] = skuDetail?.let { "" + it.id } ?: ""
                // hasBuyPrice makes sure skuDetail and its price are non-null before the non-null
                // assertions.
                extras["price"] = (if (hasBuyPrice()) skuDetail!!.price else "")!!
                if (!TextUtils.isEmpty(SceneModuleConfig.getGoodsFrom())) {
                    extras["goods_from"] = SceneModuleConfig.getGoodsFrom()
                }
                if (!TextUtils.isEmpty(SceneModuleConfig.getSearchPageFrom())) {
                    extras["search_page_from"] = SceneModuleConfig.getSearchPageFrom()
                }
                extras["category_id"] = skuDetail?.let {"" + it.categoryId
                } ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return extras
        }

    private fun hasBuyPrice(): Boolean {
        return skuDetail != null && !TextUtils.isEmpty(skuDetail!!.price)
    }

    @CheckLogin(desc = "DetailBuyButtonV2.gotoBuy")
    private fun gotoBuy(sizePrice: SkuBuySize.SizePrice) {
        context?.let {
            var type = ""
            var priceItem: SkuBuySize.PriceItem? = null
            if (sizePrice.button != null && !sizePrice.button.isEmpty()) {
                priceItem = sizePrice.button[0]
                type = PurchaseType.toValue(priceItem.type)
                sizePrice.stockId = priceItem.stockId.toLong()
                sizePrice.price = priceItem.price.toString()
            }
            var clone: SkuBuySize.SizePrice = sizePrice
            try {
                // If cloning fails, the original object is stored in place of a copy.
                clone = sizePrice.clone()
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }
            SkuBuyHelper.getInstance().buyInfo.setSizePrice(clone)
            // Enter extras for the buy page come from the chosen price item, or carry no price
            // keys when there is none.
            SceneModuleConfig.setEnterExtras(getExtrasForPriceItem(priceItem))
            BuyDetailV2Activity_.intentBuilder(it).type(type)
                    .setHuabeiId(pageSource)
                    .setFrom("new_detail").start()
        }
    }

    /**
     * Starts from the "switchGoodsSize" extras, then price-item keys overwrite any of the same
     * name. If those extras are null, the non-null assertion throws first and the empty map is
     * returned.
     */
    private fun getExtrasForPriceItem(priceItem: SkuBuySize.PriceItem?): Map<String, String> {
        val extras: MutableMap<String, String> = HashMap()
        val additionalExtras = SceneModuleConfig.getExtras("switchGoodsSize")
        try {
            if (!additionalExtras!!.isEmpty()) {
                extras.putAll(additionalExtras)
            }
            if (priceItem != null) {
                extras["pur_type"] = PurchaseType.toValue(priceItem.type)
                extras["price"] = priceItem.price
                // The stockId is stored under the stock_type key.
                extras["stock_type"] = priceItem.stockId
            }

            if (!TextUtils.isEmpty(SceneModuleConfig.getGoodsFrom())) {
                extras["goods_from"] = SceneModuleConfig.getGoodsFrom()
            }
            if (!TextUtils.isEmpty(SceneModuleConfig.getSearchPageFrom())) {
                extras["search_page_from"] = SceneModuleConfig.getSearchPageFrom()
            }

            extras["category_id"] = skuDetail?.let {
                "" + it.categoryId
            } ?: ""

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return extras
    }

    fun setBuyTextSize(sp: Int) {
        // TextView's float textSize setter takes sp units, so the argument is applied as sp.
        binding.tvBuy.textSize = sp.toFloat()
    }

    companion object {
        private const val TAG = "DetailBuyButtonV2"

        /**
         * Holds the same literal update matches when it picks the purchase button.
         */
        const val BUTTON_TYPE_PURCHASE = "purchase"
    }
}
