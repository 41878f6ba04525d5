package register;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quaronia.main.register.fragments.RegisterMobileVerifyCodeFragment_;
import com.quaronia.main.register.fragments.RegisterSetUserInformationFragment_;
import com.quaronia.main.register.fragments.SetAccountAndPasswordFragment_;

/**
 * Builds the three steps of the register screen: phone and password, the SMS code, then the
 * profile. Each step hands its values back through the host's ResultCallback.onResult, whose step
 * name ("one", "two", "three") tells the host which step to show next; the values the host keeps
 * are passed on to the next step under the fragments' argument names.
 */
public final class RegisterFragmentFactory {

    public static final String STEP_ONE = "one";
    public static final String STEP_TWO = "two";
    public static final String STEP_THREE = "three";

    private RegisterFragmentFactory() {
    }

    public static Fragment createStepOne(String platform) {
        Bundle args = new Bundle();
        args.putString("stepOrder", STEP_ONE);
        args.putString("platform", platform);
        Fragment fragment = new SetAccountAndPasswordFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * userToken and tokenInfo are what step one reported as its sixth and seventh values (country
     * info and verify result); they go back under those names.
     */
    public static Fragment createStepTwo(String platform, String country, String mobile, String password,
                                         String userToken, String tokenInfo) {
        Fragment fragment = new RegisterMobileVerifyCodeFragment_();
        fragment.setArguments(stepArgs(STEP_TWO, platform, country, mobile, password, userToken, tokenInfo));
        return fragment;
    }

    public static Fragment createStepThree(String platform, String country, String mobile, String password,
                                           String userToken, String tokenInfo) {
        Fragment fragment = new RegisterSetUserInformationFragment_();
        fragment.setArguments(stepArgs(STEP_THREE, platform, country, mobile, password, userToken, tokenInfo));
        return fragment;
    }

    private static Bundle stepArgs(String step, String platform, String country, String mobile, String password,
                                   String countryInfo, String verifySuccessInfo) {
        Bundle args = new Bundle();
        args.putString("stepOrder", step);
        args.putString("platform", platform);
        args.putString("country", country);
        args.putString("mobile", mobile);
        args.putString("password", password);
        args.putString("countryInfo", countryInfo);
        args.putString("verifySuccessInfo", verifySuccessInfo);
        return args;
    }
}
