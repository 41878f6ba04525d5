/*
 * Shows one storage tab's paged list of sold deposit items, fetched from ShopRepository by cursor
 * and narrowed by an optional row of tags and an optional search keyword. onCreate reads the
 * arguments that newInstance packed, and onViewCreated wires the list, the tag row, the bottom tip
 * bar and the pull-to-refresh callbacks. Every fetch goes through loadSoldList: a refresh passes
 * an empty cursor for the first page, and load-more passes the stored one. reload, lazy loading
 * and keyword changes all start an auto refresh. Each request reads the shared fields cursor,
 * selectedTagId and searchKeyword, and a successful response writes back the list and the cursor.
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
import args.SizeConverter
import com.blankj.utilcode.util.ClipboardUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.databinding.FragmentDepositSoldListBinding
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.MyStorageListData
import com.quaronia.main.shop.enumerable.StorageTabBean
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_
import com.quaronia.main.shop.storage.views.adapter.DepositSoldListAdapter
import com.quaronia.main.shop.storage.views.adapter.StorageTagAdapter
import com.quaronia.main.views.SingleClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import listeners.OnStorageListRefreshListener
import listeners.RefreshCallback

class DepositSoldListFragment : KtBaseLazyVBFragment<FragmentDepositSoldListBinding>(R.layout.fragment_deposit_sold_list), Reloadable, RefreshCallback {

    /**
     * Tab settings: its type is sent with each request, its bottom or express tips fill the bottom
     * bar, and its tips text fills the empty view; when null, the bottom bar is hidden and no tag
     * row is set up.
     */
    private var tabBean: StorageTabBean? = null

    /**
     * 消息id
     */
    private var messageId: String? = null

    /**
     * Tags taken from the arguments; when the view is created the first one is preselected, and a
     * null or empty list hides the tag row.
     */
    private var tagList: ArrayList<MyStorageListData.StorageTagData>? = null

    private var searchKeyword: String? = null

    /**
     * In search mode the bottom bar is hidden, the empty view shows the no-result text, and
     * loadSoldList sends no request while searchKeyword is empty.
     */
    private var isSearch: Boolean = false

    private var refreshListener: OnStorageListRefreshListener? = null
    /**
     * Next-page key from the last successful response; set to null once the last page is reached,
     * and loadSoldList treats both null and empty as "load the first page".
     */
    private var cursor: String? = ""

    private var soldListAdapter = DepositSoldListAdapter()

    private val tagAdapter = StorageTagAdapter()

    /**
     * Stays -1 until tags exist, then points at the selected tag; selectedTagId is the key sent
     * with each request and stays empty when there are no tags.
     */
    private var selectedTagIndex = -1
    private var selectedTagId: String? = ""

    /**
     * messageId defaults to an empty string because newInstance leaves the key out when it is
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tabBean = it.getParcelable("tabBean")
            messageId = it.getString("messageId", "")
            tagList = it.getParcelableArrayList("tagList")
            isSearch = it.getBoolean("isSearch")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the copy button is registered, and it copies only a non-empty orderId before
        // showing the toast.
        soldListAdapter.addChildClickViewIds(R.id.tv_copy_order_num)
        soldListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val storageInfo = soldListAdapter.getItem(position)
            if (view.id == R.id.tv_copy_order_num && !TextUtils.isEmpty(storageInfo.orderId)) {
                ClipboardUtils.copyText(storageInfo.orderId)
                Toaster.show(R.string.copy_suc)
            }
        }
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        // Load-more may fire even when the items don't fill the screen, and it starts by itself on
        // reaching the bottom.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more continues from the stored cursor; refresh passes an empty string so
                // the first page is fetched again.
                loadSoldList(cursor)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadSoldList("")
            }
        })
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = SizeConverter.toPxWidthI(16)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = soldListAdapter

        // A clickUrl in bottomTips takes priority and is routed; otherwise the SKU search screen
        // opens in storage-apply mode.
        binding.storageApplyLayout.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (tabBean != null && tabBean!!.bottomTips != null && !TextUtils.isEmpty(tabBean!!.bottomTips.clickUrl)) {
                    Router.handleUrlWithContext(Uri.parse(tabBean!!.bottomTips.clickUrl), context)
                    return
                }
                PublishSkuSearchActivity_.intentBuilder(context)
                    .searchType(PublishSkuSearchActivity.SearchType.STORAGE_APPLY).start()
            }
        })
        // bottomTips text wins over expressTips text, and expressTips also restyle the bar; when
        // neither has text, the bar keeps the visibility it has in the layout.
        if (tabBean == null) {
            binding.storageApplyLayout.visibility = View.GONE
        } else {
            if (tabBean!!.bottomTips != null && !TextUtils.isEmpty(tabBean!!.bottomTips.text)) {
                binding.storageApplyLayout.visibility = View.VISIBLE
                binding.bottomTipView.text = tabBean!!.bottomTips.text
            } else {
                if (tabBean!!.expressTips != null && !TextUtils.isEmpty(tabBean!!.expressTips.text)) {
                    binding.storageApplyLayout.visibility = View.VISIBLE
                    binding.storageApplyLayout.setBackgroundColor(Color.WHITE)
                    binding.arrowIcon.setImageResource(R.drawable.live_arrow_icon_black)
                    binding.dividerLine.visibility = View.VISIBLE
                    binding.bottomTipView.text = tabBean!!.expressTips.text
                    binding.bottomTipView.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                }

            }

            // Clicking the tag that is already selected does nothing; otherwise the old tag is
            // cleared, the new key and index are recorded, and the first page is reloaded. Clicks
            // only come from shown tags, and those exist only after selectedTagIndex was set to 0,
            // so the index read here is never -1.
            tagAdapter.setOnItemClickListener { adapter, view, position ->
                if (position != selectedTagIndex) {
                    tagAdapter.data[selectedTagIndex].selected = false
                    tagAdapter.notifyItemChanged(selectedTagIndex)
                    val selectedTag = tagAdapter.getItem(position)
                    selectedTag.selected = true
                    selectedTagId = selectedTag.key
                    selectedTagIndex = position
                    tagAdapter.notifyItemChanged(position)
                    loadSoldList("")
                }
            }
            binding.tagsRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.tagsRv.itemAnimator = null
            binding.tagsRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.right = SizeConverter.toPxWidthI(8)
                }
            })
            binding.tagsRv.adapter = tagAdapter
            if (tagList.isNullOrEmpty()) {
                binding.tagsRv.visibility = View.GONE
            } else {
                binding.tagsRv.visibility = View.VISIBLE
                // The first tag's key is stored before any load runs, so the very first request is
                // already filtered by it.
                selectedTagIndex = 0
                val selectedTag = tagList!![selectedTagIndex]
                selectedTag.selected = true
                selectedTagId = selectedTag.key
                tagAdapter.setList(tagList)
            }
            binding.emptyView.setText(tabBean!!.tips)
        }
        // Runs after the tab setup, so in search mode it overrides both the bar visibility and the
        // empty text set above.
        if (isSearch) {
            binding.storageApplyLayout.visibility = View.GONE
            binding.emptyView.setText(getString(R.string.non_search_result))
        }
    }

    /**
     * 页面重置
     */
    override fun reset() {
        // Empties the list and moves the selection back to the first tag when another one was
        // chosen (for example index 2 → 0, taking tag 0's key); it does not start a load.
        soldListAdapter.setList(emptyList())
        if (tagAdapter.itemCount > 0 && selectedTagIndex > 0) {
            tagAdapter.data[selectedTagIndex].selected = false
            tagAdapter.notifyItemChanged(selectedTagIndex)
            val itemData = tagAdapter.getItem(0)
            itemData.selected = true
            selectedTagId = itemData.key
            tagAdapter.notifyItemChanged(0)
        }
        selectedTagIndex = 0
        binding.emptyView.visibility = View.GONE
    }

    /**
     * Stores the keyword, marks a pending load and starts a refresh, which reaches loadSoldList
     * with an empty cursor.
     */
    override fun onSearchKeywordChanged(query: String?) {
        searchKeyword = query
        setPendingLoad(true)
        reload()
    }

    override fun reload() {
        binding.refreshLayout.autoRefresh()
    }

    /**
     * 加载列表，cursor 为空时从第一页加载
     */
    private fun loadSoldList(cursor: String?) {
        // With no keyword in search mode, only the refresh or load-more animation is closed and no
        // request is sent.
        if (isSearch && searchKeyword.isNullOrEmpty()) {
            binding.refreshLayout.closeHeaderOrFooter()
            return
        }
        // A first-page load clears the no-more-data state, so paging works again after an earlier
        // end of list.
        if (cursor.isNullOrEmpty()) {
            binding.refreshLayout.setNoMoreData(false)
        }
        ShopRepository.getInstance().getMyStorageList(cursor, tabBean?.type, messageId, selectedTagId, searchKeyword)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<MyStorageListData>() {
                override fun onSuccess(data: MyStorageListData) {
                    // Inside the observer, cursor is the parameter of this request, which is why
                    // the field is reached through this@DepositSoldListFragment.
                    if (cursor.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh()
                        if (data.storageList.isNullOrEmpty()) {
                            binding.emptyView.visibility = View.VISIBLE
                            soldListAdapter.setList(emptyList())
                        } else {
                            binding.emptyView.visibility = View.GONE
                            soldListAdapter.setNewInstance(data.storageList)
                            this@DepositSoldListFragment.cursor = data.nextKey
                        }
                        // Example: 10 items with an empty nextKey are shown, but the cursor
                        // becomes null and load-more is marked finished; an empty list ends paging
                        // the same way.
                        if (data.storageList.isNullOrEmpty() || TextUtils.isEmpty(data.nextKey)) {
                            this@DepositSoldListFragment.cursor = null
                            binding.refreshLayout.setNoMoreData(true)
                        }
                        // The listener is called only after a successful first-page load, never
                        // after load-more.
                        refreshListener?.onListRefreshed()
                    } else {
                        // On an empty page or a missing nextKey, load-more ends with no more data
                        // and the stored cursor is left as it was; otherwise it moves to the new
                        // nextKey.
                        binding.emptyView.visibility = View.GONE
                        if (!data.storageList.isNullOrEmpty()) {
                            soldListAdapter.addData(data.storageList)
                        }
                        if (data.nextKey.isNullOrEmpty() || data.storageList.isNullOrEmpty()) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                            this@DepositSoldListFragment.cursor = data.nextKey
                        }
                    }
                }

                override fun onFailed(e: ApiException) {
                    // The request's own cursor decides which animation fails; the list and the
                    // stored cursor are left unchanged.
                    if (TextUtils.isEmpty(cursor)) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    override fun createBinding(view: View): FragmentDepositSoldListBinding {
        return FragmentDepositSoldListBinding.bind(view)
    }

    fun setOnStorageListRefreshListener(listener: OnStorageListRefreshListener?) {
        this.refreshListener = listener
    }

    /**
     * The first lazy load also goes through the auto refresh, like reload does.
     */
    override fun loadLazyData() {
        reload()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            tabBean: StorageTabBean,
            messageId: String?,
            tagList: ArrayList<MyStorageListData.StorageTagData>?,
            isSearch: Boolean
        ): DepositSoldListFragment {
            val bundle = Bundle()
            bundle.putParcelable("tabBean", tabBean)
            // A null messageId is not stored, so onCreate falls back to its empty-string default.
            if (messageId != null) {
                bundle.putString("messageId", messageId)
            }
            bundle.putParcelableArrayList("tagList", tagList)
            bundle.putBoolean("isSearch", isSearch)
            val fragment = DepositSoldListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
