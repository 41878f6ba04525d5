/*
 * Fits a label into a TextView as one or two centered bold lines, within the screen width minus
 * 130dp. It first tries a single line at 14sp and then at 12sp. Otherwise it splits the text on
 * spaces, fills line one greedily using 14sp widths, and puts the remaining words on line two.
 */
package text;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.quaronia.utils.ScreenUtils;

public class TwoLineTextHelper {

    /**
     * 设置标签自适应样式
     */
    public static void setAdaptiveText(String string, TextView tv){
        try {
            // Null or empty text returns before any styling, so the view keeps its previous text
            // and style.
            if (TextUtils.isEmpty(string)){
                return;
            }
            tv.setTextSize(12);
            tv.setMaxLines(2);
            tv.setEllipsize(null);
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            int maxWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(130f);
            //单行 14 显示
            if (ScreenUtils.getTextWidth(string, 14f) <= maxWidth) {
                tv.setTextSize(14);
                tv.setText(string);
                return;
            }
            //单行 12 显示
            if (ScreenUtils.getTextWidth(string, 12f) <= maxWidth) {
                tv.setTextSize(12);
                tv.setText(string);
                return;
            }
            //分割后的内容
            String[] strings = string.split(" ");
            StringBuilder line1 = new StringBuilder();
            StringBuilder line2 = new StringBuilder();
            int attempIndex = 0;
            //分割标签
            while (attempIndex < strings.length) {
                String temp = strings [attempIndex];
                // line1 already ends in a space and another is added here, so the measured width
                // is one space wider than the shown text. For words A B C where "A B" fits but
                // adding C does not, line1 becomes "A B" and line2 becomes "C".
                if (ScreenUtils.getTextWidth(line1 + " " + temp, 14f) > maxWidth) {
                    break;
                } else {
                    line1.append(temp).append(" ");
                }
                attempIndex++;
            }
            // every word fit: start again from the first word
            if (attempIndex >= strings.length) {
                attempIndex = 0;
            }
            if (attempIndex == 0) {
                line1.append(strings[0]);
                attempIndex++;
            }
            for (int i = attempIndex; i < strings.length; i++) {
                line2.append(strings[i]).append(" ");
            }
            //去除空格
            if (line1.length() > 0 && TextUtils.equals(String.valueOf(line1.charAt(line1.length() - 1)), " ")) {
                line1.deleteCharAt(line1.length() - 1);
            }
            //去除空格
            if (line2.length() > 0 && TextUtils.equals(String.valueOf(line2.charAt(line2.length() - 1)), " ")) {
                line2.deleteCharAt(line2.length() - 1);
            }
            // Split text is shown at the 12sp set at the start, even though line one was fitted
            // using 14sp widths.
            tv.setText(String.format("%s\n%s", line1, line2));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
