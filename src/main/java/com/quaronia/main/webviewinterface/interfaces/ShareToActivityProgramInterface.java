/*
 * Handles the ShareToActivityProgram web call by caching the raw request as its callback and
 * asking SkuPosterShareHelper to share a poster built from the bg_pic and qr_pic urls. The outcome
 * goes back to the page through WebViewActivityV2.notifyResult with one of the three result codes.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.webviewinterface.utils.SkuPosterShareHelper;

public class ShareToActivityProgramInterface extends BaseWebViewInterface {
    /**
     * Result codes sent to the page: -1 for error, 0 for cancel, 1 for success.
     */
    public final static int RESULT_ERROR = -1;

    public final static int RESULT_CANCEL = 0;

    public final static int RESULT_SUCCESS = 1;

    public ShareToActivityProgramInterface() {
        this.action = "ShareToActivityProgram";

    }

    @Override
    public void execute() {
        if (params == null) {
            return;
        }
        // 缓存回调借口
        webViewRef.get().putCallback(action, rawJson);

        // Each callback checks the activity again because the share finishes later and the
        // reference may be empty by then; without a WebViewActivityV2 host the result is dropped.
        SkuPosterShareHelper.shareSkuPoster(params.optString("bg_pic"), params.optString("qr_pic"), new SkuPosterShareHelper.PosterCallback() {
            @Override
            public void onSuccess() {
                if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof WebViewActivityV2) {
                    WebViewActivityV2 activityV2 = (WebViewActivityV2) activityRef.get();
                    activityV2.notifyResult(RESULT_SUCCESS, action);
                }
            }

            @Override
            public void onCancel() {
                if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof WebViewActivityV2) {
                    WebViewActivityV2 activityV2 = (WebViewActivityV2) activityRef.get();
                    activityV2.notifyResult(RESULT_CANCEL, action);
                }
            }

            @Override
            public void onError() {
                if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof WebViewActivityV2) {
                    WebViewActivityV2 activityV2 = (WebViewActivityV2) activityRef.get();
                    activityV2.notifyResult(RESULT_ERROR, action);
                }
            }
        });

    }
}
