/*
 * Shows the detail page of one batch-buy application, whose applyId comes from the fragment
 * arguments, by fetching a detail config and rendering each section into the bound views.
 * loadDetail is the only fetch. It runs on every resume, on pull-to-refresh, when either countdown
 * ends and after a successful remind toggle. renderConfig passes the result to nine per-section
 * render methods, and each hides its view when its data is null or empty. The submit button either
 * toggles an order reminder through the API, asking the user to enable notifications first when
 * turning it on, or opens a link. pendingOrderAfterPermission carries that intent across the trip
 * to system settings.
 */
package com.quaronia.main.shop.batchbuy.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.utils.DateUtils
import com.quaronia.common.utils.ImageUtils
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.BatchBuyGoodsInfo
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailConfig
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailDealRecord
import com.quaronia.main.data.enumerable.BatchBuySizeTableInfo
import com.quaronia.main.databinding.FragmentBatchBuyOrderDetailBinding
import com.quaronia.main.fragments.TitledFragment
import com.quaronia.main.helpers.popups.helpers.TitleImageAlertHelper
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.router.Router
import com.quaronia.main.shop.batchbuy.api.BatchBuyApi2
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.Log
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import countdown.CountdownConfigHelper
import app.date.DateUtils2
import ktx.create
import ktx.dp2px
import login.LoginChecker
import push.NotificationHelper

/**
 * 批量购详情页面
 */
class BatchBuyOrderDetailFragment : TitledFragment() {

    /**
     * Read from the arguments that newFragment fills in; it keys both the detail fetch and the
     * remind request.
     */
    val applyId by create<String>(ARG_APPLY_ID)

