/*
 * Builds its two children in code at construction: a 16dp icon and a single-line text ellipsized
 * at the end. setData fills them from a ClassEvent and paints a rounded background from the
 * event's colour string. The last event passed in is kept and returned by getData.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.live.data.ClassEvent;

/**
 * Badge of the activity a live takes part in: the activity's icon and text on its background
 * colour. The host shows or hides it and handles its clicks.
 */
public class ClassEventView extends LinearLayout {

    protected RemoteDraweeView iconView;
    protected TextView textView;
    private ClassEvent data;

    public ClassEventView(Context context) {
        this(context, null);
    }

    public ClassEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Gives 4dp padding at the top and bottom and 8dp at the sides. At a density of 2.0 that
        // is 8px and 16px.
        int padding = dp(4);
        setPadding(padding * 2, padding, padding * 2, padding);

        iconView = new RemoteDraweeView(context);
        LayoutParams iconParams = new LayoutParams(dp(16), dp(16));
        iconParams.rightMargin = padding;
        addView(iconView, iconParams);

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null event clears the text and icon. A background colour that does not parse keeps the
     * previous background.
     */
    public void setData(ClassEvent event) {
        this.data = event;
        // A null event hides the icon and clears the text but leaves whatever background was set
        // before.
        if (event == null) {
            textView.setText("");
            iconView.setVisibility(GONE);
            return;
        }
        // Uses text when it is non-empty; otherwise it falls back to desc, which may itself be
        // null or empty.
        textView.setText(!TextUtils.isEmpty(event.text) ? event.text : event.desc);
        if (!TextUtils.isEmpty(event.icon)) {
            iconView.setVisibility(VISIBLE);
            iconView.setUri(event.icon);
        } else {
            iconView.setVisibility(GONE);
        }
        // An empty colour string keeps the previous background, just as an unparsable one does.
        if (!TextUtils.isEmpty(event.backgroundColor)) {
            try {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(dp(12));
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. Anything it cannot
                // read throws IllegalArgumentException, which is caught below before setBackground
                // runs.
                background.setColor(Color.parseColor(event.backgroundColor));
                setBackground(background);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the event last passed to setData, including null.
     */
    public ClassEvent getData() {
        return data;
    }

    private int dp(int value) {
        // The cast truncates. For example, 4dp at a density of 2.625 gives 10.5, which becomes
        // 10px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
