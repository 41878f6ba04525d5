/*
 * Creates GradientDrawable backgrounds and parses color strings through one shared instance. Solid
 * drawables and top-to-bottom linear gradient drawables are built with the given corner radius.
 * The static $default bridges follow Kotlin's default-argument convention and pass a radius of 0
 * when the mask bit marks it as omitted. parseColorOr adds a missing '#' and returns the fallback
 * color on null, empty or unparsable input.
 */
package app.widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrawableFactory {

    /**
     * Single shared instance; the constructor is private, so callers go through this field.
     */
    @NotNull
    public static final DrawableFactory INSTANCE = new DrawableFactory();

    @NotNull
    public final Drawable createSolidDrawable(@ColorInt int solidColor, float cornerRadius) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    @NotNull
    public final Drawable createGradientDrawable(@ColorInt int startColor, @ColorInt int endColor, float cornerRadius) {
        // startColor is painted at the top edge and endColor at the bottom.
        final GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor ,endColor});
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }


    public final int parseColorOr(@Nullable String colorString, @ColorInt int defaultColor) {
        if (colorString == null || colorString.length() == 0) {
            return defaultColor;
        } else {
            // Starts as the fallback so that a parse failure caught below returns it unchanged.
            int color = defaultColor;
            try {
                String colorString2;
                // The prefix check is case-sensitive and only looks for a leading '#'. For example
                // "FF0000" becomes "#FF0000", while "#FF0000" is passed through as is.
                if (!StringsKt.startsWith(colorString, "#", false)) {
                    colorString2 = "#" + colorString;
                } else {
                    colorString2 = colorString;
                }
                // Color.parseColor throws IllegalArgumentException for a format it does not know,
                // which the catch turns into the fallback color.
                color = Color.parseColor(colorString2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return color;
        }
    }

    private DrawableFactory() {
    }

    // Default-argument bridge: bit 2 of mask means cornerRadius was omitted
    public static Drawable createSolidDrawable$default(DrawableFactory factory, int solidColor, float cornerRadius, int mask, Object marker) {
        return factory.createSolidDrawable(solidColor, (mask & 2) != 0 ? 0.0F : cornerRadius);
    }

    // Default-argument bridge: bit 4 of mask means cornerRadius was omitted
    public static Drawable createGradientDrawable$default(DrawableFactory factory, int startColor, int endColor, float cornerRadius, int mask, Object marker) {
        return factory.createGradientDrawable(startColor, endColor, (mask & 4) != 0 ? 0.0F : cornerRadius);
    }
}
