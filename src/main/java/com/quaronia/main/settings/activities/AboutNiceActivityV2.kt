/*
 * Builds the About settings screen as a list of rows. Most rows open a policy, notice or help page
 * in WebViewActivityV2, one routes a URL through Router, and one opens a share menu. Login state
 * and a locally stored flag decide which rows are visible. The companion builders read the JSON
 * stored under "slogan", take its "tell_nice" object, and turn it into WeChat or Weibo share
 * requests. They return null whenever any step of that path throws.
 */
package com.quaronia.main.settings.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import args.setSingleClickListener
import com.blankj.utilcode.util.AppUtils
import com.quaronia.common.data.enumerable.ShareAction
import com.quaronia.common.data.enumerable.ShowListFragmentType
import com.quaronia.common.share.enumerable.ShareChannelType
import com.quaronia.common.share.enumerable.ShareRequest
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.activities.WebViewActivityV2
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.Me
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.ActivitySettingAboutBinding
import com.quaronia.main.helpers.popups.helpers.PopupListHelper
import com.quaronia.main.router.Router
import com.quaronia.main.share.utils.ShareHelper
import com.quaronia.main.tagwall.helper.TagWallShareHelper
import com.quaronia.router.api.ContextRouteHandler
import com.quaronia.utils.SysUtilsNew
import com.quaronia.utils.storage.LocalDataPrvdr
import org.json.JSONObject