    companion object FragmentFactory {
        private const val TAG = "BatchBuyOrderDetailFragment"
        private const val ARG_APPLY_ID = "applyId"

        /**
         * Fragment实例化工厂
         */
        fun newFragment(id: String): BatchBuyOrderDetailFragment {
            // Build instances only through this factory so the applyId argument is present for the
            // applyId property to read.
            val fragment = BatchBuyOrderDetailFragment()
            val args = Bundle()
            // 传递 applyId
            args.putString(ARG_APPLY_ID, id)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentBatchBuyOrderDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if a late callback reads it
     * after the view is destroyed.
     */
    private val binding get() = _binding!!
    /**
     * Last non-null config received; the log events read its pointStatus.
     */
    private var config: BatchBuyOrderDetailConfig? = null
    /**
     * Set when the user leaves for notification settings from the guide dialog;
     * autoOrderIfPermitted consumes it on a later render.
     */
    private var pendingOrderAfterPermission = false
    /**
     * Keeps enterBatchDetail to one event per fragment instance even though the detail reloads on
     * every resume.
     */
    private var hasLoggedEnter = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBatchBuyOrderDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Timers are stopped before the binding is dropped so their end listeners cannot start
        // another load whose render would read the cleared binding.
        if (binding.bottomCountdownCv.visibility == View.VISIBLE) {
            binding.bottomCountdownCv.stop()
        }
        binding.submitCountdownCv.stop()
        _binding = null
    }

    /**
     * This is also the first load of the page, because onViewCreated only prepares the title bar
     * and refresh layout.
     */
    override fun onResume() {
        // 每次回到页面都重新拉取详情数据
        refreshOnResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTitleBar()
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        // The page stays hidden until showContent runs after the first response, success or
        // failure, so the unfilled layout is not shown.
        binding.root.setVisibility(View.GONE)
        context?.let { c ->
            binding.refreshLayout.setRefreshHeader(
                MaterialHeader(c).setColorSchemeColors(
                    ContextCompat.getColor(
                        c, R.color.pull_to_refresh_color
                    )
                )
            )
        }
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        // Only pull-down refresh is used; the footer is attached but loading more stays off.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)

        // Refresh reuses loadDetail, and showContent ends the refresh animation on both outcomes.
        binding.refreshLayout.setOnRefreshListener { refreshApi ->
            loadDetail()
        }
    }

    private fun refreshOnResume() {
        loadDetail()
    }

    /**
     * A null config renders nothing and keeps the previous content, but the page is still revealed
     * and the refresh finished.
     */
    private fun renderConfig(config: BatchBuyOrderDetailConfig?) {
        config?.let { c ->
            this.config = c
            // Logged after this.config is set so the event carries the first response's
            // pointStatus.
            if (!hasLoggedEnter) {
                logEnterBatchDetail()
                hasLoggedEnter = true
            }

            // A missing title clears the centre title rather than keeping the old one.
            setCenterTitle(c.title ?: "")

            // 顶部滚动公告
            renderScrollBar(c.scrollBar)

            // 商品信息
            renderGoodsInfo(c.headerInfo)

            // 尺码
            renderSizeTable(c.sizeInfo)

            // 成交记录
            renderDealRecord(c.dealRecord)

            // 售卖信息
            renderSaleInfo(c.saleInfo)

            // 成交进度
            renderDealProcess(c.dealProcess)

            // 规则提示
            renderRuleTips(c.ruleTips)

            // 底部倒计时
            renderCountdownInfo(c.bottomCountdownInfo)

            // 底部信息
            renderBottomInfo(c.bottomInfo)
        }

        showContent()
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.submitBtn.isEnabled = enabled
    }

    private fun showContent() {
        binding.root.setVisibility(View.VISIBLE)
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Failures are only logged; the page is revealed with whatever the views held before.
     */
    private fun showLoadError(e: ApiException?) {
        Log.e("BatchBuyOrderDetailFragment", "loadDataFailed:" + (e?.toString() ?: ""))
        showContent()
    }

    @CheckLogin(desc = "BatchBuyOrderDetailFragment.clickOrderBtn")
    private fun clickOrderBtn(noticePermissionDialogContent: String, orderStatusValue: Boolean) {
        if (!LoginChecker.check()) {
            return
        }
        // The click is logged only after the login check passes, with the pointStatus of the last
        // rendered config.
        logClickBatchButton()
        handleOrderClick(noticePermissionDialogContent, orderStatusValue)
    }

    @CheckLogin(desc = "BatchBuyOrderDetailFragment.clickSubmitByLink")
    private fun clickSubmitByLink(link: String) {
        if (!LoginChecker.check()) {
            return
        }
        logClickBatchButton()
        Router.openUrl(link, context)
    }

    private fun logClickBatchButton() {
        val params = mutableMapOf<String, String>()
        params["status"] = config?.pointStatus ?: ""
        NiceLogAgent.onXLogEvent(
            "clickBatchButton",
            params
        )
    }

    private fun logEnterBatchDetail() {
        val params = mutableMapOf<String, String>()
        params["status"] = config?.pointStatus ?: ""
        NiceLogAgent.onXLogEvent(
            "enterBatchDetail",
            params
        )
    }

    /**
     * statusValue is the state being requested: true turns the remind on. Only turning it on needs
     * notification permission; cancelling goes straight to the API.
     */
    private fun handleOrderClick(content: String, statusValue: Boolean) {
        if (statusValue && !NotificationHelper.isNotificationEnabled(context)) {
            showNotificationGuide(content)
            return
        }
        requestOrderRemind(statusValue)
    }

    private fun requestOrderRemind(orderStatusValue: Boolean) {
        // On success the detail is reloaded so the button shows the new state, and the toast names
        // the direction that succeeded. On failure only the button is re-enabled, and the old
        // state stays on screen.
        BatchBuyApi2.instance.fetchDetailWithFlag(applyId, orderStatusValue)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                override fun onSuccess(resultObject: String) {
                    loadDetail()
                    ToastUtils.show(
                        getString(
                            if (orderStatusValue) R.string.batch_buy_order_remind_success
                            else R.string.batch_buy_cancel_order_remind_success
                        )
                    )
                }

                override fun onFailed(e: ApiException) {
                    setSubmitEnabled(true)
                }
            })
    }

    private fun showNotificationGuide(content: String?) {
        val title = getString(R.string.notification_turn_on)
        // A null or empty server text falls back to the default explanation.
        val message =
            if (content.isNullOrEmpty()) getString(R.string.notification_add_desc_to_turn_on) else content
        val positive = getString(R.string.notification_allow)
        val negative = getString(R.string.notification_not_now)
        val imageUri = ImageUtils.getAssetUri("ui/notification_guide.png")
        TitleImageAlertHelper.builder(childFragmentManager, TAG)
            .setTitle(title)
            .setMessage(message)
            .setPositiveText(positive)
            .setNegativeText(negative)
            .setImageUri(imageUri)
            .setCancelable(false)
            .setShowCancelButton(false)
            .setPositiveListener {
                // The intent is recorded before leaving for settings. On return, onResume reloads,
                // and renderSubmitButton then calls autoOrderIfPermitted.
                pendingOrderAfterPermission = true
                NotificationHelper.openNotificationSettings(context)
            }
            .setNegativeListener {
            }
            .setDismissListener {
                // Every dismissal re-enables submit, since the click that led here disabled it.
                setSubmitEnabled(true)
            }
            .show()
    }

