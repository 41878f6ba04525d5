/*
 * Animates treasure images that fall down the view and fade out. start sends DROP_MESSAGE to a
 * main-looper handler, which spawns one drop and then sends the message again after 200–700 ms
 * until stop or reset. The first 50 drops are new ImageViews, each with its own animator. After
 * that, finished drops are restarted from recycledDrops, and their start listener picks a new
 * random column each time.
 */
package com.quaronia.main.discovery.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import args.SizeConverter
import com.quaronia.main.R
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random

/**
 * 寻宝掉落 view
 */
class TreasureDropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val dropImageIds = arrayOf(
        R.drawable.treasure_dropped_1,
        R.drawable.treasure_dropped_2,
        R.drawable.treasure_dropped_3,
        R.drawable.treasure_dropped_4
    )
    /**
     * Taken from width and height once the view has laid out; zero means not yet measured.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Counts views created so far, capped at MAX_DROP_COUNT.
     */
    private var dropCount = 0
    private var running = false
    private val handler = TreasureDropHandler(this, Looper.getMainLooper())
    /**
     * Finished drops waiting for reuse, each paired with its own animator, which keeps its
     * listener.
     */
    private val recycledDrops = LinkedBlockingQueue<Pair<ImageView, Animator>>()

    private fun createAnimator(binding: ImageView): Animator {
        // Starts one item-height above the top and ends at the bottom edge.
        val startY = (binding.layoutParams.height * 1f) * -1
        val endY = viewHeight.toFloat()
        return ObjectAnimator.ofFloat(binding, "translationY", startY, endY).apply {
            // 1.6秒匀速下落,顶部留出1倍item距离
            duration = 1600 + Random.nextInt(0, 7) * 100L
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateDropAlpha(endY, binding, it)
            }
        }
    }

    private fun createDropView(): ImageView {
        val drawableRes = dropImageIds.random()
        val dropView = ImageView(context).also {
            it.setImageResource(drawableRes)
        }
        // Each drawable gets its own fixed size; a drawable id not in the list would keep
        // WRAP_CONTENT.
        dropView.layoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                when (drawableRes) {
                    R.drawable.treasure_dropped_1 -> {
                        it.width = SizeConverter.toPxWidthI(52)
                        it.height = SizeConverter.toPxWidthI(32)
                    }
                    R.drawable.treasure_dropped_2 -> {
                        it.width = SizeConverter.toPxWidthI(30)
                        it.height = SizeConverter.toPxWidthI(58)
                    }
                    R.drawable.treasure_dropped_3 -> {
                        it.width = SizeConverter.toPxWidthI(54)
                        it.height = SizeConverter.toPxWidthI(34)
                    }
                    R.drawable.treasure_dropped_4 -> {
                        it.width = SizeConverter.toPxWidthI(38)
                        it.height = SizeConverter.toPxWidthI(55)
                    }
                }
            }
        return dropView
    }

    private class TreasureDropHandler(
        private val dropView: TreasureDropView,
        looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DROP_MESSAGE -> {
                    // Delay is 200 plus 0–500 in 100 ms steps; sending the message again keeps the
                    // loop running.
                    val delay = 200 + Random.nextInt(0, 6) * 100L
                    dropView.spawnDrop()
                    sendEmptyMessageDelayed(DROP_MESSAGE, delay)
                }
            }
        }
    }

    private fun spawnDrop() {
        // Below the cap a new drop is made; at the cap the oldest finished drop is reused; if none
        // has finished, this tick adds nothing.
        if (dropCount < MAX_DROP_COUNT) {
            // 创建
            val dropView = createDropView()
            val dropAnimator = createAnimator(dropView)
            dropAnimator.addListener(
                DropAnimatorListener(dropView, this, dropAnimator)
            )
            dropCount++
            addView(dropView)
            dropAnimator.start()
        } else if (recycledDrops.isNotEmpty()) {
            // 复用
            val pairs = recycledDrops.take()
            // Restarting fires onAnimationStart, which gives the drop a new column, full alpha and
            // visibility.
            pairs.second.start()
        }
    }

    private class DropAnimatorListener(
        private val binding: ImageView,
        private val dropView: TreasureDropView,
        private val dropAnimator: Animator
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            binding.visibility = View.GONE
            binding.clearAnimation()
            // After reset has removed the views, a drop that ends late is no longer a child and is
            // not queued again.
            if (binding.parent === dropView) {
                dropView.recycledDrops.put(Pair(binding, dropAnimator))
            }
        }

        override fun onAnimationStart(animation: Animator) {
            (binding.layoutParams as? RelativeLayout.LayoutParams)?.let {
                val dropSize = it.width
                // Columns are the view width divided by the drop width, e.g. 300 / 54 = 5, so the
                // margin is 0–216. The floor of 1 keeps the random bound positive when the view is
                // narrower than a drop.
                val maxColNum = (dropView.viewWidth / dropSize).coerceAtLeast(1)
                val targetColIndex = Random.nextInt(0, maxColNum)
                it.marginStart = targetColIndex * dropSize
                binding.layoutParams = it
            }
            binding.alpha = 1f
            binding.visibility = View.VISIBLE
        }
    }

    /**
     * Stops spawning, cancels the queued drops and removes every view; dropCount goes back to 0,
     * so the next start creates new drops.
     */
    fun reset() {
        running = false
        handler.removeCallbacksAndMessages(null)
        recycledDrops.forEach {
            it.second.cancel()
            it.first.clearAnimation()
        }
        recycledDrops.clear()
        dropCount = 0
        removeAllViews()
    }

    fun start() {
        // A second start while running would begin a second spawn loop, so it returns.
        if (running) return
        running = true
        // The size is unknown before layout, so the first drop waits for a post, which runs after
        // measuring.
        if (viewWidth == 0 || viewHeight == 0) {
            // 等待宽高确认好以后再下落
            post {
                viewWidth = width
                viewHeight = height
                handler.sendEmptyMessage(DROP_MESSAGE)
            }
        } else {
            handler.sendEmptyMessage(DROP_MESSAGE)
        }
    }

    /**
     * Only stops new spawns; drops already falling finish and go back into the queue.
     */
    fun stop() {
        running = false
        handler.removeMessages(DROP_MESSAGE)
    }

    companion object {

        private const val MAX_DROP_COUNT = 50
        private const val DROP_MESSAGE = 1

        private fun updateDropAlpha(
            endY: Float,
            binding: ImageView,
            it: ValueAnimator
        ) {
            // The fraction of the fall done, e.g. y 700 of endY 1000 gives 0.7, and alpha becomes
            // 1 - 0.3 / 0.6 = 0.5. Below 0.4 the alpha stays at the 1 set in onAnimationStart.
            val currentPosition = it.animatedValue as Float
            val percent = currentPosition / endY
            if (percent >= 0.4f) {
                binding.alpha = 1f - (percent - 0.4f) / 0.6f
            }
        }
    }
}
