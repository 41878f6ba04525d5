/*
 * Wraps the account, settings, policy and identity endpoints as RxJava streams, and keeps a file
 * cache of the login-page banner configuration. The single instance builds three Retrofit
 * services. The default client serves UserApi, an upload client with CommonParamsInterceptor
 * serves UploadApi, and a simple client serves RemoteFileApi for absolute URLs.
 * scheduleBannerRefresh fetches the banner config after a delay, and cacheLoginBanner reconciles
 * the login_banner folder with it. loadBannerCache later reads banner.json back and reports it
 * usable only when it is in its time window and every referenced image file exists. getSettings
 * also mirrors some switches into LocalDataPrvdr.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.ResourceUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.HttpClientFactory;
import com.quaronia.common.http.RetrofitFactory;
import com.quaronia.common.http.download.DownloaderTask;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.api.UploadApi;
import com.quaronia.main.data.enumerable.AvatarUpdateData;
import com.quaronia.main.data.enumerable.IdentityVerify;
import com.quaronia.main.data.enumerable.IdentityVerifyData;
import com.quaronia.main.data.enumerable.LoginBannerData;
import com.quaronia.main.data.enumerable.PolicyCollectList;
import com.quaronia.main.data.enumerable.ProfileV2Info;
import com.quaronia.main.data.enumerable.SkuSetting;
import com.quaronia.main.data.enumerable.UserGetSettingsData;
import com.quaronia.main.data.enumerable.UserVerifyData;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.NiceSignUtils;
import com.quaronia.main.live.data.AlipayCertificationEntity;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.http.interceptor.CommonParamsInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach it through getInstance. The constructor is private, so the three service fields
 * are created once and shared by every call.
 */
public class AccountRepository {

    /**
     * Created eagerly when the class loads, so the Retrofit services are built before the first
     * getInstance returns.
     */
    private static final AccountRepository INSTANCE = new AccountRepository();

    private final UserApi api;

    private final UploadApi uploadApi;

    private final RemoteFileApi staticApi;

    private AccountRepository() {
        api = RetrofitFactory.getInstance().create(UserApi.class);
        // The upload client is built from the shared upload builder plus CommonParamsInterceptor,
        // so avatar uploads carry the common request parameters.
        OkHttpClient uploadClient = HttpClientFactory.getInstance()
                .getUploadClientBuilder()
                .addInterceptor(new CommonParamsInterceptor(ApiConfig.getAppContext()))
                .build();
        uploadApi = RetrofitFactory.getInstance().create(uploadClient, UploadApi.class);
        // fetchUrl and fetchUrlAlt pass full URLs through @Url, so this service uses the plain
        // client from HttpClientFactory.
        staticApi = RetrofitFactory.getInstance()
                .create(HttpClientFactory.getInstance().getSimpleClient(), RemoteFileApi.class);
    }

