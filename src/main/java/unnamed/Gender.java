package unnamed;

/**
 * Gender of a story scene's user, as the server writes it ("male", "female").
 */
public enum Gender {
    MALE("male"),
    FEMALE("female"),
    UNKNOWN("");

    public final String value;

    Gender(String value) {
        this.value = value;
    }

    /**
     * Anything other than "male" or "female", null included, is UNKNOWN.
     */
    public static Gender fromValue(String value) {
        if (MALE.value.equals(value)) {
            return MALE;
        }
        if (FEMALE.value.equals(value)) {
            return FEMALE;
        }
        return UNKNOWN;
    }
}
