package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import com.quaronia.main.views.guide.RegisterTestGuideView;

import com.quaronia.main.fragments.BaseFragment;
import login.LoginChecker;

/**
 * Variant of LoginFragmentV4 that shows a RegisterTestGuideView instead of the pager. Click ids
 * and the host requirement are the same.
 */
public class LoginFragmentV4WithTest extends BaseFragment implements View.OnClickListener {
    private static final String TAG = LoginFragmentV4WithTest.class.getSimpleName();
    private View rootView;
    private Button wechatButton;
    private TextView registerText;
    private RegisterTestGuideView guideView;
    private boolean guideStoppedOnPause;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131624883:
                ((LoginWithVisitorActivity) getActivity()).onRegisterClick();
                break;
            case 2131624884:
                if (LoginChecker.canLogin(getActivity())) {
                    ((LoginWithVisitorActivity) getActivity()).onWechatClick();
                }
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(2130903313, container, false);
        this.wechatButton = (Button) this.rootView.findViewById(2131624884);
        this.registerText = (TextView) this.rootView.findViewById(2131624883);
        this.guideView = (RegisterTestGuideView) this.rootView.findViewById(2131624885);
        // guideView must be found first, because initViews calls start() on it.
        initViews();
        return this.rootView;
    }

    public static LoginFragmentV4WithTest newInstance(Bundle args) {
        LoginFragmentV4WithTest fragment = new LoginFragmentV4WithTest();
        fragment.setArguments(args);
        return fragment;
    }

    void initViews() {
        this.registerText.setOnClickListener(this);
        this.wechatButton.setOnClickListener(this);
        // Started once per view creation. onPause stops it, and onResume restarts it.
        this.guideView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.guideStoppedOnPause && this.guideView != null) {
            this.guideStoppedOnPause = false;
            this.guideView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against a pause that comes before onCreateView has assigned guideView.
        if (this.guideView != null) {
            this.guideView.stop();
            this.guideStoppedOnPause = true;
        }
    }
}
