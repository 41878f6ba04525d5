/*
 * Search result body holding a count label and the raw show entries from JSON, plus a list of Show
 * objects derived from them once parsing completes.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的 All数据
 */
@JsonObject
public class SearchAllBodyData extends BaseNextKeyListPojo {
    @JsonField(name = "content_num_str")
    public String contentNumStr;
    @JsonField(name = "show_list")
    public List<Show.Pojo> pojoList;

    /**
     * Not mapped to JSON; only onJsonParseComplete fills it.
     */
    public List<Show> showList;

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // Starts empty, so showList is non-null after parsing even when show_list was missing or
        // empty.
        showList = new ArrayList<>();
        if (pojoList != null && !pojoList.isEmpty()) {
            // Null entries are filtered out before conversion, so three pojos with one null give
            // two Shows; with no scheduler the chain runs on the calling thread.
            showList = Observable.fromIterable(pojoList)
                    .filter(item -> item != null)
                    .map(item -> Show.valueOf(item))
                    .toList().blockingGet();
        }
    }
}
