/*
 * Runs the last step of a password reset: it checks the typed new password, sends it with a reset
 * token, and closes the host activity when the request succeeds. Tapping next hides the keyboard
 * and runs isPasswordValid; only a valid password reaches submitNewPassword, and a successful
 * reply goes to onPasswordModified. The token comes from the StepCallback data set through
 * setResetInfo, and VerifyMobileFragment puts a "token" entry into its StepCallback data before it
 * moves to SET_NEW_PASSWORD.
 */
package com.quaronia.main.login.fragments;

import android.text.TextUtils;
import android.widget.EditText;

import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.login.activities.ForgetPasswordActivity;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_set_new_password)
public class SetNewPasswordFragment extends TitledFragment {

    @ViewById(R.id.crouton_container)
    protected CommonCroutonContainer croutonContainer;

    @ViewById(R.id.et_password)
    protected EditText passwordInput;

    /**
     * Must be set before submitNewPassword runs, because its getData() supplies the token sent
     * with the request.
     */
    private ForgetPasswordActivity.StepCallback resetInfo;

    private String getPassword() {
        return passwordInput.getText().toString();
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false: empty, then
     * any space, then a length outside 6 to 16. For example, "abc12" (5 chars) fails with
     * pwd_format_error, while "abc 123456" fails on the space first.
     */
    private boolean isPasswordValid() {
        String password = getPassword();
        if (TextUtils.isEmpty(password)) {
            croutonContainer.showStringCrouton(R.string.input_pwd);
            return false;
        }
        if (password.contains(" ")) {
            croutonContainer.showStringCrouton(R.string.the_password_cant_contain_spaces);
            return false;
        }
        if (password.length() < 6 || password.length() > 16) {
            croutonContainer.showStringCrouton(R.string.pwd_format_error);
            return false;
        }
        return true;
    }

    private void submitNewPassword() {
        JSONObject object = new JSONObject();
        try {
            // optString gives an empty string when no token is stored, so the request still goes
            // out with an empty token.
            object.put("token", resetInfo.getData().optString("token"));
            // newp carries the result of CryptoUtils.getBase64AndCryptoString on the password and
            // the fixed string below, not the plain text.
            object.put("newp", CryptoUtils.getBase64AndCryptoString(getPassword(),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON throws, no request is sent and the user sees nothing.
            return;
        }
        UserInfoProvider.resetPassword(object).subscribe(jsonObject -> onPasswordModified(jsonObject));
    }

    private void onPasswordModified(JSONObject o) throws Exception {
        try {
            ToastUtils.showToast(getContext(), R.string.modify_pwd_sucs);
            // finish() closes the whole host activity, not only this fragment.
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Click(R.id.btn_next)
    protected void onNextClick2() {
        // The keyboard is hidden even when validation then fails.
        SysUtilsNew.hideSoftInput(getContext(), passwordInput);
        if (!isPasswordValid()) {
            return;
        }
        // reset password here
        submitNewPassword();
    }

    @Override
    public void onDetach() {
        SysUtilsNew.hideSoftInput(contextRef.get(), passwordInput);
        super.onDetach();
    }

    public void setResetInfo(ForgetPasswordActivity.StepCallback resetInfo) {
        this.resetInfo = resetInfo;
    }

    @AfterViews
    protected void initViews() {
        // Runs after SetNewPasswordFragment_.onViewChanged has bound the view fields.
        initTitleBar();
    }

}
