/*
 * Shows a storage screen whose pages are built from a tab list returned by StorageApi, with one
 * fragment per tab in a view pager and a tab strip bound to it. The title bar offers a batch popup
 * menu and a link to sale records. Both depend on the response that loadStorageList stores in data
 * and that setupTabs unpacks. EventBus subscribers run on the main thread and reuse that same
 * state: they switch to a tab by type, or reload red dots and refresh the visible page.
 */
package com.quaronia.main.shop.storage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ui.toast.ToastUtils
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.data.apis.StorageApi
import com.quaronia.main.data.events.StorageRefreshEvent
import com.quaronia.main.data.providers.StorageProvider
import com.quaronia.main.databinding.ActivityMyStorageListBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.MyStorageListData
import com.quaronia.main.shop.enumerable.StorageTabBean
import com.quaronia.main.shop.sale.TabViewPagerAdapter
import com.quaronia.main.shop.storage.fragment.DepositSoldListFragment
import com.quaronia.main.shop.storage.fragment.InDepositListFragment
import com.quaronia.main.shop.storage.fragment.StorageListItemFragment
import com.quaronia.main.shop.storage.sendmultiple.events.ChangeTabEvent
import com.quaronia.main.shop.storage.views.adapter.MenuAdapter
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.OnSingleClickListener
import com.quaronia.ui.popup.PopupConfig
import com.quaronia.ui.popup.PopupHelper
import com.quaronia.ui.popup.PopupLayout
import com.quaronia.utils.ScreenUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
open class MyStorageListActivity : KtBaseVBActivity<ActivityMyStorageListBinding>() {
    /**
     * Taken from data.saleRecords in setupTabs; stays null until the list loads or when the
     * response has no sale records.
     */
    private var saleId: String? = null
    private var pagerAdapter: TabViewPagerAdapter<Fragment>? = null
    /**
     * Last successful storage list response; the batch button and changeTab ignore input while it
     * is null.
     */
    private var data: MyStorageListData? = null
    /**
     * Popup content view, inflated on the first batch popup and reused by later ones.
     */
    private var batchMenuView: View? = null
    /**
     * Tab type to open first; when null or empty, the tab flagged isDefault is chosen instead.
     */
    private var defaultType: String? = null
    /**
     * Forwarded to both list requests and to every tab fragment.
     */
    private var messageId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are read with the keys newIntent writes and are null when absent.
        defaultType = intent.getStringExtra("defaultType")
        messageId = intent.getStringExtra("messageId")

        viewBinding.storageTitleHeader.headerBack.setOnClickListener(object :
            OnSingleClickListener() {
            public override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })

        viewBinding.storageTitleHeader.titlebarActionBatch.setOnClickListener(object :
            OnSingleClickListener() {
            public override fun onSingleClick(v: View) {
                // Clicks before the list arrives, or when it has no batch records, do nothing.
                if (data != null && data!!.batchRecords != null && data!!.batchRecords.isNotEmpty()) {
                    PopupHelper.show(
                        this@MyStorageListActivity,
                        buildBatchPopup(data!!.batchRecords)
                    )
                }
            }
        })

        viewBinding.storageTitleHeader.titlebarActionHelp.setOnClickListener(object :
            OnSingleClickListener() {
            public override fun onSingleClick(v: View) {
                // saleId may still be null if tapped before the list has loaded.
                Router.openSaleRecords(saleId, this@MyStorageListActivity)
            }
        })

