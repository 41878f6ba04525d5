/*
 * Shows a paged, pull-to-refresh list of deposited storage items for one storage tab, optionally
 * filtered by a horizontal row of tags or by a search keyword. Arguments packed by newInstance are
 * read in onCreate, and onViewCreated then wires the item adapter, the tag adapter, the refresh
 * layout and the bottom tip bar. The refresh and load-more callbacks feed loadData, which fetches
 * pages from ShopRepository and keeps the cursor between calls. The selected tag key, cursor and
 * search keyword are shared state read by loadData, so they must be set before reload starts a
 * refresh. Two EventBus handlers either open a shelf manager dialog or re-fetch a single item and
 * replace its row in place.
 */
package com.quaronia.main.shop.storage.fragment

import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.BidManagerEvent
import app.events.StorageItemEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.quaronia.utils.ScreenUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.databinding.FragmentInDepositListBinding
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.MyStorageListData
import com.quaronia.main.shop.enumerable.StorageListBean
import com.quaronia.main.shop.enumerable.StorageTabBean
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_
import com.quaronia.main.shop.storage.dialog.ShelfManagerDialog
import com.quaronia.main.shop.storage.views.adapter.InDepositListAdapter
import com.quaronia.main.shop.storage.views.adapter.StorageTagAdapter
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.NiceAlertDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listeners.OnStorageListRefreshListener
import listeners.RefreshCallback
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@BindEventBus
class InDepositListFragment: KtBaseLazyVBFragment<FragmentInDepositListBinding>(R.layout.fragment_in_deposit_list), Reloadable, RefreshCallback {

    private var tabBean: StorageTabBean? = null
    /**
     * Read from the arguments with a default of "", then passed unchanged to every repository call
     * and to the shelf manager dialog.
     */
    private var messageId: String? = null
    /**
     * When non-empty, the first tag is marked selected in onViewCreated and its key becomes the
     * initial filter.
     */
    private var tagList: ArrayList<MyStorageListData.StorageTagData>? = null
    /**
     * In search mode loadData sends no request until onSearchKeywordChanged has supplied a
     * non-empty keyword.
     */
    private var isSearch: Boolean = false
    private var searchKeyword: String? = null

    /**
     * Next-page key. It starts as "", takes data.nextKey after a page that has more data, and
     * becomes null once the end is reached; an empty or null value makes loadData treat the call
     * as a first-page refresh.
     */
    private var cursor: String? = ""
    private var refreshListener: OnStorageListRefreshListener? = null


    private val adapter: InDepositListAdapter = InDepositListAdapter()
    private val tagAdapter: StorageTagAdapter = StorageTagAdapter()
    /**
     * -1 means no tag row is shown; it becomes 0 once tags exist and then follows tag clicks.
     */
    private var selectedTagIndex: Int = -1
    /**
     * Key of the selected tag, sent as the list filter; it stays "" when there are no tags.
     */
    private var selectedTagId: String? = ""


