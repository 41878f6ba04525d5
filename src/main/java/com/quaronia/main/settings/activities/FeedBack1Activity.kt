/*
 * Runs the feedback screen. The user picks one report category from a list, types a description,
 * attaches images, and submits it from the title-bar action button. The adapter holds the items.
 * `selectedPosition` is the shared state that links the text watcher, the title taps, the image
 * picker result and the submit call, and it stays -1 until a category title is tapped. Submitting
 * uploads any attached images first, then sends the selected item's `ReportData` together with the
 * uploaded picture list. The screen closes only when the submission succeeds.
 */
package com.quaronia.main.settings.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.error.ApiErrorToaster
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.quaronia.common.data.enumerable.ReportData
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtTitleVBActivity
import com.quaronia.main.data.api.NiceApiManager
import com.quaronia.main.databinding.ActivityFeedBack1Binding
import com.quaronia.main.databinding.TitlebarBinding
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_
import com.quaronia.main.router.Router
import com.quaronia.main.settings.adapter.FeedBackAdapter
import com.quaronia.main.views.dialog.NiceListBottomDialog
import com.quaronia.main.views.pop.AnalysisOpenPop
import com.quaronia.utils.storage.LocalDataPrvdr
import java.io.File
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.impl.NumIndicator
import feedback.FeedBackItem
import phone.SimpleTextWatcher

/**
 * 反馈界面
 */
class FeedBack1Activity : KtTitleVBActivity<ActivityFeedBack1Binding>() {
    companion object {
        /**
         * Sent with the picker intent and checked in `onActivityResult`, so only results from this
         * picker add images.
         */
        private const val REQUEST_IMAGE = 101
    }

