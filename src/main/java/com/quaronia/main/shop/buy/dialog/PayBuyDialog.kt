/*
 * Bottom-sheet dialog that shows an amount to pay, fetches the available payment methods for a set
 * of request parameters and lets the user confirm one. setParams must come before the view is
 * created, because onViewCreated reads pay_money from the map and starts the request with it. The
 * fetched methods fill the adapter and size the content area; confirming looks up the adapter's
 * selected entry, hands it to the listener and closes.
 */
package com.quaronia.main.shop.buy.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.error.ApiErrorToaster
import args.SizeConverter
import args.setSingleClick
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogPayBuyBinding
import com.quaronia.main.discovery.data.IndexedItem
import com.quaronia.main.shop.buy.PayTypeAdapter
import com.quaronia.main.shop.enumerable.PayTypeInfo
import com.quaronia.main.shop.enumerable.PayTypeItem
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.utils.ScreenUtils
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import kotlin.math.min

class PayBuyDialog : KtBaseVBDialogFragment<DialogPayBuyBinding>(R.layout.dialog_pay_buy) {
    private var listener: PayTypeSelectListener? = null
    /**
     * At most two decimals and no trailing zeros: 12.50 shows as 12.5, and 12.0 as 12.
     */
    private val priceFormat = DecimalFormat("0.##")
    private var adapter = PayTypeAdapter()
    /**
     * Replaced, not copied, by setParams; read for pay_money and sent whole as the pay-type
     * request.
     */
    private var params = hashMapOf<String, String>()
    private var paySelected = false
    private var loading = false

    interface PayTypeSelectListener {
        fun onPayTypeSelected(item: PayTypeItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching outside doesn't close it; the close icon and a confirmed choice do.
        config.setCancelOutside(false)
        config.setAnimations(R.style.anim_menu_bottombar)
        config.setGravityBottom(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val typeFace = context?.let {
            ResourcesCompat.getFont(it, R.font.roboto_black)
        }
        binding.tvPrice.typeface = typeFace
        // With no pay_money entry, the default 0.0 is formatted as 0.
        var money = params["pay_money"] ?: "0.0"
        val showPrice = money.toDouble()
        binding.tvPrice.text = priceFormat.format(showPrice)

        binding.btnConfirm.setSingleClick { confirmSelection() }
        binding.ivClose.setSingleClick { dismissAllowingStateLoss() }

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        loadPayTypes()
    }

    @SuppressLint("AutoDispose")
    private fun loadPayTypes() {
        ShopRepository.getInstance()
            .requestPayTypeInfo(params)
            .subscribe(object : BaseObserver<PayTypeInfo>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: PayTypeInfo?) {
                    t ?: return

                    binding.tvTitle.text = t.payTitle

                    // A missing or empty list hides the RecyclerView and leaves the content height
                    // untouched.
                    if (t.payTypes.isNullOrEmpty()) {
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        val items = mutableListOf<IndexedItem<*>>()
                        for (item in t.payTypes) {
                            // Every entry is wrapped with the same first argument, 0.
                            items.add(IndexedItem(0, item))
                        }
                        adapter.update(items)
                        updateListHeight(items.size)
                    }
                }

                override fun onFailed(e: ApiException) {
                    ApiErrorToaster.showNetworkError(e)
                }
            })

    }

    private fun confirmSelection() {
        // With no items loaded yet or none selected, the tap does nothing and the dialog stays
        // open.
        if (adapter.items.isNullOrEmpty()) return

        var selectedType: PayTypeItem? = null
        for (indexedItem in adapter.items) {
            if (indexedItem == null) continue
            val payType = indexedItem.item
            // Entries whose item isn't a PayTypeItem are skipped; the first selected one wins.
            if (payType is PayTypeItem) {
                if (payType.selected) {
                    selectedType = payType
                    break
                }
            }
        }
        selectedType?.let {
            selectPayType(it)
        }
    }

    private fun selectPayType(item: PayTypeItem) {
        paySelected = true
        // The confirm button is disabled before the listener runs, and the dialog is dismissed
        // after the listener returns.
        binding.btnConfirm.isEnabled = false
        listener?.onPayTypeSelected(item)
        dismissAllowingStateLoss()
    }

    private fun updateListHeight(count: Int) {
        // Height grows 70 dp per method, up to three methods: two methods give 240 + 140 - 5 = 375
        // dp, and five are capped at 240 + 210 - 5 = 445 dp.
        var maxHeightDp = 240f + 70 * min(count, 3)
        maxHeightDp -= 5
        val maxHeightPx = ScreenUtils.dp2px(maxHeightDp)
        val contentMaxHeight =
            ScreenUtils.getScreenHeightPx() - ScreenUtils.getStatusBarHeight() - SizeConverter.toPxWidthI(
                48
            )
        // The result is capped by screen height minus status bar minus 48 width-scaled units, and
        // is applied to layoutContent rather than to the list.
        val listHeight = min(maxHeightPx.toDouble(), contentMaxHeight.toDouble()).toInt()
        binding.layoutContent.layoutParams.height = listHeight
    }

    override fun createBinding(view: View): DialogPayBuyBinding {
        return DialogPayBuyBinding.bind(view)
    }

    fun setOnPayTypeSelectListener(listener: PayTypeSelectListener?) {
        this.listener = listener
    }

    fun setParams(param: HashMap<String, String>) {
        this.params = param
    }

    companion object {

        fun newInstance(): PayBuyDialog {
            val args = Bundle()
            val fragment = PayBuyDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
