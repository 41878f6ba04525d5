/*
 * Plain holder for a title, link, image string list and show flag, with a null-safe,
 * field-by-field content comparison.
 */
package com.quaronia.main.data.enumerable;

import android.text.TextUtils;

import java.util.List;

public class SnkrsConfigData {

    public String title;
    public String link;
    public List<String> imgList;
    public boolean show;

    /**
     * 是否内容相同
     */
    public static boolean contentEquals(SnkrsConfigData old, SnkrsConfigData data) {
        // The same reference or two nulls count as equal; exactly one null does not.
        if (old == data) {
            return true;
        } else if (old == null && data == null) {
            return true;
        } else if (old == null || data == null) {
            return false;
        }
        if (!TextUtils.equals(old.title, data.title)) {
            return false;
        } else if (!TextUtils.equals(old.link, data.link)) {
            return false;
        } else if (old.show != data.show) {
            return false;
        }
        // A null list gets size -1, so it matches only another null list and never an empty one;
        // e.g. null against empty gives -1 against 0.
        final int oldSize = old.imgList == null ? -1 : old.imgList.size();
        final int newSize = data.imgList == null ? -1 : data.imgList.size();
        if (oldSize != newSize) {
            return false;
        }
        // Entries are compared in order with TextUtils.equals, so a null entry matches only a null
        // entry; when both lists are null the loop does not run.
        for (int i = 0; i < oldSize; i++) {
            final String oldImg = old.imgList.get(i);
            final String newImg = data.imgList.get(i);
            if (!TextUtils.equals(oldImg, newImg)) {
                return false;
            }
        }
        return true;
    }
}
