/*
 * Holds a profile entrance setting: a visibility flag, a title, a list of image strings and a
 * link. It also offers a null-aware, field-by-field comparison of two instances.
 */
package com.quaronia.main.data.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class ProfileEntranceConfigData {

    @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
    public boolean show;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "img_list")
    public List<String> imgList;
    @JsonField(name = "link")
    public String link;

    /**
     * Returns true when both arguments are the same reference or both are null, and false when
     * only one is null. Otherwise it compares title, link and show, then the image lists in order.
     * TextUtils.equals treats two nulls as equal.
     */
    public static boolean checkEquals(ProfileEntranceConfigData oldData, ProfileEntranceConfigData data) {
        if (oldData == data) {
            return true;
        }
        if (oldData == null && data == null) {
            return true;
        }
        if (oldData == null || data == null) {
            return false;
        }
        if (!TextUtils.equals(oldData.title, data.title)) {
            return false;
        }
        if (!TextUtils.equals(oldData.link, data.link)) {
            return false;
        }
        if (oldData.show != data.show) {
            return false;
        }
        // a missing list counts as size -1, so it differs from an empty one
        int oldSize = oldData.imgList == null ? -1 : oldData.imgList.size();
        int newSize = data.imgList == null ? -1 : data.imgList.size();
        if (oldSize != newSize) {
            return false;
        }
        // The sizes already match here, so oldSize bounds both lists. For example, ["a","b"]
        // against ["a","c"] fails at index 1.
        for (int index = 0; index < oldSize; index++) {
            if (!TextUtils.equals(oldData.imgList.get(index), data.imgList.get(index))) {
                return false;
            }
        }
        return true;
    }
}
