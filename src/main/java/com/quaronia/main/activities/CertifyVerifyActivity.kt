package com.quaronia.main.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import args.setSingleClick

import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.IdentityVerifyData
import com.quaronia.main.databinding.ActivityCertifyVerifyBinding
import com.quaronia.main.live.data.AlipayCertificationEntity
import com.quaronia.ui.animationUtils.AnimationType
import com.quaronia.ui.animationUtils.ViewAnimator
import com.quaronia.utils.Log
import com.quaronia.utils.storage.LocalDataPrvdr

import app.account.AccountRepository

import java.net.URLEncoder

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import login.LoginChecker

class CertifyVerifyActivity : KtBaseVBActivity<ActivityCertifyVerifyBinding>() {
    companion object {
        private const val TAG = "CertifyVerifyActivity"
        /**
         * Prefix used by launchAlipay: the URL-encoded Alipay address is appended directly after
         * the trailing url= parameter.
         */
        private const val ALIPAY_START_URL =
            "alipays://platformapi/startapp?appId=20000067&url="

        /**
         * JvmOverloads gives Java callers one-, two- and three-argument versions, and every one of
         * them delegates to createIntent.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            data: IdentityVerifyData? = null,
            source: String? = null
        ) {
            context.startActivity(createIntent(context, data, source))
        }

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            data: IdentityVerifyData? = null,
            source: String? = null
        ): Intent {
            // Extras are added only when present: createIntent(ctx, null, "") yields an intent
            // with no extras, so onCreate falls back to loadVerifyStatus.
            val intent = Intent(context, CertifyVerifyActivity::class.java)
            data?.let { intent.putExtra("data", it) }
            if (!TextUtils.isEmpty(source)) {
                intent.putExtra("source", source)
            }
            return intent
        }
    }

    /**
     * Non-null only when the intent carried data; otherwise loadVerifyStatus supplies the data to
     * render.
     */
    private var identityVerifyData: IdentityVerifyData? = null
    /**
     * Set by a successful initialVerify. onSaveInstanceState does not save it, so after recreation
     * it is null and handleAlipayReturn falls back to the stored biz number.
     */
    private var certificationEntity: AlipayCertificationEntity? = null

    // Set once Alipay has been opened; the result is checked when the user comes back
    private var waitingForAlipay = false

    class NameTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {}
    }

