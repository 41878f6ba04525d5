/*
 * Brings up the app's shared services at startup. init first does setup that does not depend on
 * the process: logging, toasts, crash and RxJava error handling, the default EventBus, JSON mapper
 * indexes, routes, HTTP, cache, database, socket and analytics settings. It then branches on
 * isMainProcess. The main process goes on to initLibraries, which starts the privacy-gated SDKs,
 * the player cache and image loading, and posts initDelayed to a worker. Other processes only set
 * a WebView data directory suffix. initThirdSdk can be called again later and runs its body once,
 * after the privacy dialog has been agreed.
 */
package com.quaronia.main.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import app.account.AccountRepository
import app.error.ApiErrorHandler
import app.http.interceptor.ApiResponseInterceptor
import app.http.interceptor.CommonParamsInterceptor
import app.http.interceptor.JsonBodyInterceptor
import app.imageviewer.ImageViewerFactory
import push.NotificationHelper
import app.push.PushManager
import app.router.RouteRegistry
import com.quaronia.main.AppConfig
import com.aliyun.player.AliPlayerGlobalSettings
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.bluelinelabs.logansquare.LoganSquare
import com.cicada.player.utils.Logger
import com.facebook.common.util.UriUtil
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.AnalyticsConfigDelegate
import com.quaronia.common.analytics.activities.AbsActivity
import com.quaronia.common.analytics.extensions.monitor.MonitorLogAgent
import com.quaronia.common.analytics.utils.FromToDataConfig
import com.quaronia.common.cache.NiceCacheLoader
import com.quaronia.common.data.ImagePrefetchManager
import com.quaronia.common.data.interfaces.IAsyncHttpTask
import com.quaronia.common.data.managers.SQLiteManager
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.ApiConfig
import com.quaronia.common.network.ApiTaskFactory
import com.quaronia.common.network.AsyncCacheTaskNew
import com.quaronia.common.network.AsyncUploadTask
import com.quaronia.common.network.dns.DNSSwitchManager
import com.quaronia.common.network.interceptor.SpecialFilterIntercept
import com.quaronia.common.network.transport.AsyncHttpTaskOKHttp
import com.quaronia.common.share.enumerable.ShareRequest
import com.quaronia.common.utils.AppHolder
import com.quaronia.common.utils.CacheUtils
import com.quaronia.common.utils.MemoryLeakFixActivity
import com.quaronia.common.utils.PlatformMemoryLeakFixer
import com.quaronia.emoji.Emoji
import com.quaronia.emoji.events.EmojiPageLoadedEvent
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.Me
import com.quaronia.main.data.enumerable.UserGetSettingsData
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.data.network.AsyncApiTaskFactory
import com.quaronia.main.data.tasks.AsyncApiTask2
import com.quaronia.main.helpers.db.CommonConfigStore
import com.quaronia.main.helpers.managers.kf.SkuKfManager
import com.quaronia.main.helpers.utils.ActivityLifecycleTracker
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.helpers.utils.EmojiResourceHelper
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.utils.errorupload.ErrorReporter
import com.quaronia.main.utils.fresco.FrescoUtils
import com.quaronia.media.utils.LogUtil
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder
import com.quaronia.streamlib.recorder.AVRecorderManager
import com.quaronia.streamlib.recorder.AudioRecorderManager
import com.quaronia.router.api.BaseRouter
import com.quaronia.socketv2.util.SocketConfigDelegate
import com.quaronia.utils.CloseUtil
import com.quaronia.utils.Log
import com.quaronia.utils.NamedThreadFactory
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.SysUtilsNew
import com.quaronia.utils.UserAgentInterceptor
import com.quaronia.utils.Worker
import com.quaronia.utils.delegate.NiceLogDelegate
import com.quaronia.utils.storage.LocalDataPrvdr
import com.tencent.tauth.Tencent
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.net.Proxy
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import monitor.api.NiceMonitor
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.loader.fresco.FrescoImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.meta.SubscriberInfoIndex
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger as OrhanobutLogger
import com.orhanobut.logger.PrettyFormatStrategy
import org.json.JSONObject

