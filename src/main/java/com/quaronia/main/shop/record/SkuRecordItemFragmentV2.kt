/*
 * Shows a paged list of trade records for one goods id and sales channel, narrowed by an optional
 * size, record type and search keyword. A pull-to-refresh or a filter or keyword change calls
 * requestRecords with an empty key, and the first page replaces the list. A load-more passes the
 * cursor saved in currentKeyword, and that page is appended. The isRequesting flag allows only one
 * request at a time and is cleared when the observer reports success or failure.
 */
package com.quaronia.main.shop.record

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentRecordItemBinding
import com.quaronia.main.discovery.data.IndexedItem
import com.quaronia.main.shop.enumerable.DetailSize
import com.quaronia.main.shop.enumerable.RecordType
import com.quaronia.main.shop.enumerable.SkuDealData
import com.quaronia.main.shop.enumerable.SkuRecordConfig
import com.quaronia.main.shop.enumerable.SkuRecordData
import com.quaronia.main.shop.enumerable.TypeSizeRecord
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.record.adapter.SkuRecordListAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SkuRecordItemFragmentV2 : KtBaseVBFragment<FragmentRecordItemBinding>(R.layout.fragment_record_item) {

    private lateinit var adapter: SkuRecordListAdapter
    /**
     * When null, requestRecords returns without loading anything. This happens when newInstance
     * was given no channel.
     */
    private var channel: SkuRecordConfig.Channel? = null

    private var detailSize: DetailSize? = null
    private var recordType: RecordType? = null
    /**
     * Paging cursor taken from the last nextKey the server returned. An empty value makes
     * load-more finish without sending a request.
     */
    private var currentKeyword: String? = ""
    private var searchKeyword: String? = ""
    private var goodsId = ""
    /**
     * Set before each request and cleared in both observer callbacks, so overlapping refreshes and
     * load-mores are dropped.
     */
    private var isRequesting = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match those written in newInstance; any value that was not put in the bundle
        // is read as null.
        arguments?.let {
            goodsId = it.getString("goodsId", "")
            channel = it.getParcelable("channel")
            detailSize = it.getParcelable("size")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestRecords()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (currentKeyword.isNullOrEmpty()) {
                    binding.refreshLayout.finishLoadMore()

                } else {
                    requestRecords(currentKeyword)
                }
            }
        })

        adapter = SkuRecordListAdapter()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change hides the soft keyboard, for example while the user is
                // typing a search.
                KeyboardUtils.hideSoftInput(recyclerView)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Triggers onRefresh, which sends the first request with an empty cursor.
        binding.refreshLayout.autoRefresh() //加载数据
    }

    /**
     * Only stores the filter for the next request; it does not reload the list the way
     * applyFilterAndReload does.
     */
    fun setFilterInfo(filterInfo: TypeSizeRecord) {
        this.detailSize = filterInfo.detailSize
        this.recordType = filterInfo.recordType
    }

    fun applyFilterAndReload(filterInfo: TypeSizeRecord) {
        this.detailSize = filterInfo.detailSize
        this.recordType = filterInfo.recordType
        requestRecords()
    }

    fun setSearchKeyword(keyword: String?) {
        // A keyword sent while a request is in flight is discarded, not queued.
        if (isRequesting) return
        searchKeyword = keyword
        requestRecords()
    }

    /**
     * 请求流水数据
     */
    private fun requestRecords(nextKey: String? = "") {
        // nextKey empty or null means a first-page refresh, and any other value means a follow-up
        // page. The observer reads the same key to choose between replacing and appending.
        channel ?: return
        if (isRequesting) return
        isRequesting = true
        ShopRepository.getInstance().getSkuRecords(
            channel!!.api, goodsId, detailSize?.sizeId ?: "", "", recordType?.stockId ?: "",
            channel!!.params, searchKeyword, nextKey
        )
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(RecordDataObserver(nextKey))
    }


    private fun showEmptyMessage() {
        binding.tvEmpty.visibility = View.VISIBLE
        if (searchKeyword.isNullOrEmpty()) {
            binding.tvEmpty.text = getString(R.string.empty_list_notify)
        } else {
            binding.tvEmpty.text = getString(R.string.non_search_result)
        }
    }

    private fun appendRecords(recordData: SkuRecordData) {
        // A page with no deals still goes through the checks below, so the footer can switch to
        // its no-more-data state.
        if (!recordData.deals.isNullOrEmpty()) {
            adapter.addData(recordData.deals.toRecordItems())
        }
        // Either a missing cursor or an empty page ends paging. In that case currentKeyword keeps
        // its previous value, but the no-more-data state stops further load-more calls.
        if (recordData.nextKey.isNullOrEmpty()
            || recordData.deals.isNullOrEmpty()
        ) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
            currentKeyword = recordData.nextKey
        }
    }

    /**
     * Keeps the key the request was sent with, so the response is applied the same way it was
     * asked for, as a refresh or an append.
     */
    private inner class RecordDataObserver(private val keyword: String?) :
        DataObserver<SkuRecordData>() {
        override fun onSuccess(record: SkuRecordData) {
            if (keyword.isNullOrEmpty())
                refreshList(record)
            else
                appendRecords(record)
            isRequesting = false
        }

        override fun onFailed(e: ApiException) {
            if (keyword.isNullOrEmpty()) {
                binding.refreshLayout.finishRefresh(false)
            } else {
                binding.refreshLayout.finishLoadMore(false)
            }
            isRequesting = false
        }
    }

    private fun refreshList(recordData: SkuRecordData) {
        binding.refreshLayout.finishRefresh()
        // An empty first page clears the adapter and shows the empty text. That text depends on
        // whether a search keyword is set.
        if (!recordData.deals.isNullOrEmpty()) {
            hideEmptyView()
            adapter.setList(recordData.deals.toRecordItems())
        } else {
            // Reset here, but it is overwritten below if the server still returned a nextKey. For
            // example, no deals with nextKey "k" leaves currentKeyword "k" and load-more still
            // enabled.
            currentKeyword = ""
            showEmptyMessage()
            adapter.setList(emptyList())
        }

        if (recordData.nextKey.isNullOrEmpty()) {
            binding.refreshLayout.setNoMoreData(true)
        } else {
            binding.refreshLayout.setNoMoreData(false)
            currentKeyword = recordData.nextKey
        }
    }

    /**
     * 将流水数据转换为适配器能识别的item数据集合
     */
    private fun List<SkuDealData.LatestDealItem>.toRecordItems(): Collection<IndexedItem<*>> {
        if (isEmpty()) return emptyList()
        val result = mutableListOf<IndexedItem<*>>()
        // Each deal becomes an item of view type 2, or of type 3 when latestDesc is non-empty, and
        // the input order is kept.
        forEach {
            // item type depends on whether the deal has a latest description
            result.add(IndexedItem(if (it.latestDesc.isNullOrEmpty()) 2 else 3, it))
        }
        return result
    }

    private fun hideEmptyView() {
        binding.tvEmpty.visibility = View.GONE
    }

    companion object {
        fun newInstance(
            goodsId: String, channel: SkuRecordConfig.Channel?, size: DetailSize?
        ): SkuRecordItemFragmentV2 {
            val bundle = Bundle().apply {
                putString("goodsId", goodsId)
                // A null channel or size is left out of the bundle, and onCreate then reads it
                // back as null.
                channel?.let { putParcelable("channel", it) }
                size?.let { putParcelable("size", it) }
            }
            return SkuRecordItemFragmentV2().apply {
                arguments = bundle
            }
        }
    }

    override fun createBinding(view: View): FragmentRecordItemBinding {
        return FragmentRecordItemBinding.bind(view)
    }
}
