/*
 * A RelativeLayout that inflates the tips_view layout into itself from every constructor and lets
 * callers replace the text of its tv_tips child through setText.
 */
package com.quaronia.main.editor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

public class TipsView extends RelativeLayout {
    private TextView textView;

    public TipsView(Context context) {
        super(context);
        initViews();
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * This superclass constructor exists only from API 21, hence the target-API annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Every constructor ends here, so textView is set before setText can be called; if the layout
     * has no tv_tips, textView stays null and setText would throw.
     */
    private void initViews() {
        inflate(getContext(), R.layout.tips_view, this);

        textView = (TextView) findViewById(R.id.tv_tips);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
