/*
 * Shows a paged list of goods under a collapsing header, and both are filled from the response of
 * ShopRepository.getPreSellHome. loadPage issues each request: an empty cursor refreshes the list
 * and rebinds the header through bindDataForTopUi, and the cursor saved in nextPage fetches the
 * next page to append. The header has a new and an old layout, chosen by data.isNew, and each
 * layout shows or hides its own group of views. The new layout keeps the header in the head field
 * so the remind button can switch reminders on the server and redraw itself later. Counter
 * animations, the remind request and the notification dialog share state through the fields, and
 * onResume finishes a reminder switch that was deferred until notifications were enabled.
 */
package com.quaronia.main.shop.guapresale

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.analytics.utils.SceneModuleConfig
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.enumerable.PreSellHomeData
import com.quaronia.main.databinding.FragmentEnsureHomePageBinding
import com.quaronia.main.fragments.MainFragment
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.fragments.FragmentStateListener
import com.quaronia.main.helpers.events.PauseEvent
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.GoodInfo
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.ToastUtils
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.OpenPushDialog
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.LocalDataPrvdr
import args.SizeConverter
import args.setSingleClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.events.BindSuccessEvent
import events.LoginSuccessEvent
import login.LoginChecker
import push.NotificationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.text.DecimalFormat

/**
 * 担保预售首页
 */
