/*
 * Builds a StaticLayout with the constructor that takes a text direction, ellipsis width and
 * maximum line count. It converts the androidx direction constant to the platform one and retries
 * the build once when the failure message mentions "utext_close".
 */
package app.text;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public class StaticLayoutBuilder {
    /**
     * Passes every argument unchanged, in constructor order. bufStart and bufEnd pick the slice of
     * source to lay out.
     */
    public static StaticLayout createStaticLayout(CharSequence source, int bufStart, int bufEnd, TextPaint textPaint, int outerWidth, Layout.Alignment alignment,
                                                  float spacingMult, float spacingAdd, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth,
                                                  int maxLines, TextDirectionHeuristicCompat textDir) {
        try {
            return new StaticLayout(source, bufStart, bufEnd, textPaint, outerWidth, alignment,
                    toTextDirection(textDir), spacingMult, spacingAdd, includePad, ellipsize, ellipsizedWidth, maxLines);
        } catch (IllegalArgumentException e) {
            // retry once when the failure comes from "utext_close"
            if (e.getMessage().contains("utext_close")) {
                // The retry is made only once. If it throws too, that exception goes to the
                // caller.
                return new StaticLayout(source, bufStart, bufEnd, textPaint, outerWidth, alignment,
                        toTextDirection(textDir), spacingMult, spacingAdd, includePad, ellipsize, ellipsizedWidth, maxLines);
            } else {
                // Any other IllegalArgumentException is rethrown as it is.
                throw e;
            }
        }
    }

    /**
     * Matches by identity (==) against the six androidx singleton heuristics and returns the
     * platform constant with the same meaning.
     */
    public static TextDirectionHeuristic toTextDirection(TextDirectionHeuristicCompat textDir) {
        if (textDir == TextDirectionHeuristicsCompat.LTR) {
            return TextDirectionHeuristics.LTR;
        } else if (textDir == TextDirectionHeuristicsCompat.RTL) {
            return TextDirectionHeuristics.RTL;
        } else if (textDir == TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR) {
            return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        } else if (textDir == TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL) {
            return TextDirectionHeuristics.FIRSTSTRONG_RTL;
        } else if (textDir == TextDirectionHeuristicsCompat.ANYRTL_LTR) {
            return TextDirectionHeuristics.ANYRTL_LTR;
        } else if (textDir == TextDirectionHeuristicsCompat.LOCALE) {
            return TextDirectionHeuristics.LOCALE;
        }
        // Any value that matches none of them, null included, falls back to first-strong
        // left-to-right.
        return TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
}
