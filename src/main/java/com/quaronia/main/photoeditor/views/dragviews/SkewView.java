/*
 * Draggable view that scales the dragged snapshot about its centre according to drag velocity,
 * with the direction set by where inside the snapshot the press landed. The constructor turns the
 * press point into per-axis skew origins and tilts, and each draw reads the latest touch event
 * through the velocity helper.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.VelocityTracker;

public class SkewView extends DraggableView {

    private float tiltX;
    private float tiltY;

    // Focus of skew (position of touch)
    private float skewOriginX;
    private float skewOriginY;
    // Factor by which max drag velocity is multiplied to get translation coordinates
    private static final float TRANSLATE_FACTOR = 15.0f;
    // Factor by which max drag velocity is multiplied to get scaling skew
    private static final float SCALE_FACTOR = 5f;

    public SkewView(Context context, Bitmap bitmap, VelocityTracker velocityTracker, PointF layoutCoordsIn, PointF touchPosIn, DragViewController.DragHost dragHost) {
        super(context, bitmap, velocityTracker, layoutCoordsIn, touchPosIn, dragHost);

        // Press point normalised so the snapshot centre is 0 and its edges are -0.5 and 0.5.
        // Example: a 200x100 bitmap pressed at (150,25) gives x=0.25, y=-0.25, skew origins
        // (-0.25,0.25), tilts first (0.5,-0.5), flipped to (-0.5,0.5) because the signs differ,
        // then (-0.125,0.125).
        float x = (touchPosIn.x / bitmap.getWidth()) - 0.5f;
        float y = (touchPosIn.y / bitmap.getHeight()) - 0.5f;

        skewOriginX = x * -1;
        skewOriginY = y * -1;
        tiltX = tiltX + (Math.signum(x) / 2f);
        tiltY = tiltY + (Math.signum(y) / 2f);
        if (Math.signum(tiltY) != Math.signum(tiltX)) {
            tiltX = tiltX * -1;
            tiltY = tiltY * -1;
        }
        tiltX = tiltX * Math.abs(y);
        tiltY = tiltY * Math.abs(x);
    }

    @Override
    protected boolean drawContent(Canvas canvas) {
        final float velocityX, velocityY;
        final float translateX, translateY;
        final float skewX, skewY;
        if (lastEvent != null) {
            velocityHelper.update(lastEvent);
            velocityX = velocityHelper.getVelocityX();
            velocityY = velocityHelper.getVelocityY();
            translateX = tiltX * (velocityX / 30F) * TRANSLATE_FACTOR;
            translateY = tiltY * (velocityY / 30F) * TRANSLATE_FACTOR;
            // With skewOriginX=-0.25 and a helper velocity of 6, skewX is 0.2 * -0.25 * 5 = -0.25,
            // giving a horizontal scale of 1.25.
            skewX = (velocityX / 30F) * skewOriginX * SCALE_FACTOR;
            skewY = (velocityY / 30F) * skewOriginY * SCALE_FACTOR;
        } else {
            velocityX = velocityY = translateX = translateY = skewX = skewY = 0.0f;
        }

        canvas.save();
        canvas.translate(translationX, translationY);

        final float originX = bitmap.getWidth() / 2;
        final float originY = bitmap.getHeight() / 2;

        camera.getMatrix(matrix);
        camera.save();
        camera.getMatrix(matrix);
        // Scaling happens about the bitmap centre: shifted to the origin, scaled, then shifted
        // back.
        matrix.preScale(1 - (skewX * 1), 1 - (skewY * 1));
        matrix.preTranslate(-originX, -originY);
        matrix.postTranslate(originX + 0, originY + 0);
        camera.restore();

        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        // True only when a last event exists and the velocity-driven translation is nonzero on
        // some axis.
        return translateX != 0f || translateY != 0f;
    }
}