        // Created before the request so setupTabs can dereference it with !! when the response
        // arrives.
        pagerAdapter = TabViewPagerAdapter<Fragment>(supportFragmentManager)
        loadStorageList()
    }

    override fun createViewBinding(): ActivityMyStorageListBinding {
        val binding = ActivityMyStorageListBinding.inflate(LayoutInflater.from(this))
        return binding
    }

    /**
     * Wraps the cached menu view in a fresh PopupConfig on each call, anchored to the batch
     * button, 96dp wide, with no dimming.
     */
    private fun buildBatchPopup(list: List<MyStorageListData.BatchRecordsBean>): PopupConfig {
        // the menu view is built once and reused for later popups
        if (batchMenuView == null) {
            batchMenuView = View.inflate(this@MyStorageListActivity, R.layout.popup_menu, null)
            val recyclerView: RecyclerView =
                batchMenuView!!.findViewById<android.view.View?>(R.id.menu) as RecyclerView
            recyclerView.addItemDecoration(
                CustomRecyclerViewItemDecoration(this@MyStorageListActivity,
                    R.color.split_line_color,
                    0,
                    ScreenUtils.dp2px(8.0f),
                    ScreenUtils.dp2px(8.0f)
                )
            )
            val linearLayoutManager = LinearLayoutManager(this@MyStorageListActivity)
            recyclerView.setLayoutManager(linearLayoutManager)
            val menuAdapter = MenuAdapter()
            menuAdapter.setOnItemClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The clicked row's position is read from the view tag and used to fetch its
                    // batch record.
                    val item = menuAdapter.getItem(v.tag as Int) as MyStorageListData.BatchRecordsBean
                    if (!TextUtils.isEmpty(item.link)) {
                        Router.handleUrlWithContext(
                            Uri.parse(item.link),
                            this@MyStorageListActivity
                        )
                    }
                    // The popup closes whether or not the item had a link to open.
                    PopupHelper.dismiss()
                }
            })
            recyclerView.adapter = menuAdapter
            menuAdapter.update(list)
        }
        val popup = PopupConfig()
        popup
            .setContentView(batchMenuView)
            .setOnCancelListener {
                // Cancelling resets PopupLayout before dismissing; an outside click only
                // dismisses.
                PopupLayout.reset()
                PopupHelper.dismiss()
            }
            .setOnOutsideClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    PopupHelper.dismiss()
                }
            })
            .setAnchorViewId(R.id.titlebar_action_batch)
            .setOutsideTouchable(true)
            .setWidth(ScreenUtils.dp2px(96.0f))
            .setOffsetX(0)
            .setBackgroundType(PopupLayout.BackgroundType.TRANSPARENT)
            .setDimBehind(false)
            .setOffsetY(0)
        return popup
    }

    private fun loadStorageList() {
        // Requests the full list with empty filter strings and the message id; the response builds
        // the tabs.
        StorageApi.getInstance().getStorageList("", "", messageId, null)
            .compose(
                RxHelper.observableTransformer()
            )
            .`as`(
                RxHelper.bindLifecycle(this)
            )
            .subscribe(object : DataObserver<MyStorageListData>() {
                public override fun onSuccess(myStorageListData: MyStorageListData) {
                    data = myStorageListData
                    setupTabs(data!!)
                }

                public override fun onFailed(apiException: ApiException) {
                    // A toast appears only for exceptions that report isNotToastAlertEx.
                    if (apiException.isNotToastAlertEx()) {
                        ToastUtils.show(R.string.network_error)
                    }
                }
            })
    }

    /**
     * Reloads the list through StorageProvider only for its red dots; tabs and pages are not
     * rebuilt, and a null result is ignored.
     */
    private fun loadRedDots() {
        StorageProvider.getStorageList("", "", messageId).compose(
            RxHelper.singleTransformer()
        ).`as`(
            RxHelper.bindLifecycle(
                this
            )
        ).subscribe { t: MyStorageListData? ->
            t?.let { updateRedDots(it.redDotList) }
        }
    }

    private fun setupTabs(data: MyStorageListData) {
        val tabs = data.tabList
        val titleList = ArrayList<String>()
        val fragmentList = ArrayList<Fragment>()
        var index = 0
        // Assigned before the empty check, so the help link gets the sale id even when there are
        // no tabs.
        saleId = data.saleRecords?.saleId
        // With no tabs the pager never gets an adapter and the screen stays empty.
        if (tabs == null || tabs.isEmpty()) {
            return
        }
        var i = 0
        val tabsSize = tabs.size
        while (i < tabsSize) {
            val tab = tabs[i]
            titleList.add(tab.title)
            val itemFragment: KtBaseLazyVBFragment<*> =
                if ("storage2goat" == tab.type) {
                    InDepositListFragment.newInstance(
                        tab,
                        messageId,
                        data.extra
                    )
                } else if ("sold" == tab.type) {
                    DepositSoldListFragment.newInstance(
                        tab,
                        messageId,
                        data.extra
                    )
                } else {
                    StorageListItemFragment.newInstance(
                        tab,
                        messageId,
                        data.extra
                    )
                }

            fragmentList.add(itemFragment)
            // without a requested type the tab flagged as default is selected
            if (if (defaultType.isNullOrEmpty()) tab.isDefault else TextUtils.equals(defaultType, tab.type)) {
                index = i
            }
            i++
        }
        pagerAdapter!!.setFragments(fragmentList)
        // Keeps every page alive off screen; for example, three tabs give a limit of 2.
        viewBinding.storageViewpager.offscreenPageLimit = fragmentList.size - 1
        viewBinding.storageViewpager.adapter = pagerAdapter
        viewBinding.storageTab.setViewPager(viewBinding.storageViewpager)
        viewBinding.storageTab.setItems(titleList)
        viewBinding.storageTab.notifyDataSetChanged()
        // Selected only after the adapter and tab strip are bound, so the strip follows the chosen
        // page.
        viewBinding.storageViewpager.currentItem = index
    }

    fun updateRedDots(redDots: List<String>?) {
        // Null or empty lists are ignored, so dots already shown are left as they were.
        if (redDots == null || redDots.isEmpty()) return
        viewBinding.storageTab.setRedDotList(redDots)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(event: ChangeTabEvent) {
        if (data != null && data?.tabList != null && data!!.tabList.isNotEmpty()) {
            val list: List<StorageTabBean> = data!!.tabList
            val size = list.size
            var i = 0
            while (i < size) {
                // Position i matches pager page i because setupTabs added fragments in tabList
                // order; the first tab with that type is selected, and an unknown type changes
                // nothing.
                if (event.type == list[i].type) {
                    viewBinding.storageViewpager.currentItem = i
                    return
                }
                i++
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StorageRefreshEvent) {
        try {
            // Red dots are reloaded before the visible page is refreshed.
            loadRedDots()
            val fragment =
                pagerAdapter!!.getItem(viewBinding.storageViewpager.currentItem) as StorageListItemFragment
            fragment.refresh(event.data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val SEND_TYPE = "send"
        const val TAG = "MyStorageListActivity"

        @JvmStatic
        fun newIntent(context: Context, defaultType: String?, messageId: String?): Intent {
            val intent = Intent(context, MyStorageListActivity::class.java)
            intent.putExtra("defaultType", defaultType)
            intent.putExtra("messageId", messageId)
            return intent
        }
    }
}
