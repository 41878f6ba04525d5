/*
 * Describes where along one axis a view's pivot sits, and sets it with applyTo. The stored value
 * is either a pixel offset or one of two negative markers that applyTo resolves against the view's
 * current width or height. That lets the enums name left/top, centre and right/bottom without
 * knowing any sizes. ScaleTransformer keeps one Pivot per axis and applies both before each scale.
 */
package com.quaronia.main.views.discretescrollview.transform;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Pivot {

    public static final int AXIS_HORIZONTAL = 0;
    public static final int AXIS_VERTICAL = 1;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Axis {
    }

    /**
     * The enums pass only these markers or 0, but a constructor value of -1 or -2 is always read
     * as centre or end, never as a pixel offset.
     */
    private static final int PIVOT_CENTER = -1;
    private static final int PIVOT_END = -2;

    @Axis
    private int axis;

    private int value;

    public Pivot(@Axis int axis, int value) {
        this.axis = axis;
        this.value = value;
    }

    /**
     * Size is read at call time, so before the view is laid out getWidth() is 0 and centre and end
     * both give pivot 0. An axis other than the two constants sets nothing.
     */
    public void applyTo(View view) {
        if (axis == AXIS_HORIZONTAL) {
            switch (value) {
                case PIVOT_CENTER:
                    view.setPivotX(0.5f * view.getWidth());
                    break;
                case PIVOT_END:
                    view.setPivotX(view.getWidth());
                    break;

                default:
                    view.setPivotX(value);
            }
        } else if (axis == AXIS_VERTICAL) {
            switch (value) {
                case PIVOT_CENTER:
                    view.setPivotY(0.5f * view.getHeight());
                    break;
                case PIVOT_END:
                    view.setPivotY(view.getHeight());
                    break;
                default:
                    view.setPivotY(value);
            }
        }
    }

    @Axis
    public int getAxis() {
        return axis;
    }

    /**
     * Each call to getPivot returns a new Pivot; LEFT uses the literal offset 0.
     */
    public enum HorizontalPivot {
        LEFT {
            @Override
            public Pivot getPivot() {
                return new Pivot(AXIS_HORIZONTAL, 0);
            }
        }, CENTER {
            @Override
            public Pivot getPivot() {
                return new Pivot(AXIS_HORIZONTAL, PIVOT_CENTER);
            }
        }, RIGHT {
            @Override
            public Pivot getPivot() {
                return new Pivot(AXIS_HORIZONTAL, PIVOT_END);
            }
        };

        public abstract Pivot getPivot();
    }

    /**
     * Each call to getPivot returns a new Pivot; TOP uses the literal offset 0.
     */
    public enum VerticalPivot {
        TOP {
            @Override
            public Pivot getPivot() {
                return new Pivot(AXIS_VERTICAL, 0);
            }
        }, CENTER {
            @Override
            public Pivot getPivot() {
                return new Pivot(AXIS_VERTICAL, PIVOT_CENTER);
            }
        }, BOTTOM {
            @Override
            public Pivot getPivot() {
                return new Pivot(AXIS_VERTICAL, PIVOT_END);
            }
        };

        public abstract Pivot getPivot();
    }
}
