/*
 * Shows a searchable, paged list of goods that reloads from the first page whenever the search
 * text changes. Setup runs from onCreate and ends with a first load. Every request goes through
 * loadData, which cancels any request still running and sends the current text together with the
 * nextKey cursor. renderData replaces the list when the request carried an empty cursor and
 * appends to it otherwise. It then stores the returned cursor, and an empty cursor switches off
 * load-more until the next reset.
 */
package com.quaronia.main.shop.goat.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.GoatSearchData
import com.quaronia.main.databinding.ActivityGoatRankSearchListBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.goat.rank.adapter.GoatSearchListAdapter
import com.quaronia.main.shop.goat.rank.api.GoatRankApi2
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import phone.SimpleTextWatcher
import io.reactivex.disposables.Disposable

class GoatRankSearchActivity : KtBaseVBActivity<ActivityGoatRankSearchListBinding>() {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, GoatRankSearchActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(newIntent(context))
        }
    }

    /**
     * Paging cursor: empty means the next request fetches the first page, and a non-empty value
     * asks for the page after it. A null cursor is sent as an empty string.
     */
    private var nextKey: String? = "";
    private lateinit var rvAdapter: GoatSearchListAdapter
    /**
     * Holds the subscription of the latest request, captured in onStart, so that loadData can
     * cancel it before starting a new one.
     */
    var disposable: Disposable? = null

    private fun setupRefresh() {
        binding.smartRefreshLayout.setRefreshHeader(
            MaterialHeader(this).setColorSchemeColors(
                ContextCompat.getColor(
                    this,
                    R.color.pull_to_refresh_color
                )
            )
        )
        // Pull-to-refresh is off, so new loads come only from load-more at the list end and from
        // changes to the text.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableAutoLoadMore(true)
        // Load-more still fires when a short page does not fill the screen, so the next page is
        // fetched without any scrolling.
        binding.smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))

        binding.smartRefreshLayout.setOnRefreshListener {
            resetAndLoad()
        };
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadNextPage()
        }
    }

    private fun setupAdapter() {
        rvAdapter = GoatSearchListAdapter()

        binding.resultRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.resultRecyclerView.adapter = rvAdapter
        // Tapping a row opens that item's link through Router.
        rvAdapter.setOnItemClickListener { adapter, _, position ->
            val item = rvAdapter.getItem(position);
            Router.openUrl(item.link, this)
        }
    }

    private fun initView() {
        setupRefresh()
        setupAdapter()
        // The first page is loaded with whatever the field holds before the text watcher is
        // attached.
        resetAndLoad()
        initListener()
        binding.searchEditText.requestFocus()
    }

    private fun initListener() {
        binding.cancelTextView.setOnClickListener {
            finish()
        }
        binding.searchCancelButton.setOnClickListener {
            // Clearing the field fires onTextChanged, which reloads from the first page.
            binding.searchEditText.setText("")
        }
        binding.searchEditText.addTextChangedListener(object: SimpleTextWatcher() {
            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(sequence, start, before, count)
                // Every keystroke resets the cursor and sends a new request, and loadData cancels
                // the one before it.
                resetAndLoad()
            }
        })
    }

    private fun loadNextPage() {
        loadData()
    }

    private fun resetAndLoad() {
        nextKey=""
        loadData()
    }

    private fun loadData() {
        // Cancelling the previous request keeps a late response from rendering over a newer one.
        // For example, if the user types "ab" quickly, the result for "a" is dropped.
        disposable?.run{
            if(!isDisposed) {
                dispose()
            }
        }
        GoatRankApi2.instance.searchGoat(getSearchText(), nextKey?:"")
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<GoatSearchData>() {
                override fun onSuccess(data: GoatSearchData?) {
                    renderData(data)
                    // finishRefresh only stops the load-more footer. It runs on both success and
                    // failure so the footer never keeps spinning.
                    finishRefresh()
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    finishRefresh()
                }

                override fun onStart(d: Disposable) {
                    super.onStart(d)
                    disposable = d
                }
            })
    }

    private fun finishRefresh() {
        binding.smartRefreshLayout.finishLoadMore()
    }

    private fun getSearchText(): String {
        return binding.searchEditText.text.toString()
    }

    private fun renderData(data: GoatSearchData?) {
        data?.let {
            // nextKey still holds the cursor that was sent, so an empty value here means a first
            // page. In that case the list is replaced, load-more is switched back on and the hint
            // is taken from the response. Otherwise the items are appended.
            if(TextUtils.isEmpty(nextKey)) {
                rvAdapter.setList(it.list)
                binding.smartRefreshLayout.setEnableLoadMore(true)
                binding.searchEditText.hint=it.searchHint
            } else {
                rvAdapter.addData(it.list)
            }
            // If the response carries no cursor, load-more stays off until the next resetAndLoad.
            nextKey = it.nextKey;
            if (TextUtils.isEmpty(
                    nextKey
                )
            ) {
                // No more pages to load
                binding.smartRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun createBinding(): ActivityGoatRankSearchListBinding {
        return ActivityGoatRankSearchListBinding.inflate(layoutInflater);
    }
}
