/*
 * Gives every RecyclerView item a left offset of SizeConverter.toPxWidthI(4). The other sides of
 * outRect are left untouched.
 */
package com.quaronia.main.shop.buy

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter

class LeftSpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = SizeConverter.toPxWidthI(4)
    }
}
