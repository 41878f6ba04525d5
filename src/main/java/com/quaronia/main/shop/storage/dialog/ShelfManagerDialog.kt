/*
 * Loads a storage offer config for the goods, size and channel passed as arguments, then binds it
 * into the header, the fee list, the count picker and the two offer pages, so the user can list
 * stock at an entered price. Price edits and count changes both go through updateSummary, which
 * recomputes the income shown on screen and kept in income. confirmSell checks that state before
 * submitOffer sends the order. After a successful submit or offer creation the config is fetched
 * again, and the submitted flag makes onDismiss post a StorageItemEvent. The arguments must be
 * set, as newInstance does, before onCreate reads them.
 */
package com.quaronia.main.shop.storage.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogDepositBidManagerBinding
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.settings.activities.SkuSettingActivity_
import com.quaronia.main.shop.batchtools.views.OperationalNumView
import com.quaronia.main.shop.enumerable.PriceChangeType
import com.quaronia.main.shop.enumerable.StorageOfferConfig
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.storage.fragment.ImmediateRealizationFragment
import com.quaronia.main.shop.storage.fragment.OnSaleFragment
import com.quaronia.main.shop.storage.views.adapter.CostAdapter
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.main.views.pop.PushOpenPop
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils
import args.SizeConverter
import args.setSingleClick
import app.events.OfferItemHolder
import app.events.StorageItemEvent
import app.account.AccountRepository
import push.NotificationHelper
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * Dialog for putting stock on sale: the user enters a price and a count,
 * sees the fees and the expected income, and can switch between the
 * current offers and the immediate-sale offers.
 */