    /**
     * 缓存登录页顶部配置数据
     *
     * @param data 新版本服务端数据
     */
    @WorkerThread
    private void cacheLoginBanner(@NonNull LoginBannerData data) {
        Context context = NiceApplication.getAppContext();
        // All banner images and banner.json live in this folder. Each image is named by the MD5 of
        // its URL plus ".png", so the same URL maps to the same file across refreshes, which is
        // how the diff below finds earlier downloads.
        File rootFolder = StorageUtils.getFileDir(context, "login_banner");

        boolean hasPicRes = data.urls != null && !data.urls.isEmpty();
        boolean hasBackgroundRes = !TextUtils.isEmpty(data.background);
        // With neither banner URLs nor a background, the folder is cleared, banner.json included,
        // so loadBannerCache then finds no config and emits (false, null).
        if (!hasPicRes && !hasBackgroundRes) {
            // 服务器无配置下载，删除本地资源
            FileUtils.deleteFile(rootFolder, false);
            return;
        }

        // 配置已过期
        long currentTimeStamp = System.currentTimeMillis();
        // endTime is in seconds and 0 means no end. Multiplying by 1000L gives milliseconds in
        // long arithmetic; for example, endTime 100 becomes 100000 ms, which is compared with the
        // current time.
        if (data.endTime != 0 && (data.endTime * 1000L) < currentTimeStamp) {
            FileUtils.deleteFile(rootFolder, false);
            return;
        }

        try {
            // Both maps are keyed by URL, so a URL listed twice collapses into one entry.
            // needDownloadFileTasks starts with every URL; in the update branch it shrinks to only
            // the URLs absent from the old config.
            Map<String, File> needDownloadFileTasks = new HashMap<>(hasPicRes ? data.urls.size() : 0);
            Map<String, String> newCachePaths = new HashMap<>(hasPicRes ? data.urls.size() : 0);
            for (int i = 0, size = hasPicRes ? data.urls.size() : 0; i < size; i++) {
                String url = data.urls.get(i);
                File saveFile = new File(rootFolder, MD5Utils.calc(url) + ".png");
                needDownloadFileTasks.put(url, saveFile);
                newCachePaths.put(url, saveFile.getAbsolutePath());
            }
            // The local paths are stored on the new data before serialization, so banner.json
            // records where each image should be; loadBannerCache checks exactly these paths.
            data.localPicPaths = newCachePaths;
            String newCache = LoganSquare.serialize(data);

            // banner.json is rewritten at the end of the try block, after the download tasks are
            // created. An exception before that point is only printed and leaves the previous
            // banner.json in place.
            File configFile = new File(rootFolder, "banner.json");
            if (configFile.exists()) {
                // 配置已存在，更新（删除或者新增）
                String oldCache = FileUtils.readFile(configFile);
                LoginBannerData oldData = LoganSquare.parse(oldCache, LoginBannerData.class);

                // Each old image is either deleted, when its URL is gone from the new list, or
                // kept. A kept image is downloaded again from byte 0 if its file is missing. It is
                // then removed from needDownloadFileTasks so the loop below does not start it a
                // second time.
                if (oldData.localPicPaths != null && !oldData.localPicPaths.isEmpty()) {
                    for (Map.Entry<String, String> entry : oldData.localPicPaths.entrySet()) {
                        String url = entry.getKey();
                        String cachePath = entry.getValue();
                        File cacheFile = new File(cachePath);
                        if (!needDownloadFileTasks.containsKey(entry.getKey())) {
                            // 本地需要删除的文件
                            FileUtils.deleteFile(cacheFile);
                        } else {
                            if (!cacheFile.exists()) {
                                // 下载完成校验或者为下载成功
                                new DownloaderTask(url, cacheFile, null).downloadStartPoint(0);
                            }
                            needDownloadFileTasks.remove(url);
                        }
                    }
                }
                // 新增配置下载
                for (Map.Entry<String, File> entry : needDownloadFileTasks.entrySet()) {
                    // What remains in the map here are only the URLs that are new in this config.
                    String url = entry.getKey();
                    File cacheFile = entry.getValue();
                    new DownloaderTask(url, cacheFile, null).startDownload();
                }

                // 首页head更新
                if (!TextUtils.isEmpty(data.background)) {
                    DownloaderTask downloadTask;
                    File detailSave = new File(rootFolder,
                            MD5Utils.calc(data.background) + ".png");
                    downloadTask = new DownloaderTask(data.background, detailSave, null);
                    // The file name comes from the new background URL. If the URL is unchanged, a
                    // download starts only when the file is missing. If it changed, any file under
                    // the new name is deleted first and the download always starts.
                    if (TextUtils.equals(data.background, oldData.background)) {
                        // 首页配置无修改，未下载成功，启用下载
                        if (!detailSave.exists()) {
                            downloadTask.startDownload();
                        }
                    } else {
                        // 首页配置更新, 首页配置已下载, 删除首页配置图片, 下载最新图片资源
                        if (detailSave.exists()) {
                            FileUtils.deleteFile(detailSave);
                        }
                        downloadTask.startDownload();
                    }
                } else if (!TextUtils.isEmpty(oldData.background)) {
                    // 首页配置已删除
                    File oldDetailSave = new File(rootFolder,
                            MD5Utils.calc(oldData.background) + ".png");
                    // The background was removed from the config, so its file is found by hashing
                    // the old URL, not the new one.
                    if (oldDetailSave.exists()) {
                        FileUtils.deleteFile(oldDetailSave);
                    }
                }
            } else {
                // 图片配置表不存在, 第一次缓存配置
                File detailFile = new File(rootFolder,
                        MD5Utils.calc(data.background) + ".png");
                // First cache with no banner.json yet: every banner URL is downloaded with no
                // diffing.
                for (Map.Entry<String, File> entry : needDownloadFileTasks.entrySet()) {
                    String url = entry.getKey();
                    File cacheFile = entry.getValue();
                    new DownloaderTask(url, cacheFile, null).startDownload();
                }
                // 首页配置无背景图, 删除首页背景图缓存
                if (TextUtils.isEmpty(data.background) && detailFile.exists()) {
                    FileUtils.deleteFile(detailFile);
                }
                // The background is downloaded only when the config names one; its file name uses
                // the same MD5 scheme that loadBannerCache checks.
                if (!TextUtils.isEmpty(data.background)) {
                    new DownloaderTask(data.background, detailFile, null).startDownload();
                }
            }

            // 写入配置是否已不存在或需要更新
            FileUtils.writeFile(configFile, newCache);
        } catch (Exception e) {
            // FileUtils 文件操作(会抛出异常)
            e.printStackTrace();
        }
    }

