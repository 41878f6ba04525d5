/*
 * Shows a horizontally scrolling, paged list of deal records with an optional title, inside a
 * refresh layout that only loads more. refreshRecords binds a first page and resets the paging
 * state. Each load-more gesture then calls loadNextPage, which fetches the page after nextKey and
 * sends the result through bindRecord, the same path the first page takes. nextKey, isLoading and
 * isLoadEnd are shared state, and finishLoading closes every load attempt, whether it succeeded,
 * failed or was skipped. A running request is disposed on refresh and on detach.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailDealRecord
import com.quaronia.main.databinding.ViewBatchBuyGoodsDetailDealRecordBinding
import com.quaronia.main.shop.batchbuy.api.BatchBuyApi2
import com.quaronia.utils.Log
import io.reactivex.disposables.Disposable

class BatchBuyDealRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val TAG = "BatchBuyDealRecordView"

    lateinit var binding: ViewBatchBuyGoodsDetailDealRecordBinding

    var isLoading = false

    var isLoadEnd = false

    /**
     * Null or empty until a page is bound, so the first bindRecord replaces the adapter contents.
     * After each bind it holds the key for the following page, and empty means there are no more
     * pages.
     */
    var nextKey: String? = ""

    /**
     * Sent with every page request. This view never assigns it, so the caller must set it before
     * load-more can fire.
     */
    var orderId = ""

    /**
     * Holds the subscription of the latest page request so that refreshRecords and
     * onDetachedFromWindow can cancel it.
     */
    var disposable: Disposable? = null

    private val recordAdapter = object :
        RecyclerViewAdapterBase<BatchBuyOrderDetailDealRecord.RecordItemData, BatchBuyDealRecordItemView>() {
        override fun onCreateItemView(
            parent: ViewGroup,
            viewType: Int,
        ): BatchBuyDealRecordItemView {
            return BatchBuyDealRecordItemView(parent.context)
        }
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewBatchBuyGoodsDetailDealRecordBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = recordAdapter

        // The pull-to-refresh gesture is off, so the list is reset only through refreshRecords and
        // grows only through the load-more footer.
        binding.refreshLayout.setEnableRefresh(false)

        binding.refreshLayout.setOnLoadMoreListener {
            loadNextPage()
        }
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setRefreshFooter(
            BatchBuyDealRecordFooterView(context)
        )
    }

    fun refreshRecords(dealRecord: BatchBuyOrderDetailDealRecord?) {
        dealRecord ?: return

        // Reopens load-more after an earlier finishLoadMoreWithNoMoreData on the previous list.
        binding.refreshLayout.resetNoMoreData()

        // A page request that is still running belongs to the old list, so it is dropped.
        disposable?.dispose()

        // Clearing nextKey before bindRecord makes the new record replace the list instead of
        // being appended. isLoading is cleared here because the disposed request will not reach
        // finishLoading.
        nextKey = ""
        isLoadEnd = false
        isLoading = false

        bindRecord(dealRecord)
    }

    private fun loadNextPage() {
        // Skip the request while one is running or when there are no more pages.
        if (isLoading || isLoadEnd) {
            // Even a skipped load must close the footer's load-more state that the gesture
            // started.
            finishLoading()
            return
        }

        isLoading = true

        val orderId = orderId

        // If the last page returned the key "abc", this asks for the page after it, and bindRecord
        // appends the result because nextKey is then non-empty.
        BatchBuyApi2.instance.fetchDealRecord(orderId, nextKey)
            .compose(RxHelper.observableTransformer())
            .subscribe(object : BaseObserver<BatchBuyOrderDetailDealRecord>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onSuccess(data: BatchBuyOrderDetailDealRecord?) {
                    // Null data still reaches finishLoading through bindRecord. nextKey is left
                    // unchanged, so loading stays open.
                    bindRecord(data)
                }

                override fun onFailed(e: ApiException) {
                    showLoadError(e)
                }

            })
    }

    private fun bindRecord(record: BatchBuyOrderDetailDealRecord?) {
        record?.let {
            val title = record.title
            if (title.isNullOrEmpty()) {
                binding.tvTitle.visibility = View.GONE
            } else {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = title
            }

            /**
             * This reads the key of the request that produced this record, before it is
             * overwritten below.
             */
            if (nextKey.isNullOrEmpty()) {
                record.list?.let { recordAdapter.update(it) }
            } else {
                record.list?.let { recordAdapter.append(it) }
            }

            /**
             * A null key from the server is stored as empty, so finishLoading marks the list as
             * ended.
             */
            nextKey = record.nextKey ?: ""
        }

        finishLoading()
    }

    private fun finishLoading() {
        isLoading = false

        // This is derived again from nextKey on every call. A failed request keeps the old key, so
        // the next gesture asks for the same page again.
        isLoadEnd = nextKey.isNullOrEmpty()

        if (isLoadEnd) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }

        binding.refreshLayout.finishLoadMore()
    }

    private fun showLoadError(apiException: ApiException?) {
        Log.e(TAG, "loadDataFailed error:${apiException ?: ""}")

        finishLoading()
    }

    /**
     * Cancels a pending request so that its callbacks no longer bind into this view after it
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
