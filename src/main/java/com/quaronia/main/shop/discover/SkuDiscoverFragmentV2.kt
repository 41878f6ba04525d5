/*
 * Shows a product discovery screen: a header loaded from ShopRepository, then a tab strip over a
 * ViewPager with one SkuListFragment per channel, all under one pull-to-refresh layout.
 * onViewCreated wires the views and starts loadHeaderData. A successful header load runs
 * handleHeaderData, which fills the header and then calls loadChannels, and that builds the pages
 * and tabs only once. tabIndex, currentChannel and currentType track the visible page; currentType
 * filters the shared list listener so that only the visible page drives the refresh layout. A
 * cached agreement overlay is added to the activity decor view one second after the channels
 * arrive, and EventBus events either collapse the app bar or trigger reload.
 */
package com.quaronia.main.shop.discover

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.UiThread
import androidx.viewpager.widget.ViewPager
import args.setSingleClick
import com.blankj.utilcode.util.BarUtils
import com.bluelinelabs.logansquare.LoganSquare
import com.google.android.material.tabs.TabLayout
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.analytics.utils.SceneModuleConfig
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentDiscoverSkuV2Binding
import com.quaronia.main.discovery.data.IndexedItem
import com.quaronia.main.fragments.FragmentStateListener
import com.quaronia.main.fragments.MainFragment
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.helpers.db.CommonConfigStore
import com.quaronia.main.helpers.events.ConfirmEvent
import com.quaronia.main.helpers.events.ScrollEvent
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.router.Router
import com.quaronia.main.shop.category.SkuCategoryActivity_
import com.quaronia.main.shop.discover.adapter.SkuListVpAdapter
import com.quaronia.main.shop.discover.views.PlatformProtocolView
import com.quaronia.main.shop.discover.views.PlatformProtocolView_
import com.quaronia.main.shop.discover.views.SkuDiscoverTabViewV2
import com.quaronia.main.shop.discover.views.SkuDiscoverTabViewV2_
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.main.shop.enumerable.SkuSecSellInfo
import com.quaronia.main.shop.enumerable.SkuSellInfo
import com.quaronia.main.shop.helper.CertifyHelper
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.search.ShopSkuSearchActivity_
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.NoNetworkTipView
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.Worker
import com.quaronia.utils.storage.LocalDataPrvdr
import events.LoginSuccessEvent
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException
import listener.OnListLoadListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout

@BindEventBus
open class SkuDiscoverFragmentV2 : KtBaseVBFragment<FragmentDiscoverSkuV2Binding>(R.layout.fragment_discover_sku_v2), Reloadable, FragmentStateListener {

    /**
     * Type of the selected channel. It stays null until channels load, and while it is null
     * category.equals(currentType) is false, so every list callback is ignored.
     */
    private var currentType: String? = null

    /**
     * Set to true on the first successful header load and never reset. isDataPending reads it to
     * decide who finishes a running refresh.
     */
    private var dataLoaded = false
    private var currentChannel: SkuDiscoverChannel.Channel? = null
    /**
     * Assigned once by loadChannels. Its non-null value also makes later header reloads skip
     * fetching channels again.
     */
    private var channelData: SkuDiscoverChannel? = null
    private var noNetworkTip: NoNetworkTipView? = null
    /**
     * One page per channel, in channel order, so the same index addresses the channel, the tab and
     * the page.
     */
    private val fragments = ArrayList<SkuListFragment>()
    private var adapter: SkuListVpAdapter? = null
    /**
     * Last value passed to onHiddenChanged. onResume skips page reporting while it is true.
     */
    private var hidden = false
    /**
     * Index of the visible page. It starts from readSavedTabIndex and is then kept by
     * onPageSelected; getCurrentFragment bounds-checks it before use.
     */
    private var tabIndex = 0
    /**
     * Non-null only while the agreement overlay is attached to the decor view. isBusy reports on
     * it.
     */
    private var protocolView: PlatformProtocolView? = null

