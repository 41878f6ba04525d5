/*
 * Holds one page of a paged list: the items, an offset, a cursor, a page key and a next key, plus
 * optional fields such as title, tabs, guide and extras that callers may set after construction.
 * Every shorter constructor delegates to the nine-argument one. Omitted values become offset 0, an
 * empty cursor, tag and refKey, null extras and fromCache false. isNextKeyEmpty is the static
 * check on nextKey.
 */
package com.quaronia.main.data.jsonmodels;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.GuideSkuData;

import java.util.List;
import java.util.Map;

/**
 * 分页列表
 *
 * @param <T> 数据列表类型
 */
public class ListPage<T> {

    /**
     * 数据列表
     */
    public final List<T> items;

    public final int offset;

    public String cursor;

    /**
     * 分页page key
     */
    public final String pageKey;
    /**
     * 下页游标
     */
    public final String nextKey;

    public String tag;

    public boolean fromCache;

    public boolean hasGuide;

    public String sourceId;

    public String refKey;

    public GuideSkuData guide;

    public Map<String, String> extras;

    /**
     * visible is the only field that starts at a non-default value, so a page counts as visible
     * until a caller clears it.
     */
    public boolean visible = true;

    public String title;

    public String subTitle;

    public List<String> tabs;

    public String currentTab;

    public ListPage(List<T> items, int os, String cursor, String pk, String nk, String tag, String refKey, Map<String, String> extras, boolean fromCache) {
        this.items = items;
        this.offset = os;
        this.cursor = cursor;
        this.pageKey = pk;
        this.nextKey = nk;
        this.tag = tag;
        this.refKey = refKey;
        this.extras = extras;
        this.fromCache = fromCache;
    }

    public ListPage(List<T> items, String pk, String nk, Map<String, String> extras) {
        this(items, 0, "", pk, nk, "", "", extras, false);
    }

    public ListPage(List<T> items, String pk, String nk) {
        this(items, 0, "", pk, nk, "", "", null, false);
    }

    public ListPage(List<T> items, int os, String pk, String nk) {
        this(items, os, "", pk, nk, "", "", null, false);
    }

    public ListPage(List<T> items, int os, String cursor, String pk, String nk) {
        this(items, os, cursor, pk, nk, "", "", null, false);
    }

    /**
     * This overload differs from the (items, int, String, String, String) one only by its second
     * parameter, so passing a String there picks this one and leaves offset at 0.
     */
    public ListPage(List<T> items, String title, String subTitle, String pk, String nk) {
        this(items, 0, "", pk, nk, "", "", null, false);
        this.title = title;
        this.subTitle = subTitle;
    }

    public ListPage(List<T> items, int os, String pk, String nk, boolean fromCache) {
        this(items, os, "", pk, nk, "", "", null, fromCache);
    }

    /**
     * 下页标识是否为空
     */
    public static boolean isNextKeyEmpty(ListPage<?> page) {
        // A null or "" nextKey both give true; page itself must not be null, or reading nextKey
        // throws.
        return TextUtils.isEmpty(page.nextKey);
    }
}
