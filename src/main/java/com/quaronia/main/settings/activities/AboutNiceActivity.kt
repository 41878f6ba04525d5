/*
 * Shows the version screen and wires three rows: feedback email, an update check, and a hidden tap
 * counter on the version row. The update row calls checkVersion, and the result comes back through
 * the two overridden callbacks. The only state kept is clickCount, which taps raise and timers
 * reset.
 */
package com.quaronia.main.settings.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.hjq.toast.Toaster
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtTitleVBActivity
import com.quaronia.main.databinding.ActivityAboutNiceBinding
import com.quaronia.main.databinding.TitlebarBinding
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.utils.SysUtilsNew
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class AboutNiceActivity : KtTitleVBActivity<ActivityAboutNiceBinding>() {

    companion object {
        /**
         * clickCount value at which the next tap opens the network test screen; with 2, it is the
         * third tap inside the reset window.
         */
        private const val EASTER_EGG_CLICK_LIMIT = 2
    }

    private var clickCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSubtitleRes(R.string.setting_version)

        binding.emailLayout.setOnClickListener { sendFeedbackEmail() }
        binding.updateLayout.setOnClickListener { checkVersion() }
        binding.versionLayout.setOnClickListener { handleVersionTap() }

        binding.versionText.text = String.format(
            getString(R.string.nice_version),
            SysUtilsNew.getVersionName(this)
        )

        // In test mode the update row is hidden, so checkVersion cannot be started from this
        // screen.
        if (AppUtils.isTestMode()) {
            binding.updateLayout.visibility = View.GONE
        }
    }

    private fun sendFeedbackEmail() {
        // The help address goes both into the mailto URI and into EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", getHelpMail(), null))
            .apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.help_mail)))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feed_back))
            }
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
    }

    // Repeated taps on the version row open the network test screen; the counter resets after 2 seconds
    private fun handleVersionTap() {
        // Example: taps at 0s and 0.5s raise the count to 1 and 2, and a tap at 1s finds it equal
        // to the limit and opens the screen. Each counting tap starts its own timer, so the first
        // timer zeroes the count 2 seconds after the first tap, whatever taps came later.
        if (clickCount != EASTER_EGG_CLICK_LIMIT) {
            clickCount++
            Single.timer(2, TimeUnit.SECONDS)
                .compose(RxHelper.singleTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe { clickCount = 0 }
        } else {
            startActivity(Intent(this, NetTestActivity::class.java))
        }
    }

    override fun onVersionCheckError(errorMsg: String) {
        Toaster.show(errorMsg)
    }

    override fun onVersionUpToDate() {
        NiceAlertDialog.Builder()
            .setTitle(getString(R.string.latest_version))
            .setCancelVisible(false)
            .setOkVisible(true)
            .show(supportFragmentManager, "latest_version")
    }

    private fun getHelpMail(): String {
        return getString(R.string.help_mail)
    }

    override fun createTitleBarBinding(): TitlebarBinding =
        binding.titlebar

    override fun createBinding(): ActivityAboutNiceBinding {
        return ActivityAboutNiceBinding.inflate(layoutInflater)
    }
}
