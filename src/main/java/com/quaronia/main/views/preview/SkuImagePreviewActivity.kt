/*
 * Shows a full-screen, swipeable gallery of image strings taken from DataConfigStore, starting at
 * the stored index. A ViewPager2 with the private ImageAdapter renders each page, and each page
 * change updates the "n/count" indicator and posts a SortOrder event with the new index on the
 * default EventBus. A tap on an image, or a triggered load-more on the refresh layout, finishes
 * with RESULT_OK and a boolean LOAD_MORE_EXTRA telling the caller which of the two happened. A
 * long press opens a save dialog and walks the storage-permission flow before saveImage hands a
 * watermark option and URI to SkuWatermarkSaver.
 */
package com.quaronia.main.views.preview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bluelinelabs.logansquare.LoganSquare
import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.Toaster
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivitySkuImagePreviewBinding
import com.quaronia.main.databinding.ItemSkuImagePreviewBinding
import com.quaronia.main.helpers.db.CommonConfigStore
import com.quaronia.main.helpers.utils.PermissionUtils
import com.quaronia.main.shop.detail.views.DetailHorizontalFooterV1
import com.quaronia.main.shop.enumerable.SHSkuWatermark
import com.quaronia.main.shop.helper.SkuWatermarkSaver
import com.quaronia.main.utils.MediaPermissionUtils
import com.quaronia.main.views.dialog.PermissionRationaleDialog
import com.quaronia.utils.Log
import app.events.SortOrder
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus

class SkuImagePreviewActivity : KtBaseVBActivity<ActivitySkuImagePreviewBinding>() {

    /**
     * Zero-based position of the visible page; the indicator shows it plus one.
     */
    private var currentIndex = 0
    /**
     * This same ArrayList instance is given to ImageAdapter, so clearing it here also empties the
     * adapter's data.
     */
    private var images: ArrayList<String 
	> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read straight from the static holder; this activity never clears it.
        val dataConfig = DataConfigStore.config

        dataConfig?.let {
            currentIndex = it.index
            // Elements are copied into this screen's own list, so later changes to the stored list
            // do not reach the pager.
            images.clear()
            images.addAll(it.imageList)
        }
        // With no config or an empty list there is nothing to page through; finish() does not
        // return from onCreate, so the setup below still runs.
        if (images.isEmpty()) {
            finish()
        }

        // The footer serves load-more only, since refresh is turned off, so pulling up fires the
        // listener below.
        val refreshHeader = DetailHorizontalFooterV1(this)
        refreshHeader.applyArrowWhiteStyle()
        val header = refreshHeader
        binding.refreshLayout.setRefreshFooter(header)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableHeaderTranslationContent(false)
        // 触发时以 isLoadMore = true 结束页面
        binding.refreshLayout.setOnLoadMoreListener {
            finishWithResult(true)
        }
        // Example: stored index 2 with five images shows "3/5" before any page callback.
        updateIndicator(currentIndex + 1)

