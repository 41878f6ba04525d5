/*
 * Shows the cards of one card book, picked by the "id" intent extra, as a paged and searchable
 * list where the user sets a quantity per card and submits the choice. loadCardBooks fetches pages
 * through ShopRepository, replacing the list for an empty cursor and appending for any other
 * cursor. A keyword switches into search mode, which snapshots the full list, its cursor and the
 * selection, so that clearing the search box restores them. Selected quantities live in
 * selectedPairs as detail key to count, and applyItemCounts clamps them against counts received
 * through the sticky CountMap event. submitSelection sends the choice and hands the reply to
 * SubmitObserver, which reads selectedPairs and calls back into this activity.
 */
package com.quaronia.main.shop.card.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.setSingleClick
import com.blankj.utilcode.util.KeyboardUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityCardBookSelectListBinding
import com.quaronia.main.shop.card.adapter.CardBookSelectAdapter
import com.quaronia.main.shop.enumerable.CardBookList
import com.quaronia.main.shop.enumerable.CardBookSearchCard
import com.quaronia.main.shop.enumerable.CountMap
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.ViewVisibilityUtils
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.utils.Log
import com.rxjava.rxlife.life
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@BindEventBus
class CardBookSelectListActivity : KtBaseVBActivity<ActivityCardBookSelectListBinding>() {

    companion object {
        private const val TAG = "CardBookSelectListActivity"
    }

    private val adapter = CardBookSelectAdapter()
    /**
     * Reset to false by SubmitObserver.onAfter once a submit request has ended.
     */
    internal var loading: Boolean = false

    /**
     * Card book id from the "id" extra; stays empty when the extra is absent and is passed as is
     * to every search request.
     */
    private var bookId: String = ""
    /**
     * Guards loadCardBooks so that only one page request runs at a time; the request's onAfter
     * clears it again.
     */
    private var requesting: Boolean = false
    /**
     * Trimmed text of the search box, updated on every edit but only read when a request starts.
     */
    private var searchKeyword: String? = null
    /**
     * Cursor for the next page; it only advances when a response reports that more data remains.
     */
    private var nextCursor: String? = null
    /**
     * Value of nextCursor at the moment search mode began, put back when the search box is
     * cleared.
     */
    private var allItemsCursor: String? = null
    private var disposable: Disposable? = null
    /**
     * Whether the non-search list has reached its end; reapplied to the load-more footer when
     * search is left.
     */
    private var emptyResult = false
    private var searchMode: Boolean = false
    /**
     * Copy of the full list taken on the first search response, shown again once the keyword is
     * cleared.
     */
    private val allItems = ArrayList<CardBookList.CardItem>()
    /**
     * Keyword whose results are shown; a response for a different keyword starts a fresh
     * selection.
     */
    private var lastSearchKeyword: String? = null
    /**
     * Counts per detail key from the last CountMap event; each loaded item takes its value as
     * index, or 0 when its key is absent.
     */
    private val cachedCounts = HashMap<String, Int>()
    /**
     * Selection as it stood when search began.
     */
    private val searchSnapshot = ArrayList<Pair<String, Int>>()
    /**
     * Detail key to selected quantity, most recently changed first; SubmitObserver reads it and
     * may clear it.
     */
    internal val selectedPairs = ArrayList<Pair<String, Int>>()
    /**
     * Makes only the first onStart load data, since onStart also runs each time the activity
     * returns to the foreground.
     */
    private var firstLoad = true

