/*
 * Models the profile feed response, a page of entries each holding a live or a show plus a tab
 * subtitle, and delivers it to a FeedCallback. JsonParser is an AsyncHttpTaskListener. Its
 * onStream parses the stream and throws when the body, data or timeline is missing, putting the
 * response code into the message. onComplete then drops null and empty entries, turns each
 * remaining one into a Live or Show model, and passes the list, subtitle, next key and requested
 * page key to the callback. Errors reach the callback's onError.
 */
package com.quaronia.main.data.jsonmodels;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.live.data.Live;

import io.reactivex.Flowable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.callback.FeedCallback;

public class ProfileListPojo {
    @JsonObject
    public static class ProfileListEntity extends BaseNextKeyListPojo {
        @JsonField(name = "tab_sub_title")
        public String tabSubTitle;
        /**
         * Starts as an empty list, so a response without a "timeline" key still passes the
         * timeline check in onStream.
         */
        @JsonField(name = "timeline")
        public List<ProfileItemEntity> timeline = new ArrayList<>();
    }

    @JsonObject
    public static class ProfileItemEntity {
        @JsonField(name = "show")
        public Show.Pojo show;
        @JsonField(name = "live")
        public Live.Pojo live;
    }

    public static class JsonParser implements AsyncHttpTaskListener<TypedResponsePojo<ProfileListEntity>> {
        private static final String TAG = "JsonParser";

        /**
         * A single shared type token, so each response is parsed without building a new anonymous
         * ParameterizedType.
         */
        private static ParameterizedType<TypedResponsePojo<ProfileListEntity>> responseType = new ParameterizedType<TypedResponsePojo<ProfileListEntity>>() {
        };

        private String pageKey;

        private FeedCallback listener;

        public JsonParser(String pageKey, FeedCallback listener) {
            this.pageKey = pageKey;
            this.listener = listener;
        }

        @Override
        public TypedResponsePojo<ProfileListEntity> onStream(String url, InputStream stream) throws Exception {
            TypedResponsePojo<ProfileListEntity> responsePojo = LoganSquare.parse(stream, responseType);
            if (responsePojo == null) {
                throw new Exception("null");
            }
            if (responsePojo.data == null) {
                // With a response code of 500 the message reads "data_null_code_500".
                throw new Exception("data_null_code_" + responsePojo.code);
            }
            if (responsePojo.data.timeline == null) {
                throw new Exception("timeline_null_code_" + responsePojo.code);
            }
            return responsePojo;
        }

        @Override
        public boolean shouldCache() {
            return false;
        }

        @Override
        public void onError(Throwable e) {
            // Any exception thrown by the callback is caught and printed so it does not escape
            // onError.
            try {
                if (listener != null) {
                    listener.onError(e);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        private static Object toModel(ProfileItemEntity pojo) throws Exception {
            // Live is checked first and null is returned when neither is set; hasContent removes
            // such entries beforehand, so the map step never gets the null, which RxJava would
            // reject.
            if (pojo.live != null) {
                return Live.fromPojo(pojo.live);
            } else if (pojo.show != null) {
                return Show.valueOf(pojo.show);
            }

            return null;
        }

        private void deliverResult(TypedResponsePojo<ProfileListEntity> responsePojo, List<Object> items) throws Exception {
            if (this.listener != null) {
                this.listener.onListLoaded(responsePojo.data.tabSubTitle, items, responsePojo.data.next, pageKey);
            }
        }

        @ThreadMode(ThreadMode.Type.WORKER)
        @Override
        @SuppressLint("CheckResult")
        public void onComplete(String url, @Nullable TypedResponsePojo<ProfileListEntity> responsePojo) {
            if (responsePojo != null && responsePojo.data != null) {
                if (responsePojo.data.timeline != null && !responsePojo.data.timeline.isEmpty()) {
                    // The copy keeps the response's own timeline unchanged, and removeAll with a
                    // singleton null removes every null entry, not just the first.
                    List<ProfileItemEntity> entries = new ArrayList<>(responsePojo.data.timeline);
                    entries.removeAll(Collections.singleton(null));
                    // No scheduler is set, so the chain runs on the current thread and
                    // deliverResult has run by the time of the return. For a timeline of [live,
                    // null, an entry with neither, show], the null is removed, the empty entry is
                    // filtered out and two models are delivered.
                    Flowable.fromIterable(entries)
                            .filter(ProfileItemEntity -> hasContent(ProfileItemEntity))
                            .map(ProfileItemEntity -> toModel(ProfileItemEntity))
                            .toList()
                            .subscribe(items -> deliverResult(responsePojo, items));
                    return;
                }
                // An empty timeline still reports an empty list with the subtitle and next key; a
                // null response or null data delivers nothing.
                if (listener != null) {
                    listener.onListLoaded(responsePojo.data.tabSubTitle, new ArrayList<>(), responsePojo.data.next, pageKey);
                }
            }
        }

        /**
         * True when the entry carries a live or a show, the only entries toModel can turn into a
         * model.
         */
        private static boolean hasContent(ProfileItemEntity ProfileItemEntity) throws Exception {

            //live或者show不为空
            return (ProfileItemEntity.live != null) || (ProfileItemEntity.show != null);
        }
    }
}
