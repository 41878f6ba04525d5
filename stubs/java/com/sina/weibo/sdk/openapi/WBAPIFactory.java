// Stand-in for Weibo's sign-in (com.sina.weibo.sdk.openapi.WBAPIFactory of io.github.sinaweibosdk:core, replacing the
// served one, whose set-up logs in to Weibo's site as a visitor on a thread and whose log-in needs the Weibo app or
// Weibo's web log-in): registerApp is done when it returns, and the person consents at once. The answer is the one
// Weibo hands back: the account's uid (10 digits made from the app key and the app's package) and an access token
// for it that lasts 30 days ("2.00", the uid in 9 hex digits, 8 more: Weibo's API stand-in in stubs/server reads the
// uid from it). A log-in before registerApp fails as the served SDK's does. The phone has no Weibo app,
// so a share to Weibo opens nothing.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new Api();
    }

    private static final class Api implements IWBAPI {
        private static AuthInfo authInfo;

        @Override
        public void setLoggerEnable(boolean enable) {
        }

        @Override
        public void registerApp(Context context, AuthInfo info) {
            registerApp(context, info, null);
        }

        @Override
        public void registerApp(Context context, AuthInfo info, SdkListener listener) {
            if (info == null) throw new RuntimeException("authInfo must not be null.");
            authInfo = info;
            if (listener != null) listener.onInitSuccess();
        }

        @Override
        public boolean isWBAppInstalled() {
            return false;
        }

        @Override
        public boolean isWBAppSupportMultipleImage() {
            return false;
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            if (listener == null) throw new RuntimeException("listener can not be null.");
            if (authInfo == null) throw new RuntimeException("please init sdk before use it. Wb.install()");
            String uid = String.valueOf(1000000000L + ((authInfo.getAppKey() + "/" + authInfo.getPackageName()).hashCode() & 0x7fffffffL) % 9000000000L);
            Bundle answer = new Bundle();
            answer.putString("uid", uid);
            answer.putString("access_token", String.format("2.00%09x%08x", Long.parseLong(uid), (uid + System.currentTimeMillis()).hashCode() & 0xffffffffL));
            answer.putString("expires_in", String.valueOf(30L * 24 * 3600));
            listener.onComplete(Oauth2AccessToken.parseAccessToken(answer));
        }

        @Override
        public void authorizeClient(Activity activity, WbAuthListener listener) {
            authorize(activity, listener);
        }

        @Override
        public void authorizeWeb(Activity activity, WbAuthListener listener) {
            authorize(activity, listener);
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            if (authInfo == null) throw new RuntimeException("please init sdk before use it. Wb.install()");
        }

        @Override
        public void doResultIntent(Intent intent, WbShareCallback callback) {
        }
    }
}
