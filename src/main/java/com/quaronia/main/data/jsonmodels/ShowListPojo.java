/*
 * Declares ShowListPojo, a page of Show.Pojo entries on top of BaseNextKeyListPojo, and two HTTP
 * task listeners that turn a TypedResponsePojo<ShowListPojo> into a ListPage<Show>. Both parse the
 * raw stream with LoganSquare in onStream and convert each Show.Pojo through Show.valueOf.
 * JsonParser pushes the page to a FeedCallback on the Android main thread, while RxJsonParser
 * returns it from onTransform.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.Show;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.api.callback.FeedCallback;

@JsonObject
public class ShowListPojo extends BaseNextKeyListPojo{
    @JsonField(name = {"shows","data"})
    public List<Show.Pojo> shows = new ArrayList<>();

    public static class JsonParser implements AsyncHttpTaskListener<TypedResponsePojo<ShowListPojo>> {
        private static final String logTag = "JsonParser";
        private FeedCallback listener;
        private String cacheKey;

        public JsonParser(String cacheKey, FeedCallback listener) {
            this.cacheKey = cacheKey;
            this.listener = listener;
        }

        @Override
        public void onError(Throwable e) {
            // Any exception thrown by the callback is caught and printed, so it does not propagate
            // out of onError.
            try {
                listener.onError(e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public final TypedResponsePojo<ShowListPojo> onStream(final String url, final InputStream inputStream) throws Exception {
            // The anonymous ParameterizedType subclass keeps the full generic type, so LoganSquare
            // parses data as a ShowListPojo.
            TypedResponsePojo<ShowListPojo> responsePojo = LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<ShowListPojo>>() {
            });
            if (null == responsePojo) {
                // A null parse result is reported by throwing instead of being returned.
                throw new Exception();
            }

            return responsePojo;
        }

        @ThreadMode(ThreadMode.Type.WORKER)
        @Override
        public final void onComplete(final String url, final TypedResponsePojo<ShowListPojo> responsePojo) {
            // 有数据结构，有列表
            if (null != responsePojo.data && null != responsePojo.data.shows) {
                // The mapping and list building run on the thread that calls onComplete, and only
                // the Consumer moves to the main thread through observeOn; when data or shows is
                // null, this method never calls the listener.
                Flowable.fromIterable(responsePojo.data.shows).map(new Function<Show.Pojo, Show>() {
                    @Override
                    public Show apply(Show.Pojo pojo) {
                        return Show.valueOf(pojo);
                    }
                }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Show>>() {
                    @Override
                    public void accept(List<Show> shows) {
                        if (listener != null) {
                            // next is inherited from BaseNextKeyListPojo, because ShowListPojo
                            // declares no such field.
                            ListPage<Show> listPage = new ListPage<>(shows, cacheKey, responsePojo.data.next);
                            listener.onShowPageLoaded(listPage);
                        }
                    }
                });
            }
        }

        @Override
        public boolean shouldCache() {
            return false;
        }
    }


    /**
     * Instead of invoking a callback, this listener returns the ListPage from onTransform as the
     * result type it declares.
     */
    public static class RxJsonParser extends RxHttpTaskListener<ListPage<Show>, TypedResponsePojo<ShowListPojo>> implements AsyncHttpTaskListener<TypedResponsePojo<ShowListPojo>> {
        private static final String logTag = "JsonParser";
        private String cacheKey;

        public RxJsonParser(String cacheKey) {
            this.cacheKey = cacheKey;
        }

        @Override
        public final TypedResponsePojo<ShowListPojo> onStream(final String url, final InputStream inputStream) throws Exception {
            TypedResponsePojo<ShowListPojo> responsePojo = LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<ShowListPojo>>() {
            });
            if (null == responsePojo) {
                throw new Exception();
            } else if (null == responsePojo.data) {
                throw new Exception();
            }

            return responsePojo;
        }

        @Override
        public ListPage<Show> onTransform(TypedResponsePojo<ShowListPojo> responsePojo) throws Throwable {
            // A null shows list is treated as empty, which gives a page with no shows that still
            // carries data.next; blockingGet makes the conversion run synchronously on the
            // caller's thread.
            List<Show> shows =  Flowable.fromIterable(null != responsePojo.data.shows ? responsePojo.data.shows : new ArrayList<Show.Pojo>()).map(new Function<Show.Pojo, Show>() {
                @Override
                public Show apply(Show.Pojo pojo) {
                    return Show.valueOf(pojo);
                }
            }).toList().blockingGet();

            return new ListPage<>(shows, cacheKey, responsePojo.data.next);
        }

        @Override
        public boolean shouldCache() {
            return false;
        }
    }
}
