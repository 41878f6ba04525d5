/*
 * Builds the settings screen: onCreate wires each row's single click to a private method that
 * opens another activity, a web page or a router URL, then shows or hides rows by visitor status,
 * starts the bound-account check and finally calls checkVersion. The red dot on the about row
 * depends on the stored flag "KEY_ABOUT_NICE_RED_DOT_CLICK". openAboutNice sets it true,
 * onVersionUpToDate sets it false, and showUpdateVersionDialog shows the dot only while it is
 * false. Logout runs in order: showLogoutDialog, then logout on confirm, then navigateToLogin once
 * the user manager's callback fires.
 */
package com.quaronia.main.settings.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import args.setSingleClick
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.PraisedActivity_
import com.quaronia.main.activities.WebViewActivityV2
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.Me
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.data.providable.QQInfoProvider
import com.quaronia.main.data.providable.UserInfoProvider
import com.quaronia.main.databinding.ActivitySettingV2Binding
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.privacy.activity.PrivacyCollectionListActivity
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.address.AddressManagerActivity_
import com.quaronia.main.socket.helper.SocketHelper
import com.quaronia.router.api.ContextRouteHandler
import com.quaronia.utils.Log
import com.quaronia.utils.storage.LocalDataPrvdr

class SettingActivityV2 : KtBaseVBActivity<ActivitySettingV2Binding>() {
    /**
     * Written only by loadAccountState's subscriber, which resets it to false for every result and
     * then sets it true if any bound account has platform "mobile".
     */
    private var hasMobileAccount = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titlebar.title.text = getString(R.string.setting)
        binding.titlebar.returnContainer.setSingleClick {
            finish()
        }
        binding.layoutSettingFeedback.setSingleClick {
            openFeedback()
        }
        binding.btnSettingLogout.setSingleClick {
            showLogoutDialog()
        }
        binding.layoutSettingAbout.setSingleClick {
            openAboutNice()
        }
        binding.layoutSettingSku.setSingleClick {
            openSkuSettings()
        }
        binding.layoutSettingNotice.setSingleClick {
            openPushConfig()
        }
        binding.layoutSettingPraised.setSingleClick {
            openPraised()
        }
        binding.layoutSettingAccount.setSingleClick {
            openAccountPage()
        }
        // The private row and the privacy row open the same PrivacyActivity. Only
        // layoutSettingPrivacy is shown or hidden by visitor state below.
        binding.layoutSettingPrivate.setSingleClick {
            openPrivacy()
        }
        binding.layoutSettingPrivacy.setSingleClick {
            openPrivacy()
        }
        binding.layoutSettingCommon.setSingleClick {
            openGeneralSettings()
        }
        binding.addressManager.setSingleClick {
            openAddressManager()
        }

        binding.layoutPrivacyPolicySummary.setSingleClick {
            openPrivacyPolicySummary()
        }

        binding.layoutInfoList.setSingleClick {
            openPrivacyCollection()
        }
        binding.layoutSdkList.setSingleClick {
            openPartnerSdkDirectory()
        }