    class IdCardTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {}
    }

    override fun createBinding(): ActivityCertifyVerifyBinding {
        return ActivityCertifyVerifyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identityVerifyData = intent.getParcelableExtra("data")
        binding.titleBar.titlebarReturn.setSingleClick {
            finish()
        }
        binding.titleBar.titlebarTitle.text = getString(R.string.anchor_real_name_certify)
        binding.etName.addTextChangedListener(NameTextWatcher())
        binding.etIdCard.addTextChangedListener(IdCardTextWatcher())
        binding.btnCertify.setSingleClick {
            submitVerify()
        }
        // Intent data is rendered directly with no network request; only its absence triggers the
        // status fetch.
        identityVerifyData?.let {
            renderStatus(it)
        } ?: run {
            loadVerifyStatus()
        }
        // On a fresh start, clears any biz number stored by an earlier run, so a later return cannot check it.
        // When recreated, the pending flag is restored so the return is still checked.
        if (savedInstanceState == null) {
            saveBizNo("")
        } else {
            waitingForAlipay = savedInstanceState.getBoolean("waiting_for_alipay", false)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return

        val source = intent.getStringExtra("source")
        Log.i(TAG, "onNewIntent source : $source")
        // TextUtils.equals tolerates a null source. The flag is cleared before checking, so
        // onResume will not query the same return a second time.
        if (TextUtils.equals("alipay", source)) {
            if (waitingForAlipay) {
                waitingForAlipay = false
                Log.i(TAG, "onNewIntent handleOnAliPay")
                handleAlipayReturn()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back when the activity is recreated.
        outState.putBoolean("waiting_for_alipay", waitingForAlipay)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onResume() {
        super.onResume()
        // Whichever of onResume or onNewIntent runs first clears the flag, so each Alipay launch
        // leads to at most one result query.
        if (waitingForAlipay) {
            waitingForAlipay = false
            Log.i(TAG, "onResume handleOnAliPay")
            handleAlipayReturn()
        }
    }

    /**
     * Prefers the in-memory entity's biz number; when it is null, the value from LocalDataPrvdr is
     * used. An empty or missing stored value means no query, which is always the case after a
     * fresh start because onCreate stores an empty string.
     */
    private fun handleAlipayReturn() {
        if (certificationEntity == null) {
            var cacheBizNo: String? = LocalDataPrvdr.get("alipay_certify_biz_no")
            if (!TextUtils.isEmpty(cacheBizNo)) {
                checkAlipayResult(cacheBizNo!!)
            }
        } else {
            checkAlipayResult(certificationEntity!!.bizNo)
        }
    }

    private fun checkAlipayResult(bizNo: String) {
        Log.i(TAG, "checkAlipayResult $bizNo")
        AccountRepository.getInstance().verifyResult(bizNo)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                // A failure keeps the screen open and shows a toast only when isNotToastAlertEx is
                // true; only onSuccess closes the activity.
                override fun onFailed(e: ApiException) {
                    if (e.isNotToastAlertEx) {
                        Toaster.show(R.string.network_error)
                    }
                }

                override fun onSuccess(data: EmptyData?) {
                    finish()
                }
            })
    }

    /**
     * Reached only when the intent carried no data; a failure leaves the inflated layouts
     * untouched apart from the possible toast.
     */
    private fun loadVerifyStatus() {
        AccountRepository.getInstance().identityVerifyData
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<IdentityVerifyData>() {
                override fun onSuccess(data: IdentityVerifyData) {
                    renderStatus(data)
                }

                override fun onFailed(e: ApiException) {
                    if (e.isNotToastAlertEx) {
                        Toaster.show(R.string.network_error)
                    }
                }
            })
    }

    private fun renderStatus(data: IdentityVerifyData) {
        // A status outside these three strings matches no branch, so every layout keeps its
        // current visibility.
        when (data.status) {
            "unauthenticated" -> showUnverified(data)
            "authenticating" -> showUnderReview(data)
            "authenticated" -> showVerified(data)
        }
    }

    /**
     * This is the only state that shows the input form and builds the two link texts, so tapping a
     * link is possible only here.
     */
    private fun showUnverified(data: IdentityVerifyData) {
        binding.llVerified.visibility = View.GONE
        binding.llUnVerify.visibility = View.VISIBLE
        binding.llUnderCertification.visibility = View.GONE
        binding.tvTips.visibility = View.VISIBLE
        binding.tvTips.text = data.tip
        showHongKongLink(data)
        showAgreement(data)
    }

    /**
     * The tip line is hidden in this state, unlike the other two states that show data.tip.
     */
    private fun showUnderReview(data: IdentityVerifyData) {
        binding.llVerified.visibility = View.GONE
        binding.llUnVerify.visibility = View.GONE
        binding.llUnderCertification.visibility = View.VISIBLE
        binding.tvTips.visibility = View.GONE
        binding.tvUnderReviewTitle.text = data.underReviewTitle
        binding.tvUnderReviewDesc.text = data.underReviewDesc
    }

    private fun showVerified(data: IdentityVerifyData) {
        binding.llVerified.visibility = View.VISIBLE
        binding.llUnVerify.visibility = View.GONE
        binding.llUnderCertification.visibility = View.GONE
        binding.tvTips.visibility = View.VISIBLE
        binding.tvTips.text = data.tip
        binding.tvRealName.text = data.name
        binding.tvIdCard.text = data.identityCard
    }

    private fun showHongKongLink(data: IdentityVerifyData) {
        val verifyText = getString(R.string.click_here)
        val fullText = getString(R.string.click_for_authentication_from_hong_kong)
        val spannable = SpannableString(fullText)
        // Only the click_here substring becomes the link. For example, if it is 6 characters long
        // and found at index 10, the span covers characters 10 to 16 of the sentence.
        val start = fullText.indexOf(verifyText)
        val end = start + verifyText.length
        spannable.setSpan(
            createLinkSpan(
                getString(R.string.anchor_real_name_certify),
                data.verifyUrl,
                ContextCompat.getColor(this, R.color.main_color),
                true,
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.tvVerify.text = spannable
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        binding.tvVerify.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showAgreement(data: IdentityVerifyData) {
        val agreeName = getString(R.string.agreement_name_certify)
        val fullText = getString(R.string.read_agree_real_name_certification)
        val spannable = SpannableString(fullText)
        // Same substring-span approach as the link above, but with topic_color and no underline,
        // passed through createLinkSpan.
        val start = fullText.indexOf(agreeName)
        val end = start + agreeName.length
        spannable.setSpan(
            createLinkSpan(
                getString(R.string.agreement_name_certify_only),
                data.agreementUrl,
                ContextCompat.getColor(this, R.color.topic_color),
                false,
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.tvAgreement.text = spannable
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun submitVerify() {
        if (!LoginChecker.check()) return
        val userName = binding.etName.text?.toString().orEmpty()
        val idCard = binding.etIdCard.text?.toString().orEmpty()
        // A name of three spaces fails here because trim leaves it empty.
        if (userName.isEmpty() || userName.trim().isEmpty()) {
            Toaster.show(R.string.real_name_hint)
            return
        }

        // The length counts the untrimmed text, so a single letter with a leading space has length
        // 2 and passes this check.
        if (userName.length == 1) {
            Toaster.show(R.string.please_input_correct_real_name)
            return
        }

        if (idCard.isEmpty() || idCard.trim().isEmpty()) {
            Toaster.show(R.string.id_card_input_hint)
            return
        }

        // Only exactly 18 characters pass; a 15- or 17-character entry is rejected before any
        // request is sent.
        if (idCard.length != 18) {
            Toaster.show(R.string.please_input_correct_id_card)
            return
        }

        val alipayUri = Uri.parse("alipays://")
        val alipayPackageIntent = Intent(Intent.ACTION_VIEW, alipayUri)
        val resolveInfo = alipayPackageIntent.resolveActivity(packageManager)
        if (resolveInfo == null) {
            Toaster.show(getString(R.string.alipay_is_not_installed))
            return
        }

        if (!binding.checkboxAgree.isChecked) {
            // Shakes the agreement row for one second to draw attention to the unticked box.
            ViewAnimator
                .with(AnimationType.SHAKE)
                .duration(1000L)
                .playOn(binding.llAgree)
            Toaster.show(getString(R.string.please_read_and_tick_agreement))
            return
        }

        KeyboardUtils.hideSoftInput(this)
        // Clearing the stored number before the request means a failed initialVerify leaves
        // nothing stale for handleAlipayReturn to check.
        saveBizNo("")

        // 初始化实名认证
        AccountRepository.getInstance().initialVerify(userName, idCard)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<AlipayCertificationEntity>() {
                override fun onSuccess(data: AlipayCertificationEntity) {
                    Log.i(TAG, "initialVerify data : $data")
                    // Both the field and the stored copy are set before Alipay opens, so the
                    // return path can find the number whether or not the activity was recreated.
                    certificationEntity = data
                    saveBizNo(data.bizNo)
                    launchAlipay(data.alipayUrl)
                }

                override fun onFailed(e: ApiException) {
                    // Two specific error codes get their own messages; any other error shows a
                    // network-error toast only when isNotToastAlertEx is true.
                    if (e.code == 203440) {
                        Toaster.show(R.string.anchor_certify_illegal_idcard)
                    } else if (e.code == 203446) {
                        Toaster.show(getString(R.string.auto_verify_certify_error))
                    } else if (e.isNotToastAlertEx) {
                        Toaster.show(R.string.network_error)
                    }
                }
            })
    }

    private fun launchAlipay(alipayUrl: String?) {
        // A null or empty URL returns before the flag is set, so no result query follows.
        if (alipayUrl.isNullOrEmpty()) return
        val encodedUrl = StringBuilder(ALIPAY_START_URL)
        try {
            val suffixUrlEncode = URLEncoder.encode(
                alipayUrl,
                "UTF-8"
            )
            encodedUrl.append(suffixUrlEncode)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val alipayIntent = Intent(Intent.ACTION_VIEW)
        alipayIntent.data = Uri.parse(encodedUrl.toString())
        startActivity(alipayIntent)
        // Set after startActivity, so when the user comes back from Alipay the onResume that
        // follows sees the flag and queries the result.
        waitingForAlipay = true
    }

    private fun saveBizNo(bizNo: String) {
        Log.i(TAG, "saveAlipayBizNo bizNo : $bizNo")
        // This key is shared with handleAlipayReturn, and an empty string acts as "nothing
        // pending".
        LocalDataPrvdr.set("alipay_certify_biz_no", bizNo)
    }

    private fun createLinkSpan(
        title: String,
        url: String,
        @ColorInt color: Int,
        underline: Boolean
    ): ClickableSpan {
        // The span opens WebViewActivityV2 with the given title and URL and with sharing turned
        // off.
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    // A transparent highlight keeps the pressed background from showing on the
                    // tapped text.
                    widget.setHighlightColor(Color.TRANSPARENT)
                }
                val intent = Intent(this@CertifyVerifyActivity, WebViewActivityV2::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                intent.putExtra("share", false)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Overrides the default link styling so each caller can pick its own colour and
                // whether to underline.
                ds.color = color
                ds.isUnderlineText = underline
            }
        }
    }
}
