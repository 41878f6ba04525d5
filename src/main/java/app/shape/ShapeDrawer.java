/*
 * Contract for shapes that paint into given bounds, adjust a matrix and display rect for a
 * drawable size and optional resize, and supply the outline Path for bounds.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.mikaelzero.mojito.view.sketch.core.request.ShapeSize;

public interface ShapeDrawer {
    void draw(@NonNull Canvas canvas, @NonNull Paint paint, @NonNull Rect bounds);

    void transform(@NonNull Matrix matrix, @NonNull Rect bounds, int drawableWidth, int drawableHeight,
                   @Nullable ShapeSize resize, @NonNull Rect out);

    @NonNull
    Path getPath(@NonNull Rect bounds);
}
