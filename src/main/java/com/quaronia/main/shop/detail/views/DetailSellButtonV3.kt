/*
 * Shows a horizontal sell button on a product detail screen and runs the sell flow behind it.
 * setSkuDetail stores the item and fills the title and a two-line price label from its first
 * button whose type is "sale". A tap logs an event and calls checkSellAuth, which hands the call
 * to the AspectJCheckIsLogin aspect; handleSellAuthClick checks the privacy prompt, login and the
 * server's sell permission while the view is disabled. A permitted item either opens the button's
 * click url or loads sell sizes, fills the shared SellSubmitHelper and opens SellSizeActivity_
 * with the data posted as a sticky EventBus event. All requests are held in one
 * CompositeDisposable that is cleared when the view leaves the window.
 */
package com.quaronia.main.shop.detail.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import args.setSingleClick
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.main.R
import com.quaronia.main.databinding.DetailSellButtonV3Binding
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.login.visitor.AspectJCheckIsLogin
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.enumerable.SkuDetail.BtnInfo
import com.quaronia.main.shop.enumerable.SkuSellSize
import com.quaronia.main.shop.helper.CertifyHelper
import com.quaronia.main.shop.helper.SellSubmitHelper
import com.quaronia.main.shop.helper.SkuSellLogHelper
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.provider.SneakerApiProvider
import com.quaronia.main.shop.sellsize.SellSizeActivity_
import com.quaronia.utils.ScreenUtils
import app.events.SkuSellSizePair
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import login.LoginChecker
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus

class DetailSellButtonV3 : LinearLayout {
    /**
     * Set only through setSkuDetail; until then the tap flow stops early or fails in
     * handleSellAuthClick.
     */
    private var skuDetail: SkuDetail? = null
    /**
     * The "sale" button picked by updateButton; requestSellSize reads its clickUrl to choose a
     * branch.
     */
    private var btnInfo: BtnInfo? = null
    /**
     * Owns every subscription started by this view so detaching can drop them together.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: DetailSellButtonV3Binding

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        binding = DetailSellButtonV3Binding.inflate(LayoutInflater.from(context), this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = ContextCompat.getDrawable(getContext(), R.drawable.background_sell_button)
        // The log call runs before the auth check, so every tap is logged even when a later check
        // stops the flow.
        setSingleClick(this) {
            logSaleClick()
            checkSellAuth()
        }
    }

    /**
     * Sends the tap with "sneaker" or "not_sneaker" and the item id; does nothing until a
     * SkuDetail has been set.
     */
    private fun logSaleClick() {
        val context = context
        val detail: SkuDetail? = skuDetail
        if (context != null && detail != null) {
            val params = HashMap<String?, String?>()
            params["function_tapped"] = if (detail.isSneaker()) "sneaker" else "not_sneaker"
            params["goods_id"] = detail.id.toString()
            NiceLogAgent.onActionDelayEventByWorker(
                context,
                "goods_click_sale_tapped",
                params
            )
        }
    }

    private fun logSellTapped() {
        val context = context
        if (context != null) {
            val params = HashMap<String?, String?>()
            params["function_tapped"] = "select_size"
            NiceLogAgent.onActionDelayEventByWorker(context, "goods_sell_tapped", params)
        }
    }

