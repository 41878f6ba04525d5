package unnamed;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.login.fragments.FillVerifyCodeFragment;
import com.quaronia.main.ui.AgreementSpan;

/**
 * The user agreement link under the login code screen's input: drawn in the main colour,
 * underlined; a tap opens the page through the router.
 */
public class AgreementSpanClickListener extends AgreementSpan {

    public AgreementSpanClickListener(FillVerifyCodeFragment fragment) {
        this(fragment, R.string.nice_url);
    }

    /** The same link for the page whose url is the given string. */
    protected AgreementSpanClickListener(FillVerifyCodeFragment fragment, @StringRes int urlRes) {
        super(ContextCompat.getColor(fragment.requireContext(), R.color.main_color), false, true,
                fragment.getString(urlRes));
    }
}
