/*
 * Resolves /bindphone to an explicit SetPhoneNumberActivity Intent marked with the bind-account
 * verify-code page type.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.settings.activities.SetPhoneNumberActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 绑定手机号
 *
 *           nice://bindphone
 */
@Route(value = "/bindphone$")
public class RouteBindPhoneNumber extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        Brand brand = new Brand();
        // These lines run outside the try, so an exception from getMatchResult propagates instead
        // of yielding null.
        brand.id = getMatchResult(uri);
        brand.type = Brand.Type.BRAND;
        try {
            return buildSetPhoneIntent(listener.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static Intent buildSetPhoneIntent(Context context) {
        // The pageType extra carries VerifyCodeActivity.VerifyCodeType.BIND_ACCOUNT, and the
        // context comes from the router's listener.
        Intent intent = new Intent(context, SetPhoneNumberActivity.class);
        intent.putExtra("pageType", VerifyCodeActivity.VerifyCodeType.BIND_ACCOUNT);
        return intent;
    }
}
