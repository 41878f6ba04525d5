/*
 * Draws the indicator by scanning the strip's children at draw time and painting a rounded bar
 * beneath the first selected tab. Alpha and colour filter changes go to the shared paint. Nothing
 * is drawn when the strip is not a ViewGroup or no tab is selected.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * The background of a TabLayout's tab strip that draws the indicator: a short round bar under the tab that is
 * selected, centred on it.
 */
public class TabIndicatorDrawable extends android.graphics.drawable.Drawable {

    private final View tabStrip;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public TabIndicatorDrawable(View tabStrip) {
        this.tabStrip = tabStrip;
        paint.setColor(0xFF333333);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!(tabStrip instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabStrip;
        float density = strip.getResources().getDisplayMetrics().density;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (tab.isSelected()) {
                // Sizes are dp values times density: at density 2 the bar is 32 px wide and 6 px
                // tall, ends 4 px above the strip's bottom and is centred at the tab's horizontal
                // midpoint.
                float center = (tab.getLeft() + tab.getRight()) / 2f;
                float half = 8 * density;
                float bottom = strip.getHeight() - 2 * density;
                bar.set(center - half, bottom - 3 * density, center + half, bottom);
                canvas.drawRoundRect(bar, 1.5f * density, 1.5f * density, paint);
                return;
            }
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
        return PixelFormat.TRANSLUCENT;
    }
}
