/*
 * A panel with a title, a description and one action button, built from its layout resource. A
 * caller fills the texts with setContent and registers an AllowListener, and a tap on the button
 * is passed to that listener's onAllow.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_permission_allow)
public class PermissionAllowView extends RelativeLayout {
    @ViewById(R.id.use_nice_title)
    protected TextView titleView;

    @ViewById(R.id.permission_desc)
    protected TextView descView;

    @ViewById(R.id.btn_action)
    protected Button actionButton;

    /**
     * This stays null until setListener is called, and taps made before then do nothing.
     */
    private AllowListener listener;

    public PermissionAllowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click(R.id.btn_action)
    public void onActionClick() {
        if (listener != null) {
            listener.onAllow();
        }
    }

    /**
     * An empty or null argument leaves that view's current text unchanged, so a caller can pass
     * null to keep the layout's default for any of the three.
     */
    public void setContent(String title, String desc, String btnTitle) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }

        if (!TextUtils.isEmpty(btnTitle)) {
            actionButton.setText(btnTitle);
        }
    }

    public void setListener(AllowListener listener) {
        this.listener = listener;
    }

    public interface AllowListener {
        void onAllow();
    }
}
