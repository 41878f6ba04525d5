/*
 * Shows a paged auction list with pull-to-refresh and load-more. loadList is the single entry
 * point for requests. An empty key rebuilds the first page, with an optional banner row, an
 * empty-state row when there are no items, the title image and the "my auction" button. A
 * non-empty key appends the next page. The server's nextKey is kept in the keyword field and
 * passed back on load-more, and the loading flag drops requests while one is in flight.
 */
package com.quaronia.main.shop.auction.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import args.setSingleClick
import com.blankj.utilcode.util.BarUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.AuctionMultiEntity
import com.quaronia.main.databinding.ActivityAuctionListBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.auction.adapter.AuctionMultiListAdapter
import com.quaronia.main.shop.enumerable.AuctionListData
import com.quaronia.main.shop.provider.ShopRepository
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AuctionListActivity : KtBaseVBActivity<ActivityAuctionListBinding>() {

    private val adapter: AuctionMultiListAdapter = AuctionMultiListAdapter()
    /**
     * Set before each request and cleared in both callbacks; while it is true, loadList returns at
     * once.
     */
    private var loading: Boolean = false

    /**
     * 下一页的key
     */
    private var keyword: String? = null
    /**
     * Link for the "my auction" button; it is set only from a first page whose myAuction title is
     * non-empty.
     */
    private var myAuctionUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent, so the title bar is pushed down by the status bar
        // height to keep it from being drawn underneath.
        BarUtils.transparentStatusBar(this)
        val lp = binding.titleBar.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = BarUtils.getStatusBarHeight()
            binding.titleBar.layoutParams = lp
        }
        binding.ivBack.setSingleClick {
            onBackPressed()
        }
        binding.tvMyAuction.setSingleClick {
            openMyAuction()
        }
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshFooter.setAccentColor(0)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more passes the stored next key, while refresh uses the default empty key
                // to reload the first page.
                loadList(keyword)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadList()
            }
        })
        // Load-more stays off until a first page reports more data.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = SizeConverter.toPxWidthI(8)
            }
        })
        // Setting itemAnimator to null turns off RecyclerView's item change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Only type-1 entries with a non-empty detailUrl and a status other than "end" open a
        // page; banner and empty-state rows ignore clicks.
        adapter.setOnItemClickListener { _, _, position ->
            val auctionMultiEntity = adapter.getItem(position)
            // 1: 活动条目
            if (auctionMultiEntity.itemType == 1) {
                val data = auctionMultiEntity.itemData
                if (data != null && data.detailUrl?.isNotEmpty() == true && data.status != "end") {
                    Router.openUrl(data.detailUrl, this)
                }
            }
        }
        loadList()
    }

    /**
     * The parameter shadows the keyword field, so the callbacks below test the key this request
     * was made with, not the stored one. A null key and an empty key both mean the first page.
     */
    private fun loadList(keyword: String? = "") {
        if (loading) {
            return
        }
        loading = true
        ShopRepository.getInstance().getAuctionList(keyword ?: "")
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<AuctionListData>() {
                override fun onSuccess(data: AuctionListData) {
                    val nextKey = data.nextKey
                    val list = data.auctionItems
                    // True when nextKey or the list is empty. Example: nextKey "k2" with 10 items
                    // gives false; "k2" with no items gives true.
                    val noMoreFlag = !(!nextKey.isNullOrEmpty() && !list.isNullOrEmpty())
                    if (keyword.isNullOrEmpty()) {
                        //第一页数据
                        val multiList = mutableListOf<AuctionMultiEntity>()
                        binding.titleImageView.setImageURI(data.titleImgUrl)
                        adapter.setBannerImageUrl(data.bannerImgUrl)
                        //banner图
                        if (data.bannerImgUrl?.isNotEmpty() == true) {
                            // Row type 0 carries the banner URL.
                            multiList.add(
                                AuctionMultiEntity(
                                    data.bannerImgUrl,
                                    0
                                )
                            )
                        }
                        //我的活动
                        val myAuction = data.myAuction
                        if (myAuction?.title.isNullOrEmpty()) {
                            binding.tvMyAuction.visibility = View.GONE
                        } else {
                            binding.tvMyAuction.visibility = View.VISIBLE
                            binding.tvMyAuction.text = myAuction?.title
                            myAuctionUrl = myAuction?.link
                        }
                        if (list.isNullOrEmpty()) {
                            //没有列表数据
                            multiList.add(
                                AuctionMultiEntity(
                                    "这里还没有活动",
                                    2
                                )
                            )
                        } else {
                            list.forEach {
                                multiList.add(AuctionMultiEntity(it))
                            }
                        }
                        adapter.setList(multiList)
                        // On the first page, load-more is switched on or off here so the footer
                        // matches the server's answer.
                        if (noMoreFlag) {
                            binding.refreshLayout.setEnableLoadMore(false)
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true)
                            binding.refreshLayout.finishRefresh()
                        }
                    } else {
                        //加载更多
                        if (list?.isNotEmpty() == true) {
                            val multiList = mutableListOf<AuctionMultiEntity>()
                            list.forEach {
                                multiList.add(AuctionMultiEntity(it))
                            }
                            adapter.addData(multiList)
                        }
                        if (noMoreFlag) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    // The stored key only moves forward when more data exists; otherwise load-more
                    // is already finished with no more data.
                    if (!noMoreFlag) {
                        this@AuctionListActivity.keyword = nextKey
                    }
                    loading = false
                }

                override fun onFailed(e: ApiException) {
                    // The stored key is left unchanged, so the next load-more retries the same
                    // page; the matching animation ends with a failure flag.
                    loading = false
                    if (keyword.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    private fun openMyAuction() {
        if (myAuctionUrl.isNullOrEmpty()) {
            return
        }
        Router.openUrl(myAuctionUrl, this)
    }

    override fun onDestroy() {
        // The adapter's own cleanup runs before the activity's super.onDestroy.
        adapter.onDestroy()
        super.onDestroy()
    }

    override fun createBinding(): ActivityAuctionListBinding {
        return ActivityAuctionListBinding.inflate(layoutInflater)
    }
}
