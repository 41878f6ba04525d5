/*
 * Receives a parsed page of liked users and passes the list and its cursor to the provider's
 * listener; transport errors go to the provider's fail.
 */
package com.quaronia.main.data.providable;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.LikedUserListPojo;

import java.util.List;

import unnamed.ShowDataPrvdr;

public final class ShowDataPrvdr$13 extends LikedUserListPojo.JsonParser {
    private ShowDataPrvdr provider;

    public ShowDataPrvdr$13(final ShowDataPrvdr provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onComplete(final String url, final List<User> users, final String cursor) {
        try {
            if (this.provider.listener != null) {
                this.provider.listener.onUsers(users, cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(final Throwable t) {
        this.provider.fail(t);
    }
}
