/*
 * Holds one filter's settings for the editor, and isAllowed decides whether the filter may be
 * offered for a given theme. The filter mode chooses the rule. MODE_SHOW_ALL always allows,
 * MODE_HIDE_ARTIST blocks artist-type filters, and MODE_HIDE_LISTED, the default, blocks when the
 * theme id is in the supplied list. The nested FilterType enum maps each type to its string value
 * and back.
 */
package com.quaronia.main.editor.bean;

import android.text.TextUtils;

import com.quaronia.imageprocessor.NiceGPUImageFilter;

import java.util.ArrayList;

/**
 * 滤镜
 */
public class FilterOption {
    public static final int MODE_SHOW_ALL = 0;
    public static final int MODE_HIDE_ARTIST = 1;
    public static final int MODE_HIDE_LISTED = 2;

    private String id;
    private String title;
    private String sortOrder;
    private String path;
    private int thumbnail;
    /**
     * Starts as NORMAL, so isAllowed passes in MODE_HIDE_ARTIST until the type is changed.
     */
    private FilterType type = FilterType.NORMAL;
    private boolean enabled = true;
    private boolean hidden = false;
    private NiceGPUImageFilter gpuFilter;
    /**
     * 过滤模式
     */
    private int filterMode = MODE_HIDE_LISTED;

    /**
     * 检查该滤镜是否可用
     * @param listedThemeIds 当前列表中的主题Ids
     * @param themeId 当前主题Id
     * @return 以下情况返回false，其他情况返回true
     *         <ul>
     *         <li>{@link #MODE_HIDE_LISTED}且当前主题已经被列出</li>
     *         <li>{@link #MODE_HIDE_ARTIST}且该滤镜是艺术家滤镜</li>
     *         </ul>
     */
    public boolean isAllowed(ArrayList<String> listedThemeIds, String themeId) {
        // A null list allows the filter in every mode, including MODE_HIDE_ARTIST, which does not
        // otherwise read the list.
        if (listedThemeIds == null) {
            return true;
        }
        if (MODE_SHOW_ALL == filterMode) {
            return true;
        }
        // A null or empty theme id also allows the filter before any mode rule is applied.
        if (TextUtils.isEmpty(themeId)) {
            return true;
        }
        switch (filterMode) {
            case MODE_HIDE_ARTIST:
                // Compares by string value, ignoring case; a null type never counts as artist.
                if (type != null && FilterType.ARTIST.value.equalsIgnoreCase(type.value)) {
                    return false;
                }
                break;
            case MODE_HIDE_LISTED:
                // Example: with the list ["a", "b"], theme "b" gives false and theme "c" gives
                // true.
                if (listedThemeIds.contains(themeId)) {
                    return false;
                }
                break;
            case MODE_SHOW_ALL:
            // Unknown mode values fall through and allow the filter.
            default:
                break;
        }
        return true;
    }
    public int getFilterMode() {
        return filterMode;
    }

    public String getId() {
        return title;
    }

    public NiceGPUImageFilter getGpuFilter() {
        return gpuFilter;
    }

    public String getTitle() {
        return id;
    }

    public int getSortOrder() {
        return thumbnail;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return sortOrder;
    }

    public FilterType getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGpuFilter(NiceGPUImageFilter gpuFilter) {
        this.gpuFilter = gpuFilter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSortOrder(int sortOrder) {
        this.thumbnail = sortOrder;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setThumbnail(String thumbnail) {
        this.sortOrder = thumbnail;
    }

    public void setType(FilterType type) {
        this.type = type;
    }

    public enum FilterType {
        NORMAL("normal"),
        ARTIST("artist"),
        ;

        FilterType(final String val) {
            value = val;
        }

        public final String value;

        /**
         * Matching is exact and case-sensitive, so "Artist" returns null rather than ARTIST.
         */
        public static FilterType fromValue(String value) throws Exception {
            switch (value) {
                case "normal":
                    return NORMAL;
                case "artist":
                    return ARTIST;
                default:
                    return null;
            }
        }
    }

}
