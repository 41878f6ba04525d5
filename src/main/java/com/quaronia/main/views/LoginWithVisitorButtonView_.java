/*
 * Subclass of LoginWithVisitorButtonView that inflates its layout into itself on the first
 * onFinishInflate. Through its own notifier it then binds the five fields, attaches the login
 * click and calls init. Each constructor registers the view with the notifier. Each build method
 * constructs an instance and calls onFinishInflate, so the returned view is ready to use.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginWithVisitorButtonView_
        extends LoginWithVisitorButtonView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that inflation, binding and init happen only once per
     * view, even if both build and the framework call it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public LoginWithVisitorButtonView_(Context context) {
        super(context);
        init_();
    }

    public LoginWithVisitorButtonView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LoginWithVisitorButtonView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // The view's own notifier is current only while this view registers, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LoginWithVisitorButtonView build(Context context) {
        LoginWithVisitorButtonView_ instance = new LoginWithVisitorButtonView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static LoginWithVisitorButtonView build(Context context, AttributeSet attrs) {
        LoginWithVisitorButtonView_ instance = new LoginWithVisitorButtonView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LoginWithVisitorButtonView build(Context context, AttributeSet attrs,
                                                   int defStyle) {
        LoginWithVisitorButtonView_ instance = new LoginWithVisitorButtonView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.login_with_visitor_button_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's expected type decides T, so a wrong id or type fails only where the result
        // is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvWechat = hasViews.internalFindViewById(R.id.tv_wechat);
        btnWxRegister = hasViews.internalFindViewById(R.id.btn_wx_register);
        btnRegister = hasViews.internalFindViewById(R.id.register);
        checkboxAgree = hasViews.internalFindViewById(R.id.checkbox_agree);
        tvLoginInfo = hasViews.internalFindViewById(R.id.tv_login_info);
        // The login view is looked up separately and may be absent; a click calls onLoginClick
        // only when it was found.
        View view_login = hasViews.internalFindViewById(R.id.login);

        if (view_login != null) {
            view_login.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoginClick();
                }
            });
        }
        // init runs last because it uses every field bound above, and running it earlier would
        // find them null.
        init();
    }

}
