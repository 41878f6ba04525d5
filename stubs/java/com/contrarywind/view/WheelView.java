// Stand-in for Android-PickerView's WheelView (com.contrarywind.view, not served): a vertical wheel of the adapter's
// items, dragged or flung, that settles on one item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int MSG_INVALIDATE = 1000, MSG_SETTLE = 2000, MSG_SELECTED = 3000;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private boolean isOptions;
    private float lineSpacingMultiplier = 1.6f;
    private float totalScrollY;
    private int initPosition;
    private int selectedItem;
    private int visibleItems = 7;
    private float lastY;
    private VelocityTracker velocity;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) invalidate();
            else if (msg.what == MSG_SETTLE) settle();
            else if (msg.what == MSG_SELECTED) notifySelected();
        }
    };
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(flingVelocity) <= 20) {
                flingVelocity = 0;
                settle();
                return;
            }
            setTotalScrollY(totalScrollY - flingVelocity / 100f);
            if (!cyclic) {
                float top = -initPosition * getItemHeight();
                float bottom = (getItemsCount() - 1 - initPosition) * getItemHeight();
                if (totalScrollY < top || totalScrollY > bottom) {
                    setTotalScrollY(Math.max(top, Math.min(bottom, totalScrollY)));
                    flingVelocity = 0;
                    settle();
                    return;
                }
            }
            flingVelocity += flingVelocity > 0 ? -20 : 20;
            invalidate();
            handler.postDelayed(this, 5);
        }
    };
    private float flingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * The attrs set is handed only to View here, so text size, colours, divider colour and line
     * spacing always start at these fixed values; the library reads them from its wheelview_ XML
     * attributes.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(18 * sp);
        textPaint.setColor(0xFFA8A8A8);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * sp);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        cancelFuture();
        initPosition = 0;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Whether the wheel loops past its ends. */
    public boolean isLoop() {
        return cyclic;
    }

    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = Math.max(0, Math.min(index, Math.max(0, getItemsCount() - 1)));
        selectedItem = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int n = getItemsCount();
        if (n == 0) return 0;
        int i = initPosition + Math.round(totalScrollY / getItemHeight());
        if (cyclic) return ((i % n) + n) % n;
        return Math.max(0, Math.min(n - 1, i));
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float y) {
        totalScrollY = y;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Stops a running fling or scroll. */
    public void cancelFuture() {
        handler.removeCallbacks(flingStep);
        flingVelocity = 0;
    }

    /** Starts a fling with the vertical velocity of a gesture. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        flingVelocity = Math.max(-2000, Math.min(2000, velocityY));
        handler.post(flingStep);
    }

    private void settle() {
        int n = getItemsCount();
        if (n == 0) return;
        int index = getCurrentItem();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
        selectedItem = index;
        handler.sendEmptyMessageDelayed(MSG_SELECTED, 200);
    }

    private void notifySelected() {
        if (listener != null) listener.onItemSelected(getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (getItemHeight() * visibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!cyclic) {
                    float top = -initPosition * getItemHeight();
                    float bottom = (getItemsCount() - 1 - initPosition) * getItemHeight();
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                velocity.computeCurrentVelocity(1000);
                float vy = velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                // A release slower than 300 px/s only snaps to the nearest item here, so a tap
                // never moves the wheel; the library scrolls a tapped row above or below the
                // centre into the centre.
                if (Math.abs(vy) > 300) scrollBy(vy); else settle();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getItemsCount();
        if (n == 0) return;
        float itemH = getItemHeight();
        float centerY = getHeight() / 2f;
        float offset = totalScrollY % itemH;
        int first = initPosition + (int) (totalScrollY / itemH);
        int half = visibleItems / 2 + 1;
        float top = centerY - itemH / 2, bottom = centerY + itemH / 2;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        for (int k = -half; k <= half; k++) {
            int i = first + k;
            if (cyclic) i = ((i % n) + n) % n;
            else if (i < 0 || i >= n) continue;
            Object item = adapter.getItem(i);
            // Rows show label.NamedItem's getLabel() or toString() in this stub; the library takes
            // the text from IPickerViewData.getPickerViewText() and writes single-digit Integers
            // with a leading zero.
            String text = item == null ? "" : item instanceof label.NamedItem ? ((label.NamedItem) item).getLabel() : item.toString();
            float y = centerY + k * itemH - offset;
            Paint p = Math.abs(y - centerY) < itemH / 2 ? centerPaint : textPaint;
            Paint.FontMetrics fm = p.getFontMetrics();
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, p);
        }
    }
}
