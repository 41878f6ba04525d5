/*
 * Shows a paged list of bundle-buy sales under a collapsing header, with a savings total, icon
 * row, rule link and a reminder toggle. onCreate wires the refresh layout, adapter and app-bar
 * listener, then autoRefresh runs loadPage(0), which caches the response in saleListData, binds
 * the header and replaces the list. Load-more calls loadPage(pageCount), where pageCount is the
 * previous response's nextKey. A reminder tap posts "yes" or "no" through updateRemind, or shows a
 * dialog whose confirm sets awaitingPushSetting for onResume to act on. When a row's countdown
 * ends in the adapter, refreshItem refetches and replaces only that row.
 */
package com.quaronia.main.shop.batchbuy.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.databinding.ActivityBatchBuyHomeBinding
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.router.Router
import com.quaronia.main.shop.batchbuy.adapter.BatchBuyListAdapter
import com.quaronia.main.shop.batchbuy.api.BatchBuyApi2
import com.quaronia.main.shop.enumerable.PackBuySaleListData
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.OpenPushDialog
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import push.NotificationHelper
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import login.LoginChecker
import org.json.JSONObject

/**
 * 批量购首页
 */
class BatchBuyHomeActivity : BaseActivity() {

    /**
     * View Binding实例
     */
    private lateinit var binding: ActivityBatchBuyHomeBinding

    /**
     * Created in onCreate and used by onStop. Because it is lateinit, any use before onCreate
     * throws.
     */
    private lateinit var listAdapter: BatchBuyListAdapter

    /**
     * Holds the nextKey of the last successful response and is passed to loadPage on load-more. A
     * value of 0 is treated as "no more pages" by setListData and appendListData.
     */
    private var pageCount: Int = 0

    /**
     * 总优惠数量是否开启过动画
     */
    private var countAnimated: Boolean = false

    /**
     * 等待用户去打开系统通知设置
     */
    private var awaitingPushSetting = false

    /**
     * 首页信息
     */
    private var saleListData: PackBuySaleListData? = null

    /**
     * True while the light status-bar font set in onCreate is applied. onAppBarOffsetChanged uses
     * it so ImmersionBar is re-applied only when the state actually flips, not on every offset.
     */
    private var statusBarDark: Boolean = true

    /**
     * 折叠距离
     */
    private val collapseDistance = ScreenUtils.dp2px(100f)
    /**
     * Groups thousands with the default locale's separator, e.g. 1234567 becomes "1,234,567" in an
     * English locale.
     */
    private var priceFormat: DecimalFormat = DecimalFormat("###,###")

