package com.quaronia.common.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Regex checks: whether a pattern occurs in a text, or whether any of a list of patterns (e.g.
 * device models) occurs in it.
 */
public class RegExpUtils {

    public static boolean isFound(Pattern pattern, String text) {
        return pattern != null && text != null && pattern.matcher(text).find();
    }

    public static boolean isFoundStr(List<String> regexes, String text) {
        if (regexes == null || text == null) {
            return false;
        }
        for (String regex : regexes) {
            if (TextUtils.isEmpty(regex)) {
                continue;
            }
            try {
                if (Pattern.compile(regex).matcher(text).find()) {
                    return true;
                }
            } catch (PatternSyntaxException e) {
                if (text.contains(regex)) {
                    return true;
                }
            }
        }
        return false;
    }
}
