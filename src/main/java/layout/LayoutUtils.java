/*
 * Static helpers that measure an Android text Layout line by line; each returns 0 when handed
 * null.
 */
package layout;

import android.text.Layout;

public class LayoutUtils {

    /**
     * 获取该layout里每行左侧最小值
     */
    public static int getMinLineLeft(Layout layout) {
        // An empty layout also yields 0; without this check the loop would not run and
        // Integer.MAX_VALUE would be returned.
        if (layout == null || layout.getLineCount() == 0) {
            return 0;
        }
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < layout.getLineCount(); i++) {
            min = Math.min(min, (int) layout.getLineLeft(i));
        }
        return min;
    }

    /**
     * 获取每行右侧边缘的最大值
     */
    public static int getMaxLineRight(Layout layout) {
        if (layout == null) {
            return 0;
        }
        // Starting at 0 means zero lines give 0, and lines that all end left of 0 still report 0.
        int max = 0;
        int lines = layout.getLineCount();
        for (int i = 0; i < lines; i++) {
            max = Math.max(max, (int) layout.getLineRight(i));
        }
        return max;
    }

    /**
     * 获取layout的高度
     */
    public static int getLayoutHeight(Layout layout) {
        if (layout == null) {
            return 0;
        }
        return layout.getHeight() - 0;
    }
}
