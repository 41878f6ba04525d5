/*
 * Shows a three-column sticker grid built from three row kinds: stickers, section titles and a
 * bottom watermark image, each with its own layout registered in init. convert chooses a bind
 * method from the wrapper's itemType. getLayoutManager gives titles and the watermark a full row
 * and each sticker a single cell. getItemDecoration pads every cell and adds top space to the
 * first row when the list does not begin with a title. The layout manager and the decoration both
 * read this adapter's view types, so the grid needs both attached.
 */
package com.quaronia.main.videoeditor.views.adapter

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.videoeditor.bean.StickerItemData
import com.quaronia.main.videoeditor.bean.StickerItemWrapper
import com.quaronia.main.videoeditor.utils.StickerDownloader
import com.quaronia.utils.Log

class StickerListAdapter : BaseMultiItemQuickAdapter<StickerItemWrapper, BaseViewHolder>(null) {
    companion object {
        const val TAG = "StickerListAdapter"

        // stickerItem类型
        const val ITEM_TYPE_STICKER = 0

        // 标题类型
        const val ITEM_TYPE_TITLE = 1

        // 底部水印类型
        const val ITEM_TYPE_WATER_MARK = 2
    }

    init {
        // 绑定view type对应的布局
        addItemType(ITEM_TYPE_STICKER, R.layout.item_sticker_view)
        addItemType(ITEM_TYPE_TITLE, R.layout.item_sticker_title)
        addItemType(ITEM_TYPE_WATER_MARK, R.layout.item_sticker_watermark)
    }

    override fun convert(holder: BaseViewHolder, item: StickerItemWrapper) {
        // An exception during binding is printed and swallowed, so a bad item leaves its cell
        // partly bound instead of stopping the list.
        try {
            // An itemType other than the three constants binds nothing.
            when (item.itemType) {
                ITEM_TYPE_STICKER -> {
                    bindSticker(holder, item.item)
                }
                ITEM_TYPE_TITLE -> {
                    bindTitle(holder, item.state)
                }
                ITEM_TYPE_WATER_MARK -> {
                    bindWaterMark(holder, item.text)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getLayoutManager(context: Context): GridLayoutManager {
        // 3列
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: a title at position 0 takes all 3 columns, and the stickers at positions 1,
            // 2 and 3 take one column each, which fills the next row.
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    ITEM_TYPE_TITLE -> {
                        3
                    }
                    ITEM_TYPE_WATER_MARK -> {
                        3
                    }
                    else -> {
                        1
                    }
                }
            }
        }
        return gridLayoutManager
    }

    /**
     * 绑定单个图片
     */
    private fun bindSticker(helper: BaseViewHolder, stickerItem: StickerItemData) {
        if (!TextUtils.isEmpty(stickerItem.smallPic)) {
            // A sticker that is already downloaded is shown from its local file instead of the
            // remote smallPic address. The check only runs when smallPic is non-empty, so an item
            // with an empty smallPic sets no image at all.
            val uri = if (StickerDownloader.instance.isStickerDownloaded(stickerItem.stickerId)) {
                val stickerFile = StickerDownloader.instance
                        .getStickerFile(stickerItem.stickerId)
                Log.i(TAG, "贴纸已经下载好-" + stickerItem.stickerId)
                Uri.fromFile(stickerFile)
            } else {
                Uri.parse(stickerItem.smallPic)
            }
            val pic = helper.getView<RemoteDraweeView>(R.id.pic_sticker)
            pic.setUri(uri)
        }
        // The scene mark is set or hidden on every bind, so a reused cell does not keep the
        // previous item's mark.
        if (stickerItem.sceneType) {
            helper.setImageResource(R.id.scene_mark_icon, R.drawable.scene_mark)
                    .setVisible(R.id.scene_mark_icon, true)
        } else {
            helper.setGone(R.id.scene_mark_icon, true)
        }
    }

    /**
     * 绑定标题
     */
    private fun bindTitle(helper: BaseViewHolder, stickerState: StickerItemWrapper.StickerItemState) {
        // The leading space puts a gap between the bullet and the tag. The span covers the whole
        // string, including that space.
        val spanString = SpannableString(" ${stickerState.tag}")
        val span = BulletSpan()
        spanString.setSpan(span, 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.sticker_title, spanString)
    }

    private fun bindWaterMark(helper: BaseViewHolder, waterMark: String) {
        // An empty watermark address leaves the image untouched.
        if (!TextUtils.isEmpty(waterMark)) {
            val pic = helper.getView<RemoteDraweeView>(R.id.sticker_watermark)
            pic.setUri(Uri.parse(waterMark))
        }
    }

    fun getItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                // A negative position means the view has no layout position, as with
                // RecyclerView.NO_POSITION, and such a view gets no offsets.
                if (position < 0) {
                    return
                }
                val paddingPx = args.SizeConverter.toPxWidthI(5)
                val type = getItemViewType(position)
                // 第一个是否是标题
                val firstType = getItemViewType(0)

                // Each cell gets the same padding on all four sides.
                outRect.set(paddingPx, paddingPx, paddingPx, paddingPx)


                // 非标题要加一个top空间
                if (type == ITEM_TYPE_STICKER && position < 3 && firstType != ITEM_TYPE_TITLE) {
                    outRect.top = args.SizeConverter.toPxWidthI(12)
                }
            }
        }
    }
}