    /**
     * Shared by every SkuListFragment. Callbacks from pages other than the visible one are dropped
     * by comparing categories.
     */
    private val listLoadListener = object : OnListLoadListener {
        override fun onListLoaded(category: String, hasContent: Boolean, toBottom: Boolean) {
            if (category.equals(currentType)) {
                // Load-more follows whatever the visible page last reported, so switching pages
                // does not carry over another page's setting.
                binding.refreshLayout.setEnableLoadMore(hasContent)
            }
        }

        override fun onLoadStateChanged(category: String, isRefresh: Boolean, hasMore: Boolean) {
            if (category.equals(currentType)) {
                // The flag is passed as the success argument of finishRefresh, ending the spinner
                // started by a pull or by autoRefresh.
                binding.refreshLayout.finishRefresh(isRefresh)
            }
        }
    }

    /**
     * Creates the tip view once and pins it to the top of the container with a 37dp top margin.
     * Later calls only refresh its text and show it. Any exception is printed and otherwise
     * ignored.
     */
    private fun showNoNetworkTip() {
        try {
            if (noNetworkTip == null) {
                noNetworkTip = NoNetworkTipView(context, null)
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParams.topMargin = ScreenUtils.dp2px(37f)
                noNetworkTip!!.layoutParams = layoutParams
                binding.container.addView(noNetworkTip)
            }
            noNetworkTip!!.updateText()
            noNetworkTip!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the two kinds of custom view made by createTabView. Text tabs toggle their state.
     * Icon tabs get their 28x20dp size reapplied and swap between the checked and unchecked icon
     * URL. An empty URL leaves the current image in place.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab != null && tab.customView != null) {
            if (tab.customView is SkuDiscoverTabViewV2) {
                (tab.customView as SkuDiscoverTabViewV2).updateState(isSelected, false)
            } else if (tab.customView is RemoteDraweeView) {
                val rdv = tab.customView as RemoteDraweeView
                val params = rdv.layoutParams as LinearLayout.LayoutParams
                params.width = ScreenUtils.dp2px(28f)
                params.height = ScreenUtils.dp2px(20f)
                params.topMargin = ScreenUtils.dp2px(10f)
                params.bottomMargin = ScreenUtils.dp2px(10f)
                rdv.layoutParams = params

                // Relies on the tab position matching the channel index, which holds because the
                // tabs are populated from pages built in channel order.
                val iconInfo = channelData!!.channels[tab.position].icons
                val icon = if (isSelected) iconInfo.checked else iconInfo.unchecked
                if (!TextUtils.isEmpty(icon)) {
                    rdv.setUri(Uri.parse(icon))
                }
            }
        }
    }

