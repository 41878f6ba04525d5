/*
 * Wraps account-related server calls as RxJava results. Each method builds a listener that parses
 * the response, passes it to ApiTaskFactory with a path and optional parameters, calls load(), and
 * returns the listener (or the Completable from load()) for the caller to subscribe to. Typed
 * calls unwrap the data field of a TypedResponsePojo, while RxOkTaskListener calls only signal
 * completion or an error. The two contact methods follow the same sequence: read the phone's new
 * contacts, add their numbers to the parameters through ContactsRelationManager, and mark those
 * same contacts as sent once the server has answered.
 */
package com.quaronia.main.shop.provider;

import android.content.Context;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.common.utils.ContactUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.jsonmodels.RecommendUserListPojo;
import com.quaronia.main.data.managers.ContactsRelationManager;
import com.quaronia.utils.enumerable.PhoneUser;

import java.util.ArrayList;
import java.util.List;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.FriendsInfo;
import com.quaronia.main.shop.enumerable.AlipayWithdrawData;
import com.quaronia.main.shop.enumerable.ThirdBindInfoData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and keeps no state of its own, and every call makes a fresh listener,
 * so separate calls never share a result.
 */
public class AccountProvider {

    /**
     * 获取第三方绑定信息
     */
    public static Single<ThirdBindInfoData> getThirdBindInfo() {
        // The anonymous ParameterizedType subclass keeps the full generic type
        // TypedResponsePojo<ThirdBindInfoData> at run time, which LoganSquare needs in order to
        // parse the nested data field.
        RxApiTaskListener<ThirdBindInfoData, TypedResponsePojo<ThirdBindInfoData>> task
                = new RxApiTaskListener<ThirdBindInfoData, TypedResponsePojo<ThirdBindInfoData>>(
                new ParameterizedType<TypedResponsePojo<ThirdBindInfoData>>() {
                }
        ) {
            @Override
            public ThirdBindInfoData onTransform(TypedResponsePojo<ThirdBindInfoData> data) throws Throwable {
                // The wrapper's code is not checked here, so whatever data holds is passed on as
                // the result.
                return data.data;
            }
        };
        ApiTaskFactory.get("account/getThirdBindInfo", task).load();
        // The listener is itself the Single the caller subscribes to, and the parsed value arrives
        // through it.
        return task;
    }

    /**
     * 获取支付宝授权码
     */
    public static Single<AlipayWithdrawData> getAlipayOpenAuthCode() {
        RxApiTaskListener<AlipayWithdrawData, TypedResponsePojo<AlipayWithdrawData>> task
                = new RxApiTaskListener<AlipayWithdrawData, TypedResponsePojo<AlipayWithdrawData>>(
                new ParameterizedType<TypedResponsePojo<AlipayWithdrawData>>() {
                }
        ) {
            @Override
            public AlipayWithdrawData onTransform(TypedResponsePojo<AlipayWithdrawData> data) throws Throwable {
                return data.data;
            }
        };
        // Same unwrap-only pattern as getThirdBindInfo, with AlipayWithdrawData as the payload
        // type.
        ApiTaskFactory.get("alipay/openAuthSdkCodeGet", task).load();
        return task;
    }

    public static Completable verifySneakerBalanceWithdraw() {
        RxOkTaskListener task = new RxOkTaskListener();
        // The cast relies on load() returning a Completable for an RxOkTaskListener task, so
        // callers get only completion or an error, with no body value.
        return (Completable) ApiTaskFactory.get("Sneakerbalance/withdrawVerify", task).load();
    }

    public static Completable verifySneakerGrowthWithdraw() {
        RxOkTaskListener task = new RxOkTaskListener();
        // Same shape as the balance check, under the growth path.
        return (Completable) ApiTaskFactory.get("Sneakergrowth/withdrawVerify", task).load();
    }

    /**
     * 获取解绑验证码
     */
    public static Completable getUnbindCode() {
        RxOkTaskListener task = new RxOkTaskListener();
        return (Completable) ApiTaskFactory.get("account/getUnbindCode", task).load();
    }

