/*
 * Fetches every letter-paper content entry in one call with no parameters and emits the payload of
 * the typed response envelope as a LiveLetterContent.
 */
package com.quaronia.main.live.data.providable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.live.data.LiveLetterContent;

import io.reactivex.Single;

public class PaperContentProvider {
    /**
     * 获取所有信纸内容
     */
    public static Single<LiveLetterContent> getPaperContents() {
        // The ParameterizedType drives parsing into TypedResponsePojo<LiveLetterContent>, and
        // onTransform unwraps it to return its data field.
        RxApiTaskListener<LiveLetterContent, TypedResponsePojo<LiveLetterContent>> taskListener = new RxApiTaskListener<LiveLetterContent, TypedResponsePojo<LiveLetterContent>>(new ParameterizedType<TypedResponsePojo<LiveLetterContent>>() {
        }) {
            @Override
            public LiveLetterContent onTransform(TypedResponsePojo<LiveLetterContent> data) throws Throwable {
                return data.data;
            }
        };
        ApiTaskFactory.get("Gift/paperContents", taskListener).load();
        return taskListener;
    }
}
