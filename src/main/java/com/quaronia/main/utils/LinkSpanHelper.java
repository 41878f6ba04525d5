package com.quaronia.main.utils;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Puts spans on the part of a text that matches a given sub-text (links in agreement texts, bold
 * paragraphs). A sub-text that is not found leaves the text as it is.
 */
public final class LinkSpanHelper {

    private LinkSpanHelper() {
    }

    /**
     * Sets {@code span} on the first occurrence of {@code target} in {@code text}; {@code spannable}
     * holds the same characters as {@code text}.
     */
    public static void setLinkSpan(String text, String target, Spannable spannable, Object span) {
        if (text == null || target == null || spannable == null || span == null) {
            return;
        }
        int start = text.indexOf(target);
        if (start < 0) {
            return;
        }
        spannable.setSpan(span, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Same as {@link #setLinkSpan}: makes {@code target} inside {@code text} clickable. */
    public static void applyLinkSpan(String text, String target, Spannable spannable, Object span) {
        setLinkSpan(text, target, spannable, span);
    }

    /**
     * Gives the first occurrence of {@code target} in {@code text} the typeface style {@code style}
     * ({@link android.graphics.Typeface#BOLD} is 1).
     */
    public static void setSpanStyle(Spannable spannable, String text, String target, int style) {
        setLinkSpan(text, target, spannable, new StyleSpan(style));
    }
}
