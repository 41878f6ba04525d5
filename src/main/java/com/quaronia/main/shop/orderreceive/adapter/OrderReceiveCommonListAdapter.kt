/*
 * Binds order list rows for one list type: goods cover, title, count and size, a colored tip line,
 * and an optional action button styled from server-supplied hex colors. Countdown views are
 * restarted when a row is attached and stopped when it is detached, so only on-screen rows tick.
 * The type string decides both whether the countdown is visible and whether it runs.
 */
package com.quaronia.main.shop.orderreceive.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.OrderOutTakingListData.ListItem
import com.quaronia.main.shop.batchbuy.adapter.BatchBuyListAdapter
import com.quaronia.main.views.countdownview.CountdownConfig
import com.quaronia.main.views.countdownview.CountdownView
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils

/**
 * type is compared with literal list names ("toexamine", "finish", "tosend") to choose countdown
 * visibility and behaviour for every row.
 */
class OrderReceiveCommonListAdapter(val type: String) : BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_order_out_pending) {

    /**
     * Takes the item and its adapter position; a listener is stored through setCountOverListener.
     */
    interface CountOverListener {
        fun onCountOver(item: ListItem, position: Int)
    }

    companion object {
        val tag: String = OrderReceiveCommonListAdapter::class.java.simpleName
    }

    private var countOverListener: CountOverListener? = null

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        val goodInfo = item.goodsInfo
        goodInfo?.let {
            // An empty cover skips the image load. A malformed URI or a missing view is caught and
            // only logged, so the rest of the row still binds.
            if (!TextUtils.isEmpty(goodInfo.cover)) {
                try {
                    val imgCover = holder.getView<RemoteDraweeView>(R.id.img_cover)
                    imgCover.setUri(Uri.parse(goodInfo.cover))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            holder.setText(R.id.tv_title, goodInfo.title)
                .setText(R.id.tv_goods_num, goodInfo.goodsNum)
                .setText(R.id.tv_goods_size, goodInfo.goodsSize)

        }

        // The countdown shows only on the "toexamine" list when countDown is not negative. For
        // example, countDown 0 shows it and -1 hides it with GONE, so it takes no space.
        if (type == "toexamine" && item.countDown >= 0) {
            holder.setVisible(R.id.cv_countdownView, true)
        } else {
            holder.setGone(R.id.cv_countdownView, true)
        }

        holder.setText(R.id.tv_time_expire, item.tips)
        // Colors arrive as hex without '#', so "FF5500" becomes "#FF5500". An unparsable value
        // keeps whatever color the view already has.
        if (!TextUtils.isEmpty(item.tipsColor)) {
            try {
                holder.setTextColor(R.id.tv_time_expire, Color.parseColor("#${item.tipsColor}"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only the first button entry is rendered, and a null or empty list hides the button.
        if (item.buttonInfo == null || item.buttonInfo.isNullOrEmpty()) {
            holder.setGone(R.id.tv_submit, true)
        } else {
            val info = item.buttonInfo[0]
            holder.setVisible(R.id.tv_submit, true)
                .setText(R.id.tv_submit, info.text)
            if (!TextUtils.isEmpty(info.textColor)) {
                try {
                    holder.setTextColor(R.id.tv_submit, Color.parseColor("#${info.textColor}"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The background is replaced only when bgColor is given; otherwise it is left as it is
            // on the view.
            getBgDrawable(info.bgColor)?.let {
                holder.getView<TextView>(R.id.tv_submit)?.let { tv ->
                    tv.background = it
                }
            }
        }
    }

    /**
     * Builds a fill with 2dp rounded corners from a hex color given without '#'. Null or empty
     * input returns null. An unparsable color still yields a drawable, just with no color set.
     */
    fun getBgDrawable(bgColor: String?): GradientDrawable? {
        if (bgColor.isNullOrEmpty()) {
            return null
        }
        val drawable = GradientDrawable()
        try {
            drawable.setColor(Color.parseColor("#$bgColor"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        drawable.cornerRadius = ScreenUtils.dp2px(2F).toFloat()
        return drawable
    }

    /**
     * Stopping first means a recycled view does not carry over the previous row's timer before the
     * new one is configured.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val view = holder.getViewOrNull<CountdownView>(R.id.cv_countdownView) ?: return
        view.stop()
        val item = getItem(holder.layoutPosition)
        val cur = System.currentTimeMillis()
        // The tip color, when it parses, overrides the theme main color for both the digits and
        // the suffixes.
        var textColor = ContextCompat.getColor(context, R.color.main_color)
        if (!TextUtils.isEmpty(item.tipsColor)) {
            try {
                textColor = Color.parseColor("#${item.tipsColor}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val config: CountdownConfig = CountdownConfig.Builder()
            .setShowDay(false)
            .setTimeTextColor(textColor)
            .setSuffixTextColor(textColor)
            .setShowHour(true)
            .setShowMinute(true)
            .build()
        view.applyConfig(config)
        // No countdown runs for finished or to-send orders
        if (type == "finish" || type == "tosend") {
            return
        }
        val endTime = item.endTime
        // Remaining time is endTime minus now, in epoch millis. For example, an endTime 10_000 ms
        // ahead starts a 10 s countdown, while an endTime already past just shows zero.
        if (cur > endTime) {
            view.updateShow(0L)
        } else {
            view.start(endTime - cur)
            val tag = BatchBuyListAdapter.TAG
            Log.i(tag, "onViewAttachedToWindow : " + holder.layoutPosition + ", start")
        }
    }

    /**
     * Stopping on detach keeps off-screen rows from ticking. Attach restarts the countdown from
     * endTime, so the shown time stays correct.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val view = holder.getViewOrNull<CountdownView>(R.id.cv_countdownView) ?: return
        view.stop()
        Log.i(tag, "onViewDetachedFromWindow : " + holder.layoutPosition + ", stop")
    }

    fun setCountOverListener(listener: CountOverListener) {
        countOverListener = listener
    }
}
