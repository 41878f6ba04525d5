package app.codec;

import java.util.Comparator;

import org.apache.commons.codec.EncoderException;

/**
 * <p>
 * Compares two Objects after encoding them.
 * </p>
 *
 * @see java.lang.Comparable
 */
public class EncoderComparator implements Comparator {

    private final StringEncoder encoder;

    /**
     * Constructs a new instance without an encoder.
     */
    public EncoderComparator() {
        this.encoder = null;
    }

    /**
     * Constructs a new instance with the given encoder.
     *
     * @param encoder the encoder
     */
    public EncoderComparator(StringEncoder encoder) {
        this.encoder = encoder;
    }

    /**
     * Compares two objects by comparing their encoded forms.
     *
     * @param o1 the object to compare
     * @param o2 the object to compare to
     * @return the Comparable.compareTo() return code, or 0 if encoding fails
     */
    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object o1, Object o2) {
        // Stays 0 when encoding throws, so objects whose encoding fails rank as equal.
        int compareCode = 0;
        try {
            // Both encoded results must implement Comparable and accept each other in compareTo.
            // Otherwise the cast or the comparison throws ClassCastException.
            final Comparable<Object> s1 = (Comparable<Object>) this.encoder.encode(o1);
            final Comparable<Object> s2 = (Comparable<Object>) this.encoder.encode(o2);
            compareCode = s1.compareTo(s2);
        } catch (EncoderException ex) {
        }
        return compareCode;
    }
}
