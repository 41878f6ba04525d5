/*
 * Full-screen dialog announcing a charge award. It plays a bundled animated image and shows a
 * formatted message in which the award text is enlarged. showDialog creates the dialog, shows it
 * and stretches the window. onCreate, which show() triggers, inflates the layout and binds the
 * views.
 */
package com.quaronia.main.coin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

public class ChargeAwardDialog extends Dialog {

    private String awardText;

    public ChargeAwardDialog(@NonNull Context context, int themeResId, String awardText) {
        super(context, themeResId);
        this.awardText = awardText;
    }

    /**
     * Layout params are applied after show(), once the window exists. Both dimensions are
     * MATCH_PARENT, so the layout fills the screen over a transparent background.
     */
    public static ChargeAwardDialog showDialog(Context context, String awardText) {
        ChargeAwardDialog dialog = new ChargeAwardDialog(context, R.style.MyDialog, awardText);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge_award);
        // Any failure while binding is caught and printed, for example a null awardText throwing
        // at indexOf. The dialog then stays open with whatever was already set.
        try {
            TextView textView = findViewById(R.id.text);
            SimpleDraweeView image = findViewById(R.id.img);
            findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Loads the webp from the app assets with autoplay on; passing the old controller lets
            // Fresco reuse it.
            image.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(image.getController())
                    .setUri(Uri.parse("asset:///gift/live_first_charge_mask_image_.webp")).build());
            String text = String.format(getContext().getString(R.string.first_charge_award), awardText);
            // Span bounds come from the first occurrence of awardText in the formatted string. For
            // example, text "Got 50 coins" with awardText "50" gives start 4 and end 6.
            int start = text.indexOf(awardText);
            int end = start + awardText.length();
            SpannableString spannableString = new SpannableString(text);
            // Only that range is enlarged; AbsoluteSizeSpan with an int takes pixels, so 36sp is
            // converted first.
            spannableString.setSpan(
                    new AbsoluteSizeSpan(ScreenUtils.sp2px(36)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
