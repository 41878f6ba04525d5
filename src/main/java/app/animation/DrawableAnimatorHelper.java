/*
 * Builds ValueAnimator objects and update listeners for Fresco AnimatedDrawable2 drawables by
 * passing them to DrawableAnimatorFactory. Each static method checks the drawable's type first and
 * returns null for any other drawable, including a null one.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrawableAnimatorHelper {
    /**
     * Singleton handle. The private constructor keeps this the only instance, although the static
     * methods never need it.
     */
    @NotNull
    public static final DrawableAnimatorHelper INSTANCE = new DrawableAnimatorHelper();

        @JvmStatic
        @Nullable
        public static final ValueAnimator.AnimatorUpdateListener createUpdateListener(@Nullable Drawable drawable) {
            return drawable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2
                    ? DrawableAnimatorFactory.newUpdateListener((com.facebook.fresco.animation.drawable.AnimatedDrawable2) drawable)
                    : null;
        }

        @JvmStatic
        @Nullable
        public static final ValueAnimator createAnimator(@Nullable Drawable drawable) {
            // Reads the loop count and the loop duration in milliseconds from the drawable and
            // passes both, along with the drawable, to the factory, so the animator follows the
            // drawable's own timing.
            if (drawable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                return DrawableAnimatorFactory.newAnimator(
                        drawable,
                        ((com.facebook.fresco.animation.drawable.AnimatedDrawable2) drawable).getLoopCount(),
                        ((com.facebook.fresco.animation.drawable.AnimatedDrawable2) drawable).getLoopDurationMs());
            }

            return null;
        }

        @JvmStatic
        @Nullable
        public static final ValueAnimator createAnimatorAtFrame(@Nullable Drawable drawable, int n) {
            // n goes to the factory unchanged, with no range check here.
            return drawable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2
                    ? DrawableAnimatorFactory.newAnimatorAtFrame((com.facebook.fresco.animation.drawable.AnimatedDrawable2) drawable, n)
                    : null;
        }

    private DrawableAnimatorHelper() {}
}
