/*
 * Handles the outcome of a template package request: a completed response is wrapped together with
 * this listener in a TemplateCacheParseRunnable and handed to MainThreadPoster.post, while a
 * failure is reported under the provider's tag and a network load is started instead.
 */
package com.quaronia.main.photoeditor.data.api;

import com.quaronia.common.network.AsyncNetworkListener;

import unnamed.ErrorReporter;
import unnamed.MainThreadPoster;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import unnamed.TemplateCacheParseRunnable;
import unnamed.TemplateDataProvider;

public class TemplateDataPrvdr$1 implements AsyncNetworkListener {
    public final TemplateDataProvider this$0;
    public final String val$localPackageVersion;
    public final TemplateDataProvider.OnLoadTemplatePackageListener val$onLoadTemplatePackageListener;

    public TemplateDataPrvdr$1(TemplateDataProvider templateDataProvider, TemplateDataProvider.OnLoadTemplatePackageListener onLoadTemplatePackageListener, String str) {
        this.this$0 = templateDataProvider;
        this.val$onLoadTemplatePackageListener = onLoadTemplatePackageListener;
        this.val$localPackageVersion = str;
    }

    @Override
    public void onComplete(NetworkRequest networkRequest, NetworkResponse networkResponse) {
        // The runnable receives this listener, so it can read the provider and listener kept in
        // the public fields above along with the response.
        MainThreadPoster.post(new TemplateCacheParseRunnable(this, networkResponse));
    }

    @Override
    public void onError(Throwable th) {
        ErrorReporter.report(TemplateDataProvider.getTag(), "loadTemplatePackage from cache error: " + th.getMessage());
        // The retry passes an empty string rather than val$localPackageVersion, and hands on the
        // same listener so the original caller's callbacks stay attached.
        this.this$0.loadTemplatePackageFromNetwork("", this.val$onLoadTemplatePackageListener);
    }
}
