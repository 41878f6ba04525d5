package unnamed;

/**
 * Counts the characters of a text as a user sees them: a character outside the basic plane
 * (most emoji) counts once, not as its two UTF-16 units.
 */
public final class CharCounter {

    private CharCounter() {
    }

    public static int count(String text) {
        if (text == null) {
            return 0;
        }
        return text.codePointCount(0, text.length());
    }
}
