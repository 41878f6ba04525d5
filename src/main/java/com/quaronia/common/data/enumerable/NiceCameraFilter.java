/*
 * Describes one camera filter: the GPU filter object to apply, its display name, thumbnail URI,
 * position index, an optional ManagerFiltersInfo entry, a CPU flag and a FilterType. The three
 * constructors set progressively more of these, and every field also has a setter, so any value
 * can change after construction. filterType starts as NORMAL in all three constructors and changes
 * only through setFilterType.
 */
package com.quaronia.common.data.enumerable;

import com.quaronia.imageprocessor.NiceGPUImageFilter;

import java.io.Serializable;

/**
 * @category 所有的滤镜类型定义
 */
public class NiceCameraFilter implements Serializable {
    private NiceGPUImageFilter filter;

    private String name;

    private String thumbUri;

    private int index;

    private ManagerFiltersInfo managerFiltersInfo;
    /**
     * 是否需要最后使用CPU来计算
     */
    private boolean needCpuCaculate = false;
    /**
     * 滤镜外边类型定义
     */
    private FilterType filterType = FilterType.NORMAL;

    /**
     * This constructor leaves thumbUri and managerFiltersInfo null, so getFilterID returns 0 for
     * filters built with it.
     */
    public NiceCameraFilter(NiceGPUImageFilter filter, String name, int index) {
        this.filter = filter;
        this.name = name;
        this.index = index;
    }

    public NiceCameraFilter(ManagerFiltersInfo managerFiltersInfo, NiceGPUImageFilter filter, String name, String thumbUri, int index) {
        this.filter = filter;
        this.name = name;
        this.thumbUri = thumbUri;
        this.index = index;
        this.managerFiltersInfo = managerFiltersInfo;
    }

    /**
     * Same as the five-argument constructor, but it also sets needCpuCaculate, which the other
     * constructors leave false.
     */
    public NiceCameraFilter(ManagerFiltersInfo managerFiltersInfo, NiceGPUImageFilter filter, String name, String thumbUri, int index, boolean needCpuCaculate) {
        this.filter = filter;
        this.name = name;
        this.thumbUri = thumbUri;
        this.index = index;
        this.managerFiltersInfo = managerFiltersInfo;
        this.needCpuCaculate = needCpuCaculate;
    }

    public NiceGPUImageFilter getFilter() {
        return filter;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public int getIndex() {
        return index;
    }

    public ManagerFiltersInfo getManagerFiltersInfo() {
        return managerFiltersInfo;
    }

    public String getName() {
        return name;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public boolean isNeedCpuCaculate() {
        return needCpuCaculate;
    }

    public void setFilter(NiceGPUImageFilter filter) {
        this.filter = filter;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setManagerFiltersInfo(ManagerFiltersInfo managerFiltersInfo) {
        this.managerFiltersInfo = managerFiltersInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedCpuCaculate(boolean needCpuCaculate) {
        this.needCpuCaculate = needCpuCaculate;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    /**
     * 获取滤镜ID
     *
     * @return filter id，没有管理信息时为0
     */
    public int getFilterID() {
        if (managerFiltersInfo == null)
            return 0;
        else
            return managerFiltersInfo.getId();
    }

    /**
     * Each constant keeps a text form in raw.
     */
    public enum FilterType {
        NORMAL("normal"), // 普通滤镜
        ARTIST("artist"); // 艺术家滤镜

        public final String raw;

        FilterType(String raw){
            this.raw = raw;
        }

        /**
         * Matching is exact and case sensitive: "live" gives ARTIST, "normal" gives NORMAL, and
         * any other text, such as "Normal", gives null, so callers must check the result. A null
         * argument throws NullPointerException from the String switch.
         */
        public static FilterType getInstance(String raw) throws Exception{
            switch (raw){
                case "live":
                    return FilterType.ARTIST;
                case "normal":
                    return FilterType.NORMAL;
                default:
                    return null;
            }
        }
    }
}