    /**
     * Runs on each render of the submit button. It acts only for an order button while the flag is
     * set and the remind is still off. The flag is cleared only once notifications are actually
     * enabled. For example, if the user returns without enabling them, the flag stays set and
     * every later render checks again.
     */
    private fun autoOrderIfPermitted(button: BatchBuyOrderDetailConfig.BottomBean.ButtonBean) {
        if (!button.isOrderButton || !pendingOrderAfterPermission) {
            return
        }
        if (!button.orderStatusValue) {
            if (NotificationHelper.isNotificationEnabled(context)) {
                pendingOrderAfterPermission = false
                requestOrderRemind(true)
            }
        }
    }

    // 售卖信息
    private fun renderSaleInfo(saleInfo: BatchBuyOrderDetailConfig.SaleInfo?) {
        // A SaleInfo whose list is null or empty is treated the same as a missing one.
        if (saleInfo == null || saleInfo.list.isNullOrEmpty()) {
            binding.saleInfo.visibility = View.GONE
            return
        }

        binding.saleInfo.bindSaleInfo(saleInfo)
        binding.saleInfo.visibility = View.VISIBLE
    }

    // 底部信息
    private fun renderBottomInfo(bottomInfo: BatchBuyOrderDetailConfig.BottomBean?) {
        if (bottomInfo == null) {
            binding.bottomInfo.visibility = View.GONE
            return
        }

        // Each fresh render re-enables submit, undoing the disable done at click time.
        setSubmitEnabled(true)
        // Progress must be rendered first: renderSubmitButton reads progressCl visibility to
        // decide whether to prefix the start time.
        renderBottomProgress(bottomInfo)
        renderSubmitButton(bottomInfo)

        binding.bottomInfo.visibility = View.VISIBLE
    }

    // 底部按钮
    private fun renderSubmitButton(bottomInfo: BatchBuyOrderDetailConfig.BottomBean) {
        if (bottomInfo.button == null) {
            binding.submitBtn.visibility = View.GONE
        } else {
            binding.submitBtn.visibility = View.VISIBLE
            val button = bottomInfo.button ?: return

            val text = StringBuilder()
            // 倒计时未结束时显示倒计时；底部进度不显示时，在按钮文案前加上开始时间
            val startTime = button.startTime
            val countdown = button.countdown
            // The old timer is stopped and hidden first so a re-render never leaves a previous
            // countdown running.
            binding.submitCountdownCv.stop()
            binding.submitCountdownCv.visibility = View.GONE
            // countdown is an end time on the currentTimeMillis scale. For example, one ending 90
            // 000 ms from now shows and starts a 90 s timer, and its end triggers a reload. Each
            // line reads the clock again, so the durations can differ by a few ms.
            if (countdown > System.currentTimeMillis()) {
                binding.submitCountdownCv.dynamicShow(CountdownConfigHelper.buildConfig(countdown - System.currentTimeMillis()))
                binding.submitCountdownCv.start(countdown - System.currentTimeMillis())
                binding.submitCountdownCv.setOnCountdownEndListener {
                    loadDetail()
                }

                // The start time is prefixed only while the progress row is hidden. It is
                // formatted as "HH:mm" for today or "MM月dd日 HH:mm" otherwise, and button.text
                // follows directly.
                if (startTime > 0 && binding.progressCl.visibility == View.GONE) {
                    if (DateUtils.isToday(startTime)) {
                        text.append(DateUtils2.format2(startTime, "HH:mm"))
                    } else {
                        text.append(DateUtils2.format2(startTime, "MM月dd日 HH:mm"))
                    }
                }
            }

            text.append(button.text)
            binding.submitBtnTv.text = text
            // Colors arrive as hex without '#'. An unparseable value throws from Color.parseColor,
            // is logged, and the view keeps its earlier color.
            if (!button.bgColor.isNullOrEmpty()) {
                try {
                    binding.submitBtn.setBackgroundColor(Color.parseColor("#" + button.bgColor))
                } catch (e: Exception) {
                    Log.e(TAG, "refreshBottomInfo submitBtn bgColor：" + e)
                }
            }
            if (!button.textColor.isNullOrEmpty()) {
                try {
                    binding.submitBtnTv.setTextColor(Color.parseColor("#" + button.textColor))
                } catch (e: Exception) {
                    Log.e(TAG, "refreshBottomInfo submitBtn textColor:" + e)
                }
            }
            // This runs against the freshly loaded button state before the click listener is
            // rebound.
            autoOrderIfPermitted(button)
            bindSubmitClick(button)
        }
    }

