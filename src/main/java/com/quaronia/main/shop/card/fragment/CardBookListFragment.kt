/*
 * Shows a paged list of card books in a pull-to-refresh layout, loading the first page lazily,
 * again on refresh, and further pages on load more using a key cursor. requestList serves both
 * paths: a loading flag drops overlapping calls, and lastId holds the cursor for the next page.
 * Each fetched page is sized for the screen before it reaches the adapter. Event bus handlers
 * patch the adapter in place, either removing an item by id or copying its like and comment
 * counts. reload goes through the layout's auto refresh, which ends in the same refresh path.
 */
package com.quaronia.main.shop.card.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import app.card.CardChannelLoader
import com.blankj.utilcode.util.ScreenUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.databinding.FragmentCardBookBinding
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.shop.card.adapter.CardBookListAdapter
import com.quaronia.main.shop.enumerable.CardBookList
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.eventbus.BindEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.events.NullableCardBook
import app.events.TokenHolder
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class CardBookListFragment :
    KtBaseLazyVBFragment<FragmentCardBookBinding>(R.layout.fragment_card_book), Reloadable {

    companion object {

        @JvmStatic
        fun newInstance(): CardBookListFragment {
            val args = Bundle()
            val fragment = CardBookListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val adapter: CardBookListAdapter = CardBookListAdapter()

    /**
     * Page cursor copied from the last response's nextKey; once no more pages remain it is left
     * unchanged.
     */
    private var lastId: String? = null

    /**
     * Set before a request starts and cleared in onAfter, so a pull made while a request runs is
     * ignored.
     */
    private var loading: Boolean = false

    /**
     * The default empty string selects the first-page path; onLoadMore passes the stored cursor,
     * and a null cursor also counts as a first page.
     */
    private fun requestList(lastId: String? = "") {
        if (this.loading) {
            return
        }
        this.loading = true

        // Sends the id of the row currently on top, or an empty string when the list is empty.
        val firstId: String = if (this.adapter.data.isNotEmpty()) {
            this.adapter.getItem(0).id
        } else{
            ""
        }

        ShopRepository.getInstance()
            .getCardBookListBySid(firstId, lastId)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<CardBookList>() {
                override fun onSuccess(data: CardBookList) {
                    // For example, nextKey "k2" with ten items keeps paging, while an empty
                    // nextKey or an empty list ends it.
                    val noMore = data.nextKey.isNullOrEmpty() || data.list.isNullOrEmpty()
                    // First page: the adapter's contents are replaced rather than appended to.
                    if (lastId.isNullOrEmpty()) {
                        if (data.list.isNullOrEmpty()) {
                            adapter.setList(emptyList())
                        } else {
                            this@CardBookListFragment.layoutItems(data.list)
                            adapter.setList(data.list)
                        }
                        binding.refreshLayout.finishRefresh()
                        // Load more stays off from onViewCreated until a first page has arrived.
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.refreshLayout.setNoMoreData(noMore)

                        binding.emptyLayout.visibility =
                            if (data.list.isNullOrEmpty()) View.VISIBLE else View.GONE

                        this@CardBookListFragment.scrollListToTop()

                    } else {
                        // Later pages are appended, and an empty page adds nothing.
                        if (!data.list.isNullOrEmpty()) {
                            this@CardBookListFragment.layoutItems(data.list)
                            adapter.addData(data.list)
                        }

                        if (noMore) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    // The cursor only advances while pages remain, so a finished list keeps its
                    // last key.
                    if (!noMore) this@CardBookListFragment.lastId = data.nextKey
                }

                // Closes whichever gesture started the request and marks it as failed.
                override fun onFailed(e: ApiException) {
                    if (lastId.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                // Clears the guard set at the start of requestList so the next pull can run.
                override fun onAfter() {
                    loading = false
                }
            })
    }

    /** Scrolls to the top at once, or after a short delay unless [immediately] is set. */
    fun scrollListToTop(immediately: Boolean = false) {

        // With no rows there is nothing to scroll, and any open header or footer is left as it is.
        if (adapter.itemCount <= 0) return

        binding.refreshLayout.closeHeaderOrFooter()

        if (immediately) {

            binding.recyclerView.scrollToPosition(0)
        } else {

            // Waits 400 ms before scrolling.
            Single.timer(400, TimeUnit.MILLISECONDS)
                .compose(RxHelper.singleTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe {

                    binding.recyclerView.scrollToPosition(0)
                }
        }
    }

    /** Passes each item the width left after the horizontal margins. */
    private fun layoutItems(list: List<CardBookList.BookItem>) {
        if (list.isEmpty()) return

        // For example, on a 1080 px screen, if toPxWidthI gave 48 for 16 and 60 for 20, the width
        // passed on is 1080 - 96 - 120 = 864.
        var imageWidth = ScreenUtils.getAppScreenWidth()
        imageWidth -= SizeConverter.toPxWidthI(16) * 2
        imageWidth -= SizeConverter.toPxWidthI(20) * 2

        list.forEach {
            CardChannelLoader.formatBookItem(it, imageWidth)
        }
    }

    override fun createBinding(view: View): FragmentCardBookBinding {
        return FragmentCardBookBinding.bind(view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(token: TokenHolder) {

        // Removes the first row whose id equals the event's token; an unmatched token changes
        // nothing.
        if (adapter.data.isEmpty()) return

        val position = adapter.data.indexOfFirst { bookItem -> bookItem.id == token.token }

        if (position >= 0) adapter.removeAt(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
            refreshFooter.setPrimaryColor(ContextCompat.getColor(view.context, R.color.transparent))

            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestList(lastId)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestList()
                }
            })
            // Load more is held off until the first successful page turns it on.
            refreshLayout.setEnableLoadMore(false)

            recyclerView.layoutManager = LinearLayoutManager(context)
            // Turning off the animator stops rows from animating when notifyItemChanged updates
            // their like counts.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every row, including the last, gets the same bottom gap.
                    outRect.bottom = SizeConverter.toPxWidthI(8)
                }
            })
            recyclerView.adapter = adapter

            emptyLayout.setEmptyTxt("暂无卡册")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: NullableCardBook) {
        // Events without a detail are ignored, and the numeric id is turned into a string to match
        // the item ids.
        val newDetail = holder.detail ?: return

        val position = adapter.data.indexOfFirst { cardBook -> cardBook.id == newDetail.id.toString() }

        if (position >= 0) {
            adapter.getItem(position).isLike = newDetail.isLike
            adapter.getItem(position).likeNum = newDetail.likeNum
            adapter.getItem(position).commentNum = newDetail.commentNum
            // Only the changed row is rebound.
            adapter.notifyItemChanged(position)
        }
    }

    override fun reload() {
        // Triggers onRefresh, which then calls requestList on the first-page path.
        binding.refreshLayout.autoRefresh()
    }

    override fun loadLazyData() {
        // The first load runs through the same path as a refresh.
        requestList()
    }
}