    /**
     * Filled in by `buildFeedbackItems` from local storage and opened when the row with view type
     * 1 is clicked.
     */
    private var entranceUrl: String? = null
    private val adapter = FeedBackAdapter()
    /**
     * Adapter index of the most recently tapped category title. The text watcher, the image
     * result, the image removal and the submit call all index the adapter with it.
     */
    private var selectedPosition = -1
    /**
     * A single watcher shared through the adapter. It writes the trimmed text into the selected
     * item's detail and enables submit only when that text is non-empty. For example, typing "   "
     * trims to "" and leaves submit disabled.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString()?.trim()
            adapter.getItem(selectedPosition).reportData.detail = text
            setSubmitEnabled(!text.isNullOrEmpty())
        }
    }

    override fun createBinding(): ActivityFeedBack1Binding {
        return ActivityFeedBack1Binding.inflate(layoutInflater)
    }

    override fun createTitleBarBinding(): TitlebarBinding {
        return binding.titleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.titleBar.container)
            .init()
        titleRarBinding.centerTitle.text = getString(R.string.feed_back_report)
        setTitleText(getString(R.string.release))
        titleRarBinding.actionButton.setTextColor(ContextCompat.getColor(this, R.color.light_text_color))
        titleRarBinding.actionButton.visibility = View.VISIBLE
        // Nothing is selected yet, so the action button starts disabled and grey.
        setSubmitEnabled(false)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // With no item animator, the frequent `notifyItemChanged` calls below rebind rows without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setOnTextWatchListener(textWatcher)
        // Only the row with view type 1 reacts to a whole-row click. That row exists only when a
        // non-empty entrance URL was stored.
        adapter.setOnItemClickListener { _, _, position ->
            // View type 1 is the QA entrance item
            if (adapter.getItemViewType(position) == 1) {
                Router.openUrl(entranceUrl, this)
            }
        }
        // Only these child views are sent to the child click listener below.
        adapter.addChildClickViewIds(R.id.title, R.id.img_1, R.id.img_2, R.id.img_3, R.id.iv_add_img)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.title -> {
                    // There are three cases: the first selection ever, a tap on the already
                    // selected title (toggle), or a tap on a different title (move the selection).
                    // Each item keeps its own detail text. For example, with item 2 selected,
                    // tapping item 4 deselects 2, selects 4, and sets the submit state from item
                    // 4's detail only.
                    if (selectedPosition == -1) {
                        // On the first selection the submit state is left as it is. It becomes
                        // enabled only once the text watcher sees non-empty text.
                        item.selected = true
                        adapter.notifyItemChanged(position)
                    } else if (selectedPosition == position) {
                        // Deselecting always disables submit, whatever text the item holds.
                        // Reselecting enables submit again only if that item's detail is
                        // non-empty.
                        item.selected = !item.selected
                        if (!item.selected) {
                            setSubmitEnabled(false)
                        } else {
                            setSubmitEnabled(!item.reportData.detail.isNullOrEmpty())
                        }
                        adapter.notifyItemChanged(position)
                    } else {
                        adapter.getItem(selectedPosition).selected = false
                        adapter.notifyItemChanged(selectedPosition)
                        item.selected = true
                        adapter.notifyItemChanged(position)
                        val feedBack = item.reportData
                        setSubmitEnabled(!feedBack.detail.isNullOrEmpty())
                    }
                    // This is set in all three branches, so after a toggle-off the position still
                    // points at the now-deselected item.
                    selectedPosition = position
                }
                R.id.iv_add_img -> openImagePicker()
                // The thumbnail ids map to indexes 0, 1 and 2 in the tapped item's images list.
                R.id.img_1 -> showImageOptions(view, item, 0)
                R.id.img_2 -> showImageOptions(view, item, 1)
                R.id.img_3 -> showImageOptions(view, item, 2)
            }
        }
        adapter.setList(buildFeedbackItems())
        AnalysisOpenPop.show(this)
    }

    /**
     * Builds the list in this order: an optional entrance row (type 1), added only when the stored
     * URL is non-empty; then nine category rows, each built from a title, an empty string, a hint
     * and a `FeedbackType` raw value; then a tip row (type 2) holding the stored tip text. When
     * the entrance row is present, every category position shifts down by one.
     */
    private fun buildFeedbackItems(): ArrayList<FeedBackItem> {
        val items = ArrayList<FeedBackItem>()
        // Stored in the field as a side effect so the row click handler can open it later.
        entranceUrl = LocalDataPrvdr.get("feedback_qa_entrance_url")
        if (!entranceUrl.isNullOrEmpty() ) {
            // 显示问题引导
            items.add(FeedBackItem(1, ""))
        }
        items.add(
                FeedBackItem(
                        ReportData(
                                getString(R.string.report),
                                "",
                                getString(R.string.report_error_hint),
                                ReportData.FeedbackType.LIVE.raw
                        )
                )
        )

        items.add(
                FeedBackItem(
                        ReportData(
                                getString(R.string.video_error_title),
                                "",
                                getString(R.string.video_error_hint),
                                ReportData.FeedbackType.VIDEO.raw
                        )
                )
        )
        items.add(
                FeedBackItem(
                        ReportData(
                                getString(R.string.photography_error_title),
                                "",
                                getString(R.string.photography_error_hint),
                                ReportData.FeedbackType.PUB.raw
                        )
                )
        )
        items.add(
                FeedBackItem(
                        ReportData(
                                getString(R.string.refresh_error_title),
                                "",
                                getString(R.string.refresh_error_hint),
                                ReportData.FeedbackType.CONTENTREFRESH.raw
                        )
                )
        )
        items.add(
                FeedBackItem(
                        ReportData(
                                getString(R.string.account_error_title),
                                "",
                                getString(R.string.account_error_hint),
                                ReportData.FeedbackType.ACCOUNT.raw
                        )
                )
        )
        items.add(
                FeedBackItem(
                        ReportData(
                                getString(R.string.crash_error_title),
                                "",
                                getString(R.string.crash_error_hint),
                                ReportData.FeedbackType.CRASH.raw
                        )
                )
        )
        items.add(
                FeedBackItem(
                        ReportData(
                                getString(R.string.feedback_item_suggestion),
                                "",
                                getString(
                                        R.string.feedback_item_suggestion_hint
                                ),
                                ReportData.FeedbackType.ADVICE.raw
                        )
                )
        )
        items.add(
                FeedBackItem(
                        ReportData(
                                getString(R.string.feedback_item_activity),
                                "",
                                getString(R.string.feedback_item_activity_hint),
                                ReportData.FeedbackType.QUESTION.raw
                        )
                )
        )
        items.add(
                FeedBackItem(
                        ReportData(
                                getString(R.string.feedback_item_other),
                                "",
                                getString(R.string.feedback_item_other_hint),
                                ReportData.FeedbackType.OTHER.raw
                        )
                )
        )
        val feedbackTip = LocalDataPrvdr.get("KEY_FEEDBACK_TIP")
        items.add(FeedBackItem(2, feedbackTip))
        return items
    }

