/*
 * Draws a price-over-time chart inside a RelativeLayout and lets the user scrub it by touch.
 * setDeal picks the data (or a built-in five-item sample under a full-size empty overlay when the
 * given deal has no items), clears the cached geometry and invalidates. Each onDraw then paints
 * the grid and price labels, rebuilds points and keyPoints while drawing the curve and gradient
 * fill, and finally draws the vertical ticks and date labels from keyPoints. The touch handlers
 * read those cached points, so selection only works after a draw. A horizontal drag moves an
 * indicator line and a tip box, both child views created on first use, and a quick tap selects a
 * point or dismisses them; the listener hears onFollowChanged(false) while dragging and true on
 * release.
 */
package com.quaronia.main.shop.detail.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailChartV2View extends RelativeLayout {
    private static final int LINE_STROKE_WIDTH = 2;
    private static final int POINT_RADIUS = 6;

    /**
     * These are static finals, so they are computed once when the class loads. All x coordinates
     * below are measured from the view's left edge, and the plot spans x from LEFT_PADDING +
     * PADDING to CHART_WIDTH and y from 0 to CHART_HEIGHT.
     */
    private static final int LEFT_PADDING = ScreenUtils.dp2px(45);
    private static final int PADDING = ScreenUtils.dp2px(8);
    private static final int CHART_WIDTH = ScreenUtils.getScreenWidthPx() - 2 * PADDING;  // 画布实际宽度
    private static final int CHART_HEIGHT = ScreenUtils.dp2px(197); // 画布实际高度

    private static final int GRID_COUNT = 5;
    /**
     * Sample prices, paired by index with DATE_LABELS in initDefaultDeal; they fit inside
     * MIN_PRICE..MAX_PRICE.
     */
    private static final int[] PRICE_VALUES = new int[]{2330, 2480, 2510, 2515, 2530};
    private static final String[] DATE_LABELS = new String[]{"08/12", "08/13", "08/14", "08/15", "08/16"};
    private static final int MAX_PRICE = 2600;
    private static final int MIN_PRICE = 2200;
    private static final String LOG_TAG = "DetailChartView";
    private static final int TIME_TICK_COUNT = 5;

    /**
     * The deal being drawn. It is null until setDeal runs, and it is defaultDeal whenever setDeal
     * received no items.
     */
    private SkuDealData.Deal deal;
    private SkuDealData.Deal defaultDeal;
    private int lineColor;
    private int shaderColor;
    /**
     * When true, onTouchEvent skips all gesture handling, so the sample chart behind the empty
     * overlay cannot be selected.
     */
    private boolean emptyData;

    private List<Point> points = new ArrayList<>(); // 曲线上的点
    private List<Point> keyPoints = new ArrayList<>(); // 横坐标上均匀分布的关键点
    private View indicatorLine; // X轴指示线
    /**
     * Holds the same list object as deal.data once setDeal has run; index i here matches index i
     * in points.
     */
    private List<SkuDealData.DealItem> dealItems = new ArrayList<>();
    private ShopSkuDetailListener listener;
    private TextView emptyView;
    private LinearLayout tipContainer;
    private float touchDownX;
    private float touchDownY;
    /**
     * Wall-clock time of ACTION_DOWN, compared in handleTouchUp against the 250 ms tap limit.
     */
    private long touchDownTime;
    /**
     * Drag anchor for handleTouchMove. A negative value means no anchor is set; handleTouchUp
     * resets it to -1, while the field's initial value is 0.
     */
    private float lastMoveX;
    private float lastMoveY;
    /**
     * Position and item of the first item with a non-zero price, set in drawCurve; touch selection
     * is never allowed to land left of this x.
     */
    private Point selectedPoint;
    private SkuDealData.DealItem selectedItem;

    private static final int INITIAL_INDEX = 0;


    public DetailChartV2View(Context context) {
        super(context);
        this.init();
    }

    public DetailChartV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public DetailChartV2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * The three size helpers treat a null list as empty.
     */
    private int getPointSize() {
        return points == null ? 0 : points.size();
    }

    private int getKeyPointSize() {
        return keyPoints == null ? 0 : keyPoints.size();
    }

    private int getDealItemSize() {
        return dealItems == null ? 0 : dealItems.size();
    }

    /**
     * Has no body; it is registered only so the view has a click listener.
     */
    private static void onChartClick(View v) {
    }

    /**
     * Maps maxPrice to y 0 and minPrice to CHART_HEIGHT, clamped only at the bottom. Example with
     * 2600/2200: price 2330 gives 270/400 = 0.675 of CHART_HEIGHT. If maxPrice equals minPrice
     * every point sits at mid-height.
     */
    private int priceToY(SkuDealData.DealItem item) {
        // Besides giving a flat line, this check avoids a division by zero below. It reads
        // this.deal, which is set whenever dealItems is non-empty, because drawCurve only calls
        // this after checking the item count.
        if (deal.maxPrice == deal.minPrice) {
            return Math.round(CHART_HEIGHT / 2.0f);
        }
        return Math.min(CHART_HEIGHT,
                Math.round(1.0f * CHART_HEIGHT * (deal.maxPrice - item.price) / (deal.maxPrice - deal.minPrice)));
    }

    /**
     * The colors read here are the defaults; setLineColor and setShaderColor replace them without
     * invalidating, so a change shows on the next draw.
     */
    private void init() {
        lineColor = getResources().getColor(R.color.sku_stock_line);
        shaderColor = getResources().getColor(R.color.sku_stock_bg);
        // A ViewGroup skips onDraw by default; giving it a background lets onDraw run.
        this.setBackgroundColor(getResources().getColor(R.color.white));
        // Setting a click listener makes the view clickable, so super.onTouchEvent consumes the
        // gesture and the view keeps receiving MOVE and UP events after DOWN.
        this.setOnClickListener(DetailChartV2View::onChartClick);
        this.initDefaultDeal();
    }

    /**
     * The order matters. drawCurve fills keyPoints, which drawPriceTicks reads, and the tick lines
     * are drawn last so they sit on top of the gradient fill.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawAxes(canvas);
        this.drawCurve(canvas);
        this.drawPriceTicks(canvas);
    }

    private void initDefaultDeal() {
        defaultDeal = new SkuDealData.Deal();
        defaultDeal.maxPrice = MAX_PRICE;
        defaultDeal.minPrice = MIN_PRICE;
        defaultDeal.data = new ArrayList<>();

        // Only the shorter of the two arrays is used, so every sample item gets both a price and a
        // label.
        int tickCount = Math.min(PRICE_VALUES.length, DATE_LABELS.length);

        for (int i = 0; i < tickCount; i++) {
            SkuDealData.DealItem item = new SkuDealData.DealItem();
            item.price = PRICE_VALUES[i];
            item.dealTip = DATE_LABELS[i];
            defaultDeal.data.add(item);
        }
    }

    private void drawAxes(Canvas canvas) {
        if (this.deal == null) {
            return;
        }
        // The grid splits the height into quarters. priceGap steps the labels down from maxPrice;
        // with the sample range 2600-2200 it is 100, giving 2600, 2500, 2400, 2300 and then 2200.
        int gap = Math.round((1.0f * CHART_HEIGHT / 4));
        int contentWidth = CHART_WIDTH - LEFT_PADDING;
        int timeGap = Math.round((1.0f * contentWidth / 4));
        int priceGap = Math.round((1.0f * (this.deal.maxPrice - this.deal.minPrice) / 4));

        Paint paint = getBgLinePaint();
        // drawLines takes four floats (x0, y0, x1, y1) per segment. These give four horizontal
        // grid lines at 0, gap, 2*gap and 3*gap plus the right border at CHART_WIDTH.
        float[] pts2 = new float[]{
                0 + LEFT_PADDING + PADDING, 0, CHART_WIDTH, 0,
                0 + LEFT_PADDING + PADDING, gap + 0, CHART_WIDTH, gap + 0,
                0 + LEFT_PADDING + PADDING, 2 * gap + 0, CHART_WIDTH, 2 * gap + 0,
                0 + LEFT_PADDING + PADDING, 3 * gap + 0, CHART_WIDTH, 3 * gap + 0,
                CHART_WIDTH, 0, CHART_WIDTH, 0 + CHART_HEIGHT
        };
        canvas.drawLines(pts2, paint);
        // The bottom axis and the left axis are drawn with the same paint recolored, so they stand
        // out from the grid.
        float[] pts = new float[]{
                0 + LEFT_PADDING + PADDING, 0 + CHART_HEIGHT, CHART_WIDTH, 0 + CHART_HEIGHT,
                0 + LEFT_PADDING + PADDING, 0, 0 + LEFT_PADDING + PADDING, 0 + CHART_HEIGHT,
        };
        paint.setColor(getResources().getColor(R.color.light_text_color));
        canvas.drawLines(pts, paint);

        paint = getBgTextPaint();
        int txtPadding = ScreenUtils.dp2px(8);
        for (int i = 0; i < GRID_COUNT; i++) {
            int price = this.deal.maxPrice - priceGap * i;
            // The label position is measured on the stepped price, also for the last row
            int x = (int) Math.floor(LEFT_PADDING + PADDING - txtPadding - ScreenUtils.getTextDisplayWidth(String.valueOf(price), ScreenUtils.sp2px(11)));
            int y = 0;
            if (i != 4) {
                // The 25 px offset puts the text baseline just below its grid line.
                y = gap * i + 0 + 25;
            } else {
                // The last row uses minPrice directly because the rounded step may not reach it.
                // For example, a range of 10 gives priceGap Math.round(2.5f) = 3, and 4 steps
                // would land 12 below maxPrice.
                price = this.deal.minPrice;
                y = 0 + CHART_HEIGHT;
            }
            String priceStr = String.valueOf(price);
            canvas.drawText(priceStr, x, y, paint);
        }
    }


    /**
     * Rebuilds points and keyPoints from dealItems on every draw, then strokes the line and fills
     * the area under it with a vertical gradient.
     */
    private void drawCurve(Canvas canvas) {
        this.points.clear();
        this.keyPoints.clear();
        int dealSize = getDealItemSize();
        int contentWidth = CHART_WIDTH - LEFT_PADDING - PADDING;
        // This is evaluated before the size checks, but only the loop for five or more items uses
        // it, where the divisor is at least 4.
        int timeGap = Math.round((1.0f * contentWidth / (dealSize - 1)));

        if (dealSize > 0) {
            int lineColor = this.lineColor;
            int shadeColor = shaderColor;
            int endShaderColor = getResources().getColor(R.color.transparent);
            // With null positions LinearGradient spaces the three colors evenly, so the fill is
            // solid shade in the top half and fades to transparent at the bottom.
            int[] colors = new int[]{shadeColor, shadeColor, endShaderColor};

            Path linePath = new Path();
            Path fillPath = new Path();
            Paint paint = this.createFillPaint(lineColor);

            // For one to four items the x positions are fixed fractions of the plot width (centre,
            // ends, halves or thirds), and every point is also a key point.
            if (dealSize == 1) {
                Point p1 = new Point();
                p1.x = Math.round(LEFT_PADDING + PADDING + (CHART_WIDTH - (LEFT_PADDING + PADDING)) / 2f);
                p1.y = priceToY(this.dealItems.get(0));
                this.points.add(p1);
                keyPoints.add(p1);
            } else if (dealSize == 2) {
                Point p1 = new Point();
                p1.x = LEFT_PADDING + PADDING;
                p1.y = priceToY(this.dealItems.get(0));
                Point p2 = new Point();
                p2.x = CHART_WIDTH;
                p2.y = priceToY(this.dealItems.get(1));
                this.points.add(p1);
                this.points.add(p2);
                keyPoints.add(p1);
                keyPoints.add(p2);
            } else if (dealSize == 3) {
                Point p1 = new Point();
                p1.x = LEFT_PADDING + PADDING;
                p1.y = priceToY(this.dealItems.get(0));
                Point p2 = new Point();
                p2.x = Math.round(LEFT_PADDING + PADDING + (CHART_WIDTH - (LEFT_PADDING + PADDING)) / 2f);
                p2.y = priceToY(this.dealItems.get(1));
                Point p3 = new Point();
                p3.x = CHART_WIDTH;
                p3.y = priceToY(this.dealItems.get(2));
                this.points.add(p1);
                this.points.add(p2);
                this.points.add(p3);
                keyPoints.add(p1);
                keyPoints.add(p2);
                keyPoints.add(p3);
            } else if (dealSize == 4) {
                Point p1 = new Point();
                p1.x = LEFT_PADDING + PADDING;
                p1.y = priceToY(this.dealItems.get(0));
                Point p2 = new Point();
                p2.x = Math.round(LEFT_PADDING + PADDING + (CHART_WIDTH - (LEFT_PADDING + PADDING)) / 3f);
                p2.y = priceToY(this.dealItems.get(1));
                Point p3 = new Point();
                p3.x = Math.round(LEFT_PADDING + PADDING + (CHART_WIDTH - (LEFT_PADDING + PADDING)) / 3f * 2);
                p3.y = priceToY(this.dealItems.get(2));
                Point p4 = new Point();
                p4.x = CHART_WIDTH;
                p4.y = priceToY(this.dealItems.get(3));
                this.points.add(p1);
                this.points.add(p2);
                this.points.add(p3);
                this.points.add(p4);
                keyPoints.add(p1);
                keyPoints.add(p2);
                keyPoints.add(p3);
                keyPoints.add(p4);
            } else {
                // For five or more items the points are spaced timeGap apart. Each x is capped at
                // CHART_WIDTH, and the last point is pinned to CHART_WIDTH to absorb rounding.
                for (int i = 0; i < dealSize; i++) {
                    Point p = new Point();
                    p.x = Math.min(CHART_WIDTH, LEFT_PADDING + PADDING + i * timeGap);
                    p.y = priceToY(this.dealItems.get(i));
                    if (i == dealSize - 1) {
                        p.x = CHART_WIDTH;
                    }
                    this.points.add(i, p);
                }

                // tickStep is the ceiling of (dealSize - 1) / 4. For 10 items, 9 / 4 = 2 with a
                // remainder, so the step is 3 and the keys are indices 0, 3, 6 and 9. For 9 items
                // the step is 2, giving 0, 2, 4, 6 and 8.
                int tickStep = (dealSize - 1) / (TIME_TICK_COUNT - 1);

                if ((dealSize - 1) % (TIME_TICK_COUNT - 1) > 0) {
                    tickStep++;
                }

                for (int i = 0; i < TIME_TICK_COUNT; i++) {
                    int index = i * tickStep;

                    // Because tickStep is rounded up, index reaches dealSize - 1 by i = 4 at the
                    // latest, so the last point is always a key point.
                    if (index >= dealSize - 1) {
                        keyPoints.add(this.points.get(dealSize - 1));
                        break;
                    }
                    keyPoints.add(this.points.get(index));
                }
            }

            boolean isConnected = false;
            for (int i = 0; i < dealSize; i++) {
                Point p = this.points.get(i);

                // A single item has no segment to draw, so it is shown as a dot instead.
                if (dealSize == 1) {
                    canvas.drawCircle(p.x, p.y, POINT_RADIUS, paint);
                }

                SkuDealData.DealItem item = dealItems.get(i);

                // Items with a price of 0 are left out of both paths.
                if (item.price != 0) {
                    if (!isConnected) {
                        isConnected = true;
                        // When leading items have no price, the first priced item becomes the
                        // selection floor. A dashed line runs from the first point's x to it at
                        // its height, both paths start there, and the earlier points are flattened
                        // to its y so touch lookups see a level leading segment.
                        if (i > 0) {
                            this.selectedPoint = p;
                            this.selectedItem = item;

                            float[] pattern = {10, 10};
                            DashPathEffect effect = new DashPathEffect(pattern, 10);
                            Path dashLinePath = new Path();
                            Point origin = this.points.get(0);
                            dashLinePath.moveTo(origin.x, p.y);
                            dashLinePath.lineTo(p.x, p.y);
                            Paint dashPaint = this.createFillPaint(lineColor);
                            dashPaint.setStyle(Paint.Style.STROKE);
                            dashPaint.setPathEffect(effect);
                            canvas.drawPath(dashLinePath, dashPaint);
                            linePath.moveTo(p.x, p.y);
                            fillPath.moveTo(origin.x, p.y);
                            fillPath.lineTo(p.x, p.y);

                            for (int j = 0; j < i; j++) {
                                Point jP = this.points.get(j);
                                jP.y = selectedPoint.y;
                            }
                        }
                    }

                    // When the first item is priced, the fill outline begins on the left axis at y
                    // = PADDING and then goes to the first point.
                    if (i == 0) {
                        this.selectedPoint = p;
                        this.selectedItem = item;
                        linePath.moveTo(p.x, p.y);
                        fillPath.moveTo(LEFT_PADDING + PADDING, 0 + PADDING);
                        fillPath.lineTo(p.x, p.y);
                    } else {
                        linePath.lineTo(p.x, p.y);
                        fillPath.lineTo(p.x, p.y);
                    }

                    // At the last item, provided it has a price, the fill outline is closed down
                    // to the bottom-right and across to the bottom-left corner.
                    if (i == dealSize - 1) {
                        fillPath.lineTo(p.x, +0 + CHART_HEIGHT);
                        fillPath.lineTo(LEFT_PADDING + PADDING, 0 + CHART_HEIGHT);
                    }
                }
            }

            if (dealSize >= 2) {
                // The shader is set only after stroking, so the line keeps its solid color while
                // the fill uses the gradient.
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(linePath, paint);
                paint.setStyle(Paint.Style.FILL);

                paint.setShader(new LinearGradient(LEFT_PADDING, 0, LEFT_PADDING, CHART_HEIGHT, colors, null, Shader.TileMode.CLAMP));
                canvas.drawPath(fillPath, paint);
            }
        }


    }

    /**
     * Draws a vertical tick and a date label under the chart for each key point. Before any items
     * exist it draws three plain grid lines at quarter widths instead.
     */
    private void drawPriceTicks(Canvas canvas) {
        int keysSize = this.getKeyPointSize();

        if (keysSize <= 0) {
            int contentWidth = CHART_WIDTH - LEFT_PADDING;
            int gap = Math.round((1.0f * contentWidth / 4));
            canvas.drawLines(new float[]{
                    gap + LEFT_PADDING + PADDING, 0, gap + LEFT_PADDING + PADDING, 0 + CHART_HEIGHT,
                    2 * gap + LEFT_PADDING + PADDING, 0, 2 * gap + LEFT_PADDING + PADDING, 0 + CHART_HEIGHT,
                    3 * gap + LEFT_PADDING + PADDING, 0, 3 * gap + LEFT_PADDING + PADDING, 0 + CHART_HEIGHT
            }, getBgLinePaint());
            return;
        }

        Paint priceTipPaint = getPriceTipPaint();
        Paint bgLinePaint = getBgLinePaint();

        // Middle labels start 15 dp left of their tick. The first label starts at its tick, the
        // last one ends at its tick, and a lone label is centred on it. All baselines sit 15 dp
        // below the chart.
        int startPadding = -ScreenUtils.dp2px(15);
        int tipTopPadding = ScreenUtils.dp2px(15);
        int y = 0 + CHART_HEIGHT + tipTopPadding;

        int dealSize = this.getDealItemSize();

        // The last label is drawn only for up to 4 items or when (dealSize - 1) is a multiple of
        // 4. With 10 items, 9 % 4 = 1, so the label for index 9 is hidden while its tick line is
        // still drawn.
        boolean shouldShow = dealSize <= 4 || (dealSize - 1) % 4 == 0;

        for (int i = 0; i < keysSize; i++) {
            Point p = keyPoints.get(i);

            if (i != keysSize - 1 || shouldShow) {
                int x = 0;
                if (keysSize == 1) {
                    // indexOf matches by Point equality (same x and y) and returns the first
                    // match, which is how a key point is mapped back to its item.
                    x = (int) Math.floor(p.x - (ScreenUtils.getTextDisplayWidth(dealItems.get(points.indexOf(p)).dealTip, ScreenUtils.sp2px(11)) / 2.0f));
                } else {
                    if (i == 0) {
                        x = p.x;
                    } else if (i == keysSize - 1) {
                        x = (int) Math.floor(p.x - ScreenUtils.getTextDisplayWidth(dealItems.get(points.indexOf(p)).dealTip, ScreenUtils.sp2px(11)));
                    } else {
                        x = p.x + startPadding;
                    }
                }
                canvas.drawText(dealItems.get(points.indexOf(p)).dealTip,
                        x, y, priceTipPaint);
            }

            canvas.drawLine(p.x, 0, p.x, 0 + CHART_HEIGHT, bgLinePaint);
        }
    }

    private Paint getBgLinePaint() {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.hint_text_color));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        return paint;
    }

    private Paint getBgTextPaint() {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.light_text_color));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(ScreenUtils.sp2px(11));
        paint.setAntiAlias(true);
        return paint;
    }

    private Paint getPriceTipPaint() {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.light_text_color));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(ScreenUtils.sp2px(11));
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Requires points to have been built, so it stays false after setDeal until the next draw.
     */
    private boolean hasData() {
        return (this.deal != null && this.getPointSize() != 0 && this.getDealItemSize() != 0);
    }

    /**
     * Among the points inside the plot rectangle, picks the one with the smallest horizontal
     * distance to touchDownX; on ties the earlier point wins. Points above the top, for example
     * prices over maxPrice with a negative y, are skipped.
     */
    private Point getNearestPoint() {
        if (this.getPointSize() <= 0) {
            return null;
        }
        float left = LEFT_PADDING + PADDING;
        float right = CHART_WIDTH;
        float top = 0;
        float bottom = top + CHART_HEIGHT;


        Point nearest = null;
        double targetDis = -1;

        for (Point p : this.points) {
            if (p.x < left || p.x > right) {
                continue;
            } else if (p.y < top || p.y > bottom) {
                continue;
            }

            double d = this.distanceToTouch(p);

            if (nearest == null || d < targetDis) {
                nearest = p;
                targetDis = d;
            }
        }

        // A tap above the curve returns null, so it dismisses instead of selecting. For a point at
        // y 120, a tap at y 80 returns null and a tap at y 150 returns the point.
        if (nearest != null && touchDownY < nearest.y) {
            return null;
        }

        return nearest;
    }

    private void handleClick(MotionEvent event) {
        try {
            if (this.hasData()) {
                Point nearest = this.getNearestPoint();

                if (nearest != null) {
                    this.showPointDetail(nearest);
                    return;
                }
            }

            this.hideIndicatorAndTip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the selection to the point nearest the finger's x, but only once the finger is at
     * least 50 px from the drag anchor and inside the plot horizontally.
     */
    private void handleTouchMove(MotionEvent event) {
        if (this.getPointSize() <= 0) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        // The first move after a reset only records the anchor. The anchor is not updated
        // afterwards, so with an anchor at 200, a move to 230 is ignored and a move to 260 is
        // handled.
        boolean invalid = (this.lastMoveX < 0 || this.lastMoveY < 0);
        boolean fast = Math.abs(x - this.lastMoveX) < 50;

        if (invalid) {
            this.lastMoveX = x;
            this.lastMoveY = y;
        } else if (!(fast || x < LEFT_PADDING + PADDING || x > CHART_WIDTH)) {
            Point nearest = null;
            double targetDis = -1;
            if (selectedPoint != null) {
                // Clamping to selectedPoint.x keeps the indicator from going left of the first
                // priced item.
                x = Math.max(selectedPoint.x, x);
            }
            for (Point p : this.points) {
                double d = Math.abs(x - p.x);

                if (nearest == null || d < targetDis) {
                    nearest = p;
                    targetDis = d;
                }
            }

            if (nearest != null) {
                this.showPointDetail(nearest);
            }
        }
    }

    /**
     * Clearing the anchor means the next drag starts with a fresh anchor. A release counts as a
     * tap only when it comes within 250 ms of the down event and within 10 px of it on both axes.
     */
    private void handleTouchUp(MotionEvent event) {
        this.lastMoveX = -1;
        this.lastMoveY = -1;

        boolean fast = Math.abs(System.currentTimeMillis() - this.touchDownTime) <= 250;

        if (!fast) {
            return;
        }

        fast = Math.abs(this.touchDownX - event.getX()) <= 10 && Math.abs(this.touchDownY - event.getY()) <= 10;

        if (fast) {
            this.handleClick(event);
        }
    }

    /**
     * Builds one tip row with the title on the left and the value aligned right, both in white 10
     * sp text.
     */
    private RelativeLayout createDetailRow(SkuDealData.DetailItem item) {
        RelativeLayout row = new RelativeLayout(this.getContext());
        TextView txtTitle = new TextView(this.getContext());
        txtTitle.setText(item.title);
        txtTitle.setTextColor(getResources().getColor(R.color.white));
        txtTitle.setTextSize(10);
        txtTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        row.addView(txtTitle);

        TextView txtValue = new TextView(this.getContext());
        txtValue.setText(item.value);
        txtValue.setTextColor(getResources().getColor(R.color.white));
        txtValue.setTextSize(10);
        LayoutParams params = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        txtValue.setLayoutParams(params);
        row.addView(txtValue);

        return row;
    }

    private void showPointDetail(Point nearest) {
        if (!this.hasData()) {
            return;
        }
        if (nearest == null) {
            return;
        }

        boolean useSelected = false;
        if (selectedPoint != null) {
            // A point left of the selection floor is moved onto selectedPoint. This changes the
            // Point object inside points, which the next drawCurve rebuilds anyway.
            if (nearest.x < selectedPoint.x) {
                nearest.x = selectedPoint.x;
                nearest.y = selectedPoint.y;
                useSelected = true;
            }
        }

        this.moveIndicator(nearest);

        int index = points.indexOf(nearest);
        SkuDealData.DealItem item = dealItems.get(index);

        // After the move, indexOf still finds the moved point at its own earlier index, whose item
        // has no price, so the stored selectedItem is used instead.
        if (useSelected) {
            item = selectedItem;
        }

        // The indicator has already moved at this point; only the tip is hidden when the item has
        // no detail rows.
        if (item == null || item.getDetailCount() <= 0) {
            this.hideTip();
            return;
        }

        Log.e(LOG_TAG, "showPoint=" + item.price + "," + item.dealTip);

        this.showTip(nearest, item);
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public static class MarketType {
        public static final String STOCK = "stock";
        public static final String FUTURES = "futures";
    }

    public void setShaderColor(int color) {
        this.shaderColor = color;
    }

    /**
     * Only the horizontal distance counts. A null point gives -1.
     */
    private double distanceToTouch(Point p) {
        if (p == null) {
            return -1;
        }
        return Math.abs(p.x - this.touchDownX);
    }

    /**
     * The tip box is 128 dp wide, starts hidden and is added as a child, so it is drawn over the
     * canvas content; showTip later sets its left margin.
     */
    private void createTipContainer() {
        this.tipContainer = new LinearLayout(this.getContext());
        LayoutParams params = new LayoutParams(ScreenUtils.dp2px(128), LayoutParams.WRAP_CONTENT);
        params.leftMargin = LEFT_PADDING + PADDING;
        params.topMargin = ScreenUtils.dp2px(3) + 0;
        this.tipContainer.setLayoutParams(params);
        this.tipContainer.setOrientation(LinearLayout.VERTICAL);
        this.tipContainer.setBackgroundColor(Color.parseColor("#cc333333"));
        int padding = ScreenUtils.dp2px(4);
        this.tipContainer.setPadding(padding, padding, padding, padding);
        this.tipContainer.setVisibility(View.GONE);
        this.addView(this.tipContainer);
    }

    /**
     * A full-size overlay whose translucent white background covers the sample chart drawn from
     * defaultDeal.
     */
    private void createEmptyView() {
        this.emptyView = new TextView(this.getContext());
        this.emptyView.setText("这里是空的\n当有交易发生时，这里将展示最及时的价格趋势");
        this.emptyView.setTextColor(getResources().getColor(R.color.main_color));
        this.emptyView.setBackgroundColor(getResources().getColor(R.color.white_alpha_80));
        this.emptyView.setTextSize(12);
        this.emptyView.setGravity(Gravity.CENTER);
        this.emptyView.setPadding(0, 0, 0, ScreenUtils.dp2px(12));
        this.emptyView.setLineSpacing(ScreenUtils.dp2px(5), this.emptyView.getLineSpacingMultiplier());
        this.emptyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(this.emptyView);
    }

    private void createIndicatorLine() {
        this.indicatorLine = new View(this.getContext());
        this.indicatorLine.setBackgroundColor(getResources().getColor(R.color.main_color_alpha_40));
        // The indicator is a 4 px wide child view as tall as the plot; moveIndicator positions it
        // through leftMargin.
        LayoutParams params = new LayoutParams(4, CHART_HEIGHT);
        params.topMargin = 0;
        this.indicatorLine.setLayoutParams(params);
        this.addView(this.indicatorLine);
    }

    private void hideTip() {
        if (this.tipContainer != null) {
            this.tipContainer.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    private void hideIndicator() {
        if (this.indicatorLine != null) {
            this.indicatorLine.setVisibility(View.GONE);
        }
    }

    private void hideIndicatorAndTip() {
        this.hideIndicator();
        this.hideTip();
    }

    private void showTip(Point nearest, SkuDealData.DealItem item) {
        if (this.tipContainer == null) {
            this.createTipContainer();
        }

        if (this.tipContainer != null) {
            this.tipContainer.removeAllViews();
            for (SkuDealData.DetailItem detailItem : item.detailList) {
                this.tipContainer.addView(this.createDetailRow(detailItem));
            }
            // A point right of the plot's middle gets the tip to its left, with the box's right
            // edge 4 dp before the point; otherwise the box starts 4 dp after the point, so the
            // tip stays inside the chart.
            if (nearest.x > (CHART_WIDTH - LEFT_PADDING) / 2 + LEFT_PADDING) {
                ((LayoutParams) this.tipContainer.getLayoutParams()).leftMargin = nearest.x - ScreenUtils.dp2px(128) - ScreenUtils.dp2px(4);
            } else {
                ((LayoutParams) this.tipContainer.getLayoutParams()).leftMargin = nearest.x + ScreenUtils.dp2px(4);
            }

            this.tipContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyView() {
        if (this.emptyView == null) {
            this.createEmptyView();
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void moveIndicator(Point point) {
        if (this.indicatorLine == null) {
            this.createIndicatorLine();
        }
        if (this.indicatorLine != null) {
            LayoutParams params = (LayoutParams) this.indicatorLine.getLayoutParams();
            // The line's left edge sits at the point's x. Calling setLayoutParams again makes the
            // new margin take effect.
            params.leftMargin = point.x;
            params.topMargin = 0;
            this.indicatorLine.setLayoutParams(params);
            this.indicatorLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null deal, null data or empty data all switch to the sample deal plus the empty overlay.
     * Clearing the cached points makes hasData false until invalidate triggers the next onDraw,
     * which rebuilds them.
     */
    public void setDeal(SkuDealData.Deal deal) {
        this.emptyData = (deal == null || deal.data == null || deal.data.isEmpty());

        if (this.emptyData) {
            this.deal = this.defaultDeal;
            this.showEmptyView();
        } else {
            this.deal = deal;
            this.hideEmptyView();
        }
        this.hideIndicatorAndTip();
        this.points.clear();
        this.keyPoints.clear();
        this.dealItems = this.deal.data;
        this.invalidate();
    }

    /**
     * Returns a FILL paint; callers switch it to STROKE when they draw lines.
     */
    private Paint createFillPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(LINE_STROKE_WIDTH);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(LOG_TAG, "onTouchEvent , " + event.getAction() + " , ( " + event.getX() + " , " + event.getY() + " )");

        // Before setDeal is first called, emptyData is false, so gestures are handled but exit
        // early because there are no points yet.
        if (!this.emptyData) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    this.touchDownX = event.getX();
                    this.touchDownY = event.getY();
                    this.touchDownTime = System.currentTimeMillis();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // A move counts as a drag only after the finger has gone more than 20 px
                    // horizontally from the down point; only then is the listener told that
                    // following stops.
                    if (Math.abs(this.touchDownX - event.getX()) > 20) {
                        this.handleTouchMove(event);
                        if (this.listener != null) {
                            this.listener.onFollowChanged(false);
                        }
                    }
                    return super.onTouchEvent(event);
                }
                // CANCEL takes the same path as UP, so a cancel that meets the tap limits is also
                // handled as a tap, and following always resumes.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    this.handleTouchUp(event);
                    if (this.listener != null) {
                        this.listener.onFollowChanged(true);
                    }
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }
}
