/*
 * Login screen that shows a RegisterTestGuideView animation in place of an image pager, with
 * register and wechat taps forwarded to LoginWithVisitorActivity. onCreateView finds the views and
 * calls initViews, which attaches the click listeners and starts the guide. The
 * guideStoppedOnPause flag links onPause to onResume, so the guide restarts only after a pause has
 * stopped it. The first resume after creation does not start it again, because initViews already
 * did.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import com.quaronia.main.views.guide.RegisterTestGuideView;

import com.quaronia.main.fragments.BaseFragment;
import login.LoginChecker;

public class LoginFragmentV4WithTest extends BaseFragment implements View.OnClickListener {
    private static final String TAG = LoginFragmentV4WithTest.class.getSimpleName();
    private View rootView;
    private Button wechatButton;
    private TextView registerText;
    private RegisterTestGuideView guideView;
    /**
     * Set in onPause after the guide stops and cleared in onResume when it restarts; it starts
     * false.
     */
    private boolean guideStoppedOnPause;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Requires the host to be a LoginWithVisitorActivity for the cast to succeed.
            case R.id.bottom_overlay:
                ((LoginWithVisitorActivity) getActivity()).onRegisterClick();
                break;
            case R.id.wechat_button_2:
                // The tap is ignored unless LoginChecker.canLogin allows it.
                if (LoginChecker.canLogin(getActivity())) {
                    ((LoginWithVisitorActivity) getActivity()).onWechatClick();
                }
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.login_fragment_v4_with_test_root_view, container, false);
        this.wechatButton = (Button) this.rootView.findViewById(R.id.wechat_button_2);
        this.registerText = (TextView) this.rootView.findViewById(R.id.bottom_overlay);
        this.guideView = (RegisterTestGuideView) this.rootView.findViewById(R.id.guide_view);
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
        // The flag is cleared before starting, so a second resume without a pause in between does
        // not start the guide again.
        if (this.guideStoppedOnPause && this.guideView != null) {
            this.guideStoppedOnPause = false;
            this.guideView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before onCreateView has found the guide view.
        if (this.guideView != null) {
            this.guideView.stop();
            this.guideStoppedOnPause = true;
        }
    }
}
