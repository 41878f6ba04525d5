/*
 * A CardView whose drawing is clipped to a rounded rectangle, with each of the four corner radii
 * set on its own from RadiusCardView attributes. The card's own radius and elevation are set to
 * zero and its background is replaced with a plain ColorDrawable, so only the clip path rounds the
 * corners. The path is rebuilt on every onDraw from the current drawing rectangle.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.quaronia.main.R;

import java.util.Arrays;

public class RadiusCardView extends CardView {

    private Rect drawingRect = new Rect();

    private Path clipPath = new Path();

    /**
     * Reused on every draw together with drawingRect and clipPath, so only the radius array is
     * allocated per frame.
     */
    RectF rectF = new RectF();

    private float radiusTopLeft;
    private float radiusTopRight;
    private float radiusBottomRight;
    private float radiusBottomLeft;

    public RadiusCardView(@NonNull Context context) {
        this(context, null);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.materialCardViewStyle);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setRadius(0);
        setElevation(0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        // These are positional indices into the RadiusCardView styleable: 2 is top-left, 3
        // top-right, 1 bottom-right and 0 bottom-left. Reordering the attributes in the styleable
        // would swap corners. An attribute that is not set gives 0, which means a square corner.
        radiusTopLeft = a.getDimension(2, 0);
        radiusTopRight = a.getDimension(3, 0);
        radiusBottomRight = a.getDimension(1, 0);
        radiusBottomLeft = a.getDimension(0, 0);

        this.setBackground(new ColorDrawable());
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        getDrawingRect(drawingRect);
        rectF.set(drawingRect);

        // addRoundRect takes four x/y pairs, clockwise from the top-left. Each corner repeats its
        // radius for x and y, so a top-left radius of 16 gives [16, 16, ...] and round, not
        // elliptical, corners.
        float[] radiusArray = new float[8];
        Arrays.fill(radiusArray, 0, 2, radiusTopLeft);
        Arrays.fill(radiusArray, 2, 4, radiusTopRight);
        Arrays.fill(radiusArray, 4, 6, radiusBottomRight);
        Arrays.fill(radiusArray, 6, 8, radiusBottomLeft);
        clipPath.addRoundRect(rectF, radiusArray, Path.Direction.CW);

        // INTERSECT keeps only what falls inside the rounded path, so anything drawn outside a
        // corner's curve is dropped.
        canvas.clipPath(clipPath, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }

}
