/*
 * Shows the device's image buckets in a three-column grid so the user can pick photos, preview
 * one, or open a video for clipping. On the first lazy load it checks read permission, then loads
 * the buckets, selects the first one and loads its items through a chain of paged queries that
 * ends at an empty page. Taps and selection changes from GalleryAdapter go to a UriPickListener,
 * which is taken from the hosting NicePhotoSelectActivity on first use. The selection itself lives
 * in the ImageEditManager singleton; selectedCount and the adapter are resynced from it when
 * EventBus events arrive. Title bar clicks open or close the bucket dropdown, close the screen, or
 * pass the selected uris on.
 */
package com.quaronia.main.editor.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import args.setSingleClick
import app.config3.AppConstants
import app.picker2.UriPickListener
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.quaronia.aliyun.svideo.media.MediaInfo
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.data.enumerable.PhotoBucket
import com.quaronia.common.data.enumerable.PhotoGalleryItem
import com.quaronia.common.data.enumerable.Sku
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.databinding.FragmentGalleryLayoutBinding
import com.quaronia.main.editor.activity.PreviewActivity_
import com.quaronia.main.editor.adapter.GalleryAdapter
import com.quaronia.main.editor.bean.PhotoSelection
import com.quaronia.main.editor.exception.ReachMaxException
import com.quaronia.main.editor.manager.ImageEditManager
import com.quaronia.main.editor.view.PermissionsAllowView
import com.quaronia.main.helpers.gallery.GalleryType
import com.quaronia.main.helpers.gallery.LocalMediaLoader
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.helpers.utils.PermissionUtils
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity
import com.quaronia.main.photoeditor.event.UriIndexEvent
import com.quaronia.main.utils.MediaPermissionUtils
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.videoeditor.activities.VideoClipsActivity
import com.quaronia.main.videoeditor.bean.CropInputParams
import com.quaronia.main.videoeditor.bean.VideoEditData
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.main.views.dialog.PermissionRationaleDialog
import com.quaronia.ui.animationUtils.animations.ExpandCollapseAnimation
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.SharedPrefHelper
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.SelectionEvent

@BindEventBus
class GalleryFragment : KtBaseLazyVBFragment<FragmentGalleryLayoutBinding>(R.layout.fragment_gallery_layout) {
    /**
     * Stays null until setCallback is called or ensureCallback pulls the listener from the host
     * activity; every use goes through ensureCallback first.
     */
    private var callback: UriPickListener? = null
    /**
     * Makes loadLazyData do its permission check and bucket load only on the first visible load.
     */
    private var firstShow = true
    /**
     * Holds the paged load that is running; loadPage disposes it before starting another, so
     * switching buckets ends the old chain.
     */
    private var loadDisposable: Disposable? = null
    private val adapterListener: GalleryAdapter.GalleryListener = object : GalleryAdapter.GalleryListener {
        // b is true for a newly selected uri; the local count moves by one here instead of being
        // read from selectManager, and nothing changes at all when no callback can be found.
        override fun onSelectChanged(uri: Uri, b: Boolean) {
            if (ensureCallback()) {
                if (b) {
                    callback!!.onUriReady(uri)
                    selectedCount++
                } else {
                    callback!!.onUriSkipped(uri)
                    selectedCount--
                }
                updateSelectedCount(selectedCount)
            }
        }

        override fun onItemClick(v: View, position: Int) {
            // Assumes the adapter's position indexes the same list held in items, which loadPage
            // replaces with adapter.galleryItems after every page.
            val item = items!![position]
            if (item.isVideo) {
                logVideoSelectEnter(item.duration)
                openVideoClip(item)
                return
            }
            // Preview only pages through photos, so videos are dropped and the index is looked up
            // in this filtered list; for [photo A, video V, photo B], tapping B at position 2
            // gives uris [A, B] and index 1.
            val uris = ArrayList<Uri>()
            items?.let {
                if (it.isNotEmpty()) {
                    for (uri in it) {
                        if (uri.isVideo) continue //忽略视频
                        uris.add(uri.uri)
                    }
                }
            }
            // The PhotoSelection singleton carries the list, the current bucket and loadedCount
            // (the offset of the last page received) to PreviewActivity_.
            PhotoSelection.getInstance().uris = uris
            PhotoSelection.getInstance().count = loadedCount
            PhotoSelection.getInstance().bucket = bucket
            val position2 = uris.indexOf(item.uri)
            val intent = PreviewActivity_.intentBuilder(activity).withIndex(position2).get()
            startActivity(intent)
        }

        // Only ReachMaxException produces feedback; any other exception reported by the adapter is
        // dropped.
        override fun onError(e: Exception) {
            if (e is ReachMaxException) {
                showMaxPhotosTip()
            }
        }

        override fun onUnselectableClick(position: Int) {
            Toaster.show(getString(R.string.photo_cannot_be_loaded))
        }
    }

