/*
 * Gives SearchResult defaults for subclasses to override: id 0, a null picture, result and title,
 * an empty subtitle, and a type held in a public field.
 */
package com.quaronia.common.data.enumerable;

public class BaseSearchResult implements SearchResult {
    /**
     * Starts as NORMAL and can be reassigned directly; getSearchResultType returns whatever it
     * currently holds.
     */
    public SearchResultType searchResultType = SearchResultType.NORMAL;

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getPic() {
        return null;
    }

    @Override
    public SearchResultType getSearchResultType() {
        return searchResultType;
    }

    @Override
    public Object getResult() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return "";
    }
}
