/*
 * Sends the action string to a lookup service, then opens each non-empty URI in the returned
 * actionList through Router, in list order, using the given Context. An empty result does nothing,
 * and a failed request only prints its stack trace.
 */
package com.quaronia.main.helpers.managers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.data.jsonmodels.LuckyActionData;
import com.quaronia.main.data.providable.ServiceRequests;
import com.quaronia.main.router.Router;

import io.reactivex.Observable;

public class LuckyActionHelper {

    public static void openLuckyActions(final Context context, String actionData) {
        // No scheduler is set here, so the threads these callbacks run on are those that
        // searchLuckyAction's Observable uses.
        ServiceRequests.searchLuckyAction(actionData).subscribe(
                data -> handleLuckyData(context, data),
                error -> logError(error)
        );
    }

    private static void handleLuckyData(Context context, LuckyActionData data) throws Exception {
        // Null data, a null actionList or an empty one opens nothing.
        if (null != data && null != data.actionList && !data.actionList.isEmpty()) {
            // Empty or null entries are filtered out; each remaining string is parsed as a Uri and
            // routed.
            Observable.fromIterable(data.actionList)
                    .filter(LuckyActionHelper::isNotBlank)
                    .subscribe(uri -> openUri(context, uri));
        }
    }

    private static boolean isNotBlank(String data) throws Exception {
        return !TextUtils.isEmpty(data);
    }

    private static void openUri(Context context, String uri) throws Exception {
        Router.handleUrlWithContext(Uri.parse(uri), context);
    }

    private static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
