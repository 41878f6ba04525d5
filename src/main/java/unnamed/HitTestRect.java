package unnamed;

/**
 * An axis-aligned rectangle that a two-finger touch hits when either finger is inside it or the
 * line between the fingers crosses it (a pinch straddling a sticker).
 */
public class HitTestRect {

    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public HitTestRect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.right = left + width;
        this.bottom = top + height;
    }

    private boolean contains(float x, float y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public boolean hitTest(float x0, float y0, float x1, float y1) {
        if (contains(x0, y0) || contains(x1, y1)) {
            return true;
        }
        // Clips the segment against the rectangle (Liang-Barsky): it crosses when a part is left.
        float dx = x1 - x0;
        float dy = y1 - y0;
        float[] p = {-dx, dx, -dy, dy};
        float[] q = {x0 - left, right - x0, y0 - top, bottom - y0};
        float t0 = 0f;
        float t1 = 1f;
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0) {
                if (q[i] < 0) {
                    return false;
                }
            } else {
                float t = q[i] / p[i];
                if (p[i] < 0) {
                    t0 = Math.max(t0, t);
                } else {
                    t1 = Math.min(t1, t);
                }
                if (t0 > t1) {
                    return false;
                }
            }
        }
        return true;
    }
}
