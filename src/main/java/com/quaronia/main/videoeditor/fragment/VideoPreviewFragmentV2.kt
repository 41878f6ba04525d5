/*
 * Plays a single video from a URL passed in the fragment arguments, then lets the user confirm it
 * as the picked media. The factory stores the URL, and onViewCreated sets up the player before
 * wiring the title-bar buttons. The player's lifecycle follows the fragment: it resumes with
 * autoplay in onResume, pauses in onStop and is stopped and released in onDestroyView. A loading
 * view is shown from setup until rendering starts or an error is reported.
 */
package com.quaronia.main.videoeditor.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import args.argument
import com.aliyun.player.source.UrlSource
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentVideoPreviewV2Binding
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.Log

class VideoPreviewFragmentV2 :
    KtBaseVBFragment<FragmentVideoPreviewV2Binding>(R.layout.fragment_video_preview_v2) {
    companion object {
        private const val TAG = "VideoPreviewFragmentV2"
        private const val ARG_VIDEO_PATH = "arg_video_path"
        /**
         * The URL goes into the arguments Bundle so that urlPath can read it back through the
         * argument delegate after the fragment is recreated.
         */
        fun newInstance(url: String): VideoPreviewFragmentV2 {
            val fragment = VideoPreviewFragmentV2()
            val args = Bundle()
            args.putString(ARG_VIDEO_PATH, url)
            fragment.arguments = args
            return fragment
        }
    }

    val urlPath: String by argument(ARG_VIDEO_PATH)
    var currentPosition: Long = 0

    private fun bindClickListeners() {
        binding.titlebarIcon.setOnClickListener {
            activity?.onBackPressed()
        }
        // The pick is forwarded only when the host is CommonMediaSelectActivity; in any other host
        // the button does nothing.
        binding.titlebarNextBtn.setOnClickListener {
            val activity = activity
            if (activity is CommonMediaSelectActivity) {
                activity.onVideoPicked(Uri.parse(urlPath), true)
            }
        }
    }

    /**
     * The loading view set here is hidden by both the error listener and the rendering-start
     * listener, so a failed load never leaves the spinner showing. Listeners are registered before
     * setDataSource and prepare so that early callbacks are not lost.
     */
    private fun initPlayer() {
        showLoading()
        with(binding.videoRenderView) {
            setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW)
            // Looping keeps the preview replaying until the user leaves.
            setLoop(true)
            setOnErrorListener {
                Log.e(TAG, "play video onError: ${it.msg}")
                hideLoading()
                ToastUtils.showToast("预览失败")
            }
            setOnInfoListener {
                Log.i(TAG, "code=${it.code},extraValue = ${it.extraValue}")
            }
            setOnRenderingStartListener {
                hideLoading()
                Log.i(TAG, "render start... duration=${duration}")
            }
            val source = UrlSource()
            source.uri = urlPath
            setDataSource(source)
            prepare()
            start()
        }
    }

    /**
     * The player is stopped and released before super.onDestroyView, while the binding still holds
     * the render view.
     */
    override fun onDestroyView() {
        with(binding.videoRenderView) {
            stop()
            release()
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        with(binding.videoRenderView) {
            // Autoplay is turned on again here because onStop turned it off; together with start,
            // this restarts playback when the user returns.
            setAutoPlay(true)
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        with(binding.videoRenderView) {
            setAutoPlay(false)
            pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlayer()
        bindClickListeners()
    }

    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun createBinding(view: View): FragmentVideoPreviewV2Binding =
        FragmentVideoPreviewV2Binding.bind(view)

}