    /**
     * Emits (true, data) only when all of these hold: banner.json exists, now is at or after
     * startTime, endTime is 0 or not yet passed, the background file exists if one is configured,
     * and every file in localPicPaths exists. Otherwise it emits (false, null). A read or parse
     * exception thrown here reaches the Single as an error.
     */
    private static void loadBannerCache(SingleEmitter<Pair<Boolean, LoginBannerData>> emitter)
            throws Exception {
        Context context = NiceApplication.getAppContext();
        File rootFolder = StorageUtils.getFileDir(context, "login_banner");

        // 读取登录缓存
        File configFile = new File(rootFolder, "banner.json");
        Pair<Boolean, LoginBannerData> failedResult = new Pair<>(false, null);
        if (configFile.exists()) {
            String content = FileUtils.readFile(configFile);
            LoginBannerData cacheData = LoganSquare.parse(content, LoginBannerData.class);
            long currentTime = System.currentTimeMillis();
            // startTime is in seconds; with startTime 0 the start check always passes.
            boolean isInTime = currentTime >= cacheData.startTime * 1000L;
            if (cacheData.endTime > 0 && System.currentTimeMillis() > cacheData.endTime * 1000L) {
                isInTime = false;
            }
            boolean hasFinishDownloadBackground = true;
            if (!TextUtils.isEmpty(cacheData.background)) {
                File cachedBackgroundFile = new File(rootFolder,
                        MD5Utils.calc(cacheData.background) + ".png");
                hasFinishDownloadBackground = cachedBackgroundFile.exists();
            }
            boolean hasFinishDownloadBanner = true;
            // Stops at the first missing image, since one missing file is enough to reject the
            // cache.
            for (Map.Entry<String, String> entry : cacheData.localPicPaths.entrySet()) {
                File cachePicFile = new File(entry.getValue());
                if (!cachePicFile.exists()) {
                    hasFinishDownloadBanner = false;
                    break;
                }
            }
            boolean finalInTime = isInTime && hasFinishDownloadBackground
                    && hasFinishDownloadBanner;
            if (finalInTime) {
                emitter.onSuccess(new Pair<>(true, cacheData));
            } else {
                emitter.onSuccess(failedResult);
            }
        } else {
            emitter.onSuccess(failedResult);
        }
    }

    /**
     * Copies three switches and the set_password flag from a successful settings response into LocalDataPrvdr. The result is
     * returned unchanged, failures included.
     */
    private static HttpResult<UserGetSettingsData> cacheSettings(HttpResult<UserGetSettingsData> result) throws Exception {
        // Both a success flag and non-null data are required; otherwise nothing is written and the
        // result still passes through unchanged.
        if (result.isSuccess() && result.getData() != null) {
            LocalDataPrvdr.set("key_push_app_open_switch",
                    result.getData().oneClickNoticeWitch);
            LocalDataPrvdr.set("key_general_privacy_switch_personalized_push",
                    result.getData().personalizedPush);
            LocalDataPrvdr.set("key_general_privacy_switch_data_statistics",
                    result.getData().dataStatistics);
            LocalDataPrvdr.set(login.LoginChecker.KEY_SET_PASSWORD,
                    result.getData().setPassword);
        }
        return result;
    }

    /**
     * Reads the bundled asset json/TabProfileVisitorConfig.json and parses it into ProfileV2Info.
     * A read or parse exception becomes an error on the Single.
     */
    private static void loadVisitorConfig(
            SingleEmitter<ProfileV2Info> emitter)
            throws Exception {
        String profileJsonStr = ResourceUtils.readAssets2String("json/TabProfileVisitorConfig.json");
        ProfileV2Info data = LoganSquare.parse(profileJsonStr, ProfileV2Info.class);
        emitter.onSuccess(data);
    }