    companion object {

        /**
         * Packs the arguments into a Bundle so they survive fragment recreation; messageId is only
         * stored when non-null, so onCreate falls back to "".
         */
        @JvmStatic
        fun newInstance(
            tabBean: StorageTabBean,
            messageId: String?,
            tagList: ArrayList<MyStorageListData.StorageTagData>?,
            isSearch: Boolean
        ) : InDepositListFragment {
            val args = Bundle()
            args.putParcelable("tabBean", tabBean)
            if (messageId != null) {
                args.putString("messageId", messageId)
            }
            args.putParcelableArrayList("tagList", tagList)
            args.putBoolean("isSearch", isSearch)
            val fragment = InDepositListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { it ->
            tabBean = it.getParcelable("tabBean")
            messageId = it.getString("messageId", "")
            tagList = it.getParcelableArrayList("tagList")
            isSearch = it.getBoolean("isSearch")
        }
    }

    /**
     * Opens the dialog with the event's goods, size and channel plus this fragment's messageId,
     * using childFragmentManager so the dialog belongs to this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BidManagerEvent) {

        ShelfManagerDialog.newInstance(
            event.goodsId,
            event.sizeId,
            event.channel,
            messageId
        ).show(childFragmentManager, "DepositBidManagerDialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.apply {
            // Only these three child views report clicks to the listener below; other views in a
            // row do nothing here.
            addChildClickViewIds(R.id.iv_to_be_sent, R.id.tv_renewal_recall, R.id.rl_top)
            setOnItemChildClickListener { _, v, position ->
                val item = adapter.getItem(position)
                when (v.id) {
                    // A null or empty minPriceTip shows nothing; otherwise the tip appears as a
                    // dialog title with only an OK button.
                    R.id.iv_to_be_sent -> item.minPriceTip?.let { minPriceTip ->
                        if (minPriceTip.isEmpty()) {
                            return@setOnItemChildClickListener
                        }
                        val builder = NiceAlertDialog.Builder()
                            .setTitle(minPriceTip)
                            .setCancelVisible(false)
                            .setOkVisible(true)
                            .setOkText(getString(R.string.i_know))
                        builder.show(childFragmentManager, "minPriceTip")

                    }
                    R.id.tv_renewal_recall -> {
                        item.bottom?.let { bottom ->
                            if (bottom.jumpUrl.isNullOrEmpty() || this@InDepositListFragment.context == null) {
                                return@setOnItemChildClickListener
                            }
                            // Exceptions from parsing or routing the URL are printed and
                            // swallowed, so a bad URL does not end the click handler with a crash.
                            try {
                                Router.handleUrlWithContext(
                                    Uri.parse(bottom.jumpUrl),
                                    this@InDepositListFragment.context
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }
                    R.id.rl_top -> { // 整个大条目加跳转
                        // Same routing as the renewal button, but it uses the row's clickUrl.
                        if (item.clickUrl.isNullOrEmpty() || this@InDepositListFragment.context == null) {
                            return@setOnItemChildClickListener
                        }
                        try {
                            Router.handleUrlWithContext(
                                Uri.parse(item.clickUrl),
                                this@InDepositListFragment.context
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        binding.apply {
            materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
            // Load more may fire even when the rows do not fill the screen, and it starts
            // automatically when the list is scrolled to the bottom.
            refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
            refreshLayout.setEnableAutoLoadMore(true)
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load more continues from the stored cursor, while onRefresh below passes ""
                    // to request the first page.
                    loadData(cursor)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData("")

                }

            })
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@InDepositListFragment.context)
                itemAnimator = null
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Adds a 16dp gap below every row, the last row included.
                        outRect.bottom = ScreenUtils.dp2px(16f)
                    }
                })
                adapter = this@InDepositListFragment.adapter
            }

            llStorageApply.setOnClickListener(object: SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // If the tab's bottomTips carries a clickUrl, that URL is routed and the
                    // search screen is not opened; in every other case, an expressTips-only bar
                    // included, the SKU search opens in storage-apply mode.
                    tabBean?.let {
                        if (it.bottomTips != null && !TextUtils.isEmpty(it.bottomTips.clickUrl)) {
                            Router.handleUrlWithContext(Uri.parse(it.bottomTips.clickUrl), context)
                            return
                        }
                    }
                    PublishSkuSearchActivity_.intentBuilder(context)
                        .searchType(PublishSkuSearchActivity.SearchType.STORAGE_APPLY).start()

                }
            })



            // bottomTips text takes priority over expressTips. The express variant also restyles
            // the bar with a white background, a black arrow, a divider and main-colour text. If
            // neither has text, the bar keeps its layout visibility; with no tabBean at all it is
            // hidden.
            tabBean?.let {
                // 底部展示逻辑
                if (it.bottomTips != null && !TextUtils.isEmpty(it.bottomTips.text)) {
                    llStorageApply.visibility = View.VISIBLE
                    tvBottomTip.text = it.bottomTips.text

                } else if (it.expressTips != null && !TextUtils.isEmpty(it.expressTips.text)) {
                    llStorageApply.visibility = View.VISIBLE
                    llStorageApply.setBackgroundColor(Color.WHITE)
                    ivArrow.setImageResource(R.drawable.live_arrow_icon_black)
                    bottomDividerLine.visibility = View.VISIBLE
                    tvBottomTip.text = it.expressTips.text
                    tvBottomTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                }
                // Empty-state text comes from the tab, but search mode overrides it further down.
                emptyView.setText(it.tips)
            } ?: run {
                llStorageApply.visibility = View.GONE
            }

            tagAdapter.apply {
                // Tapping the selected tag does nothing. Any other tap deselects the old tag,
                // selects the new one and reloads from the first page. Example: with tag 0
                // selected, tapping tag 2 redraws items 0 and 2, sets selectedTagIndex to 2,
                // stores tag 2's key and calls loadData("").
                setOnItemClickListener { _, _, position ->
                    if (position == selectedTagIndex) {
                        return@setOnItemClickListener
                    }
                    // Needs selectedTagIndex to be a valid position; clicks can only come from a
                    // visible tag row, and that row is only shown after the index has been set to
                    // 0.
                    tagAdapter.data[selectedTagIndex].selected = false
                    tagAdapter.notifyItemChanged(selectedTagIndex)
                    tagAdapter.getItem(position).let { selectTagData ->
                        selectTagData.selected = true
                        selectedTagId = selectTagData.key
                        tagAdapter.notifyItemChanged(position)
                    }
                    selectedTagIndex = position
                    loadData("")
                }
            }

            tagsRv.apply {
                layoutManager = LinearLayoutManager(this@InDepositListFragment.context, LinearLayoutManager.HORIZONTAL, false)
                itemAnimator = null
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Adds an 8dp gap to the right of each tag chip.
                        outRect.right = ScreenUtils.dp2px(8f)
                    }
                })
                adapter = tagAdapter
            }

            // With no tags the row is hidden and the index and key stay at -1 and "". Otherwise
            // the first tag is flagged selected before the list reaches the adapter, so it renders
            // as selected from the start.
            if (tagList.isNullOrEmpty()) {
                tagsRv.visibility = View.GONE
            } else {
                tagsRv.visibility = View.VISIBLE
                selectedTagIndex = 0
                tagList!!.get(selectedTagIndex).run {
                    selected = true
                    selectedTagId = key
                }
                tagAdapter.setList(tagList)
            }

            // Runs after the tab-based setup, so in search mode the bottom bar stays hidden and
            // the search empty text replaces the tab's tips.
            if (isSearch) {
                llStorageApply.visibility = View.GONE
                emptyView.setText(getString(R.string.non_search_result))
            }
        }

    }

    /**
     * Clears the rows, moves the tag selection back to the first tag and hides the empty view. The
     * tag swap only runs when a later tag was selected, because index 0 is already the first tag.
     * The index is set to 0 even when there are no tags.
     */
    override fun reset() {
        adapter.setList(emptyList())
        if (tagAdapter.itemCount > 0 && selectedTagIndex > 0) {
            tagAdapter.data.get(selectedTagIndex).selected = false
            tagAdapter.notifyItemChanged(selectedTagIndex)
            tagAdapter.getItem(0).run {
                selected = true
                selectedTagId = key
                tagAdapter.notifyItemChanged(0)
            }
        }
        selectedTagIndex = 0
        binding.emptyView.visibility = View.GONE
    }

    /**
     * Stores the keyword and calls setPendingLoad(false) before reloading, so the refresh that
     * reload starts sends the new keyword.
     */
    override fun onSearchKeywordChanged(newText: String?) {
        this.searchKeyword = newText
        this.setPendingLoad(false)
        this.reload()
    }

    /**
     * Re-fetches one item and replaces the first row whose goodsId matches and whose sizeId,
     * compared as a string, matches. If no row matches, the fetched item is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StorageItemEvent) {
        ShopRepository.getInstance().getStorageList(event.goodsId, event.sizeId, messageId)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<StorageListBean>() {
                override fun onSuccess(bean: StorageListBean) {
                    if (adapter.itemCount > 0) {
                        for ((i, listBean) in adapter.data.withIndex()) {
                            if (TextUtils.equals(listBean.goodsInfo.goodsId, event.goodsId)
                                && TextUtils.equals(event.sizeId, listBean.sizeId.toString())
                            ) {
                                adapter.setData(i, bean)
                                break
                            }
                        }
                    }
                }
            })
    }

    override fun createBinding(view: View): FragmentInDepositListBinding {
        return FragmentInDepositListBinding.bind(view)
    }

    /**
     * autoRefresh fires onRefresh, which calls loadData(""), so every reload restarts from the
     * first page.
     */
    override fun reload() {
        binding.refreshLayout.autoRefresh()
    }

    fun setOnStorageListRefreshListener(listener: OnStorageListRefreshListener?) {
        this.refreshListener = listener
    }

    /**
     * The first lazy load goes through the same refresh path as a manual pull.
     */
    override fun loadLazyData() {
        this.reload()
    }

    private fun loadData(nextKey: String?) {
        // In search mode with no keyword, the header or footer is closed so the spinner stops, and
        // no request is sent.
        if (isSearch && searchKeyword.isNullOrEmpty()) {
            binding.refreshLayout.closeHeaderOrFooter()
            return
        }
        // A first-page load clears any earlier no-more-data state so load more can work again.
        if (nextKey.isNullOrEmpty()) {
            binding.refreshLayout.setNoMoreData(false)
        }
        ShopRepository.getInstance().getMyStorageList(
            nextKey,
            tabBean?.type,
            messageId,
            selectedTagId,
            searchKeyword
        )
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<MyStorageListData>() {
                override fun onSuccess(data: MyStorageListData) {
                    val list = data.storageList
                    // First-page trace: 20 items with nextKey "abc" give cursor "abc" and leave
                    // load more enabled; an empty list shows the empty view and sets the cursor to
                    // null with no more data; a non-empty list with an empty nextKey shows the
                    // rows but also sets the cursor to null with no more data.
                    if (nextKey.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh()
                        if (list.isNullOrEmpty()) {
                            binding.emptyView.visibility = View.VISIBLE
                            adapter.setList(emptyList())
                        } else {
                            binding.emptyView.visibility = View.GONE
                            adapter.setNewInstance(list)
                            cursor = data.nextKey
                        }
                        if (list.isNullOrEmpty() || TextUtils.isEmpty(data.nextKey)) {
                            cursor = null
                            binding.refreshLayout.setNoMoreData(true)
                        }
                        // The listener is notified only after a successful first-page load, not
                        // after a load more or a failure.
                        refreshListener?.onListRefreshed()
                    } else {
                        // A later page appends its rows. The cursor advances only when both the
                        // list and nextKey are non-empty; otherwise the footer switches to no more
                        // data and the cursor keeps its old value.
                        binding.emptyView.visibility = View.GONE
                        if (!list.isNullOrEmpty()) {
                            adapter.addData(list)
                        }
                        if (data.nextKey.isNullOrEmpty() || list.isNullOrEmpty()) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                            cursor = data.nextKey
                        }
                    }
                }

                // A failure closes whichever indicator matches the request and marks it failed;
                // the rows and cursor are left unchanged, so a retry asks for the same page.
                override fun onFailed(e: ApiException) {
                    if (nextKey.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }
}
