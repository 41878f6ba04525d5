/*
 * Builds Rx Singles for two topic endpoints. Each method makes an RxApiTaskListener whose
 * onTransform unwraps the data field of the typed response. It passes that listener to
 * ApiTaskFactory.get with an endpoint path, calls load(), and returns the same listener as the
 * Single, so one object is both the network callback and the stream the caller subscribes to.
 * load() runs before the method returns, so the request starts on the call rather than on
 * subscribe.
 */
package com.quaronia.main.editor.prvdr;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.editor.bean.TagListData;
import com.quaronia.main.editor.bean.TopicTabs;

import io.reactivex.Single;

import java.util.Map;

public class TopicRequests {

    public static Single<TopicTabs> loadTopicTabs() {
        RxApiTaskListener<TopicTabs, TypedResponsePojo<TopicTabs>> listener = new RxApiTaskListener<TopicTabs, TypedResponsePojo<TopicTabs>>(new ParameterizedType<TypedResponsePojo<TopicTabs>>() {
        }) {
            @Override
            public TopicTabs onTransform(final TypedResponsePojo<TopicTabs> response) throws Throwable {
                // A null response becomes a bare Exception with no message rather than a null
                // value.
                if (response != null) {
                    return response.data;
                } else {
                    throw new Exception();
                }
            }
        };
        ApiTaskFactory.get("Show/topicFirst", listener).load();
        return listener;
    }

    public static Single<TagListData> loadTagList(String mTabIndex, String mNextKey) {
        RxApiTaskListener<TagListData, TypedResponsePojo<TagListData>> listener = new RxApiTaskListener<TagListData, TypedResponsePojo<TagListData>>(new ParameterizedType<TypedResponsePojo<TagListData>>() {}) {
            @Override
            public TagListData onTransform(final TypedResponsePojo<TagListData> response) throws Throwable {
                if (response != null) {
                    return response.data;
                } else {
                    throw new Exception();
                }
            }
        };
        // mTabIndex goes under "key" and mNextKey under "nextkey"; an ArrayMap suits a two-entry
        // map.
        Map<String, String> params = new ArrayMap<>();
        params.put("key", mTabIndex);
        params.put("nextkey", mNextKey);
        ApiTaskFactory.get("Show/topicSecond", params, listener).load();
        return listener;
    }
}
