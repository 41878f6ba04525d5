/*
 * Supplies a fixed image, either a drawable passed in or one resolved from a resource id, and
 * shapes it when the display options set a shape size or shaper.
 */
package app.image.display;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shape.ShapeDrawer;
import net.mikaelzero.mojito.view.sketch.core.SketchView;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchShapeBitmapDrawable;
import net.mikaelzero.mojito.view.sketch.core.request.DisplayOptions;
import net.mikaelzero.mojito.view.sketch.core.request.ShapeSize;

/**
 * 显示Drawable
 */
public class DrawableSource implements DrawableProvider {

    @Nullable
    private Drawable drawable;

    /**
     * -1 means no resource. The drawable constructor leaves it at -1, so provide then uses only
     * the given drawable.
     */
    private int resId = -1;

    public DrawableSource(@NonNull Drawable drawable) {
        this.drawable = drawable;
    }

    public DrawableSource(int resId) {
        this.resId = resId;
    }

    @Nullable
    public Drawable getDrawable2() {
        return drawable;
    }

    public int getResId() {
        return resId;
    }

    @Nullable
    @Override
    public Drawable provide(@NonNull Context context, @NonNull SketchView sketchView, @NonNull DisplayOptions displayOptions) {
        Drawable realDrawable = drawable;
        // The resource constructor leaves drawable null, so the id is resolved through
        // Resources.getDrawable again on every call. With neither a drawable nor an id, the result
        // is null.
        if (drawable == null && resId != -1) {
            realDrawable = context.getResources().getDrawable(resId);
        }

        ShapeSize transformation = displayOptions.getShapeSize();
        ShapeDrawer shapeDrawer = displayOptions.getShaper();
        // Only BitmapDrawable results are wrapped in a SketchShapeBitmapDrawable; other drawable types are
        // returned as is, even when transformation or shapeDrawer is set.
        if ((transformation != null || shapeDrawer != null) && realDrawable instanceof BitmapDrawable) {
            realDrawable = new SketchShapeBitmapDrawable(context, (BitmapDrawable) realDrawable,
                    transformation, shapeDrawer);
        }
        return realDrawable;
    }

}
