/*
 * Collects the email address that the privacy collection request is sent to. It is opened from the
 * list screen through createIntent, whose extras onCreate reads into mobile and isBindPhone.
 * confirmEmail rejects blank input and then asks for confirmation in a dialog. Its OK button
 * passes the trimmed address to submitEmail. When a phone is bound, that call routes through
 * PrivacyVerifyCodeActivity. Otherwise it calls verifyEmailCode directly. Both success paths end
 * with RESULT_OK and finish, which the caller uses to close itself.
 */
package com.quaronia.main.privacy.activity

import app.account.AccountRepository
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import args.setSingleClick
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.PolicyCollectList.EmailPage
import com.quaronia.main.databinding.ActivityPrivacyEmailBinding
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.NiceAlertDialog
import app.error.ApiErrorToaster

class PrivacyEmailActivity : KtBaseVBActivity<ActivityPrivacyEmailBinding>() {

    companion object {
        /**
         * Used only for the PrivacyVerifyCodeActivity round trip. It is separate from the list
         * screen's equal value because each activity receives its own results.
         */
        private const val REQUEST_CODE = 1111
        private const val EXTRA_EMAIL_PAGE = "intent_key_email_page"
        private const val EXTRA_IS_BIND_PHONE = "intent_key_is_bind_phone"
        private const val EXTRA_MOBILE = "intent_key_mobile"
        /**
         * The list screen's only shown entry point. emailPage travels as a Parcelable and is read
         * back with getParcelableExtra.
         */
        fun createIntent(
            activity: FragmentActivity,
            emailPage: EmailPage,
            isBindPhone: Boolean,
            mobile: String,
        ): Intent {
            return Intent(activity, PrivacyEmailActivity::class.java).apply {
                putExtra(EXTRA_EMAIL_PAGE, emailPage)
                putExtra(EXTRA_IS_BIND_PHONE, isBindPhone)
                putExtra(EXTRA_MOBILE, mobile)
            }
        }
    }

    /**
     * Stays empty when the mobile extra is missing, and is forwarded unchanged to the verify-code
     * screen.
     */
    private var mobile: String = ""
    private var isBindPhone = false

    override fun createBinding(): ActivityPrivacyEmailBinding {
        return ActivityPrivacyEmailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing page leaves the title and content text as the layout defines them.
        val emailPage = intent.getParcelableExtra<EmailPage>(EXTRA_EMAIL_PAGE)
        intent.getStringExtra(EXTRA_MOBILE)?.run {
            mobile = this
        }
        isBindPhone = intent.getBooleanExtra(EXTRA_IS_BIND_PHONE, false)
        binding.titlebar.returnContainer.setSingleClick {
            onBackPressed()
        }
        emailPage?.run {
            binding.titlebar.title.text = this.title
            binding.tvContent.text = this.content
        }
        binding.tvNext.setSingleClick {
            confirmEmail()
        }
        // Posting defers the keyboard request until the input view has been attached and laid out.
        binding.etInput.post {
            KeyboardUtils.showSoftInput(this@PrivacyEmailActivity)
        }
    }

    private fun confirmEmail() {
        val text = binding.etInput.text
        // A null Editable and whitespace-only input both get the same prompt toast.
        if (text == null) {
            Toaster.show("请输入邮箱")
            return
        }
        val email = text.toString().trim()
        if (text.trim().isEmpty()) {
            Toaster.show("请输入邮箱")
            return
        }
        // The same trimmed email shown in the message is the one the OK button submits.
        val message = "文件将发送至：" + email + " ，涉及到个人隐私信息，请确认邮箱是否正确，提交后不可更改"
        NiceAlertDialog.Builder()
            .setTitle("确认邮箱地址")
            .setMessage(message)
            .setGravity(Gravity.START)
            .setCancelText("返回编辑")
            .setOkText("确认发送")
            .setOkClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    submitEmail(email)
                }
            })
            .show(supportFragmentManager, "UnSupportDialog")
    }

    private fun submitEmail(email: String) {
        // With a bound phone, the request goes through a code verification screen, whose success
        // is handled in onActivityResult.
        if (isBindPhone) {
            startActivityForResult(
                PrivacyVerifyCodeActivity.createIntent(
                    this@PrivacyEmailActivity,
                    email, mobile
                ), REQUEST_CODE
            )
        } else {
            // Passes null as the second argument when no phone is bound. On success, RESULT_OK
            // tells the list screen to close too.
            AccountRepository.getInstance().verifyEmailCode(email, null)
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : BaseObserver<EmptyData>() {
                    override fun onSuccess(data: EmptyData?) {
                        Toaster.show("申请发送成功")
                        setResult(RESULT_OK)
                        finish()
                    }

                    override fun onFailed(e: ApiException) {
                        // Errors are toasted only when isNotToastAlertEx is true, and are
                        // otherwise ignored here.
                        if (e.isNotToastAlertEx) {
                            ApiErrorToaster.showNetworkError(e)
                        }
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Relays the verify-code screen's success to this activity's own caller before closing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
