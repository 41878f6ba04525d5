/*
 * Shows the trade records of one goods item as a set of tabbed pages. The goods id and the
 * starting filter ids come from the launching Intent, and ShopSkuApi returns a config whose
 * apiList gives one tab and page per entry. Both the filter popup and the search box go through
 * loadRecords, which fetches the config again. The first result builds the pager; later inner
 * reloads only redraw the tab labels, and the new filter or keyword reaches the adapter through a
 * separate call. initSizeId, initStockId and defType are shared request state: they start from the
 * Intent, empty ids become "0", filter choices overwrite them, and they are blanked when the
 * config hides the filter.
 */
package com.quaronia.main.shop.record

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import args.SizeConverter
import args.setSingleClick
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivitySkuRecordBinding
import com.quaronia.main.shop.enumerable.DetailSize
import com.quaronia.main.shop.enumerable.RecordType
import com.quaronia.main.shop.enumerable.SkuRecordConfig
import com.quaronia.main.shop.enumerable.TypeSizeRecord
import com.quaronia.main.shop.provider.ShopSkuApi
import com.quaronia.main.shop.record.adapter.SkuRecordPagerAdapter
import com.quaronia.main.shop.views.RecordFilterView
import com.quaronia.main.shop.views.RecordFilterView_
import com.quaronia.main.ui.CustomTypefaceSpan2
import com.quaronia.main.utils.ViewVisibilityUtils
import com.quaronia.ui.popups.PopupBuilder
import com.quaronia.ui.popups.PopupHelper
import com.quaronia.ui.popups.PopupManager
import com.quaronia.utils.ScreenUtils
import text.TwoLineTextHelper
import kotlin.math.min

/**
 * 商品成交记录页
 */
class SkuRecordActivity : KtBaseVBActivity<ActivitySkuRecordBinding>() {

    /**
     * Stays null until setupPager builds the pager, so the setFilter and setSkuKeyword calls
     * before that point are skipped by the safe call.
     */
    private var pagerAdapter: SkuRecordPagerAdapter? = null

    // ===== 传入参数 =====
    private var goodsId: String? = null
    /**
     * The config title replaces this value in setupPager when the title is not empty.
     */
    private var goodsName: String? = null
    /**
     * These ids are sent with every config request but reach the adapter only once, when
     * setupPager creates it.
     */
    private var initSizeId: String? = null
    private var initStockId: String? = null
    /**
     * Only sent in the config request, and only changed when the config hides the filter, which
     * clears it to "".
     */
    private var defType: String? = null

    // ===== 数据 =====
    private var config: SkuRecordConfig? = null
    /**
     * Built on the first popup opening and reused afterwards, so the selection made in it carries
     * over between openings.
     */
    private var filterView: RecordFilterView? = null
    /**
     * Both selections start as null and are set by applyInitialFilters or by choices made in the
     * filter popup.
     */
    private var selectedSize: DetailSize? = null
    private var selectedType: RecordType? = null

