/*
 * Regex checks that print any exception's stack trace and report it as false.
 */
package app.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Compiles regex and delegates to find, so a match anywhere counts: matches("b", "abc") is
     * true, and an invalid pattern returns false.
     */
    public static boolean matches(final String regex, final String input) {
        try {
            return find(Pattern.compile(regex), input);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * A null pattern or input throws inside the try, so the caller gets false rather than an
     * exception.
     */
    public static boolean find(final Pattern pattern, final String input) {
        try {
            Matcher matcher = pattern.matcher(input);
            return matcher.find();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
