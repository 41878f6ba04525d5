/*
 * Maps the wire string of a sticker package filter to its constant; ALL, carrying "all", is the
 * only constant.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum PackageFilter {

    ALL("all");


    public final String value;
    PackageFilter parentFilter;

    PackageFilter(String value) {
        this.value = value;
    }

    /**
     * Matches on the wire string, so "all" gives ALL and any other text gives null; a null
     * argument makes the string switch throw NullPointerException.
     */
    public static PackageFilter fromString(String value) throws Exception {
        PackageFilter filter;
        switch (value) {
            case "all":
                filter = PackageFilter.ALL;
                break;
            default:
                filter = null;
        }
        return filter;
    }

    public static class PackageFilterConverter extends StringBasedTypeConverter<PackageFilter> {
        @Override
        public PackageFilter getFromString(String value) {
            return null;
        }

        @Override
        public String convertToString(PackageFilter object) {
            return null;
        }
    }
}