    companion object {
        /**
         * 创建启动此页面的 Intent
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            goodsId: String,
            goodsName: String?,
            initSizeId: String?,
            initStockId: String?,
            defType: String?
        ): Intent = Intent(context, SkuRecordActivity::class.java).apply {
            // The extra keys must match the getStringExtra calls in onCreate; every value except
            // goodsId may be null.
            putExtra("goodsId", goodsId)
            putExtra("goodsName", goodsName)
            putExtra("initSizeId", initSizeId)
            putExtra("initStockId", initStockId)
            putExtra("defType", defType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ===== 解析参数 =====
        val intent = intent
        this.goodsId = intent.getStringExtra("goodsId")
        this.goodsName = intent.getStringExtra("goodsName")
        this.initSizeId = intent.getStringExtra("initSizeId")
        this.initStockId = intent.getStringExtra("initStockId")
        this.defType = intent.getStringExtra("defType")

        // Without a goods id the method returns before any listener is attached or any data is
        // loaded.
        if (goodsId.isNullOrEmpty()) {
            Toaster.show(R.string.network_error)
            return
        }

        // ===== 标题 =====
        setupTitle()

        // ===== 事件监听 =====
        setSingleClick(binding.titleBar.titlebarReturn) { finish() }
        setSingleClick(binding.tvFilter) { showFilterPopup() }

        // Clearing the text reloads with an empty keyword. Typing only enables the search button;
        // the search itself waits for a click or the IME action.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString().orEmpty()
                if (keyword.isEmpty()) {
                    clearSearch()
                } else {
                    ViewVisibilityUtils.setTextColorRes(this@SkuRecordActivity, R.color.main_color, binding.tvSearch)
                    binding.ivSearchDelete.visibility = View.VISIBLE
                    binding.tvSearch.isEnabled = true
                }
            }
        })
        // Setting the text to empty fires afterTextChanged, which runs clearSearch.
        setSingleClick(binding.ivSearchDelete) { binding.etSearch.setText("") }
        // The keyboard's search key goes through tvSearch's click handler, so both entry points
        // share one path. Returning false leaves the default editor handling in place.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.tvSearch.performClick()
            }
            false
        }
        setSingleClick(binding.tvSearch) {
            binding.tvSearch.clearFocus()
            performSearch()
            KeyboardUtils.hideSoftInput(this)
        }
        // The search button stays disabled until the watcher sees non-empty text.
        binding.tvSearch.isEnabled = false

        // ===== 加载数据 =====
        loadRecords(false, "")
    }

    // ===== ViewBinding =====

    override fun createBinding(): ActivitySkuRecordBinding =
        ActivitySkuRecordBinding.inflate(layoutInflater)

    // ===== 核心加载 =====

    /**
     * 加载交易记录配置
     *
     * @param isInner 是否为内部刷新（切换尺码/类型），true 且已有配置时只重新设置 Tab，否则重新创建 Pager
     * @param keyword 搜索关键词
     */
    private fun loadRecords(isInner: Boolean, keyword: String?) {
        // 如果不显示筛选，清空筛选参数
        val recordConfig = config?.tradeRecord
        // On the first call config is null, so the Intent values are sent unchanged. After a
        // config hides the filter, all three values are blanked before each request.
        if (recordConfig != null && !recordConfig.showFilterView) {
            initStockId = ""
            initSizeId = ""
            defType = ""
        }

        // The subscription is bound to this activity's lifecycle through RxHelper.bindLifecycle.
        ShopSkuApi.getTradeRecordConfig(goodsId, initStockId, initSizeId, defType, keyword)
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { rc ->
                val isFirstLoad = config == null
                config = rc
                // The first call from onCreate passes false and goes to setupPager. A later search
                // or filter passes true with config already set, so only the tabs are rebuilt. An
                // inner call that comes before any config has loaded still builds the pager.
                if (isInner && !isFirstLoad) {
                    setupTabs()
                } else {
                    setupPager()
                }
            }
    }

    // ===== 标题 =====

    private fun setupTitle() {
        if (TextUtils.isEmpty(goodsName)) {
            binding.titleBar.titleText.text = "交易记录"
        } else {
            TwoLineTextHelper.setAdaptiveText(goodsName, binding.titleBar.titleText)
        }
    }

    // ===== 筛选箭头图标 =====

    private fun setFilterIcon(drawableRes: Int) {
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's own minimum size first.
        val icon = ContextCompat.getDrawable(this, drawableRes)
        icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        binding.tvFilter.setCompoundDrawables(null, null, icon, null)
    }

    // ===== 筛选弹窗 =====

    private fun showFilterPopup() {
        // The filter view is built from config, so the popup waits until the first load has
        // finished.
        if (TextUtils.isEmpty(goodsId) || config == null) return
        // The arrow points up while the popup is open, and the dismiss listener turns it back
        // down.
        setFilterIcon(R.drawable.arrow_up_black)
        val builder = createFilterPopup()
        PopupManager.showAsDropDown(this, builder)
    }

    private fun createFilterPopup(): PopupBuilder {
        // Initial selections are copied in only at creation; configs loaded later do not rebuild
        // this view.
        if (filterView == null) {
            val initialFilter = TypeSizeRecord().apply {
                detailSize = selectedSize
                recordType = selectedType
            }
            filterView = RecordFilterView_.build(this, config, initialFilter)
        }

        return PopupBuilder().apply {
            setAnchorView(filterView!!)
                .setOnDismissListener {
                    setFilterIcon(R.drawable.arrow_down_black)
                    PopupHelper.dismiss()
                    PopupManager.dismiss()
                }
                .setOnClickListener { PopupManager.dismiss() }
                .setSpacing(R.id.indicator_layout)
                .setDismissOnTouchOutside(true)
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setCancelable(false)
                .setAnimationDuration(0)
            // A new done listener is attached on each opening and replaces the previous one on the
            // reused view.
            filterView!!.run {
                setOnDoneListener(object : RecordFilterView.OnDoneListener {
                    override fun onFilterChanged(filterInfo: TypeSizeRecord) {
                        // Activity state and the tab reload are updated first, then the same
                        // filter is passed to the pager's pages.
                        applySelectedFilter(filterInfo)
                        pagerAdapter?.setFilter(filterInfo)
                    }

                    override fun onDone() {
                        PopupManager.dismiss()
                    }
                })
            }
        }
    }

    /** 应用筛选结果并重新加载数据 */
    private fun applySelectedFilter(filter: TypeSizeRecord?) {
        if (filter == null) return

        selectedType = filter.recordType
        selectedSize = filter.detailSize

        updateFilterText()

        // 用新的筛选条件重新加载 Tab
        selectedType?.let { initStockId = it.stockId }
        selectedSize?.let { initSizeId = it.sizeId }
        // The current search text is passed along, so a filter change keeps the active keyword.
        loadRecords(true, binding.etSearch.text?.toString().orEmpty())
    }

    // ===== 筛选文字 =====

    private fun updateFilterText() {
        // 都是"全部"时显示固定文字
        if (selectedSize != null && "0" == selectedSize?.sizeId &&
            selectedType != null && "0" == selectedType?.stockId) {
            binding.tvFilter.text = "全部"
            return
        }

        // For a type named "Buy" and size content "42" the text is "Buy·42". With no type but a
        // size, the text starts with "·".
        val sb = StringBuilder()
        selectedType?.let { sb.append(it.name) }
        if (selectedSize != null && !TextUtils.isEmpty(selectedSize?.content)) {
            sb.append("·").append(selectedSize?.content)
        }
        binding.tvFilter.text = sb.toString()
    }

    // ===== Tab 切换 =====

    private fun setupTabs() {
        // Assumes a config has loaded; labels are rebuilt from its apiList on every call.
        val labels = ArrayList<CharSequence>(config!!.apiList.size)
        for (api in config!!.apiList) {
            val title = api.text
            // A null or empty count gives a label that is the title followed by a trailing
            // newline.
            val countText = if (api.num.isNullOrEmpty()) "" else api.num.orEmpty()
            val tabText = "$title\n$countText"

            // For title "Sales" and num "12" the text is "Sales\n12": spans 0..5 style the title,
            // and 5..8 style the newline plus the count at the smaller size.
            val spannable = SpannableString(tabText)
            // 标题样式
            spannable.setSpan(
                AbsoluteSizeSpan(SizeConverter.toPxWidthI(14)),
                0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                CustomTypefaceSpan2(null, true, null),
                0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // 数量样式
            spannable.setSpan(
                AbsoluteSizeSpan(SizeConverter.toPxSizeI(10)),
                title.length, tabText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            labels.add(spannable)
        }

        binding.indicatorLayout.apply {
            setIndicatorHeight(46)
            // The tab row width is the screen width minus the converted 16 on each side.
            setTabsWithStyle(ScreenUtils.getScreenWidthPx() - SizeConverter.toPxWidthI(16) * 2, labels, true)
        }
    }

    // ===== ViewPager 设置 =====

    private fun setupPager() {
        val rc = config ?: return

        // With no apis nothing is built and pagerAdapter stays null, but config keeps the result,
        // so the next inner reload goes to setupTabs.
        if (rc.apiList.isNullOrEmpty()) return

        // 更新标题
        if (!rc.title.isNullOrEmpty()) {
            goodsName = rc.title
            setupTitle()
        }

        // 更新封面图
        if (!rc.displayCover.isNullOrEmpty()) {
            // The cover is set only when the config supplies one; otherwise the current image is
            // left unchanged.
            binding.coverImage.setUri(Uri.parse(rc.displayCover))
        }

        // 搜索和筛选入口的隐藏/显示
        rc.tradeRecord?.let { record ->
            binding.llSearch.visibility = if (record.showSearchView) View.VISIBLE else View.GONE
            binding.tvFilter.visibility = if (record.showFilterView) View.VISIBLE else View.GONE
        }

        // 根据初始筛选条件匹配选中状态
        applyInitialFilters(rc)

        // 设置 Tab
        setupTabs()
        // Tab clicks move the pager, and page swipes select the matching tab through
        // selectTabSilently.
        binding.indicatorLayout.setOnTabClickListener { position ->
            binding.viewPager.setCurrentItem(position, true)
        }

        // 设置 ViewPager
        binding.viewPager.apply {
            // Setting the limit to the page count keeps every page's fragment alive rather than
            // recreating it.
            offscreenPageLimit = rc.apiList.size
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    binding.indicatorLayout.selectTabSilently(position)
                }
            })

            // The adapter receives the ids after applyInitialFilters has turned empty values into
            // "0".
            val adapter = SkuRecordPagerAdapter(
                supportFragmentManager,
                rc.apiList,
                goodsId!!,
                initSizeId,
                initStockId
            )
            this@SkuRecordActivity.pagerAdapter = adapter
            this.adapter = adapter

            // Clamps the page index into range: dataApiIndex 5 with 3 apis gives page 2.
            val index = min(rc.dataApiIndex, rc.apiList.size - 1)
            this.setCurrentItem(index)
            binding.indicatorLayout.selectTabSilently(index)
        }
    }

