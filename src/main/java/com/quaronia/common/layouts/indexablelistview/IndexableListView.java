/*
 * dispatchDraw paints the bar over the list after its children, splitting the height between the
 * margins into equal slots, one per section. onInterceptTouchEvent claims a down in the bar's
 * column. onTouchEvent then holds touchingIndex from down to up or cancel and maps each y to a
 * slot by the same split. sections() and indexer() both look through a HeaderViewListAdapter, and
 * the header count is added back when scrolling. The fast-scroll getter and setter toggle only
 * this bar and do not call the ListView versions.
 */
package com.quaronia.common.layouts.indexablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A ListView with an index bar (e.g. A-Z) along its right edge when fast scroll is on: the bar
 * shows the sections of an adapter that is a SectionIndexer, and touching a section scrolls the
 * list to it.
 */
public class IndexableListView extends ListView {
    private final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean indexEnabled = false;
    private boolean touchingIndex = false;
    /**
     * The section last scrolled to, or -1 outside a touch; it keeps a move within the same slot
     * from calling setSelection again.
     */
    private int currentSection = -1;
    private final float barWidth;
    private final float margin;

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes in dp become pixels: at density 3 the bar is 60 px wide with a 12 px margin. Text
        // size uses scaledDensity, so the user's font scale applies.
        barWidth = 20 * density;
        margin = 4 * density;
        indexPaint.setColor(Color.GRAY);
        indexPaint.setTextAlign(Paint.Align.CENTER);
        indexPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        // A translucent black (alpha 0x33, about 20%) drawn behind the bar only while it is being
        // touched.
        highlightPaint.setColor(0x33000000);
    }

    @Override
    public boolean isFastScrollEnabled() {
        return indexEnabled;
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        indexEnabled = enabled;
        invalidate();
    }

    private Object[] sections() {
        ListAdapter adapter = getAdapter();
        // After addHeaderView the list wraps its adapter, so the SectionIndexer is looked for on
        // the wrapped one.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            Object[] s = ((SectionIndexer) adapter).getSections();
            // A null section array counts as empty, which hides the bar and leaves touch handling
            // to ListView.
            return s == null ? new Object[0] : s;
        }
        return new Object[0];
    }

    private SectionIndexer indexer() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
    }

    private float barLeft() {
        // The bar's left edge in view coordinates, one margin in from the right edge; it is also
        // the x threshold for touches.
        return getWidth() - barWidth - margin;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!indexEnabled) {
            return;
        }
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        float top = margin;
        float height = getHeight() - 2 * margin;
        if (touchingIndex) {
            canvas.drawRect(barLeft(), top, barLeft() + barWidth, top + height, highlightPaint);
        }
        float step = height / sections.length;
        float x = barLeft() + barWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            // ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs on the slot centre: with a height of 1000 and 26 sections each step is about
            // 38.5, and section 0 centres near margin + 19.2.
            float y = top + step * i + step / 2 - (indexPaint.descent() + indexPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), x, y, indexPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the down event keeps it from list items under the bar; with no sections the
        // list handles touches as usual.
        if (indexEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= barLeft()
                && sections().length > 0) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!indexEnabled || sections().length == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down left of the bar falls through to ListView's own scrolling and item
                // clicks.
                if (ev.getX() >= barLeft()) {
                    touchingIndex = true;
                    scrollToSectionAt(ev.getY());
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the bar is touched, moves keep scrolling even if the finger drifts out of
                // the bar's column.
                if (touchingIndex) {
                    scrollToSectionAt(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchingIndex) {
                    touchingIndex = false;
                    // Clearing currentSection makes the next touch select again, even on the same
                    // section.
                    currentSection = -1;
                    invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void scrollToSectionAt(float y) {
        Object[] sections = sections();
        SectionIndexer indexer = indexer();
        if (indexer == null || sections.length == 0) {
            return;
        }
        float height = getHeight() - 2 * margin;
        // The same equal slots as in drawing: with a margin of 12, a height of 976 and 4 sections
        // each slot is 244, so y = 300 gives (288 / 244) = 1. The clamp below keeps a drag past
        // either end on the first or last section.
        int section = (int) ((y - margin) / (height / sections.length));
        section = Math.max(0, Math.min(sections.length - 1, section));
        if (section == currentSection) {
            return;
        }
        currentSection = section;
        int position = indexer.getPositionForSection(section);
        // getPositionForSection counts adapter rows, while header views come first among the
        // list's positions, so they are added to the index.
        setSelection(position + getHeaderViewsCount());
    }
}
