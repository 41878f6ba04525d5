/*
 * Searches the user's storage list across tabbed pages. onCreate creates the pager adapter and
 * then loads the tab list once from ShopRepository, so populateTabs can rely on that adapter.
 * populateTabs builds one fragment per filter tab, chosen by tab type, and shows them in a
 * ViewPager driven by a segment controller. An explicit search pushes the trimmed keyword to every
 * page that implements RefreshCallback. Clearing the text resets those pages and hides the tabs
 * until a page calls the shared refresh listener. Main-thread EventBus events either remove an
 * item from the visible page or jump to the page whose tab type matches an order status.
 */
package com.quaronia.main.shop.storage.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.events.StorageItem
import args.setSingleClick
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.databinding.ActivitySearchStorageListBinding
import com.quaronia.main.shop.enumerable.MyStorageListData
import com.quaronia.main.shop.enumerable.StorageTabBean
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.sale.TabViewPagerAdapter
import com.quaronia.main.shop.storage.fragment.DepositSoldListFragment
import com.quaronia.main.shop.storage.fragment.InDepositListFragment
import com.quaronia.main.shop.storage.fragment.StorageListItemFragment
import com.quaronia.main.utils.ViewVisibilityUtils
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.SingleClickListener
import orderupdate.OrderStatusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listeners.OnStorageListRefreshListener
import listeners.RefreshCallback

@BindEventBus
class StorageSearchListActivity : KtBaseVBActivity<ActivitySearchStorageListBinding>() {
    private var pagerAdapter: TabViewPagerAdapter<Fragment>? = null
    private var listData: MyStorageListData? = null
    private var currentPosition = 0
    /**
     * Shared by every page fragment, so a refresh reported by any page makes the tab strip and
     * pager visible again after resetFragments hid them.
     */
    private val refreshListener = OnStorageListRefreshListener { showTabs() }

    override fun createBinding(): ActivitySearchStorageListBinding {
        return ActivitySearchStorageListBinding.inflate(LayoutInflater.from(this))
    }

    override fun getFinishEnterAnim(): Int {
        return R.anim.fadeout_50
    }

