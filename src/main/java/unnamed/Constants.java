package unnamed;

/**
 * Preference keys of the shop screens.
 */
public final class Constants {

    /** "yes" until the SNKRS draw list has shown its guide once. */
    public static final String KEY_SNKRS_GUIDE = "KEY_SNKRS_GUIDE";

    private Constants() {
    }
}