    public static AccountRepository getInstance() {
        return INSTANCE;
    }


    /**
     * aLong is the timer tick and is ignored; the delay only decides when the config request is
     * made.
     */
    private ObservableSource<HttpResult<LoginBannerData>> loadLoginBanner(Long aLong) throws Exception {
        return api.getForeLoginConfig();
    }

    /**
     * Raw HttpResult, so the data is cast to LoginBannerData. Caching is a side effect, and the
     * same result is returned for the rest of the chain.
     */
    private HttpResult cacheBannerResult(HttpResult result) throws Exception {
        if (result.isSuccess() && result.getData() != null) {
            this.cacheLoginBanner((LoginBannerData) result.getData());
        }
        return result;
    }

    /**
     * No scheduler is applied, so the file reads in loadBannerCache run on whatever thread
     * subscribes unless the caller adds one.
     */
    public Single<Pair<Boolean, LoginBannerData>> loadBannerCache() {
        return Single.create(AccountRepository::loadBannerCache);
    }

    /**
     * Unlike loadBannerCache, this Single is passed through RxHelper.singleTransformer before it
     * is returned.
     */
    public Single<ProfileV2Info> getProfileVisitorConfig() {
        return Single.create(AccountRepository::loadVisitorConfig)
                .compose(RxHelper.singleTransformer());
    }

    /**
     * At main-page launch: refreshes the cached login banner.
     */
    public void init() {
        // Only starts the delayed banner refresh; the call returns at once.
        scheduleBannerRefresh();
    }

    /**
     * Reports the policy version the user was shown as read.
     */
    public void savePolicyVersion(@NonNull String type, @NonNull String version) {
        // Forwards to markPolicyRead, which sends the request and keeps no result.
        markPolicyRead(type, version);
    }

