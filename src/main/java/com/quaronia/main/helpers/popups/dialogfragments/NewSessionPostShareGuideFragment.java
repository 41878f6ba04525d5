/*
 * Shows a guide dialog after a post is published, offering to share the post (the show argument)
 * to WeChat contacts or WeChat Moments. Once the views are bound, the dialog closes itself unless
 * the show has at least one image. Each share path shows a sharing toast, logs a share_tapped
 * event, hands a request to ShareRouter, and logs share_success from the router callback. All
 * events go through logShareEvent under the new_user_share_guide name. The dialog has no title, a
 * transparent background and full screen width, and an optional caller listener runs on every
 * dismissal.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ui.toast.ToastUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.json.JSONObject;

/**
 * 新手发帖成功之后的分享指导页
 * 在发帖后分享
 *
 */
@EFragment
public class NewSessionPostShareGuideFragment extends DialogFragment {

    private static final String LOG_TAG = NewSessionPostShareGuideFragment.class.getSimpleName();

    /**
     * Read from the arguments bundle. Both share paths and their log calls read show.id, and the
     * click handlers pass this same object as the share data.
     */
    @FragmentArg
    protected Show show;

    /**
     * Stays false when the argument is absent.
     */
    @FragmentArg
    protected boolean canceledOnTouchOutside;

    /**
     * Called with a null view from onDismiss.
     */
    private View.OnClickListener dismissListener;

    /**
     * 分享到微信联系人
     *
     */
    private void shareToWechatContacts(final ShareBase shareData, final Activity activity) {
        try {

            ToastUtils.showToast(R.string.sharing);

            // The request for this channel is looked up in the share data's own request map. Its
            // imageUri is the source image that gets prepared below.
            final ShareRequest request = shareData.getShareRequests().get(ShareChannelType.WECHAT_CONTACTS);

            String content = ShareHelper.getShareText(shareData, ShareChannelType.WECHAT_CONTACTS);
            JSONObject object = new JSONObject();
            // Only a Show contributes its id as sid to the extra JSON. Other ShareBase types send
            // an empty object.
            if (shareData instanceof Show) {
                object.put("sid", ((Show) shareData).id);
            }
            logShareEvent("share_tapped", "wechat", show.id);

            // The serialized share content is attached to the request as its extra string when the image
            // is ready.
            final WXShareHelper.ShareContent wxShareContent = WXShareHelper.ShareContent.builder().setUrl(ShareAction.SHARE_PHOTO.toString()).setTitle("weixin_friend").setDescription(content).setExtra(object).build();

            // Preparation is asynchronous, and sharing starts only inside onUriReady. If the image
            // cannot be prepared, onUriFallback shows an error toast and nothing is shared.
            ShareHelper.prepareShareImage(Uri.parse(request.imageUri), activity, new ShareHelper.UriShareCallback() {

                @Override
                public void onUriReady(Uri uri) {
                    // Builds the request that is actually sent, from the original one plus the
                    // prepared image and the serialized WeChat content as its extra.
                    ShareRequest target = ShareRequest.builder(request)
                            .image(uri)
                            .extra(wxShareContent.toString())
                            .get();

                    ShareRouter.getInstance().share(ShareChannelType.WECHAT_CONTACTS, target, new ShareActor.ShareActorCallback() {
                        @Override
                        public Context getContext() {
                            return activity;
                        }

                        @Override
                        public void onStart(ShareChannelType type, ShareRequest request) {

                        }

                        @Override
                        public void onSuccess(ShareChannelType type, ShareRequest request) {
                            // share_success is logged only here. Errors and cancellations are only
                            // written to the log.
                            Log.e(LOG_TAG, "onSuccess");
                            logShareEvent("share_success", "wechat", show.id);
                        }

                        @Override
                        public void onError(ShareChannelType type, ShareRequest request, Throwable throwable) {
                            Log.e(LOG_TAG, "onError");
                        }

                        @Override
                        public void onCanceled(ShareChannelType type, ShareRequest request, Throwable throwable) {
                            Log.e(LOG_TAG, "onCanceled");
                        }
                    });
                }

                @Override
                public void onUriFallback(Uri uri) {
                    ToastUtils.showMessage(activity.getString(R.string.share_error));
                }
            });
        }  catch (Exception e) {
            // Any exception while preparing the request (lookup, JSON or image setup) is printed
            // and swallowed. The click then ends after the sharing toast.
            e.printStackTrace();
        }
    }