object AppInitializer {
    private val TAG = this.javaClass.simpleName

    /**
     * Set the first time initThirdSdk runs its body and never reset in this object, so the
     * privacy-gated SDK setup happens at most once per process.
     */
    private var initialized = false;


    /**
     * Starts NiceMonitor with the package name and a callback that sends each monitor record to
     * reportMonitorLog. An exception during init is printed and startup continues.
     */
    private fun initMonitor(context: Context) {
        try {
            NiceMonitor.init(
                context, PACKAGE_NAME
            ) { jo, delayReport ->

                reportMonitorLog(jo, delayReport)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Forwards a monitor record to MonitorLogAgent only after the privacy dialog has been agreed;
     * before that the record is dropped. delayReport chooses logDelay over log.
     */
    private fun reportMonitorLog(jo: JSONObject, delayReport: Boolean) {
        if (PrivacyUtils.isPrivacyDialogAgreed()) {
            if (delayReport) {
                MonitorLogAgent.getInstance().logDelay(jo)
            } else {
                MonitorLogAgent.getInstance().log(jo)
            }
        }
    }


    /**
     * Reads the process name from /proc/<pid>/cmdline. That file holds NUL-separated arguments,
     * and the trim with it <= ' ' strips trailing NUL characters as well as whitespace, so the
     * result can be compared with the package name. An empty file makes readLine return null. Any
     * Throwable is printed and null is returned, and the reader is closed in every case.
     */
    @JvmStatic
    fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/" + pid + "/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            CloseUtil.close(reader)
        }
        return null
    }


    @JvmStatic
    fun init(application: Application) {
        Utils.init(application)
        // Turns off blankj LogUtils output. initLogger and LogUtil.setIsLogAll(false) below
        // silence the other two loggers.
        LogUtils.getConfig().setLogSwitch(false)
        initLogger()
        LogUtil.setIsLogAll(false)
        initToaster(application)
        CrashHandler.install(application)
        initRxErrorHandler()
        // Replaces RxJava's computation scheduler with one backed by a pool with core size 0,
        // maximum Int.MAX_VALUE and a SynchronousQueue. A task is handed to an idle thread or a
        // new thread is started, never queued, and a thread left idle for 5 seconds exits.
        RxJavaPlugins.setComputationSchedulerHandler {
            Schedulers.from(
                ThreadPoolExecutor(
                    0,
                    Int.MAX_VALUE,
                    5L,
                    TimeUnit.SECONDS,
                    SynchronousQueue(),
                    NamedThreadFactory("nice-computation")
                )
            )
        }
        ScreenUtils.context = application
        LocalDataPrvdr.init(application)
        // 初始化EventBus
        val eventBusBuilder = EventBus.builder()
            .logNoSubscriberMessages(false)
            .executorService(Worker.getExecutorService())
        // AppConfig.EVENT_BUS_INDEX_CLASS names a subscriber index loaded by reflection. If it
        // cannot be found, created or cast, the failure is logged and EventBus finds subscriber
        // methods by reflection instead.
        try {
            val index = Class.forName(AppConfig.EVENT_BUS_INDEX_CLASS).newInstance()
            eventBusBuilder.addIndex(index as SubscriberInfoIndex)
        } catch (e: Exception) {
            Log.e(TAG, "add EventBusIndex failure:$e")
        }
        // EventBus rejects this install if a default instance already exists, so it must come
        // before any EventBus.getDefault() call, such as the one in EmojiCallback.
        eventBusBuilder.installDefaultEventBus()
        // The mapper index looked up by class name may fail, and that failure is only logged. The
        // two LoganSquareIndex instances below are referenced directly and always register.
        try {
            val index = Class.forName("com.quaronia.main.b").newInstance()
            LoganSquare.registerJsonMapperIndex(index as LoganSquare.JsonMapperIndex)
        } catch (e: Exception) {
            Log.e(TAG, "registerJsonMapperIndex failure:$e")
        }
        LoganSquare.registerJsonMapperIndex(com.quaronia.common.LoganSquareIndex())
        LoganSquare.registerJsonMapperIndex(com.quaronia.nicestory.LoganSquareIndex())
        // 注册Router
        registerRoutes()
        NiceLogDelegate.getInstance().init(
            NiceLogDelegate.NiceLogDelegateBuilder()
                .ijkMediaPlayerLogLevel(8)
                .recordTag("nice-publish")
        )
        // 初始化http
        val settingCallback = object : IAsyncHttpTask.SettingCallback {
            override fun getContext(): Context {
                return application
            }

            override fun getProxy(uri: Uri): Proxy? {
                return null
            }
        }
        ApiTaskFactory.setClassImpl(AsyncApiTaskFactory::class.java)
        AsyncHttpTaskOKHttp.init(settingCallback)
        AsyncUploadTask.init(settingCallback)
        AsyncApiTask2.init(application)
        // 初始化AsyncCacheTask
        AsyncCacheTaskNew.init(CacheUtils(application, "raw"))
        // init DB
        SQLiteManager.getInstance().init(application)
        initSocket(application)
        // Gives analytics app state that is read at call time. The current activity and page id
        // come from NiceApplication, and token and uid come from Me.getCurrentUser; a null token
        // is reported as an empty string.
        AnalyticsConfigDelegate.setImpl(object : AnalyticsConfigDelegate.Config {
            // Kept only inside this object. It starts as an empty string and changes only through
            // setPreviousPage, which also accepts null.
            private var sPreviousPage: String? = ""

            override fun getContext(): Context {
                return application
            }

            override fun getCurrentActivity(): Activity? {
                return NiceApplication.getApplication().currentActivity
            }

            override fun getCurrentPageId(): String {
                // Only an AbsActivity exposes a page id. Any other activity, or no activity,
                // yields an empty string.
                return if (getCurrentActivity() is AbsActivity) {
                    (getCurrentActivity() as AbsActivity).currentPageId
                } else ""
            }

            override fun getPreviousPage(): String? {
                return sPreviousPage
            }

            override fun setPreviousPage(previousPage: String?) {
                sPreviousPage = previousPage
            }

            override fun getPreviousPageId(): String {
                // Looks up the stored previous page in FromToDataConfig.data. A page with no entry
                // gives an empty id rather than null.
                return FromToDataConfig.data.get(sPreviousPage) ?: ""
            }

            override fun getToken(): String? {
                return Me.getCurrentUser().token ?: ""
            }

            override fun getUid(): Long {
                return Me.getCurrentUser().uid
            }

            override fun getDid(): String? {
                return PrivacyUtils.getDeviceId()
            }

            override fun getDistributeChannel(): String? {
                return AppUtils.getChannel(application)
            }
        })
        NotificationHelper.init(application)
        ActivityLifecycleTracker.register(application)
        // Configures the shared API client: five interceptors are set one after another, the
        // success code is 0, and each timeout is 15.
        ApiConfig.init(
            application, ApiConfig.Options()
                .setBaseUrl("api.service.example")
                .setOpenHttps(true)
                .setInterceptor(SpecialFilterIntercept(application))
                .setInterceptor(UserAgentInterceptor(application))
                .setInterceptor(CommonParamsInterceptor(application))
                .setInterceptor(JsonBodyInterceptor(application))
                .setInterceptor(ApiResponseInterceptor())
                .setSuccessCode(0)
                .setConnectTimeout(15)
                .setReadTimeout(15)
                .setWriteTimeout(15)
                .setErrorCodeDelegateImpl(ApiErrorHandler())
        )

        SkuKfManager.getInstance().init(application)

        // Only the main process loads the heavier libraries. Any other process gets just its
        // WebView data directory suffix.
        if(isMainProcess()) {
            initLibraries(application)
        }else{
            initWebViewSuffix(application)
        }
    }


    /**
     * Enables the Aliyun player's disk cache under <external app cache>/aliyun_video_cache. With
     * no external cache path it returns early, so the player logger settings below are skipped as
     * well.
     */
    private fun initAliPlayerCache(application: Application) {
        val cacheDir = PathUtils.getExternalAppCachePath()
        if (cacheDir.isNullOrEmpty()) {
            return
        }


        Logger.getInstance(application).enableConsoleLog(false)
        Logger.getInstance(application).setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_NONE)
        // Player log lines go through onPlayerLog to the app's Log at info level.
        Logger.getInstance(UMSLEnvelopeBuild.mContext).setLogCallback { level: Logger.LogLevel?, s: String? -> onPlayerLog(level, s) }
        //开启播放器磁盘缓存
        val cachePath: String =
            File(
                cacheDir,
                "aliyun_video_cache"
            ).absolutePath
        Log.i(TAG, "aliyun player cachePath : $cachePath")
        AliPlayerGlobalSettings.enableLocalCache(true, 0, cachePath)


        // The first argument is 7 * 24 * 60 = 10080, the number of minutes in a week.
        AliPlayerGlobalSettings.setCacheFileClearConfig(
            (7 * 24 * 60 )
                .toLong(),
            100,
            10
        )
    }

