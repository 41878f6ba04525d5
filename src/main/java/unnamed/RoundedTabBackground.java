/*
 * Draws a bar under each selected child of the strip, reading the child positions and the strip
 * height again on every draw pass, so the bar follows tab changes once the drawable is redrawn.
 * One paint holds the colour, and the Drawable setters change its alpha and colour filter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;

/**
 * The background of a tab strip (HomeFragment): a rounded bar of the given width and height under
 * the selected tab, bottomMargin above the strip's bottom; radius 0 rounds it by half its height.
 */
public class RoundedTabBackground extends Drawable {
    private final ViewGroup strip;
    private final int width;
    private final int height;
    private final int radius;
    private final int bottomMargin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundedTabBackground(ViewGroup strip, int width, int height, int radius, int bottomMargin) {
        this.strip = strip;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.bottomMargin = bottomMargin;
        paint.setColor(ContextCompat.getColor(strip.getContext(), R.color.main_color));
    }

    @Override
    public void draw(Canvas canvas) {
        // Each selected child gets its own bar, so two selected tabs draw two bars.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (!tab.isSelected()) {
                continue;
            }
            // Example: a tab spanning 100 to 300 gives center 200. With width 40, strip height
            // 120, bottomMargin 8 and height 6, the rect runs from 180,106 to 220,112.
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            float bottom = strip.getHeight() - bottomMargin;
            rect.set(center - width / 2f, bottom - height, center + width / 2f, bottom);
            // Any radius of zero or below uses half the height, which is 3 in the example, so both
            // ends become semicircles.
            float r = radius > 0 ? radius : height / 2f;
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The bar covers only part of the bounds, so the rest stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
