/*
 * Wraps the Umeng analytics and crash SDKs. init checks visitor mode and the stored
 * data-statistics switch, then posts initUmeng to Worker with the application context. Once
 * UMConfigure reports it is initialized, the report methods post custom crash logs that begin with
 * the user's uid and device id. updateUserProfile signs the profile off and, if a user is logged
 * in, signs it in again under that uid. The initialized flag and UMConfigure.isInit are the shared
 * state that gates crash setup, reporting and the analytics switch.
 */
package com.quaronia.main.utils

import android.content.Context
import com.efs.sdk.launch.LaunchManager
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.utils.Log
import com.quaronia.utils.Worker
import com.quaronia.utils.storage.LocalDataPrvdr
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash

object UmengUtils {
    const val TAG = "UMengUtils"

    /**
     * Catches and logs any SDK exception, so a failed profile sign-in never reaches the Worker
     * task.
     */
    private fun signInProfile(platform: String, uid: String) {
        try {
            MobclickAgent.onProfileSignIn(platform, uid)
        } catch (e: Exception) {
            e.printStackTrace()
            com.quaronia.utils.Log.e(TAG, "onProfileSignIn error:$e")
        }
    }

    private fun signOffProfile() {
        try {
            MobclickAgent.onProfileSignOff()
        } catch (e: Exception) {
            e.printStackTrace()
            com.quaronia.utils.Log.e(TAG, "onProfileSignOff error:$e")
        }
    }

    /**
     * Becomes true only after initUmeng completes its first-time setup; from then on
     * initCrashReporting2 skips UMCrash.init.
     */
    private var initialized = false

    /**
     * Calls UMCrash.init only when z is true and initUmeng has not yet completed; in every other
     * case it does nothing.
     */
    private fun initCrashReporting2(z: Boolean, context: Context) {
        if (!initialized) {
            if (z) {
                UMCrash.init(
                    context,
                    "YOUR_UMENG_APP_KEY",
                    AppUtils.getChannel(context)
                )
            }
        }
    }

    fun initCrashReporting(z: Boolean, context: Context) {
        Worker.postWorker(UmengUtils@{
            initCrashReporting2(z, context)
        })
    }

    /**
     * Builds the header for every custom log and crash callback, such as "uid = 42\ndid = <device
     * id>". Any exception, for example when there is no current user, yields "no customer info".
     */
    private fun getCustomerInfo(): String {
        try {
            return "uid = ${UserManager.getInstance().currentMe.uid}" +
                    "\ndid = ${PrivacyUtils.getDeviceId()}"
        } catch (e: Exception) {
            e.printStackTrace()
            return "no customer info"
        }
    }

