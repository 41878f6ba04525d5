/*
 * Describes one configurable action button received as JSON and turns it into Android views and
 * behaviour. The fields supply text, colours, a count-down and a jump URL, plus optional dialog
 * wording and a pre-check request. The static builders create a plain TextView or a count-down
 * strip from them, and onClick runs the pre-check before routing to the URL or calling back.
 * Colours are hex strings without "#" and fall back to fixed defaults when they cannot be parsed.
 * The class and both nested types are also Parcelable, so they can be passed between components.
 */
package com.quaronia.main.data.enumerable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.main.views.countdownview.CountdownConfig;
import com.quaronia.main.views.countdownview.CountdownView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Completable;

@JsonObject
public class ButtonInfo implements Parcelable {

    public static final String TAG = "ButtonInfo";

    /**
     * Pixel sizes computed once from dp when the class loads: a 50dp minimum width and 10dp side
     * padding, shared by both button builders.
     */
    private static final int BTN_MIN_WIDTH = ScreenUtils.dp2px(50);
    private static final int BTN_LR_PADDING = ScreenUtils.dp2px(10);

    /**
     * Filled from either the "text" or the "content" key; both builders show it as the button
     * label.
     */
    @JsonField(name = {"text", "content"})
    public String text;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "bg_color")
    public String bgColor;
    @JsonField(name = "text_color")
    public String textColor;
    /**
     * Read from JSON in seconds; after onJsonParseComplete a positive value holds the epoch time
     * at which the count-down ends.
     */
    @JsonField(name = "count_down")
    public long countDown; // ms
    @JsonField(name = {"jump_url", "url"})
    public String jumpUrl;
    @JsonField(name = "dialog")
    public ButtonInfo.DialogInfo dialogInfo;
    @JsonField(name = "precheck")
    public ButtonInfo.PreCheckInfo preCheckInfo;

    /**
     * Receives the new CountdownView and its ButtonInfo before the text label is added beside it.
     */
    public interface OnCountdownGenerateCallback {
        public void onGenerateSuccess(CountdownView countdown, ButtonInfo info);
    }

    public interface OnBtnClickListener {
        public void onClick(ButtonInfo info);
    }

    /**
     * 生成底部按钮
     */
    public static TextView generateBottomBtn(Context context, ButtonInfo info) {
        if (info == null) {
            return null;
        }

        // Defaults are set first and setInfo runs last, so an unparsable textColor keeps the black
        // text and the drawable background, because setInfo stops at the failing colour before
        // replacing the background.
        TextView btn = new TextView(context);
        btn.setMinWidth(BTN_MIN_WIDTH);
        btn.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button));
        btn.setGravity(Gravity.CENTER);
        btn.setIncludeFontPadding(false);
        btn.setMaxLines(1);
        btn.setPadding(BTN_LR_PADDING, 0, BTN_LR_PADDING, 0);
        btn.setTextColor(ContextCompat.getColor(context, R.color.black));
        btn.setTextSize(12);
        info.setInfo(btn);
        return btn;
    }


    /**
     * Builds a horizontal strip with a CountdownView on the left and the label on the right, on
     * the rounded background from getBackground. Returns null when context or info is null, and
     * calls the callback synchronously before the label is added.
     */
    public static View generateBottomCountdownBtn(Context context, ButtonInfo info, OnCountdownGenerateCallback callback) {
        View root = null;
        if (context != null && info != null) {
            LinearLayout countdownBtn = new LinearLayout(context);
            root = countdownBtn;
            countdownBtn.setOrientation(LinearLayout.HORIZONTAL);
            countdownBtn.setMinimumWidth(BTN_MIN_WIDTH);
            int paddingVertical = ScreenUtils.dp2px(5);
            int paddingHorizon = ScreenUtils.dp2px(2);
            // The left padding is reduced by 2dp, which is given back as the count-down view's own
            // left padding, so content still starts 10dp in: (10 - 2) + 2 = 10dp.
            countdownBtn.setPadding(BTN_LR_PADDING - paddingHorizon, paddingVertical, BTN_LR_PADDING, paddingVertical);
            countdownBtn.setBackground(info.getBackground());
            countdownBtn.setGravity(Gravity.CENTER);

            CountdownView countdownView = new CountdownView(context);
            countdownView.setPadding(paddingHorizon, 0, 0, 0);
            CountdownConfig countdownConfig = new CountdownConfig.Builder()
                    .setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.main_color))
                    .setStyle(1)
                    .setBold(false)
                    .setTextSize(14)
                    .setSuffixTextSize(14)
                    .setAutoStart(true).build();
            countdownView.applyConfig(countdownConfig);
            if (callback != null) {
                callback.onGenerateSuccess(countdownView, info);
            }

            TextView tvDesc = new TextView(context);
            tvDesc.setText(info.text);
            tvDesc.setTextSize(12);
            tvDesc.setIncludeFontPadding(false);
            try {
                // A null or malformed textColor makes parseColor throw (null gives "#null"), and
                // the label falls back to #333333.
                tvDesc.setTextColor(Color.parseColor("#" + info.textColor));
            } catch (Exception e) {
                e.printStackTrace();
                tvDesc.setTextColor(Color.parseColor("#333333"));
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = ScreenUtils.dp2px(3);

            countdownBtn.addView(countdownView, lp);

            // A new LayoutParams is created so the 3dp right margin set on the count-down view
            // does not carry over to the label.
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            countdownBtn.addView(tvDesc, lp);

        }

        return root;
    }

    /**
     * A non-empty jumpUrl takes precedence and is handed to Router; the listener is called only
     * when there is no URL.
     */
    private static void jump(Context context, ButtonInfo info, OnBtnClickListener listener) {
        if (!TextUtils.isEmpty(info.jumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(info.jumpUrl), context);
        } else if (listener != null) {
            listener.onClick(info);
        }
    }

    /**
     * Returns at once when context or info is null. With a pre-check api, the jump waits for the
     * Completable from SneakerOrderApi.postJson to complete: an error is only logged and no jump
     * follows, and a null Completable means nothing happens. Without a pre-check api, it jumps
     * immediately.
     */
    public static void onClick(Context context, ButtonInfo info, OnBtnClickListener listener) {
        if (context == null || info == null) {
            return;
        }


        if (info.preCheckInfo != null && !TextUtils.isEmpty(info.preCheckInfo.api)) {
            PreCheckInfo preCheckInfo = info.preCheckInfo;
            Completable completable = SneakerOrderApi.postJson(preCheckInfo.api, preCheckInfo.params);

            if (completable != null) {
                completable.subscribe(() -> {
                    jump(context, info, listener);
                }, (errThr) -> {
                    Log.e(TAG, "preCheck error, api = " + preCheckInfo.api + ",params=" + preCheckInfo.params);
                });
            }
        } else {
            jump(context, info, listener);
        }
    }

    /**
     * Returns a new drawable on each call: a rectangle with 4dp corners filled with bgColor, or
     * with #F2F2F2 when bgColor is null or not a valid hex colour.
     */
    public Drawable getBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        background.setCornerRadius(ScreenUtils.dp2px(4));
        try {
            background.setColor(Color.parseColor("#" + bgColor));
        } catch (Exception e) {
            background.setColor(Color.parseColor("#F2F2F2"));
            e.printStackTrace();
        }
        return background;
    }

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // Only positive values are converted; for example, 30 becomes 30 * 1000 + now, a deadline
        // 30 seconds after parsing. Zero and negative values stay as read, and a Parcel carries
        // the converted value without calling this again.
        if (this.countDown > 0) {
            this.countDown = this.countDown * 1000 + System.currentTimeMillis();
        }
    }

    /**
     * The text is set before the colour, so a failed colour parse keeps the text but skips the
     * background; the exception is printed and not rethrown.
     */
    public void setInfo(TextView textView) {
        try {
            textView.setText(text);
            textView.setTextColor(Color.parseColor("#" + textColor));
            textView.setBackground(getBackground());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the TextView version, applied to a Button.
     */
    public void setInfo(Button button) {
        try {
            button.setText(text);
            button.setTextColor(Color.parseColor("#" + textColor));
            button.setBackground(getBackground());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A click listener is attached only when needJump is true and jumpUrl is non-empty; otherwise
     * any listener already on the view stays. The URL is read from this object when the click
     * happens.
     */
    public void setInfo(TextView textView, boolean needJump) {
        setInfo(textView);
        final ButtonInfo that = this;
        if (needJump && !TextUtils.isEmpty(jumpUrl)) {
            textView.setOnClickListener(v -> {
                Router.handleUrlWithContext(Uri.parse(that.jumpUrl), textView.getContext());
            });
        }
    }

    /**
     * Button version of the method above, with the same conditions for attaching the listener.
     */
    public void setInfo(Button button, boolean needJump) {
        setInfo(button);
        final ButtonInfo that = this;
        if (needJump && !TextUtils.isEmpty(jumpUrl)) {
            button.setOnClickListener(v -> {
                Router.handleUrlWithContext(Uri.parse(that.jumpUrl), button.getContext());
            });
        }
    }

    /**
     * Shows a confirm dialog through AlertDialogHelper, using the button's dialog wording when
     * present and otherwise an empty title with the app's cancel and ok strings. Does nothing when
     * activity is null.
     */
    public static void showConfirmDialog(FragmentActivity activity, ButtonInfo info, String defContent,
                                         View.OnClickListener onConfirmClick) {

        if (activity == null) {
            return;
        }

        String title = "";
        StringWithStyle content = null;
        String negative = activity.getString(R.string.cancel);
        String positive = activity.getString(R.string.ok);

        // Once dialogInfo exists, its values replace every default, null ones included, so a
        // missing cancel or confirm text leaves that button without a listener below.
        if (info != null && info.dialogInfo != null) {
            title = info.dialogInfo.title;
            negative = info.dialogInfo.cancel;
            positive = info.dialogInfo.confirm;
            content = info.dialogInfo.content;
        }

        boolean isNegativeEmpty = TextUtils.isEmpty(negative);
        boolean isPositiveEmpty = TextUtils.isEmpty(positive);

        // An empty button text gets a null listener; otherwise the negative side gets an
        // EmptyClickListener and the positive side gets onConfirmClick.
        AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(activity.getSupportFragmentManager())
                .setTitle(title)
                .setNegativeText(negative)
                .setPositiveText(positive)
                .setNegativeListener(isNegativeEmpty ? null : new AlertDialogHelper.EmptyClickListener())
                .setPositiveListener(isPositiveEmpty ? null : onConfirmClick);

        // defContent is used only when the dialog has no styled content.
        if (content == null) {
            builder.setContent(defContent);
        } else {
            builder.setContentStyle(content);
        }

        builder.show();
    }

    @JsonObject
    public static class DialogInfo implements Parcelable {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public StringWithStyle content;
        @JsonField(name = "confirm")
        public String confirm;
        @JsonField(name = "cancel")
        public String cancel;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeParcelable(this.content, flags);
            dest.writeString(this.confirm);
            dest.writeString(this.cancel);
        }

        public DialogInfo() {
        }

        protected DialogInfo(Parcel in) {
            this.title = in.readString();
            this.content = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.confirm = in.readString();
            this.cancel = in.readString();
        }

        public static final Parcelable.Creator<DialogInfo> CREATOR = new Parcelable.Creator<DialogInfo>() {
            @Override
            public DialogInfo createFromParcel(Parcel source) {
                return new DialogInfo(source);
            }

            @Override
            public DialogInfo[] newArray(int size) {
                return new DialogInfo[size];
            }
        };
    }

    @JsonObject
    public static class PreCheckInfo implements Parcelable {
        @JsonField(name = "api")
        public String api;
        @JsonField(name = "params")
        public String params;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.api);
            dest.writeString(this.params);
        }

        public PreCheckInfo() {
        }

        protected PreCheckInfo(Parcel in) {
            this.api = in.readString();
            this.params = in.readString();
        }

        public static final Parcelable.Creator<PreCheckInfo> CREATOR = new Parcelable.Creator<PreCheckInfo>() {
            @Override
            public PreCheckInfo createFromParcel(Parcel source) {
                return new PreCheckInfo(source);
            }

            @Override
            public PreCheckInfo[] newArray(int size) {
                return new PreCheckInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.type);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.bgColor);
        dest.writeString(this.textColor);

        dest.writeLong(this.countDown);

        dest.writeParcelable(this.dialogInfo, flags);
        dest.writeParcelable(this.preCheckInfo, flags);
    }

    public ButtonInfo() {
    }

    /**
     * Rebuilt without calling onJsonParseComplete, so countDown keeps the deadline it was written
     * with.
     */
    protected ButtonInfo(Parcel in) {
        this.text = in.readString();
        this.type = in.readString();
        this.jumpUrl = in.readString();
        this.bgColor = in.readString();
        this.textColor = in.readString();

        this.countDown = in.readLong();

        this.dialogInfo = in.readParcelable(DialogInfo.class.getClassLoader());
        this.preCheckInfo = in.readParcelable(PreCheckInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ButtonInfo> CREATOR = new Parcelable.Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel source) {
            return new ButtonInfo(source);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
