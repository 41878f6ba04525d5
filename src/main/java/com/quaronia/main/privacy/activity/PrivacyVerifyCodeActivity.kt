/*
 * Runs an SMS verification screen. The get-code button calls the account repository's
 * applyPrivacyPolicy; on success it marks a code as sent and starts a 60-second resend countdown.
 * The complete button then submits the typed code with the email from the launch intent, and on
 * success it returns RESULT_OK and finishes. The requesting and counting flags block a new code
 * request while one is in flight or the countdown runs, and smsCodeSent gates submission.
 */
package com.quaronia.main.privacy.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.account.AccountRepository
import args.setSingleClick
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityPrivacyVerifyCodeBinding
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PrivacyVerifyCodeActivity : KtBaseVBActivity<ActivityPrivacyVerifyCodeBinding>() {

    private var countdownDisposable: Disposable? = null

    /**
     * Set by a successful code request and cleared by a failed one, so a later failure also blocks
     * submitting a code sent earlier.
     */
    private var smsCodeSent: Boolean = false
    /**
     * True from the start of the request until either callback runs, so taps in between are
     * ignored.
     */
    private var requesting = false
    /**
     * True from startCountdown until onCountdownFinished, so the button cannot request another
     * code while the countdown shows.
     */
    private var counting = false
    /**
     * Both fall back to an empty string when the extra is missing; email is sent with the code,
     * and mobile is only displayed.
     */
    private var email: String = ""
    private var mobile: String = ""

    private fun requestVerifyCode() {
        // A second tap while a request is pending or the countdown runs does nothing.
        if (requesting || counting) {
            return
        }

        requesting = true

        AccountRepository
            .getInstance()
            .applyPrivacyPolicy()
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onSuccess(data: EmptyData?) {
                    smsCodeSent = true
                    requesting = false
                    // Moves the cursor to the code field so the user can type the code they just
                    // received.
                    binding.etVerify.requestFocus()

                    startCountdown()
                }

                override fun onFailed(e: ApiException) {
                    smsCodeSent = false
                    requesting = false

                    if (e.isNotToastAlertEx) {
                        Toaster.show(R.string.get_verify_code_error_please_retry)
                    }
                }
            })
    }

    private fun submitVerifyCode() {
        // Submitting needs a successful code request in this screen first, even if the field
        // already holds text.
        if (!smsCodeSent) {
            Toaster.show(R.string.please_get_sms_verify_code)
            return
        }

        val verifyCode = binding.etVerify.text?.toString()
        if (verifyCode.isNullOrEmpty()) {
            Toaster.show(R.string.input_sms_code)
            return
        }

        AccountRepository
            .getInstance()
            .verifyEmailCode(email, verifyCode)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onSuccess(data: EmptyData?) {
                    Toaster.show("申请发送成功")

                    setResult(RESULT_OK)

                    finish()
                }

                // The screen stays open on failure, so the user can correct the code and submit
                // again.
                override fun onFailed(e: ApiException) {
                    if (e.isNotToastAlertEx) {
                        Toaster.show(R.string.get_verify_code_error_please_retry)
                    }
                }
            })
    }

    @SuppressLint("AutoDispose")
    private fun startCountdown() {
        counting = true

        binding.tvGetVerifyCode.setBackgroundResource(R.drawable.background_button_grey)

        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 at once, then one value per second up to 60.
        // That is 61 ticks over about 60 seconds, and completion after the last tick calls
        // onCountdownFinished.
        countdownDisposable = Flowable
            .intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
            .compose(RxHelper.flowableTransformer())
            .doOnComplete { onCountdownFinished() }
            .subscribe {
                try {
                    // Tick 0 shows 60 and tick 60 shows 0; Math.max keeps the label from going
                    // negative.
                    val remaining = Math.max(60 - it, 0L)
                    binding.tvGetVerifyCode.text = String.format(getString(R.string.resend_code), remaining.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.apply {
                addDisposable(this)
            }
    }

    /**
     * Restores the label and background that startCountdown replaced, and clears counting so
     * requestVerifyCode works again.
     */
    private fun onCountdownFinished() {
        counting = false

        binding.tvGetVerifyCode.setText(R.string.click_to_receive)
        binding.tvGetVerifyCode.setBackgroundResource(R.drawable.bg_privacy_collection_apply)
    }

    override fun createBinding(): ActivityPrivacyVerifyCodeBinding {
        return ActivityPrivacyVerifyCodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        email = intent.getStringExtra(KEY_EMAIL) ?: ""
        mobile = intent.getStringExtra(KEY_MOBILE) ?: ""

        binding.titlebar.title.text = "短信验证"
        binding.titlebar.returnContainer.setSingleClick { onBackPressed() }

        binding.tvGetVerifyCode.setSingleClick { requestVerifyCode() }
        binding.tvComplete.setSingleClick { submitVerifyCode() }

        binding.tvMobile.text = "验证码将发至：" + mobile
    }

    companion object Launcher {

        private const val KEY_EMAIL = "intent_key_email"
        private const val KEY_MOBILE = "intent_key_mobile"

        /**
         * Builds the only intent that carries the extras onCreate reads; a launch without it
         * leaves email and mobile empty.
         */
        fun createIntent(activity: FragmentActivity, email: String, mobile: String): Intent {
            return Intent(activity, PrivacyVerifyCodeActivity::class.java).apply {
                putExtra(KEY_EMAIL, email)
                putExtra(KEY_MOBILE, mobile)
            }
        }

    }

}
