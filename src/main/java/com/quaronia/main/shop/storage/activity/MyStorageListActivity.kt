/*
 * Shows the user's storage list as a tabbed screen. onCreate reads the default tab type and
 * message key from the intent, wires the title-bar actions, creates the tab adapter and requests
 * the list from ShopRepository. On success, bindStorageListData keeps the response, builds one
 * fragment per filter entry and opens the pager on the chosen tab. The kept response later drives
 * the batch popup, the trade link and event-driven tab switching. EventBus events switch tabs
 * (OrderStatusEvent) or refresh red-dot counts and remove an item from the current tab
 * (StorageItem).
 */
package com.quaronia.main.shop.storage.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.ApiErrorToaster
import app.events.StorageItem
import args.setSingleClick
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityMyStorageListBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.MyStorageListData
import com.quaronia.main.shop.provider.PromiseSellRequests
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.sale.TabViewPagerAdapter
import com.quaronia.main.shop.storage.fragment.DepositSoldListFragment
import com.quaronia.main.shop.storage.fragment.InDepositListFragment
import com.quaronia.main.shop.storage.fragment.StorageListItemFragment
import com.quaronia.main.shop.storage.views.adapter.MenuAdapter
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.SingleClickListener
import com.quaronia.ui.popups.PopupBuilder
import com.quaronia.ui.popups.PopupHelper
import com.quaronia.ui.popups.PopupManager
import com.quaronia.utils.ScreenUtils
import orderupdate.OrderStatusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class MyStorageListActivity : KtBaseVBActivity<ActivityMyStorageListBinding>() {

    /**
     * Tab type from the "defaultType" extra; when non-empty it replaces each filter's own select
     * flag in choosing the first tab.
     */
    private var defaultType: String? = null
    /**
     * Key from the "messageId" extra, passed to both list requests and to every tab fragment.
     */
    private var messageId: String? = null
    /**
     * Batch menu view, inflated on the first popup and reused afterwards, so its list keeps the
     * batch entries it was first filled with.
     */
    private var popupView: View? = null
    private var tabAdapter: TabViewPagerAdapter<Fragment>? = null

    /**
     * Latest successful response; while it is null the batch button and tab-change events do
     * nothing.
     */
    private var storageListData: MyStorageListData? = null
    /**
     * Click URL of the sale records entry, opened by the trade action; null until data arrives or
     * when the response has no sale records.
     */
    private var saleRecordId: String? = null

    override fun createBinding(): ActivityMyStorageListBinding {
        return ActivityMyStorageListBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultType = intent.getStringExtra("defaultType")
        messageId = intent.getStringExtra("messageId")

        binding.ivTitlebarReturn.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })
        binding.titlebarActionBatch.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // No popup is shown before data loads or when the response has no batch entries.
                val batchTab = storageListData?.batchTab
                if (batchTab.isNullOrEmpty()) {
                    return
                }
                PopupManager.showAsDropDown(
                    this@MyStorageListActivity,
                    createBatchPopup(batchTab)
                )
            }
        })
        binding.titlebarActionTrade.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                Router.openUrl(saleRecordId, this@MyStorageListActivity)
            }
        })

        binding.searchView.setSingleClick {
            startActivity(Intent(this, StorageSearchListActivity::class.java))
            this@MyStorageListActivity.overridePendingTransition(
                R.anim.fadein_50,
                R.anim.hold_50
            )
        }

        // Created before the request so that bindStorageListData and onEvent can dereference it
        // with !!.
        tabAdapter = TabViewPagerAdapter(supportFragmentManager)
        requestStorageList()
    }

    private fun createBatchPopup(list: List<MyStorageListData.BatchRecordsBean>): PopupBuilder {
        if (popupView == null) {
            popupView = View.inflate(this, R.layout.popup_menu, null)
            val menu: RecyclerView = popupView!!.findViewById(R.id.menu)
            menu.addItemDecoration(
                CustomRecyclerViewItemDecoration(
                    this@MyStorageListActivity,
                    R.color.split_line_color,
                    0,
                    ScreenUtils.dp2px(8f),
                    ScreenUtils.dp2px(8f)
                )
            )
            menu.layoutManager = LinearLayoutManager(this)
            val adapter = MenuAdapter()
            adapter.setOnItemClickListener { v ->
                val index = v.tag as Int
                val batchRecordsBean =
                    adapter.getItem(index) as MyStorageListData.BatchRecordsBean
                // Entries without a click URL only close the popup.
                if (!TextUtils.isEmpty(batchRecordsBean.clickUrl)) {
                    val uri = Uri.parse(batchRecordsBean.clickUrl)
                    Router.handleUrlWithContext(uri, this@MyStorageListActivity)
                }
                PopupManager.dismiss()
            }
            menu.adapter = adapter
            adapter.update(list)
        }
        // A fresh builder on each call, anchored on the cached view; dismissing it closes both
        // PopupHelper and PopupManager.
        val builder = PopupBuilder()
        builder.setAnchorView(popupView)
            .setOnDismissListener {
                PopupHelper.dismiss()
                PopupManager.dismiss()
            }
            .setOnClickListener { PopupManager.dismiss() }
            .setSpacing(R.id.titlebar_action_batch)
            .setDismissOnTouchOutside(true)
            .setWidth(ScreenUtils.dp2px(96.0f))
            .setMarginBottom(0)
            .setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT)
            .setCancelable(false)
            .setAnimationDuration(0)
        return builder
    }

    private fun requestStorageList() {
        // Results pass through RxHelper's transformer and are bound to this activity's lifecycle;
        // a failure only shows a network error toast, so no tabs are built.
        ShopRepository.getInstance()
            .getMyStorageListByKey(messageId)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<MyStorageListData>() {
                override fun onSuccess(result: MyStorageListData) {
                    bindStorageListData(result)
                }

                override fun onFailed(e: ApiException) {
                    ApiErrorToaster.showNetworkError(e)
                }
            })
    }


    /**
     * Fetches the list again through PromiseSellRequests with the same messageId, here only to
     * refresh the tab red-dot counts; a null response is ignored.
     */
    private fun loadRedDots() {
        PromiseSellRequests.getMyStorageList("", "", messageId)
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { data: MyStorageListData? ->
                data?.let { showRedDots(it.numList) }
            }

    }

    private fun bindStorageListData(data: MyStorageListData) {
        storageListData = data
        saleRecordId = data.saleRecords?.clickUrl

        // When searchEnable is true, the search box takes the place of the centered title.
        binding.titlebarCenterTitle.isVisible = !data.searchEnable
        binding.searchView.isVisible = data.searchEnable
        // Without filters the method stops here, so no fragments are created and the tab bar and
        // pager are not made visible.
        val filterList =
            data.filterList?.takeIf { it.isNotEmpty() } ?: return

        binding.rlTab.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE

        val elementList: ArrayList<String> = ArrayList()
        val fragmentList: ArrayList<Fragment> = ArrayList()

        var selectedIndex = 0
        for ((i, item) in filterList.withIndex()) {
            val filterName = item.title

            elementList.add(filterName)

            // The "storage2goat" and "sold" filters get their own fragment classes, and any other
            // type gets StorageListItemFragment. Each fragment receives the filter, messageId and
            // the shared tag list.
            val fragment = when (item.type) {
                "storage2goat" -> InDepositListFragment.newInstance(
                    item,
                    messageId,
                    data.tagList,
                    false
                )

                "sold" -> {
                    DepositSoldListFragment.newInstance(
                        item,
                        messageId,
                        data.tagList,
                        false
                    )
                }
                else -> StorageListItemFragment.newInstance(
                    item,
                    messageId,
                    data.tagList,
                    false
                )
            }

            fragmentList.add(fragment)

            // A later match overwrites an earlier one, so the last matching filter wins. For
            // example, with defaultType "sold" and filters [all, sold], selectedIndex becomes 1;
            // with no match it stays 0.
            val hasSelect = if (defaultType.isNullOrEmpty()) {
                item.select
            } else TextUtils.equals(defaultType, item.type)

            if (hasSelect) {
                selectedIndex = i
            }
        }
        tabAdapter!!.setFragments(fragmentList)
        // Keeps every other tab alive off screen. With three filters the limit is 2, so swiping
        // never destroys a tab fragment.
        binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        binding.viewPager.adapter = tabAdapter
        // The segment controller is attached to the pager and given the titles before the initial
        // page is selected.
        binding.segmentController.setViewPager(binding.viewPager)
        binding.segmentController.setItems(elementList)
        binding.segmentController.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(selectedIndex)
    }

    /**
     * A null or empty list leaves the current red dots unchanged.
     */
    fun showRedDots(numList: List<String>?) {
        if (numList.isNullOrEmpty()) {
            return
        }
        binding.segmentController.setRedDotList(numList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(event: OrderStatusEvent) {
        val filterList = storageListData?.filterList
        if (filterList.isNullOrEmpty()) {
            return
        }
        for ((index, it) in filterList.withIndex()) {
            if (event.status == it.type) {
                binding.viewPager.setCurrentItem(index)
                return
            }
        }
    }

    companion object {
        const val TAG = "MyStorageListActivity"
        const val SEND_TYPE = "send"

        @JvmStatic
        fun createIntent(context: Context, defaultType: String?, messageId: String?): Intent {
            return Intent(context, MyStorageListActivity::class.java).apply {
                putExtra("defaultType", defaultType)
                putExtra("messageId", messageId)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StorageItem) {
        try {
            loadRedDots()
            val fragment =
                tabAdapter!!.getItem(binding.viewPager.currentItem) as StorageListItemFragment
            fragment.onItemRemoved(event.storage)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
