/*
 * Handles the launcher config reply on a worker thread. On code 0 with a launcher object, it
 * prefetches pic into Fresco's bitmap cache, requests the gif, pic and brand_pic resources through
 * ConfigDataPrvdr.downloadResource, and finally stores the launcher JSON under
 * key_nice_launcher_config_v2. Each resource is requested when its load-state preference is
 * "need_reload" (the default), and again when its file is missing from mounted external storage,
 * so one reply can make two requests for the same resource.
 */
package com.quaronia.main.data.providable;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import java.io.File;

import org.json.JSONObject;

import unnamed.ConfigDataPrvdr;
import unnamed.PreferenceUtils;

public class ConfigDataPrvdr$5 extends AsyncHttpTaskJSONListener {
    final ConfigDataPrvdr outer;

    public ConfigDataPrvdr$5(ConfigDataPrvdr configDataPrvdr) {
        this.outer = configDataPrvdr;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String signature, JSONObject ret) {
        try {
            boolean code = ret.getInt("code") == 0;
            if (!code) {
                return;
            }
            
            // A reply without data makes the next line throw, and the error is only printed.
            JSONObject data = ret.optJSONObject("data");
            JSONObject launcherJsonObject = data.optJSONObject("launcher");
            // Returns early, storing nothing, when launcher is missing or is not a JSON object.
            if (launcherJsonObject == null || TextUtils.isEmpty(launcherJsonObject.toString())) {
                return;
            }
            // A missing pic gives an empty URI. The request is built at HIGH priority and
            // prefetched with a null caller context.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(launcherJsonObject.optString("pic"))).setRequestPriority(Priority.HIGH).build();
            Fresco.getImagePipeline().prefetchToBitmapCache(request, null);
            if (launcherJsonObject.has("resource")) {
                // The load-state keys default to need_reload, so the resource is requested before
                // any state has been saved.
                if (PreferenceUtils.getString("launcher_gif_load_state", "need_reload").equals("need_reload")) {
                    ConfigDataPrvdr.downloadResource(this.outer, launcherJsonObject.getString("resource"), "gif");
                }
                // The storage check has its own try, so a storage error skips only this check and
                // not the remaining resources or the final save.
                try {
                    // A missing launcherGif.gif under nice/launcherImg triggers the request even
                    // when the load state is not need_reload.
                    if (Environment.getExternalStorageState().equals("mounted") && !new File(Environment.getExternalStorageDirectory().getPath() + "/nice/launcherImg/launcherGif.gif").exists()) {
                        ConfigDataPrvdr.downloadResource(this.outer, launcherJsonObject.getString("resource"), "gif");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (launcherJsonObject.has("pic")) {
                if (PreferenceUtils.getString("launcher_img_one_load_state", "need_reload").equals("need_reload")) {
                    ConfigDataPrvdr.downloadResource(this.outer, launcherJsonObject.getString("pic"), "imgOne");
                }
                try {
                    if (Environment.getExternalStorageState().equals("mounted") && !new File(Environment.getExternalStorageDirectory().getPath() + "/nice/launcherImg/launcherImgOne.jpg").exists()) {
                        ConfigDataPrvdr.downloadResource(this.outer, launcherJsonObject.getString("pic"), "imgOne");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (launcherJsonObject.has("brand_pic")) {
                if (PreferenceUtils.getString("launcher_img_two_load_state", "need_reload").equals("need_reload")) {
                    ConfigDataPrvdr.downloadResource(this.outer, launcherJsonObject.getString("brand_pic"), "imgTwo");
                }

                try {
                    if (Environment.getExternalStorageState().equals("mounted") && !new File(Environment.getExternalStorageDirectory().getPath() + "/nice/launcherImg/launcherImgTwo.jpg").exists()) {
                        ConfigDataPrvdr.downloadResource(this.outer, launcherJsonObject.getString("brand_pic"), "imgTwo");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Saved last. An exception outside the inner try blocks, such as getString on a
            // resource key, skips this save.
            PreferenceUtils.putString("key_nice_launcher_config_v2",
                    launcherJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
