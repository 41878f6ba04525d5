/*
 * Contract that every search result row meets: a SearchResultType, a title, subtitle, id and
 * picture string, and the underlying result returned as Object.
 */
package com.quaronia.common.data.enumerable;

/**
 * <p>
 * 描述(搜索结果展示)
 */
public interface SearchResult {

    enum SearchResultType {
        ADD_CUSTOM_TAG,
        USER_TIPS,
        SEARCH_TAG,
        NO_RESULT,
        DIANPING_HEADER,
        USER_SEARCH,
        USER_ADD,
        NORMAL
    }

    SearchResultType getSearchResultType();

    String getTitle();

    String getSubtitle();

    long getId();

    String getPic();

    Object getResult();
}
