/*
 * Draws a vertical index strip of rows, one per LetterIndexItem, each itemHeight (20 dp) tall,
 * where a row is either a centred letter or a centred bitmap icon. onMeasure sizes the view to the
 * parent's width and to rows times itemHeight, and onDraw paints row i at i * itemHeight.
 * onTouchEvent maps the finger's y to a row index, stores it in touchIndex and reports it to the
 * listener. touchIndex is shared by touch handling, setTouchIndex and onDraw, which draws a filled
 * circle behind the touched letter and paints that letter white. setData swaps the list and
 * requests a new layout, so the height follows the item count.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母右侧索引控件
 */
public class LetterIndexView extends View {
    public static final String TAG = "LetterIndexView";
    public static final String SHARP_SYMBOL = "#";

    public static final int CIRCLE_RADIUS_DP = ScreenUtils.dp2px(7);
    public static final int CIRCLE_RADIUS_LARGE = ScreenUtils.dp2px(10.5f);

    //默认文本颜色
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    //手指按下时圆的颜色
    public static final int DEFAULT_CIRCLE_COLOR = Color.parseColor("#333333");
    //默认文本尺寸
    public static final int DEFAULT_TEXT_SIZE = ScreenUtils.sp2px(10);

    /**
     * Default content used by createLetters: the 26 capital letters followed by the sharp symbol,
     * 27 rows in all.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Context context;
    private Paint textPaint, circlePaint, bitmapPaint;
    private Matrix drawMatrix;

    //获得每个字符完整区域Rect
    private Rect textBounds;
    /**
     * Items are drawn in list order. setData replaces this reference with the caller's list rather
     * than copying it.
     */
    private List<LetterIndexItem> letterItems;

    private int textSize = DEFAULT_TEXT_SIZE;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int circleRadius = CIRCLE_RADIUS_DP;
    /**
     * -1 means no row is highlighted. onDraw only tests equality with each row index, so any
     * out-of-range value also highlights nothing.
     */
    private int touchIndex = -1;
    /**
     * Fixed at 20 dp in the constructor and used for measuring, drawing and hit-testing alike, so
     * setTextSize never changes the row height.
     */
    private int itemHeight;

    private int viewWidth;
    private int contentHeight;

    private Bitmap defaultBitmap;

