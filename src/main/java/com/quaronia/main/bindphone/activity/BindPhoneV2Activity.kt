/*
 * Binds a phone number to the current account from a form holding a mobile number, an SMS code and
 * a password. Sending a code starts a 60-second button countdown and stores the send time, so
 * reopening the screen resumes the remaining seconds through restoreCountdown. The area-code view
 * opens a country picker whose result replaces the country code sent with both requests. Skipping
 * and a successful bind both end in finishBinding, which posts a ToggleState event, may open the
 * jump url, and closes the screen.
 */
package com.quaronia.main.bindphone.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.state.ToggleState
import args.ArgDelegateFactory
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.ChooseCountryActivity_
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.bindphone.api.BindPhoneApi2
import com.quaronia.main.data.enumerable.Me
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.ActivityBindPhoneV2Binding
import com.quaronia.main.router.Router
import com.quaronia.ui.animationUtils.AnimationType
import com.quaronia.ui.animationUtils.ViewAnimator
import com.quaronia.utils.storage.LocalDataPrvdr
import org.greenrobot.eventbus.EventBus

/**
 * 绑定手机页面
 */
class BindPhoneV2Activity : KtBaseVBActivity<ActivityBindPhoneV2Binding>() {

    companion object {

        const val TAG = "BindPhoneV2Activity"

        // 允许稍后绑定
        const val SHOW_SKIP_BTN = "show_skip_btn"

        // 隐藏左上的返回键
        const val HIDE_BACK_BTN = "hide_back_btn"

        const val JUMP_URL = "jump_url"

        /**
         * Matched in onActivityResult to recognise the country picker's result.
         */
        const val REQUEST_CODE_CHOOSE_COUNTRY = 101

        /**
         * Cooldown of the send-code button in seconds, and the threshold restoreCountdown compares
         * elapsed time against.
         */
        const val COUNTDOWN_SECONDS = 60

        /**
         * Puts all three extras into the intent, with the null jump url included when none is
         * given, for the delegates and the jumpUrl getter to read back; JvmOverloads lets Java
         * callers omit trailing arguments.
         */
        @JvmOverloads
        @JvmStatic
        fun createIntent(
            context: Context,
            hideBackBtn: Boolean = false,
            showSkipBtn: Boolean = false,
            jumpUrl: String? = null
        ): Intent {
            return Intent(context, BindPhoneV2Activity::class.java).apply {
                putExtra(HIDE_BACK_BTN, hideBackBtn)
                putExtra(SHOW_SKIP_BTN, showSkipBtn)
                putExtra(JUMP_URL, jumpUrl)
            }
        }

        @JvmOverloads
        @JvmStatic
        fun start(
            context: Context,
            hideBackBtn: Boolean = false,
            showSkipBtn: Boolean = false,
            jumpUrl: String? = null
        ) {
            // Builds the intent through createIntent, so both entry points carry the same extras.
            context.startActivity(createIntent(context, hideBackBtn, showSkipBtn, jumpUrl))
        }
    }

    /**
     * Kept so resetSendCodeButton and onDestroy can cancel the running timer before it is replaced
     * or the activity is destroyed.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Besides hiding the arrow, this flag makes onBackPressed ignore system back.
     */
    val hideBackBtn: Boolean by ArgDelegateFactory.create(HIDE_BACK_BTN)

    val showSkipBtn: Boolean by ArgDelegateFactory.create(SHOW_SKIP_BTN)

    // Read straight from the intent: the non-null ArgDelegate throws on the null a caller without a jump url leaves
    val jumpUrl: String? get() = intent?.getStringExtra(JUMP_URL)

    /**
     * Sent with both API calls; onCreate sets it to "1", and a picker result overwrites it, with
     * null if the result lacks the extra.
     */
    var countryCode: String? = ""

    var countryInfo: String? = ""

