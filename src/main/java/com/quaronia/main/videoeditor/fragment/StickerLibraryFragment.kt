/*
 * Shows the sticker library as a horizontal category bar above a grid of stickers for the chosen
 * category. loadLibrary fetches PasterLibraryData, keeps it in categoryData, hands the categories
 * to applyCategories and fills the grid from the first category. Picking a category moves the
 * selected flag to it and rebuilds the grid through showCategoryPasters, which also pre-downloads
 * each package's stickers. The category with id 0 takes its packages from topPackages, and it is
 * the only one whose grid gets a header row per package.
 */
package com.quaronia.main.videoeditor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.databinding.FragmentStickerLibraryBinding
import com.quaronia.main.videoeditor.api.VideoEditApi
import com.quaronia.main.videoeditor.bean.PasterLibraryData
import com.quaronia.main.videoeditor.bean.PasterListData
import com.quaronia.main.videoeditor.bean.StickerItemWrapper
import com.quaronia.main.videoeditor.views.adapter.StickerCategoryAdapter
import com.quaronia.main.videoeditor.utils.StickerDownloader
import com.quaronia.utils.ScreenUtils
import args.SizeConverter

class StickerLibraryFragment
    : KtBaseStickerFragment<FragmentStickerLibraryBinding>(R.layout.fragment_sticker_library) {
    private var categoryData: PasterLibraryData? = null
    private var categoryAdapter: StickerCategoryAdapter? = null
    private var selectedIndex = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryAdapter = StickerCategoryAdapter()
        categoryAdapter!!.apply {
            setOnItemClickListener { _, _, position ->
                if (categoryData == null || categoryData!!.categories.isNullOrEmpty()) {
                    return@setOnItemClickListener
                }

                // Every category is deselected and the clicked one selected, then the whole bar
                // redraws.
                for (item in categoryAdapter!!.data) {
                    item.category.selected = false
                }

                categoryAdapter!!.data[position].category.selected = true
                categoryAdapter!!.notifyDataSetChanged()

                // The position indexes categoryData.categories directly; it lines up because
                // applyCategories gives the adapter these categories in this order.
                val categoryItem = categoryData!!.categories[position]
                showCategoryPasters(categoryItem)
            }
        }

        val categoryRecyclerView = binding.categories
        categoryRecyclerView.layoutManager =
            LinearLayoutManager(categoryRecyclerView.context, RecyclerView.HORIZONTAL, false)
        categoryRecyclerView.itemAnimator = null
        categoryRecyclerView.adapter = categoryAdapter

        // 条目类型 0 为贴纸，1 为标题
        adapter?.apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) as StickerItemWrapper
                if (item.itemType == 0) {
                    clickPaster(item.item)
                }
            }
            // Opens the sticker menu anchored to the pressed view, for sticker rows only; true is
            // returned for every row.
            setOnItemLongClickListener { _, itemView, position ->
                val item = getItem(position) as StickerItemWrapper
                if (item.itemType == 0) {
                    showStickerMenu(item.item, itemView)
                }
                true
            }
        }
        val recyclerView = binding.recyclerView
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(adapter!!.getItemDecoration())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        loadLibrary()
    }

    /**
     * 分类列表加载，并显示第一个分类的贴纸列表
     */
    private fun loadLibrary() {
        VideoEditApi
            .instance
            .fetchPasterLibrary()
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<PasterLibraryData>() {
                override fun onSuccess(data: PasterLibraryData?) {
                    // If the body or its categories are missing or empty, the bar and the grid stay empty.
                    if (data?.categories.isNullOrEmpty()) {
                        return
                    }

                    categoryData = data
                    applyCategories(categoryData!!.categories)

                    // The grid opens on the first category in the response, whatever its id.
                    showCategoryPasters(categoryData!!.categories[0])
                }
            })
    }

    /**
     * 显示指定分类下的贴纸列表
     *
     * @param item 指定分类
     */
    private fun showCategoryPasters(item: PasterLibraryData.CategoryItem) {
        (binding.recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
        val itemList = arrayListOf<StickerItemWrapper>()
        // 仅 id 为 0 的分类需要"标签"分隔
        val showTag = (item.category != null && item.category.id == 0)
        // A category without category info or packages falls to the else branch, which empties the
        // grid. Example: an id-0 category with package A holding three stickers and package B with
        // no subPasters yields a header for A, its three stickers, and nothing for B.
        if (item.category != null && !item.packages.isNullOrEmpty()) {
            for (pkg in item.packages) {
                // Empty packages are skipped before any header is added, so no empty section
                // appears.
                if (pkg.pasters == null || pkg.pasters.subPasters.isNullOrEmpty()) {
                    continue
                }

                if (showTag) {
                    val tag = StickerItemWrapper().apply {
                        state = StickerItemWrapper.StickerItemState().apply {
                            tag = pkg.pasters.nameCn
                        }
                        type = 1
                    }
                    itemList.add(tag)
                }

                for (canvasItem in pkg.pasters.subPasters) {
                    val wrapper = StickerItemWrapper().apply {
                        this.item = canvasItem
                        type = 0
                    }
                    itemList.add(wrapper)
                }

                // 预下载
                StickerDownloader.instance.downloadStickers(pkg.pasters.subPasters)
            }
            adapter!!.setNewInstance(itemList)
        } else {
            adapter!!.setNewInstance(itemList)
        }
    }

    /**
     * 显示贴纸库的分类列表
     *
     * @param categories 贴纸库分类列表
     */
    private fun applyCategories(categories: List<PasterLibraryData.CategoryItem>) {
        // Only the first category with id 0 is changed: its intro text is cleared, it starts
        // selected, and its packages are replaced by topPackages. The edited items belong to
        // categoryData, so showCategoryPasters later sees these packages.
        if (!categories.isNullOrEmpty()) {
            for (item in categories) {
                if (item.category.id == 0) {
                    item.category.introCn = ""
                    item.category.selected = true
                    item.packages = categoryData?.topPackages
                    break
                }
            }
        }

        val screenWidth = ScreenUtils.getScreenWidthPx()
        // Splits the screen width, less the converted 40, with integer division. On a 1080 px
        // screen where toPxWidthI(40) gives 100 px, four categories get 245 px each. loadLibrary
        // calls this only with a non-empty list.
        val itemWidth = (screenWidth - SizeConverter.toPxWidthI(40)) / categories.size

        categoryAdapter?.setItemWidth(itemWidth)
        categoryAdapter?.setList(categories)
    }

    override fun createBinding(view: View): FragmentStickerLibraryBinding {
        return FragmentStickerLibraryBinding.bind(view)
    }

    companion object {
        private const val EXTRA_KEY_PASTER = "extra_key_paster"

        @JvmStatic
        fun newInstance(paster: PasterListData.PasterItem): StickerLibraryFragment {
            val fragment = StickerLibraryFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_KEY_PASTER, paster)
            fragment.arguments = args
            return fragment
        }
    }
}
