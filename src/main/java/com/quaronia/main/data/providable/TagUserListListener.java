/*
 * Parses a tag's user list reply and reports the users and the reply's next value to the
 * listener's onUsers. The JSON reply is first checked for code 0. The whole body is then turned
 * back into text and parsed by LoganSquare into a TypedResponsePojo of UserListPojo, and each
 * User.Pojo becomes a User through User.valueOf. Non-zero codes, parse errors and transport errors
 * all go to notifyFailed.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagdetail.pojo.UserListPojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BrandDataCallback;

public final class TagUserListListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;

    public TagUserListListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        this.callback.notifyFailed(error);
    }

    @Override
    public void onComplete(String url, JSONObject data) {
        try {
            int code = data.getInt("code");
            if (code == 0) {
                // The whole body is parsed, not only "data", because TypedResponsePojo holds the
                // data object as its field.
                TypedResponsePojo<UserListPojo> result = LoganSquare.parse(data.toString(),
                        new ParameterizedType<TypedResponsePojo<UserListPojo>>() {
                        });
                if (callback.listener != null) {
                    List<User> users = new ArrayList<>();
                    // A null or empty users list gives onUsers an empty list. result.data itself
                    // is read without a check, and a null one ends in notifyFailed.
                    if (result.data.users != null && result.data.users.size() > 0) {
                        for (User.Pojo pojo : result.data.users) {
                            users.add(User.valueOf(pojo));
                        }
                    }
                    this.callback.listener.onUsers(users, result.data.next);
                }
            } else {
                // A non-zero code fails with an exception that carries no message.
                this.callback.notifyFailed(new Exception());
            }
        } catch (Exception e) {
            this.callback.notifyFailed(e);
        }
    }

}
