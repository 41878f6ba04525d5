/*
 * Wraps the appraisal (examine) server calls as RxJava Singles. Every method builds a listener,
 * fills its parameters, passes both with a path to ApiTaskFactory, calls load(), and returns the
 * listener as the Single. Two result styles are used. Action calls read the raw JSON and emit true
 * when code is 0, while fetch calls parse a TypedResponsePojo and emit its data when code is 0.
 * Any other code becomes an error in both styles. Parameters are sent as a string map, except in
 * publishAppraisal, which sends a JSON object holding a pics array.
 */
package com.quaronia.main.shop.provider;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.data.enumerable.AppraisalBrandV2Bean;
import com.quaronia.main.data.enumerable.AppraisalCategoryBean;
import com.quaronia.main.data.enumerable.AppraisalErrorFeedBackBean;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;
import com.quaronia.main.data.enumerable.AppraisalPostDetailBean;
import com.quaronia.main.data.enumerable.AppraisalPublishBean;
import com.quaronia.main.data.enumerable.AppraisalPublishConfigBean;
import com.quaronia.main.data.enumerable.AppraisalSeriesBean;
import com.quaronia.main.data.enumerable.AppraiserHomeBean;
import com.quaronia.main.data.enumerable.AppraiserHomeHistoryDataBean;
import com.quaronia.main.data.enumerable.AppraiserTakeOrderBean;
import com.quaronia.main.data.enumerable.MyPublishAppraisalBean;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 鉴定provider
 */
public class AppraisalProvider {

    /**
     * The private constructor means the class is only a holder of static methods and cannot be
     * instantiated.
     */
    private AppraisalProvider(){}

