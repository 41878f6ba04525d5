/*
 * Binds a list of three row kinds: a banner image, auction entries with a live countdown, and an
 * empty-state placeholder, picking each layout by item type 0, 1 or 2. For the banner, the adapter
 * first reuses a bitmap held in memory, then a cached file named from the URL, and otherwise
 * downloads the image once. It records that URL in local storage so later binds can trust the
 * cached copy. Auction rows take their state from status and endTime, turning "ing" into "end"
 * once the end time has passed, and the attach and detach hooks restart or stop countdowns as rows
 * scroll. setBannerImageUrl sizes the empty row, and onDestroy frees the bitmap and cancels any
 * pending download.
 */
package com.quaronia.main.shop.auction.adapter

import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.date.DateUtils2
import args.SizeConverter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PathUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.http.download.DownloaderTask
import com.quaronia.common.http.download.ProgressListener
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.AuctionMultiEntity
import com.quaronia.main.databinding.ItemAuctionBannerBinding
import com.quaronia.main.databinding.ItemAuctionBinding
import com.quaronia.main.databinding.ViewSimpleNoDataViewBinding
import com.quaronia.main.shop.enumerable.AuctionItemData
import com.quaronia.main.views.countdownview.CountdownConfig
import com.quaronia.main.views.countdownview.CountdownView
import com.quaronia.utils.MD5Utils
import com.quaronia.utils.storage.LocalDataPrvdr
import java.io.File

