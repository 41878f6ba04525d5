/*
 * Lets an AppBarLayout be dragged at all times, whatever its scroll state.
 */
package com.quaronia.main.shop.storage.dialog

import com.google.android.material.appbar.AppBarLayout

class ShelfAlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
}
