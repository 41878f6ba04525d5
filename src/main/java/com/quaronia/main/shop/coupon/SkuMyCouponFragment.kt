/*
 * Shows one tab of the user's coupons as a pull-to-refresh list that loads more pages, and lets
 * the user redeem a code or delete history entries. onCreate reads the tab data and optional
 * coupon type from the arguments, which fixes tabCode and configures the adapter. onViewCreated
 * wires the refresh layout so that both its refresh and load-more callbacks go through
 * loadCoupons. loadCoupons treats an empty key as a first page, which replaces the list and adds a
 * header, and a non-empty key as a later page, which is appended; tipText carries the next key
 * between calls. A successful redeem or delete only triggers autoRefresh, so the list reloads from
 * the first page.
 */
package com.quaronia.main.shop.coupon

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import args.setSingleClick
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.network.ApiRequestException
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.databinding.FragmentCouponListBinding
import com.quaronia.main.discovery.data.IndexedItem
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.shop.coupon.adapter.CouponListAdapter
import com.quaronia.main.shop.coupon.views.CouponInputDialog
import com.quaronia.main.shop.enumerable.CouponItem
import com.quaronia.main.shop.enumerable.CouponList
import com.quaronia.main.shop.enumerable.CouponTabData
import com.quaronia.main.shop.provider.SneakerCouponRequests
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.utils.ScreenUtils
import io.reactivex.Flowable
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import shop.callback.CouponActionCallback
import shop.callback.TextCallback

class SkuMyCouponFragment : KtBaseLazyVBFragment<FragmentCouponListBinding>(R.layout.fragment_coupon_list) {

    /**
     * Called after each successful first-page load, with the tab code that was loaded.
     */
    interface OnAfterCouponRefreshListener {
        fun onCouponRefreshed(tabCode: String)
    }

    private val adapter = CouponListAdapter()
    /**
     * Created on the first showInputDialog and reused afterwards, so the dismiss after a
     * successful redeem closes that same instance.
     */
    private var inputDialog: CouponInputDialog? = null
    private var tabData: CouponTabData.TabData? = null
    /**
     * Optional filter from the "coupon_type" argument, sent with every list request; it is null
     * when newInstance got a null or empty title.
     */
    private var couponType: String? = null
    /**
     * Set from tabData.tabType; without tab data it stays null, loadCoupons returns at once and
     * nothing is loaded.
     */
    private var tabCode: String? = null
    /**
     * Paging cursor holding the nextKey of the last page received, or "" once paging has ended;
     * load-more sends it as the next key.
     */
    private var tipText: String? = null
    private var afterRefreshListener: OnAfterCouponRefreshListener? = null

    /**
     * Codes typed into the input dialog take the same redeem path as codes sent by the adapter.
     */
    private val onCodeSubmit = TextCallback { code -> exchangeCoupon(code) }

    /**
     * Adapter actions: a message redeems the code it carries, selecting an item asks to delete it,
     * finish opens the history screen for this tab, and load start triggers a refresh.
     */
    private val itemClickListener = object : CouponActionCallback {
        override fun onMessage(couponCode: String) {
            exchangeCoupon(couponCode)
        }

        override fun onCouponSelected(item: CouponItem) {
            showDeleteConfirm(item)
        }

        override fun onFinish() {
            val intent = Intent(context, SkuCouponHistoryActivity::class.java).apply {
                // Passes tabCode, not couponType, under the "coupon_type" key.
                putExtra("coupon_type", tabCode)
            }
            startActivity(intent)
        }

        override fun onLoadStart() {
            binding.refreshLayout.autoRefresh()
        }
    }

