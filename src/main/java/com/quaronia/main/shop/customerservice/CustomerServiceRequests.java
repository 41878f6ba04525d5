/*
 * Builds customer-service network requests and exposes each one as an RxJava Single that emits the
 * parsed payload. Every method creates a task listener, fills a string map of parameters, passes
 * both to ApiTaskFactory as a GET request, calls load(), and returns the listener itself as the
 * Single. Most tasks unwrap a TypedResponsePojo and fail the Single with an exception when its
 * code is not 0, while the two save methods emit the raw integer code instead. The order-list and
 * head-config loaders share two private helpers that choose an endpoint from three integer type
 * constants, and thin public wrappers fix that type.
 */
package com.quaronia.main.shop.customerservice;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.CommitFakeSendResult;
import com.quaronia.main.data.enumerable.CustomerServiceHeadConfig;
import com.quaronia.main.data.enumerable.CustomerServiceQuestionListBean;
import com.quaronia.main.data.enumerable.CustomerServiceQuestionListItemBean;
import com.quaronia.main.data.enumerable.CustomerServiceSearchBean;
import com.quaronia.main.data.enumerable.CustomerServiceSelectOrderData;
import com.quaronia.main.data.enumerable.CustomerServiceSelectOrderHeadConfig;
import com.quaronia.main.data.enumerable.ModifyAddressInfo;
import com.quaronia.main.data.enumerable.ModifyExpressInfo;
import com.quaronia.main.data.enumerable.ProgressCenterHeadData;
import com.quaronia.main.data.enumerable.ProgressCenterListData;

