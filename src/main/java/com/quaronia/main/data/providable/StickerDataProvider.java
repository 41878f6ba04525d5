/*
 * Loads sticker details and uploads a photo to get template recommendations, reporting results to
 * one StickerCallback set through setListener. fetchStickerDetail queries "paster/detail" by
 * sticker id and builds a Sticker from the "info" object plus extra fields of "data". Both upload
 * methods send the same signed parameters, with the image bytes under "pic", to
 * "template/templaterecommend". They handle the response on the main thread through
 * Worker.postMain. The cached variant also reads recommended pasters and stores the whole response
 * under TEMPLATE_RECOMMEND_CACHE_KEY. Errors on the upload paths go through notifyError, while
 * fetchStickerDetail only logs or prints its errors.
 */
package com.quaronia.main.data.providable;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.AsyncCacheTaskNew;
import com.quaronia.common.network.AsyncUploadTask;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.TemplateGroup;
import com.quaronia.main.data.tasks.ApiUploadTask;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.NiceSignUtils;
import com.quaronia.main.photoeditor.data.model.PasterDetail;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import app.api.callback.StickerCallback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONObject;

/**
 * 贴纸加载功能 1.加载指定ID的贴纸信息 2.上传图片获取模板推荐并缓存结果
 * 
 */
public class StickerDataProvider {
	/**
	 * Shared by all three requests. The success paths call it without a null check, so it must be
	 * set before a response with code 0 arrives. notifyError does check it for null.
	 */
	private StickerCallback listener;
	private static final String TAG = "StickerDataPrvdr";
	/**
	 * Key under which uploadTemplateRecommendWithCache stores the complete response JSON.
	 */
	private static final String TEMPLATE_RECOMMEND_CACHE_KEY = "template/templaterecommend:v2";

	/**
	 * 加载错误
	 * 
	 * @param e
	 */
	private void notifyError(Throwable e) {
		// Always logs and prints the stack trace. The listener's onError runs only when a listener
		// is set.
		Log.e(TAG, "onInfoError");
		e.printStackTrace();
		if (listener != null) {
			this.listener.onError(e);
		}
	}

