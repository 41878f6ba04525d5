package unnamed;

import com.quaronia.main.R;
import com.quaronia.main.login.fragments.FillVerifyCodeFragment;

/**
 * The privacy policy link under the login code screen's input (drawn and opened as the agreement link).
 */
public final class PrivacySpanClickListener extends AgreementSpanClickListener {

    public PrivacySpanClickListener(FillVerifyCodeFragment fragment) {
        super(fragment, R.string.nice_privacy_url);
    }
}
