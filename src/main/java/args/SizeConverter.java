package args;

import com.blankj.utilcode.util.t_2;

/**
 * Overloads over t_2 for float, double and int input. The double variants cast to float first, so
 * any precision beyond float is lost.
 */
public final class SizeConverter {

    public static final int toPxWidthF(float width) {
        return t_2.w(width);
    }

    public static final int toPxWidthD(double width) {
        return t_2.w((float)width);
    }

    public static final int toPxWidthI(int width) {
        return t_2.w(width);
    }

    public static final int toPxHeightF(float height) {
        return t_2.T(height);
    }

    public static final int toPxHeightD(double height) {
        return t_2.T((float)height);
    }

    public static final int toPxHeightI(int height) {
        return t_2.T(height);
    }

    public static final int toPxSizeF(float size) {
        return t_2.W(size);
    }

    public static final int toPxSizeD(double size) {
        return t_2.W((float)size);
    }

    public static final int toPxSizeI(int size) {
        return t_2.W(size);
    }
}
