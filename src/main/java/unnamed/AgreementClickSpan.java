package unnamed;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.register.fragments.RegisterMobileVerifyCodeFragmentV3;

/**
 * The agreement link under the register verify-code step: opens the user agreement in the web
 * view, as the register steps' own agreement links do.
 */
public final class AgreementClickSpan extends ClickableSpan {

    private final RegisterMobileVerifyCodeFragmentV3 fragment;

    public AgreementClickSpan(RegisterMobileVerifyCodeFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), WebViewActivityV2.class);
        intent.putExtra("title", fragment.getString(R.string.user_agreement_title));
        intent.putExtra("url", "http://www.socialphotos.example/agreement");
        intent.putExtra("share", false);
        fragment.startActivity(intent);
    }
}
