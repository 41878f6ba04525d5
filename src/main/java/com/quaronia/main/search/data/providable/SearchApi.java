/*
 * Wraps the backend's search endpoints in static calls that build request parameters and pass them
 * to ApiTaskFactory. The six callback-style methods share one flow. The JSON reply arrives in an
 * AsyncHttpTaskJSONListener, and parsing is posted through Worker.postWorker to build a list of
 * SearchItem. The outcome is then posted through Worker.postMain to a SearchCallback or
 * PagedSearchCallback. A reply succeeds only when its "code" string equals "0"; any other code is
 * passed on, and transport or parsing errors become "-1". The five Single-returning methods use
 * RxApiTaskListener instead, which parses a typed envelope and yields only its data field.
 */
package com.quaronia.main.search.data.providable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.SearchAllBodyData;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.SearchRecommendData;
import com.quaronia.main.data.enumerable.SearchSuggestData;
import com.quaronia.main.data.enumerable.SearchUserData;
import com.quaronia.utils.Worker;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import search.model.SearchItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so calls keep no shared state and can overlap freely;
 * each call builds its own listener and parameter object.
 */
public class SearchApi {
    /**
     * Requests search/hottags with an empty parameter object. It reports every element of
     * data.tags as a SearchItem built by SearchItem.fromBrandJson, together with the reply's log
     * id.
     */
    public static void loadHotTags(final SearchCallback callback) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, final JSONObject jsonObject) {
                // Parsing runs in a Runnable posted through Worker.postWorker, and every outcome
                // below is handed on through Worker.postMain, so the callback never runs inside
                // this parsing step.
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The code is compared as a string, so only the value "0" counts as
                            // success. A reply without "code" makes getString throw, which ends in
                            // onFailure("-1").
                            final String resultCode = jsonObject.getString("code");
                            if (resultCode.equals("0")) {
                                // getJSONObject and getJSONArray throw when data or tags is
                                // missing or of another type. The catch below turns that into
                                // onFailure("-1"), not into an empty list.
                                JSONArray tagJSONArray = jsonObject.getJSONObject("data").getJSONArray("tags");

                                final List<SearchItem> items = new ArrayList<>();

                                // An empty tags array gives an empty list, which is still
                                // delivered through onSuccess rather than treated as a failure.
                                if (tagJSONArray != null && tagJSONArray.length() > 0) {
                                    for (int i = 0; i < tagJSONArray.length(); ++i) {
                                        JSONObject tag = tagJSONArray.getJSONObject(i);
                                        // If one element is not a JSON object, getJSONObject
                                        // throws. The whole reply is then reported as failure "-1"
                                        // and no partial list is delivered.
                                        items.add(SearchItem.fromBrandJson(tag));
                                    }
                                }

                                // optJSONObject returns null when the reply has no log object, and
                                // calling optString on that null throws a NullPointerException.
                                // The catch below turns this into onFailure("-1") even though the
                                // code was "0". A log object without logid gives an empty string.
                                final String logId = jsonObject.optJSONObject("log").optString("logid");

                                // items and logId are final so the posted Runnable can capture
                                // them, and the list is fully built before it is posted.
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(items, logId);
                                    }
                                });
                            } else {
                                // The server's own non-"0" code is passed through unchanged, so
                                // callers can tell a server rejection from the local "-1".
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(resultCode);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            // Catches any exception thrown while parsing or posting, including
                            // JSONException and NullPointerException, and reports the fixed code
                            // "-1".
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure("-1");
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // Transport failures also map to "-1". Unlike the other paths, this call is not
                // posted through Worker.postMain, so it runs on whichever thread invokes onError.
                callback.onFailure("-1");
            }
        };

        // The task is created and loaded right away; the method returns before any callback fires.
        ApiTaskFactory.get("search/hottags", new JSONObject(), listener).load();
    }

    /**
     * Same flow as loadHotTags, but against search/hotusers. It reads data.users and builds each
     * item with SearchItem.fromUserSearchJson.
     */
    public static void loadHotUsers(final SearchCallback callback) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, final JSONObject jsonObject) {
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String resultCode = jsonObject.getString("code");
                            if (resultCode.equals("0")) {
                                JSONArray userJSONArray = jsonObject.getJSONObject("data").getJSONArray("users");

                                final List<SearchItem> items = new ArrayList<>();

                                if (userJSONArray != null && userJSONArray.length() > 0) {
                                    for (int i = 0; i < userJSONArray.length(); ++i) {
                                        JSONObject user = userJSONArray.getJSONObject(i);
                                        // This uses fromUserSearchJson, while searchUsers builds
                                        // items from its data.users array with fromUserJson, so a
                                        // change to one parser does not affect the other list.
                                        items.add(SearchItem.fromUserSearchJson(user));
                                    }
                                }

                                final String logId = jsonObject.optJSONObject("log").optString("logid");

                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(items, logId);
                                    }
                                });
                            } else {
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(resultCode);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure("-1");
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure("-1");
            }
        };

        ApiTaskFactory.get("search/hotusers", new JSONObject(), listener).load();
    }

    /**
     * Pages through tag results for key. offset is sent as a string with a fixed limit of "20". On
     * success the callback gets the offset it asked for plus the next offset from the reply, which
     * it can pass back to fetch the following page.
     */
    public static void searchTags(String key, final int offset, final PagedSearchCallback callback) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, final JSONObject jsonObject) {
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String resultCode = jsonObject.getString("code");
                            if (resultCode.equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray tagJSONArray = data.getJSONArray("tags");

                                final List<SearchItem> items = new ArrayList<>();

                                if (tagJSONArray != null && tagJSONArray.length() > 0) {
                                    for (int i = 0; i < tagJSONArray.length(); ++i) {
                                        JSONObject tag = tagJSONArray.getJSONObject(i);
                                        // Tags here go through fromBrandJsonLenient, not the
                                        // fromBrandJson used by loadHotTags.
                                        items.add(SearchItem.fromBrandJsonLenient(tag));
                                    }
                                }

                                // A reply without data.offset gives 0; otherwise getInt reads it,
                                // and a value that cannot be read as an int throws into the catch.
                                // Example: called with offset 20 and a reply whose data.offset is
                                // 40, the callback gets onSuccess(items, 20, 40, logId).
                                final int nextOffset = data.has("offset") ? data.getInt("offset") : 0;
                                final String logId = jsonObject.optJSONObject("log").optString("logid");

                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // offset is the method parameter captured as final, not a
                                        // value from the reply, so the callback sees which
                                        // requested page these items answer.
                                        callback.onSuccess(items, offset, nextOffset, logId);
                                    }
                                });
                            } else {
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(resultCode);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure("-1");
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure("-1");
            }
        };

        // params is assigned before the puts. If a put throws, the request still goes out with
        // whatever keys were added before the failure, and the exception is only printed.
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("key", key);
            // offset and limit are sent as strings, not numbers: offset 40 becomes "40". The page
            // size is fixed at 20 and the caller cannot change it.
            params.put("offset", String.valueOf(offset));
            params.put("limit", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("search/tag", params, listener).load();
    }

    /**
     * Same paging flow as searchTags, against search/user. It reads data.users and builds items
     * with SearchItem.fromUserJson; the reply's data.offset, or 0 when absent, becomes nextOffset.
     */
    public static void searchUsers(String key, final int offset, final PagedSearchCallback callback) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, final JSONObject jsonObject) {
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String resultCode = jsonObject.getString("code");
                            if (resultCode.equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray userJSONArray = data.getJSONArray("users");

                                final List<SearchItem> items = new ArrayList<>();

                                if (userJSONArray != null && userJSONArray.length() > 0) {
                                    for (int i = 0; i < userJSONArray.length(); ++i) {
                                        JSONObject tag = userJSONArray.getJSONObject(i);
                                        items.add(SearchItem.fromUserJson(tag));
                                    }
                                }

                                final int nextOffset = data.has("offset") ? data.getInt("offset") : 0;
                                final String logId = jsonObject.optJSONObject("log").optString("logid");

                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(items, offset, nextOffset, logId);
                                    }
                                });
                            } else {
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(resultCode);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure("-1");
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure("-1");
            }
        };

        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("key", key);
            params.put("offset", String.valueOf(offset));
            params.put("limit", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Request path and parameters go straight to ApiTaskFactory.get; the result reaches the
        // callback only through the listener above.
        ApiTaskFactory.get("search/user", params, listener).load();
    }

    /**
     * Fetches completions for key from search/suggestoftag. The reply's data.tags is read as plain
     * strings, and each one is wrapped in a new SearchItem instead of being parsed by a SearchItem
     * factory.
     */
    public static void suggestTags(String key, final SearchCallback callback) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, final JSONObject jsonObject) {
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String resultCode = jsonObject.getString("code");
                            if (resultCode.equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray tagJSONArray = data.getJSONArray("tags");

                                final List<SearchItem> items = new ArrayList<>();

                                if (tagJSONArray != null && tagJSONArray.length() > 0) {
                                    for (int i = 0; i < tagJSONArray.length(); ++i) {
                                        String tag = tagJSONArray.getString(i);

                                        SearchItem item = new SearchItem();
                                        // Every suggestion gets type 3 and the raw string as data.
                                        // suggestUsers uses the same type for its entries, so
                                        // items from the two suggest calls carry the same type
                                        // value.
                                        item.type = 3;
                                        item.data = tag;

                                        items.add(item);
                                    }
                                }

                                final String logId = jsonObject.optJSONObject("log").optString("logid");

                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(items, logId);
                                    }
                                });
                            } else {
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(resultCode);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure("-1");
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure("-1");
            }
        };

        JSONObject params = null;
        try {
            params = new JSONObject();
            // Only key is sent. org.json's put removes the entry when the value is null, so a null
            // key sends an empty parameter object.
            params.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("search/suggestoftag", params, listener).load();
    }

    /**
     * Mirror of suggestTags for search/suggestofuser, reading data.users as strings. No offset or
     * limit is sent, and the callback has no paging fields.
     */
    public static void suggestUsers(String key, final SearchCallback callback) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, final JSONObject jsonObject) {
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String resultCode = jsonObject.getString("code");
                            if (resultCode.equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray userJSONArray = data.getJSONArray("users");

                                final List<SearchItem> items = new ArrayList<>();

                                if (userJSONArray != null && userJSONArray.length() > 0) {
                                    for (int i = 0; i < userJSONArray.length(); ++i) {
                                        String user = userJSONArray.getString(i);

                                        SearchItem item = new SearchItem();
                                        item.type = 3;
                                        item.data = user;

                                        items.add(item);
                                    }
                                }

                                final String logId = jsonObject.optJSONObject("log").optString("logid");

                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(items, logId);
                                    }
                                });
                            } else {
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(resultCode);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure("-1");
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure("-1");
            }
        };

        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("search/suggestofuser", params, listener).load();
    }

    /**
     * Returns the listener itself as the Single. It parses the reply into
     * TypedResponsePojo<SearchAllBodyData> and emits only the data field. nextKey, key and order
     * are sent under the names nextkey, key and orderby.
     */
    public static Single<SearchAllBodyData> searchAllBody(String nextKey, String key,
                                                        String order) {
        // The anonymous ParameterizedType subclass keeps the full generic type available at
        // runtime, which LoganSquare needs to parse into TypedResponsePojo<SearchAllBodyData>.
        RxApiTaskListener<SearchAllBodyData, TypedResponsePojo<SearchAllBodyData>>
                listener = new RxApiTaskListener<SearchAllBodyData, TypedResponsePojo<SearchAllBodyData>>(new ParameterizedType<TypedResponsePojo<SearchAllBodyData>>() {
        }) {
            @Override
            public SearchAllBodyData onTransform(TypedResponsePojo<SearchAllBodyData> pojo) {
                // Only pojo.data is emitted; the other envelope fields are dropped at this point.
                return pojo.data;
            }
        };

        // putOpt adds a pair only when both name and value are non-null. A null nextKey, key or
        // order is therefore left out of the request instead of being sent.
        JSONObject params = new JSONObject();
        try {
            params.putOpt("nextkey", nextKey);
            params.putOpt("key", key);
            params.putOpt("orderby", order);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is described with the ApiTaskFactory.Request builder, not the
        // path-and-params overload that the callback methods use.
        ApiTaskFactory.Request request = ApiTaskFactory.Request.builder()
                .api("search/allbody")
                .data(params)
                .get();


        // load() is invoked here, before the Single is handed back, so loading begins inside this
        // call itself rather than being left to the subscriber.
        ApiTaskFactory.get(request, listener).load();
        return listener;
    }

    /**
     * Same pattern as searchAllBody for search/allhead. It sends only key, which is omitted when
     * null.
     */
    public static Single<SearchAllHeaderData> searchAllHeader(String key) {
        RxApiTaskListener<SearchAllHeaderData, TypedResponsePojo<SearchAllHeaderData>>
                listener = new RxApiTaskListener<SearchAllHeaderData, TypedResponsePojo<SearchAllHeaderData>>(new ParameterizedType<TypedResponsePojo<SearchAllHeaderData>>() {
        }) {
            @Override
            public SearchAllHeaderData onTransform(TypedResponsePojo<SearchAllHeaderData> pojo) {
                return pojo.data;
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.putOpt("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.Request request = ApiTaskFactory.Request.builder()
                .api("search/allhead")
                .data(params)
                .get();


        ApiTaskFactory.get(request, listener).load();
        return listener;
    }

    /**
     * Queries search/newsuggest with nextkey, key and search_source, each dropped when null, and
     * emits the data field as SearchSuggestData.
     */
    public static Single<SearchSuggestData> searchSuggest(String nextKey, String key, String source) {
        RxApiTaskListener<SearchSuggestData, TypedResponsePojo<SearchSuggestData>>
                listener = new RxApiTaskListener<SearchSuggestData, TypedResponsePojo<SearchSuggestData>>(new ParameterizedType<TypedResponsePojo<SearchSuggestData>>() {
        }) {
            @Override
            public SearchSuggestData onTransform(TypedResponsePojo<SearchSuggestData> pojo) {
                return pojo.data;
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.putOpt("nextkey", nextKey);
            params.putOpt("key", key);
            params.putOpt("search_source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.Request request = ApiTaskFactory.Request.builder()
                .api("search/newsuggest")
                .data(params)
                .get();


        ApiTaskFactory.get(request, listener).load();
        return listener;
    }

    /**
     * Loads search/index with only the nextkey cursor; a null nextKey sends an empty parameter
     * object.
     */
    public static Single<SearchRecommendData> searchRecommend(String nextKey) {
        RxApiTaskListener<SearchRecommendData, TypedResponsePojo<SearchRecommendData>>
                listener = new RxApiTaskListener<SearchRecommendData, TypedResponsePojo<SearchRecommendData>>(new ParameterizedType<TypedResponsePojo<SearchRecommendData>>() {
        }) {
            @Override
            public SearchRecommendData onTransform(TypedResponsePojo<SearchRecommendData> pojo) {
                return pojo.data;
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.putOpt("nextkey", nextKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.Request request = ApiTaskFactory.Request.builder()
                .api("search/index")
                .data(params)
                .get();


        ApiTaskFactory.get(request, listener).load();
        return listener;
    }

    /**
     * Loads search/newuser with nextkey and key. Unlike searchUsers, it pages by a nextkey string
     * rather than a numeric offset, and emits SearchUserData rather than a list of SearchItem.
     */
    public static Single<SearchUserData> searchNewUsers(String nextKey, String key) {
        RxApiTaskListener<SearchUserData, TypedResponsePojo<SearchUserData>>
                listener = new RxApiTaskListener<SearchUserData, TypedResponsePojo<SearchUserData>>(new ParameterizedType<TypedResponsePojo<SearchUserData>>() {
        }) {
            @Override
            public SearchUserData onTransform(TypedResponsePojo<SearchUserData> pojo) {
                return pojo.data;
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.putOpt("nextkey", nextKey);
            params.putOpt("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.Request request = ApiTaskFactory.Request.builder()
                .api("search/newuser")
                .data(params)
                .get();


        ApiTaskFactory.get(request, listener).load();
        return listener;
    }

    /**
     * Receives the outcome of searchTags and searchUsers. onFailure gets the server's code or
     * "-1". onSuccess gets the items, the offset from the request, and the next offset from the
     * reply, which is 0 when the reply has none.
     */
    public interface PagedSearchCallback {
        void onFailure(String resultCode);

        void onSuccess(List<SearchItem> items, int offset, int nextOffset, String logId);
    }

    /**
     * Receives the outcome of loadHotTags, loadHotUsers, suggestTags and suggestUsers. onSuccess
     * may get an empty list. onFailure gets either the server's non-"0" code or "-1" for transport
     * and parsing errors.
     */
    public interface SearchCallback {
        void onFailure(String resultCode);

        void onSuccess(List<SearchItem> items, String logId);
    }
}
