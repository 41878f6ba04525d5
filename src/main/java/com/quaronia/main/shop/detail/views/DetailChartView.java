/*
 * Draws a price-trend line chart of a SKU's deal records inside a RelativeLayout and lays
 * touch-driven widgets over it. setDeal stores the data, or a built-in placeholder deal when there
 * is none, and invalidates. onDraw then paints the grid and price labels, builds dealPoints and
 * keyPoints from the current items, and draws the line, the gradient fill and the key-point
 * markers with their text. Touch handling reads those point lists to move a crosshair view and a
 * detail popup, both created on first use, so selection works only after a draw with data.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.main.R;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：sku 详情页交易记录折线图
 */
public class DetailChartView extends RelativeLayout {

    private final static String TAG = "DetailChartView";

    /**
     * Bounds of the placeholder deal: priceToY maps MAX_PRICE to the top of the plot and MIN_PRICE
     * to the bottom, and every mock price lies between them.
     */
    private static final int MAX_PRICE = 2600;      // 占位数据 最大价格
    private static final int MIN_PRICE = 2200;      // 占位数据 最小价格
    /**
     * Number of price labels on the left axis; drawGrid splits the height and the price range into
     * PRICE_LABEL_COUNT - 1 = 4 bands, and the key-point loop in drawLineChart also uses it as its
     * upper bound.
     */
    private static final int PRICE_LABEL_COUNT = 5;

    // 点图，最多几个点
    private static final int KEY_POINT_COUNT = 5;

    // 占位数据 时间
    private static final String[] MOCK_DATE_ARRAY = { "08/12", "08/13", "08/14", "08/15", "08/16" };
    // 占位数据 价格
    private static final int[] MOCK_PRICE_ARRAY = { 2330, 2480, 2510, 2515, 2530 };

    // 左侧预留空间，用于显示价格
    private static final int LEFT_OFFSET = ScreenUtils.dp2px(50);
    private static final int PADDING = ScreenUtils.dp2px(8);

    /**
     * Used everywhere as the absolute x of the plot's right border, so the plot spans x from
     * LEFT_OFFSET + PADDING to CHART_WIDTH; it is computed once, when the class loads, from the
     * screen width.
     */
    private static final int CHART_WIDTH = ScreenUtils.getScreenWidthPx() - PADDING * 2;  // 绘图区域宽度
    private static final int CHART_HEIGHT = ScreenUtils.dp2px(197);                             // 绘图区域高度
    /**
     * Both offsets are zero, so the plot's top is y = 0 and its bottom is CHART_HEIGHT; changing
     * them shifts every coordinate and overlay margin that adds them.
     */
    private static final int X_OFFSET = 0;
    private static final int Y_OFFSET = 0;

    // 底部价格文字，x 方向 偏移
    private static final int DEAL_TIP_X_OFFSET = -ScreenUtils.dp2px(15);
    // 底部价格文字，y 方向 偏移
    private static final int DEAL_TIP_Y_OFFSET = ScreenUtils.dp2px(15);

    /**
     * Radius, in raw pixels, of the dot drawn when there is only one deal.
     */
    private static final int POINT_RADIUS = 6;

    // touch事件 点击 相关
    private float touchDownX, touchDownY;
    /**
     * A tap is recognised by comparing the up event with this down time and position (within 250
     * ms and 10 px).
     */
    private long touchDownTime;
    /**
     * Reference point for drag selection. It is set to -1 on each up, so the first move of the
     * next gesture records a new one. It is not moved after a selection, and it holds 0 before any
     * up event.
     */
    private float lastTouchX, lastTouchY;

    // 展示的数据
    private SkuDealData.Deal currentDeal;
    // 默认展示的数据
    private SkuDealData.Deal defaultDeal;

    // 折线图上的所有点
    private List<Point> dealPoints = new ArrayList<>();
    // 线图中，当成 点图 的点
    private List<Point> keyPoints = new ArrayList<>();

    /**
     * Points to currentDeal.data rather than a copy; after a draw, index i here matches index i in
     * dealPoints.
     */
    private List<SkuDealData.DealItem> dealItems = new ArrayList<>();

    /**
     * Created by moveCrosshair on the first selection and null until then, which is why the hide
     * methods check for null.
     */
    private View crosshairView;
    private LinearLayout pricePopup;

    /**
     * Created by showEmptyTip on the first empty setDeal and reused after that.
     */
    private TextView emptyTipView;

    /**
     * True when the last setDeal had no data; the placeholder chart is then drawn under the tip
     * and touch selection is skipped.
     */
    private boolean isEmpty;

    private static final int DEFAULT_DEAL_COUNT = 2;

    /**
     * Receives onFollowChanged(false) on each move more than 20 px from the down point, and
     * onFollowChanged(true) on every up or cancel.
     */
    private ShopSkuDetailListener listener;

    /**
     * Picks the line and fill colours in drawLineChart; NONE keeps the stock palette that is set
     * there as the default.
     */
    public enum  ChartType {
        STOCK,      // 现货
        FUTURES,    // 期货
        QUICK,      // 快售价
        RESELL,     // 接受价
        NONE        // 空
    }

    private ChartType chartType = ChartType.NONE;

    public DetailChartView(Context context) {
        super(context);

        initViews();
    }

