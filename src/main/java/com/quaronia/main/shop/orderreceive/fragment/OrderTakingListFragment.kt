/*
 * Shows one tab of received shop orders as a paged list with pull-to-refresh and load-more, where
 * the tab key comes from the fragment arguments. Refresh and load-more both call requestList. An
 * empty key fetches the first page and the stored nextKey fetches later pages. That same key then
 * decides whether rows are replaced or appended, and whether a refresh or a load-more is finished.
 * Each response also sets absolute end times on its items, reports the tab's pending count to an
 * optional listener and shows or hides the empty view.
 */
package com.quaronia.main.shop.orderreceive.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.enumerable.OrderOutTakingListData
import com.quaronia.main.databinding.FragmentOrderReceiveCommonListBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.orderreceive.adapter.OrderReceiveCommonListAdapter
import com.quaronia.main.shop.orderreceive.api.OrderReceiveApi2
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.utils.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.callback3.EventCallback2
import events.OrderSubmitEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

@BindEventBus
class OrderTakingListFragment : KtBaseVBFragment<FragmentOrderReceiveCommonListBinding>(R.layout.fragment_order_receive_common_list) {

    companion object {

        const val TAB_TO_EXAMINE = "toexamine"
        const val TAB_TO_SEND = "tosend"
        const val TAB_FINISHED = "finish"

        /**
         * The tab key is stored under "type", which onCreate reads back.
         */
        fun newInstance(type: String): OrderTakingListFragment {
            return OrderTakingListFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }

    }

    /**
     * Set in onCreate before onViewCreated passes it to the adapter, so the adapter and every
     * request use the same tab key. A missing argument falls back to the to-examine tab.
     */
    private var type: String = TAB_TO_EXAMINE

    private lateinit var listAdapter: OrderReceiveCommonListAdapter