    /**
     * The adapter and all listeners are attached before autoRefresh, so the first load has a list
     * and header views ready to fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatchBuyHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A transparent status bar with light font matches the initial statusBarDark = true.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
        // The spacer views are sized to the status bar so that content starts below the
        // transparent bar.
        binding.placeTopView.layoutParams.height = ScreenUtils.getStatusBarHeight()
        binding.place.layoutParams.height = ScreenUtils.getStatusBarHeight()
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.ivBackFirst.setOnClickListener { onCloseClick(it) }
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.setHeaderHeight(50f)
        // With these settings, load-more fires even on a short list and triggers automatically at
        // the bottom.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts at page 0, which rebinds the header and replaces the
                // whole list.
                loadPage(0)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageCount is the nextKey of the last response, not a local counter.
                loadPage(pageCount)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // With no animator, the setData call in refreshItem swaps the row without the default
        // change animation.
        binding.recyclerView.itemAnimator = null
        listAdapter = BatchBuyListAdapter()
        // Only views registered here reach the child-click listener; taps elsewhere in the row go
        // to onItemClick.
        listAdapter.addChildClickViewIds(R.id.img)
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        listAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        // 计数结束后，刷新该条数据
        listAdapter.setCountOverListener(object : BatchBuyListAdapter.OnCountOverListener {
            // Only the pbId is used, so the row is refetched from the server instead of updated
            // locally.
            override fun onCountOver(item: PackBuySaleListData.ListItem, position: Int) {
                refreshItem(item.pbId)
            }
        })

        binding.recyclerView.adapter = listAdapter
        // The offset drives the title fade and the status-bar font switch.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })

        // 设置字体
        val font = ResourcesCompat.getFont(this, R.font.dinalternatebold)
        // getFont may return null, in which case the default typeface is kept.
        if (font != null) {
            binding.tvSaveNum.typeface = font
        }
        // This is the default action; bindHeader replaces it when the header supplies a myself
        // link.
        binding.tvRightTitle.setOnClickListener { openMyOffer(it) }
        // Triggers onRefresh, and therefore loadPage(0), with the refresh header shown.
        binding.refreshLayout.autoRefresh()

        // 通知提醒
        binding.tvNotify.setOnClickListener(object : SingleClickListener() {
            // The explicit LoginChecker.check below also returns early when the user is not logged
            // in.
            @CheckLogin(desc = "BatchBuyHomeActivity.onNoDoubleClick")
            override fun onSingleClick(v: View) {
                if (!LoginChecker.check()) {
                    return
                }
                // If saleListData, header or remind is null, the tap does nothing. A value of "no"
                // means reminders are off: turning them on needs system notifications enabled,
                // otherwise the dialog is shown. Any other value turns reminders off.
                saleListData?.header?.remind?.also { remind ->
                    if (TextUtils.equals("no", remind.value)) {
                        if (NotificationHelper.isNotificationEnabled(this@BatchBuyHomeActivity)) {
                            updateRemind("yes")
                        } else {
                            showOpenPushDialog()
                        }
                    } else {
                        updateRemind("no")
                    }
                }
            }
        })

        logEnterEvent()
    }

    /**
     * Acts after the user confirms the push dialog and comes back. If notifications are now
     * enabled, reminders are switched on.
     */
    override fun onResume() {
        super.onResume()
        if (awaitingPushSetting && NotificationHelper.isNotificationEnabled(this)) {
            updateRemind("yes")
        }
        // The flag is cleared on every resume, so a return without enabling notifications does not
        // retry later.
        awaitingPushSetting = false
    }

