/*
 * Shows a horizontal, paged list of background music for the video editor. It reports the chosen
 * track as a SoundInfo that points at its downloaded file. Each fetched page replaces the list,
 * wrapped between an "original sound" entry and a "refresh" entry that requests the next page
 * using the stored cursor. Tracks download in the background after each fetch, and only downloaded
 * ones can be picked. When observeLifecycle has been called, the owner's destroy event disposes
 * the request and cancels downloads.
 */
package com.quaronia.main.videoeditor.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.Toaster
import com.quaronia.common.http.model.BaseListResult
import com.quaronia.common.http.model.HttpResult
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewVideoEditorEffectChooerBinding
import com.quaronia.main.videoeditor.api.VideoEditApi
import com.quaronia.main.videoeditor.bean.MusicItemInfo
import com.quaronia.main.videoeditor.bean.VideoEditMode
import com.quaronia.main.videoeditor.utils.MusicDownloadUtils
import com.quaronia.main.videoeditor.views.adapter.MusicAdapter
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.NetworkUtils
import sound.SoundInfo
import io.reactivex.disposables.Disposable

class MusicChooserView : LinearLayout, DefaultLifecycleObserver {

    private lateinit var binding: ViewVideoEditorEffectChooerBinding

    private var selectedPosition: Int = -1
    private var selectedItem: MusicItemInfo? = null
    private var adapter: MusicAdapter? = null
    private var listener: OnMusicListener? = null
    /**
     * Cursor returned with the last page and sent back when the refresh entry is tapped.
     */
    private var nextKey: String? = ""
    /**
     * Holds the in-flight list request so a new one, or onDestroy, can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Only stored by setStreamDuration; no other code here reads it.
     */
    private var streamDuration = 0L

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
        // The first page is requested as soon as the view is built, provided the network is
        // available.
        loadMusicList()
    }

    private fun initView(context: Context) {
        binding = ViewVideoEditorEffectChooerBinding.inflate(LayoutInflater.from(context), this, true)

        binding.btnBack.setOnClickListener(object :SingleClickListener(){
            override fun onSingleClick(v: View) {
                // The view hides itself before telling the listener, so callers need not hide it.
                hide()
                listener?.onClose()
            }
        })

        adapter = MusicAdapter().apply {
            setOnItemClickListener { adapter, view, position ->

                if (position == selectedPosition) {
                    // Tapping the already selected row does nothing and sends no event.
                    return@setOnItemClickListener
                }

                // The refresh entry loads the next page and leaves the current selection as is.
                val info = adapter.getItem(position) as MusicItemInfo
                // The refresh entry loads the next page
                if(info.type == VideoEditMode.REFRESH){
                    loadMusicList(nextKey)
                    return@setOnItemClickListener
                }
                // Music that has not finished downloading cannot be selected yet
                if (position > 0 && !MusicDownloadUtils.getInstance().isDownloaded(info)) {
                    // Position 0 is the original sound and skips the download check; any other
                    // track that is not downloaded shows a loading or no-network toast instead.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        Toaster.show(R.string.music_loading)
                    } else {
                        Toaster.show(R.string.no_network_tip_msg)
                    }
                    return@setOnItemClickListener
                }

                (adapter.getItem(selectedPosition) as MusicItemInfo).selected = false
                adapter.notifyItemChanged(selectedPosition)

                selectedPosition = position
                selectedItem = info
                info.selected = true
                adapter.notifyItemChanged(selectedPosition)
                // Original sound maps to an empty SoundInfo; other tracks carry their id and local
                // file path.
                val soundInfo = if (info.type == VideoEditMode.ORIGIN) SoundInfo() else buildSoundInfo(selectedItem)
                listener?.onMusicChanged(selectedPosition, soundInfo, info)
            }
        }

        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@MusicChooserView.adapter
            setHasFixedSize(true)
        }
    }

    /**
     * Returns silently when offline, leaving the list as it was.
     */
    private fun loadMusicList(cursor:String? = ""){
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }
        // Disposing first means only the latest request's result reaches setListData.
        disposable?.dispose()
        disposable = VideoEditApi.instance
            .fetchMusicList(cursor)
            .compose(RxHelper.observableTransformer())
            .subscribe { result: HttpResult<BaseListResult<MusicItemInfo>> ->
                result.data?.let { data ->
                    val filtered = data.list.filter { TextUtils.isEmpty(it.extra) }
                    // Items whose `extra` is non-empty are dropped before the list is shown and
                    // downloaded.
                    setNextKey(data.nextKey)
                    setListData(filtered)
                    // Start downloading the fetched music in the background
                    MusicDownloadUtils.getInstance().downloadAll(filtered)
                }
            }
    }

    /**
     * Builds [original, page items..., refresh]; an empty or null page still gives two entries.
     */
    private fun setListData(list: List<MusicItemInfo>?) {
        val realList = mutableListOf<MusicItemInfo>()


        val originItem = MusicItemInfo().apply {
            type = VideoEditMode.ORIGIN
            name = context.getString(R.string.original_sound)
        }
        realList.add(originItem)

        if (!list.isNullOrEmpty()) {
            realList.addAll(list)
        }

        val refreshItem = MusicItemInfo().apply {
            type = VideoEditMode.REFRESH
            name = context.getString(R.string.refresh)
        }
        realList.add(refreshItem)


        // Restore the previous selection by id, falling back to the original sound
        if (selectedPosition > 0 && selectedItem != null) {
            var find = false
            for ((index, musicItemInfo) in realList.withIndex()) {
                if (musicItemInfo.id == selectedItem!!.id) {
                    musicItemInfo.selected = true
                    selectedPosition = index
                    find = true
                    break
                }
            }
            if (!find) {
                // The previous track is not on the new page, so selection resets to original sound
                // and the listener is told.
                selectedPosition = 0
                listener?.onMusicChanged(0, SoundInfo(), realList[0])
            }
        } else {
            selectedPosition = 0
        }

        // For example, if the old selection at index 4 is found at index 2, index 2 is marked
        // selected and becomes selectedItem.
        realList[selectedPosition].selected = true
        selectedItem = realList[selectedPosition]


        adapter?.setList(realList)
    }

    /**
     * A null item gives a SoundInfo with default fields; otherwise the path is wherever
     * MusicDownloadUtils stores that id's file.
     */
    private fun buildSoundInfo(info: MusicItemInfo?): SoundInfo {
        return SoundInfo().apply {
            info?.let {
                this.id = info.id.toInt()
                this.path = MusicDownloadUtils.getInstance().getMusicFile(info.id).absolutePath
            }
        }
    }


    /**
     * These lifecycle callbacks only call super; onDestroy is the only one with its own effect.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the pending list request and all music downloads. This runs only if the view was
        // registered with observeLifecycle.
        disposable?.dispose()
        MusicDownloadUtils.getInstance().cancelAll()
    }

    fun show() {
        // itemCount is 0 only if no page has ever arrived, because setListData always adds at
        // least two entries.
        if(adapter?.itemCount == 0){
            loadMusicList()
        }
        visibility = VISIBLE
    }

    /**
     * Registers this view as an observer so the owner's onDestroy releases the request and the
     * downloads.
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner){
        lifecycleOwner.lifecycle.addObserver(this)
    }


    fun setOnMusicListener(listener: OnMusicListener?) {
        this.listener = listener
    }

    fun setStreamDuration(streamDuration: Long) {
        this.streamDuration = streamDuration

    }

    fun hide() {
        visibility = GONE
    }


    private fun setNextKey(nextKey: String?) {
        this.nextKey = nextKey
    }

    interface OnMusicListener {
        fun onClose()
        fun onMusicChanged(position: Int, soundInfo: SoundInfo, item: MusicItemInfo)
    }
}
