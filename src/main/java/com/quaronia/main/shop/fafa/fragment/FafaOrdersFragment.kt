/*
 * Shows a paged list of purchase or sale orders for one ticket type, chosen by the arguments
 * passed to newInstance. The lazy first load and reload both fetch from an empty key and replace
 * the rows. Scrolling near the end calls loadMore, which fetches from the key saved from the last
 * response and appends the results. loadData and the scroll listener share the isLoading and
 * hasMore fields, and the listener reads them to decide whether to ask for another page. Tapping a
 * row opens its detail link through Router.
 */
package com.quaronia.main.shop.fafa.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.databinding.FragmentFafaOrdersBinding
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.faticket.FaticketSalePurchaseList
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.loadmore.LoadMoreScrollListener

/**
 * 购买单/出售单 列表
 */
class FafaOrdersFragment: KtBaseLazyVBFragment<FragmentFafaOrdersBinding>(R.layout.fragment_fafa_orders), Reloadable {

    companion object {
        private const val TAG = "FafaOrdersFragment"
        private const val TYPE_KEY = "type"
        private const val TICKET_TYPE_KEY = "ticket_type"
        const val PURCHASE_TYPE = "purchase"
        const val SALES_TYPE = "sales"
        /**
         * Both values go into the arguments bundle, so they come back with the fragment, and
         * onCreate reads them from there.
         */
        fun newInstance(type: String, ticketType: String): FafaOrdersFragment {
            val args = Bundle()
            args.putString(TYPE_KEY, type)
            args.putString(TICKET_TYPE_KEY, ticketType)
            val fragment = FafaOrdersFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set while a request is in flight; loadData ignores every call, including reload, until
     * onSuccess or onFailed clears it.
     */
    private var isLoading = false
    /**
     * isLastPage returns this value, so true tells the scroll listener not to request another
     * page.
     */
    private var hasMore = false
    private var orderType: String = PURCHASE_TYPE
    private var ticketType: String = ""
    /**
     * Start key for the next page; it is only overwritten when a response carries a non-empty next
     * key.
     */
    private var loadKey: String? = ""
    private var pageSize: Int = 7
    private val adapter: FafaOrdersAdapter = FafaOrdersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Without arguments the fragment keeps PURCHASE_TYPE and an empty ticket type.
            this.orderType = it.getString(TYPE_KEY, PURCHASE_TYPE)
            this.ticketType = it.getString(TICKET_TYPE_KEY, "")
        }
    }

    /**
     * Each onViewCreated adds a new load-more listener, so the listeners are removed from the
     * RecyclerView before the view is torn down.
     */
    override fun onDestroyView() {
        // 移除滚动监听
        binding.recyclerView.clearOnScrollListeners()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.noResultView.textView.textSize = 11f
        context?.let {
            ContextCompat.getColor(
                it,
                R.color.secondary_color_02
            ).also { it1 -> binding.noResultView.textView.setTextColor(it1) }
        }

        // Any other type leaves the empty view's default text.
        if (orderType == PURCHASE_TYPE) {
            binding.noResultView.setEmptyTxt("- 暂无购买单 -")
        } else if (orderType == SALES_TYPE) {
            binding.noResultView.setEmptyTxt("- 暂无出售单 -")
        }

        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }


        // This one instance goes to the scroll listener and is later set on the RecyclerView, so
        // both work with the same layout manager.
        var layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(
            object : LoadMoreScrollListener(layoutManager, 5,{ loadMore() }) {
                override fun isLastPage(): Boolean {
                    return hasMore
                }

                override fun isLoading(): Boolean {
                    return isLoading
                }
            }
        )

        // 设置item距离
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row gets the same bottom gap: 8, converted by SizeConverter.toPxWidthI.
                outRect.bottom = SizeConverter.toPxWidthI(8)
            }
        })

        // 消除闪烁动画
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun createBinding(view: View): FragmentFafaOrdersBinding {
        return FragmentFafaOrdersBinding.bind(view)
    }

    fun loadMore() {
        loadData(loadKey)
    }

    override fun reload() {
        loadData("")
    }

    override fun loadLazyData() {
        loadData("")
    }

    private fun loadData(startKey: String? = "") {
        if (isLoading) {
            return
        }
        isLoading = true

        // SALES_TYPE uses the sale list request. Every other type, including the default purchase
        // type, uses the purchase list. A null key is sent as an empty string.
        val request = if (orderType == SALES_TYPE) {
            ShopRepository.getInstance().getFaticketSaleList(startKey.orEmpty(), ticketType)
        } else {
            ShopRepository.getInstance().getFaticketPurchaseList(startKey.orEmpty(), ticketType)
        }

        request.`as`(RxHelper.bindLifecycle(this)).subscribe(object : DataObserver<FaticketSalePurchaseList>() {
            override fun onSuccess(data: FaticketSalePurchaseList) {
                isLoading = false

                val nextKey = data.nextKey
                val list = data.itemList
                // Example: nextKey "k2" with three items gives false, so scrolling can request
                // another page. An empty nextKey, or an empty list with any key, gives true and
                // stops further loads.
                hasMore = if (nextKey.isNullOrEmpty()) true else list.isNullOrEmpty()

                // The mode depends on the key this call started from, not on the response. An
                // empty or null key replaces all rows and shows the empty view only when nothing
                // came back.
                if (startKey.isNullOrEmpty()) {
                    // 首次加载
                    binding.noResultView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    adapter.setList(list)
                } else {
                    // 加载更多
                    if (list.isNullOrEmpty().not()) {
                        adapter.addData(list)
                    }
                }

                // 判断是否还有下一页
                if (nextKey.isNullOrEmpty().not()) {
                    loadKey = nextKey
                }
            }

            override fun onFailed(e: ApiException) {
                // Only the flag is cleared, so the rows stay as they were and the same key can be
                // requested again.
                isLoading = false
            }
        })
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row data comes from this fragment's adapter at the clicked position.
        val data = this.adapter.getItem(position)
        val url = data.detailLink
        Router.openUrl(url, context)
    }
}
