/*
 * A text view that styles itself when built: centred grey text at 13sp, fixed message text, and
 * padding above and below only. Every constructor calls the same setup, so the view looks the same
 * whether it is built in code or inflated from a layout.
 */
package com.quaronia.main.shop.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.quaronia.main.R

/**
 * 评论缺省: shown in place of the comments while the book has none
 */
class BookDetailCommentEmptyView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, R.color.secondary_color_02))
        // The 40 is passed through SizeConverter.toPxWidthI for top and bottom, with no side
        // padding, so the text sits in a tall band.
        setPadding(0, SizeConverter.toPxWidthI(40), 0, SizeConverter.toPxWidthI(40))
        text = "暂无评论"
    }
}
