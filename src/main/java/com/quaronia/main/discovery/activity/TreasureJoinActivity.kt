/*
 * Shows a raiding activity's detail as a paged three-column grid and lets the user join it.
 * onCreate reads the activity id, wires pull-to-refresh and load-more to requestDetail, and starts
 * the first load. requestDetail fills the adapter and the join button, and keeps the detail and
 * the next page key for later calls. A shared loading flag lets only one request run at a time.
 * The join button opens a SeizeTreasuresDialog built from the stored detail, and its join result
 * appears in a JoinTreasureDialog when it carries a code.
 */
package com.quaronia.main.discovery.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import args.SizeConverter
import args.setSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.api.CardbookRaidingApi
import com.quaronia.main.data.enumerable.RaidingDetail
import com.quaronia.main.databinding.ActivityJoinTreasureBinding
import com.quaronia.main.discovery.adapter.JoinTreasuresAdapter
import com.quaronia.main.discovery.data.DiscoverMultiItem
import com.quaronia.main.discovery.dialog.JoinTreasureDialog
import com.quaronia.main.discovery.dialog.SeizeTreasuresDialog
import com.quaronia.main.router.Router
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 参与夺宝界面
 */
class TreasureJoinActivity: KtBaseVBActivity<ActivityJoinTreasureBinding>() {

    /**
     * Set only by a first-page load, so showSeizeDialog does nothing and the join button stays
     * inert until a first page has succeeded.
     */
    private var raidingDetail: RaidingDetail? = null
    //请求更多时带上  上次返回的next_key
    private var nextKey: String? = null
    /**
     * Cleared in both the success and failure callbacks, so while a request is in flight every
     * pull or scroll trigger is silently dropped.
     */
    private var loading: Boolean = false
    /**
     * Stays empty when the intent has no "activity_id" extra; requests are still sent with it, but
     * showSeizeDialog then ignores taps.
     */
    private var activityId: String = ""
    /**
     * Built on the first tap and reused afterwards, so it keeps the cost and limit of the detail
     * it was first made from, even after a refresh.
     */
    private var seizeDialog: SeizeTreasuresDialog? = null
    private val adapter: JoinTreasuresAdapter = JoinTreasuresAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("activity_id")?.apply {
            activityId = this
        }
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBarMarginTop(binding.titleBar)
            .init()

        binding.ivClose.setSingleClick {
            finish()
        }

        binding.tvParticipateIn.setSingleClick {
            showSeizeDialog()
        }

