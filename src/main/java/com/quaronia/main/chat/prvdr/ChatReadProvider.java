/*
 * Marks a chat read on the server and, once the server reports success, marks the same chat and
 * its photo messages read in the local database. One eagerly created instance holds the Retrofit
 * service.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.http.RetrofitFactory;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.chat.db.PhotoMsgDao;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ChatReadProvider {
    private static final ChatReadProvider instance = new ChatReadProvider();
    private final ChatReadApi api;

    private ChatReadProvider() {
        api = RetrofitFactory.getInstance().create(ChatReadApi.class);
    }

    /**
     * A failed result passes through unchanged and leaves local data untouched; an exception from
     * either DAO ends the stream with an error.
     */
    private static HttpResult<EmptyData> onMarkReadSuccess(long cid, HttpResult<EmptyData> result) throws Exception {
        if (result.isSuccess()) {
            PhotoMsgDao.getInstance().markAllAsRead(PhotoMsgDao.getInstance().getTableName(cid));
            ChatListDao.getInstance().markChatRead(cid);
        }
        return result;
    }

    public Observable<HttpResult<EmptyData>> markRead(long cid, long messageId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(cid));
        params.put("mid", String.valueOf(messageId));

        // The local updates run inside the stream after the response arrives and before the
        // RxHelper transformer, so a subscriber sees the result only once they are done.
        return api.markRead(params)
                .subscribeOn(Schedulers.io())
                .map(result -> onMarkReadSuccess(cid, result))
                .compose(RxHelper.observableTransformer());
    }

    public static ChatReadProvider getInstance() {
        return instance;
    }
}
