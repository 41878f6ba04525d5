/*
 * Shows one goods item's batch sell-now details, with a view pager holding one page per tab.
 * onCreate inflates the layout, creates an empty pager adapter, wires the listeners and then calls
 * loadConfig, which asks BatchSellNowApi for a config using the goods id and type passed in the
 * intent. When the config arrives, bindConfig fills the title and goods header, builds the tab
 * pages and selects the default tab. The config is kept in detailConfig so that the goods-header
 * click can open its link later. createIntent and start build the launch intent, turning null
 * arguments into empty strings.
 */
package com.quaronia.main.shop.batchtoolsv2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import args.intentArg
import com.blankj.utilcode.util.KeyboardUtils
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.data.enumerable.BatchSellNowDetailConfig
import com.quaronia.main.databinding.ActivityBatchSellNowDetailBinding
import com.quaronia.main.databinding.TitlebarBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.batchtoolsv2.api.BatchSellNowApi
import com.quaronia.main.shop.batchtoolsv2.fragment.BatchSellNowDetailItemFragment
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter

class BatchSellNowDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityBatchSellNowDetailBinding

    lateinit var vpAdapter: NormalFragmentVPAdapter

    // Values read from the launching intent's extras
    private val goodsId: String by intentArg(GOODS_ID_EXTRA)

    private val defaultSizeIds: String by intentArg(SIZE_IDS_EXTRA)

    private val defaultType: String by intentArg(TYPE_EXTRA)

    private lateinit var titleBarBinding: TitlebarBinding

    /**
     * Stays null until bindConfig runs, and a null config is stored as given, so until then
     * tapping the goods header does nothing.
     */
    var detailConfig: BatchSellNowDetailConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatchSellNowDetailBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        applyWhiteStatusBar(this)

        titleBarBinding = binding.titlebar
        titleBarBinding.returnContainer.setOnClickListener { onBackPressed() }
        setupViewPager()
        initListener()
        loadConfig()
    }

    fun loadConfig() {
        // The subscription is tied to this activity's lifecycle through RxHelper.bindLifecycle,
        // and the result is handed straight to bindConfig.
        BatchSellNowApi.loadConfig(goodsId, defaultType)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { config -> bindConfig(config) }
    }

    private fun setupViewPager() {
        vpAdapter = NormalFragmentVPAdapter(supportFragmentManager)
        // The pager keeps up to three pages on each side of the current one alive, so switching
        // between nearby tabs does not recreate their fragments.
        binding.vpContainer.offscreenPageLimit = 3
        binding.vpContainer.adapter = vpAdapter
        binding.segTabLayout.setAverageTab(true)
    }

    fun bindConfig(config: BatchSellNowDetailConfig?) {
        this.detailConfig = config
        if (config != null) {
            titleBarBinding.centerTitle.text = config.title
            val info = config.goodsInfo
            if (info != null) {
                // A missing cover gives setUri a null uri rather than a parsed empty string.
                val iconUri = if (info.cover != null) info.cover.toUri() else null
                binding.ivGoods.setUri(iconUri)
                binding.tvGoodsName.text = info.name
                binding.tvSku.text = info.sku
            }
            binding.tvBidTips.text = config.bidTotal
            val fragments = mutableListOf<Fragment>()
            val titles = mutableListOf<String>()
            config.tabList?.let {
                for (data in it) {
                    data?.let {
                        // The launch size ids go only to the tab whose type matches the launch
                        // type. For example, launched with type "A" and size ids "1,2", the tab of
                        // type "A" gets "1,2" and every other tab gets "".
                        fragments += BatchSellNowDetailItemFragment.create(
                            goodsId,
                            it.type,
                            if (it.type == defaultType) defaultSizeIds else ""
                        )
                        // A null title becomes "" so that titles stays the same length as
                        // fragments and each title matches its page by index.
                        titles += it.title ?: ""
                    }
                }
                // The tab bar is shown and linked to the pager only when tabList is non-null;
                // otherwise the pager keeps its current pages.
                vpAdapter.setFragments(fragments)
                binding.segTabLayout.visibility = View.VISIBLE
                binding.segTabLayout.setViewPager(binding.vpContainer)
                binding.segTabLayout.setItems(titles)
            }
            val defaultIndex = config.defaultIndex
            // The index is range-checked against the adapter's page count. With 3 tabs, an index
            // of -1 or 3 is ignored and the current page stays selected.
            if (defaultIndex > -1 && defaultIndex < vpAdapter.count) {
                binding.vpContainer.currentItem = config.defaultIndex
            }
        }
    }

    fun initListener() {
        binding.rlGoodsInfo.setOnClickListener {
            val config = this.detailConfig
            if (config != null) {
                val info = config.goodsInfo
                if (info != null) {
                    Router.openUrl(info.link, this)
                }
            }
        }
        binding.vpContainer.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Runs on every scroll callback, so any swipe between tabs closes a soft keyboard
                // that a page had opened.
                KeyboardUtils.hideSoftInput(this@BatchSellNowDetailActivity)
            }
        })
    }

    companion object {

        const val GOODS_ID_EXTRA = "goods_id"
        const val SIZE_IDS_EXTRA = "size_ids"
        const val TYPE_EXTRA = "type"

        fun createIntent(
            context: Context,
            goodsId: String?,
            sizeIds: String? = "",
            type: String? = ""
        ): Intent {
            val intent = Intent(context, BatchSellNowDetailActivity::class.java)
            // Null arguments are stored as "" so that each extra holds a non-null string.
            intent.putExtra(GOODS_ID_EXTRA, goodsId ?: "")
            intent.putExtra(SIZE_IDS_EXTRA, sizeIds ?: "")
            intent.putExtra(TYPE_EXTRA, type ?: "")
            return intent
        }

        fun start(context: Context?, goodsId: String?, sizeIds: String? = "", type: String? = "") {
            // A null context makes this a no-op.
            context?.startActivity(createIntent(context, goodsId, sizeIds, type))
        }
    }
}
