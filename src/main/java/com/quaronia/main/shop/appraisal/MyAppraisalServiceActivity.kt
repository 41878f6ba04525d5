/*
 * Shows the user's appraisal-service screen: it requests a configuration once in onCreate, then
 * builds a title button and one tab per configured entry, each backed by a
 * MyPublishAppraisalFragment_ page in a ViewPager. The result flows from loadData to bindData,
 * which sets up the title button first and then the tabs. setupTabs records each tab's type in
 * tabTypes, in display order. The public selectTab, getTabIndex and setTabBadge use that list to
 * turn a type string into a page index, so they do nothing until a non-empty tab list has arrived.
 */
package com.quaronia.main.shop.appraisal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import args.setSingleClick
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.MyPublishAppraisalBean
import com.quaronia.main.databinding.ActivityMyAppraisalServiceBinding
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.appraisal.fragment.MyPublishAppraisalFragment_
import com.quaronia.main.shop.provider.AppraisalProvider
import com.quaronia.main.shop.sale.TabViewPagerAdapter
import com.quaronia.utils.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import login.LoginChecker

class MyAppraisalServiceActivity : KtBaseVBActivity<ActivityMyAppraisalServiceBinding>() {

    /**
     * Tab types in page order, aligned by index with the fragments and titles; null until
     * setupTabs sees a non-empty list.
     */
    private var tabTypes: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setSingleClick {
            finish()
        }
        loadData()
    }

    override fun createBinding(): ActivityMyAppraisalServiceBinding =
        ActivityMyAppraisalServiceBinding.inflate(layoutInflater)

    /**
     * 绑定数据
     */
    private fun bindData(bean: MyPublishAppraisalBean) {

        // title
        showTitleButton(bean.titleButtonInfo)

        setupTabs(bean)
    }

    private fun openLink(link: String?) {
        // The checks run in order: the privacy dialog check, then login, then the link itself. Any
        // failing check ends the call, so an empty link still triggers the privacy and login
        // checks first.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return
        }
        if (!LoginChecker.check()) {
            return
        }
        if (link.isNullOrEmpty()) {
            return
        }
        Router.openUrl(link, this)
    }

    /**
     * 获取我的鉴定服务配置
     */
    private fun loadData() {
        // Both arguments are empty strings. The request runs on the io scheduler and results come
        // back on the main thread, passed through RxHelper.bindLifecycle for this activity.
        AppraisalProvider.getPublishList("", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({
                bindData(it)
            }, {
                logLoadError(it)
            })
    }

    /**
     * 设置右上角按钮
     */
    private fun showTitleButton(fat: MyPublishAppraisalBean.TitleButtonInfo?) {
        // The button stays hidden when there is no info or the title is empty; a click handler is
        // attached only when the button is shown.
        if (fat == null || fat.title.isNullOrEmpty()) {
            binding.tvRight.visibility = View.GONE
        } else {
            binding.tvRight.visibility = View.VISIBLE
            binding.tvRight.text = fat.title
            binding.tvRight.setSingleClick {
                openLink(fat.linkUrl)
            }
        }
    }

    /**
     * 设置tab
     */
    private fun setupTabs(bean: MyPublishAppraisalBean?) {
        // With no tabs, the pager gets no adapter and tabTypes keeps its previous value.
        if (bean == null || bean.tabList.isNullOrEmpty()) {
            return
        }

        val fragments = ArrayList<Fragment?>()
        val items = ArrayList<String?>()
        val showNums = ArrayList<String?>()
        // tabTypes is rebuilt on each call so its indices match the pages built below.
        tabTypes = ArrayList()
        val tabSize = bean.tabList.size
        var selectPosition = 0

        for (i in 0 until tabSize) {
            val tabBean = bean.tabList[i]
            // When several tabs are flagged, the last one wins; when none is flagged, the first
            // tab is used. Example: flags false, true, true give position 2.
            if (tabBean.select) {
                selectPosition = i
            }
            val title = tabBean.title
            items.add(title)
            showNums.add(tabBean.showNum)
            tabTypes?.add(tabBean.type)
            fragments.add(
                MyPublishAppraisalFragment_.builder().type(tabBean.type).build()
            )
        }

        // The adapter and items are set before setViewPager, and the initial page is chosen last,
        // without animation.
        binding.viewPager.adapter = TabViewPagerAdapter(supportFragmentManager, fragments)
        binding.tabController.setItems(items)
        binding.tabController.setAverageTab(true)
        binding.tabController.setRedDotList(showNums)
        binding.tabController.setViewPager(binding.viewPager)
        binding.viewPager.setCurrentItem(selectPosition, false)
    }


    /**
     * 错误日志
     */
    private fun logLoadError(e: Throwable) {
        Log.e(TAG, "加载我的鉴定服务配置失败")
        // The failure is only logged; the screen is left without tabs.
        e.printStackTrace()
    }

    /**
     * 选中tab
     * @param tabType 参考配置项里的type
     */
    fun selectTab(tabType: String) {
        val index = getTabIndex(tabType)
        if (index == -1) {
            return
        }
        binding.viewPager.setCurrentItem(index, false)
    }

    /**
     * 获取对应type的tab index
     * @param tabType 参考配置项里的type
     * @return index
     */
    fun getTabIndex(tabType: String): Int {
        // Returns -1 before tabs load or when the type is absent. Example: tabTypes of a, b with
        // "b" gives 1.
        if (tabTypes.isNullOrEmpty()) {
            return -1
        }
        return tabTypes?.indexOf(tabType) ?: -1
    }

    /**
     * 设置tab文案
     * @param tabType 参考配置项里的type
     */
    fun setTabBadge(tabType: String, badge: String?) {
        // An unknown type leaves every badge unchanged.
        val index = getTabIndex(tabType)
        if (index == -1) {
            return
        }
        binding.tabController.setRedDotText(index, badge)
    }

    companion object {

        private const val TAG = "MyAppraisalServiceActivity"

        const val PUBLISH_HISTORY = "publishHistory"

        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, MyAppraisalServiceActivity::class.java)
    }
}