    private fun bindSubmitClick(button: BatchBuyOrderDetailConfig.BottomBean.ButtonBean) {
        binding.submitBtn.setOnClickListener {
            // Disabled at once to block repeat taps. The order path re-enables it through an API
            // failure, the guide dialog's dismissal or the next render; the link path re-enables
            // it right after opening.
            setSubmitEnabled(false)
            if (button.isOrderButton) {
                // The requested state is the negation of the current one. For example, a button
                // with orderStatusValue true sends false, which cancels the remind.
                clickOrderBtn(button.noticePermissionDialogContent, !button.orderStatusValue)
            } else {
                button.link?.let {
                    clickSubmitByLink(it)
                }
                setSubmitEnabled(true)
            }
        }
    }

    // 底部倒计时
    private fun renderCountdownInfo(info: BatchBuyOrderDetailConfig.ShutDownBean?) {
        // Missing info hides the whole bar and stops its timer.
        if (info == null) {
            binding.shutDownCountdown.visibility = View.GONE
            binding.bottomCountdownCv.stop()
            return
        }

        binding.bottomCountdownTv.text = info.text ?: ""
        // The text starts left-aligned beside the timer and is centred below when no timer is
        // shown.
        binding.bottomCountdownTv.gravity = Gravity.START
        if (!info.bgColor.isNullOrEmpty()) {
            try {
                binding.shutDownCountdown.setBackgroundColor(Color.parseColor("#" + info.bgColor))
            } catch (e: Exception) {
                Log.e(TAG, "refreshCountdownInfo bgColor error:" + e)
            }
        }
        if (!info.textColor.isNullOrEmpty()) {
            try {
                binding.bottomCountdownTv.setTextColor(Color.parseColor(("#" + info.textColor)))
            } catch (e: Exception) {
                Log.e(TAG, "refreshCountdownInfo textColor error:" + e)
            }
        }

        val countdown = info.endTime
        binding.bottomCountdownCv.stop()
        // The old end listener is removed so a stopped timer cannot trigger a reload; a new one is
        // attached only when a future end time remains.
        binding.bottomCountdownCv.setOnCountdownEndListener(null)
        // For example, an end time already passed shows only the centred text with the timer
        // hidden.
        if (countdown <= System.currentTimeMillis()) {
            binding.bottomCountdownCv.visibility = View.GONE
            binding.bottomCountdownTv.gravity = Gravity.CENTER
        } else {
            binding.bottomCountdownCv.dynamicShow(CountdownConfigHelper.buildConfig(countdown - System.currentTimeMillis()))
            binding.bottomCountdownCv.start(countdown - System.currentTimeMillis())
            binding.bottomCountdownCv.setOnCountdownEndListener {
                loadDetail()
            }
            binding.bottomCountdownCv.visibility = View.VISIBLE
        }
        binding.shutDownCountdown.visibility = View.VISIBLE
    }

    // 规则提示
    private fun renderRuleTips(ruleBean: BatchBuyOrderDetailConfig.RuleBean?) {
        if (ruleBean == null) {
            binding.ruleTipContainer.visibility = View.GONE
            return
        }

        binding.ruleTipTitle.text = ruleBean.title ?: ""

        // info applies itself to the TextView; when it is null, the text keeps whatever it showed
        // before.
        ruleBean.info?.applyTo(binding.ruleTipTv)

        binding.ruleTipContainer.visibility = View.VISIBLE
    }

