/*
 * Address-book calls for the shop. Each static method fills a map of string parameters, sends it
 * to one "address/..." endpoint through ApiTaskFactory, and returns the task listener itself as an
 * RxJava Single. Every typed method uses the same onTransform rule: a response code of 0 yields
 * the data payload, and any other code fails the Single with an Exception whose message carries
 * that code. deleteAddress is the only method that works on the raw JSONObject. load() is called
 * inside each method, before the caller can subscribe, and no state is kept between calls.
 */
package com.quaronia.main.shop.provider;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.shop.enumerable.Address;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.AddressNum;
import com.quaronia.main.shop.enumerable.ManageAddressListData;

import io.reactivex.Single;

import java.util.Map;

import org.json.JSONObject;

public class AddressProvider {

    /**
     * Sends address/add with seven address fields. idcard is added only when item_id is non-empty,
     * and is_temporary=yes only when isTemporary is true. addAddress calls this with false, so a
     * regular add carries no is_temporary key at all.
     */
    public static Single<AddressItemData> addAddressTemporary(String userName, String telephone, String province,
                                                              String city, String area, String address, String category,
                                                              String item_id, boolean isTemporary) {
        // The anonymous ParameterizedType subclass keeps the full generic type
        // TypedResponsePojo<AddressItemData> at runtime, so LoganSquare can parse the response
        // into it. Every typed method below repeats this pattern with its own payload type.
        RxApiTaskListener<AddressItemData, TypedResponsePojo<AddressItemData>> taskListener = new RxApiTaskListener<AddressItemData, TypedResponsePojo<AddressItemData>>(new ParameterizedType<TypedResponsePojo<AddressItemData>>() {
        }) {
            @Override
            public AddressItemData onTransform(TypedResponsePojo<AddressItemData> getBrandListResultTypedResponsePojo) throws Throwable {
                // Code 0 means success. For example, code 1003 makes the Single fail with "Error
                // code : 1003". data is returned exactly as parsed, with no null check.
                if (0 == getBrandListResultTypedResponsePojo.code) {
                    return getBrandListResultTypedResponsePojo.data;
                } else {
                    throw new Exception("Error code : " + getBrandListResultTypedResponsePojo.code);
                }
            }
        };

        // Values are stored as given, so a null userName or telephone still becomes an entry whose
        // value is null.
        Map<String, String> params = new ArrayMap<>();
        params.put("username", userName);
        params.put("telephone", telephone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        // The category argument is sent under the key "type", the same key getAddressList uses for
        // its int filter.
        params.put("type", category);
        // TextUtils.isEmpty is true for both null and "", so either one leaves idcard out of the
        // request.
        if (!TextUtils.isEmpty(item_id)) {
            params.put("idcard", item_id);
        }
        // There is no "no" value; false simply omits the key.
        if (isTemporary) {
            params.put("is_temporary", "yes");
        }

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("address/add")
                .data(params)
                .get(), taskListener).load();
        // The listener serves both as the response callback handed to ApiTaskFactory and as the
        // Single the caller subscribes to.
        return taskListener;
    }

