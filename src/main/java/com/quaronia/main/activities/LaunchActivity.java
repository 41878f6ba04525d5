/*
 * Handles one incoming intent and then closes itself. An intent with a particular extra opens
 * support and finishes at once. Otherwise, a data URI with path /verify starts the certification
 * screen with its source query parameter. When the key_deep_link_switch preference is on, the URI
 * is also rewritten onto an http base and passed to the app router. A failure in either step is
 * reported to the crash reporter and does not stop the later step.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quaronia.main.activities.CertifyVerifyActivity;

import com.quaronia.router.api.ContextRouteHandler;
import unnamed.CrashReporter;
import com.quaronia.main.helpers.managers.kf.SkuKfManager;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import com.quaronia.main.router.Router;
public class LaunchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
    }

    private void handleIntent(Intent intent) {
        // This extra takes priority, so the data URI is not examined.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            SkuKfManager.getInstance().openSupport(this);
            finish();
            return;
        }
        final Uri uri = intent.getData();
        // Intents without a data URI are not routed.
        if (uri == null || uri == Uri.EMPTY) {
            return;
        }

        final String scheme = uri.getScheme();
        final String host = uri.getHost();
        final int port = uri.getPort();
        final String path = uri.getPath();
        Logger.i("LaunchActivity", "URL = " + uri);
        Logger.i("LaunchActivity", String.format("scheme = %s, host = %s, port = %s, path = %s", scheme, host, port, path));
        try {
            // A switch on a null String throws NullPointerException, which the catch below
            // reports. A URI without a path therefore goes straight to the second step.
            switch (path) {
                case "/verify":
                    String source = uri.getQueryParameter("source");
                    // Only the source query parameter is forwarded; when it is absent, null is
                    // passed.
                    startActivity(CertifyVerifyActivity.createIntent(this, null,
                            source
                            ));
                    // finish does not return, so the deep-link step below still runs for /verify
                    // URIs.
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }
        try {
            // Defaults to false when the preference was never written.
            final boolean inBlackList = PreferenceUtils.getBoolean("key_deep_link_switch", false);
            if (inBlackList) {
                // The URI string from index 26 on is appended to the http base. A URI string
                // shorter than 26 characters throws, and the throw is caught and reported below.
                final Uri schemeUri = Uri.parse("http://www.app.example/" + uri.toString().substring(26, uri.toString().length()));
                Router.handleUrl(schemeUri, new ContextRouteHandler(this));
                finish();
            }
        } catch (Throwable e) {
            CrashReporter.report(e);

            e.printStackTrace();
        }
        // Every path past the data-URI check ends here.
        finish();
    }
}