    /**
     * Countdown views are stopped only when the activity is really finishing; plain backgrounding
     * leaves them running.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            listAdapter.stopAllCountViews()
        }
    }

    /**
     * Page 0 belongs to the refresh header and any other page to the load-more footer. Passing
     * false marks the attempt as failed.
     */
    private fun stopLoading(page: Int) {
        if (page == 0) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * The footer switches to "no more data" when nextPage is 0 or the page is null or empty;
     * otherwise load-more stays enabled. For example, nextKey 0 with five items appends the items
     * and then ends paging.
     */
    private fun appendListData(data: List<PackBuySaleListData.ListItem>?, nextPage: Int) {
        if (data != null && data.isNotEmpty()) {
            listAdapter.addData(data)
        }
        if (nextPage == 0 || data == null || data.isEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * A null or empty page still replaces the list with an empty one, so old rows never survive a
     * refresh.
     */
    private fun setListData(data: List<PackBuySaleListData.ListItem>?, nextPage: Int) {
        binding.refreshLayout.finishRefresh()
        if (data != null && data.isNotEmpty()) {
            listAdapter.setList(data)
        } else {
            listAdapter.setList(emptyList())
        }
        if (nextPage == 0) {
            binding.refreshLayout.setNoMoreData(true)
        }
    }

    /**
     * Only called for page 0 responses that carry a header.
     */
    private fun bindHeader(header: PackBuySaleListData.Header) {
        binding.tvCenterTitle.setText(header.title)

        val topPic = header.topicPic
        if (topPic != null) {
            val layoutParams = binding.imgBatchBuyTop.layoutParams
            // Server sizes are halved and then treated as dp, e.g. a width of 750 becomes
            // dp2px(375f).
            layoutParams.width = ScreenUtils.dp2px(topPic.width.toFloat() / 2)
            layoutParams.height = ScreenUtils.dp2px(topPic.height.toFloat() / 2)
            if (!TextUtils.isEmpty(topPic.iconUrl)) {
                val draweeUri = Uri.parse(topPic.iconUrl)
                binding.imgBatchBuyTop.setUri(draweeUri)
            }
        }

        // The server text always replaces the label. The click handler changes only when a link is
        // present; otherwise openMyOffer stays in place.
        header.myself?.also { myself ->
            binding.tvRightTitle.text = myself.text
            if (!TextUtils.isEmpty(myself.link)) {
                binding.tvRightTitle.setOnClickListener { onMyselfClick(myself, it) }
            }
        }

        if (header.amount == null) {
            binding.llSaveTotal.visibility = View.GONE
        } else {
            binding.llSaveTotal.visibility = View.VISIBLE
            binding.tvSaveDesc.text = header.amount.desc
            binding.tvSaveUnit.text = header.amount.unit
            // Only the first call animates; later refreshes set the number directly, as
            // showTotalCount shows.
            val count = header.amount.num
            // 金额变化动画
            showTotalCount(count)
        }

        val iconList = header.iconList
        // At least three icons are required and only the first three are shown. Each element is
        // cast to IconListItem.
        if (iconList != null && iconList.size >= 3) {
            binding.llBatchTopList.visibility = View.VISIBLE
            binding.iconBatchOne.setUri(Uri.parse((iconList[0] as PackBuySaleListData.IconListItem).iconUrl))
            binding.tvBatchOne.text= (iconList[0] as PackBuySaleListData.IconListItem).text
            binding.iconBatchTwo.setUri(Uri.parse((iconList[1] as PackBuySaleListData.IconListItem).iconUrl))
            binding.tvBatchTwo.text= (iconList[1] as PackBuySaleListData.IconListItem).text
            binding.iconBatchThree.setUri(Uri.parse((iconList[2] as PackBuySaleListData.IconListItem).iconUrl))
            binding.tvBatchThree.text= (iconList[2] as PackBuySaleListData.IconListItem).text
        }else{
            binding.llBatchTopList.visibility = View.GONE
        }


        if (header.rule == null) {
            binding.llRule.visibility = View.GONE
        } else {
            binding.llRule.visibility = View.VISIBLE
            binding.tvUnderstand.text = header.rule.text
            if (!TextUtils.isEmpty(header.rule.link)) {
                val uri = Uri.parse(header.rule.link)
                binding.tvUnderstand.setOnClickListener { Router.handleUrlWithContext(uri, this) }
            }
        }

        if (header.remind == null) {
            binding.tvNotify.visibility = View.GONE
        } else {
            binding.tvNotify.visibility = View.VISIBLE
            // showToast is false so that binding the header does not show a toast.
            updateRemindView(header.remind.value, false)
        }
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The position comes from the adapter, and the item is cast to ListItem.
        val item = listAdapter.getItem(position) as PackBuySaleListData.ListItem
        // An id of 0 means no product detail can be opened, so the tap is ignored.
        if (view.id == R.id.img && item.goodsInfo.id != 0L) {
            val uri = Router.sneakerDetailByIdUri(item.goodsInfo.id.toString())
            Router.handleUrlWithContext(uri, this)
        }
    }

    /**
     * A row's own link takes priority, then the product detail by goodsInfo.id. With neither, the
     * tap does nothing.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = listAdapter.getItem(position) as PackBuySaleListData.ListItem
        if (TextUtils.isEmpty(item.link)) {
            if (item.goodsInfo.id != 0L) {
                val uri = Router.sneakerDetailByIdUri(item.goodsInfo.id.toString())
                Router.handleUrlWithContext(uri, this)
            }
        } else {
            val uri = Uri.parse(item.link)
            Router.handleUrlWithContext(uri, this)
        }
    }

    /**
     * Let D be collapseDistance in px, e.g. 300. Below D/3 (100) the title is hidden. Above it,
     * alpha = (scroll − 100) / 200f, so a scroll of 200 gives 0.5 and 300 gives 1.0 (clamped). The
     * dark font switches on at alpha 0.5, i.e. a scroll of 2D/3, but switches back only when the
     * scroll drops to D/3 or below. Between those points the current state is kept.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scroll = abs(verticalOffset)
        // 折叠比例
        if (scroll > (collapseDistance / 3)) {
            // collapseDistance * 2 is integer math before the float division, and scroll − D/3 is
            // an integer, so the result is a float ratio.
            val percentage = (scroll - collapseDistance / 3) / (collapseDistance * 2 / 3f)
            Log.i("percentage : ", percentage.toString())
            val alphaValue = Math.min(percentage, 1f)
            binding.llTitle.alpha = alphaValue

            // 刚刚折叠到一半，设置状态栏
            if (statusBarDark && alphaValue >= 0.5f) {
                statusBarDark = false
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init()
            }
        } else {
            // 恢复状态栏
            if (!statusBarDark) {
                statusBarDark = true
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init()
            }
            binding.llTitle.alpha = 0f
        }
    }

    private fun onMyselfClick(myself: PackBuySaleListData.Myself, view: View?) {
        Router.handleUrlWithContext(Uri.parse(myself.link), this)
    }

    /**
     * Sends the requested state, then trusts the "value" in the response rather than the requested
     * one. It writes that value into the cached header so the next tap toggles from the server's
     * state.
     */
    private fun updateRemind(value: String) {
        BatchBuyApi2
            .instance
            .fetchListByStatus(value)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                override fun onSuccess(resultObject: String) {
                    if (TextUtils.isEmpty(resultObject)) {
                        // An empty body is routed to onFailed, so the user sees the same failure
                        // toast.
                        onFailed(ApiException(-4, Exception("resultObject is empty")))
                        return
                    }

                    val json = JSONObject(resultObject)
                    // optString returns "" when the key is missing. Since "" is not "no",
                    // updateRemindView then shows the "on" appearance.
                    val newValue = json.optString("value")

                    saleListData?.header?.remind?.also { remind ->
                        remind.value = newValue
                    }
                    updateRemindView(newValue, true)
                }

                override fun onFailed(e: ApiException) {
                    Toaster.show(R.string.operate_failed_and_try)
                }

            })
    }

    /**
     * Only the exact value "no" selects the off style; every other value, including empty, selects
     * the on style. The toast text is always chosen but shown only when showToast is true.
     */
    private fun updateRemindView(value: String, showToast: Boolean) {
        val toast: String
        if (TextUtils.equals("no", value)) {
            binding.tvNotify.text = getString(R.string.new_reminder)
            binding.tvNotify.setBackgroundResource(R.drawable.background_round_orange_normal_2dp)
            binding.tvNotify.setTextColor(ContextCompat.getColor(this, R.color.main_color))
            binding.tvNotify.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.wholesale_home_remind_subscription_icon,
                0,
                0,
                0
            )

            toast = getString(R.string.pack_buy_new_remind_close)
        } else {
            binding.tvNotify.text = getString(R.string.reminder_on)
            binding.tvNotify.setBackgroundResource(R.drawable.background_round_white_corner_2dp_alpha20)
            binding.tvNotify.setTextColor(ContextCompat.getColor(this, R.color.secondary_color_01))
            binding.tvNotify.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.wholesale_home_remind_open_icon,
                0,
                0,
                0
            )

            toast = getString(R.string.pack_buy_new_remind_open)
        }

