package com.quaronia.main.shop.goat.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import args.ArgDelegateFactory
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.ButtonInfo
import com.quaronia.main.data.enumerable.GoatQueryPriceData
import com.quaronia.main.databinding.ActivityGoatQueryPriceBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.GoodInfo
import com.quaronia.main.shop.goat.rank.adapter.GoatQueryPriceListAdapter
import com.quaronia.main.shop.goat.rank.api.GoatRankApi2

/**
 * Shows the GOAT price table for one goods id. The data is fetched once, in onCreate.
 */
class GoatQueryPriceActivity : KtBaseVBActivity<ActivityGoatQueryPriceBinding>() {

    companion object {

        const val EXTRA_GOODS_ID = "goods_id"

        @JvmStatic
        fun newIntent(context: Context, goodsId: String): Intent {
            return Intent(context, GoatQueryPriceActivity::class.java)
                .putExtra(EXTRA_GOODS_ID, goodsId)
        }

        @JvmStatic
        fun start(context: Context, goodsId: String) {
            context.startActivity(newIntent(context, goodsId))
        }
    }
    /**
     * Read from the EXTRA_GOODS_ID intent extra set by newIntent.
     */
    val goodsId: String by ArgDelegateFactory.create(EXTRA_GOODS_ID)

    lateinit var rvAdapter:GoatQueryPriceListAdapter
    /**
     * Default empty-state text. onSuccess replaces it when the response carries its own
     * emptyContent.
     */
    var emptyContent: String = "- 此款暂时没有GOAT价格 -"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before fetchPriceData. setupRecycler initialises the lateinit rvAdapter, which
        // bindData and updateEmptyState read; a callback arriving first would throw
        // UninitializedPropertyAccessException.
        initView()
        fetchPriceData()
    }

    private fun initView() {
        initListener()
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.tableRecyclerView.layoutManager = LinearLayoutManager(this)
        rvAdapter = GoatQueryPriceListAdapter()
        binding.tableRecyclerView.adapter = rvAdapter
    }

    private fun bindData(data: GoatQueryPriceData?) {
        data?.let {
            binding.titleText.text = it.title
            bindGoodInfo(it.goodInfo)
            binding.descText.text = it.tips
            bindTabsAndItems(it.tabTitleList, it.list)
        }
    }

    private fun bindGoodInfo(info: GoodInfo?) {
        info?.let {
            binding.coverImage.setUri(it.cover?.toUri())
            binding.productNameText.text = it.name
            binding.skuText.text = it.sku
            // The sell button is only ever made visible here, never hidden again, so it stays
            // hidden when the response has no button.
            it.button?.let { buttonInfo ->
                binding.sellButton.visibility = View.VISIBLE
                binding.sellButton.text = buttonInfo.text
                binding.sellButton.setOnClickListener {
                    onButtonClick(buttonInfo)
                }
            }
        }
    }

    private fun onButtonClick(buttonInfo: ButtonInfo) {
        Router.openUrl(buttonInfo.jumpUrl, this@GoatQueryPriceActivity)
    }

    private fun bindTabsAndItems(titles: List<String>?, items: List<GoatQueryPriceData.ItemInfo>?) {
        // Cleared first so that binding again does not append a second set of header columns.
        binding.tableTitleLayout.removeAllViews()
        // Width 0 with weight 1 splits the row equally. For example, 4 titles each take a quarter
        // of the width.
        titles?.forEach { title ->
            binding.tableTitleLayout.addView(
                createTabView(title),
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply { weight = 1f }
            )
        }
        // A null list leaves whatever rows the adapter already holds.
        items?.let { list ->
             rvAdapter.setList(list)
        }
    }

    /**
     * The empty text shows only when the adapter holds no rows, after a success or a failure.
     */
    private fun updateEmptyState() {
        binding.emptyText.text = this.emptyContent
        binding.emptyText.visibility =
            if (rvAdapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    private fun createTabView(title: String): View {
        return TextView(this).apply {
            textSize = 12f
            setTextColor(ContextCompat.getColor(this@GoatQueryPriceActivity,R.color.light_text_color))
            gravity = Gravity.CENTER
            text = title
        }
    }

    private fun initListener() {
        binding.backImage.setOnClickListener {
            onCloseClick()

        }
    }

    private fun onCloseClick() {
        finish()
    }

    private fun fetchPriceData() {
        GoatRankApi2.instance
            .queryPrice(goodsId)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<GoatQueryPriceData>() {
                override fun onSuccess(data: GoatQueryPriceData?) {
                    bindData(data)
                    // Assigned before updateEmptyState so that the server's text, not the default,
                    // is displayed.
                    data?.emptyContent?.let {
                        emptyContent  = it
                    }
                    updateEmptyState()
                }

                // On failure the current emptyContent is shown if there are no rows.
                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    updateEmptyState()
                }
            })
    }

    override fun createBinding(): ActivityGoatQueryPriceBinding = ActivityGoatQueryPriceBinding.inflate(layoutInflater)

}
