/*
 * Shrinks items uniformly the farther they sit from the centre position. transform first applies
 * both pivots, then scales X and Y by minScale plus a share of scaleRange. The Builder edits one
 * instance directly and derives scaleRange only in build, so min and max can be set in any order.
 */
package com.quaronia.main.views.discretescrollview.transform;

import android.view.View;

import androidx.annotation.FloatRange;

public class ScaleTransformer implements ItemTransformer {

    private Pivot horizontalPivot;
    private Pivot verticalPivot;
    private float minScale;
    private float scaleRange;

    public ScaleTransformer() {
        horizontalPivot = Pivot.HorizontalPivot.CENTER.getPivot();
        verticalPivot = Pivot.VerticalPivot.CENTER.getPivot();
        minScale = 0.8f;
        scaleRange = 0.2f;
    }

    @Override
    public void transform(View view, float position) {
        horizontalPivot.applyTo(view);
        verticalPivot.applyTo(view);
        // With the defaults this is 0.8 + 0.2 × (1 − |p|): 1.0 at the centre, 0.9 at p = ±0.5 and
        // 0.8 at ±1. Nothing clamps the result, so p = ±2 gives 0.6.
        float scale = minScale + scaleRange * (1 - Math.abs(position));
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static class Builder {

        private ScaleTransformer transformer;
        private float maxScale;

        public Builder() {
            transformer = new ScaleTransformer();
            maxScale = 1;
        }

        private void checkAxis(Pivot horizontalPivot, @Pivot.Axis int axisHorizontal) {
            // Rejects a Pivot built for the other axis with IllegalArgumentException, for example
            // a VerticalPivot's Pivot passed to setHorizontalPivot.
            if (horizontalPivot.getAxis() != axisHorizontal) throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
        }

        public ScaleTransformer build() {
            // With min 0.5 and max 1.5 the range is 1.0, so p = 0.5 scales to 1.0. build returns
            // the same instance on every call, so setters called afterwards still change it.
            transformer.scaleRange = maxScale - transformer.minScale;
            return transformer;
        }

        public Builder setHorizontalPivot(Pivot horizontalPivot) {
            checkAxis(horizontalPivot, Pivot.AXIS_HORIZONTAL);
            transformer.horizontalPivot = horizontalPivot;
            return this;
        }

        public Builder setVerticalPivot(Pivot verticalPivot) {
            checkAxis(verticalPivot, Pivot.AXIS_VERTICAL);
            transformer.verticalPivot = verticalPivot;
            return this;
        }

        public Builder setMaxScale(@FloatRange(from = 0.01) float maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        public Builder setMinScale(@FloatRange(from = 0.01) float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public Builder setHorizontalPivotType(Pivot.HorizontalPivot horizontalPivotType) {
            return setHorizontalPivot(horizontalPivotType.getPivot());
        }

        public Builder setVerticalPivotType(Pivot.VerticalPivot verticalPivotType) {
            return setVerticalPivot(verticalPivotType.getPivot());
        }
    }
}
