/*
 * Forwards a click on a result page's submit button to the page's own submit; the listener holds
 * nothing but the page.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.views.register.RegisterTestResultView;

/**
 * A result page's submit button.
 */
public final class RegisterTestResultClickListener implements View.OnClickListener {

    private final RegisterTestResultView view;

    public RegisterTestResultClickListener(RegisterTestResultView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.submit();
    }
}