    private fun updateButton() {
        var btnInfos: List<BtnInfo?>? = null
        val detail: SkuDetail? = skuDetail
        // Assigns buttons to btnInfos and tests it in one step; a null detail or a null or empty
        // list leaves the views untouched.
        if (detail?.buttons.also { btnInfos = it } != null &&
            !btnInfos.isNullOrEmpty()) {
                for ( btnInfo in btnInfos!!) {
                    // Case-insensitive, so "SALE" or "Sale" also match; only the first match is
                    // kept.
                    if (btnInfo != null && SALE_TYPE.equals(btnInfo.type, ignoreCase = true)) {
                        this.btnInfo = btnInfo
                        break
                    }
                }
                // Reads the field, so this is the button matched above or, when none matched, any
                // value stored by an earlier call; null leaves the views as they are.
                val btnInfo: BtnInfo = btnInfo ?: return
                binding.tvTitle.text = btnInfo.text
                // trimIndent drops the blank first and last lines, leaving topText plus a line
                // break, so the price sits on a second line.
                var priceDescStr: String =
                    """
            ${btnInfo.topText}
            
            """.trimIndent()
                var priceStr =
                    if (TextUtils.isEmpty(btnInfo.price)) {
                        "--"
                    } else {
                        btnInfo.price
                    }
                // A price of "0" is shown the same as a missing one, for example "Lowest\n¥--".
                if ("0" == priceStr) {
                    priceStr = "--"
                }

                val span = SpannableString(priceDescStr + "¥" + priceStr)

                // With topText "Lowest", priceDescStr is 7 characters, so this span covers index 7
                // to 8, the "¥" sign, drawn bold at 14sp.
                span.setSpan(
                    object : StyleSpan(Typeface.BOLD) {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.textSize = ScreenUtils.sp2px(14f).toFloat()
                            super.updateDrawState(ds)
                        }
                    },
                    priceDescStr.length,
                    priceDescStr.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Covers the price digits after the "¥", for example index 8 to 12 for "1299",
                // bold at 18sp; INCLUSIVE_EXCLUSIVE lets text typed at the start join the span.
                span.setSpan(
                    object : StyleSpan(Typeface.BOLD) {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.textSize = ScreenUtils.sp2px(18f).toFloat()
                            super.updateDrawState(ds)
                        }
                    },
                    priceDescStr.length + 1,
                    priceDescStr.length + 1 + priceStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                binding.tvPrice.text = span
            }
    }

    /**
     * reset() clears the shared helper before the item and first tab are stored, so no values from
     * a previous sell flow carry over.
     */
    private fun applySellSize(skuSellSize: SkuSellSize) {
        SellSubmitHelper.getInstance().reset().params.skuDetail = skuDetail
        SellSubmitHelper.getInstance().params.tabIndex = 0

        // Free-size items have no size list, so a single SizePrice with sizeId 0 and the item
        // price is stored in place of a chosen size.
        if (skuSellSize.freeSize) {
            val sizePrice = SkuSellSize.SizePrice()
            sizePrice.sizeId = 0
            sizePrice.price = skuSellSize.price
            SellSubmitHelper.getInstance().params
                .setSizePrice(sizePrice)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending requests are dropped here; the CompositeDisposable stays usable afterwards.
        disposables.clear()
        // Re-enabled here because a disposed request never reaches the callback that would
        // re-enable the view.
        isEnabled = true
    }

    fun setSkuDetail(skuDetail: SkuDetail) {
        this.skuDetail = skuDetail
        updateButton()
    }

    private fun showToast(strResId: Int) {
        Toaster.show(strResId)
    }

    @CheckLogin(desc = "DetailSellButtonV3.onClick")
    private fun checkSellAuth() {
        // Wraps this view and a join point built from sellAuthJoinPoint in a SellButtonClosure and
        // passes it to the aspect; what runs next is decided there.
        AspectJCheckIsLogin.aspectOf()
            .waveJoinPoint(
                SellButtonClosure((arrayOf(this, Factory.makeJP(sellAuthJoinPoint, this, this)))).linkClosureAndJoinPoint(
                    69648
                )
            )
    }

    /**
     * Shown when the auth check returns 206300; the positive button starts the sneaker certify
     * flow.
     */
    private fun showSellAuthDialog() {
        val context = context
        if (context != null) {
            AlertDialogHelper.builder(context)
                .setContent(context.getString(R.string.dialog_sell_auth_content))
                .setPositiveText(context.getString(R.string.go_verify))
                .setNegativeText(context.getString(R.string.cancel))
                .setPositiveListener {
                    openSneakerInfo(context, it)
                }.show()
        }
    }

    private fun requestSellSize() {
        if (skuDetail == null) {
            return
        }
        // source stays null unless the sale button's clickUrl contains "fashion_art_sale".
        var source: String? = null
        if (btnInfo != null) {
            if (!TextUtils.isEmpty(btnInfo!!.clickUrl)) {
                if (btnInfo!!.clickUrl.contains("fashion_art_sale")) {
                    source = btnInfo!!.clickUrl
                }
            }
        }

        if (!TextUtils.isEmpty(source)) {
            // Fashion art sale items open their sell page through the click url
            ShopRepository.getInstance().getSkuSellSizes(skuDetail!!.id.toString(), "").subscribe(
                object : BaseObserver<SkuSellSize.Pojo?>() {
                    // After the size request succeeds, the helper is reset with this item on tab 0
                    // and the click url is routed to.
                    override fun onSuccess(pojo: SkuSellSize.Pojo?) {
                        SellSubmitHelper.getInstance().reset().getParams().setSkuDetail(skuDetail)
                        SellSubmitHelper.getInstance().getParams().setTabIndex(0)
                        val sizePrice: SkuSellSize.SizePrice = SkuSellSize.SizePrice()
                        sizePrice.sizeId = 0
                        sizePrice.price = ""
                        Router.openUrl(btnInfo!!.clickUrl, context)
                    }

                    override fun onFailed(apiException: ApiException) {
                        when (apiException.code) {
                            206300 -> {
                            }
                        }
                    }

                    // Stores the subscription so onDetachedFromWindow can cancel it.
                    override fun onStart(d: Disposable) {
                        disposables.add(d)
                    }
                }
            )
        } else {
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the views and activity start are touched.
            SneakerApiProvider.getSkuSellSizeById(skuDetail!!.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ skuSellSize ->
                    applySellSize(skuSellSize)
                    logSellTapped()
                    SkuSellLogHelper.logEnter(getContext(), "goods_detail")
                    // Marks the sell flow as entered in SkuSellLogHelper after logging the entry
                    // from "goods_detail".
                    SkuSellLogHelper.setExist(true)
                    openSellSizeActivity(skuSellSize)
                }, { throwable ->
                    showToast(R.string.operate_failed)
                    throwable.printStackTrace()
                }).also { disposables.add(it) }
        }
    }

