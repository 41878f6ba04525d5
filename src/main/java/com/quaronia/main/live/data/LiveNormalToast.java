/*
 * Holds a live-room toast described by server JSON and shows its text; show reads only the content
 * fields and the language setting.
 */
package com.quaronia.main.live.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.hjq.toast.Toaster;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.utils.LocaleUtils;

/**
 * 直播间的全局提示
 */
@JsonObject
public class LiveNormalToast {

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "location")
    public String location;

    @JsonField(name = "duration")
    public int duration;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "block_anchor", typeConverter = YesNoConverter.class)
    public boolean blockAnchor;

    @JsonField(name = "content_en")
    public String contentEn;

    /**
     * toast提示
     *
     * @param toast 提示
     */
    @MainThread
    public static void show(final Context context, final LiveNormalToast toast) {
        try {
            // A language setting of "en" picks contentEn and anything else picks content, with no
            // fallback between them and no emptiness check before Toaster.
            boolean isEn = TextUtils.equals(LocaleUtils.getLanguageSetting(), "en");
            String content = isEn ? toast.contentEn : toast.content;
            Toaster.show(content);
        } catch (Exception e) {
            // Any exception, such as one from a null toast, is printed and swallowed.
            e.printStackTrace();
        }
    }
}
