/*
 * Shows recommended users in a fragment. On Next it follows the chosen ones, may schedule a share
 * of a registration link, and moves to the main screen. setupFragment puts the fragment in place
 * and sets the title bar, and onNextClick depends on it because it calls followSelected on that
 * fragment. The share text and link come from a JSON preference read in buildShareRequest. Back is
 * ignored, so Next leads onward.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.data.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.RecommendUserFragment;
import com.quaronia.main.fragments.RecommendUserFragment_;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ErrorReporter;
import unnamed.HandlerUtils;
import unnamed.KeyboardUtils;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.main.webviewinterface.utils.ShareParams;
import unnamed.ShareRunnable;

public class RecommendUserActivity extends TitledActivity {

    /**
     * When sharePending is set, this decides whether Next still follows the selected users.
     */
    protected boolean loadRecommend = false;
    /**
     * Passed to the main screen's builder on Next.
     */
    protected boolean finishToMain;
    /**
     * Given to the fragment as its platform.
     */
    protected String fromPage;
    protected boolean sharePending = false;
    protected boolean showAll;
    private RecommendUserFragment recommendFragment;

    /**
     * Any exception while building returns null. A missing or unparsable preference leaves an
     * empty object, so the url falls back to one built from the current user's uid and the
     * description to an empty string. For example, preference {"url":"u","en":"Hi"} on a
     * non-Chinese locale gives url u, with Hi as both text and description.
     */
    private static ShareRequest buildShareRequest() {
        ShareRequest shareRequest = null;
        try {
            JSONObject uvObj = new JSONObject();
            try {
                String uv = AppUtils.getPreference("register_share_info");
                uvObj = new JSONObject(uv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url;
            if (uvObj.has("url")) {
                url = uvObj.getString("url");
            } else {
                url = "http://www.share.example/?nfrom=wechat_moment&act=register&uid=" + Me.getCurrentUser().uid;
            }
            String description;
            if (KeyboardUtils.isChineseLocale(NiceApplication.getApplication())) {
                if (uvObj.has("cn")) {
                    description = uvObj.getString("cn");
                } else {
                    description = "";
                }
            } else {
                if (uvObj.has("en")) {
                    description = uvObj.getString("en");
                } else {
                    description = "";
                }
            }

            if (description == null) {
                description = String.format(NiceApplication.getApplication().getResources().getString(R.string.register_sharing_message), Me.getCurrentUser().name);
            }
            ShareParams.Builder paramsBuilder = new ShareParams.Builder();
            // The share is marked as a register action from the reg source on the weixin platform,
            // and these params travel as the request's extra string.
            paramsBuilder.action = ShareAction.REGISTER.toString();
            paramsBuilder.source = "reg";
            paramsBuilder.platform = "weixin";
            ShareParams shareParams = paramsBuilder.build();
            ShareRequest.Builder requestBuilder = ShareRequest.newBuilder();
            requestBuilder.text = description;
            requestBuilder.description = description;
            requestBuilder.url = url;
            requestBuilder.extra = shareParams.toString();
            shareRequest = requestBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected final void setupFragment() {
        try {
            recommendFragment = RecommendUserFragment_.loadRecommendUsers()
                    .setPlatform(fromPage)
                    .setShowAll(showAll)
                    .build();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment replaces whatever is in user_layout, and the change is put on the back
            // stack.
            transaction.replace(R.id.user_layout, recommendFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.addToBackStack((String) null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.initTitleBar();
        setLeftButtonText(getString(R.string.action_later));
        setActionText(getString(R.string.action_next));
    }

    @Override
    protected final void onNextClick() {
        // Without a pending share, this follows the selected users and posts the share one second
        // later. The runnable holds this activity even though it finishes below.
        if (!this.sharePending) {
            recommendFragment.followSelected();
            try {
                final ShareRequest request = buildShareRequest();
                HandlerUtils.postDelayed(new ShareRunnable(this, request), 1000);
            } catch (Exception e) {
                e.printStackTrace();
                // buildShareRequest catches its own errors, so this message shows only if creating
                // or posting the runnable throws.
                ErrorReporter.show("选择兴趣页分享失败");
            }
        }
        // With a pending share, the selected users are followed only when loadRecommend is set,
        // and no share is posted.
        if (loadRecommend && this.sharePending) {
            recommendFragment.followSelected();
        }
        Intent intent = MainActivity_.newBuilder(RecommendUserActivity.this).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).setFinishToMain(this.finishToMain).get();
        // With CLEAR_TOP and SINGLE_TOP, an existing main activity in the task is brought forward
        // and the activities above it cleared, rather than a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Reached after every branch above, so this screen closes after Next.
        finish();
    }

    /**
     * Back does nothing, so the screen is left through onNextClick.
     */
    @Override
    public void onBackPressed() {

    }
}
