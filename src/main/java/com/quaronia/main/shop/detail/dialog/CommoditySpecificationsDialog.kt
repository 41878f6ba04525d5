/*
 * Shows a commodity's specification images in a paged four-column grid inside a bottom dialog, and
 * opens a full-screen viewer when an image is tapped. The caller binds an ArtSizeData through
 * bindArtSizeData. onViewCreated then shows that data's first page, or starts a refresh when there
 * is none. requestSpecifications loads pages from ShopRepository using the bound data's id and a
 * cursor, which lastId keeps between calls. After every load, values, codes and labels are rebuilt
 * from the adapter so the viewer's lists match the grid position for position.
 */
package com.quaronia.main.shop.detail.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogCommoditySpecificationsBinding
import com.quaronia.main.shop.detail.SpecificationIndicator
import com.quaronia.main.shop.detail.adapter.SpecificationsAdapter
import com.quaronia.main.shop.enumerable.ArtSizeData
import com.quaronia.main.shop.provider.ShopRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import args.SizeConverter
import args.setSingleClick
import net.mikaelzero.mojito.Mojito

class CommoditySpecificationsDialog : KtBaseVBDialogFragment<DialogCommoditySpecificationsBinding>(R.layout.dialog_commodity_specifications) {

    private var artSizeData: ArtSizeData? = null
    /**
     * Cursor sent with the next load-more request. It is cleared on refresh and otherwise taken
     * from the server's nextKey.
     */
    private var lastId: String? = ""

    private val adapter: SpecificationsAdapter = SpecificationsAdapter()

    /**
     * The three lists run in parallel with adapter positions: entry i holds item i's value, value
     * again and label.
     */
    private val values: ArrayList<String> = ArrayList()
    private val codes: ArrayList<String> = ArrayList()
    private val labels: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.apply {
            isCancelable = true
            animations = R.style.anim_menu_bottombar
            // The dialog takes the full screen height minus SizeConverter.toPxWidthI(90), which
            // leaves a strip of the page visible above it.
            height = ScreenUtils.getScreenHeight() - SizeConverter.toPxWidthI(90)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click position indexes straight into values and labels, so those lists must be
        // rebuilt whenever the adapter data changes.
        adapter.setOnItemClickListener { _, _, position ->
            Mojito.start(context) {
                urls(values, codes)
                position(position)
                views(binding.recyclerView, R.id.imgView)
                setIndicator(SpecificationIndicator(labels))
            }
        }
        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
        }
        binding.header.setColorSchemeResources(R.color.pull_to_refresh_color)
        // Load-more can fire on a short first page and triggers by itself when the list is
        // scrolled to the end.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Passing an empty id makes requestSpecifications and its observer take the
                    // refresh path.
                    lastId = ""
                    requestSpecifications("")
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestSpecifications(lastId)
                }
            })

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@CommoditySpecificationsDialog.context, 4)
            itemAnimator = null
            addItemDecoration(SpecificationsAdapter.ItemDecoration())
        }
        binding.recyclerView.adapter = adapter

        // The copy into a local lets the compiler smart-cast the mutable property past the null
        // check.
        val artSizeData = this.artSizeData
        if (artSizeData == null ||
            artSizeData.list.isNullOrEmpty()
        ) {
            // autoRefresh calls onRefresh, which calls requestSpecifications(""); with no bound
            // data, that request ends the refresh as failed at once.
            binding.refreshLayout.autoRefresh()
        } else {
            // The preloaded page is shown without a request, and lastId already holds its nextKey
            // from bindArtSizeData, so load-more continues from there.
            adapter.setList(artSizeData.list)
            values.clear()
            codes.clear()
            labels.clear()
            adapter.data.forEach {
                values.add(it.value)
                codes.add(it.value)
                labels.add(it.label)
            }
        }
    }

    private fun requestSpecifications(id: String?) {
        // Nothing is requested until bindArtSizeData has run, so without bound data refresh and
        // load-more are finished at once.
        val data = this.artSizeData ?: run {
            if (id.isNullOrEmpty()) {
                binding.refreshLayout.finishRefresh(false)
            } else {
                binding.refreshLayout.finishLoadMore(false)
            }
            return
        }
        ShopRepository.getInstance().getArtSizes(data.id, id)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<ArtSizeData>() {
                override fun onSuccess(data: ArtSizeData) {
                    // A null or empty id means a refresh, so the whole list is replaced; a missing
                    // nextKey then turns load-more off.
                    if (id.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh()
                        if (data.list.isNullOrEmpty()) {
                            adapter.setList(emptyList())
                        } else {
                            adapter.setNewInstance(data.list)
                        }
                        if (TextUtils.isEmpty(data.nextKey)) {
                            binding.refreshLayout.setNoMoreData(true)
                        }
                    } else {
                        // A load-more page is appended. An empty page ends paging even when a
                        // nextKey came back; for example, list=[] with nextKey="k2" calls
                        // finishLoadMoreWithNoMoreData.
                        if (data.list?.isNotEmpty() == true) {
                            adapter.addData(data.list)
                        }
                        if (!TextUtils.isEmpty(data.nextKey)) {
                            if (!data.list.isNullOrEmpty()) {
                                binding.refreshLayout.finishLoadMore()
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    // The cursor advances only on success, so a failed load-more is retried with
                    // the same key.
                    lastId = data.nextKey
                    values.clear()
                    codes.clear()
                    labels.clear()
                    adapter.data.forEach {
                        values.add(it.value)
                        codes.add(it.value)
                        labels.add(it.label)
                    }
                }

                override fun onFailed(e: ApiException) {
                    // On failure only the indicator is closed as failed; the list and lastId stay
                    // as they were.
                    if (id.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    override fun createBinding(view: View): DialogCommoditySpecificationsBinding {
        return DialogCommoditySpecificationsBinding.bind(view)
    }

    /**
     * Must run before the view is created for its list to be shown without a request; it also sets
     * the first load-more cursor.
     */
    fun bindArtSizeData(data: ArtSizeData) {
        this.artSizeData = data
        lastId = data.nextKey
    }

    companion object {
        @JvmStatic
        fun newInstance(): CommoditySpecificationsDialog {
            return CommoditySpecificationsDialog()
        }
    }
}
