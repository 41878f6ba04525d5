/*
 * Runs the video editing screen that sits between import and publish. onCreate must run its steps
 * in a fixed order. readIntentExtras supplies editParams and mediaInfo. setupViews sizes the
 * preview and the drag layout from editParams.ratio, and initEditor needs those sizes. initEditor
 * builds an SDK project config from the media list and starts looped preview playback. While
 * editing, tags, SKU cards and stickers are added as children of the drag layout and mirrored in
 * tagViews, skuViews and stickerViews; filters and music go straight to the editor. On publish,
 * startCompose turns each sticker into a paster and composes an MP4. startPublish then grabs a
 * cover frame and passes everything to VideoPublishActivity, and publishPending makes onResume
 * clear leftover pasters.
 */
package com.quaronia.main.videoeditor.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.aliyun.svideosdk.common.AliyunIClipManager
import com.aliyun.svideosdk.common.struct.common.AliyunClip
import com.aliyun.svideosdk.common.struct.common.AliyunImageClip
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.effect.EffectBean
import com.aliyun.svideosdk.common.struct.effect.TrackAudioStream
import com.aliyun.svideosdk.common.struct.project.Source
import com.aliyun.svideosdk.editor.AliyunIBaseCompose
import com.aliyun.svideosdk.editor.AliyunIComposeCallBack
import com.aliyun.svideosdk.editor.AliyunIEditor
import com.aliyun.svideosdk.editor.AliyunPasterManager
import com.aliyun.svideosdk.editor.EditorCallBack
import com.aliyun.svideosdk.editor.impl.AliyunComposeFactory
import com.aliyun.svideosdk.editor.impl.AliyunEditorFactory
import com.aliyun.svideosdk.editor.impl.AliyunPasterControllerImage
import com.aliyun.svideosdk.importer.AliyunIImport
import com.aliyun.svideosdk.importer.impl.AliyunImportCreator
import com.blankj.utilcode.util.KeyboardUtils
import com.bluelinelabs.logansquare.LoganSquare
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.quaronia.aliyun.svideo.editor.bean.EditInputParam
import com.quaronia.aliyun.svideo.media.MediaInfo
import com.quaronia.common.data.enumerable.Brand
import com.quaronia.common.data.enumerable.ClassicTag
import com.quaronia.common.data.enumerable.IntelligentTag
import com.quaronia.common.data.enumerable.Sku
import com.quaronia.common.data.enumerable.Tag
import com.quaronia.common.events.EmojiBackspaceEvent
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.image.SquareDraweeView
import com.rockerhieu.emojicon.emoji.Emojicon
import com.quaronia.common.events.EmojiInputEvent
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment
import com.quaronia.emoji.fragments.NiceEmojiconsFragment
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.api.NiceApiManager
import com.quaronia.main.databinding.ActivityVideoEditBinding
import com.quaronia.main.editor.bean.BrandSearchResult
import com.quaronia.main.editor.bean.PublishGuideData
import com.quaronia.main.editor.view.SkuDeleteDialog
import com.quaronia.main.helpers.db.CommonConfigStore
import com.quaronia.main.photoeditor.data.model.PasterDetail
import com.quaronia.main.photoeditor.views.TagConnectUserNoticeView
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_
import com.quaronia.main.shop.snkrsregister.views.NumberRunTextView
import com.quaronia.main.shop.views.SkuBarcodeView
import com.quaronia.main.ui.DragRelativeLayout
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.utils.guide.core.GuideController
import com.quaronia.main.utils.guide.model.GuidePage
import com.quaronia.main.utils.guide.model.HighLight
import com.quaronia.main.utils.guide.model.HighlightOptions
import com.quaronia.main.videoeditor.bean.EditParams
import com.quaronia.main.videoeditor.bean.FilterInfo
import com.quaronia.main.videoeditor.bean.MusicItemInfo
import com.quaronia.main.videoeditor.bean.PasterListData
import com.quaronia.main.videoeditor.bean.SignatureData
import com.quaronia.main.videoeditor.bean.StickerItemData
import com.quaronia.main.videoeditor.bean.VideoEditData
import com.quaronia.main.videoeditor.bean.VideoPublishInputParam
import com.quaronia.main.videoeditor.fragment.StickerContainerFragment
import com.quaronia.main.videoeditor.utils.VideoFilterManager
import com.quaronia.main.videoeditor.utils.StickerDownloader
import com.quaronia.main.videoeditor.utils.VideoFrameUtils
import com.quaronia.main.videoeditor.utils.VideoPublishUtils
import com.quaronia.main.videoeditor.views.ColorFilterChooserView
import com.quaronia.main.videoeditor.views.MusicChooserView
import com.quaronia.main.videoeditor.views.PasterChooserView
import com.quaronia.main.videoeditor.views.VideoStickerView
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.SkuEditView
import com.quaronia.main.views.TagClassicEditView
import com.quaronia.main.views.TagClassicLeftEditViewV2
import com.quaronia.main.views.TagClassicRightEditViewV2
import com.quaronia.main.views.TagEditView
import com.quaronia.ui.RotateScaleLayout
import com.quaronia.utils.FileUtils
import com.quaronia.utils.Log
import com.quaronia.utils.MD5Utils
import com.quaronia.utils.NetworkUtils
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.StorageUtils
import com.quaronia.utils.Worker
import com.quaronia.utils.storage.LocalDataPrvdr
import de.keyboardsurfer.android.widget.crouton.Crouton
import ext.DensityUtil
import effect.EffectResource
import sound.SoundInfo
import com.quaronia.main.utils.guide.core.GuideController.Builder as GuideBuilder
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.events.SkuDetailHolder
import listeners.OnStickerClickListener
import listeners.OnStickerContainerListener
import editorevents.TagSelectedEvent

/**
 * Subscribes to EventBus for SKU and tag selection events. It also receives emoji grid callbacks,
 * which it re-posts as EventBus events.
 */
