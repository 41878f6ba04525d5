/*
 * Shows what a QR code scan produced and routes recognised links inside the app. After the views
 * are bound, initView hides both panels and showResult sorts the result. A link matching
 * URL_PATTERN, or one whose host is one of two in-app hosts, goes to the Router and the screen
 * finishes. Any other non-empty result is shown with a header chosen by whether it starts with
 * http or https, and an empty result shows the empty panel. Each outcome that stays on screen logs
 * a QR_Scanned event. Tap, long press and the more icon each open a copy dialog for the text.
 */
package com.quaronia.main.settings.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.utils.RegExpUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.dialog.CopyMsgDialog;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.activity.ActivityTitleRes;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 二维码扫描结果页面
 */
@ActivityTitleRes(R.string.tips)
@EActivity(R.layout.activity_scan_result)
public class ScanResultActivity extends TitledActivity {

    public static final String URL_PREFIX = "https://www.shop.example/user/";

    /**
     * Anchored at the start: http or https, an optional www, then the domain and the /user/ path.
     * Anything after that prefix is allowed, and the test is case-sensitive.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("^https?://(www\\.)?shop\\.example/user/");
    /**
     * 二维码解析后的文本或者链接URL
     */
    @Extra
    protected String result;

    @ViewById(R.id.tips_header)
    protected TextView tipsHeader;

    @ViewById(R.id.scan_result)
    protected TextView scanResult;

    @ViewById(R.id.tips_bottom)
    protected TextView tipsBottom;

    @ViewById(R.id.content)
    protected View content;

    @ViewById(R.id.no_content)
    protected View noContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected void initView() {
        // showResult then makes exactly one panel visible, except on the routed paths, which
        // finish the activity first.
        this.noContent.setVisibility(View.GONE);
        this.content.setVisibility(View.GONE);
        this.showResult();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any progress dialog still showing when the screen leaves the foreground.
        this.dismissProgressDialogOnUi();
    }

    private void showResult() {
        // Decides whether the URL header is used. It is set true for every non-empty result and
        // narrowed only in the non-profile branch.
        boolean isInternalResult = false;
        if (!TextUtils.isEmpty(this.result)) {
            boolean isNiceUrl = RegExpUtils.isFound(URL_PATTERN, this.result);
            isInternalResult = true;
            // A routed profile link logs Inner/URL and finishes. If routing or logging throws, the
            // exception is swallowed and the flow falls through to show the link with the URL
            // header, because isInternalResult is still true.
            if (isNiceUrl) {
                try {
                    Router.handleUrl(Uri.parse(this.result), new ContextRouteHandler(this));
                    Map<String, String> params = new HashMap<>();
                    params.put("Result", "Inner");
                    params.put("Type", "URL");
                    NiceLogAgent.onActionDelayEventByWorker(this.getApplicationContext(), "QR_Scanned", params);
                    this.finish();
                    return;
                } catch (Exception ignore) {
                }
            } else {
                // Links to the in-app hosts are routed and finish without logging a scan event.
                boolean isInternal = this.isInternalHost(result);
                if (isInternal) {
                    Router.handleUrlWithContext(Uri.parse(this.result), this);
                    this.finish();
                    return;
                }
                isInternalResult = result.toLowerCase().startsWith("http://") || result.toLowerCase().startsWith("https://");
            }
            this.noContent.setVisibility(View.GONE);
            this.content.setVisibility(View.VISIBLE);
        }
        // Empty result: the empty panel is shown and the scan is logged as Outer/Other.
        if (TextUtils.isEmpty(this.result)) {
            this.noContent.setVisibility(View.VISIBLE);
            this.content.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>(2);
            params.put("Result", "Outer");
            params.put("Type", "Other");
            NiceLogAgent.onActionDelayEventByWorker(this.getApplicationContext(), "QR_Scanned", params);
        } else {
            // The more icon is added only when there is text to copy.
            this.addImageAction(R.drawable.common_more_icon, this::onMoreClick);
            if (isInternalResult) {
                this.tipsHeader.setText(this.getResources().getString(R.string.scan_code_tips_url));
                // The bottom line is cleared because link results need no warning.
                this.tipsBottom.setText(null);
                Map<String, String> params = new HashMap<>(2);
                params.put("Result", "Outer");
                params.put("Type", "URL");
                NiceLogAgent.onActionDelayEventByWorker(this.getApplicationContext(), "QR_Scanned", params);
            } else {
                this.tipsHeader.setText(this.getResources().getString(R.string.scan_code_tips_result));
                this.tipsBottom.setText(this.getResources().getString(R.string.scan_code_tips_result_warning));
                Map<String, String> params = new HashMap<>(2);
                params.put("Result", "Outer");
                params.put("Type", "Text");
                NiceLogAgent.onActionDelayEventByWorker(this.getApplicationContext(), "QR_Scanned", params);
            }
            this.scanResult.setText(this.result);
        }
    }

    private void logCopyTapped(String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "copy");
        NiceLogAgent.onActionDelayEventByWorker(this, "QR_Copy_Tapped", params);
    }

    /**
     * Click, long press and the more icon all come here. An empty result opens nothing.
     */
    private void showCopyDialog() {
        if (TextUtils.isEmpty(this.result)) {
            return;
        }
        CopyMsgDialog dialog = CopyMsgDialog.newInstance(this.result);
        dialog.setOnCopyClickListener(this::logCopyTapped);
        dialog.show(this.getSupportFragmentManager(), "CopyMsgDialog");
    }

    private void onMoreClick(View view) {
        this.showCopyDialog();
    }

    @Click(R.id.scan_result)
    protected void onContentClick() {
        this.showCopyDialog();
    }

    @LongClick(R.id.scan_result)
    protected void onContentLongClick() {
        this.showCopyDialog();
    }

    /**
     * Returns false for an empty string or a URL without a host. The host is lowercased first, so
     * only the two listed hosts and their subdomains count, in any letter case.
     */
    private boolean isInternalHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        return matchesHost(host, "m.shop.example") || matchesHost(host, "invoicing.shop.example");
    }

    private static boolean matchesHost(String host, String domain) {
        // The leading dot keeps look-alikes out. For domain d, "d" and "api.d" match, but "xd"
        // does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
