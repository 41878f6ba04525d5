/*
 * A footer text view that styles itself when built: centred grey text at 12sp, fixed message text,
 * and padding above and below only. Every constructor runs the same setup, so code and layout
 * inflation give the same look.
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
 * 评论加载结束: the footer below the last comment
 */
class BookDetailCommentLoadEndView : AppCompatTextView {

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
        textSize = 12f
        setTextColor(ContextCompat.getColor(context, R.color.secondary_color_02))
        // Its padding is 16 rather than the empty view's 40, so this end line sits in a shorter
        // band under the list.
        setPadding(0, SizeConverter.toPxWidthI(16), 0, SizeConverter.toPxWidthI(16))
        text = "没有更多了"
    }
}
