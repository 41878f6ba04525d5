/*
 * Reuses whatever the SketchView already shows, reapplying the current shape size or shaper. It
 * falls back to an optional whenEmptyImage provider when the view has no drawable.
 */
package app.image.display;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shape.ShapeDrawer;
import net.mikaelzero.mojito.view.sketch.core.SketchView;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchLoadingDrawable;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchShapeBitmapDrawable;
import net.mikaelzero.mojito.view.sketch.core.request.DisplayOptions;
import net.mikaelzero.mojito.view.sketch.core.request.ShapeSize;
import net.mikaelzero.mojito.view.sketch.core.util.SketchUtils;

/**
 * 显示ImageView的rawDrawable
 */
public class ViewDrawableProvider implements DrawableProvider {

    /**
     * Null with the no-argument constructor, in which case a view without a drawable yields null.
     */
    @Nullable
    private DrawableProvider whenEmptyImage;

    public ViewDrawableProvider(@Nullable DrawableProvider whenEmptyImage) {
        this.whenEmptyImage = whenEmptyImage;
    }

    public ViewDrawableProvider() {

    }

    @Nullable
    @Override
    public Drawable provide(@NonNull Context context, @NonNull SketchView sketchView,
                            @NonNull DisplayOptions displayOptions) {
        // Starts from the view's current drawable, unwrapped by SketchUtils.getLastDrawable and, for a
        // SketchLoadingDrawable, by its getWrappedDrawable().
        Drawable originDrawable = SketchUtils.getLastDrawable(sketchView.getDrawable());
        Drawable rawDrawable = originDrawable;

        // The wrapped drawable may itself be null, which sends the call on to the fallback below.
        if (rawDrawable instanceof SketchLoadingDrawable) {
            Drawable srcDrawable = ((SketchLoadingDrawable) rawDrawable).getWrappedDrawable();
            rawDrawable = srcDrawable;
        }
        if (rawDrawable != null) {
            ShapeSize transformation = displayOptions.getShapeSize();
            ShapeDrawer shapeDrawer = displayOptions.getShaper();
            // With neither shape size nor shaper, the view's drawable is returned as it is, even
            // when it is an earlier SketchShapeBitmapDrawable.
            if (transformation != null || shapeDrawer != null) {
                //防止多次转换
                if (rawDrawable instanceof SketchShapeBitmapDrawable) {
                    // An existing SketchShapeBitmapDrawable is rebuilt from its getBitmapDrawable() with the
                    // current options; other non-bitmap drawables pass through unwrapped.
                    rawDrawable = new SketchShapeBitmapDrawable(context,
                            ((SketchShapeBitmapDrawable) rawDrawable).getBitmapDrawable(), transformation, shapeDrawer);
                } else if (rawDrawable instanceof BitmapDrawable) {
                    rawDrawable = new SketchShapeBitmapDrawable(context, (BitmapDrawable) rawDrawable, transformation, shapeDrawer);
                }
            }
        }
        // The fallback runs only when no drawable was found. A found drawable of any type is
        // returned without consulting it.
        if (rawDrawable == null && whenEmptyImage != null) {
            rawDrawable = whenEmptyImage.provide(context, sketchView, displayOptions);
        }
        return rawDrawable;
    }

}