    /**
     * 手机号对应的好友信息 (friends already on the app for the registering mobile number)
     */
    public static Single<FriendsInfo> getFriendsInfo(String mobile) {
        RxApiTaskListener<FriendsInfo, TypedResponsePojo<FriendsInfo>> task
                = new RxApiTaskListener<FriendsInfo, TypedResponsePojo<FriendsInfo>>(
                new ParameterizedType<TypedResponsePojo<FriendsInfo>>() {
                }
        ) {
            @Override
            public FriendsInfo onTransform(TypedResponsePojo<FriendsInfo> data) throws Throwable {
                return data.data;
            }
        };
        Map<String, String> params = new HashMap<>();
        // The mobile number is the only parameter sent, and it is passed as given.
        params.put("mobile", mobile);
        ApiTaskFactory.get("account/mobilefriends", params, task).load();
        return task;
    }

    /**
     * 同步通讯录: sends the numbers of the phone's contacts to the phone friends path, where the
     * server matches them to users; once it takes them they are kept as this user's sent contacts.
     */
    public static Completable syncContacts() {
        // Uses the application context because it is also held by the completion callback, which
        // runs after this method has returned.
        final Context context = NiceApplication.getApplication();
        // The uid is read once when the method is called, so the uid sent and the uid later marked
        // as sent are the same even if the current user changes in the meantime.
        final String uid = String.valueOf(Me.getCurrentUser().uid);
        // The list is taken once and reused, so exactly the contacts uploaded are the ones marked
        // sent; a contact added while the request runs is not marked without having been sent.
        final List<PhoneUser> contacts = ContactUtils.getNewContacts(context);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        ContactsRelationManager.putMobiles(params, contacts);
        RxOkTaskListener task = new RxOkTaskListener();
        ApiTaskFactory.get("account/mobilefriends", params, task).load();
        // markSent runs only on completion, so on an error the contacts stay unmarked.
        return task.doOnComplete(() -> ContactsRelationManager.markSent(context, uid, contacts));
    }

    /**
     * The register step's recommended friends: a title entry, then the users the server matched
     * from the phone's contacts. With uploadContacts the phone's numbers go along (and are kept as
     * sent); without, the server uses the ones it has.
     */
    public static Single<List<Object>> getRecommendUserList(String style, boolean uploadContacts) {
        final Context context = NiceApplication.getApplication();
        final String uid = String.valueOf(Me.getCurrentUser().uid);
        // A null value here doubles as the flag for the rest of the method: it decides both
        // whether numbers are added to the request and whether anything is marked sent.
        final List<PhoneUser> contacts = uploadContacts ? ContactUtils.getNewContacts(context) : null;
        RxApiTaskListener<List<Object>, TypedResponsePojo<RecommendUserListPojo>> task
                = new RxApiTaskListener<List<Object>, TypedResponsePojo<RecommendUserListPojo>>(
                new ParameterizedType<TypedResponsePojo<RecommendUserListPojo>>() {
                }
        ) {
            @Override
            public List<Object> onTransform(TypedResponsePojo<RecommendUserListPojo> data) throws Throwable {
                // RecommendFriend.valueOf converts each parsed pojo in server order. A null data
                // or userInfos gives an empty list rather than an error.
                List<Object> list = new ArrayList<>();
                if (data.data != null && data.data.userInfos != null) {
                    for (RecommendFriend.Pojo pojo : data.data.userInfos) {
                        RecommendFriend friend = RecommendFriend.valueOf(pojo);
                        list.add(friend);
                    }
                }
                // The title is added only when at least one friend came back, so an empty result
                // has no title. For example, 3 userInfos give a list of 4: the header at index 0,
                // then the 3 friends.
                if (!list.isEmpty()) {
                    RecommendForRegisterHeaderItem header = new RecommendForRegisterHeaderItem();
                    header.text = context.getString(R.string.your_friends);
                    list.add(0, header);
                }
                // This runs inside onTransform, so contacts are marked only after a response was
                // received and parsed.
                if (contacts != null) {
                    ContactsRelationManager.markSent(context, uid, contacts);
                }
                return list;
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("style", style);
        // Numbers are added only when uploadContacts was true; otherwise just uid and style are
        // sent.
        if (contacts != null) {
            ContactsRelationManager.putMobiles(params, contacts);
        }
        // A guess: no path is named for this list; it is the phone friends path's match.
        ApiTaskFactory.get("account/mobilefriends", params, task).load();
        return task;
    }
}
