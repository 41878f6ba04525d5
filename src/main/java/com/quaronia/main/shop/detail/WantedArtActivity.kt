/*
 * Lets the user pick sizes for one goodsId and submit them, returning the last picked size to the
 * caller. The list comes from ShopRepository: unfiltered when the screen opens, or filtered by the
 * keyword typed into the search field. The first unfiltered result is kept in wantedItems, so
 * clearing the search shows it again without a new request. The loading and submitting flags drop
 * calls that arrive while a request is running. wantedId, taken from the latest load, is sent on
 * submit.
 */
package com.quaronia.main.shop.detail

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import args.setSingleClick
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityWantedArtBinding
import com.quaronia.main.databinding.EmptyLayoutBinding
import com.quaronia.main.shop.detail.adapter.WantedArtAdapter
import com.quaronia.main.shop.enumerable.WantedListData
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.ViewVisibilityUtils
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic

/**
 * 想要功能
 */
class WantedArtActivity : KtBaseVBActivity<ActivityWantedArtBinding>() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, goodsId: String): Intent {
            val intent = Intent(context, WantedArtActivity::class.java)
            intent.putExtra("goodsId", goodsId)
            return intent
        }
    }

    /**
     * True from onStart to onAfter of a list request; loadList calls made during that time are
     * dropped, not queued.
     */
    private var loading: Boolean = false
    private var submitting: Boolean = false
    private var goodsId: String = ""
    private val adapter = WantedArtAdapter()
    /**
     * Replaced by every bindData, including after a search, so submit sends the id from the most
     * recent load.
     */
    private var wantedId: String? = ""

    /**
     * Filled once, from the first successful unfiltered load that returns sizes, and never cleared
     * in this class.
     */
    private var wantedItems: ArrayList<WantedListData.WantedItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra leaves an empty id, which is still sent to the repository.
        goodsId = intent.getStringExtra("goodsId") ?: ""

        binding.tvCancel.setSingleClick {
            finish()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clearing the text restores the list and disables search; any text enables the search
            // button and shows the delete icon.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    resetList()
                } else {
                    ViewVisibilityUtils.setTextColorRes(
                        this@WantedArtActivity,
                        R.color.main_color,
                        binding.tvSearch
                    )
                    binding.ivSearchDelete.visibility = View.VISIBLE
                    binding.tvSearch.isEnabled = true
                }
            }

        })

        binding.ivSearchDelete.setSingleClick {
            binding.etSearch.setText("")
        }

        // The keyboard search action goes through the search button's click path. Returning false
        // leaves the event to default handling.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.tvSearch.performClick()
            }
            false
        }
        binding.tvSearch.setSingleClick {
            binding.tvSearch.clearFocus()
            onSearch()
            KeyboardUtils.hideSoftInput(this@WantedArtActivity)
        }
        // The field starts empty, so search starts disabled.
        binding.tvSearch.isEnabled = false

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KeyboardUtils.hideSoftInput(this@WantedArtActivity)
            }
        })

        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        // With no item animator, the notifyItemChanged on each toggle redraws the cell with no
        // change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            KeyboardUtils.hideSoftInput(this)
            val item = adapter.getItem(position)
            // Selection is stored on the item itself. Items from the first load are the same
            // objects kept in wantedItems, so a reset shows them still selected.
            item.selected = !item.selected
            adapter.notifyItemChanged(position)
        }
        binding.tvSubmit.setSingleClick {
            onSubmit()
        }
        loadList()
    }

    override fun createBinding(): ActivityWantedArtBinding {
        return ActivityWantedArtBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        binding.tvSearch.clearFocus()
    }

    /**
     * Shows the cached unfiltered list when there is one; otherwise it requests it again.
     */
    private fun resetList() {
        binding.tvSearch.isEnabled = false
        ViewVisibilityUtils.setTextColorRes(
            this,
            R.color.secondary_color_01,
            binding.tvSearch
        )

        binding.ivSearchDelete.visibility = View.GONE
        //搜索时候没有保存数据
        if (wantedItems.isEmpty()) {
            loadList()
        } else { //有保存数据，直接展示
            adapter.setList(wantedItems)
        }
    }

    private fun onSearch() {
        val editable = binding.etSearch.text
        val keyword = if (editable.isNullOrEmpty()) {
            ""
        } else {
            editable.toString()
        }
        loadList(keyword)
    }

    private fun loadList(keyword: String = "") {
        if (loading) {
            return
        }
        ShopRepository.getInstance()
            .getWantedList(goodsId, keyword)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<WantedListData>() {
                override fun onSuccess(data: WantedListData) {
                    // Only the first unfiltered result is cached. If the first load returns five
                    // sizes and a search for "4" returns two, the cache keeps five, and clearing
                    // the search shows those five.
                    if (keyword.isNullOrEmpty() && wantedItems.isEmpty()) {
                        if (!data.sizeList.isNullOrEmpty()) {
                            wantedItems.addAll(data.sizeList)
                        }
                    }
                    bindData(data)
                }

                override fun onStart(d: Disposable) {
                    loading = true
                }

                override fun onAfter() {
                    loading = false
                }
            })
    }

    private fun onSubmit() {
        if (submitting) {
            return
        }
        // Nothing is sent when no sizes are loaded.
        if (adapter.data.isEmpty()) {
            return
        }
        val selectList: ArrayList<WantedListData.WantedItem> = adapter.selectList
        if (selectList.isEmpty()) {
            Toaster.show("请选中尺码")
            return
        }

        val size = joinSizeNames(selectList)
        // Sends the joined sizes with the "add" action and the wantedId from the last load.
        ShopRepository.getInstance()
            .updateSaleSizes(goodsId, size, "add", wantedId, "")
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData?>() {
                override fun onStart(d: Disposable) {
                    submitting = true
                    showLoading()
                }

                override fun onSuccess(data: EmptyData?) {
                    // The returned size is taken from the last entry of selectList.
                    val wantedArtItem = selectList[selectList.size - 1]
                    val intent = Intent()
                    intent.putExtra("extra_size", wantedArtItem.size)
                    intent.putExtra("extra_cancel_want", "no")
                    setResult(RESULT_OK, intent)
                    finish()

                }

                override fun onAfter() {
                    submitting = false
                    dismissProgressDialogOnUi()
                }
            })
    }

    /**
     * Joins the sizes with commas, skipping null or empty ones: sizes "S", null, "M" give "S,M",
     * and a list with none gives "".
     */
    private fun joinSizeNames(list: ArrayList<WantedListData.WantedItem>): String {
        val stringBuilder = StringBuilder()
        for (i in list.indices) {
            val item = list[i]
            if (!item.size.isNullOrEmpty()) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(item.size)
            }
        }
        return stringBuilder.toString()
    }

    private fun bindData(data: WantedListData) {
        wantedId = data.wantedId;
        binding.centerTitleText.text = data.title
        if (data.desc.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = data.desc
        }
        // The cover uses coverUrl if set, then defaultCover, and is hidden if neither is set.
        if (!TextUtils.isEmpty(data.coverUrl)) {
            binding.ivCover.visibility = View.VISIBLE
            binding.ivCover.setUri(Uri.parse(data.coverUrl))
        } else if (!TextUtils.isEmpty(data.defaultCover)) {
            binding.ivCover.visibility = View.VISIBLE
            binding.ivCover.setUri(Uri.parse(data.defaultCover))
        } else {
            binding.ivCover.visibility = View.GONE
        }
        if (data.sizeList.isNullOrEmpty()) {
            // The empty view is inflated only once; later empty results reuse it.
            if (!adapter.hasEmptyView()) {
                val view = View.inflate(this, R.layout.empty_layout, null)
                val emptyBinding = EmptyLayoutBinding.bind(view)
                emptyBinding.emptyText.setPadding(0, SizeConverter.toPxWidthI(160), 0, 0)
                emptyBinding.emptyText.text = getString(R.string.non_search_result)
                adapter.setEmptyView(view)
            }
            adapter.setList(emptyList())
        } else {
            adapter.setList(data.sizeList)
        }
    }


    /**
     * Adds 4 scaled units on every side, so neighbouring cells end up 8 units apart and the outer
     * edges 4.
     */
    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = SizeConverter.toPxWidthI(4)
            outRect.top = SizeConverter.toPxWidthI(4)
            outRect.right = SizeConverter.toPxWidthI(4)
            outRect.bottom = SizeConverter.toPxWidthI(4)

        }
    }
}