    private fun renderSizeTable(sizeInfo: BatchBuySizeTableInfo?) {
        if (sizeInfo == null) {
            binding.sizeTable.visibility = View.GONE
            return
        }

        binding.sizeTable.bindData(sizeInfo)
        binding.sizeTable.visibility = View.VISIBLE
    }

    // 成交进度
    private fun renderDealProcess(dealProcess: BatchBuyOrderDetailConfig.DealProcessBean?) {
        if (dealProcess == null) {
            binding.processContainer.visibility = View.GONE
            return
        }

        binding.processTitleTv.text = dealProcess.title ?: ""
        // A null pic clears the image with a null Uri instead of parsing.
        binding.processIv.setUri(if (dealProcess.pic != null) Uri.parse(dealProcess.pic) else null)
        binding.processContainer.visibility = View.VISIBLE
    }

    // 成交记录
    private fun renderDealRecord(dealRecord: BatchBuyOrderDetailDealRecord?) {
        // A record whose list is null or empty is hidden, like a missing one.
        if (dealRecord == null || dealRecord.list.isNullOrEmpty()) {
            binding.dealRecordView.visibility = View.GONE
            return
        }

        binding.dealRecordView.refreshRecords(dealRecord)
        binding.dealRecordView.visibility = View.VISIBLE
    }

    // 商品信息
    private fun renderGoodsInfo(info: BatchBuyGoodsInfo?) {
        if (info == null) {
            binding.headerInfo.visibility = View.GONE
            return
        }
        binding.headerInfo.bindGoodsInfo(info)
        binding.headerInfo.visibility = View.VISIBLE
    }

    private fun renderScrollBar(list: List<BatchBuyOrderDetailConfig.ScrollBarBean>?) {
        if (list.isNullOrEmpty()) {
            binding.scrollNoticeView.visibility = View.GONE
            return
        }

        binding.scrollNoticeView.updateItems(list)
        binding.scrollNoticeView.visibility = View.VISIBLE
    }

    private fun renderBottomProgress(bottomInfo: BatchBuyOrderDetailConfig.BottomBean) {
        // 进度条
        if (bottomInfo.progress == null) {
            // No progress data hides the row, which also lets renderSubmitButton show the start
            // time in the button.
            binding.progressCl.visibility = View.GONE
        } else {
            binding.progressCl.visibility = View.VISIBLE
            binding.progressTv.text = bottomInfo.progress.desc ?: ""
            binding.progressValueTv.text = bottomInfo.progress.value ?: ""
        }

        // The online line is shown only when its text is non-empty; its colors are optional.
        if (bottomInfo.onlineInfo != null && !bottomInfo.onlineInfo.text.isNullOrEmpty()) {
            binding.onlineInfoTv.visibility = View.VISIBLE
            binding.onlineInfoTv.text = bottomInfo.onlineInfo.text
            // 在线人数设置字体颜色
            if (!bottomInfo.onlineInfo.textColor.isNullOrEmpty()) {
                try {
                    binding.onlineInfoTv.setTextColor(Color.parseColor("#" + bottomInfo.onlineInfo.textColor))
                } catch (e: Exception) {
                    Log.e(TAG, "refreshBottomInfo textColor error:" + e)
                }
            }
            // 在线人数设置背景颜色
            if (!bottomInfo.onlineInfo.bgColor.isNullOrEmpty()) {
                try {
                    // The background becomes a rectangle with 2dp rounded corners in the given
                    // color, replacing any earlier background.
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = dp2px(2)
                    drawable.setColor(Color.parseColor("#" + bottomInfo.onlineInfo.bgColor))
                    binding.onlineInfoTv.background = drawable
                } catch (e: Exception) {
                    Log.e(TAG, "refreshBottomInfo bgColor error:" + e)
                }
            }
        } else {
            binding.onlineInfoTv.visibility = View.GONE
        }
    }

    /**
     * Every refresh path ends here. The request is tied to this fragment through
     * RxHelper.bindLifecycle, and its result goes to renderConfig or showLoadError.
     */
    private fun loadDetail() {
        BatchBuyApi2.instance.fetchOrderDetail(applyId)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<BatchBuyOrderDetailConfig>() {
                override fun onSuccess(config: BatchBuyOrderDetailConfig?) {
                    renderConfig(config)
                }

                override fun onFailed(e: ApiException) {
                    showLoadError(e)
                }
            })
    }
}
