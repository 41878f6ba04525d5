/*
 * The one hook the display providers implement: given context, target view and display options,
 * return the drawable to show, or null.
 */
package app.image.display;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.mikaelzero.mojito.view.sketch.core.SketchView;
import net.mikaelzero.mojito.view.sketch.core.request.DisplayOptions;

/**
 * 提供要显示的图片
 */
public interface DrawableProvider {
    @Nullable
    Drawable provide(@NonNull Context context, @NonNull SketchView sketchView,
                     @NonNull DisplayOptions displayOptions);
}