    /**
     * 删除地址
     */
    public static Single<JSONObject> deleteAddress(int id) {
        // Works on the raw JSON instead of a typed pojo. On success, subscribers receive the whole
        // object, not just a data field.
        RxJsonTaskListener<JSONObject> taskListener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                // getInt throws JSONException when "code" is absent or not numeric. That exception
                // fails the Single in the same way a non-zero code does.
                if (0 == jsonObject.getInt("code")) {
                    return jsonObject;
                } else {
                    throw new Exception("Error code : " + jsonObject.getInt("code"));
                }
            }
        };

        Map<String, String> params = new ArrayMap<>();
        // The int id is sent as its decimal text; for example, 42 becomes "42".
        params.put("id", String.valueOf(id));

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("address/delete")
                .data(params)
                .get(), taskListener).load();
        return taskListener;
    }

    /**
     * 获取用户地址数量
     */

    public static Single<AddressNum> getAddressNum() {
        // Same code-0 rule as addAddressTemporary, unwrapping an AddressNum.
        RxApiTaskListener<AddressNum, TypedResponsePojo<AddressNum>> taskListener = new RxApiTaskListener<AddressNum, TypedResponsePojo<AddressNum>>(new ParameterizedType<TypedResponsePojo<AddressNum>>() {
        }) {
            @Override
            public AddressNum onTransform(TypedResponsePojo<AddressNum> getBrandListResultTypedResponsePojo) throws Throwable {
                if (0 == getBrandListResultTypedResponsePojo.code) {
                    return getBrandListResultTypedResponsePojo.data;
                } else {
                    throw new Exception("Error code : " + getBrandListResultTypedResponsePojo.code);
                }
            }
        };
        // No data(...) call is made, so this request carries no parameters.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("address/getAddressNum")
                .get(), taskListener).load();
        return taskListener;
    }

    /**
     * 获取用户地址列表
     *
     * @param type 地址类型
     */

    public static Single<ManageAddressListData> getAddressList(int type) {
        // Unwraps a ManageAddressListData under the same code-0 rule; getAddressByStock parses
        // into the same type.
        RxApiTaskListener<ManageAddressListData, TypedResponsePojo<ManageAddressListData>> taskListener = new RxApiTaskListener<ManageAddressListData, TypedResponsePojo<ManageAddressListData>>(new ParameterizedType<TypedResponsePojo<ManageAddressListData>>() {
        }) {
            @Override
            public ManageAddressListData onTransform(TypedResponsePojo<ManageAddressListData> getBrandListResultTypedResponsePojo) throws Throwable {
                if (0 == getBrandListResultTypedResponsePojo.code) {
                    return getBrandListResultTypedResponsePojo.data;
                } else {
                    throw new Exception("Error code : " + getBrandListResultTypedResponsePojo.code);
                }
            }
        };

        Map<String, String> params = new ArrayMap<>();
        // type is sent as its decimal text; for example, 2 becomes "2".
        params.put("type", String.valueOf(type));

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("address/getList")
                .data(params)
                .get(), taskListener).load();
        return taskListener;
    }

    /**
     * 按库存获取当前用户的地址列表
     *
     * @param type  地址类型
     * @param stock 库存id
     */

    public static Single<ManageAddressListData> getAddressByStock(int type, long stock) {
        RxApiTaskListener<ManageAddressListData, TypedResponsePojo<ManageAddressListData>> taskListener = new RxApiTaskListener<ManageAddressListData, TypedResponsePojo<ManageAddressListData>>(new ParameterizedType<TypedResponsePojo<ManageAddressListData>>() {
        }) {
            @Override
            public ManageAddressListData onTransform(TypedResponsePojo<ManageAddressListData> getBrandListResultTypedResponsePojo) throws Throwable {
                if (0 == getBrandListResultTypedResponsePojo.code) {
                    return getBrandListResultTypedResponsePojo.data;
                } else {
                    throw new Exception("Error code : " + getBrandListResultTypedResponsePojo.code);
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        // Me.getCurrentUser() is dereferenced directly. It must return a user at call time, or a
        // NullPointerException is thrown before any request is made.
        params.put("uid", String.valueOf(Me.getCurrentUser().uid));
        params.put("type", String.valueOf(type));
        // stock is a long, so ids beyond int range keep all their digits; for example, 5000000000L
        // is sent as "5000000000".
        params.put("stock_id", String.valueOf(stock));

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("address/getAddressByStock")
                .data(params)
                .get(), taskListener).load();
        return taskListener;
    }

    /**
     * 获取地区数据
     */

    public static Single<Address> getArea(String ver) {
        RxApiTaskListener<Address, TypedResponsePojo<Address>> taskListener = new RxApiTaskListener<Address, TypedResponsePojo<Address>>(new ParameterizedType<TypedResponsePojo<Address>>() {
        }) {
            @Override
            public Address onTransform(TypedResponsePojo<Address> getBrandListResultTypedResponsePojo) throws Throwable {
                if (0 == getBrandListResultTypedResponsePojo.code) {
                    return getBrandListResultTypedResponsePojo.data;
                } else {
                    throw new Exception("Error code : " + getBrandListResultTypedResponsePojo.code);
                }
            }
        };
        // The map is filled only in the else branch. An empty ver sends no parameter map at all,
        // rather than an empty one.
        Map<String, String> params = new ArrayMap<>();
        // Both null and "" take this branch and request the area data without a version.
        if (TextUtils.isEmpty(ver)) {
            ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                    .api("address/getArea")
                    .get(), taskListener).load();

        } else {
            params.put("ver", ver);
            ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                    .api("address/getArea")
                    .data(params)
                    .get(), taskListener).load();

        }
        return taskListener;
    }

    /**
     * 更新地址
     */

    public static Single<AddressItemData> updateAddress(Map<String, String> params) {
        // Unlike the other methods, this one adds no keys. The caller's map is sent as-is, so it
        // must already hold every field the update needs.
        RxApiTaskListener<AddressItemData, TypedResponsePojo<AddressItemData>> taskListener = new RxApiTaskListener<AddressItemData, TypedResponsePojo<AddressItemData>>(new ParameterizedType<TypedResponsePojo<AddressItemData>>() {
        }) {
            @Override
            public AddressItemData onTransform(TypedResponsePojo<AddressItemData> getBrandListResultTypedResponsePojo) throws Throwable {
                if (0 == getBrandListResultTypedResponsePojo.code) {
                    return getBrandListResultTypedResponsePojo.data;
                } else {
                    throw new Exception("Error code : " + getBrandListResultTypedResponsePojo.code);
                }
            }
        };
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("address/update")
                .data(params)
                .get(), taskListener).load();
        return taskListener;
    }

    /**
     * 添加地址
     */
    public static Single<AddressItemData> addAddress(String userName, String telephone, String province,
                                                     String city, String area, String address, String category,
                                                     String item_id) {
        // Passes false for isTemporary, so this request differs from a temporary add only by
        // lacking is_temporary.
        return addAddressTemporary(userName, telephone, province, city, area, address, category, item_id, false);
    }
}
