/*
 * Shows the user's recently used stickers and collected stickers as one sectioned list, loaded
 * from VideoEditApi. loadFavorites fetches FavoriteStickerData, and showFavorites turns it into
 * header and sticker wrappers, keeping the result in favoriteData for the lookup helpers. The two
 * EventBus handlers only set dirty flags; onResume reloads once when either flag is set, then
 * clears both. A long press removes a sticker. History rows are flagged locked and go through
 * removeRecentSticker, followed by a server reload. Collected rows are flagged favorite and are
 * dropped from favoriteData locally once the server accepts.
 */
package com.quaronia.main.videoeditor.fragment

import android.os.Bundle
import android.view.View
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.databinding.FragmentStickerFavoriteBinding
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.videoeditor.api.VideoEditApi
import com.quaronia.main.videoeditor.bean.FavoriteStickerData
import com.quaronia.main.videoeditor.bean.PasterListData
import com.quaronia.main.videoeditor.bean.StickerItemWrapper
import com.quaronia.main.videoeditor.utils.StickerDownloader
import model.IntHolder
import model.IntValueHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class StickerFavoriteFragment
    : KtBaseStickerFragment<FragmentStickerFavoriteBinding>(R.layout.fragment_sticker_favorite) {
    private var paster: PasterListData.PasterItem? = null
    // Raised by the IntValueHolder handler and cleared in onResume after it triggers a reload;
    // historyDirty follows the same cycle for IntHolder events.
    private var collectionDirty = false
    private var historyDirty = false
    // Holds the last data passed to showFavorites. isFirstHistoryItem, isInCollection and
    // removeCollectedItem read it, and removeCollectedItem edits its pasters list in place before
    // redrawing.
    private var favoriteData: FavoriteStickerData = FavoriteStickerData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // Filled only when the fragment was built through newInstance; otherwise paster stays
            // null.
            paster = args.getParcelable(EXTRA_KEY_PASTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 条目类型 0 为贴纸，1 为标题
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) ?: return@setOnItemClickListener
            if (item.itemType == 0) {
                // Header rows are ignored; only sticker rows reach clickPaster, with true as its
                // second argument.
                clickPaster(item.item, true)
            }
        }
        adapter?.setOnItemLongClickListener { _, _, position ->
            if (adapter?.getItemViewType(position) == 0) {
                val item = adapter?.getItem(position)
                val paster = item?.item
                if (item != null && paster != null) {
                    // locked is checked first, so a wrapper carrying both flags is treated as a
                    // history entry.
                    if (paster.locked) {
                        removeRecentSticker(item)
                    } else if (paster.favorite) {
                        uncollectSticker(item)
                    }
                }
            }
            // Returns true for every position, headers included, so the long press always counts
            // as handled.
            true
        }
        val recyclerView = binding.recyclerView
        recyclerView.itemAnimator = null
        // The base class must have created adapter by this point; the `!!` throws otherwise.
        recyclerView.addItemDecoration(adapter!!.getItemDecoration())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        loadFavorites(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IntHolder) {
        // An id that already heads the history leaves the flag untouched, so only a different
        // sticker schedules a reload.
        if (isFirstHistoryItem(event.value)) {
            return
        }
        historyDirty = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IntValueHolder) {
        if (isInCollection(event.value)) {
            return
        }
        collectionDirty = true
        // The flag is raised before the collect request, so the next onResume reloads however that
        // request ends; ids already collected return early and send nothing.
        collectSticker(event.value.toString())
    }

    override fun onResume() {
        super.onResume()
        if (collectionDirty || historyDirty) {
            loadFavorites(true)
            collectionDirty = false
            // Assigned after collectionDirty is cleared, so both flags end false.
            historyDirty = collectionDirty
        }
    }

    /**
     * 加载收藏和历史数据并显示
     *
     * @param scroll2Top 是否恢复列表到顶部
     */
    private fun loadFavorites(scroll2Top: Boolean = true) {
        VideoEditApi.instance
            .fetchFavoriteStickers()
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<FavoriteStickerData>() {
                override fun onSuccess(data: FavoriteStickerData?) {
                    // A null body leaves the current list and favoriteData unchanged.
                    if (data == null) {
                        return
                    }
                    showFavorites(data, scroll2Top)
                }
            })
    }

    /**
     * 显示收藏和历史数据
     *
     * @param scroll2Top 是否恢复列表到顶部
     */
    private fun showFavorites(data: FavoriteStickerData, scroll2Top: Boolean = false) {
        // Stored before the empty check so the lookup helpers also see an empty result.
        favoriteData = data
        if (data.pasters.isNullOrEmpty() && data.historyPasters.isNullOrEmpty()) {
            // When both lists are null or empty, the adapter is emptied, only the empty image
            // shows, and nothing below runs.
            adapter?.setNewInstance(arrayListOf())
            binding.recyclerView.visibility = View.GONE
            binding.emptyImage.visibility = View.VISIBLE
            return
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyImage.visibility = View.GONE
            if (scroll2Top) {
                // Only reached when there is data; removeCollectedItem redraws with the default
                // false and keeps the scroll position.
                layoutManager?.scrollToPositionWithOffset(0, 0)
            }
        }

        val itemList = arrayListOf<StickerItemWrapper>()
        // 添加最近使用列表
        if (!data.historyPasters.isNullOrEmpty()) {
            // 添加“最近历史”的标签
            val historyTag = StickerItemWrapper().apply {
                state = StickerItemWrapper.StickerItemState().apply {
                    tag = getString(R.string.sticker_recent_used)
                    isHistory = true
                }
                type = 1
            }
            itemList.add(historyTag)

            // 添加6个最近历史
            for ((index, item) in data.historyPasters.withIndex()) {
                // Caps the section at six rows. With ten history entries the list gets the header
                // plus entries 0 to 5, while downloadStickers below still receives all ten.
                if (index >= 6) {
                    break
                }
                val wrapper = StickerItemWrapper()
                wrapper.item = item
                // Marks the row as history so the long-press listener routes it to
                // removeRecentSticker.
                item.locked = true
                wrapper.type = 0
                itemList.add(wrapper)
            }

            // 历史列表预下载
            StickerDownloader.instance.downloadStickers(data.historyPasters)
        }

        // 添加收藏列表
        if (!data.pasters.isNullOrEmpty()) {
            // 添加“收藏”的标签
            val collectionTag = StickerItemWrapper().apply {
                state = StickerItemWrapper.StickerItemState().apply {
                    tag = getString(R.string.my_sticker_collection)
                    isCollection = true
                }
                type = 1
            }
            itemList.add(collectionTag)

            // 添加收藏列表
            for (item in data.pasters) {
                val wrapper = StickerItemWrapper().apply {
                    this.item = item
                    // Marks the row as collected so a long press routes it to uncollectSticker.
                    item.favorite = true
                    type = 0
                }
                itemList.add(wrapper)
            }

            // 收藏列表预下载
            StickerDownloader.instance.downloadStickers(data.pasters)
        }
        adapter?.setNewInstance(itemList)
    }

    /**
     * 判断指定的贴纸 ID 是否为历史列表的第一项
     *
     * @param id 分类下贴纸的 ID
     * @return 返回 true 就是表示是历史列表的第一项
     */
    private fun isFirstHistoryItem(id: Int): Boolean {
        if (favoriteData.historyPasters.isNullOrEmpty()) {
            return false
        }

        // Only index 0 is compared, so ids further down the history count as not first.
        return favoriteData.historyPasters[0].stickerId == id
    }

    /**
     * 判断指定的贴纸 ID 是否在收藏列表中
     *
     * @param id 分类下贴纸的 ID
     * @return 返回 true 就是表示在收藏列表中
     */
    private fun isInCollection(id: Int): Boolean {
        if (favoriteData.pasters.isNullOrEmpty()) {
            return false
        }

        for (item in favoriteData.pasters) {
            if (item.stickerId == id) {
                return true
            }
        }
        return false
    }

    /**
     * 从收藏列表移除贴纸
     *
     * @param item 待移除贴纸的数据
     */
    private fun uncollectSticker(item: StickerItemWrapper) {
        VideoEditApi.instance
            .cancelFavoritePaster(item.item.stickerId.toString())
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onSuccess(data: EmptyData?) {
                    // On success the list is updated locally from favoriteData instead of being
                    // fetched again.
                    removeCollectedItem(item)
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    showToast(R.string.sticker_uncollect_fail)
                }
            })
    }

    private fun removeCollectedItem(item: StickerItemWrapper) {
        showToast(R.string.sticker_uncollect)
        // With no adapter the toast still shows, but favoriteData is not changed.
        adapter ?: return

        if (favoriteData.pasters.isNullOrEmpty()) {
            return
        }

        // Matches by stickerId and removes only the first hit: for pasters with ids 5, 8, 5 and a
        // removed id 5, index 0 goes and the list becomes 8, 5. With no match nothing is redrawn.
        val pos = favoriteData.pasters.indexOfFirst {
            it.stickerId == item.item.stickerId
        }
        if (pos != -1) {
            favoriteData.pasters.removeAt(pos)
            showFavorites(favoriteData)
        }
    }

    /**
     * 从最近历史移除贴纸
     *
     * @param item 待移除贴纸数据
     */
    private fun removeRecentSticker(item: StickerItemWrapper) {
        // The history entry is removed through reportPaster; on success the whole list is fetched
        // again with scroll2Top false, so the user keeps their place.
        VideoEditApi.instance
            .reportPaster(item.item.stickerId.toString())
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onSuccess(data: EmptyData?) {
                    loadFavorites(false)
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    // Shows the same message as a failed uncollect and leaves the list unchanged.
                    showToast(R.string.sticker_uncollect_fail)
                }
            })
    }

    override fun createBinding(view: View): FragmentStickerFavoriteBinding {
        return FragmentStickerFavoriteBinding.bind(view)
    }

    companion object {
        /**
         * Key under which newInstance stores the paster and onCreate reads it back.
         */
        const val EXTRA_KEY_PASTER = "extra_key_paster"

        @JvmStatic
        fun newInstance(paster: PasterListData.PasterItem): StickerFavoriteFragment {
            return StickerFavoriteFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_KEY_PASTER, paster)
                }
            }
        }
    }
}
