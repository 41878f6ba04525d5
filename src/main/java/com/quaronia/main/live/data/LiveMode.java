/*
 * Holds a user's live-streaming eligibility: a permission flag, a real-name flag, and the source
 * of that status, which fromValue maps from text to a Source2 constant.
 */
package com.quaronia.main.live.data;

public class LiveMode {

    public boolean hasPermission = false;

    public boolean realNameAuthed = false;

    public Source2 source = Source2.DEFAULT;

    public enum Source2 {
        DEFAULT(""),
        ZHIMA("zhima"),
        H5("h5");

        String value;

        Source2(String value) {
            this.value = value;
        }

        /**
         * Matches literal text, not the value field: "h5" or "H5" give H5, only lowercase "zhima"
         * gives ZHIMA, and anything else, including "", keeps DEFAULT. A null argument makes the
         * String switch throw NullPointerException.
         */
        public static Source2 fromValue(String source) {
            Source2 mode = DEFAULT;
            switch (source) {
                case "H5":
                case "h5":
                    mode = H5;
                    break;

                case "zhima":
                    mode = ZHIMA;
                    break;

                default:
                    break;
            }

            return mode;
        }
    }
}
