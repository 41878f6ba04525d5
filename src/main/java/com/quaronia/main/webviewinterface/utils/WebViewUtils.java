/*
 * Static helpers used by the web-view layer. They clear cookies, save a web image into the gallery
 * through a background load followed by a watermark step, report the app language as a short code,
 * and turn a user object into JSON for a page. The class keeps no state.
 */
package com.quaronia.main.webviewinterface.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.utils.WatermarkImageUtils;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 *
 */
public class WebViewUtils {

    /**
     * Returns its argument unchanged, including null.
     */
    public static Context asContext(Context context) {
        return context;
    }

    /**
     * 清除COOKIE
     */
    public static void clearCookies() {
        // removeAllCookies with a null callback starts the removal without waiting for it, and
        // flush then writes the cookie store to persistent storage. Any exception is printed and
        // swallowed, so callers get no signal of failure.
        try {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bitmap is decoded on the executor from Worker rather than the calling thread.
     * saveBitmapToGallery then runs from that callback.
     */
    public static void saveImage(String imgUrl) {

        // NOTE: 这里注意耗时的地方需要新起线程
        FrescoUtils.loadImageOnExecutor(
                Uri.parse(imgUrl),
                bitmap -> saveBitmapToGallery(bitmap),
                Worker.getExecutorService());

    }

    private static void saveBitmapToGallery(Bitmap bitmap) {
        // A missing or recycled bitmap cannot be drawn on, so it ends with the error toast before
        // any file is written.
        if (bitmap == null || bitmap.isRecycled()) {
            Toaster.show(R.string.save_error);
            return;
        }

        File outputFile = WatermarkImageUtils.createWatermarkedImage(Utils.getApp(), bitmap);
        // Success is judged only by a non-null output file that exists on disk.
        if (outputFile != null && outputFile.exists()) {
            Toaster.show(R.string.save_success);
        } else {
            Toaster.show(R.string.save_error);
        }
    }

    /**
     * 获取当前的语言环境
     */
    public static String getLocale() {
        // Any locale that is not Chinese maps to "en", so only two codes are ever returned.
        boolean isZh = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication());
        if (isZh) {
            return "cn";
        } else {
            return "en";
        }
    }

    public static JSONObject buildUserJson(User user) {
        // A null user yields null rather than an empty object.
        if (user == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so null user fields
            // are left out of the result. "is_verified" and "verified" both carry user.verified.
            json.put("gender", user.gender);
            json.put("location", user.location);
            json.put("verified_reason", user.verifiedReason);
            json.put("id", user.uid);
            json.put("is_verified", user.verified);
            json.put("avatar", user.avatar);
            json.put("verified", user.verified);
            json.put("description", user.description);
            json.put("chat_limit", user.chatLimit);
            json.put("name", user.name);
            json.put("remark_name", user.remarkName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
