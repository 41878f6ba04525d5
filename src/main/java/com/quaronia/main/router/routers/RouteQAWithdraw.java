/*
 * Router for the QA withdraw path: any URI yields an intent for QAWithdrawActivity_ built from the
 * listener's context, and the URI's query parameters are not read.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.QAWithdrawActivity_;
import com.quaronia.router.core.Route;

import com.quaronia.router.api.BaseRouter;

@Route(value = "/qa_withdraw")
public class RouteQAWithdraw extends BaseRouter {
    /***
     * 处理URI
     *
     * @param uri 被处理的URI
     */
    @Override
    public Intent handle(Uri uri) {
        return QAWithdrawActivity_.intent(listener.getContext()).get();
    }
}
