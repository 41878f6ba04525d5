/*
 * Shows up to four art medals as a horizontal row of name images, and hides itself when there are
 * none. Each constructor calls setupAdapter, which sets a horizontal linear layout, a divider and
 * a BRV adapter. The adapter's bind step loads each medal's nameImage through a Fresco controller,
 * and once the image arrives its real size sets the view's aspect ratio. Clicking any item calls
 * the single listener given to setOnMedalItemClickListener, without saying which medal was tapped.
 */
package com.quaronia.main.community.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ArtMedalItem
import com.quaronia.main.databinding.ItemArtNameMedalBinding

/**
 * 艺术勋章列表 大勋章名称视图
 *
 */
class ArtNameMedalListView : RecyclerView {

    /**
     * Nullable, so clicks made before a listener is set do nothing.
     */
    private var medalClickListener: OnMedalItemClickListener? = null

    constructor(context: Context) : super(context) {
        setupAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupAdapter()
    }

    private fun updateAspectRatio(view: SimpleDraweeView, width: Int, height: Int) {
        // Sizes the drawee to the loaded image, so a 120x40 image gives a ratio of 3.0. A zero
        // width or height hides the view instead of setting a ratio from a zero side.
        if (width != 0 && height != 0) {
            view.visibility = View.VISIBLE
            view.aspectRatio = width * 1F / height
        } else {
            view.visibility = View.GONE
        }
    }

    private fun setupAdapter() {
        linear(RecyclerView.HORIZONTAL).divider {
            setDivider(4, true)
        }.setup {
            addType<ArtMedalItem>(R.layout.item_art_name_medal)
            onBind {
                val model = this.getModel<ArtMedalItem>()
                val itemView = ItemArtNameMedalBinding.bind(itemView)
                // setOldController lets Fresco reuse the controller already on the recycled view
                // instead of starting fresh on every bind.
                val controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(itemView.ivMedal.controller)
                        .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                                // The ratio is updated only when Fresco reports image info;
                                // otherwise the view keeps its previous ratio and visibility.
                                if (imageInfo != null) {
                                    updateAspectRatio(itemView.ivMedal, imageInfo.width, imageInfo.height)
                                }
                            }
                        })
                        .setUri(model.nameImage)
                        .build()
                itemView.ivMedal.controller = controller
            }
            // The click is bound to the item's root layout id and passes no model to the listener.
            onClick(R.id.item_layout) {
                medalClickListener?.onMedalItemClick()
            }
        }
    }

    fun setOnMedalItemClickListener(listener: OnMedalItemClickListener?) {
        medalClickListener = listener
    }

    /**
     * 为数据列表赋值,只取最多4个勋章显示
     * @param data 艺术勋章数据列表
     */
    fun setListData(data: List<ArtMedalItem>?) {
        // Null or empty input hides the row and leaves the previously set models in place.
        if (data == null || data.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // subList is a view over the caller's list, not a copy. With six medals, only indices 0 to
        // 3 are shown.
        val listData = if (data.size > 4) data.subList(0, 4) else data
        models = listData
    }

    interface OnMedalItemClickListener {
        fun onMedalItemClick()
    }
}
