/*
 * Draws a progress bar whose filled part is a horizontal list that keeps scrolling, with a thumb
 * image at the fill's end. setProgress works out the fraction and posts updateProgress to the card
 * view, so the fill width is read from the card's measured width. pendingUpdate holds the latest
 * posted update so that a zero total can cancel it.
 */
package com.quaronia.main.discovery.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.main.databinding.ViewSeizeProgressBarBinding
import com.quaronia.main.discovery.adapter.SeizeProgressAdapter
import kotlin.math.min

/**
 * 抢夺进度 view
 */
class SeizeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Gets three items on each progress update, which form the moving content of the fill.
     */
    private val adapter = SeizeProgressAdapter()
    private lateinit var binding: ViewSeizeProgressBarBinding
    private var pendingUpdate: Runnable? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ViewSeizeProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
        // The list is set up as reversed, auto-scrolling and not touch-driven, so it animates by
        // itself inside the fill.
        binding.recyclerView.setTouchEnable(false)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        binding.recyclerView.setAutoScrollEnable(true)
        binding.recyclerView.setScrollReverse(true)
        binding.recyclerView.adapter = adapter
    }

    private fun updateProgress(
        recyclerView: SeizeProgressView,
        prgress: Float
    ) {
        // Fill width is the card width times the fraction, e.g. 400px * 0.25 = 100px.
        val totalWidth = binding.cardView.width
        val layoutParams = binding.recyclerView.layoutParams.also {
            it.width = (totalWidth * prgress).toInt()
        }
        binding.recyclerView.layoutParams = layoutParams
        adapter.setList(listOf(1, 2, 3))
        binding.recyclerView.startAutoScroll()
        binding.recyclerView.visibility = View.VISIBLE
        (binding.ivThumb.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.marginStart = layoutParams.width
            binding.ivThumb.layoutParams = it
        }
    }

    fun setProgress(current: Int, total: Int, playAnimation: Boolean) {
        // A total of zero or less hides the fill, cancels any queued width update and stops the
        // scrolling.
        if (total <= 0) {
            binding.cardView.removeCallbacks(pendingUpdate)
            binding.recyclerView.visibility = View.GONE
            binding.recyclerView.stopAutoScroll()
            return
        }
        // Current is capped at total so the fraction never passes 1, e.g. 12 of 10 gives 1.0 and 3
        // of 10 gives 0.3.
        val progress = min(current, total) * 1f / total
        val update = Runnable {
            updateProgress(this@SeizeProgressView, progress)
        }
        pendingUpdate = update
        // Posting defers the update until after layout, when cardView.width is no longer zero.
        binding.cardView.post(update)
    }

    fun stopAutoScroll() {
        binding.recyclerView.stopAutoScroll()
    }
}
