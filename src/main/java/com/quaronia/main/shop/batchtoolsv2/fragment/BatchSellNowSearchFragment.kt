package com.quaronia.main.shop.batchtoolsv2.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.quaronia.main.data.enumerable.BatchSellNowListData
import com.quaronia.main.shop.batchtoolsv2.api.BatchSellNowApi
import com.quaronia.utils.ScreenUtils
import io.reactivex.Single

/**
 * The search page of the batch sell-now screen: a keyword box above the same goods list. Nothing
 * is requested until a keyword is submitted; each new keyword starts again from the first page.
 */
class BatchSellNowSearchFragment : BatchSellNowListFragment() {

    private var keyword: String = ""
    private var searchInput: EditText? = null

    override fun requestPage(nextKey: String): Single<BatchSellNowListData>? =
        if (keyword.isEmpty()) null else BatchSellNowApi.searchList(keyword, nextKey)

    override fun onPageLoaded(data: BatchSellNowListData?, refresh: Boolean) {
        // The screen's title and subtitle stay as the list page set them.
        loading = false
        setRefreshing(false)
        if (data == null) {
            return
        }
        val items = data.list ?: emptyList()
        if (refresh) adapter.update(ArrayList(items)) else adapter.append(items)
        nextKey = data.next ?: ""
    }

    override fun hasMore(): Boolean = keyword.isNotEmpty() && nextKey.isNotEmpty()

    override fun loadMore() {
        if (!loading && hasMore()) {
            loadPage(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base moves the list into its refresh layout; the keyword box goes above it.
        super.onViewCreated(view, savedInstanceState)
        val input = EditText(view.context).apply {
            hint = "搜索商品名称/货号"
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            val padding = ScreenUtils.dp2px(12f)
            setPadding(padding, padding, padding, padding)
            setOnEditorActionListener { v, actionId, event ->
                val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    search(v.text?.toString()?.trim() ?: "")
                    true
                } else {
                    false
                }
            }
        }
        searchInput = input
        (view as ViewGroup).addView(input, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun search(key: String) {
        if (key.isEmpty() || loading) {
            return
        }
        searchInput?.let { KeyboardUtils.hideSoftInput(it) }
        keyword = key
        nextKey = ""
        loadPage(true)
    }

    companion object {
        @JvmStatic
        fun newInstance(): BatchSellNowSearchFragment = BatchSellNowSearchFragment()
    }
}