    private fun openSellSizeActivity(skuSellSize: SkuSellSize) {
        val context = context ?: return

        context.startActivity(SellSizeActivity_.intentBuilder(context).get())
        // Posted sticky so the new activity still receives the item and sizes if it subscribes
        // after this post.
        EventBus.getDefault().postSticky(SkuSellSizePair(skuDetail, skuSellSize))
    }

    companion object {
        /**
         * Name of this view as a constant string.
         */
        const val TAG: String = "DetailSellButtonV3"

        /**
         * Button type that updateButton looks for in SkuDetail.buttons.
         */
        const val SALE_TYPE: String = "sale"

        /**
         * Built once in the companion's init and used by every checkSellAuth call.
         */
        private var sellAuthJoinPoint: JoinPoint.StaticPart? = null;

        /**
         * Runs when the class is initialized, so the static part exists before any instance can
         * call checkSellAuth.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory =
                Factory(
                    "DetailSellButtonV3.kt",
                    DetailSellButtonV3::class.java
                )
            sellAuthJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("12", "checkSellAuth", "com.quaronia.main.shop.detail.views.DetailSellButtonV3", "", "", "", "void"),
                82
            );
        }

        /**
         * Takes the view as a parameter, so the auth flow can run outside an instance method.
         */
        @JvmStatic
        fun handleSellAuthClick(v: DetailSellButtonV3, joinPoint: JoinPoint) {
            // Stops when a privacy dialog was shown for this tap; the user must tap again after
            // it.
            if (PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
                return
            }
            if (!LoginChecker.isLogin()) {
                return
            }
            try {
                // Disabled to block repeat taps while the check is running; every result path
                // below enables it again.
                v.isEnabled = false
                // A missing skuDetail throws here and lands in the catch block, which re-enables
                // the view and shows a toast.
                SneakerApiProvider.checkAuthByNumericId(v.skuDetail!!.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (result != null && result == 0) {
                            // A result of 0 continues to loading sell sizes; any value other than
                            // 0 or 206300, or null, shows the deny toast.
                            v.requestSellSize()
                        } else if (result != null && result == 206300) {
                            v.showSellAuthDialog()
                        } else {
                            v.showToast(R.string.tip_error_sell_auth_deny)
                        }
                        v.isEnabled = true
                    }, { throwable ->
                        v.isEnabled = true
                        v.showToast(R.string.operate_failed)
                        throwable.printStackTrace()
                    }).also {
                        v.disposables.add(it)
                    }
            } catch (e: java.lang.Exception) {
                v.isEnabled = true
                v.showToast(R.string.operate_failed)
                e.printStackTrace()
            }
        }

        /**
         * The view argument is unused; only the context and the "sneaker" type reach
         * CertifyHelper.
         */
        private fun openSneakerInfo(context: Context, view: View) {
            CertifyHelper.startCertifyVerify(context, "sneaker")
        }
    }
}
