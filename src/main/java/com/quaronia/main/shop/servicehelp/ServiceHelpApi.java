/*
 * Builds the three help-center requests, a category listing, a paged problem list and a keyword
 * search, and returns each as a Single that the activities subscribe to. Each method creates an
 * RxApiTaskListener that unwraps the typed response, starts the request through ApiTaskFactory
 * with that listener, and returns the listener itself as the Single. A response code of 0 yields
 * its data; any other code turns into an error carrying that code.
 */
package com.quaronia.main.shop.servicehelp;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.servicehelp.data.ProblemListData;
import com.quaronia.main.shop.servicehelp.data.SearchHelpData;
import com.quaronia.main.shop.servicehelp.data.ServiceHelpData;

import io.reactivex.Single;

import java.util.Map;

public class ServiceHelpApi {

    /**
     * 获取服务跳转所需要的数据
     * @param params 请求参数，用于获取某个分类下的数据
     */
    public static Single<ServiceHelpData> getServiceHelp(String params) {
        // The anonymous ParameterizedType subclass keeps the full generic type, so the body can be
        // parsed as TypedResponsePojo of ServiceHelpData.
        RxApiTaskListener<ServiceHelpData, TypedResponsePojo<ServiceHelpData>> listener = new RxApiTaskListener<ServiceHelpData, TypedResponsePojo<ServiceHelpData>>(
                new ParameterizedType<TypedResponsePojo<ServiceHelpData>>() {
                }) {
            @Override
            public ServiceHelpData onTransform(TypedResponsePojo<ServiceHelpData> base) throws Throwable {
                // Only code 0 counts as success. For example, code 3 makes the Single fail with
                // the message Error code 3, which ServiceAndHelpActivity turns into a
                // network_error toast.
                if (base.code == 0) {
                    return base.data;
                } else {
                    throw new Exception("Error code " + base.code);
                }
            }
        };
        Map<String, String> parameters = new ArrayMap<>();
        // paramjson is sent only when params is non-empty; a launch without params sends an empty
        // parameter map.
        if (!TextUtils.isEmpty(params)) {
            parameters.put("paramjson", params);
        }

        // The request is started here with load(), and the listener is returned so the caller can
        // subscribe to its outcome.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("SneakerHelp/category").data(parameters).get(), listener)
                .load();

        return listener;
    }

    /**
     * 分页查询某个分类下问题列表
     * @param nextKey 分页标识，第一页为空
     * @param id 服务分类的id，用于分页获取数据
     */
    public static Single<ProblemListData> getProblems(String nextKey, String id) {
        RxApiTaskListener<ProblemListData, TypedResponsePojo<ProblemListData>> listener = new RxApiTaskListener<ProblemListData, TypedResponsePojo<ProblemListData>>(
                new ParameterizedType<TypedResponsePojo<ProblemListData>>() {
                }) {
            @Override
            public ProblemListData onTransform(TypedResponsePojo<ProblemListData> base) throws Throwable {
                if (base.code == 0) {
                    return base.data;
                } else {
                    throw new Exception("Error code " + base.code);
                }
            }
        };
        Map<String, String> parameters = new ArrayMap<>();
        // nextkey is sent even when empty: ProblemActivity passes an empty key for the first page
        // and the key from the previous response after that.
        parameters.put("nextkey", nextKey);
        parameters.put("category_id", id);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("SneakerHelp/problems").data(parameters).get(), listener)
                .load();

        return listener;
    }

    /**
     * 搜索接口
     * @param keyword 搜索的内容
     */
    public static Single<SearchHelpData> searchHelp(String keyword) {
        RxApiTaskListener<SearchHelpData, TypedResponsePojo<SearchHelpData>> listener = new RxApiTaskListener<SearchHelpData, TypedResponsePojo<SearchHelpData>>(
                new ParameterizedType<TypedResponsePojo<SearchHelpData>>() {
                }) {
            @Override
            public SearchHelpData onTransform(TypedResponsePojo<SearchHelpData> base) throws Throwable {
                if (base.code == 0) {
                    return base.data;
                } else {
                    throw new Exception("Error code " + base.code);
                }
            }
        };
        Map<String, String> parameters = new ArrayMap<>();
        // The keyword is sent as typed, including an empty string after the search box is cleared.
        parameters.put("key", keyword);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("SneakerHelp/Search").data(parameters).get(), listener)
                .load();

        return listener;
    }
}