    private fun openVideoClip(item: PhotoGalleryItem) {
        if (context == null) {
            return
        }
        // duration is in milliseconds and the integer division truncates, so 2999 ms counts as 2 s
        // when compared with AppConstants.DEFAULT_RATIO.
        if ((item.duration / 1000).toInt() < AppConstants.DEFAULT_RATIO) {
            Toaster.show(R.string.choose_video_duration_short)
            return
        }
        // Each hashtag is wrapped as #tag# and appended with no separator, so ["a", "b"] becomes
        // the label "#a##b#".
        val sb = StringBuilder()
        val skus = ArrayList<Sku>()
        if (selectManager != null) {
            if (selectManager.getSkus() != null && !selectManager.getSkus().isEmpty()) {
                skus.addAll(selectManager.getSkus())
            }
            val hashTags = selectManager.getHashTags()
            if (hashTags != null && hashTags.isNotEmpty()) {
                for (hashTag in hashTags) {
                    sb.append(String.format("#%s#", hashTag))
                }
            }
        }
        // filePath takes only the path part of the content uri, and the clip starts at zero.
        val videoInfo = MediaInfo()
        videoInfo.width = item.width
        videoInfo.height = item.height
        videoInfo.filePath = item.uri.path
        videoInfo.startTime = 0
        videoInfo.mimeType = item.mineType
        videoInfo.duration = item.duration
        val cropParams = CropInputParams(
            3,
            VideoDisplayMode.FILL,
            VideoQuality.HD,
            VideoCodecs.H264_HARDWARE,
            250,
            30,
            0,
            0,
            false
        )
        // Carries the hashtag label and a copy of the manager's skus into VideoClipsActivity along
        // with the media info and crop settings.
        val videoData = VideoEditData()
        videoData.label = sb.toString()
        videoData.skus = skus
        videoData.enabled = true
        VideoClipsActivity.launch(requireContext(), videoInfo, cropParams, videoData)
    }

    private var adapter: GalleryAdapter? = null
    private var bucket: PhotoBucket? = null

    /**
     * Written in the load subscriber and read in onItemClick. It holds the offset of the last
     * page, not the item total: after pages at 0 and 24 it is 24.
     */
    @Volatile
    private var loadedCount = 0
    /**
     * Local mirror of the selection size; overwritten from selectManager.getCount() whenever an
     * EventBus event arrives.
     */
    private var selectedCount = 0
    private var items: List<PhotoGalleryItem>? = ArrayList()
    /**
     * Views and title bar clicks are wired here, before loadLazyData can start any query.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindTitlebarClicks()
    }

    /**
     * A missing activity returns before firstShow is cleared, so a later call can still load.
     */
    override fun loadLazyData() {
        if (!firstShow || activity == null) {
            return
        }
        firstShow = false
        if (MediaPermissionUtils.hasReadStoragePermission(requireActivity())) {
            loadBuckets()
        } else {
            requestStoragePermission()
        }
    }

