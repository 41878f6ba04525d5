/*
 * Shows a paged list of order receive data in one of two modes, chosen by the fragmentType
 * argument. TYPE_TO_EXAMINE fetches the unfiltered list and has pull-to-refresh. TYPE_TO_SEND
 * turns the header into a search field and reloads from the first page on every text change or IME
 * search action. Both modes share nextPage as the paging cursor: an empty value means the next
 * response is the first page. showData either replaces or appends the items and stores the next
 * cursor, and onLoadFinished stops the refresh indicators and turns off load-more once the cursor
 * is empty. An OrderReceiveRefreshEvent reloads only the instance whose type matches.
 */
package com.quaronia.main.shop.orderreceive.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import args.ArgDelegateFactory
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.enumerable.OrderReceiveListData
import com.quaronia.main.databinding.FragmentOrderReceiveListBinding
import com.quaronia.main.shop.orderreceive.OrderReceiveSearchActivity
import com.quaronia.main.shop.orderreceive.adapter.OrderReceiveListAdapter
import com.quaronia.main.shop.orderreceive.api.OrderReceiveApi2
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.utils.Log
import com.quaronia.utils.SysUtilsNew
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.constant.RefreshState
import events.OrderReceiveRefreshEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import phone.SimpleTextWatcher
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * @className: OrderReceiveListFragment
 * @packageName: com.quaronia.main.shop.orderreceive.fragment
 * @description:订单待接单 待审核 Fragment
 */
