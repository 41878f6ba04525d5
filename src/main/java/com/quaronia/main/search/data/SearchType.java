/*
 * Lists the search types with the text each one uses in JSON, and converts between that text and
 * the constants. TAG is written as "normal", so labels do not follow the constant names.
 */
package com.quaronia.main.search.data;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum SearchType {

    GENERAL("general"),

    TAG("normal"),

    LOCATION("location"),

    USER("user");

    public final String label;

    SearchType(final String label) {
        this.label = label;
    }

    /**
     * Unknown text throws; a null argument also throws, since a switch on a null String raises
     * NullPointerException.
     */
    public static SearchType fromString(String in) throws Exception {
        switch (in) {
            case "general":
                return GENERAL;
            case "normal":
                return TAG;
            case "location":
                return LOCATION;
            case "user":
                return USER;
            default:
                throw new Exception("unknown search type: " + in);
        }
    }

    public static class SearchTypeConverter extends StringBasedTypeConverter<SearchType> {

        /**
         * Unknown or null text prints the stack trace and falls back to GENERAL, so "topic" reads
         * as GENERAL.
         */
        @Override
        public SearchType getFromString(String string) {
            SearchType searchType = GENERAL;

            try {
                searchType = fromString(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return searchType;
        }

        @Override
        public String convertToString(SearchType object) {
            if (object == null) {
                return null;
            }
            return object.label;
        }
    }
}
