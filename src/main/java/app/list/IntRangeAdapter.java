/*
 * Exposes the inclusive integers start..end as an indexed list, where each position's value is
 * start plus the position.
 */
package app.list;

import adapter.ItemAdapter;

public class IntRangeAdapter implements ItemAdapter {
    private int start;
    private int end;

    public IntRangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < getCount()) {
            return start + position;
        }
        return 0;
    }

    @Override
    public int getCount() {
        // Both ends are counted: with start 3 and end 7 the count is 5, and getItem(2) returns 5.
        return end - start + 1;
    }

    @Override
    public int indexOf(Object value) {
        try {
            // A null or non-Integer value throws here and yields -1, and the result is not checked
            // against the range.
            return (int) value - start;
        } catch (Exception ignored) {
            // value is not an Integer
        }
        return -1;
    }
}