import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomerServiceRequests {
    /**
     * Endpoint selectors compared with the type argument in the private helpers. Only their
     * equality with that argument matters, and public callers reach them through the wrappers
     * rather than passing them directly.
     */
    private static int TYPE_EXPRESS = 10;
    private static int TYPE_ADDRESS = 11;
    private static int TYPE_FAKE_SEND = 12;

    /**
     * Shared loader for the paged order lists. The type picks the endpoint and the other arguments
     * become query parameters. Example: type 11 with tab "1", subTab null and nextKey "abc" sends
     * {tab: "1", nextkey: "abc"} to the address list endpoint.
     */
    private static Single<CustomerServiceSelectOrderData> loadSelectOrderList(int type, String tab, String subTab, String nextKey) {
        RxApiTaskListener<CustomerServiceSelectOrderData, TypedResponsePojo<CustomerServiceSelectOrderData>> task = new RxApiTaskListener<CustomerServiceSelectOrderData, TypedResponsePojo<CustomerServiceSelectOrderData>>(new ParameterizedType<TypedResponsePojo<CustomerServiceSelectOrderData>>() {
        }) {
            @Override
            public CustomerServiceSelectOrderData onTransform(TypedResponsePojo<CustomerServiceSelectOrderData> response) throws Throwable {
                // A code of 0 is the only success case. Any other code turns into an exception
                // carrying that code, so subscribers see it as an error and never receive the
                // data.
                if (response.code == 0) {
                    return response.data;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        Map<String, String> data = new ArrayMap<>();
        // A null tab leaves the key out entirely, while an empty string is still sent as an empty
        // value. Callers use null to say the parameter does not apply, as the fake-send wrapper
        // does.
        if (tab != null) {
            data.put("tab", TextUtils.isEmpty(tab) ? "" : tab);
        }
        if (subTab != null) {
            data.put("sub_type", TextUtils.isEmpty(subTab) ? "" : subTab);
        }
        // nextkey is always added, even when null, because ArrayMap accepts null values. It is the
        // paging cursor for the list.
        data.put("nextkey", nextKey);
        // This is the default endpoint for any type other than the two checked below.
        // TYPE_FAKE_SEND relies on that fall-through.
        String url = "Sneakerhelp/fakeSendList";
        if (TYPE_EXPRESS == type) {
            url = "Sneakerhelp/ChangeExpressNumList";
        } else if(TYPE_ADDRESS == type) {
            url = "Sneakerhelp/ChangeAddressList";
        }
        // The request is built and load() is called before the task is returned. The network call
        // is therefore issued on every invocation of the method, not at the caller's subscription.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(url).data(data).get(), task).load();

        // The listener doubles as the Single handed to the caller. Whatever onTransform returns or
        // throws becomes its success value or its error.
        return task;
    }

    public static Single<CustomerServiceSelectOrderHeadConfig> loadSelectOrderHeadConfig(int type, String tab, String subTab) {
        RxApiTaskListener<CustomerServiceSelectOrderHeadConfig, TypedResponsePojo<CustomerServiceSelectOrderHeadConfig>> task = new RxApiTaskListener<CustomerServiceSelectOrderHeadConfig, TypedResponsePojo<CustomerServiceSelectOrderHeadConfig>>(new ParameterizedType<TypedResponsePojo<CustomerServiceSelectOrderHeadConfig>>() {
        }) {
            @Override
            public CustomerServiceSelectOrderHeadConfig onTransform(TypedResponsePojo<CustomerServiceSelectOrderHeadConfig> response) throws Throwable {
                if (response.code == 0) {
                    return response.data;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        Map<String, String> data = new ArrayMap<>();
        // Unlike the list helper, tab is sent under the key "type" with no null check.
        data.put("type", tab);
        if (subTab != null) {
            data.put("sub_type", TextUtils.isEmpty(subTab) ? "" : subTab);
        }
        // Only TYPE_EXPRESS picks the express header. Every other value, TYPE_FAKE_SEND included,
        // falls through to the address header endpoint.
        String url = TYPE_EXPRESS == type ? "Sneakerhelp/ChangeExpressListHeadTab" : "Sneakerhelp/ChangeAddressListHeadTab";
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(url).data(data).get(), task).load();

        return task;
    }

    public static Single<CustomerServiceHeadConfig> loadHeadTabConfig(String tab) {
        RxApiTaskListener<CustomerServiceHeadConfig, TypedResponsePojo<CustomerServiceHeadConfig>> task = new RxApiTaskListener<CustomerServiceHeadConfig, TypedResponsePojo<CustomerServiceHeadConfig>>(new ParameterizedType<TypedResponsePojo<CustomerServiceHeadConfig>>() {
        }) {
            @Override
            public CustomerServiceHeadConfig onTransform(TypedResponsePojo<CustomerServiceHeadConfig> response) throws Throwable {
                if (response.code == 0) {
                    return response.data;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        Map<String, String> data = new ArrayMap<>();
        // TextUtils.isEmpty covers both null and "". Either way the "tab" key is always present,
        // with an empty value as the fallback.
        data.put("tab", TextUtils.isEmpty(tab) ? "" : tab);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerhelp/listHeadTab").data(data).get(), task).load();

        return task;
    }

    public static Single<CustomerServiceSelectOrderHeadConfig> loadAddressOrderHeadConfig(String tab, String subTab) {
        // Address screens pass both tab and subTab through, so sub_type is sent whenever subTab is
        // non-null.
        return loadSelectOrderHeadConfig(TYPE_ADDRESS, tab, subTab);
    }

    public static Single<CustomerServiceSelectOrderData> loadAddressOrderList(String tab, String subTab, String nextKey) {
        return loadSelectOrderList(TYPE_ADDRESS, tab, subTab, nextKey);
    }

    public static Single<CustomerServiceSelectOrderHeadConfig> loadExpressOrderHeadConfig(String tab) {
        // Express screens have no sub-tab. Passing null makes the helper omit sub_type.
        return loadSelectOrderHeadConfig(TYPE_EXPRESS, tab, null);
    }

    public static Single<CustomerServiceSelectOrderData> loadExpressOrderList(String tab, String nextKey) {
        return loadSelectOrderList(TYPE_EXPRESS, tab, null, nextKey);
    }

    public static Single<CustomerServiceSelectOrderData> loadFakeSendList(String nextKey) {
        // Both tab and subTab are null, so the request carries only nextkey. Type 12 matches
        // neither branch and keeps the default fake-send endpoint.
        return loadSelectOrderList(TYPE_FAKE_SEND, null, null, nextKey);
    }

    public static Single<ModifyAddressInfo> loadChangeAddressConfig(String purchaseId, String saleId, String storageId, String tab, String subTab) {
        RxApiTaskListener<ModifyAddressInfo, TypedResponsePojo<ModifyAddressInfo>> task = new RxApiTaskListener<ModifyAddressInfo, TypedResponsePojo<ModifyAddressInfo>>(new ParameterizedType<TypedResponsePojo<ModifyAddressInfo>>() {
        }) {
            @Override
            public ModifyAddressInfo onTransform(TypedResponsePojo<ModifyAddressInfo> response) throws Throwable {
                if (response.code == 0) {
                    return response.data;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        // Each identifier is added only when it is neither null nor empty, so the request carries
        // just the ids the caller knows. tab is renamed to "type" and subTab to "source" here.
        Map<String, String> data = new ArrayMap<>();
        if (!TextUtils.isEmpty(purchaseId)) {
            data.put("purchase_id", purchaseId);
        }
        if (!TextUtils.isEmpty(saleId)) {
            data.put("sale_id", saleId);
        }
        if (!TextUtils.isEmpty(storageId)) {
            data.put("storage_id", storageId);
        }
        if (!TextUtils.isEmpty(tab)) {
            data.put("type", tab);
        }
        if (!TextUtils.isEmpty(subTab)) {
            data.put("source", subTab);
        }
        // Unlike the list endpoints, this config request goes to the purchase API path, though it
        // uses the same code-0 unwrapping.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerpurchase/changeAddressConfig").data(data).get(), task).load();

        return task;
    }

    public static Single<ModifyExpressInfo> loadChangeExpressConfig(String saleId, String purchaseId, String tab, String subTab) {
        RxApiTaskListener<ModifyExpressInfo, TypedResponsePojo<ModifyExpressInfo>> task = new RxApiTaskListener<ModifyExpressInfo, TypedResponsePojo<ModifyExpressInfo>>(new ParameterizedType<TypedResponsePojo<ModifyExpressInfo>>() {
        }) {
            @Override
            public ModifyExpressInfo onTransform(TypedResponsePojo<ModifyExpressInfo> response) throws Throwable {
                if (response.code == 0) {
                    return response.data;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        // Parameters follow the same omit-if-empty rule as the address config, with the same
        // renaming of tab to "type" and subTab to "source".
        Map<String, String> data = new ArrayMap<>();
        if (!TextUtils.isEmpty(saleId)) {
            data.put("sale_id", saleId);
        }
        if (!TextUtils.isEmpty(purchaseId)) {
            data.put("purchase_id", purchaseId);
        }
        if (!TextUtils.isEmpty(tab)) {
            data.put("type", tab);
        }
        if (!TextUtils.isEmpty(subTab)) {
            data.put("source", subTab);
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerpurchase/changeExpressnoConfig").data(data).get(), task).load();

        return task;
    }

    public static Single<Integer> saveChangeAddress(String purchaseId, String receiverName, String receiverPhone, String provinceName, String cityName, String districtName, String detail, String tab, String subTab) {
        RxJsonTaskListener<Integer> task = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject response) throws Throwable {
                // The response is read as plain JSON and only its "code" field is emitted. A
                // non-zero code does not fail the Single, so callers must check the value
                // themselves. JSONObject.getInt throws if "code" is missing or not numeric, and
                // that exception surfaces as an error.
                return response.getInt("code");
            }
        };

        Map<String, String> data = new ArrayMap<>();
        // Every field is put unconditionally, so null or empty inputs are passed through to the
        // request as given. purchaseId is sent under the generic key "id".
        data.put("id", purchaseId);
        data.put("receiver_name", receiverName);
        data.put("receiver_phone", receiverPhone);
        data.put("address_pname", provinceName);
        data.put("address_cname", cityName);
        data.put("address_dname", districtName);
        data.put("address_detail", detail);
        data.put("type", tab);
        data.put("source", subTab);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerpurchase/changeAddressSave").data(data).get(), task).load();

        return task;
    }

    public static Single<Integer> saveChangeExpress(String id, String companyId, String expressNo, String tab, String subTab) {
        RxJsonTaskListener<Integer> task = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject response) throws Throwable {
                // Same contract as saveChangeAddress: the Single succeeds with whatever code the
                // server returned, and only a missing or non-numeric "code" makes it fail.
                return response.getInt("code");
            }
        };

        Map<String, String> data = new ArrayMap<>();
        // All five parameters are sent unconditionally, with no emptiness checks.
        data.put("id", id);
        data.put("company_id", companyId);
        data.put("express_no", expressNo);
        data.put("type", tab);
        data.put("source", subTab);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerpurchase/changeExpressnoSave").data(data).get(), task).load();

        return task;
    }

    public static Single<ProgressCenterHeadData> loadProgressHeadConfig(String tab) {
        RxApiTaskListener<ProgressCenterHeadData, TypedResponsePojo<ProgressCenterHeadData>> task = new RxApiTaskListener<ProgressCenterHeadData, TypedResponsePojo<ProgressCenterHeadData>>(new ParameterizedType<TypedResponsePojo<ProgressCenterHeadData>>() {
        }) {
            @Override
            public ProgressCenterHeadData onTransform(TypedResponsePojo<ProgressCenterHeadData> response) throws Throwable {
                if (response.code == 0) {
                    return response.data;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        Map<String, String> data = new ArrayMap<>();
        // The progress header sends its tab as "type" and falls back to an empty value when tab is
        // null or empty.
        data.put("type", TextUtils.isEmpty(tab) ? "" : tab);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerhelp/planListHeadTab").data(data).get(), task).load();

        return task;
    }

    public static Single<ProgressCenterListData> loadProgressList(String tab, String nextKey) {
        RxApiTaskListener<ProgressCenterListData, TypedResponsePojo<ProgressCenterListData>> task = new RxApiTaskListener<ProgressCenterListData, TypedResponsePojo<ProgressCenterListData>>(new ParameterizedType<TypedResponsePojo<ProgressCenterListData>>() {
        }) {
            @Override
            public ProgressCenterListData onTransform(TypedResponsePojo<ProgressCenterListData> response) throws Throwable {
                if (response.code == 0) {
                    return response.data;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        Map<String, String> data = new ArrayMap<>();
        // nextkey and type are put as given, so null values reach the request map unchanged.
        data.put("nextkey", nextKey);
        data.put("type", tab);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerhelp/planList").data(data).get(), task).load();

        return task;
    }

    public static Single<CustomerServiceQuestionListBean> loadQuestionList(String tabId, String questionTabTypeId, String nextKey) {
        RxApiTaskListener<CustomerServiceQuestionListBean, TypedResponsePojo<CustomerServiceQuestionListBean>> task = new RxApiTaskListener<CustomerServiceQuestionListBean, TypedResponsePojo<CustomerServiceQuestionListBean>>(new ParameterizedType<TypedResponsePojo<CustomerServiceQuestionListBean>>() {
        }) {
            @Override
            public CustomerServiceQuestionListBean onTransform(TypedResponsePojo<CustomerServiceQuestionListBean> response) throws Throwable {
                if (response.code == 0) {
                    return response.data;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        Map<String, String> data = new ArrayMap<>();
        // tabId goes out as "tab" and questionTabTypeId as "category_id". All three are put
        // without null checks.
        data.put("nextkey", nextKey);
        data.put("tab", tabId);
        data.put("category_id", questionTabTypeId);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerhelp/list").data(data).get(), task).load();

        return task;
    }

    public static Single<CustomerServiceSearchBean> searchQuestions(String searchText, String nextKey) {
        RxApiTaskListener<CustomerServiceSearchBean, TypedResponsePojo<CustomerServiceSearchBean>> task = new RxApiTaskListener<CustomerServiceSearchBean, TypedResponsePojo<CustomerServiceSearchBean>>(new ParameterizedType<TypedResponsePojo<CustomerServiceSearchBean>>() {
        }) {
            @Override
            public CustomerServiceSearchBean onTransform(TypedResponsePojo<CustomerServiceSearchBean> response) throws Throwable {
                if (response.code == 0) {
                    CustomerServiceSearchBean postsPojo = response.data;
                    List<CustomerServiceQuestionListItemBean> list = postsPojo.list;
                    // A null or empty list skips the tagging step, and the payload is returned
                    // unchanged.
                    if (list != null && !list.isEmpty()) {
                        // tag every result with the search text
                        Iterator<CustomerServiceQuestionListItemBean> iterator = postsPojo.list.iterator();
                        while (iterator.hasNext()) {
                            // Each result item records the query that found it by having its key
                            // field overwritten with searchText. Example: searching "size" sets
                            // key = "size" on every item in this page.
                            iterator.next().key = searchText;
                        }
                    }
                    return postsPojo;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        Map<String, String> data = new ArrayMap<>();
        data.put("nextkey", nextKey);
        // searchText is sent as "key", the same string later stamped onto each result item.
        data.put("key", searchText);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerhelp/newSearch").data(data).get(), task).load();

        return task;
    }

    public static Single<CommitFakeSendResult> commitFakeSend(String expressNo, String remark) {
        RxApiTaskListener<CommitFakeSendResult, TypedResponsePojo<CommitFakeSendResult>> task = new RxApiTaskListener<CommitFakeSendResult, TypedResponsePojo<CommitFakeSendResult>>(new ParameterizedType<TypedResponsePojo<CommitFakeSendResult>>() {
        }) {
            @Override
            public CommitFakeSendResult onTransform(TypedResponsePojo<CommitFakeSendResult> response) throws Throwable {
                if (response.code == 0) {
                    CommitFakeSendResult postsPojo = response.data;
                    return postsPojo;
                } else {
                    throw new Exception("Error code " + response.code);
                }
            }
        };

        Map<String, String> data = new ArrayMap<>();
        // expressNo is sent under "id" and remark under "type". Each falls back to an empty value
        // when null or empty, so both keys are always present.
        data.put("id", TextUtils.isEmpty(expressNo) ? "" : expressNo);
        data.put("type", TextUtils.isEmpty(remark) ? "" : remark);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerhelp/fakeSendSave").data(data).get(), task).load();

        return task;
    }
}
