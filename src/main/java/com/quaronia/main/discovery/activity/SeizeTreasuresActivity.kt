/*
 * Loads the raiding list a page at a time into a RecyclerView built in code. onCreate asks for the
 * first page with a null key. A scroll listener asks for the next page with the key saved from the
 * last reply once the list reaches its bottom. The loading flag allows one request at a time, and
 * noMore ends paging.
 */
package com.quaronia.main.discovery.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.main.base.activity.KtBaseActivity
import com.quaronia.main.data.api.CardbookRaidingApi
import com.quaronia.main.data.enumerable.RaidingList
import com.quaronia.main.discovery.adapter.SeizeTreasuresAdapter
import com.quaronia.main.router.Router

/**
 * 夺宝列表 ("/raiding_list"): the raiding activities page by page; a tap opens the item's detail
 * link.
 */
class SeizeTreasuresActivity : KtBaseActivity() {

    private val adapter = SeizeTreasuresAdapter()

    /**
     * Key from the last successful reply, passed with the next page request.
     */
    private var nextKey: String? = null

    /**
     * Set before a request and cleared when it returns, so bottom scroll events during a request
     * start nothing.
     */
    private var loading = false

    private var noMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        setContentView(recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            val link = adapter.getItem(position).detailLink
            if (!link.isNullOrEmpty()) {
                Router.openUrl(link, this)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // A positive dy is a downward scroll, and a false canScrollVertically(1) means the
                // bottom is reached. If the first page failed, nextKey is still null and this
                // loads the first page again.
                if (dy > 0 && !view.canScrollVertically(1) && !noMore) {
                    requestList(nextKey)
                }
            }
        })
        requestList(null)
    }

    /** An empty key loads the first page and replaces the list; any other key appends. */
    private fun requestList(loadKey: String?) {
        if (loading) return
        loading = true
        CardbookRaidingApi.getInstance()
            .getRaidingList(loadKey)
            .subscribe(object : DataObserver<RaidingList>() {
                override fun onSuccess(data: RaidingList) {
                    loading = false
                    val items = data.list ?: emptyList()
                    // A reply whose nextKey is null or empty, or whose list is empty, ends paging
                    // even when the other is present.
                    noMore = data.nextKey.isNullOrEmpty() || items.isEmpty()
                    if (loadKey.isNullOrEmpty()) {
                        adapter.setList(items)
                    } else {
                        adapter.addData(items)
                    }
                    nextKey = data.nextKey
                }

                // loading is cleared here too, so a reply that never reaches onSuccess still frees
                // the guard when onAfter runs.
                override fun onAfter() {
                    loading = false
                }
            })
    }
}