    private fun initUmeng(context: Context) {
        // First-time path: init the SDK, register the crash callback, sign in the profile, enable
        // analytics, then set initialized. An exception at any step leaves initialized false and
        // is only logged.
        if (!UMConfigure.isInit) {
            try {
                val channel = AppUtils.getChannel(context)
                com.quaronia.utils.Log.i(TAG, "UMConfigure.init")
                UMConfigure.init(
                    context,
                    "YOUR_UMENG_APP_KEY",
                    channel,
                    UMConfigure.DEVICE_TYPE_PHONE,
                    null
                )
                UMConfigure.setLogEnabled(false)

                // The SDK calls this callback when it needs data, so the uid reflects the user
                // logged in at crash time.
                UMCrash.registerUMCrashCallback {
                    return@registerUMCrashCallback getCrashInfoOnInit()
                }
                updateUserProfile()
                AnalyticsConfig.enable = true
                initialized = true
            } catch (e: Exception) {
                e.printStackTrace()
                com.quaronia.utils.Log.e(TAG, "init umeng error:$e")
            }
        } else {
            com.quaronia.utils.Log.i(TAG, "如果已经初始化，则返回")
            // Already-initialized path: re-registers the callback and refreshes the profile and
            // analytics without calling init again or changing initialized.
            UMCrash.registerUMCrashCallback {
                return@registerUMCrashCallback crashInfo
            }
            updateUserProfile()
            AnalyticsConfig.enable = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportExceptionWithType(exMsg: String, exType: String = "NiceUmengException") {
        // Reports made before initialization are dropped, not queued.
        if (!UMConfigure.isInit) {
            return
        }

        Worker.postWorker {
            generateExceptionLog(exMsg, exType)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportThrowableWithType(ex: Throwable, exType: String = "NiceUmengException") {
        if (!UMConfigure.isInit) {
            return
        }

        Worker.postWorker {
            generateThrowableLog(ex, exType)
        }
    }


    @JvmStatic
    fun reportException(exMsg: String) {
        reportExceptionWithType(exMsg)
    }

    @JvmStatic
    fun reportThrowable(ex: Throwable) {
        reportThrowableWithType(ex)
    }

    private fun generateExceptionLog(exMsg: String, exType: String) {
        try {
            // Example: exMsg "timeout" from a logged-in user is sent as "uid = …\ndid =
            // …\ntimeout" with the default type NiceUmengException.
            UMCrash.generateCustomLog(getCustomerInfo() + "\n" + exMsg, exType)
        } catch (e: Exception) {
            e.printStackTrace()
            com.quaronia.utils.Log.e(TAG, "log error:$e")
        }
    }

    private fun generateThrowableLog(ex: Throwable, exType: String) {
        try {
            // The throwable is added through its toString, which gives the class name and message
            // but no stack trace.
            UMCrash.generateCustomLog(getCustomerInfo() + "\n" + ex, exType)
        } catch (e: Exception) {
            e.printStackTrace()
            com.quaronia.utils.Log.e(TAG, "log error:$e")
        }
    }

    private fun updateProfileSignIn(uid: String, platform: String = "mobile") {
        Worker.postWorker {
            signInProfile(platform, uid)
        }
    }

    @JvmStatic
    fun updateUserProfile() {
        // Profile calls run only in the main process.
        if (!AppInitializer.isMainProcess()) return
        try {
            val instance = UmengUtils
            // Sign-off comes first so the previous account's profile is cleared; a logged-out user
            // stays signed off.
            instance.signOffProfile()
            if (UserManager.isLoggedIn()) {
                val uid =
                    UserManager.getInstance().currentMe.uid.toString()
                // The stored platform value is always passed, so the "mobile" default of
                // updateProfileSignIn is not used here.
                val platform = LocalDataPrvdr.get("login_platform")
                instance.updateProfileSignIn(uid, platform)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val crashInfo: String
        get() {
            return getCustomerInfo()
        }

    fun setAnalyticsEnabled(enable: Boolean) {
        // Has no effect before init; initUmeng sets enable to true on both of its paths.
        if (UMConfigure.isInit) {
            AnalyticsConfig.enable = enable
        }
    }

    fun init(context: Context) {
        // Both gates must pass, and the privacy switch counts as off when no value is stored.
        if (VisitorUtils.isVisitor()) {
            Log.i(TAG, "游客模式下不使用 友盟统计 ")
            return
        }

        //数据统计与分析的开关
        if (!LocalDataPrvdr.getBoolean(
                "key_general_privacy_switch_data_statistics",
                false
            )
        ) {
            Log.i(TAG, "通用设置中未同意 “数据统计与分析” ")
            return
        }

        // Only the application context goes into the posted task, so it does not hold on to the
        // caller's context.
        val applicationContext = context.applicationContext
        Worker.postWorker(UmengUtils@{
            initUmeng(applicationContext)
        })
    }

    @JvmStatic
    fun beginLaunchTrace(context: Context, tranceKey: String) {
        // Begin and end are matched by the same tranceKey, each stamped with
        // System.currentTimeMillis.
        LaunchManager.onTraceBegin(context, tranceKey, System.currentTimeMillis())
    }

    @JvmStatic
    fun endLaunchTrace(context: Context, tranceKey: String) {
        LaunchManager.onTraceEnd(context, tranceKey, System.currentTimeMillis())
    }

    private fun getCrashInfoOnInit(): String {
        return getCustomerInfo()
    }
}