@BindEventBus
class EnsurePreSellHomeFragment :
    KtBaseVBFragment<FragmentEnsureHomePageBinding>(R.layout.fragment_ensure_home_page),
    FragmentStateListener, Reloadable {

    /**
     * Holds the rows from data.list. A refresh replaces them and load-more appends to them. Row
     * and image clicks are wired in onViewCreated.
     */
    private val adapter = EnsurePreSellHomeListAdapter()

    /**
     * Fade range for the title bar: it stays hidden until the app bar has scrolled a third of this
     * height and is fully opaque after the whole height.
     */
    private val collapseHeight = ScreenUtils.dp2px(100f)

    /**
     * Cursor taken from data.next after each successful load and passed to loadPage on load-more.
     * loadPage treats null or "" as a first-page load.
     */
    private var nextPage: String? = ""

    /**
     * Set in onPause and cleared at the end of onResume.
     */
    private var paused = false

    /**
     * Set only when the new layout is bound. The remind click, the dialog text and the remind
     * response read it here rather than from the captured data, so they see the value last
     * returned by the server.
     */
    private var head: PreSellHomeData.Head? = null

    /**
     * Set by the dialog's confirm button. The next onResume reads it and then clears it.
     */
    private var pendingRemindEnable = false

    /**
     * Makes onResume log the index-enter event only on the first visible resume. Later visits are
     * logged by onHiddenChanged.
     */
    private var firstResume = true

    /**
     * Used for profits that have a fractional part, keeping one decimal: 1234.5 formats as
     * "1,234.5".
     */
    private val profitFormat: DecimalFormat = DecimalFormat("###,###.0")

    /**
     * Kept so that a new run, or onDestroyView, can cancel a running sale-count animation.
     */
    private var amountAnimator: ValueAnimator? = null

    private var profitAnimator: ValueAnimator? = null

    /**
     * Formats whole numbers with grouping, such as 1234567 as "1,234,567". It is also used for
     * profits with no fractional part.
     */
    private val amountFormat = DecimalFormat("###,###")

    /**
     * Once true, later binds write the sale count directly instead of animating it again from
     * zero.
     */
    private var amountAnimated = false

    /**
     * Refreshes the tip's text and shows it. onShow hides it again.
     */
    override fun onHide() {
        binding.noNetworkTipView.updateText()
        binding.noNetworkTipView.visibility = View.VISIBLE
    }

    override fun onShow() {
        binding.noNetworkTipView.visibility = View.GONE
    }

    /**
     * Cancelling an animator also calls its onAnimationEnd listeners, which write into the
     * binding, so both animators are cancelled before super.onDestroyView.
     */
    override fun onDestroyView() {
        amountAnimator?.cancel()
        profitAnimator?.cancel()
        super.onDestroyView()
    }


    /**
     * binding ui
     */
    private fun bindDataForTopUi(data: PreSellHomeData) {
        // Only a successful first-page load calls this. Everything after the invite entry depends
        // on data.isNew: the new layout shows rlType1/llTypeOne and hides the old views, and the
        // old branch does the reverse.
        binding.tvTitle.text = data.title
        context?.let {
            binding.placeTopView.setBackgroundColor(ContextCompat.getColor(it, R.color.brand_color))
        }
        // The invite entry is bound the same way for both layouts. Its click logs the tap before
        // routing to inviteInfo.link.
        if (data.inviteInfo == null) {
            binding.ivInviteNewUser.visibility = View.GONE
        } else {
            binding.ivInviteNewUser.visibility = View.VISIBLE
            binding.ivInviteNewUser.setUri(data.inviteInfo.icon?.let { Uri.parse(it) })
            binding.ivInviteNewUser.setOnClickListener {
                logInviteEntranceTap()
                Router.openUrl(data.inviteInfo.link, context)
            }
        }


        // 新版的布局
        if (data.isNew) {
            // A new-layout response with no head stops binding here, so no view below is touched
            // and head keeps its earlier value.
            this.head = data.head ?: return

            binding.rlType1.visibility = View.VISIBLE
            binding.llTypeOne.visibility = View.VISIBLE
            binding.rlType2.visibility = View.GONE
            binding.llTypeTwo.visibility = View.GONE
            binding.llBatchBuyOld.visibility = View.GONE
            // Each logo view is hidden first and shown again only when its logo is present, so a
            // logo missing from a new response does not keep the old image.
            binding.ivEnsure.visibility = View.GONE
            data.head.logoV1?.let {
                binding.ivEnsure.visibility = View.VISIBLE
                bindLogoImage(binding.ivEnsure, it)
            }
            binding.ivSlogan.visibility = View.GONE
            data.head.slogan?.let {
                binding.ivSlogan.visibility = View.VISIBLE
                bindLogoImage(binding.ivSlogan, it)
            }
            // 提醒按钮
            binding.tvNotify.visibility = View.GONE
            // The button appears only when head has remindInfo. It is drawn without a toast on
            // bind, and each click decides what to do from the stored head.
            data.head.remindInfo?.let { remindInfo ->
                binding.tvNotify.visibility = View.VISIBLE
                updateRemindView(remindInfo.remindValue, false)
                binding.tvNotify.setOnClickListener(object : SingleClickListener() {
                    @CheckLogin(desc = "EnsurePreSellHomeFragment.clickTvNotify")
                    override fun onSingleClick(v: View) {
                        // Returns without action when the user is not logged in.
                        if (!LoginChecker.check()) return
                        // Flow: remind on sends an off request; remind off sends an on request
                        // only when system notifications are already enabled; otherwise the dialog
                        // asks the user to enable them and onResume sends the on request later.
                        head?.remindInfo?.let { currentRemindInfo ->
                            if (currentRemindInfo.remindValue) {
                                requestRemindSwitch(false)
                            } else if (NotificationHelper.isNotificationEnabled(context)) {
                                requestRemindSwitch(true)
                            } else {
                                showNotificationDialog()
                            }
                        }
                    }
                })
            }
            //担保规则
            if (TextUtils.isEmpty(data.ruleTitle)) {
                // An empty rule title clears and hides the link. A click listener is added only
                // when ruleUrl is also non-empty.
                binding.tvRuleOne.text = ""
                binding.tvRuleOne.visibility = View.GONE
            } else {
                binding.tvRuleOne.text = data.ruleTitle
                binding.tvRuleOne.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(data.ruleUrl)) {
                    binding.tvRuleOne.setOnClickListener {
                        Router.handleUrlWithContext(
                            Uri.parse(data.ruleUrl),
                            context
                        )
                    }
                }
            }
            // 邀请码
            if (data.head?.bindCodeInfo == null) {
                binding.tvInputInviteCode.visibility = View.GONE
            } else {
                binding.tvInputInviteCode.visibility = View.VISIBLE
                data.head?.bindCodeInfo?.let { bindCodeInfo ->
                    binding.tvInputInviteCode.text = bindCodeInfo.title
                    binding.tvInputInviteCode.setOnClickListener {
                        Router.openUrl(bindCodeInfo.link, context)
                    }
                }
            }

            // 配置产品获取方式相关
            binding.tvSaleCount.text = data.head.amountDesc
            // The three step slots are filled only when imgList has at least three entries. Extra
            // entries are ignored, and a shorter list leaves the slots as they were.
            data.head.imgList?.let { imgList ->
                if (imgList.size >= 3) {
                    binding.imgStep1.setUri(Uri.parse(imgList[0].url))
                    binding.tvStep1.text = imgList[0].text
                    binding.imgStep2.setUri(Uri.parse(imgList[1].url))
                    binding.tvStep2.text = imgList[1].text
                    binding.imgStep3.setUri(Uri.parse(imgList[2].url))
                    binding.tvStep3.text = imgList[2].text
                }
            }
            // amountNum must parse as an Int. A value such as "12.5" or "" throws, the exception
            // is caught, and the sale count is not updated.
            try {
                animateAmount(Integer.parseInt(data.head.amountNum))
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }

            binding.tvHeadUnit.text = data.head.amountUnit

            // The batch-buy card is shown if any one of subtitle, a non-empty list, or a non-empty
            // title is present.
            if (data.packBuy != null && (data.packBuy.subtitle != null || !data.packBuy.list.isNullOrEmpty() || !TextUtils.isEmpty(
                    data.packBuy.getTitle()
                ))
            ) {
                binding.llBatchBuy.visibility = View.VISIBLE
                binding.tvBatchBuySpecialShow.visibility =
                    if (TextUtils.isEmpty(data.packBuy.getTitle())) View.GONE else View.VISIBLE
                binding.tvBatchBuySpecialShow.text = data.packBuy.getTitle()

                if (!TextUtils.isEmpty(data.packBuy.link)) {
                    binding.llBatchBuy.setOnClickListener {
                        Router.handleUrlWithContext(
                            Uri.parse(data.packBuy.link),
                            activity
                        )
                    }
                }
                binding.tvBatchBuyOnShow.visibility =
                    if (data.packBuy.subtitle == null) View.GONE else View.VISIBLE
                if (data.packBuy.subtitle != null) {
                    binding.tvBatchBuyOnShow.text = data.packBuy.subtitle.text
                    if (!TextUtils.isEmpty(data.packBuy.subtitle.icon)) {
                        binding.iconSubTitle.setUri(Uri.parse(data.packBuy.subtitle.icon))
                    }
                }
                if (data.packBuy.list.isNullOrEmpty()) {
                    binding.flOfferOne.visibility = View.GONE
                    binding.flOfferTwo.visibility = View.GONE
                } else {
                    binding.flOfferOne.visibility = View.VISIBLE
                    // The first offer slot takes list[0], and the list is known to be non-empty
                    // here.
                    binding.imgOfferOne.setUri(Uri.parse(data.packBuy.list[0].cover))
                    binding.tvOfferProportionOne.text = data.packBuy.list[0].desc
                    val layoutParams =
                        binding.imgOfferOne.layoutParams as FrameLayout.LayoutParams
                    // An isSneaker of "yes" gives the cover a 0 dp top margin. Any other value,
                    // null included, gives 8 dp.
                    if (data.packBuy.list[0].isSneaker?.equals("yes") == true) {
                        layoutParams.topMargin = ScreenUtils.dp2px(0f)
                    } else {
                        layoutParams.topMargin = ScreenUtils.dp2px(8f)
                    }
                    // The second slot is used only when the list has exactly two entries. With one
                    // or with three or more, only the first offer shows.
                    if (data.packBuy.list.size == 2) {
                        binding.flOfferTwo.visibility = View.VISIBLE
                        binding.imgOfferTwo.setUri(Uri.parse(data.packBuy.list[1].cover))
                        binding.tvOfferProportionTwo.text = data.packBuy.list[1].desc
                        val layoutParams1 =
                            binding.imgOfferTwo.layoutParams as FrameLayout.LayoutParams
                        if (data.packBuy.list[1].isSneaker?.equals("yes") == true) {
                            layoutParams1.topMargin = ScreenUtils.dp2px(0f)
                        } else {
                            layoutParams1.topMargin = ScreenUtils.dp2px(8f)
                        }
                    } else {
                        binding.flOfferTwo.visibility = View.GONE
                    }
                }
            } else {
                binding.llBatchBuy.visibility = View.GONE
            }
        } else {
            // 旧版的布局
            binding.rlType1.visibility = View.GONE
            // The old layout hides both new-layout containers and the new batch-buy card, then
            // shows its own.
            binding.llTypeOne.visibility = View.GONE
            binding.llBatchBuy.visibility = View.GONE
            binding.rlType2.visibility = View.VISIBLE
            binding.llTypeTwo.visibility = View.VISIBLE

            //担保规则
            if (TextUtils.isEmpty(data.ruleTitle)) {
                binding.tvRuleTwo.text = ""
                binding.tvRuleTwo.visibility = View.GONE
            } else {
                binding.tvRuleTwo.text = data.ruleTitle
                binding.tvRuleTwo.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(data.ruleUrl)) {
                    binding.tvRuleTwo.setOnClickListener {
                        Router.handleUrlWithContext(
                            Uri.parse(data.ruleUrl),
                            context
                        )
                    }
                }
            }
            // 担保精选
            if (data.profit != null) {
                binding.tvAccumulatedProfit.text = data.profit.headTitle
                // profitNumber must parse as a Float. If it does not, the caught exception leaves
                // the profit text unchanged.
                try {
                    animateProfit(data.profit.profitNumber.toFloat())
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
                binding.tvAccumulatedYesterday.text = data.profit.footTitle
                binding.tvProfitDetailed.text = data.profit.detailDesc
                if (!TextUtils.isEmpty(data.profit.detailUrl)) {
                    binding.tvProfitDetailed.setOnClickListener {
                        logProfitDetailClick()
                        Router.handleUrlWithContext(
                            Uri.parse(data.profit.detailUrl),
                            context
                        )
                    }
                }
                if (data.profit.item != null) {
                    // 处理配置展示的 item 数量
                    when {
                        // The four labelled rows are filled only when there are at least four
                        // items, using items 0 to 3. Fewer items hide the whole block.
                        data.profit.item.size >= 4 -> {
                            binding.rlItems.visibility = View.VISIBLE
                            val items = data.profit.item
                            binding.tvReceive.text = items[0].title
                            binding.tvReceiveNum.text = items[0].desc
                            binding.tvSelling.text = items[1].title
                            binding.tvSellingNum.text = items[1].desc
                            binding.tvTotalValue.text = items[2].title
                            binding.tvTotalValueNum.text = items[2].desc
                            binding.tvEstimatedValue.text = items[3].title
                            binding.tvEstimatedValueNum.text = items[3].desc
                        }
                        else -> {
                            binding.rlItems.visibility = View.GONE
                        }
                    }
                } else {
                    binding.rlItems.visibility = View.GONE
                }
            }
            //交易总额
            if (data.amount == null) {
                binding.rlAmount.visibility = View.GONE
            } else {
                binding.rlAmount.visibility = View.VISIBLE
                binding.tvAmountContent.text = data.amount.content
                // amountNum is formatted with grouping, so "250000" shows as "250,000". A value
                // that is not an Int leaves the previous text.
                try {
                    binding.tvAmountNum.text = amountFormat.format(data.amount.amountNum.toInt())
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }

                binding.tvAmountDesc.text = data.amount.amountDesc
                binding.tvGoodCount.text = data.amount.amountUnit
                if (data.amount.logo != null) {
                    val layoutParams = binding.iconNice.layoutParams
                    // The logo's width and height are halved before dp conversion, so a logo of
                    // width 120 gets dp2px(60f).
                    layoutParams.width = ScreenUtils.dp2px((data.amount.logo.width / 2f))
                    layoutParams.height = ScreenUtils.dp2px((data.amount.logo.height / 2f))
                    binding.iconNice.layoutParams = layoutParams
                    binding.iconNice.setUri(Uri.parse(data.amount.logo.url))
                }
            }
            //一口价提货活动
            if (data.packBuy != null && (data.packBuy.subtitle != null || !data.packBuy.list.isNullOrEmpty() || !TextUtils.isEmpty(
                    data.packBuy.getTitle()
                ))
            ) {
                // The amount banner uses the _old background while the batch-buy card is shown and
                // the plain background when it is hidden.
                binding.rlAmount.setBackgroundResource(R.drawable.presell_banner_background_old)
                binding.llBatchBuyOld.visibility = View.VISIBLE
                binding.tvBatchBuySpecialShowOld.visibility =
                    if (TextUtils.isEmpty(data.packBuy.getTitle())) View.GONE else View.VISIBLE
                binding.tvBatchBuySpecialShowOld.text = data.packBuy.getTitle()
                if (!TextUtils.isEmpty(data.packBuy.link)) {
                    binding.llBatchBuyOld.setOnClickListener {
                        Router.handleUrlWithContext(
                            Uri.parse(data.packBuy.link),
                            activity
                        )
                    }
                }

                binding.tvBatchBuyOnShowOld.visibility =
                    if (data.packBuy.subtitle == null) View.GONE else View.VISIBLE
                if (data.packBuy.subtitle != null) {
                    binding.tvBatchBuyOnShowOld.text = data.packBuy.subtitle.text
                    if (!TextUtils.isEmpty(data.packBuy.subtitle.icon)) {
                        binding.iconSubTitleOld.setUri(Uri.parse(data.packBuy.subtitle.icon))
                    }
                }

                if (data.packBuy.list.isNullOrEmpty()) {
                    binding.flOfferOneOld.visibility = View.GONE
                    binding.flOfferTwoOld.visibility = View.GONE
                } else {
                    binding.flOfferOneOld.visibility = View.VISIBLE
                    binding.imgOfferOneOld.setUri(Uri.parse(data.packBuy.list[0].cover))
                    binding.tvOfferProportionOneOld.text = data.packBuy.list[0].desc
                    val layoutParamsold =
                        (binding.imgOfferOneOld.layoutParams as FrameLayout.LayoutParams)
                    if (data.packBuy.list[0].isSneaker?.equals("yes") == true) {
                        // The old layout uses a 6 dp top margin for "yes" and 8 dp otherwise,
                        // unlike the 0/8 dp of the new layout.
                        layoutParamsold.topMargin = ScreenUtils.dp2px(6f)
                    } else {
                        layoutParamsold.topMargin = ScreenUtils.dp2px(8f)
                    }
                    if (data.packBuy.list.size == 2) {
                        binding.flOfferTwoOld.visibility = View.VISIBLE
                        binding.imgOfferTwoOld.setUri(Uri.parse(data.packBuy.list[1].cover))
                        binding.tvOfferProportionTwoOld.text = data.packBuy.list[1].desc
                        val layoutParams1old =
                            (binding.imgOfferTwoOld.layoutParams as FrameLayout.LayoutParams)
                        if (data.packBuy.list[1].isSneaker?.equals("yes") == true) {
                            layoutParams1old.topMargin = ScreenUtils.dp2px(6f)
                        } else {
                            layoutParams1old.topMargin = ScreenUtils.dp2px(8f)
                        }
                    } else {
                        binding.flOfferTwoOld.visibility = View.GONE
                    }
                }
            } else {
                binding.llBatchBuyOld.visibility = View.GONE
                binding.rlAmount.setBackgroundResource(R.drawable.presell_banner_background)
            }
        }

    }

    /**
     * Sizes the view from the logo's own dimensions, halved and treated as dp, then loads
     * logo.url.
     */
    private fun bindLogoImage(view: RemoteDraweeView, logo: PreSellHomeData.Logo) {
        val layoutParams = view.layoutParams
        layoutParams.width = ScreenUtils.dp2px((logo.width / 2f))
        layoutParams.height = ScreenUtils.dp2px((logo.height / 2f))
        view.layoutParams = layoutParams
        view.setUri(Uri.parse(logo.url))
    }

    /**
     * Each time the fragment becomes visible it pushes the page scene again and logs an index
     * enter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            pushPageScene()
            logIndexEnter()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // The scene is pushed only when the fragment is visible and the main tab index equals
        // MainFragment.getFashionArtTabIndex().
        if (!isHidden && MainFragment.currentTabIndex == MainFragment.getFashionArtTabIndex()) {
            pushPageScene()
            if (firstResume) {
                logIndexEnter()
                firstResume = false
            }
        }
        if (paused && !isHidden) {
        }
        paused = false
        // Completes a reminder switch deferred by the dialog. It is sent only if the user actually
        // enabled notifications while away.
        if (pendingRemindEnable) {
            if (NotificationHelper.isNotificationEnabled(context)) {
                requestRemindSwitch(true)
            }
        }
        // The flag is cleared on every resume, so a return without enabling notifications drops
        // the request.
        pendingRemindEnable = false
    }

    /**
     * Clears the scene stack before pushing this page, so the page is the only entry.
     */
    private fun pushPageScene() {
        SceneModuleConfig.clear()
        SceneModuleConfig.pushPage(pageName)
    }

    override fun createBinding(view: View): FragmentEnsureHomePageBinding {
        return FragmentEnsureHomePageBinding.bind(view)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top placeholder covers the status bar plus 44 width units. The spacer and the back
        // button's top padding match the status bar, and the tip sits just below it.
        binding.placeTopView.layoutParams.height =
            ScreenUtils.getStatusBarHeight() + SizeConverter.toPxWidthI(44)
        binding.place.layoutParams.height = ScreenUtils.getStatusBarHeight()
        binding.flBack.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        val tipLayoutParams = binding.noNetworkTipView.layoutParams as RelativeLayout.LayoutParams
        tipLayoutParams.topMargin = ScreenUtils.getStatusBarHeight()
        binding.noNetworkTipView.layoutParams = tipLayoutParams
        binding.ivBack.setSingleClick {
            activity?.finish()
        }
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        // Load-more can trigger even when the list does not fill the screen, and it starts on its
        // own near the end.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Fetches the page after the last one loaded, using the cursor stored by the
                // previous success.
                loadPage(nextPage)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // An empty cursor means a first-page load, which also rebinds the header.
                loadPage("")
            }
        })
        binding.refreshLayout.setHeaderHeight(50.0f)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setItemAnimator(null)
        val itemDecoration = CustomRecyclerViewItemDecoration(
            context,
            R.color.eee, 0, ScreenUtils.dp2px(16f)
        )
        binding.recyclerView.addItemDecoration(itemDecoration)
        adapter.addChildClickViewIds(R.id.img)
        // A row click goes through onItemClick and its privacy and login checks.
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        // The image click opens the detail page directly when item.id is nonzero. It skips the
        // privacy and login checks that onItemClick applies to a row click.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.img -> {
                    if (item.id != 0L) {
                        val id = item.id
                        Router.handleUrlWithContext(
                            Router.sneakerDetailByIdUri(id.toString()),
                            context
                        )
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        context?.let {
            val typeface = ResourcesCompat.getFont(it, R.font.dinalternatebold)
            binding.tvAccumulatedProfitNum.typeface = typeface
            binding.tvAmountNum.typeface = typeface
            binding.tvSaleNum.typeface = typeface
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val offSets = kotlin.math.abs(verticalOffset)
            // Example with collapseHeight 300: offsets up to 100 keep alpha 0, an offset of 200
            // gives (200-100)/200 = 0.5, and offsets of 300 or more are capped at 1.
            if (offSets > collapseHeight / 3) {
                val percentage = (offSets - collapseHeight / 3) / (2 * collapseHeight / 3.toFloat())
                Log.i("percentage : ", percentage.toString())
                binding.titleBar.alpha = percentage.coerceAtMost(1f)
            } else {
                binding.titleBar.alpha = 0f
            }
        })
        try {
            // Restores the last profit shown, so the profit animation runs from the stored value.
            // If the stored text does not parse, lastProfit stays 0.
            lastProfit = LocalDataPrvdr.get("KEY_PRE_SALE_PROFIT_TOTAL", "0").toFloat()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        // Starts the first load by triggering onRefresh and therefore loadPage("").
        binding.refreshLayout.autoRefresh()
    }


    /**
     * Always reports not busy.
     */
    override fun isBusy(): Boolean {
        return false
    }

    /**
     * Reloads the first page through the refresh header, the same path as a pull-to-refresh.
     */
    override fun reload() {
        binding.refreshLayout.autoRefresh()
    }

    override fun onDataReady() {
    }

    /**
     * Runs on the main thread and reloads the page after a login succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginSuccessEvent) {
        reload()
    }

    @CheckLogin(desc = "EnsurePreSellHomeFragment.onItemClick")
    private fun onItemClick(i: Int) {
        // Returns when the privacy dialog was shown, before any login check or navigation.
        if (PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
            return
        }
        if (!LoginChecker.check()) {
            return
        }
        val item = adapter.getItem(i)
        // With no item.link, the detail page is opened by item.id, and 0 opens nothing. With item.link
        // set, a non-empty item.toast is shown as a toast instead of navigating.
        if (TextUtils.isEmpty(item.link)) {
            if (item.id != 0L) {
                val id = item.id
                Router.handleUrlWithContext(
                    Router.sneakerDetailByIdUri(id.toString()),
                    context
                )
            }
        } else {
            if (TextUtils.isEmpty(item.toast)) {
                // Extras are set before routing and come from item.id and item.sku.
                SceneModuleConfig.setEnterExtras(buildEnterExtras(item))
                Router.handleUrlWithContext(Uri.parse(item.link), context)
            } else {
                Toaster.show(item.toast)
            }
        }
    }

    /**
     * A null info gives an empty map. Otherwise the map holds goods_id and then goods_sku, and
     * LinkedHashMap keeps that order.
     */
    private fun buildEnterExtras(info: GoodInfo?): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        if (info != null) {
            map["goods_id"] = info.id.toString()
            map["goods_sku"] = info.sku.toString()
        }
        return map
    }

    /**
     * Logs the invite-entry tap with the type fixed to presell_page.
     */
    private fun logInviteEntranceTap() {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["type"] = "presell_page"
        NiceLogAgent.onXLogEvent("tap_invite_entrance", map)
    }

    private fun logProfitDetailClick() {
        NiceLogAgent.onXLogEvent("clickPresaleProfitDetail", null)
    }

    private fun logIndexEnter() {
        NiceLogAgent.onXLogEvent("enterPresaleIndex", null)
    }

    /**
     * Selects the label, text color, background color, toast text and left icon together from
     * remind, so the button always matches one state.
     */
    private fun updateRemindView(remind: Boolean, showToast: Boolean) {
        var text: String
        var textColor: Int
        var bgColor: Int
        var tipText: String
        var icon: Int
        if (remind) {
            text = getString(R.string.open_presell_remind_notify)
            textColor = Color.parseColor("#999999")
            bgColor = Color.parseColor("#FFF38C")
            tipText = getString(R.string.presell_remind_notify_open_tips)
            icon = R.drawable.wholesale_home_remind_open_icon
        } else {
            text = getString(R.string.presell_remind_notify)
            textColor = Color.parseColor("#333333")
            bgColor = Color.parseColor("#FFFFFF")
            tipText = getString(R.string.presell_remind_notify_close_tips)
            icon = R.drawable.wholesale_home_remind_subscription_icon
        }
        binding.tvNotify.text = text
        binding.tvNotify.setTextColor(textColor)
        binding.tvNotify.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        // Each call builds a new rounded background from bgColor, with a corner radius of 2 width
        // units.
        val drawable = GradientDrawable().apply {
            cornerRadius = SizeConverter.toPxWidthI(2).toFloat()
            setColor(bgColor)
        }
        binding.tvNotify.background = drawable
        // Binding passes false, so the toast only follows a server response to a switch request.
        if (showToast) {
            ToastUtils.show(tipText)
        }
    }

    /**
     * Sends the wanted state, and the view changes only after the server answers. Redrawing uses
     * the returned value, which may differ from the requested one.
     */
    private fun requestRemindSwitch(remind: Boolean) {
        ShopRepository.getInstance().setSwitchStatus(remind)
            .compose(RxHelper.observableTransformer<String>())
            .`as`(RxHelper.bindLifecycle<String>(this))
            .subscribe(object : StringObserver() {
                override fun onSuccess(resultObject: String) {
                    // An empty body is passed to onFailed as an ApiException with code -4. The
                    // view and head are left unchanged.
                    if (TextUtils.isEmpty(resultObject)) {
                        onFailed(
                            ApiException(
                                -4, Exception(
                                    "resultObject is empty"
                                )
                            )
                        )
                    } else {
                        // Only the string "yes" in field value means enabled. A missing field or
                        // any other value means disabled.
                        val remindValue = JSONObject(resultObject).optString("value") == "yes"
                        head?.remindInfo?.remindValue = remindValue
                        updateRemindView(remindValue, true)
                    }
                }
            })
    }

    /**
     * Starting value for the next profit animation. It is loaded from storage in onViewCreated and
     * updated each time animateProfit runs.
     */
    private var lastProfit = 0f

    /**
     * One method serves both refresh and load-more: an empty or null page is a first-page load,
     * and any other cursor appends. The result is tied to this fragment's lifecycle through
     * RxHelper.bindLifecycle.
     */
    private fun loadPage(page: String?) {
        ShopRepository.getInstance().getPreSellHome(page)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<PreSellHomeData>() {
                override fun onSuccess(data: PreSellHomeData) {
                    // A first-page response ends the refresh, replaces the rows or clears them
                    // when the list is null or empty, and rebinds the header.
                    if (TextUtils.isEmpty(page)) {
                        binding.refreshLayout.finishRefresh()
                        if (data.list != null && data.list.isNotEmpty()) {
                            adapter.setNewInstance(data.list)
                        } else {
                            adapter.setList(emptyList())
                        }
                        if (TextUtils.isEmpty(data.next)) {
                            // No cursor after the first page marks the list as complete, so
                            // load-more will not fire.
                            binding.refreshLayout.setNoMoreData(true)
                        }
                        bindDataForTopUi(data)
                    } else {
                        // A later page appends only a non-empty list.
                        if (data.list != null && data.list.isNotEmpty()) {
                            adapter.addData(data.list)
                        }
                        // The list is marked complete when the cursor is empty, or when the cursor
                        // is present but the page brought no rows.
                        if (!TextUtils.isEmpty(data.next)) {
                            if (data.list != null && data.list.isNotEmpty()) {
                                binding.refreshLayout.finishLoadMore()
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    // Stored after both kinds of success. On failure the cursor is kept, so the
                    // next load-more asks for the same page again.
                    nextPage = data.next
                }

                // Ends whichever indicator this request started and marks it as failed.
                override fun onFailed(e: ApiException) {
                    if (TextUtils.isEmpty(page)) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
        // Posted on every call after subscribing. It is outside the callbacks, so it does not wait
        // for success or failure.
        EventBus.getDefault().post(PauseEvent())
    }

    /**
     * Asks the user to allow notifications. Confirming only sets pendingRemindEnable, and the
     * switch request itself is sent from onResume.
     */
    private fun showNotificationDialog() {
        var text = head?.remindInfo?.popupText
        // Falls back to built-in text when the server gives no popupText.
        if (text == null) text = "第一时间获取担保预售上新提醒，赚钱快人一步"
        val dialog = OpenPushDialog.newInstance(
            getString(R.string.notification_turn_on),
            text,
            getString(R.string.notification_allow),
            getString(R.string.notification_not_now)
        ).setConfirmListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // the switch is requested in onResume once notifications are enabled
                pendingRemindEnable = true
            }
        })
        // Uses childFragmentManager, so the dialog belongs to this fragment.
        dialog.showDialog(childFragmentManager)
    }

    /**
     * After an invite code is bound, the entry is hidden without waiting for a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindSuccessEvent) {
        binding.tvInputInviteCode.visibility = View.GONE
    }

    /**
     * Shows the accumulated profit and saves it for the next view. A value equal to lastProfit is
     * written directly, and any other value animates from lastProfit over 1000 ms.
     */
    private fun animateProfit(c: Float) {
        val intValue = c.toInt()
        // The format follows the target only: 1234.5 uses profitFormat ("1,234.5"), while 1234.0
        // uses amountFormat ("1,234"). Values shown mid-animation use the same format.
        val format = if ((c - intValue) > 0) profitFormat else amountFormat

        // Saved before the comparison, so the stored value is always the latest profit, whether or
        // not it animates.
        LocalDataPrvdr.set("KEY_PRE_SALE_PROFIT_TOTAL", c.toString())
        // An unchanged profit skips the animation and only writes the formatted text.
        if (c == lastProfit) {
            binding.tvAccumulatedProfitNum.text = format.format(c)
            return
        }
        // Stops an earlier run, so two animators never write the same view.
        profitAnimator?.cancel()
        var i = 0f
        profitAnimator = ValueAnimator.ofFloat(lastProfit, c)
        profitAnimator?.duration = 1000
        profitAnimator?.addUpdateListener { animation ->
            try {
                val value = animation.animatedValue as Float
                // The text is rewritten only when the value has risen more than 1 above the last
                // one shown, which limits updates on large ranges.
                if ((value - i) > 1) {
                    i = value
                    binding.tvAccumulatedProfitNum.text = format.format(i)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
        profitAnimator?.addListener(object : AnimatorListenerAdapter() {
            // The end listener writes the exact target, which the throttled updates may not reach,
            // and it also runs when the animation is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    binding.tvAccumulatedProfitNum.text = format.format(c)
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        })
        profitAnimator?.start()
        // Set as soon as the run starts, so the next call animates from this target even if this
        // run is cancelled.
        lastProfit = c
    }

    /**
     * Counts the sale number up from 0 to target over 1200 ms on the first call only.
     */
    private fun animateAmount(target: Int) {
        // After the first run, later binds, including refreshes, write the formatted target with
        // no animation.
        if (amountAnimated) {
            binding.tvSaleNum.text = amountFormat.format(target)
            return
        }
        amountAnimator?.cancel()
        amountAnimated = true
        var i = 0

        // Always starts from 0: a target of 5000 climbs from 0, and the end listener writes
        // "5,000".
        amountAnimator = ValueAnimator.ofInt(0, target)
        amountAnimator?.duration = 1200
        amountAnimator?.addUpdateListener { animation ->
            try {
                val value = animation.animatedValue as Int
                // As with the profit, the text changes only after a rise of more than 1 since the
                // last value shown.
                if ((value - i) > 1) {
                    i = value
                    binding.tvSaleNum.text = amountFormat.format(i)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
        amountAnimator?.addListener(object : AnimatorListenerAdapter() {
            // Writes the exact target when the animation ends or is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    binding.tvSaleNum.text = amountFormat.format(target)
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        })
        amountAnimator?.start()
    }

    companion object {
        private const val TAG = "EnsurePreSellHomeFragment"
    }
}