    /**
     * The adapter starts with the empty items list, and each cell is a third of the screen width,
     * for example 1080 px gives 360.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        showTitlebarButtons()
        binding.noPermissionView.setContent(
            getString(R.string.use_nice_pub_pic),
            getString(R.string.permisson_your_album),
            getString(R.string.permisson_your_album)
        )
        binding.noPermissionView.setListener(object : PermissionsAllowView.ActionListener {
            override fun onAction() {
                if (activity == null) {
                    return
                }
                requestStoragePermission()
            }

            override fun onClose() {
                activity?.finish()
            }
        })
        // The permission overlay consumes every touch so the grid beneath it cannot be tapped.
        binding.noPermissionView.setOnTouchListener { _: View?, _: MotionEvent? -> true }
        val lm = GridLayoutManager(activity, 3)
        binding.photoThumbRv.setHasFixedSize(true)
        binding.photoThumbRv.setLayoutManager(lm)
        adapter = GalleryAdapter(items, (ScreenUtils.getScreenWidthPx() / 3f).toInt(), selectedCount)
        adapter!!.setListener(adapterListener)
        adapter!!.setHasStableIds(true)
        binding.photoThumbRv.setAdapter(adapter)
        binding.dropdownWrapper.setListener { item: PhotoBucket -> showBucketItems(item) }
    }

    private fun bindTitlebarClicks() {
        setSingleClick(binding.titlebarClose) {
            if (ensureCallback()) {
                callback!!.onClose()
            }
        }
        setSingleClick(binding.titlebarCenterWrapper) {
            // The branch follows the dropdown's current visibility; showDropdown also brings back
            // the close and next buttons, the count and the host's tabs, while hideDropdown hides
            // them.
            if (binding.dropdownWrapper.visibility == View.GONE) {
                hideDropdown()
            } else {
                showDropdown()
            }
        }
        setSingleClick(binding.titlebarNext) {
            // Next needs at least one uri in selectManager, not in the local count; otherwise a
            // tip dialog is shown.
            if (selectManager.getSelectedUris() == null || selectManager.getSelectedUris().isEmpty()) {
                showNoPicTip()
                return@setSingleClick
            }
            if (ensureCallback()) {
                callback?.onUrisSelected(selectManager.getSelectedUris())
            }
        }
    }

    /**
     * The page argument is an item offset. The first call uses offset 0 with PAGE_SIZE, and each
     * non-empty result starts the next call at offset plus result size with LOAD_LIMIT: 24 items
     * lead to offset 24, then 100 items lead to 124, and an empty result stops the chain.
     */
    @SuppressLint("AutoDispose")
    @Synchronized
    private fun loadPage(bucket: PhotoBucket, page: Int, limit: Int) {
        if (context == null) {
            return
        }
        loadDisposable?.dispose()
        loadDisposable = LocalMediaLoader.getInstance(requireContext())
            .loadItems(GalleryType.IMAGE, bucket.id, page, limit)
            .compose(RxHelper.singleTransformer())
            .subscribe({ items: List<PhotoGalleryItem> ->
                if (this.bucket != null && bucket.id != this.bucket!!.id) {
                    return@subscribe
                }
                loadedCount = page
                // Offset 0 replaces the adapter's content, which clears the previous bucket; later
                // offsets append.
                if (page == 0) {
                    Log.i(TAG, "first page load end : " + System.currentTimeMillis())
                    adapter!!.update(items)
                } else {
                    adapter!!.append(items)
                }
                this.items = adapter!!.galleryItems
                val nextPage = loadedCount + items.size
                if (items.isEmpty()) {
                    Log.i(TAG, "load end : " + System.currentTimeMillis())
                } else {
                    loadPage(bucket, nextPage, LOAD_LIMIT)
                }
            }
            )
        addDisposable(loadDisposable!!)
    }

