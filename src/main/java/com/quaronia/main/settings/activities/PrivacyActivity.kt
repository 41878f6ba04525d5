/*
 * Runs the privacy settings screen: two switches (personalized push and analytics) are kept in
 * local storage under "key_general_privacy_switch_<name>" and sent to the server. It also links to
 * two other screens and offers a way to withdraw privacy consent. onCreate sets the switches from
 * local values, and for logged-in users loadSettings may later overwrite them with server values.
 * A tap stores the new state first, then saveSwitch sends it and flips both the switch and the
 * stored value back if the save cannot happen or fails. Withdrawal always goes through a confirm
 * dialog and ends in logoutAndExit, which kills the process.
 */
package com.quaronia.main.settings.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.UserGetSettingsData
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.data.providable.QQInfoProvider
import com.quaronia.main.databinding.ActivityPrivacyBinding
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.socket.helper.SocketHelper
import com.quaronia.main.utils.UmengUtils
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.utils.storage.LocalDataPrvdr
import app.account.AccountRepository
import args.setSingleClick
import io.reactivex.disposables.Disposable
import kotlin.system.exitProcess

class PrivacyActivity : KtBaseVBActivity<ActivityPrivacyBinding>() {
    /**
     * Shared by both switches, so a pending save of one also blocks a toggle of the other.
     */
    private var requesting = false

