/*
 * Turns color strings into Android color ints and wraps them in rounded GradientDrawable
 * backgrounds. Calls that omit an argument go through a $default helper that fills it in from a
 * bit mask. createRoundedDrawable hands any non-empty string to parseColor, so a bad string yields
 * a fallback color instead of an exception.
 */
package com.quaronia.main.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

import args.SizeConverter;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ColorUtils {
    @NotNull
    public static final ColorUtils INSTANCE = new ColorUtils();

    private ColorUtils() {
    }

    @JvmStatic
    @NotNull
    @JvmOverloads
    public static final GradientDrawable createRoundedDrawable(@Nullable String colorStr) {
        // Mask 2 marks the corner as omitted, so the 0 passed here is replaced by the helper's
        // default radius.
        return createRoundedDrawable$default(colorStr, 0, 2, null);
    }

    @JvmStatic
    @NotNull
    @JvmOverloads
    public static final GradientDrawable createRoundedDrawable(@Nullable String str, int corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius((float) corner);
        boolean isEmpty = true;
        if (str != null) {
            if (str.length() != 0) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            // Null or empty input gives color 0, a transparent fill, not the black fallback that
            // parseColor would use.
            drawable.setColor(0);
        } else {
            drawable.setColor(parseColor$default(str, 0, 2, null));
        }
        return drawable;
    }

    public static GradientDrawable createRoundedDrawable$default(String str, int corner, int mask, Object obj) {
        // With bit 2 set, the corner comes from SizeConverter.toPxWidthI(2); otherwise the given
        // value is kept.
        if ((mask & 2) != 0) {
            corner = SizeConverter.toPxWidthI(2);
        }
        return createRoundedDrawable(str, corner);
    }

    @JvmStatic
    @ColorInt
    @JvmOverloads
    public static final int parseColorOrBlack(@Nullable String str) {
        return parseColor$default(str, 0, 2, null);
    }

    @JvmStatic
    @ColorInt
    @JvmOverloads
    public static final int parseColor(@Nullable String str, @ColorInt int defaultColor) {
        boolean isEmpty = true;
        if (str != null) {
            if (str.length() != 0) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            return defaultColor;
        }
        try {
            // A missing leading hash is added, so "FF0000" is parsed as "#FF0000".
            if (!StringsKt.startsWith(str, "#", false)) {
                return Color.parseColor("#" + str);
            }
            return Color.parseColor(str);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    public static int parseColor$default(String str, int defaultColor, int mask, Object obj) {
        if ((mask & 2) != 0) {
            // -16777216 equals 0xFF000000, which is opaque black.
            defaultColor = -16777216;
        }
        return parseColor(str, defaultColor);
    }
}
