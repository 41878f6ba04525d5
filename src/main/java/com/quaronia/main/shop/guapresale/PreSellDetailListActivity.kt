/*
 * Shows a paged list of resale records filtered by a type key and an optional month, inside a
 * pull-to-refresh layout. onCreate reads the filters from the intent and wires refresh and
 * load-more to fetchRecords, which subscribes a ResaleObserver for each request. The observer
 * treats an empty page key as a first-page load: it replaces the list and rebuilds the title and
 * tab selector. Any other key appends rows. It then stores the server's next key for the following
 * load-more. Picking a tab in the popup changes type and reloads from the first page, and a sticky
 * section header is used only when no month is given.
 */
package com.quaronia.main.shop.guapresale

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.data.enumerable.ResaleRecord
import com.quaronia.main.data.enumerable.ResaleRecordMultipleEntity
import com.quaronia.main.databinding.ActivityEnsureListBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.views.pop.PresellTabsPop
import com.quaronia.main.views.sticky.StickyChangeListener
import com.quaronia.main.views.sticky.StickyItemDecoration
import com.quaronia.utils.NetworkUtils
import com.quaronia.utils.ScreenUtils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import razerdp.basepopup.BasePopupWindow

class PreSellDetailListActivity : BaseActivity() {
    companion object {
        const val EXTRA_MONTH = "month"
        const val EXTRA_TYPE = "type"

        /**
         * Extras are put only when non-empty, so the activity reads null for a missing value, and
         * that null later reaches fetchRecords as the filter.
         */
        fun start(context: Context, type: String?, month: String?) {
            val intent = Intent(context, PreSellDetailListActivity::class.java)

            if (!TextUtils.isEmpty(month)) {
                intent.putExtra(EXTRA_MONTH, month)
            }
            if (!TextUtils.isEmpty(type)) {
                intent.putExtra(EXTRA_TYPE, type)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityEnsureListBinding

    private lateinit var listAdapter: PresellDetailListAdapter
    private var month: String? = ""
    private var type: String? = ""
    /**
     * Paging cursor taken from the last response; an empty or null value makes the observer treat
     * the next result as a first page.
     */
    private var nextKey: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnsureListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.rlTitleBar)
            .barColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()

        // These replace the "" defaults and are null when start skipped an empty value.
        month = intent.getStringExtra(EXTRA_MONTH)
        type = intent.getStringExtra(EXTRA_TYPE)

        binding.ivBack.setOnClickListener { finish() }

        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        // onLoadMore sends the stored cursor, while onRefresh leaves nextKey at its "" default;
        // that difference is how ResaleObserver tells a reload from an append.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                fetchRecords(type = type, month = month, nextKey = nextKey)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                fetchRecords(type = type, month = month)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = null
        listAdapter = PresellDetailListAdapter()
        // View type 2 opens the group's "more" clickUrl and type 0 opens the record's h5Url.
        // Header types fall through the when and do nothing. A failed cast or URL parse is caught
        // and printed, so a bad row does not crash the screen.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                // 2: "more" entry, 0: record item
                when (adapter.getItemViewType(position)) {
                    2 -> {
                        val entity =
                            (listAdapter.getItem(position) as ResaleRecordMultipleEntity).more
                        Router.handleUrlWithContext(Uri.parse(entity.clickUrl), this@PreSellDetailListActivity)
                    }
                    0 -> {
                        val entity =
                            (listAdapter.getItem(position) as ResaleRecordMultipleEntity).item
                        Router.handleUrlWithContext(Uri.parse(entity.h5Url), this@PreSellDetailListActivity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.recyclerView.adapter = listAdapter


        // With a month filter the sticky overlay stays hidden and no decoration is added;
        // otherwise the overlay mirrors the nearest section header.
        if (!TextUtils.isEmpty(month)) {
            binding.stickyHeadContainer.isVisible = false
        } else {
            val leftView = binding.stickyHeadContainer.findViewById<TextView>(R.id.tv_left_title)
            val rightView = binding.stickyHeadContainer.findViewById<TextView>(R.id.tv_right_title)

            // The callback gets an adapter position and fills the overlay's left and right titles
            // only when that row is a type 1 section header.
            binding.stickyHeadContainer.setDataCallback {
                val item = listAdapter.getItem(it) as ResaleRecordMultipleEntity
                // 1: section header with left/right titles
                when (item.itemType) {
                    1 -> {
                        item.left?.applyToView(leftView)
                        item.right?.applyToView(rightView)
                    }
                }
            }

            // The 1 passed here is the same value the data callback above checks as the
            // section-header item type.
            val sticky = StickyItemDecoration(binding.stickyHeadContainer, 1)
            sticky.setOnStickyChangeListener(object : StickyChangeListener {
                override fun onStickyShow(position: Int) {
                    binding.stickyHeadContainer.setOffset(position)
                    binding.stickyHeadContainer.isVisible = true
                }

                override fun onStickyHide() {
                    binding.stickyHeadContainer.reset()
                    binding.stickyHeadContainer.visibility = View.INVISIBLE
                }
            })
            binding.recyclerView.addItemDecoration(sticky)
        }
        // Starts the first load through onRefresh, so the initial fetch and pull-to-refresh take
        // the same path.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Runs on each first-page result and picks the label shown beside the title. It defaults to
     * the first tab's name and switches to the tab whose key equals the current type. For example,
     * with type "b" and tabs [a, b], it shows b's name. With no tabs the selector is hidden.
     */
    private fun bindTabs(record: ResaleRecord) {
        if (record.tabList.isNullOrEmpty()) {
            binding.tvTitleRight.visibility = View.GONE
            return
        }
        binding.tvTitleRight.visibility = View.VISIBLE
        var tab = record.tabList[0].name
        for (tabListItem in record.tabList) {
            if (!TextUtils.isEmpty(type) && type == tabListItem.key) {
                tab = tabListItem.name
                break
            }
        }
        binding.tvTitleRight.text = tab
        binding.tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.haohuo_tab_zonghe_zhankai_select,
            0
        )


        // Clicking swaps to the collapse arrow and opens the tab popup. DismissListener puts the
        // expand arrow back, and TabSelectListener applies the chosen tab.
        binding.tvTitleRight.setOnClickListener { view ->
            binding.tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.haohuo_tab_zonghe_shouqi_select,
                0
            )
            PresellTabsPop(this, record.tabList).also { pop ->
                pop.listener = TabSelectListener(this)
                pop.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                    .setOffsetX(-ScreenUtils.dp2px(16f))
                    .setOnDismissListener(DismissListener(this))
                    .showPopupWindow(binding.tvTitleRight)
            }
        }
    }

    /**
     * Flattens each group into rows in this order: an optional section header (when left or right
     * is set), one row per record, then an optional "more" row. A group with an empty or null list
     * is skipped entirely, header and "more" included. For example, a group with a left title, 3
     * records and a more link yields 5 rows.
     */
    private fun buildEntities(list: List<ResaleRecord.RecordListItem>): List<ResaleRecordMultipleEntity> {
        val entities = ArrayList<ResaleRecordMultipleEntity>()
        for (recordListItem in list) {
            if (recordListItem.list.isNullOrEmpty()) continue
            if (recordListItem.left != null || recordListItem.right != null) {
                entities.add(
                    ResaleRecordMultipleEntity(
                        recordListItem.left,
                        recordListItem.right
                    )
                )
            }

            recordListItem.list?.forEach {
                entities.add(ResaleRecordMultipleEntity(it))
            }
            if (recordListItem.more != null) {
                entities.add(ResaleRecordMultipleEntity(recordListItem.more))
            }
        }
        return entities
    }

    /**
     * The "" defaults let onRefresh omit nextKey. The same nextKey is handed to ResaleObserver so
     * the response is handled as the page that was asked for.
     */
    private fun fetchRecords(type: String? = "", month: String? = "", nextKey: String? = "") {
        ShopRepository.getInstance()
            .getResaleRecords(type, month, nextKey)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(ResaleObserver(nextKey, this))

    }

    /**
     * Holds the cursor of its own request rather than reading activity.nextKey, so a response is
     * judged by the request that produced it.
     */
    class ResaleObserver(private val nextKey: String?, private val activity: PreSellDetailListActivity) :
        BaseObserver<ResaleRecord>() {

        override fun onSuccess(record: ResaleRecord?) {
            // A null body ends whichever indicator this request started, marked as failed, and
            // leaves the list and cursor unchanged.
            if (record == null) {
                if (TextUtils.isEmpty(nextKey)) {
                    activity.binding.refreshLayout.finishRefresh(false)
                } else {
                    activity.binding.refreshLayout.finishLoadMore(false)
                }
                return
            }


            // The first page resets the title and tabs and replaces all rows. An intro row built
            // from headTitle/headContent goes first when either is set. An empty recordList clears
            // the list.
            if (TextUtils.isEmpty(nextKey)) {
                activity.binding.tvTitle.text = record.title
                activity.bindTabs(record)
                activity.binding.refreshLayout.finishRefresh()
                if (!record.recordList.isNullOrEmpty()) {
                    val list = ArrayList<ResaleRecordMultipleEntity>()
                    if (!TextUtils.isEmpty(record.headTitle) || !TextUtils.isEmpty(record.headContent)) {
                        list.add(ResaleRecordMultipleEntity(record.headTitle, record.headContent))
                    }
                    list.addAll(activity.buildEntities(record.recordList))
                    activity.listAdapter.setNewInstance(list)
                } else {
                    activity.listAdapter.setList(emptyList())
                }
                // On a first page, an empty next key disables load-more at once.
                if (TextUtils.isEmpty(record.nextkey)) {
                    activity.binding.refreshLayout.setNoMoreData(true)
                }
            } else {
                // Later pages append rows. Paging stops when the server returns no next key or an
                // empty page. For example, nextkey "x" with 0 groups still ends with no more data.
                if (!record.recordList.isNullOrEmpty()) {
                    activity.listAdapter.addData(activity.buildEntities(record.recordList))
                }
                if (!TextUtils.isEmpty(record.nextkey) && !record.recordList.isNullOrEmpty()) {
                    activity.binding.refreshLayout.finishLoadMore()
                } else {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Stored in both branches, even when empty; by then no-more-data has been set, so an
            // empty cursor is not used for load-more.
            activity.nextKey = record.nextkey
        }

        /**
         * Failures end the matching indicator the same way a null body does, leaving existing rows
         * in place.
         */
        override fun onFailed(e: ApiException) {
            if (TextUtils.isEmpty(nextKey)) {
                activity.binding.refreshLayout.finishRefresh(false)
            } else {
                activity.binding.refreshLayout.finishLoadMore(false)
            }
        }
    }

    internal class TabSelectListener(private val activity: PreSellDetailListActivity) :
        PresellTabsPop.TabClickListener {
        override fun onTabSelected(item: ResaleRecord.TabListItem) {

            // Without network the tap is ignored, so type and the label keep their old values.
            if (!NetworkUtils.isNetworkAvailable(NiceApplication.getAppContext())) {
                return
            }
            activity.type = item.key
            activity.binding.tvTitleRight.text = item.name
            // onRefresh reads activity.type, so this reload uses the new tab from the first page.
            activity.binding.refreshLayout.autoRefresh()
        }
    }

    internal class DismissListener(private val activity: PreSellDetailListActivity) :
        BasePopupWindow.OnDismissListener() {
        /**
         * Restores the expand arrow that the title click swapped to the collapse arrow.
         */
        override fun onDismiss() {
            activity.binding.tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.haohuo_tab_zonghe_zhankai_select,
                0
            )
        }
    }
}
