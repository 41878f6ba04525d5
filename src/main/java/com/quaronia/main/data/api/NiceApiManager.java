/*
 * Holds one eagerly created NiceApiManager that sends this app's background and upload requests
 * through two Retrofit interfaces: an upload interface on its own client with
 * CommonParamsInterceptor added, and a general CommonApi. Most reporting calls build a JSON or
 * multipart body on the caller's thread or an io scheduler, subscribe with no handlers and write
 * any useful response into LocalDataPrvdr or CommonConfigStore. Picture uploads share
 * buildUploadParams, which signs the file's name and size with the device id and a random salt.
 * Session start and end share one volatile flag, so a new start report is sent only after an end
 * report has reset it.
 */
package com.quaronia.main.data.api;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.ReportData;
import com.quaronia.common.http.HttpClientFactory;
import com.quaronia.common.http.RetrofitFactory;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.utils.PositionUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.PicUploadData;
import com.quaronia.main.data.enumerable.QiniuUploadToken;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.LaunchConfigManager;
import com.quaronia.main.editor.bean.BrandSearchResult;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.NiceSignUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.socket.data.SocketHostAdr;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.functions.Function;
import app.http.interceptor.CommonParamsInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import channel.ChannelRepository;

import push.PushParams;
import push.NotificationHelper;

public class NiceApiManager {

  /**
   * Built when the class is loaded, so the constructor's Retrofit and OkHttp setup runs once for
   * the whole process.
   */
  private static final NiceApiManager INSTANCE = new NiceApiManager();

  private UploadApi uploadApi;
  private OkHttpClient uploadClient;
  private CommonApi api;

  /**
   * Cleared by reportSessionStart and set again by reportSessionEnd, so repeated start calls
   * between two end calls send only one start report.
   */
  private volatile boolean sessionReportEnabled = true;

  /**
   * Upload calls use uploadClient, which adds CommonParamsInterceptor to the upload builder's
   * settings, while CommonApi uses the factory's default client.
   */
  private NiceApiManager() {
    uploadClient = HttpClientFactory.getInstance()
            .getUploadClientBuilder()
            .addInterceptor(new CommonParamsInterceptor(ApiConfig.getAppContext()))
            .build();
    uploadApi = RetrofitFactory.getInstance().create(uploadClient, UploadApi.class);
    api = RetrofitFactory.getInstance().create(CommonApi.class);
  }

  /**
   * Nothing is sent until the privacy dialog has been agreed; the flag is cleared before
   * subscribing, so a second call that arrives while this request is in flight is skipped.
   */
  public void reportSessionStart() {
    final boolean agreedPrivacy = PrivacyUtils.isPrivacyDialogAgreed();
    if (sessionReportEnabled && agreedPrivacy) {
      sessionReportEnabled = false;
      Observable.create(NiceApiManager::emitSessionId)
              .subscribeOn(Schedulers.io())
              .flatMap(api::startSession)
              .observeOn(Schedulers.io())
              .subscribe();
    }
  }

  /**
   * Resets the flag before reporting, so the next reportSessionStart can send again even if this
   * stop request fails.
   */
  public void reportSessionEnd() {
    sessionReportEnabled = true;
    Observable.create(NiceApiManager::emitSessionIdAndRelease)
            .subscribeOn(Schedulers.io())
            .flatMap(api::stopSession)
            .observeOn(Schedulers.io())
            .subscribe();
  }