        binding.refreshHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A null nextKey counts as a first-page load in requestDetail, because the branch
                // is chosen with isNullOrEmpty.
                requestDetail(nextKey)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestDetail("")
            }
        })

        // Load-more stays off until the first successful page turns it on, so onLoadMore cannot
        // run before a page key exists.
        binding.refreshLayout.setEnableLoadMore(false)

        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // With three columns, view type 0 fills a whole row, and every other type takes
                // one cell, so such items sit three to a row.
                return when (adapter.getItemViewType(position)) {
                    0 -> 3
                    else -> 1
                }
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration())
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Only type 1 items carry a card link; taps on any other item type do nothing.
            if (item.itemType == 1) {
                val card = item.cardItem
                Router.openUrl(card?.goodsLink, this@TreasureJoinActivity)
            }
        }

        requestDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        seizeDialog?.dismissAllowingStateLoss()
        seizeDialog = null
    }

    override fun createBinding(): ActivityJoinTreasureBinding {
        return ActivityJoinTreasureBinding.inflate(layoutInflater)
    }

    /**
     * An empty or null loadKey means a first page, which replaces the list and resets the button.
     * Any other key appends the next page.
     */
    private fun requestDetail(loadKey: String? = "") {
        if (loading) return
        loading = true
        CardbookRaidingApi.getInstance()
            .getRaidingDetail(activityId, loadKey)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<RaidingDetail>() {
                override fun onSuccess(data: RaidingDetail) {
                    loading = false
                    // For example, nextKey "k2" with an empty list still counts as the end. So
                    // does a full list with no nextKey.
                    val noMore = data.nextKey.isNullOrEmpty() || data.list.isNullOrEmpty()
                    if (loadKey.isNullOrEmpty()) {
                        raidingDetail = data
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.refreshLayout.finishRefresh()
                        // Shows the footer's no-more state right away when the first page is also
                        // the last.
                        binding.refreshLayout.setNoMoreData(noMore)
                        val items = mutableListOf<DiscoverMultiItem>()
                        if (!data.desc.isNullOrEmpty()) {
                            items.add(DiscoverMultiItem(data.desc))
                        }
                        if (!data.list.isNullOrEmpty()) {
                            data.list.forEach { items.add(DiscoverMultiItem(it)) }
                        }
                        adapter.setList(items)
                        // At the end, the old nextKey is kept. It is harmless, because the no-more
                        // state stops further load-more calls.
                        if (!noMore) {
                            nextKey = data.nextKey
                        }

                        binding.tvParticipateIn.text = data.buttonText
                        binding.tvParticipateIn.isEnabled = data.isClick
                        // The button hides when there is no text. Its enabled state and background
                        // both follow isClick.
                        binding.tvParticipateIn.visibility = if (data.buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
                        if (data.isClick) {
                            binding.tvParticipateIn.setBackgroundResource(R.drawable.bg_participate_in)
                        } else {
                            binding.tvParticipateIn.setBackgroundResource(R.drawable.bg_participate_in_disable)
                        }

                    } else {
                        if (!data.list.isNullOrEmpty()) {
                            val items = mutableListOf<DiscoverMultiItem>()
                            data.list.forEach { items.add(DiscoverMultiItem(it)) }
                            adapter.addData(items)
                        }

                        if (!noMore) {
                            nextKey = data.nextKey
                        }
                        // Ends the load-more with no delay, reports success, and passes noMore so
                        // the footer stops asking for pages.
                        binding.refreshLayout.finishLoadMore(0, true, noMore)
                    }
                }

                override fun onFailed(e: ApiException) {
                    loading = false
                    // A failure closes only the indicator that started this request, with a failed
                    // state.
                    if (loadKey.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    private fun showSeizeDialog() {
        if (activityId.isNotEmpty()) {
            raidingDetail?.also {
                if (seizeDialog == null) {
                    // The listener is attached once at creation, so every later show of the same
                    // dialog reports through joinSuccessListener.
                    seizeDialog = SeizeTreasuresDialog.newInstance(it.costNum, it.maxLimit, activityId).also {
                        it.setOnJoinSuccessListener(joinSuccessListener)
                    }
                }
                seizeDialog?.show(supportFragmentManager, "SeizeTreasuresDialog")
            }
        }
    }

    private val joinSuccessListener = object : SeizeTreasuresDialog.JoinSuccessListener {
        override fun onJoinResult(code: String?, message: String?) {
            showJoinDialog(code, message)
        }
    }

    private fun showJoinDialog(code: String?, message: String?) {
        // A null or empty code means there is nothing to show, so no result dialog is opened.
        if (code.isNullOrEmpty()) return
        JoinTreasureDialog.newInstance(code, message).show(supportFragmentManager, "JoinTreasureDialog")
    }

    private class ItemSpacingDecoration: androidx.recyclerview.widget.RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            // Leaves the offsets at zero when there is no adapter or no items.
            val itemCount = parent.adapter?.itemCount ?: return
            if (itemCount == 0 )return

            // Type 0 gets 8 at the sides, 16 on top and 12 below. Every other item gets 8 on all
            // sides, so neighbouring grid cells are 16 apart.
            if (parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view)) == 0) {
                outRect.left = SizeConverter.toPxWidthI(8)
                outRect.top = SizeConverter.toPxWidthI(16)
                outRect.right = SizeConverter.toPxWidthI(8)
                outRect.bottom = SizeConverter.toPxWidthI(12)
            } else {
                outRect.left = SizeConverter.toPxWidthI(8)
                outRect.top = SizeConverter.toPxWidthI(8)
                outRect.right = SizeConverter.toPxWidthI(8)
                outRect.bottom = SizeConverter.toPxWidthI(8)
            }
        }
    }
}
