/*
 * Draggable view that paints the dragged snapshot as is, with no tilt, scaling or velocity
 * effects.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.VelocityTracker;

public class NormalView extends DraggableView {

    public NormalView(Context context, Bitmap bitmap, VelocityTracker velocityTracker,
            PointF layoutCoordsIn, PointF touchPosIn, DragViewController.DragHost dragHost) {
        super(context, bitmap, velocityTracker, layoutCoordsIn, touchPosIn, dragHost);
    }

    @Override
    protected boolean drawContent(Canvas canvas) {
        // The bitmap is drawn at the view's own origin with the inherited paint, and true is
        // returned on every frame.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return true;
    }
}
