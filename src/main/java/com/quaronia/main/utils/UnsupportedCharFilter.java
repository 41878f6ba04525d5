/*
 * Input filter that scans newly entered text for characters outside an allowed set. When one is
 * found, it shows a toast and returns the inserted text with emoji removed.
 */
package com.quaronia.main.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.hjq.toast.Toaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnsupportedCharFilter implements InputFilter {
    /**
     * The class is negated, so a match is any character outside these ranges and outside carriage
     * return and line feed.
     */
    Pattern invalidCharPattern = Pattern.compile("[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f\r\n]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    private String toastMessage;

    public UnsupportedCharFilter() {
    }

    public UnsupportedCharFilter(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return null;
        }
        Matcher matcher = invalidCharPattern.matcher(source);
        // Only the inserted range start..end is scanned, not the rest of source.
        matcher.region(start, end);
        if (matcher.find()) {
            Toaster.show(toastMessage);
            StringBuilder stringBuffer = new StringBuilder();
            // Once any character matches, the start..end range of source is rebuilt. Only characters that
            // EmojiFilterUtils flags with isEmojiAt are dropped.
            for (int i = start; i < end; i++) {
                if (!EmojiFilterUtils.INSTANCE.isEmojiAt(source, i)) {
                    stringBuffer.append(source.charAt(i));
                }
            }
            return stringBuffer.toString();
        }
        // Returning null keeps the input unchanged.
        return null;
    }
}
