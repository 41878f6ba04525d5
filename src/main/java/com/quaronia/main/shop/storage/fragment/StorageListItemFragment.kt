/*
 * Shows one tab of the user's storage items as a paged list, with an optional tag filter, an
 * optional search keyword and tip bars above and below the list. newInstance stores the arguments,
 * onCreate reads them back, and onViewCreated wires the refresh layout, the list and tag adapters
 * and the tip bars. Pull-to-refresh and load-more both go through loadList, which treats pageId as
 * a cursor: an empty cursor loads the first page and replaces the list, and a non-empty one
 * appends. Tag taps, keyword changes, countdown ends and OrderListRefreshEvent all lead to a new
 * first-page load. Card buttons open a cancel confirmation or send an urge request.
 */
package com.quaronia.main.shop.storage.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import args.setSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.quaronia.common.network.ApiRequestException
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseActivity
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.data.enumerable.ButtonInfo
import com.quaronia.main.databinding.FragmentStorageListItemBinding
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.shop.enumerable.MyStorageListData
import com.quaronia.main.shop.enumerable.StorageListBean
import com.quaronia.main.shop.enumerable.StorageTabBean
import com.quaronia.main.shop.provider.PromiseSellRequests
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.provider.SneakerOrderApi
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_
import com.quaronia.main.shop.storage.activity.MyStorageListActivity
import com.quaronia.main.shop.storage.sendmultiple.SendMultipleGoodsDialog
import com.quaronia.main.shop.storage.sendmultiple.views.CenterTipsWithCheckBoxDialog_
import com.quaronia.main.shop.storage.views.MyStorageListItemView
import com.quaronia.main.shop.storage.views.adapter.StorageListAdapter
import com.quaronia.main.shop.storage.views.adapter.StorageTagAdapter
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.ToastUtils
import listeners.OnStorageListRefreshListener
import listeners.RefreshCallback
import app.events.StorageItem
import orderupdate.OrderListRefreshEvent
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

