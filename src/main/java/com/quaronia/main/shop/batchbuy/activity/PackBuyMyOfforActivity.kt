/*
 * Shows the user's pack-buy list as a paged RecyclerView inside a pull-to-refresh layout. A
 * refresh calls `loadPage` with an empty key, and load-more passes the stored `nextKey`. A
 * first-page response replaces the list and sets the title; a later page is appended. After
 * either, `nextKey` takes the cursor the server returned. An empty key is how `loadPage` and
 * `finishLoadMore` tell a first-page request from a continuation. The `autoRefresh` call at the
 * end of `onCreate` starts the first load, so the bindings and adapter must be set up before it.
 */
package com.quaronia.main.shop.batchbuy.activity

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.databinding.ActivityPackBuyMyOfferBinding
import com.quaronia.main.databinding.TitlebarBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.batchbuy.adapter.PackBuyMyListAdapter
import com.quaronia.main.shop.batchbuy.api.BatchBuyApi2
import com.quaronia.main.shop.enumerable.GoodInfo
import com.quaronia.main.shop.enumerable.PackBuyMyListData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PackBuyMyOfforActivity : BaseActivity() {

    private lateinit var binding: ActivityPackBuyMyOfferBinding
    private lateinit var titlebarBinding: TitlebarBinding
    private lateinit var listAdapter: PackBuyMyListAdapter
    /**
     * This is the cursor for the next page. It changes only when `onSuccess` receives non-null
     * data.
     */
    private var nextKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPackBuyMyOfferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Makes the system bars white with dark icons and pushes the title bar below the status
        // bar.
        ImmersionBar.with(this).apply {
            barColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            titleBarMarginTop(R.id.titlebar)
        }.init()

        titlebarBinding = binding.titlebar
        titlebarBinding.icon.setOnClickListener { view: View ->
            finish()
        }

        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.apply {
            // Load-more can fire even when the first page does not fill the screen, and it fires
            // on its own when scrolling reaches the end.
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableAutoLoadMore(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // loads the next page
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadPage(nextKey)
                }

                // reloads from the first page
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadPage()
                }
            })
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PackBuyMyOfforActivity)
            itemAnimator = null
        }

        listAdapter = PackBuyMyListAdapter().apply {
            // Rows with a null or empty link do nothing on click. Otherwise the link is parsed as
            // a Uri and handed to the `Router` with this activity as context.
            setOnItemClickListener { _, _, position: Int ->
                val item = getItem(position)
                val schema = item.link
                if (!schema.isNullOrEmpty()) {
                    Router.handleUrlWithContext(Uri.parse(item.link), this@PackBuyMyOfforActivity)
                }
            }
        }
        binding.recyclerView.apply {
            adapter = listAdapter
        }

        // This triggers `onRefresh`, which makes the first `loadPage` call.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * With the default empty key, the first page is requested. The request is bound to this
     * activity's lifecycle through `RxHelper.bindLifecycle`.
     */
    private fun loadPage(key: String = "") {
        BatchBuyApi2.instance.fetchMyList(key).compose(
            RxHelper.observableTransformer()
        ).`as`(
            RxHelper.bindLifecycle(this)
        ).subscribe(object : BaseObserver<PackBuyMyListData>() {

            override fun onSuccess(data: PackBuyMyListData?) {
                // A null body only stops the running indicator as failed, and `nextKey` keeps its
                // old value.
                if (data == null) {
                    finishLoadMore(key)
                    return
                }
                if (TextUtils.isEmpty(key)) {
                    titlebarBinding.centerTitle.text = data.title
                    setData(data.list, data.nextKey)
                } else {
                    appendData(data.list, data.nextKey)
                }
                // For example, if the first page returns an empty `nextKey`, `setData` marks no
                // more data, and `nextKey` stays empty.
                nextKey = data.nextKey
            }

            override fun onFailed(e: ApiException) {
                // The base observer's own handling runs first, then the spinner for this request
                // is stopped.
                super.onFailed(e)
                finishLoadMore(key)
            }
        })
    }

    /**
     * Ends the refresh and replaces the whole list, showing an empty list when the page is null or
     * empty. A missing cursor marks the end of the data.
     */
    private fun setData(list: List<GoodInfo>?, nextKey: String? = "") {
        binding.refreshLayout.finishRefresh()
        if (list.isNullOrEmpty()) {
            listAdapter.setList(emptyList())
        } else {
            listAdapter.setList(list)
        }
        if (TextUtils.isEmpty(nextKey)) {
            binding.refreshLayout.setNoMoreData(true)
        }
    }

    /**
     * Only non-empty pages are added. Load-more ends with no more data when the cursor is empty or
     * the page came back empty, even if a cursor was returned.
     */
    private fun appendData(list: List<GoodInfo>?, nextKey: String? = "") {
        if (!list.isNullOrEmpty()) {
            listAdapter.addData(list)
        }
        if (TextUtils.isEmpty(nextKey) || list.isNullOrEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * The key of the failed request decides which indicator to stop. An empty key means a refresh
     * was running; any other key means load-more. Both finish with success set to false.
     */
    private fun finishLoadMore(nextKey: String?) {
        if (TextUtils.isEmpty(nextKey)) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }
}
