/*
 * Text view with a moving highlight band. On the first size change that yields a positive width,
 * the text paint gets a horizontal gradient shader. Each draw then shifts that gradient right and
 * schedules another draw 40 ms later, repeating while animating is true.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;

import java.lang.ref.WeakReference;

import unnamed.DisplayUtils;

public class CustomShimmerTextViewLeft extends NiceEmojiTextView {
	private LinearGradient gradient;
	private Matrix matrix;
	private Paint paint;
	private int width = 0;
	private int offset = 0;
	private boolean animating = true;

	public CustomShimmerTextViewLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
		new WeakReference<>(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (width == 0) {
			// Width is fixed at the first size change where it comes out positive, and is never
			// updated afterwards. It is the measured width plus 45 dp converted to pixels.
			width = getMeasuredWidth() + DisplayUtils.dpToPx(45.0F);
			if (width > 0) {
				paint = getPaint();
				// The gradient runs from -width to 0, so it starts left of the text. Its middle
				// stop at 0.5 differs from the four equal outer stops, which forms a single band.
				// CLAMP extends the end colours beyond that range.
				gradient = new LinearGradient(-width, 0, 0, 0, new int[] {
						0x99999999, 0x99999999, 0xffffffff, 0x99999999,
						0x99999999 }, new float[] { 0, 0.25f, 0.5f, 0.75f, 1 },
						Shader.TileMode.CLAMP);
				paint.setShader(gradient);
				matrix = new Matrix();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (animating && matrix != null) {
			// With width 300 px the step is 20 (integer division), and offset resets to 0 once it
			// passes 480, which happens on the 25th frame, about one second at 40 ms per frame.
			// Below 15 px the step is 0 and the band never moves.
			offset += width / 15;
			if (offset > width * 1.6) {
				offset = 0;
			}
			matrix.setTranslate(offset, 0);
			gradient.setLocalMatrix(matrix);
			// Each draw schedules the next one, so the loop keeps running as long as matrix exists
			// and animating stays true.
			postInvalidateDelayed(40);
		}
	}

}
