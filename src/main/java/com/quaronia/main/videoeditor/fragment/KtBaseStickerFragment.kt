/*
 * Shared base for sticker grid fragments: it builds the list adapter and its grid layout manager
 * when the view is created. It turns sticker taps and menu requests into downloads, listener
 * callbacks, EventBus posts and VideoEditApi calls. Subclasses can use adapter and layoutManager
 * only after super.onViewCreated has run. Network calls are bound to this fragment's lifecycle
 * through RxHelper.bindLifecycle.
 */
package com.quaronia.main.videoeditor.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.videoeditor.api.VideoEditApi
import com.quaronia.main.videoeditor.bean.StickerItemData
import com.quaronia.main.videoeditor.utils.StickerDownloader
import com.quaronia.main.videoeditor.views.adapter.StickerListAdapter
import com.quaronia.main.videoeditor.views.pop.FavoritePop
import com.quaronia.utils.Log
import com.quaronia.utils.storage.LocalDataPrvdr
import listeners.OnStickerClickListener
import model.IntHolder
import model.IntValueHolder
import org.greenrobot.eventbus.EventBus

/**
 * @Description:贴纸基本Fragment
 */
abstract class KtBaseStickerFragment<VB : ViewBinding>(
    @LayoutRes id: Int
) : KtBaseVBFragment<VB>(id) {

    /**
     * Both are null until onViewCreated assigns them; the manager is obtained from the adapter
     * rather than built here.
     */
    var layoutManager: GridLayoutManager? = null
    var adapter: StickerListAdapter? = null
    /**
     * Runtime subclass name, so log lines identify the concrete fragment.
     */
    val simpleName: String = this.javaClass.simpleName
    private var stickerClickListener: OnStickerClickListener? = null

    /**
     * Does nothing when the fragment has no context. Otherwise it shows the favorite popup with a
     * transparent background, anchored to view with top and horizontal-center gravity.
     */
    fun showFavoritePop(view: View) {
        context?.let { context ->
            FavoritePop(context).apply {
                setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                showPopupWindow(view)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = StickerListAdapter()
        layoutManager = adapter!!.getLayoutManager(context!!)
        Log.i(simpleName, "onViewCreated")
    }

    fun collectSticker(pid: String) {
        VideoEditApi.instance
            .deletePaster(pid)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onSuccess(emptyData: EmptyData?) {
                    // The collected toast appears only on the first two successes. A stored count
                    // of 0 shows the toast and saves 1; 1 shows it and saves 2; 2 or more stays
                    // silent. The prefix increment stores the new count.
                    var collectTipCount = LocalDataPrvdr.getInt("collect_sticker_tip_count")
                    if (collectTipCount < 2) {
                        Toaster.show(R.string.sticker_collected)
                        LocalDataPrvdr.set("collect_sticker_tip_count", ++collectTipCount)
                    }
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    showToast(R.string.sticker_collect_fail)
                }
            })
    }

    fun clickPaster(item: StickerItemData, silent: Boolean = false) {
        // An undownloaded sticker is only queued. The listener is not called and nothing is
        // posted, so the user must tap again once the download finishes.
        if (!StickerDownloader.instance.isDownloaded(item)) {
            showToast("贴纸下载中")
            StickerDownloader.instance.enqueue(item)
            return
        }
        if (stickerClickListener != null) {
            stickerClickListener!!.onStickerClick(item)
        }
        // Scene stickers and silent calls skip the EventBus post and the favoritePaster request.
        // That request is fire-and-forget, with no result handling.
        if (!item.sceneType && !silent) {
            EventBus.getDefault().post(IntHolder(item.stickerId))
            VideoEditApi.instance.favoritePaster(item.stickerId.toString())
                .compose(RxHelper.observableTransformer<Any>())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe()
        }
    }

    fun showStickerMenu(singleSticker: StickerItemData, view: View) {
        // Banned stickers get only a toast. Otherwise the popup opens and the sticker id is posted
        // over EventBus as an IntValueHolder.
        if (singleSticker.collectBanned) {
            showToast(R.string.sticker_not_collect)
        } else {
            showFavoritePop(view)
            EventBus.getDefault().post(IntValueHolder(singleSticker.stickerId))
        }
    }

    fun setOnStickerClickListener(listener: OnStickerClickListener?) {
        stickerClickListener = listener
    }
}