    /**
     * Length of the next countdown: the full value for a fresh send, or the remainder when
     * restoring.
     */
    var countdownSeconds: Int = COUNTDOWN_SECONDS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults are set before initView, so the form starts from this country code.
        countryCode = "1"
        countryInfo = getString(R.string.chinese_phone_prefix)
        initView()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (hideBackBtn) return
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker leaves the previous country code and label untouched.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_CHOOSE_COUNTRY -> {
                countryCode = data?.getStringExtra("country")
                countryInfo = data?.getStringExtra("info")
                countryInfo?.let {
                    // The info string is split on spaces and its second token is shown, e.g. "Name
                    // +44" splits into ["Name", "+44"] and displays "+44".
                    val array = it.split(" ".toRegex()).toTypedArray()
                    binding.tvAreaCodeView.setAreaCode(array[1])
                }
            }
            else -> {

            }
        }
    }

    private fun initView() {
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        binding.ivBack.visibility = if (hideBackBtn) View.INVISIBLE else View.VISIBLE
        binding.tvSkip.visibility = if (showSkipBtn) View.VISIBLE else View.GONE
        binding.tvAreaCodeView.setOnlyShowCountryCode(true)
        // Runs before listeners are attached, so the button's enabled state reflects any cooldown
        // still running.
        restoreCountdown()
        initListener()
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener { closeWithoutBinding() }
        binding.tvSkip.setOnClickListener { skipBinding() }
        binding.tvAreaCodeView.setOnClickListener {
            val pIntent = ChooseCountryActivity_
                .createIntent(this@BindPhoneV2Activity)
                .get()
            startActivityForResult(pIntent, REQUEST_CODE_CHOOSE_COUNTRY)
        }
        binding.btnFinish.setOnClickListener { submitBindPhone() }
        binding.btnSendCode.setOnClickListener { sendVerificationCode() }
    }

    private fun closeWithoutBinding() {
        // Posts a failed result, then goes through onBackPressed, which returns without closing
        // when hideBackBtn is set.
        EventBus.getDefault().post(ToggleState(false))
        onBackPressed()
    }

    private fun skipBinding() {
        finishBinding(false)
    }

    /**
     * 绑定手机必须输入的东西，做个检查
     */
    private fun checkNotEmpty(editText: EditText, text: String?): Boolean {
        // An empty field shakes for one second, shows the toast if a message is given, and returns
        // false so the caller stops.
        if (TextUtils.isEmpty(editText.text)) {
            ViewAnimator.with(AnimationType.SHAKE)
                .duration(1000).playOn(editText)
            text?.let {
                Toaster.show(it)
            }
            return false
        }
        return true
    }

    private fun getInputText(editText: EditText): String {
        return editText.text?.toString() ?: ""
    }

    private val mobileText: String
        get() = getInputText(binding.etMobile)

    private val codeText: String
        get() = getInputText(binding.etCode)

    private val passwordText: String
        get() = getInputText(binding.etPassword)

    private fun sendVerificationCode() {
        if (!checkNotEmpty(binding.etMobile, getString(R.string.please_enter_mobile_phone))) {
            return
        }
        // The send time is stored before the request so the cooldown survives leaving the screen;
        // a failure resets it to 0, which restoreCountdown reads as long expired.
        LocalDataPrvdr.set("KEY_BIND_PHONE_LAST_TIME", System.currentTimeMillis())
        countdownSeconds = COUNTDOWN_SECONDS
        // The countdown starts before the server answers, and onFailed undoes it.
        startCountdown()
        BindPhoneApi2.instance.sendCode(countryCode, mobileText)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                override fun onSuccess(resultObject: String) {
                    // 倒计时已经开始，这里啥也不用干了
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    LocalDataPrvdr.set("KEY_BIND_PHONE_LAST_TIME", 0)
                    resetSendCodeButton()
                    e.printStackTrace()
                }
            })
    }

    private fun resetSendCodeButton() {
        // Cancelling first stops an old timer from later overwriting the label of a new one.
        countDownTimer?.cancel()
        binding.btnSendCode.isEnabled = true
        binding.btnSendCode.setText(R.string.get_code)
    }

    private fun startCountdown() {
        // Clears any running timer, then disables the button for the new run.
        resetSendCodeButton()
        binding.btnSendCode.isEnabled = false
        // E.g. 45 restored seconds gives a 45000 ms timer ticking every 1000 ms.
        countDownTimer = object : CountDownTimer((countdownSeconds * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    // Integer division: 999 ms left gives 0, which ends the countdown through
                    // onFinish instead of showing zero.
                    val sec = (millisUntilFinished / 1000).toInt()
                    if (sec == 0) {
                        onFinish()
                        return
                    }
                    binding.btnSendCode.text = String.format(getString(R.string.resend_code), sec)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                resetSendCodeButton()
            }
        }
        countDownTimer?.start()
    }

    private fun restoreCountdown() {
        val lastCodeTime = LocalDataPrvdr.getLong("KEY_BIND_PHONE_LAST_TIME", 0)
        // E.g. a send 20 s ago leaves 40 seconds to restore; the default time of 0 gives a huge
        // elapsed value, so the button starts enabled.
        val secondsFromLastSend = ((System.currentTimeMillis() - lastCodeTime) / 1000).toInt()
        if (secondsFromLastSend < COUNTDOWN_SECONDS) {
            countdownSeconds = COUNTDOWN_SECONDS - secondsFromLastSend
            startCountdown()
        } else {
            binding.btnSendCode.setText(R.string.get_code)
            binding.btnSendCode.isEnabled = true
        }
    }

    private fun submitBindPhone() {
        if (!checkNotEmpty(binding.etMobile, getString(R.string.please_enter_mobile_phone))) {
            return
        }
        if (!checkNotEmpty(binding.etCode, getString(R.string.please_input_verification_code))) {
            return
        }
        if (!checkNotEmpty(binding.etPassword, getString(R.string.input_pwd))) {
            return
        }
        // 设置密码需要检查下格式
        val password = passwordText
        // Accepts lengths from 6 to 16 inclusive.
        if (password.length < 6 || password.length > 16) {
            ViewAnimator.with(AnimationType.SHAKE)
                .duration(1000).playOn(binding.etPassword)
            Toaster.show(R.string.pwd_format_error)
            return
        }
        // Any space, even inside the password, is rejected.
        if (password.contains(" ")) {
            ViewAnimator.with(AnimationType.SHAKE)
                .duration(1000).playOn(binding.etPassword)
            Toaster.show(R.string.the_password_cant_contain_spaces)
            return
        }
        BindPhoneApi2.instance.bindPhone(
            countryCode,
            mobileText,
            codeText,
            passwordText
        ).compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                override fun onSuccess(resultObject: String) {
                    // Marks the cached user as bound and asks for a profile refresh before closing
                    // with success.
                    Me.getCurrentUser().isBindMobile = true
                    UserManager.getInstance().refreshInfo()
                    finishBinding(true)
                }

                override fun onFailed(e: ApiException) {
                    // Nothing else runs on failure, so the user stays on the form to retry.
                    super.onFailed(e)
                    e.printStackTrace()
                }
            })
    }

    // 用户操作结果返回，有可能跳转页面
    private fun finishBinding(isSuccess: Boolean) {
        // The event is posted first; the jump url opens only when non-empty, and the screen
        // finishes either way.
        EventBus.getDefault().post(ToggleState(isSuccess))
        if (!TextUtils.isEmpty(jumpUrl)) {
            jumpUrl?.let {
                Router.openUrl(it, this)
            }
        }
        finish()
    }

    override fun createBinding(): ActivityBindPhoneV2Binding {
        // The base activity calls this to inflate the layout that backs binding.
        return ActivityBindPhoneV2Binding.inflate(layoutInflater)
    }
}
