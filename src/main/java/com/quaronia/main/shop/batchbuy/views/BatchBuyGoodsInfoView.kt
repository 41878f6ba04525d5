/*
 * Fills a goods card from a BatchBuyGoodsInfo with an image, name and sku, an optional price row,
 * an amount, an optional colored icon badge and an optional shutdown notice with a countdown.
 * bindGoodsInfo is the entry point. It writes the plain fields itself and hands the icon and
 * shutdown parts to bindIcon and bindShutdownInfo. Each of those hides its container when its part
 * is null. It can be called again with new data, and the countdown is stopped before it is started
 * again.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import args.SizeConverter
import com.blankj.utilcode.util.ClipboardUtils
import com.quaronia.main.data.enumerable.BatchBuyGoodsInfo
import com.quaronia.main.databinding.ViewBatchBuyGoodsInfoBinding
import com.quaronia.main.feed.util.TypefaceHelper
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.Log
import v5.CountdownConfigFactory

class BatchBuyGoodsInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val tag = "BatchBuyGoodsInfoView"

    private lateinit var binding: ViewBatchBuyGoodsInfoBinding

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewBatchBuyGoodsInfoBinding.inflate(LayoutInflater.from(context), this, true)
        // The unit and price texts are set to Roboto Black once, when the view is inflated.
        TypefaceHelper.setRobotoBlack(binding.tvUnit)
        TypefaceHelper.setRobotoBlack(binding.tvPrice)
    }

    fun bindGoodsInfo(info: BatchBuyGoodsInfo?) {
        // Null info leaves everything showing as before.
        info ?: return

        val goodsInfo = info.goodsInfo
        // When goodsInfo is null, the image, name and sku keep whatever they showed from an
        // earlier bind.
        goodsInfo?.let {
            binding.ivGoodsImage.setUri(goodsInfo.cover?.let { url -> Uri.parse(url) })
            binding.tvGoodsName.text = goodsInfo.name ?: ""
            binding.tvGoodsSku.text = goodsInfo.sku ?: ""

            // A long press copies a non-empty sku and shows a toast. Returning false leaves the
            // long click unconsumed.
            binding.tvGoodsSku.setOnLongClickListener {
                if (!goodsInfo.sku.isNullOrEmpty()) {
                    ClipboardUtils.copyText(goodsInfo.sku)
                    ToastUtils.show("货号已复制!")
                }
                false
            }
        }

        val priceInfo = info.priceInfo
        if (priceInfo == null) {
            binding.priceContainer.visibility = View.GONE
        } else {
            // The row is shown whenever priceInfo exists, and its null parts appear as empty text.
            binding.priceContainer.visibility = View.VISIBLE

            binding.tvUnit.text = priceInfo.unit ?: ""
            binding.tvPrice.text = priceInfo.price ?: ""
            binding.tvCell.text = priceInfo.cell ?: ""
        }

        binding.tvAmount.text = info.amount ?: ""

        bindIcon(info.iconInfo)
        bindShutdownInfo(info.shutDownInfo)
    }

    private fun bindShutdownInfo(shutDownInfo: BatchBuyGoodsInfo.ShutdownInfo?) {
        if (shutDownInfo == null) {
            binding.shutdownContainer.visibility = View.GONE
        } else {
            binding.shutdownContainer.visibility = View.VISIBLE
            binding.tvShutdownDesc.text = shutDownInfo.desc
            val endTime = shutDownInfo.lastTime
            binding.countdownView.stop()
            binding.countdownView.visibility = View.VISIBLE

            // The remaining time is endTime minus now, in milliseconds. For an end 60000 ms ahead,
            // both the config and start get about 60000. If the end has passed, the config gets
            // the negative difference while start is clamped to 0.
            binding.countdownView.applyConfig(CountdownConfigFactory.create(endTime - System.currentTimeMillis()))

            binding.countdownView.start((endTime - System.currentTimeMillis()).coerceAtLeast(0L))

            // Nothing to do when the countdown ends.
            binding.countdownView.setOnCountdownEndListener {
            }
        }
    }

    private fun bindIcon(iconInfo: BatchBuyGoodsInfo.Icon?) {
        if (iconInfo == null) {
            binding.iconContainer.visibility = View.GONE
        } else {
            binding.iconContainer.visibility = View.VISIBLE
            if (iconInfo.icon.isNullOrEmpty()) {
                binding.ivIcon.visibility = View.GONE
            } else {
                binding.ivIcon.visibility = View.VISIBLE
                binding.ivIcon.setUri(Uri.parse(iconInfo.icon))
            }

            binding.tvIconText.text = iconInfo.text
            try {
                // textColor is stored without the leading '#', so "FF0000" becomes "#FF0000". A
                // null or malformed value makes parseColor throw. The exception is logged and the
                // text keeps its previous color.
                binding.tvIconText.setTextColor(Color.parseColor("#" + iconInfo.textColor))
            } catch (e: Exception) {
                Log.e(tag, "refreshIcon  textColor error：$e")
            }

            // The background is replaced only when bgColor is non-empty. Otherwise the container
            // keeps its current background.
            if (!iconInfo.bgColor.isNullOrEmpty()) {
                try {
                    val drawable = GradientDrawable()
                    // Rounded corners of 2, converted to pixels by SizeConverter.toPxWidthF. A
                    // parse failure below is logged and leaves the old background in place.
                    drawable.cornerRadius = SizeConverter.toPxWidthF(2f).toFloat()
                    drawable.setColor(Color.parseColor("#" + iconInfo.bgColor))
                    binding.iconContainer.background = drawable
                } catch (e: Exception) {
                    Log.e(tag, "refreshIcon  bgColor error：$e")
                }
            }
        }
    }
}