  /**
   * Any JSON or request-building exception is printed and swallowed, so a failure here sends
   * nothing and never reaches the caller.
   */
  public void reportDeviceInfo(@Nullable PushParams processor) {
    try {
      JSONObject json = new JSONObject();
      json.put("deviceId", PrivacyUtils.getDeviceId());
      json.put("deviceType", "android");
      String lang;
      // The language field carries only two values: "cn" for a Chinese locale and "en" for every
      // other locale.
      if (SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())) {
        lang = "cn";
      } else {
        lang = "en";
      }
      json.put("lang", lang);
      String allowNotice;
      if (NotificationHelper.isNotificationEnabled(NiceApplication.getApplication())) {
        allowNotice = "yes";
      } else {
        allowNotice = "no";
      }
      json.put("allow_notice", allowNotice);
      json.put("manufacturer", Build.MANUFACTURER.toLowerCase());
      RequestBody body;
      // When a processor is given, the JSON that processor.process returns is what gets sent, so
      // it can add or replace fields.
      if (processor != null) {
        body = RequestBody.create(processor.process(json).toString(), ApiConfig.JSON);
      } else {
        body = RequestBody.create(json.toString(), ApiConfig.JSON);
      }
      api.setDeviceSetting(body).compose(RxHelper.observableTransformer()).subscribe();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Signs a JSON object holding only the id, not the file, so the server can check the id against
   * salt and sign; the file part always has the filename "pic" here instead of the real file name.
   */
  public Observable<String> uploadPicWithId(final File file, String id) {
    final Map<String, RequestBody> map = new HashMap<>(4);
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("id", id);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String salt = AppUtils.randomId();
    String sign = NiceSignUtils.signCode(jsonObject.toString(), PrivacyUtils.getDeviceId(), salt);
    map.put("id",
        RequestBody.create(MediaType.parse("multipart/form-data"), id));
    map.put("salt",
        RequestBody.create(MediaType.parse("multipart/form-data"), salt));
    map.put("sign",
        RequestBody.create(MediaType.parse("multipart/form-data"), sign));

    RequestBody requestBody = RequestBody
        .create(MediaType.parse("image/jpeg"), file);

    final MultipartBody.Part multiPart = MultipartBody.Part
        .createFormData("pic", "pic", requestBody);

    return uploadApi.uploadTemplateRecommend(map, multiPart);
  }

  @NonNull
  public static NiceApiManager getInstance() {
    return INSTANCE;
  }

  /**
   * Blocks the calling thread with execute(), so it must not run on the main thread. It returns
   * null on a non-2xx response, on a null body, on a code other than ApiConfig's success code, or
   * on any exception, and only exceptions are also logged through logUploadError.
   */
  @Nullable
  public String uploadPicSync(File file) {
    try {
      Map<String, RequestBody> map = buildUploadParams(file);
      RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
      MultipartBody.Part multiPart = MultipartBody.Part
              .createFormData("pic", file.getName(), requestBody);

      Response<PicUploadData> response = uploadApi.uploadPicCall(map, multiPart).execute();
      if (response.isSuccessful()) {
        PicUploadData result = response.body();
        if (result != null && result.code == ApiConfig.getSuccessCode()) {
          return result.data;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      logUploadError(e.toString());
    }
    return null;
  }

  public Observable<String> uploadPicAsync(File file) {
    Map<String, RequestBody> map = buildUploadParams(file);
    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
    MultipartBody.Part multiPart = MultipartBody.Part
            .createFormData("pic", file.getName(), requestBody);

    return uploadApi.uploadPic(map, multiPart);
  }

  /**
   * Each upload Observable, with its signed params, is built before subscription. concatMap
   * subscribes to them one at a time, so the URL list keeps the input order: for files [a, b], the
   * list is [urlA, urlB]. An empty list gives an empty list.
   */
  public Single<List<String>> uploadPics(@NonNull List<File> files) {
    List<Observable<String>> uploads = new ArrayList<>();
    for (File file : files) {
      uploads.add(uploadPicAsync(file));
    }
    return Observable.fromIterable(uploads)
            .subscribeOn(Schedulers.io())
            .concatMap(this::parseUploadResponses).toList()
            .compose(RxHelper.singleTransformer());
  }

  private Observable<String> parseUploadResponses(Observable<String> result) {
    return result.map((Function<String, String>) NiceApiManager::parseUploadUrl);
  }

  /**
   * Expects the raw response to be JSON; a non-JSON body throws JSONException and errors the
   * stream, and a missing "data" field yields an empty string.
   */
  private static String parseUploadUrl(String result) throws Exception {
    Log.i("uploadPic", result);
    JSONObject resultObj = new JSONObject(result);
    return resultObj.optString("data");
  }

  /**
   * @param data   反馈内容
   * @param images 图片列表
   */
  public Observable<HttpResult<EmptyData>> submitFeedback(Context context, ReportData data, List<String> images) {
    // JSON errors are swallowed, so a partly filled object is still sent; a null or empty image
    // list sends an empty "pic" array.
    JSONObject param = new JSONObject();
    try {
      JSONArray array = new JSONArray();
      if (images != null && images.size() > 0) {
        for (String image : images) {
          array.put(image);
        }
      }
      param.put("uid", String.valueOf(Me.getCurrentUser().uid));
      param.put("content", data.detail);
      param.put("pic", array);
      // The "iOSVersion" key holds an Android description: OS release, device name, app version
      // name, "OkHttp" and the channel, separated by commas.
      param.put("iOSVersion", "Android " + Build.VERSION.RELEASE + ", " + SysUtilsNew.getDeviceName() + ", " + com.blankj.utilcode.util.AppUtils.getAppVersionName() + ", OkHttp, " + AppUtils.getChannel(context));
      param.put("type", "feedback");
      param.put("feedtype", data.type);
    } catch (Exception e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(param.toString(), ApiConfig.JSON);
    return api.submitFeedback(body)
        .compose(RxHelper.observableTransformer());
  }

  /**
   * Does nothing for logged-out users; otherwise waits two seconds on an io thread before asking
   * for the launcher ad. Any failure clears the cached ad info through clearLauncherAdOnError.
   */
  public void loadLauncherAd(Context context) {
    if (!UserManager.isLoggedIn()) {
      return;
    }

    Observable.timer(2L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .flatMap(this::requestLauncherAd)
            .subscribeOn(Schedulers.io())
            .map(NiceApiManager::cacheLauncherAd)
            .doOnError(NiceApiManager::clearLauncherAdOnError)
            .observeOn(Schedulers.io())
            .subscribe();
  }

  private ObservableSource<String> requestLauncherAd(Long it) throws Exception {
    // The device id is hashed with MD5Utils before being sent as "aid".
    String adId = MD5Utils.calc(PrivacyUtils.getDeviceId());
    HashMap<String, String> map = new HashMap<>(1);
    map.put("aid", adId);
    return api.getAdResource(map);
  }

  /**
   * Stores the "enter_screen" object as the cached ad info, or an empty string when the response
   * has no "data" or no "enter_screen". It then returns the response unchanged, so the stream
   * still completes normally.
   */
  private static String cacheLauncherAd(String result) throws Exception {
    JSONObject json = new JSONObject(result);
    JSONObject data = json.optJSONObject("data");
    String adInfoStr = "";
    if (data == null || !data.has("enter_screen")) {
      LocalDataPrvdr.set("ad_launcher_info", adInfoStr);
    } else {
      JSONObject enterScreen = data.optJSONObject("enter_screen");
      if (enterScreen != null && !TextUtils.isEmpty(enterScreen.toString())) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(enterScreen.optString("pic")))
                .setRequestPriority(Priority.HIGH)
                .build();
        // Warms the image pipeline's disk cache with the "pic" URL at high priority, separately
        // from the file downloads below.
        Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, null);
        File dir = StorageUtils.getCacheDir(NiceApplication.getApplication(), "nice-ADLauncher-res");

        // Each of the three assets is downloaded when its stored load state is "need_reload", and
        // also when its file is absent from the "nice-ADLauncher-res" cache dir, so a deleted file
        // is fetched again even if its state says otherwise.
        if (enterScreen.has("resource")) {
          String gifLoadState = LocalDataPrvdr.get("launcher_gif_load_state", "need_reload");
          if ("need_reload".equals(gifLoadState)) {
            LaunchConfigManager.downloadLauncherImage(enterScreen.getString("resource"), "gif");
          }
          try {
            File file = new File(dir.getAbsolutePath() + "/launcherGif.gif");
            if (!file.exists()) {
              LaunchConfigManager.downloadLauncherImage(enterScreen.getString("resource"), "gif");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        if (enterScreen.has("pic")) {
          String launcherImgOneLoadState = LocalDataPrvdr.get("launcher_img_one_load_state", "need_reload");
          if ("need_reload".equals(launcherImgOneLoadState)) {
            LaunchConfigManager.downloadLauncherImage(enterScreen.getString("pic"), "imgOne");
          }

          try {
            File file = new File(dir.getAbsolutePath() + "/launcherImgOne.jpg");
            if (!file.exists()) {
              LaunchConfigManager.downloadLauncherImage(enterScreen.getString("pic"), "imgOne");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

        }

        if (enterScreen.has("brand_pic")) {
          String launcherImgTwoLoadState = LocalDataPrvdr.get("launcher_img_two_load_state", "need_reload");
          if ("need_reload".equals(launcherImgTwoLoadState)) {
            LaunchConfigManager.downloadLauncherImage(enterScreen.getString("brand_pic"), "imgTwo");
          }

          try {
            File file = new File(dir.getAbsolutePath() + "/launcherImgTwo.jpg");
            if (!file.exists()) {
              LaunchConfigManager.downloadLauncherImage(enterScreen.getString("brand_pic"), "imgTwo");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        adInfoStr = enterScreen.toString();
      }
    }
    // Written on every path, so a response without an ad replaces any earlier cached ad with an
    // empty string.
    LocalDataPrvdr.set("ad_launcher_info", adInfoStr);
    // Show-tracking is reported only when there is ad info and the parsed LauncherConfig carries
    // adExtraInfo; a LoganSquare parse failure throws and goes to the error handler.
    if (!TextUtils.isEmpty(adInfoStr)) {
      LauncherConfig launcherConfig = LauncherConfig.valueOf(LoganSquare.parse(adInfoStr, LauncherConfig.Pojo.class));
      if (launcherConfig.adExtraInfo != null) {
        AdLogAgent.getInstance().adTrackGet(NiceApplication.getApplication(), launcherConfig, launcherConfig.adExtraInfo.adShowTrackList);
      }
    }
    return result;
  }

  /**
   * Called from doOnError, so a failed request or parse leaves no older launcher ad cached.
   */
  private static void clearLauncherAdOnError(Throwable throwable) throws Exception {
    LocalDataPrvdr.set("ad_launcher_info", "");
  }

  /**
   * Sends the stored proto and block versions with the device model, then saves any channel config
   * from the response. Errors are not handled, so a failed request changes no stored values.
   */
  public void loadForegroundConfig() {
    Observable.create(NiceApiManager::emitForegroundVersions)
            .subscribeOn(Schedulers.io())
            .flatMap(this::postVersionInfo)
            .map(NiceApiManager::cacheConfigChannels)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe();
  }

  private static void emitSessionId(ObservableEmitter<String> emitter) throws Exception {
    emitter.onNext(MobclickAgent.getInstance().getSessionId());
    emitter.onComplete();
  }

  /**
   * Reads the session id before releasing it; in the other order the stop report could carry an id
   * that had already been released.
   */
  private static void emitSessionIdAndRelease(ObservableEmitter<String> emitter) throws Exception {
    emitter.onNext(MobclickAgent.getInstance().getSessionId());
    MobclickAgent.getInstance().releaseSessionId();
    emitter.onComplete();
  }

  /**
   * A missing or empty stored version is sent as "0", so a first launch asks for everything from
   * version zero.
   */
  private static void emitForegroundVersions(ObservableEmitter<ForegroundVersions> emitter) throws Exception {
    String protoVersion = CommonConfigStore.getValue("foreground_proto_version");
    if (TextUtils.isEmpty(protoVersion)) {
      protoVersion = "0";
    }
    String blockVersion = CommonConfigStore.getValue("foreground_block_version");
    if (TextUtils.isEmpty(blockVersion)) {
      blockVersion = "0";
    }
    emitter.onNext(new ForegroundVersions(protoVersion, blockVersion));
    emitter.onComplete();
  }

  private ObservableSource<String> postVersionInfo(ForegroundVersions versions) throws Exception {
    JSONObject params = new JSONObject();
    try {
      params.put("proto_version", versions.protoVersion);
      params.put("block_version", versions.blockVersion);
      params.put("device_model", Build.MODEL);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody requestBody = RequestBody.create(params.toString(), ApiConfig.JSON);
    return api.reportLaunch(requestBody);
  }

  /**
   * Returns right away when either "data" or "data.config" is missing, so the three keys read
   * directly from "data" are saved only when a "config" object is also present. Only the v2 key is
   * read from "config"; the rest are read from "data".
   */
  private static String cacheConfigChannels(String result) throws Exception {
    JSONObject jsonObject = new JSONObject(result);
    JSONObject data = jsonObject.optJSONObject("data");
    if (data == null) {
      return result;
    }
    JSONObject config = data.optJSONObject("config");
    if (config == null) {
      return result;
    }
    if (config.has("config_sku_discover_channel_v2")) {
      try {
        CommonConfigStore.saveValue("sku_discover_channel_v2", config.optJSONObject
                ("config_sku_discover_channel_v2").toString());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The channel repository is reloaded right after saving, so it reads the new value;
    // getJSONObject throws if the value is not an object, which errors the stream.
    if (data.has("config_discover_channel")) {
      CommonConfigStore.saveValue("live_discover_show_channel",
              data.getJSONObject("config_discover_channel").toString());
      ChannelRepository.getInstance().reloadChannels();
    }
    if (data.has("sneaker_third_channel")) {
      CommonConfigStore.saveValue("key_third_channel",
              data.optJSONArray("sneaker_third_channel").toString());
    }
    if (data.has("config_sku_discover_channel")) {
      try {
        CommonConfigStore.saveValue("sku_discover_channel", data.optJSONObject
                ("config_sku_discover_channel").toString());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  @NonNull
  private Map<String, RequestBody> buildUploadParams(File file) {
    Map<String, RequestBody> map = new HashMap<>(4);
    JSONObject jsonObject = new JSONObject();
    FileInputStream fis = null;

    int available = 0;
    String name = file.getName();
    try {
      fis = new FileInputStream(file);
      available = fis.available();
      jsonObject.put("name", name);
      jsonObject.put("size", String.valueOf(fis.available()));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      CloseUtil.close(fis);
    }
    String salt = AppUtils.randomId();
    // The signature covers the JSON with name and size together with the device id and a fresh
    // salt, so the name and size parts must match the signed values.
    String sign = NiceSignUtils.signCode(jsonObject.toString(), PrivacyUtils.getDeviceId(), salt);
    RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), name);
    RequestBody saltBody = RequestBody.create(MediaType.parse("multipart/form-data"), salt);
    RequestBody signBody = RequestBody.create(MediaType.parse("multipart/form-data"), sign);
    RequestBody sizeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(available));
    map.put("name", nameBody);
    map.put("salt", saltBody);
    map.put("sign", signBody);
    map.put("size", sizeBody);
    return map;
  }

  /**
   * Sends the error text as a delayed "upload_photo_log" event; failures while logging are
   * swallowed so they never hide the upload result.
   */
  private void logUploadError(String logMsg) {
    try {
      Map<String, String> map = new HashMap<>(1);
      map.put("logMsg", logMsg);
      NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(), "upload_photo_log", map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public Observable<HttpResult<SocketHostAdr>> fetchSocketHost() {
    return api.getLongAddress()
        .compose(RxHelper.observableTransformer());
  }

  public Observable<HttpResult<QiniuUploadToken>> fetchQiniuUploadToken() {
    return api.getShowUploadToken("qiniu");
  }

  /**
   * A null or empty type falls back to "recordlog"; the first argument is always "qiniu".
   */
  public Observable<HttpResult<QiniuUploadToken>> fetchUploadTokenByType(
          @Nullable String type) {
    String _type;
    if (TextUtils.isEmpty(type)) {
      _type = "recordlog";
    } else {
      _type = type;
    }
    return api.getQiniuUploadToken("qiniu", _type);
  }

  /**
   * Null coordinates are sent as empty strings. When both are present they are converted from
   * WGS-84 to GCJ-02 for the "amap" fields; a non-numeric value throws NumberFormatException,
   * which is caught, so the converted fields stay empty.
   */
  public Observable<HttpResult<BrandSearchResult.Pojo>> searchBrand(String tplRequestId, String
          latitude, String longitude, List<IntelligentTag> results) {
    JSONObject params = new JSONObject();
    // GCJ-02 coordinates are only computed when both raw coordinates are given
    boolean hasLocation = longitude != null && latitude != null;
    if (latitude == null) {
      latitude = "";
    }
    if (longitude == null) {
      longitude = "";
    }
    String gcjPicLatitude = "";
    String gcjPicLongitude = "";
    try {
      if (hasLocation) {
        PositionUtils.Gps gpsbean = PositionUtils.gps84_To_Gcj02(Double.parseDouble(latitude), Double
                .parseDouble(longitude));
        if (gpsbean != null) {
          gcjPicLatitude = String.valueOf(gpsbean.getWgLat());
          gcjPicLongitude = String.valueOf(gpsbean.getWgLon());
        }
      }

      params.put("tpl_request_id", tplRequestId);
      params.put("pic_latitude", latitude);
      params.put("pic_longitude", longitude);
      params.put("pic_amap_latitude", gcjPicLatitude);
      params.put("pic_amap_longitude", gcjPicLongitude);

      JSONArray tags = new JSONArray();
      // The "extra.tag_suggest" array is added only when at least one tag is given; each tag is
      // serialised by LoganSquare and re-parsed into a JSONObject.
      if (results != null && results.size() > 0) {
        for (IntelligentTag result : results) {
          JSONObject item = new JSONObject(LoganSquare.serialize(result));
          tags.put(item);
        }

        JSONObject extra = new JSONObject();
        extra.put("tag_suggest", tags);

        params.put("extra", extra);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Uses the media-type-first overload of RequestBody.create, unlike the other JSON bodies here.
    RequestBody body = RequestBody.create(ApiConfig.JSON, params.toString());
    return api.suggestBrandTags(body);
  }

  /**
   * Builds the same signed multipart body as uploadPicAsync but posts it to uploadH5Pic and
   * returns the raw response string without parsing.
   */
  public Observable<String> uploadPicRaw(File file) {
    Map<String, RequestBody> map = buildUploadParams(file);
    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
    MultipartBody.Part multiPart = MultipartBody.Part
            .createFormData("pic", file.getName(), requestBody);

    return uploadApi.uploadH5Pic(map, multiPart);
  }

  /**
   * Carries both stored version strings from the emitter to postVersionInfo as one item.
   */
  private static class ForegroundVersions {
    public String protoVersion;
    public String blockVersion;

    public ForegroundVersions(String protoVersion, String blockVersion) {
      this.protoVersion = protoVersion;
      this.blockVersion = blockVersion;
    }
  }
}
