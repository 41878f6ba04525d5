/*
 * A BaseAvatarView that, at construction, converts 16 with toPxWidthI and passes the resulting
 * pixel size to initViews, so every instance gets the same fixed size.
 */
package com.quaronia.main.views.avatars

import android.content.Context
import android.util.AttributeSet
import args.toPxWidthI

class Avatar16View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAvatarView(context, attrs, defStyleAttr) {
    init {
        val px: Int = 16.toPxWidthI()
        initViews(px)
    }
}
