/*
 * Builds and sends the two resale requests for a product: loading its defect types and publishing
 * a resale listing. Each method creates an RxApiTaskListener that unwraps the typed response,
 * starts the request through ApiTaskFactory when the method is called, and returns the listener
 * itself as the Single the caller observes. A non-zero response code becomes an error on that
 * Single instead of a value.
 */
package com.quaronia.main.shop.sellsize;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.OldProductProbelmData;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellResult;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二次出售相关接口
 */
public class SecSaleApi {
    /**
     * 获取商品二次出售问题类型
     */
    public static Single<OldProductProbelmData> loadDefectTypes(String skuId) {
        // The anonymous subclass passes a ParameterizedType token so the parser keeps the generic
        // TypedResponsePojo<OldProductProbelmData> type at runtime, and onTransform maps that
        // envelope to its payload.
        RxApiTaskListener<OldProductProbelmData, TypedResponsePojo<OldProductProbelmData>> listener = new RxApiTaskListener<OldProductProbelmData, TypedResponsePojo<OldProductProbelmData>>(new ParameterizedType<TypedResponsePojo<OldProductProbelmData>>(){}) {
            @Override
            public OldProductProbelmData onTransform(TypedResponsePojo<OldProductProbelmData> src) throws Throwable {
                // Any non-zero code is an error. Only the code goes into the message, so the
                // server's alert text is not passed on here, unlike in publishSecSale.
                if (src.code != 0) {
                    throw new Exception("Error code " + src.code);
                }
                return src.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("id", skuId);
        // The request starts here, when the method is called, not when the returned Single is
        // subscribed.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecsale/defecttype").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 发布二次出售
     */
    public static Single<SkuSellResult> publishSecSale(String skuId,
                                                       String sizeId,
                                                       String price,
                                                       List<SkuSecSellInfo.PicsBean> pics,
                                                       String isNewProduct,
                                                       String remark,
                                                       ArrayList<String> problems,
                                                       HashMap<String, String> problemsFixedData,
                                                       boolean newCreateSec,
                                                       String goatSaleId) {
        // Envelope handling is the same as in loadDefectTypes, except that a non-zero code becomes
        // an ApiRequestException carrying both the code and alertMsg.
        RxApiTaskListener<SkuSellResult, TypedResponsePojo<SkuSellResult>> listener = new RxApiTaskListener<SkuSellResult, TypedResponsePojo<SkuSellResult>>(new ParameterizedType<TypedResponsePojo<SkuSellResult>>(){}) {
            @Override
            public SkuSellResult onTransform(TypedResponsePojo<SkuSellResult> src) throws Throwable {
                if (src.code != 0) {
                    throw new ApiRequestException(src.code, src.alertMsg);
                }
                return src.data;
            }
        };
        // putOpt skips any pair whose key or value is null, so null arguments are left out of the
        // body rather than sent as JSON null. pics must not be null, since its size is read; that
        // NullPointerException is not a JSONException and escapes this method.
        JSONObject postData = new JSONObject();
        try {
            postData.putOpt("id", skuId);
            postData.putOpt("size_id", sizeId);
            postData.putOpt("supply_of_goods", "sectrade");
            postData.putOpt("price", price);
            JSONObject picsJson = new JSONObject();
            for (int i = 0; i < pics.size(); i++) {
                SkuSecSellInfo.PicsBean picBean = pics.get(i);
                // Pictures become one object keyed by each bean's key. For example, beans keyed
                // front and side give {"front":pic,"side":pic}, and a repeated key keeps the last
                // userPic.
                picsJson.putOpt(picBean.key, picBean.userPic);
            }
            postData.putOpt("pics", picsJson);
            postData.putOpt("is_new", isNewProduct);
            postData.putOpt("content", remark);
            postData.putOpt("defect", new JSONArray(problems));
            if (problemsFixedData != null) {
                JSONObject defectDiy = new JSONObject();
                for (Map.Entry<String, String> entry : problemsFixedData.entrySet()) {
                    defectDiy.putOpt(entry.getKey(), entry.getValue());
                }
                postData.putOpt("defect_diy", defectDiy);
            }
            // The flag is sent as the string yes or no, not as a JSON boolean.
            postData.putOpt("is_new_create_sec", newCreateSec ? "yes" : "no");
            postData.putOpt("sale_id", goatSaleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecsale/pub").data(postData).get(), listener)
                .load();
        return listener;
    }

}