        // For visitors this returns at once, so the account description is never filled in. Their
        // account block is hidden anyway.
        loadAccountState()
        // The two branches are exact opposites. Visitors get only the privacy row in place of the
        // account, notice, SKU and logout rows, and logged-in users get the reverse.
        if (VisitorUtils.isVisitor()) {
            binding.llAccountRoot.visibility = View.GONE
            binding.layoutSettingNotice.visibility = View.GONE
            binding.layoutSettingSku.visibility = View.GONE
            binding.btnSettingLogout.visibility = View.GONE;
            binding.layoutSettingPrivacy.visibility = View.VISIBLE;

        } else {
            binding.layoutSettingPrivacy.visibility = View.GONE;
            binding.llAccountRoot.visibility = View.VISIBLE
            binding.layoutSettingNotice.visibility = View.VISIBLE
            binding.layoutSettingSku.visibility = View.VISIBLE
            binding.btnSettingLogout.visibility = View.VISIBLE;
        }
        checkVersion()
    }


    // 未点击过“关于”时显示红点
    override fun showUpdateVersionDialog(
        title: String,
        content: String,
        forceUpdate: Boolean
    ) {
        // Only the dot is toggled here: title, content and forceUpdate are not read. If the user
        // has already tapped About, the dot stays hidden.
        if (LocalDataPrvdr.getBoolean("KEY_ABOUT_NICE_RED_DOT_CLICK")) {
            binding.ivSettingAboutTip.visibility = View.GONE
        } else {
            binding.ivSettingAboutTip.visibility = View.VISIBLE
        }
    }

    override fun onVersionUpToDate() {
        // Clearing the flag means that the next time an update is reported, the dot shows again,
        // even if About was tapped before.
        LocalDataPrvdr.set("KEY_ABOUT_NICE_RED_DOT_CLICK", false)
    }

    private fun openAddressManager() {
        // When the privacy utility reports that it showed its dialog, navigation stops here.
        // openFeedback uses the same gate.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        startActivity(AddressManagerActivity_.intentBuilder(this).get())
    }

    private fun loadAccountState() {
        if (VisitorUtils.isVisitor()) {
            return;
        }
        UserInfoProvider.loadBindAccounts()
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe {
                hasMobileAccount = false
                // Example: platforms ["wechat", "mobile"] give true and hide the hint. An empty
                // items list leaves false and shows the setting_account_fengxian text.
                for (bindAccount in it.items) {
                    if (bindAccount.platform == "mobile") {
                        hasMobileAccount = true
                    }
                }
                if (!hasMobileAccount) {
                    binding.txtSettingAccountDesc.setText(R.string.setting_account_fengxian)
                    binding.txtSettingAccountDesc.visibility = View.VISIBLE
                } else {
                    // The text is cleared as well as hidden, so no stale hint remains if the view
                    // is shown again.
                    binding.txtSettingAccountDesc.text = ""
                    binding.txtSettingAccountDesc.visibility = View.GONE
                }
            }
    }

    private fun openAccountPage() {
        Router.handleUrl(Uri.parse("http://www.vendor.example/account"), ContextRouteHandler(this))
    }

    private fun openPrivacy() {
        startActivity(
            Intent(
                this,
                PrivacyActivity::class.java
            )
        )
    }

    private fun openGeneralSettings() {
        startActivity(
            Intent(
                this,
                GeneralSettingActivity::class.java
            )
        )
    }

    private fun openAboutNice() {
        // Hides the dot right away and saves the tap, so later update reports keep it hidden until
        // onVersionUpToDate clears the flag.
        binding.ivSettingAboutTip.visibility = View.GONE
        LocalDataPrvdr.set("KEY_ABOUT_NICE_RED_DOT_CLICK", true)
        startActivity(Intent(this, AboutNiceActivityV2::class.java))
    }

    private fun openPushConfig() {
        startActivity(SetPushConfigActivity_.intent(this).get())
    }

    private fun openSkuSettings() {
        startActivity(SkuSettingActivity_.intent(this).get())
    }

    private fun openFeedback() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        Log.d(TAG, "click btnFeedback")
        // The login state picks between two different feedback routes, both handled through a
        // ContextRouteHandler bound to this activity.
        if (UserManager.isLoggedIn()) {
            Router.handleUrl(
                Uri.parse("http://www.vendor.example/feedback"),
                ContextRouteHandler(this)
            )
        } else {
            Router.handleUrl(
                Uri.parse(
                    "http://www.vendor.example/feedback_login"
                ),
                ContextRouteHandler(this)
            )
        }
    }

    private fun openPrivacyCollection() {
        val intent = Intent(this, PrivacyCollectionListActivity::class.java)
        startActivity(intent)
    }

    private fun showLogoutDialog() {
        Log.d(TAG, "click btnLogout")
        // The positive listener passes the clicked view to logout. The negative listener is an
        // empty handler, so cancelling only closes the dialog.
        AlertDialogHelper.AlertDialogBuilder(supportFragmentManager)
            .setTitle(getString(R.string.confirm_loging_out))
            .setPositiveListener { logout(it) }
            .setNegativeListener(AlertDialogHelper.EmptyClickListener())
            .show()
    }

    private fun logout(v: View) {
        try {
            // The QQ logout runs only when the stored login platform is "tencent". Any exception
            // is printed and swallowed, so the socket, server and local logout steps still run.
            if (LocalDataPrvdr.get("login_platform") == "tencent") {
                QQInfoProvider().logout(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SocketHelper.stopSocketService(this)
        // The server logout is started with a bare subscribe, and its result and errors are not
        // awaited before the local logout.
        UserInfoProvider.logout(Me.getCurrentUser()).subscribe()
        // runOnUiThread makes sure navigation runs on the main thread, whichever thread the logout
        // callback arrives on.
        UserManager.getInstance().logout { runOnUiThread { navigateToLogin() } }
    }

    private fun navigateToLogin() {
        VisitorUtils.toLogin()
        // Runs after toLogin, so the whole back stack, including this screen, is finished and the
        // login flow is left on top.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
    }

    private fun openPraised() {
        startActivity(PraisedActivity_.intentBuilder(this).get())
    }

    private fun openPrivacyPolicySummary() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", getString(R.string.privacy_policy_summary))
        intent.putExtra("url", getString(R.string.privacy_policy_summary_url))
        // Both web-view rows pass the same three extras, "title", "url" and "share", with sharing
        // turned off.
        intent.putExtra("share", false)
        startActivity(intent)
    }

    private fun openPartnerSdkDirectory() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", getString(R.string.partner_sdk_directory))
        intent.putExtra("url", getString(R.string.partner_sdk_directory_url))
        intent.putExtra("share", false)
        startActivity(intent)
    }


    override fun createBinding()=ActivitySettingV2Binding.inflate(LayoutInflater.from(this))

    companion object {
        private const val TAG = "SettingActivity"
    }
}