@BindEventBus
class StorageListItemFragment : KtBaseLazyVBFragment<FragmentStorageListItemBinding>(R.layout.fragment_storage_list_item), Reloadable, MyStorageListItemView.CountDownEndListener, RefreshCallback {
    /**
     * Read from the arguments, then replaced in updateTopTips by the server's filterList entry of
     * the same type, so later tips come from the newest first-page response.
     */
    private var tabBean: StorageTabBean? = null
    /**
     * Sent unchanged with every list request, including load-more pages.
     */
    private var messageId: String? = null
    /**
     * Set from expressNotice.show in onViewCreated and cleared in onSendDialogDismissed, so the
     * notice dialog appears at most once until the view is created again.
     */
    private var sendExpressPending: Boolean = false
    /**
     * The selected flag on these objects is changed in place by onTagSelected and reset.
     */
    private var tagList: kotlin.collections.ArrayList<MyStorageListData.StorageTagData>? = null
    /**
     * Set only by onSearchKeywordChanged. In search mode a null or empty keyword makes loadList
     * stop without a request.
     */
    private var searchKeyword: kotlin.String? = null
    private var isSearch: Boolean = false
    private var refreshListener: OnStorageListRefreshListener? = null
    private val storageListAdapter: StorageListAdapter = StorageListAdapter()
    /**
     * Cursor for the next page: the response's nextKey, or null when there are no more pages. A
     * null or empty value makes loadList treat the call as a first-page load.
     */
    private var pageId: String? = ""
    private val tagAdapter: StorageTagAdapter = StorageTagAdapter()
    /**
     * -1 means no tag is selected. It becomes 0 once a tag list is shown, and it always indexes
     * tagAdapter.data while tags exist.
     */
    private var selectedTagIndex: Int = -1
    /**
     * Key of the selected tag, sent as the tag filter. It stays empty when there are no tags.
     */
    private var selectedTagId: String? = ""
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments: android.os.Bundle? = getArguments()
        if (arguments != null) {
            tabBean = arguments.getParcelable<StorageTabBean>("tabBean")
            // Defaults to an empty string because newInstance writes messageId only when it is
            // non-null.
            messageId = arguments.getString("messageId", "")
            tagList = arguments.getParcelableArrayList<MyStorageListData.StorageTagData>("tagList")
            isSearch = arguments.getBoolean("isSearch")
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storageListAdapter.setOnStorageItemClickListener { bean, info -> dispatchButtonAction(bean, info) }
        storageListAdapter.setOnCountDownEndListener(this)
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        // Refresh calls loadList with its default empty cursor to get the first page. Load-more
        // passes the stored cursor.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadList(pageId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadList()
            }
        })
        binding.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each card gets a bottom gap sized by SizeConverter from 32. The tag row below
                // uses 8 in the same way for its right gap.
                outRect.bottom = args.SizeConverter.toPxWidthI(32)
            }
        })
        binding.recyclerView.setAdapter(storageListAdapter)
        // Bottom bar rules: with no tab it is hidden. Non-empty bottomTips text wins. Otherwise
        // expressTips restyles the bar (white background, main colour text, black arrow) and arms
        // the express notice.
        if (tabBean == null) {
            binding!!.llStorageApply.setVisibility(android.view.View.GONE)
        } else {
            val buttonTip: StorageTabBean.ButtonTip? = tabBean!!.bottomTips
            if (buttonTip != null && !buttonTip.text.isNullOrEmpty()) {
                binding!!.llStorageApply.setVisibility(android.view.View.VISIBLE)
                binding!!.tvBottomTip.setText(buttonTip.text)
            } else {
                val expressTips: StorageTabBean.ExpressTips? = tabBean!!.expressTips
                if (expressTips != null && !expressTips.text.isNullOrEmpty()) {
                    binding!!.bottomDividerLine.setVisibility(android.view.View.VISIBLE)
                    binding!!.llStorageApply.setVisibility(android.view.View.VISIBLE)
                    binding!!.llStorageApply.setBackgroundColor(0xffffffff.toInt())
                    binding!!.tvBottomTip.setText(expressTips.text)
                    binding!!.tvBottomTip.setTextColor(androidx.core.content.ContextCompat.getColor(view.context, R.color.main_color))
                    binding!!.ivArrow.setImageResource(R.drawable.live_arrow_icon_black)
                    val dialogTips = tabBean!!.expressNotice
                    if (dialogTips != null) {
                        sendExpressPending = dialogTips.show
                    }
                }
            }
            // On the "tosend" tab the bar stays only when expressTips has text. For example,
            // bottomTips text with no expressTips first shows the bar, and this check then hides
            // it.
            if (isToSendTab) {
                val expressTips: StorageTabBean.ExpressTips? = tabBean!!.expressTips
                if (expressTips == null || expressTips.text.isNullOrEmpty()) {
                    binding!!.llStorageApply.setVisibility(android.view.View.GONE)
                    binding!!.bottomDividerLine.setVisibility(android.view.View.GONE)
                }
            }
        }
        // Initial top-tip click handler. updateTopTips replaces it after each first-page load with
        // one bound to the newest topTips.
        binding!!.rlOrderSf.setSingleClick {
            if (tabBean != null) {
                if (tabBean!!.topTips != null) {
                    com.quaronia.main.router.Router.openUrl(tabBean!!.topTips!!.clickUrl, getContext())
                }
            }
        }
        // On the "tosend" tab the bar opens the send flow. Otherwise it follows
        // bottomTips.clickUrl when present, and falls back to the SKU search screen in
        // storage-apply mode.
        binding.llStorageApply.setSingleClick {
            if (isToSendTab) {
                showSendDialog()
            } else {
                if (tabBean != null && tabBean!!.bottomTips != null && !android.text.TextUtils.isEmpty(tabBean!!.bottomTips!!.clickUrl)) {
                    com.quaronia.main.router.Router.handleUrlWithContext(android.net.Uri.parse(tabBean!!.bottomTips!!.clickUrl), getContext())
                } else {
                    PublishSkuSearchActivity_.intentBuilder(getContext()).searchType(PublishSkuSearchActivity.SearchType.STORAGE_APPLY).start()
                }
            }
        }
        tagAdapter.setOnItemClickListener { adapter, itemView, position -> onTagSelected(adapter, itemView, position) }
        binding.tagsRv.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false))
        binding.tagsRv.setItemAnimator(null)
        binding.tagsRv.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                outRect.right = args.SizeConverter.toPxWidthI(8)
            }
        })
        binding.tagsRv.setAdapter(tagAdapter)
        // The first tag is preselected before any load, so its key filters the very first request.
        if (tagList == null || tagList!!.isEmpty()) {
            binding.tagsRv.setVisibility(android.view.View.GONE)
        } else {
            binding.tagsRv.setVisibility(android.view.View.VISIBLE)
            selectedTagIndex = 0
            val data: MyStorageListData.StorageTagData = tagList!![selectedTagIndex]
            data.selected = true
            selectedTagId = data.key
            tagAdapter.setList(tagList)
        }
        // Search mode never shows the bottom bar, and the empty view carries the no-result text.
        if (isSearch) {
            binding.llStorageApply.setVisibility(android.view.View.GONE)
            binding.emptyView.setText(getString(R.string.non_search_result))
        }
    }

    /**
     * The keyword is kept for all later requests, including load-more pages. The reload then
     * fetches the first page with it.
     */
    override fun onSearchKeywordChanged(s: String?) {
        searchKeyword = s
        setPendingLoad(false)
        reload()
    }

    /**
     * Clears the cards and moves the tag selection back to the first tag. The guard skips the tag
     * work when tag 0 is already selected; for example, index 2 is unmarked, index 0 is marked and
     * its key becomes the filter.
     */
    override fun reset() {
        storageListAdapter.setList(emptyList())
        if (tagAdapter.itemCount > 0 && selectedTagIndex > 0) {
            tagAdapter.data[selectedTagIndex].selected = false
            tagAdapter.notifyItemChanged(selectedTagIndex)
            val item: MyStorageListData.StorageTagData = tagAdapter.getItem(0)
            item.selected = true
            selectedTagId = item.key
            tagAdapter.notifyItemChanged(0)
        }
        selectedTagIndex = 0
        binding.emptyView.setVisibility(android.view.View.GONE)
    }

    /**
     * 卡片计时器倒计时结束
     */
    override fun onCountDownEnd(data: StorageListBean?, b: com.quaronia.main.data.enumerable.ButtonInfo?) {
        // A finished card countdown reloads the whole list so the cards show the server's current
        // state.
        reloadData()
    }

    override fun loadLazyData() {
        reload()
    }

    private fun reloadData() {
        reload()
    }

    /**
     * 卡片取消
     */
    private fun cancelStorageItem(item: StorageListBean, view: android.view.View) {
        // Without a host activity no loading indicator or request is started.
        if (getActivity() == null) {
            return
        }
        if (getActivity() is KtBaseActivity) {
            (getActivity() as KtBaseActivity).showLoading()
        }
        // On success a StorageItem event carrying the card is posted, and the list is not changed
        // here. On failure the loading indicator is closed and a toast is shown.
        PromiseSellRequests.breakApplyStorage(item.itemId)
            .compose(com.quaronia.common.http.utils.RxHelper.singleTransformer())
            .`as`(com.quaronia.common.http.utils.RxHelper.bindLifecycle(this))
            .subscribe({ obj ->
                if (getContext() != null) {
                    if (getActivity() is KtBaseActivity) {
                        (getActivity() as KtBaseActivity).dismissProgressDialogOnUi()
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(StorageItem(item))
                }
            }) { throwable ->
                if (getActivity() is KtBaseActivity) {
                    (getActivity() as KtBaseActivity).dismissProgressDialogOnUi()
                }
                // A non-empty server message is shown as it is. Every other failure shows the
                // generic network error.
                if (throwable is ApiRequestException) {
                    if (throwable.msg.isNullOrEmpty()) {
                        Toaster.show(R.string.network_error)
                    } else {
                        Toaster.show(throwable.msg)
                    }
                } else {
                    Toaster.show(R.string.network_error)
                }
            }
    }

    /**
     * While the express notice is pending and present, the notice dialog opens instead of the send
     * dialog. After it is dismissed the flag is cleared, so the next tap opens
     * SendMultipleGoodsDialog directly.
     */
    private fun showSendDialog() {
        if (sendExpressPending) {
            val dialogTips = if (tabBean == null) null else tabBean!!.expressNotice
            if (dialogTips != null) {
                val dialog = CenterTipsWithCheckBoxDialog_.builder()
                    .withTitle(dialogTips.title)
                    .withTips(dialogTips.tip)
                    .build()
                dialog.setStyledContent(dialogTips.newContent)
                    .setListener { isChecked -> onSendDialogDismissed(isChecked) }
                    .show(childFragmentManager, "StorageListItemFragment")
                return
            }
        }
        SendMultipleGoodsDialog.show(getActivity())
    }

    /**
     * A checked box reports the "send_express" stock action. Either way the notice will not show
     * again for this view.
     */
    private fun onSendDialogDismissed(isChecked: Boolean) {
        if (isChecked) {
            ShopRepository.getInstance().reportStockAction("send_express", "")
        }
        sendExpressPending = false
    }

    /**
     * 显示空view
     */
    private fun showEmptyView() {
        binding.emptyView.setVisibility(android.view.View.VISIBLE)
        // Search results keep the no-result text. With no tab bean, the empty view is shown without text.
        binding.emptyView.setText(if (isSearch) getString(R.string.non_search_result) else if (tabBean == null) null else tabBean!!.tips)
    }

    /**
     * Hides the empty view after a first-page load that returned cards.
     */
    private fun hideEmptyView() {
        binding.emptyView.setVisibility(android.view.View.GONE)
    }

    /**
     * True only when a tab is set and its type equals TO_SEND_TAB_TYPE.
     */
    private val isToSendTab: Boolean
        get() = tabBean != null && TO_SEND_TAB_TYPE == tabBean!!.type

    /**
     * Runs only after first-page loads. Without a tab or filter list the top bar is hidden;
     * otherwise tabBean is swapped for the matching server entry and the bar follows that entry's
     * topTips.
     */
    private fun updateTopTips(data: MyStorageListData) {
        if (tabBean == null || data.filterList == null || data.filterList.isEmpty()) {
            binding!!.rlOrderSf.setVisibility(android.view.View.GONE)
            return
        }
        for (bean in data.filterList) {
            if (bean == null) {
                continue
            }
            if (tabBean!!.type == bean.type) {
                tabBean = bean
                break
            }
        }
        val topTips: StorageTabBean.TopTips? = tabBean!!.topTips
        if (topTips == null) {
            binding!!.rlOrderSf.setVisibility(android.view.View.GONE)
            return
        }
        binding!!.rlOrderSf.setVisibility(android.view.View.VISIBLE)
        topTips.content.applyToView(binding.tvTopTipsContent)
        binding!!.tvTopTipsOrder.setText(topTips.clickTips)
        binding.rlOrderSf.setSingleClick {
            com.quaronia.main.router.Router.openUrl(topTips.clickUrl, it.context)
        }
    }

    /**
     * 卡片按钮分发
     */
    private fun dispatchButtonAction(item: StorageListBean?, info: ButtonInfo?) {
        // Null cards, null buttons or empty types are ignored. "cancel_send" and "break" share the
        // confirmation flow, and unknown types do nothing.
        if (info == null || item == null || TextUtils.isEmpty(info.type)) {
            return
        }
        when (info.type) {
            "cancel_send", "break" -> showCancelConfirm(item, info)


            "urge_check_storage" -> urgeCheckStorage(item, info)
            else -> {
            }
        }
    }

    /**
     * Tapping the selected tag does nothing. Otherwise the flag moves, the new key becomes the
     * filter, and loadList is called directly instead of through autoRefresh.
     */
    private fun onTagSelected(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        if (position == selectedTagIndex) {
            return
        }
        tagAdapter.data[selectedTagIndex].selected = false
        tagAdapter.notifyItemChanged(selectedTagIndex)
        val item: MyStorageListData.StorageTagData = tagAdapter.getItem(position) as MyStorageListData.StorageTagData
        item.selected = true
        selectedTagId = item.key
        tagAdapter.notifyItemChanged(position)
        selectedTagIndex = position
        loadList()
    }

    /**
     * s is the page cursor. Its default empty value means a first-page load, which first
     * re-enables load-more so an earlier no-more state does not stick.
     */
    private fun loadList(s: String? = "") {
        if (isSearch && searchKeyword.isNullOrEmpty()) {
            binding!!.refreshLayout.finishRefreshWithNoMoreData()
            return
        }
        if (s.isNullOrEmpty()) {
            binding!!.refreshLayout.setNoMoreData(false)
        }
        // The cursor, tab type, messageId, tag key and keyword together select the page. A missing
        // tab sends a null type.
        ShopRepository.getInstance().getMyStorageList(s, if (tabBean == null) null else tabBean!!.type, messageId, selectedTagId, searchKeyword).compose(com.quaronia.common.http.utils.RxHelper.observableTransformer()).`as`(com.quaronia.common.http.utils.RxHelper.bindLifecycle(this)).subscribe(object : com.quaronia.common.http.observer.DataObserver<MyStorageListData>() {
            override fun onSuccess(data: MyStorageListData) {
                // First-page path: stop the refresh, update the top tips and the host's red dots,
                // then replace the list or show the empty view.
                if (s.isNullOrEmpty()) {
                    binding!!.refreshLayout.finishRefresh()
                    updateTopTips(data)
                    if (getActivity() is MyStorageListActivity) {
                        (getActivity() as MyStorageListActivity).showRedDots(data.numList)
                    }
                    if (data.storageList == null || data.storageList.isEmpty()) {
                        showEmptyView()
                        storageListAdapter.setList(emptyList())
                    } else {
                        hideEmptyView()
                        storageListAdapter.setNewInstance(data.storageList)
                        pageId = data.nextKey
                    }
                    // Ends paging when the page is empty or nextKey is empty. For example, 10
                    // cards with nextKey "abc" keep pageId "abc", while 10 cards with an empty
                    // nextKey set pageId to null and block load-more.
                    if (data.storageList == null || data.storageList.isEmpty() || android.text.TextUtils.isEmpty(data.nextKey)) {
                        pageId = null
                        binding!!.refreshLayout.setNoMoreData(true)
                    }
                    // The listener is told only after a successful first-page load.
                    refreshListener?.onListRefreshed()
                } else {
                    // Load-more path: new cards are appended, and the cursor advances only while
                    // more pages remain.
                    binding.emptyView.setVisibility(android.view.View.GONE)
                    if (data.storageList != null && !data.storageList.isEmpty()) {
                        storageListAdapter.addData(data.storageList)
                    }
                    if (data.nextKey.isNullOrEmpty() || data.storageList == null || data.storageList.isEmpty()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                        pageId = data.nextKey
                    }
                }
            }

            // On failure the matching animation finishes as failed. The list and pageId are
            // unchanged, so a retry asks for the same page.
            override fun onFailed(e: com.quaronia.common.http.excption.ApiException) {
                if (s.isNullOrEmpty()) {
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        })
    }

    /**
     * 催验
     */
    private fun urgeCheckStorage(item: StorageListBean, info: com.quaronia.main.data.enumerable.ButtonInfo) {
        // The button type is sent as the action. A non-empty success message is shown as a toast.
        SneakerOrderApi.urgeOrder(item.itemId, info.type)
            .`as`(com.quaronia.common.http.utils.RxHelper.bindLifecycle(this))
            .subscribe({ msg ->
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg)
                }
            }) { throwable ->
                // The network layer already shows a user-facing error; a server message is shown as it is.
                if (throwable is ApiRequestException && !throwable.msg.isNullOrEmpty()) {
                    Toaster.show(throwable.msg)
                } else if (!AppUtils.isUserFacingException(throwable)) {
                    Toaster.show(R.string.network_error)
                }
            }
    }

    /**
     * The listener set here is called from loadList after each successful first-page load.
     */
    fun setOnStorageListRefreshListener(listener: OnStorageListRefreshListener?) {
        refreshListener = listener
    }

    /**
     * 移除卡片，为空或列表已空时重新加载
     *
     * @param item
     */
    fun onItemRemoved(item: StorageListBean?) {
        // A null card, or removing the last card, reloads from the first page. Otherwise the
        // remaining count becomes the cursor; for example, 5 cards minus one sends "4" on the next
        // load-more.
        if (item == null) {
            reload()
        } else {
            storageListAdapter.remove(item)
            if (storageListAdapter.itemCount == 0) {
                reload()
            } else {
                pageId = storageListAdapter.itemCount.toString()
            }
        }
    }

    /**
     * autoRefresh starts the refresh animation, which calls the onRefresh listener and so loadList
     * with an empty cursor.
     */
    override fun reload() {
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Handled on the main thread, so the refresh layout is touched from the UI thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderListRefreshEvent) {
        reload()
    }

    /**
     * Delegates to ButtonInfo.showConfirmDialog with the host activity, the button and the
     * fallback text.
     */
    private fun showConfirmDialog(
        buttonInfo: com.quaronia.main.data.enumerable.ButtonInfo?,
        content: kotlin.String,
        listener: android.view.View.OnClickListener
    ) = com.quaronia.main.data.enumerable.ButtonInfo.showConfirmDialog(
        activity,
        buttonInfo,
        content,
        listener
    )

    /**
     * A null card shows no dialog. Confirming calls cancelStorageItem with the card.
     */
    private fun showCancelConfirm(bean: StorageListBean?, info: ButtonInfo?) {
        bean ?: return
        showConfirmDialog(info, "确认不寄了吗?", android.view.View.OnClickListener { v -> cancelStorageItem(bean, v) })
    }

    companion object {
        private const val TAG: kotlin.String = "StorageListItemFragment"
        /**
         * Compared with tabBean.type to detect the tab whose bottom bar opens the send flow.
         */
        private const val TO_SEND_TAB_TYPE: kotlin.String = "tosend"

        /**
         * The argument keys must match those read in onCreate. A null messageId is left out, so
         * onCreate falls back to an empty string.
         */
        @JvmStatic
        fun newInstance(
            storageTabBean: StorageTabBean,
            messageId: kotlin.String?,
            tagList: kotlin.collections.ArrayList<MyStorageListData.StorageTagData>?,
            isSearch: Boolean
        ): StorageListItemFragment {
            val args: android.os.Bundle = android.os.Bundle()
            args.putParcelable("tabBean", storageTabBean)
            messageId?.also { args.putString("messageId", it) }
            args.putParcelableArrayList("tagList", tagList)
            args.putBoolean("isSearch", isSearch)
            val fragment: StorageListItemFragment = StorageListItemFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Binds the already inflated fragment_storage_list_item view to its generated binding.
     */
    override fun createBinding(
        view: android.view.View
    ): FragmentStorageListItemBinding = FragmentStorageListItemBinding.bind(view)
}
