/*
 * Shows the user's coupons as tabbed pages. After the title, back and help buttons are wired up,
 * the tab data is fetched from ShopRepository, and bindTabData builds one SkuMyCouponFragment per
 * tab, the pager adapter, and the indicator with its red dots. Every fragment shares one refresh
 * listener, which clears its tab's dot and calls cancelAction for that tab type. A CouponEntry
 * event opens a pass-on dialog, whose callback finds the fragment for a tab type through tabData,
 * so tabData.tabList and fragments must stay in the same index order.
 */
package com.quaronia.main.shop.coupon

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import args.setSingleClick
import app.events.CouponEntry
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.WebViewActivityV2
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivitySkuMyCouponBinding
import com.quaronia.main.shop.coupon.dialog.CouponPassOnDialog
import com.quaronia.main.shop.enumerable.CouponItem
import com.quaronia.main.shop.enumerable.CouponTabData
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.eventbus.BindEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 我的优惠券界面
@BindEventBus
class SkuMyCouponActivity : KtBaseVBActivity<ActivitySkuMyCouponBinding>() {

    /**
     * Set only after a non-empty tab list arrives. Until then passOnListener ignores every
     * callback.
     */
    private var tabData: CouponTabData? = null
    private var helpUrl: String? = null
    /**
     * Same order as tabData.tabList. instantiateItem can swap entries for the instances the
     * FragmentManager actually holds.
     */
    private val fragments = arrayListOf<SkuMyCouponFragment>()

    override fun createBinding(): ActivitySkuMyCouponBinding =
        ActivitySkuMyCouponBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadCoupons()
    }


    private fun loadCoupons() {
        ShopRepository
            .getInstance()
            .getCouponTabs()
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<CouponTabData>() {
                // The toast appears only when isNotToastAlertEx is true. Otherwise the failure
                // ends here with no message.
                override fun onFailed(apiException: ApiException) {
                    if (apiException.isNotToastAlertEx) {
                        Toaster.show(R.string.network_error)
                    }
                }

                override fun onSuccess(data: CouponTabData) {
                    bindTabData(data)
                }
            })

    }

    private fun initViews() {
        binding.centerTitleText.setText(R.string.coupon_my_coupon_title)

        binding.ivReturn.setSingleClick {
            finish()
        }

        binding.tvHelp.setSingleClick {
            if (helpUrl.isNullOrEmpty()) {
                return@setSingleClick
            }

            Intent().apply {
                putExtra("url", helpUrl)
                setClass(this@SkuMyCouponActivity, WebViewActivityV2::class.java)
            }.also {
                startActivity(it)
            }
        }
    }


    private fun bindTabData(data: CouponTabData) {
        // An empty list is treated as an error. The earlier tab data, fragments and adapter are
        // left as they were.
        if (data.tabList.isEmpty()) {
            Toaster.show(R.string.network_error)
            return
        }
        this.tabData = data

        helpUrl = data.helpLink
        binding.tvHelp.isVisible = !helpUrl.isNullOrEmpty()

        val titleList = arrayListOf<String>()
        val isBadges = arrayListOf<Boolean>()
        fragments.clear()
        // The return exits onCouponRefreshed at the first tab whose type matches. If two tabs
        // share a type, only the first loses its dot and gets cancelAction.
        val refreshListener = object : SkuMyCouponFragment.OnAfterCouponRefreshListener {
            override fun onCouponRefreshed(tabType: String) {
                data.tabList.forEachIndexed { index, tabItem ->
                    if (TextUtils.equals(tabItem.tabType, tabType)) {
                        tabItem.hasNew = false
                        binding.indicatorLayout.hideRedDot(index)
                        refreshTabCoupons(tabType)
                        return
                    }
                }
            }

        }
        data.tabList.forEach { tab ->
            titleList.add(tab.tabName)
            isBadges.add(tab.hasNew)
            val fragment = SkuMyCouponFragment.newInstance(tab)
            fragment.setOnAfterCouponRefreshListener(refreshListener)
            fragments.add(fragment)
        }

        val adapter = object : FragmentPagerAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            // A fragment restored by the FragmentManager can differ from the one getItem created.
            // Re-attaching the listener and storing the instance lets onCouponChanged and refresh
            // callbacks reach the page that is actually shown.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as SkuMyCouponFragment
                fragment.setOnAfterCouponRefreshListener(refreshListener)
                fragments[position] = fragment
                return fragment
            }

            override fun getCount(): Int = fragments.size
        }

        binding.viewPager.adapter = adapter
        // Keeps every page alive, so four tabs give a limit of 3. With a single tab the value is
        // 0, below the minimum of 1 that ViewPager enforces.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        binding.indicatorLayout.setViewPager(binding.viewPager)
        binding.indicatorLayout.setItems(titleList)
        binding.indicatorLayout.setAverageTab(true)
        // Badge index i matches title i and page i, because all three lists were filled in the
        // same loop.
        isBadges.forEachIndexed { index, b ->
            if (b) {
                binding.indicatorLayout.showRedDot(index)
            } else {
                binding.indicatorLayout.hideRedDot(index)
            }
        }
        binding.viewPager.currentItem = 0
    }

    /**
     * Delivered on the main thread because the handler shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CouponEntry) {
        showPassOnDialog(event.coupon, event.code)
    }

    private fun showPassOnDialog(coupon: CouponItem, code: String) {
        // Any exception from creating or showing the dialog is printed and swallowed, so the
        // screen stays open and no dialog appears.
        try {
            val dialog = CouponPassOnDialog.newInstance(coupon, code)
            dialog.setOnCouponPassOnListener(passOnListener)
            dialog.show(supportFragmentManager, "CouponPassOnDialog")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private val passOnListener = object : CouponPassOnDialog.OnCouponPassOnListener {

        // tab is a tab type string, not an index. Its position in tabList is used directly as the
        // fragments index. An unknown type gives -1 and is ignored.
        override fun onPassOn(coupon: CouponItem, tab: String) {
            tabData?.let {
                if (it.tabList.isNullOrEmpty()) return
                // 查找 tab 的索引
                val index = it.tabList.indexOfFirst { tabItem -> tab == tabItem.tabType }
                if (index < 0) return

                fragments[index].onCouponChanged(coupon)
            }
        }

    }

    private fun refreshTabCoupons(tabType: String) {
        // Subscribed with no handlers, so the result and any error are not acted on here. The
        // binding stops the subscription with the activity's lifecycle.
        ShopRepository.getInstance().cancelAction(tabType)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe()
    }


    /**
     * Tab type string values.
     */
    companion object {

        const val TAB_COUPON = "coupon"

        const val TAB_STAMP = "stamp"

        const val TAB_PRIORITY_PURCHASE = "priority_purchase"

        const val TAB_PICK_UP_TICKET = "pick_up_ticket"
    }
}
