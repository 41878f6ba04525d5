/*
 * Shows one SKU item as a clickable frame. Subclasses build their child views in initView. setData
 * then fills the shared code, logo and name views and calls the subclass's updateViews hook last.
 * Clicks and long clicks on the whole frame go to an optional SkuClickListener, with this view as
 * the argument. Names are split into runs of CJK ideographs, drawn bold, and other text, drawn in
 * the bundled roboto_black font.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.ui.text.CustomTypefaceSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractSkuView extends FrameLayout {

    /**
     * Group 1 lazily takes the text before the first run of CJK ideographs, group 2 takes that
     * whole run and group 3 the rest; DOTALL lets the rest span newlines.
     */
    private static final Pattern CHINESE_PATTERN = Pattern.compile("(.*?)([\u4e00-\u9fa5]+)(.*)",
            Pattern.DOTALL);

    public static final float ITEM_WIDTH = 112;

    @Nullable
    private SkuClickListener listener;

    protected TextView skuView;

    protected RemoteDraweeView logoView;

    protected TextView nameView;

    protected Sku data;

    public AbstractSkuView(Context context) {
        this(context, null);
    }
    public AbstractSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initView runs inside this constructor, before any subclass field initializers, so it
        // must assign skuView, logoView and nameView itself; setData dereferences all three.
        initView(context);
        setOnClickListener(v -> handleClick(v));
        setOnLongClickListener(v -> handleLongClick(v));

    }

    protected abstract void initView(Context context);

    public void onReset() {

    }

    @Nullable
    public final Sku getData() {
        return data;
    }

    public static SpannableString createTypefaceSpannable(String text, @Nullable Typeface typeface) {
        SpannableString ssb = new SpannableString(text);
        // A null typeface falls back to Typeface.DEFAULT, so a span is always attached and covers
        // the whole text.
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        ssb.setSpan(new CustomTypefaceSpan("", typeface), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private void handleClick(View v) {
        if (listener != null) {
            listener.onSkuClick(this);
        }
    }

    /**
     * Returning true only when a listener exists consumes the long press; without one, false
     * leaves the event to normal handling.
     */
    private boolean handleLongClick(View v) {
        if (listener != null) {
            listener.onSkuLongClick(this);
            return true;
        }
        return false;
    }


    protected abstract void updateViews();

    public void setOnSkuClickListener(@Nullable SkuClickListener l) {
        this.listener = l;
    }

    private void setStyledName(@NonNull String name, @NonNull TextView view) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String str = name;
        // Example: "Air 飞人 Max" first appends "Air " with no span, "飞人" bold, and keeps " Max";
        // the next pass finds no ideograph and appends " Max" in the bundled font, which ends the
        // loop.
        while (!TextUtils.isEmpty(str)) {
            Matcher matcher = CHINESE_PATTERN.matcher(str);
            if (matcher.find()) {
                ssb.append(matcher.group(1));
                ssb.append(AbstractSkuView.createTypefaceSpannable(matcher.group(2), Typeface.DEFAULT_BOLD));
                str = matcher.group(3);
            } else {
                ssb.append(AbstractSkuView.createTypefaceSpannable(str, ResourcesCompat.getFont(view.getContext(), R.font.roboto_black)));
                str = "";
            }
        }
        view.setText(ssb);
    }

    public final void setData(Sku sku) {
        this.data = sku;

        final String skuStr;
        if (TextUtils.isEmpty(sku.sku)) {
            skuStr = "";
        } else {
            // Codes longer than 14 characters are cut to their first 14; a null or empty code
            // shows as blank.
            skuStr = sku.sku.substring(0, Math.min(sku.sku.length(), 14));
        }

        skuView.setText(skuStr);

        logoView.setUri(Uri.parse(sku.logo));

        setStyledName(this.data.name, nameView);

        // Runs after every shared view is filled, so subclasses can rely on data and the base
        // views being current.
        updateViews();
    }

    public interface SkuClickListener {
        void onSkuLongClick(@NonNull AbstractSkuView view);

        void onSkuClick(@NonNull AbstractSkuView view);
    }
}
