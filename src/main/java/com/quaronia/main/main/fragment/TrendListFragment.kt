/*
 * Shows one category's trend items in a two-column grid and pages through them by cursor. refresh
 * sends an empty cursor and replaces the list, and loadMore sends the stored pageCursor and
 * appends. The loading flag drops any call made while a request is pending. Every result, success
 * or failure, is reported to the optional OnTrendListLoadListener along with the category and the
 * current noMore.
 */
package com.quaronia.main.main.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.api.ShopApi
import com.quaronia.main.databinding.FragmentTrendListBinding
import com.quaronia.main.share.utils.ShareHelper
import com.quaronia.main.main.adapter.TrendListAdapter
import com.quaronia.main.shop.enumerable.art.ArtList
import com.quaronia.main.utils.DimenUtils
import com.quaronia.main.views.itemdecoration.GridItemDecoration

class TrendListFragment : KtBaseVBFragment<FragmentTrendListBinding>(R.layout.fragment_trend_list) {

    private var category = ""
    /**
     * Empty means the first page. It is replaced by the server's nextKey after a successful page.
     */
    private var pageCursor: String? = ""

    private var loading = false
    /**
     * Set when a response has no nextKey or no items.
     */
    private var noMore = false

    private var loadListener: OnTrendListLoadListener? = null

    private val adapter = TrendListAdapter()

    companion object {
        fun newInstance(category: String): TrendListFragment {
            val args = Bundle()
            args.putString("category", category)
            val fragment = TrendListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // Falls back to an empty category when the argument is absent.
            category = args.getString("category", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(GridItemDecoration(DimenUtils.dp2px(4)))
        binding.recyclerView.adapter = adapter
        binding.emptyLayout.setEmptyTxt(getString(R.string.empty_list_notify))

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        // The first page loads as soon as the view exists.
        refresh()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = this.adapter.getItem(position)
        // Items without linkUrl open the SKU detail URI built from the item; otherwise linkUrl is
        // opened as a URL.
        if (item.linkUrl.isNullOrEmpty()) {
            ShareHelper.handleUri(ShareHelper.getSkuDetailUri(item), activity)
        } else {
            ShareHelper.handleUrl(item.linkUrl, activity)
        }
    }

    fun setOnTrendListLoadListener(l: OnTrendListLoadListener?) {
        loadListener = l
    }

    override fun createBinding(v: View): FragmentTrendListBinding {
        return FragmentTrendListBinding.bind(v)
    }

    fun refresh() {
        if (loading) {
            return
        }
        loadTrendList("")
    }

    fun loadMore() {
        if (loading) {
            return
        }
        // If pageCursor is null or empty, this request takes the refresh path in onSuccess and
        // replaces the list.
        loadTrendList(pageCursor)
    }

    private fun loadTrendList(cursor: String?) {
        loading = true
        ShopApi.getInstance().getTrendList(category, cursor)
            .`as`(RxHelper.bindLifecycle(this)).subscribe(object : DataObserver<ArtList>() {
                override fun onSuccess(data: ArtList) {
                    loading = false
                    // noMore is recomputed from this response alone, on both refresh and
                    // load-more.
                    noMore = (data.nextKey.isNullOrEmpty()
                            || data.list.isNullOrEmpty())
                    // The cursor this request was sent with, not the current pageCursor, decides
                    // whether the response counts as a refresh.
                    if (cursor.isNullOrEmpty()) {
                        pageCursor = data.nextKey
                        adapter.setList(data.list)
                        // The empty layout is toggled only on refresh, so an empty load-more page
                        // leaves it as it is.
                        if (data.list.isNullOrEmpty()) {
                            binding.emptyLayout.visibility = View.VISIBLE
                        } else {
                            binding.emptyLayout.visibility = View.GONE
                        }
                        loadListener?.onRefreshFinished(category, true, noMore)
                    } else {
                        if (!data.list.isNullOrEmpty()) {
                            adapter.addData(data.list)
                        }
                        // On the last page, pageCursor keeps its previous value rather than taking
                        // the empty nextKey.
                        if (!noMore) {
                            pageCursor = data.nextKey
                        }
                        loadListener?.onLoadMoreFinished(category, true, noMore)
                    }
                }

                override fun onFailed(e: ApiException) {
                    // Failure leaves the list, cursor and noMore unchanged, so the listener
                    // receives the previous noMore.
                    loading = false
                    if (cursor.isNullOrEmpty()) {
                        loadListener?.onRefreshFinished(category, false, noMore)
                    } else {
                        loadListener?.onLoadMoreFinished(category, false, noMore)
                    }
                }
            })
    }

    fun getNoMore(): Boolean {
        return noMore
    }

    /**
     * The callbacks report which category finished, whether the request succeeded and whether more
     * pages remain.
     */
    interface OnTrendListLoadListener {

        fun onRefreshFinished(category: String, success: Boolean, noMore: Boolean)

        fun onLoadMoreFinished(category: String, success: Boolean, noMore: Boolean)
    }
}
