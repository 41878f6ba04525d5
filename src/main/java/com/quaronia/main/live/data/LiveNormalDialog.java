/*
 * Holds a live-room dialog described by server JSON and shows it as an alert. The generated
 * LoganSquare mapper fills the fields. show then picks the English or default text of each part
 * from the current language setting and builds the dialog through AlertDialogHelper, skipping any
 * part whose text is empty.
 */
package com.quaronia.main.live.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.utils.LocaleUtils;

/**
 * 直播间的弹窗提示
 */
@JsonObject
public class LiveNormalDialog {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "block_anchor", typeConverter = YesNoConverter.class)
    public boolean blockAnchor;

    @JsonField(name = "confirm_url")
    public String confirmUrl;

    @JsonField(name = "btn_confirm")
    public String btnConfirm;

    @JsonField(name = "btn_cancel")
    public String btnCancel;

    @JsonField(name = "title_en")
    public String titleEn;

    @JsonField(name = "content_en")
    public String contentEn;

    @JsonField(name = "btn_confirm_en")
    public String btnConfirmEn;

    @JsonField(name = "btn_cancel_en")
    public String btnCancelEn;

    /**
     * 弹窗提示
     *
     * @param dialog 提示弹窗
     */
    @MainThread
    public static void show(final Context context, final LiveNormalDialog dialog) {
        try {
            AlertDialogHelper.AlertDialogBuilder builder = AlertDialogHelper.builder(context);
            // Only a setting equal to "en" selects the *_en fields, with no fallback to the other
            // language, so an empty English text hides that part even when the default text is
            // set.
            boolean isEn = TextUtils.equals(LocaleUtils.getLanguageSetting(), "en");
            String title = isEn ? dialog.titleEn : dialog.title;
            String content = isEn ? dialog.contentEn : dialog.content;
            String btnConfirm = isEn ? dialog.btnConfirmEn : dialog.btnConfirm;
            String btnCancel = isEn ? dialog.btnCancelEn : dialog.btnCancel;
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                builder.setContent(content);
            }
            if (!TextUtils.isEmpty(btnConfirm)) {
                // The confirm button, and with it the route to confirmUrl, exists only when the
                // chosen confirm text is non-empty.
                builder.setPositiveText(btnConfirm).setPositiveListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With a null confirmUrl the click routes nowhere; otherwise the
                                // URL is parsed into a Uri and handed to Router with the captured
                                // context.
                                if (dialog.confirmUrl != null) {
                                    Router.handleUrlWithContext(Uri.parse(dialog.confirmUrl), context);
                                }
                            }
                        }
                );
            }

            if (!TextUtils.isEmpty(btnCancel)) {
                builder.setNegativeText(btnCancel).setNegativeListener(
                        new AlertDialogHelper.EmptyClickListener()
                );
            }
            builder.setCancelable(true)
                    .setCancelOnTouchOutside(true).show();
        } catch (Exception e) {
            // Any exception while building or showing, including one from a null dialog, is
            // printed and swallowed, so nothing is shown and the caller gets no error.
            e.printStackTrace();
        }
    }
}
