/*
 * Draws a square ring that fills as recording time passes. onDraw paints a full background circle,
 * then an arc from startAngle whose sweep is curDuration over maxDuration times 360. Colors,
 * stroke width, start angle and duration are read from the RecordView styleable in the
 * constructor, and setCurVideoDuration triggers each redraw.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

public class RecordView extends View {
    private static final String TAG = RecordView.class.getSimpleName();
    /**
     * Canvas angles start at three o'clock and run clockwise, so -90 starts the arc at the top.
     */
    private static final int DEFAULT_START_ANGLE = -90;
    private static final int DEFAULT_DURATION_SECONDS = 30;

    private Paint backgroundPaint; // 背景圆环流笔
    private Paint progressPaint; // 进度圆环流笔
    private float strokeWidth; // 进度条宽度
    /**
     * Half the stroke width, so a stroke centred on the oval's edge stays inside the view; a 4 dp
     * stroke gives a 2 dp inset.
     */
    private float arcInset; // 进度条内盒宽
    private int startAngle; // 开始角度
    private final RectF backgroundRect = new RectF();
    private final RectF progressRect = new RectF();

    private long maxDuration; // (单位：毫秒)
    private long curDuration = 0; // (单位：毫秒)

    private int backgroundColor; // 背景色
    private int progressColor; // 进度色

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RecordView, defStyleAttr, 0);
        readAttributes(arr);
        arr.recycle();
        initPaints();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void drawBackground(Canvas canvas) {
        // 画背景
        backgroundPaint.setColor(backgroundColor);
        backgroundRect.set(arcInset, arcInset, getWidth() - arcInset, getHeight() - arcInset);
        canvas.drawArc(backgroundRect, 0, 360, false, backgroundPaint);
    }

    private void drawProgress(Canvas canvas) {
        // 画进度
        progressRect.set(arcInset, arcInset, getWidth() - arcInset, getHeight() - arcInset);
        // Example: 15000 of 30000 ms gives 180 degrees, which is half the ring.
        float sweepDegree = curDuration * 1f / maxDuration * 360;

        canvas.drawArc(progressRect, startAngle * 1f, sweepDegree, false, progressPaint);
    }

    /**
     * Reads the styleable by raw index, so these indices must match the attribute order in the
     * RecordView styleable. The duration attribute is in seconds and becomes milliseconds, so the
     * default of 30 gives 30000.
     */
    protected void readAttributes(TypedArray arr) {
        this.strokeWidth = arr.getDimension(4, ScreenUtils.dp2px(4));
        this.arcInset = strokeWidth / 2;
        this.maxDuration = arr.getInt(2, DEFAULT_DURATION_SECONDS) * 1000L;
        this.startAngle = arr.getInt(0, DEFAULT_START_ANGLE);
        this.backgroundColor = arr.getColor(1, ContextCompat.getColor(getContext(), R.color.main_color));
        this.progressColor = arr.getColor(3, ContextCompat.getColor(getContext(), R.color.brand_color));
    }

    protected void initPaints() {
        // config background paint
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        // config video progress paint
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        // BUTT caps end the arc exactly at its sweep angle, with no rounded overhang past it.
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    /**
     * Equal sides make the arc bounds a circle rather than an oval.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square view sized by the smaller side
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    /**
     * 设置当前进度条的进度
     *
     * @param curDuration 当前进度持续的时间
     */
    public void setCurVideoDuration(long curDuration) {
        // Capping at maxDuration keeps the sweep from going past a full turn.
        this.curDuration = Math.min(curDuration, maxDuration);
        invalidate();
    }

}
