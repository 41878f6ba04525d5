/*
 * Acts as the launch screen. On Android 12 and later it installs the system splash screen and runs
 * the privacy check 100 ms later; on older versions it runs the check at once. Once consent is
 * handled, gotoNextPage refreshes a signed-in user and picks one destination: support when the
 * intent carries the notification extra, the deep link taken from the intent data, or a launch
 * configuration read through an Rx Single. Each branch starts another screen and then finishes
 * this one.
 */
package com.quaronia.main.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.LauncherConfig
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.data.managers.launch.LaunchManager2
import com.quaronia.main.helpers.managers.kf.SkuKfManager
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.utils.Log
import com.quaronia.utils.Worker
import io.reactivex.Single
import kotlin.jvm.JvmStatic

class SplashActivity : BaseActivity() {
    /**
     * Holds the launching intent's data, copied in onCreate; when it is non-null, gotoNextPage
     * routes it instead of loading the launcher configuration.
     */
    private var pendingUri: Uri? = null

    companion object {
        private const val TAG = "SplashActivity"

        @JvmStatic
        fun start(context: Context) {
            // The new intent carries no data, so pendingUri stays null and routing falls through
            // to loadLauncherConfig.
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    /**
     * Shared fallback for empty links and for a launch configuration that is missing, rejected or
     * fails to load.
     */
    private fun openHomeAndFinish() {
        startActivity(newMainActivityIntent(this@SplashActivity))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Disable splash-screen back navigation.
    }

    /**
     * Runs only once privacy consent is resolved, either directly or from either dialog callback.
     */
    private fun gotoNextPage() {
        if (VisitorUtils.isLogin()) {
            UserManager.getInstance().refreshInfo()
        }
        if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            SkuKfManager.getInstance().openSupport(this)
            finish()
        } else {
            // The elvis branch runs only when pendingUri is null, because let returns routeUri's
            // Unit, which is non-null.
            pendingUri?.let { routeUri(it) } ?: loadLauncherConfig()
        }
    }

    private fun loadLauncherConfig() {
        // A null launch info becomes (false, null), so the subscriber handles a single pair shape,
        // and the subscription is tied to this activity through bindLifecycle.
        Single.create<Pair<Boolean, LauncherConfig?>> { emitter ->
            val info = LaunchManager2.getLaunchInfo()
            if (info == null) {
                emitter.onSuccess(Pair.create(false, null))
            } else {
                emitter.onSuccess(info)
            }
        }.compose<Pair<Boolean, LauncherConfig?>>(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle<Pair<Boolean, LauncherConfig?>>(this@SplashActivity))
            .subscribe(
                { data ->
                    val state = data.first
                    val launcherConfig = data.second
                    // Both a true flag and a config are needed; for example, (true, null) or
                    // (false, config) both go to the home screen.
                    if (state && launcherConfig != null) {
                        LaunchManager2.start(this@SplashActivity, launcherConfig)
                        finish()
                    } else {
                        openHomeAndFinish()
                    }
                },
                {
                    // An error from reading the launch info also goes home, so startup cannot stop
                    // on this screen.
                    openHomeAndFinish()
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash theme to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
        }

        super.onCreate(savedInstanceState)
        pendingUri = intent.data

        Log.i(TAG, "SDK_INT " + Build.VERSION.SDK_INT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Worker.postMain({ showPrivacyOrProceed() }, 100)
        } else {
            showPrivacyOrProceed()
        }
    }

    private fun routeUri(uri: Uri) {
        Log.i(TAG, uri.toString())
        // Any of these empty cases goes home; for example, a link with a host but no path has a
        // null path.
        if (uri == Uri.EMPTY || TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(uri.path)) {
            openHomeAndFinish()
            return
        }

        // Only an exact /verify path matches, and the optional source parameter is passed on even
        // when it is null.
        if ("/verify" == uri.path) {
            val source = uri.getQueryParameter("source")
            CertifyVerifyActivity.start(this, null, source)
            finish()
            return
        }

        Log.i(TAG, "URL = $uri")
        // Only the exact value yes turns on web view mode; any other value, or no value, takes the
        // rewrite path below.
        val webView = "yes" == uri.getQueryParameter("iswebview")
        val host = uri.getQueryParameter("rewrite_host")
        val target = if (webView) {
            val builder = uri.buildUpon().scheme("https")
            if (!TextUtils.isEmpty(host)) {
                builder.authority(host)
            }
            builder.build()
        } else {
            uri.buildUpon()
                .scheme("http")
                .authority("www.oneniceapp.com")
                .build()
        }
        Router.handleUrlWithContext(target, this)
        finish()
    }

    private fun showPrivacyOrProceed() {
        // Once the welcome dialog has been shown, routing goes ahead now; otherwise both dialog
        // callbacks lead to gotoNextPage.
        if (PrivacyUtils.isWelcomeDialogShown()) {
            Log.i(TAG, "isWelcomeDialogShow")
            gotoNextPage()
        } else {
            Log.i(TAG, "showPrivacyDialog")
            PrivacyUtils.showPrivacyAgreeDialogWithCallbacks(
                supportFragmentManager,
                this::gotoNextPage,
                this::gotoNextPage
            )
        }
    }

    /**
     * All four transitions use the same fade-in and fade-out pair.
     */
    override fun getStartEnterAnim(): Int = R.anim.activity_alpha_in

    override fun getStartExitAnim(): Int = R.anim.activity_alpha_out

    override fun getFinishEnterAnim(): Int = R.anim.activity_alpha_in

    override fun getFinishExitAnim(): Int = R.anim.activity_alpha_out
}
