/*
 * Shows a privacy agreement dialog whose content comes from, in order, a static in-memory cache, a
 * network request, then a JSON file bundled in assets. onViewCreated wires the buttons and shows
 * either the image or the title, depending on whether a stored user name is empty, then loads the
 * data. bindData fills only whichever of those two views was left visible. Agreeing stores a flag
 * and notifies the listener, while disagreeing hands the listener the bound data. If no source
 * yields content, the dialog closes and every activity is finished.
 */
package com.quaronia.main.helpers.popups.dialogfragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bluelinelabs.logansquare.LoganSquare
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.enumerable.PrivacyDialogData
import com.quaronia.main.databinding.DialogPrivacyAgreementBinding
import com.quaronia.main.network.api.PrivacyDialogApi
import com.quaronia.utils.CloseUtil
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.LocalDataPrvdr
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

open class PrivacyAgreeFragment : KtBaseVBDialogFragment<DialogPrivacyAgreementBinding>(R.layout.dialog_privacy_agreement) {

    /**
     * This is set only when bindData receives content, so onDisagree gets null if the user
     * disagrees before that.
     */
    private var dialogData: PrivacyDialogData? = null
    private var userNameEmpty: Boolean = false
    private var clickListener: ClickListener? = null

    interface ClickListener {
        fun onAgree()
        fun onDisagree(dialogData: PrivacyDialogData?)
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is not full screen and is inset 40dp on each side.
        config.setNeedFullScreen(false)
        config.setLeftMargin(ScreenUtils.dp2px(40f))
        config.setRightMargin(ScreenUtils.dp2px(40f))
    }

    private fun onAgreeClick(v: View) {
        try {
            // If storing the flag throws, neither the listener nor the dismiss runs and the
            // exception is only printed.
            LocalDataPrvdr.set("KEY_PRIVACY_DIALOG_AGREED", true)
            clickListener?.onAgree()
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onDisagreeClick(v: View) {
        clickListener?.onDisagree(dialogData)
        dismissAllowingStateLoss()
    }

    private fun bindData(data: PrivacyDialogData) {
        val info = data.info
        if (info?.content != null) {
            dialogData = data
            info.content.applyTo(binding.tvContent)
            // These visibility checks depend on onViewCreated having chosen image or title before
            // the load started.
            if (binding.ivImage.visibility == View.VISIBLE && !TextUtils.isEmpty(data.img)) {
                binding.ivImage.setUri(Uri.parse(data.img))
            }
            if (binding.tvTitle.visibility == View.VISIBLE && !TextUtils.isEmpty(info.title)) {
                binding.tvTitle.text = info.title
            }
        } else {
            // Data without content counts as a fatal failure, and the app is closed.
            dismissAndExit()
        }
    }


    /**
     * 从 assets 里读取默认配置
     */
    private fun readDefaultJson(): String? {
        if (context == null) {
            return null
        }
        val stringBuilder = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(context!!.assets.open("defaultPrivacyDialogData.json")))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // Closes the reader whether reading succeeded or failed.
            CloseUtil.close(reader)
        }
        return stringBuilder.toString()
    }

    private fun loadLocalData() {
        Single
            .create<PrivacyDialogData> { e ->
                val localData = readDefaultJson()
                // A missing context, an IO failure and an empty file all end in the error
                // callback, which closes the app.
                if (localData.isNullOrEmpty()) {
                    e.onError(Exception("json is null"))
                    return@create
                }
                // A parse exception thrown here also reaches the error callback, because
                // Single.create routes throws to onError.
                val entity = LoganSquare.parse(localData, PrivacyDialogData::class.java)
                e.onSuccess(entity)
            }
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({ data -> bindData(data) }, { e -> dismissAndExit() })
    }

    private fun loadPrivacyData() {
        // The cache lives in the companion object, so one successful network response serves every
        // later instance for the life of the process. Data read from assets is never cached.
        val cached = cachedData
        if (cached != null) {
            bindData(cached)
        } else {
            PrivacyDialogApi.getInstance().getPrivacyDialogData()
                .compose(RxHelper.observableTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : BaseObserver<PrivacyDialogData>() {
                    override fun onSuccess(data: PrivacyDialogData?) {
                        if (data == null) {
                            // A null body, an API failure and a network error each fall back to
                            // the bundled file.
                            loadLocalData()
                            return
                        }
                        cachedData = data
                        bindData(data)
                    }

                    override fun onFailed(e: ApiException) {
                        loadLocalData()
                    }

                    override fun onNetError(d: Disposable) {
                        loadLocalData()
                    }
                })
        }
    }

    private fun dismissAndExit() {
        dismissAllowingStateLoss()
        // The dialog is dismissed first, then all activities are finished, which closes the app.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAgree.setOnClickListener { this.onAgreeClick(it) }
        binding.btnDisagree.setOnClickListener { this.onDisagreeClick(it) }
        // Whether this stored name is empty decides if the image or the title is shown.
        userNameEmpty =
            TextUtils.isEmpty(LocalDataPrvdr.get("reload_user_name"))
        if (userNameEmpty) {
            //如果没有用户名,显示图片
            binding.ivImage.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.GONE
        } else {
            //如果有用户名,应该显示title
            binding.ivImage.visibility = View.GONE
            binding.tvTitle.visibility = View.VISIBLE
        }

        // This must run after the visibility setup above, because bindData reads the visibility of
        // those two views.
        loadPrivacyData()
    }

    override fun createBinding(view: View): DialogPrivacyAgreementBinding {
        return DialogPrivacyAgreementBinding.bind(view)
    }

    companion object {

        @JvmStatic
        var cachedData: PrivacyDialogData? = null

    }

}