        val adapter = ImageAdapter(this, images)
        adapter.setOnImageSingleClickListener(imageClickListener)

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Keeps one page on each side of the current one built, so neighbours are ready when
        // swiping.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        // Jumps to the stored index without a scroll animation.
        binding.viewPager.setCurrentItem(currentIndex, false)
        // The background fades in from transparent to opaque over 300 ms.
        binding.bgView.alpha = 0f
        binding.bgView.animate().alpha(1f).setDuration(300).start()
    }

    /**
     * Confirming in the dialog starts the permission check and save for the same long-pressed
     * position.
     */
    private fun showSaveDialog(position: kotlin.Int) {
        val fragment = com.quaronia.main.views.dialog.SaveImageDialog.create()
        fragment.setOnImageSaveClickListener(object : com.quaronia.main.views.dialog.SaveImageDialog.OnImageSaveClickListener {
            override fun onSave() {
                checkPermissionAndSave(position)
            }
        })
        fragment.show(supportFragmentManager, "SaveImageDialog")
    }

    /**
     * Both finish animations are 0, like the overridePendingTransition(0, 0) used when opening.
     */
    override fun getFinishExitAnim() = 0
    override fun getFinishEnterAnim() = 0

    /**
     * Saves at once if write access is already held; otherwise a rationale is shown and access is
     * requested only after the user confirms.
     */
    private fun checkPermissionAndSave(position: Int) {
        if (MediaPermissionUtils.hasWriteStoragePermission(this)) {
            saveImage(position)
            return
        }

        PermissionUtils.showPermissionRationale(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            object : PermissionRationaleDialog.OnPermissionDialogListener {
				override fun onConfirm() {
                    requestPermissionAndSaveImage(position)
                }
            }
        )
    }

    /**
     * On grant the image is saved; on denial the denied-permission dialog is shown and the save is
     * dropped.
     */
    private fun requestPermissionAndSaveImage(position: Int) {
        MediaPermissionUtils.requestStoragePermission(this, object: OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                saveImage(position)
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                requestStoragePermission()
            }
        })
    }

    /**
     * Only shows the denied-permission dialog for WRITE_EXTERNAL_STORAGE; nothing is requested
     * here.
     */
    private fun requestStoragePermission() {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PermissionUtils.showPermissionDeniedDialog(this, permissions)
    }

    /**
     * Reads the watermark option and the image URI inside a Single; an exception thrown there,
     * such as from malformed JSON, goes to the error branch and shows the save error toast.
     */
    private fun saveImage(position: kotlin.Int) {
        Single.create<Pair<SHSkuWatermark?, Uri>> { emitter ->
            val configJson = CommonConfigStore.getValue("key_sku_save_watermark")
            // A missing or empty config value means no watermark, and null is passed on to the
            // saver.
            val saveWatermark = if (!TextUtils.isEmpty(configJson)) {
                LoganSquare.parse(configJson, SHSkuWatermark::class.java)
            } else {
                null
            }
            // position is the long-pressed page and indexes the same list the pager shows.
            val imageUri = Uri.parse(images[position])
            emitter.onSuccess(Pair(saveWatermark, imageUri))
        }.compose(RxHelper.singleTransformer()).`as`(RxHelper.bindLifecycle<Pair<SHSkuWatermark?, Uri>>(this)).subscribe({
            SkuWatermarkSaver.saveImageWithOptions(it.second, it.first, true)
        }, {
            Toaster.show(R.string.save_error)
        })
    }

    override fun createBinding() : ActivitySkuImagePreviewBinding {
return ActivitySkuImagePreviewBinding.inflate(layoutInflater)
}

    /**
     * Keeps currentIndex in step with the visible page; swiping to the fourth page posts
     * SortOrder(3) and shows "4/n".
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: kotlin.Int) {
            currentIndex = position
            updateIndicator(currentIndex + 1)
            EventBus.getDefault().post(SortOrder(currentIndex))
        }
    }

    /**
     * Takes a one-based index and pairs it with the list size, so 3 with five images gives "3/5".
     */
    private fun updateIndicator(index: Int) {
        val count = images.size
        val txt = "$index/$count"
        Log.i(TAG, "txt : $txt")
        binding.txtNumIndicator.text = txt
    }

    /**
     * A single tap closes the preview with hasMore false; a long press offers to save that page's
     * image.
     */
    private val imageClickListener = object : OnImageClickListener {
        override fun onImageClick(position: kotlin.Int) {
            finishWithResult(false)
        }

        override fun onImageLongClick(position: kotlin.Int) {
            Log.i(TAG, "onLongClick : $position")
            showSaveDialog(position)
        }
    }

    /**
     * Cleanup runs only when the activity is really closing, not on a plain pause.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            binding.bgView.clearAnimation()
            images.clear()
        }
    }

    /**
     * The extra is true when load-more closed the screen and false for a tap; both cases report
     * RESULT_OK.
     */
    private fun finishWithResult(hasMore: Boolean) {
        val intent = Intent()
        intent.putExtra(LOAD_MORE_EXTRA, hasMore)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

	/**
	 * Holds one click listener and hands it to each holder on bind.
	 */
	private class ImageAdapter(val context: Context, val images: ArrayList<String>) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

        private var clickListener: OnImageClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            // The view is inflated without a parent, so match-parent params are set by hand;
            // ViewPager2 requires pages that fill it.
            val rootView = View.inflate(context, R.layout.item_sku_image_preview, null)
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            rootView.layoutParams = layoutParams
            return ImageViewHolder(rootView)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // Reassigned on every bind, so a recycled holder always calls the adapter's current
            // listener.
            holder.setOnImageSingleClickListener(clickListener)
            val binding = ItemSkuImagePreviewBinding.bind(holder.itemView)
			binding.zoomView.setImageUrl(images[position])
        }

        override fun getItemCount(): Int {
            return images.size
        }

        fun setOnImageSingleClickListener(clickListener: OnImageClickListener?) {
            this.clickListener = clickListener
        }

        private class ImageViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

            private var clickListener: OnImageClickListener? = null

            private val binding = ItemSkuImagePreviewBinding.bind(rootView)

            init {
                binding.zoomView.setIsLongPressEnabled(true)
                binding.zoomView.setAllowTouchInterceptionWhileZoomed(false)

                binding.zoomView.setOnClickListener {
                    // layoutPosition is read at tap time, so the position follows whichever page
                    // this recycled holder now shows.
                    clickListener?.onImageClick(layoutPosition)
                }

                binding.zoomView.setOnLongClickListener {
                    clickListener?.onImageLongClick(layoutPosition)
                    // Returning true consumes the long press so no click follows it.
                    true
                }
            }

            fun setOnImageSingleClickListener(clickListener: OnImageClickListener?) {
                this.clickListener = clickListener
            }
        }
    }

	private interface OnImageClickListener {
        /**
         * 点击图片
         * @param position 当前位置
         */
        fun onImageClick(position: Int)

        /**
         * 长按图片
         * @param position 当前位置
         */
        fun onImageLongClick(position: Int)
    }

    companion object {
		private const val TAG = "SkuImagePreviewActivity"
        /**
         * Result extra key; the caller reads a boolean from it.
         */
        const val LOAD_MORE_EXTRA = "isLoadMore"
        const val REQUEST_CODE = 4112

		@JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, SkuImagePreviewActivity::class.java)
            // The literal 4112 equals REQUEST_CODE, so callers can match the result against that
            // constant.
            activity.startActivityForResult(intent, 4112)
            activity.overridePendingTransition(0, 0)
        }
    }
}
