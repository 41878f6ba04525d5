/*
 * A lazily created singleton holds one ICU transliterator. getSpelling sends each Han code point
 * through it and copies all other characters as they are.
 */
package com.quaronia.common.utils;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin without tones (e.g. "张三" gives "zhangsan"), so names can be
 * searched and sorted by their Latin spelling; other characters are kept.
 */
public class PinyinHelper {
    private static volatile PinyinHelper instance;

    private Transliterator transliterator;

    private PinyinHelper() {
        try {
            // Han-Latin gives pinyin with tone marks and Latin-ASCII strips them. Where the
            // transliterator can't be built, getSpelling returns its input unchanged.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        } catch (Throwable t) {
            transliterator = null;
        }
    }

    public static PinyinHelper getInstance() {
        if (instance == null) {
            synchronized (PinyinHelper.class) {
                if (instance == null) {
                    instance = new PinyinHelper();
                }
            }
        }
        return instance;
    }

    public String getSpelling(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (transliterator == null) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length() * 3);
        int i = 0;
        while (i < text.length()) {
            // Steps by code point, so characters outside the basic plane are not split. Spaces in
            // a character's output are dropped so syllables join, e.g. "A张" gives "Azhang".
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                sb.append(transliterator.transliterate(ch).replace(" ", ""));
            } else {
                sb.append(ch);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
