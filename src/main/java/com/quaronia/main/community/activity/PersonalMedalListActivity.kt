/*
 * Shows a user's medals in a three-column grid with pull-to-refresh and paging, fetched through
 * CardbookRaidingApi for the uid passed in the intent. onCreate offsets the views below the status
 * bar, wires the refresh layout and grid, then requests the first page. loadMedals treats an empty
 * or null maxId as a first page that fills the header and replaces the list, and any other value
 * as a further page that appends. Both paths share the isLoading flag and nextKey.
 */
package com.quaronia.main.community.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import args.SizeConverter
import args.setSingleClick
import com.blankj.utilcode.util.BarUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.http.model.HttpResult
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.community.adapter.PersonalMedalAdapter
import com.quaronia.main.data.api.CardbookRaidingApi
import com.quaronia.main.data.enumerable.ArtMedalList
import com.quaronia.main.databinding.ActivityPersonalMedalListBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import medal.PersonalMedalItem

class PersonalMedalListActivity : KtBaseVBActivity<ActivityPersonalMedalListBinding>() {

    /**
     * Cursor for the next page. It is replaced only when a response reports more data, so after
     * the last page it keeps the previous key.
     */
    private var nextKey: String? = ""
    /**
     * Set while a request is in flight and cleared in both onSuccess and onFailed, so calls made
     * during a request are dropped, not queued.
     */
    private var isLoading = false
    private val adapter = PersonalMedalAdapter()
    /**
     * Stays empty when the intent carries no "uid" extra.
     */
    private var uid: String = ""

    private fun loadMedals(maxId: String?) {
        if (isLoading) {
            return
        }
        isLoading = true

        CardbookRaidingApi.getInstance()
            .getArtMedals(uid, maxId)
            .`as`(RxHelper.bindLifecycle<HttpResult<ArtMedalList>>(this))
            .subscribe(object : DataObserver<ArtMedalList>() {
                override fun onSuccess(result: ArtMedalList) {
                    // True when the server returns no next key or an empty page; for example, a
                    // page of 6 medals with nextKey "" counts as the last one.
                    val isNextKeyFinish = result.nextKey.isNullOrEmpty() || result.list.isNullOrEmpty()

                    if (maxId.isNullOrEmpty()) {
                        binding.avatarView.setImageURI(result.avatar)
                        binding.userNameText.text = result.name
                        binding.nameAttrText.text = result.nameAttr

                        if (!isNextKeyFinish) {
                            nextKey = result.nextKey
                        }

                        if (result.list.isNullOrEmpty()) {
                            binding.recyclerView.visibility = View.GONE
                        } else {
                            binding.recyclerView.visibility = View.VISIBLE
                            val items = mutableListOf<PersonalMedalItem>()
                            // The total-count item goes first, so 4 medals give 5 adapter items,
                            // with the medals at positions 1 to 4.
                            items.add(PersonalMedalItem(result.total))
                            for (medal in result.list) {
                                items.add(PersonalMedalItem(medal))
                            }
                            adapter.setList(items)
                        }

                        // Load-more is switched on only after the first page arrives, so it cannot
                        // fire while nextKey still holds its initial empty value, which loadMedals
                        // would treat as a refresh.
                        binding.refreshLayout.setEnableLoadMore(true)
                        // The third argument marks no more data, which stops the layout from
                        // asking for further pages.
                        binding.refreshLayout.finishRefresh(0, true, isNextKeyFinish)
                    } else {
                        if (!result.list.isNullOrEmpty()) {
                            val items = mutableListOf<PersonalMedalItem>()
                            for (medal in result.list) {
                                items.add(PersonalMedalItem(medal))
                            }
                            // Appends after the existing items, keeping the total item at position
                            // 0.
                            adapter.addData(items)
                        }

                        if (!isNextKeyFinish) {
                            nextKey = result.nextKey
                        }
                        binding.refreshLayout.finishLoadMore(0, true, isNextKeyFinish)
                    }
                    isLoading = false
                }

                override fun onFailed(e: ApiException) {
                    // Uses the same maxId test as onSuccess, so the failure ends whichever gesture
                    // started the request.
                    if (maxId.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                    isLoading = false
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a transparent status bar, the back button and app bar are pushed down by its
        // height. With a 72 px bar, the back button's top margin becomes 72 and the app bar's
        // becomes 72 plus the converted 44.
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        (binding.ivBack.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = BarUtils.getStatusBarHeight()
            binding.ivBack.layoutParams = it
        }

        (binding.appbarRootLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = BarUtils.getStatusBarHeight() + SizeConverter.toPxWidthI(44)
            binding.appbarRootLayout.layoutParams = it
        }

        intent.getStringExtra("uid")?.let {
            uid = it
        }

        binding.ivBack.setSingleClick {
            finish()
        }

        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        // Allows load-more even when a short list does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMedals(nextKey)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadMedals("")
            }
        })
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setEnableLoadMore(false)

        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 1 takes the whole row, the others a third of it
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 1) {
                    3
                } else {
                    1
                }
            }

        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        // The initial load takes the refresh path with an empty key.
        loadMedals("")
    }

    override fun createBinding(): ActivityPersonalMedalListBinding {
        return ActivityPersonalMedalListBinding.inflate(layoutInflater)
    }
}