    public DetailChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public DetailChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // 背景 白色
        setBackgroundColor(getResources().getColor(R.color.white));

        // Setting a click listener makes the view clickable, so super.onTouchEvent consumes the
        // gesture and the later MOVE and UP events keep arriving; the listener itself does
        // nothing.
        setOnClickListener(v -> ignoreClick(v));    // 拦截事件，只用来处理 touch 事件

        // The placeholder deal is built once here and reused by every setDeal call that gets no
        // data.
        createDefaultDeal();
    }

    /**
     * 创建价格气泡
     */
    private void createPricePopup() {

        pricePopup = new LinearLayout(getContext());

        // Fixed 128dp width; showPricePopup uses the same width to place the popup to the left of
        // a point on the right half.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(128) , ViewGroup.LayoutParams.WRAP_CONTENT);
        // The starting margin is replaced by showPricePopup before every display.
        layoutParams.leftMargin = LEFT_OFFSET + PADDING;    // 初始位置放左侧，与底部价格对齐
        layoutParams.topMargin = Y_OFFSET + ScreenUtils.dp2px(3);

        pricePopup.setLayoutParams(layoutParams);

        pricePopup.setOrientation(LinearLayout.VERTICAL);
        pricePopup.setBackgroundColor(Color.parseColor("#cc333333"));
        pricePopup.setPadding(ScreenUtils.dp2px(4), ScreenUtils.dp2px(4), ScreenUtils.dp2px(4), ScreenUtils.dp2px(4));
        pricePopup.setVisibility(GONE);

        addView(pricePopup);
    }

    /**
     * 创建空占位提示
     */
    private void createEmptyTip() {
        emptyTipView = new TextView(getContext());
        emptyTipView.setText("这里是空的\n当有交易发生时，这里将展示最及时的价格趋势");
        emptyTipView.setTextColor(getResources().getColor(R.color.main_color));
        emptyTipView.setBackgroundColor(getResources().getColor(R.color.white_alpha_80));
        emptyTipView.setTextSize(12);
        emptyTipView.setGravity(Gravity.CENTER);
        emptyTipView.setPadding(0, 0, 0, ScreenUtils.dp2px(12));
        emptyTipView.setLineSpacing(ScreenUtils.dp2px(5), emptyTipView.getLineSpacingMultiplier());

        // Fills the whole view and covers the placeholder chart drawn under it, behind a
        // translucent white background.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        emptyTipView.setLayoutParams(layoutParams);

        addView(emptyTipView);
    }

    /**
     * 默认的占位数据
     */
    private void createDefaultDeal() {
        defaultDeal = new SkuDealData.Deal();
        defaultDeal.maxPrice = MAX_PRICE;
        defaultDeal.minPrice = MIN_PRICE;
        defaultDeal.data = new ArrayList<>();

        // Loops to the shorter of the two mock arrays, so a length mismatch cannot index past
        // either one; each item gets a price and its dealTip text.
        for (int i = 0; i < Math.min(MOCK_PRICE_ARRAY.length, MOCK_DATE_ARRAY.length); i++) {
            SkuDealData.DealItem dealItem = new SkuDealData.DealItem();
            dealItem.price = MOCK_PRICE_ARRAY[i];
            dealItem.dealTip = MOCK_DATE_ARRAY[i];
            defaultDeal.data.add(dealItem);
        }
    }

    /**
     * 创建 十字线
     */
    private void createCrosshair() {
        crosshairView = new View(getContext());

        crosshairView.setBackgroundColor(getResources().getColor(R.color.main_color_alpha_40));
        // 4 px wide and as tall as the plot; moveCrosshair sets its left margin to the selected
        // point's x.
        LayoutParams layoutParams = new LayoutParams(4, CHART_HEIGHT);
        layoutParams.topMargin = Y_OFFSET + 0;

        crosshairView.setLayoutParams(layoutParams);

        addView(crosshairView);

    }

    /**
     * 绘制线图
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // A ViewGroup skips onDraw unless it has something to draw, and the white background set
        // in initViews lifts that, so these passes run. drawLineChart must run before
        // drawKeyPoints because it rebuilds the keyPoints list that drawKeyPoints reads.
        super.onDraw(canvas);

        drawGrid(canvas);
        drawLineChart(canvas);
        drawKeyPoints(canvas);
    }

    /**
     * 绘制背景格子
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        
        // 网格线 横向线之间，间隔距离
        int gridLineHeight = Math.round(CHART_HEIGHT * 1.0f / (PRICE_LABEL_COUNT - 1));

        // 网格线 纵向线之间，间隔距离
        int gridLineWidth = Math.round((CHART_WIDTH - LEFT_OFFSET) * 1.0f / (PRICE_LABEL_COUNT - 1));

        // 网格线 之间，间隔的价格
        int gridLinePrice = Math.round((currentDeal.maxPrice - currentDeal.minPrice) * 1.0f / (PRICE_LABEL_COUNT - 1));

        // 网格线颜色和线宽
        Paint gridLinePaint = getBgLinePaint();

        // 背景网格线
        float[] pointArray = new float[] {
                // 横向线，灰色，4条
                LEFT_OFFSET + PADDING, Y_OFFSET + 0, CHART_WIDTH, Y_OFFSET + 0,
                LEFT_OFFSET + PADDING,Y_OFFSET + gridLineHeight, CHART_WIDTH, Y_OFFSET + gridLineHeight,
                LEFT_OFFSET + PADDING, Y_OFFSET + gridLineHeight * 2, CHART_WIDTH, Y_OFFSET + gridLineHeight * 2,
                LEFT_OFFSET + PADDING, Y_OFFSET + gridLineHeight * 3, CHART_WIDTH, Y_OFFSET + gridLineHeight * 3,
                // 右侧纵向线
                CHART_WIDTH, Y_OFFSET + 0, CHART_WIDTH, Y_OFFSET + CHART_HEIGHT,

        };
        // 画背景灰色线
        canvas.drawLines(pointArray, gridLinePaint);

        // The grey pass above draws rows at y = 0, h, 2h and 3h, with h = round(CHART_HEIGHT / 4),
        // plus the right border; the bottom and left borders are drawn here in a lighter colour.
        float[] borderLineArray = new float[] {
                LEFT_OFFSET + PADDING, Y_OFFSET + CHART_HEIGHT, CHART_WIDTH, Y_OFFSET + CHART_HEIGHT,  // 底部横线，浅色
                LEFT_OFFSET + PADDING, Y_OFFSET + 0, LEFT_OFFSET + PADDING, Y_OFFSET + CHART_HEIGHT    // 左侧纵向线，浅色
        };

        // 左侧侧边的线，颜色浅一些
        gridLinePaint.setColor(getResources().getColor(R.color.light_text_color));

        // 画边框两边的线
        canvas.drawLines(borderLineArray, gridLinePaint);

        // 画文字
        Paint gridTextPaint = getBgTextPaint();
        // Gap between the right end of each price label and the plot's left edge.
        int textPadding = ScreenUtils.dp2px(8);
        for (int i = 0; i < PRICE_LABEL_COUNT; i++) {
            // Labels step down from maxPrice by round((max - min) / 4); with the placeholder 2600
            // and 2200 the step is 100, giving 2600, 2500, 2400, 2300 and 2200.
            int price = currentDeal.maxPrice - gridLinePrice * i;
            // Right-aligns the label: x is the plot's left edge minus the padding minus the text
            // width that getTextDisplayWidth reports for 11sp, the size set in getBgTextPaint.
            int positionX = (int) Math.floor(LEFT_OFFSET + PADDING - textPadding - ScreenUtils.getTextDisplayWidth(String.valueOf(price), ScreenUtils.sp2px(11)));
            // The baseline is 25 px below each grid row, so the text sits under its line.
            int positionY = Y_OFFSET + gridLineHeight * i + 25;

            // The last label is forced to the exact minPrice at the bottom edge so rounding cannot
            // shift it; for example, a range of 1003 gives a step of round(250.75) = 251, and four
            // steps would show min - 1.
            if (i == PRICE_LABEL_COUNT - 1) {
                price = currentDeal.minPrice;
                positionY = Y_OFFSET + CHART_HEIGHT;
            }
            canvas.drawText(String.valueOf(price),
                    positionX,
                    positionY,
                    gridTextPaint);
        }
    }

    /**
     * 绘制主要图形：折线 + 渐变色
     * @param canvas
     */
    private void drawLineChart(Canvas canvas) {

        // The point lists are rebuilt on every draw, and the touch handlers read whatever the last
        // draw left here.
        dealPoints.clear();
        keyPoints.clear();

        // avgGap below is used only by the branch for five or more items, where it divides the
        // plot width into dealCount - 1 equal steps.
        int dealCount = getDealItemSize();      // 需要绘制几个点

        // dealItems 相邻两点间的绘图间距
        float avgGap = (CHART_WIDTH - LEFT_OFFSET - PADDING) * 1.0f / (dealCount - 1);

        // 渐变色颜色
        int colorStep[] = new int[] {
                getResources().getColor(R.color.sku_stock_bg),
                getResources().getColor(R.color.sku_stock_bg),
                getResources().getColor(R.color.transparent)
        };

        // 线条颜色
        int color = R.color.sku_stock_line;

        // Chooses fill and line colours by chart type; NONE falls to default and keeps the stock
        // values set above. The gradient spreads colour, colour and transparent evenly, so the
        // fill is solid in the top half and fades out over the lower half.
        switch (chartType) {
            case STOCK:
                colorStep[0] = getResources().getColor(R.color.sku_stock_bg);
                colorStep[1] = getResources().getColor(R.color.sku_stock_bg);
                colorStep[2] = getResources().getColor(R.color.transparent);
                color = R.color.sku_stock_line;
                break;
            case FUTURES:
                colorStep[0] = getResources().getColor(R.color.sku_future_bg);
                colorStep[1] = getResources().getColor(R.color.sku_future_bg);
                colorStep[2] = getResources().getColor(R.color.transparent);
                color = R.color.sku_future_line;
                break;
            case RESELL:
                colorStep[0] = getResources().getColor(R.color.sku_resell_bg);
                colorStep[1] = getResources().getColor(R.color.sku_resell_bg);
                colorStep[2] = getResources().getColor(R.color.transparent);
                color = R.color.sku_resell_line;
                break;
            case QUICK:
                colorStep[0] = getResources().getColor(R.color.sku_quick_bg);
                colorStep[1] = getResources().getColor(R.color.sku_quick_bg);
                colorStep[2] = getResources().getColor(R.color.transparent);
                color = R.color.sku_quick_line;
                break;
            default:
                break;
        }

        // With no items nothing is drawn here and keyPoints stays empty, so drawKeyPoints draws
        // its plain vertical grid instead.
        if (dealCount > 0) {
            // 路径
            Path linePath = new Path();
            Path coverPath = new Path();

            // 折线颜色
            Paint itemPaint = createLinePaint(color);

            // 先算出需要绘制的点
            if (dealCount == 1) {
                // 一个时，居中
                Point point = new Point();
                // A lone point goes at the horizontal middle of the plot, between LEFT_OFFSET +
                // PADDING and CHART_WIDTH.
                point.x = Math.round((CHART_WIDTH - (LEFT_OFFSET + PADDING)) / 2.0f + LEFT_OFFSET + PADDING);
                point.y = priceToY(dealItems.get(0));

                dealPoints.add(point);

                keyPoints.add(point);
            } else if (dealCount == 2) {
                // 两个时，放两端
                Point point0 = new Point();
                // With two points, they sit on the left and right borders.
                point0.x = LEFT_OFFSET + PADDING;
                point0.y = priceToY(dealItems.get(0));

                Point point1 = new Point();
                point1.x = CHART_WIDTH;
                point1.y = priceToY(dealItems.get(1));

                dealPoints.add(point0);
                dealPoints.add(point1);

                keyPoints.add(point0);
                keyPoints.add(point1);
            } else if (dealCount == 3) {
                // 三个时，左 中 右
                Point point0 = new Point();
                point0.x = LEFT_OFFSET + PADDING;
                point0.y = priceToY(dealItems.get(0));

                Point point1 = new Point();
                // The middle point uses the same midpoint formula as the single-point case.
                point1.x = Math.round((CHART_WIDTH - (LEFT_OFFSET + PADDING)) / 2.0f + LEFT_OFFSET + PADDING);
                point1.y = priceToY(dealItems.get(1));

                Point point2 = new Point();
                point2.x = CHART_WIDTH;
                point2.y = priceToY(dealItems.get(2));


                dealPoints.add(point0);
                dealPoints.add(point1);
                dealPoints.add(point2);

                keyPoints.add(point0);
                keyPoints.add(point1);
                keyPoints.add(point2);
            } else if (dealCount == 4) {
                // 4个点时
                Point point0 = new Point();
                point0.x = LEFT_OFFSET + PADDING;
                point0.y = priceToY(dealItems.get(0));

                Point point1 = new Point();
                // Four points split the plot into thirds: the left border, one third, two thirds
                // and the right border.
                point1.x = Math.round((CHART_WIDTH - (LEFT_OFFSET + PADDING)) / 3.0f + LEFT_OFFSET + PADDING);
                point1.y = priceToY(dealItems.get(1));

                Point point2 = new Point();
                point2.x = Math.round((CHART_WIDTH - (LEFT_OFFSET + PADDING)) / 3.0f * 2 + LEFT_OFFSET + PADDING);
                point2.y = priceToY(dealItems.get(2));

                Point point3 = new Point();
                point3.x = CHART_WIDTH;
                point3.y = priceToY(dealItems.get(3));

                dealPoints.add(point0);
                dealPoints.add(point1);
                dealPoints.add(point2);
                dealPoints.add(point3);

                keyPoints.add(point0);
                keyPoints.add(point1);
                keyPoints.add(point2);
                keyPoints.add(point3);
            } else {
                // 多点

                // 一次性遍历出来 折线图需要的点
                for (int i = 0; i < dealCount; i++) {
                    // Point i is placed at the plot's left edge plus i steps of avgGap; for
                    // example, a plot 900 px wide with 10 items gives x = left + 100 * i.
                    Point point = new Point();

                    // 偏移一点，距离两侧边缘保持一段距离
                    point.x = Math.round(PADDING + LEFT_OFFSET + avgGap * i);
                    point.y = priceToY(dealItems.get(i));

                    // Rounding can leave the last point a pixel short of or past the right border,
                    // so its x is pinned to CHART_WIDTH.
                    if (i == dealCount - 1) {
                        // 最后一个点，横向坐标 与背景边框保持对齐
                        point.x = CHART_WIDTH;
                    }

                    // The list was cleared above, so inserting at index i appends the points in
                    // order.
                    dealPoints.add(i, point);
                }

                // 需要绘制关键点的间隔
                int keyPointGap = (dealCount - 1) / (KEY_POINT_COUNT - 1);
                // keyPointGap becomes the ceiling of (dealCount - 1) / 4, so at most five key
                // points are taken. With 9 items, 8 / 4 = 2 with no remainder, giving indexes 0,
                // 2, 4, 6 and 8. With 10 items, 9 / 4 = 2 remainder 1, so the gap is 3 and the
                // indexes are 0, 3, 6 and 9.
                if ((dealCount - 1) % (KEY_POINT_COUNT - 1) > 0) {
                    keyPointGap += 1;
                }

                // Runs at most PRICE_LABEL_COUNT times, which equals KEY_POINT_COUNT. The first
                // index that reaches or passes the last item adds the last point and stops, and
                // because the gap is rounded up, the last point is always a key point.
                for (int i = 0; i < PRICE_LABEL_COUNT; i++) {
                    int index = keyPointGap * i;
                    if (index >= dealCount - 1) {
                        keyPoints.add(dealPoints.get(dealCount - 1));
                        break;
                    } else {
                        keyPoints.add(dealPoints.get(index));
                    }
                }
            }


            // 遍历将 折线图需要的点 依次连接起来
            for (int i = 0; i < dealCount; i ++) {

                // Builds the stroke path through every point. It also builds the fill path from
                // the plot's upper-left, through the points, down to the bottom under the last
                // point and back to the bottom-left.
                Point point = dealPoints.get(i);


                if (dealCount == 1) {
                    // With a single item only a filled dot is drawn; the dealCount >= 2 check
                    // below skips the line and the gradient.
                    canvas.drawCircle(point.x, point.y, POINT_RADIUS, itemPaint);
                }

                if (i == 0) {
                    linePath.moveTo(point.x, point.y);

                    // The fill outline starts at the left edge, PADDING below the top, rather than
                    // at the first point; the fill's left side runs from there.
                    coverPath.moveTo(LEFT_OFFSET + PADDING, Y_OFFSET + 0 + PADDING);    // 左上方的起点
                    coverPath.lineTo(point.x, point.y);
                } else {
                    linePath.lineTo(point.x, point.y);
                    coverPath.lineTo(point.x, point.y);
                }

                if (i == dealCount - 1) {
                    // Drops to the plot's bottom under the last point and returns to the
                    // bottom-left; filling closes the outline back to its start.
                    coverPath.lineTo(point.x, Y_OFFSET + CHART_HEIGHT);     // 延伸最下方
                    coverPath.lineTo(LEFT_OFFSET + PADDING, Y_OFFSET + CHART_HEIGHT);
                }
            }

            // The line is stroked before the shader is set, so only the fill area uses the
            // gradient.
            if (dealCount >= 2) {
                // 先绘制折线图
                itemPaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(linePath, itemPaint);

                // 绘制底部渐变色
                //定义一个渐变
                Shader shader = new LinearGradient(LEFT_OFFSET, 0,
                        LEFT_OFFSET, CHART_HEIGHT,
                        colorStep,
                        null, Shader.TileMode.CLAMP);
                // The gradient runs vertically from y = 0 to CHART_HEIGHT with equal x values, so
                // it does not change across the width; CLAMP keeps the end colours beyond that
                // range.
                itemPaint.setShader(shader);

                itemPaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(coverPath, itemPaint);
            }
        }
    }

    /**
     * 绘制关键点的竖线和底部文字
     * @param canvas
     */
    private void drawKeyPoints(Canvas canvas) {

        // keyPoints was filled by the drawLineChart call that runs just before this in onDraw.
        int keyPointCount = getKeyPointSize();

        // The list is empty only when there are no items; three evenly spaced background verticals
        // are then drawn at 1, 2 and 3 steps of round((CHART_WIDTH - LEFT_OFFSET) / 4) from the
        // plot's left edge.
        if (keyPointCount <= 0) {
            // 没有 price point
            int  avgGap = Math.round((CHART_WIDTH - LEFT_OFFSET) * 1.0f / (PRICE_LABEL_COUNT - 1));

            float[] verticalLines = new float[] {
                    LEFT_OFFSET + PADDING + avgGap, Y_OFFSET,
                    LEFT_OFFSET + PADDING + avgGap, Y_OFFSET + CHART_HEIGHT,

                    LEFT_OFFSET + PADDING + avgGap * 2, Y_OFFSET,
                    LEFT_OFFSET + PADDING + avgGap * 2, Y_OFFSET + CHART_HEIGHT,

                    LEFT_OFFSET + PADDING + avgGap * 3, Y_OFFSET,
                    LEFT_OFFSET + PADDING + avgGap * 3, Y_OFFSET + CHART_HEIGHT,
            };

            // 画背景竖线
            canvas.drawLines(verticalLines, getBgLinePaint());
        } else {
            // 底部提示文字
            Paint priceStepPaint = getPriceTipPaint();
            // 背景线
            Paint dashLinePaint = getBgLinePaint();

            // 竖线上部顶到线图，底部文字
            int startY = Y_OFFSET + 0;
            // Verticals span the full plot height, and the text baseline sits DEAL_TIP_Y_OFFSET
            // below the plot's bottom.
            int lineHeight = CHART_HEIGHT;

            // 底部文字，y 坐标
            int textY = startY + lineHeight + DEAL_TIP_Y_OFFSET;

            // 总共有多少数据
            int dealCount = getDealItemSize();

            // 关键点间隔不均匀时，最后一个关键点不显示底部文字
            boolean isAtLeastPoint = dealCount > KEY_POINT_COUNT && (dealCount - 1) % (KEY_POINT_COUNT - 1) != 0;

            // isAtLeastPoint is true when more than five items do not split evenly into four gaps;
            // the last key point then gets its line but no text. For example, 10 items give key
            // indexes 0, 3, 6 and 9 with no text under 9, while 9 items label all five.
            for (int i = 0; i < keyPointCount; i++) {

                Point pricePoint = keyPoints.get(i);

                if (i == keyPointCount - 1 && isAtLeastPoint) {
                    // 最后一个点
                    // 不显示
                } else {
                    // 非最后一个点
                    int dealTipPositionX;
                    // Text placement: a lone point centres its text, the first point starts its
                    // text at the line, the last ends its text at the line, and middle points
                    // shift left by 15dp; widths are measured at 11sp, the size set in
                    // getPriceTipPaint.
                    if (keyPointCount == 1) {
                        // 只有一个时，居中显示
                        dealTipPositionX = (int) Math.floor(pricePoint.x - ScreenUtils.getTextDisplayWidth(dealItems.get(dealPoints.indexOf(pricePoint)).dealTip, ScreenUtils.sp2px(11)) / 2.0f);
                    } else if (i == 0) {
                        // 第一个，竖线 后文字，水平对齐
                        dealTipPositionX = pricePoint.x + X_OFFSET;
                    } else if (i == keyPointCount - 1) {
                        // 最后一个，文字右对齐
                        dealTipPositionX = (int) Math.floor(pricePoint.x - ScreenUtils.getTextDisplayWidth(dealItems.get(dealPoints.indexOf(pricePoint)).dealTip, ScreenUtils.sp2px(11)));
                    } else {
                        // 中间，文字突出一半
                        dealTipPositionX = pricePoint.x + DEAL_TIP_X_OFFSET;
                    }

                    // keyPoints holds the same objects as dealPoints, and indexOf finds the first
                    // point with equal coordinates, which maps the point back to its deal item's
                    // text.
                    canvas.drawText(dealItems.get(dealPoints.indexOf(pricePoint)).dealTip, dealTipPositionX, textY, priceStepPaint);
                }

                // Every key point gets a full-height line, whether or not its text was drawn.
                canvas.drawLine(pricePoint.x, Y_OFFSET + 0, pricePoint.x, Y_OFFSET + lineHeight, dashLinePaint);
            }
        }

    }

    /**
     * 处理 touch 数据，展示气泡
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Logs every touch event with its action and coordinates.
        Log.i(TAG, "onTouchEvent , " + event.getAction() + " , ( " + event.getX() + " , " + event.getY() +" )");

        // When there is no data, the placeholder chart does no selection and only the default
        // handling runs.
        if (isEmpty) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                touchDownX = event.getX();
                touchDownY = event.getY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts as a drag once it is more than 20 px horizontally from the down
                // point; each such move updates the selection.
                if (Math.abs(touchDownX - event.getX()) > 20) {
                    // 滑动
                    handleTouchMove(event);
                    if (listener != null) {
                        listener.onFollowChanged(false);
                    }
                }

                break;
            // Cancel is handled like up: a short tap selects the nearest point, and either way the
            // listener gets true.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp(event);
                if (listener != null) {
                    listener.onFollowChanged(true);
                }
                break;
            default:
                return super.onTouchEvent(event);

        }


        // Every path returns the superclass result, so View's own click handling still sees each
        // event.
        return super.onTouchEvent(event);
    }

    /**
     * 设置数据
     * @param deal
     */
    public void setDeal(SkuDealData.Deal deal) {
        // A null deal, null data or an empty list all count as empty.
        isEmpty = deal == null || deal.data == null || deal.data.isEmpty();
        if (isEmpty) {
            // 没数据，占位
            currentDeal = defaultDeal;

            showEmptyTip();
        } else {
            currentDeal = deal;

            hideEmptyTip();
        }

        // Clears earlier overlays and stale points, so touches that land before the redraw find
        // nothing through hasData.
        hideAllTips();
        dealPoints.clear();
        keyPoints.clear();
        // dealItems shares currentDeal's list; invalidate schedules onDraw, which rebuilds the
        // point lists from it.
        dealItems = currentDeal.data;

        invalidate();

    }

    /**
     * 点击时的处理
     */
    private void performClickAt() {
        // Exceptions during the lookup are caught and printed, so a failing tap leaves the
        // overlays as they were instead of propagating.
        try {
            if (hasData()) {
                // A tap near no point, or above the nearest one, hides both overlays.
                Point nearestPoint = getNearestPoint();
                if (nearestPoint != null) {
                    selectPoint(nearestPoint);
                } else {
                    hideAllTips();
                }
            } else {
                hideAllTips();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理 touch up 事件
     * @param event
     */
    private void handleTouchUp(MotionEvent event) {
        // Resets the drag reference for the next gesture before the tap check can return.
        lastTouchX = lastTouchY = -1;

        // The touch counts as a tap only if it ends within 250 ms and within 10 px of the down
        // point on both axes; for example, 300 ms or a 12 px drift returns without selecting
        // anything.
        if (Math.abs(System.currentTimeMillis() - touchDownTime) > 250
                || Math.abs(touchDownX - event.getX()) > 10
                || Math.abs(touchDownY - event.getY()) > 10)
        {   // 点击需要及时完成，拖动事件不管
            return;
        }

        performClickAt();
    }

    /**
     * 找出离点击区域最近的点
     * @return
     */
    private Point getNearestPoint() {

        // Returns null before any draw has produced points.
        if (dealPoints == null || dealPoints.size() <= 0) {
            return null;
        }

        // Only points inside the plot rectangle are candidates.
        int minX = LEFT_OFFSET + PADDING;

        int maxX = CHART_WIDTH;

        int minY = Y_OFFSET;
        int maxY = Y_OFFSET + CHART_HEIGHT;

        Point resultPoint = null;
        double dis = -1;

        for (Point point : dealPoints) {
            if (point.x >= minX && point.x <= maxX && point.y >= minY && point.y <= maxY) {
                // 选取范围内的点
                double tmpDis = distanceToTouch(point);
                // Distance is horizontal only, so the point closest in x wins; on a tie the
                // earlier point stays.
                if (dis < 0 || tmpDis < dis) {
                    resultPoint = point;
                    dis = tmpDis;
                }

            }
        }

        // Screen y grows downward, so a down y smaller than the point's y means the tap was above
        // the line and nothing is selected. For example, with a point at y 120, a tap at y 80
        // returns null and a tap at y 150 keeps the point.
        if (resultPoint != null && touchDownY <  resultPoint.y) {
            // 点击位置 高于 该点
            resultPoint = null;
        }

        return resultPoint;
    }

    /**
     * 处理 touch move 事件
     * @param event
     */
    private void handleTouchMove(MotionEvent event) {

        // With no points yet there is nothing to select.
        if (getPointSize() <= 0) {
            return;
        }

        float x = event.getX();
        float y = event.getY();


        // 移动距离最少多少，刷新数据
        int gap = 50;
        // The first move after an up only records the reference. Later moves select a point once
        // they are at least 50 px horizontally from that reference and inside the plot's x range.
        if (lastTouchX < 0 || lastTouchY < 0) {
            lastTouchX = x;
            lastTouchY = y;
        } else if (Math.abs(x - lastTouchX) >= gap && x >= LEFT_OFFSET + PADDING && x <= CHART_WIDTH) {
            // 找出最近的点
            double dis = -1;
            Point selectedPoint = null;
            for (int i = 0; i < dealPoints.size(); i++) {
                Point point = dealPoints.get(i);

                // Only horizontal distance counts, so the point nearest in x is chosen whatever
                // its y.
                double pointDis = Math.abs(x - point.x);
                if (dis < 0 || pointDis < dis) {
                    dis = pointDis;
                    selectedPoint = point;
                }

            }

            if (selectedPoint != null) {
                selectPoint(selectedPoint);
            }
        }

    }

    /**
     * 选中点，绘制竖线和气泡
     * @param point
     */
    private void selectPoint(Point point) {

        if (hasData() && point != null) {
            moveCrosshair(point);   // 移动十字线


            // Maps the point back to its item by index. The popup appears only when the item
            // reports detail rows; otherwise any earlier popup is hidden while the crosshair still
            // moves.
            SkuDealData.DealItem dealItem = dealItems.get(dealPoints.indexOf(point));
            if (dealItem != null && dealItem.getDetailCount() > 0) {
                // 绘制气泡
                showPricePopup(point, dealItem);

            } else {

                hidePricePopup();
            }
        }
    }

    /**
     * 隐藏所有点击、长按操作相关的浮层
     */
    private void hideAllTips() {
        hideCrosshair();
        hidePricePopup();
    }

    /**
     * 判断有无数据
     */
    private boolean hasData() {
        // Needs both items and drawn points, so it stays false until onDraw has run after setDeal.
        return currentDeal != null && getPointSize() != 0 && getDealItemSize() != 0;
    }

    /**
     * 点 的数量
     */
    private int getPointSize() {
        return dealPoints == null ? 0 : dealPoints.size();
    }

    /**
     * 交易数据的数量
     */
    private int getDealItemSize() {
        return dealItems == null ? 0 : dealItems.size();
    }

    private int getKeyPointSize() {
        return keyPoints == null ? 0 : keyPoints.size();
    }

    /**
     * 布局内容
     * @param dealItem
     * @return
     */
    private RelativeLayout createDetailRow(SkuDealData.DetailItem dealItem) {
        // Builds one popup row: the title on the left and the value aligned to the right edge,
        // both in white 10sp text.
        RelativeLayout rl = new RelativeLayout(getContext());

        TextView tvLeft = new TextView(getContext());
        tvLeft.setText(dealItem.title);
        tvLeft.setTextColor(getResources().getColor(R.color.white));
        tvLeft.setTextSize(10);
        tvLeft.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rl.addView(tvLeft);

        TextView tvRight = new TextView(getContext());
        tvRight.setText(dealItem.value);
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvRight.setTextSize(10);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        tvRight.setLayoutParams(layoutParams);
        rl.addView(tvRight);

        return rl;
    }

    /**
     * 创建价格画笔，用来画线
     * @param color
     * @return
     */
    private Paint createLinePaint(int color) {
        // color is a colour resource id, resolved here.
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(color));
        // Stroke width is 2 px. FILL serves the single-point dot; drawLineChart switches the style
        // to STROKE for the line and back to FILL for the gradient area.
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);           //抗锯齿

        return paint;
    }

    /**
     * 背景线画笔
     * @return
     */
    private Paint getBgLinePaint() {
        // A new paint is created on each call, so drawGrid can recolour it for the borders without
        // affecting other callers.
        Paint gridLinePaint = new Paint();

        gridLinePaint.setColor(getResources().getColor(R.color.hint_text_color));
        gridLinePaint.setStrokeWidth(1);
        gridLinePaint.setStyle(Paint.Style.STROKE);
        gridLinePaint.setAntiAlias(true);           //抗锯齿

        return gridLinePaint;
    }

    /**
     * 背景格子左侧价格文字
     * @return
     */
    private Paint getBgTextPaint() {
        Paint priceStepPaint = new Paint();
        priceStepPaint.setColor(getResources().getColor(R.color.light_text_color));
        priceStepPaint.setStyle(Paint.Style.FILL);
        // The 11sp size must match the size passed to getTextDisplayWidth when drawGrid
        // right-aligns the labels.
        priceStepPaint.setTextSize(ScreenUtils.sp2px(11));
        priceStepPaint.setAntiAlias(true);           //抗锯齿

        return priceStepPaint;
    }

    /**
     * 底部日期文字
     * @return
     */
    private Paint getPriceTipPaint() {
        Paint priceStepPaint = new Paint();
        priceStepPaint.setColor(getResources().getColor(R.color.light_text_color));
        priceStepPaint.setStyle(Paint.Style.FILL);
        // Same settings as getBgTextPaint; drawKeyPoints measures widths at the same 11sp to place
        // the text under the lines.
        priceStepPaint.setTextSize(ScreenUtils.sp2px(11));
        priceStepPaint.setAntiAlias(true);           //抗锯齿

        return priceStepPaint;
    }

    /**
     * 隐藏价格气泡
     */
    private void hidePricePopup() {
        if (pricePopup != null) {
            pricePopup.setVisibility(GONE);
        }
    }

    /**
     * 隐藏空占位
     */
    private void hideEmptyTip() {
        if (emptyTipView != null) {
            emptyTipView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏十字线
     */
    private void hideCrosshair() {
        if (crosshairView != null) {
            crosshairView.setVisibility(GONE);
        }
    }

    /**
     * 将价格转换为 Y轴 坐标
     * @param item
     * @return
     */
    private int priceToY(SkuDealData.DealItem item) {
        // A flat price range would divide by zero, so every point is then placed at mid-height.
        if (currentDeal.maxPrice == currentDeal.minPrice) {
            return Math.round(CHART_HEIGHT / 2.0f);
        }
        // maxPrice maps to y = 0 and minPrice to CHART_HEIGHT; for example, a range of 2200 to
        // 2600 with price 2330 gives CHART_HEIGHT * 270 / 400, which is 0.675 of the height.
        // Prices outside the range land outside the plot, and getNearestPoint skips them.
        return Math.round((CHART_HEIGHT * 1.0f) * (currentDeal.maxPrice - item.price) / (currentDeal.maxPrice - currentDeal.minPrice));
    }

    /**
     * Empty handler; its only effect is making the view clickable.
     */
    private static void ignoreClick(View v) {

    }

    /**
     * 计算与点击位置的距离
     * @param point
     * @return
     */
    private double distanceToTouch(Point point) {
        // Measures from the x of the gesture's down event, not from the up position; a null point
        // yields -1.
        if (point == null) {
            return -1;
        }

        return Math.abs(point.x - touchDownX);
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    /**
     * 显示 价格气泡
     * @param point
     * @param dealItem
     */
    private void showPricePopup(Point point, SkuDealData.DealItem dealItem) {

        // The popup is created on first use.
        if (pricePopup == null) {
            createPricePopup();
        }

        if (pricePopup != null) {
            // Rebuilt from scratch on each display, with one row per detail item.
            pricePopup.removeAllViews();

            for (SkuDealData.DetailItem dealItem1 : dealItem.detailList) {
                pricePopup.addView(createDetailRow(dealItem1));
            }

            // 交易点在右半边时放在左侧，否则放在右侧，不要超出界面
            if (point.x > LEFT_OFFSET + (CHART_WIDTH - LEFT_OFFSET) / 2) {
                ((RelativeLayout.LayoutParams)pricePopup.getLayoutParams()).leftMargin = point.x - ScreenUtils.dp2px(128) - ScreenUtils.dp2px(4);
            } else {
                ((RelativeLayout.LayoutParams)pricePopup.getLayoutParams()).leftMargin = point.x + ScreenUtils.dp2px(4);
            }
            // The margin set above keeps the 128dp popup on screen: for points past the middle it
            // ends 4dp left of the point, and for the rest it starts 4dp to the right.
            pricePopup.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示空占位
     */
    private void showEmptyTip() {
        // The tip is created on the first empty setDeal and reused after that.
        if (emptyTipView == null) {
            createEmptyTip();
        }

        if (emptyTipView != null) {
            emptyTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移动到指定点表示交易信息
     * @param point
     */
    private void moveCrosshair(Point point) {
        if (crosshairView == null) {
            createCrosshair();
        }

        if (crosshairView != null) {
            LayoutParams layoutParams = (LayoutParams) crosshairView.getLayoutParams();
            // The crosshair's left edge is set to the point's x, so the 4 px line sits just to the
            // right of the point's centre.
            layoutParams.leftMargin = point.x;
            layoutParams.topMargin = Y_OFFSET + 0;

            // Setting the params again requests a layout, so the new margin takes effect.
            crosshairView.setLayoutParams(layoutParams);

            crosshairView.setVisibility(View.VISIBLE);
        }
    }

    public void setType(ChartType chartType) {
        // Takes effect on the next draw; nothing here invalidates the view, so the change shows
        // once something else, such as setDeal, triggers a redraw.
        this.chartType = chartType;
    }
}