    /**
     * 取消提交
     */
    public static Single<Boolean> cancelExamineSubmit(String examineId){
        // Success is reported only as true; a non-zero code is thrown, so subscribers see a
        // failure in onError and never as false. json.getInt also throws a JSONException when code
        // is absent or not numeric, and that exception leaves onTransform in the same way.
        RxJsonTaskListener<Boolean> task = new RxJsonTaskListener<Boolean>(){
            @Override
            public Boolean onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return true;
                } else {
                    // The message is the fixed text NOT OK, so the server's actual code does not
                    // reach the subscriber, unlike in the typed calls further down.
                    throw new Exception("NOT OK");
                }
            }
        };
        // The map holds only examine_id, the same key that every action on a single submission or
        // review in this class sends.
        Map<String, String> params = new ArrayMap<>();
        params.put("examine_id", examineId);
        ApiTaskFactory.get("examine_submit/cancel", params, task).load();
        return task;
    }


    /**
     * 标记无法鉴别
     */
    public static Single<Boolean> markUnverifiable(String examineId, String remark) {
        // Uses the same true-or-error rule as cancelExamineSubmit.
        RxJsonTaskListener<Boolean> task = new RxJsonTaskListener<Boolean>(){
            @Override
            public Boolean onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return true;
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        // TextUtils.isEmpty is true for both null and "", so a blank remark is left out of the
        // request entirely rather than sent as an empty value.
        if(!TextUtils.isEmpty(remark)){
            params.put("remark",remark);
        }
        params.put("examine_id",examineId);
        ApiTaskFactory.get("examine_Review/unverifiable", params, task).load();
        return task;
    }


    /**
     * 标记扫描完成
     */
    public static Single<Boolean> markScanDone() {
        // Same true-or-error rule, but this call carries no parameters at all.
        RxJsonTaskListener<Boolean> task = new RxJsonTaskListener<Boolean>(){
            @Override
            public Boolean onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return true;
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };
        // Only the path is given, with no parameter map.
        ApiTaskFactory.get("examine_submit/doneScan", task).load();
        return task;
    }

    /**
     * 拒单
     */
    public static Single<Boolean> refuseReview(String examineId,String remark) {
        // Same true-or-error rule; refuseReview, markUnverifiable and passReview all post to the
        // examine_Review path group.
        RxJsonTaskListener<Boolean> task = new RxJsonTaskListener<Boolean>(){
            @Override
            public Boolean onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return true;
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("examine_id", examineId);
        // Here, too, remark is optional and dropped when null or empty, while examine_id is always
        // sent.
        if(!TextUtils.isEmpty(remark)){
            params.put("remark",remark);
        }

        ApiTaskFactory.get("examine_Review/refuse", params, task).load();
        return task;
    }


    /**
     * 通过评审
     */
    public static Single<Boolean> passReview(String examineId) {
        // The only input is examine_id, and there is no remark for a pass.
        RxJsonTaskListener<Boolean> task = new RxJsonTaskListener<Boolean>(){
            @Override
            public Boolean onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return true;
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("examine_id", examineId);
        ApiTaskFactory.get("examine_Review/pass", params, task).load();
        return task;
    }

    /**
     * 删除提交
     */
    public static Single<Boolean> deleteExamineSubmit(String examineId){
        // Same true-or-error rule and examine_id parameter as cancelExamineSubmit, under the del
        // path.
        RxJsonTaskListener<Boolean> task = new RxJsonTaskListener<Boolean>(){
            @Override
            public Boolean onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return true;
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("examine_id", examineId);
        ApiTaskFactory.get("examine_submit/del", params, task).load();
        return task;
    }


    /**
     * 获取品牌列表信息
     *
     * @param categoryKey 种类key
     */
    public static Single<AppraisalBrandBean> getBrandList(String categoryKey) {
        // Typed style: LoganSquare parses the whole response into TypedResponsePojo, and the
        // anonymous ParameterizedType keeps the generic type available at run time.
        RxApiTaskListener<AppraisalBrandBean, TypedResponsePojo<AppraisalBrandBean>> task
                = new RxApiTaskListener<AppraisalBrandBean, TypedResponsePojo<AppraisalBrandBean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalBrandBean>>() {
                }
        ) {
            @Override
            public AppraisalBrandBean onTransform(TypedResponsePojo<AppraisalBrandBean> data)
                    throws Throwable {
                // A non-zero code becomes an Exception whose message is the code as text. For
                // example, code 1001 gives the message "1001", so a subscriber can read the code
                // back with Integer.parseInt(e.getMessage()). With code 0, data is returned as it
                // is.
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try{
            params.put("category_key", categoryKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        ApiTaskFactory.get("examine_submit/brandList", params, task).load();
        return task;
    }

    /**
     * 获取调研品牌列表信息
     */
    public static Single<AppraisalBrandV2Bean> getResearchBrandList(String categoryKey) {
        // Takes the same category_key input as getBrandList but uses a different path, and parses
        // the payload as AppraisalBrandV2Bean.
        RxApiTaskListener<AppraisalBrandV2Bean, TypedResponsePojo<AppraisalBrandV2Bean>> task
                = new RxApiTaskListener<AppraisalBrandV2Bean, TypedResponsePojo<AppraisalBrandV2Bean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalBrandV2Bean>>() {
                }
        ) {
            @Override
            public AppraisalBrandV2Bean onTransform(TypedResponsePojo<AppraisalBrandV2Bean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try{
            params.put("category_key", categoryKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        ApiTaskFactory.get("examine_submit/researchBrand", params, task).load();
        return task;
    }



    /**
     * 获取种类列表
     */
    public static Single<AppraisalCategoryBean> getCategoryList(){
        RxApiTaskListener<AppraisalCategoryBean, TypedResponsePojo<AppraisalCategoryBean>> task
                = new RxApiTaskListener<AppraisalCategoryBean, TypedResponsePojo<AppraisalCategoryBean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalCategoryBean>>() {
                }
        ) {
            @Override
            public AppraisalCategoryBean onTransform(TypedResponsePojo<AppraisalCategoryBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };

        // The only call here that lists categories, and it sends no parameters.
        ApiTaskFactory.get("examine_submit/categoryList", task).load();
        return task;
    }


    /**
     * 获取鉴定错误列表
     */
    public static Single<AppraisalErrorFeedBackBean> getExamineErrorList(String nextKey) {
        RxApiTaskListener<AppraisalErrorFeedBackBean, TypedResponsePojo<AppraisalErrorFeedBackBean>> task
                = new RxApiTaskListener<AppraisalErrorFeedBackBean, TypedResponsePojo<AppraisalErrorFeedBackBean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalErrorFeedBackBean>>() {
                }
        ) {
            @Override
            public AppraisalErrorFeedBackBean onTransform(TypedResponsePojo<AppraisalErrorFeedBackBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };

        Map<String, String> params = new ArrayMap<>();
        // nextkey is sent as given; getPublishIndex, getExaminerHistory, getSeriesList and
        // getPublishList take the same key.
        params.put("nextkey", nextKey);
        ApiTaskFactory.get("examine_review/examineErrorList", params, task).load();
        return task;
    }

    /**
     * 获取组织列表
     */
    public static Single<AppraisalOrganizationBean> getPublishIndex(String nextkey) {
        RxApiTaskListener<AppraisalOrganizationBean, TypedResponsePojo<AppraisalOrganizationBean>> task
                = new RxApiTaskListener<AppraisalOrganizationBean, TypedResponsePojo<AppraisalOrganizationBean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalOrganizationBean>>() {
                }
        ) {
            @Override
            public  AppraisalOrganizationBean onTransform(TypedResponsePojo<AppraisalOrganizationBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try{
            params.put("nextkey",nextkey);
        }catch (Exception e){
            e.printStackTrace();
        }
        ApiTaskFactory.get("examine_submit/pubIndex", params, task).load();
        return task;
    }

    /**
     * 获取评审详情
     *
     * @param examineId 评审id
     */
    public static Single<AppraisalPostDetailBean> getReviewInfo(String examineId) {
        RxApiTaskListener<AppraisalPostDetailBean, TypedResponsePojo<AppraisalPostDetailBean>> task
                = new RxApiTaskListener<AppraisalPostDetailBean, TypedResponsePojo<AppraisalPostDetailBean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalPostDetailBean>>() {
                }
        ) {
            @Override
            public AppraisalPostDetailBean onTransform(TypedResponsePojo<AppraisalPostDetailBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        // examine_id here is the same identifier that the action calls (passReview, refuseReview
        // and the others) take.
        params.put("examine_id", examineId);
        ApiTaskFactory.get("examine_Review/reviewInfo", params, task).load();
        return task;
    }

    /**
     * 获取发布首页
     */
    public static Single<AppraisalPublishConfigBean> getSubmitIndex(String categoryKey, String brandId, String styleId, String checkNeedPayKey) {
        RxApiTaskListener<AppraisalPublishConfigBean, TypedResponsePojo<AppraisalPublishConfigBean>> task
                = new RxApiTaskListener<AppraisalPublishConfigBean, TypedResponsePojo<AppraisalPublishConfigBean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalPublishConfigBean>>() {
                }
        ) {
            @Override
            public AppraisalPublishConfigBean onTransform(TypedResponsePojo<AppraisalPublishConfigBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };
        // category_key and brand_id are always put. check_need_pay_key and style_id are added only
        // when non-empty, so null and "" behave the same way.
        Map<String, String> params = new ArrayMap<>();
        params.put("category_key", categoryKey);
        params.put("brand_id", brandId);
        if(!TextUtils.isEmpty(checkNeedPayKey)){
            params.put("check_need_pay_key", checkNeedPayKey);
        }
        if (!TextUtils.isEmpty(styleId)) {
            params.put("style_id", styleId);
        }
        ApiTaskFactory.get("examine_submit/submitIndex", params, task).load();
        return task;
    }

    /**
     * 获取系列列表
     */
    public static Single<AppraisalSeriesBean> getSeriesList(String categoryKey, String brandId, String type, String nextKey) {
        RxApiTaskListener<AppraisalSeriesBean, TypedResponsePojo<AppraisalSeriesBean>> task
                = new RxApiTaskListener<AppraisalSeriesBean, TypedResponsePojo<AppraisalSeriesBean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalSeriesBean>>() {
                }
        ) {
            @Override
            public AppraisalSeriesBean onTransform(TypedResponsePojo<AppraisalSeriesBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };

        Map<String, String> params = new ArrayMap<>();
        // type is optional and is left out when null or empty, while category_key, brand_id and
        // nextkey are always put.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("category_key", categoryKey);
        params.put("brand_id", brandId);
        params.put("nextkey", nextKey);
        ApiTaskFactory.get("examine_submit/seriesList", params, task).load();
        return task;
    }

    /**
     * 获取鉴定师首页
     */
    public static Single<AppraiserHomeBean> getExaminerHome() {
        RxApiTaskListener<AppraiserHomeBean, TypedResponsePojo<AppraiserHomeBean>> task
                = new RxApiTaskListener<AppraiserHomeBean, TypedResponsePojo<AppraiserHomeBean>>(
                new ParameterizedType<TypedResponsePojo<AppraiserHomeBean>>() {
                }
        ) {
            @Override
            public AppraiserHomeBean onTransform(TypedResponsePojo<AppraiserHomeBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };

        // Sends only the path; the response carries the appraiser's home data.
        ApiTaskFactory.get("examine_Review/examinerIndex", task).load();
        return task;
    }

    /**
     * 获取鉴定师历史单
     */
    public static Single<AppraiserHomeHistoryDataBean> getExaminerHistory(String nextKey) {
        RxApiTaskListener<AppraiserHomeHistoryDataBean, TypedResponsePojo<AppraiserHomeHistoryDataBean>> task
                = new RxApiTaskListener<AppraiserHomeHistoryDataBean, TypedResponsePojo<AppraiserHomeHistoryDataBean>>(
                new ParameterizedType<TypedResponsePojo<AppraiserHomeHistoryDataBean>>() {
                }
        ) {
            @Override
            public AppraiserHomeHistoryDataBean onTransform(TypedResponsePojo<AppraiserHomeHistoryDataBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };

        Map<String, String> params = new ArrayMap<>();
        params.put("nextkey", nextKey);
        // Paged like getExamineErrorList, through the single nextkey parameter.
        ApiTaskFactory.get("examine_Review/examineShow", params, task).load();
        return task;
    }

    /**
     * 获取接单列表
     */
    public static Single<AppraiserTakeOrderBean> getExamineList() {
        RxApiTaskListener<AppraiserTakeOrderBean, TypedResponsePojo<AppraiserTakeOrderBean>> task
                = new RxApiTaskListener<AppraiserTakeOrderBean, TypedResponsePojo<AppraiserTakeOrderBean>>(
                new ParameterizedType<TypedResponsePojo<AppraiserTakeOrderBean>>() {
                }
        ) {
            @Override
            public AppraiserTakeOrderBean onTransform(TypedResponsePojo<AppraiserTakeOrderBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };

        // No parameters are sent, so the same request always returns the current list.
        ApiTaskFactory.get("examine_Review/examineList", task).load();
        return task;
    }

    /**
     * 获取我的发布列表
     */
    public static Single<MyPublishAppraisalBean> getPublishList(String type, String nextkey) {
        RxApiTaskListener<MyPublishAppraisalBean, TypedResponsePojo<MyPublishAppraisalBean>> task
                = new RxApiTaskListener<MyPublishAppraisalBean, TypedResponsePojo<MyPublishAppraisalBean>>(
                new ParameterizedType<TypedResponsePojo<MyPublishAppraisalBean>>() {
                }
        ) {
            @Override
            public MyPublishAppraisalBean onTransform(TypedResponsePojo<MyPublishAppraisalBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }

                return data.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        // Both nextkey and type are always put, even when null.
        params.put("nextkey", nextkey);
        params.put("type", type);
        ApiTaskFactory.get("examine_submit/publishListIndex", params, task).load();
        return task;
    }

    /**
     * 补充说明
     */
    public static Single<Boolean> submitReplenish(String examineId, String remark) {
        RxJsonTaskListener<Boolean> task = new RxJsonTaskListener<Boolean>(){
            @Override
            public Boolean onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return true;
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("examine_id", examineId);
        // Unlike markUnverifiable and refuseReview, remark is put here even when it is empty.
        params.put("remark", remark);
        ApiTaskFactory.get("examine_Review/replenish", params, task).load();
        return task;
    }

    /**
     * 发布评审
     *
     * @param categoryKey    鉴定种类
     * @param brandId        品牌ID
     * @param styleId        系列id
     * @param remark         备注
     * @param payType        付费方式
     * @param batchNo        批次号
     * @param picsList       选中图片
     * @param extendPicsList 额外图片
     */
    public static Single<AppraisalPublishBean> publishAppraisal(String checkNeedPayKey, String categoryKey, String brandId, String styleId,
                                                                String remark, String payType, String batchNo, List<SkuSecSellInfo.PicsBean> picsList
            , List<SkuSecSellInfo.PicsBean> extendPicsList) {
        // Parses and checks code like the other fetch calls, but the request below carries a JSON
        // body instead of a map.
        RxApiTaskListener<AppraisalPublishBean, TypedResponsePojo<AppraisalPublishBean>> task
                = new RxApiTaskListener<AppraisalPublishBean, TypedResponsePojo<AppraisalPublishBean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalPublishBean>>() {
                }
        ) {
            @Override
            public AppraisalPublishBean onTransform(TypedResponsePojo<AppraisalPublishBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt adds category_key only when categoryKey is non-null; brand_id and remark use
            // put directly.
            jsonObject.putOpt("category_key", categoryKey);
            jsonObject.put("brand_id", brandId);
            jsonObject.put("remark", remark);
            // The four optional fields are added only when non-empty, the same rule getSubmitIndex
            // uses for style_id and check_need_pay_key, so the two calls can be given matching
            // values.
            if (!TextUtils.isEmpty(styleId)) {
                jsonObject.put("style_id", styleId);
            }
            if(!TextUtils.isEmpty(checkNeedPayKey)){
                jsonObject.put("check_need_pay_key",checkNeedPayKey);
            }
            if (!TextUtils.isEmpty(payType)) {
                jsonObject.put("pay_type", payType);
            }
            if (!TextUtils.isEmpty(batchNo)) {
                jsonObject.put("batch_no", batchNo);
            }
            // pics is an array of one-entry objects, each mapping a picture's key to its userPic,
            // with main pictures first and then extended ones in list order. For example, picsList
            // [front: a.jpg] and extendPicsList [box: b.jpg] give
            // [{"front":"a.jpg"},{"box":"b.jpg"}]. putOpt skips a null key or userPic, which
            // leaves an empty {} in that slot.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < picsList.size(); i++) {
                SkuSecSellInfo.PicsBean picsBean = picsList.get(i);
                JSONObject object = new JSONObject();
                object.putOpt(picsBean.key, picsBean.userPic);
                jsonArray.put(object);
            }
            // extendPicsList may be null or empty, in which case nothing is appended; picsList is
            // read without such a check.
            if (extendPicsList != null && !extendPicsList.isEmpty()) {
                for (int i = 0; i < extendPicsList.size(); i++) {
                    SkuSecSellInfo.PicsBean picsBean = extendPicsList.get(i);
                    JSONObject object = new JSONObject();
                    object.putOpt(picsBean.key, picsBean.userPic);
                    jsonArray.put(object);
                }
            }
            jsonObject.put("pics", jsonArray);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This is the JSON-body form of ApiTaskFactory.get, and it is the only use of that form in
        // this class.
        ApiTaskFactory.get("examine_submit/pub", jsonObject, task).load();
        return task;
    }

    /**
     * 搜索品牌
     */
    public static Single<AppraisalBrandBean> searchBrands(String categoryKey, String key) {
        // Returns the same AppraisalBrandBean and follows the same code rule as getBrandList; key
        // is sent alongside category_key.
        RxApiTaskListener<AppraisalBrandBean, TypedResponsePojo<AppraisalBrandBean>> task
                = new RxApiTaskListener<AppraisalBrandBean, TypedResponsePojo<AppraisalBrandBean>>(
                new ParameterizedType<TypedResponsePojo<AppraisalBrandBean>>() {
                }
        ) {
            @Override
            public AppraisalBrandBean onTransform(TypedResponsePojo<AppraisalBrandBean> data)
                    throws Throwable {
                if (data.code != 0) {
                    throw new Exception(String.valueOf(data.code));
                }
                return data.data;
            }
        };

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("category_key", categoryKey);
            params.put("key", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("examine_submit/searchBrand", params, task).load();
        return task;
    }

    /**
     * 开始接单
     */
    public static Single<Boolean> startReview() {
        // Paired with stopReview below: both send only a path and report success as true, with any
        // non-zero code as an error.
        RxJsonTaskListener<Boolean> task = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return true;
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };
        ApiTaskFactory.get("examine_Review/startReview", task).load();
        return task;
    }

    /**
     * 停止接单
     */
    public static Single<Boolean> stopReview() {
        // Mirrors startReview under the stopReview path, with the same true-or-error rule.
        RxJsonTaskListener<Boolean> task = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return true;
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };
        ApiTaskFactory.get("examine_Review/stopReview", task).load();
        return task;
    }


}
