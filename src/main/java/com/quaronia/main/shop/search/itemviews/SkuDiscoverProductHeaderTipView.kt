/*
 * Shows a one-line tip row in a list: a text label filling the width beside a small close icon.
 * All constructors funnel into initView, which builds the children in code. bindData then fills
 * the label from the bound item when it is a String. Tapping the icon broadcasts a TipCloseEvent
 * on the default EventBus for some subscriber to act on.
 */
package com.quaronia.main.shop.search.itemviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.discovery.views.BaseItemView
import events.TipCloseEvent
import org.greenrobot.eventbus.EventBus

class SkuDiscoverProductHeaderTipView : BaseItemView {

    /**
     * Holds the tip text; it is created in initView and rewritten on each bindData.
     */
    private lateinit var contentView: TextView

    /**
     * Both shorter constructors delegate down to the three-argument one, so initView runs exactly
     * once per instance whichever constructor is used.
     */
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context?) {
        // Children are built only with a non-null context. contentView is assigned only inside
        // this branch, so bindData relies on it having run.
        if (context != null) {
            val linearLayout = LinearLayout(context)
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color))
            linearLayout.orientation = LinearLayout.HORIZONTAL
            linearLayout.setPadding(SizeConverter.toPxWidthF(16f), 0, SizeConverter.toPxWidthF(16f), 0)

            contentView = TextView(context)
            contentView.textSize = 12f
            contentView.maxLines = 1
            contentView.gravity = Gravity.CENTER_VERTICAL
            contentView.setTextColor(ContextCompat.getColor(context, R.color.light_text_color))
            // Zero width plus weight 1 gives the text all the width left after the close icon, so
            // a long tip stays on one line instead of pushing the icon off the row.
            val contentParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            contentParams.topMargin = SizeConverter.toPxWidthF(12f)
            contentParams.bottomMargin = SizeConverter.toPxWidthF(8f)
            contentParams.marginEnd = SizeConverter.toPxWidthF(3f)
            contentParams.weight = 1F
            linearLayout.addView(contentView, contentParams)

            val close = ImageView(context)
            close.setImageResource(R.drawable.common_close_gray)
            val closeParams = LinearLayout.LayoutParams(
                SizeConverter.toPxWidthF(12f),
                SizeConverter.toPxWidthF(12f)
            )
            // Only a top margin is set, so the icon sits at the top of the horizontal row, offset
            // by this margin, rather than being centred.
            closeParams.topMargin = SizeConverter.toPxWidthF(14f)

            linearLayout.addView(close, closeParams)


            this.addView(
                linearLayout,
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            )


            // The view never hides itself; it only posts the event, so removing the row is up to
            // whoever subscribes to TipCloseEvent.
            close.setOnClickListener {
                EventBus.getDefault().post(TipCloseEvent())
            }
        }
    }

    override fun bindData() {
        (data?.item as? String)?.let {
            contentView.text = it
        }
    }
}
