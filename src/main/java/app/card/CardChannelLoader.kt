/*
 * Supplies the card tab's discovery channel and prepares card book items for display.
 * channelObservable wraps loadChannel, which reads the stored "sku_discover_channel" config or a
 * bundled asset JSON, parses it with LoganSquare and emits the first channel typed "card", or a
 * built-in default. formatBookItem mutates one item in place, in a fixed order: user, blank-line
 * collapse, drawables from bgColor, detail cap, then three-line truncation.
 */
package app.card

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import args.SizeConverter
import com.blankj.utilcode.util.ResourceUtils
import com.bluelinelabs.logansquare.LoganSquare
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.helpers.db.CommonConfigStore
import com.quaronia.main.shop.enumerable.CardBookList
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel
import io.reactivex.Single
import io.reactivex.SingleEmitter

object CardChannelLoader {
    private fun createDefaultChannel(): SkuDiscoverChannel.Channel {
        val params = HashMap<String, String>(3)
        params["type"] = "Card"
        params["categoryIds"] = "44"
        params["scene"] = "five_pits"

        return SkuDiscoverChannel.Channel().apply {
            text = "卡牌"
            api = "/card/listTabBody"
            type = "card"
            this.params = params
        }
    }

    /**
     * Each access builds a new Single, and the config is read only when it is subscribed, on the
     * subscribing thread.
     */
    val channelObservable: Single<SkuDiscoverChannel.Channel>
        get() = Single.create { emitter ->
            loadChannel(emitter)
        }

    private fun loadChannel(emitter: SingleEmitter<SkuDiscoverChannel.Channel>) {
        var configString = CommonConfigStore.getValue("sku_discover_channel")
        if (configString.isNullOrEmpty()) {
            configString = ResourceUtils.readAssets2String("json/SkuDiscoverChannelConfig.json")
        }

        var config: SkuDiscoverChannel? = null
        if (!configString.isNullOrEmpty()) {
            try {
                // A parse failure is printed and leaves config null, which ends in the default
                // channel.
                config = LoganSquare.parse(configString, SkuDiscoverChannel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        var targetChannel: SkuDiscoverChannel.Channel? = null
        if (config != null) {
            val channels = config.channels
            if (!channels.isNullOrEmpty()) {
                for (channel in channels) {
                    // Null entries are skipped and the first match wins; type is compared ignoring
                    // case, so "Card" also matches.
                    if (channel != null && "card".equals(channel.type, ignoreCase = true)) {
                        targetChannel = channel
                        break
                    }
                }
            }
        }

        if (targetChannel == null) {
            targetChannel = createDefaultChannel()
        }

        emitter.onSuccess(targetChannel)
    }

    fun formatBookItem(entity: CardBookList.BookItem, contentMaxWidth: Int) {
        entity.user = User.valueOf(entity.userInfo)
        // One replace pass is not enough: "\n\n\n" becomes "\n\n", so the loop repeats until no
        // blank line remains.
        while (entity.content.contains("\n\n")) {
            entity.content = entity.content.replace("\n\n", "\n")
        }
        applyGradientColors(entity)
        limitCardItems(entity)
        ellipsizeContent(entity, contentMaxWidth)
    }

    private fun applyGradientColors(entity: CardBookList.BookItem) {
        if (entity.bgColor.isNullOrEmpty()) return

        var colorString = entity.bgColor
        if (colorString.startsWith("#")) {
            colorString = colorString.substring(1, colorString.length)
        }

        // The "#ff" prefix forces full opacity, so bgColor must be six hex digits with or without
        // "#", e.g. "#1a2b3c" gives "#ff1a2b3c"; other lengths make parseColor throw. Both
        // gradient stops use this same color.
        val colorStart = Color.parseColor("#ff$colorString")
        val colorEnd = Color.parseColor("#ff$colorString")

        val bgDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(colorStart, colorEnd)
        )
        bgDrawable.shape = GradientDrawable.RECTANGLE
        bgDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        entity.backgroundDrawable = bgDrawable

        val borderDrawable = GradientDrawable()
        borderDrawable.shape = GradientDrawable.RECTANGLE
        borderDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        borderDrawable.setColor(colorEnd)
        entity.borderDrawable = borderDrawable
    }

    private fun limitCardItems(entity: CardBookList.BookItem) {
        val detailItems = entity.detailItems
        if (detailItems.isNullOrEmpty()) return

        // More than four items are cut to a subList view of the first four; e.g. six items keep
        // indices 0 to 3.
        entity.detailItems = if (detailItems.size > 4) {
            detailItems.subList(0, 4)
        } else {
            detailItems
        }
    }

    private fun ellipsizeContent(entity: CardBookList.BookItem, lineWidth: Int) {
        val content = entity.content
        if (content.isNullOrEmpty()) return

        val spannable = SpannableString(content)

        val paint = TextPaint()
        paint.textSize = SizeConverter.toPxSizeI(13).toFloat()

        val staticLayout = StaticLayout.Builder.obtain(content, 0, content.length, paint, lineWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()

        val lineCount = staticLayout.lineCount
        if (lineCount > 3) {
            // Offset just before the fourth line starts; e.g. with line starts 0, 20, 40, 60 it is
            // 59, so characters 0 to 58 are kept.
            val secondLineEndOffset = staticLayout.getLineStart(3) - 1
            val ellipsizedContent = content.substring(0, secondLineEndOffset) + "...查看全部"

            // The shortened text is measured as one run against a single line width; when wider,
            // four more characters are dropped before the suffix.
            if (paint.measureText(ellipsizedContent) > lineWidth) {
                entity.spannedTitle = SpannableString(
                    content.substring(0, secondLineEndOffset - 4) + "...查看全部"
                )
            } else {
                entity.spannedTitle = SpannableString(ellipsizedContent)
            }
        } else {
            entity.spannedTitle = spannable
        }
    }
}
