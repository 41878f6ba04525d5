/*
 * Holds a total count and a list of UserWithRelation entries, both set once in the constructor and
 * exposed through getters; the list is stored as passed, without a copy.
 */
package com.quaronia.main.data.enumerable;

import java.util.List;

public class SearchMyFriendsPhone {

    /**
     * Given separately from the list, so it need not equal the list's size.
     */
    private int total;

    private List<UserWithRelation> userList;

    public SearchMyFriendsPhone(int total, List<UserWithRelation> userList) {
        this.total = total;
        this.userList = userList;
    }

    public int getTotal() {
        return total;
    }

    public List<UserWithRelation> getUserList() {
        return userList;
    }
}
