/*
 * Converts dp values (the width and height methods) and sp values (the size methods) to whole
 * pixels through ConvertUtils. Double arguments are narrowed to float first, and int arguments
 * widen to float.
 */
package args;

import com.blankj.utilcode.util.ConvertUtils;

public final class SizeConverter {

    public static final int toPxWidthF(float width) {
        return ConvertUtils.dp2px(width);
    }

    /**
     * The width and height variants perform the same dp conversion; only the name differs.
     */
    public static final int toPxWidthD(double width) {
        return ConvertUtils.dp2px((float)width);
    }

    public static final int toPxWidthI(int width) {
        return ConvertUtils.dp2px(width);
    }

    public static final int toPxHeightF(float height) {
        return ConvertUtils.dp2px(height);
    }

    public static final int toPxHeightD(double height) {
        return ConvertUtils.dp2px((float)height);
    }

    public static final int toPxHeightI(int height) {
        return ConvertUtils.dp2px(height);
    }

    /**
     * Size uses sp rather than dp, so the user's font scale affects the result.
     */
    public static final int toPxSizeF(float size) {
        return ConvertUtils.sp2px(size);
    }

    public static final int toPxSizeD(double size) {
        return ConvertUtils.sp2px((float)size);
    }

    public static final int toPxSizeI(int size) {
        return ConvertUtils.sp2px(size);
    }
}
