/*
 * Turns a show-collection reply into a single ShowCollectionResult for an RxJava Subscriber. On
 * code 0 it parses each entry of data.tags with the outer provider's user, adds the outer sinceId
 * and the reply's nextkey, and emits the result followed by onCompleted. A non-zero code, a parse
 * error or a transport error ends the stream with onError instead.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.ShowCollection;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ShowCollectionDataPrvdr$1;
import unnamed.ShowCollectionResult;

public class ShowCollectionDataPrvdr$1$1 extends AsyncHttpTaskJSONListener {

    final ShowCollectionDataPrvdr$1 outer;
    final Subscriber subscriber;

    public ShowCollectionDataPrvdr$1$1(ShowCollectionDataPrvdr$1 outerPrvdr, Subscriber subscriber) {
        super();
        this.outer = outerPrvdr;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String signature, JSONObject ret) {
        try {
            // A non-zero code is reported through onError.
            if (ret.getInt("code") == 0) {
                // If the tags array or nextkey is missing, the code throws before onNext, so the
                // subscriber gets onError and no partial list.
                JSONArray showsJsonArray = ret.getJSONObject("data").getJSONArray("tags");
                User user = this.outer.user;
                List shows = new ArrayList();
                int m = showsJsonArray.length();
                for (int n = 0; n < m; n++) {
                    shows.add(ShowCollection.parse(showsJsonArray.getJSONObject(n), user));
                }
                String nextKey = ret.getJSONObject("data").getString("nextkey");
                new StringBuilder("got shows ").append(shows.size());
                ShowCollectionResult result = new ShowCollectionResult();
                result.list = shows;
                result.sinceId = this.outer.sinceId;
                result.nextKey = nextKey;
                // A successful reply emits one result and then completes.
                subscriber.onNext(result);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Exception("server returned code " + ret.getInt("code")));
            }
        } catch (Throwable e) {
            subscriber.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        subscriber.onError(e);
    }

}
