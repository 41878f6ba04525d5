/*
 * Runs the ticket home screen: a collapsing header with holdings, market figures and an optional
 * sign-in row, a price chart, two record tabs and two order tabs, plus buy and sell actions.
 * onCreate wires the views, the fragments and the click handlers, then calls loadHome; the
 * FaticketHome result flows through bindHome into the header, the record fragments, the skin
 * colours, the cover image and the price trend request. The last result is kept in home, and the
 * link, sign-in and dialog actions read it later. Buy, sell and sign-in each fetch a server config
 * first and require login. A login event or a successful trade reloads the home data and the
 * affected order lists.
 */
package com.quaronia.main.shop.fafa.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import args.SizeConverter
import args.setSingleClick
import app.widget.DrawableFactory
import app.error.ApiErrorToaster
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.base.dialog.DismissListener
import com.quaronia.main.base.vp.BaseFragmentVpAdapter
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.ActivityFafaTickerHomeBinding
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.faticket.FaticketHome
import com.quaronia.main.shop.enumerable.faticket.FaticketPriceTrend
import com.quaronia.main.shop.enumerable.faticket.FaticketPurchaseConfig
import com.quaronia.main.shop.enumerable.faticket.FaticketSellConfig
import com.quaronia.main.shop.fafa.dialog.WangBuyDialog
import com.quaronia.main.shop.fafa.dialog.WangSellDialog
import com.quaronia.main.shop.fafa.fragment.FafaOrdersFragment
import com.quaronia.main.shop.fafa.fragment.FafaRecordFragment
import com.quaronia.main.shop.fafa.view.FaTicketChartView
import com.quaronia.main.shop.helper.CertifyHelper
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.utils.NumberFormatter
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.Log
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.LoginSuccessEvent

@BindEventBus
class FafaTickerHomeActivity : KtBaseVBActivity<ActivityFafaTickerHomeBinding>() {

    /**
     * Set while a home request is in flight so repeated refreshes, login events or trade callbacks
     * do not start overlapping requests; both observer callbacks clear it.
     */
    private var homeLoading = false
    /**
     * Holds a new dialog for each purchase; the dismiss listener sets it back to null.
     */
    private var buyDialog: WangBuyDialog? = null
    /**
     * Created on the first sell and then kept and reused, with fresh data set on each show.
     */
    private var sellDialog: WangSellDialog? = null
    /**
     * Guards requestPurchaseConfig against repeated taps while its config request is pending.
     */
    private var purchaseLoading = false
    private var sellLoading = false
    /**
     * Last home data bound; null until the first successful load, so the link, sign-in and dialog
     * actions do nothing or pass null skin data before then.
     */
    private var home: FaticketHome? = null

    private var tempIndex = 0

    /**
     * Read once from the launching intent and passed to every repository call and to the order
     * fragments; it is empty when the extra is missing.
     */
    private var ticketType = ""

    /**
     * Scroll offset below which the title bar is fully transparent; bindHome resets it and
     * updateCoverLayout grows it by the cover's height.
     */
    private var collapseHeight = SizeConverter.toPxWidthI(236)
    /**
     * Scroll offset above which the title bar is fully opaque; it is moved together with
     * collapseHeight so the fade range keeps its width.
     */
    private var expandHeight = SizeConverter.toPxWidthI(303)
    /**
     * Tracks the icon currently shown so the image resource is only reset when the scroll crosses
     * expandHeight, not on every offset callback.
     */
    private var backIconRes = R.drawable.back_event

