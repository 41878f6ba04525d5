/*
 * Passes a click on the test's end page to that page's listener as the end of the test; the
 * listener is read at click time.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.views.register.RegisterTestEndView;

/**
 * The end page's button: the test is over.
 */
public final class RegisterTestEndClickListener implements View.OnClickListener {

    private final RegisterTestEndView view;

    public RegisterTestEndClickListener(RegisterTestEndView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped.
        if (view.listener != null) {
            view.listener.onFinish();
        }
    }
}
