/*
 * A full-screen preview that plays a video in a loop through an AliyunRenderView, under SKU and
 * tag overlays sized to the screen width and the given aspect ratio. setPreviewData must be called
 * first: it lays out the overlays and prepares the player with the path. showPreview and
 * hidePreview switch visibility and playback together, and a tap anywhere on the view hides it.
 * stopPlayback and resumePreview act only after the first frame has rendered, and release stops
 * the player and frees it.
 */
package com.quaronia.main.videoeditor.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.source.UrlSource
import com.hjq.toast.Toaster
import com.quaronia.common.data.enumerable.Sku
import com.quaronia.common.data.enumerable.Tag
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewVideoPublishPreviewBinding
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.SkuContainerLayout
import com.quaronia.main.views.TagContainerLayout
import com.quaronia.utils.ScreenUtils

class VideoPublishPreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var binding: ViewVideoPublishPreviewBinding
    /**
     * One source object is reused, and each setPreviewData call replaces its uri.
     */
    private val dataSource: UrlSource = UrlSource()
    /**
     * Set by the first rendered frame and not reset here, so it stays true across later
     * setPreviewData calls.
     */
    private var isPrepared: Boolean = false

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ViewVideoPublishPreviewBinding.inflate(LayoutInflater.from(context), this)
        setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                hidePreview()
            }
        })

        binding.videoRenderView.apply {
            this.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW)
            // Looping keeps the preview playing until it is hidden or stopped.
            this.setLoop(true)
            this.setOnErrorListener {
                onPlayerError(it)
            }
            this.setOnInfoListener {
                onPlayerInfo(it)
            }
            this.setOnRenderingStartListener {
                onRenderingStart()
            }
        }
    }

    fun setPreviewData(path: String, previewRatio: Float, previewTags: List<Tag>?, previewSkus: List<Sku>?) {
        val displayWidth = ScreenUtils.getScreenWidthPx()
        // previewRatio is width over height. For example, a width of 1080 with a ratio of 0.75
        // gives 1080 / 0.75 = 1440.
        val displayHeight = (displayWidth / previewRatio).toInt()
        // 对 SKU 的大小进行重设
        binding.skuContainer.apply {
            this.layoutParams.width = displayWidth
            this.layoutParams.height = displayHeight
            // The overlays get the same width and height as the video, so SKU and tag positions
            // line up with the frame.
            this.setDesignSize(displayWidth, displayHeight)
            this.setData(previewSkus)
        }
        // 对标签的大小进行重设
        binding.tagContainer.apply {
            this.layoutParams.width = displayWidth
            this.layoutParams.height = displayHeight
            this.setTagSize(displayWidth, displayHeight)
            this.setTags(previewTags)
        }
        // 设置播放源并准备播放器
        dataSource.uri = path
        binding.videoRenderView.apply {
            this.setDataSource(dataSource)
            this.prepare()
        }
    }

    fun showPreview() {
        this.visibility = VISIBLE
        binding.videoRenderView.apply {
            // Autoplay lets playback start once preparation completes, even if prepare is still
            // running when this is called.
            this.setAutoPlay(true)
            this.start()
        }
    }

    fun hidePreview() {
        this.visibility = GONE
        binding.videoRenderView.apply {
            this.setAutoPlay(false)
            this.pause()
        }
    }

    fun stopPlayback() {
        // Before the first frame has rendered, this call does nothing.
        if (!isPrepared) return
        binding.videoRenderView.apply {
            this.setAutoPlay(false)
            this.pause()
        }
    }

    fun resumePreview() {
        // Only a preview left open when the screen paused starts again.
        if (!isPrepared || visibility != VISIBLE) return
        showPreview()
    }

    fun release() {
        binding.videoRenderView.apply {
            this.stop()
            // Stops and frees the player. Playback needs new preview data set before it can run
            // again.
            this.release()
        }
    }

    private fun onPlayerInfo(it: InfoBean?) {
    }

    private fun onRenderingStart() {
        // The first rendered frame means preparation has finished.
        isPrepared = true
    }

    private fun onPlayerError(it: ErrorInfo?) {
        Toaster.show(R.string.alivc_crop_video_tip_error)
    }
}
