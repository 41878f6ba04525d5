/*
 * Span that draws text at the absolute size passed to its constructor and in a fixed color.
 */
package com.quaronia.main.shop.buy

import android.graphics.Color
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan

class TotalRedSizeSpan1(size: Int) :
    AbsoluteSizeSpan(size) {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#F34015")
        super.updateDrawState(ds)
    }
}