    /**
     * Reads the cached config inside a Single that is bound to this fragment's lifecycle. The
     * overlay is shown only when the info is visible and the fragment still has an activity. An
     * existing protocolView is reused before a new one is built.
     */
    private fun loadAgreementDialog() {
        Single.create { emitter: SingleEmitter<SkuSellInfo.AgreementDialogInfo> -> readAgreementInfo(emitter) }
                .compose<SkuSellInfo.AgreementDialogInfo>(RxHelper.singleTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe { agreementInfo ->
                    if (agreementInfo != null && agreementInfo.visible && activity != null) {
                        if (protocolView == null) {
                            protocolView = PlatformProtocolView_.build(context)
                        }
                        val decorView: View = requireActivity().window.decorView
                        (decorView as FrameLayout).addView(protocolView)
                        // The dismiss callback detaches the view again via onAgreementDismiss.
                        protocolView!!.setAgreementInfo(agreementInfo) { view -> onAgreementDismiss(view) }
                        protocolView!!.visibility = View.VISIBLE
                    }
                }
    }

    /**
     * Hides the overlay, removes it from the decor view and clears the field, so isBusy turns
     * false and the next load builds a fresh view.
     */
    private fun onAgreementDismiss(view: View) {
        protocolView!!.visibility = View.GONE
        (requireActivity().window.decorView as FrameLayout).removeView(protocolView)
        protocolView = null
    }

    // Reads the cached platform protocol config and emits it
    @Throws(IOException::class)
    private fun readAgreementInfo(emitter: SingleEmitter<SkuSellInfo.AgreementDialogInfo>) {
        var dialogInfo: SkuSellInfo.AgreementDialogInfo? = null
        val jsonStr = CommonConfigStore.getValue("KEY_SKU_PLATFORM_PROTOCOL")
        // When the key is missing or empty, a default-constructed AgreementDialogInfo is emitted,
        // so the subscriber still runs and its visible check decides. A parse failure throws out
        // of the Single.create lambda, and RxJava delivers that as an error rather than a success.
        if (!TextUtils.isEmpty(jsonStr)) {
            dialogInfo = LoganSquare.parse(jsonStr, SkuSellInfo.AgreementDialogInfo::class.java)
        }
        emitter.onSuccess(dialogInfo ?: SkuSellInfo.AgreementDialogInfo())
    }

    /**
     * Clears the scene stack and pushes only this page, so later module names are built on this
     * page's scene.
     */
    private fun resetScenePage() {
        SceneModuleConfig.clear()
        SceneModuleConfig.pushPage(pageName)
    }

    /**
     * Returns null before the channels load, when the list is empty, or when tabIndex is out of
     * range. For example, with three pages, a tabIndex of 3 returns null.
     */
    private fun getCurrentFragment(): SkuListFragment? {
        return if (fragments.isNotEmpty() && tabIndex >= 0 && tabIndex < fragments.size) {
            fragments[tabIndex]
        } else null
    }

    /**
     * The stored value is a channel type, not a number. For example, a stored value matching the
     * type of channel 2, ignoring case, returns 2; no match, or no stored value, returns 0.
     */
    private fun readSavedTabIndex(): Int {
        val tabIndex = LocalDataPrvdr.get("KEY_SKU_DISCOVER_TAB", "")
        if (TextUtils.isEmpty(tabIndex)) {
            return 0
        }
        // The key is cleared before matching, so a requested tab is applied at most once even when
        // no channel matches.
        LocalDataPrvdr.set("KEY_SKU_DISCOVER_TAB", "")
        val count = channelData!!.channelCount()
        for (i in 0 until count) {
            val channel = channelData!!.channels[i]
            if (channel != null && tabIndex.equals(channel.type, ignoreCase = true)) {
                return i
            }
        }
        return 0
    }

    private fun buildEnterExtras(): Map<String, String> {
        val extras = HashMap<String, String>()
        extras["src_type"] = "top"
        return extras
    }

    /**
     * Channels with an unchecked icon get an image tab, 28x20dp with 10dp margins above and below.
     * All other channels get a text tab view that fills the tab. selected only affects the text
     * tab.
     */
    private fun createTabView(position: Int, selected: Boolean): View {
        val channel = channelData!!.channels[position]
        if (channel.hasUncheckedIcon()) {
            val rdView = RemoteDraweeView(context)
            if (!TextUtils.isEmpty(channel.icons.unchecked)) {
                rdView.setUri(Uri.parse(channel.icons.unchecked))
            }
            val params = LinearLayout.LayoutParams(ScreenUtils.dp2px(28f), ScreenUtils.dp2px(20f))
            params.topMargin = ScreenUtils.dp2px(10f)
            params.bottomMargin = ScreenUtils.dp2px(10f)
            rdView.layoutParams = params
            return rdView
        } else {
            val view = SkuDiscoverTabViewV2_.createView(context)
            view.bind(channel, selected, false)
            view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            return view
        }
    }

    /**
     * Order: the anti-addiction warning, the honest-auth dialog, the header binding, the top-left
     * icon, and finally the channels. The warning needs an attached activity.
     */
    private fun handleHeaderData(headerData: SkuDiscoverHeaderData) {
        if (headerData.isAntiAddictionVisible && activity != null) {
            SkuDiscoverWarningDialog.showWarning(activity, headerData.antiAddictionList)
        }
        if (headerData.hasHonestUnauthenticatedAlert()) {
            showHonestAuthDialog(headerData.honestUnauthenticated)
        }
        binding.headerView.setData(IndexedItem(99, headerData))
        updateTopIcon(headerData)
        // Runs after every successful header load, but loadChannels returns at once when
        // channelData is already set.
        loadChannels()
    }

    /**
     * Fragments are built before tabs because setupWithViewPager creates tabs from the adapter's
     * pages. After that, the saved tab is restored.
     */
    private fun loadChannels() {
        if (channelData != null) return
        ShopRepository.getInstance().skuDiscoverChannels
                .compose<SkuDiscoverChannel>(RxHelper.singleTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe { channels: SkuDiscoverChannel ->
                    channelData = channels
                    setupFragments(channels)
                    setupTabs()
                    tabIndex = readSavedTabIndex()
                    currentChannel = channels.channels[tabIndex]
                    // Set here directly because selecting the tab that is already current, such as
                    // index 0, may not produce an onPageSelected call.
                    currentType = currentChannel!!.type
                    binding.tabLayout.getTabAt(tabIndex)?.select()
                    // The agreement overlay is requested one second after the tabs are shown.
                    Worker.postMain({ loadAgreementDialog() }, 1000)
                }
    }

    private fun setupTabs() {
        // Registered before setupWithViewPager, so the selection made while the tabs are populated
        // also reaches it. Custom views are attached only afterwards, which is why createTabView
        // gets i == 0 as the selected state.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                try {
                    val channel = channelData!!.channels[tab.position]
                    currentChannel = channel
                    updateTabStyle(tab, true)

                    val currentFragment = adapter!!.getItem(tab.position) as? SkuListFragment
                    val searchWord = channel.searchWord
                    // An empty search word falls back to the default product search hint.
                    if (TextUtils.isEmpty(searchWord)) {
                        binding.tvSearch.setText(R.string.search_product_hint)
                    } else {
                        binding.tvSearch.text = searchWord
                    }
                    trackTabSwitch(channel.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                try {
                    updateTabStyle(tab, false)

                    val isListFragment = adapter!!.getItem(tab.position) is SkuListFragment
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val count = binding.tabLayout.tabCount
        for (i in 0 until count) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                tab.customView = createTabView(i, i == 0)
            }
        }
    }

    private fun setupFragments(channels: SkuDiscoverChannel) {
        // ViewPager keeps this many pages on each side of the current one, so every channel page
        // stays alive once created.
        binding.viewPager.offscreenPageLimit = channels.channels.size
        fragments.clear()
        for (i in channels.channels.indices) {
            val channel = channels.channels[i]
            val fragment = SkuListFragment.newInstance(channel)
            fragment.setOnListLoadListener(listLoadListener)
            fragments.add(fragment)
        }

        // The adapter is created in onViewCreated. An empty channel list leaves it untouched.
        if (fragments.size > 0 && adapter != null) {
            adapter!!.setFragments(fragments)
        }
    }

    @UiThread
    protected fun hideNoNetworkTip() {
        if (noNetworkTip != null && noNetworkTip!!.visibility == View.VISIBLE) {
            noNetworkTip!!.visibility = View.GONE
        }
    }

    /**
     * autoRefresh fires the refresh listener, so this path also ends up in onRefreshAction and
     * reloads the header and the visible page.
     */
    private fun expandAndScrollTop() {
        binding.appBarLayout.setExpanded(true)
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Before the first success, this method finishes the refresh itself. After that, the visible
     * list page ends it through onLoadStateChanged. A failure leaves dataLoaded false, so the next
     * refresh runs the whole chain again.
     */
    private fun loadHeaderData() {
        ShopRepository.getInstance().skuDiscoverHeader
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : DataObserver<SkuDiscoverHeaderData>() {
                    public override fun onSuccess(headerData: SkuDiscoverHeaderData) {
                        if (isDataPending()) {
                            binding.refreshLayout.finishRefresh()
                        }
                        // Set before handleHeaderData so that refreshes started from inside it
                        // already count as loaded.
                        dataLoaded = true
                        handleHeaderData(headerData)
                    }

                    public override fun onFailed(e: ApiException) {
                        if (isDataPending()) {
                            binding.refreshLayout.finishRefresh()
                        }
                    }
                })
    }

    private fun trackSearchClick() {
        try {
            // The module name is the current scene plus "_search_box", set before the event is
            // logged with an empty parameter map.
            SceneModuleConfig.setCurrentModule(SceneModuleConfig.getCurrentScene() + "_search_box")
            val params = HashMap<String, String>()
            NiceLogAgent.onXLogEvent("enterSearchAction", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackTopLeftClick() {
        try {
            NiceLogAgent.onXLogEvent("clickTopLeft", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first tab switch, the selection made while the tabs are set up, is logged as
     * "default_load". Every later switch is logged as "by_user", including switches made from
     * code.
     */
    private var firstTabSwitch = true
    private fun trackTabSwitch(channelType: String) {
        val params = HashMap<String, String>()
        params["channel"] = channelType
        params["action_type"] = if (firstTabSwitch) "default_load" else "by_user"
        NiceLogAgent.onXLogEvent("switchGoodsTab", params)
        firstTabSwitch = false
    }

    /**
     * The search hint comes from channel 0 rather than the current channel, and it stays an empty
     * string when there are no channels.
     */
    private fun openCategory() {
        var searchWord: String? = ""
        if (channelData != null && channelData!!.channelCount() > 0) {
            searchWord = channelData!!.channels[0].searchWord
        }
        SceneModuleConfig.setEnterExtras(buildEnterExtras())
        SkuCategoryActivity_.createIntentBuilder(activity)
                .searchHint(searchWord)
                .start()
    }

    private fun openSearch() {
        trackSearchClick()
        ShopSkuSearchActivity_.intent(getActivity()).start()
        getActivity()?.overridePendingTransition(R.anim.fadein_50, R.anim.hold_50)
    }

    /**
     * The header is always reloaded. While the first header load is still pending, it stops here
     * and loadHeaderData ends the spinner. Otherwise the visible page refreshes, or the spinner
     * ends at once if that page is already loading.
     */
    private fun onRefreshAction(refreshLayout: RefreshLayout) {
        loadHeaderData()
        if (isDataPending()) {
            return
        }
        val fragment = getCurrentFragment()
        if (fragment != null) {
            if (fragment.isLoading()) {
                refreshLayout.finishRefresh()
            } else {
                fragment.refresh()
            }
        }
    }

    /**
     * The icon row is hidden when there is no icon or when it has neither text nor image. The
     * image needs a URL and non-zero sizes, which are halved before dp conversion: a width of 56
     * and a height of 40 become 28dp by 20dp.
     */
    private fun updateTopIcon(data: SkuDiscoverHeaderData?) {
        if (data?.leftIcon == null || (data.leftIcon.text.isNullOrEmpty() && data.leftIcon.img == null)) {
            binding.llLeftIcon.visibility = View.GONE
            return
        }
        val icon = data.leftIcon
        binding.llLeftIcon.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(icon.text)) {
            binding.tvLeft.text = icon.text
        }

        if (!TextUtils.isEmpty(icon.img?.icon) && icon.img.width != 0 && icon.img.height != 0) {
            binding.ivLeft.setUri(Uri.parse(icon.img.icon))
            binding.ivLeft.getLayoutParams().width = ScreenUtils.dp2px(icon.img.width / 2f)
            binding.ivLeft.getLayoutParams().height = ScreenUtils.dp2px(icon.img.height / 2f)
        }

        // The click listener is replaced on every header load, so it always uses the latest icon.
        binding.llLeftIcon.setOnClickListener{view -> onTopIconClick(icon, view)}
    }

    /**
     * The click is tracked even when there is no link to open.
     */
    private fun onTopIconClick(icon: SkuDiscoverHeaderData.IconInfo, view: View) {
        trackTopLeftClick()
        if (TextUtils.isEmpty(icon.linkUrl)) {
            return
        }
        Router.handleUrlWithContext(Uri.parse(icon.linkUrl), activity)
    }

    /**
     * Cancel does nothing. The positive button starts certification through onHonestAuthConfirm.
     */
    private fun showHonestAuthDialog(content: SkuSecSellInfo.AlertContent) {
        AlertDialogHelper.builder(activity)
                .setTitle(content.title)
                .setContent(content.content)
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(content.button)
                .setNegativeListener(AlertDialogHelper.EmptyClickListener())
                .setPositiveListener { view: View? -> onHonestAuthConfirm(view) }
                .show()
    }

    private fun onHonestAuthConfirm(view: View?) {
        CertifyHelper.startCertifyVerify(activity, "")
    }

    override fun isBusy(): Boolean {
        return protocolView != null && protocolView!!.visibility == View.VISIBLE
    }

    /**
     * The overlay's visibility follows the hidden state. A pending tab request is consumed here
     * with an exact, case-sensitive type match. If the channels are not loaded yet, the key is
     * still cleared and the request is dropped.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        protocolView?.visibility = if (hidden) View.GONE else View.VISIBLE

        val tabIndex = LocalDataPrvdr.get("KEY_SKU_DISCOVER_TAB", "")
        if (!TextUtils.isEmpty(tabIndex)) {
            LocalDataPrvdr.set("KEY_SKU_DISCOVER_TAB", "")
            if (channelData != null) {
                val count = channelData!!.channelCount()
                for (i in 0 until count) {
                    val channel = channelData!!.channels[i]
                    if (channel != null && TextUtils.equals(channel.type, tabIndex)) {
                        if (binding.tabLayout.getTabAt(i) != null) {
                            binding.tabLayout.getTabAt(i)!!.select()
                        }
                        break
                    }
                }
            }
        }
        this.hidden = hidden
        if (hidden) {
            setPreviousPageWithFlag("SkuDiscoverFragment", false)
        } else {
            setCurrentPageWithFlag("SkuDiscoverFragment", false)
            resetScenePage()
            trackEnterGoods()
        }
    }

    private var firstResume = true
    override fun onResume() {
        super.onResume()
        // Reports the page only when it is visible and the main tab index equals the product tab.
        // enterGoodsIndex is logged on the first such resume only; later entries are logged by
        // onHiddenChanged.
        if (!hidden && MainFragment.currentTabIndex == MainFragment.getSkuTabIndex()) {
            reportCurrentPage()
            resetScenePage()
            if (firstResume) {
                trackEnterGoods()
                firstResume = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the header down by the status bar height.
        val params = binding.rlHeader.getLayoutParams() as RelativeLayout.LayoutParams
        val statusBarH: Int = BarUtils.getStatusBarHeight()
        params.topMargin = statusBarH
        binding.rlHeader.setLayoutParams(params)
        binding.btnCategory.setSingleClick{openCategory()}
        binding.tvSearch.setSingleClick{openSearch()}
        // The adapter starts empty, and setupFragments fills it once the channels arrive.
        adapter = SkuListVpAdapter(childFragmentManager)
        binding.viewPager.setAdapter(adapter)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabIndex = position
                currentChannel = channelData!!.channels[position]
                currentType = currentChannel?.type
            }
        })
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.setEnableRefresh(true)
        // Auto load-more and overscroll drag are turned off. Manual load-more is switched per page
        // by listLoadListener.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> onRefreshAction(refreshLayout) }
        // Starts the header-then-channels chain.
        loadHeaderData()
    }

    override fun onShow() {
        hideNoNetworkTip()
    }

    override fun onHide() {
        showNoNetworkTip()
    }

    override fun createBinding(view: View): FragmentDiscoverSkuV2Binding {
        return FragmentDiscoverSkuV2Binding.bind(view)
    }

    /**
     * True until the first successful header load.
     */
    private fun isDataPending(): Boolean {
        return !dataLoaded
    }

    private fun trackEnterGoods() {
        NiceLogAgent.onXLogEvent("enterGoodsIndex", null)
    }

    /**
     * A ConfirmEvent collapses the app bar. LoginSuccessEvent and ScrollEvent instead expand it
     * and refresh through reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollapseAppbarEvent(confirmEvent: ConfirmEvent) {
        binding.appBarLayout.setExpanded(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginSuccessEvent?) {
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadSkuEvent(event: ScrollEvent) {
        reload()
    }

    /**
     * Reloadable entry point. It expands the app bar and starts an automatic refresh.
     */
    override fun reload() {
        expandAndScrollTop()
    }

    fun release() {}

    override fun onDataReady() {}

    companion object {
        private const val TAG = "SkuDiscoverFragmentV2"

        /**
         * Returns a new instance with an empty arguments bundle.
         */
        @JvmStatic
        fun getInstance(): SkuDiscoverFragmentV2 {
            val bundle = Bundle()
            val fragment = SkuDiscoverFragmentV2()
            fragment.arguments = bundle
            return fragment
        }
    }
}
