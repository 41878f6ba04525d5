/*
 * Builds the toast view, a padded centred text view on a rounded translucent background.
 * getGravity places the toast in the screen centre.
 */
package com.quaronia.main.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The app's toast look, handed to Toaster at start: white text on a rounded dark panel, centred.
 */
public class AppToastStyle {

    public View createView(Context context) {
        TextView textView = new TextView(context);
        // Uses the platform message id, so code that looks up a toast's message view by that id
        // finds this text view.
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padH = dp(context, 24);
        int padV = dp(context, 12);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0xCC, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        textView.setBackground(background);
        return textView;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    private static int dp(Context context, float value) {
        // Converts dp to pixels and truncates. Example: 24 dp at density 2.0 gives 48 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