@BindEventBus
class VideoEditActivity : KtBaseVBActivity<ActivityVideoEditBinding>(),
    com.rockerhieu.emojicon.EmojiconsFragment.OnEmojiconBackspaceClickedListener,
    com.rockerhieu.emojicon.EmojiconGridFragment.OnEmojiconClickedListener {
    /**
     * Read from the intent extra "params". It must be present: setupViews, initEditor and
     * openPublishPage dereference it with !!, and its ratio (width / height) sets the preview
     * height as SCREEN_WIDTH_PX / ratio.
     */
    private var editParams: EditParams? = null
    /**
     * Read from the intent extra "editData". setupViews dereferences it with !! to place its
     * preloaded SKUs, and openPublishPage copies its source and extra into the publish parameters.
     */
    private var editData: VideoEditData? = null
    /**
     * Assigned in initEditor from inputParam before generateProjectConfig reads it, so that order
     * must be kept or the lateinit access throws.
     */
    private lateinit var videoParam: AliyunVideoParam
    private lateinit var inputParam: EditInputParam
    /**
     * Media list from the intent. The companion start method always puts exactly one item in it.
     */
    private var mediaInfos: ArrayList<MediaInfo>? = null
    /**
     * First entry of mediaInfos, or null when the list is missing or empty. setupViews
     * dereferences it with !! when it creates the sticker fragment.
     */
    private var mediaInfo: MediaInfo? = null
    /**
     * Null until initEditor succeeds in creating it. Most calls go through ?. or a null check,
     * except those in startCompose and createPasterImage.
     */
    private var editor: AliyunIEditor? = null
    /**
     * Obtained from the editor in initEditor. Used to add one image paster per sticker before
     * composing and to remove them afterwards.
     */
    private var pasterManager: AliyunPasterManager? = null
    /**
     * Tags confirmed on screen. A view joins this list only in its bind onConfirm callback, so a
     * tag cancelled during editing is a drag-layout child for a moment but never appears here.
     */
    private val tagViews: ArrayList<TagEditView> = ArrayList<TagEditView>()
    /**
     * Stickers that finished loading. A sticker view is added here only in onLoaded, so failed
     * loads never reach the compose step.
     */
    private val stickerViews: ArrayList<VideoStickerView> = ArrayList<VideoStickerView>()
    /**
     * SKU cards currently in the drag layout. Its size is checked against MAX_ITEM_COUNT before a
     * new search is opened.
     */
    private val skuViews: ArrayList<SkuEditView> = ArrayList<SkuEditView>()
    private var intelligentTags: List<IntelligentTag> = ArrayList<IntelligentTag>()
    /**
     * Recreated as a new list on every intelligent-tag response, then extended by searchBrands,
     * and handed whole to the tag search view.
     */
    private var recommendBrands: ArrayList<Brand> = ArrayList<Brand>()
    /**
     * Brands that came back with the intelligent-tag group. They are appended on each response and
     * sent as param.brands at publish time.
     */
    private var selectedBrands: ArrayList<Brand> = ArrayList<Brand>()
    private var stickerFragment: StickerContainerFragment? = null
    /**
     * The music track currently applied to the editor. It is removed before a new track is
     * applied, so the editor holds at most one track set by this screen.
     */
    private var audioStream: TrackAudioStream? = null
    private var newGuideStyle = false
    /**
     * Last filter chosen in the chooser. onBackPressed treats null or an "original" filter as no
     * edit when deciding whether to skip the quit dialog.
     */
    private var filterInfo: FilterInfo? = null
    /**
     * Cover frame produced for the last publish attempt. deleteTempFiles removes it together with
     * composedFile.
     */
    private var outputFile: File? = null
    /**
     * True from a successful compose start until the completion or error callback. While it is
     * set, startCompose returns early and Back cancels the compose instead of leaving the screen.
     */
    private var composing = false
    /**
     * Set once the publish page is opened. onResume then clears any remaining paster controllers
     * and resets this flag.
     */
    private var publishPending = false
    /**
     * Playback volume for the editor, kept in the range 0..100 by onKeyDown in steps of 5.
     */
    private var volume = 50
    /**
     * Tracks whether the clips' own audio is at weight 100 (true) or 0 (false). The mute button
     * flips it after applying the weights.
     */
    private var musicOn = true
    private var musicInfo: MusicItemInfo? = null
    /**
     * File URI of the project configuration path from generateProjectConfig. The editor is created
     * from it, and startCompose uses its path as the compose input.
     */
    private var videoUri: Uri? = null
    /**
     * Random .mp4 file in the cache dir for the current compose. It is deleted when composing
     * fails and cleared through deleteTempFiles before the next compose.
     */
    private var composedFile: File? = null
    private var guideHelper: GuideController? = null
    /**
     * Mirrors whether the tag search overlay is open, so Back and tag selection know whether there
     * is anything to close.
     */
    private var tagSearchShown = false
    /**
     * Set by onChildTouched to the opposite of its tapped flag. While it is false, onActionDown
     * returns right after hiding sticker controls, so the filter swipe actions are skipped.
     */
    private var dragEnabled = true
    /**
     * Replaced in setupViews by the display view's own params, sized to SCREEN_WIDTH_PX ×
     * (SCREEN_WIDTH_PX / ratio). Its width and height give the preview size used for SKU
     * placement, the sticker container and the paster display size.
     */
    private var viewLayoutParams: ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Anchor for the next tag, in drag-layout coordinates: onTouchTap subtracts statusBarOffset
     * from the tap y. Tag selection and findFreeTagPoint change it in place, so it keeps the last
     * placement.
     */
    private val touchPoint = Point()
    /**
     * Reusable buffer that receives the drag layout's screen position while a dragged tag is being
     * resolved.
     */
    private val dragLocation = IntArray(2)
    /**
     * Screen y of the drag layout's top edge. adjustLayoutHeight computes it after layout; it is 0
     * until then.
     */
    private var statusBarOffset = 0
    /**
     * Set on the first pause and never reset here. After any pause, every onResume calls
     * togglePlayback.
     */
    private var paused = false
    /**
     * Paster controllers created for the current compose. They are removed again by removePasters
     * so the preview does not keep the burned-in stickers.
     */
    private val pasterControllers: ArrayList<AliyunPasterControllerImage> =
        ArrayList<AliyunPasterControllerImage>()
    private var projectConfig: String? = ""
    /**
     * Set by the tag button. It makes onTouchTap skip hit-testing existing items and makes the
     * next addTagView search for a free spot; addTagView clears it after using it.
     */
    private var tagPositionMode = false
    /**
     * Editor callback. Only onEnd acts: it restarts playback on the UI thread, so the preview
     * loops. onCustomRender hands back the source texture unchanged.
     */
    private val editorCallback: EditorCallBack = object : EditorCallBack() {
        override fun onDataReady() {
        }

        override fun onPlayProgress(currentPlayTime: Long, currentStreamPlayTime: Long) {
        }

        override fun onCustomRender(srcTextureId: Int, width: Int, height: Int, timestamp: Long): Int {
            return srcTextureId
        }

        override fun onTextureRender(srcTextureId: Int, width: Int, height: Int, timestamp: Long): Int {
            return 0
        }

        // The callback may arrive off the main thread, so the replay is posted to the UI thread.
        override fun onEnd(state: Int) {
            runOnUiThread(Runnable { editor?.replay() })
        }

        override fun onError(errorCode: Int) {
        }
    }
    /**
     * Receives events from the sticker panel fragment. Closing the panel also clears the paster
     * chooser selection and restarts preview playback.
     */
    private val stickerContainerListener: OnStickerContainerListener =
        object : OnStickerContainerListener {
            override fun onClose() {
                binding.layoutStickerPanel.visibility = View.GONE
                binding.pasterChooser.clearSelection()
                togglePlayback()
            }

            // Keeps the paster chooser's highlighted category in step with the page the user
            // swipes to in the fragment.
            override fun onPageSelected(page: Int) {
                binding.pasterChooser.setSelectIndex(page)
            }
        }
    /**
     * A picked sticker closes both the panel and the chooser and brings the toolbar back. The
     * sticker is added, then playback resumes; it had been paused by onPasterSelected.
     */
    private val stickerClickListener: OnStickerClickListener = object : OnStickerClickListener {
        override fun onStickerClick(item: StickerItemData) {
            binding.layoutStickerPanel.visibility = View.GONE
            binding.pasterChooser.hide()
            binding.layoutToolbar.visibility = View.VISIBLE
            addStickerView(item)
            togglePlayback()
        }
    }
    /**
     * Runs after a child of the drag layout moves. For classic tags it pushes the dragged tag away
     * from any tag it overlaps by at least half of either area, then snaps it to a neighbour's
     * edge when that edge is within 4dp.
     */
    private val dragPositionListener: DragRelativeLayout.DragChildPositionListener =
        object : DragRelativeLayout.DragChildPositionListener {
            override fun onPositionChanged(changedView: View, left: Int, top: Int) {
                try {
                    // Only classic tags take part. SKU cards and stickers can be dragged freely
                    // over anything.
                    if (changedView is TagClassicEditView) {
                        val changedViewLocation = IntArray(2)
                        changedView.getLocationOnScreen(changedViewLocation)
                        // Taken before any shift below, so the snap checks at the end of the loop
                        // compare the original position, not the shifted one.
                        val changedLeft = changedViewLocation[0]
                        val changedTop = changedViewLocation[1]
                        val changedWidth: Int = changedView.getWidth()
                        val changedHeight: Int = changedView.getHeight()
                        var noticed = false
                        var movedLeft = false
                        var movedRight = false
                        var movedUp = false
                        for (tagView in tagViews) {
                            if (tagView === changedView) {
                                continue
                            }
                            val tagLocation = IntArray(2)
                            tagView.getLocationOnScreen(tagLocation)
                            val tagViewLeft = tagLocation[0]
                            val tagViewTop = tagLocation[1]
                            val tagViewWidth: Int = tagView.getWidth()
                            val tagViewHeight: Int = tagView.getHeight()
                            val isIllegal: Boolean = isViewOverlapping(changedView, tagView)
                            if (isIllegal) {
                                // Shows the overlap dialog once per position callback, however
                                // many tags are overlapped.
                                if (!noticed) {
                                    // 标签重叠提示
                                    showOverlayDialog()
                                    noticed = true
                                }
                                // Tries to move left by the dragged tag's own width when that
                                // width fits before the other tag's left edge. For example, width
                                // 200 and other left 300 gives a shift of −200. If nothing
                                // overlaps any more, it stops here.
                                if (changedWidth < tagViewLeft) {
                                    changedView.translationX = changedView.getTranslationX() - changedWidth
                                    if (hasOverlapWithAny(tagViews, changedView)) {
                                        movedLeft = true
                                    } else {
                                        return
                                    }
                                }
                                // Tries the right side when the width fits between the other tag's
                                // right edge and the screen edge. A failed left shift is first
                                // undone, so the net move is +width from the original position.
                                if (changedWidth < getScreenWidth() - tagViewLeft - tagViewWidth) {
                                    if (movedLeft) {
                                        changedView.translationX = changedView.getTranslationX() + changedWidth
                                    }
                                    changedView.translationX = changedView.getTranslationX() + changedWidth
                                    if (hasOverlapWithAny(tagViews, changedView)) {
                                        movedRight = true
                                    } else {
                                        return
                                    }
                                }
                                binding.dragLayout.getLocationOnScreen(dragLocation)
                                // Tries moving up when there is room above the other tag and the
                                // result stays below the drag layout's top. Only a failed right
                                // shift is undone here, so a left shift that was followed by a
                                // skipped right branch stays in place during this attempt.
                                if (changedHeight < tagViewTop && changedTop - changedHeight > dragLocation[1]) {
                                    if (movedRight) {
                                        changedView.translationX = changedView.getTranslationX() - changedWidth
                                    }
                                    changedView.translationY = changedView.getTranslationY() - changedHeight
                                    if (hasOverlapWithAny(tagViews, changedView)) {
                                        movedUp = true
                                    } else {
                                        return
                                    }
                                }
                                // Tries moving down within the screen and the drag layout's
                                // bottom, first undoing a failed upward shift. If this still
                                // overlaps, the view keeps the shift and the loop carries on.
                                if (changedHeight < getScreenHeight() - tagViewTop - tagViewHeight
                                    && changedTop + changedHeight < dragLocation[1] + binding.dragLayout.getHeight()
                                ) {
                                    if (movedUp) {
                                        changedView.translationY = changedView.getTranslationY() + changedHeight
                                    }
                                    changedView.translationY = changedView.getTranslationY() + changedHeight
                                    if (!hasOverlapWithAny(tagViews, changedView)) {
                                        return
                                    }
                                }
                            }
                            // Snaps to a nearby edge. If the left edges are within 4dp, for
                            // example 103 against 100, translationX moves by the difference (−3)
                            // so the edges line up exactly. The same applies to the top edges.
                            if (abs(changedLeft - tagViewLeft) < ScreenUtils.dp2px(4f)) {
                                changedView.translationX =
                                    changedView.getTranslationX() + (tagViewLeft - changedLeft)
                            }
                            if (abs(changedTop - tagViewTop) < ScreenUtils.dp2px(4f)) {
                                changedView.translationY =
                                    changedView.getTranslationY() + (tagViewTop - changedTop)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Receives gestures from the drag layout: down events, long presses for deletion, single taps
     * for placing tags, and touches on children.
     */
    private val dragConfigController: DragRelativeLayout.DragController = object : DragRelativeLayout.DragController {
        // Sticker controls are hidden on every down event. The filter-swipe actions below run only
        // while dragging is enabled.
        override fun onActionDown(action: Int) {
            hideStickerControls()
            if (!dragEnabled) {
                return
            }
            Crouton.cancelAllCroutons()
            // These two action codes step the filter chooser to the next or previous filter.
            when (action) {
                256 -> binding.filterChooser.selectNext()
                257 -> binding.filterChooser.selectPrevious()
            }
        }


        override fun onDragStart() {
        }

        override fun onDragEnd() {
        }

        // A long press over a deletable classic tag asks to delete it. Otherwise a long press over
        // a SKU card asks to delete that card. It returns false when a dialog was shown and true
        // otherwise. A tag marked unDeletable falls through to the SKU check.
        override fun onLongPress(downX: Float, downY: Float): Boolean {
            for (tagView in tagViews) {
                if (RotateScaleLayout.isPointInView(downX, downY, tagView)) {
                    if (tagView is TagClassicEditView && !tagView.getCurrentOperateTag().unDeletable) {
                        confirmDeleteTag(tagView)
                        return false
                    }
                }
            }
            for (skuView in skuViews) {
                if (RotateScaleLayout.isPointInView(downX, downY, skuView)) {
                    SkuDeleteDialog.show(
                        this@VideoEditActivity,
                        this@VideoEditActivity.getSupportFragmentManager(),
                        { removeSku(skuView) })
                    return false
                }
            }
            return true
        }

        override fun onSingleTap(x: Float, y: Float) {
            onTouchTap(x, y)
            VideoPublishUtils.logTagTapped(this@VideoEditActivity, "click_ugc")
        }

        // While the filter chooser is open, a touch on a child only hides sticker controls.
        // Otherwise a touched sticker shows its controls, and a tap disables dragging for the
        // following down events.
        override fun onChildTouched(downView: View, tapped: Boolean) {
            hideStickerControls()
            if (binding.filterChooser.getVisibility() == View.VISIBLE) {
                return
            }
            if (downView is VideoStickerView) {
                downView.show()
            }
            dragEnabled = !tapped
        }
    }

    /**
     * Call order matters: extras feed setupViews, and setupViews sets the preview size that
     * initEditor gives to the paster manager. Filter loading and the guide come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentExtras()
        setupViews()
        initEditor()
        loadFilters()
        maybeShowGuide()
    }

    /**
     * Releases the editor and detaches the drag controller so the layout no longer calls back into
     * this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (editor != null) {
            editor!!.onDestroy()
        }
        binding.dragLayout.setDragRelativeController(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Back closes the top-most layer first. While composing it cancels the compose; while the
     * guide is showing it does nothing. Then it closes the sticker panel, paster chooser, music
     * chooser, filter chooser and tag search in that order. It leaves without asking only when
     * nothing was added and no real filter is set.
     */
    override fun onBackPressed() {
        // The cancel is requested but composing is not cleared here; that depends on the compose
        // callbacks.
        if (composing) {
            if (editor != null) {
                editor!!.cancelCompose()
            }
            return
        }
        if (guideHelper != null && guideHelper!!.isShowing()) {
            return
        }
        if (binding.layoutStickerPanel.getVisibility() == View.VISIBLE) {
            binding.layoutStickerPanel.visibility = View.GONE
            binding.pasterChooser.clearSelection()
            togglePlayback()
            return
        }
        if (binding.pasterChooser.getVisibility() == View.VISIBLE) {
            binding.pasterChooser.hide()
            binding.layoutToolbar.visibility = View.VISIBLE
            return
        }
        if (binding.musicChooser.getVisibility() == View.VISIBLE) {
            binding.musicChooser.hide()
            binding.layoutToolbar.visibility = View.VISIBLE
            return
        }
        if (binding.filterChooser.getVisibility() == View.VISIBLE) {
            binding.filterChooser.setVisibility(View.GONE)
            binding.layoutToolbar.setVisibility(View.VISIBLE)
            return
        }
        if (tagSearchShown) {
            hideSearchTagView(false)
            return
        }
        // Counts as unedited only with no music track, no tags, no SKUs, no stickers, and either
        // no filter or the original one. In that case the source media and temp files are deleted
        // at once.
        if (audioStream == null && tagViews.isEmpty() && skuViews.isEmpty() && stickerViews.isEmpty()) {
            if (filterInfo == null || filterInfo!!.isOriginal) {
                deleteMediaAndTemp()
                deleteTempFiles()
                super.onBackPressed()
                return
            }
        }
        NiceAlertDialog.Builder() //
            .setTitle(getString(R.string.quit_edit_video)) //
            .setOkText(getString(R.string.ok)) //
            .setCancelText(getString(R.string.cancel)) //
            .setOkClickListener(object : SingleClickListener() {
                // Confirming the quit dialog deletes the source media file and its first-frame
                // picture before finishing.
                override fun onSingleClick(v: View) {
                    deleteMediaAndTemp()
                    finish()
                }
            }) //
            .show(supportFragmentManager, "quit_edit_video")

    }

    /**
     * A SKU picked on the search page arrives here. Its fields are copied into a new Sku, placed
     * at the point getStickerCenter returns, and shown as a card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SkuDetailHolder) {
        val detail: SkuDetail = event.skuDetail
        val sku = Sku()
        sku.id = detail.id
        sku.name = detail.name
        sku.logo = detail.logo
        sku.sku = detail.sku
        val loc = getStickerCenter()
        sku.picX = loc.x.toDouble()
        sku.picY = loc.y.toDouble()
        addSkuView(sku)
    }

    /**
     * Volume keys change the editor's volume in steps of 5 and consume the event. Starting from
     * 50, ten presses reach 100, and later presses are held at 100 by the clamp.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                volume += 5
                if (volume > 100) {
                    volume = 100
                }
                if (editor != null) {
                    editor!!.setVolume(volume)
                }
                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                volume -= 5
                if (volume < 0) {
                    volume = 0
                }
                if (editor != null) {
                    editor!!.setVolume(volume)
                }
                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Saves the current effects before pausing playback.
     */
    override fun onPause() {
        super.onPause()

        paused = true
        editor?.saveEffectToLocal()
        pausePlayback()
    }

    /**
     * Playback resumes only after an earlier pause. Paster clean-up after returning from the
     * publish page does nothing when compose completion has already emptied the list.
     */
    override fun onResume() {
        super.onResume()
        if (paused) {
            togglePlayback()
        }
        if (publishPending) {
            removePasters()
        }
        publishPending = false
    }

    /**
     * A tag chosen in the search view is centred on the last tap. For a tap at x 540 and a
     * measured tag width of 200, touchPoint.x becomes 440 before addTagView runs. The search view
     * is closed even when the tag has no brand name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TagSelectedEvent) {
        hideSearchTagView(true)
        val tag: ClassicTag? = event.tag
        if (tag != null && tag.brand != null && !TextUtils.isEmpty(tag.brand.name)) {
            touchPoint.x -= TagClassicEditView.measureTagWidth(
                this@VideoEditActivity,
                tag.brand.name
            ) / 2
            addTagView(tag, touchPoint)
            val nickName = event.nickName
            try {
                // For a tag that points to a user and comes with a nickname, a notice crouton is
                // shown in the crouton container. Failures while building it are only printed.
                if (tag.brand.type == Brand.Type.USER && !TextUtils.isEmpty(nickName)) {
                    //标注的是联系人，且取到了昵称时候提示用户
                    val noticeView = TagConnectUserNoticeView(
                        this@VideoEditActivity,
                        null
                    )
                    noticeView.setNoticeText(tag.brand.name, nickName)
                    Crouton.make(this@VideoEditActivity, noticeView, binding.croutonContainer).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Emoji backspace from the grid is re-posted on EventBus so that whichever input view is
     * listening can handle it.
     */
    override fun onEmojiconBackspaceClicked(v: View) {
        EventBus.getDefault().post(EmojiBackspaceEvent())
    }

    override fun onEmojiconClicked(emojicon: Emojicon?) {
        EventBus.getDefault().post(EmojiInputEvent(emojicon))
    }

    /**
     * A result with request code 100 and a non-empty "list" extra replaces the filter chooser's
     * data. Empty or missing lists leave the chooser unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("list")) {
                val list =
                    data.getParcelableArrayListExtra<FilterInfo>("list")
                if (list == null || list.isEmpty()) {
                    return
                }
                binding.filterChooser.setListData(list)
            }
        }
    }

    override fun createBinding(): ActivityVideoEditBinding = ActivityVideoEditBinding.inflate(this.layoutInflater)

    /**
     * Requires composedFile from a successful compose. Sticker data is captured before the frame
     * grab. The publish button and progress are restored in doFinally, whether the cover
     * extraction succeeds or fails.
     */
    private fun startPublish() {
        val stickers: ArrayList<StickerItemData?> = ArrayList<StickerItemData?>()
        for (stickerView in stickerViews) {
            stickers.add(stickerView.currentSticker)
        }
        VideoFrameUtils.getFrameFileRx(composedFile!!.absolutePath)
            .doFinally(Action { restorePublishButton() })
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(Consumer { coverFile: File? ->
                openPublishPage(
                    stickers, coverFile
                )
            })
    }

    /**
     * Builds the publish input from the composed video, the cover and everything placed on screen.
     * SKU positions are converted against the preview size, for example 1080 × (1080 / 0.75) =
     * 1080 × 1440. Video duration and size fall back to 0 when there is no editor.
     */
    private fun openPublishPage(stickers: ArrayList<StickerItemData?>, coverFile: File?) {
        outputFile = coverFile
        val param = VideoPublishInputParam()
        param.videoFile = composedFile
        param.coverFile = outputFile
        param.tags = VideoPublishUtils.getTagList(tagViews)
        param.skuList = VideoPublishUtils.getSkuList(
            skuViews,
            SCREEN_WIDTH_PX,
            (SCREEN_WIDTH_PX / editParams!!.ratio).toInt()
        )
        param.stickers = stickers
        param.duration = editor?.duration ?: 0L
        param.width = editor?.videoWidth ?: 0
        param.height = editor?.videoHeight ?: 0
        if (musicInfo != null) {
            param.musicId = musicInfo!!.id
            param.musicName = musicInfo!!.name
        }
        if (editData != null) {
            param.source = editData!!.source
            param.extra = editData!!.extra
        }
        param.brands = selectedBrands
        param.commentPermission = if (musicOn) "no" else "yes"
        param.location = filterInfo?.name
        VideoPublishActivity.start(this, param)
        // Marks that the publish page was opened, so the next onResume clears paster controllers.
        publishPending = true
    }

    private fun restorePublishButton() {
        binding.composeProgress.hide()
        binding.btnPublish.isEnabled = true
    }

    /**
     * Editor setup could not complete, so the screen shows a failure toast and finishes.
     */
    private fun onEditorInitFailed() {
        Toaster.show(R.string.alivc_editor_edit_tip_init_failed)
        finish()
    }

    private fun loadFilters() {
        VideoFilterManager.loadFilters(this)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(Consumer { list: MutableList<FilterInfo>? -> setFilterList(list) })
    }

    /**
     * The list is dereferenced with !!, so a null emission from VideoFilterManager throws here.
     */
    private fun setFilterList(filterInfos: MutableList<FilterInfo>?) {
        binding.filterChooser.setListData(filterInfos!!)
    }

    /**
     * Runs as the body of a Single. Missing or empty stored guide data emits an error, so
     * showSkuGuide is never reached. Otherwise the stored JSON is parsed with LoganSquare.
     */
    private fun readGuideData(it: SingleEmitter<PublishGuideData>) {
        val guideStr: String? = CommonConfigStore.getValue("KEY_SKU_TAG_GUIDE_DATA")
        if (TextUtils.isEmpty(guideStr)) {
            it.onError(Exception("data is null"))
        } else {
            it.onSuccess(LoganSquare.parse(guideStr, PublishGuideData::class.java))
        }
    }

    /**
     * Reads the three extras the companion start method puts in. mediaInfo stays null if the list
     * is missing or empty.
     */
    private fun readIntentExtras() {
        newGuideStyle = LocalDataPrvdr.getBoolean("KEY_SKU_TAG_GUIDE_NEW_STYLE", false)
        editParams = getIntent().getParcelableExtra("params")
        editData = getIntent().getParcelableExtra("editData")
        val mediaInfoList =
            getIntent().getParcelableArrayListExtra<MediaInfo>("mediaInfos")
        mediaInfos = mediaInfoList
        if (mediaInfoList != null && !mediaInfoList.isEmpty()) {
            mediaInfo = mediaInfos!!.get(0)
        }
    }

    private fun setupViews() {
        val screenRatio = SCREEN_WIDTH_PX * 1.0f / SCREEN_HEIGHT_PX
        // Screens at least as wide as 9:16 go full screen. For example, 1080×1920 gives 0.5625 and
        // goes full screen, while 1080×2340 gives about 0.46 and gets a white status bar with dark
        // icons and a top margin on the title bar.
        if (screenRatio >= 0.5625f) {
            ImmersionBar.with(this).fullScreen(true).init()
        } else {
            ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).titleBarMarginTop(binding.titleBar).init()
        }
        // Sets the default tag anchor to (W/2, W/2), for example (540, 540) on a 1080-pixel-wide
        // screen. Tags added before any tap appear there.
        touchPoint[SCREEN_WIDTH_PX shr 1] = SCREEN_WIDTH_PX shr 1
        binding.btnBack.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })
        binding.btnPublish.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                startCompose()
            }
        })
        // The preview and the drag layout get the same size, W × W/ratio, so positions of overlays
        // in the drag layout match pixels of the preview.
        viewLayoutParams = binding.displayView.getLayoutParams()
        viewLayoutParams.width = SCREEN_WIDTH_PX
        viewLayoutParams.height = (SCREEN_WIDTH_PX / editParams!!.ratio).toInt()
        binding.displayView.setLayoutParams(viewLayoutParams)
        val lp = binding.dragLayout.getLayoutParams()
        lp.width = SCREEN_WIDTH_PX
        lp.height = (SCREEN_WIDTH_PX / editParams!!.ratio).toInt()
        binding.dragLayout.setLayoutParams(lp)
        binding.ivMute.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Mute toggles the original audio of every clip between weight 0 and 100. musicOn
                // is flipped only after the weights and icon are updated, so inside this block it
                // still holds the previous state.
                val clipManager: AliyunIClipManager? =
                    if (editor == null) null else editor!!.getSourcePartManager()
                val clips: MutableList<AliyunClip?>? =
                    if (clipManager == null) null else clipManager.getAllClips()
                if (musicOn) {
                    binding.ivMute.setImageResource(R.drawable.edit_video_sound_close_icon)
                    if (clips != null) {
                        for (clip in clips) {
                            val clipId: Int = clip!!.id
                            editor?.applyMusicWeight(clipId, 0)
                        }
                    }
                    Toaster.show(R.string.video_is_mute)
                } else {
                    binding.ivMute.setImageResource(R.drawable.edit_video_sound_open_icon)
                    if (clips != null) {
                        for (clip in clips) {
                            val clipId: Int = clip!!.id
                            editor?.applyMusicWeight(clipId, 100)
                        }
                    }
                    Toaster.show(R.string.video_is_unmute)
                }
                musicOn = !musicOn
            }
        })

        // adjust layout height
        binding.layoutContent.post(Runnable {
            adjustLayoutHeight()
        })
        binding.btnTag.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showSearchTagView()
            }
        })
        binding.btnGoods.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openSkuSearch()
                VideoPublishUtils.logTagTapped(this@VideoEditActivity, "goods")
            }
        })
        // Opening the filter chooser hides the toolbar. onClose or Back brings the toolbar back.
        binding.btnFilter.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                binding.filterChooser.setVisibility(View.VISIBLE)
                binding.layoutToolbar.visibility = View.GONE
                VideoPublishUtils.logTagTapped(this@VideoEditActivity, "filter")
            }
        })
        // Places a tag without tapping. The point is the screen centre horizontally and the middle
        // of the drag layout in screen coordinates; tagPositionMode makes addTagView move the tag
        // to a free spot.
        binding.btnTag.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val tapX = getScreenWidth() / 2.0f
                val tapY = statusBarOffset + (lp.height / 2)
                tagPositionMode = true
                onTouchTap(tapX, tapY.toFloat())
                VideoPublishUtils.logTagTapped(this@VideoEditActivity, "click_button")
            }
        })
        // Music needs the network and a ready editor. The chooser receives the stream duration so
        // a track can span the whole video.
        binding.btnMusic.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                VideoPublishUtils.logTagTapped(this@VideoEditActivity, "music")
                if (!NetworkUtils.isNetworkAvailable(this@VideoEditActivity)) {
                    Toaster.show(R.string.no_network_tip_msg)
                    return
                }
                if (editor == null) {
                    return
                }
                binding.musicChooser.setStreamDuration(editor!!.getDuration())
                binding.musicChooser.show()
                binding.layoutToolbar.visibility = View.GONE
            }
        })
        binding.btnPaster.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                VideoPublishUtils.logTagTapped(this@VideoEditActivity, "paster")
                if (!NetworkUtils.isNetworkAvailable(this@VideoEditActivity)) {
                    Toaster.show(R.string.no_network_tip_msg)
                    return
                }
                binding.pasterChooser.show()
                binding.layoutToolbar.visibility = View.GONE
            }
        })
        binding.filterChooser.setOnFilterListener(object : ColorFilterChooserView.OnFilterListener {
            override fun onClose() {
                binding.filterChooser.visibility = View.GONE
                binding.layoutToolbar.visibility = View.VISIBLE
            }

            // The chooser's key becomes the effect id and the filter file path the effect path.
            // Each change replaces the applied filter and shows its name briefly.
            override fun onFilterChanged(key: Int, info: FilterInfo, isSelected: Boolean) {
                filterInfo = info
                val effect = EffectBean()
                effect.setId(key)
                effect.setPath(info.path)
                editor?.applyFilter(effect)

                showFilterName(info)
            }

            override fun onLockedFilterClicked() {
                VideoFilterManagerActivity.launch(this@VideoEditActivity)
            }
        })
        binding.musicChooser.setOnMusicListener(object : MusicChooserView.OnMusicListener {
            // An empty path means the user chose no music, and the current track is removed.
            // Otherwise the old track is replaced by one at full weight covering the whole editor
            // duration. Either way playback restarts from 0 and the music tag is refreshed.
            override fun onMusicChanged(
                key: Int,
                item: SoundInfo,
                musicInfo: MusicItemInfo
            ) {
                if (item.path.isNullOrEmpty()) {
                    if (audioStream != null) {
                        editor?.removeMusic(audioStream)
                    }
                } else {
                    if (audioStream != null) {
                        editor?.removeMusic(audioStream)
                    }
                    val mediaSource: Source = Source()
                    mediaSource.setPath(item.path)
                    audioStream = TrackAudioStream.Builder() //
                        .streamId(item.id) //
                        .source(mediaSource) //
                        .audioWeight(100) //
                        .streamStartTime(0, TimeUnit.MILLISECONDS) //
                        .streamDuration(editor?.duration ?: 0L, TimeUnit.MILLISECONDS) //
                        .build()
                    editor?.applyMusic(audioStream)
                }
                editor?.seek(0)
                togglePlayback()
                applyMusicTag(musicInfo)
            }

            override fun onClose() {
                binding.layoutToolbar.visibility = View.VISIBLE
            }
        })
        binding.pasterChooser.setOnPasterChooseListener(object : PasterChooserView.PasterChooseListener {
            override fun onBackClick() {
                binding.layoutStickerPanel.visibility = View.GONE
                binding.pasterChooser.hide()
                binding.layoutToolbar.visibility = View.VISIBLE
            }

            override fun onPasterDeselected() {
                binding.layoutStickerPanel.visibility = View.GONE
                togglePlayback()
            }

            // Items go to the sticker fragment only while it is attached. Intelligent tags are
            // requested from here, so they load only after the paster list has loaded into an
            // attached fragment.
            override fun onItemsLoaded(
                listData: ArrayList<PasterListData.PasterItem>,
                signatureData: SignatureData
            ) {
                val fragment: StickerContainerFragment? = stickerFragment
                if (fragment != null && fragment.isAdded) {
                    fragment.setItems(listData, signatureData)
                    loadIntelligentTags()
                }
            }

            // Opening a sticker page pauses the preview. onPasterDeselected, onClose or picking a
            // sticker resumes it.
            override fun onPasterSelected(position: Int, itemData: PasterListData.PasterItem) {
                binding.layoutStickerPanel.visibility = View.VISIBLE
                val fragment: StickerContainerFragment? = stickerFragment
                if (fragment != null && fragment.isAdded) {
                    fragment.selectPage(position)
                }
                pausePlayback()
            }
        })
        // The sticker fragment is built from the first frame picture of the imported media and
        // placed in fl_stickers.
        val fragment: StickerContainerFragment =
            StickerContainerFragment.create(mediaInfo!!.firstFramePic)
        fragment.setOnStickerContainerListener(stickerContainerListener)
        fragment.setOnStickerClickListener(stickerClickListener)
        stickerFragment = fragment
        replaceFragment(R.id.fl_stickers, fragment)
        binding.musicChooser.observeLifecycle(this@VideoEditActivity)
        binding.dragLayout.setDragChildViewPositionChanged(dragPositionListener)
        binding.dragLayout.setDragRelativeController(dragConfigController)
        // All SKUs passed in with editData are stacked at the same starting point and can then be
        // dragged apart.
        if (editData!!.skus != null && !editData!!.skus.isEmpty()) {
            val loc = getStickerCenter()
            for (sku in editData!!.skus) {
                sku.picX = loc.x.toDouble()
                sku.picY = loc.y.toDouble()
                addSkuView(sku)
            }
        }
        binding.tagSearchView.applyStatusBarPadding()
    }

    /**
     * Shrinks the bottom panel when the space left below the title and a 3:4 preview is under
     * 123dp. For example, a 1900px content height with a 150px title and a 1440px preview leaves
     * 310px; that is below about 369px at 3× density, so the bottom area becomes 310. It also
     * records where the drag layout starts on screen.
     */
    private fun adjustLayoutHeight() {
        val titleHeight = DensityUtil.dpToPx(50)
        val displayHeight = SCREEN_WIDTH_PX / 3 * 4
        val minHeight = DensityUtil.dpToPx(123)
        val remainHeight = binding.layoutContent.height - titleHeight - displayHeight
        if (remainHeight < minHeight) {
            val layoutParams = binding.layoutBottom.layoutParams
            layoutParams.height = remainHeight
            binding.layoutBottom.layoutParams = layoutParams
        }
        // statusBarOffset converts screen y from taps into drag-layout y in onTouchTap.
        statusBarOffset =
            (binding.dragLayout.y + titleHeight + ScreenUtils.getStatusBarHeight()).toInt()
    }

    /**
     * Adds a SKU card 112dp wide. Its top-left margins come from the sku's current point, computed
     * against the preview width for both axes. The card counts toward MAX_ITEM_COUNT as soon as it
     * is added.
     */
    private fun addSkuView(sku: Sku) {
        val skuView = SkuEditView(this, null)
        val childDefaultSize: Int = viewLayoutParams.width
        val childCenter = sku.getCurrentPoint(childDefaultSize, childDefaultSize)
        val childCenterX = childCenter.x
        val childCenterY = childCenter.y
        val lp = RelativeLayout.LayoutParams(ScreenUtils.dp2px(112f), RelativeLayout.LayoutParams.WRAP_CONTENT)
        skuView.setData(sku)
        lp.setMargins(childCenterX, childCenterY, 0, 0)
        skuViews.add(skuView)
        binding.dragLayout.addChild(skuView, lp)
    }

    /**
     * Removes the card from the layout and the list, then releases its logo.
     */
    private fun removeSku(skuView: SkuEditView) {
        binding.dragLayout.removeChild(skuView)
        skuViews.remove(skuView)
        skuView.recycleLogo()
    }

    /**
     * Inserts the sticker view at a position equal to the number of loaded stickers. It joins
     * stickerViews only after its image loads; a failed load removes the view again. Deleting
     * through its controls removes it from both places.
     */
    private fun addStickerView(data: StickerItemData) {
        val stickerView = VideoStickerView(this)
        val index = if (stickerViews.isEmpty()) 0 else stickerViews.size
        binding.dragLayout.addChildAt(stickerView, index)
        // Gives the sticker the preview size as its container bounds.
        stickerView.setOutContainerSize(Pair(viewLayoutParams.width, viewLayoutParams.height))
        stickerView.setSticker(data, object : VideoStickerView.StickerLoadListener {
            override fun onFailed() {
                Toaster.show(R.string.error_msg_load_sticker_fail)
                binding.dragLayout.removeChild(stickerView)
            }

            override fun onLoaded() {
                stickerViews.add(stickerView)
            }
        })
        stickerView.setRotateScaleLayoutController(object : RotateScaleLayout.RotateScaleLayoutController {
            override fun onDelete(view: View?) {
                stickerViews.remove(stickerView)
                binding.dragLayout.removeChild(stickerView)
            }

            override fun onVisibilityChanged(visible: Boolean) {
            }

            override fun onTurn(view: View?) {
            }
        })
    }

    /**
     * Deletion happens only when the dialog is confirmed; the view is removed from both tagViews
     * and the drag layout.
     */
    private fun confirmDeleteTag(tagView: View) {
        NiceAlertDialog.Builder()
            .setTitle(getString(R.string.whether_del_tag))
            .setOkClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    removeTagView(tagView)
                }
            })
            .show(supportFragmentManager, "popupDeleteDialog")
    }

    /**
     * At most MAX_ITEM_COUNT SKU cards. At the limit, a dialog the user must acknowledge is shown
     * instead of the search page.
     */
    private fun openSkuSearch() {
        if (skuViews.size >= MAX_ITEM_COUNT) {
            NiceAlertDialog.Builder() //
                .setTitle(getString(R.string.max_add_sku_five)) //
                .setMessage(getString(R.string.max_add_sku_five_content)) //
                .setCancelVisible(false) //
                .setCancelable(false) //
                .show(getSupportFragmentManager(), "openTradeMark")
            return
        }
        PublishSkuSearchActivity_.intentBuilder(this)
            .searchType(PublishSkuSearchActivity.SearchType.PUBLISH)
            .start()
        overridePendingTransition(R.anim.pull_up, R.anim.bottom_silent)
    }

    /**
     * At most MAX_ITEM_COUNT tags. At the limit, only the notice is shown and tagSearchShown stays
     * false.
     */
    private fun showSearchTagView() {
        if (tagViews.size >= MAX_ITEM_COUNT) {
            NiceAlertDialog.Builder() //
                .setTitle(getString(R.string.max_add_tag_five)) //
                .setCancelVisible(false) //
                .show(getSupportFragmentManager(), "showSearchTagView")
            return
        }
        binding.tagSearchView.setVisibility(View.VISIBLE)
        binding.tagSearchView.show()
        tagSearchShown = true
    }

    private fun showOverlayDialog() {
        NiceAlertDialog.Builder() //
            .setTitle(getString(R.string.overlay_tag)) //
            .setCancelVisible(false) //
            .show(getSupportFragmentManager(), "popupOverlayDialog")
    }

    /**
     * The keyboard is always hidden. When closing for a reason other than a selection, the search
     * view may handle Back itself, such as leaving an inner page, and then it stays open.
     */
    private fun hideSearchTagView(itemSelected: Boolean) {
        KeyboardUtils.hideSoftInput(this)
        if (!tagSearchShown) {
            return
        }

        //标识是否有选中项
        if (!itemSelected && binding.tagSearchView.handleBackPressed()) {
            return
        }
        binding.tagSearchView.dismiss()
        binding.tagSearchView.visibility = View.GONE
        tagSearchShown = false
        binding.searchMask.visibility = View.GONE
    }

    private fun dismissContactFragment() {
        KeyboardUtils.hideSoftInput(this)
        supportFragmentManager.executePendingTransactions()
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.pull_up, R.anim.pull_down)

        val contactFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(CONTACT_USER_TAG)
        if (contactFragment != null) {
            ft.remove(contactFragment)
        }
        ft.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
        tagSearchShown = false
    }

    /**
     * Handles a tap on the preview. The tap is stored as the next tag anchor in drag-layout
     * coordinates; for example, y 800 with statusBarOffset 250 gives 550. Unless in
     * tagPositionMode, a tap on a classic tag flips it, a tap on a SKU card does nothing, and a
     * tap on a sticker shows its controls. Otherwise a tap that only hides open sticker controls
     * does not open tag search.
     */
    private fun onTouchTap(offsetX: Float, offsetY: Float) {
        touchPoint[offsetX.toInt()] = (offsetY - statusBarOffset).toInt()
        for (tagView in tagViews) {
            if (RotateScaleLayout.isPointInView(offsetX, offsetY, tagView) && !tagPositionMode) {
                if (tagView is TagClassicEditView) {
                    hideStickerControls()
                    flipTagDirection(tagView)
                    return
                }
            }
        }
        for (skuView in skuViews) {
            if (RotateScaleLayout.isPointInView(offsetX, offsetY, skuView) && !tagPositionMode) {
                return
            }
        }
        if (!tagPositionMode) {
            for (stickerView in stickerViews) {
                if (RotateScaleLayout.isPointInView(offsetX, offsetY, stickerView)) {
                    hideStickerControls()
                    stickerView.show()
                    return
                }
            }
        }
        var show = true
        for (stickerView in stickerViews) {
            if (stickerView.isVisible()) {
                stickerView.hide()
                show = false
            }
        }
        if (show) {
            showSearchTagView()
        }
    }

    /**
     * Overlap rule for dragged tags. The intersection width is the two widths minus the span of
     * their union, and the same for height. Views overlap when the intersection covers at least
     * half of either view. Two 200×60 views offset by 100 share 100×60 = 6000 of 12000, so they
     * count. A zero-size view never produces a positive intersection.
     */
    private fun isViewOverlapping(view1: View, view2: View): Boolean {
        var isOverlapping = false
        val view1Location = IntArray(2)
        view1.getLocationOnScreen(view1Location)
        val view1Left = view1Location[0]
        val view1Top = view1Location[1]
        val view1Width: Int = view1.getWidth()
        val view1Height: Int = view1.getHeight()

        val view2Location = IntArray(2)
        view2.getLocationOnScreen(view2Location)
        val view2Left = view2Location[0]
        val view2Top = view2Location[1]
        val view2Width: Int = view2.getWidth()
        val view2Height: Int = view2.getHeight()

        val totalWidth: Int =
            view1Width + view2Width - (max((view2Left + view2Width), view1Left + view1Width) - min(view2Left, view1Left))
        val totalHeight: Int =
            view1Height + view2Height - (max((view2Top + view2Height), view1Top + view1Height) - min(view2Top, view1Top))
        if (totalWidth > 0 && totalHeight > 0) {
            val overlapArea: Float = (totalWidth * totalHeight).toFloat()
            if ((overlapArea / (view1Width * view1Height)) >= 0.5 || (overlapArea / (view2Width * view2Height)) >= 0.5) {
                isOverlapping = true
            }
        }
        return isOverlapping
    }

    /**
     * 检查标签是否与其他标签重叠
     */
    fun hasOverlapWithAny(tagViewList: ArrayList<TagEditView>, changedView: View): Boolean {
        for (tagView in tagViewList) {

            // 跳过自身比较
            if (tagView === changedView) continue

            // 判断是否重叠
            if (isViewOverlapping(changedView, tagView)) {
                return true
            }

        }
        return false
    }

    /**
     * Only TagEditView instances are dropped from tagViews; any view is removed from the layout.
     */
    private fun removeTagView(tagView: View) {
        if (tagView is TagEditView) {
            tagViews.remove(tagView)
        }
        binding.dragLayout.removeChild(tagView)
    }

    /**
     * The filter name shows for 300 ms. doFinally hides it even if the timer is disposed with the
     * lifecycle.
     */
    private fun showFilterName(filterInfo: FilterInfo) {
        binding.tvFilterName.visibility = View.VISIBLE
        binding.tvFilterName.setText(filterInfo.name)
        Single.timer(300, TimeUnit.MILLISECONDS).compose(RxHelper.singleTransformer()).doFinally(
            Action { hideFilterName() }).`as`(RxHelper.bindLifecycle(this))
            .subscribe()
    }

    private fun hideFilterName() {
        binding.tvFilterName.setText("")
        binding.tvFilterName.visibility = View.GONE
    }

    /**
     * Composes the final video. Stale output from an earlier attempt is deleted and playback
     * paused. Each loaded sticker is turned into an SDK paster so it is burned into the file.
     * Effects are saved before composing. Callbacks come back on another thread and are moved to
     * the UI thread.
     */
    private fun startCompose() {
        if (composing) {
            return
        }
        deleteTempFiles()
        hideStickerControls()
        pausePlayback()
        binding.btnPublish.setEnabled(false)
        // Every view in stickerViews has loaded, so currentSticker is expected to be non-null
        // here.
        for (stickerView in stickerViews) {
            val sticker: StickerItemData = stickerView.currentSticker!!
            val pasterImage: AliyunPasterControllerImage = createPasterImage(sticker)
            Log.i(TAG, "effectPicture : " + pasterImage)
            pasterControllers.add(pasterImage)
            pasterImage.apply()
        }
        composedFile = File(
            StorageUtils.getCacheDir(this, "video-editor/edit"), //
            FileUtils.getRandomFileName(".mp4")
        )
        val saveResult: Int = editor!!.saveEffectToLocal()
        Log.i(TAG, "effectToLocal : $saveResult")
        val compose: AliyunIBaseCompose = AliyunComposeFactory.createAliyunBaseCompose()
        compose.init(getApplicationContext())
        /* 设置合成回调监听 */
        val composeCallback: AliyunIComposeCallBack = object : AliyunIComposeCallBack {
            // On success, pasters are removed from the live preview before cover extraction and
            // the publish page start.
            override fun onComposeCompleted() {
                runOnUiThread(Runnable {
                    composing = false
                    removePasters()
                    startPublish()
                })
            }

            override fun onComposeProgress(progress: Int) {
                runOnUiThread(Runnable { binding.composeProgress.setProgress(progress) })
            }

            // On failure, the partial output is deleted and the screen returns to its editable
            // state.
            override fun onComposeError(errorCode: Int) {
                com.blankj.utilcode.util.FileUtils.delete(composedFile)
                runOnUiThread(Runnable {
                    composing = false
                    togglePlayback()
                    binding.composeProgress.hide()
                    binding.btnPublish.setEnabled(true)
                    Toaster.show(R.string.alivc_editor_publish_compose_failed)
                })
            }
        }

        /* 开始合成 */
        val result: Int =
            compose.compose(videoUri!!.getPath(), composedFile!!.getAbsolutePath(), composeCallback)
        // A non-zero return means the compose did not start. The button is re-enabled and
        // composing stays false.
        if (result != 0) {
            binding.btnPublish.setEnabled(true)
            Toaster.show(R.string.alivc_editor_publish_compose_failed)
            togglePlayback()
            return
        }
        binding.composeProgress.show(false)
        composing = true
    }

    /**
     * Builds an image paster for one sticker, visible from 0 to the full duration, with the
     * sticker's position, size and rotation. The rotation in degrees is negated and wrapped into
     * about −180..180, then turned into radians with 3.14. For example, 90 gives −1.57, 270 gives
     * +1.57, −90 gives +1.57 and −270 gives −1.57. The result is dereferenced with !!, so a paster
     * the manager rejects throws.
     */
    private fun createPasterImage(sticker: StickerItemData): AliyunPasterControllerImage {
        val stickerPic: File = StickerDownloader.instance
            .getStickerFile(sticker.stickerId)
        val degrees: Double = sticker.positionInfo.picRotation
        val rotate: Float
        if (degrees >= 0) {
            //顺时针
            if (degrees > 180) { //逆时针旋转180 - （degrees - 180）
                rotate = ((180 - (degrees - 180)) * 1.0 / 180 * 3.14).toFloat()
            } else { //逆时针旋转 -degrees
                rotate = ((0 - degrees) * 1.0 / 180 * 3.14).toFloat()
            }
        } else if (degrees > -180) {
            //逆时针
            rotate = (abs(degrees) * 1.0 / 180 * 3.14).toFloat()
        } else {
            //顺时针旋转 -(360 + degrees)
            val degree: Double = 360 + degrees
            rotate = ((degree - 2 * degree) * 1.0 / 180 * 3.14).toFloat()
        }
        val mPasterImageBuilder = EffectResource()
        val source: Source = Source(stickerPic.getAbsolutePath())
        source.setId(sticker.stickerId.toString())
        source.setURL(sticker.normalPic)

        mPasterImageBuilder.setSource(source)
        val image: AliyunPasterControllerImage? =
            pasterManager!!.addImage(mPasterImageBuilder.build())
        if (image != null) {
            image.setStartTime(0, TimeUnit.MILLISECONDS)
            image.setDuration(editor!!.getPlayerController().getDuration(), TimeUnit.MILLISECONDS)
            image.setPosition(PointF(sticker.positionInfo.picX.toFloat(), sticker.positionInfo.picY.toFloat()))
            image.setSize(sticker.positionInfo.picWidth, sticker.positionInfo.picHeight)
            image.setRotate(rotate)
        }
        return image!!
    }

    /**
     * Once the guide flag is stored, later visits only get a short pulse on the goods icon instead
     * of the guide.
     */
    private fun maybeShowGuide() {
        val guideShowed: Boolean =
            LocalDataPrvdr.getBoolean("KEY_SKU_TAG_GUIDE_SHOWED", false)
        if (guideShowed) {
            playHintAnimation()
        } else {
            fetchGuideData()
        }
    }

    /**
     * Scales the goods icon 1 → 0.9 → 1.1 → 1 on both axes over 500 ms, after a 500 ms delay.
     */
    private fun playHintAnimation() {
        val scaleXAnim: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.ivGoods, "scaleX", 1f, 0.9f, 1.1f, 1f).setDuration(500)
        val scaleYAnim: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.ivGoods, "scaleY", 1f, 0.9f, 1.1f, 1f).setDuration(500)
        val animatorSet: AnimatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim)
        animatorSet.startDelay = 500
        animatorSet.start()
    }

    /**
     * Reads the stored guide data through the Single so parsing runs with the transformer's
     * threading. Only success leads to showSkuGuide.
     */
    private fun fetchGuideData() {
        Single.create<PublishGuideData>(SingleOnSubscribe { emitter: SingleEmitter<PublishGuideData> -> readGuideData(emitter) })
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(Consumer { data: PublishGuideData -> showSkuGuide(data) })
    }

    /**
     * Anchors the guide to the window's decor view so its mask covers the whole screen.
     */
    private fun showSkuGuide(publishGuideData: PublishGuideData) {
        val decor: View = getWindow().getDecorView()
        guideHelper = GuideBuilder(this) //
            .anchor(decor) //
            .setLabel("guide_video_sku_tag") //
            .addGuidePage(buildGuide(publishGuideData)) //
            .show()
    }

    /**
     * Uploads the first frame, keyed by the MD5 of its file name, to get intelligent tags for this
     * media. The same key and the stored longitude and latitude are first given to the tag search
     * view. Does nothing without a mediaInfo.
     */
    private fun loadIntelligentTags() {
        if (mediaInfo == null) {
            return
        }
        val longitude: String? = LocalDataPrvdr.get("longitude")
        val latitude: String? = LocalDataPrvdr.get("latitude")
        val md5Key: String = MD5Utils.calc(mediaInfo!!.firstFramePic.getName())
        binding.tagSearchView.setStatInfo(longitude.orEmpty(), latitude).setSourceId(md5Key)
        NiceApiManager.getInstance().uploadPicWithId(mediaInfo!!.firstFramePic, md5Key)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                // An empty or unparsable response changes nothing. Otherwise the tags, a
                // recommended paster and recommendation brands are pushed to their views.
                // recommendBrands starts over as one CUSTOM suggestion per tag, and searchBrands
                // then appends its results.
                override fun onSuccess(resultObject: String) {
                    if (resultObject.isEmpty()) {
                        return
                    }
                    val group: PasterDetail? = VideoPublishUtils.parseTemplateGroup(resultObject)
                    if (group == null) {
                        return
                    }
                    intelligentTags = group.tags
                    binding.tagSearchView.setIntelligentTags(intelligentTags)
                    val recommendPaster = group.itemData
                    if (recommendPaster != null) {
                        binding.pasterChooser.setRecommendPaster(recommendPaster)
                        stickerFragment?.addPaster(recommendPaster)
                    }
                    recommendBrands = ArrayList()
                    if (group.tags != null && !group.tags.isEmpty()) {
                        val brands: MutableList<Brand> = ArrayList()
                        for (tag in group.tags) {
                            val brand: Brand = Brand()
                            brand.isIntellijSuggest = true
                            brand.recommendIcon = tag.intelligPic
                            brand.name = tag.name
                            brand.type = Brand.Type.CUSTOM
                            brand.picNum = tag.show_num
                            brand.sense = tag.sense
                            brand.desc = tag.desc
                            brand.isPersonal = tag.isPersonal
                            brands.add(brand)
                        }
                        recommendBrands.addAll(brands)
                        searchBrands(group.name, group.tags)
                    }
                    // Group brands are appended, never replaced, so every response adds to what is
                    // published as param.brands.
                    if (group.brands != null && !group.brands.isEmpty()) {
                        selectedBrands.addAll(group.brands)
                    }
                }
            })
    }

    /**
     * Searches brands for the group name near the stored location. Recommended tags from the
     * result are added after the intelligent-tag suggestions, and the combined list is sent to the
     * tag search view. A null result leaves the view as it was.
     */
    private fun searchBrands(query: String, tags: List<IntelligentTag>) {
        val longitude: String? = LocalDataPrvdr.get("longitude")
        val latitude: String? = LocalDataPrvdr.get("latitude")
        NiceApiManager.getInstance().searchBrand(query, latitude, longitude, tags) //
            .compose(RxHelper.observableTransformer()) //
            .`as`(RxHelper.bindLifecycle(this)) //
            .subscribe(object : BaseObserver<BrandSearchResult.Pojo>() {
                override fun onSuccess(pojo: BrandSearchResult.Pojo?) {
                    val result: BrandSearchResult? = BrandSearchResult.fromPojo(pojo)
                    if (result == null) {
                        return
                    }
                    if (result.recTags != null && !result.recTags.isEmpty()) {
                        recommendBrands.addAll(result.recTags)
                    }
                    binding.tagSearchView.setRecommendData(recommendBrands)
                }
            })
    }

    private fun hideStickerControls() {
        for (stickerView in stickerViews) {
            stickerView.hide()
        }
    }

    /**
     * Removes every paster created for the last compose from the editor and empties the list. With
     * no pasters it returns at once.
     */
    private fun removePasters() {
        if (pasterControllers.isEmpty()) {
            return
        }
        for (controller in pasterControllers) {
            Log.i(TAG, controller.toString())
            pasterManager?.remove(controller)
        }
        pasterControllers.clear()
    }

    /**
     * Pauses only while playing, so calling it repeatedly does nothing extra.
     */
    private fun pausePlayback() {
        if (editor != null && editor!!.isPlaying()) {
            editor!!.pause()
        }
    }

    /**
     * Never pauses. It resumes a paused editor, starts a stopped one, and does nothing while
     * playing or when there is no editor.
     */
    private fun togglePlayback() {
        val editor: AliyunIEditor? = editor
        if (editor == null) {
            return
        }
        if (editor.isPlaying()) {
            return
        }
        if (editor.isPaused()) {
            editor.resume()
        } else {
            editor.play()
        }
    }

    /**
     * Keeps at most one music tag. Any tag whose brand type is MUSIC is removed through the
     * iterator so the list can shrink during the loop. The new music tag is then placed at the
     * current touchPoint.
     */
    private fun applyMusicTag(info: MusicItemInfo) {
        musicInfo = info
        if (!tagViews.isEmpty()) {
            val iterator = tagViews.iterator()
            while (iterator.hasNext()) {
                val tagView = iterator.next()
                if (tagView.getCurrentOperateTag().brand.type == Brand.Type.MUSIC) {
                    binding.dragLayout.removeChild(tagView)
                    iterator.remove()
                }
            }
        }
        addTagView(VideoPublishUtils.musicItemToTag(info), touchPoint)
    }

    /**
     * Adds a classic tag at a copy of the point. Nothing is added when the brand or its name is
     * missing. The view faces right when a left-facing tag would run past the screen edge; for
     * example, x 900 plus width 250 exceeds 1080. The tag joins tagViews only when confirmed.
     */
    private fun addTagView(tag: ClassicTag, point: Point) {
        var tagPoint = Point(point.x, point.y)
        if (tag.brand == null || TextUtils.isEmpty(tag.brand.name)) {
            return
        }
        if (tagPositionMode) {
            // findFreeTagPoint updates the point it is given, so touchPoint is moved to the chosen
            // spot as well.
            tagPoint = findFreeTagPoint(tag, point)
            tagPositionMode = false
        }
        val tagWidth: Int = TagClassicEditView.measureTagWidth(this, tag.brand.name)
        val tagView: TagClassicEditView
        if (tagPoint.x + tagWidth > SCREEN_WIDTH_PX) {
            tag.direct = Tag.Direction.RIGHT
            tagView = TagClassicRightEditViewV2(this)
        } else {
            tag.direct = Tag.Direction.LEFT
            tagView = TagClassicLeftEditViewV2(this)
        }
        val params: RelativeLayout.LayoutParams = buildTagLayoutParams(tagPoint, tagWidth, tag.direct)
        binding.dragLayout.addChild(tagView, params)
        tagView.bind(tag, object : TagEditView.TagEditListener {
            override fun onConfirm() {
                tagViews.add(tagView)
            }

            override fun onCancel() {
                binding.dragLayout.removeChild(tagView)
            }
        })
    }

    /**
     * Swaps a classic tag for a new view facing the other way, placed at the old view's x and y.
     * The old view is removed and the direction stored only on confirm; cancelling drops the new
     * view and keeps the old one.
     */
    private fun flipTagDirection(tagView: TagClassicEditView) {
        val tag: ClassicTag = tagView.getCurrentOperateTag() as ClassicTag
        val newDirection: Tag.Direction =
            if (tag.direct == Tag.Direction.LEFT) Tag.Direction.RIGHT else Tag.Direction.LEFT
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(tagView.x.toInt(), tagView.y.toInt(), 0, 0)
        val newTagView: TagClassicEditView = if (newDirection == Tag.Direction.LEFT) {
            TagClassicLeftEditViewV2(this)
        } else {
            TagClassicRightEditViewV2(this)
        }
        binding.dragLayout.addChild(newTagView, params)
        newTagView.bind(tag, object : TagEditView.TagEditListener {
            override fun onConfirm() {
                tag.direct = newDirection
                binding.dragLayout.removeChild(tagView)
                tagViews.remove(tagView)
                tagViews.add(newTagView)
            }

            override fun onCancel() {
                binding.dragLayout.removeChild(newTagView)
            }
        })
    }

    /**
     * Finds a spot for a button-placed tag. For the first existing tag that overlaps the tag's
     * rectangle at the original point, it tries above it with a 2dp gap, then below, then left,
     * then right. The vertical sides step further one tag height at a time. It stops at the first
     * free spot; if a neighbour gives none, it moves to the next overlapping tag. The result is
     * written into tag.x, tag.y and the given point.
     */
    private fun findFreeTagPoint(tag: ClassicTag, point: Point): Point {
        val tagWidth: Int = TagClassicEditView.measureTagWidth(this, tag.brand.name)
        val tagHeight: Int = TagClassicEditView.getTagHeight(this)
        var px = point.x
        var py = point.y
        val spacing = ScreenUtils.dp2px(2f)
        for (tagView in tagViews) {
            if (!isTagOverlapping(tagView, tag, point)) {
                continue
            }
            val viewLeft = tagView.x.toInt()
            val viewTop = tagView.y.toInt()
            val viewWidth: Int = tagView.getWidth()
            val viewHeight: Int = tagView.getHeight()

            // 1. 尝试上方
            val topY = viewTop - tagHeight - spacing
            if (topY > 0) {
                if (!hasTagOverlapAt(tagViews, tag, Point(px, topY))) {
                    py = topY
                    break
                }
                // 在上方区域内找一个不重叠的 y
                val topCandidate = findNonOverlappingY(tagViews, tag, Point(px, topY), false)
                if (topCandidate != null) {
                    py = topCandidate.y
                    break
                }
            }

            // 2. 尝试下方
            val bottomY = viewTop + viewHeight + spacing
            if (bottomY < binding.dragLayout.getHeight() - tagHeight) {
                if (!hasTagOverlapAt(tagViews, tag, Point(px, bottomY))) {
                    py = bottomY
                    break
                }
                val bottomCandidate = findNonOverlappingY(tagViews, tag, Point(px, bottomY), true)
                if (bottomCandidate != null) {
                    py = bottomCandidate.y
                    break
                }
            }

            // 3. 尝试左侧
            val leftX = viewLeft - tagWidth - spacing
            if (leftX > 0 && !hasTagOverlapAt(tagViews, tag, Point(leftX, py))) {
                px = leftX
                break
            }

            // 4. 尝试右侧
            val rightX = viewLeft + viewWidth + spacing
            // A tag that fits to the right but would pass the screen edge is shifted back by its
            // own width, provided that spot is inside the screen and free.
            if (rightX < binding.dragLayout.getWidth() && !hasTagOverlapAt(tagViews, tag, Point(rightX, py))) {
                if (rightX + tagWidth <= SCREEN_WIDTH_PX) {
                    px = rightX
                    break
                }
                // 右侧装不下，往左移到不越界的位置
                val shiftedX = rightX - tagWidth
                if (shiftedX > 0 && !hasTagOverlapAt(tagViews, tag, Point(shiftedX, py))) {
                    px = shiftedX
                    break
                }
            }
        }
        tag.x = px.toDouble()
        tag.y = py.toDouble()
        point[px] = py
        return point
    }

    /**
     * 在指定方向上找不重叠的 Y 位置
     * @param going true=向下找, false=向上找
     */
    private fun findNonOverlappingY(
        tagViews: List<TagEditView>?,
        tag: ClassicTag,
        startPoint: Point,
        going: Boolean
    ): Point? {
        // Steps one tag height up or down from startPoint until a spot overlaps no tag. It returns
        // null once y reaches 0 or comes within one step of the drag layout's bottom. From 434
        // going up by 60, it tests 374, 314 and so on, so the recursion depth is limited by layout
        // height / tag height.
        val step = TagClassicEditView.getTagHeight(this)
        val direction = if (going) +step else -step
        val testPoint = Point(startPoint.x, startPoint.y + direction)
        val ty = testPoint.y

        // 越界则放弃
        if (ty <= 0 || ty >= binding.dragLayout.getHeight() - abs(direction)) {
            return null
        }

        // 递归：如果这个位置也重叠，继续往前走
        return if (hasTagOverlapAt(tagViews, tag, testPoint)) {
            findNonOverlappingY(tagViews, tag, testPoint, going)
        } else {
            testPoint
        }
    }

    private fun hasTagOverlapAt(
        tagViews: List<TagEditView>?,
        tag: ClassicTag,
        testPoint: Point
    ): Boolean {
        // With no tags there is nothing to collide with, so any point counts as free.
        if (tagViews == null || tagViews.isEmpty()) {
            return false
        }

        for (tagView in tagViews) {
            if (isTagOverlapping(tagView, tag, testPoint)) {
                return true
            }
        }

        return false
    }

    /**
     * 判断标签放在 testPoint 时是否与已有标签区域相交
     */
    private fun isTagOverlapping(tagViewB: TagEditView, tagA: ClassicTag, testPoint: Point): Boolean {
        // The candidate rectangle uses the measured width and the standard tag height at
        // testPoint. The existing tag uses its layout x, y and size. Rect.intersects needs a
        // positive-area overlap, so tags that only touch at an edge do not collide.
        val width: Int = TagClassicEditView.measureTagWidth(this, tagA.brand.name)
        val height: Int = TagClassicEditView.getTagHeight(this)
        val rectA: Rect = Rect(testPoint.x, testPoint.y, testPoint.x + width, testPoint.y + height)

        val left = tagViewB.x.toInt()
        val top = tagViewB.y.toInt()
        val width1: Int = tagViewB.width
        val height1: Int = tagViewB.height
        val rectB: Rect = Rect(left, top, left + width1, top + height1)
        return Rect.intersects(rectB, rectA)
    }

    private fun buildTagLayoutParams(
        point: Point,
        tagWidth: Int,
        direction: Tag.Direction?
    ): RelativeLayout.LayoutParams {
        // Keeps the tag inside the drag layout vertically: negative y becomes 0, and a tag that
        // would pass the bottom is raised. For example, y 1420 with height 60 in a 1440 layout
        // becomes 1380. A right-facing tag is shifted left by half its width, but not past 0.
        val rawTop = max(0, point.y)
        val parentHeight: Int = binding.dragLayout.getMeasuredHeight()
        val tagHeight: Int = TagClassicEditView.getTagHeight(this)
        val yPos = if (rawTop + tagHeight > parentHeight) parentHeight - tagHeight else rawTop
        var xPos = point.x
        if (direction === Tag.Direction.RIGHT) {
            xPos = max(0, xPos - (tagWidth / 2))
        }
        val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(xPos, yPos, 0, 0)
        return lp
    }

    /**
     * Builds the SDK project from the media list using videoParam, which must already be set.
     * Video entries become clips from startTime to startTime + duration, image entries become
     * image clips of the given duration, and other mime types are skipped. The importer is
     * released before the config path is returned; a null config throws.
     */
    private fun generateProjectConfig(mediaInfos: List<MediaInfo>): String {
        val importer: AliyunIImport = AliyunImportCreator.getImportInstance(this)
        importer.setVideoParam(videoParam)
        for (info in mediaInfos) {
            if (info.mimeType.startsWith("video")) {
                importer.addMediaClip(
                    AliyunVideoClip.Builder()
                        .source(info.filePath)
                        .startTime(info.startTime)
                        .endTime(info.startTime + info.duration)
                        .build()
                )
            } else if (info.mimeType.startsWith("image")) {
                importer.addMediaClip(
                    AliyunImageClip.Builder()
                        .source(info.filePath)
                        .duration(info.duration)
                        .build()
                )
            }
        }
        val config: String? = importer.generateProjectConfigure()
        importer.release()
        return config!!
    }

    /**
     * Gives the start point for SKU cards. x is fixed at 20 and y is (preview height / preview
     * width × 300) − 100. For a 1080×1440 preview that is (20, 300).
     */
    private fun getStickerCenter(): Point {
        val size = Point(
            binding.displayView.getLayoutParams().width,
            binding.displayView.getLayoutParams().height
        )
        val centerY = (size.y.toFloat() / size.x * 300).toInt()
        return Point(20, centerY - 100)
    }

    /**
     * Creates the editor from the generated project and attaches it to the preview view. Any
     * missing value or SDK exception ends in onEditorInitFailed, which finishes the activity.
     */
    private fun initEditor() {
        try {
            val ratio: Float = editParams!!.ratio
            // 3:4 对应比例模式 0，其余为 3
            val ratioMode = if (ratio == 0.75f) 0 else 3
            inputParam = EditInputParam.Builder()
                .setFrameRate(editParams!!.frameRate)
                .setGop(editParams!!.gop)
                .setRatioMode(ratioMode)
                .setVideoQuality(editParams!!.videoQuality)
                .setResolutionMode(editParams!!.resolutionMode)
                .setVideoCodec(editParams!!.videoCodec)
                .setCrf(23)
                .setScaleRate(1.0f)
                .setScaleMode(VideoDisplayMode.SCALE)
                .setHasTailAnimation(false)
                .setCanReplaceMusic(true)
                .setMediaInfos(mediaInfos)
                .setHasWaterMark(editParams!!.hasWaterMark)
                .setMixRecorder(false)
                .setDeNoise(false)
                .build()
            // videoParam has to be generated before generateProjectConfig reads it.
            videoParam = inputParam.generateVideoParam()
            val config: String? = generateProjectConfig(mediaInfos!!)
            projectConfig = config
            if (config != null) {
                // When the config path is null, videoUri stays null and the editor is still
                // created from it.
                videoUri = Uri.fromFile(File(config))
            }
            val callback: EditorCallBack = editorCallback
            callback.mNeedRenderCallback = 2
            editor = AliyunEditorFactory.creatAliyunEditor(videoUri, callback)
            pasterManager = editor!!.getPasterManager()
            // The paster manager gets the preview size in pixels, the same size used for stickers
            // in the drag layout.
            pasterManager!!.setDisplaySize(viewLayoutParams.width, viewLayoutParams.height)
            val scaleMode: VideoDisplayMode = videoParam.getScaleMode()
            val initResult: Int? = editor?.init(null, getApplicationContext())
            editor?.setDisplayView(binding.displayView)
            editor?.setDisplayMode(scaleMode)
            editor?.setVolume(volume)
            editor?.setFillBackgroundColor(Color.BLACK)
            // Denoise is applied only to the first clip, at strength 20 when enabled and 0
            // otherwise.
            val allClips: List<AliyunClip>? = editor?.getSourcePartManager()?.getAllClips()
            if (!allClips.isNullOrEmpty()) {
                editor?.denoise(allClips[0].id, if (inputParam.isDeNoise) 20 else 0)
            }
            // The init result is checked only after the display settings are applied. A missing or
            // non-zero result aborts before playback starts.
            if (initResult == null || initResult != 0) {
                onEditorInitFailed()
                return
            }
            editor?.play()
        } catch (e: Exception) {
            e.printStackTrace()
            onEditorInitFailed()
        }
    }

    /**
     * Builds the one-time SKU guide page. The goods area is highlighted as a circle, and tapping
     * it opens SKU search and closes the guide. Tapping the mask does not close the guide; only
     * the highlight or the skip button does. The shown flag is stored as soon as the layout
     * inflates, so the guide appears once even if skipped.
     */
    private fun buildGuide(publishGuideData: PublishGuideData): GuidePage {
        val anim: Animation = AlphaAnimation(0f, 1f)
        anim.duration = 500
        val cta: HighlightOptions = HighlightOptions.Builder() //
            .setOnClickListener {
                openSkuSearch()
                VideoPublishUtils.logPostElementTapped(
                    this@VideoEditActivity,
                    "click_goods"
                )
                if (guideHelper != null) {
                    guideHelper!!.dismiss()
                }
            } //
            .build()
        return GuidePage.newInstance() //
            .addHighLight(binding.layoutGoodsGuide, HighLight.Shape.CIRCLE, cta) //
            .setBackgroundColor(Color.parseColor("#E6000000")) //
            .setLayoutRes(R.layout.view_guide_sku_tag) //
            .setEverywhereCancelable(false) //
            .setEnterAnimation(anim) //
            .setOnLayoutInflatedListener { guideView, _ ->
                LocalDataPrvdr.set("KEY_SKU_TAG_GUIDE_SHOWED", true)
                guideView.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
                guideView.findViewById<View>(R.id.tv_cancel).setOnClickListener(View.OnClickListener { v: View? ->
                    VideoPublishUtils.logPostElementTapped(this@VideoEditActivity, "click_skip")
                    if (guideHelper != null) {
                        guideHelper!!.dismiss()
                    }
                })
                val ivShow: SquareDraweeView =
                    guideView.findViewById<SquareDraweeView>(R.id.iv_show)
                // Fills the guide with the stored picture and, after 500 ms, a fixed count for the
                // running number view.
                ivShow.setUri(Uri.parse(publishGuideData.pic))
                val tvNum: NumberRunTextView =
                    guideView.findViewById<NumberRunTextView>(R.id.tv_num)
                Worker.postMain(Runnable { tvNum.setContent("285") }, 500)
                val ivLeft: SkuBarcodeView =
                    guideView.findViewById<SkuBarcodeView>(R.id.tag_left)
                val ivRight: SkuBarcodeView =
                    guideView.findViewById<SkuBarcodeView>(R.id.tag_right)
                val animators: ArrayList<Animator> = ArrayList<Animator>()
                // Each side card present in the data is scaled to 0.6 around its bottom outer
                // corner once measured. It slides in from 400px outside to 0 over 500 ms.
                if (publishGuideData.leftSku != null) {
                    ivLeft.setData(publishGuideData.leftSku)
                    ivLeft.post(Runnable {
                        ivLeft.setPivotX(0f)
                        ivLeft.setPivotY(ivLeft.getHeight().toFloat())
                        ivLeft.setScaleX(0.6f)
                        ivLeft.setScaleY(0.6f)
                    })
                    val animLeft: ObjectAnimator =
                        ObjectAnimator.ofFloat(ivLeft, "translationX", -400f, -250f, -100f, 0f)
                            .setDuration(500)
                    animators.add(animLeft)
                }
                if (publishGuideData.rightSku != null) {
                    ivRight.setData(publishGuideData.rightSku)
                    ivRight.post(Runnable {
                        ivRight.setPivotX(ivRight.getWidth().toFloat())
                        ivRight.setPivotY(ivRight.getHeight().toFloat())
                        ivRight.setScaleX(0.6f)
                        ivRight.setScaleY(0.6f)
                    })
                    val animRight: ObjectAnimator =
                        ObjectAnimator.ofFloat(ivRight, "translationX", 400f, 250f, 100f, 0f)
                            .setDuration(500)
                    animators.add(animRight)
                }
                val tagsAnimatorSet: AnimatorSet = AnimatorSet()
                tagsAnimatorSet.playTogether(animators)
                // Cards become visible only when the slide starts, so they do not flash at their
                // final place during the 500 ms wait.
                tagsAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        if (publishGuideData.leftSku != null) {
                            ivLeft.visibility = View.VISIBLE
                        }
                        if (publishGuideData.rightSku != null) {
                            ivRight.visibility = View.VISIBLE
                        }
                    }
                })
                Worker.postMain(Runnable { tagsAnimatorSet.start() }, 500)
            }
    }

    /**
     * Deletes the source media file and its first-frame picture on a worker thread. Composed
     * output is left to deleteTempFiles.
     */
    private fun deleteMediaAndTemp() {
        Worker.postWorker(Runnable { deleteMediaFiles() })
    }

    private fun deleteMediaFiles() {
        FileUtils.deleteFile(mediaInfo?.filePath)
        FileUtils.deleteFile(mediaInfo?.firstFramePic)
    }

    /**
     * Captures the current file references before posting, so a later reassignment of composedFile
     * does not change what the worker deletes.
     */
    private fun deleteTempFiles() {
        val videoFile = composedFile
        val coverFile = outputFile
        Worker.postWorker(Runnable { deleteFiles(videoFile, coverFile) })
    }

    /**
     * Each file is deleted only if its reference is non-null; null references are skipped.
     */
    private fun deleteFiles(videoFile: File?, coverFile: File?) {
        if (videoFile != null) {
            FileUtils.deleteFile(videoFile)
        }
        if (coverFile != null) {
            FileUtils.deleteFile(coverFile)
        }
    }

    companion object {
        private const val TAG = "VideoEditActivity"
        const val MAX_ITEM_COUNT: Int = 5
        const val CONTACT_USER_TAG: String = "tag_tag_contact_user"

        /**
         * Read once when the class is initialised. Later screen size changes are not picked up.
         */
        private val SCREEN_WIDTH_PX: Int = ScreenUtils.getScreenWidthPx()
        private val SCREEN_HEIGHT_PX: Int = ScreenUtils.getScreenHeightPx()

        @JvmStatic
        fun start(context: Context, mediaInfo: MediaInfo, editParams: EditParams, editData: VideoEditData) {
            val path: String? = mediaInfo.filePath
            if (path == null || path.length == 0) {
                return
            }
            val mediaInfos: ArrayList<MediaInfo> = ArrayList<MediaInfo>()
            mediaInfos.add(mediaInfo)
            val intent: Intent = Intent(context, VideoEditActivity::class.java)
            intent.putExtra("params", editParams)
            intent.putParcelableArrayListExtra("mediaInfos", mediaInfos)
            intent.putExtra("editData", editData)
            context.startActivity(intent)
        }

        fun getScreenHeight(): Int {
            return SCREEN_HEIGHT_PX
        }

        fun getScreenWidth(): Int {
            return SCREEN_WIDTH_PX
        }
    }

}
