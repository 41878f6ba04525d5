/*
 * Freehand drawing view. Each touch sequence becomes a smoothed quadratic path stored as a stroke
 * in the settings' record, and the view supports undo and moving all strokes into the redo list. A
 * touch down creates a stroke from the current settings and appends it to paintRecords, and moves
 * extend its path. Up or cancel draws every stroke newer than lastTimestamp into a cached status
 * bitmap and sets that bitmap as the view background, so onDraw only has to paint strokes newer
 * than that timestamp. Undo and redo recycle the cache and replay every remaining stroke from
 * zero. A running bounding box of touched points, widened by half the stroke width, lets the
 * drawing be cropped into a sticker bitmap.
 */
package com.quaronia.main.storyeditor.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ActionType;
import unnamed.BrushStroke;
import unnamed.HighlighterStroke;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.SketchRecord;
import unnamed.SketchSettings;
import unnamed.SketchStroke;

/**
 * 提供涂鸦功能
 */
public class SketchView extends View implements View.OnTouchListener {

    /**
     * onDrawingChanged(true) fires on touch down and onDrawingChanged(false) after up or cancel;
     * onDrawn fires after every onDraw pass.
     */
    public interface OnDrawChangedListener {
        void onDrawingChanged(boolean drawing);

        void onDrawn();
    }

    private OnDrawChangedListener drawChangedListener;

    private int viewWidth;
    private int viewHeight;

    private float curX, curY; //当前触屏坐标
    /**
     * Previous touch point, used as the quadratic control point for the next path segment.
     */
    private float lastX, lastY;
    /**
     * Where the current stroke started; compared on ACTION_UP to detect a tap.
     */
    private float downX, downY;


    /**
     * The stroke being drawn; it is also the last element of record.paintRecords until the next
     * touch down.
     */
    private SketchStroke currentStroke;
    private Path path;
    private Paint paint;

    // 绘制的记录
    private SketchRecord record;

    // 配置
    private SketchSettings settings;

    // 已绘制区域的边界，用于裁剪贴纸
    private RectF dirtyRect;

    /**
     * Cached drawing of all strokes up to lastTimestamp; it is shown as the background and reused
     * so finished strokes are not redrawn every frame.
     */
    private Bitmap statusBitmap;
    /**
     * Timestamp of the last stroke drawn into statusBitmap; strokes with a larger timestamp still
     * have to be painted live in onDraw.
     */
    private long lastTimestamp;

    /**
     * 初始化
     */
    public SketchView(Context context) {
        this(context, null);
    }

    public SketchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SketchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        setOnTouchListener(this);
        initPaint();
        initSettings();

