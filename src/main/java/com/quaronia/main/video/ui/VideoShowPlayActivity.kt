/*
 * Plays a show's short video full screen with the Aliyun player and overlays the show's SKU and
 * tag markers, sized to the aspect ratio of its first image. The companion start() checks the show
 * and passes it as an intent extra, onCreate builds the views in initViews and then setupPlayer
 * prepares playback, and player callbacks drive the cover, the spinner and the progress widgets.
 * Timed auto-hiding of controls, markers and the sound tip runs through delayed messages on a
 * main-thread handler, which user interactions cancel and reschedule. Companion flags are
 * process-wide, so the seeking state and the one-time hints are shared by every instance.
 */
package com.quaronia.main.video.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.extensions.ad.AdLogAgent
import com.quaronia.common.data.enumerable.Brand
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.data.enumerable.Show
import com.quaronia.main.databinding.ActivityVideoShowPreviewBinding
import com.quaronia.main.router.Router
import com.quaronia.main.tagdetail.util.ShowBrandImageFinder
import com.quaronia.main.utils.TimeFormatter
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView
import com.quaronia.main.views.AbstractSkuView
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.TagView
import com.quaronia.main.views.ToastUtils
import com.quaronia.router.api.ContextRouteHandler
import com.quaronia.utils.Log
import com.quaronia.utils.NetworkUtils
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.StorageUtils
import com.quaronia.utils.storage.LocalDataPrvdr
import animation.SimpleAnimationListener
import args.ArgDelegateFactory
import kotlin.jvm.JvmStatic

class VideoShowPlayActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoShowPreviewBinding

    /**
     * Read from the intent extras under "show", the same key that start() writes as SHOW_KEY, so
     * the two strings must stay equal.
     */
    private val show: Show by ArgDelegateFactory.create<Show>("show")

    /**
     * Holds the last state pushed by the player's state listener and stays 0 until the first
     * callback; isPlaying is true only when it equals IPlayer.started.
     */
    private var playerState = 0
    val isPlaying: Boolean
        get() {
            return playerState == IPlayer.started
        }

    private var fadeInAnimation: Animation? = null
    private var fadeOutAnimation: Animation? = null
    private var rotateAnimation: Animation? = null

    /**
     * The sound icon's selected state is the inverse of this flag, so selected means sound is on.
     */
    private var audioMuted: Boolean = false

    /**
     * Set only by an explicit pause on the action button and cleared by play or by releasing the
     * seek bar; onResume checks it so a user pause survives leaving and returning to the screen.
     */
    private var userPaused: Boolean = false

    /**
     * Enables on-disk caching in the app cache subdirectory "aliyun_video_cache", limited to 100
     * seconds of video and 100 MB.
     */
    private fun createCacheConfig(): CacheConfig {
        val cacheConfig = CacheConfig()
        cacheConfig.mEnable = true
        cacheConfig.mMaxDurationS = 100
        cacheConfig.mDir = StorageUtils.getCacheDir(this, "aliyun_video_cache").getAbsolutePath()
        cacheConfig.mMaxSizeMB = 100
        return cacheConfig
    }

    /**
     * Ends the rotate loop started by startFadeAnimation; called once the first frame is rendered.
     */
    private fun hideLoadingAnimation() {
        binding.imgLoading.clearAnimation()
        binding.imgLoading.visibility = View.GONE
    }

    /**
     * Listeners are attached before prepare() so no early info, state or render callback is
     * missed. With auto-play on, playback begins after preparation without an explicit start(),
     * and looping restarts the clip at its end.
     */
    private fun setupPlayer() {
        binding.aliyunRenderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW)

        val cacheConfig = createCacheConfig()
        binding.aliyunRenderView.setCacheConfig(cacheConfig)

        binding.aliyunRenderView.setLoop(true)

        binding.aliyunRenderView.setOnInfoListener {
            onPlayerInfo(it)
        }

        binding.aliyunRenderView.setOnStateChangedListener { state ->
            onPlayerStateChanged(state)
        }

        binding.aliyunRenderView.setOnRenderingStartListener {
            onRenderStart()
        }

        // 设置播放源
        val urlSource = UrlSource()
        urlSource.setUri(show.shortVideo.url)
        binding.aliyunRenderView.setDataSource(urlSource)

        binding.aliyunRenderView.setAutoPlay(true)

        binding.aliyunRenderView.prepare()

        // trafficWarningShown starts true and is cleared on the first non-WLAN playback, so the
        // mobile-data toast appears at most once per process, across all instances.
        if (!NetworkUtils.isWlan(this)) {
            if (VideoShowPlayActivity.trafficWarningShown) {
                VideoShowPlayActivity.trafficWarningShown = false
                Toaster.show(getString(R.string.using_traffic_playback))
            }
        }
    }

    /**
     * Only CurrentPosition events are used; the position shares the scale of the media duration
     * that onRenderStart sets as the bars' max.
     */
    private fun onPlayerInfo(bean: InfoBean) {
        Log.i(VideoShowPlayActivity.TAG, "code=" + bean.code + ",extraValue = " + bean.extraValue)
        if (bean.code == InfoCode.CurrentPosition) {
            val currentPostion = bean.extraValue
            // While the user drags the seek bar, player positions are ignored so the thumb does
            // not jump away from the finger.
            if (!VideoShowPlayActivity.isSeeking) {
                binding.progressbar.progress = currentPostion.toInt()
                binding.playerSeekbar.progress = currentPostion.toInt()
                binding.currTimeTv.text = TimeFormatter.formatTime(currentPostion)
            }
        }
    }

    /**
     * Runs when the first frame is drawn: the cover and spinner give way to the video and the
     * button switches to the pause icon. Controls and markers are scheduled to hide after 3
     * seconds and the sound tip after 1.5 seconds. Example: a duration of 15000 sets both bars'
     * max to 15000 and formats 15000 into the duration label.
     */
    private fun onRenderStart() {
        Log.i(VideoShowPlayActivity.TAG, "render start... duration=" + binding.aliyunRenderView.getDuration())
        hideLoadingAnimation()
        binding.imgPic.visibility = View.GONE
        binding.actionBtn.setImageResource(R.drawable.feed_clip_pause)

        // hide the controls, skus and tags after a delay
        handler.sendEmptyMessageDelayed(VideoShowPlayActivity.MSG_HIDE_CONTROLS, 3000L)
        handler.sendEmptyMessageDelayed(VideoShowPlayActivity.MSG_HIDE_SKU_AND_TAGS, 3000L)

        if (!show.shortVideo.disableAudio) {
            binding.ivSound.isSelected = !audioMuted
            // Message 0 is MSG_HIDE_SOUND_TIP; it is only scheduled when the video has audio, so
            // the no-sound tip stays visible.
            handler.sendEmptyMessageDelayed(0, 1500L)
        }

        val mediaInfo = binding.aliyunRenderView.getMediaInfo()
        // With no media info yet, both bars keep their layout defaults.
        if (mediaInfo != null) {
            binding.progressbar.max = mediaInfo.duration
            binding.progressbar.progress = 0
            binding.playerSeekbar.max = mediaInfo.duration
            binding.playerSeekbar.progress = 0
            binding.durationTv.text = TimeFormatter.formatTime(mediaInfo.duration.toLong())
        }
    }

    private fun onPlayerStateChanged(state: Int) {
        playerState = state
    }

    /**
     * Needs binding to be inflated, and must run before setupPlayer so the views exist when player
     * callbacks arrive.
     */
    private fun initViews() {

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .titleBarMarginTop(binding.ivBack)
            .init()

        loadCover()

        binding.ivBack.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finish()
            }
        })

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein)
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout)
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate)

        val images = show.images
        // Without images the ratio stays 1 and the overlay is square.
        var ratio = 1f
        if (images != null && !images.isEmpty()) {
            ratio = images[0].imageRatio
        }
        val width = VideoShowPlayActivity.screenWidthPx
        // Height is screen width divided by the first image's ratio; for example, width 1080 and
        // ratio 0.75 give 1440.
        val height = (width / ratio).toInt()

        // update sku container size
        val skuContainer = binding.skuContainer
        // The render container gets the same size as both overlays, so marker positions line up
        // with the video frame.
        binding.renderContainer.layoutParams.width = width
        binding.renderContainer.layoutParams.height = height
        skuContainer.layoutParams.width = width
        skuContainer.layoutParams.height = height
        skuContainer.setDesignSize(width, height)
        skuContainer.setOnSkuClickListener(skuClickListener)
        bindSkus()

        // update tag container size
        val tagContainer = binding.tagContainer
        tagContainer.layoutParams.width = width
        tagContainer.layoutParams.height = height
        tagContainer.setTagSize(width, height)
        tagContainer.setHideShimmerFrame(true)
        tagContainer.setOnTagClickListener(tagClickListener)
        bindTags()

        // 开始加载动画
        startFadeAnimation()

        // 声音按钮状态
        binding.ivSound.isSelected = false
        binding.llSoundContainer.visibility = View.VISIBLE
        // When audio is disabled the container cannot be clicked and the tip shows the no-sound
        // text instead of the play-sound hint.
        if (show.shortVideo.disableAudio) {
            binding.llSoundContainer.isClickable = false
            binding.tvSoundTip.setText(R.string.video_no_sound_tip)
            binding.tvSoundTip.visibility = View.VISIBLE
        } else {
            binding.llSoundContainer.isClickable = true
            binding.llSoundContainer.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Flipping the flag both mutes the player and inverts the icon selection,
                    // keeping the two in step.
                    audioMuted = !audioMuted
                    binding.ivSound.isSelected = !audioMuted
                    binding.aliyunRenderView.setMute(audioMuted)
                    // interactive action, cancel key timeout and re-schedule it
                    handler.removeMessages(0)
                    handler.removeMessages(3)
                    // Message 3 is MSG_HIDE_CONTROLS; rescheduling gives a full 3 seconds counted
                    // from this latest interaction.
                    handler.sendEmptyMessageDelayed(3, 3000L)
                }
            })
            // clickHintPending is a companion flag, so the play-sound hint is shown only in the
            // first instance of the process; later ones start with it hidden.
            if (VideoShowPlayActivity.clickHintPending) {
                VideoShowPlayActivity.clickHintPending = false
                binding.tvSoundTip.visibility = View.VISIBLE
            } else {
                binding.tvSoundTip.visibility = View.GONE
            }
            binding.tvSoundTip.setText(R.string.play_sound)
        }

        // 暂停/继续操作
        binding.actionBtn.setOnClickListener { view -> onPlayPauseClick(view) }

        binding.playerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Every user-driven move pauses a playing video and seeks accurately to the thumb,
            // updating the time label and the thin progress bar to match.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    if (isPlaying) {
                        binding.aliyunRenderView.pause()
                    }
                    binding.aliyunRenderView.seekTo(seekBar.progress, IPlayer.SeekMode.Accurate)
                    binding.currTimeTv.text = TimeFormatter.formatTime(seekBar.progress.toLong())
                    binding.progressbar.progress = seekBar.progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Set before dragging so onPlayerInfo stops moving the bars and MSG_HIDE_CONTROLS
                // keeps the controls visible.
                VideoShowPlayActivity.isSeeking = true
                handler.removeMessages(3)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                VideoShowPlayActivity.isSeeking = false
                handler.removeMessages(3)
                handler.sendEmptyMessageDelayed(3, 3000L)
                // Releasing the thumb always resumes a stopped video and clears userPaused, even
                // if the user had paused before seeking.
                if (!isPlaying) {
                    userPaused = false
                    binding.aliyunRenderView.start()
                    binding.actionBtn.setImageResource(R.drawable.feed_clip_pause)
                }
            }
        })

        binding.gestureView.setOnClickListener { view -> onControlsToggle(view) }
    }

    /**
     * Chooses pause or play from the player's reported state via isPlaying, not from the button
     * icon, and restarts the 3-second hide timer.
     */
    private fun onPlayPauseClick(view: View) {
        handler.removeMessages(3)
        handler.sendEmptyMessageDelayed(3, 3000L)
        if (isPlaying) {
            userPaused = true
            binding.aliyunRenderView.pause()
            binding.actionBtn.setImageResource(R.drawable.feed_clip_play_small)
        } else {
            userPaused = false
            binding.aliyunRenderView.start()
            binding.actionBtn.setImageResource(R.drawable.feed_clip_pause)
        }
    }

    /**
     * Switches between the full control row with sound button and the thin progress bar; showing
     * the controls schedules them to hide again after 3 seconds.
     */
    private fun onControlsToggle(view: View) {
        handler.removeMessages(3)

        if (binding.llControl.visibility == View.VISIBLE) {
            binding.llControl.visibility = View.GONE
            binding.llSoundContainer.visibility = View.GONE
            binding.progressbar.visibility = View.VISIBLE
        } else {
            binding.progressbar.visibility = View.GONE
            binding.llControl.visibility = View.VISIBLE
            binding.llSoundContainer.visibility = View.VISIBLE
            handler.sendEmptyMessageDelayed(3, 3000L)
        }
    }

    private val skuClickListener = object : AbstractSkuView.SkuClickListener {
        override fun onSkuLongClick(view: AbstractSkuView) {}
        // A SKU with no data is ignored; an empty detailUrl falls back to the sneaker detail route
        // built from the SKU itself.
        override fun onSkuClick(view: AbstractSkuView) {
            val sku = view.data ?: return
            if (TextUtils.isEmpty(sku.detailUrl)) {
                Router.handleUrlWithContext(Router.sneakerDetailOfSkuUri(sku), this@VideoShowPlayActivity)
            } else {
                Router.handleUrlWithContext(Uri.parse(sku.detailUrl), this@VideoShowPlayActivity)
            }
        }
    }

    /**
     * Only the first image's SKUs are shown; with no images the container keeps its layout
     * visibility.
     */
    private fun bindSkus() {
        val images = show.images
        if (images == null || images.isEmpty()) {
            return
        }
        binding.skuContainer.visibility = View.VISIBLE
        binding.skuContainer.setData(show.images[0].skus)
    }

    private val tagClickListener = object : TagView.TagClickListener {
        override fun onLongPress(view: View?) {

        }

        // Tags that cannot jump only show a toast stored under KEY_TOPIC_CAN_NOT_CLICK_TOAST, and
        // only if that text is non-empty, then stop.
        override fun onClick(view: View) {
            val tagView = view as TagView
            val tag = tagView.data
            if (!tag.canJump) {
                val canNotClickToast = LocalDataPrvdr.get("KEY_TOPIC_CAN_NOT_CLICK_TOAST", "")
                if (!TextUtils.isEmpty(canNotClickToast)) {
                    ToastUtils.showToast(canNotClickToast)
                }
                return
            }
            val brand = tag.brand
            // The brand is updated with its image id and the show id before it may be passed into
            // Router.brandUri below.
            brand.imgId = ShowBrandImageFinder.findImageIdByBrand(brand.name, show)
            brand.sid = show.id
            // A personal tag opens the personal detail route when its brand type is not USER or
            // its id is 0; otherwise it falls through to the generic routing below.
            if (tag.isPersonal) {
                val shopUrl = Router.personalTagDetailUri(
                    show.user.uid, tag.brand.id.toString(),
                    tag.brand.name, tag.brand.type.raw, tag.brand.sense, ""
                )
                if (brand.type !== Brand.Type.USER && shopUrl != null) {
                    Router.handleUrl(shopUrl, ContextRouteHandler(this@VideoShowPlayActivity))
                    return
                }
                if (brand.id == 0L && shopUrl != null) {
                    Router.handleUrl(shopUrl, ContextRouteHandler(this@VideoShowPlayActivity))
                    return
                }
            }
            try {
                // Ad clicks are logged before navigation; a non-empty clickUrl takes priority over
                // the brand route, and any exception is printed rather than crashing the tap.
                if (show.isAd) {
                    AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.TAG)
                }
                if (!TextUtils.isEmpty(tag.clickUrl)) {
                    Router.handleUrl(Uri.parse(tag.clickUrl), ContextRouteHandler(this@VideoShowPlayActivity))
                    return
                } else {
                    Router.handleUrlWithContext(Router.brandUri(brand), this@VideoShowPlayActivity)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    /**
     * Tags also come only from the first image; the container becomes visible only when at least
     * one tag exists.
     */
    private fun bindTags() {
        val images = show.images
        if (images == null || images.isEmpty()) {
            return
        }
        val tags = show.images[0].tags
        if (tags == null || tags.isEmpty()) {
            return
        }
        binding.tagContainer.visibility = View.VISIBLE
        binding.tagContainer.setTags(tags)
    }

    /**
     * Prefers the video's own cover, then the first image's picture, and hides the view when
     * neither exists; the cover stays until onRenderStart hides it.
     */
    private fun loadCover() {
        val coverUrl = show.shortVideo.cover
        val images = show.images
        val coverUri = if (coverUrl.isNullOrEmpty()) {
            if (images != null && images.size > 0) {
                Uri.parse(images[0].picUrl)
            } else {
                null
            }
        } else {
            Uri.parse(coverUrl)
        }
        if (coverUri == null) {
            binding.imgPic.visibility = View.GONE
        } else {
            binding.imgPic.visibility = View.VISIBLE
            binding.imgPic.setUri(coverUri)
        }
    }

    @Suppress("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_HIDE_SOUND_TIP -> {
                    binding.tvSoundTip.visibility = View.GONE
                }

                MSG_HIDE_SKU_AND_TAGS -> {
                    binding.skuContainer.hide()
                    binding.tagContainer.refreshTagViews()
                }

                MSG_HIDE_CONTROLS -> {
                    // During a drag the control row and sound button stay visible, but the thin
                    // progress bar is still shown.
                    if (!VideoShowPlayActivity.isSeeking) {
                        binding.llSoundContainer.visibility = View.GONE
                        binding.llControl.visibility = View.GONE
                    }
                    binding.progressbar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns early if the animations have not been loaded by initViews; otherwise it fades the
     * spinner in and, when that ends, swaps to a linear rotation.
     */
    private fun startFadeAnimation() {
        if (fadeInAnimation == null || rotateAnimation == null) {
            return
        }

        binding.imgLoading.visibility = View.VISIBLE
        fadeInAnimation!!.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                binding.imgLoading.clearAnimation()
                rotateAnimation!!.interpolator = LinearInterpolator()
                binding.imgLoading.startAnimation(rotateAnimation!!)
            }
        })
        binding.imgLoading.startAnimation(fadeInAnimation!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must exist before initViews, and the views must be set up before setupPlayer
        // starts producing callbacks.
        binding = ActivityVideoShowPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setupPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending messages stops delayed hides from running after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        // The finishing case already stopped and released the player in onPause, so only a
        // non-finishing destroy releases it here.
        if (!isFinishing) {
            binding.aliyunRenderView.stop()
            binding.aliyunRenderView.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // A finishing activity frees the player right away; otherwise it is only paused so
        // onResume can continue.
        if (isFinishing) {
            binding.aliyunRenderView.stop()
            binding.aliyunRenderView.release()
        } else {
            binding.aliyunRenderView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when the player is not already started and the user did not pause it.
        if (!isPlaying && !userPaused) {
            binding.aliyunRenderView.start()
        }
    }

    companion object {
        private const val SHOW_KEY = "show"

        private const val MSG_HIDE_SOUND_TIP = 0
        private const val MSG_RESERVED = 1
        private const val MSG_HIDE_SKU_AND_TAGS = 2
        private const val MSG_HIDE_CONTROLS = 3

        private val TAG = VideoShowPlayActivity::class.java.simpleName

        // 只显示一次
        private var trafficWarningShown: Boolean = true
        private var isSeeking: Boolean = false
        /**
         * Measured once when the companion is first initialised and reused by every instance.
         */
        private val screenWidthPx = ScreenUtils.getScreenWidthPx()
        private var clickHintPending = true

        /**
         * Rejects shows with no short video or an empty URL without opening anything; a failure to
         * start the activity is printed rather than thrown.
         */
        @JvmStatic
        fun start(context: Context, show: Show) {
            // 过滤短视频数据为空的情况
            if (show.shortVideo == null || show.shortVideo.url.isNullOrEmpty()) {
                return
            }

            try {
                val intent = Intent(context, VideoShowPlayActivity::class.java)
                intent.putExtra(SHOW_KEY, show)
                context.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

}