    private fun onPlayerLog(logLevel: Logger.LogLevel?, s: String?) {
        Log.i("player", "logLevel : $logLevel, s : $s")
    }

    private fun onTransCodeLog(s: String?) {
    }


    /**
     * Setup for the main process only. initThirdSdk runs here but does nothing until privacy is
     * agreed. initDelayed is handed to Worker.postWorker instead of running inline, while the leak
     * fixes, Fresco and the Mojito viewer are set up before this method returns.
     */
    private fun initLibraries(application: Application) {
        ErrorReporter.install()
        val context = application.applicationContext
        initThirdSdk(context)
        initAliPlayerCache(application)

        Worker.postWorker {
            initDelayed(
                application
            )
        }

        PlatformMemoryLeakFixer.fixThreadedRendererFinalizeTimeout()
        MemoryLeakFixActivity.applyFix(application)

        FrescoUtils.initialize(application)
        Mojito.initialize(
            FrescoImageLoader.with(
                application
            ), ImageViewerFactory()
        )
    }

    /**
     * Each step that can throw is wrapped on its own, so a missing resource or an error from the
     * native transcoder setup does not stop the caches, emoji and version checks that follow.
     */
    private fun initDelayed(application: Application) {
        try {
            ShareRequest.Builder.DEFAULT_IMAGE =
                UriUtil.getUriForResourceId(R.drawable.nice_icon).toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        DNSSwitchManager.getInstance()
            .init(NiceApplication.getApplication())

        try {
            FFMpegTranscoder.setOnTransCodeLog { s -> onTransCodeLog(s) }
            // the live pushers (camera and FM) encode through this transcoder
            AVRecorderManager.setTranscoderClass(FFMpegTranscoder::class.java)
            AudioRecorderManager.setTranscoderClass(FFMpegTranscoder::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        NiceCacheLoader.getInstance().init(application)
        ImagePrefetchManager.getInstance().init(application)
        MonitorLogAgent.getInstance()
        Emoji.setApplicationContext(EmojiCallback(application))

        try {
            // Copies the stored image_quality_enhance flag, "no" by default, into AppHolder under
            // the same key.
            val imageQualityEnhance: String =
                LocalDataPrvdr.get("image_quality_enhance", "no")
            AppHolder.put("image_quality_enhance", imageQualityEnhance)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //判断是否新升级老用户, 是则清空版本缓存
        try {
            // Compares the version code stored on the previous launch with the current one.
            // Example: a stored "120" with a current 121 sets key_new_upgrade_user to "yes" and
            // deletes the eight proto and block version entries. A stored "121" with a current 121
            // sets it to "no". On a first install the stored value is empty, so the flag is left
            // alone and only the current code is written.
            val app_last_verCode = LocalDataPrvdr.get("app_version_code", "")
            Log.i(TAG, "app_version_code is: $app_last_verCode")
            if (app_last_verCode.isNotEmpty()) {
                val app_last_verCode_value =
                    app_last_verCode.toInt()
                if (app_last_verCode_value < SysUtilsNew.getVersionCode(
                        application
                    )
                ) {
                    LocalDataPrvdr.set("key_new_upgrade_user", "yes")
                    CommonConfigStore.deleteValueAsync("launch_proto_version")
                    CommonConfigStore.deleteValueAsync("launch_block_version")
                    CommonConfigStore.deleteValueAsync("foreground_proto_version")
                    CommonConfigStore.deleteValueAsync("foreground_block_version")
                    CommonConfigStore.deleteValueAsync("background_proto_version")
                    CommonConfigStore.deleteValueAsync("background_block_version")
                    CommonConfigStore.deleteValueAsync("bekilled_proto_version")
                    CommonConfigStore.deleteValueAsync("bekilled_block_version")
                } else {
                    LocalDataPrvdr.set("key_new_upgrade_user", "no")
                }
            }
            // Written after the comparison on every pass that does not throw, so the next launch
            // compares against this version.
            LocalDataPrvdr.set(
                "app_version_code",
                Integer.toString(com.blankj.utilcode.util.AppUtils.getAppVersionCode())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Sets the Orhanobut logger format (tag NICE, no thread info, zero method lines). The
     * adapter's isLoggable always returns false, so nothing is printed through it.
     */
    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(7)
            .tag("NICE")
            .build()
        OrhanobutLogger.addLogAdapter(
            object :
                AndroidLogAdapter(formatStrategy) {
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    return false
                }
            }
        )
    }

    /**
     * Below API 28, neither WebView.setDataDirectorySuffix nor Application.getProcessName exists,
     * hence the early return. From API 28 a WebView data directory may not be shared between
     * processes, so a non-main process uses its own process name as the suffix. The suffix must be
     * set before the process first uses WebView; the call throws if it comes too late, and that
     * exception is printed and ignored.
     */
    private fun initWebViewSuffix(application: Application) {
        if (Build.VERSION.SDK_INT < 28) {
            return
        }
        // init already excludes the main process; the check is repeated here so a direct call from
        // the main process does nothing.
        if (isMainProcess()) {
            return
        }
        val processName: String = Application.getProcessName()
        Log.i("------ initPieWebView -- processName: $processName")
        try {
            WebView.setDataDirectorySuffix(processName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerRoutes() {
        // Each route class is instantiated on its own, so one that fails to construct or is not a
        // BaseRouter is skipped without blocking the rest. initialize runs only after every
        // registration attempt.
        for (cls in RouteRegistry.getRouteClasses()) {
            try {
                val providerClsInstance: Any = cls.newInstance()
                Router.registerRouteHandler(providerClsInstance as BaseRouter)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        Router.initialize()
    }

    /**
     * Fetches the user's server-side settings and starts optional SDKs from them. With a response,
     * Umeng starts only when dataStatistics is set, and push starts only when oneClickNoticeWitch
     * is set and notifications are enabled. On failure, push falls back to the locally stored
     * key_push_app_open_switch and still requires notifications to be enabled; Umeng is not
     * started.
     */
    @JvmStatic
    private fun fetchUserSettings(context: Context) {
        AccountRepository.getInstance().getSettings()
            .subscribe(object : DataObserver<UserGetSettingsData>() {
                override fun onSuccess(data: UserGetSettingsData) {
                    if (data.dataStatistics) {
                        UmengUtils.init(context)
                    }
                    if (data.oneClickNoticeWitch && NotificationHelper.isEnabled(
                            context
                        )
                    ) {
                        PushManager.getInstance().init(context)
                    }
                }

                override fun onFailed(e: ApiException) {
                    if (LocalDataPrvdr.getBoolean("key_push_app_open_switch") && NotificationHelper.isEnabled(
                            context
                        )
                    ) {
                        PushManager.getInstance().init(context)
                    }
                }
            })
    }


    /**
     * Can be called before and after the privacy dialog. Before agreement it only logs. The first
     * call after agreement sets initialized, starts the monitor, marks the Tencent permission as
     * granted, and for a logged-in user calls initUnicorn and fetches settings. Later calls do
     * nothing, even if the user logs in afterwards.
     */
    @JvmStatic
    fun initThirdSdk(context: Context) {
        val hasAgreePrivacy = PrivacyUtils.isPrivacyDialogAgreed()
        Log.e(TAG, "initThirdSdk hasAgreePrivacy:$hasAgreePrivacy")
        if (hasAgreePrivacy && !initialized) {
            initialized = true
            initMonitor(context)
            Tencent.setIsPermissionGranted(true)
            if (UserManager.isLoggedIn()) {
                SkuKfManager.getInstance().initUnicorn()
                // 下载用户在线设置
                fetchUserSettings(context)
            }
        }
    }


    /**
     * Every toast goes through toastInterceptor, and AppToastStyle is set as the style.
     */
    private fun initToaster(application: Application) {
        Toaster.init(application)
        Toaster.setInterceptor { params -> toastInterceptor(params) }
        Toaster.setStyle(AppToastStyle())
    }

    /**
     * Logs each toast's text. The result is true exactly when the text is null or empty, and under
     * Toaster's interceptor contract that blocks the toast.
     */
    private fun toastInterceptor(params: ToastParams): Boolean {
        val isEmptyToast =
            TextUtils.isEmpty(params.text)
        if (isEmptyToast) {
            Log.e("Toast", "空 Toast")
        } else {
            Log.i("Toast", params.text.toString())
        }
        return isEmptyToast
    }


    @JvmStatic
    fun isMainProcess(): Boolean {
        val processName = getProcessName(android.os.Process.myPid())
        Log.i(TAG, "processName : $processName")
        // Secondary processes are named "com.quaronia.main:<suffix>" and so do not match. A null name,
        // when /proc could not be read, also counts as not main.
        return TextUtils.equals(PACKAGE_NAME, processName)
    }

    /**
     * Connects the emoji module to the app. A successful bitmap load is announced on the default
     * EventBus as an EmojiPageLoadedEvent. A load failure resets emoji resources through
     * EmojiResourceHelper, and the Throwable itself is not logged.
     */
    class EmojiCallback(private val application: Application) : Emoji.Callback {
        override fun getContext(): Context {
            return application
        }

        override fun onEmojiBitmapLoaded() {
            EventBus.getDefault().post(EmojiPageLoadedEvent())
        }

        override fun onEmojiBitmapException(t: Throwable?) {
            EmojiResourceHelper.resetEmojiResource(application)
        }
    }


    /**
     * Used as the monitor package name, the socket package name, and the main-process name that
     * isMainProcess compares against.
     */
    private const val PACKAGE_NAME = "com.quaronia.main"



    /**
     * Socket settings are read on demand. getToken reloads the user through UserManager on each
     * call and turns a null token into an empty string, while uid comes from Me.getCurrentUser.
     * The product is the fixed "nice", and there is no extra info.
     */
    private fun initSocket(context: Context) {
        SocketConfigDelegate.setConfig(object : SocketConfigDelegate.Config {
            override fun getContext(): Context {
                return context
            }

            override fun getPackageName(): String? {
                return PACKAGE_NAME
            }

            override fun getExInfo(): String? {
                return null
            }

            override fun getToken(): String? {
                return UserManager.getInstance().reloadMe().token ?: ""
            }

            override fun getUid(): Long {
                return Me.getCurrentUser().uid
            }

            override fun getDeviceId(): String? {
                return PrivacyUtils.getDeviceId()
            }

            override fun getProduct(): String? {
                return "nice"
            }

            override fun getDistributeChannel(): String? {
                return AppUtils.getChannel(context)
            }

        })
    }

    /**
     * Sends errors that RxJava cannot deliver to a subscriber to the log. Without a handler,
     * RxJava 2 passes them to the thread's uncaught exception handler.
     */
    private fun initRxErrorHandler() {
        RxJavaPlugins.setErrorHandler {
            Log.e(TAG, it)
        }
    }


}