    /**
     * Sticky, so a CountMap posted before this activity registered is still delivered; the cache
     * is replaced whole and affects only items loaded afterwards through applyItemCounts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountMap) {
        cachedCounts.clear()
        cachedCounts.putAll(event.counts)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val idStr = intent.getStringExtra("id")
        if (idStr != null) {
            bookId = idStr
        }
        binding.ivBack.setSingleClick {
            finish()
        }
        binding.tvAdd.setSingleClick {
            submitSelection()
        }
        // Stays disabled until a quantity is selected; every change to selectedPairs re-evaluates
        // it.
        binding.tvAdd.isEnabled = false
        binding.emptyLayout.setEmptyTxt("暂无数据")
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim()
                searchKeyword = text
                if (text.isNullOrEmpty()) {
                    ViewVisibilityUtils.setTextColorRes(this@CardBookSelectListActivity, R.color.secondary_color_01, binding.tvSearch)
                    binding.tvSearch.isEnabled = false
                    binding.ivSearchDelete.visibility = View.GONE
                    // Leaving search: restore the full list and the selection made before searching
                    if (searchMode) {
                        // Drops any request still running so that its results cannot land on top
                        // of the restored list.
                        disposable?.dispose()
                        searchMode = false
                        lastSearchKeyword = null
                        adapter.setList(allItems)
                        binding.emptyLayout.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
                        // Selections made during search are discarded in favour of the snapshot.
                        selectedPairs.clear()
                        selectedPairs.addAll(searchSnapshot)
                        // Paging resumes where the full list stopped before the search.
                        nextCursor = allItemsCursor
                        searchSnapshot.clear()
                        binding.tvAdd.isEnabled = selectedPairs.isNotEmpty()
                        binding.emptyLayout.visibility = if (allItems.isEmpty()) View.VISIBLE else View.GONE
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.refreshLayout.setNoMoreData(emptyResult)
                    }
                } else {
                    ViewVisibilityUtils.setTextColorRes(this@CardBookSelectListActivity, R.color.main_color, binding.tvSearch)
                    binding.tvSearch.isEnabled = true
                    binding.ivSearchDelete.visibility = View.VISIBLE
                }
            }
        })
        binding.ivSearchDelete.setSingleClick {
            binding.etSearch.setText("")
        }
        // The search key acts like tapping tvSearch; returning false leaves the action to the
        // default handling as well.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.tvSearch.performClick()
            }
            false
        }
        // The bar only collapses back to the placeholder when focus is lost with no keyword
        // entered.
        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (searchKeyword.isNullOrEmpty()) {
                    binding.flSearchPlaceHolder.visibility = View.VISIBLE
                    binding.llSearchContainer.visibility = View.GONE
                }
            }
        }
        binding.tvSearch.setSingleClick {
            binding.tvSearch.clearFocus()
            hideKeyboardAndSearch()
        }
        binding.flSearchPlaceHolder.setSingleClick {
            binding.flSearchPlaceHolder.visibility = View.GONE
            binding.llSearchContainer.visibility = View.VISIBLE
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(this@CardBookSelectListActivity)
        }
        this.binding.refreshFooter.setPrimaryColor(ContextCompat.getColor(this, R.color.transparent))
        // A load-more call while a request is running is ignored by the requesting guard.
        this.binding.refreshLayout.setOnLoadMoreListener {
            loadCardBooks(nextCursor)
        }
        this.binding.refreshLayout.setEnableRefresh(false)
        this.binding.refreshLayout.setEnableHeaderTranslationContent(false)
        // Load more stays off until the first page arrives, and onSuccess turns it on.
        this.binding.refreshLayout.setEnableLoadMore(false)
        this.binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                // Starting a drag drops focus and hides the keyboard so the list is not covered.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    binding.etSearch.clearFocus()
                    KeyboardUtils.hideSoftInput(this@CardBookSelectListActivity)
                }
            }
        })
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CardBookSelectListActivity)
            itemAnimator = null
            adapter = this@CardBookSelectListActivity.adapter
        }
        adapter.setOnNumChangeListener(object : CardBookSelectAdapter.OnNumChangeListener {

            // Example: with [A to 1, B to 2], setting B to 3 finds it at index 1, removes it and
            // reinserts it at the head, giving [B to 3, A to 1]; then setting A to 0 removes it,
            // leaving [B to 3].
            override fun onNumChange(num: Int, item: CardBookList.CardItem) {
                Log.i(TAG, "onNumChanged : $num")
                val key = item.detailKey
                var pos = -1
                for ((idx, p) in selectedPairs.withIndex()) {
                    if (p.first == key) {
                        pos = idx
                        break
                    }
                }
                // The most recently changed item is kept at the head of the selection
                if (num > 0) {
                    if (pos > 0) {
                        selectedPairs.removeAt(pos)
                        selectedPairs.add(0, key to num)
                    } else if (pos == 0) {
                        selectedPairs[0] = key to num
                    } else {
                        selectedPairs.add(0, key to num)
                    }
                } else {
                    if (pos >= 0) {
                        selectedPairs.removeAt(pos)
                    }
                }
                binding.tvAdd.isEnabled = selectedPairs.isNotEmpty()
            }

        })
    }

    override fun createBinding(): ActivityCardBookSelectListBinding {
        return ActivityCardBookSelectListBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        if (firstLoad) {
            firstLoad = false
            loadCardBooks("")
        }
    }

    /**
     * A null or empty cursor asks for a first page that replaces the list; any other cursor
     * appends a page.
     */
    internal fun loadCardBooks(cursor: String?) {
        if (requesting) return
        requesting = true
        // Captured now so the response is handled against the keyword that produced it, even if
        // the box changed meanwhile.
        val keyword = searchKeyword
        ShopRepository.getInstance().searchCardBook(bookId, cursor, keyword)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<CardBookSearchCard>() {
                override fun onStart(d: Disposable) {
                    disposable = d
                }

                override fun onSuccess(data: CardBookSearchCard) {
                    // An empty page counts as the end as well as a missing next key.
                    val noMore = data.nextKey.isNullOrEmpty() || data.cardItems.isNullOrEmpty()
                    if (keyword.isNullOrEmpty()) {
                        searchMode = false
                        lastSearchKeyword = null
                    } else {
                        // Entering search: remember the full list and the current selection
                        if (!searchMode) {
                            searchMode = true
                            // Search mode is still off here, so adapter.data holds the full list;
                            // the snapshot is only taken on the first search response.
                            allItems.clear()
                            allItems.addAll(adapter.data)
                            searchSnapshot.clear()
                            searchSnapshot.addAll(selectedPairs)
                            allItemsCursor = nextCursor
                        }
                        // Further pages for the same keyword keep the selection, while a new
                        // keyword starts with none.
                        if (lastSearchKeyword != keyword) {
                            selectedPairs.clear()
                            lastSearchKeyword = keyword
                        }
                    }
                    if (cursor.isNullOrEmpty()) {
                        val items = data.cardItems
                        if (items.isNullOrEmpty()) {
                            adapter.setList(emptyList())
                        } else {
                            applyItemCounts(items)
                            adapter.setList(items)
                        }
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.setNoMoreData(noMore)
                        binding.emptyLayout.visibility = if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
                        // Called with false, so the list scrolls back to the top 400 ms later.
                        stopRefreshAndScroll(false)
                    } else {
                        val items = data.cardItems
                        if (!items.isNullOrEmpty()) {
                            applyItemCounts(items)
                            adapter.addData(items)
                        }
                        if (noMore) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    // When nothing more remains the old cursor is kept rather than replaced by an
                    // empty key.
                    if (!noMore) {
                        nextCursor = data.nextKey
                    }
                    // emptyResult tracks the full list only, so search results never change what
                    // is restored later.
                    if (!searchMode) {
                        emptyResult = noMore
                    }
                    binding.tvAdd.isEnabled = selectedPairs.isNotEmpty()
                }

                // Only ends the refresh or load-more animation; list and cursor stay as they were,
                // so the same page can be asked for again.
                override fun onFailed(e: ApiException) {
                    if (cursor.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onAfter() {
                    requesting = false
                }
            })
    }

    // Applies the cached counts and clamps selected quantities to what is still available
    private fun applyItemCounts(list: List<CardBookList.CardItem>) {
        // Example: cached count 1, total 4 and a selected 5 give index 1 and state min(5, max(0,
        // 3)) = 3, and the pair is rewritten to 3; an index above the total gives 0. Unselected
        // items keep their state.
        if (list.isEmpty()) return
        for (item in list) {
            val key = item.detailKey
            item.index = cachedCounts[key] ?: 0
            for ((idx, p) in selectedPairs.withIndex()) {
                if (p.first == key) {
                    item.state = minOf(p.second, maxOf(0, item.total - item.index))
                    selectedPairs[idx] = key to item.state
                    break
                }
            }
        }
    }

    private fun stopRefreshAndScroll(fullLoad: Boolean) {
        // Nothing to close or scroll when the list is empty.
        if (adapter.itemCount <= 0) return
        binding.refreshLayout.closeHeaderOrFooter()
        if (fullLoad) {
            binding.recyclerView.scrollToPosition(0)
            return
        }
        // The scroll runs 400 ms later on a timer bound to the activity lifecycle, so it is
        // dropped if the activity goes away first.
        Single.timer(400, TimeUnit.MILLISECONDS)
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe {
                binding.recyclerView.scrollToPosition(0)
            }
    }

    private fun hideKeyboardAndSearch() {
        KeyboardUtils.hideSoftInput(this@CardBookSelectListActivity)
        // An empty cursor requests a first page with the current keyword, which may enter or
        // change search mode.
        loadCardBooks("")
    }

    private fun submitSelection() {
        val confirmJson = JSONObject()
        val keysJson = JSONObject()
        val itemsToAdd = ArrayList<CardBookList.CardItem>()
        // Only cards present in the adapter's current list can be submitted; a selected key not
        // found there is skipped.
        val items = adapter.data

        for (p in selectedPairs) {
            val quantity = p.second
            if (quantity > 0) {
                val targetKey = p.first
                var targetItem: CardBookList.CardItem? = null
                for (item in items) {
                    if (item.detailKey == targetKey) {
                        targetItem = item
                        break
                    }
                }
                if (targetItem != null) {
                    // The value sent is the selected quantity plus the item's cached index, so 2
                    // selected with index 3 sends 5.
                    keysJson.put(p.first, p.second + targetItem.index)
                    repeat(quantity) {
                        // One list entry per unit, so a quantity of 3 adds the same item three
                        // times.
                        itemsToAdd.add(targetItem)
                    }
                }
            }
        }

        confirmJson.put("detail_keys", keysJson)
        ShopRepository.getInstance().getConfirmCard(confirmJson).life(this)
            .subscribe(SubmitObserver(itemsToAdd, this, items))
    }

}