    /**
     * Hides the soft keyboard before launching an image-only picker. The chosen image comes back
     * through `onActivityResult` with `REQUEST_IMAGE`.
     */
    private fun openImagePicker() {
        KeyboardUtils.hideSoftInput(this)
        val intent = CommonMediaSelectActivity_.createIntentBuilder(this)
                .setOnlyVideo(false)
                .onlyImage(true)
                .get()
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * The title-bar action submits the feedback. The progress dialog shown here is dismissed on
     * every success or failure path further down. An item with no images skips the upload and
     * submits with a null picture list.
     */
    override fun onTitleClick() {
        showProgressDialog(getString(R.string.feedback_sending))
        val item = adapter.getItem(selectedPosition)
        if (item.images.isEmpty()) {
            submitFeedback(item, null)
        } else {
            uploadImagesAndSubmit(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code except cancelled is accepted, provided the request code matches and data
        // is present.
        if (resultCode != RESULT_CANCELED && data != null && requestCode == REQUEST_IMAGE) {
            // The picked image goes to the item at `selectedPosition`, and it is dropped if no
            // title has been tapped yet.
            if (selectedPosition != -1) {
                // If the `select_image_uri` extra is missing, nothing is added.
                val pic = data.getParcelableExtra<Uri>("select_image_uri")
                if (pic != null) {
                    adapter.getItem(selectedPosition).images.add(pic)
                    adapter.notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    /**
     * `position` is the index inside the item's images list, not an adapter position. Only the row
     * at `selectedPosition` is refreshed afterwards.
     */
    private fun removeImage(item: FeedBackItem, position: Int) {
        item.images.removeAt(position)
        adapter.notifyItemChanged(selectedPosition)
    }

    /**
     * The tapped thumbnail's parent must contain all three image views; a missing one makes `!!`
     * throw. In the bottom menu, index 0 previews the images and index 1 deletes the tapped one.
     */
    private fun showImageOptions(view: View, item: FeedBackItem, imgIndex: Int) {
        val parent = view.parent as ViewGroup
        val menu = listOf(getString(R.string.view_feedback_img), getString(R.string.delete))
        val itemViews = arrayOf<View>(
                parent.findViewById(R.id.img_1)!!,
                parent.findViewById(R.id.img_2)!!,
                parent.findViewById(R.id.img_3)!!)

        val dialog = NiceListBottomDialog.newInstance(ArrayList(menu))
        dialog.setItemClickListener(object : NiceListBottomDialog.ItemClickListener {
            override fun onItemClick(value: String, index: Int) {
                when (index) {
                    // Every image of the item is passed as a string, with `imgIndex` as the
                    // starting page and the three thumbnails as the source views.
                    0 -> previewImages(item.images.map { it.toString() }, imgIndex, itemViews)
                    1 -> removeImage(item, imgIndex)
                }
            }
        })
        dialog.showDialog(supportFragmentManager)
    }

    private fun previewImages(photos: List<String>, selectedIndex: Int, imgs: Array<View>) {
        Mojito.start(this) {
            this.urls(photos)
            this.position(selectedIndex)
            this.views(imgs)
            this.setIndicator(NumIndicator())
        }
    }

    /**
     * `pics` is null when the item has no images, and otherwise holds the result of the upload. On
     * success the screen thanks the user and closes. On failure it only dismisses the dialog and
     * shows the error, so the user can try again.
     */
    private fun submitFeedback(item: FeedBackItem, pics: List<String>?) {
        NiceApiManager.getInstance().submitFeedback(this, item.reportData, pics)
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : BaseObserver<EmptyData>() {

                    override fun onSuccess(emptyData: EmptyData?) {
                        dismissProgressDialogOnUi()
                        Toaster.show(R.string.feedback_ths)
                        finish()
                    }

                    override fun onFailed(e: ApiException) {
                        dismissProgressDialogOnUi()
                        ApiErrorToaster.showNetworkError(e)
                    }
                })
    }

    /**
     * The enabled state and the text colour always change together: brand orange when enabled,
     * light text colour when disabled.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        titleRarBinding.actionButton.isEnabled = enabled
        titleRarBinding.actionButton.setTextColor(ContextCompat.getColor(
                this,
                if (enabled) R.color.brand_orange else R.color.light_text_color))
    }

    /**
     * Converts each image `Uri` to a `File` using its path. Uris without a path are skipped, so
     * fewer files than images may be uploaded. The uploaded picture list is passed straight to
     * `submitFeedback`. An upload error dismisses the dialog and shows a generic network toast.
     */
    private fun uploadImagesAndSubmit(item: FeedBackItem) {
        val files = mutableListOf<File>()
        item.images.forEach {
            // `return@forEach` skips only the current image and moves on to the next one.
            val uri = it.path ?: return@forEach
            files.add(File(uri))
        }
        NiceApiManager.getInstance().uploadPics(files)
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe({
                    submitFeedback(item, it)
                }, {
                    dismissProgressDialogOnUi()
                    Toaster.show(R.string.network_error)
                })
    }
}