    /**
     * 分享到微信朋友圈
     *
     */
    private void shareToWechatMoment(final ShareBase shareData, final Activity activity) {
        try {

            ToastUtils.showToast(R.string.sharing);

            final ShareRequest request = shareData.getShareRequests().get(ShareChannelType.WECHAT_MOMENT);
            // The returned text is not used on this path.
            ShareHelper.getShareText(shareData, ShareChannelType.WECHAT_MOMENT);
            final String platform = "moment";
            logShareEvent("share_tapped", platform, show.id);

            // Only Show data is routed to WeChat Moments. For any other ShareBase, the tap is
            // logged and nothing is shared.
            if (shareData instanceof Show) {
                // A fresh ShareConfig replaces any existing one on the looked-up request,
                // selecting a link with thumbnail, photo and text.
                request.shareConfig = new ShareConfig();
                request.shareConfig.shareType = ShareType.LINK_THUMB_PHOTO_TEXT;
                ShareRouter.getInstance().share(ShareChannelType.WECHAT_MOMENT, request, new ShareActor.ShareActorCallback() {
                    @Override
                    public Context getContext() {
                        return activity;
                    }

                    @Override
                    public void onStart(ShareChannelType type, ShareRequest request) {

                    }

                    @Override
                    public void onSuccess(ShareChannelType type, ShareRequest request) {
                        logShareEvent("share_success", platform, show.id);
                    }

                    @Override
                    public void onError(ShareChannelType type, ShareRequest request, Throwable throwable) {

                    }

                    @Override
                    public void onCanceled(ShareChannelType type, ShareRequest request, Throwable throwable) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void dismissIfNoImages() {
        // Runs after the views are bound. A null show, a null image list or an empty one closes
        // the dialog at once.
        if (show != null && show.images != null && show.images.size() > 0) {
            return;
        }
        dismiss();
    }

    @Click(R.id.btn_wechat_contact_share)
    protected void onWechatContactShareClicked() {
        // getActivity() is passed as the callback context and the source of error strings.
        shareToWechatContacts(show, getActivity());
    }

    @Click(R.id.btn_wechat_moment_share)
    protected void onWechatMomentShareClicked() {
        shareToWechatMoment(show, getActivity());
    }

    /**
     * Builds the analytics parameter map. Empty tapType or shareTo keys are left out, while
     * media_id is always present. For example, ("share_tapped", "moment", 42) yields
     * function_tapped=share_tapped, share_to=moment, media_id="42".
     */
    public void logShareEvent(String tapType, String shareTo, long mediaID) {
        try {
            HashMap<String, String> paramsInfo = new HashMap<>();
            if (!TextUtils.isEmpty(tapType)) {
                paramsInfo.put("function_tapped", tapType);
            }
            if (!TextUtils.isEmpty(shareTo)) {
                paramsInfo.put("share_to", shareTo);
            }
            paramsInfo.put("media_id", String.valueOf(mediaID));
            // Any failure while logging is printed and ignored, so analytics never interrupts
            // sharing.
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "new_user_share_guide", paramsInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The title feature has to be requested before content is set, so it is done on the
            // newly created dialog.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_session_post_share_guide, container);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs on every dismissal, including the automatic one from
        // dismissIfNoImages, and always receives a null view.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            int width = ScreenUtils.getScreenWidthPx();
            // The width is applied on each resume and spans the full screen, with the height
            // fitted to content. Failures such as a missing dialog are printed and ignored.
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDismissListener(View.OnClickListener listener) {
        this.dismissListener = listener;
    }

}
