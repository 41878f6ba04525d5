/*
 * Binds pack-buy sale rows to a list layout and runs a live countdown for each sale whose status
 * is "ongoing". convert fills the static fields and picks what the countdown area shows for each
 * status. onViewAttachedToWindow starts the timer from the absolute end time that
 * BatchBuyApi2.fetchSaleList stores in remainingTime, and onViewDetachedFromWindow stops it. When
 * a countdown ends, or the end has already passed as the row attaches, the registered
 * OnCountOverListener gets the item and its position. Holders whose timer was started are kept in
 * a position-keyed array so the owner can stop them all at once.
 */
package com.quaronia.main.shop.batchbuy.adapter

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.date.DateUtils2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.common.image.SquareDraweeView
import com.quaronia.common.utils.DateUtils
import com.quaronia.main.R
import com.quaronia.main.shop.enumerable.PackBuySaleListData
import com.quaronia.main.views.countdownview.CountdownConfig
import com.quaronia.main.views.countdownview.CountdownView
import com.quaronia.utils.Log

class BatchBuyListAdapter :
    BaseQuickAdapter<PackBuySaleListData.ListItem, BaseViewHolder>(R.layout.item_batch_buy_home_list) {

    /**
     * Filled only in onViewAttachedToWindow when a timer starts, and read by stopAllCountViews.
     */
    private val holders: SparseArray<BaseViewHolder> = SparseArray()

    /**
     * Stays null until setCountOverListener is called, and ended countdowns go unreported until
     * then.
     */
    private var countOverListener: OnCountOverListener? = null

    /**
     * 时间到达监听
     *
     * @param listener 监听
     */
    fun setCountOverListener(listener: OnCountOverListener) {
        this.countOverListener = listener
    }

    /**
     * 停止显示倒计之内的所有定时器
     */
    fun stopAllCountViews() {
        if (holders.size() == 0) {
            return
        }
        // Walks by index with valueAt, so every stored holder is reached whatever positions are
        // present.
        for (i in 0 until holders.size()) {
            val index: Int = holders.keyAt(i)
            holders.valueAt(i).getView<CountdownView>(R.id.cv_countdownView).stop()
        }
    }

    override fun convert(holder: BaseViewHolder, data: PackBuySaleListData.ListItem) {

        // 填充数据
        data.goodsInfo?.let {
            holder.setText(R.id.tv_product_name, it.name)
            // An empty cover leaves the image view untouched rather than parsing an empty URI.
            if (!TextUtils.isEmpty(it.cover)) {
                holder.getView<SquareDraweeView>(R.id.img).setUri(Uri.parse(it.cover))
            }
            holder.setText(R.id.tv_sku, it.sku)
        }

        holder.setText(R.id.tv_count, data.amount)

        // 填充状态
        data.icon?.let {
            // Rows are recycled, so each section is shown or hidden on every bind, and the elvis
            // branch hides it when the item lacks that data.
            holder.setVisible(R.id.ll_status, true)
            it.iconUrl?.let { icon ->
                holder.getView<RemoteDraweeView>(R.id.icon_status).setUri(Uri.parse(icon))
            }
            holder.getView<TextView>(R.id.tv_status).apply {
                text = it.text
                setTextColor(it.textColorValue)
            }
            holder.getView<LinearLayout>(R.id.ll_status).background = it.createBackground()
        } ?: holder.setGone(R.id.ll_status, true)

        // 填充价格
        data.priceInfo?.let {
            holder.setText(R.id.tv_price, it.formatPrice(context))
        }

        // Tips
        data.tipsList?.takeUnless { it.isEmpty() }?.let {
            holder.setVisible(R.id.tv_tip, true)
            // Only the first tip is displayed, and fontColor is a hex string without the leading
            // '#', which is added before parsing.
            val item = it.first()
            holder.getView<TextView>(R.id.tv_tip).apply {
                background = item.createBackground()
                if (!TextUtils.isEmpty(item.fontColor)) {
                    setTextColor(Color.parseColor("#${item.fontColor}"))
                }
                text = item.desc
            }
        } ?: holder.setGone(R.id.tv_tip, true)

        // 显示抢购结束时间
        val mCountDownView = holder.getView<CountdownView>(R.id.cv_countdownView)
        data.saleInfo?.let {
            holder.setVisible(R.id.ll_count_down, true)
            when (it.status) {
                "not_started" -> {
                    mCountDownView.visibility = View.GONE
                    // startTime is in seconds. A start today at 14:30 shows "14:30" followed by
                    // desc, and a start on any other day puts month and day before the time.
                    val time = if (DateUtils.isToday(it.startTime * 1000L)) {
                        DateUtils2.format2(it.startTime * 1000L, "HH:mm")!!
                    } else {
                        DateUtils2.format2(it.startTime * 1000L, "MM月dd日 HH:mm")!!
                    }

                    holder.setText(R.id.tv_time_expire, time + " " + it.desc)
                    holder.setTextColorRes(R.id.tv_time_expire, R.color.main_color)
                }

                "ongoing" -> {
                    holder.setTextColorRes(R.id.tv_time_expire, R.color.main_color)
                    holder.setText(R.id.tv_time_expire, it.desc)
                    mCountDownView.visibility = View.VISIBLE
                    // remainingTime is the absolute end instant in ms, set in fetchSaleList. Once
                    // it has passed, the row shows the countdown as ended; onViewAttachedToWindow reports it.
                    if (System.currentTimeMillis() >= it.remainingTime) {
                        mCountDownView.updateShow(0L)
                    }
                }

                "over" -> {
                    mCountDownView.visibility = View.GONE
                    holder.setText(R.id.tv_time_expire, it.desc)
                    holder.setTextColorRes(R.id.tv_time_expire, R.color.secondary_color_02)

                }
            }
            // Ending the lambda with Unit makes the when a statement, so it needs no else branch,
            // and makes the let result non-null, so the elvis fires only when saleInfo is null.
            Unit
        } ?: holder.setGone(R.id.ll_count_down, true)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        // The item is looked up by the holder's current layout position, not by a position
        // captured during convert.
        val data = getItem(holder.layoutPosition)

        val countdownView = holder.getView<CountdownView>(R.id.cv_countdownView)
        val currentTimeMillis: Long = System.currentTimeMillis()
        // Stops any timer left from the item this recycled view showed before, so only ongoing
        // sales tick.
        countdownView.stop()
        data.saleInfo?.takeIf { it.status == "ongoing" }?.let {
            if (currentTimeMillis <= it.remainingTime) {
                // lastTime is the server's remaining seconds from the list response. Past this
                // threshold the view shows days and hours instead of hours and minutes.
                val showDay = it.lastTime >= 60 * 60 * 100L
                val config: CountdownConfig = CountdownConfig.Builder().setShowDay(showDay).setShowHour(true).setShowMinute(!showDay).build()
                countdownView.applyConfig(config)
                // If remainingTime is T + 90000 and the row attaches at T + 30000, the timer runs
                // for 60000 ms.
                countdownView.start(it.remainingTime - currentTimeMillis)
                // The listener reads layoutPosition when the timer fires, so it reports the row's
                // position at that moment.
                countdownView.setOnCountdownEndListener {
                    // 倒计时结束
                    countOverListener?.onCountOver(data, holder.layoutPosition)
                }
                // Records the holder so stopAllCountViews can reach its timer later.
                holders.put(holder.layoutPosition, holder)
                Log.i(TAG, "onViewAttachedToWindow : ${holder.layoutPosition}, start")
            } else {
                // The sale already ended before the row came on screen, so report it once layout is done.
                val position = holder.layoutPosition
                holder.itemView.post { countOverListener?.onCountOver(data, position) }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // onViewAttachedToWindow restarts the timer from the stored end instant, so stopping here
        // loses no time when the row scrolls back.
        holder.getView<CountdownView>(R.id.cv_countdownView).stop()
        Log.i(TAG, "onViewDetachedFromWindow : ${holder.layoutPosition}, stop")
    }

    companion object {
        val TAG: String = BatchBuyListAdapter::class.java.simpleName
    }

    interface OnCountOverListener {
        fun onCountOver(data: PackBuySaleListData.ListItem, position: Int)
    }
}