    // Fades the title bar in between collapseHeight and expandHeight of scroll
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, i ->
        val absScrollOffset = Math.abs(i)
        // AppBarLayout reports negative offsets while collapsing, so the absolute value is the
        // distance scrolled.
        Log.i(TAG, "scrollOffset : $absScrollOffset")
        if (absScrollOffset < collapseHeight) {
            binding.viewTitleBackground.alpha = 0f
            binding.tvTitleRight.setTextColor(getColor(R.color.white))
        } else if (absScrollOffset > expandHeight) {
            binding.tvTitleRight.setTextColor(
                getColor(
                    R.color.main_color
                )
            )
            binding.viewTitleBackground.alpha = 1f
        } else {
            // Linear position inside the fade range: if the bounds were 236 and 303 px and the
            // offset 270, percent = 34 / 67 ≈ 0.51, which is used both as the background alpha and
            // as the alpha of the title text colour.
            val percent = (absScrollOffset - collapseHeight) *1f/ (expandHeight - collapseHeight)
            val color = ColorUtils.setAlphaComponent(
                getColor(R.color.main_color),
                percent
            )
            binding.tvTitleRight.setTextColor(color)
            binding.viewTitleBackground.alpha = percent
        }

        // Uses the same expandHeight bound as the fade, so the dark back arrow appears exactly
        // when the title bar becomes opaque.
        if (absScrollOffset >= expandHeight) {
            if (backIconRes != R.drawable.common_return_arrow_icon) {
                backIconRes = R.drawable.common_return_arrow_icon;
                binding.ivBack.setImageResource(R.drawable.common_return_arrow_icon)
            }
        } else {
            if (backIconRes != R.drawable.back_event) {
                backIconRes = R.drawable.back_event
                binding.ivBack.setImageResource(R.drawable.back_event)
            }
        }
    }

    /**
     * Both record fragments are built with the activity and receive their lists later through
     * setData in bindHome, not through their own requests.
     */
    private val transactionFragment: FafaRecordFragment = FafaRecordFragment.newInstance("transaction")
    private val sellFragment: FafaRecordFragment = FafaRecordFragment.newInstance("sell")

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string rather than null, so the later calls always get
        // a non-null type.
        ticketType = intent.getStringExtra("ticket_type") ?: ""

        // With a transparent status bar the content draws under it, so the logo backdrop and the
        // title bar below are made status-bar-height taller than the fixed 44-unit bar.
        BarUtils.transparentStatusBar(this)

        val statusBarHeight = BarUtils.getStatusBarHeight()

        binding.ivBack.setSingleClick { finish() }

        binding.ivLogoBackdrop.layoutParams = binding.ivLogoBackdrop.layoutParams
            .apply {
                height = SizeConverter.toPxWidthI(44)+statusBarHeight
            }

        binding.titleBarLayout.layoutParams = binding.titleBarLayout.layoutParams
            .apply {
                height = SizeConverter.toPxWidthI(44)+statusBarHeight
            }

        val typeface = ResourcesCompat.getFont(this, R.font.helveticacondensedbold)
        binding.tvCirculationNum.typeface = typeface
        binding.tvSaleVolumeNum.typeface = typeface
        binding.tvMyFaticketNum.typeface = typeface

        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)

        // Clearing first keeps the lists at exactly two pages should onCreate run again on this
        // instance.
        recordFragments.clear()
        recordFragments.add(transactionFragment)
        recordFragments.add(sellFragment)
        // Paging is done through the tabs only; offscreenPageLimit 1 keeps the other of the two
        // pages alive as well.
        binding.viewPagerRecord.setScrollable(false)
        binding.viewPagerRecord.offscreenPageLimit = 1
        // The adapter takes the list itself, so the order of recordFragments fixes the tab order
        // that setupRecordTabs titles.
        binding.viewPagerRecord.adapter = BaseFragmentVpAdapter(supportFragmentManager, recordFragments)
        setupRecordTabs()

        ordersFragments.clear()
        // Index 0 is the purchase list and index 1 the sales list; the buy and sell success
        // callbacks reload these positions directly.
        ordersFragments.add(FafaOrdersFragment.newInstance("purchase",ticketType))
        ordersFragments.add(FafaOrdersFragment.newInstance("sales",ticketType))
        binding.viewPagerOrders.setScrollable(false)
        binding.viewPagerOrders.offscreenPageLimit = 1
        binding.viewPagerOrders.adapter = BaseFragmentVpAdapter(supportFragmentManager, ordersFragments)
        setupOrdersTabs()

        binding.refreshHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        // A pull refreshes the header data and only the order page currently shown; the other page
        // is not reloaded.
        binding.refreshLayout.setOnRefreshListener {
            loadHome()
            ordersFragments[binding.viewPagerOrders.currentItem].reload()
        }

        // Visitors are sent to login instead of starting the config request.
        binding.tvBuy.setSingleClick {
            if(UserManager.isLoggedIn()){
                requestPurchaseConfig()
            }else{
                VisitorUtils.toLogin()
            }
        }

        binding.tvSell.setSingleClick {
            if(UserManager.isLoggedIn()){
                requestSellConfig()
            }else{
                VisitorUtils.toLogin()
            }
        }

        binding.tvTitleRight.setSingleClick {
            openFaticketLink()
        }

        binding.tvSignNow.setSingleClick {
            if(UserManager.isLoggedIn()){
                requestSign()
            }else{
                VisitorUtils.toLogin()
            }
        }

        // While the chart is being touched, the parent view is told whether to stop intercepting,
        // so a drag on the chart is not taken over by the page scroll.
        binding.chartView.setOnChartTouchListener(object : FaTicketChartView.OnChartTouchListener {
            override fun onTouchStateChanged(shouldIntercept: Boolean) {
                binding.mainView.shouldIntercept = shouldIntercept
            }
        })

        // The first load happens after every view and fragment is in place, because bindHome
        // writes into them.
        loadHome()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that holds references to this activity's binding.
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginSuccessEvent) {
        loadHome()
        for (fragment in ordersFragments) {
            // Fragments not yet attached are skipped; they have no view to reload into.
            if (fragment.isAdded) {
                fragment.reload()
            }
        }
    }

    private fun setupRecordTabs() {
        // setupWithViewPager builds one tab per adapter page, so getTabAt below returns the tabs
        // just created; a missing index gives null and is skipped.
        binding.tabLayoutRecord.setupWithViewPager(binding.viewPagerRecord)

        binding.tabLayoutRecord.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateRecordTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateRecordTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The titles follow the recordFragments order; the first tab is styled as selected because
        // the pager starts on page 0.
        val titles = listOf("成交记录", "出售单")
        for (i in titles.indices) {
            val tab = binding.tabLayoutRecord.getTabAt(i)
            tab?.customView = createRecordTab(titles[i], i == 0)
        }
    }

    /**
     * Inflates a custom tab view that fills the tab; only the text view inside it changes with
     * selection.
     */
    private fun createRecordTab(title: String, selected: Boolean): View {
        val view = View.inflate(this, R.layout.tab_fafa_record, null)
        val tvTab: TextView = view.findViewById(R.id.tv_tab)
        updateRecordTabStyle(tvTab, selected)
        view.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tvTab.text = title
        return view
    }

    private fun updateRecordTab(tab: TabLayout.Tab, selected: Boolean) {
        // Tabs without a custom view or without the text view are left unstyled rather than
        // failing.
        val view = tab.customView ?: return
        val tvTab = view.findViewById<TextView>(R.id.tv_tab) ?: return
        updateRecordTabStyle(tvTab, selected)
    }

    /**
     * Selected record tabs get a drawable background and white text; unselected tabs are
     * transparent with translucent white text.
     */
    private fun updateRecordTabStyle(tvTab: TextView, selected: Boolean) {
        if (selected) {
            tvTab.setBackgroundResource(R.drawable.bg_tab_fafa_record)
            tvTab.setTextColor(getColor(R.color.white))
        } else {
            tvTab.setBackgroundResource(R.color.transparent)
            tvTab.setTextColor(getColor(R.color.white_alpha_80))
        }
    }

    private fun setupOrdersTabs() {
        binding.tabLayoutOrders.setupWithViewPager(binding.viewPagerOrders)

        binding.tabLayoutOrders.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateOrdersTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateOrdersTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Titles follow the ordersFragments order: purchase orders first, sales orders second.
        val titles = listOf("我的购买单", "我的出售单")
        for (i in titles.indices) {
            val tab = binding.tabLayoutOrders.getTabAt(i)
            tab?.customView = createOrdersTab(titles[i], i == 0)
        }
    }

    private fun createOrdersTab(title: String, selected: Boolean): View {
        val view = View.inflate(this, R.layout.tab_fafa_orders, null)
        val tvTab: TextView = view.findViewById(R.id.tv_tab)
        updateOrdersTabStyle(tvTab, selected)
        view.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tvTab.text = title
        return view
    }

    private fun updateOrdersTab(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView ?: return
        val tvTab = view.findViewById<TextView>(R.id.tv_tab) ?: return
        updateOrdersTabStyle(tvTab, selected)
    }

    /**
     * Order tabs change only text colour; no background is set, unlike the record tabs.
     */
    private fun updateOrdersTabStyle(tvTab: TextView, selected: Boolean) {
        if (selected) {
            tvTab.setTextColor(getColor(R.color.black))
        } else {
            tvTab.setTextColor(getColor(R.color.secondary_color_02))
        }
    }

    /**
     * Filled in onCreate; these fields are initialised at construction, before onCreate runs,
     * despite appearing later in the class.
     */
    private val recordFragments: ArrayList<FafaRecordFragment> = ArrayList()
    private val ordersFragments: ArrayList<FafaOrdersFragment> = ArrayList()


    private fun loadHome() {
        // Drops the call while a request is pending; a refresh started then stops only when the
        // earlier request finishes.
        if (homeLoading){
            return
        }
        homeLoading = true

        ShopRepository.getInstance().getFaticketHome(ticketType)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<FaticketHome>() {
                override fun onSuccess(data: FaticketHome) {
                    homeLoading=false
                    binding.refreshLayout.finishRefresh()
                    bindHome(data)
                }

                // On failure only the refresh indicator is stopped and the previous data stays on
                // screen; no message is shown.
                override fun onFailed(e: ApiException) {
                    homeLoading=false
                    binding.refreshLayout.finishRefresh()
                }

            })
    }

    /**
     * Called from bindHome only when the home data enables the trend, so each home reload also
     * reloads the chart.
     */
    private fun loadPriceTrend() {
        ShopRepository.getInstance().getFaticketPriceTrend(ticketType)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object :DataObserver<FaticketPriceTrend>(){
                override fun onSuccess(data: FaticketPriceTrend) {
                    val dataList = data.trendDataList
                    // A null or empty trend list hides the chart instead of drawing an empty one.
                    if (dataList.isNullOrEmpty()){
                        binding.chartView.visibility = View.GONE
                        return
                    }else{
                        binding.chartView.visibility = View.VISIBLE
                    }
                    binding.chartView.setChartData(data)
                }

                override fun onFailed(e: ApiException) {
                    ApiErrorToaster.showNetworkError(e)
                }

            })
    }

    // Sizes the top cover to the image and shifts the title bar fade range by its height
    private fun updateCoverLayout(view: RemoteDraweeView?, w: Int, h: Int) {
        view?.let {
            if (w == 0 || h == 0) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                val aspectRatio = w * 1.0f / h
                view.setAspectRatio(aspectRatio)
                val height =
                    ((ScreenUtils.getScreenWidth() - SizeConverter.toPxWidthI(12) * 2) / aspectRatio).toInt()
                collapseHeight += SizeConverter.toPxWidthD(6.5) + height
                expandHeight += SizeConverter.toPxWidthD(6.5) + height
            }
        }
    }

    /**
     * A null or empty message shows nothing; otherwise the dialog offers to start verification for
     * the fa_ticket scene.
     */
    private fun showCertifyDialog(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }

        NiceAlertDialog.Builder()
            .setMessage(msg)
            .setOkText(getString(R.string.go_verify))
            .setOkClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    CertifyHelper.startCertifyVerify(
                        this@FafaTickerHomeActivity,
                        "fa_ticket"
                    )
                }
            })
            .setCancelText(getString(R.string.cancel))
            .show(supportFragmentManager, "onCertify")
    }

    /**
     * Writes every header field, passes the record lists to the two record fragments, applies the
     * skin, then starts the cover and chart loads. It resets the scroll bounds before
     * loadTopCover, so the cover height added later lands on fresh base values.
     */
    private fun bindHome(data: FaticketHome) {
        home = data
        val skin = data.skin

        binding.ivNavTitle.setImageURI(data.navTitleImg)
        // Each optional text row is hidden when its value is empty, so a missing field leaves no
        // gap.
        binding.tvMyFaticketUnit.visibility = if (data.myFaticketUnit.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvMyFaticketUnit.text = data.myFaticketUnit
        binding.tvTitleRight.visibility = if (data.navRightTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTitleRight.text = data.navRightTitle
        // The frozen-balance row appears only for a positive amount.
        binding.llMyFreeze.visibility = if (data.myFreezeFaticket > 0) View.VISIBLE else View.GONE
        binding.tvMyFreezeTitle.text = data.myFreezeTitle
        binding.tvMyFreezeNum.text = NumberFormatter.formatThousands(data.myFreezeFaticket)
        binding.tvMyFreezeUnit.text = data.myFreezeUnit

        binding.rlCirculationVolume.visibility = if (data.circulationTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvCirculationTitle.text = data.circulationTitle
        binding.tvCirculationNum.text = NumberFormatter.formatThousands(data.circulationNum)
        binding.rlSaleVolume.visibility = if (data.saleVolumeTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvSaleVolumeTitle.text = data.saleVolumeTitle
        binding.tvSaleVolumeNum.text = NumberFormatter.formatThousands(data.saleVolumeNum)
        binding.tvMyFaticketNum.text = NumberFormatter.formatThousands(data.myFaticket)

        transactionFragment.setData(data.orderList, data.orderListLink)
        sellFragment.setData(data.saleList, data.saleListLink)

        binding.tvMyTicketTitle.text = data.myTicketTitle

        // Base bounds for a header without the sign-in row; the row, when shown, raises both by
        // the same 52 units.
        collapseHeight = SizeConverter.toPxWidthI(236)
        expandHeight = SizeConverter.toPxWidthI(303)
        // The row shows only when sign data exists and its show flag is set.
        val signExist = data.signData != null && data.signData.show
        binding.rlSign.visibility = if (signExist) View.VISIBLE else View.GONE
        if (signExist) {
            binding.tvSignTip.text = data.signData.tip
            binding.tvSignNow.text = data.signData.btnText
            collapseHeight = SizeConverter.toPxWidthI(288)
            expandHeight = SizeConverter.toPxWidthI(355)
            // A true status uses the dimmed background also set after a successful sign-in;
            // otherwise the button uses the skin colour, or the built-in pink when that colour is
            // missing or cannot be parsed.
            if (data.signData.status){
                binding.tvSignNow.setBackgroundResource(R.drawable.background_round_white_corner_8dp_alpha20)
            }else{
                binding.tvSignNow.background = DrawableFactory.INSTANCE.createSolidDrawable(DrawableFactory.INSTANCE.parseColorOr(skin?.homeData?.signInBtnColor, Color.parseColor("#FF48CC")), SizeConverter.toPxWidthI(8).toFloat())
            }
        }
        // The cover's top margin depends on whether the sign-in row sits above it; the margin is
        // only changed when the params support margins.
        val layoutParams = binding.ivTopCover.layoutParams
        if(layoutParams is ViewGroup.MarginLayoutParams) {
            if (signExist) {
                layoutParams.topMargin = SizeConverter.toPxWidthI(8)
            } else {
                layoutParams.topMargin = SizeConverter.toPxWidthD(6.5)
            }
            binding.ivTopCover.layoutParams = layoutParams
        }

        // Each skin colour falls back to a built-in value when the skin, its home data or the
        // colour string is absent or unparsable.
        binding.viewPageBackdrop.background = DrawableFactory.INSTANCE.createGradientDrawable(
            DrawableFactory.INSTANCE.parseColorOr(skin?.homeData?.pageBackdropStartColor,Color.parseColor("#645fff")),
            DrawableFactory.INSTANCE.parseColorOr(skin?.homeData?.pageBackdropEndColor,Color.parseColor("#4541b9")), 0f)

        // Without a skin image a bundled drawable is shown, so the backdrop is never left empty.
        if (skin?.homeData?.logoBackdropImg.isNullOrEmpty()){
            binding.ivLogoBackdrop.setActualImageResource(R.drawable.fafapiao_image_top)
        }else{
            binding.ivLogoBackdrop.setImageURI(skin?.homeData?.logoBackdropImg)
        }

        binding.tvBuy.background = DrawableFactory.INSTANCE.createSolidDrawable(
            DrawableFactory.INSTANCE.parseColorOr(skin?.homeData?.purchaseBtnColor, Color.parseColor("#FF48CC")),
            SizeConverter.toPxWidthI(12).toFloat()
        )

        binding.tvSell.background = DrawableFactory.INSTANCE.createSolidDrawable(
            DrawableFactory.INSTANCE.parseColorOr(skin?.homeData?.saleBtnColor, Color.parseColor("#7772FE")),
            SizeConverter.toPxWidthI(12).toFloat()
        )

        // The cover image loads asynchronously; its size reaches updateCoverLayout only once the
        // final image is set.
        loadTopCover(data.topCover)

        if (data.showPriceTrend){
            loadPriceTrend()
        }else{
            binding.chartView.visibility = View.GONE
        }
    }

    /**
     * An empty URL hides the cover and leaves the scroll bounds at their base values.
     */
    private fun loadTopCover(topCover: String?) {
        if(topCover.isNullOrEmpty()){
            binding.ivTopCover.visibility = View.GONE
        }else{
            binding.ivTopCover.visibility = View.VISIBLE
            val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(binding.ivTopCover.getController())
                .setControllerListener(object :BaseControllerListener<ImageInfo>(){
                    override fun onFinalImageSet(id: String?, image: ImageInfo?, anim: Animatable?) {
                        // Only the final image carries the real pixel size used to compute the
                        // aspect ratio and the fade range.
                        image?.let { updateCoverLayout(binding.ivTopCover, image.width, image.height) }
                    }
                })
                .setUri(topCover)
                .build()
            binding.ivTopCover.controller = controller
        }
    }

    private fun openFaticketLink() {
        // Nothing opens before home data arrives or when the link is empty.
        val link = home?.navRightLink ?: return

        if (link.isEmpty()) return

        Router.openUrl(link, this)
    }

    private fun requestSign() {
        // No request is made without sign data or when the user has already signed in.
        val signData = home?.signData
        if (signData == null) return

        if (signData.status) return
        ShopRepository.getInstance().getFaticketSignConfig(ticketType)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<FaticketHome.SignConfig>() {
                override fun onSuccess(data: FaticketHome.SignConfig) {
                    // On success the server text replaces the label and the button is disabled and
                    // dimmed, matching the already-signed look in bindHome.
                    binding.tvSignNow.text = data.btnText
                    binding.tvSignNow.isEnabled = false
                    binding.tvSignNow.setBackgroundResource(R.drawable.background_round_white_corner_8dp_alpha20)
                }

                override fun onFailed(e: ApiException) {
                    // 206300: the user has to verify before continuing
                    if (e.code==206300) {
                        e.msg?.let { showCertifyDialog(it) }
                    } else {
                        ApiErrorToaster.showNetworkError(e)
                    }
                }
            })
    }


    private fun requestPurchaseConfig() {
        if (purchaseLoading) {
            return
        }
        // The flag is cleared in both callbacks, before any dialog is shown, so a later tap can
        // request again.
        purchaseLoading = true

        ShopRepository.getInstance().getFaticketPurchaseConfig(ticketType)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<FaticketPurchaseConfig>() {
                override fun onSuccess(data: FaticketPurchaseConfig) {
                    purchaseLoading = false
                    showBuyDialog(data)
                }

                override fun onFailed(e: ApiException) {
                    purchaseLoading = false
                    // Same verification code as in requestSign: the server message opens the
                    // verify prompt instead of an error toast.
                    if (e.code==206300) {
                        e.msg?.let { showCertifyDialog(it) }
                    } else {
                        ApiErrorToaster.showNetworkError(e)
                    }
                }
            })
    }

    /**
     * Builds a fresh dialog on each purchase and wires its callbacks before data is set and the
     * dialog is shown.
     */
    private fun showBuyDialog(data: FaticketPurchaseConfig) {
        buyDialog = WangBuyDialog.create()
        buyDialog?.setDismissListener(object : DismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                buyDialog = null
            }

        })
        buyDialog?.setOnBuyListener(object : WangBuyDialog.OnBuyListener {
            // A purchase refreshes the header and the purchase order list at index 0.
            override fun onBuySuccess() {
                loadHome()
                ordersFragments[0].reload()
            }

            override fun onBuyMessage(msg: String) {
                showCertifyDialog(msg)
            }
        })
        // The skin's pop-up styling is passed through and is null when no home data or skin has
        // loaded.
        buyDialog?.setPurchaseData(data, ticketType, home?.skin?.popUpWindows)
        buyDialog?.show(supportFragmentManager, "WangBuyDialog")
    }


    private fun requestSellConfig() {
        if (sellLoading) {
            return
        }
        // Cleared in both callbacks, like purchaseLoading.
        sellLoading = true

        ShopRepository.getInstance().getFaticketSellConfig(ticketType)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<FaticketSellConfig>() {
                override fun onSuccess(data: FaticketSellConfig) {
                    sellLoading = false
                    showSellDialog(data)
                }

                override fun onFailed(e: ApiException) {
                    sellLoading = false
                    // Uses the same verification code handling as the purchase and sign-in
                    // requests.
                    if (e.code==206300) {
                        e.msg?.let { showCertifyDialog(it) }
                    } else {
                        ApiErrorToaster.showNetworkError(e)
                    }
                }
            })
    }

    private fun showSellDialog(data: FaticketSellConfig) {
        // The listener is attached only when the dialog is first created; later calls reuse it and
        // only replace its data.
        if (sellDialog == null) {
            sellDialog = WangSellDialog.create()
            sellDialog?.setOnSellListener(object : WangSellDialog.OnSellListener {
                override fun onSellSuccess() {
                    loadHome()
                    // A sale refreshes the header and the sales order list at index 1.
                    ordersFragments[1].reload()
                }

                override fun onSellFailed(msg: String) {
                    showCertifyDialog(msg)
                }
            })
        }
        sellDialog?.setSellData(data, ticketType, home?.skin?.popUpWindows)
        sellDialog?.show(supportFragmentManager, "WangSellDialog")
    }

    /**
     * Inflates the view binding used as binding throughout this class.
     */
    override fun createBinding(): ActivityFafaTickerHomeBinding {
        return ActivityFafaTickerHomeBinding.inflate(layoutInflater)
    }

    companion object {
        private const val TAG = "FafaTickerHomeActivity"
    }
}