    /**
     * Visitors never get server values. If the response arrives after onCreate has finished, its
     * values replace the locally stored ones applied at the end of onCreate.
     */
    private fun loadSettings() {
        if (VisitorUtils.isVisitor()) {
            return
        }
        AccountRepository.getInstance()
            .settings
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<UserGetSettingsData>() {
                override fun onSuccess(data: UserGetSettingsData) {
                    // Only the switches are updated here; the stored keys keep their old values
                    // until the user taps.
                    binding.cbPersonalizedPush.isChecked = data.personalizedPush
                    binding.cbAnalytics.isChecked = data.dataStatistics
                }
            })
    }

    /**
     * keyName is both the server setting name and the suffix of the local key, and status is the
     * switch state after the tap. For example, turning analytics on gives keyName
     * "data_statistics" and status true, which is sent as "yes". Visitors return early, so their
     * tap stays stored locally and is never sent.
     */
    private fun saveSwitch(
        keyName: String,
        status: Boolean,
        compoundButton: CompoundButton
    ) {
        if (VisitorUtils.isVisitor()) {
            return
        }

        // The caller has already stored status, so going offline flips both the switch and the
        // stored value back to the previous state.
        if (!NetworkUtils.isConnected()) {
            Toaster.show(R.string.network_error)
            compoundButton.isChecked = !status
            LocalDataPrvdr.set("key_general_privacy_switch_$keyName", !status)
            return
        }

        // Only one save runs at a time. The flag is set in onStart and cleared in onAfter, and
        // toggles made while it is set are not sent, so they are flipped back too.
        if (requesting) {
            compoundButton.isChecked = !status
            LocalDataPrvdr.set("key_general_privacy_switch_$keyName", !status)
            return
        }

        // The server takes "yes"/"no" strings, not booleans.
        val statusStr = if (status) "yes" else "no"
        AccountRepository.getInstance()
            .modifySetting(keyName, statusStr)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                // Nothing to do: the caller already stored the new state and the switch already
                // shows it.
                override fun onSuccess(data: EmptyData?) {
                }

                // Undoes the optimistic update on both the switch and local storage.
                override fun onFailed(e: ApiException) {
                    compoundButton.isChecked = !status
                    LocalDataPrvdr.set("key_general_privacy_switch_$keyName", !status)
                }

                override fun onStart(d: Disposable) {
                    requesting = true
                }

                override fun onAfter() {
                    requesting = false
                }
            })
    }

    /**
     * Privacy agreements are reset before anything else, so they are cleared in both branches.
     */
    @SuppressLint("AutoDispose")
    private fun logoutAndExit() {
        PrivacyUtils.resetPrivacyAgreements()
        // Logged-out users exit at once; exitProcess does not return, so the logout steps below
        // run only for logged-in users.
        if (!UserManager.isLoggedIn()) {
            ActivityUtils.finishAllActivities()
            exitProcess(0)
        }
        SocketHelper.stopSocketService(this@PrivacyActivity)
        // The try/catch keeps a failing third-party logout from stopping the account logout and
        // exit that follow.
        try {
            val platform = LocalDataPrvdr.get("login_platform")
            if (platform == "tencent") {
                val qqInfoProvider = QQInfoProvider()
                qqInfoProvider.logout(this@PrivacyActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The exit waits for the logout callback and is posted to the UI thread, so activities are
        // finished on the main thread.
        UserManager.getInstance().logout {
            runOnUiThread { exitApp() }
        }
    }

    private fun exitApp() {
        ActivityUtils.finishAllActivities()
        exitProcess(0)
    }

    /**
     * Confirming leads either to a server withdrawal (logged in) or straight to a local reset and
     * exit.
     */
    private fun showWithdrawDialog() {
        val builder = NiceAlertDialog.Builder()
            .setTitle("如您撤回隐私协议，将无法体验nice的完整功能")
            .setOkClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    if (UserManager.isLoggedIn()) {
                        // 向服务端撤回
                        requestWithdraw()
                    } else {
                        // 本地撤回
                        logoutAndExit()
                    }
                }
            })
        builder.show(
            this@PrivacyActivity.supportFragmentManager,
            "Withdraw"
        )
    }

    /**
     * Only a successful server withdrawal leads to logout and exit. On failure the user stays on
     * this screen, with a network toast when isNotToastAlertEx is true.
     */
    private fun requestWithdraw() {
        AccountRepository.getInstance()
            .retractPrivacy()
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onSuccess(data: EmptyData?) {
                    logoutAndExit()
                }

                override fun onFailed(e: ApiException) {
                    if (e.isNotToastAlertEx) {
                        Toaster.show(R.string.network_error)
                    }
                }
            })
    }

    override fun createBinding(): ActivityPrivacyBinding {
        return ActivityPrivacyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.title.text = getString(R.string.setting_privacy)
        binding.titleBar.returnContainer.setSingleClick {
            onBackPressed()
        }
        binding.rlAccountPrivacy.setSingleClick {
            val intent = Intent(this, PrivacyActivityV1::class.java)
            startActivity(intent)
        }
        binding.rlSysPermission.setSingleClick {
            val intent =
                Intent(this@PrivacyActivity, SysJurisdictionManagerActivity::class.java)
            startActivity(intent)
        }
        binding.rlWithdrawPrivacy.setSingleClick {
            showWithdrawDialog()
        }
        // The tap stores the new state before saveSwitch, which relies on this so it can write
        // back the opposite value when it reverts.
        binding.cbPersonalizedPush.setSingleClick {
            LocalDataPrvdr.set(
                "key_general_privacy_switch_personalized_push",
                binding.cbPersonalizedPush.isChecked
            )
            saveSwitch(
                "personalized_push",
                binding.cbPersonalizedPush.isChecked,
                binding.cbPersonalizedPush
            )
        }
        binding.cbAnalytics.setSingleClick {
            LocalDataPrvdr.set(
                "key_general_privacy_switch_data_statistics",
                binding.cbAnalytics.isChecked
            )
            saveSwitch(
                "data_statistics",
                binding.cbAnalytics.isChecked,
                binding.cbAnalytics
            )
            // This reads the switch after saveSwitch returns. Offline or while busy, saveSwitch
            // has already flipped it back, so the reverted state is what gets applied to
            // analytics.
            if (binding.cbAnalytics.isChecked) {
                UmengUtils.init(applicationContext)
            } else {
                UmengUtils.setAnalyticsEnabled(false)
            }
        }
        // The switches are enabled here only for logged-in users; otherwise their enabled state is
        // left as the layout defines it.
        if (UserManager.isLoggedIn()) {
            binding.rlAccountPrivacy.visibility = View.VISIBLE
            binding.cbPersonalizedPush.isEnabled = true
            binding.cbAnalytics.isEnabled = true
            loadSettings()
        } else {
            binding.rlAccountPrivacy.visibility = View.GONE
        }
        // These local values are applied right after loadSettings starts its request and are shown
        // until a server response replaces them.
        binding.cbPersonalizedPush.isChecked =
            LocalDataPrvdr.getBoolean("key_general_privacy_switch_personalized_push", false)
        binding.cbAnalytics.isChecked =
            LocalDataPrvdr.getBoolean("key_general_privacy_switch_data_statistics", false)
    }
}
