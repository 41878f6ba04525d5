/*
 * Product-side shop calls: brand listing and search, product creation, per-category creation
 * settings, and size data for an existing product. Each method builds a HashMap of string
 * parameters and passes it to the ApiTaskFactory.get overload that takes an endpoint path and a
 * map. load() starts the task, and the RxApiTaskListener is returned as the Single. Every
 * onTransform unwraps data when the response code is 0 and otherwise fails with "Error code : N".
 * No state is shared between calls.
 */
package com.quaronia.main.shop.provider;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.BrandList;
import com.quaronia.main.shop.enumerable.BrandSearchListResult;
import com.quaronia.main.shop.enumerable.CreateProConfig;
import com.quaronia.main.shop.enumerable.CreateProduct;
import com.quaronia.main.shop.enumerable.CreateProductRequest;
import com.quaronia.main.shop.enumerable.OldProductSizeData;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class ProductProvider {

    public static final String TAG = "f";

    /**
     * get brand list
     *
     * @param tabCategoryId 分类id
     */
    public static Single<BrandList> fetchBrandList(String tabCategoryId) {
        // A parsed code of 0 returns the BrandList payload. Any other code, for example 500, fails
        // the Single with "Error code : 500".
        RxApiTaskListener<BrandList, TypedResponsePojo<BrandList>> taskListener = new RxApiTaskListener<BrandList, TypedResponsePojo<BrandList>>(new ParameterizedType<TypedResponsePojo<BrandList>>() {
        }) {
            @Override
            public BrandList onTransform(TypedResponsePojo<BrandList> pojo) throws Throwable {
                if (0 == pojo.code) {
                    return pojo.data;
                } else {
                    throw new Exception("Error code : " + pojo.code);
                }
            }
        };
        // Values are stored even when null, so a null tabCategoryId is still sent as a null-valued
        // tab_category_id entry.
        Map<String, String> params = new HashMap<>();
        params.put("tab_category_id", tabCategoryId);
        // This overload takes the endpoint path and parameter map directly, instead of the Request
        // builder used in AddressProvider.
        ApiTaskFactory.get("Product/brandGroupList", params, taskListener).load();
        return taskListener;
    }

    /**
     * search brand list
     *
     * @param key           搜索key
     * @param tabCategoryId 分类id
     */
    public static Single<BrandSearchListResult> searchBrands(String key, String tabCategoryId) {
        RxApiTaskListener<BrandSearchListResult, TypedResponsePojo<BrandSearchListResult>> taskListener = new RxApiTaskListener<BrandSearchListResult, TypedResponsePojo<BrandSearchListResult>>(new ParameterizedType<TypedResponsePojo<BrandSearchListResult>>() {
        }) {
            @Override
            public BrandSearchListResult onTransform(TypedResponsePojo<BrandSearchListResult> pojo) throws Throwable {
                if (0 == pojo.code) {
                    return pojo.data;
                } else {
                    throw new Exception("Error code : " + pojo.code);
                }
            }
        };
        // Builds the same parameters as fetchBrandList plus "key".
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("tab_category_id", tabCategoryId);
        // Uses the same endpoint as fetchBrandList. The extra key parameter is the only
        // difference, and the result is parsed as BrandSearchListResult instead of BrandList.
        ApiTaskFactory.get("Product/brandGroupList", params, taskListener).load();
        return taskListener;
    }

    /**
     * 创建商品 API
     */
    public static Single<CreateProduct> createProduct(CreateProductRequest request) {
        // Unwraps the CreateProduct payload under the same code-0 rule as the brand calls.
        RxApiTaskListener<CreateProduct, TypedResponsePojo<CreateProduct>> taskListener = new RxApiTaskListener<CreateProduct, TypedResponsePojo<CreateProduct>>(new ParameterizedType<TypedResponsePojo<CreateProduct>>() {
        }) {
            @Override
            public CreateProduct onTransform(TypedResponsePojo<CreateProduct> getBrandSearchListResultTypedResponsePojo) throws Throwable {
                if (0 == getBrandSearchListResultTypedResponsePojo.code) {
                    return getBrandSearchListResultTypedResponsePojo.data;
                } else {
                    throw new Exception("Error code : " + getBrandSearchListResultTypedResponsePojo.code);
                }
            }
        };

        // Seven CreateProductRequest getters are copied one-to-one into snake_case keys. Any
        // getter that returns null becomes a null-valued entry; nothing is validated here.
        Map<String, String> params = new HashMap<>();
        params.put("tab_category_name_en", request.getTabCategoryNameEn());
        params.put("tab_category_id", request.getTabCategoryId());       //分类id
        params.put("brand_name", request.getBrandName());                //品牌名
        params.put("brand_id", request.getBrandId());                    //品牌id
        params.put("product_name", request.getProductName());            //产品名
        params.put("gender_id", request.getGenderId());                  //性别
        // product_images is sent as a single string, in whatever format CreateProductRequest
        // produces.
        params.put("product_images", request.getProductImages());        //参考图片
        ApiTaskFactory.get("Product/createProduct", params, taskListener).load();
        return taskListener;
    }

    /**
     * 按分类请求创建商品的配置
     */
    public static Single<CreateProConfig> fetchCreateProductConfig(String tabCategory) {
        // Unwraps a CreateProConfig for the chosen category under the same code-0 rule.
        RxApiTaskListener<CreateProConfig, TypedResponsePojo<CreateProConfig>> taskListener = new RxApiTaskListener<CreateProConfig, TypedResponsePojo<CreateProConfig>>(new ParameterizedType<TypedResponsePojo<CreateProConfig>>() {
        }) {
            @Override
            public CreateProConfig onTransform(TypedResponsePojo<CreateProConfig> getBrandSearchListResultTypedResponsePojo) throws Throwable {
                if (0 == getBrandSearchListResultTypedResponsePojo.code) {
                    return getBrandSearchListResultTypedResponsePojo.data;
                } else {
                    throw new Exception("Error code : " + getBrandSearchListResultTypedResponsePojo.code);
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // The key here is "tab_category", not the "tab_category_id" used by the other methods in
        // this class.
        params.put("tab_category", tabCategory);
        ApiTaskFactory.get("Product/createProductConfigNew", params, taskListener).load();
        return taskListener;
    }

    /**
     * 通过一系列条件请求商品的尺码数据
     */
    public static Single<OldProductSizeData> fetchOldProductSizes(String tabCategoryNameEn, String tabCategoryId, String brandName, String brandId, String genderId) {
        // Unwraps OldProductSizeData under the same code-0 rule.
        RxApiTaskListener<OldProductSizeData, TypedResponsePojo<OldProductSizeData>> taskListener = new RxApiTaskListener<OldProductSizeData, TypedResponsePojo<OldProductSizeData>>(new ParameterizedType<TypedResponsePojo<OldProductSizeData>>() {
        }) {
            @Override
            public OldProductSizeData onTransform(TypedResponsePojo<OldProductSizeData> getBrandSearchListResultTypedResponsePojo) throws Throwable {
                if (0 == getBrandSearchListResultTypedResponsePojo.code) {
                    return getBrandSearchListResultTypedResponsePojo.data;
                } else {
                    throw new Exception("Error code : " + getBrandSearchListResultTypedResponsePojo.code);
                }
            }
        };
        // Uses the same five keys that createProduct sends first, without product_name and
        // product_images, so these arguments follow the same conventions as CreateProductRequest's
        // fields.
        Map<String, String> params = new HashMap<>();
        params.put("tab_category_name_en", tabCategoryNameEn);
        params.put("tab_category_id", tabCategoryId);
        params.put("brand_name", brandName);
        params.put("brand_id", brandId);
        params.put("gender_id", genderId);
        ApiTaskFactory.get("Product/secProductPreSize", params, taskListener).load();
        return taskListener;
    }
}
