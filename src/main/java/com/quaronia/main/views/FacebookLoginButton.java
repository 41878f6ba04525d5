package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The Facebook login button of the login screens: it keeps the read permissions asked for and the
 * result callback. This build carries no Facebook login SDK, so a click (after the screen's own
 * click listener) ends the attempt through the callback's onCancel.
 */
public class FacebookLoginButton extends AppCompatButton {
    private static final String TAG = "FacebookLoginButton";

    private final List<String> readPermissions = new ArrayList<>();
    private OnClickListener externalClickListener;
    private FacebookCallback<?> callback;

    public FacebookLoginButton(Context context) {
        this(context, null);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(this::onButtonClick);
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions.clear();
        if (permissions != null) {
            readPermissions.addAll(permissions);
        }
    }

    public List<String> getReadPermissions() {
        return readPermissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<?> callback) {
        this.callback = callback;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.externalClickListener = listener;
    }

    private void onButtonClick(View v) {
        if (externalClickListener != null) {
            externalClickListener.onClick(v);
        }
        if (callback != null) {
            Log.i(TAG, "no Facebook login in this build; permissions " + readPermissions);
            callback.onCancel();
        }
    }
}