@BindEventBus
class OrderReceiveListFragment :
    KtBaseVBFragment<FragmentOrderReceiveListBinding>(R.layout.fragment_order_receive_list) {

    /**
     * Read from the ARG_FRAGMENT_TYPE argument that newInstance sets; it is expected to be
     * TYPE_TO_EXAMINE (101) or TYPE_TO_SEND (102).
     */
    val fragmentType by ArgDelegateFactory.create<Int>(
        OrderReceiveListFragment.ARG_FRAGMENT_TYPE
    )

    lateinit var adapter: OrderReceiveListAdapter

    /**
     * Set only by searchList's onStart, so disposeRequest can cancel only a search request before
     * resetAndReload starts a new one.
     */
    var disposable: Disposable? = null

    /**
     * Paging cursor sent with each request; null or empty asks for the first page.
     */
    var nextPage: String? = ""

    override fun createBinding(view: View): FragmentOrderReceiveListBinding {
        return FragmentOrderReceiveListBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        setupRefreshLayout()
        setupRecyclerView()
        setupSearchLayout()
        // Search mode loads right away through searchList; the other mode loads its first page
        // through fetchList.
        if (isToSend(fragmentType)) {
            setupSearchListeners()
            showSearchKeyboard()
            resetAndReload()
        } else {
            loadMore()
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setRefreshHeader(
            MaterialHeader(activity).setColorSchemeColors(
                ContextCompat.getColor(
                    context!!,
                    R.color.pull_to_refresh_color
                )
            )
        )
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(activity))
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        if (isToSend(fragmentType)) {
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            // Pull-to-refresh goes to loadMore, which clears the cursor and fetches the first page
            // again.
            binding.refreshLayout.setOnRefreshListener {
                onLoadMoreEvent(it)
            }
        }
        // Load-more goes to refreshData, which requests the page at the current cursor, using
        // searchList or fetchList depending on the mode.
        binding.refreshLayout.setOnLoadMoreListener {
            onRefreshEvent(it)
        }

    }

    private fun setupRecyclerView() {
        binding.orderRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = OrderReceiveListAdapter()
        binding.orderRecyclerView.adapter = adapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSearchListeners() {
        binding.searchLayout.gravity = Gravity.CENTER_VERTICAL
        binding.searchEditText.visibility = View.VISIBLE
        binding.searchHintTextView.visibility = View.GONE
        // 设置回车键搜索
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                resetAndReload()
                hideKeyboard()
                true
            } else {
                false
            }
        }

        // 清空按钮
        binding.clearButton.setOnClickListener {
            onClearClick(it)
        }

        // Each edit restarts paging with the new query; resetAndReload first cancels the search
        // that is still running, so only the latest query keeps its subscription.
        binding.searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                binding.clearButton.visibility =
                    if (getSearchText().isEmpty()) View.GONE else View.VISIBLE
                resetAndReload()
            }
        })

        // onTouchHideKeyboard returns false, so the touch still reaches the RecyclerView for
        // scrolling.
        binding.orderRecyclerView.setOnTouchListener { v, event ->
            onTouchHideKeyboard(v, event)
        }
    }

    private fun setupSearchLayout() {
        binding.searchLayout.setOnClickListener {
            onSearchClick(it)
        }
    }

    private fun showSearchKeyboard() {
        binding.searchEditText.requestFocus()
        SysUtilsNew.showSoftInput(
            binding.searchEditText.context,
            binding.searchEditText
        )
    }

    private fun showData(data: OrderReceiveListData?) {
        // A null response skips all list changes, but onLoadFinished still runs so the indicators
        // stop.
        data?.apply {
            // An empty cursor marks a first-page response: it sets the title (only inside
            // OrderReceiveSearchActivity) and the search hints, then replaces the list. Later
            // pages are appended instead.
            if (nextPage.isNullOrEmpty()) {
                if (activity is OrderReceiveSearchActivity) {
                    (activity as OrderReceiveSearchActivity).getCenterTitleView().text = listTitle.orEmpty()
                }
                binding.searchHintTextView.text = this.inputText
                binding.searchEditText.hint = inputText
                adapter.update(list)
            } else {
                adapter.append(list)
            }
            // Example: the first page returns next "p2", so the list is replaced and the cursor
            // becomes "p2". Load-more then sends "p2"; if that response has an empty next, its
            // items are appended and onLoadFinished turns off load-more.
            nextPage = this.next
        }
        onLoadFinished()
    }

    /**
     * Leaves the list and the cursor as they were; an empty cursor still turns off load-more in
     * onLoadFinished.
     */
    private fun onLoadError(e: ApiException) {
        Log.e(TAG, "loadDataError: $e")
        e.printStackTrace()
        onLoadFinished()
    }

    private fun fetchList() {
        OrderReceiveApi2.getInstance()
            .fetchReceiveList(this.nextPage)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object :
                BaseObserver<OrderReceiveListData>() {
                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    onLoadError(e)
                }

                override fun onSuccess(data: OrderReceiveListData?) {
                    showData(data)
                }
            })
    }

    private fun searchList() {
        OrderReceiveApi2.getInstance()
            .searchReceiveList(this.nextPage, getSearchText())
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object :
                BaseObserver<OrderReceiveListData>() {
                override fun onStart(d: Disposable) {
                    super.onStart(d)
                    disposable = d
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    onLoadError(e)
                }

                override fun onSuccess(data: OrderReceiveListData?) {
                    showData(data)
                }
            })
    }

    private fun loadMore() {
        // Skips the call while a load-more is running, so a first-page reset does not overlap it.
        if (isLoading()) return
        this.nextPage = ""
        fetchList()
    }

    private fun disposeRequest() {
        // Cancels only a subscription that is still active; a null or already-disposed one is left
        // alone.
        if (disposable != null && !disposable?.isDisposed!!) {
            disposable?.dispose()
        }
    }

    private fun resetAndReload() {
        this.nextPage = ""
        // Turns load-more back on, since an earlier onLoadFinished may have turned it off at the
        // end of the last query.
        binding.refreshLayout.setNoMoreData(false)
        disposeRequest()
        searchList()
    }

    private fun refreshData() {
        // Skips the call while pull-to-refresh is running.
        if (isRefreshing()) return
        if (isToSend(fragmentType)) {
            searchList()
        } else {
            fetchList()
        }
    }

    /**
     * Acts only when the event's type matches fragmentType, so only the matching instance reloads.
     * To-send restarts the search, and to-examine fetches the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderReceiveRefreshEvent) {
        // Every instance gets the event, so those whose type does not match ignore it.
        if (event.fragmentType != fragmentType) return
        if (isToSend(event.fragmentType)) {
            resetAndReload()
        }
        if (isToExamine(event.fragmentType)) {
            loadMore()
        }
    }

    private fun onClearClick(v: View) {
        binding.searchEditText.setText("")
    }

    private fun onSearchClick(v: View) {
        OrderReceiveSearchActivity.start(activity!!)
    }

    private fun onLoadMoreEvent(refreshLayout: RefreshLayout?) {
        loadMore()
    }

    private fun onRefreshEvent(refreshLayout: RefreshLayout?) {
        refreshData()
    }

    private fun onTouchHideKeyboard(v: View?, event: MotionEvent?): Boolean {
        hideKeyboard()
        if (binding.searchEditText.hasFocus()) {
            binding.searchEditText.clearFocus()
        }
        return false
    }

    private fun onLoadFinished() {
        updateEmptyState()
        // Runs after the cursor has been updated, so an empty next marks the end of the list
        // before the indicators are stopped.
        if (nextPage.isNullOrEmpty()) {
            binding.refreshLayout.setNoMoreData(true)
        }
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun hideKeyboard() {
        val editText = binding.searchEditText
        if (SysUtilsNew.isKeyboardShowed(binding.searchEditText)) {
            SysUtilsNew.hideSoftInput(editText.context, binding.searchEditText)
        }
    }

    private fun updateEmptyState() {
        // Decided by the adapter's item count after the update, so a failed first load with no
        // items shows the empty view.
        if (adapter.itemCount == 0) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    private fun isLoading(): Boolean {
        return binding.refreshLayout.getState() == RefreshState.Loading
    }

    private fun isRefreshing(): Boolean {
        return binding.refreshLayout.getState() == RefreshState.Refreshing
    }

    private fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }

    private fun getSearchText(): String {
        // Never returns null; a missing text gives an empty string, which searchReceiveList
        // receives as the query.
        return binding.searchEditText.text?.toString().orEmpty()
    }

    companion object {

        const val TAG = "OrderReceiveListFragment"
        const val ARG_FRAGMENT_TYPE = "arg_fragment_type"
        const val TYPE_TO_EXAMINE = 101
        const val TYPE_TO_SEND = 102

        /**
         * With no argument, the fragment starts in to-examine mode.
         */
        fun newInstance(fragmentType: Int = TYPE_TO_EXAMINE): OrderReceiveListFragment {
            val fragment =
                OrderReceiveListFragment()
            val args = Bundle()
            args.putInt(ARG_FRAGMENT_TYPE, fragmentType)
            fragment.arguments = args
            return fragment
        }

        fun newToExamineInstance() = newInstance(TYPE_TO_EXAMINE)

        fun newToSendInstance() = newInstance(TYPE_TO_SEND)

        fun isToExamine(fragmentType: Int): Boolean {
            return TYPE_TO_EXAMINE == fragmentType
        }

        fun isToSend(fragmentType: Int): Boolean {
            return TYPE_TO_SEND == fragmentType
        }
    }
}
