/*
 * Renders one notice with an optional icon, a title, a description and a countdown to an absolute
 * end time. setData stores the end time and calls updateCountdown, which recomputes the remaining
 * milliseconds and starts the countdown view. Attaching to a window repeats this and detaching
 * stops it, so the timer runs only while attached. When the countdown ends,
 * SellNoticeBroadcaster.postAfterSellUpdate is called.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.MyProfileOrderNoticeData
import com.quaronia.main.databinding.ViewMyProfileOrderNoticeBannerItemBinding
import com.quaronia.main.socket.data.SellNoticeBroadcaster
import com.quaronia.main.views.countdownview.CountdownConfig
import com.quaronia.main.views.countdownview.CountdownView

class MyProfileOrderNoticeItemView : LinearLayout {
    private lateinit var binding: ViewMyProfileOrderNoticeBannerItemBinding

    /**
     * End time in epoch milliseconds, compared against System.currentTimeMillis. It is 0 until
     * setData runs, which makes updateCountdown hide the countdown.
     */
    private var countdownEndTime: Long = 0
    /**
     * Built on the first countdown that has time left, and applied to the view only at that point.
     */
    private var countdownConfig: CountdownConfig? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ViewMyProfileOrderNoticeBannerItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.countdownView.setOnCountdownEndListener {
            onCountdownEnd(it)
        }
    }

    private fun updateCountdown() {
        // An end time 90000 ms after now starts the view with 90000. An end time already passed
        // gives zero or less and hides the view.
        val millisInFuture = countdownEndTime - System.currentTimeMillis()
        if (millisInFuture <= 0) {
            binding.countdownView.visibility = View.GONE
            return
        }

        binding.countdownView.visibility = View.VISIBLE

        if (countdownConfig == null) {
            countdownConfig = CountdownConfig.Builder()
                .setFormat(1)

                .setTimeTextSize(12.0f)
                .setTimeTextColor(ContextCompat.getColor(context, R.color.black_text_color))
                .setShowDay(true)

                .setTimeTextBold(true)
                .setSuffixTextSize(12.0f)
                .setSuffixTextBold(true)
                .setSuffixTextColor(ContextCompat.getColor(context, R.color.black_text_color)).build()

            binding.countdownView.applyConfig(countdownConfig)
        }

        binding.countdownView.start(millisInFuture)
    }

    private fun stopCountdown() {
        // A hidden countdown is taken as not running, so stop is skipped.
        if (binding.countdownView.visibility == View.GONE) return
        binding.countdownView.stop()
    }

    private fun onCountdownEnd(cv: CountdownView) {
        SellNoticeBroadcaster.postAfterSellUpdate()
    }

    fun setData(data: MyProfileOrderNoticeData.NoticeItemData?) {
        // A null notice leaves the view showing whatever it showed before.
        data?.also {
            // An empty icon uses INVISIBLE rather than GONE, so the text keeps its position.
            if (TextUtils.isEmpty(it.icon)) {
                binding.ivIcon.visibility = View.INVISIBLE
            } else {
                binding.ivIcon.visibility = View.VISIBLE
                val iconUri = Uri.parse(it.icon)
                binding.ivIcon.setUri(iconUri)
            }

            binding.tvTitle.text = it.title.orEmpty()
            binding.tvDesc.text = it.desc.orEmpty()

            countdownEndTime = it.countDown
            // Both branches call updateCountdown, which sets visibility again from the same
            // comparison, so the final state does not depend on this branch.
            if (it.countDown - System.currentTimeMillis() > 0) {
                binding.countdownView.visibility = View.VISIBLE
                updateCountdown()
            } else {
                binding.countdownView.visibility = View.GONE
                updateCountdown()
            }
        }
    }

    override fun onAttachedToWindow() {
        // Recomputing on attach accounts for the time that passed while the view was detached.
        updateCountdown()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        stopCountdown()
        super.onDetachedFromWindow()
    }
}
