/*
 * Draws a price-trend line chart with a gradient fill, horizontal grid lines and axis labels, and,
 * for the touched point, a vertical guide line and a tooltip bubble. setChartData copies the
 * labels and trend entries and requests a redraw. Each onDraw rebuilds the pixel coordinates in
 * drawFill, and drawGuideLine and drawTooltip then read them, so drawFill must run first. Touches
 * map an x position to a point index through selectPointAt and tell the listener whether a finger
 * is down. Y positions come from interpolating each price between the numeric y labels, read from
 * the bottom line upward.
 */
package com.quaronia.main.shop.fafa.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.shop.enumerable.faticket.FaticketPriceTrend

@SuppressLint("ClickableViewAccessibility")
class FaTicketChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val linePaint = Paint()
    private val guidePaint = Paint()
    private val dotPaint = Paint()
    private val bubblePaint = Paint()
    private val valuePaint = Paint()
    private val datePaint = Paint()
    private val dividerPaint = Paint()
    private val labelPaint = Paint()
    private val fillPaint = Paint()
    private val gridPaint = Paint()
    private val labelBounds = Rect()
    private val valueBounds = Rect()
    private val dateBounds = Rect()

    /**
     * Horizontal insets of the plot area: grid lines, x labels, points and the fill all run from
     * leftPadding to width minus rightPadding.
     */
    private val leftPadding = SizeConverter.toPxWidthI(46)
    private val rightPadding = SizeConverter.toPxWidthI(20)
    /**
     * Distance between the bottom and top y-label lines; the bottom line sits at chartHeight plus
     * 6 units, so the plot spans y = 6 units to chartHeight + 6 units.
     */
    private val chartHeight = SizeConverter.toPxWidthI(100).toFloat()

    //真实坐标
    private val points = mutableListOf<Pair<Float, Float>>()

    // -1代表不选中
    private var selectedIndex = -1

    private val xLabels = mutableListOf<String>()
    private val yLabels = mutableListOf<String>()
    /**
     * Index i here and index i in points describe the same entry, which drawTooltip relies on when
     * it reads both with selectedIndex.
     */
    private val trendData = mutableListOf<FaticketPriceTrend.TrendData>()
    private var chartTouchListener: OnChartTouchListener? = null

    /**
     * Paints are set up once here; dotPaint is restyled twice inside drawTooltip, so its settings
     * at any moment depend on that method.
     */
    init {
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = SizeConverter.toPxWidthD(1.5).toFloat()
        linePaint.color = Color.parseColor("#00FFD3")
        guidePaint.isAntiAlias = true
        guidePaint.style = Paint.Style.STROKE
        guidePaint.strokeWidth = SizeConverter.toPxWidthD(0.5).toFloat()
        guidePaint.color = Color.parseColor("#00FFD3")
        dotPaint.isAntiAlias = true
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = Color.WHITE
        bubblePaint.isAntiAlias = true
        bubblePaint.style = Paint.Style.FILL
        bubblePaint.color = Color.WHITE
        valuePaint.isAntiAlias = true
        valuePaint.style = Paint.Style.FILL
        valuePaint.typeface = Typeface.DEFAULT_BOLD
        valuePaint.color = Color.BLACK
        valuePaint.textSize = SizeConverter.toPxSizeI(10).toFloat()
        dividerPaint.isAntiAlias = true
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.color = ContextCompat.getColor(context, R.color.eee)
        dividerPaint.strokeWidth = SizeConverter.toPxWidthD(0.5).toFloat()
        datePaint.isAntiAlias = true
        datePaint.style = Paint.Style.FILL
        datePaint.color = Color.BLACK
        datePaint.typeface = ResourcesCompat.getFont(context, R.font.helveticacondensedbold)
        datePaint.textSize = SizeConverter.toPxSizeI(12).toFloat()
        labelPaint.isAntiAlias = true
        labelPaint.style = Paint.Style.FILL
        labelPaint.textSize = SizeConverter.toPxSizeI(8).toFloat()
        labelPaint.typeface = Typeface.DEFAULT_BOLD
        labelPaint.color = Color.WHITE
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        gridPaint.isAntiAlias = true
        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = SizeConverter.toPxWidthD(0.5).toFloat()
        gridPaint.color = ContextCompat.getColor(context, R.color.white_alpha_30)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContent(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width follows the parent's spec, but height is always 121 scaled units, the same bound
        // selectPointAt uses for accepted touches.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), SizeConverter.toPxWidthI(121))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Down and move select the point under the finger and report false. Every other action
        // reports true but keeps the current selection. Returning true for all events keeps the
        // rest of the gesture coming to this view.
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                chartTouchListener?.onTouchStateChanged(false)
                selectPointAt(event.x, event.y)
            }

            else -> {
                chartTouchListener?.onTouchStateChanged(true)
            }
        }
        return true
    }
    /**
     * Points are cleared here and rebuilt on the next draw. A null or empty trend list leaves
     * nothing to plot. selectedIndex is kept, and the guide and tooltip are skipped while it is
     * outside the new points.
     */
    fun setChartData(data: FaticketPriceTrend) {
        xLabels.clear()
        data.xAxisList.forEach {
            xLabels.add(it.value)
        }
        yLabels.clear()
        data.yAxisList.forEach {
            yLabels.add(it.value)
        }
        trendData.clear()
        points.clear()
        data.trendDataList?.takeIf { it.isNotEmpty() }?.let {
            trendData.addAll(it)
        }
        postInvalidate()
    }

    /**
     * Grid and labels go first, the line and fill over them, and the guide and tooltip on top;
     * drawFill must come before the last two because it fills points.
     */
    private fun drawContent(canvas: Canvas) {
        drawGridLines(canvas)
        drawXLabels(canvas)
        drawYLabels(canvas)
        drawFill(canvas)
        drawGuideLine(canvas)
        drawTooltip(canvas)
    }

    /**
     * The marker is a white filled circle of radius 3.5 units inside a black ring of radius 4.5
     * units with a 2-unit stroke.
     */
    private fun drawTooltip(canvas: Canvas) {
        if (selectedIndex < 0) return
        if (selectedIndex >= points.size) return
        val point = points[selectedIndex]
        val trendData = trendData[selectedIndex]
        dotPaint.color = Color.WHITE
        dotPaint.style = Paint.Style.FILL
        dotPaint.xfermode = null
        canvas.drawCircle(
            point.first, point.second, SizeConverter.toPxWidthD(3.5).toFloat(), dotPaint
        )
        dotPaint.color = Color.BLACK
        dotPaint.style = Paint.Style.STROKE
        dotPaint.strokeWidth = SizeConverter.toPxWidthI(2).toFloat()
        canvas.drawCircle(
            point.first, point.second, SizeConverter.toPxWidthD(4.5).toFloat(), dotPaint
        )
        // Stacked upward from the point: a 2-unit gap plus the ring radius, then a 3-unit triangle
        // pointing down, then a bubble whose top is 20 units above the triangle tip. Text is
        // centred 8.5 units below the bubble top.
        val triangleBottom = point.second - SizeConverter.toPxWidthI(2) - SizeConverter.toPxWidthD(4.5)
        val rectTop = triangleBottom - SizeConverter.toPxWidthI(20)
        val texeTop = rectTop + SizeConverter.toPxWidthD(8.5)
        val halfTriangle = SizeConverter.toPxWidthI(8) / 2
        val height = SizeConverter.toPxWidthI(3)
        val triangle = Path()
        triangle.moveTo(point.first, triangleBottom)
        triangle.lineTo(point.first - halfTriangle, triangleBottom - height)
        triangle.lineTo(point.first + halfTriangle, triangleBottom - height)
        triangle.close()
        canvas.drawPath(triangle, bubblePaint)
        // The time text is measured with valuePaint and the price with datePaint, the same paints
        // that draw them. Bubble width is both texts plus 13 units: 3 before the time, 7 between
        // the texts (with the divider 3 units in), and 3 after the price.
        val dateWidth = valuePaint.measureText(trendData.detailTime)
        val valueWidth = datePaint.measureText(trendData.detailPrice)
        val rectWidth =
            valueWidth + dateWidth + SizeConverter.toPxWidthI(13)
        // The bubble is centred on the point, then clamped to start at least 9.5 units from the
        // left edge and end 8 units before the right edge. For example, a point 10 px from the
        // left edge with a 100 px bubble gives startX = −40, which is raised to 9.5 units.
        var startX =
            point.first - rectWidth / 2 //tip刚好指向最顶部的光标
        val startLeftX = SizeConverter.toPxWidthD(9.5).toFloat()
        val startRightX = width - SizeConverter.toPxWidthI(8) - rectWidth
        if (startX < startLeftX) {
            startX = startLeftX
        } else if (startX > startRightX) {
            startX = startRightX
        }
        // The bottom reaches one pixel past the triangle's base, so the rectangle and triangle
        // overlap and are drawn as one shape in the same paint.
        val rect = RectF(
            startX,
            rectTop,
            startX + rectWidth,
            triangleBottom - height + 1
        )
        canvas.drawRoundRect(
            rect,
            SizeConverter.toPxWidthI(3).toFloat(), SizeConverter.toPxWidthI(3).toFloat(), bubblePaint
        )
        val txt = trendData.detailTime
        val txt2 = trendData.detailPrice
        valuePaint.getTextBounds(txt, 0, txt.length, valueBounds)
        val metric = valuePaint.fontMetrics
        // (bottom − top) / 2 − bottom is the distance from the text's vertical centre to its
        // baseline, so adding it to texeTop centres the text on that line.
        var textBaseline = texeTop + (metric.bottom - metric.top) / 2 - metric.bottom
        canvas.drawText(txt, startX + SizeConverter.toPxWidthI(3), textBaseline, valuePaint)
        datePaint.getTextBounds(txt2, 0, txt2.length, dateBounds)
        val metric2 = datePaint.fontMetrics
        val valueTop = texeTop + (metric2.bottom - metric2.top) / 2 - metric2.bottom
        textBaseline = valueTop
        canvas.drawText(
            txt2,
            startX +  SizeConverter.toPxWidthI(3) + dateWidth + SizeConverter.toPxWidthI(7),
            textBaseline,
            datePaint
        )
        // The divider sits 3 units after the time text and runs from 5.5 to 11.5 units below the
        // bubble top.
        val lineX =
            startX +  SizeConverter.toPxWidthI(3)  + dateWidth + SizeConverter.toPxWidthI(3)
        canvas.drawLine(
            lineX,
            rectTop + SizeConverter.toPxWidthD(5.5),
            lineX,
            rectTop + SizeConverter.toPxWidthD(11.5),
            dividerPaint
        )
    }

    /**
     * Spans from the top grid line (6 units) to the bottom one (chartHeight + 6 units) at the
     * selected point's x.
     */
    private fun drawGuideLine(canvas: Canvas) {
        if (selectedIndex < 0) return
        if (selectedIndex >= points.size) return
        val point = points[selectedIndex]
        canvas.drawLine(
            point.first,
            SizeConverter.toPxWidthI(6).toFloat(),
            point.first,
            chartHeight + SizeConverter.toPxWidthI(6),
            guidePaint
        )
    }

    /**
     * Coordinates are recomputed on every draw from the current width, so they follow size
     * changes. With one entry the spacing is 0, the path is only a moveTo, and the fill is
     * skipped.
     */
    private fun drawFill(canvas: Canvas) {
        if (trendData.isEmpty()) {
            return
        }
        points.clear()
        val xStart = leftPadding.toFloat()
        // Spacing is the plot width divided by the number of gaps; for example, a 300 px area with
        // 7 entries gives 50 px between points.
        val elementSpace = getElementSpace()
        trendData.forEachIndexed { index, trendData ->
            val y = yForValue(trendData)
            val x = xStart + index * elementSpace
            points.add(x to y)
        }
        val mainPath = Path()
        points.forEachIndexed { index, point ->
            if (index == 0) {
                mainPath.moveTo(point.first, point.second)
            } else {
                mainPath.lineTo(point.first, point.second)
            }
        }
        canvas.drawPath(mainPath, linePaint)
        // The gradient runs from a translucent line colour at y = 0 to transparent at chartHeight
        // and is clamped beyond that.
        if (trendData.size > 1) {
            val shader = LinearGradient(
                0f,
                0f,
                0f,
                chartHeight,
                Color.parseColor("#4D00FFD3"),
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
            fillPaint.shader = shader
            //底部
            val bottomY =
                chartHeight + SizeConverter.toPxWidthI(6)
            // With more than one entry the first and last points sit exactly at leftPadding and
            // width − rightPadding. Closing along the bottom line between those edges therefore
            // encloses the area under the curve.
            mainPath.lineTo((width - rightPadding).toFloat(), bottomY)
            mainPath.lineTo(leftPadding.toFloat(), bottomY)
            mainPath.close()
            canvas.drawPath(mainPath, fillPaint)
        }

    }

    /**
     * Only even-indexed label lines are drawn, starting at the bottom. With 5 labels, lines appear
     * at indices 0, 2 and 4: the bottom, middle and top.
     */
    private fun drawGridLines(canvas: Canvas) {
        val labelNumber = yLabels.size
        val chartHeight = chartHeight
        val stepHeight = chartHeight / (labelNumber - 1)
        val baseline = chartHeight + SizeConverter.toPxWidthI(6)
        val leftX = leftPadding.toFloat()
        val rightX = (width - rightPadding).toFloat()
        for (i in 0 until labelNumber) {
            if (i % 2 == 1) continue
            val y = baseline - stepHeight * i
            canvas.drawLine(leftX, y, rightX, y, gridPaint)
        }
    }

    /**
     * Labels are spread evenly across the plot width. The first is left-aligned at the start, the
     * last is right-aligned at the end, and the others are centred on their x. All are vertically
     * centred on 115.5 units.
     */
    private fun drawXLabels(canvas: Canvas) {
        val labelNumber = xLabels.size
        val availableAreaWidth = getAreaWidth()
        val stepWidth = availableAreaWidth * 1.0f / (labelNumber - 1)
        val y = SizeConverter.toPxWidthD(115.5).toFloat()
        val xStart = leftPadding.toFloat()
        for (i in 0 until labelNumber) {
            val text = xLabels[i]
            labelPaint.getTextBounds(text, 0, text.length, labelBounds)
            val metrics = labelPaint.fontMetrics
            val textY = y + (metrics.bottom - metrics.top) / 2 - metrics.bottom
            val x = when (i) {
                0 -> {
                    xStart
                }

                labelNumber - 1 -> {
                    xStart + stepWidth * i - labelBounds.width()
                }

                else -> {
                    xStart + stepWidth * i - labelBounds.width() / 2
                }
            }
            canvas.drawText(text, x, textY, labelPaint)
        }
    }

    /**
     * The left edge of each label is 20 units from the left. Label 0 sits with its baseline on the
     * bottom line; later labels add the centring offset so they are vertically centred on their
     * grid line.
     */
    private fun drawYLabels(canvas: Canvas) {
        val labelNumber = yLabels.size
        val chartHeight = chartHeight
        val stepHeight = chartHeight / (labelNumber - 1)
        val baseline = chartHeight + SizeConverter.toPxWidthI(6)
        val x = SizeConverter.toPxWidthI(20).toFloat()
        var offset = 0f
        for (i in 0 until labelNumber) {
            val text = yLabels[i]
            if (i > 0) {
                labelPaint.getTextBounds(text, 0, text.length, labelBounds)
                val metrics = labelPaint.fontMetrics
                offset = (metrics.bottom - metrics.top) / 2 - metrics.bottom
            }
            val y = baseline - stepHeight * i + offset
            canvas.drawText(text, x, y, labelPaint)
        }
    }

    /**
     * Horizontal distance between neighbouring points; it is 0 for zero or one entry, which avoids
     * dividing by zero gaps.
     */
    private fun getElementSpace(): Float {
        if (trendData.size > 1) {
            return getAreaWidth() * 1.0f / (trendData.size - 1)
        }
        return 0f
    }


    private fun getAreaWidth(): Int = width - leftPadding - rightPadding
    /**
     * Touches outside the plot width or outside 0–121 units vertically are ignored. x within half
     * a step right of the first point selects it, and x within half a step left of the last
     * selects that one. Otherwise the point whose half-step window holds x wins. For example, with
     * points at 46, 96 and 146 px: x = 120 gives index 1, while x = exactly 121 matches no window
     * and keeps the old selection.
     */
    private fun selectPointAt(x: Float, y: Float) {
        if (x < leftPadding || x > width - rightPadding || y < 0 || y > SizeConverter.toPxWidthI(121)) return
        if (points.isEmpty()) return
        if (x < points.first().first + getElementSpace() / 2) {
            selectedIndex = 0
            invalidate()
            return
        }
        if (x > points.last().first - getElementSpace() / 2) {
            selectedIndex = points.size - 1
            invalidate()
            return
        }
        var index = -1
        for ((i, point) in points.withIndex()) {
            if (point.first == x) {
                index = i
                break
            }
            if (x > point.first - getElementSpace() / 2 && x < point.first + getElementSpace() / 2) {
                index = i
                break
            }
        }
        if (index < 0) return
        selectedIndex = index
        invalidate()
    }
    private fun yForValue(trendData : FaticketPriceTrend.TrendData): Float {
        val paddingTop = chartHeight + SizeConverter.toPxWidthI(6)
        val itemHeight = chartHeight / (yLabels.size - 1)
        yLabels.forEachIndexed { index, v ->
            if (trendData.price == v.toDouble()) {
                return if (index == 0) {
                    paddingTop
                } else {
                    paddingTop - itemHeight * index
                }
            } else if (trendData.price < v.toDouble() && index > 0) {
                //进行插值计算
                val y0 = paddingTop - itemHeight * (index - 1)
                val value0 = yLabels[index - 1].toDouble()
                val value = (trendData.price - value0) / (v.toDouble() - value0)
                return y0 - itemHeight * value.toFloat()
            }
        }
        return 0f
    }

    fun setOnChartTouchListener(onChartTouchListener: OnChartTouchListener) {
        this.chartTouchListener = onChartTouchListener
    }

    /**
     * Receives false while a finger is down or moving on the chart and true for any other touch
     * action.
     */
    interface OnChartTouchListener {
        fun onTouchStateChanged(touchState: Boolean)
    }

    companion object {
        private const val TAG = "FaTicketChartView"
    }

}
