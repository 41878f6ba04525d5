/*
 * One sticker source entry; a new one has an empty label, is hidden and unselected, and its source
 * is RECOMMEND_STICKER_PACKAGE.
 */
package com.quaronia.main.photoeditor.data.model;

public class PasterEntry {
    public enum PasterSource {
        FILTER_ICON,
        RECOMMEND_STICKER_PACKAGE,
        MY_STICKER,
        STICKER_LIBRARY,
        SIGNATURE,
        STICKER_SMART
    }

    public String label = "";
    public boolean visible;
    public PasterSource source = PasterSource.RECOMMEND_STICKER_PACKAGE;
    public boolean selected;
    public PasterPackage pasterPackage;
}
