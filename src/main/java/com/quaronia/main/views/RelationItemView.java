package com.quaronia.main.views;

import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.helpers.listeners.UserListener;

/**
 * A row of the user search lists: UserSearchAdapter hands each row its user and the list's listener.
 */
public interface RelationItemView {

    void setData(UserWithRelation uwr);

    void setListener(UserListener listener);
}