        // Starts inverted, with left and top at Float.MAX_VALUE and right and bottom at 0, so it
        // counts as empty and the first min/max in updateDirtyRect replaces every edge.
        dirtyRect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0, 0);
    }

    /**
     * 初始化画笔
     */
    protected void initPaint() {
        // One paint object is passed to every new stroke; round joins and caps make a single short
        // segment render as a dot.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);//防抖动
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 初始化涂鸦的配置
     */
    private void initSettings() {
        settings = new SketchSettings();
        // paintRecords and redoRecords are read from this record object, which is assigned only
        // here.
        record = settings.getRecord();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 绘图之前 创建Stroke
     */
    private void createStroke() {
        // Color, alpha and size are copied into the stroke at touch down, so changing settings
        // mid-stroke only affects the next stroke.
        switch (settings.getActionType()) {
            case BRUSH:
                currentStroke = new BrushStroke(paint);
                break;
            case HIGHLIGHTER:
                currentStroke = new HighlighterStroke(paint);
                break;
            default:
                break;
        }
        currentStroke.setColor(settings.getColor());
        currentStroke.setAlpha(settings.getAlpha());
        currentStroke.setStrokeWidth(settings.getStrokeSize());
    }


    public void setActionType(ActionType actionType) {
        if (settings.getActionType() != actionType) {
            // 绘制类型切换
            settings.setActionType(actionType);
        }
    }

    public void setOnDrawChangedListener(OnDrawChangedListener listener) {
        this.drawChangedListener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are, whatever the mode; these sizes later set the
        // dimensions of the status and result bitmaps.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * (1)不断触发的UP/DOWN改变触屏位置 (2)通过invalidate()方法重绘屏幕
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        curX = event.getX();
        curY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (drawChangedListener != null) {
                    drawChangedListener.onDrawingChanged(true);
                }
                onStrokeStart(event);

                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                onStrokeMove(event);

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 只有一个点的时候，增加一个偏移，以便画出点
                if (downX == curX && downY == curY) {
                    // For example, when down and up are both at (100,200), the end point becomes
                    // (101,200).
                    curX = downX + 1;
                    curY = downY;
                }
                onStrokeEnd(event);

                // 保存 Bitmap
                setBackgroundBitmap(renderStatusBitmap(lastTimestamp));

                // Redraws with the advanced lastTimestamp, so onDraw no longer paints the finished
                // stroke itself; it now comes from the background.
                invalidate();
                if (drawChangedListener != null) {
                    drawChangedListener.onDrawingChanged(false);
                }
                break;
            // A cancelled gesture keeps its partial stroke: it is drawn into the background as on
            // ACTION_UP, but without the final quadTo.
            case MotionEvent.ACTION_CANCEL:
                // 保存 Bitmap
                setBackgroundBitmap(renderStatusBitmap(lastTimestamp));

                invalidate();
                if (drawChangedListener != null) {
                    drawChangedListener.onDrawingChanged(false);
                }
                break;
            default:
                break;
        }

        // Stored after every action, so the first ACTION_MOVE uses the down point as its control
        // point.
        lastX = curX;
        lastY = curY;

        // Runs for down, move, up and cancel alike, so every sampled point, including the
        // one-pixel tap offset, widens the box.
        updateDirtyRect();

        // Consuming every event keeps MOVE and UP events coming to this listener.
        return true;
    }

    /**
     * 更新脏区域大小 主要是标记当前绘制区域大小
     */
    private void updateDirtyRect() {
        // Example: a stroke width of 10 and a first touch at (50,80) turn the empty box into
        // (45,75,55,85), and later points can only grow it. It never shrinks; it is reset only by
        // redo or by undo once no strokes remain.
        float radius = currentStroke.getStrokeWidth() / 2f;
        dirtyRect.left = Math.min(dirtyRect.left, curX - radius);
        dirtyRect.right = Math.max(dirtyRect.right, curX + radius);
        dirtyRect.top = Math.min(dirtyRect.top, curY - radius);
        dirtyRect.bottom = Math.max(dirtyRect.bottom, curY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();
        // Paints only strokes newer than lastTimestamp over the cached background, which during a
        // gesture means just the stroke in progress. The return value is ignored, so lastTimestamp
        // changes only in renderStatusBitmap.
        drawRecords(canvas, lastTimestamp);
        if (drawChangedListener != null) {
            drawChangedListener.onDrawn();
        }
        long duration = System.currentTimeMillis() - start;
        Logger.debug("SketchView", String.format("onDraw size = %d, duration = %s, mLastTimestamp = %s",
                (record != null && record.paintRecords != null) ? record.paintRecords.size() : "NULL", duration, lastTimestamp));
    }


    /**
     * 将绘制结果设为背景
     *
     * @param bitmap 为空或已回收时忽略
     */
    private void setBackgroundBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Logger.debug("SketchView", "=== setBackgroundBitmap ===");
        // 设置全量背景
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }


    /**
     * 开始一笔
     */
    private void onStrokeStart(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();

        // 只要有一笔，就清空redo record
        record.redoRecords.clear();
        createStroke();

        path = new Path();
        path.moveTo(downX, downY);
        currentStroke.path = path;

        // The stroke joins paintRecords immediately, so onDraw and undo see it while it is still
        // being drawn.
        record.paintRecords.add(currentStroke);
    }

    /**
     * 一笔移动的中间点
     */
    private void onStrokeMove(MotionEvent event) {
        // Draws to the midpoint of the last and current points, with the last point as control, to
        // smooth the line; for example, last (0,0) and current (10,4) give control (0,0) and end
        // (5,2).
        path.quadTo(lastX, lastY, (curX + lastX) / 2, (curY + lastY) / 2);

        lastX = curX;
        lastY = curY;
    }

    /**
     * 一笔结束
     */
    private void onStrokeEnd(MotionEvent event) {
        // Ends the path at the actual final point instead of a midpoint, so the stroke stops where
        // the finger lifted.
        path.quadTo(lastX, lastY, curX, curY);
    }

    /**
     * 按照 View 大小绘制最终的 Bitmap
     */
    @NonNull
    public Bitmap getResultBitmap() {
        long start = System.currentTimeMillis();
        // Draws every stroke (timestamp 0) into a new bitmap of the measured size, without
        // touching statusBitmap or lastTimestamp. The view must already be measured, since
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap originBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        drawRecords(canvas, 0);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        Logger.debug("SketchView", String.format("getResultBitmap duration = %s, totalPaintSize = %s",
                System.currentTimeMillis() - start,
                record != null ? record.paintRecords.size() : "NULL"));
        return originBitmap;
    }

    @NonNull
    private Bitmap getDeleteResultBitmap() {
        // 删除后的bitmap，需要重置lastTimeStamp，重新绘制局部画笔
        if (statusBitmap != null && !statusBitmap.isRecycled()) {
            // Removed strokes cannot be erased from the accumulated bitmap, so it is recycled to
            // make renderStatusBitmap allocate a new one and replay every remaining stroke.
            statusBitmap.recycle();
        }
        lastTimestamp = 0;
        return renderStatusBitmap(lastTimestamp);
    }

    /**
     * 渲染中的 Bitmap 主要是避免重绘已经绘制过的笔宽，避免影响性能
     */
    @Nullable
    private Bitmap renderStatusBitmap(long timestamp) {
        // A missing or recycled cache is recreated, using the screen size if the view has not been
        // measured. The timestamp is forced to 0 so the blank bitmap receives every stroke, not
        // only the newer ones.
        if (statusBitmap == null || statusBitmap.isRecycled()) {
            if (viewWidth <= 0 || viewHeight <= 0) {
                viewWidth = DensityUtils.getScreenWidth();
                viewHeight = DensityUtils.getScreenHeight();

                Logger.debug("SketchView", "%%%%%%%%%   FUCK THE ON MEASURE %%%%%%%%%");
            }
            statusBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            //  重新绘制
            timestamp = 0;
            Logger.debug("SketchView", "<<<<<< init sketch status bitmap >>>>>>>");
        }

        Canvas canvas = new Canvas(statusBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Draws only strokes newer than timestamp on top of the existing pixels, then advances
        // lastTimestamp to the last stroke drawn.
        lastTimestamp = drawRecords(canvas, timestamp);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return statusBitmap;
    }


    private long drawRecords(Canvas canvas, long timestamp) {
        // Walks paintRecords in list order and returns the timestamp of the last stroke it
        // painted, or the input timestamp when no stroke is newer.
        long mLastTimeStamp = timestamp;
        if (record != null) {
            for (SketchStroke stroke : record.paintRecords) {
                if (stroke.timestamp > timestamp) {
                    Logger.debug("SketchView", "draw record tag = " + timestamp);
                    stroke.draw(canvas);
                    mLastTimeStamp = stroke.timestamp;
                }
            }
        }
        return mLastTimeStamp;
    }

    /**
     * 刷新最新的背景
     */
    private void refreshBackground() {
        // 處理刪除繪制 形成新的局部
        setBackgroundBitmap(getDeleteResultBitmap());
    }

    /**
     * 清空所有笔画，移入 redo 记录
     */
    public boolean redo() {
        // Moves every current stroke to redoRecords in order, clears paintRecords and rebuilds the
        // background from nothing. The box is reset even when there is nothing to move, and false
        // is returned only when there were no strokes.
        dirtyRect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0, 0);
        if (record.paintRecords.size() > 0) {
            record.redoRecords.addAll(record.paintRecords);
            record.paintRecords.removeAll(record.paintRecords);
            refreshBackground();
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * 撤销最后一笔 可以执行多次
     */
    public boolean undo() {
        if (record.paintRecords.size() > 0) {
            // Moves the newest stroke to the end of redoRecords; the bounding box keeps its size
            // until a later call finds paintRecords empty.
            record.redoRecords.add(record.paintRecords.get(record.paintRecords.size() - 1));
            record.paintRecords.remove(record.paintRecords.size() - 1);
            refreshBackground();
            invalidate();
            return true;
        } else if (record.paintRecords.size() == 0) {
            dirtyRect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0, 0);
        }

        return false;
    }

    public int getRedoCount() {
        return record.redoRecords != null ? record.redoRecords.size() : 0;
    }

    public int getRecordCount() {
        return record.paintRecords != null ? record.paintRecords.size() : 0;
    }


    public int getPaintRecordCount() {
        return record.paintRecords != null ? record.paintRecords.size() : 0;
    }


    public int getStrokeSize() {
        // Rounds the float size from settings; for example, 12.5 becomes 13.
        return Math.round(settings.getStrokeSize());
    }

    public void setColor(@ColorInt int color) {
        if (settings != null) {
            settings.setColor(color);
        }
    }

    public void setSize(int size) {
        if (settings != null) {
            settings.setStrokeSize(size);
        }
    }

    public void setAlpha(int alpha) {
        if (settings != null) {
            settings.setAlpha(alpha);
        }
    }

    /**
     * 获取记录中的 Bitmap
     */
    public Bitmap getImageSticker() {
        Bitmap ret = null;
        // Needs at least one stroke and a non-empty box; otherwise null is returned.
        if (getRecordCount() > 0
                && !dirtyRect.isEmpty()) {
            // Brings the cache up to date first so the newest stroke is included.
            Bitmap arrowBitmap = renderStatusBitmap(lastTimestamp);
            if (arrowBitmap != null) {
                // The box is truncated to whole pixels: a box of (45.5,75,55.5,85) gives a 10x10
                // bitmap copied from the source rect (45,75,55,85).
                Bitmap dirtyRectBitmap = Bitmap.createBitmap((int) dirtyRect.width(), (int) dirtyRect.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(dirtyRectBitmap);

                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                Rect src = new Rect((int) dirtyRect.left, (int) dirtyRect.top, (int) dirtyRect.right, (int) dirtyRect.bottom);
                RectF dirtyRectF = new RectF(0, 0, dirtyRect.width(), dirtyRect.height());

                canvas.drawBitmap(arrowBitmap, src, dirtyRectF, null);
                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();

                ret = dirtyRectBitmap;
            }
        }
        return ret;
    }

    public RectF getImageRect() {
        // Returns the live rectangle itself, so callers see later growth and resets, and any edits
        // they make change later cropping.
        return dirtyRect;
    }

}