        if (showToast) {
            Toaster.show(toast)
        }
    }

    /**
     * Called when a countdown ends. It fetches the single item and replaces the first row whose
     * pbId matches the requested id. A null response or empty pbId is ignored, and if no row
     * matches, for example after a refresh, nothing changes.
     */
    private fun refreshItem(pbId: String) {
        BatchBuyApi2.instance
            .fetchListItem(pbId)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<PackBuySaleListData.ListItem>() {
                override fun onSuccess(data: PackBuySaleListData.ListItem?) {
                    if (data == null || TextUtils.isEmpty(data.pbId)) {
                        return
                    }
                    // 遍历寻找原数据中的位置
                    val size = listAdapter.data.size
                    for (i in 0 until size) {
                        if ((listAdapter.data[i] as PackBuySaleListData.ListItem).pbId == pbId) {
                            listAdapter.setData(i, data)
                            break
                        }
                    }
                }

            })
    }

    /**
     * Both the refresh and load-more paths end here. A null body or a failure only stops the
     * spinner and leaves the list and pageCount unchanged.
     */
    private fun loadPage(page: Int) {
        BatchBuyApi2
            .instance
            .fetchSaleList(page)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<PackBuySaleListData>() {
                override fun onSuccess(data: PackBuySaleListData?) {
                    if (data == null) {
                        stopLoading(page)
                        return
                    }
                    // Every page overwrites the cache, including load-more pages, so the reminder
                    // tap reads the header from the latest response.
                    saleListData = data
                    if (page == 0) {
                        val header = data.header
                        if (header != null) {
                            bindHeader(header)
                        }
                        setListData(data.list, data.nextKey)
                    } else {
                        appendListData(data.list, data.nextKey)
                    }
                    // Stored after binding, so the next onLoadMore requests this key.
                    pageCount = data.nextKey
                }

                override fun onFailed(e: ApiException) {
                    stopLoading(page)
                }

            })
    }

    /**
     * Reached only from the reminder tap after saleListData.header.remind was found non-null,
     * which the !! relies on.
     */
    private fun showOpenPushDialog() {
        OpenPushDialog.newInstance(
            getString(R.string.notification_turn_on),
            saleListData!!.header.remind.popupText,
            getString(R.string.notification_allow),
            getString(R.string.notification_not_now)
        ).setConfirmListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The flag only records the confirm; onResume checks the actual notification
                // state.
                awaitingPushSetting = true
            }
        }).showDialog(supportFragmentManager)
    }

    /**
     * The first call counts up from 0 to count over 1200 ms; later calls just set the formatted
     * value. The IntRef holds the last number shown, shared by the update callbacks.
     */
    private fun showTotalCount(count: Int) {
        if (countAnimated) {
            binding.tvSaveNum.text = priceFormat.format(count)
            return
        }
        countAnimated = true
        val animator = ValueAnimator.ofInt(0, count)
        animator.duration = 1200L
        val tmp = Ref.IntRef()
        animator.addUpdateListener { animation -> onCountAnimationUpdate(tmp, animation) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The exact final value is set here because the update throttle may skip the last
                // steps.
                binding.tvSaveNum.text = priceFormat.format(count)
            }
        })
        animator.start()
    }

    /**
     * The text is rewritten only when the value is more than 1 above the last shown value. For
     * example, with 10 shown, 11 is skipped and 12 is shown.
     */
    private fun onCountAnimationUpdate(tmp: Ref.IntRef, animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        if (value - tmp.element > 1) {
            tmp.element = value
            binding.tvSaveNum.text = priceFormat.format(tmp.element)
        }
    }

    private fun logEnterEvent() {
        // Logged once per onCreate, with no extra parameters.
        NiceLogAgent.onXLogEvent("enterPackBuyIndex", null)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onCloseClick(view: View?) {
        finish()
    }

    private fun openMyOffer(view: View?) {
        // Used only when the header has no myself link, since bindHeader replaces this listener in
        // that case.
        val intent = Intent(this, PackBuyMyOfforActivity::class.java)
        startActivity(intent)
    }
}
