package app.layout;

import android.content.Context;

public class DensityUtils {
    /**
     * dp转px
     *
     * @param context  上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values, e.g. 10dp at 2.75 gives 28.
        return (int)(dpValue * scale + 0.5f);
    }
}
