package unnamed;

/**
 * The platform key a story's sticker was made for (StoryOperationState.sticker), kept as its raw value
 * so it survives the state's Parcel round trip.
 */
public final class SharePlatform {

    public final String value;

    public SharePlatform(String value) {
        this.value = value;
    }

    /** The platform for a stored value; null for an empty or missing one (no sticker). */
    public static SharePlatform fromValue(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return new SharePlatform(value);
    }
}