    override fun getFinishExitAnim(): Int {
        return R.anim.hold_50
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            titlebarReturn.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    onBackPressed()
                }
            })
            // This must be created before loadListData runs, because populateTabs dereferences
            // pagerAdapter with !!.
            pagerAdapter = TabViewPagerAdapter(supportFragmentManager)
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString()?.trim()
                    // Whitespace-only input counts as empty after trimming. Non-empty text only
                    // restyles the search label and shows the clear button; the actual search runs
                    // only from tvSearch.
                    if (text.isNullOrEmpty()) {
                        ViewVisibilityUtils.setTextColorRes(this@StorageSearchListActivity, R.color.secondary_color_01, tvSearch)
                        ivSearchDelete.visibility = View.GONE
                        resetFragments()
                    } else {
                        ViewVisibilityUtils.setTextColorRes(this@StorageSearchListActivity, R.color.main_color, tvSearch)
                        ivSearchDelete.visibility = View.VISIBLE
                    }
                }
            })
            ivSearchDelete.setSingleClick {
                etSearch.setText("")
                resetFragments()
            }
            // IME search is routed through tvSearch so the keyboard path gets the same filtering
            // and keyboard hiding as a tap.
            etSearch.setOnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tvSearch.performClick()
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                false
            }
            tvSearch.setSingleClick {
                tvSearch.clearFocus()
                filterFragments()
                KeyboardUtils.hideSoftInput(this@StorageSearchListActivity)
            }
            // Focus and the soft keyboard are requested one second after creation rather than
            // immediately.
            etSearch.postDelayed({
                etSearch.requestFocus()
                KeyboardUtils.showSoftInput(this@StorageSearchListActivity)
            }, 1000)
            loadListData()
        }
    }

    private fun showTabs() {
        binding.rlTab.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
    }

    /**
     * The three factory methods differ only in the fragment class, and each wires in the shared
     * refreshListener.
     */
    private fun createItemFragment(
        filterTagBean: StorageTabBean,
        data: MyStorageListData
    ): StorageListItemFragment {
        val fragment = StorageListItemFragment.newInstance(filterTagBean, null, data.tagList, true)
        fragment.setOnStorageListRefreshListener(refreshListener)
        return fragment
    }

    private fun createDepositSoldFragment(
        filterTagBean: StorageTabBean,
        data: MyStorageListData
    ): DepositSoldListFragment {
        val fragment: DepositSoldListFragment
        fragment = DepositSoldListFragment.newInstance(filterTagBean, null, data.tagList, true)
        fragment.setOnStorageListRefreshListener(refreshListener)
        return fragment
    }

    private fun createInDepositFragment(
        filterTagBean: StorageTabBean,
        data: MyStorageListData
    ): InDepositListFragment {
        val fragment: InDepositListFragment
        fragment = InDepositListFragment.newInstance(filterTagBean, null, data.tagList, true)
        fragment.setOnStorageListRefreshListener(refreshListener)
        return fragment
    }

    private fun resetFragments() {
        // Before the tab list has loaded there are no pages to reset, so this returns without
        // touching visibility.
        if (pagerAdapter == null || pagerAdapter!!.count == 0) return
        binding.run {
            rlTab.visibility = View.GONE
            viewPager.visibility = View.GONE
            viewPager.currentItem = 0
            // Only pages implementing RefreshCallback are reset; the pager also moves back to the
            // first page.
            for (i in 0 until pagerAdapter!!.count) {
                val fragment = pagerAdapter!!.getItem(i)
                if (fragment is RefreshCallback) {
                    (fragment as RefreshCallback).reset()
                }
            }
        }
    }

    /**
     * The repository is called with a null key, so this loads the unfiltered tab list; keyword
     * filtering is left to the pages.
     */
    private fun loadListData() {
        ShopRepository.getInstance()
            .getMyStorageListByKey(null)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<MyStorageListData>() {
                override fun onSuccess(data: MyStorageListData) {
                    populateTabs(data)
                }

                override fun onFailed(apiEx: ApiException) {
                    // A network-error toast is shown only when the exception reports
                    // isNotToastAlertEx; otherwise the failure is silent.
                    if (apiEx.isNotToastAlertEx) {
                        Toaster.show(R.string.network_error)
                    }
                }
            })
    }

    private fun populateTabs(data: MyStorageListData) {
        listData = data
        val tabs = data.filterList
        // A null or empty filterList leaves the pager without an adapter, so later searches and
        // resets return early because the count is zero.
        if (tabs == null || tabs.isEmpty()) return
        val titles: MutableList<String> = ArrayList()
        val fragments = ArrayList<Fragment>()
        for (i in tabs) {
            titles.add(i.title)
            var fragment: KtBaseLazyVBFragment<*>
            // Page class follows the tab type: "storage2goat" gives an InDepositListFragment,
            // "sold" a DepositSoldListFragment, and any other type a StorageListItemFragment.
            fragment = when (i.type) {
                "storage2goat" -> {
                    createInDepositFragment(i, data)
                }

                "sold" -> {
                    createDepositSoldFragment(i, data)
                }

                else -> {
                    createItemFragment(i, data)
                }
            }
            fragments.add(fragment)
        }
        binding.run {
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                }
            })
            pagerAdapter!!.setFragments(fragments)
            // Keeping size - 1 pages offscreen keeps every page alive, so the keyword reaches all
            // of them. With three tabs the limit is 2; with one tab it is 0, which ViewPager
            // treats as its minimum of 1.
            viewPager.offscreenPageLimit = fragments.size - 1
            viewPager.adapter = pagerAdapter
            segmentController.setViewPager(viewPager)
            segmentController.setItems(titles)
            segmentController.notifyDataSetChanged()
            viewPager.currentItem = 0
        }
    }

    private fun filterFragments() {
        // The null/empty check comes before trimming; text such as "  " passes it and is then
        // caught by the trimmed check below.
        if (binding.etSearch.text.isNullOrEmpty()) {
            // 搜索栏为空，不搜索
            return
        }
        val searchStr = binding.etSearch.text.toString().trim()
        if (searchStr.isEmpty()) {
            return
        }
        if (pagerAdapter == null || pagerAdapter!!.count == 0) return
        // Every page implementing RefreshCallback receives the same keyword, not only the visible
        // page.
        for (i in 0 until pagerAdapter!!.count) {
            val fragment = pagerAdapter!!.getItem(i)
            if (fragment is RefreshCallback) {
                (fragment as RefreshCallback).onSearchKeywordChanged(searchStr)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StorageItem) {
        try {
            // Only the visible page is asked to remove the item, and only when it is a
            // StorageListItemFragment. An exception here, including a null adapter, is printed
            // rather than propagated.
            val fragment = pagerAdapter!!.getItem(binding.viewPager.currentItem)
            if (fragment is StorageListItemFragment) {
                fragment.onItemRemoved(event.storage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(event: OrderStatusEvent) {
        // Without loaded tabs there is nothing to match, so the event is ignored.
        if (listData == null) return
        val tabs = listData!!.filterList
        if (tabs == null || tabs.isEmpty()) return
        var i = 0
        val size = tabs.size
        // Tab order in filterList matches page order, because populateTabs built the pages in that
        // order. For types [x, storage2goat, sold] and event tabType "sold", page 2 is selected.
        // If no type matches, the current page stays.
        while (i < size) {
            val tab = tabs[i]
            if (event.tabType == tab.type) {
                binding.viewPager.currentItem = i
                break
            }
            i++
        }
    }
}
