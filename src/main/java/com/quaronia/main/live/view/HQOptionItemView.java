/*
 * Draws one answer option of a live quiz question as a rounded tile whose background depends on a
 * status code: plain, highlighted, or plain with a coloured bar filling from the left.
 * bindWithAnimation turns an option's answer count into a fraction of the given total and animates
 * the bar from zero up to that fraction. bind and select only set the text and status and request
 * a redraw. dispatchDraw reads status and progressFraction, which the animator listener updates,
 * and paints the fill beneath the child text views.
 */
package com.quaronia.main.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.LiveOption;

/**
 * Option item view of a live question
 */
@EViewGroup
public class HQOptionItemView extends RelativeLayout {

    /**
     * 0: default, 1: selected, 2: brand bar, 3: red bar, 4: grey bar
     */
    public @interface Status {
    }

    protected @ViewById TextView optionText;
    protected @ViewById TextView optionNumber;

    private @Status int status = 0;
    private float progress = 0f;
    private float progressFraction = 0f;

    private Paint brandPaint;
    private Paint redPaint;
    private Paint greyPaint;

    private LiveOption option;
    private ValueAnimator progressAnimator;

    private Path clipPath;

    /**
     * Smallest bar fraction, so an option with any answers still shows a sliver. Example: if
     * dp2px(4) is 12 and dp2px(48) is 144 on a 1080 px wide screen, the ratio is 12 / 936 ≈
     * 0.0128.
     */
    private final static float progressRatio = DensityUtils.dp2px(4) / (float) (DensityUtils.getScreenWidth() - DensityUtils.dp2px(48));

    private static final int ROUND_RADIUS = DensityUtils.dp2px(8);
    private static final int defaultColor = Color.parseColor("#F2F2F2");
    private static final int selectedColor = Color.parseColor("#BFABF2");

    public HQOptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        brandPaint = new Paint();
        brandPaint.setColor(getResources().getColor(R.color.brand_color));

        redPaint = new Paint();
        redPaint.setColor(Color.parseColor("#FF2E4D"));

        greyPaint = new Paint();
        greyPaint.setColor(Color.parseColor("#E5E5E5"));

        progressAnimator = new ValueAnimator();
        // A null interpolator makes ValueAnimator interpolate linearly, so the bar grows at a
        // constant rate over the 200 ms.
        progressAnimator.setInterpolator(null);
        progressAnimator.setDuration(200);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated fraction and redraws, and dispatchDraw uses that
                // fraction as the bar width.
                progressFraction = (float) animation.getAnimatedValue();

                invalidate();
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rounded clip is built once, on the first draw, from that canvas's size, and is
        // reused on every later draw.
        if (clipPath == null) {
            clipPath = new Path();
            RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rectF, ROUND_RADIUS, ROUND_RADIUS, Path.Direction.CW);
            clipPath.close();
        }

        // Saving and restoring around the clip limits it to the background fill, so the children
        // drawn by super afterwards are not clipped and appear on top.
        int savedCount = canvas.save();

        canvas.clipPath(clipPath);

        switch (status) {

            case 0: {
                canvas.drawColor(defaultColor);

                break;
            }
            case 1: {
                canvas.drawColor(selectedColor);

                break;
            }
            // Example: with progressFraction 0.25 on a 400 px wide canvas, the brand bar covers x
            // 0 to 100. A zero fraction skips the rect and leaves only the plain fill.
            case 2: {
                canvas.drawColor(defaultColor);

                if (progressFraction != 0f) {
                    canvas.drawRect(0, 0, progressFraction * canvas.getWidth(), canvas.getHeight(), brandPaint);
                }

                break;
            }
            case 3: {
                canvas.drawColor(defaultColor);

                if (progressFraction != 0f) {
                    canvas.drawRect(0, 0, progressFraction * canvas.getWidth(), canvas.getHeight(), redPaint);
                }

                break;
            }
            case 4: {
                canvas.drawColor(defaultColor);

                if (progressFraction != 0f) {
                    canvas.drawRect(0, 0, progressFraction * canvas.getWidth(), canvas.getHeight(), greyPaint);
                }

                break;
            }
        }

        canvas.restoreToCount(savedCount);

        super.dispatchDraw(canvas);
    }

    public LiveOption getOption() {
        return option;
    }

    /**
     * Example: count 3 with controlPersonCount 200 gives 0.015, which stays because it exceeds the
     * minimum, while count 1 gives 0.005, which is raised to progressRatio. Because of the 500 ms
     * start delay, the status set by bind shows first with an empty bar. A zero count starts no
     * animation.
     */
    public void bindWithAnimation(LiveOption option, @Status int status, int controlPersonCount) {
        progressFraction = 0f;

        // Cancels any running animation so its updates stop, before a new range starts or when
        // the bar stays empty.
        progressAnimator.cancel();
        if (option.count == 0) {
            progress = 0f;
        } else {
            progress = option.count / (float) controlPersonCount;
            progress = Math.max(progress, progressRatio);

            progressAnimator.setFloatValues(0f, progress);
            progressAnimator.setStartDelay(500);
            progressAnimator.start();
        }

        bind(option, status);
    }

    /**
     * Leaves progressFraction as it is, so a bar status keeps whatever fraction the animator last
     * produced. Statuses 0 and 1 clear the count text, and every other status shows option.count.
     */
    public void bind(LiveOption option, @Status int status) {
        this.option = option;
        this.status = status;

        optionText.setText(option.content);

        if (status == 0 || status == 1) {
            optionNumber.setText("");
            progress = 0f;
        } else {
            optionNumber.setText(String.valueOf(option.count));
        }

        invalidate();
    }

    /**
     * Switches to the highlighted background and keeps the bound option and its count text.
     */
    public void select() {
        status = 1;

        invalidate();
    }
}
