/*
 * Draws a vertical column of letters and maps touches along its height to one of them. Each newly
 * touched letter is reported to a listener and shown in an optional overlay TextView.
 * dispatchTouchEvent updates currentIndex and calls invalidate, and onDraw then paints the letter
 * at currentIndex in white. Lifting the finger clears the selection and hides the overlay. The
 * letter list defaults to A–Z plus "#" and can be replaced through setLetters.
 */
package com.quaronia.main.shop.createproduct.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideBar extends View {

    public static String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the highlighted letter, or -1 when no letter is selected.
     */
    private int currentIndex = -1;
    private Paint paint = new Paint();
    private List<String> letters = new ArrayList<>();
    private TextView overlayView;
    private OnTouchingLetterChangedListener listener;

    private void initLetters(final Context context) {
        letters = Arrays.asList(LETTERS);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLetters(context);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
        this.listener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = currentIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps the touch height to a slot: with height 540 and 27 letters, y = 100 gives (int)(100
        // / 540 * 27) = 5, which is "F". Touches below the view give an index past the end, which
        // the range check below ignores.
        final int idx = (int) (y / getHeight() * letters.size());

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundColor(getResources().getColor(R.color.white));
                currentIndex = -1;
                invalidate();
                if (overlayView != null) {
                    overlayView.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Only a change of slot notifies, so dragging within one letter fires the listener
                // once.
                if (oldChoose != idx) {
                    if (idx >= 0 && idx < letters.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters.get(idx));
                        }
                        if (overlayView != null) {
                            overlayView.setText(letters.get(idx));
                            overlayView.setVisibility(VISIBLE);
                        }
                        currentIndex = idx;
                        invalidate();
                    }
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.TRANSPARENT);
        int height = getHeight();
        int width = getWidth();
        // Slot height uses integer division, and each letter's baseline sits at the bottom of its
        // slot: 540 / 27 = 20 puts letter 0 at y 20 and letter 1 at y 40.
        int perHeight = height / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(getResources().getColor(R.color.main_color));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(ScreenUtils.sp2px(12.0f));
            if (i == currentIndex) {
                paint.setColor(getResources().getColor(R.color.white));
                paint.setFakeBoldText(true);
            }

            float xPoint = width / 2 - paint.measureText(letters.get(i)) / 2;
            float yPoint = perHeight * i + perHeight;
            canvas.drawText(letters.get(i), xPoint, yPoint, paint);
            // reset clears the white colour and fake bold set for the selected letter, which is
            // why colour, typeface, anti-aliasing and size are set again at the start of each
            // pass.
            paint.reset();
        }
    }

    public void setLetters(final List<String> letters) {
        // Null or empty lists are ignored and the current letters are kept; an empty list would
        // make onDraw divide by zero.
        if (letters == null || letters.isEmpty()) {
            return;
        }
        this.letters = letters;
        this.invalidate();
    }

    public void setTextView(TextView tv) {
        this.overlayView = tv;
    }

    public interface OnTouchingLetterChangedListener {

        void onTouchingLetterChanged(String s);
    }
}
