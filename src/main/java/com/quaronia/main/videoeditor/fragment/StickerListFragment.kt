package com.quaronia.main.videoeditor.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.quaronia.main.R
import com.quaronia.main.databinding.FragmentStickerListBinding
import com.quaronia.main.videoeditor.bean.PasterListData
import com.quaronia.main.videoeditor.bean.PasterPackageType
import com.quaronia.main.videoeditor.bean.StickerItemWrapper
import com.quaronia.main.videoeditor.utils.StickerDownloader
import com.quaronia.main.views.SingleClickListener

/**
 * 贴纸普通列表
 */
class StickerListFragment : KtBaseStickerFragment<FragmentStickerListBinding>(R.layout.fragment_sticker_list) {

    /**
     * Empty default so loadStickers can still read it when no item came in the arguments; it then
     * returns early because there is no pasters data.
     */
    private var paster: PasterListData.PasterItem = PasterListData.PasterItem()

    companion object {
        const val pasterExtraKey = "extra_key_paster"

        /**
         * 工厂方法，用于生成一个查看贴纸列表的fragment
         */
        @JvmStatic
        fun newInstance(paster: PasterListData.PasterItem): StickerListFragment {
            return StickerListFragment().apply {
                arguments = Bundle().apply {
                    // The item goes into the arguments Bundle, which survives fragment recreation,
                    // unlike a constructor parameter.
                    putParcelable(pasterExtraKey, paster)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = arguments
        // A missing key or a null parcelable keeps the empty default item.
        if (params != null && params.containsKey(pasterExtraKey)) {
            val pasterData = params.getParcelable<PasterListData.PasterItem>(pasterExtraKey)
            if (pasterData != null) {
                paster = pasterData
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter?.apply {
            setOnItemClickListener { adapter, view, position ->
                val stickerAdapter = this@StickerListFragment.adapter
                // Only rows with itemTypeValue 0 are stickers; taps on other row types are
                // ignored.
                if (stickerAdapter != null && stickerAdapter.getItem(position).itemType == 0) {
                    //发射贴纸
                    this@StickerListFragment.clickPaster(stickerAdapter.getItem(position).item)
                }
            }
            setOnItemLongClickListener { adapter, view, position ->
                val stickerAdapter = this@StickerListFragment.adapter
                if (stickerAdapter != null) {
                    val data = stickerAdapter.getItem(position)
                    if (data.itemType == 0) {
                        showStickerMenu(data.item, view)
                    }
                }
                // Returning true marks the long press as handled.
                true
            }
        }
        binding.recyclerView.apply {
            itemAnimator = DefaultItemAnimator()
            // Assumes the base class has created the adapter by now; a null adapter throws here.
            addItemDecoration(this@StickerListFragment.adapter!!.getItemDecoration())
            layoutManager = this@StickerListFragment.layoutManager
            adapter = this@StickerListFragment.adapter
        }
        // Runs last, so the recycler view already has its layout manager and adapter.
        loadStickers()
    }

    /**
     * 根据贴纸组数据的大小显示不同的贴纸列表
     */
    private fun loadStickers() {
        val pasterData = paster.data
        val newstPaster = pasterData?.pasters
        // Without pasters data the view is left untouched; a null or empty subPasters list instead
        // clears it to an empty list.
        if (newstPaster == null) {
            return
        }
        if (newstPaster.subPasters.isNullOrEmpty()) {
            adapter?.setNewInstance(ArrayList())
        } else if (newstPaster.subPasters.size == 1) {
            // One sticker shows as a large image, two or more as a grid. Only the grid case
            // pre-downloads its stickers.
            showSingleSticker(newstPaster)  //仅一个元素，展示单独贴纸
        } else {
            StickerDownloader.instance.downloadStickers(newstPaster.subPasters) //多个贴纸缓存下来
            showStickerList(newstPaster)
        }
    }

    /**
     * 展示贴纸列表
     */
    private fun showStickerList(newstPaster: PasterListData.Pasters) {
        binding.recyclerView.visibility = View.VISIBLE
        binding.singlePasterContainer.visibility = View.GONE
        // Every row gets itemType 0, the only type the click handlers act on.
        val wrapperList = newstPaster.subPasters.map {
            StickerItemWrapper().apply {
                item = it
                type = 0
            }
        }
        adapter?.setNewInstance(wrapperList.toMutableList())
        // Otherwise the watermark is hidden, so one from an earlier load does not stay on screen.
        if (paster.data.type == PasterPackageType.AD_PASTERS && !TextUtils.isEmpty(newstPaster.watermark)) {
            binding.stickerWatermark.visibility = View.VISIBLE
            binding.stickerWatermark.setUri(Uri.parse(newstPaster.watermark))
        } else {
            binding.stickerWatermark.visibility = View.GONE
        }
    }

    /**
     * 当贴纸只有一个的时候展示大图
     */
    private fun showSingleSticker(newstPaster: PasterListData.Pasters) {
        if (paster.data.type == PasterPackageType.AD_PASTER && !TextUtils.isEmpty(newstPaster.watermark)) {
            binding.stickerWatermark.visibility = View.VISIBLE
            binding.stickerWatermark.setUri(Uri.parse(newstPaster.watermark))
        } else {
            binding.stickerWatermark.visibility = View.GONE
        }

        binding.recyclerView.visibility = View.GONE
        binding.singlePasterContainer.visibility = View.VISIBLE
        // loadStickers calls this only when subPasters has exactly one element.
        val sticker = newstPaster.subPasters[0]
        // Without a picture URL, the container is shown but this call sets no image and no
        // listeners.
        if (TextUtils.isEmpty(sticker.normalPic)) {
            return
        }
        binding.singleStickerImg.setUri(Uri.parse(sticker.normalPic))
        binding.singleStickerImg.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickPaster(sticker)
            }
        })
        binding.singleStickerImg.setOnLongClickListener { view ->
            showStickerMenu(sticker, view)
            true
        }
    }

    override fun createBinding(view: View): FragmentStickerListBinding {
        return FragmentStickerListBinding.bind(view)
    }
}
