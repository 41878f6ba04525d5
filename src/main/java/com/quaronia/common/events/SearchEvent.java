/*
 * Event pairing an int page type with a search string, both public mutable fields.
 */
package com.quaronia.common.events;

public class SearchEvent {
    public int pageType;
     public String searchContent;

    public SearchEvent(int pageType, String searchContent) {
        this.pageType = pageType;
        this.searchContent = searchContent;

    }
}