	public void setListener(StickerCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Only a response with code 0 reaches the listener. Any other code produces no callback at
	 * all.
	 */
	public void fetchStickerDetail(Sticker sticker) {
		AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            
            @Override
            public void onError(Throwable e) {
                // Network errors here are only logged at debug level and never reach the listener,
                // unlike in the upload methods.
                Log.d(TAG, "onInfoError");
            }
            
            @Override
            public void onComplete(String url, JSONObject json) {
                try {
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject jsonData = json.getJSONObject("data");
                        // Each Sticker.add* call takes the sticker so far together with the whole
                        // data object, and returns the sticker passed to the next call.
                        Sticker s = LoganSquare.parse(jsonData.getJSONObject("info").toString(), Sticker.class);
                        s = Sticker.addSgStatus(s, jsonData);
                        s = Sticker.addHotAndLastNums(s, jsonData);
                        s = Sticker.addShareInfo(s, jsonData);
                        StickerDataProvider.this.listener.onStickerLoaded(s);
                    }
                } catch (Exception e) {
                    // A missing field or a parse failure is only printed. The listener hears
                    // nothing.
                    e.printStackTrace();
                }
            }
        };
        Map<String, String> params = new ArrayMap<String, String>();
        // A null sticker throws inside this try, and the empty catch swallows it, so the request
        // is sent without an id.
        try {
            params.put("id", String.valueOf(sticker.id));
        } catch (Exception e) {

        }
        ApiTaskFactory.get("paster/detail", params, listener).load();
	}
	
	// 上传照片获取模板推荐
    public void uploadTemplateRecommend(byte[] bytes, Context context, final String pid) {
        // A null image is reported at once through notifyError with a bare Exception, and no
        // request is made.
        if (bytes == null) {
            notifyError(new Exception());
            return;
        }
        // The signed text is this object alone, e.g. {"id":"42"} for pid "42", signed with the
        // device id and a fresh salt. The same salt is then sent as "salt". With a null pid, put
        // leaves the object empty and the signed text is {}.
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.put("id", pid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new ArrayMap<String, String>();
        String salt = AppUtils.randomId();
        params.put("id", pid);
        params.put("salt", salt);
        params.put("sign", NiceSignUtils.signCode(dataJsonObject.toString(), PrivacyUtils.getDeviceId(), salt));

        AsyncNetworkJSONListener listener = new AsyncNetworkJSONListener() {
            @Override
            public void onComplete(final NetworkRequest request, final JSONObject json) {
                // Parsing and listener calls are moved to the main thread, so StickerCallback
                // methods run there.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d(TAG, "uploadPhoto " + json.toString());
                            // A non-zero code is reported as a bare Exception, without the
                            // server's message.
                            if (json.getInt("code") == 0) {
                                JSONObject dataJson = json.optJSONObject("data");
                                // If "data" is missing, optJSONObject returns null and toString
                                // throws. The catch below reports that through notifyError.
                                TemplateGroup templateGroup = LoganSquare.parse(dataJson.toString(), TemplateGroup.class);
                                PasterDetail pasterDetail = new PasterDetail();
                                pasterDetail.tags = templateGroup.tagList;
                                pasterDetail.name = dataJson.optString("id");
                                pasterDetail.brands = templateGroup.hashTagList;
                                StickerDataProvider.this.listener.onPasterLoaded(pasterDetail);
                            } else {
                                notifyError(new Exception());
                            }
                        } catch (Exception e) {
                            notifyError(e);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                notifyError(error);
            }
        };

        // The listener is set before load so the task already has it when the request starts.
        AsyncUploadTask task = new ApiUploadTask(context, "template/templaterecommend", params, "pic", bytes);
        task.setListener(listener);
        task.load();
    }
    
    // 上传照片获取模板推荐，并缓存返回结果
    public void uploadTemplateRecommendWithCache(byte[] bytes, Context context, final String pid) {
        if (bytes == null) {
            notifyError(new Exception());
            return;
        }
        // The signing steps match uploadTemplateRecommend, so the same pid yields the same signed
        // text.
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.put("id", pid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new ArrayMap<String, String>();
        String salt = AppUtils.randomId();
        params.put("id", pid);
        params.put("salt", salt);
        params.put("sign", NiceSignUtils.signCode(dataJsonObject.toString(), PrivacyUtils.getDeviceId(), salt));

        AsyncNetworkJSONListener listener = new AsyncNetworkJSONListener() {
            @Override
            public void onComplete(final NetworkRequest request, final JSONObject json) {
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d(TAG, "uploadPhoto " + json.toString());
                            if (json.getInt("code") == 0) {
                                JSONObject dataJson = json.optJSONObject("data");
                                PasterDetail pasterDetail = new PasterDetail();
                                // "alog_rec_pasters" is optional. Without it, pasterPackage stays
                                // unset.
                                if (dataJson.has("alog_rec_pasters")){
                                    pasterDetail.pasterPackage = PasterPackage
                                            .fromPojo(LoganSquare.parse(dataJson.optJSONObject("alog_rec_pasters").toString(),
                                                    PasterPackage.Pojo.class));
                                }

                                // tags, name and brands are filled only when tagList is non-null.
                                // A response with recommended pasters but no tags still reaches
                                // the listener, carrying only pasterPackage.
                                TemplateGroup templateGroup = LoganSquare.parse(dataJson.toString(), TemplateGroup.class);
                                if (templateGroup != null){
                                    if (templateGroup.tagList != null){
                                        pasterDetail.tags = templateGroup.tagList;
                                        pasterDetail.name = dataJson.optString("id");
                                        pasterDetail.brands = templateGroup.hashTagList;
                                    }
                                }
                                // The listener is called before the cache write. If caching
                                // throws, notifyError runs after onPasterLoaded has already been
                                // called.
                                StickerDataProvider.this.listener.onPasterLoaded(pasterDetail);
                                // save cache
                                InputStream is = new ByteArrayInputStream(json.toString().getBytes());
                                new AsyncCacheTaskNew(TEMPLATE_RECOMMEND_CACHE_KEY, is).load();
                                is.close();

                            } else {
                                notifyError(new Exception());
                            }
                        } catch (Exception e) {
                            notifyError(e);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                notifyError(error);
            }
        };

        AsyncUploadTask task = new ApiUploadTask(context, "template/templaterecommend", params, "pic", bytes);
        task.setListener(listener);
        task.load();
    }

}