class AboutNiceActivityV2 : KtBaseVBActivity<ActivitySettingAboutBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title text and back button are set up directly on the title bar binding, and tapping
        // back just finishes the activity.
        binding.titlebar.let {
            it.centerTitle.setText(R.string.about_nice)
            it.returnContainer.setSingleClickListener { finish() }
        }

        // The version name comes from the utilcode AppUtils and is formatted into the nice_version
        // string.
        binding.niceVersionDesc.text = String.format(getString(R.string.nice_version), AppUtils.getAppVersionName())
        binding.aboutPrivacyLayout.setSingleClickListener { openPrivacyPolicy() }
        binding.privacyHistoryLayout.setSingleClickListener { openPrivacyHistory() }
        binding.aboutAgreementLayout.setSingleClickListener { openUserAgreement() }
        binding.niceVersionLayout.setSingleClickListener { openAboutWebsite() }
        binding.conventionLayout.setSingleClickListener { openUserConvention() }
        binding.aboutMijiLayout.setSingleClickListener { openHelp() }
        binding.aboutLicenceLayout.setSingleClickListener { openBusinessLicense() }
        binding.aboutBuyLayout.setSingleClickListener { openBuyerNotice() }
        binding.aboutSellLayout.setSingleClickListener { openSellerNotice() }
        binding.aboutJicunLayout.setSingleClickListener { openTenantNotice() }
        binding.aboutRecommendLayout.setSingleClickListener { showShareDialog() }
        binding.cardTrendLayout.setSingleClickListener { openCardTradeRules() }

        // Login is read once in onCreate, so a guest never sees the five rows below, sharing
        // included. Their visibility is not updated if login changes while the screen is open.
        val isLogin = UserManager.isLoggedIn()
        binding.aboutLicenceLayout.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.aboutBuyLayout.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.aboutSellLayout.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.aboutJicunLayout.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.aboutRecommendLayout.visibility = if (isLogin) View.VISIBLE else View.GONE

        // The card rules row is shown only when the stored flag nice_card_show is true. It does
        // not depend on login.
        val show = LocalDataPrvdr.getBoolean("nice_card_show")
        binding.cardTrendLayout.visibility = if (!show) View.GONE else View.VISIBLE
    }

    private fun showShareDialog() {
        // The click handler's cases 0 to 2 match these three labels in order: Weibo, WeChat
        // contacts, then WeChat moments.
        val items = arrayOf(
            getString(R.string.share_to_weibo_friends),
            getString(R.string.share_to_wechat_friends),
            getString(R.string.share_to_wechat)
        )
        PopupListHelper.showCustomMenu(
            this,
            this,
            items,
            { view ->
                when (view.tag as Int) {
                    // The request passed in may be null when building it failed; what share does
                    // with a null request is up to TagWallShareHelper.
                    0 -> TagWallShareHelper.share(
                        activityRef.get(),
                        ShareChannelType.WEIBO,
                        buildWeiboShareRequest(Me.getCurrentUser().gender),
                        ShowListFragmentType.NONE
                    )
                    // true selects the contacts target, so the shared URL gets nfrom set to
                    // wechat_contact.
                    1 -> TagWallShareHelper.share(
                        activityRef.get(),
                        ShareChannelType.WECHAT_CONTACTS,
                        buildWechatShareRequest(true),
                        ShowListFragmentType.NONE
                    )
                    2 -> TagWallShareHelper.share(
                        activityRef.get(),
                        ShareChannelType.WECHAT_MOMENT,
                        buildWechatShareRequest(false),
                        ShowListFragmentType.NONE
                    )
                    3 -> PopupListHelper.dismissAndReset()
                }
            },
            true
        )
    }

    private fun openBusinessLicense() {
        // Every page opener below starts WebViewActivityV2 with a url extra, and all but the
        // privacy history opener also pass a title extra. Some titles are string resources and
        // some are literal text.
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", "营业执照")
        intent.putExtra("url", "https://m.shopfront.example/noticeActivity/index?id=25727")
        startActivity(intent)
    }

    private fun openBuyerNotice() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", "买家须知")
        intent.putExtra("url", "https://m.shopfront.example/welcome/policy?id=19904")
        startActivity(intent)
    }

    private fun openSellerNotice() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", "卖家须知")
        intent.putExtra("url", "https://m.shopfront.example/welcome/policy?id=19772")
        startActivity(intent)
    }

    private fun openTenantNotice() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", "寄存须知")
        intent.putExtra("url", "https://invoicing.shopfront.example/welcome/policy?id=30679")
        startActivity(intent)
    }

    private fun openCardTradeRules() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", "卡牌商品交易规则")
        intent.putExtra("url", "https://invoicing.shopfront.example/welcome/policy?id=33212")
        startActivity(intent)
    }

    private fun openHelp() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", this.getString(R.string.user_help))
        intent.putExtra("url", "http://www.shopfront.example/wap/notice")
        startActivity(intent)
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", this.getString(R.string.privacy_title))
        intent.putExtra("url", this.getString(R.string.nice_privacy_url))
        startActivity(intent)
    }

    private fun openPrivacyHistory() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("url", "https://invoicing.shopfront.example/activity/pripolicyList")
        startActivity(intent)
    }

    private fun openUserAgreement() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", this.getString(R.string.user_agreement_title))
        intent.putExtra("url", this.getString(R.string.nice_url))
        startActivity(intent)
    }

    private fun openUserConvention() {
        val intent = Intent(this, WebViewActivityV2::class.java)
        intent.putExtra("title", this.getString(R.string.user_nice_convention))
        intent.putExtra("url", "https://m.shopfront.example/activity/pic/25776")
        startActivity(intent)
    }

    private fun openAboutWebsite() {
        // This row does not open the WebView directly: Router decides how the about URL is
        // handled, with this activity as the context.
        Router.handleUrl(
            Uri.parse("http://www.shopfront.example/about"),
            ContextRouteHandler(this)
        )
    }

    override fun createBinding(): ActivitySettingAboutBinding {
        return ActivitySettingAboutBinding.inflate(LayoutInflater.from(this))
    }

    companion object {
        private const val TAG: String = "AboutNiceActivityV2"

        /**
         * Builds the WeChat request from the stored slogan JSON. Example: a stored tell_nice url
         * ending in ?a=1 becomes ?a=1&nfrom=wechat_moment when contacts is false. Title and
         * subtitle are both the slogan text with [user_name] replaced by the current user's name.
         * A missing key or bad JSON is printed and yields null.
         */
        fun buildWechatShareRequest(contacts: Boolean): ShareRequest? {
            // WeChat
            var wxShareRequest: ShareRequest? = null
            try {
                val nfromWX =
                    if (contacts) "wechat_contact" else "wechat_moment"
                val data = JSONObject(
                    LocalDataPrvdr.get(
                        "slogan"
                    )
                )
                val jsShare = data.getJSONObject("tell_nice")
                // The channel is joined with &, so the stored url is expected to already carry a
                // query string.
                val url = jsShare.getString("url") + "&nfrom=" + nfromWX
                // A Chinese locale picks the "chinese" text, and any other locale picks the
                // "english" text.
                val title = if (SysUtilsNew.isCurrentLocaleChinese(
                        NiceApplication.getApplication()
                    )
                ) jsShare.getString("chinese") else jsShare.getString("english")
                val titleWx = title.replace("[user_name]", Me.getCurrentUser().name.toString())

                wxShareRequest = ShareRequest.builder()
                    .title(titleWx)
                    .subtitle(titleWx)
                    .url(url)
                    .extra(ShareAction.TELL_NICE_TO_FRIEND.toString())
                    .get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return wxShareRequest
        }

        /**
         * Builds the Weibo request from the same slogan JSON. The image comes from ShareHelper by
         * gender, the url is the stored url with nfrom=weibo passed through
         * ShareHelper.getShareUrl, and the title is the localized slogan with the user's name
         * filled in. Any exception is printed and null is returned.
         */
        fun buildWeiboShareRequest(gender: String?): ShareRequest? {
            var weiboShareRequest: ShareRequest? = null
            try {
                // gender may be null and is handed to ShareHelper unchanged.
                val shareInterestPicUrl =
                    ShareHelper.getShareInterestPicUrl(gender)
                val data = JSONObject(
                    LocalDataPrvdr.get(
                        "slogan"
                    )
                )
                val jsShare = data.getJSONObject("tell_nice")
                // The channel parameter is appended before getShareUrl processes the url, so
                // whatever that method does already includes nfrom=weibo.
                val shareUrl = ShareHelper.getShareUrl(jsShare.getString("url") + "&nfrom=weibo")
                val description = if (SysUtilsNew.isCurrentLocaleChinese(
                        NiceApplication.getApplication()
                    )
                ) jsShare.getString("chinese") else jsShare.getString("english")
                val shareDescription =
                    description.replace("[user_name]", Me.getCurrentUser().name.toString())

                weiboShareRequest = ShareRequest.builder()
                    .title(shareDescription)
                    .image(Uri.parse(shareInterestPicUrl))
                    .url(shareUrl)
                    .get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return weiboShareRequest
        }
    }
}
