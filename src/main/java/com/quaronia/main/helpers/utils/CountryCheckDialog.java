/*
 * Shows a fixed-size modal dialog with a phone number and a country row, where submitting works
 * only after the country row has been tapped. Tapping the row marks the dialog checked, recolors
 * the submit text and calls onCountryChecked, after which the caller can pass a chosen country
 * back through setCountry. Submit then calls the callback and dismisses.
 */
package com.quaronia.main.helpers.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

/**
 * A single shared instance. The view fields hold the views of the most recent show call until it is dismissed, so
 * setCountry updates that dialog.
 */
public class CountryCheckDialog {

    private static final CountryCheckDialog INSTANCE = new CountryCheckDialog();
    private Button submitButton;
    private TextView countryView;
    private boolean checked;
    private CountryCheckDialog() {
    }

    public static CountryCheckDialog getInstance() {
        return INSTANCE;
    }

    public void setCountry(String country) {
        if(countryView != null) {
            countryView.setText(country);
        }
    }

    public interface CheckCallback{
        void onCountryChecked();
        void submit();
    }

    public void show(Context context, String phone,CheckCallback callback) {
        if(context instanceof Activity) {
            Activity activity = ((Activity) context);
            // Nothing is shown and the fields are left as they were for a finishing or destroyed
            // activity.
            if(activity.isFinishing()||activity.isDestroyed()) {
                return;
            }
        }
        // Reset on each call, so a new dialog starts out unable to submit.
        this.checked = false;
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // The custom size and layout are applied after show(), so they replace what the dialog
        // sets up when it is shown.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        View inflate = View.inflate(context, R.layout.alertdialog_view, null);
        countryView = inflate.findViewById(R.id.alertdialog_country);
        TextView phoneTv = inflate.findViewById(R.id.alertdialog_phone);
        phoneTv.setText(phone);
        RelativeLayout checkBtn = inflate.findViewById(R.id.alertdialog_check_country_btn);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked=true;
                CountryCheckDialog.this.submitButton.setTextColor(Color.parseColor("#252525"));
                callback.onCountryChecked();
            }
        });
        final Button dialogSubmit = inflate.findViewById(R.id.alertdialog_submit);
        submitButton = dialogSubmit;
        submitButton.setTextColor(Color.parseColor("#999999"));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the country row has been tapped do nothing, and outside touches
                // don't close the dialog either.
                if(checked) {
                    callback.submit();
                    alertDialog.dismiss();
                }

            }
        });
        window.setLayout(ScreenUtils.dp2px(280), ScreenUtils.dp2px(200));
        window.setContentView(inflate);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the shared fields only if they still belong to this dialog, so dismissing
                // an older dialog does not cut setCountry off from a newer one.
                if(submitButton == dialogSubmit) {
                    countryView = null;
                    submitButton = null;
                }
            }
        });
    }
}