    private OnLetterTouchListener touchListener;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = ScreenUtils.dp2px(20);

        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        this.context = context;
        //初始化画笔 目的是绘制字符
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);

        textBounds = new Rect();

        circlePaint = new Paint();
        circlePaint.setColor(DEFAULT_CIRCLE_COLOR);

        drawMatrix = new Matrix();

        bitmapPaint = new Paint();

        letterItems = new ArrayList<>();
        // Fallback drawn in place of any item icon found recycled at draw time.
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.appraisal_search_brand_icon);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int len = letterItems.size();
        for (int i = 0; i < len; i++) {
            LetterIndexItem item = letterItems.get(i);

            if (item.isBitmapType() && item.icon != null) {

                try {

                    boolean isRecycled = item.icon.isRecycled();
                    Log.i(TAG, "recycled=" + isRecycled);
                    // A recycled icon is replaced in the item itself, so later draws use the
                    // fallback directly. If the fallback is missing or recycled too, that row is
                    // left empty.
                    if (isRecycled) {
                        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
                            item.icon = defaultBitmap;
                        } else {
                            Log.e(TAG, "bitmap is recycled");
                            continue;
                        }
                    }

                    int width = item.icon.getWidth();
                    int height = item.icon.getHeight();

                    if (width > viewWidth) {
                        float scaleX = 1.0f * viewWidth / width;
                        float scaleY = 1.0f * itemHeight / height;

                        float scale = Math.min(scaleX, scaleY);
                        width = (int) (width * scaleX);
                        height = (int) (height * scale);

                        drawMatrix.postScale(scaleX, scale);
                    }

                    // Centres the icon in its row. With viewWidth 90, itemHeight 60 and a 40x40
                    // icon in row 2, x = 45 - 20 = 25 and y = 30 - 20 + 120 = 130.
                    int x = (viewWidth / 2) - (width / 2);
                    drawMatrix.reset();
                    drawMatrix.setTranslate(x, (itemHeight / 2) - (height / 2) + i * itemHeight);
                    canvas.drawBitmap(item.icon, drawMatrix, bitmapPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (item.isLetterType() && !TextUtils.isEmpty(item.letter)) {

                // The touched row gets a circle of radius itemHeight / 2, filling the row's
                // height, and its letter is painted white. Other rows reset the colour to
                // textColor because one paint is shared by all rows.
                if (touchIndex == i) {
                    //如果手指触摸到这个文字.就绘制灰色背景圆圈
                    canvas.drawCircle(viewWidth / 2, itemHeight / 2 + i * itemHeight,
                            itemHeight / 2, circlePaint);
                    //手指按下改变画笔颜色 这个颜色显示在灰色背景上
                    textPaint.setColor(Color.WHITE);
                } else {
                    textPaint.setColor(textColor);
                }
                //获得每个字符的完整区域
                textPaint.getTextBounds(item.letter, 0, item.letter.length(), textBounds);
                //每个字符的x y  存放
                float _xPos = (viewWidth / 2) - textPaint.measureText(item.letter) / 2;
                // The baseline sits half the text bounds' height below the row's middle, which
                // centres the glyphs vertically. With itemHeight 60, bounds height 20 and row 1,
                // this gives 30 + 10 + 60 = 100.
                float _yPos = (itemHeight >> 1) + (textBounds.height() >> 1) + i * itemHeight;
                canvas.drawText(item.letter, _xPos, _yPos, textPaint);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec's size whatever its mode, and the height ignores the spec, so the
        // measured height is always rows times itemHeight.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        contentHeight = itemHeight * letterItems.size();

        setMeasuredDimension(viewWidth, contentHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index;
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                // The float is cast to int before dividing. With itemHeight 60, y = 130 gives row
                // 2, and because integer division truncates toward zero, every y from -59 up to 59
                // gives row 0.
                index = (int) y / itemHeight;

                // touchIndex is stored even when it is out of range, but the listener call and the
                // redraw only happen for a valid row. A y past the last row therefore sets an
                // index that highlights nothing.
                touchIndex = index;
                if (letterItems != null && touchIndex >= 0 && touchIndex < letterItems.size()) {
                    if (touchListener != null) {
                        touchListener.onLetterSelected(touchIndex, letterItems.get(touchIndex));
                    }
                    invalidate();
                }
                return true;
            // Lifting the finger calls onRelease but leaves touchIndex as it is, so the last row
            // stays highlighted until setTouchIndex changes it.
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onRelease();
                }
                invalidate();
                return true;
            // Other actions, such as a cancel, only redraw and do not call onRelease.
            default:
                invalidate();
                return true;
        }
    }

    public void setData(List<LetterIndexItem> letterItems) {
        this.letterItems = letterItems;
        refresh();
    }

    /**
     * requestLayout makes onMeasure recompute the height from the current item count.
     */
    public void refresh() {
        requestLayout();
    }

    public void setOnLetterTouchListener(OnLetterTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * onDraw sets the paint colour per row from this field, so the new colour takes effect on the
     * next draw.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textPaint != null) {
            textPaint.setColor(textColor);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (textPaint != null) {
            textPaint.setTextSize(textSize);
        }
    }

    public void setTouchIndex(int index) {
        touchIndex = index;
        invalidate();
    }

    /**
     * Builds a fresh list with one letter item per LETTERS entry, so callers can add or remove
     * rows without affecting other lists.
     */
    public static List<LetterIndexItem> createLetters() {
        List<LetterIndexItem> letters = new ArrayList<>();

        int len = LETTERS.length;
        for (int i = 0; i < len; i++) {
            letters.add(new LetterIndexItem(LetterIndexItem.TYPE_LETTER, LETTERS[i]));
        }

        return letters;
    }

    private static boolean isSharpItem(LetterIndexItem item) {
        return item != null && SHARP_SYMBOL.equals(item.letter);
    }

    public interface OnLetterTouchListener {

        void onLetterSelected(int index, LetterIndexItem item);

        void onRelease();
    }

    /**
     * One row of the index. Its type picks the draw branch, and a type matching neither constant
     * still takes a row but draws nothing.
     */
    public static class LetterIndexItem {
        public static final int TYPE_LETTER = 11;
        public static final int TYPE_BITMAP = 10;

        public int type;
        public String letter;
        public Bitmap icon;

        /**
         * Creates a letter row. The other constructors take the type from the caller, so a bitmap
         * row must be built with TYPE_BITMAP and an icon.
         */
        public LetterIndexItem(String letter) {
            this.type = TYPE_LETTER;
            this.letter = letter;
        }

        public LetterIndexItem(int type, String letter) {
            this.type = type;
            this.letter = letter;
        }

        public LetterIndexItem(int type, Bitmap icon) {
            this.type = type;
            this.icon = icon;
        }

        public boolean isLetterType() {
            return type == TYPE_LETTER;
        }

        public boolean isBitmapType() {
            return type == TYPE_BITMAP;
        }
    }
}
