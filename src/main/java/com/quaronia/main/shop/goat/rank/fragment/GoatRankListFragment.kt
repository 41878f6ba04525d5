/*
 * Shows one paged rank list in a pull-to-refresh RecyclerView and picks the sale-rank or
 * diff-price-rank request from the page type in its arguments. A refresh clears the paging cursor
 * and version before requesting. Load-more reuses the values the last response stored. handleData
 * replaces the list for a first page and appends otherwise, then saves the new cursor and version
 * and turns off load-more once the cursor comes back empty. Success and failure both stop the
 * refresh and load-more spinners and update the empty view.
 */
package com.quaronia.main.shop.goat.rank.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.enumerable.GoatRankItemData
import com.quaronia.main.data.enumerable.GoatRankListData
import com.quaronia.main.databinding.FragmentGoatRankListBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.goat.rank.adapter.RankListAdapter
import com.quaronia.main.shop.goat.rank.api.GoatRankApi2
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import args.args
import kotlin.jvm.JvmStatic

/**
 * 排行榜列表页，使用 pageType 区分请求的接口
 */
class GoatRankListFragment : KtBaseVBFragment<FragmentGoatRankListBinding>(R.layout.fragment_goat_rank_list) {

    companion object {
        /**
         * 页面类型参数的 key
         */
        private const val pageTypeArgKey = "page_type"

        /**
         * Stores the type under the same key the pageType delegate reads, so the fragment needs to
         * be created here for pageType to resolve.
         */
        @JvmStatic
        fun newInstance(type: String): Fragment {
            val fragment: Fragment = GoatRankListFragment()
            val bundle = Bundle()
            bundle.putString(pageTypeArgKey, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val pageType: String by args(key = pageTypeArgKey)

    // 分页的 next_key
    private var nextKey: String? = ""

    // 版本，取自上次返回，随请求提交
    private var version: String? = ""

    /**
     * Assigned in initRecyclerView, which onViewCreated runs before the first request. handleData
     * and updateEmptyState depend on it.
     */
    private lateinit var rvAdapter: RankListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views and the adapter must exist before refresh(), because the response handler
        // writes to them.
        initViews()
        refresh()
    }

    private fun initViews() {
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRefreshLayout() {
        binding.smartRefresh.apply {
            setRefreshHeader(MaterialHeader(this@GoatRankListFragment.context).setColorSchemeColors(ContextCompat.getColor(this@GoatRankListFragment.context!!, R.color.pull_to_refresh_color)))
            setEnableHeaderTranslationContent(true)
            // With auto load-more on, scrolling to the end calls loadMore once load-more is
            // enabled.
            setEnableAutoLoadMore(true)
            setRefreshFooter(ClassicsFooter(this@GoatRankListFragment.context))
            setOnRefreshListener {
                refresh()
            }
            setOnLoadMoreListener {
                loadMore()
            }
        }
    }

    private fun initRecyclerView() {
        rvAdapter = RankListAdapter().apply {
            // The adapter gets the same page type, so it can render the rows for the matching
            // list.
            this.pageType = this@GoatRankListFragment.pageType
        }
        binding.rvRank.run {
            layoutManager = LinearLayoutManager(this@GoatRankListFragment.context)
            adapter = rvAdapter
        }

        // Only tv_price_desc is registered as clickable, so the child listener below sees just
        // that view and opens the item's buttonUrl.
        rvAdapter.addChildClickViewIds(R.id.tv_price_desc)
        rvAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_price_desc -> {
                    // 点击文案进行跳转
                    val item = rvAdapter.getItem(position) as GoatRankItemData
                    Router.openUrl(item.buttonUrl, context)
                }
                else -> {}
            }
        }
        rvAdapter.setOnItemClickListener { _, _, position ->
            // 点击条目进行跳转
            val item = rvAdapter.getItem(position) as GoatRankItemData
            // Items without a link ignore the row click.
            if (!TextUtils.isEmpty(item.link)) {
                Router.openUrl(item.link, context)
            }
        }
    }

    private fun refresh() {
        // An empty nextKey makes handleData treat the reply as a first page, calling setList
        // instead of addData.
        nextKey = ""
        version = ""
        requestRankList()
    }

    private fun loadMore() {
        requestRankList()
    }

    private fun requestRankList() {
        // A page type that is neither sale nor diff-price gives null, and the safe calls below
        // then send no request.
        val queryObservable = when {
            RankListAdapter.isSaleRank(pageType) ->
                GoatRankApi2.instance.fetchRankListForVersion(nextKey ?: "", version ?: "")
            RankListAdapter.isDiffPriceRank(pageType) ->
                GoatRankApi2.instance.fetchRankList(nextKey ?: "", version ?: "")
            else -> null
        }
        queryObservable
            ?.compose(RxHelper.observableTransformer())
            ?.`as`(RxHelper.bindLifecycle(this))
            ?.subscribe(object : BaseObserver<GoatRankListData>() {
                override fun onSuccess(data: GoatRankListData?) {
                    handleData(data)
                    finishRefreshAndLoadMore()
                }

                override fun onFailed(e: ApiException) {
                    // The base observer handles the error first, then the spinners are stopped.
                    super.onFailed(e)
                    finishRefreshAndLoadMore()
                }
            })
    }

    private fun handleData(data: GoatRankListData?) {
        if (data == null) {
            return
        }
        if (TextUtils.isEmpty(nextKey)) {
            rvAdapter.setList(data.list)
            // enable load more after request first page
            binding.smartRefresh.setEnableLoadMore(true)
        } else {
            rvAdapter.addData(data.list)
        }
        nextKey = data.nextKey
        version = data.version
        // An empty or null cursor from the server means no more pages, so further load-more is
        // turned off.
        if (TextUtils.isEmpty(nextKey)) {
            binding.smartRefresh.setEnableLoadMore(false)
        }
    }

    private fun finishRefreshAndLoadMore() {
        // Both are finished because it is not tracked whether this reply answered a refresh or a
        // load-more.
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // The empty text shows only when the adapter holds zero items, for example after a first
        // page fails or returns an empty list.
        binding.tvEmpty.visibility = if (rvAdapter.data.size > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun createBinding(view: View): FragmentGoatRankListBinding {
        return FragmentGoatRankListBinding.bind(view)
    }

}