class AuctionMultiListAdapter :
    BaseMultiItemQuickAdapter<AuctionMultiEntity, BaseViewHolder>(null) {


    /**
     * Shared by every bind of the banner row; it is recycled whenever it is replaced and in
     * onDestroy.
     */
    private var bannerBitmap: Bitmap? = null
    private var typeface: Typeface? = null
    private var countdownOptions: CountdownConfig? = null
    /**
     * Non-null while a download is in flight, so rebinding the banner row does not start a second
     * download.
     */
    private var downloaderTask: DownloaderTask? = null
    private var bannerImageUrl: String? = null
    /**
     * Computed once at construction: screen height minus the status bar and two fixed sizes (44
     * and 32 units) scaled by SizeConverter.
     */
    private var emptyViewHeight: Int =
        ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - SizeConverter.toPxWidthI(44) - SizeConverter.toPxWidthI(32)

    /**
     * Pattern for the start date of waiting rows, shown with Chinese month and day characters.
     */
    private val dateFormat: String = "M月d日 HH:mm"

    init {
        // The type numbers must match the branches in convert.
        addItemType(0, R.layout.item_auction_banner)
        addItemType(1, R.layout.item_auction)
        addItemType(2, R.layout.view_simple_no_data_view)
    }

    override fun convert(helper: BaseViewHolder, item: AuctionMultiEntity) {

        // An exception from any binder is printed and swallowed, so a bad row keeps whatever its
        // recycled view showed before instead of crashing the list.
        try {
            when (item.itemType) {
                0 -> {
                    val bannerImgUrl = item.bannerImgUrl
                    loadBannerImage(helper, bannerImgUrl)
                }

                1 -> {
                    bindAuctionItem(helper, item.getItemData())
                }

                2 -> {
                    bindEmptyView(helper, item.emptyText)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindAuctionItem(holder: BaseViewHolder, data: AuctionItemData) {
        val binding = ItemAuctionBinding.bind(holder.itemView)

        binding.ivCover.setImageURI(data.cover)
        binding.tvTitle.text = data.name

        binding.tvPriceUnit.typeface = getTypeface()
        binding.tvPrice.typeface = getTypeface()
        binding.tvPrice.text = data.minPrice
        binding.tvPriceSuffix.text = data.minPriceSuffix

        binding.tvAmount.text = data.amountCn

        val now = System.currentTimeMillis()
        // 如果状态是进行中但已过结束时间，修改状态为已结束
        if (TextUtils.equals("ing", data.status)) {
            // endTime is in seconds and is scaled to milliseconds, so endTime 100 gives 100000 ms.
            // The status change is written into the shared item, so later binds also see the row
            // as ended.
            if (now >= data.endTime * 1000L) {
                data.status = "end"
                data.btnText = "已结束"
            }
        }

        // A status other than these three binds none of the state views, leaving the recycled
        // view's previous countdown and button as they were.
        when (data.status) {
            "ing" -> bindOngoing(binding, data, now)
            "wait" -> bindWaiting(binding, data)
            "end" -> bindEnded(binding, data)
        }
    }

    /**
     * 加载banner图片
     */
    private fun loadBannerImage(holder: BaseViewHolder, url: String) {

        val bannerBinding = ItemAuctionBannerBinding.bind(holder.itemView)

        // The external cache is preferred, and the banner files live in its "photo" subfolder.
        val path = PathUtils.getCachePathExternalFirst()

        val imagePath = File(path, "photo")
        if (!imagePath.exists()) {
            imagePath.mkdirs()
        }

        val bannerFileName = getBannerFileName(url)

        // The stored URL is set only after a download decoded successfully, so a match means the
        // file for this URL holds a usable image.
        val lastBannerImageUrl = LocalDataPrvdr.get("key_auction_banner_image_url")
        val file = File(imagePath, bannerFileName)
        var loaded = false

        // An empty stored value never matches, so the first run always falls through to the
        // download.
        if (lastBannerImageUrl.isNotEmpty() && TextUtils.equals(lastBannerImageUrl, url)) {
            if (isValidBitmap(bannerBitmap)) {
                adjustBannerHeight(bannerBinding, bannerBitmap!!.width, bannerBitmap!!.height)
                bannerBinding.ivBanner.setImageBitmap(bannerBitmap)
                loaded = true
            } else {
                // The held bitmap is unusable here, so it is freed before the adapter tries to
                // decode the cached file.
                bannerBitmap?.recycle()
                bannerBitmap = null
                if (file.exists()) {
                    bannerBitmap = ImageUtils.getBitmap(file)
                }
                if (isValidBitmap(bannerBitmap)) {
                    adjustBannerHeight(bannerBinding, bannerBitmap!!.width, bannerBitmap!!.height)
                    bannerBinding.ivBanner.setImageBitmap(bannerBitmap)
                    loaded = true
                }
            }
        }

        if (!loaded) {

            // Only one download runs at a time; binding again while one is pending does nothing
            // until onSuccess or onFail clears the task.
            if (downloaderTask == null) {
                downloaderTask = DownloaderTask(url, file, object : ProgressListener {
                    override fun onProgress(receivedSize: Long, totalSize: Long) {}
                    override fun onSuccess(file: File) {
                        val bitmap = ImageUtils.getBitmap(file)
                        if (isValidBitmap(bitmap)) {
                            bannerBitmap?.recycle()
                            bannerBitmap = bitmap
                            // The URL is remembered only after a valid decode, so a corrupt file
                            // is not reused on later binds.
                            LocalDataPrvdr.set("key_auction_banner_image_url", url)
                            adjustBannerHeight(bannerBinding, bitmap!!.width, bitmap.height)
                            bannerBinding.ivBanner.setImageBitmap(bitmap)
                        } else {
                            // If the download finishes but will not decode, the banner row is
                            // hidden rather than left blank.
                            bannerBinding.root.visibility = View.GONE
                        }
                        downloaderTask = null
                    }

                    override fun onFail() {
                        bannerBinding.root.visibility = View.GONE
                        // Clearing the task lets the next bind of the banner row try again.
                        downloaderTask = null
                    }
                })
                downloaderTask!!.startDownload()
            }
        }
    }

    /**
     * Sets the banner to full width minus 32 scaled units and keeps the image's aspect ratio. For
     * example, with a 1080 px screen and a 96 px margin the width is 984; a 750x300 image gives
     * ratio 2.5 and height 393.
     */
    private fun adjustBannerHeight(
        bannerBinding: ItemAuctionBannerBinding,
        width: Int,
        height: Int,

        ) {
        // Guards against dividing by zero; an image with no size hides the row.
        if (width == 0 || height == 0) {
            bannerBinding.root.visibility = View.GONE
        } else {
            bannerBinding.root.visibility = View.VISIBLE
            val params = bannerBinding.ivBanner.layoutParams
            params.width = ScreenUtils.getScreenWidth() - SizeConverter.toPxWidthI(32)
            val ratio = width * 1f / height
            params.height = (params.width / ratio).toInt()
            bannerBinding.ivBanner.layoutParams = params
        }
    }

    private fun bindEmptyView(holder: BaseViewHolder, emptyText: String) {
        val emptyBinding = ViewSimpleNoDataViewBinding.bind(holder.itemView)
        emptyBinding.tvEmpty.text = emptyText

        val params = emptyBinding.root.layoutParams
        // When a banner URL was set, the empty row takes half of emptyViewHeight so both fit on
        // screen.
        var hasBanner = !bannerImageUrl.isNullOrEmpty()
        if (hasBanner) {
            params.height = emptyViewHeight / 2

        } else {
            params.height = emptyViewHeight
        }
        emptyBinding.root.layoutParams = params
    }

    /**
     * Rejects null, recycled or zero-sized bitmaps before they are drawn or measured.
     */
    private fun isValidBitmap(bitmap: Bitmap?): Boolean {
        return bitmap != null && !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0
    }

    private fun createCountdownOptions(): CountdownConfig {
        return CountdownConfig.Builder()
            .setShowMillisecond(false)
            .setShowMinute(true)
            .setShowSecond(true)
            .build()
    }

    private fun bindOngoing(binding: ItemAuctionBinding, data: AuctionItemData, now: Long) {
        // The listener and running countdown left by whichever item this recycled view showed
        // before are cleared first.
        binding.tvAction.isEnabled = true
        binding.tvAction.text = data.btnText
        binding.tvTimeTip.text = "后截止"
        binding.tvStartDate.visibility = View.GONE
        binding.viewCountdown.setOnCountdownEndListener(null)
        binding.viewCountdown.stop()
        binding.viewCountdown.visibility = View.VISIBLE

        // Built lazily once and shared by every ongoing row.
        if (countdownOptions == null) {
            countdownOptions = createCountdownOptions()
        }
        binding.viewCountdown.applyConfig(countdownOptions)


        // Remaining time in ms. For example, endTime 1000 s with now at 940000 ms gives 60000.
        val diffMillis: Long = data.endTime * 1000 - now
        // When the countdown ends, the item itself is marked ended so rebinds and attach checks
        // agree with the view.
        binding.viewCountdown.setOnCountdownEndListener { view: CountdownView ->
            view.stop()
            data.status = "end"
            data.btnText = "已结束"
            bindEnded(binding, data)
        }
        binding.viewCountdown.start(diffMillis)
    }

    private fun bindEnded(binding: ItemAuctionBinding, data: AuctionItemData) {
        binding.viewCountdown.setOnCountdownEndListener(null)
        binding.viewCountdown.stop()
        binding.viewCountdown.visibility = View.GONE
        binding.tvStartDate.visibility = View.GONE
        binding.tvTimeTip.text = "已结束"
        binding.tvAction.isEnabled = false
        binding.tvAction.text = data.btnText
    }

    private fun bindWaiting(binding: ItemAuctionBinding, data: AuctionItemData) {
        binding.viewCountdown.setOnCountdownEndListener(null)
        binding.viewCountdown.stop()
        binding.viewCountdown.visibility = View.GONE
        // startTime is in seconds and is converted to milliseconds before formatting.
        val dateStr = DateUtils2.format2(data.startTime * 1000, dateFormat)
        binding.tvStartDate.text = dateStr
        binding.tvStartDate.visibility = View.VISIBLE
        binding.tvTimeTip.text = "开始"
        binding.tvAction.isEnabled = true
        binding.tvAction.text = data.btnText
    }

    /**
     * The font is loaded once and cached. If loading throws, null is returned and the text keeps
     * its default font; a later call tries again.
     */
    private fun getTypeface(): Typeface? {
        if (typeface == null) {
            try {
                typeface = ResourcesCompat.getFont(context, R.font.helveticacondensedbold)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return typeface
    }

    /**
     * Call this when the list is torn down; after it, the banner is reloaded from the file or the
     * network on the next bind.
     */
    fun onDestroy() {
        bannerBitmap?.recycle()
        bannerBitmap = null

        downloaderTask?.cancelDownload()
        downloaderTask = null
    }

    /**
     * Countdowns are stopped on detach, so this rebuilds them for ongoing rows from the current
     * time, or switches a row to ended if its time passed while it was off screen.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be -1 for a holder that is being removed; getOrNull then yields null
        // and the row is skipped.
        val item = data.getOrNull(holder.adapterPosition)
        if (holder.itemViewType == 1 && item != null && item.itemType == 1 && item.getItemData() != null) {
            // 恢复倒计时
            val binding = ItemAuctionBinding.bind(holder.itemView)
            val data = item?.getItemData()
            data?.let { itemData ->
                val now = System.currentTimeMillis()
                if (TextUtils.equals("ing", itemData.status)) {
                    if (now >= itemData.endTime * 1000L) {
                        itemData.status = "end"
                        itemData.btnText = "已结束"

                        bindEnded(binding, itemData)
                    } else {
                        bindOngoing(binding, itemData, now)
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops off-screen countdowns so they do not keep ticking or fire end callbacks.
        if (holder.itemViewType == 1) {
            // 停止倒计时
            val binding = ItemAuctionBinding.bind(holder.itemView)
            binding.viewCountdown.setOnCountdownEndListener(null)
            binding.viewCountdown.stop()
        }
    }

    private fun getBannerFileName(url: String): String {
        // Each URL maps to its own cache file, so a new banner URL never reads an old image.
        return MD5Utils.calc(url) + ".png"
    }

    fun setBannerImageUrl(bannerImage: String?) {
        // This value only changes the empty row's height; the banner row loads from the item's own
        // bannerImgUrl.
        bannerImageUrl = bannerImage
    }
}