    /**
     * Fire and forget: waits 2 seconds, requests the banner config, and hands the result to
     * cacheBannerResult. Success is discarded and errors are only printed.
     */
    public void scheduleBannerRefresh() {
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .flatMap(this::loadLoginBanner)
                .subscribeOn(Schedulers.io())
                .map(this::cacheBannerResult)
                .observeOn(Schedulers.io())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    /**
     * A non-empty nextAuthHost is written into the caller's JSONObject as "platform", so the
     * object is changed. If put fails, the error is printed and the request is still sent. The
     * body is sent as JSON and the response stays a raw String.
     */
    public Observable<String> onlyRegister(@NonNull JSONObject params,
            @Nullable String nextAuthHost) {
        try {
            if (!TextUtils.isEmpty(nextAuthHost)) {
                params.put("platform", nextAuthHost);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(ApiConfig.JSON, params.toString());
        return api.onlyRegister(body);
    }

    /**
     * Same body building as onlyRegister, sent to the login endpoint; the raw String response is
     * not wrapped in HttpResult.
     */
    public Observable<String> login(@NonNull JSONObject params,
            @Nullable String nextAuthHost) {
        try {
            if (!TextUtils.isEmpty(nextAuthHost)) {
                params.put("platform", nextAuthHost);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(ApiConfig.JSON, params.toString());
        return api.login(body);
    }

    public Observable<HttpResult<UserVerifyData>> getUserVerify() {
        return api.isVerified().compose(RxHelper.observableTransformer());
    }

    /**
     * cacheSettings runs inside map before the transformer, so LocalDataPrvdr is updated before
     * any subscriber sees the result.
     */
    public Observable<HttpResult<UserGetSettingsData>> getSettings() {
        return api.getSettings()
                .subscribeOn(Schedulers.io())
                .map(AccountRepository::cacheSettings)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * The map holds at most three entries. "source" is left out when null or empty, which is how
     * modifySetting sends only option and value.
     */
    public Observable<HttpResult<EmptyData>> modifySettingsWithSource(String option,
            String newValue, String source) {
        Map<String, String> params = new HashMap<>(3);
        params.put("option", option);
        params.put("value", newValue);
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        return api.modifySettings(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * Calls the sendMCode endpoint with the fixed source "privacy_policy_apply" and no other
     * field.
     */
    public Observable<HttpResult<EmptyData>> applyPrivacyPolicy() {
        Map<String, String> params = new HashMap<>(1);
        params.put("source", "privacy_policy_apply");
        return api.sendMCode(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * Subscribes internally and drops the result, so callers cannot observe success or failure;
     * errors are only printed.
     */
    public void markPolicyRead(@NonNull String type,
            @NonNull String version) {
        Map<String, String> params = new HashMap<>(2);
        params.put("type", type);
        params.put("version", version);
        api.markRead(params)
                .compose(RxHelper.observableTransformer())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    /**
     * "code" is left out when authCode is null or empty, so the same endpoint receives either the
     * email alone or the email plus a code.
     */
    public Observable<HttpResult<EmptyData>> verifyEmailCode(@NonNull String email,
            @Nullable String authCode) {
        Map<String, String> params = new HashMap<>(2);
        params.put("email", email);
        if (!TextUtils.isEmpty(authCode)) {
            params.put("code", authCode);
        }
        return api.applyDownload(params)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * "android_id_collect" is "yes" only when the privacy dialog has been agreed to, and "no"
     * otherwise.
     */
    public Observable<HttpResult<PolicyCollectList>> getPolicyCollectList() {
        Map<String, String> params = new HashMap<>(1);
        params.put("android_id_collect", PrivacyUtils.isPrivacyDialogAgreed() ? "yes" : "no");
        return api.getPolicyCollectList(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * The real name and ID number are sent as the form fields card_name and card_num.
     */
    public Observable<HttpResult<AlipayCertificationEntity>> initialVerify(
            @NonNull String realName,
            @NonNull String numberId) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("card_name", realName);
        params.put("card_num", numberId);
        return api.initialVerify(params).compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<EmptyData>> verifyResult(@NonNull String bizNo) {
        return api.verifyResult(bizNo).compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<IdentityVerifyData>> getIdentityVerifyData() {
        return api.getRealNameInfo().compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<IdentityVerify>> getIdentityVerify() {
        return api.getIdentityVerifyEnable().compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<EmptyData>> retractPrivacy() {
        return api.retractPrivacy().compose(RxHelper.observableTransformer());
    }

    /**
     * 检查是否可 at
     *
     * @param userId 被检查的用户 ID
     */
    public Observable<HttpResult<EmptyData>> checkBlockOnAt(long userId) {
        // Returns the service Observable directly, without RxHelper.observableTransformer, unlike
        // the other calls here.
        return api.checkBlockOnAt(userId);
    }


    public Observable<HttpResult<EmptyData>> modifySetting(String option, String newValue) {
        return modifySettingsWithSource(option, newValue, null);
    }

    public Observable<HttpResult<SkuSetting.SettingCard>> getPrivateSettings() {
        return api.getPrivateSettings()
                .compose(RxHelper.observableTransformer());
    }

    /**
     * Goes through staticApi, so fullUrl must be a complete URL; the response body arrives as a
     * String.
     */
    public Observable<String> fetchUrl(@NonNull String fullUrl) {
        return staticApi.fetchUrl(fullUrl)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<String> fetchUrlAlt(@NonNull String fullUrl) {
        return staticApi.fetchUrlAlt(fullUrl)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * Builds a signed multipart upload. A JSON object holding the file name and size is signed
     * with the device id and a random salt. The name, salt, sign and size go in as form parts, and
     * the file is sent as "pic" with type image/jpeg.
     */
    public Observable<HttpResult<AvatarUpdateData>> uploadAvatar(File cacheFile) {
        Map<String, RequestBody> map = new HashMap<>(4);
        JSONObject jsonObject = new JSONObject();
        String name = cacheFile.getName();
        int length = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(cacheFile);
            // available() on the freshly opened stream is used as the file size. If opening the
            // file fails, length stays 0 and the JSON may lack its fields, yet signing and the
            // upload still go ahead.
            length = fis.available();
            jsonObject.put("name", name);
            jsonObject.put("size", String.valueOf(length));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(fis);
        }
        // A new salt is made for each call, so the sign changes even for the same file.
        String salt = AppUtils.randomId();
        String deviceId = PrivacyUtils.getDeviceId();
        String sign = NiceSignUtils.signCode(jsonObject.toString(), deviceId, salt);

        map.put("name", RequestBody.create(MediaType.parse("multipart/form-data"), name));
        map.put("salt", RequestBody.create(MediaType.parse("multipart/form-data"), salt));
        map.put("sign", RequestBody.create(MediaType.parse("multipart/form-data"), sign));
        map.put("size", RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(length)));

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), cacheFile);
        MultipartBody.Part requestBody = MultipartBody.Part.createFormData(
                "pic", cacheFile.getName(), fileBody);
        return uploadApi.uploadAvatar(map, requestBody);
    }

}
