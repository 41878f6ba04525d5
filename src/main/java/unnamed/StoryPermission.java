package unnamed;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * Who may chat about the user's stories ("allow_story_chat").
 */
public enum StoryPermission {
    ALL("all"),
    FANS("fans"),
    NONE("none");

    public final String value;

    StoryPermission(String value) {
        this.value = value;
    }

    /**
     * "fans" and "none" map to their constants; anything else, null included, is ALL.
     */
    public static StoryPermission fromValue(String value) {
        if (FANS.value.equals(value)) {
            return FANS;
        }
        if (NONE.value.equals(value)) {
            return NONE;
        }
        return ALL;
    }

    public static class Converter extends StringBasedTypeConverter<StoryPermission> {
        @Override
        public StoryPermission getFromString(String string) {
            return StoryPermission.fromValue(string);
        }

        @Override
        public String convertToString(StoryPermission object) {
            return object == null ? null : object.value;
        }
    }
}
