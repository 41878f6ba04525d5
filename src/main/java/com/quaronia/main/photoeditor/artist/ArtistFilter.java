/*
 * Holds one filter effect and converts it to and from the Pojo form its JSON mappers use, copying
 * the three fields one by one. The nested FilterResult and PojoList mirror the JSON wrapping
 * {"data":{"filters":[...]}}.
 */
package com.quaronia.main.photoeditor.artist;

import java.util.List;

/**
 * 特效
 */
public class ArtistFilter {
    public int filterId;
    public String coverPic;
    public String filterName;

    public static class FilterResult {
        public PojoList pojoList;
    }

    public static class PojoList {
        public List<Pojo> filters;
    }

    public static class Pojo {
        public int filterId;
        public String coverPic;
        public String filterName;
    }

    /**
     * A null pojo throws NullPointerException.
     */
    public static ArtistFilter fromPojo(Pojo pojo) {
        ArtistFilter filter = new ArtistFilter();
        filter.filterId = pojo.filterId;
        filter.filterName = pojo.filterName;
        filter.coverPic = pojo.coverPic;
        return filter;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.filterId = this.filterId;
        pojo.coverPic = this.coverPic;
        pojo.filterName = this.filterName;
        return pojo;
    }
}
