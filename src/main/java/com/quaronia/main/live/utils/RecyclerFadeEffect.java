/*
 * Fades the top 100px of a RecyclerView's content from transparent to opaque. An item decoration
 * saves an off-screen layer before the items are drawn. After they are drawn, it paints a vertical
 * gradient over the top band with DST_IN, which keeps the item pixels scaled by the gradient's
 * alpha, and composites the layer back. The paint, gradient and layer id are static, so all lists
 * given this effect share them.
 */
package com.quaronia.main.live.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFadeEffect {

    /**
     * Set in onDraw and consumed in onDrawOver of the same frame; the two calls must pair up for
     * restoreToCount to pop the right layer.
     */
    private static int saveLayerId;

    private static Paint layerPaint;

    private static LinearGradient fadeGradient;

    /**
     * Clears the shared paint and gradient; onDrawOver recreates the paint when it finds it null.
     */
    public static void reset() {
        layerPaint = null;
        fadeGradient = null;
    }

    public static void applyFadeEdge(RecyclerView recycler) {
        if (recycler == null) {
            return;
        }
        try {
            recycler.setVisibility(View.VISIBLE);

            layerPaint = new Paint();
            final Xfermode fadeXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            final int d = 100;
            // Alpha is 0 at y 0 and rises to full at y 100. CLAMP keeps anything below that fully
            // opaque.
            fadeGradient = new LinearGradient(0, 0, 0, d, new int[] { 0x0, 0xFFFFFFFF }, null,
                    Shader.TileMode.CLAMP);
            // Each call adds another decoration, so applying the effect twice to one list stacks
            // two layers.
            recycler.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                        RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    // onDraw runs before the children are drawn, so the layer captures all item
                    // content.
                    saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), layerPaint,
                            Canvas.ALL_SAVE_FLAG);
                }

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                    if (layerPaint == null) {
                        layerPaint = new Paint();
                    }

                    layerPaint.setXfermode(fadeXfermode);
                    layerPaint.setShader(fadeGradient);
                    // Only the top d pixels are drawn. DST_IN multiplies the item alpha by the
                    // gradient alpha, so content at y 50 keeps about half its opacity.
                    c.drawRect(0, 0, parent.getRight(), d, layerPaint);
                    // 必须设置回null
                    layerPaint.setXfermode(null);
                    // Restoring to the saved count composites the faded layer onto the list's
                    // canvas.
                    c.restoreToCount(saveLayerId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
