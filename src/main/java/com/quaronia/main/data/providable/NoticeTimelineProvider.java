/*
 * Loads pages of the notice timeline and deletes single notices. loadNoticeTimeline picks the
 * endpoint from the page type and sends the paging cursor. Its listener checks the parsed body in
 * onStream before onTransform converts each notice, and the listener is returned as the Single
 * after the request starts. deleteNotice returns the Completable produced by load().
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.enumerable.NoticePageType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.jsonmodels.NoticeTimeline;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeTimelineProvider {

    public static Completable deleteNotice(long noticeId, int type) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("notice_id", noticeId);
            jsonObject.put("notice_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return (Completable) ApiTaskFactory.get("notice/delNotice",
                jsonObject,
                new com.quaronia.common.data.listeners
                .RxOkTaskListener()).load();
    }

    public static Single<ListPage<Notice>> loadNoticeTimeline(NoticePageType type1, final String nextKey, boolean cacheFirst) {

        RxApiTaskListener<ListPage<Notice>, TypedResponsePojo<NoticeTimeline.DataEntity>> listener = new RxApiTaskListener<ListPage<Notice>, TypedResponsePojo<NoticeTimeline.DataEntity>>() {

            // Rejects incomplete bodies during parsing: a null body, a null data or a null notices
            // list each becomes an exception whose message names the failure. The last two include
            // the code, e.g. data_null_code_500 when data is missing and code is 500.
            @Override
            public TypedResponsePojo<NoticeTimeline.DataEntity> onStream(String url, InputStream
                    is) throws Throwable {
                TypedResponsePojo<NoticeTimeline.DataEntity> result = LoganSquare.parse(is, new
                        ParameterizedType<TypedResponsePojo<NoticeTimeline.DataEntity>>() {
                        });

                if (result == null) {
                    throw new Exception("null");
                } else if (result.data == null) {
                    throw new Exception("data_null_code_" + result.code);
                } else if (result.data.notices == null) {
                    throw new Exception("timeline_null_code_" + result.code);
                }

                return result;
            }

            @Override
            public ListPage<Notice> onTransform(TypedResponsePojo<NoticeTimeline.DataEntity> result) throws Throwable {


                List<Notice> items = new ArrayList<>();
                // The onStream checks ensure notices is non-null here, and each entry is converted
                // without a null check.
                for (Notice.Pojo pojo : result.data.notices) {
                    items.add(Notice.valueOf(pojo));
                }

                return new ListPage<>(items, nextKey, result.data.next);
            }
        };

        JSONObject data = new JSONObject();
        String api;
        try {
            data.put("nextkey", nextKey);

            // Only the praise page uses notice/likelists; every other NoticePageType uses
            // notice/noticeLists.
            switch (type1) {
                case praise:
                    api = "notice/likelists";
                    break;
                default:
                    api = "notice/noticeLists";
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            api = null;
        }
        // cacheFirst is passed straight to load().
        ApiTaskFactory.get(api, data, listener).load(cacheFirst);
        return listener;
    }

}
