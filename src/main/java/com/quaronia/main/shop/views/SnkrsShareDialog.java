/*
 * Bottom-sheet dialog that offers sharing to a set of channels. The static show call fetches the
 * share info through ShopSkuApi, then builds the dialog, stores the info in a field and shows it
 * on the activity's support fragment manager; a null result or a load error only shows a
 * network-error toast. Once the views are bound, the window is pinned to the bottom at full screen
 * width and a share grid is added. Picking a channel checks that the channel can be used and
 * prepares the request's image. It then hands a copy of the request, holding the prepared image,
 * to ShareRouter and dismisses the sheet.
 */
package com.quaronia.main.shop.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.shop.enumerable.SnkrsShareInfo;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.PopupShareGridViewV2;
import com.quaronia.main.views.PopupShareGridViewV2_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_snkrs_share)
public class SnkrsShareDialog extends AbsBottomDialog {
    @ViewById(R.id.tv_title)
    protected TextView title;
    @ViewById(R.id.ll_share_platform)
    protected LinearLayout sharePlatformLayout;

    /**
     * Set by setShareInfo and read by initViews, setupShareViews and shareToChannel; it must be
     * set before the views are bound, or the sheet dismisses itself.
     */
    private SnkrsShareInfo shareInfo;



    @AfterViews
    protected void initViews() {
        // The share info lives only in a field, so a sheet recreated by the system has none.
        if (shareInfo == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Anchors the window to the bottom, uses the bottom-bar animation, clears the default
        // background so only the layout draws, and stretches the width to the full screen width in
        // pixels.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidthPx();
        getDialog().getWindow().setAttributes(lp);

        setupShareViews();
    }

    @Override
    public String getDialogTag() {
        return "snrks_share_dialog";
    }

    public void setShareInfo(SnkrsShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * A failure here is caught and printed, which leaves the sheet without a share grid. The grid
     * is only added when at least one share request exists.
     */
    private void setupShareViews() {
        try {

            title.setText(shareInfo.title);

            // A null request map counts as zero entries, so no grid is added. The grid's buttons
            // come from channelTypes, while the count comes from shareRequests.
            int shareItemCount = shareInfo.shareRequests == null ? 0 : shareInfo.shareRequests.size();
            if (shareItemCount > 0) {
                PopupShareGridViewV2 shareBar =
                        PopupShareGridViewV2_.build(getActivity(), shareInfo.channelTypes.toArray(
                                new ShareChannelType
                                        [shareInfo.channelTypes.size()]), null);
                // Each grid tap goes to shareToChannel; the lambda's shareInfo is the ShareBase
                // the grid passes back, not the field.
                shareBar.setListener((channel, shareInfo, activity) -> shareToChannel(channel,
                        shareInfo, activity));
                shareBar.setShareBase(shareInfo);
                shareBar.setActivity(getActivity());
                shareBar.setOnBtnCancelClickListener(() -> onCancel());
                sharePlatformLayout.addView(shareBar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareToChannel(ShareChannelType channel,ShareBase item,Activity activity) {
        try {
            // Stops here when the channel cannot be used; canShareOnChannel has already shown a
            // toast or opened the Weibo binding screen.
            if (!canShareOnChannel(activity, channel)) {
                return;
            }

            // Requests are looked up by channel. A channel with no entry gives null, and reading
            // imageUri below then throws into the catch, so nothing is shared and the sheet stays
            // open.
            ShareRequest shareRequest = shareInfo.getShareRequests().get(channel);

            ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri), getActivity(),
                    new ShareHelper.UriShareCallback() {
                        @Override
                        public void onUriReady(Uri imageUri) {
                            // Copies the original request and swaps in the image URI that
                            // prepareShareImage handed back.
                            ShareRequest newShareRequest = ShareRequest.builder
                                    (shareRequest)
                                    .image(imageUri).get();

                            // The callback's context is the activity passed by the grid. Only
                            // onStart reacts, with a sharing toast; the success, error and cancel
                            // results do nothing here.
                            ShareRouter
                                    .getInstance()
                                    .share(channel, newShareRequest, new ShareActor.ShareActorCallback() {

                                        @Override
                                        public Context getContext() {
                                            return activity;
                                        }

                                        @Override
                                        public void onStart(ShareChannelType type, ShareRequest request) {
                                            ToastUtils.showToast(activity, R.string.sharing);
                                        }

                                        @Override
                                        public void onSuccess(ShareChannelType type, ShareRequest request) {

                                        }

                                        @Override
                                        public void onError(ShareChannelType type, ShareRequest request, Throwable error) {

                                        }

                                        @Override
                                        public void onCanceled(ShareChannelType type, ShareRequest request, Throwable cause) {

                                        }
                                    });

                            // Dismissal follows the share call at once rather than waiting for a
                            // callback result, so the sheet closes as soon as the request is
                            // handed to ShareRouter.
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onUriFallback(Uri imageUri) {
                            // If the image could not be prepared, only an error toast is shown; no
                            // share starts and the sheet stays open.
                            Toaster.show(activity.getString(R.string.share_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the channel can be used right now. Weibo needs a non-empty stored token;
     * without one, the binding screen opens. The WeChat channels need WeChat installed, and
     * WXShareHelper shows its own toast when it is not. QQ and Qzone need the QQ package, or an
     * app-not-installed toast names QQ. Every other channel passes.
     */
    private static boolean canShareOnChannel(Activity activity, ShareChannelType channel) {
        switch (channel) {
            case WEIBO:
                String weiboToken = LocalDataPrvdr.get("weibo_token");
                boolean weiboTokenExpired = TextUtils.isEmpty(weiboToken);
                if (weiboTokenExpired) {
                    activity.startActivity(new Intent(activity, BindWeiboAccountActivity.class));
                    return false;
                }
                break;
            case WECHAT_MOMENT:
            case WECHAT_CONTACTS:
                if (!WXShareHelper.isWxInstalledWithToast(activity)) {
                    return false;
                }
                break;
            case QQ:
            case QZONE:
                if (!SysUtilsNew.isAppInstalled(activity, "com.tencent.mobileqq")) {
                    ToastUtils.showText(activity, String.format(activity.getString(R.string.app_not_installed),
                            activity.getString(R.string.qq)));
                    return false;
                }
                break;
        }

        return true;
    }


    private void onCancel() {
        this.dismissAllowingStateLoss();
    }


    /**
     * 加载分享信息后展示弹窗
     * @param activity 当前页面activity
     */
    public static void show(Activity activity) {
        // showDialog runs with the emitted info and onLoadError with any failure; the dialog is
        // built only once the request succeeds.
        ShopSkuApi.getSnkrsShareInfo().subscribe(skuShareApi -> showDialog(activity, skuShareApi), SnkrsShareDialog::onLoadError);
    }

    private static void showDialog(Activity activity, SnkrsShareInfo skuShareInfo) throws Exception{
        if (skuShareInfo == null) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }
        // Built through the builder, so the instance is the SnkrsShareDialog_ subclass, which
        // binds the views and calls initViews. The activity must be a FragmentActivity for the
        // cast below.
        SnkrsShareDialog dialog = SnkrsShareDialog_
                .builder()
                .build();
        dialog.setShareInfo(skuShareInfo);
        dialog.show(
                ((FragmentActivity) activity).getSupportFragmentManager(),
                dialog.getClass().getSimpleName());
    }

    private static void onLoadError(Throwable throwable) throws Exception{
        ToastUtils.showToast(R.string.network_error);
    }
}
