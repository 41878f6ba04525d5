/*
 * Model for a page of user search results. pojoList receives the raw "user_list" entries, and
 * after parsing, onJsonParseComplete converts them into User objects in userList; the paging
 * fields come from BaseNextKeyListPojo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonObject
public class SearchUserData extends BaseNextKeyListPojo {

    @JsonField(name = "user_list")
    public List<User.Pojo> pojoList;

    /**
     * Not bound to JSON; it is filled only by onJsonParseComplete and is null before that runs.
     */
    public List<User> userList;

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // Starts empty so userList is never null after parsing. Null entries are filtered out
        // before User.valueOf, so [p1, null, p2] gives two Users, and blockingGet returns the list
        // on the calling thread.
        userList = new ArrayList<>();
        if (pojoList != null && !pojoList.isEmpty()) {
            userList = Observable.fromIterable(pojoList).filter(Objects::nonNull).map(User::valueOf).toList().blockingGet();
        }
    }

}