    /**
     * Hides the permission overlay first; the subscription is bound to the fragment's lifecycle,
     * and an empty bucket list leaves the grid as it is.
     */
    private fun loadBuckets() {
        if (context == null) {
            return
        }
        binding.noPermissionView.setVisibility(View.GONE)
        Log.i(TAG, "load start : " + System.currentTimeMillis())
        LocalMediaLoader.getInstance(requireContext())
            .loadBuckets(GalleryType.IMAGE)
            .`as`(
                RxHelper.bindLifecycle(
                    this
                )
            ).subscribe { buckets: List<PhotoBucket> ->
                Log.i(TAG, "loadBuckets : " + buckets.size)
                if (buckets.isEmpty()) {
                    return@subscribe
                }
                binding.dropdownWrapper.setPhotoBuckets(buckets)
                // The first bucket returned becomes the default selection.
                selectBucket(buckets[0])
            }
    }

    /**
     * Reloading happens only for the first bucket or one with a different id (TextUtils.equals
     * handles null ids). The title and scroll reset still run when the same bucket is picked
     * again.
     */
    private fun selectBucket(bucket: PhotoBucket) {
        if (this.bucket != null) {
            if (!TextUtils.equals(bucket.id, this.bucket!!.id)) {
                this.bucket = bucket
                loadPage(bucket, 0, PAGE_SIZE)
            }
        } else {
            this.bucket = bucket
            loadPage(bucket, 0, PAGE_SIZE)
        }
        binding.titlebarCenterTitle.setText(bucket.name)
        // Scroll listeners are cleared before the grid is nudged and scrolled back to the top for
        // the new content.
        binding.photoThumbRv.clearOnScrollListeners()
        binding.photoThumbRv.onScrolled(0, 0)
        binding.photoThumbRv.smoothScrollToPosition(0)
    }

    private fun logVideoSelectEnter(video_len: Long) {
        // post_id comes from shared preferences with an empty default and goes into the delayed
        // analytics event together with the video length.
        val pid = SharedPrefHelper.instance.getString("post_id", "")
        val attr_values: MutableMap<String, String> = HashMap()
        attr_values["enter_page"] = "video_select"
        attr_values["post_type"] = "video_upload"
        attr_values["video_len"] = video_len.toString()
        attr_values["post_id"] = pid
        NiceLogAgent.onActionDelayEventByWorker(context, "post_page_enter", attr_values)
    }

    private fun showTitlebarButtons() {
        binding.titlebarNext.setVisibility(View.VISIBLE)
        binding.alreadySelectNumberTv.setVisibility(View.VISIBLE)
    }

    private fun updateSelectedCount(count: Int) {
        // A count of zero or below shows an empty label instead of "0".
        if (count > 0) {
            binding.alreadySelectNumberTv.setText("$count")
        } else {
            binding.alreadySelectNumberTv.setText("")
        }
    }

