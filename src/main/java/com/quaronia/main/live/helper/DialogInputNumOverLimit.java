/*
 * Dialog that fills a title and a count line from formatted string resources and closes when its
 * OK button is tapped.
 */
package com.quaronia.main.live.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

/**
 * 输入超过最大限制
 */
public class DialogInputNumOverLimit extends Dialog {

    private TextView inputOverNumView;
    private TextView titleView;

    /**
     * Formats both numbers as strings into the resource templates. The views are only assigned in
     * onCreate, so call this after the dialog has been created or shown, or the fields are still
     * null.
     */
    public void showOverLimit(int max, int num) {
        titleView.setText(String.format(getContext().getResources().getString(R.string.most_input_desc), String.valueOf(max)));
        inputOverNumView.setText(String.format(getContext().getResources().getString(R.string.input_over_num), String.valueOf(num)));
    }

    public DialogInputNumOverLimit(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.dialog_input_over_limit);
        this.inputOverNumView = (TextView) findViewById(R.id.input_over_num);
        this.titleView = (TextView) findViewById(R.id.tv_title);

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
