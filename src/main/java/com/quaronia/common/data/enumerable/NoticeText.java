/*
 * Holds the cn list of text items and joins them into one string through getText.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class NoticeText {

    @JsonField(name = "cn")
    public List<TextItem> cnText;

    /**
     * Concatenates the items' text in list order with no separator and skips null text; e.g. items
     * whose text is "Hi ", null and "there" give "Hi there". A null list or a null item throws
     * inside the try, and the method then returns an empty string instead of a partial result.
     */
    public String getText() {
        try {
            List<TextItem> list = cnText;

            StringBuilder sb = new StringBuilder();

            for (TextItem item : list) {
                if (item.text != null) {
                    sb.append(item.text);
                }
            }

            return sb.toString();

        } catch (Exception e) {
            return "";
        }
    }

    @JsonObject
    public static class TextItem {
        @JsonField(name = "text")
        public String text;
    }
}
