package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;

/**
 * Concrete class to instantiate. It inflates login_with_visitor_button_view once, assigns the view
 * fields, wires the login click and then calls init().
 */
public final class LoginWithVisitorButtonView_
        extends LoginWithVisitorButtonView
        implements a, b_2 {

    private boolean alreadyInflated_ = false;

    private final da.c_2 onViewChangedNotifier_ =
            new da.c_2();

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
        da.c_2 previousNotifier =
                da.c_2.b(onViewChangedNotifier_);
        da.c_2.registerOnViewChangedListener(this);
        da.c_2.b(previousNotifier);
    }

    /**
     * build variants call onFinishInflate directly because views created in code are not passed
     * through an inflater.
     */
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
        // The flag keeps inflation to one pass. A second inflate would duplicate the children and
        // append the agreement text again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.login_with_visitor_button_view, this);
            onViewChangedNotifier_.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void I(a hasViews) {
        tvWechat = hasViews.l(R.id.tv_wechat);
        btnWxRegister = hasViews.l(R.id.btn_wx_register);
        btnRegister = hasViews.l(R.id.register);
        checkboxAgree = hasViews.l(R.id.checkbox_agree);
        tvLoginInfo = hasViews.l(R.id.tv_login_info);
        // login has no field. If the layout lacks it, no login click handler is set.
        View view_login = hasViews.l(R.id.login);

        if (view_login != null) {
            view_login.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoginClick();
                }
            });
        }
        // init() must come after the assignments above, since it dereferences every one of these
        // fields.
        init();
    }

}