    /** 根据初始筛选 ID 匹配已选中的筛选项 */
    private fun applyInitialFilters(rc: SkuRecordConfig) {
        // 将空 ID 转为 "0"（表示全部）
        if (TextUtils.isEmpty(initSizeId)) initSizeId = "0"
        // After these two lines both ids are non-empty, so the isEmpty checks in the takeIf calls
        // below always pass.
        if (TextUtils.isEmpty(initStockId)) initStockId = "0"

        // 匹配交易类型
        rc.stockList?.takeIf { it.isNotEmpty() && !TextUtils.isEmpty(initStockId) }
            ?.find { it != null && TextUtils.equals(initStockId, it.stockId) }
            ?.let { selectedType = it }

        // 匹配尺码
        rc.detailSizes?.takeIf { it.isNotEmpty() && !TextUtils.isEmpty(initSizeId) }
            ?.find { it != null && TextUtils.equals(initSizeId, it.sizeId) }
            ?.let { selectedSize = it }

        // Leaves the filter label unchanged when neither id matches a config entry, because both
        // selections then stay null.
        updateFilterText()
    }

    // ===== 搜索 =====

    private fun performSearch() {
        val keyword = binding.etSearch.text?.toString().orEmpty()
        // The keyword is used both to refetch the tab config and to update the pages through the
        // adapter.
        loadRecords(true, keyword)
        pagerAdapter?.setSkuKeyword(keyword)
    }

    private fun clearSearch() {
        // Returns the search button to its idle look and state, then reloads everything with an
        // empty keyword.
        ViewVisibilityUtils.setTextColorRes(this, R.color.secondary_color_01, binding.tvSearch)
        binding.ivSearchDelete.visibility = View.GONE
        binding.tvSearch.isEnabled = false
        loadRecords(true, "")
        pagerAdapter?.setSkuKeyword("")
    }
}
