package unnamed;

import com.quaronia.main.R;
import com.quaronia.main.login.fragments.FillVerifyCodeFragment;

/**
 * The login terms link under the login code screen's input (drawn and opened as the agreement link).
 */
public final class TermsSpanClickListener extends AgreementSpanClickListener {

    public TermsSpanClickListener(FillVerifyCodeFragment fragment) {
        super(fragment, R.string.nice_login_privacy);
    }
}