    private fun requestMediaPermissions() {
        // onGranted loads buckets whenever it is called, including a partial grant where all is
        // false.
        XXPermissions.with(this)
            .permission(
                Manifest.permission.READ_MEDIA_IMAGES
            )
            .permission(
                Manifest.permission.READ_MEDIA_VIDEO
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean
                ) {
                    loadBuckets()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean
                ) {
                    // The denial dialog names READ_EXTERNAL_STORAGE even though the request asked
                    // for the READ_MEDIA permissions.
                    PermissionUtils.showPermissionDeniedDialog(
                        activity,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    )
                }
            })
    }

    private fun showBucketItems(item: PhotoBucket) {
        // Reached from the dropdown's item listener; any exception from the animation or the
        // bucket switch is only printed.
        try {
            showDropdown()
            selectBucket(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showMaxPhotosTip() {
        AlertDialogHelper.AlertDialogBuilder(childFragmentManager)
            .setTitle(getString(R.string.select_at_most_photos))
            .setPositiveListener(AlertDialogHelper.EmptyClickListener())
            .setCancelOnTouchOutside(true)
            .setCancelable(true)
            .show()
    }

    private fun showDropdown() {
        binding.titlebarClose.setVisibility(View.VISIBLE)
        showTitlebarButtons()
        if (activity != null && activity is NicePhotoSelectActivity) {
            (activity as NicePhotoSelectActivity?)!!.showGalleryAndCameraTabs()
        }
        // The 200 in this call and in hideDropdown is the animation duration; the last argument is
        // the only thing that differs between the two.
        val ani = ExpandCollapseAnimation(binding.dropdownWrapper, 200, 1)
        binding.dropdownWrapper.startAnimation(ani)
        binding.dropdownIcon.setImageResource(R.drawable.common_dropdown_arrow_icon)
    }

    private fun showNoPicTip() {
        NiceAlertDialog.Builder()
            .setTitle(getString(R.string.select_no_pic_tip))
            .setCancelable(true)
            .setOkVisible(true)
            .setCancelVisible(false)
            .show(childFragmentManager, "select_no_pic_tip")
    }

    private fun hideDropdown() {
        binding.titlebarClose.setVisibility(View.INVISIBLE)
        binding.titlebarNext.setVisibility(View.INVISIBLE)
        binding.alreadySelectNumberTv.setVisibility(View.INVISIBLE)
        if (activity != null && activity is NicePhotoSelectActivity) {
            (activity as NicePhotoSelectActivity?)!!.hideTabs()
        }
        val ani = ExpandCollapseAnimation(binding.dropdownWrapper, 200, 0)
        binding.dropdownWrapper.startAnimation(ani)
        binding.dropdownIcon.setImageResource(R.drawable.common_pullup_arrow_icon)
    }

    /**
     * Resolves the listener lazily and returns false when the host is not a
     * NicePhotoSelectActivity, in which case callers skip the notification.
     */
    private fun ensureCallback(): Boolean {
        if (callback == null) {
            initCallback()
        }
        return callback != null
    }

    private fun initCallback() {
        // Exceptions while reading the host's photoSelectListener are printed and leave callback
        // null.
        try {
            if (activity is NicePhotoSelectActivity) {
                setCallback((activity as NicePhotoSelectActivity?)!!.photoSelectListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestStoragePermission() {
        // The rationale dialog comes before the system request; cancelling does nothing, so the
        // permission overlay's action button is the way to ask again.
        PermissionUtils.showPermissionRationale(
            requireActivity(),
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            object : PermissionRationaleDialog.OnPermissionDialogListener {
                override fun onConfirm() {
                    requestMediaPermissions()
                }

                override fun onCancel() {
                }
            }
        )
    }

    /**
     * Shared selection state; the grid's counts and checkmarks are rebuilt from it on each event.
     */
    private val selectManager = ImageEditManager.getInstance()

    fun setCallback(callback: UriPickListener?) {
        this.callback = callback
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectionEvent?) {
        // The sticky event is removed once handled so it is not delivered again when the fragment
        // registers later.
        EventBus.getDefault().removeStickyEvent(event)
        selectedCount = selectManager.getCount()
        updateSelectedCount(selectedCount)
        adapter!!.updateSelect(selectManager.getSelectedUris())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UriIndexEvent) {
        if (event.uri == null) {
            return
        }
        try {
            val item = PhotoGalleryItem()
            item.uri = event.uri
            adapter!!.insertSelect(item, 0)
            selectManager.addUriWithOptions(event.uri, event.kind, true)
            selectedCount = selectManager.getCount()
            // The option flag is set once two or more uris are selected.
            if (selectedCount > 1) {
                selectManager.setOptionFlag(true)
            }
            updateSelectedCount(selectedCount)
            // A position of 1 hands the full selection on at once, in the same way as the next
            // button.
            if (event.position == 1) {
                if (ensureCallback()) {
                    callback!!.onUrisSelected(selectManager.getSelectedUris())
                }
            }
        } catch (e: Exception) {
            if (ensureCallback()) {
                callback!!.onError(e)
            }
        }
    }

    override fun createBinding(view: View): FragmentGalleryLayoutBinding {
        return FragmentGalleryLayoutBinding.bind(view)
    }

    companion object {
        private const val TAG = "GalleryFragment"
        /**
         * PAGE_SIZE is used only for the first query of a bucket; LOAD_LIMIT is used for each
         * later one.
         */
        private const val PAGE_SIZE = 24
        private const val LOAD_LIMIT = 100
    }
}
