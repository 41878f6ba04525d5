/*
 * Shows auction items as list rows: a start date for items that have not begun, a live countdown
 * for running ones, and a disabled "ended" look for finished ones. convert first marks any item
 * whose endTime has passed as ended, then picks the row layout from the status.
 * onViewAttachedToWindow restarts the countdown and onViewDetachedFromWindow stops it. When a
 * countdown runs out, onCountdownEnded changes the item itself to ended and redraws the row. One
 * countdown style is built on first need and shared by every row.
 */
package com.quaronia.main.shop.auction.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemAuctionBinding
import com.quaronia.main.shop.enumerable.AuctionItemData
import com.quaronia.main.views.countdownview.CountdownStyle
import com.quaronia.main.views.countdownview.CountdownView
import ext.DensityUtil
import dateformat.DateFormatUtils

class AuctionListAdapter :
    BaseQuickAdapter<AuctionItemData, BaseViewHolder>(R.layout.item_auction) {

    private val dateFormat = "MM月dd日 HH:mm"
    /**
     * Built lazily by the first "ing" row in convert, then reused for all later rows.
     */
    private var countdownStyle: CountdownStyle? = null

    /**
     * 创建倒计时样式
     */
    private fun createCountdownStyle(): CountdownStyle {
        val segmentStyle = CountdownStyle.SegmentBuilder()
        segmentStyle
            .setSize(DensityUtil.dp2px(16).toFloat())
            .setRadius(DensityUtil.dp2px(3).toFloat())
            .setColor(Color.parseColor("#ffffedee"))
            .setShowDivisionLine(false)

        return CountdownStyle.StyleBuilder()
            .setSuffixGravity(1)
            .setShowDay(false)
            .setShowHour(true)
            .setShowMinute(true)
            .setShowSecond(true)
            .setShowMillisecond(false)
            .setTimeTextSize(11f)
            .setTimeTextColor(Color.parseColor("#ffff3762"))
            .setTimeTextBold(true)
            .setSuffixTextSize(11f)
            .setSuffixTextBold(true)
            .setSuffixTextColor(Color.parseColor("#ffff3762"))
            .setBackgroundInfo(segmentStyle)
            .build()
    }

    /**
     * 启动拍卖倒计时（带自动过期判断）
     */
    private fun startCountdown(binding: ItemAuctionBinding, data: AuctionItemData) {
        val currentTime = System.currentTimeMillis()
        // 停止之前的倒计时和监听器
        binding.viewCountdown.stop()
        // Rows are recycled, so a listener left from an earlier item could otherwise fire and mark
        // that item ended through this row's views.
        binding.viewCountdown.setOnCountdownEndListener(null)

        // 只有拍卖进行中状态才需要倒计时
        if (currentTime < data.endTime && data.status == "ing") {
            val duration = data.endTime - currentTime
            binding.viewCountdown.setOnCountdownEndListener { cv ->
                onCountdownEnded(data, this, binding, cv)
            }
            binding.viewCountdown.start(duration)
        }
    }

    /**
     * 倒计时结束回调
     */
    private fun onCountdownEnded(
        item: AuctionItemData,
        adapter: AuctionListAdapter,
        binding: ItemAuctionBinding,
        cv: CountdownView
    ) {
        // 停止倒计时
        cv.stop()

        // 更新状态
        item.status = "end"
        // These changes go into the adapter's own list item, so any later convert for it takes the
        // "end" branch.
        item.statusText = "已结束"

        // 显示结束状态
        adapter.showAuctionEnded(binding, item)
    }

    /**
     * 显示拍卖已结束的UI状态
     */
    private fun showAuctionEnded(binding: ItemAuctionBinding, data: AuctionItemData) {
        // 停止倒计时监听器
        binding.viewCountdown.setOnCountdownEndListener(null)
        binding.viewCountdown.stop()
        binding.viewCountdown.visibility = View.GONE
        binding.tvStartDate.visibility = View.GONE
        binding.tvTimeTip.text = "竞拍已结束"
        // Disabling the root makes ended rows unclickable, while the "wait" and "ing" branches
        // re-enable it for recycled rows.
        binding.root.isEnabled = false
        binding.tvStatus.text = data.statusText
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: AuctionItemData) {
        val binding = ItemAuctionBinding.bind(holder.itemView)

        // 绑定数据
        binding.ivCover.setImageURI(item.cover)
        binding.tvTitle.text = item.title
        binding.tvPrice.text = "￥${item.price}"
        binding.tvDesc.text = item.desc

        // 判断是否已过期
        val currentTime = System.currentTimeMillis()
        // The local clock overrides the item's status, including "wait", once endTime is reached,
        // and the change stays on the item.
        if (currentTime >= item.endTime) {
            item.status = "end"
            item.statusText = "已结束"
        }

        // 先停止并释放之前的倒计时
        binding.viewCountdown.setOnCountdownEndListener(null)
        // Clears any countdown from the row's previous item before the branches below decide
        // whether to start a new one.
        binding.viewCountdown.stop()

        // 根据状态显示不同的UI
        when (item.status) {
            "wait" -> {
                // 未开始
                binding.viewCountdown.visibility = View.GONE
                binding.tvStartDate.text = DateFormatUtils.format(item.startTime * 1000, dateFormat)
                binding.tvStartDate.visibility = View.VISIBLE
                binding.tvTimeTip.text = "开始"
                binding.root.isEnabled = true
                binding.tvStatus.text = item.statusText
            }

            "ing" -> {
                // 进行中
                binding.viewCountdown.visibility = View.VISIBLE
                binding.root.isEnabled = true
                binding.tvStatus.text = item.statusText
                binding.tvTimeTip.text = "后截标"

                // 确保 countdownStyle 已初始化
                if (countdownStyle == null) {
                    countdownStyle = createCountdownStyle()
                }
                // The shared style is applied again on every bind because the view may have been
                // recycled from a row without it.
                countdownStyle?.let { style ->
                    binding.viewCountdown.dynamicShow(style)
                }

                // 启动倒计时
                startCountdown(binding, item)
            }

            "end" -> {
                // 已结束
                showAuctionEnded(binding, item)
            }
        }
    }

    /**
     * 当 ViewHolder 附加到窗口时，如果拍卖进行中则启动倒计时
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val binding = ItemAuctionBinding.bind(holder.itemView)
        // Looks up the item by the holder's layout position. startCountdown works out a fresh
        // duration from the current time, so a countdown resumes correctly after scrolling.
        val position = holder.layoutPosition
        val item = getItem(position)
        // 根据 item 的 endTime 动态启动倒计时
        startCountdown(binding, item)
    }

    /**
     * 当 ViewHolder 从窗口分离时，停止倒计时
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val binding = ItemAuctionBinding.bind(holder.itemView)
        // Only stops the countdown. The end listener stays set until the next startCountdown or
        // convert clears it.
        binding.viewCountdown.stop()
    }
}