    private var pendingNumListener: EventCallback2? = null
    /**
     * Paging cursor. It changes only after a non-null successful response, so a failed load-more
     * leaves it as it was and the next load-more asks for the same page again.
     */
    private var nextKey: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            type = this.getString("type")?: TAB_TO_EXAMINE
        }
    }

    /**
     * Because the subscription is sticky, an event posted before this fragment registered still
     * arrives. Only the to-examine tab removes the sticky copy and refreshes; other tabs ignore it
     * and leave the copy in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: OrderSubmitEvent) {
        if (type == TAB_TO_EXAMINE) {
            EventBus.getDefault().removeStickyEvent(event)
            // autoRefresh ends up in onRefresh, which requests the first page with an empty key.
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        // Lets load-more run even when the first page is too short to fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestList(nextKey)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestList()
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = null

        listAdapter = OrderReceiveCommonListAdapter(type).apply {
            this.addChildClickViewIds(R.id.tv_submit)
            this.setOnItemChildClickListener { adapter, view, position ->
                onButtonChildClick(adapter, view, position)
            }
            this.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
            // When the adapter reports that an item's countdown is over, the whole list is
            // reloaded from the first page instead of that one row being updated.
            this.setCountOverListener(object : OrderReceiveCommonListAdapter.CountOverListener {
                override fun onCountOver(item: OrderOutTakingListData.ListItem, position: Int) {
                    requestList()
                }
            })
        }
        binding.recyclerView.addItemDecoration(CustomRecyclerViewItemDecoration(context, R.color.nice_color_f7f7f7, 0,0,0, ScreenUtils.dp2px(8f)))
        binding.recyclerView.adapter = listAdapter

        // The first load goes through the refresh listener, so it follows the same first-page path
        // as a manual pull.
        binding.refreshLayout.autoRefresh()
    }

    override fun createBinding(view: View): FragmentOrderReceiveCommonListBinding {
        return FragmentOrderReceiveCommonListBinding.bind(view)
    }

    fun setOnPendingNumListener(listener: EventCallback2) {
        this.pendingNumListener = listener
    }

    /**
     * Used when a response is null or the request failed. The key is the one the request was sent
     * with: empty means it was a refresh, so the refresh is closed; otherwise the load-more is
     * closed. In both cases false marks the load as failed.
     */
    private fun finishLoading(nextKey: String?) {
        if (TextUtils.isEmpty(nextKey)) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Paging stops when the server returns no next key or an empty page. For example, a page with
     * a key but 0 items still ends paging.
     */
    private fun appendListData(list: List<OrderOutTakingListData.ListItem>?, nextKey: String?) {
        if (list != null && list.isNotEmpty()) {
            listAdapter.addData(list)
        }
        if (TextUtils.isEmpty(nextKey) || list == null || list.isEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * A null or empty list clears all rows. When the first page comes back without a next key,
     * no-more-data is set so that load-more does not fire.
     */
    private fun replaceListData(list: List<OrderOutTakingListData.ListItem>?, nextKey: String?) {
        binding.refreshLayout.finishRefresh()
        if (list == null || list.isEmpty()) {
            listAdapter.setList(listOf())
        } else {
            listAdapter.setList(list)
        }
        if (TextUtils.isEmpty(nextKey)) {
            binding.refreshLayout.setNoMoreData(true)
        }
    }

    /**
     * Only the first buttonInfo entry is used. Errors from parsing or routing its jumpUrl are
     * printed and swallowed so that a bad URL does not crash the click.
     */
    private fun onButtonChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = listAdapter.getItem(position) as OrderOutTakingListData.ListItem
        if (item.buttonInfo != null && item.buttonInfo.isNotEmpty()) {
            val buttonInfo = item.buttonInfo[0]
            if (!TextUtils.isEmpty(buttonInfo.jumpUrl)) {
                try {
                    Router.handleUrlWithContext(Uri.parse(buttonInfo.jumpUrl), context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = listAdapter.getItem(position) as OrderOutTakingListData.ListItem
        if (!TextUtils.isEmpty(item.clickUrl)) {
            try {
                Router.handleUrlWithContext(Uri.parse(item.clickUrl), context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The default empty key means the first page. It is captured by the observer below, which then
     * picks between replacing and appending.
     */
    private fun requestList(nextKey: String? = "") {
        OrderReceiveApi2.getInstance().fetchTakingList(type, nextKey)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this, Lifecycle.Event.ON_STOP))
            .subscribe(object : BaseObserver<OrderOutTakingListData>() {
                override fun onSuccess(listData: OrderOutTakingListData?) {
                    if (listData == null) {
                        finishLoading(nextKey)
                    } else {
                        computeEndTimes(listData.list)

                        // An empty request key means this was a refresh, so the rows are replaced;
                        // a non-empty key means the page is appended.
                        if (TextUtils.isEmpty(nextKey)) {
                            replaceListData(listData.list, listData.nextKey)
                        } else {
                            appendListData(listData.list, listData.nextKey)
                        }

                        // The tab key is passed with the count so a listener shared across tabs
                        // can tell which tab it belongs to.
                        pendingNumListener?.handle(type, listData.num)

                        this@OrderTakingListFragment.nextKey = listData.nextKey
                    }

                    // Decided from the adapter's rows after the update. A failed load-more
                    // therefore keeps the empty view hidden while rows are still shown.
                    if (listAdapter.itemCount == 0) {
                        binding.emptyRootLayout.visibility = View.VISIBLE
                    } else {
                        binding.emptyRootLayout.visibility = View.GONE
                    }
                }

                override fun onFailed(e: ApiException) {
                    finishLoading(nextKey)
                }
            })
    }

    /**
     * Turns each item's relative countDown in seconds into an absolute time in milliseconds at the
     * moment the response is handled. For example, countDown 90 received at time T gives T +
     * 90000. Items are changed in place before they reach the adapter.
     */
    private fun computeEndTimes(list: List<OrderOutTakingListData.ListItem>?) {
        if (list == null || list.isEmpty()) return
        for (listItem in list) {
            listItem.endTime = System.currentTimeMillis() + listItem.countDown * 1000
        }
    }

}
