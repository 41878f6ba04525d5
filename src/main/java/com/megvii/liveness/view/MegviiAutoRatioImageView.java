/*
 * Sizes an ImageView so that one side comes from the layout and the other is derived from an
 * aspect ratio. The ratio is either a fixed value read from XML attributes or, when none is set,
 * the drawable's intrinsic proportions. The attribute-reading constructor stores ratio and prefer,
 * and onMeasure uses them to keep the width (prefer 0) or the height (any other value) and compute
 * the opposite side.
 */
package com.megvii.liveness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenqile.fql_pay.R;

public class MegviiAutoRatioImageView extends ImageView {

    /**
     * A negative value means the drawable's own proportions are used; otherwise the value is
     * height divided by width.
     */
    private float mRatio = -1.0f;
    /**
     * 0 keeps the measured width and derives the height; any other value keeps the height and
     * derives the width.
     */
    private int mPrefer = 0;

    public MegviiAutoRatioImageView(Context context) {
        super(context);
    }

    public MegviiAutoRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MegviiAutoRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this two-argument constructor reads attributes; the other constructors keep the
        // defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MegviiAutoRatioImageView);
        if (ta != null) {
            mRatio = ta.getFloat(R.styleable.MegviiAutoRatioImageView_ratio, -1.0f);
            mPrefer = ta.getInt(R.styleable.MegviiAutoRatioImageView_prefer, 0);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (mRatio < 0) {
            if (getDrawable() == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int width = getDrawable().getIntrinsicWidth();
                int height = getDrawable().getIntrinsicHeight();

                if (mPrefer == 0) {
                    // Example: a 200x100 drawable in a 600-wide slot gives a height of 100*600/200
                    // = 300, with integer division truncating.
                    setMeasuredDimension(widthSize, height * widthSize / width);
                } else {
                    setMeasuredDimension(width * heightSize / height, heightSize);
                }
            }
        } else {
            if (mPrefer == 0) {
                // Example: ratio 0.5 with width 400 gives height 200; in the branch below, height
                // 200 with ratio 0.5 gives width 400.
                setMeasuredDimension(widthSize, (int) (widthSize * mRatio));
            } else {
                setMeasuredDimension((int) (heightSize / mRatio), heightSize);
            }
        }
    }

}
