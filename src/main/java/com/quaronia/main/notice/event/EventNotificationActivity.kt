/*
 * Shows a paged list of event notifications with pull-to-refresh and load-more. loadEvents asks
 * ShopRepository for a page, passing null for the first page or the stored nextKey cursor for
 * later ones. A LoadObserver bound to the activity lifecycle applies each result. The key the
 * observer was created with decides whether the response replaces the list or is appended, and the
 * observer updates the activity's nextKey and no-more-data state. Taps on item children open links
 * through Router, and a long press on the content offers to copy its text.
 */
package com.quaronia.main.notice.event

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import args.setSingleClick
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.EventNotificationData
import com.quaronia.main.databinding.ActivityEventNotificationBinding
import com.quaronia.main.helpers.utils.CommentActionHelper
import com.quaronia.main.notice.event.adapter.EventNotificationAdapter
import com.quaronia.main.router.Router
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.views.dialog.CopyMsgDialog
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 活动通知
 */
class EventNotificationActivity : KtBaseVBActivity<ActivityEventNotificationBinding>() {

    private val adapter = EventNotificationAdapter()

    /**
     * Cursor for the next page. Only LoadObserver sets it, from a successful response, and
     * onLoadMore reads it.
     */
    private var nextKey: String? = null

    override fun createBinding(): ActivityEventNotificationBinding {
        return ActivityEventNotificationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titlebar.titlebarTitle.text = "活动通知"
        binding.titlebar.titlebarReturn.setSingleClick {
            finish()
        }
        binding.refreshHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshFooter.setPrimaryColor(
            ContextCompat.getColor(
                this,
                R.color.nice_color_f2f2f2
            )
        )
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadEvents(nextKey)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadEvents(null)
            }
        })
        // Load-more stays off until the first non-empty page arrives, so scrolling cannot ask for
        // a page before any cursor exists.
        binding.refreshLayout.setEnableLoadMore(false)
        adapter.addChildClickViewIds(
            R.id.tv_to_see,  // 查看详情
            R.id.tv_content, // 内容链接
            R.id.iv_icon     // 图标链接
        )
        // Each registered child opens its own link field of the item at that position.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.iv_icon -> {
                    Router.openUrl(item.iconLinkUrl, this)
                }
                R.id.tv_content -> {
                    Router.openUrl(item.contentLinkUrl, this)
                }
                R.id.tv_to_see -> {
                    Router.openUrl(item.linkUrl, this)
                }

            }
        }

        adapter.addChildLongClickViewIds(
            R.id.tv_content
        )
        // Returning true consumes the long press on every registered child.
        adapter.setOnItemChildLongClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.tv_content -> {
                    showCopyDialog(item.content?.text)
                }
            }
            true
        }
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.emptyLayout.setEmptyTxt("暂时还没有收到通知哦~")
        // The first load passes a null key, so its response takes the refresh path in
        // LoadObserver.
        loadEvents(null)
    }

    override fun onPause() {
        super.onPause()
        CommentActionHelper.sendPushBroadcast(this)
    }

    /**
     * The same key goes to LoadObserver. A null or empty key marks a first-page request, and any
     * other key marks a load-more request.
     */
    private fun loadEvents(key: String?) {
        ShopRepository.getInstance().getEventNotifications(key)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(LoadObserver(key, this))
    }

    /**
     * 复制消息
     */
    private fun showCopyDialog(msg: String?) {
        // Null or empty text shows no dialog.
        if (msg.isNullOrEmpty()) {
            return
        }
        val dialog = CopyMsgDialog.newInstance(msg)
        dialog.show(this@EventNotificationActivity.supportFragmentManager, "CopyMsgDialog")
    }

    /**
     * Holds the key the request was sent with, because the activity's nextKey can change before
     * this response arrives.
     */
    private class LoadObserver(
        private val nextKey: String?,
        private val activity: EventNotificationActivity
    ) : DataObserver<EventNotificationData>() {
        override fun onSuccess(data: EventNotificationData) {
            // The list counts as finished when the response has no next key or no items. For
            // example, a page of 10 items with an empty nextKey is still shown, and then load-more
            // is marked as having no more data.
            val isFinished = data.nextKey.isNullOrEmpty() || data.list.isNullOrEmpty()
            if (nextKey.isNullOrEmpty()) {
                activity.binding.refreshLayout.finishRefresh()
                if (data.list.isNullOrEmpty()) {
                    activity.adapter.setList(emptyList())
                    activity.binding.emptyLayout.visibility = View.VISIBLE
                } else {
                    activity.binding.refreshLayout.setEnableLoadMore(true)
                    activity.nextKey = data.nextKey
                    activity.binding.emptyLayout.visibility = View.GONE
                    // Clears any no-more-data state left from earlier paging before the new first
                    // page replaces the list.
                    activity.binding.refreshLayout.resetNoMoreData()
                        .finishLoadMore(0, false, false)
                    activity.adapter.setList(data.list)
                }
                activity.binding.refreshLayout.setNoMoreData(isFinished)
            } else {
                // An empty page appends nothing. Because isFinished is then true, the stored
                // cursor stays unchanged.
                if (!data.list.isNullOrEmpty()) {
                    activity.adapter.addData(
                        data.list
                    )
                }
                if (isFinished) {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    activity.nextKey = data.nextKey
                    activity.binding.refreshLayout.finishLoadMore()
                }
            }
        }

        /**
         * Closes only the indicator for the action that was pending, marking it failed. The list
         * and the cursor stay as they were.
         */
        override fun onFailed(e: ApiException) {
            if (nextKey.isNullOrEmpty()) {
                activity.binding.refreshLayout.finishRefresh(false)
            } else {
                activity.binding.refreshLayout.finishLoadMore(false)
            }
        }
    }
}
