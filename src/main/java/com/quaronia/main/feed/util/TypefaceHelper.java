/*
 * Applies the bundled DIN or roboto_black font to a TextView twice: as the view's typeface and as
 * a CustomTypefaceSpan2 across the whole text, carrying a bold flag. setDinPlainText is DIN
 * without bold, and setSpannedText is roboto_black with bold. The text methods ignore null
 * arguments and catch font or span errors.
 */
package com.quaronia.main.feed.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.main.R;
import com.quaronia.main.ui.CustomTypefaceSpan2;

public class TypefaceHelper {

    public static void setDinPlainText(String fullText, TextView view) {
        setDinText(fullText, view, false);
    }

    public static void setSpannedText(String fullText, TextView view) {
        setRobotoSpannedText(fullText, view);
    }

    /**
     * Does nothing if view or text is null. If the font resource gives null, the text is still
     * set, but with no span and the typeface unchanged. An empty string gets a zero-length span.
     */
    public static void setDinText(String fullText, TextView view, boolean isBold) {
        if (view != null && fullText != null) {
            try {
                SpannableStringBuilder spanString = new SpannableStringBuilder(fullText);
                Typeface typeface;
                typeface = ResourcesCompat.getFont(view.getContext(), R.font.dinalternatebold);
                if (typeface != null) {
                    view.setTypeface(typeface);
                    // INCLUSIVE_INCLUSIVE on 0..length covers every character, so the whole string
                    // gets the span's typeface and bold setting.
                    spanString.setSpan(new CustomTypefaceSpan2(typeface, isBold, null), 0, fullText.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                view.setText(spanString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setRobotoSpannedText(String fullText, TextView view) {
        setRobotoText(fullText, view, true);
    }

    /**
     * Changes only the typeface, never the text. Unlike the text helpers, it has no try block
     * around the font lookup.
     */
    public static void setRobotoBlack(TextView view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        Typeface typeface = ResourcesCompat.getFont(view.getContext(), R.font.roboto_black);
        view.setTypeface(typeface);
    }

    /**
     * Same steps as setDinText, but with roboto_black as the font.
     */
    public static void setRobotoText(String fullText, TextView view, boolean isBold) {
        if (view != null && fullText != null) {
            try {
                SpannableStringBuilder spanString = new SpannableStringBuilder(fullText);
                Typeface typeface;
                typeface = ResourcesCompat.getFont(view.getContext(), R.font.roboto_black);
                if (typeface != null) {
                    view.setTypeface(typeface);
                    spanString.setSpan(new CustomTypefaceSpan2(typeface, isBold, null), 0, fullText.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                view.setText(spanString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
