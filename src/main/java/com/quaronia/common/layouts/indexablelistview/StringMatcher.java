package com.quaronia.common.layouts.indexablelistview;

/**
 * This class provides a really simple String matcher.
 *
 */
public class StringMatcher {

    private static final char HANGUL_START = 44032; // U+AC00
    private static final char HANGUL_END = 55203; // U+D7A3

    /**
     * Syllables per initial consonant: 21 vowels × 28 finals = 588. For example, U+AC00 to U+AE4B
     * all share the first initial.
     */
    private static final char LATIN_LIMIT = 588;

    /**
     * These are the 19 initial consonant jamo in syllable order. The index from
     * getInitialConsonant is at most (55203 - 44032) / 588 = 18, so it stays in range.
     */
    private static final char[] INITIAL_CONSONANTS = {
            0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142, 0x3143,
            0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d,
            0x314e
    };


    /**
     * Tests if text matches the given pattern.
     *
     * @param text    The text to test.
     * @param pattern The pattern.
     * @return Return true if the text matches the pattern, or false if not.
     */
    public static boolean match(String text, String pattern) {

        if (text == null || pattern == null) {
            return false;
        }

        if (pattern.length() > text.length()) {
            // can never match as the pattern is longer than the text.
            return false;
        }

        if (pattern.length() == 0) {
            // an empty pattern matches any text.
            return true;
        }

        // begin at the start while both string have chars
        int textIdx = 0;
        int patternIdx = 0;
        // Only the first partial match is tried. Once a pattern char has matched, any later
        // mismatch ends the search without retrying further along the text.
        while (true) {
            // A consonant jamo in the pattern matches any syllable whose initial is that
            // consonant. Every other pair is compared char for char.
            if (isHangul(text.charAt(textIdx)) && isInitialConsonant(pattern.charAt(patternIdx))) {
                //초성,글자 모두 한글인 경우
                if (pattern.charAt(patternIdx) == getInitialConsonant(text.charAt(textIdx))) {
                    patternIdx++;
                    textIdx++;
                } else {
                    // 초성이 같지 않으면
                    if (patternIdx > 0) {
                        break;
                    }
                    textIdx++;
                }
            } else {
                // 그외의 경우
                if (pattern.charAt(patternIdx) == text.charAt(textIdx)) {
                    patternIdx++;
                    textIdx++;
                } else {
                    // 글자가 같지 않으면
                    if (patternIdx > 0) {
                        break;
                    }
                    textIdx++;
                }
            }


            // The loop stops after the whole pattern is consumed or the text runs out.
            if (textIdx >= text.length() || patternIdx >= pattern.length()) {
                // no more chars in either the text or the pattern.
                break;
            }
        }
        // 전체가 다 매치되지 않았으면 false 되었으면 true
        return patternIdx == pattern.length();
    }


    /**
     * The caller must pass a char inside the Hangul syllable range. For example, 0xAC00 gives
     * (0xAC00 - HANGUL_START) / 588 = 0, which is 0x3131.
     */
    private static char getInitialConsonant(char uchar) {
        int uniVal = uchar;
        uniVal = uniVal - HANGUL_START;
        uniVal = uniVal / LATIN_LIMIT;
        return INITIAL_CONSONANTS[uniVal];
    }

    private static boolean isInitialConsonant(char uchar) {

        for (char c : INITIAL_CONSONANTS) {
            if (uchar == c) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHangul(char uchar) {
        return uchar >= HANGUL_START && uchar <= HANGUL_END;
    }

}