@BindEventBus
class ShelfManagerDialog :
    KtBaseVBDialogFragment<DialogDepositBidManagerBinding>(R.layout.dialog_deposit_bid_manager) {

    /**
     * Holds only the auto-hide timer for the push banner; scheduleOpenPush replaces it and
     * onDismiss disposes it.
     */
    private var disposable: Disposable? = null
    /**
     * The last total computed by updateSummary; confirmSell refuses to submit while it is
     * negative.
     */
    private var income: Double = 0.0

    /**
     * Stays null until the first fetch succeeds. While it is null, confirmSell does nothing and
     * updateSummary shows no total. It is internal so ShelfPriceInputWatcher can read the price
     * limits.
     */
    internal var storageOfferConfig: StorageOfferConfig? = null
    private var offerFragment: OnSaleFragment? = null
    private var immediateFragment: ImmediateRealizationFragment? = null

    /**
     * Set by a successful submit or offer creation and never cleared; only onDismiss reads it, to
     * decide whether to post the refresh event.
     */
    private var submitted: Boolean = false
    /**
     * Blocks a second submitOffer request while one is in flight; onAfter resets it.
     */
    private var submitting: Boolean = false
    /**
     * Filled from the arguments in onCreate. An empty goodsId, sizeId or channel makes fetchConfig
     * and createOffer skip their requests, while messageId may stay empty.
     */
    private var goodsId = ""
    private var sizeId = ""
    private var channel = ""
    private var messageId = ""

    private val costAdapter = CostAdapter()
    /**
     * Pages for the view pager: the offer page always comes first, followed by the immediate-sale
     * page unless channel is "goat".
     */
    private var fragments = ArrayList<Fragment>(2)
    /**
     * Tab titles, kept in the same order as fragments.
     */
    private val tabTitles: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = config
        config.marginEnd = ConvertUtils.dp2px(541f)
        config.isCancelable = true
        config.marginTop = R.style.anim_menu_bottombar

        // Bundle.getString with a default also returns "" when newInstance stored a null
        // messageId.
        arguments?.let {
            goodsId = it.getString("goods_id", "")
            sizeId = it.getString("size_id", "")
            channel = it.getString("channel", "")
            messageId = it.getString("messageId", "")
        }
        // Emptied here because onViewCreated appends the pages again.
        fragments.clear()
        // Each page fragment is created only while its field is null, so a later onCreate on the
        // same instance keeps the existing fragments.
        if (offerFragment == null) {
            offerFragment = OnSaleFragment.newInstance(goodsId, sizeId, channel, messageId)
        }
        if (immediateFragment == null) {
            immediateFragment = ImmediateRealizationFragment.newInstance()
        }
        // Both titles are always added, but with channel "goat" the tab bar is hidden and setItems
        // is never called.
        tabTitles.clear()
        tabTitles.add(getString(R.string.sale_on_offer))
        tabTitles.add(getString(R.string.immediately_sale))
    }

    @SuppressLint("AutoDispose")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the tip icon in each fee row forwards its clicks to onItemChildClick.
        costAdapter.addChildClickViewIds(R.id.iv_tips)
        costAdapter.setOnItemChildClickListener { adapter, v, position ->
            onItemChildClick(adapter, v, position)
        }
        binding.itemListView.addItemDecoration(SpaceItemDecoration())
        binding.itemListView.setHasFixedSize(true)
        binding.itemListView.itemAnimator = null
        binding.itemListView.layoutManager = LinearLayoutManager(binding.itemListView.context)
        binding.itemListView.adapter = costAdapter

        binding.tvFinishOnShelf.setSingleClick { confirmSell() }
        // The price field has two watchers: this one applies the decimal rules and recalculates
        // the summary, and the one below only toggles the clear button.
        binding.priceEdit.addTextChangedListener(
            ShelfPriceInputWatcher(this, binding.priceEdit)
        )

        // Count changes made by code and by the user both recompute the total, since income
        // depends on price times count.
        binding.numView.setOnNumChangedListener(object : OperationalNumView.OnNumChangedListener {
            override fun onNumChangedByCode(num: Int) {
                updateSummary()
            }

            override fun onNumChangedByUser(num: Int) {
                updateSummary()
            }
        })
        binding.priceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    if (s == null || s.toString().isEmpty()) {
                        binding.clearButton.visibility = View.GONE
                    } else {
                        binding.clearButton.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Non-null here because onCreate created both fragments.
        fragments.add(offerFragment!!)
        if (!TextUtils.equals(channel, "goat")) {
            fragments.add(immediateFragment!!)
        }
        binding.viewPager.offscreenPageLimit = 1
        // With this behavior only the page in view reaches the resumed state; the other page is
        // capped at started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        binding.viewPager.setPadding(0, SizeConverter.toPxWidthI(20), 0, 0)
        // With a single page there is nothing to switch between, so the tab bar is hidden.
        if (TextUtils.equals(channel, "goat")) {
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            binding.tabLayout.setViewPager(binding.viewPager)
            binding.tabLayout.setItems(tabTitles)
            binding.tabLayout.setAverageTab(true)
        }
        binding.viewPager.currentItem = 0
        binding.btnIgnore.setSingleClick {
            binding.llOpenPush.visibility = View.GONE
        }
        // Hides the banner and opens the SKU settings screen. When notifications are off, it also
        // opens the system notification settings and saves the setting as "yes", without observing
        // the result.
        binding.btnToOpen.setSingleClick {
            binding.llOpenPush.visibility = View.GONE
            val activity = activity
            if (activity != null) {
                activity.startActivity(Intent(activity, SkuSettingActivity_::class.java))
                if (!NotificationHelper.isNotificationEnabled(activity)) {
                    NotificationHelper.openNotificationSettings(activity)

                    AccountRepository.getInstance()
                        .modifySetting("one_click_notice_witch", "yes").subscribe()

                }
            }
        }
        // The first load uses isReset false, so the count is set to 1 when stock exists.
        fetchConfig(false)
    }

    override fun createBinding(view: View): DialogDepositBidManagerBinding {
        return DialogDepositBidManagerBinding.bind(view)
    }

    /**
     * Disposes the pending banner timer. The refresh event is posted only after a submit or offer
     * creation succeeded and the config carries goods info; the size id comes from the config, not
     * from the arguments.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposable?.dispose()
        disposable = null
        storageOfferConfig?.let {
            if (submitted && it.goodsInfo != null) {
                EventBus.getDefault().post(StorageItemEvent(it.goodsInfo!!.goodsId, it.sizeId.toString()))
            }
        }
    }

    /**
     * Delivered on the main thread; each OfferItemHolder event creates an offer from its item's
     * offer id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(offerItemHolder: OfferItemHolder) {
        createOffer(offerItemHolder.offerItem.offerId.toString())
    }

    /**
     * A negative count from the picker is treated as 0.
     */
    private fun offerCount(): Int {
        return binding.numView.getNum().coerceAtLeast(0)
    }

    /**
     * Applies the fee list to the entered price and shows the resulting income for the chosen count.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateSummary() {
        val value = binding.priceEdit.text?.toString() ?: ""

        // An empty field counts as price 0.
        var price = if (value.isEmpty()) 0.0 else value.toDouble()
        // The fee adapter gets the count and price even before a config has arrived.
        costAdapter.setNum(offerCount())
        costAdapter.setPrice(price)
        storageOfferConfig?.let {
            if (it.listInfo?.list?.isNotEmpty() == true) {
                // Each fee item is evaluated against the entered price, not the running adjusted
                // value. INCREASE adds, DECREASE subtracts, and other change types leave the value
                // unchanged: entered 100 with a DECREASE of 5 and an INCREASE of 2 gives 97.
                var adjustedPrice = price
                for (item in it.listInfo!!.list) {
                    val adjustment = item.calculateAdjustment(price)
                    val changeType = adjustment.second
                    if (changeType == PriceChangeType.INCREASE) {
                        adjustedPrice += adjustment.first
                    } else if (changeType == PriceChangeType.DECREASE) {
                        adjustedPrice -= adjustment.first
                    }
                }
                price = adjustedPrice
            }
            // Rounds price times count to one decimal: an adjusted price of 33.33 with count 2
            // gives 666.6 tenths, rint makes 667, and the total is 66.7.
            val total = Math.rint((price * offerCount()) * 10).div(10)
            income = total
            // trimZeros drops a trailing ".0", so 66.0 is shown as 66.
            val text = it.currency + trimZeros(total.toString())
            val spannableString = SpannableString(text)
            // The currency prefix is drawn at 12sp and the amount at 20sp.
            spannableString.setSpan(
                AbsoluteSizeSpan(ScreenUtils.sp2px(12f)),
                0,
                it.currency.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(ScreenUtils.sp2px(20f)),
                it.currency.length,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.totalPriceText.text = spannableString
            // The ¥ hint text is written only for a rate other than 1.0 and a currency other than
            // ¥, and the value is truncated: a total of 10.0 at rate 7.25 shows 72. bindConfig
            // decides whether the hint is visible.
            if (it.exchangeRate != 1.0 && it.currency != "¥") {
                binding.priceHintText.text = "（ 约¥${(total * it.exchangeRate).toInt()}）"
            }
        }
    }

    /**
     * Shows the push banner only when PushOpenPop allows it, and hides it again 10 seconds later.
     */
    @SuppressLint("AutoDispose")
    private fun scheduleOpenPush() {
        // The fragment may already be detached when a submit response arrives.
        if (context == null) return
        if (PushOpenPop.canShowTransactionPop(
                requireContext()
            )
        ) {
            binding.llOpenPush.visibility = View.VISIBLE
            // Disposing the old timer first means a repeated submit restarts the 10-second window
            // instead of stacking timers.
            this.disposable?.dispose()
            this.disposable = Single.timer(10, TimeUnit.SECONDS)
                .compose(RxHelper.singleTransformer())
                .subscribe { aLong ->
                    hideOpenPush(
                        aLong
                    )
                }
        }
    }

    private fun hideOpenPush(aLong: Long?) {
        binding.llOpenPush.visibility = View.GONE
    }

    /**
     * Shows the loaded config; with [isReset] the selected count is kept instead of being set to 1.
     */
    private fun bindConfig(it: StorageOfferConfig, isReset: Boolean = false) {
        // Stored first so that updateSummary and the price watcher see the new limits.
        storageOfferConfig = it

        if (it.modifyPriceTip.isNullOrEmpty()) {
            binding.modifyPriceTipText.visibility = View.GONE
        } else {
            binding.modifyPriceTipText.visibility = View.VISIBLE
            binding.modifyPriceTipText.text = it.modifyPriceTip
        }

        it.goodsInfo?.let { goodsInfo ->
            if (!goodsInfo.imageUrl.isNullOrEmpty()) {
                binding.goodsImage.setUri(Uri.parse(goodsInfo.imageUrl))
            }
        }
        it.headInfo?.size?.let { size ->

            binding.sizeTitleText.text = size.sizeText

            binding.sizeValueText.text = size.sizeValue

        }
        it.headInfo?.minPrice?.let { minPrice ->

            binding.minPriceTitleText.text = minPrice.minPriceText

            binding.minPriceValueText.text = minPrice.minPriceValue

        }
        it.headInfo?.offer?.let { offer ->

            binding.offerTitleText.text = offer.offerText

            binding.offerValueText.text = offer.offerValue

        }
        binding.currencyText.text = it.currency
        if (it.saleTip.isNullOrEmpty()) {
            binding.saleTipText.visibility = View.GONE
        } else {
            binding.saleTipText.visibility = View.VISIBLE
            binding.saleTipText.text = it.saleTip
            binding.saleTipText.setOnClickListener(ShelfLinkClickListener(it, this))
        }

        it.ruleTextUiList?.applyToView(binding.ruleText)
        // With stock, the count is bounded to 1..maxOfferNum. Without stock, the picker shows 0
        // and confirmSell blocks submission through its maxOfferNum check.
        if (it.maxOfferNum > 0) {
            binding.numView.setMinNum(1)
            binding.numView.setMaxNum(it.maxOfferNum)
            if (!isReset) {
                binding.numView.setNum(1)
            }
        } else {
            binding.numView.setMinNum(0)
            binding.numView.setMaxNum(Int.MAX_VALUE)
            binding.numView.setNum(0)
        }

        // Hint visibility follows the rate, while updateSummary fills in the hint text.
        if (it.exchangeRate == 1.0) {
            binding.priceHintText.visibility = View.GONE
        } else {
            binding.priceHintText.visibility = View.VISIBLE
        }
        costAdapter.setCurrency(it.currency)
        it.listInfo?.let { listInfo ->
            costAdapter.setList(listInfo.list)
        }
        // Both pages get fresh offer lists on every fetch, including the refetch after a submit.
        offerFragment?.setOffers(it.offerList)
        immediateFragment?.setOffers(it.immeOfferList)

        // Casts the app bar's behavior to AppBarLayout.Behavior and installs a callback that lets
        // the bar be dragged in every case; this is repeated on each bind.
        val behavior = binding.appBarLayout.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(ShelfAlwaysDragCallback())
        // Recomputes the total with the new fees and count limits.
        updateSummary()
    }

    /**
     * Only strings with a dot after the first character are trimmed: "12.50" becomes "12.5", and
     * "100.0" becomes "100." and then "100". A string with no dot, such as "100", keeps its zeros.
     */
    private fun trimZeros(value: String): String =
        if (value.indexOf(".", 0, false) > 0)
            value.replace("0+?\$".toRegex(), "")
                .replace("[.]$".toRegex(), "")
        else value

    /**
     * Skips the request when goods, size or channel is empty. Only success is handled, so a failed
     * load leaves the previous config on screen.
     */
    private fun fetchConfig(isReset: Boolean) {
        if (goodsId.isNotEmpty() && sizeId.isNotEmpty() && channel.isNotEmpty()) {
            ShopRepository.getInstance().getStorageOffer(goodsId, sizeId, channel, messageId)
                .compose(RxHelper.observableTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : DataObserver<StorageOfferConfig>() {
                    override fun onSuccess(data: StorageOfferConfig) {
                        bindConfig(data, isReset)
                    }
                })
        }
    }

    /**
     * On success, the dialog is marked as submitted and reloaded with isReset true, so the chosen
     * count is kept. A generic failure toast appears only when isNotToastAlertEx returns true.
     */
    private fun createOffer(offerId: String) {
        if (goodsId.isNotEmpty() && sizeId.isNotEmpty() && channel.isNotEmpty()) {
            ShopRepository.getInstance().createSellOffer(goodsId, sizeId, channel, offerId, messageId)
                .compose(RxHelper.observableTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : BaseObserver<EmptyData>() {
                    override fun onSuccess(data: EmptyData?) {
                        submitted = true
                        fetchConfig(true)
                    }

                    override fun onFailed(apiEx: ApiException) {
                        if (apiEx.isNotToastAlertEx()) {
                            Toaster.show(R.string.operate_failed_and_try)
                        }
                    }

                })
        }
    }

    /**
     * Unlike fetchConfig, this does not check the ids; a null price is sent as "".
     */
    private fun submitOffer(skuCount: String, skuPrice: String?) {
        if (submitting) {
            return
        }
        submitting = true
        ShopRepository.getInstance().submitStorageOrder(goodsId, sizeId, channel, skuCount, skuPrice.orEmpty(), messageId)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onSuccess(data: EmptyData?) {
                    submitted = true
                    // Clearing the field also runs the clear-button watcher, which hides that
                    // button.
                    binding.priceEdit.setText("")
                    // Reloads with isReset false, so the count goes back to 1 when stock remains.
                    fetchConfig(false)
                    scheduleOpenPush()

                }

                override fun onFailed(apiEx: ApiException) {
                    if (apiEx.isNotToastAlertEx()) {
                        Toaster.show(R.string.operate_failed_and_try)
                    }

                }

                // Runs after both success and failure, allowing the next submission.
                override fun onAfter() {
                    submitting = false
                }
            })

    }

    /**
     * Each check returns early with a message, in this order: config loaded, agreement ticked,
     * price entered and above 0, income not negative, stock available, count above 0. Only after
     * all of these is the risk threshold applied.
     */
    private fun confirmSell() {
        val config = storageOfferConfig ?: return
        if (!binding.agreeCheckBox.isChecked) {
            Toaster.show("请先同意${config.ruleTextUiList?.text}")
            return
        }

        val priceString = binding.priceEdit.text?.toString()
        if (priceString.isNullOrEmpty()) {
            Toaster.show("请输入价格")
            return
        }
        val price = priceString.toFloat()
        Log.i(TAG, "INPUT PRICE IS : $price")
        if (price <= 0) {
            Toaster.show("请输入正确的价格")
            return
        }
        // income comes from the last updateSummary, so fees larger than the price block the
        // listing.
        if (income < 0) {
            Toaster.show(R.string.sell_detail_income_unavailable)
            return
        }
        if (config.maxOfferNum <= 0) {
            NiceAlertDialog.Builder()
                .setTitle("没有可出售库存")
                .setOkText(getString(R.string.i_know))
                .setOkVisible(true)
                .setCancelVisible(false)
                .show(childFragmentManager, "no_price")
            return
        }
        val skuCount = offerCount()
        if (skuCount == 0) {
            Toaster.show("请设置出价个数")
            return
        }

        // Without a risk tip, the order is submitted at once.
        val riskTip = config.riskTip ?: run {
            submitOffer(skuCount.toString(), priceString)
            return
        }

        // A price below minPrice reduced by ratio needs confirmation: minPrice 1000 with ratio 0.2
        // gives 800, so 750 asks first and 850 is submitted directly.
        if (price < riskTip.minPrice * (1 - riskTip.ratio)) {//风险系数
            NiceAlertDialog.Builder()
                .setTitle(riskTip.riskText)
                .setOkText("继续上架")
                .setCancelText("调整价格")
                .setOkClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        submitOffer(skuCount.toString(), priceString)
                    }
                })
                .show(childFragmentManager, "riskTip")
        } else {
            submitOffer(skuCount.toString(), priceString)
        }
    }

    /**
     * The explanation dialog opens only for a tip icon click whose row has a non-empty toast text.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val costItem = costAdapter.getItem(position)
        if (v.id == R.id.iv_tips) {
            if (!TextUtils.isEmpty(costItem.toast)) {
                AlertDialogHelper
                    .builderWithManager(childFragmentManager)
                    .setContent(costItem.toast)
                    .setPositiveText(getString(R.string.i_know))
                    .setPositiveListener {
                        onTipClick(it)
                    }.show()
            }
        }
    }

    private fun onTipClick(v: View) {

    }

    /**
     * Adds 8dp below every row, the last one included.
     */
    class SpaceItemDecoration :
        RecyclerView.ItemDecoration() {

        private val spacing = ConvertUtils.dp2px(8f)

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = spacing
        }
    }

    companion object {
        private const val TAG = "DepositBidManagerDialog"

        /**
         * A null messageId is stored as null and read back as "" in onCreate.
         */
        @JvmStatic
        fun newInstance(goodsId: String, sizeId: String, channel: String, messageId: String?): ShelfManagerDialog {
            val dialog = ShelfManagerDialog()
            val bundle = Bundle()
            bundle.putString("goods_id", goodsId)
            bundle.putString("size_id", sizeId)
            bundle.putString("channel", channel)
            bundle.putString("messageId", messageId)
            dialog.arguments = bundle
            return dialog
        }
    }
}
