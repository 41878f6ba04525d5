/*
 * Notice text as lists of TextItem, one list under "cn", one under "en" and a default list; each
 * item carries a single string under key "a".
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class NoticeText {
    @JsonField(name = "cn")
    public List<TextItem> chineseItems;
    @JsonField(name = "en")
    public List<TextItem> englishItems;
    @JsonField(name = "")
    public List<TextItem> defaultItems;

    @JsonObject
    public static class TextItem {
        // 未指定 name，JSON 键即字段名
        @JsonField
        public String a;
    }
}
