/*
 * Maps story type strings from JSON to enum constants and back through LoganSquare string
 * converters. Each constant keeps its wire string in value, and parsing falls back to USER when a
 * string is not recognised.
 */
package app.story;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum StoryType {

        USER("user"),
        AREA("area"),
        EVENT("event"),
        NEARBY("nearby"),
        LIVE("live"),
        REC_LIVE_ENTRANCE("recommend_live_entrance"),
        REC_LIVES("recommend_lives"),
        LIVE_LIST("go_live_list"),
        FM("fm"),
        QA("qa");

        /**
         * This wire string is what convertToString writes, so every constant round-trips; for
         * example, REC_LIVES is written as "recommend_lives".
         */
        public final String value;

        StoryType(String value) {
                this.value = value;
        }

        /**
         * Matching is case-sensitive, and only USER also accepts its upper-case name. "LIVE"
         * throws, and a null value throws NullPointerException from the string switch.
         */
        public static StoryType fromValue(String value) throws Exception {
                switch (value) {
                        case "USER":
                        case "user":
                                return USER;
                        case "area":
                                return AREA;
                        case "event":
                                return EVENT;
                        case "nearby":
                                return NEARBY;
                        case "live":
                                return LIVE;
                        case "recommend_live_entrance":
                                return REC_LIVE_ENTRANCE;
                        case "recommend_lives":
                                return REC_LIVES;
                        case "go_live_list":
                                return LIVE_LIST;
                        case "fm":
                                return FM;
                        case "qa":
                                return QA;
                        default:
                                throw new Exception("unknown story type " + value);
                }
        }

        public static class StoryTypeConverter extends StringBasedTypeConverter<StoryType> {

                @Override
                public StoryType getFromString(String value) {
                        // Any failure, including null input or an unknown string such as "LIVE",
                        // is printed and mapped to USER, so parsing never fails here.
                        try {
                                return StoryType.fromValue(value);
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                        return StoryType.USER;
                }

                @Override
                public String convertToString(StoryType value) {
                        // A null constant is written as null instead of failing.
                        if (value == null) {
                                return null;
                        }
                        return value.value;
                }
        }

        /** The converter under the names the JSON mappers use. */
        public static class TypeConverter extends StoryTypeConverter {
        }

        /**
         * Adds nothing to StoryTypeConverter; it only supplies another class name that performs
         * the same conversion.
         */
        public static class Converter extends StoryTypeConverter {
        }
}