    companion object {
        /**
         * consignTitle is stored only when non-empty, so onCreate otherwise reads a null
         * couponType.
         */
        fun newInstance(tabData: CouponTabData.TabData, consignTitle: String? = ""): SkuMyCouponFragment {
            return SkuMyCouponFragment().apply {
                val args = Bundle().apply {
                    putParcelable("tab_data", tabData)
                    if (!consignTitle.isNullOrEmpty()) {
                        putString("coupon_type", consignTitle)
                    }
                }
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            tabData = it.getParcelable("tab_data")
            couponType = it.getString("coupon_type")
        }
        // Without tab data the adapter gets no coupon type and tabCode stays null.
        tabData?.let { data ->
            val code = data.tabType
            tabCode = code
            adapter.setCouponType(code)
        }
        adapter.setItemClickListener(itemClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        // Load-more stays enabled even when the first page does not fill the screen, and it fires
        // by itself at the end of the list.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // loadCoupons treats an empty cursor as a first-page load, so this relies on
                // setNoMoreData(true) being set whenever tipText is cleared.
                loadCoupons(tipText)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadCoupons()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Only history tabs ("used", "invalid") get the 18dp top padding; all tabs get 11dp sides
        // and 100dp bottom.
        binding.recyclerView.setPadding(
            ScreenUtils.dp2px(11f),
            if (isHistoryTab()) ScreenUtils.dp2px(18f) else 0,
            ScreenUtils.dp2px(11f),
            ScreenUtils.dp2px(100f)
        )
        binding.recyclerView.adapter = adapter
        binding.tvGetStamp.setSingleClick {
            showInputDialog()
        }
        binding.emptyView.setText(getString(R.string.empty_list_notify))

        // The get button is visible only when the tab data allows it.
        tabData?.let { data ->
            binding.tvGetStamp.visibility = if (data.showGet) View.VISIBLE else View.GONE
        }
    }

    override fun createBinding(view: View): FragmentCouponListBinding {
        return FragmentCouponListBinding.bind(view)
    }

    /**
     * Reloads the whole list from the first page through autoRefresh.
     */
    fun onCouponChanged(coupon: CouponItem) {
        binding.refreshLayout.autoRefresh()
    }

    fun setOnAfterCouponRefreshListener(
        listener: OnAfterCouponRefreshListener?
    ) {
        this.afterRefreshListener = listener
    }

    /**
     * The first lazy load goes through autoRefresh, which calls onRefresh and so loadCoupons with
     * an empty key.
     */
    override fun loadLazyData() {
        binding.refreshLayout.autoRefresh()
    }

    private fun isHistoryTab(): Boolean {
        return tabCode == "used" || tabCode == "invalid"
    }

    /**
     * Redeems a code for this tab; on success it closes the input dialog, shows the server tips
     * and reloads. Error code 200904 shows the server message; other errors show a generic network
     * error unless AppUtils.isUserFacingException returns true.
     */
    private fun exchangeCoupon(code: String) {
        SneakerCouponRequests.getCommandCoupon(code, tabCode)
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({ commandCoupon ->
                inputDialog?.dismiss()
                Toaster.show(commandCoupon.tips)
                binding.refreshLayout.autoRefresh()
            }, { throwable ->
                if (throwable is ApiRequestException && throwable.code == 200904) {
                    Toaster.show(throwable.msg)
                } else if (!AppUtils.isUserFacingException(throwable)) {
                    Toaster.show(R.string.network_error)
                }
            })
    }

    /**
     * The default "" marks a first-page load.
     */
    private fun loadCoupons(nextKey: String? = "") {
        if (tabCode.isNullOrEmpty()) {
            return
        }
        ShopRepository.getInstance().getCouponList(tabCode!!, nextKey, couponType)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<CouponList>() {
                override fun onSuccess(data: CouponList) {
                    val resultList = if (data.list.isNullOrEmpty()) {
                        mutableListOf<IndexedItem<*>>()
                    } else {
                        buildCouponItems(data).toMutableList()
                    }

                    // First page: report the refresh, replace the whole list with the header plus
                    // items, and reset paging.
                    if (nextKey.isNullOrEmpty()) {
                        afterRefreshListener?.onCouponRefreshed(tabCode!!)
                        binding.refreshLayout.finishRefresh()

                        buildHeader(data, tabCode!!)?.let {
                            resultList.add(0, it)
                        }
                        // The empty view follows the item list only, so it can show while a header
                        // row is still present.
                        binding.emptyView.visibility =
                            if (data.list.isNullOrEmpty()) View.VISIBLE else View.GONE
                        adapter.update(resultList)

                        // Example: a refresh that returns 10 items with nextKey "k1" re-enables
                        // load-more and sets tipText to "k1"; an empty list or an empty nextKey
                        // disables load-more and clears tipText.
                        tipText = if (!TextUtils.isEmpty(data.nextKey)) {
                            if (!data.list.isNullOrEmpty()) {
                                binding.refreshLayout.setNoMoreData(false)
                                data.nextKey
                            } else {
                                binding.refreshLayout.setNoMoreData(true)
                                ""
                            }
                        } else {
                            binding.refreshLayout.setNoMoreData(true)
                            ""
                        }
                        return
                    }

                    // Later page: items are appended with no header, and the empty view is left as
                    // it was.
                    if (!resultList.isEmpty()) {
                        adapter.append(resultList)
                    }

                    // An empty key or an empty page ends paging; tipText keeps the previous key,
                    // but load-more is disabled.
                    if (data.nextKey.isNullOrEmpty() || data.list.isNullOrEmpty()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        return
                    }

                    binding.refreshLayout.finishLoadMore()
                    tipText = data.nextKey
                }

                // Stops the indicator this request started and marks it failed; tipText is
                // unchanged, so a retry asks for the same page.
                override fun onFailed(e: ApiException) {
                    if (nextKey.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                    if (e.isNotToastAlertEx()) {
                        Toaster.show(R.string.network_error)
                    }
                }
            })
    }

    /**
     * Items in "used" and "invalid" tabs are highlighted and wrapped with index 0, while items in
     * other tabs get index 3. Example: a remaining time of 90 becomes the current time plus 90000
     * ms. blockingGet makes the mapping run synchronously on the calling thread.
     */
    private fun buildCouponItems(data: CouponList): List<IndexedItem<*>> {
        return Flowable.fromIterable(data.list)
            .map { originItem ->
                val indexedItem = if (tabCode == "used" || tabCode == "invalid") {
                    originItem.setHighlighted(true)
                    IndexedItem(0, originItem)
                } else {
                    IndexedItem(3, originItem)
                }
                // Turn the relative countdown into an absolute time in milliseconds (0 stays 0: no countdown)
                if (indexedItem.item.textList.getTimeStamp() != 0L) indexedItem.item.textList.setTimeStamp(
                    indexedItem.item.textList.getTimeStamp() * 1000 + System.currentTimeMillis()
                )
                indexedItem
            }
            .toList()
            .blockingGet()
    }

    /**
     * Uses the server's countDesc when it is present; otherwise it builds a count string that
     * depends on the tab, and other tabs get no header. Example: "stamp" with count 5 formats
     * coupon_full_reduce_count with "5".
     */
    private fun buildHeader(data: CouponList, tabCode: String): IndexedItem<*>? {
        return if (data.countDesc.isNullOrEmpty()) {
            val format = when (tabCode) {
                "coupon", "stamp" -> String.format(
                    getString(R.string.coupon_full_reduce_count),
                    data.count.toString()
                )
                "pick_up_ticket", "priority_purchase" -> String.format(
                    getString(R.string.coupon_priority_purchase_count),
                    data.count.toString()
                )
                else -> return null
            }
            IndexedItem(1, format)
        } else {
            IndexedItem(1, data.countDesc)
        }
    }

    private fun showInputDialog() {
        if (inputDialog == null) {
            inputDialog = CouponInputDialog(activity!!, onCodeSubmit)
        }
        inputDialog?.show()
    }

    /**
     * Asks for confirmation first; only the positive button deletes the item.
     */
    private fun showDeleteConfirm(item: CouponItem) {
        AlertDialogHelper.builderWithManager(childFragmentManager)
            .setContent("是否删除历史")
            .setPositiveText(getString(R.string.delete))
            .setPositiveListener { deleteCouponHistory(item) }
            .setNegativeText(getString(R.string.cancel))
            .setNegativeListener(AlertDialogHelper.EmptyClickListener())
            .show()
    }

    /**
     * Deletes the item by its id and type and reloads on success; only error code 200904 shows a
     * message, and other failures stay silent.
     */
    private fun deleteCouponHistory(item: CouponItem) {
        SneakerCouponRequests.deleteCoupon(item.getCouponId(), item.getType())
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({ binding.refreshLayout.autoRefresh() }, { throwable ->
                if (throwable is ApiRequestException && throwable.code == 200904) {
                    Toaster.show(throwable.msg)
                }
            })
    }
}
