/*
 * Screen hosting the presale list: once its views exist it places a GuaPresaleListFragment in
 * R.id.fragment, and the fragment calls setHeader with the title and rule link from its first
 * page.
 */
package com.quaronia.main.shop.guapresale;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.router.Router;
import com.quaronia.utils.DebugUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_fragment_container)
public class GuaPresaleListActivity extends TitledActivity {

    @AfterViews
    protected void initFragment() {
        try {
            // The first child of the window content, the root of activity_fragment_container, goes
            // to setupWhiteStatusBar; failures there or in replaceFragment are printed and logged.
            View containerView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            setupWhiteStatusBar(containerView);
            replaceFragment(R.id.fragment, GuaPresaleListFragment_.newBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    public void setHeader(String title, String rightTitle, String ruleUrl) {
        if (!TextUtils.isEmpty(title)) {
            setCenterTitle(title);
        }
        // The action needs both a label and a target URL; a title alone only sets the center
        // title.
        if (!TextUtils.isEmpty(rightTitle) && !TextUtils.isEmpty(ruleUrl)) {
            addTextAction(rightTitle, v -> openUrl(ruleUrl, v));
        }
    }

    private void openUrl(String url, View v) {
        Router.handleUrlWithContext(Uri.parse(url), this);
    }
}
