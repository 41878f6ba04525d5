package app.touch

import android.graphics.PointF
import android.graphics.RectF
import app.item.TouchedItem

/**
 * Listener for touched items
 */
interface TouchTargetListener {
    /**
     * Called with an item, its rectangle and a point
     * @param target The item
     * @param position The rectangle of the item
     * @param originalPoint The point
     */
    fun onTouchTarget(target: TouchedItem, position: RectF, originalPoint: PointF)
}
